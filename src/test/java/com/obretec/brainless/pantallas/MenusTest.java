/*
 * Drives the main menu and the settings screen by taps, with every test starting at the main menu.
 * Each setting is checked in Global and in a fresh read of the stored preferences, so a change
 * that was not flushed fails. Also checks that Global keeps stored values and fills in its
 * defaults.
 */
package com.obretec.brainless.pantallas;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.obretec.brainless.Global;
import com.obretec.brainless.Juego;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MenusTest {

    private Juego juego;

    @Before
    public void alMenu() {
        juego = new Juego(null);
        juego.hasta(MenuPrincipal.class);
    }

    /** The stored preferences as a new read from storage sees them. */
    private Preferences guardadas() {
        // A new HeadlessPreferences rereads the file under .prefs/, so it sees only what was
        // flushed, unlike the instance from Gdx.app.
        return new HeadlessPreferences("brainless", ".prefs/");
    }

    @Test
    public void playEmpiezaUnaPartidaNuevaEnElNivelUno() {
        // Non-default values prove that Play resets lives to 3 and score to 0.
        Global.vidas = 1;
        Global.puntuacion = 700;
        // Taps are in 1280x720 virtual coordinates with y up; at x 640, y 450, 270 and 90 hit
        // Play, Settings and Exit.
        juego.tocar(640, 450);
        assertEquals(3, Global.vidas);
        assertEquals(0, Global.puntuacion);
        assertTrue(juego.pantalla() instanceof LoadingScreen1);
    }

    @Test
    public void settingsAbreLosAjustes() {
        juego.tocar(640, 270);
        assertTrue(juego.pantalla() instanceof Settings);
    }

    @Test
    public void exitCierraLaAplicacion() {
        juego.tocar(640, 90);
        assertTrue(juego.app.salir);
    }

    @Test
    public void cadaInterruptorCambiaSuAjusteLoGuardaYVuelveAlMenu() {
        juego.tocar(640, 270);
        assertTrue(juego.textos().containsAll(java.util.Arrays.asList("MUSIC ON", "SOUNDS ON", "VIBRATION ON")));

        // x 971 is the switch column; y 595, 435 and 275 are music, sounds and vibration, 160
        // apart.
        juego.tocar(971, 595);
        assertFalse(guardadas().getBoolean("musica"));
        assertFalse(Global.musicaOn);
        assertTrue(juego.textos().contains("MUSIC OFF"));

        juego.tocar(971, 435);
        assertFalse(guardadas().getBoolean("efectos"));
        assertFalse(Global.efectosOn);
        assertTrue(juego.textos().contains("SOUNDS OFF"));

        juego.tocar(971, 275);
        assertFalse(guardadas().getBoolean("vibracion"));
        assertFalse(Global.vibracionOn);
        assertTrue(juego.textos().contains("VIBRATION OFF"));

        // A second tap on music turns it back on, so the switch toggles rather than only turning
        // off.
        juego.tocar(971, 595);
        assertTrue(guardadas().getBoolean("musica"));
        assertTrue(Global.musicaOn);
        assertTrue(juego.textos().contains("MUSIC ON"));

        juego.tocar(640, 90);
        assertTrue(juego.pantalla() instanceof MenuPrincipal);
    }

    @Test
    public void globalEscribeLosValoresPorDefectoUnaVezYRespetaLosGuardados() {
        Preferences guardadas = guardadas();
        assertTrue(guardadas.getBoolean("musica"));
        assertEquals("NONE", guardadas.getString("nombre3"));
        assertEquals(0, guardadas.getInteger("score1"));

        Preferences preferencias = Gdx.app.getPreferences("brainless");
        preferencias.putBoolean("efectos", false);
        preferencias.putInteger("score1", 900);
        preferencias.flush();
        // Building Global again rereads storage: the stored efectos false is loaded, score1 900 is
        // not reset to its default 0, and nombre1 keeps NONE.
        new Global();
        assertFalse(Global.efectosOn);
        assertEquals(900, guardadas().getInteger("score1"));
        assertEquals("NONE", guardadas().getString("nombre1"));
    }
}
