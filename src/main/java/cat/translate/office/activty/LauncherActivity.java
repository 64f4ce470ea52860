/*
 * Runs the splash screen. It fetches a remote config and turns it into global ad flags on
 * AppConfig and BannerActivity. It then either shows a TTAdSdk splash ad or goes straight to
 * MainActivity. Control runs initData → fetchAdConfig or loadAppConfig → onConfigLoaded →
 * startAdFlow after 500 ms → loadSplashAd, and the ad callbacks end in goToMain.
 * AppConfig.adDisabled is written by several of these steps in turn, so a later step can override
 * an earlier one. retryCount is shared by both config requests.
 */
package cat.translate.office.activty;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import cat.translate.office.MainActivity;
import cat.translate.office.ad.AdManager;
import cat.translate.office.ad.AppConfig;
import cat.translate.office.ad.BannerActivity;
import cat.translate.office.ad.ScreenMetrics;
import cat.translate.office.base.BaseActivity;
import cat.translate.office.entity.AdConfigModel;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.rxjava.rxlife.RxLife;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import io.reactivex.rxjava3.observers.DisposableObserver;

import java.util.Map;

import rxhttp.wrapper.param.RxHttp;

import pipi.ioihiodq.miao.R;

public class LauncherActivity extends BaseActivity {
    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;

    private TTAdNative splashAdNative;
    /**
     * Counts config request attempts. It starts at 1 and a retry happens while it is at most 2, so
     * three requests are sent in total before giving up.
     */
    private int retryCount = 1;
    /**
     * When true, loadSplashAd asks for a splash 4/5 of the normal height. It starts false.
     */
    private boolean useSmallAd = false;

    /**
     * Opens the main screen and closes this one. finish is overridden below, so no transition
     * animation plays.
     */
    private void goToMain() {
        startActivity(new Intent(mActivity, MainActivity.class));
        finish();
    }

