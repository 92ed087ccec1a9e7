/*
 * A splash screen that shows an ad in the upper four fifths of the display and always moves on to
 * CompassActivity through hide. The ad SDK callbacks decide when this happens. A type 1 ad
 * schedules hide after 5000 ms, and closing an ad of any type or any ad error runs hide at once
 * through hidePost. A click cancels pending hides, so hide runs when the user returns in onResume.
 * Every route ends in finish, and the back key cannot leave the screen.
 */
package ej.easyjoy.toolcompass;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import ej.easyfone.adcommon.AdListener;
import ej.easyfone.txbaiduad.LogoAd;
import ej.easyjoy.compass.cn.R;

import java.lang.ref.WeakReference;

public class LogoActivity extends Activity {
    private LinearLayout adLayout;
    private LinearLayout skipContainer;
    /**
     * Starts at 800 ms but is raised to 5000 ms before hideDelay is ever scheduled for a type 1
     * ad.
     */
    private int AUTO_HIDE_DELAY_MILLIS = 800;
    private LogoAd logoAd;
    /**
     * Ad type reported by logoAdType. It stays 0 until then, so adShow does nothing for an
     * unreported type.
     */
    private int logoType;
    /**
     * Set by adClick, so that returning from the clicked ad goes on to the main screen.
     */
    private boolean isClicked = false;
    private final MainHandler adHandler = new MainHandler(this);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The window flags and requestFeature are applied before setContentView, which the
        // framework requires for requestFeature.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setNavigationBarColor(Color.BLACK);
        }
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager
                .LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logo);
        adLayout = findViewById(R.id.logo_ad);
        skipContainer = findViewById(R.id.skip_layout);
        int h = Utils.getHeight(this);
        ViewGroup.LayoutParams params = adLayout.getLayoutParams();
        // A height of 1920 px from Utils.getHeight gives an ad area of 1536 px.
        params.height = h * 4 / 5;
        showLogoAd();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isClicked) {
            hide();
        }
    }

    /**
     * Drops a pending hide, so a splash destroyed while it waits starts no second main screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        adHandler.removeCallbacksAndMessages(null);
    }

    private void hideDelay() {
        adHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hide();
            }
        }, AUTO_HIDE_DELAY_MILLIS);
    }

    /**
     * Drops any pending delayed hide and queued messages first, so a close or error does not also
     * leave the 5000 ms hide pending.
     */
    private synchronized void hidePost() {
        adHandler.removeCallbacksAndMessages(null);
        adHandler.post(new Runnable() {
            @Override
            public void run() {
                hide();
            }
        });
    }

    /**
     * Starts CompassActivity with a fade and finishes this screen, so the splash is not left on
     * the back stack.
     */
    protected void hide() {
        /** 跳转到主页 */
        Intent it = new Intent(LogoActivity.this, CompassActivity.class);
        startActivity(it);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is swallowed on the splash screen
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Holds the activity through a WeakReference, so queued messages do not keep a finished
     * activity alive; handleMessage only checks that the activity still exists.
     */
    private static class MainHandler extends Handler {
        private final WeakReference<LogoActivity> mActivity;

        private MainHandler(LogoActivity activity) {
            mActivity = new WeakReference<LogoActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LogoActivity activity = mActivity.get();
            if (activity == null) {
                return;
            }
        }
    }

    private void showLogoAd() {
        logoAd = new LogoAd();
        logoAd.setHasQQPermission(true);
        logoAd.initAdView(adLayout, skipContainer);
        logoAd.initId(null, null, "YOUR_AD_APP_ID", "YOUR_AD_POS_ID");
        logoAd.initAd(this, new AdListener() {
            @Override
            public void logoAdType(int type) {
                super.logoAdType(type);
                logoType = type;
                Log.i("LogoActivityAd", "logoAdType:" + logoType);
                if (type == 1) {
                    AUTO_HIDE_DELAY_MILLIS = 5000;
                    // Sends message 0 after 1000 ms, alongside the 5000 ms hide.
                    adHandler.sendEmptyMessageDelayed(0, 1000);
                    hideDelay();
                }
            }

            @Override
            public void adClose() {
                super.adClose();
                Log.i("LogoActivityAd", "adClose:");
                hidePost();
            }

            @Override
            public void adError(String msg) {
                super.adError(msg);
                Log.i("LogoActivityAd", "adError:" + msg);
                hidePost();
            }

            @Override
            public void adShow() {
                super.adShow();
                Log.i("LogoActivityAd", "adShow:");
                Log.i("LogoActivity", "adShow:" + logoType);
                if (logoType == 1) {
                    adHandler.post(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                } else if (logoType == 2) {
                    adHandler.post(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                }
            }

            @Override
            public void adClick() {
                super.adClick();
                Log.i("LogoActivityAd", "adClick:");
                // Removing all handler work cancels the scheduled hide, so the screen does not
                // switch while the ad's target is open.
                isClicked = true;
                adHandler.removeCallbacksAndMessages(null);
            }
        });

    }

}
