/*
 * Stand-in for the Baidu ad SDK, which can't be had here; it only lets LogoAd's unused Baidu path
 * compile and run.
 */
package com.baidu.mobads;

import android.content.Context;

public class AdView {
    public static void setAppSid(Context context, String appSid) {
    }
}
