/*
 * Plays the four levels on the headless game, with the player placed directly or moved by keys and
 * on-screen pads. It checks movement limits, falls, pickups, chests, zombies, the order of levels
 * and when an ad holds a level back. Each test starts a new game with the menu's Play button and
 * opens levels through their loading screens, keeping the current level and its player in fields
 * the helpers read. The player starts at x 128 on ground at y 127, and world x values are given in
 * steps of 128.
 */
package com.obretec.brainless.pantallas;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.obretec.brainless.AdmobController;
import com.obretec.brainless.BrainlessGame;
import com.obretec.brainless.Global;
import com.obretec.brainless.Juego;
import com.obretec.brainless.personajes.Personaje;
import com.obretec.brainless.personajes.Zombi1;
import com.obretec.brainless.personajes.Zombi2;
import com.obretec.brainless.personajes.Zombi3;
import com.obretec.brainless.personajes.Zombi4;
import com.obretec.brainless.personajes.Zombi5;
import com.obretec.brainless.personajes.Zombi6;
import com.obretec.brainless.personajes.Zombi7;
import com.obretec.brainless.personajes.Zombi8;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class NivelesTest {

    /**
     * CARGAS and NIVELES line up by index: entry n - 1 holds level n's loading and game screens,
     * and n % 4 is the index of the next level, with 4 wrapping to 1.
     */
    private static final List<Class<? extends LoadingScreen1>> CARGAS = Arrays.asList(
            LoadingScreen1.class, LoadingScreen2.class, LoadingScreen3.class, LoadingScreen4.class);
    private static final List<Class<? extends GameScreen1>> NIVELES = Arrays.asList(
            GameScreen1.class, GameScreen2.class, GameScreen3.class, GameScreen4.class);

    private Juego juego;
    private GameScreen1 nivel;
    private Personaje personaje;

    /** Opens level n (1-4) from its loading screen, as the program does. */
    private GameScreen1 abrir(int n) throws Exception {
        // The loading screen is built by reflection, so every loading class needs a public
        // constructor that takes a BrainlessGame.
        juego.brainlessGame.setScreen(CARGAS.get(n - 1).getConstructor(BrainlessGame.class).newInstance(juego.brainlessGame));
        return llegar(n);
    }

    /** Runs frames until level n (1-4) is on screen, and half a second more. */
    private GameScreen1 llegar(int n) {
        nivel = juego.hasta(NIVELES.get(n - 1));
        // This sets nivel and personaje, which the other helpers read, so abrir or llegar must run
        // before them.
        personaje = nivel.personaje;
        // Ground collisions start half a second into the level.
        juego.frames(31);
        return nivel;
    }

    private GameScreen1 empezar(AdmobController controlador, Application.ApplicationType tipo) throws Exception {
        juego = new Juego(controlador, tipo);
        juego.hasta(MenuPrincipal.class);
        // Play resets lives and score; level 1 is then opened again from its own loading screen.
        juego.tocar(640, 450);
        return abrir(1);
    }

    private GameScreen1 empezar() throws Exception {
        return empezar(null, Application.ApplicationType.HeadlessDesktop);
    }

    private void pulsar(int tecla, int frames) {
        juego.entrada.teclas.add(tecla);
        juego.frames(frames);
        // The key is held for exactly the given frames and is released before the next one.
        juego.entrada.teclas.remove(tecla);
    }

    /** Holds a pointer on a point of the level's world for some frames. */
    private void tocarPad(float x, float y, int frames) {
        // World to input: the camera centre minus half the view gives the view's left and bottom
        // edges, and y is flipped because input y runs down. With the camera at (640, 360), the
        // world point (318, 101) becomes input (318, 619).
        float izquierda = nivel.camera.position.x - 640;
        float abajo = nivel.camera.position.y - 360;
        juego.entrada.x = (int) (x - izquierda);
        juego.entrada.y = (int) (720 - (y - abajo));
        juego.entrada.tocando = true;
        juego.frames(frames);
        juego.entrada.tocando = false;
    }

    private void colocar(float x) {
        // One frame applies collisions and limits at the new spot, at the ground height the level
        // starts on.
        personaje.setPosition(x, 127);
        juego.frames(1);
    }

    /** Runs frames until the player has died and restarted; returns how many it took. */
    private int hastaReaparecer() {
        int frames = 0;
        // Up to 60 frames for the death to begin, then up to 300 in total for it to end; the count
        // covers both waits.
        while (!personaje.estaMuriendo && frames < 60) {
            juego.frames(1);
            frames++;
        }
        assertTrue(personaje.estaMuriendo);
        while (personaje.estaMuriendo && frames < 300) {
            juego.frames(1);
            frames++;
        }
        return frames;
    }

    @Test
    public void cadaCargaLlevaASuNivelConElMapaYSusObjetos() throws Exception {
        empezar();
        List<List<Class<?>>> zombis = Arrays.asList(
                Arrays.asList(Zombi1.class, Zombi2.class), Arrays.asList(Zombi3.class, Zombi4.class),
                Arrays.asList(Zombi5.class, Zombi6.class), Arrays.asList(Zombi7.class, Zombi8.class));
        for (int n = 1; n <= 4; n++) {
            abrir(n);
            assertEquals(1, nivel.monedas.size());
            assertEquals(1, nivel.estrellas.size());
            assertEquals(1, nivel.cofres.size());
            List<Class<?>> clases = new ArrayList<>();
            for (Zombi1 zombi : nivel.zombis1) {
                clases.add(zombi.getClass());
            }
            assertEquals(zombis.get(n - 1), clases);
            assertSame(juego.brainlessGame.getAssetManager().get("niveles/nivel" + n + ".tmx"), nivel.getTiledMap());
            assertEquals(128, personaje.getX(), 0);
            assertEquals(127, personaje.getY(), 0);
        }
    }

    @Test
    public void lasFlechasMuevenSaltanYElEspacioAtaca() throws Exception {
        empezar();
        pulsar(Input.Keys.RIGHT, 30);
        // 30 frames of RIGHT move 140 px, about 4.67 px a frame; 15 frames of LEFT move back 70 at
        // the same speed.
        assertEquals(128 + 140, personaje.getX(), 1);
        pulsar(Input.Keys.LEFT, 15);
        assertEquals(128 + 70, personaje.getX(), 1);
        pulsar(Input.Keys.UP, 1);
        assertTrue(personaje.estaSaltando);
        juego.frames(30);
        assertTrue(personaje.getY() > 300);
        juego.frames(60);
        assertFalse(personaje.estaSaltando);
        assertEquals(127, personaje.getY(), 0);
        pulsar(Input.Keys.SPACE, 1);
        assertTrue(personaje.estaAtacando);
        juego.frames(30);
        assertFalse(personaje.estaAtacando);
    }

    @Test
    public void losPadsMuevenSaltanYAtacan() throws Exception {
        empezar();
        // The pads are right at (318, 101), left at (96, 141), attack at (962, 101) and jump at
        // (1184, 141), in world coordinates.
        tocarPad(318, 101, 30);
        assertEquals(128 + 140, personaje.getX(), 1);
        tocarPad(96, 141, 15);
        assertEquals(128 + 70, personaje.getX(), 1);
        assertFalse(personaje.haciaDerecha);
        tocarPad(962, 101, 1);
        assertTrue(personaje.estaAtacando);
        tocarPad(1184, 141, 1);
        assertTrue(personaje.estaSaltando);
    }

    @Test
    public void elPersonajeNoSaleDelNivel() throws Exception {
        empezar();
        colocar(-50);
        assertEquals(0, personaje.getX(), 0);
        colocar(28 * 128);
        // The right limit is 28 * 128 = 3584 minus 175, so the player stops at 3409.
        assertEquals(28 * 128 - 175, personaje.getX(), 0);
        personaje.setPosition(300, -40);
        juego.frames(1);
        // Below the ground the player is clamped to y 0 and is not left falling.
        assertEquals(0, personaje.getY(), 0);
        assertFalse(personaje.estaCayendo);
    }

    @Test
    public void sobreElFosoCaeYLosPinchosLeQuitanUnaVida() throws Exception {
        empezar();
        // x 1674 is over the pit, so the player starts falling on the frame it is placed there.
        colocar(13 * 128 + 10);
        assertTrue(personaje.estaCayendo);
        int frames = hastaReaparecer();
        // More than 120 frames, two seconds, pass between the fall and the respawn.
        assertTrue(frames > 120);
        assertEquals(2, Global.vidas);
        assertEquals(128, personaje.getX(), 0);
        assertEquals(127, personaje.getY(), 0);
    }

    @Test
    public void unSaltoPasaElFoso() throws Exception {
        empezar();
        // Starting at 1464, running right and jumping clears the pit and lands beyond 1792 at y
        // 127 with all three lives.
        colocar(13 * 128 - 200);
        juego.entrada.teclas.add(Input.Keys.RIGHT);
        pulsar(Input.Keys.UP, 1);
        juego.frames(80);
        juego.entrada.teclas.clear();
        juego.frames(30);
        assertFalse(personaje.estaMuriendo);
        assertTrue(personaje.getX() > 14 * 128);
        assertEquals(127, personaje.getY(), 0);
        assertEquals(3, Global.vidas);
    }

    @Test
    public void monedaYEstrellaSumanPuntosUnaSolaVez() throws Exception {
        empezar();
        colocar(500);
        // The coin adds 100 and is removed; after five more frames near 1270 the star has added
        // 500, for 600.
        assertEquals(100, Global.puntuacion);
        assertTrue(nivel.monedas.isEmpty());
        colocar(1270);
        juego.frames(5);
        assertEquals(600, Global.puntuacion);
        assertTrue(nivel.estrellas.isEmpty());
    }

    @Test
    public void elCofreSeAbreUnaVezYDaUnaEstrellaConVariasVidas() throws Exception {
        empezar();
        colocar(700);
        juego.frames(10);
        // With several lives the chest gives a star, worth 500 points, and no life.
        assertTrue(nivel.cofres.get(0).hayColision);
        assertEquals(500, Global.puntuacion);
        assertEquals(3, Global.vidas);
    }

    @Test
    public void conUnaVidaElCofreDaUnCorazonQueDaUnaVida() throws Exception {
        empezar();
        Global.vidas = 1;
        colocar(700);
        juego.frames(10);
        assertEquals(2, Global.vidas);
        assertEquals(0, Global.puntuacion);
        assertTrue(nivel.corazones.isEmpty());
    }

    @Test
    public void elHachaMataAlZombiQueResucitaEnSuSitioTrasCincoSegundos() throws Exception {
        empezar();
        Zombi1 zombi = nivel.zombis1.get(0);
        // The player is placed 175 + 60 px left of the zombie's box, within reach of one attack.
        colocar(zombi.getCollisionRectangle().x - 175 - 60);
        pulsar(Input.Keys.SPACE, 1);
        assertFalse(zombi.estaVivo);
        int frames = 0;
        while (!zombi.estaVivo) {
            juego.frames(1);
            frames++;
        }
        // More than 300 frames is over 5 s before the zombie lives again.
        assertTrue(frames > 300);
        // Back at its start in the map.
        assertEquals(2560, zombi.getCollisionRectangle().x, 0);
        assertFalse(personaje.estaMuriendo);
    }

    @Test
    public void unZombiVivoMataAlPersonaje() throws Exception {
        empezar();
        colocar(nivel.zombis1.get(1).getCollisionRectangle().x - 100);
        hastaReaparecer();
        assertEquals(2, Global.vidas);
        assertEquals(128, personaje.getX(), 0);
    }

    @Test
    public void conLaUltimaVidaSigueElFinDePartida() throws Exception {
        empezar();
        Global.vidas = 1;
        colocar(13 * 128 + 10);
        // The score of 0 from Play ties the default third high score, so losing the last life ends
        // at EnterName.
        juego.hasta(EnterName.class);
        assertEquals(0, Global.vidas);
    }

    /** Puts the player on the goal and runs frames until the next loading screen. */
    private int terminar(Class<? extends Screen> siguiente) {
        // x 26 * 128 + 10 = 3338 is on the goal, and the frame that places the player there sets
        // nivelCompletado.
        colocar(26 * 128 + 10);
        assertTrue(nivel.nivelCompletado);
        int frames = 0;
        // The 600-frame cap makes a level that never moves on return 600 and fail its assertion
        // instead of hanging.
        while (!siguiente.isInstance(juego.pantalla()) && frames < 600) {
            juego.frames(1);
            frames++;
        }
        return frames;
    }

    @Test
    public void alFinalDeCadaNivelSigueElSiguienteYDelCuartoElPrimero() throws Exception {
        empezar();
        for (int n = 1; n <= 4; n++) {
            int frames = terminar(CARGAS.get(n % 4));
            // More than 6 s, counting the frame that reached the goal.
            assertEquals("level " + n, 360, frames);
            llegar(n % 4 + 1);
        }
    }

    @Test
    public void conWifiLosNivelesUnoYTresSiguenSoloTrasElAnuncio() throws Exception {
        List<Runnable> continuaciones = new ArrayList<>();
        // WiFi always on, and each continuation is kept instead of run, so the test decides when
        // the ad closes.
        AdmobController conWifi = new AdmobController() {
            @Override
            public boolean isWifiConnected() {
                return true;
            }

            @Override
            public void showInterstitialAd(Runnable then) {
                continuaciones.add(then);
            }
        };
        empezar(conWifi, Application.ApplicationType.HeadlessDesktop);
        for (int n = 1; n <= 4; n++) {
            continuaciones.clear();
            boolean conAnuncio = n == 1 || n == 3;
            terminar(CARGAS.get(n % 4));
            // After levels 1 and 3 the level stays on screen for all 600 frames while the ad is
            // pending; after 2 and 4 the next loading screen comes without an ad.
            assertEquals("level " + n, conAnuncio, NIVELES.get(n - 1).isInstance(juego.pantalla()));
            // The ad is asked for once, however long it takes to come back.
            assertEquals(conAnuncio ? 1 : 0, continuaciones.size());
            if (conAnuncio) {
                // Running the kept continuation acts as the ad closing and lets the next loading
                // screen appear.
                continuaciones.get(0).run();
            }
            llegar(n % 4 + 1);
        }
    }

    @Test
    public void enAndroidVolverReiniciaElNivelDesdeSuCarga() throws Exception {
        empezar(null, Application.ApplicationType.Android);
        for (int n = 1; n <= 4; n++) {
            abrir(n);
            // On Android, resume replaces the level with its own loading screen.
            juego.brainlessGame.resume();
            assertTrue(CARGAS.get(n - 1).isInstance(juego.pantalla()));
        }
    }

    @Test
    public void fueraDeAndroidVolverSigueEnElNivel() throws Exception {
        empezar();
        juego.brainlessGame.resume();
        assertSame(nivel, juego.pantalla());
    }
}
