/*
 * Called with the task itself once it completes.
 */
package app.tasks;

public interface CompleteListener<T> {
    void onComplete(ResultTask<T> task);
}
