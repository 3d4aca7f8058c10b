/*
 * Android entry point that hosts the libGDX game view and implements AdmobController with a single
 * interstitial ad. onCreate passes itself to BrainlessGame as the controller, starts the first ad
 * load, and then places the game view in a full-screen layout. showInterstitialAd moves to the UI
 * thread and shows the ad if one is loaded. It hands the callback back to the game thread through
 * Gdx.app.postRunnable, either when the ad is closed or straight away.
 */
package com.obretec.brainless;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AndroidLauncher extends AndroidApplication implements AdmobController {

	private InterstitialAd interstitialAd;
	private static final String INTERSTITIAL_UNIT_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
	private static boolean cargado = false;

	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		// initializeForView builds the game surface, and passing this lets the game call the ad
		// methods below.
		View gameView = initializeForView(new BrainlessGame(this), config);

		this.setupAds();

		RelativeLayout layout = new RelativeLayout(this);
		layout.addView(gameView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		setContentView(layout);
	}

	public void setupAds() {
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(INTERSTITIAL_UNIT_ID);
		AdRequest.Builder builder = new AdRequest.Builder();
		builder.addTestDevice("YOUR_TEST_DEVICE_ID");
		// Loading here, before any show request, gives the first interstitial time to be ready.
		interstitialAd.loadAd(builder.build());
	}

	@Override
	public boolean isWifiConnected() {
		ConnectivityManager cm = (ConnectivityManager)
				getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		// This is false with no active network or on mobile data, so ads are loaded or shown only
		// over Wi-Fi.
		return (ni != null && ni.getType() == ConnectivityManager.TYPE_WIFI);
	}

		@Override
	public void showInterstitialAd(final Runnable then) {
		// Game code calls in from the render thread, but the ad object is used on the Android UI
		// thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (then != null) {
					// Each call replaces the listener, so only the latest callback runs when the
					// ad closes.
					interstitialAd.setAdListener(new AdListener() {
						@Override
						public void onAdClosed() {
							Gdx.app.postRunnable(then);
							// Preload the next interstitial once this one is closed
							AdRequest.Builder builder = new AdRequest.Builder();
							builder.addTestDevice("YOUR_TEST_DEVICE_ID");
							interstitialAd.loadAd(builder.build());
						}
					});
				}

				if (interstitialAd.isLoaded()) {
					interstitialAd.show();
				} else {
					// With no loaded ad the game is not kept waiting: a new load starts if Wi-Fi
					// is up and none is in progress, and the callback is posted at once.
					if (isWifiConnected() && !interstitialAd.isLoading()) {
						AdRequest.Builder builder = new AdRequest.Builder();
						builder.addTestDevice("YOUR_TEST_DEVICE_ID");
						interstitialAd.loadAd(builder.build());
						Gdx.app.postRunnable(then);
					} else {
						Gdx.app.postRunnable(then);
					}
				}
			}
		});
	}
}
