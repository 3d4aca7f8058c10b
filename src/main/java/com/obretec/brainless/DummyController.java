/*
 * Ad-free controller that reports no Wi-Fi, so mostrarIntersticial posts callbacks directly.
 */
package com.obretec.brainless;

public class DummyController implements AdmobController {
    @Override
    public boolean isWifiConnected() {
        return false;
    }

    @Override
    public void showInterstitialAd(Runnable then) {}

}
