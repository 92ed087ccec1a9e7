/*
 * Stand-in for the Baidu ad SDK, which can't be had here. It has no ad to show, so a splash
 * reports onAdFailed on the main thread.
 */
package com.baidu.mobads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

public class SplashAd {

    public static void setMaxVideoCacheCapacityMb(int megabytes) {
    }

    public SplashAd(Context context, ViewGroup adContainer, SplashAdListener listener, String adPlaceId,
                    boolean canClick) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailed("no Baidu ad in this stand-in"));
    }

    public void destroy() {
    }
}
