package ej.easyjoy.toolcompass;

import android.content.Context;

public class Utils {

    /**
     * The screen's height in pixels.
     */
    public static int getHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
