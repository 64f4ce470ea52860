/*
 * Plain stand-in for the Pangle ad SDK's express (banner) ad: render() succeeds, onAdShow follows
 * once the view is shown, and a tap calls onAdClicked.
 */
package com.bytedance.sdk.openadsdk;

import android.view.View;

public class TTNativeExpressAd {
    private final View view;
    private ExpressAdInteractionListener listener;

    TTNativeExpressAd(View view) {
        this.view = view;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String message, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
        view.setOnClickListener(v -> listener.onAdClicked(view, TTSplashAd.INTERACTION_TYPE_BROWSER));
    }

    public void render() {
        listener.onRenderSuccess(view, view.getWidth(), view.getHeight());
        view.post(() -> listener.onAdShow(view, TTSplashAd.INTERACTION_TYPE_BROWSER));
    }

    public View getExpressAdView() {
        return view;
    }
}
