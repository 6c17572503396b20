/*
 * On creation, the application stores a new InstanceHolder built with itself in
 * InstanceHolder.INSTANCE, replacing any earlier one.
 */
package com.sariwastudio.framekalenderindonesia;

import android.app.Application;

import app.host.Host;
import app.instance.InstanceHolder;

public class App extends Application implements Host {

    @Override
    public void onCreate() {
        super.onCreate();
        InstanceHolder.INSTANCE = new InstanceHolder(this);
    }

}
