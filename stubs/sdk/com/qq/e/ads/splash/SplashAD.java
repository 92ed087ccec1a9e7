/*
 * Stand-in for the QQ splash-ad SDK, which can't be had here. It serves no real ad: it puts a
 * plain placeholder ad with its own skip control into the container and reports onADPresent; a tap
 * on the ad reports onADClicked, a tap on skip, or on the caller's skip container when one is
 * given, onADDismissed. An empty or missing app or position id reports onNoAD instead. Callbacks
 * come on the main thread.
 */
package com.qq.e.ads.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

public class SplashAD {

    public SplashAD(Activity activity, ViewGroup adContainer, View skipContainer, String appId,
                    String posId, SplashADListener listener, int fetchDelay) {
        Handler main = new Handler(Looper.getMainLooper());
        if (appId == null || appId.isEmpty() || posId == null || posId.isEmpty()) {
            main.post(() -> listener.onNoAD(new AdError("empty app or position id")));
            return;
        }
        TextView ad = new TextView(activity);
        ad.setText("Ad (placeholder)");
        ad.setTextColor(Color.WHITE);
        ad.setTextSize(24);
        ad.setGravity(Gravity.CENTER);
        ad.setBackgroundColor(Color.rgb(0x6A, 0x1B, 0x9A));
        ad.setOnClickListener(v -> listener.onADClicked());
        TextView skip = new TextView(activity);
        skip.setText("Skip");
        skip.setTextColor(Color.BLACK);
        skip.setBackgroundColor(Color.LTGRAY);
        skip.setPadding(24, 12, 24, 12);
        skip.setOnClickListener(v -> listener.onADDismissed());
        if (skipContainer != null) {
            skipContainer.setOnClickListener(v -> listener.onADDismissed());
        }
        FrameLayout frame = new FrameLayout(activity);
        frame.addView(ad, new FrameLayout.LayoutParams(-1, -1));
        frame.addView(skip, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        main.post(() -> {
            adContainer.addView(frame, new ViewGroup.LayoutParams(-1, -1));
            listener.onADPresent();
        });
    }
}
