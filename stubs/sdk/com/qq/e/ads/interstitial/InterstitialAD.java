/*
 * Stand-in for the QQ interstitial-ad SDK, which can't be had here. It serves no real ad: loading
 * reports onADReceive, or onNoAD for an empty or missing id; show opens a plain placeholder ad
 * window and reports onADExposure, a tap on the ad onADClicked, its close control onADClosed.
 * Callbacks come on the main thread.
 */
package com.qq.e.ads.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

public class InterstitialAD {
    private final Activity activity;
    private final String appId;
    private final String posId;
    private InterstitialADListener listener;
    private Dialog dialog;

    public InterstitialAD(Activity activity, String appId, String posId) {
        this.activity = activity;
        this.appId = appId;
        this.posId = posId;
    }

    public void setADListener(InterstitialADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (appId == null || appId.isEmpty() || posId == null || posId.isEmpty()) {
                listener.onNoAD(new AdError("empty app or position id"));
            } else {
                listener.onADReceive();
            }
        });
    }

    public void show() {
        TextView ad = new TextView(activity);
        ad.setText("Support ad (placeholder)");
        ad.setTextColor(Color.WHITE);
        ad.setTextSize(20);
        ad.setGravity(Gravity.CENTER);
        ad.setBackgroundColor(Color.rgb(0x2E, 0x7D, 0x32));
        ad.setPadding(48, 96, 48, 96);
        ad.setOnClickListener(v -> listener.onADClicked());
        Button close = new Button(activity);
        close.setText("Close");
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(ad);
        layout.addView(close);
        dialog = new Dialog(activity);
        dialog.setContentView(layout);
        dialog.setOnDismissListener(d -> listener.onADClosed());
        close.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
        listener.onADExposure();
    }

    public void destroy() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
