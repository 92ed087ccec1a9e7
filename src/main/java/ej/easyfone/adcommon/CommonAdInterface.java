/*
 * What every ad of the library offers its screen: loading with a listener, showing, and following
 * the screen's resume, pause and release.
 */
package ej.easyfone.adcommon;

import android.content.Context;

public interface CommonAdInterface {

    void initAd(Context context, AdListener adListener);

    void showAd(Context context, int where);

    boolean isAdLoaded();

    void release(Context context);

    void resume(Context context);

    void pause(Context context);
}
