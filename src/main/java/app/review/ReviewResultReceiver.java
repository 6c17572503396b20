/*
 * Completes its TaskSource with a null result when any result arrives, whatever the code or data.
 * Delivery happens on the given handler's thread when a handler is supplied.
 */
package app.review;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import app.tasks.TaskSource;

public class ReviewResultReceiver extends ResultReceiver {

    public final TaskSource<Void> source;

    public ReviewResultReceiver(Handler handler, TaskSource<Void> source) {
        super(handler);
        this.source = source;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        source.setResult(null);
    }

}
