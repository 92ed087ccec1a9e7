/*
 * Callbacks that an ad reports to the screen showing it. Each does nothing unless overridden, so a
 * screen overrides only the events it acts on.
 */
package ej.easyfone.adcommon;

public class AdListener {

    /**
     * Which SDK serves the ad: 1 for QQ, 2 for Baidu.
     */
    public void logoAdType(int type) {
    }

    public void adClose() {
    }

    public void adError(String msg) {
    }

    public void adShow() {
    }

    public void adClick() {
    }
}
