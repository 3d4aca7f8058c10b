/*
 * Tests AndroidLauncher under Robolectric. Each test builds and sets up the activity, reads its
 * private interstitialAd field by reflection, and tears the activity down afterwards. Helpers fake
 * the active network, drain the main looper so posted ad callbacks run, and look for a runnable in
 * the launcher's queue. The tests check that the game gets the launcher as its ad controller, that
 * only a WiFi network counts as WiFi, and that the continuation passed to showInterstitialAd waits
 * for the ad's close when an ad is ready and is queued at once otherwise.
 */
package com.obretec.brainless;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.ViewGroup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AndroidLauncherTest.ShadowAndroidGraphics.class)
public class AndroidLauncherTest {

    /** Robolectric's EGL has no native side: the GL check is taken as passed. */
    @Implements(AndroidGraphics.class)
    public static class ShadowAndroidGraphics {
        @Implementation
        protected boolean checkGL20() {
            return true;
        }
    }

    private ActivityController<AndroidLauncher> controller;
    private AndroidLauncher launcher;
    private InterstitialAd anuncio;

    @Before
    public void arrancar() throws Exception {
        controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        launcher = controller.get();
        // The ad is read from a private field so tests can check isLoaded and isLoading directly;
        // if AndroidLauncher renames the field, every test fails in setup.
        Field campo = AndroidLauncher.class.getDeclaredField("interstitialAd");
        campo.setAccessible(true);
        anuncio = (InterstitialAd) campo.get(launcher);
    }

    @After
    public void cerrar() {
        // Pause, stop and destroy follow the activity lifecycle in order, so the next test builds
        // a fresh activity.
        controller.pause().stop().destroy();
    }

    /**
     * A negative type clears the active network to null; any other value makes a connected network
     * of that ConnectivityManager type active, such as TYPE_WIFI.
     */
    private void red(int tipo) {
        ConnectivityManager cm = (ConnectivityManager) launcher.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(tipo < 0 ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, tipo, 0, true, NetworkInfo.State.CONNECTED));
    }

    private void siguienteVuelta() {
        // Runs every task posted to the main looper, which is where these tests see ad loads
        // finish and ads close.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean encolada(Runnable r) {
        // Passing true compares by identity, so each test's own lambda is found only if that exact
        // instance was queued.
        return launcher.getRunnables().contains(r, true);
    }

    @Test
    public void arrancaElJuegoConElLanzadorComoControladorYCargaUnAnuncio() throws Exception {
        BrainlessGame juego = (BrainlessGame) launcher.getApplicationListener();
        assertSame(launcher, juego.getAdmobController());
        assertSame(launcher, Gdx.app);
        ViewGroup contenido = launcher.findViewById(android.R.id.content);
        // The graphics view is expected as the first child of the content view's first child, so
        // it sits inside one wrapping layout.
        assertSame(((AndroidGraphics) launcher.getGraphics()).getView(), ((ViewGroup) contenido.getChildAt(0)).getChildAt(0));
        assertNull(launcher.getActionBar());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE,
                launcher.getPackageManager().getActivityInfo(launcher.getComponentName(), 0).screenOrientation);
        // setup() turns the main looper, so the load started in onCreate has completed.
        assertTrue(anuncio.isLoaded());
    }

    @Test
    public void soloHayWifiConUnaRedWifi() {
        red(ConnectivityManager.TYPE_WIFI);
        assertTrue(launcher.isWifiConnected());
        red(ConnectivityManager.TYPE_MOBILE);
        assertFalse(launcher.isWifiConnected());
        red(-1);
        assertFalse(launcher.isWifiConnected());
    }

    @Test
    public void unAnuncioListoSeMuestraYLaContinuacionEsperaASuCierre() {
        siguienteVuelta();
        Runnable despues = () -> {};
        launcher.showInterstitialAd(despues);
        // Showing uses up the loaded ad, and the continuation is not queued until the next looper
        // turn closes the ad.
        assertFalse(anuncio.isLoaded());
        assertFalse(encolada(despues));
        siguienteVuelta();
        assertTrue(encolada(despues));
        // The next one was requested on close, and the same turn of the looper loaded it.
        assertTrue(anuncio.isLoaded());
    }

    @Test
    public void sinAnuncioListoLaContinuacionSigueYSoloCargaOtroConWifi() {
        siguienteVuelta();
        launcher.showInterstitialAd(() -> {});
        // Shown and not closed yet: none is ready and none is loading.
        red(ConnectivityManager.TYPE_MOBILE);
        Runnable sinWifi = () -> {};
        launcher.showInterstitialAd(sinWifi);
        assertTrue(encolada(sinWifi));
        // On mobile data the continuation is queued at once and no reload starts; the same call on
        // WiFi below also queues it at once, but does start a load.
        assertFalse(anuncio.isLoading());
        red(ConnectivityManager.TYPE_WIFI);
        Runnable conWifi = () -> {};
        launcher.showInterstitialAd(conWifi);
        assertTrue(encolada(conWifi));
        assertTrue(anuncio.isLoading());
    }

    @Test
    public void mostrarIntersticialPasaPorElAnuncioSoloConWifi() {
        siguienteVuelta();
        BrainlessGame juego = (BrainlessGame) launcher.getApplicationListener();
        red(ConnectivityManager.TYPE_MOBILE);
        Runnable sinWifi = () -> {};
        // On mobile data mostrarIntersticial skips the ad: the continuation is queued and the
        // loaded ad stays unused.
        juego.mostrarIntersticial(sinWifi);
        assertTrue(encolada(sinWifi));
        assertTrue(anuncio.isLoaded());
        red(ConnectivityManager.TYPE_WIFI);
        Runnable conWifi = () -> {};
        juego.mostrarIntersticial(conWifi);
        assertFalse(encolada(conWifi));
        assertFalse(anuncio.isLoaded());
        siguienteVuelta();
        assertTrue(encolada(conWifi));
        // Two entries means the two continuations are the only queued runnables, each queued once.
        assertEquals(2, launcher.getRunnables().size);
    }
}
