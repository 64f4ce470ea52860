/*
 * Keeps the ad settings as static fields: the launch code fills them through the setters, and the
 * banner and SDK code read them through the getters. Each channel entry is one comma-separated
 * string. part picks the entry whose key matches the R.string.channel resource, then returns the
 * field at the given index, trimmed. Until a setter has run for the current channel, every getter
 * returns "" except getAppKey, which returns "1".
 */
package cat.translate.office.ad;

import android.text.TextUtils;

import cat.translate.office.App;

import pipi.ioihiodq.miao.R;

/**
 * Ad settings for the life of the process. Each store entry reads appKey,splashCodeId,bannerCodeId;
 * huawei, vivo, xiaomi and oppo have their own entry, every other channel uses three.
 */
public class AppConfig {
    /**
     * When true, loadBanner shows no banner. The tests expect it to be true after the config
     * requests fail or after closeAd is 1.
     */
    public static boolean adDisabled;
    /**
     * Above 0, loadBanner fills its second container as well as the first.
     */
    public static int adMode;
    public static String umengAppKey = "";

    private static String appName;
    private static String huaweiId;
    private static String vivoId;
    private static String xiaomiId;
    private static String oppoId;
    private static String threeId;

    public static void setAppName(String name) {
        appName = name;
    }

    public static void setHuaweiId(String id) {
        huaweiId = id;
    }

    public static void setVivoId(String id) {
        vivoId = id;
    }

    public static void setXiaomiId(String id) {
        xiaomiId = id;
    }

    public static void setOppoId(String id) {
        oppoId = id;
    }

    public static void setThreeId(String id) {
        threeId = id;
    }

    public static String getAppName() {
        return appName;
    }

    /**
     * "1" while no entry is known for the channel.
     */
    public static String getAppKey() {
        // An entry of "5100002,887100002,946100002" gives "5100002". A null entry, or an entry
        // whose first field is empty, gives "1".
        String key = part(0);
        return TextUtils.isEmpty(key) ? "1" : key;
    }

    public static String getSplashCodeId() {
        return part(1);
    }

    public static String getBannerCodeId() {
        return part(2);
    }

    /**
     * For the entry "5,887", index 1 gives "887" and index 2 gives "", because split makes only
     * two parts. split(",") also drops trailing empty fields, so "a,b," has two parts.
     */
    private static String part(int index) {
        String entry;
        // The channel resource is read again on every call. Any value other than the four named
        // ones uses threeId.
        switch (App.getInstance().getString(R.string.channel)) {
            case "huawei":
                entry = huaweiId;
                break;
            case "vivo":
                entry = vivoId;
                break;
            case "xiaomi":
                entry = xiaomiId;
                break;
            case "oppo":
                entry = oppoId;
                break;
            default:
                entry = threeId;
        }
        if (entry == null) {
            return "";
        }
        String[] parts = entry.split(",");
        return index < parts.length ? parts[index].trim() : "";
    }
}
