/*
 * Wraps splash-screen ads behind CommonAdInterface. Callers first set the network ids with initId
 * and the container and skip views with initAdView, then call initAd, which builds a splash from
 * the com.qq.e SDK into that container. Each SDK callback is forwarded to the optional AdListener
 * as adShow, adClick, adClose or adError. Before that, logoAdType tells the listener which network
 * is running: 1 for the QQ path, 2 for the Baidu path. A second path, built on the Baidu mobads
 * SplashAd, forwards events the same way. release destroys the Baidu splash if one was made;
 * showAd, resume and pause do nothing.
 */
package ej.easyfone.txbaiduad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.AdView;
import com.baidu.mobads.SplashAd;
import com.baidu.mobads.SplashAdListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import ej.easyfone.adcommon.AdListener;
import ej.easyfone.adcommon.CommonAdInterface;

public class LogoAd implements CommonAdInterface {

    private SplashAD qqSplashAD;
    private SplashAd baiduSplashAd;
    private View skip;
    private ViewGroup adLayout;

    private boolean hasQQPermission;
    private String bdAppId;
    private String bdId;
    private String qqAppId;
    private String qqId;

    public LogoAd() {

    }

    public void setHasQQPermission(boolean hasQQPermission) {
        this.hasQQPermission = hasQQPermission;
    }

    /**
     * Only stores the ids, which are read when the splash is built, so this must run before
     * initAd. A null bdAppId makes the Baidu path report an error instead of loading.
     */
    public void initId(String bdAppId, String bdId, String qqAppId, String qqId) {
        this.bdAppId = bdAppId;
        this.bdId = bdId;
        this.qqAppId = qqAppId;
        this.qqId = qqId;
    }

    /**
     * Both views are handed to the SDK constructor when initAd runs, so they must be set before
     * it; a view left unset reaches the SDK as null.
     */
    public void initAdView(ViewGroup adLayout, View skip) {
        this.adLayout = adLayout;
        this.skip = skip;
    }

    private void showLogoAd(final Context context, final AdListener adListener) {
        initQQLogoAd(context, adListener);
        AdUtils.adOpenApp5Times(context);
    }

    @Override
    public void initAd(Context context, AdListener adListener) {
        showLogoAd(context, adListener);
    }

    @Override
    public void showAd(Context context, int where) {

    }

    @Override
    public boolean isAdLoaded() {
        // Always false, so a caller polling this never sees a loaded splash.
        return false;
    }

    @Override
    public void release(Context context) {
        // Only the Baidu splash has a destroy step here; the QQ splash object just stays
        // referenced by its field.
        if (baiduSplashAd != null) {
            baiduSplashAd.destroy();
        }
    }

    @Override
    public void resume(Context context) {

    }

    @Override
    public void pause(Context context) {

    }


    //qq
    private void initQQLogoAd(final Context context, final AdListener adListener) {
        if (adListener != null) {
            adListener.logoAdType(1);
        }
        // The context is cast to Activity, so initAd must receive an Activity or this throws
        // ClassCastException. The null checks in every callback let initAd be called without a
        // listener.
        qqSplashAD = new SplashAD((Activity)context, adLayout, skip, qqAppId, qqId, new SplashADListener() {
            @Override
            public void onADDismissed() {
                Log.i("qq ad", "---onADDismissed---");
                if (adListener != null) {
                    adListener.adClose();
                }
            }

            @Override
            public void onNoAD(AdError error) {
                // The listener gets "qq ad" followed directly by the SDK's error text, with no
                // separator between them.
                Log.i("qq ad", "---onNoAD---\n" + error.getErrorMsg());
                if (adListener != null) {
                    adListener.adError("qq ad" + error.getErrorMsg());
                }
            }

            @Override
            public void onADPresent() {
                if (adListener != null) {
                    adListener.adShow();
                }
            }

            @Override
            public void onADClicked() {
                if (adListener != null) {
                    adListener.adClick();
                }
            }

            @Override
            public void onADTick(long millisUntilFinished) {
                // Ticks are only logged; the countdown is not passed on to the listener.
                Log.i("qq ad", "---onADTick---" + millisUntilFinished);
            }

            @Override
            public void onADExposure() {

            }
        }, 0);
    }


    //baidu
    private void initBaiduLogoAd(final Context context, final AdListener logoadListener) {
        // Without a Baidu app id, the listener gets adError("5 times") 800 ms later on the main
        // thread, and logoAdType is never sent.
        if (bdAppId == null) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    logoadListener.adError("5 times");
                }
            }, 800);
            return;
        }
        if (logoadListener != null) {
            logoadListener.logoAdType(2);
        }
        // Both SDK-wide settings, the app sid and a video cache capacity of 30, are applied before
        // the SplashAd is constructed.
        AdView.setAppSid(context, bdAppId);

        SplashAd.setMaxVideoCacheCapacityMb(30);
        SplashAdListener listener = new SplashAdListener() {
            @Override
            public void onAdDismissed() {
                if (logoadListener != null) {
                    logoadListener.adClose();
                }
            }

            @Override
            public void onAdFailed(String reason) {
                Log.i("Baidu ad", "---onAdFailed---\n" + reason);
                if (logoadListener != null) {
                    logoadListener.adError("Baidu" + reason);
                }
            }

            @Override
            public void onAdPresent() {
                Log.i("Baidu ad", "---onAdPresent---");
                if (logoadListener != null) {
                    logoadListener.adShow();
                }
            }

            @Override
            public void onAdClick() {
                if (logoadListener != null) {
                    logoadListener.adClick();
                }
            }
        };
        // Keeping the instance in baiduSplashAd is what lets release destroy it later.
        baiduSplashAd = new SplashAd(context, adLayout, listener, bdId, true);
    }
}
