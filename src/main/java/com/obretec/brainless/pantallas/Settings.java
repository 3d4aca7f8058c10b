/*
 * Settings screen that toggles three stored boolean preferences, music, sound effects and
 * vibration, through image buttons on a scene2d stage, and shows each current state as a text
 * label. generarTextos turns the stored values into the label strings. Each toggle writes the
 * flipped value, flushes it, rebuilds the strings, refreshes its own label and then calls
 * Global.comprobarPreferencias. The continue button only sets a flag; render checks it after
 * drawing and returns to a new main menu. Both menu textures and the font must already be loaded
 * in the GUI asset manager.
 */
package com.obretec.brainless.pantallas;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.obretec.brainless.BrainlessGame;
import com.obretec.brainless.Global;

public class Settings extends ScreenAdapter {

    private BrainlessGame brainlessGame;
    private Stage stage;
    private Preferences preferencias;       // Preferencias (variables resguardadas cuando el juego se cierra)

    private final float VIRTUAL_WIDTH = 1280;
    private final float VIRTUAL_HEIGHT = 720;

    private Texture texturaCompleta;
    private Texture texturaGameOver;
    private TextureRegion background;
    private Image backgroundImage;

    private TextureRegion musicaTR;
    private TextureRegion musicaPressTR;
    private ImageButton musicaBtn;

    private TextureRegion efectosTR;
    private TextureRegion efectosPressTR;
    private ImageButton efectosBtn;

    private TextureRegion vibracionTR;
    private TextureRegion vibracionPressTR;
    private ImageButton vibracionBtn;

    private TextureRegion continueTR;
    private TextureRegion continuePressTR;
    private ImageButton continueBtn;

    private BitmapFont bitmapFont;
    private String musicaStr, efectosStr, vibracionStr;
    private Label musicaLb, efectosLb, vibracionLb;
    /**
     * Shared by all three labels; its font is assigned in show before any Label is built from it.
     */
    private Label.LabelStyle labelStyle = new Label.LabelStyle();

    /**
     * Set only by the continue button and read once per frame in render, so the screen change
     * never happens inside the tap callback.
     */
    private boolean continuar = false;


    public Settings(BrainlessGame brainlessGame) {

        this.brainlessGame = brainlessGame;
    }

    @Override
    public void show() {

        super.show();

        // Must be set before generarTextos runs below, because that method and every toggle
        // listener read these preferences.
        preferencias = Global.getPreferencias();

        // Crear el stage con FitViewport
        stage = new Stage(new FitViewport(VIRTUAL_WIDTH, VIRTUAL_HEIGHT));

        // Decirle al libgdx que procese los input con el stage
        Gdx.input.setInputProcessor(stage);

        texturaCompleta = brainlessGame.getAssetManagerGui().get("menus/menuSettings.png");
        texturaGameOver = brainlessGame.getAssetManagerGui().get("menus/menuGameOver.png");
        texturaCompleta.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        texturaGameOver.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        // Fondo
        background = new TextureRegion(texturaGameOver, 0, 0, 1280, 720);
        backgroundImage = new Image(background);
        stage.addActor(backgroundImage);

        // The strings must exist before the labels are created, because each Label takes its text
        // when constructed.
        generarTextos();

        bitmapFont = brainlessGame.getAssetManagerGui().get("fuentes/loading.fnt");
        bitmapFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        // Label needs a font in its style, so the font is set before the three labels are created;
        // with no alignment given, each label position is its lower-left corner.
        labelStyle.font = bitmapFont;
        musicaLb = new Label(musicaStr,labelStyle);
        musicaLb.setPosition(300, 550);
        stage.addActor(musicaLb);

        efectosLb = new Label(efectosStr,labelStyle);
        efectosLb.setPosition(210, 390);
        stage.addActor(efectosLb);

        vibracionLb = new Label(vibracionStr,labelStyle);
        vibracionLb.setPosition(60, 230);
        stage.addActor(vibracionLb);

        // Music Button
        musicaTR = new TextureRegion(texturaCompleta, 380, 150, 142, 150);
        musicaPressTR = new TextureRegion(texturaCompleta, 664, 0, 142, 150);
        musicaBtn = new ImageButton(new TextureRegionDrawable(musicaTR), new TextureRegionDrawable(musicaPressTR));
        musicaBtn.addListener(new ActorGestureListener() {
            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                super.tap(event, x, y, count, button);
                // getBoolean returns false for a key that was never stored, so on fresh
                // preferences the first tap stores true and the label reads "MUSIC ON". Each
                // branch calls flush so the change is saved right away.
                if (preferencias.getBoolean("musica")) {
                    preferencias.putBoolean("musica", false);
                    preferencias.flush();
                } else {
                    preferencias.putBoolean("musica", true);
                    preferencias.flush();
                }
                // This rebuilds all three strings, but only this button's label changes, since the
                // other two preferences were not touched.
                generarTextos();
                musicaLb.setText(musicaStr);
                // Called after the write and flush, so any reading of the preferences it does sees
                // the new music value.
                Global.comprobarPreferencias();
            }
        });
        musicaBtn.setPosition(900, 520);
        stage.addActor(musicaBtn);

