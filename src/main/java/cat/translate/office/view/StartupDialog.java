/*
 * show checks a SharedPreferences flag. If the flag is unset, it builds a message with two
 * clickable links and shows a dialog that cannot be cancelled. Accepting stores the flag and then
 * calls onAccepted, so later calls return false without a dialog. Declining stores nothing, so the
 * dialog comes back on the next start. Link type 1 opens the user agreement and type 0 opens the
 * privacy policy, both through PrivacyActivity.start.
 */
package cat.translate.office.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import cat.translate.office.activty.PrivacyActivity;

/**
 * The consent dialog shown until the user accepts the user agreement and the privacy policy.
 */
public class StartupDialog {
    private static final String PREFS = "startup";
    private static final String KEY_ACCEPTED = "accepted";

    public interface StartupCallback {
        void onDeclined();

        void onAccepted();
    }

    /**
     * Returns false and shows nothing once the user has accepted.
     */
    public static boolean show(Activity activity, StartupCallback callback) {
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // The default is false, so a fresh install always gets the dialog.
        if (prefs.getBoolean(KEY_ACCEPTED, false)) {
            return false;
        }
        SpannableStringBuilder text = new SpannableStringBuilder("请您阅读并同意");
        appendLink(text, activity, "《用户协议》", 1);
        text.append("和");
        appendLink(text, activity, "《隐私政策》", 0);
        text.append("后开始使用。");
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("用户协议和隐私政策")
                .setMessage(text)
                .setCancelable(false)
                .setPositiveButton("同意", (d, which) -> {
                    // apply writes to disk later, but the in-memory value changes at once, so a
                    // show call right after this returns false.
                    prefs.edit().putBoolean(KEY_ACCEPTED, true).apply();
                    callback.onAccepted();
                })
                .setNegativeButton("不同意", (d, which) -> callback.onDeclined())
                .show();
        ((TextView) dialog.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
        return true;
    }

    private static void appendLink(SpannableStringBuilder text, Context context, String label, int type) {
        // The start offset is taken before the label is appended, so the span covers exactly the
        // label. With the 7-character opening text, the first 6-character label gets span 7 to 13.
        int start = text.length();
        text.append(label);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // context is the activity passed to show, so the page opens on top of it.
                PrivacyActivity.start(context, type);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
