/*
 * Queues every asset level one needs into the game's main asset manager, then loads them a step
 * per frame while drawing a green progress bar and a LOADING title. When the manager reports the
 * queue finished, it switches to GameScreen1, which reads those assets, and frees its own batch
 * and shape renderer. The font must already be loaded in the GUI asset manager before show runs.
 * The protected members and steps allow subclasses to reuse the same loop.
 */
package com.obretec.brainless.pantallas;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.obretec.brainless.BrainlessGame;

public class LoadingScreen1 extends ScreenAdapter
{
    /**
     * Full bar size in world units. The drawn width is this value scaled by progress.
     */
    protected static final float PROGRESS_BAR_WIDTH = 500f;
    protected static final float PROGRESS_BAR_HEIGHT = 50f;
    
    protected final float VIRTUAL_WIDTH = 1280f;
    protected final float VIRTUAL_HEIGHT = 720f;
 
    protected SpriteBatch batch;
    protected ShapeRenderer shapeRenderer;
    protected Camera camera;
    protected Viewport viewport;
    protected BitmapFont bitmapFont;
    protected GlyphLayout glyphLayout;

    /**
     * Loaded fraction from 0 to 1, copied from the asset manager while loading is still in
     * progress.
     */
    protected float progress = 0f;
    
    protected final BrainlessGame brainlessGame;
    /**
     * Becomes true on the first frame the asset manager finishes. render then changes screen.
     */
    protected boolean cargado = false;

    public LoadingScreen1(BrainlessGame brainlessGame) 
    {
        this.brainlessGame = brainlessGame;
    }

    @Override
    public void resize (int width, int height) 
    {
        viewport.update (width, height);
    }

    @Override
    public void show() 
    {
    	
        super.show();
        camera = new OrthographicCamera ();
        // The camera is centred by hand at half the 1280x720 world, putting (0,0) at the
        // bottom-left. resize calls update without centring, so this position stays.
        camera.position.set(640, 360, 0);
        camera.update();

        viewport = new FitViewport (VIRTUAL_WIDTH, VIRTUAL_HEIGHT, camera);
        shapeRenderer = new ShapeRenderer ();
        batch = new SpriteBatch ();

        bitmapFont = brainlessGame.getAssetManagerGui().get("fuentes/loading.fnt");
        bitmapFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        glyphLayout = new GlyphLayout ();


        // load only queues an asset. The actual loading happens across frames in update().
        brainlessGame.getAssetManager().load("niveles/nivel1.tmx", TiledMap.class);
        brainlessGame.getAssetManager().load("niveles/background2.png", Texture.class);
        brainlessGame.getAssetManager().load("personajes/personaje.png", Texture.class);
        brainlessGame.getAssetManager().load("objetos/cofreRojo.png", Texture.class);
        brainlessGame.getAssetManager().load("objetos/collectables.png", Texture.class);
        brainlessGame.getAssetManager().load("personajes/zombi1.png", Texture.class);
        brainlessGame.getAssetManager().load("personajes/zombi2.png", Texture.class);

        brainlessGame.getAssetManager().load("efectosAudio/organo.ogg", Sound.class);
        brainlessGame.getAssetManager().load("efectosAudio/campanillas.ogg", Sound.class);
        brainlessGame.getAssetManager().load("efectosAudio/hachazo.ogg", Sound.class);
        brainlessGame.getAssetManager().load("efectosAudio/ouch.ogg", Sound.class);
        brainlessGame.getAssetManager().load("efectosAudio/ouchZombi.ogg", Sound.class);
        brainlessGame.getAssetManager().load("efectosAudio/publico.ogg", Sound.class);
        
        brainlessGame.getAssetManager().load("canciones/BrainlessDead.ogg", Music.class);
    }

    @Override
    public void render (float delta) 
    {
        // The screen switch comes after drawing, so the last frame still shows the bar.
        update ();
        clearScreen ();
        draw ();
        if (cargado)
        {
            brainlessGame.setScreen(new GameScreen1(brainlessGame));
            dispose();
        }
    }

    protected void update() 
    {
        // AssetManager.update loads one step and returns true once the queue is empty. progress is
        // refreshed only while loading continues, so on the finishing frame it keeps its previous
        // value.
        if (brainlessGame.getAssetManager().update())
            cargado = true;
        else
            progress = brainlessGame.getAssetManager().getProgress ();
    }


    protected void clearScreen() 
    {
        Gdx.gl.glClearColor (Color.BLACK.r, Color.BLACK.g, Color.BLACK.b, Color.BLACK.a);
        Gdx.gl.glClear (GL20.GL_COLOR_BUFFER_BIT);
    }


    protected void draw() 
    {
        // Projection and view are set separately from the camera, whose matrices were last updated
        // in show.
        shapeRenderer.setProjectionMatrix (camera.projection);
        shapeRenderer.setTransformMatrix (camera.view);

        shapeRenderer.begin (ShapeRenderer.ShapeType.Filled);

        shapeRenderer.setColor (Color.GREEN);
        // The bar's left edge is fixed at 640 - 250 = 390 and its bottom at 360 - 25 = 335. It
        // grows rightwards, for example to 200 px when progress is 0.4.
        shapeRenderer.rect ((VIRTUAL_WIDTH / 2) - (PROGRESS_BAR_WIDTH /2), (VIRTUAL_HEIGHT / 2) - PROGRESS_BAR_HEIGHT / 2,
                progress * PROGRESS_BAR_WIDTH, PROGRESS_BAR_HEIGHT);

        shapeRenderer.end ();

        batch.setProjectionMatrix (camera.projection);
        batch.setTransformMatrix (camera.view);

        batch.begin ();
        dibujarTexto ();
        batch.end ();
    }


    protected void dibujarTexto() 
    {
        String cargando = "LOADING";
        glyphLayout.setText (bitmapFont, cargando);
        // The text is centred horizontally and placed at seven eighths of the height: 630 minus
        // half the glyph height.
        bitmapFont.draw (batch, cargando,
                (viewport.getWorldWidth () - glyphLayout.width) / 2,
                ((7 * viewport.getWorldHeight ()) / 8) - glyphLayout.height / 2);
    }
    
    @Override
    public void hide() 
    {
    	
    }

    @Override
    public void dispose() 
    {
        // The font is not disposed because it belongs to the GUI asset manager.
        shapeRenderer.dispose ();
        batch.dispose ();
    }

    @Override
    public void resume() 
    {
        super.resume ();
    }
}
