package app.tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * The result of an asynchronous call, set once. A listener added after completion still runs.
 * These tasks only complete with a result, so failure listeners never run.
 */
public class ResultTask<T> {

    public boolean complete;
    public T result;
    private final List<Runnable> pending = new ArrayList<>();

    public void setResult(T result) {
        this.result = result;
        complete = true;
        for (Runnable listener : pending) {
            listener.run();
        }
        pending.clear();
    }

    public boolean isSuccessful() {
        return complete;
    }

    public T getResult() {
        return result;
    }

    public ResultTask<T> addOnSuccessListener(Executor executor, SuccessListener listener) {
        return whenComplete(() -> executor.execute(() -> listener.onSuccess(result)));
    }

    public ResultTask<T> addOnFailureListener(Executor executor, FailureListener listener) {
        return this;
    }

    public ResultTask<T> addOnCompleteListener(CompleteListener<T> listener) {
        return whenComplete(() -> ListenerExecutors.defaultExecutor.execute(() -> listener.onComplete(this)));
    }

    private ResultTask<T> whenComplete(Runnable listener) {
        if (complete) {
            listener.run();
        } else {
            pending.add(listener);
        }
        return this;
    }

}
