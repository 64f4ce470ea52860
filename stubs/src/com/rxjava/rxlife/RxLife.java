/*
 * Stand-in for RxLife's life-cycle scope: results are dropped once its activity is finishing or
 * destroyed.
 */
package com.rxjava.rxlife;

import android.app.Activity;

public class RxLife {
    private final Activity activity;

    private RxLife(Activity activity) {
        this.activity = activity;
    }

    public static RxLife toMain(Activity activity) {
        return new RxLife(activity);
    }

    boolean isAlive() {
        return !activity.isFinishing() && !activity.isDestroyed();
    }
}
