/*
 * @Before sets the state a launch leaves behind: a vivo entry with three ids, adMode 1, no
 * cool-down and banners enabled. open builds RecordResultActivity and runs the main looper, so the
 * banner callbacks have finished before the checks. The timestamps are static, so tests set
 * lastShowTime back to 0 when they need only one cause to hide a banner.
 */
package cat.translate.office.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cat.translate.office.MainActivity;
import cat.translate.office.ad.AppConfig;
import cat.translate.office.ad.BannerActivity;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import pipi.ioihiodq.miao.R;

/** J6 main screen, J7 result and J8 banner ad. */
@RunWith(RobolectricTestRunner.class)
public class RecordResultActivityTest {

    @Before
    public void adsOnRightAfterALaunch() {
        // Three fields, so getBannerCodeId returns a non-empty id and loadBanner goes ahead.
        AppConfig.setVivoId("5100002,887100002,946100002");
        AppConfig.adDisabled = false;
        AppConfig.adMode = 1;
        // Zero timestamps put now far past the cool-down, so the first open shows a banner.
        BannerActivity.lastShowTime = 0;
        BannerActivity.lastClickTime = 0;
        BannerActivity.showAdEnabled = true;
    }

    private static RecordResultActivity open() {
        RecordResultActivity activity = Robolectric.buildActivity(RecordResultActivity.class).setup().get();
        shadowOf(activity.getMainLooper()).idle();
        return activity;
    }

    private static boolean showsBanner(View container) {
        // A banner counts as shown only when its container is visible and its first child is the
        // TextView reading 广告.
        return container.getVisibility() == View.VISIBLE
                && "广告".equals(((TextView) ((ViewGroup) container).getChildAt(0)).getText().toString());
    }

    @Test
    public void mainButtonOpensTheResultWhoseCopyAndCloseWork() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.open_result).performClick();
        assertEquals(RecordResultActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        RecordResultActivity activity = open();
        String phrase = activity.result.getText().toString();
        // phrases is a private static array, so it is read by reflection. The shown text must be
        // one of its entries.
        Field phrases = RecordResultActivity.class.getDeclaredField("phrases");
        phrases.setAccessible(true);
        assertTrue(phrase, Arrays.asList((String[]) phrases.get(null)).contains(phrase));

        activity.findViewById(R.id.copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts the phrase on the clipboard as the first item of the primary clip and shows
        // the 复制成功 toast.
        assertEquals(phrase, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        shadowOf(activity.getMainLooper()).idle();
        activity.findViewById(R.id.close).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bannerShowsInBothContainersThenWaitsOutItsCoolDown() {
        RecordResultActivity first = open();
        assertTrue(showsBanner(first.bannerView));
        assertTrue(showsBanner(first.findViewById(R.id.bannerView2)));
        // onAdShow has set the shared show time.
        assertTrue(BannerActivity.lastShowTime > 0);

        // Opened at once, still inside refreshIntervalMs of that show, so both containers are
        // hidden.
        RecordResultActivity within = open();
        assertEquals(View.GONE, within.bannerView.getVisibility());
        assertEquals(View.GONE, within.findViewById(R.id.bannerView2).getVisibility());

        // With the show time cleared, only the click time set by performClick can hide the next
        // banner.
        BannerActivity.lastShowTime = 0;
        first.bannerView.getChildAt(0).performClick();
        assertEquals(View.GONE, open().bannerView.getVisibility());
    }

    @Test
    public void secondContainerOnlyWithAdModeAndNoBannerWithAdsOff() {
        // With adMode 0, the second container is hidden even though the first one shows a banner.
        AppConfig.adMode = 0;
        RecordResultActivity single = open();
        assertTrue(showsBanner(single.bannerView));
        assertEquals(View.GONE, single.findViewById(R.id.bannerView2).getVisibility());

        // The cool-down is cleared so that adDisabled alone must hide the banner.
        BannerActivity.lastShowTime = 0;
        AppConfig.adDisabled = true;
        assertEquals(View.GONE, open().bannerView.getVisibility());
    }
}
