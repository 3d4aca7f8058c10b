/*
 * Shows one logo on a black 1280x720 virtual screen while it queues menu, HUD and sound assets on
 * the game's shared GUI asset manager, then opens the main menu. show builds the camera, viewport
 * and batch and queues the loads. Each render clears the screen, advances loading and the timer in
 * update, and draws the logo. The switch needs the load queue finished and more than three seconds
 * passed, so even a fast load keeps the logo up for three seconds.
 */
package com.obretec.brainless.pantallas;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.obretec.brainless.BrainlessGame;

public class SplashScreen extends ScreenAdapter {

    private SpriteBatch batch;
    private Camera camera;
    private Viewport viewport;
    private final float VIRTUAL_WIDTH = 1280;
    private final float VIRTUAL_HEIGHT = 720;
    private float timer = 0f;
    private final BrainlessGame brainlessGame;
    private Texture texturaCompleta;


    public SplashScreen(BrainlessGame brainlessGame) {
        this.brainlessGame = brainlessGame;
    }

    @Override
    public void resize(int width, int height) {
        // The viewport exists here because libGDX's Game.setScreen calls show before resize.
        viewport.update(width, height);
    }

    @Override
    public void show() {
        super.show();
        camera = new OrthographicCamera();
        camera.position.set(VIRTUAL_WIDTH / 2f, VIRTUAL_HEIGHT / 2f, 0);
        camera.update();
        viewport = new FitViewport(VIRTUAL_WIDTH,VIRTUAL_HEIGHT,camera);
        batch = new SpriteBatch();
        // The logo must already be loaded in this manager, because get does not load it.
        texturaCompleta = brainlessGame.getAssetManagerGui().get("menus/obretec.png");
        texturaCompleta.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        // load only queues; the loading is done a step at a time by AssetManager.update in update.
        brainlessGame.getAssetManagerGui().load("fuentes/loading.fnt", BitmapFont.class);
        brainlessGame.getAssetManagerGui().load("gui/pad.png",Texture.class);
        brainlessGame.getAssetManagerGui().load("gui/score.png",Texture.class);
        brainlessGame.getAssetManagerGui().load("menus/Menus.png",Texture.class);
        brainlessGame.getAssetManagerGui().load("menus/menuSettings.png",Texture.class);
        brainlessGame.getAssetManagerGui().load("menus/enterName.png",Texture.class);
        brainlessGame.getAssetManagerGui().load("menus/menuGameOver.png",Texture.class);
        brainlessGame.getAssetManagerGui().load("menus/highScores.png",Texture.class);

        brainlessGame.getAssetManagerGui().load("canciones/GameOver.ogg",Music.class);

    }

    @Override
    public void render(float delta) {
        clearScreen();
        update(delta);
        draw();
        // The batch is freed after the last draw, once update has opened the menu.
        if (brainlessGame.getScreen() != this) dispose();
    }
    public void clearScreen(){
        Gdx.gl.glClearColor(Color.BLACK.r, Color.BLACK.g,
                Color.BLACK.b, Color.BLACK.a);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
    }

    private void update(float delta){
        timer = timer+delta;
        // AssetManager.update returns true only once every queued asset is loaded; at 60 fps the
        // timer passes 3 after about 180 frames.
        if(brainlessGame.getAssetManagerGui().update() && timer> 3) {
            brainlessGame.setScreen(new MenuPrincipal(brainlessGame));
        }
    }
    private void draw(){
        // With the camera centred at 640,360, virtual space 0..1280 by 0..720 fills the view.
        batch.setProjectionMatrix(camera.projection);
        batch.setTransformMatrix(camera.view);
        batch.begin();
        batch.draw(texturaCompleta,128, 104);
        batch.end();
    }
    @Override
    public void hide() {


    }

    @Override
    public void dispose() {
        // The batch is the only thing this screen frees; the logo and queued assets stay in the
        // shared manager.
        batch.dispose();
    }

    @Override
    public void resume() {
        super.resume();

    }
}
