/*
 * Stores ad settings as strings in the private "ad_config" preferences and reads them back, plus a
 * running count of interstitials shown. Each setter writes one key through put and each getter
 * reads one through get, so a getter returns "" until its setter has run. A setter and its getter
 * must use the same key string.
 */
package app.core.common.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The ad settings that the server's ad config sends, kept in preferences.
 */
public class AdConfig {
    /**
     * Every key in this class lives in this one preferences file.
     */
    private static final String PREFERENCES = "ad_config";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    private static void put(Context context, String key, String value) {
        // apply() updates the in-memory copy at once and writes to disk in the background, so a
        // get right after sees the new value.
        preferences(context).edit().putString(key, value).apply();
    }

    private static String get(Context context, String key) {
        // A key never written reads as the empty string, not null.
        return preferences(context).getString(key, "");
    }

    public static void setAdmobBanner(Context context, String value) {
        put(context, "admob_banner", value);
    }

    public static void setAdmobInter(Context context, String value) {
        put(context, "admob_inter", value);
    }

    public static void setAdmobReward(Context context, String value) {
        put(context, "admob_reward", value);
    }

    public static void setAdmobNative(Context context, String value) {
        put(context, "admob_native", value);
    }

    public static void setAdmobNativeTemplateId(Context context, String value) {
        put(context, "admob_native_template_id", value);
    }

    public static void setFacebookBanner(Context context, String value) {
        put(context, "facebook_banner", value);
    }

    public static void setFacebookRectangle(Context context, String value) {
        put(context, "facebook_rectangle", value);
    }

    public static void setFacebookInter(Context context, String value) {
        put(context, "facebook_inter", value);
    }

    public static void setFacebookNative(Context context, String value) {
        put(context, "facebook_native", value);
    }

    public static void setAdShowSequence(Context context, String value) {
        // getAdType reads this same key, so the two strings must stay identical.
        put(context, "ad_show_sequance", value);
    }

    public static void setIsAdShow(Context context, String value) {
        // getAdShowFlag reads this same key, so the two strings must stay identical.
        put(context, "is_add_show", value);
    }

    public static void setIsLiveMode(Context context, String value) {
        put(context, "is_livemode", value);
    }

    /** "true" when ads are to be shown. */
    public static String getAdShowFlag(Context context) {
        return get(context, "is_add_show");
    }

    /** Which network goes first: "1" AdMob, "2" Audience Network. */
    public static String getAdType(Context context) {
        return get(context, "ad_show_sequance");
    }

    public static String getInterstitialId(Context context) {
        return get(context, "admob_inter");
    }

    /** Counts the interstitials shown. */
    public static void markInterstitialShown(Context context) {
        SharedPreferences preferences = preferences(context);
        // Reads the count, adds one and writes it back; an absent count starts at 0, so the first
        // call stores 1 and a stored 4 becomes 5.
        preferences.edit().putInt("interstitials_shown", preferences.getInt("interstitials_shown", 0) + 1).apply();
    }

    public static String getBannerId(Context context) {
        return get(context, "admob_banner");
    }
}
