package ej.easyfone.txbaiduad;

import android.content.Context;
import android.content.SharedPreferences;

public class AdUtils {

    private static final String PREFERENCES = "ad_utils";
    private static final String OPEN_APP_TIMES = "open_app_times";

    /**
     * Adds one to the stored count of app opens, which lasts from launch to launch.
     */
    public static void adOpenApp5Times(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        preferences.edit().putInt(OPEN_APP_TIMES, preferences.getInt(OPEN_APP_TIMES, 0) + 1).apply();
    }
}
