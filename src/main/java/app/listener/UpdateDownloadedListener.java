/*
 * Success listener for an update-info query. When installStatus equals 11 it shows MainActivity's
 * update-ready prompt; any other status is ignored.
 */
package app.listener;

import app.appupdate.UpdateInfo;
import app.tasks.SuccessListener;

import com.sariwastudio.framekalenderindonesia.ui.MainActivity;

public class UpdateDownloadedListener implements SuccessListener {

    public final MainActivity activity;

    public UpdateDownloadedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object objResult) {
        if (((UpdateInfo) objResult).installStatus == 11) {
            MainActivity.showUpdateReady(activity);
        }
    }

}
