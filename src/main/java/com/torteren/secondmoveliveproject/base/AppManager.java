/*
 * Keeps the activities that are alive, in the order they were created, so that a forced sign-out
 * can close them all with finishAllActivities(). BaseAppLication registers it for the lifecycle
 * callbacks of every activity.
 */
package com.torteren.secondmoveliveproject.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class AppManager implements Application.ActivityLifecycleCallbacks {
    private static final List<Activity> activities = new ArrayList<>();

    public static void finishAllActivities() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) activity.finish();
        }
        activities.clear();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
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
}
