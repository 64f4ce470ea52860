/*
 * Plain stand-in for the Pangle ad SDK's splash ad: onAdShow once its view is shown, onAdSkip when
 * it is tapped, onAdTimeOver 3 s after it is shown.
 */
package com.bytedance.sdk.openadsdk;

import android.view.View;

public class TTSplashAd {
    /** The stand-in's ads open in a browser, not as a download. */
    static final int INTERACTION_TYPE_BROWSER = 2;
    private final View view;

    TTSplashAd(View view) {
        this.view = view;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    public View getSplashView() {
        return view;
    }

    public int getInteractionType() {
        return INTERACTION_TYPE_BROWSER;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    /** Posted actions wait until the view is attached, that is shown. */
    public void setSplashInteractionListener(AdInteractionListener listener) {
        Runnable timeOver = listener::onAdTimeOver;
        view.setOnClickListener(v -> {
            view.removeCallbacks(timeOver);
            listener.onAdSkip();
        });
        view.post(() -> listener.onAdShow(view, INTERACTION_TYPE_BROWSER));
        view.postDelayed(timeOver, 3000);
    }
}
