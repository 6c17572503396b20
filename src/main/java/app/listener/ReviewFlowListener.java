/*
 * Runs when the review-info request finishes. On success it stores the ReviewInfo on MainActivity
 * and starts the review flow. A no-op info produces a task that is already completed with null.
 * Otherwise it launches PlayCoreDialogWrapperActivity with the confirmation intent, the decor
 * view's system UI visibility and a result receiver built on a new TaskSource, and that source's
 * task becomes the flow task.
 */
package app.listener;

import android.content.Intent;

import app.review.ReviewLauncher;
import app.review.ReviewResultReceiver;
import app.tasks.CompleteListener;
import app.tasks.FailureListener;
import app.tasks.ListenerExecutors;
import app.tasks.ResultTask;
import app.tasks.TaskSource;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;
import com.sariwastudio.framekalenderindonesia.ui.MainActivity;

import java.util.Objects;

public class ReviewFlowListener implements CompleteListener<ReviewInfo> {

    public final MainActivity activity;

    public ReviewFlowListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(ResultTask task) {
        // An unsuccessful task ends here: nothing is stored and no flow starts.
        if (task.isSuccessful()) {
            activity.reviewInfo = (ReviewInfo) task.getResult();
            ReviewLauncher reviewManager = activity.reviewManager;
            ReviewInfo reviewInfo = activity.reviewInfo;
            Objects.requireNonNull(reviewManager);
            ResultTask flowTask;
            // When reviewInfo.isNoOp() is true, no dialog is launched and the flow task completes at
            // once with a null result.
            if (reviewInfo.isNoOp()) {
                flowTask = new ResultTask<>();
                flowTask.setResult(null);
            } else {
                Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
                intent.putExtra("confirmation_intent", reviewInfo.getConfirmationIntent());
                intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
                TaskSource source = new TaskSource<>();
                // The receiver gets the review manager's handler and the source; flowTask below is
                // taken from that same source.
                intent.putExtra("result_receiver", new ReviewResultReceiver(reviewManager.handler, source));
                activity.startActivity(intent);
                flowTask = source.task;
            }

            FailureListener failureListener = new FailureListener() {
                @Override
                public void onFailure(Exception e) {
                }
            };
            Objects.requireNonNull(flowTask);
            // Both listeners added to the flow task have empty bodies, so the flow's outcome
            // changes no app state.
            flowTask.addOnFailureListener(ListenerExecutors.defaultExecutor, failureListener);
            flowTask.addOnCompleteListener(new CompleteListener<Void>() {

                @Override
                public void onComplete(ResultTask completed) {
                }
            });
        }
    }

}
