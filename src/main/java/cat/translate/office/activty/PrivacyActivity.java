/*
 * Shows either the privacy policy or the user agreement in a WebView, chosen by the "type" extra
 * that start() sets. The policy comes from the server, with a bundled asset as fallback. The
 * agreement is always the bundled asset. After any page finishes loading, JavaScript calls fill in
 * the company and app names, and on the vivo channel also a personalised-recommendation notice.
 */
package cat.translate.office.activty;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import cat.translate.office.base.BaseActivity;
import cat.translate.office.entity.PolicyModel;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.RxLife;

import io.reactivex.rxjava3.observers.DisposableObserver;

import rxhttp.wrapper.param.RxHttp;

import pipi.ioihiodq.miao.R;

/**
 * 隐私页面
 */
public class PrivacyActivity extends BaseActivity {


    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    /**
     * Falls back to the bundled policy when the code is not 200, when obj or privContent is empty,
     * or when the request fails.
     */
    private void loadPrivacyPolicy() {
        showLoading("加载中...");
        RxHttp.postForm("api/getPolicy").add("umengid", "pipi.ioihiodq.miao")
                .asClass(PolicyModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new DisposableObserver<PolicyModel>() {
                    @Override
                    public void onNext(PolicyModel response) {
                        hideLoading();
                        if (response.code == 200
                                && response.obj != null && !TextUtils.isEmpty(response.obj.privContent)) {
                            // fromHtml parses privContent and toString keeps only the text, so
                            // tags are dropped and entities are decoded. An entity-escaped
                            // paragraph tag therefore becomes a real tag, which is then rendered
                            // as HTML.
                            String content = Html.fromHtml(response.obj.privContent).toString();
                            webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
                        } else {
                            webView.loadUrl("file:///android_asset/privacy_policy.html");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        webView.loadUrl("file:///android_asset/privacy_policy.html");
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.privacy_ui;
    }

    private void onBackClicked(View view) {
        finish();
    }

    @Override
    protected void initData() {
        int type = getIntent().getIntExtra("type", 0);

        WebSettings settings = webView.getSettings();
        // Needed for the functions called from onPageFinished.
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");

        // 页面加载完成后注入公司名称、应用名称，vivo 渠道另注入推荐说明
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The results of these calls are ignored.
                webView.evaluateJavascript("setCompany('" + getString(R.string.companyname) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {}
                });
                webView.evaluateJavascript("textModify('" + getString(R.string.app_name) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {}
                });
                // vivo 渠道额外展示个性化推荐说明
                if ("vivo".equals(getString(R.string.channel))) {
                    String vivoNotice = "为向您提供更便携、更准确的信息展示、搜索及推送服务，我们会根据您的设备信息和您的浏览使用信息，" +
                            "提取您的偏好特征，并基于特征标签产出间接人群画像，用于展示、推送信息和可能的商业广告。" +
                            "穿山甲有可能会启用定向推送向用户推送广告，用户可以在我的-个性化推荐-关闭个性化推荐。";
                    webView.evaluateJavascript("setNotice('" + vivoNotice + "')", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {}
                    });
                }
            }
        });

        // 0, which is also the default when the extra is missing, selects the privacy policy. Any
        // other value selects the user agreement.
        if (type == 0) {
            topBar.setTitle("隐私政策");
            loadPrivacyPolicy();
        } else {
            topBar.setTitle("用户协议");
            webView.loadUrl("file:///android_asset/user_agreement.html");
        }
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClicked);
    }


    /**
     * Pass 0 for the privacy policy; any other value shows the user agreement.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }


}
