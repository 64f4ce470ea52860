/*
 * Plain stand-in for QMUI's top bar: a row with a title and, once addLeftBackImageButton() is
 * called, a back button. The served library needs androidx.core 1.7's android:lStar, which
 * Debian's aapt can't build.
 */
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class QMUITopBarLayout extends LinearLayout {
    private final TextView title;

    public QMUITopBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        title = new TextView(context);
        title.setTextSize(18);
        addView(title);
    }

    /** Sets the title. */
    public void setTitle(String text) {
        title.setText(text);
    }

    /** Adds the back button in front of the title and returns it. */
    public Button addLeftBackImageButton() {
        Button back = new Button(getContext());
        back.setText("返回");
        addView(back, 0);
        return back;
    }
}
