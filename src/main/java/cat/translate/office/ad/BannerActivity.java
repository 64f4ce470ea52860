/*
 * Subclasses call loadBanner with two containers. It checks the switches and the cool-down, then
 * builds one AdSlot sized to the screen width in dp by 60. showBanner loads the banner, renders it
 * and puts the rendered view into its container. The timestamps and switches are static, so a
 * banner shown or clicked on any screen holds back banners on every BannerActivity for the rest of
 * the process.
 */
package cat.translate.office.ad;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cat.translate.office.base.BaseActivity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

/**
 * A screen with a banner ad. Banners wait refreshIntervalMs after the last one shown or clicked;
 * LauncherActivity resets that cool-down on every launch.
 */
public abstract class BannerActivity extends BaseActivity {
    /**
     * In milliseconds. The launcher tests expect 2 or 5 minutes here after a launch, depending on
     * the config answer.
     */
    public static int refreshIntervalMs = 60 * 1000;
    /**
     * A value of 0 means no banner has been shown yet, so now - 0 is far above any interval and
     * the cool-down check passes.
     */
    public static long lastShowTime;
    public static long lastClickTime;
    public static boolean showAdEnabled = true;

    /**
     * Loads a banner into container, and into second too when adMode > 0.
     */
    protected void loadBanner(FrameLayout container, ViewGroup second) {
        long now = System.currentTimeMillis();
        // Example: lastShowTime 10000, now 50000, interval 60000. Then 40000 < 60000, so both
        // containers are hidden and nothing loads. An empty banner id hides them the same way.
        if (AppConfig.adDisabled || !showAdEnabled || TextUtils.isEmpty(AppConfig.getBannerCodeId())
                || now - lastShowTime < refreshIntervalMs || now - lastClickTime < refreshIntervalMs) {
            container.setVisibility(View.GONE);
            second.setVisibility(View.GONE);
            return;
        }
        // The same loader and slot serve both containers. Each load then gets its own listener, so
        // either container can fail and hide on its own.
        TTAdNative adNative = AdManager.getInstance().createAdNative(this);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AppConfig.getBannerCodeId())
                .setExpressViewAcceptedSize(ScreenMetrics.getExpressWidth(this), 60)
                .build();
        showBanner(adNative, adSlot, container);
        if (AppConfig.adMode > 0) {
            showBanner(adNative, adSlot, second);
        } else {
            second.setVisibility(View.GONE);
        }
    }

    private void showBanner(TTAdNative adNative, AdSlot adSlot, ViewGroup container) {
        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                container.setVisibility(View.GONE);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // Only the first ad of the list is used.
                TTNativeExpressAd ad = ads.get(0);
                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        // A click starts a new cool-down shared by all banner screens.
                        lastClickTime = System.currentTimeMillis();
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        // Set when the SDK reports the ad shown, not when it loads, so a failed
                        // render starts no cool-down.
                        lastShowTime = System.currentTimeMillis();
                    }

                    @Override
                    public void onRenderFail(View view, String message, int code) {
                        container.setVisibility(View.GONE);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // Clears any earlier banner so a re-render does not stack views.
                        container.removeAllViews();
                        container.addView(ad.getExpressAdView());
                        container.setVisibility(View.VISIBLE);
                    }
                });
                // render leads to onRenderSuccess or onRenderFail. Until one of them runs, the
                // container keeps its earlier visibility.
                ad.render();
            }
        });
    }
}
