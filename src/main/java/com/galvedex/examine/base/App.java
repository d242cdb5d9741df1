/*
 * Stores the running Application in a static field at startup and hands it to ActivityUtils.init.
 */
package com.galvedex.examine.base;

import android.app.Application;

import com.galvedex.mylibrary.utils.ActivityUtils;

public class App extends Application {
    private static App app;

    /**
     * Returns null until onCreate has run.
     */
    public static App getApp() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        ActivityUtils.init(this);
    }
}
