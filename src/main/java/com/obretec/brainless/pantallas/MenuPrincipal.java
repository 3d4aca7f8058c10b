/*
 * Main menu built as a scene2d stage over a FitViewport. The background and three image buttons
 * are cut from one texture fetched from the GUI asset manager. A button tap only stops the menu
 * music and records a choice in continuar. render reads that choice after drawing the stage and
 * carries out the screen change, outside the input callback. Play also resets the global lives and
 * score before opening the first loading screen. Settings opens the settings screen, and Exit asks
 * the application to quit.
 */
package com.obretec.brainless.pantallas;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.obretec.brainless.BrainlessGame;
import com.obretec.brainless.Global;

public class MenuPrincipal extends ScreenAdapter {

    private BrainlessGame brainlessGame;
    private Stage stage;
    public Music musica;
    private Preferences preferencias = Global.getPreferencias();        // Obtener las preferencias de juego

    private final float VIRTUAL_WIDTH = 1280;
    private final float VIRTUAL_HEIGHT = 720;

    private Texture texturaCompleta;
    private TextureRegion background;
    private Image backgroundImg;

    private TextureRegion playTR;
    private TextureRegion playPressTR;
    private ImageButton playBtn;

    private TextureRegion settingsTR;
    private TextureRegion settingsPressTR;
    private ImageButton settingsBtn;

    private TextureRegion exitTR;
    private TextureRegion exitPressTR;
    private ImageButton exitBtn;

    private enum Continuar {PLAY, SETTINGS, EXIT, NINGUNO}

    /**
     * Starts at NINGUNO, so render changes nothing until a button is tapped; each tap overwrites
     * it with that button's choice.
     */
    Continuar continuar = Continuar.NINGUNO;


    public MenuPrincipal(BrainlessGame brainlessGame) {

        this.brainlessGame = brainlessGame;
    }

    @Override
    public void show() {

        super.show();

        // Crear el stage con FitViewport
        stage = new Stage(new FitViewport(VIRTUAL_WIDTH, VIRTUAL_HEIGHT));

        // Decirle al libgdx que procese los input con el stage
        Gdx.input.setInputProcessor(stage);


        // Carga música de fondo
        musica = brainlessGame.getAssetManagerGui().get("canciones/GameOver.ogg", Music.class);
        // Music plays only when Global.musicaOn is set; every button still calls stop on it,
        // whether it was playing or not.
        if (Global.musicaOn) {
            musica.play();
            musica.setLooping(true);
        }

        texturaCompleta = brainlessGame.getAssetManagerGui().get("menus/Menus.png");
        texturaCompleta.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        // Fondo
        background = new TextureRegion(texturaCompleta, 0, 0, 1280, 720);
        backgroundImg = new Image(background);
        stage.addActor(backgroundImg);

        // Play Button
        playTR = new TextureRegion(texturaCompleta, 1660, 0, 380, 160);
        playPressTR = new TextureRegion(texturaCompleta, 0, 720, 380, 160);
        // The first drawable is the button's normal image and the second is shown while it is held
        // down.
        playBtn = new ImageButton(new TextureRegionDrawable(playTR), new TextureRegionDrawable(playPressTR));
        playBtn.addListener(new ActorGestureListener() {
            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                super.tap(event, x, y, count, button);
                // Lives go back to 3 and the score to 0, so each game started from the menu begins
                // fresh, whatever the last game left in Global.
                Global.vidas = 3;
                Global.puntuacion = 0;
                musica.stop();
                continuar = Continuar.PLAY;
            }
        });
        // With Align.center, (640, 450) is the button's centre, not its corner. With the Settings
        // and Exit buttons at 270 and 90, the centres are 180 apart, leaving 20 units between the
        // 160-unit-tall buttons.
        playBtn.setPosition(VIRTUAL_WIDTH/2, 450, Align.center);
        stage.addActor(playBtn);

        // Settings Button
        settingsTR = new TextureRegion(texturaCompleta, 380, 720, 380, 160);
        settingsPressTR = new TextureRegion(texturaCompleta, 1280, 0, 380, 160);
        settingsBtn = new ImageButton(new TextureRegionDrawable(settingsTR), new TextureRegionDrawable(settingsPressTR));
        settingsBtn.addListener(new ActorGestureListener() {
            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                super.tap(event, x, y, count, button);
                musica.stop();
                continuar = Continuar.SETTINGS;
            }
        });
        settingsBtn.setPosition(VIRTUAL_WIDTH/2, 270, Align.center);
        stage.addActor(settingsBtn);

        // Exit Button
        exitTR = new TextureRegion(texturaCompleta, 1280, 320, 380, 160);
        exitPressTR = new TextureRegion(texturaCompleta, 1280, 160, 380, 160);
        exitBtn = new ImageButton(new TextureRegionDrawable(exitTR), new TextureRegionDrawable(exitPressTR));
        exitBtn.addListener(new ActorGestureListener() {
            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                super.tap(event, x, y, count, button);
                musica.stop();
                continuar = Continuar.EXIT;
            }
        });
        exitBtn.setPosition(VIRTUAL_WIDTH/2, 90, Align.center);
        stage.addActor(exitBtn);
    }

    @Override
    public void resize (int width, int height) {
        // Passing true recentres the camera, so the 1280 by 720 world stays in the middle of the
        // letterboxed window after a resize.
        stage.getViewport().update(width, height, true);
    }

    @Override
    public void render(float delta) {

        clearScreen();

        stage.act(delta);
        stage.draw();

        // The change happens here, after the frame is drawn, and dispose follows setScreen. On
        // EXIT, continuar stays set, so Gdx.app.exit is called on each frame until the application
        // stops.
        switch (continuar) {
            case PLAY:
                brainlessGame.setScreen(new LoadingScreen1(brainlessGame));
                this.dispose();
                break;
            case SETTINGS:
                brainlessGame.setScreen(new Settings(brainlessGame));
                this.dispose();
                break;
            case EXIT:
                Gdx.app.exit();
                break;
            case NINGUNO:
                break;
        }
    }

    /**
     * Clears to opaque black, which is also the colour of the letterbox bars that FitViewport
     * leaves outside the stage.
     */
    public void clearScreen() {
        Gdx.gl.glClearColor(Color.BLACK.r, Color.BLACK.g, Color.BLACK.b, Color.BLACK.a);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
    }


    @Override
    public void hide() {

    }

    @Override
    public void dispose() {
        // Only the stage is released here; the atlas texture and the music come from the GUI asset
        // manager, and this screen does not dispose them.
        stage.dispose();    // El Stage se encarga de liberar el recurso cuando se destruya
    }

    @Override
    public void resume() {
        super.resume();
    }
}
