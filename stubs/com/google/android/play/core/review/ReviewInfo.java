package com.google.android.play.core.review;

import android.app.PendingIntent;

/** Stand-in for the store's review info: b() is the confirmation intent, c() tells a no-op. */
public class ReviewInfo {

    private final PendingIntent confirmationIntent;
    private final boolean noOp;

    public ReviewInfo(PendingIntent confirmationIntent, boolean noOp) {
        this.confirmationIntent = confirmationIntent;
        this.noOp = noOp;
    }

    public PendingIntent b() {
        return confirmationIntent;
    }

    public boolean c() {
        return noOp;
    }

}
