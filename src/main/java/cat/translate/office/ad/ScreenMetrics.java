/*
 * Derives ad sizes from the display metrics. A dp value is pixels divided by density: 1080 px wide
 * at density 3.0 gives 360 dp.
 */
package cat.translate.office.ad;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Ad sizes from the display metrics: express sizes in dp, image sizes in px.
 */
public class ScreenMetrics {

    public static float getExpressWidth(Activity activity) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        return dm.widthPixels / dm.density;
    }

    /**
     * The caller passes pixels. For example, 180 px at density 3.0 gives 60 dp.
     */
    public static float getExpressHeight(Activity activity, int heightPx) {
        return heightPx / activity.getResources().getDisplayMetrics().density;
    }

    public static int getImageWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Activity activity) {
        return activity.getResources().getDisplayMetrics().heightPixels;
    }
}
