/*
 * Each test starts LauncherActivity through launch. launch waits until the config answer has
 * queued a delayed task on the main looper, then advances 500 ms. Tests without ServerAnswer use
 * the server at base_url; the others replace its answer. AppConfig and BannerActivity state is
 * static and survives between launches within a test, so a second launch sees what the first set.
 * The closeAd test shows that this build resolves its channel to the vivo entry.
 */
package cat.translate.office.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import cat.translate.office.MainActivity;
import cat.translate.office.ServerAnswer;
import cat.translate.office.ad.AppConfig;
import cat.translate.office.ad.BannerActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J2 remote ad config and J3 splash ad, against the config server stand-in on base_url. */
@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    @Before
    public void freshProcess() {
        // A null entry makes the getters return "" and the key "1" until the launch loads ids.
        AppConfig.setVivoId(null);
        AppConfig.adDisabled = false;
        AppConfig.adMode = 0;
    }

    /** Starts the splash, waits for the config answer, then for the 500 ms before the ad flow. */
    private static LauncherActivity launch() throws InterruptedException {
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // getNextScheduledTaskTime is zero while nothing is queued, so the wait ends once the
        // config answer has scheduled its delay.
        ServerAnswer.waitFor(() -> shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return activity;
    }

    private static String nextActivity(LauncherActivity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // getNextStartedActivity removes the intent it returns, so each call reports only
        // activities started since the previous call.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void firstLaunchLoadsTheIdsShowsTheSplashAndOpensMainWhenItsTimeIsOver() throws Exception {
        LauncherActivity activity = launch();

        // These values come from the server's first-launch answer and are parsed by
        // AppConfig.part.
        assertEquals("5100002", AppConfig.getAppKey());
        assertEquals("887100002", AppConfig.getSplashCodeId());
        assertEquals("946100002", AppConfig.getBannerCodeId());
        assertEquals("猫语翻译", AppConfig.getAppName());
        assertFalse(AppConfig.adDisabled);
        assertEquals(1, AppConfig.adMode);
        assertEquals(2 * 60 * 1000, BannerActivity.refreshIntervalMs);

        // The splash ad shows up as a TextView with the text 广告 as the first child of the splash
        // container.
        TextView ad = (TextView) activity.mSplashContainer.getChildAt(0);
        assertEquals("广告", ad.getText().toString());
        // No activity has been started yet, because the splash waits out its display time. Three
        // more seconds then open MainActivity and finish the launcher.
        assertNull(nextActivity(activity));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(MainActivity.class.getName(), nextActivity(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void secondLaunchFetchesTheSwitchesByAppKeyAndATapSkipsTheSplash() throws Exception {
        launch();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // A second launch in the same test, so the ids from the first launch are already set. The
        // test name says the switches are now fetched by app key.
        LauncherActivity second = launch();

        assertEquals(2, AppConfig.adMode);
        assertEquals(5 * 60 * 1000, BannerActivity.refreshIntervalMs);
        // Tapping the splash ad opens MainActivity straight away, without waiting for the timer.
        second.mSplashContainer.getChildAt(0).performClick();
        assertEquals(MainActivity.class.getName(), nextActivity(second));
    }

    @Test
    public void failingRequestsAreTriedThreeTimesThenMainOpensWithAdsOff() throws Exception {
        // Status 500 with an empty body. The count of 3 shows that the request is retried twice
        // after failing.
        try (ServerAnswer server = new ServerAnswer(500, "")) {
            LauncherActivity activity = launch();
            assertEquals(3, server.requests.get());
            // "1" means no entry was loaded, and adDisabled then keeps the splash from showing.
            assertEquals("1", AppConfig.getAppKey());
            assertTrue(AppConfig.adDisabled);
            assertEquals(MainActivity.class.getName(), nextActivity(activity));
        }
    }

    @Test
    public void closeAdTurnsAdsOffOnVivo() throws Exception {
        try (ServerAnswer server = new ServerAnswer(200,
                "{\"code\":200,\"closeAd\":1,\"obj\":{\"vivo\":\"5,887\",\"status\":\"0\"}}")) {
            LauncherActivity activity = launch();
            assertEquals("887", AppConfig.getSplashCodeId());
            assertEquals("", AppConfig.getBannerCodeId());
            assertTrue(AppConfig.adDisabled);
            // With ads off, the splash container stays empty and MainActivity opens directly.
            assertEquals(0, activity.mSplashContainer.getChildCount());
            assertEquals(MainActivity.class.getName(), nextActivity(activity));
        }
    }
}
