/*
 * open starts PrivacyActivity with a "type" extra and polls until the WebView's shadow records
 * either a URL load or a data load. Type 0 is the privacy policy: HTML from the server, or the
 * asset when the server fails or sends no content. Type 1 is the user agreement asset. The tests
 * change RxHttp.baseUrl and do not restore it.
 */
package cat.translate.office.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import cat.translate.office.ServerAnswer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import rxhttp.wrapper.param.RxHttp;

/** J4 privacy policy and J5 user agreement. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityTest {
    private static final String POLICY_ASSET = "file:///android_asset/privacy_policy.html";

    /** Opens the page of that type and waits until it is loaded. */
    private static PrivacyActivity open(int type) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivacyActivity.class);
        intent.putExtra("type", type);
        PrivacyActivity activity = Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get();
        // The page counts as loaded either way: by URL for an asset, or by data for server HTML.
        ServerAnswer.waitFor(() -> page(activity).getLastLoadedUrl() != null
                || page(activity).getLastLoadDataWithBaseURL() != null);
        return activity;
    }

    private static ShadowWebView page(PrivacyActivity activity) {
        return shadowOf(activity.webView);
    }

    private static String title(PrivacyActivity activity) {
        ViewGroup bar = activity.topBar;
        // The title is the last child of topBar; the back button is its first child, which the
        // policy test clicks.
        return ((TextView) bar.getChildAt(bar.getChildCount() - 1)).getText().toString();
    }

    @Test
    public void policyComesFromTheServerUnescapedAndBackCloses() throws Exception {
        PrivacyActivity activity = open(0);
        assertEquals("隐私政策", title(activity));
        String html = page(activity).getLastLoadDataWithBaseURL().data;
        // The page data starts with real tags, so the server's text reached the WebView unescaped.
        assertTrue(html, html.startsWith("<html><body><h3>隐私政策</h3>"));
        // No URL was loaded, so the asset fallback was not used.
        assertNull(page(activity).getLastLoadedUrl());

        activity.topBar.getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void policyFallsBackToTheAssetWhenTheServerFailsOrHasNoContent() throws Exception {
        // Nothing answers on this port, so the request fails and the policy falls back to the
        // asset URL.
        RxHttp.baseUrl = "http://127.0.0.1:9/";
        PrivacyActivity down = open(0);
        assertEquals(POLICY_ASSET, page(down).getLastLoadedUrl());

        // A successful answer with an empty privContent falls back to the asset too.
        try (ServerAnswer server = new ServerAnswer(200, "{\"code\":200,\"obj\":{\"privContent\":\"\"}}")) {
            PrivacyActivity empty = open(0);
            assertEquals(POLICY_ASSET, page(empty).getLastLoadedUrl());
        }
    }

    @Test
    public void userAgreementLoadsItsAssetAndEachPageGetsCompanyAppNameAndNotice() throws Exception {
        PrivacyActivity activity = open(1);
        assertEquals("用户协议", title(activity));
        assertEquals("file:///android_asset/user_agreement.html", page(activity).getLastLoadedUrl());

        // The client is taken from the shadow of the original WebView before the field is
        // replaced, because the new view has no client set.
        WebViewClient client = page(activity).getWebViewClient();
        List<String> scripts = new ArrayList<>();
        // The subclass records each script instead of running it, so the test can compare the
        // exact calls.
        activity.webView = new WebView(activity) {
            @Override
            public void evaluateJavascript(String script, ValueCallback<String> resultCallback) {
                scripts.add(script);
            }
        };
        // Calls the client directly, as the WebView would once the asset finished loading.
        client.onPageFinished(activity.webView, "file:///android_asset/user_agreement.html");
        // Three scripts in a fixed order: company name, app name, then the notice text.
        assertEquals(3, scripts.size());
        assertEquals("setCompany('示例科技有限公司')", scripts.get(0));
        assertEquals("textModify('猫语翻译')", scripts.get(1));
        assertTrue(scripts.get(2).startsWith("setNotice('为向您提供"));
    }
}
