/*
 * Plain stand-in for Umeng analytics' page collection (an analytics service, not served).
 */
package com.umeng.analytics;

public class MobclickAgent {

    public enum PageMode {
        AUTO
    }

    public static void setPageCollectionMode(PageMode mode) {
    }
}
