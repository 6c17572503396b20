/*
 * Executor that posts every command to the main looper, so each command runs later on the main
 * thread and never inline.
 */
package app.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class ListenerExecutors {

    public static final Executor defaultExecutor =
            command -> new Handler(Looper.getMainLooper()).post(command);

}
