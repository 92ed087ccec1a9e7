/*
 * Base activity that makes the status bar transparent, reports resume and pause to MobclickAgent,
 * and runs a "support us" flow. initSupportAd creates an InsAd with QQ ids. initSupportPopupShow
 * shows a SupportUsPopup, then two seconds later, on a main-thread Handler, hides it and shows
 * that ad. The lifecycle hooks keep the ad in step: onResume and onPause forward to it, onPause
 * also dismisses the popup and cancels any pending delayed show, and onDestroy releases the ad.
 * startFunActivity and finishWithFun share one request code so a child screen can report back.
 */
package ej.easyjoy.toolcompass;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.umeng.analytics.MobclickAgent;

import ej.easyfone.txbaiduad.InsAd;
import ej.easyjoy.compass.cn.R;

public abstract class BaseActivity extends FragmentActivity {

    public static final int USE_FUN_REQUEST_CODE = 20010;
    public static final String USE_FUN_TAG = "use_fun_tag";
    public static final int USE_FUN_TYPE = 1001;

    private SupportUsPopup supportUsPopup;

    private InsAd supportAd;
    protected Handler adSupportHandler;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Window flags are set before super.onCreate. On Lollipop and up, the status bar gets the
        // transparent color resource; on KitKat, the status and navigation bars are made
        // translucent instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.transparent));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        // This second Lollipop block clears the translucent-status flag and adds LAYOUT_STABLE
        // with LAYOUT_FULLSCREEN, so content lays out under the transparent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        }
        super.onCreate(savedInstanceState);
    }

    /**
     * The intent carries USE_FUN_TAG = 1001 and is started with request code 20010, the same value
     * finishWithFun returns as its result code.
     */
    protected void startFunActivity(Intent intent) {
        intent.putExtra(USE_FUN_TAG, USE_FUN_TYPE);
        super.startActivityForResult(intent, USE_FUN_REQUEST_CODE);
    }

    protected void finishWithFun() {
        // The request code is reused as the result code, so the caller's onActivityResult sees
        // resultCode 20010 with null data.
        setResult(USE_FUN_REQUEST_CODE, null);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        supportAdResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        hideSupportPopupShow();
        // Removing every callback cancels a popup timer still pending from initSupportPopupShow,
        // so the ad is not shown after the screen is left.
        if (adSupportHandler != null) {
            adSupportHandler.removeCallbacksAndMessages(null);
        }
        supportAdPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseAllAd();
    }

    protected void hideSupportPopupShow() {
        if (supportUsPopup != null) {
            supportUsPopup.dismissDialog();
        }
    }

    protected void logAction(String action, String name) {
    }

    protected void initSupportPopupShow() {
        if (supportUsPopup == null) {
            supportUsPopup = new SupportUsPopup();
        }
        supportUsPopup.showDialog(getFragmentManager());
        // The handler is created once and reused, which is what lets onPause cancel the delayed
        // run.
        if (adSupportHandler == null) {
            adSupportHandler = new Handler(Looper.getMainLooper());
        }

        adSupportHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideSupportPopupShow();
                showSupportAd();
            }
        }, 2000);
    }

    protected void initSupportAd() {
        initQQBDSupportAd();
    }

    private void releaseAllAd() {
        releaseQQBDSupportAd();
    }

    /**
     * Does nothing until initSupportAd has created the ad.
     */
    public void showSupportAd() {
        if (supportAd != null) {
            supportAd.showAd(this, 0);
        }
    }

    private void supportAdResume() {
        if (supportAd != null) {
            supportAd.resume(this);
        }
    }

    private void supportAdPause() {
        if (supportAd != null) {
            supportAd.pause(this);
        }
    }

    //QQ BD
    protected void initQQBDSupportAd() {
        if (supportAd == null) {
            supportAd = new InsAd();
        }
        // The Baidu ids are null, so only the QQ ids are set. initAd gets no listener, so ad
        // events are not reported back to this activity.
        supportAd.initId(null, null, "YOUR_QQ_APP_ID", "YOUR_QQ_SUPPORT_AD_ID");
        supportAd.initAd(this, null);
    }

    private void releaseQQBDSupportAd() {
        if (supportAd != null) {
            supportAd.release(this);
        }
    }
}
