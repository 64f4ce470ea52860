/*
 * StartActivity shows StartupDialog, and the tests drive the latest AlertDialog through
 * ShadowAlertDialog. Accepting stores the consent, so a later start within the same test skips the
 * dialog and opens LauncherActivity directly. The second test expects the dialog again, so stored
 * consent does not carry over from one test to the next.
 */
package cat.translate.office.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** J1: the consent gate in front of the splash. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    private StartActivity start() {
        return Robolectric.buildActivity(StartActivity.class).setup().get();
    }

    private static String nextActivity(StartActivity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void firstStartAsksConsentAndAcceptingOpensTheSplashFromThenOn() {
        StartActivity first = start();
        // The latest dialog is the one StartupDialog.show just opened. Until consent is given, no
        // activity is started.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertNull(nextActivity(first));

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Running the main looper lets the work queued by the button click finish, which starts
        // LauncherActivity and finishes the gate.
        shadowOf(first.getMainLooper()).idle();
        assertEquals(LauncherActivity.class.getName(), nextActivity(first));
        assertTrue(first.isFinishing());

        // After the reset, a null latest dialog proves that the second start showed no dialog.
        ShadowAlertDialog.reset();
        StartActivity later = start();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(LauncherActivity.class.getName(), nextActivity(later));
    }

    @Test
    public void decliningClosesTheGateAndOpensNothing() {
        StartActivity activity = start();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(activity.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        // Declining finishes the gate without starting any activity.
        assertNull(nextActivity(activity));

        ShadowAlertDialog.reset();
        start();
        // Nothing was stored on decline, so the next start asks again.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void theDialogLinksOpenTheUserAgreementAndThePrivacyPolicy() {
        StartActivity activity = start();
        TextView message = ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message);
        Spanned text = (Spanned) message.getText();
        StringBuilder opened = new StringBuilder();
        // Each link's onClick is called directly. The expected string needs the agreement link
        // before the policy link, the order in which StartupDialog adds them.
        for (ClickableSpan link : text.getSpans(0, text.length(), ClickableSpan.class)) {
            link.onClick(message);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(PrivacyActivity.class.getName(), intent.getComponent().getClassName());
            // Appends the linked label and then the type extra from the intent, for example 《用户协议》
            // followed by 1.
            opened.append(text, text.getSpanStart(link), text.getSpanEnd(link)).append(intent.getIntExtra("type", -1));
        }
        assertEquals("《用户协议》1《隐私政策》0", opened.toString());
    }
}
