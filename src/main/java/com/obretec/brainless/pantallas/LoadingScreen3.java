/*
 * Loading screen for the third level. It sets up its own camera, FitViewport, shape renderer,
 * sprite batch and font layout, then queues this level's map, background, chest and zombie
 * textures, sound effects and song on the main asset manager. render updates the progress, clears
 * the screen and draws, in that order. When the inherited cargado flag becomes true, it moves to
 * GameScreen3 and releases itself. The loading font is taken ready-made from the GUI asset
 * manager.
 */
package com.obretec.brainless.pantallas;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.obretec.brainless.BrainlessGame;

public class LoadingScreen3 extends LoadingScreen1 {

    public LoadingScreen3(BrainlessGame brainlessGame) {
        super(brainlessGame);
    }

    @Override
    public void show() {
        super.show();

        // Crear la cámara, el viewport y los elementos de dibujo de la pantalla de carga
        camera = new OrthographicCamera();
        // With a 1280 by 720 world, centring the camera at (640, 360) makes the visible area start
        // at (0, 0).
        camera.position.set(640, 360, 0);
        camera.update();

        viewport = new FitViewport(VIRTUAL_WIDTH, VIRTUAL_HEIGHT, camera);

        shapeRenderer = new ShapeRenderer();
        batch = new SpriteBatch();

        // get does not load; it throws unless the GUI asset manager already holds this font. The
        // linear filter keeps the text smooth when the viewport scales it.
        bitmapFont = brainlessGame.getAssetManagerGui().get("fuentes/loading.fnt");
        bitmapFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        glyphLayout = new GlyphLayout();

        // Cargar los assets
        brainlessGame.getAssetManager().load("niveles/nivel3.tmx", TiledMap.class);
        brainlessGame.getAssetManager().load("niveles/background2.png", Texture.class);
        brainlessGame.getAssetManager().load("personajes/personaje.png", Texture.class);
        brainlessGame.getAssetManager().load("objetos/cofreAzul.png", Texture.class);
        brainlessGame.getAssetManager().load("objetos/collectables.png", Texture.class);
        brainlessGame.getAssetManager().load("personajes/zombi5.png", Texture.class);
        brainlessGame.getAssetManager().load("personajes/zombi6.png", Texture.class);
        brainlessGame.getAssetManager().load("efectosAudio/organo.ogg", Sound.class);
        brainlessGame.getAssetManager().load("efectosAudio/campanillas.ogg", Sound.class);
        brainlessGame.getAssetManager().load("efectosAudio/hachazo.ogg", Sound.class);
        brainlessGame.getAssetManager().load("efectosAudio/ouch.ogg", Sound.class);
        brainlessGame.getAssetManager().load("efectosAudio/ouchZombi.ogg", Sound.class);
        brainlessGame.getAssetManager().load("efectosAudio/publico.ogg", Sound.class);
        brainlessGame.getAssetManager().load("canciones/BrainlessDead.ogg", Music.class);
    }

    @Override
    public void render(float delta) {

        update();   // Actualizar el progreso de la carga

        clearScreen();

        draw();     // Dibujar el progreso

        // Si ha cargado todo los assets llama al GameScreen
        if (cargado) {
            // Switch first and dispose afterwards; the method returns right after, so the disposed
            // helpers are not used again this frame.
            brainlessGame.setScreen(new GameScreen3(brainlessGame));
            this.dispose();
        }


    }

}
