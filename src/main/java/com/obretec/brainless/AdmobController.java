/*
 * Contract the game uses to check Wi-Fi and to show an interstitial ad before running a callback.
 */
package com.obretec.brainless;

public interface AdmobController {

    boolean isWifiConnected();

    void showInterstitialAd(Runnable then);

}
