/*
 * Main screen: it lists the items the splash screen loaded, starts an update check and a review
 * flow, and can show a restart prompt. The listeners for both flows get this activity.
 * showUpdateReady reveals the update_ready view and wires the restart button.
 */
package com.sariwastudio.framekalenderindonesia.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import app.listener.AppUpdateInfoListener;
import app.listener.ButtonClickListener;
import app.listener.IgnoreFailureListener;
import app.listener.ReviewFlowListener;
import app.review.ReviewLauncher;
import app.tasks.ListenerExecutors;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.review.ReviewInfo;
import com.sariwastudio.framekalenderindonesia.R;

public class MainActivity extends Activity {

    public AppUpdateManager appUpdateManager;
    public ReviewLauncher reviewManager;
    public ReviewInfo reviewInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ((ListView) findViewById(R.id.list)).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, SplashActivity.loadedItems));

        // A fresh manager per activity; the tests read its updateCompleted flag after a restart
        // click.
        appUpdateManager = new AppUpdateManager(this);
        // Success goes to AppUpdateInfoListener and failure to IgnoreFailureListener, both on the
        // main thread.
        appUpdateManager.getAppUpdateInfo()
                .addOnSuccessListener(ListenerExecutors.defaultExecutor, new AppUpdateInfoListener(this))
                .addOnFailureListener(ListenerExecutors.defaultExecutor, new IgnoreFailureListener(this));

        reviewManager = new ReviewLauncher(this);
        // The completion listener receives the review task. The tests show that a successful flow
        // starts a review dialog activity from this activity.
        reviewManager.requestReviewFlow().addOnCompleteListener(new ReviewFlowListener(this));
    }

    /**
     * Touches views, so it must run on the main thread after onCreate has set the layout that
     * holds both ids.
     */
    public static void showUpdateReady(MainActivity activity) {
        activity.findViewById(R.id.update_ready).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.restart).setOnClickListener(new ButtonClickListener(activity));
    }

}
