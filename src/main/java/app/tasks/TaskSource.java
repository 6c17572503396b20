/*
 * Producer side of a ResultTask: setting the result completes the task.
 */
package app.tasks;

public class TaskSource<T> {

    public final ResultTask<T> task = new ResultTask<>();

    public void setResult(T result) {
        task.setResult(result);
    }

}