    /**
     * 拉取接口逻辑，请求成功后加载开屏广告
     */
    private void fetchAdConfig() {
        // Posts the app key to the config endpoint. RxLife.toMain delivers the result on the main
        // thread and ties the subscription to this activity's lifecycle.
        RxHttp.postForm("api/queryConfigByKey").add("key", AppConfig.getAppKey())
                .asClass(AdConfigModel.class).to(RxLife.toMain(this)).subscribe(new DisposableObserver<AdConfigModel>() {
            @Override
            public void onNext(AdConfigModel body) {
                // Only a 200 code reads the obj map. Any other code falls back to closeAd alone,
                // where 1 disables ads.
                if (body.getCode() == 200) {
                    final Map<String, String> obj = body.getObj();
                    if (obj != null) {
                        String adStatus = obj.get("status");
                        // Status "0" together with this channel's entry equal to "1.1" disables
                        // ads outright, skipping the channel rules below.
                        if ("0".equals(adStatus) && "1.1".equalsIgnoreCase(obj.get(getString(R.string.channel)))) {
                            AppConfig.adDisabled = true;
                        } else {
                            // For the huawei and vivo channels, a closeAd other than -1 decides
                            // directly, with 1 meaning disabled. Otherwise the channel's own entry
                            // in obj decides, with "1.1" in any case meaning disabled. Example:
                            // channel oppo with obj oppo="1.1" gives true; channel vivo with
                            // closeAd 0 gives false.
                            AppConfig.adDisabled = ("huawei".equals(getString(R.string.channel)) ||
                                    "vivo".equals(getString(R.string.channel))) && (body.getCloseAd() != -1)
                                    ? body.getCloseAd() == 1 : "1.1".equalsIgnoreCase(obj.get(getString(R.string.channel)));
                        }
                        // adMode starts from vacation and is then overridden in order: status "0"
                        // sets 0, then meizu "1" or "2" wins over both. Example: vacation 2 with
                        // status "0" and no meizu gives 0; adding meizu "1" gives 1.
                        AppConfig.adMode = body.getVacation();

                        if ("0".equals(adStatus)) {
                            AppConfig.adMode = 0;
                        }

                        String meizu = obj.get("meizu");
                        if ("1".equals(meizu)) {
                            AppConfig.adMode = 1;
                        } else if ("2".equals(meizu)) {
                            AppConfig.adMode = 2;
                        }

                        String baidu = obj.get("baidu");
                        if (!TextUtils.isEmpty(baidu)) {
                            try {
                                // The baidu value is read as minutes: "5" becomes 5 × 60 × 1000 =
                                // 300000 ms. A non-numeric value is logged and leaves the previous
                                // interval in place.
                                BannerActivity.refreshIntervalMs = Integer.parseInt(baidu) * 60 * 1000;
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        AppConfig.adDisabled = body.getCloseAd() == 1;
                    }
                } else {
                    AppConfig.adDisabled = body.getCloseAd() == 1;
                }
                // Runs for every delivered body, whatever its code, so the launch continues even
                // when the config was rejected.
                onConfigLoaded();
            }

            @Override
            public void onError(Throwable e) {
                // An error while retryCount is 1 or 2 re-sends the request. The third failure
                // proceeds with whatever AppConfig already holds.
                if (retryCount > 2) {
                    onConfigLoaded();
                } else {
                    retryCount++;
                    fetchAdConfig();
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Starts analytics with this build's channel string. This class calls it only from startAdFlow
     * when ads are enabled.
     */
    private void initUmengSdk() {
        UMConfigure.init(this, AppConfig.umengAppKey, getString(R.string.channel), UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    /**
     * The last gate before the ad. Disabled ads go straight to main. Otherwise analytics start,
     * and the ad SDK is initialised if needed before loadSplashAd runs.
     */
    private void startAdFlow() {
        if (!AppConfig.adDisabled) {
            initUmengSdk();
            Log.i("广告TAG", "开始初始化");
            // SDK 已初始化成功时直接加载开屏广告
            if (TTAdSdk.isInitSuccess()) {
                Log.i("广告TAG", "初始化成功1");
                loadSplashAd();
            } else {
                // The outcome arrives through the callback. A failed init also marks ads disabled
                // app-wide before leaving, so later screens reading AppConfig.adDisabled see it.
                AdManager.init(new TTAdSdk.InitCallback() {
                    @Override
                    public void fail(int i, String s) {
                        Log.i("广告TAG", "初始化失败");
                        AppConfig.adDisabled = true;
                        goToMain();
                    }

                    @Override
                    public void success() {
                        Log.i("广告TAG", "初始化成功");
                        loadSplashAd();
                    }
                });
            }
        } else {
            goToMain();
        }
    }

    /**
     * 加载穿山甲开屏广告
     */
    private void loadSplashAd() {
        // Express sizes are used for template ads and the image size for plain ads. The full
        // screen height becomes the image height.
        float expressViewWidth = ScreenMetrics.getExpressWidth(this);
        int imageAcceptedWidth = ScreenMetrics.getImageWidth(this);
        int screenHeight = ScreenMetrics.getScreenHeight(this);
        float expressViewHeight = ScreenMetrics.getExpressHeight(this, screenHeight);
        // 缩小开屏广告 4/5
        if (useSmallAd) {
            // Example: a 2000 px screen height becomes 1600 px, and the express height shrinks by
            // the same 4/5 factor.
            expressViewHeight = expressViewHeight * 4 / 5.0f;
            screenHeight = (int) (screenHeight * 4 / 5.0f);
        }

        // A fresh TTAdNative is created for each load and bound to this activity.
        splashAdNative = AdManager.getInstance().createAdNative(this);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AppConfig.getSplashCodeId())
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .setImageAcceptedSize(imageAcceptedWidth, screenHeight)
                .build();
        //加载开屏广告
        splashAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            // A load error, or the 3000 ms load timeout passed as the last argument, skips the ad
            // and opens the main screen.
            @Override
            public void onError(int code, String message) {
                Log.d("广告TAG", String.valueOf(message));
                //广告失败
                goToMain();
            }

            @Override
            public void onTimeout() {
                //广告超时
                goToMain();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                Log.d("广告TAG", "开屏广告请求成功");
                //广告加载成功
                if (ad == null) {
                    // Without an ad object nothing is shown and no listener is attached. This
                    // callback does not navigate in that case.
                    return;
                }
                //获取SplashView
                View view = ad.getSplashView();
                // The container may already be cleared, or the activity closing, by the time the
                // ad arrives. In either case the ad is dropped and the main screen opens.
                if (view == null || mSplashContainer == null || isFinishing()) {
                    goToMain();
                } else {
                    // Clearing first keeps at most one splash view in the container.
                    mSplashContainer.removeAllViews();
                    //把SplashView 添加到ViewGroup中
                    mSplashContainer.addView(view);
                    mSplashContainer.setVisibility(View.VISIBLE);
                    //广告关闭时禁止点击开屏视图
                    if (AppConfig.adDisabled) {
                        mSplashContainer.setClickable(false);
                        mSplashContainer.setEnabled(false);
                        view.setClickable(false);
                        view.setEnabled(false);
                    }
                }

                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d("广告TAG", "onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d("广告TAG", "onAdShow");
                    }

                    @Override
                    public void onAdSkip() {
                        Log.d("广告TAG", "onAdSkip");
                        //广告跳过
                        goToMain();
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.d("广告TAG", "onAdTimeOver");
                        //广告倒计时结束
                        goToMain();
                    }
                });
                // Only download-type ads get this listener. hasShow only records that the first
                // progress callback has arrived.
                if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        boolean hasShow = false;

                        @Override
                        public void onIdle() {

                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!hasShow) {

                                hasShow = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {

                        }
                    });
                }
            }
        }, 3000);
    }

    /**
     * Works like fetchAdConfig but queries by the package key, and also stores the app name and
     * per-store ids in AppConfig. Its adDisabled rule lacks the status "0" shortcut, so only
     * closeAd (for huawei/vivo) or the channel's "1.1" entry disable ads. The adMode and baidu
     * handling match fetchAdConfig.
     */
    private void loadAppConfig() {
        RxHttp.postForm("api/queryConfigByKey").add("key", "pipi.ioihiodq.miao")
                .asClass(AdConfigModel.class).to(RxLife.toMain(this)).subscribe(new DisposableObserver<AdConfigModel>() {
            @Override
            public void onNext(AdConfigModel body) {
                if (body.getCode() == 200) {
                    final Map<String, String> obj = body.getObj();
                    if (null != obj) {
                        AppConfig.setAppName(obj.get("appName"));
                        AppConfig.setHuaweiId(obj.get("huawei"));
                        AppConfig.setVivoId(obj.get("vivo"));
                        AppConfig.setXiaomiId(obj.get("xiaomi"));
                        AppConfig.setOppoId(obj.get("oppo"));
                        AppConfig.setThreeId(obj.get("three"));

                        AppConfig.adDisabled = ("huawei".equals(getString(R.string.channel)) || "vivo".equals(getString(R.string.channel))) && (body.getCloseAd() != -1) ? body.getCloseAd() == 1 : "1.1".equalsIgnoreCase(obj.get(getString(R.string.channel)));
                        AppConfig.adMode = body.getVacation();

                        String adStatus = obj.get("status");
                        if ("0".equals(adStatus)) {
                            AppConfig.adMode = 0;
                        }

                        String meizu = obj.get("meizu");
                        if ("1".equals(meizu)) {
                            AppConfig.adMode = 1;
                        } else if ("2".equals(meizu)) {
                            AppConfig.adMode = 2;
                        }

                        String baidu = obj.get("baidu");
                        if (!TextUtils.isEmpty(baidu)) {
                            try {
                                BannerActivity.refreshIntervalMs = Integer.parseInt(baidu) * 60 * 1000;
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        AppConfig.adDisabled = body.getCloseAd() == 1;
                    }
                } else {
                    AppConfig.adDisabled = body.getCloseAd() == 1;
                }
                onConfigLoaded();
            }

            @Override
            public void onError(Throwable e) {
                // Retries call loadAppConfig again and share retryCount with fetchAdConfig.
                if (retryCount > 2) {
                    onConfigLoaded();
                } else {
                    retryCount++;
                    loadAppConfig();
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * The common continuation after either config request, whether it succeeded or failed for the
     * last time. Without a splash code id there is nothing to load, so ads are forced off.
     */
    private void onConfigLoaded() {
        if (TextUtils.isEmpty(AppConfig.getSplashCodeId())) {
            AppConfig.adDisabled = true;
        }
        // Waits 500 ms before startAdFlow, skipped if the screen was closed meanwhile. The Handler is
        // bound to the calling thread's Looper.
        new Handler().postDelayed(() -> {
            if (!isFinishing()) {
                startAdFlow();
            }
        }, 500);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void initData() {
        // 从后台被带到前台时直接关闭本实例，不再展示闪屏
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        // 广告冷却时间重置
        BannerActivity.lastShowTime = 0;
        BannerActivity.lastClickTime = 0;
        BannerActivity.showAdEnabled = true;
        // An app key of "1" or a missing splash code id takes the path that also loads the app
        // name and store ids. Otherwise only the ad flags are fetched.
        if ("1".equals(AppConfig.getAppKey()) || TextUtils.isEmpty(AppConfig.getSplashCodeId())) {
            loadAppConfig();
        } else {
            fetchAdConfig();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Zero animation ids turn off the exit transition. The call follows super.finish so that
        // it applies to this close.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this call and the
        // fullscreen flag come ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {

        // Null-checked because unbinding clears the field. Removing the views detaches the splash
        // ad view before destruction.
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }


        super.onDestroy();
    }
}
