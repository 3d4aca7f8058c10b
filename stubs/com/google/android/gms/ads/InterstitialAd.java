package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Google's ad service (not rebuilt here), with no network: a load completes on the
 * main thread's next turn, and a shown ad closes on the next turn after it, calling onAdClosed.
 */
public class InterstitialAd {

    private final Handler principal = new Handler(Looper.getMainLooper());
    private AdListener adListener;
    private boolean cargando = false;
    private boolean cargado = false;

    public InterstitialAd(Context context) {}

    public void setAdUnitId(String adUnitId) {}

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        cargando = true;
        principal.post(new Runnable() {
            @Override
            public void run() {
                cargando = false;
                cargado = true;
            }
        });
    }

    public boolean isLoading() {
        return cargando;
    }

    public boolean isLoaded() {
        return cargado;
    }

    public void show() {
        if (!cargado) {
            return;
        }
        cargado = false;
        principal.post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }
        });
    }
}
