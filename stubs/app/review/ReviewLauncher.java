package app.review;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import app.tasks.ResultTask;

import com.google.android.play.core.review.ReviewInfo;

/** Stand-in for the store's review service: its review info always shows the dialog. */
public class ReviewLauncher {

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Context context;

    public ReviewLauncher(Context context) {
        this.context = context;
    }

    public ResultTask<ReviewInfo> requestReviewFlow() {
        PendingIntent confirmation = PendingIntent.getActivity(context, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);
        ResultTask<ReviewInfo> task = new ResultTask<>();
        task.setResult(new ReviewInfo(confirmation, false));
        return task;
    }

}
