/*
 * Ends a game on level 1 with a chosen score and checks where it leads: game over below the third
 * stored score, otherwise name entry on an on-screen keyboard followed by the high-score table.
 * Each test reaches GameScreen1 from the menu, seeds the stored names and scores, and sets Global
 * so the next frame moves on. The ranking is read back from the preferences in rank order.
 */
package com.obretec.brainless.pantallas;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Texture;
import com.obretec.brainless.Global;
import com.obretec.brainless.Juego;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

public class PuntuacionesTest {

    /**
     * Rows of the on-screen keyboard from top to bottom, used to turn letters into tap points.
     */
    private static final String[] FILAS = {"QWERTYUIOP", "ASDFGHJKL", "ZXCVBNM"};

    private Juego juego;
    private Preferences preferencias;

    @Before
    public void alNivelUno() {
        juego = new Juego(null);
        juego.hasta(MenuPrincipal.class);
        juego.tocar(640, 450);
        juego.hasta(GameScreen1.class);
        preferencias = Gdx.app.getPreferences("brainless");
    }

    private void guardar(int score1, int score2, int score3) {
        preferencias.putString("nombre1", "AAA");
        preferencias.putInteger("score1", score1);
        preferencias.putString("nombre2", "BBB");
        preferencias.putInteger("score2", score2);
        preferencias.putString("nombre3", "CCC");
        preferencias.putInteger("score3", score3);
        preferencias.flush();
    }

    /** Loses the last life with the given score: the level routes to the next screen. */
    private void finDePartida(int puntuacion) {
        Global.puntuacion = puntuacion;
        // With no lives left, one frame is enough for the level to change screens.
        Global.vidas = 0;
        juego.frames(1);
    }

    /** Taps the on-screen key of each letter. */
    private void escribir(String nombre) {
        for (char letra : nombre.toCharArray()) {
            for (int fila = 0; fila < FILAS.length; fila++) {
                // Each letter is in one row at most; a character in no row gives -1 and taps
                // nothing.
                int columna = FILAS[fila].indexOf(letra);
                if (columna >= 0) {
                    // Keys are 128 wide, and each row is 64 further right and 128 lower than the
                    // row above: Q is tapped at (64, 480), A at (128, 352).
                    juego.tocar(64 * fila + 128 * columna + 64, 480 - 128 * fila);
                }
            }
        }
    }

    private void ranking(int puntuacion, String... esperado) {
        // The stored table is 3000, 2000, 1000; ANA is placed by score and the old third entry
        // drops out.
        guardar(3000, 2000, 1000);
        finDePartida(puntuacion);
        escribir("ANA");
        // (962, 80) is Continue; (318, 80) is Delete.
        juego.tocar(962, 80);
        juego.hasta(HighScores.class);
        String[] guardado = new String[6];
        for (int i = 0; i < 3; i++) {
            guardado[2 * i] = preferencias.getString("nombre" + (i + 1));
            guardado[2 * i + 1] = Integer.toString(preferencias.getInteger("score" + (i + 1)));
        }
        // guardado alternates name and score for ranks 1 to 3, matching the order of esperado.
        assertEquals(Arrays.asList(esperado), Arrays.asList(guardado));
    }

    @Test
    public void bajoLaTerceraPuntuacionVaAGameOverQueMuestraLaPuntuacionYVuelveAlMenu() {
        guardar(3000, 2000, 1000);
        finDePartida(500);
        assertTrue(juego.pantalla() instanceof GameOverScreen);
        assertTrue(juego.textos().contains("500"));
        juego.tocar(640, 180);
        assertEquals(3, Global.vidas);
        assertEquals(0, Global.puntuacion);
        assertTrue(juego.pantalla() instanceof MenuPrincipal);
    }

    @Test
    public void elFondoDelNivelSigueVivoTrasLaPartida() {
        finDePartida(0);
        Texture fondo = juego.brainlessGame.getAssetManager().get("niveles/background2.png", Texture.class);
        // A nonzero handle shows the level's background texture still holds its GL object after
        // the game ends.
        assertNotEquals(0, fondo.getTextureObjectHandle());
    }

    @Test
    public void unaPuntuacionIgualALaTerceraPideElNombre() {
        guardar(3000, 2000, 1000);
        // A tie with the third score counts as a high score.
        finDePartida(1000);
        assertTrue(juego.pantalla() instanceof EnterName);
    }

    @Test
    public void elTecladoEscribeHastaCincoLetrasYDeleteBorra() {
        finDePartida(0);
        assertTrue(juego.textos().contains("ENTER NAME"));
        escribir("Q");
        assertTrue(juego.textos().contains("Q"));
        // The name stops at five letters, so typing WERTY after Q gives QWERT.
        escribir("WERTY");
        assertTrue(juego.textos().contains("QWERT"));
        juego.tocar(318, 80);
        assertTrue(juego.textos().contains("ENTER NAME"));
    }

    @Test
    public void continueSinLetrasNoHaceNada() {
        finDePartida(0);
        juego.tocar(962, 80);
        juego.frames(5);
        assertTrue(juego.pantalla() instanceof EnterName);
        // With no name typed, Continue stays on EnterName and the default NONE in third place is
        // not replaced.
        assertEquals("NONE", preferencias.getString("nombre3"));
    }

    @Test
    public void laPuntuacionEntraSegunda() {
        ranking(2500, "AAA", "3000", "ANA", "2500", "BBB", "2000");
    }

    @Test
    public void laPuntuacionEntraTercera() {
        ranking(1500, "AAA", "3000", "BBB", "2000", "ANA", "1500");
    }

    @Test
    public void laPuntuacionEntraPrimeraYHighScoresMuestraLasTresMejoresYVuelveAlMenu() {
        ranking(5000, "ANA", "5000", "AAA", "3000", "BBB", "2000");
        assertTrue(juego.textos().containsAll(Arrays.asList("1 ANA", "5000", "2 AAA", "3000", "3 BBB", "2000")));
        juego.tocar(640, 90);
        assertTrue(juego.pantalla() instanceof MenuPrincipal);
    }
}
