/*
 * Wraps a QQ SDK interstitial ad behind the shared ad interface. initId stores the QQ app and
 * position ids, initAd builds and loads the ad with them, and showAd shows it only after the SDK's
 * receive callback has set isLoaded. The SDK's no-ad, exposure, click and close callbacks are
 * passed on to the screen's AdListener when one is given. initId has to come before initAd,
 * because initAd reads the stored ids.
 */
package ej.easyfone.txbaiduad;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.qq.e.ads.interstitial.InterstitialAD;
import com.qq.e.ads.interstitial.InterstitialADListener;
import com.qq.e.comm.util.AdError;

import ej.easyfone.adcommon.AdListener;
import ej.easyfone.adcommon.CommonAdInterface;

/**
 * An interstitial ad from the QQ SDK, built and loaded by initAd and shown by showAd once the SDK
 * has reported it received. The listener may be null.
 */
public class InsAd implements CommonAdInterface {

    private InterstitialAD qqInterstitialAD;
    /**
     * False from each initAd until onADReceive, so showAd never asks the SDK to show an ad that
     * has not arrived.
     */
    private boolean isLoaded;

    private String qqAppId;
    private String qqId;

    /**
     * Only the QQ ids are kept, as this ad has no Baidu path.
     */
    public void initId(String bdAppId, String bdId, String qqAppId, String qqId) {
        this.qqAppId = qqAppId;
        this.qqId = qqId;
    }

    @Override
    public void initAd(Context context, final AdListener adListener) {
        // Cleared first, so a new load reads as not loaded until its own receive callback comes.
        isLoaded = false;
        // The cast means initAd must be given an Activity, not any other Context.
        qqInterstitialAD = new InterstitialAD((Activity) context, qqAppId, qqId);
        qqInterstitialAD.setADListener(new InterstitialADListener() {
            @Override
            public void onADReceive() {
                isLoaded = true;
            }

            @Override
            public void onNoAD(AdError error) {
                Log.i("qq ins ad", "---onNoAD---\n" + error.getErrorMsg());
                if (adListener != null) {
                    // The SDK message gets a "qq ad" prefix with no space between them;
                    // LogoActivityTest expects, for example, "qq adempty app or position id".
                    adListener.adError("qq ad" + error.getErrorMsg());
                }
            }

            @Override
            public void onADExposure() {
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
            public void onADClosed() {
                if (adListener != null) {
                    adListener.adClose();
                }
            }
        });
        qqInterstitialAD.loadAD();
    }

    @Override
    public void showAd(Context context, int where) {
        if (isAdLoaded()) {
            qqInterstitialAD.show();
        }
    }

    @Override
    public boolean isAdLoaded() {
        return isLoaded;
    }

    @Override
    public void release(Context context) {
        // Guards a release that comes before any initAd, when no ad has been built yet.
        if (qqInterstitialAD != null) {
            qqInterstitialAD.destroy();
        }
    }

    @Override
    public void resume(Context context) {

    }

    @Override
    public void pause(Context context) {

    }
}
