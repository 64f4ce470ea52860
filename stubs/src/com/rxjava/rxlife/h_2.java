/*
 * Stand-in for the life-cycle scope of the request library: results are dropped once its
 * activity is finishing or destroyed.
 */
package com.rxjava.rxlife;

import android.app.Activity;

public class h_2 {
    private final Activity activity;

    private h_2(Activity activity) {
        this.activity = activity;
    }

    public static h_2 c(Activity activity) {
        return new h_2(activity);
    }

    boolean isAlive() {
        return !activity.isFinishing() && !activity.isDestroyed();
    }
}
