/*
 * Handles fetched update info for MainActivity: it logs the info and then takes one of three paths
 * based on updateAvailability. With value 2 and a pending intent for update type 0, it starts the
 * update flow with request code 17326 and runs a fresh info query whose result goes to
 * UpdateDownloadedListener. With value 3 it shows the update-ready prompt. Otherwise it shows a
 * "No Update Available" toast.
 */
package app.listener;

import android.content.IntentSender;
import android.util.Log;
import android.widget.Toast;

import app.appupdate.UpdateInfo;
import app.appupdate.UpdateOptions;
import app.tasks.ListenerExecutors;
import app.tasks.ResultTask;
import app.tasks.SuccessListener;

import com.sariwastudio.framekalenderindonesia.ui.MainActivity;

import java.util.Objects;

public class AppUpdateInfoListener implements SuccessListener {

    public final MainActivity activity;

    public AppUpdateInfoListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object objResult) {
        UpdateInfo appUpdateInfo = (UpdateInfo) objResult;
        Log.d("appUpdateInfo :", "packageName :" + appUpdateInfo.packageName +
                ", availableVersionCode :" + appUpdateInfo.availableVersionCode +
                ", updateAvailability :" + appUpdateInfo.updateAvailability +
                ", installStatus :" + appUpdateInfo.installStatus);
        // Value 2 without a pending intent for type 0 skips this branch and ends in the toast
        // branch.
        if (appUpdateInfo.updateAvailability == 2
                && appUpdateInfo.pendingIntentFor(UpdateOptions.forType(0)) != null) {
            Objects.requireNonNull(activity);
            try {
                // If this throws SendIntentException, the follow-up query below is skipped and the
                // exception is only printed.
                activity.appUpdateManager.startUpdateFlowForResult(appUpdateInfo, 0, activity, 17326);
                ResultTask infoTask = activity.appUpdateManager.getAppUpdateInfo();
                UpdateDownloadedListener downloadedListener = new UpdateDownloadedListener(activity);
                Objects.requireNonNull(infoTask);
                // UpdateDownloadedListener shows the prompt only when the new query reports
                // installStatus 11.
                infoTask.addOnSuccessListener(ListenerExecutors.defaultExecutor, downloadedListener);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        } else if (appUpdateInfo.updateAvailability == 3) {
            Log.d("Update", "3");
            MainActivity.showUpdateReady(activity);
        } else {
            Toast.makeText(activity, "No Update Available", Toast.LENGTH_SHORT).show();
            Log.d("NoUpdateAvailable", "update is not there ");
        }
    }

}
