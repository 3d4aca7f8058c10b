/*
 * Checks on the headless game that the splash screen gives way to the main menu after three
 * seconds at 60 frames a second. It also checks that, with no controller passed in, the game still
 * has one that reports no WiFi and just queues the continuation.
 */
package com.obretec.brainless;

import com.obretec.brainless.pantallas.MenuPrincipal;
import com.obretec.brainless.pantallas.SplashScreen;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ArranqueTest {

    @Test
    public void laPantallaDeInicioDaPasoAlMenuPasadosTresSegundos() {
        Juego juego = new Juego(null);
        juego.frames(1);
        assertTrue(juego.pantalla() instanceof SplashScreen);
        assertTrue(juego.brainlessGame.getAssetManagerGui().isLoaded("menus/Menus.png"));
        // After 1 + 179 = 180 frames, exactly 3 s at 1/60 s a frame, the splash is still up; the
        // switch lands within the next two frames.
        juego.frames(179);
        assertTrue(juego.pantalla() instanceof SplashScreen);
        juego.frames(2);
        assertTrue(juego.pantalla() instanceof MenuPrincipal);
    }

    @Test
    public void sinControladorNoHayAnunciosYLaContinuacionSeEncolaSola() {
        Juego juego = new Juego(null);
        assertFalse(juego.brainlessGame.getAdmobController().isWifiConnected());
        final boolean[] hecho = {false};
        juego.brainlessGame.mostrarIntersticial(() -> hecho[0] = true);
        juego.frames(1);
        assertTrue(hecho[0]);
    }
}
