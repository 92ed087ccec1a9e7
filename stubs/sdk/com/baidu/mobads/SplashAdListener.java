/*
 * Stand-in for the Baidu ad SDK, which can't be had here: what a splash ad reports.
 */
package com.baidu.mobads;

public interface SplashAdListener {
    void onAdDismissed();

    void onAdFailed(String reason);

    void onAdPresent();

    void onAdClick();
}
