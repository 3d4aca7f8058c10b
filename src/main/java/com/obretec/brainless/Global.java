/*
 * Static game state shared by all screens: virtual resolution, lives, score and the sound and
 * vibration flags. getPreferencias opens the "brainless" preferences, writes defaults for any
 * missing keys and copies the three flags into the static booleans. crearPreferencias and
 * comprobarPreferencias read the static preferencias field, so it must be set by getPreferencias
 * before either is called.
 */
package com.obretec.brainless;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class Global {

    public static final float VIRTUAL_WIDTH = 1280;
    public static final float VIRTUAL_HEIGHT = 720;
    public static final float CELL_SIZE = 128.0f;
    /**
     * Lives and score are reset to 3 and 0 in BrainlessGame.create.
     */
    public static int vidas;
    public static int puntuacion;
    public static boolean musicaOn = true;
    public static boolean efectosOn = true;
    public static boolean vibracionOn = true;
    public static final float velocidadAnimacion = 0.1f;
    public static Preferences preferencias;

    /**
     * getPreferencias already fills defaults and reads the flags; the next two calls run the same
     * steps on the same object again.
     */
    public Global(){
        preferencias = getPreferencias();
        crearPreferencias();
        comprobarPreferencias();
    }

    public static Preferences getPreferencias(){
        preferencias = Gdx.app.getPreferences("brainless");
        crearPreferencias();
        comprobarPreferencias();
        return preferencias;
    }

    /**
     * Only absent keys get defaults, so values the player saved are kept; flush writes any
     * additions to storage.
     */
    public static void crearPreferencias(){
        if(!preferencias.contains("musica"))
            preferencias.putBoolean("musica",true);
        if(!preferencias.contains("efectos"))
            preferencias.putBoolean("efectos",true);
        if(!preferencias.contains("vibracion"))
            preferencias.putBoolean("vibracion",true);
        if(!preferencias.contains("nombre1"))
            preferencias.putString("nombre1", "NONE");
        if(!preferencias.contains("nombre2"))
            preferencias.putString("nombre2", "NONE");
        if(!preferencias.contains("nombre3"))
            preferencias.putString("nombre3", "NONE");
        if(!preferencias.contains("score1"))
            preferencias.putInteger("score1", 0);
        if(!preferencias.contains("score2"))
            preferencias.putInteger("score2", 0);
        if(!preferencias.contains("score3"))
            preferencias.putInteger("score3", 0);
        preferencias.flush();
    }

    /**
     * Each key read here was ensured by crearPreferencias, so the flags reflect stored or default
     * values.
     */
    public static void comprobarPreferencias(){
        musicaOn = preferencias.getBoolean("musica");
        efectosOn = preferencias.getBoolean("efectos");
        vibracionOn = preferencias.getBoolean("vibracion");
    }
}
