/*
 * Splash screen that fires two background GETs, one for ad settings and one for posts, then after
 * a fixed delay opens MainActivity and finishes. Responses reach their listeners on the main
 * thread. Nothing ties the delay to the responses, so MainActivity sees only what has arrived by
 * then.
 */
package com.sariwastudio.framekalenderindonesia.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.listener.AdsConfigListener;
import app.listener.EmptyErrorListener;
import app.listener.LabelsResponseListener;
import app.listener.ToastErrorListener;
import app.network.HttpGet;

import com.sariwastudio.framekalenderindonesia.R;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class SplashActivity extends Activity {

    /**
     * Delay in milliseconds before moving on; the test advances the main looper by this amount.
     */
    public static final long SPLASH_MILLIS = 2000;

    /**
     * Static, so it outlives this activity's finish and MainActivity's adapter can read it; the
     * tests clear it before each splash run.
     */
    public static List<String> loadedItems = new ArrayList<>();
    public final Set<String> uniqueItems = new LinkedHashSet<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Ads failures go to EmptyErrorListener. Post failures go to ToastErrorListener, which the
        // tests show toasts Error followed by the error text.
        HttpGet.get(getString(R.string.ads_url), new AdsConfigListener(this), new EmptyErrorListener(this));
        HttpGet.get(getString(R.string.posts_url), new LabelsResponseListener(this), new ToastErrorListener(this));
        // Fires on the main looper after SPLASH_MILLIS, whether or not either request has
        // finished.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }, SPLASH_MILLIS);
    }

}
