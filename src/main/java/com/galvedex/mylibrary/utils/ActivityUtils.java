/*
 * Keeps the Application and a list of live Activity objects, filled by lifecycle callbacks that
 * init registers, and offers helpers to open screens or to finish all screens but one class. init
 * must run before getApp is used and before the first Activity is created; otherwise getApp
 * returns null and screens created earlier are never tracked.
 */
package com.galvedex.mylibrary.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面跳转, 并记录存活的 Activity (init 在 Application 中调用)
 */
public class ActivityUtils {
    /**
     * Holds each Activity from onActivityCreated until onActivityDestroyed; the lifecycle
     * callbacks that change it run on the main thread.
     */
    private static final List<Activity> activities = new ArrayList<>();
    private static Application app;

    public static void init(Application application) {
        app = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }
        });
    }

    public static Application getApp() {
        return app;
    }

    public static void startActivity(Context context, Class<?> cls) {
        startActivity(context, cls, null);
    }

    public static void startActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Starting an Activity from a non-Activity context such as the Application needs
        // FLAG_ACTIVITY_NEW_TASK, or Android throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startActivityForResult(Activity activity, Class<?> cls, int requestCode) {
        activity.startActivityForResult(new Intent(activity, cls), requestCode);
    }

    /**
     * 关闭除 cls 以外的所有 Activity
     */
    public static void finishOtherActivities(Class<?> cls) {
        // Iterates over a copy because finishing can lead to onActivityDestroyed removing entries
        // from the shared list.
        for (Activity activity : new ArrayList<>(activities)) {
            // Compares exact classes, so a subclass of cls is finished too.
            if (!activity.getClass().equals(cls)) {
                activity.finish();
            }
        }
    }
}
