/*
 * Click handler that calls completeUpdate on MainActivity's update manager; which view was clicked
 * is not used.
 */
package app.listener;

import android.view.View;

import com.sariwastudio.framekalenderindonesia.ui.MainActivity;

public class ButtonClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public ButtonClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.appUpdateManager.completeUpdate();
    }

}