        // Sounds Button
        efectosTR = new TextureRegion(texturaCompleta, 522, 0, 142, 150);
        efectosPressTR = new TextureRegion(texturaCompleta, 0, 320, 142, 150);
        efectosBtn = new ImageButton(new TextureRegionDrawable(efectosTR), new TextureRegionDrawable(efectosPressTR));
        efectosBtn.addListener(new ActorGestureListener() {
            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                super.tap(event, x, y, count, button);
                // Same toggle for sound effects: a missing key counts as false and becomes true on
                // the first tap.
                if (preferencias.getBoolean("efectos")) {
                    preferencias.putBoolean("efectos", false);
                    preferencias.flush();
                } else {
                    preferencias.putBoolean("efectos", true);
                    preferencias.flush();
                }
                // Refreshes only the effects label, then hands the change to Global after it has
                // been flushed.
                generarTextos();
                efectosLb.setText(efectosStr);
                Global.comprobarPreferencias();
            }
        });
        efectosBtn.setPosition(900, 360);
        stage.addActor(efectosBtn);

        // Vibracion Button
        vibracionTR = new TextureRegion(texturaCompleta, 806, 0, 142, 150);
        vibracionPressTR = new TextureRegion(texturaCompleta, 142, 320, 142, 150);
        vibracionBtn = new ImageButton(new TextureRegionDrawable(vibracionTR), new TextureRegionDrawable(vibracionPressTR));
        vibracionBtn.addListener(new ActorGestureListener() {
            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                super.tap(event, x, y, count, button);
                // Vibration toggle: flips the stored value, flushes it, then updates the label and
                // Global, in the same order as the other two buttons.
                if (preferencias.getBoolean("vibracion")) {
                    preferencias.putBoolean("vibracion", false);
                    preferencias.flush();
                } else {
                    preferencias.putBoolean("vibracion", true);
                    preferencias.flush();
                }
                generarTextos();
                vibracionLb.setText(vibracionStr);
                Global.comprobarPreferencias();
            }
        });
        vibracionBtn.setPosition(900, 200);
        stage.addActor(vibracionBtn);

        // Continue Button
        continueTR = new TextureRegion(texturaCompleta, 0, 160, 380, 160);
        continuePressTR = new TextureRegion(texturaCompleta, 0, 0, 380, 160);
        continueBtn = new ImageButton(new TextureRegionDrawable(continueTR), new TextureRegionDrawable(continuePressTR));
        continueBtn.addListener(new ActorGestureListener() {
            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                super.tap(event, x, y, count, button);
                // Leaving the screen is deferred to render, so the stage is not disposed while it
                // is still handling this event.
                continuar = true;
            }
        });
        // Align.center places the button's centre at (640, 90), horizontally centred in the
        // 1280-unit-wide world.
        continueBtn.setPosition(VIRTUAL_WIDTH/2, 90, Align.center);
        stage.addActor(continueBtn);
    }

    // Generar los Strings de texto a mostrar en la pantalla según las preferencias del jugador
    private void generarTextos() {
        // Each stored flag maps to a fixed ON or OFF string; a key that is missing counts as false
        // and shows OFF.
        if (preferencias.getBoolean("musica")) {
            musicaStr = "MUSIC ON";
        } else {
            musicaStr = "MUSIC OFF";
        }

        if (preferencias.getBoolean("efectos")) {
            efectosStr = "SOUNDS ON";
        } else {
            efectosStr = "SOUNDS OFF";
        }

        if (preferencias.getBoolean("vibracion")) {
            vibracionStr = "VIBRATION ON";
        } else {
            vibracionStr = "VIBRATION OFF";
        }
    }

    @Override
    public void resize (int width, int height) {
        // True recentres the camera so the 1280 by 720 stage stays centred inside the letterboxed
        // window.
        stage.getViewport().update(width, height, true);
    }

    @Override
    public void render(float delta) {

        clearScreen();

        stage.act(delta);
        stage.draw();

        if (continuar) {
            // A fresh MenuPrincipal is created on each return, and its show takes over the input
            // processor from this screen's stage.
            brainlessGame.setScreen(new MenuPrincipal(brainlessGame));
            this.dispose();
        }
    }

    public void clearScreen() {
        Gdx.gl.glClearColor(Color.BLACK.r, Color.BLACK.g, Color.BLACK.b, Color.BLACK.a);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
    }


    @Override
    public void hide() {

    }

    @Override
    public void dispose() {
        // Releases only the stage; the textures and font fetched from the GUI asset manager are
        // not disposed by this screen.
        stage.dispose();    // El Stage se encarga de liberar el recurso cuando se destruya
    }

    @Override
    public void resume() {
        super.resume();
    }
}
