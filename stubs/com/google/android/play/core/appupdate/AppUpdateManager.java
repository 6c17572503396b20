package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;

import app.appupdate.UpdateInfo;
import app.appupdate.UpdateOptions;
import app.tasks.ResultTask;

import java.util.ArrayDeque;
import java.util.Deque;

/** Stand-in for the store's update service: no update (availability 1) unless a test queues answers. */
public class AppUpdateManager {

    public static final Deque<UpdateInfo> answers = new ArrayDeque<>();

    public final Context context;
    public boolean updateCompleted;

    public AppUpdateManager(Context context) {
        this.context = context;
    }

    public ResultTask<UpdateInfo> getAppUpdateInfo() {
        UpdateInfo answer = answers.poll();
        ResultTask<UpdateInfo> task = new ResultTask<>();
        task.setResult(answer != null ? answer : new UpdateInfo(context.getPackageName(), 0, 1, 0));
        return task;
    }

    public void startUpdateFlowForResult(UpdateInfo info, int appUpdateType, Activity activity, int requestCode)
            throws IntentSender.SendIntentException {
        IntentSender sender = info.pendingIntentFor(UpdateOptions.forType(appUpdateType)).getIntentSender();
        activity.startIntentSenderForResult(sender, requestCode, null, 0, 0, 0);
    }

    /**
     * Only sets a flag, unlike the Play library, whose completeUpdate installs a downloaded
     * flexible update and restarts the app.
     */
    public void completeUpdate() {
        updateCompleted = true;
    }

}
