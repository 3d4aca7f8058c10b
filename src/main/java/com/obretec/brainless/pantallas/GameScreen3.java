/*
 * Sets up and runs the third level on top of GameScreen1, replacing its asset loading, object
 * spawning, level-end step and resume handling. show() fills the inherited fields in order: view,
 * renderers, background and map, pad and score sprites, font, audio, the player, and the textures
 * that generarObjetos() then needs to place chests, coins, stars and zombies from the map's object
 * layers. siguienteNivel() counts frame time to six seconds, then asks for LoadingScreen4 once,
 * first showing an interstitial ad when there is a Wi-Fi connection. On Android, resume() sends
 * the game back through LoadingScreen3.
 */
package com.obretec.brainless.pantallas;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.obretec.brainless.BrainlessGame;
import com.obretec.brainless.Global;
import com.obretec.brainless.objetos.Cofre;
import com.obretec.brainless.objetos.Estrella;
import com.obretec.brainless.objetos.Moneda;
import com.obretec.brainless.personajes.Personaje;
import com.obretec.brainless.personajes.Zombi5;
import com.obretec.brainless.personajes.Zombi6;
import com.obretec.brainless.util.CamaraGui;
import com.obretec.brainless.util.Colisiones;

public class GameScreen3 extends GameScreen1 {

    public GameScreen3(BrainlessGame brainlessGame) {
        super(brainlessGame);
    }

    @Override
    public void show() {
        preferencias = Global.getPreferencias();

        camera = new OrthographicCamera();
        viewport = new FitViewport(VIRTUAL_WIDTH,VIRTUAL_HEIGHT,camera);
        // With true, the camera is centred on the virtual area, so world coordinates start at the
        // bottom-left of the fitted view.
        viewport.apply(true);

        shapeRenderer = new ShapeRenderer();
        batch = new SpriteBatch();

        background = brainlessGame.getAssetManager().get("niveles/background2.png");
        background.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
        // Only the top-left 1280x720 pixels of the background image are used.
        backgroundRegion = new TextureRegion(background,0,0,1280,720);

        tiledMap = brainlessGame.getAssetManager().get("niveles/nivel3.tmx");
        orthogonalTiledMapRenderer = new OrthogonalTiledMapRenderer(tiledMap,batch);
        // The tile map shares the sprite batch and uses this camera's projection for drawing.
        orthogonalTiledMapRenderer.setView((OrthographicCamera)camera);

        padComplete = brainlessGame.getAssetManagerGui().get("gui/pad.png");
        padComplete.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);

        // Pressed and released states of each pad button are separate 192x192 cells of the pad.png
        // sheet.
        padLeft = new TextureRegion(padComplete,2,2,192,192);
        padLeftPress = new TextureRegion(padComplete,196,2,192,192);
        padRight = new TextureRegion(padComplete,2,778,192,192);
        padRightPress = new TextureRegion(padComplete,2,196,192,192);
        padUp = new TextureRegion(padComplete,196,778,192,192);
        padUpPress = new TextureRegion(padComplete,196,390,192,192);
        padHacha = new TextureRegion(padComplete,2,390,192,192);
        padHachaPress = new TextureRegion(padComplete,196,584,192,192);


        padLeftSpr = new Sprite(padLeft);
        padLeftSpr.setPosition(0,45);

        padRightSpr = new Sprite(padRight);
        // The 192-wide left button plus a 30 pixel gap puts the right button at x = 222.
        padRightSpr.setPosition(padLeftSpr.getWidth() + 30,5);

        padUpSpr = new Sprite(padUp);
        padUpSpr.setPosition(VIRTUAL_WIDTH-padUpSpr.getWidth(),45);

        padHachaSpr = new Sprite(padHacha);
        // VIRTUAL_WIDTH - (2 * 192 + 30) = VIRTUAL_WIDTH - 414, so the axe button ends 30 pixels
        // before the jump button, which starts at VIRTUAL_WIDTH - 192.
        padHachaSpr.setPosition(VIRTUAL_WIDTH-(2*padUpSpr.getWidth() + 30),5);

        score = brainlessGame.getAssetManagerGui().get("gui/score.png");
        score.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);

        scorePuntuacion = new TextureRegion(score,128,0,128,128);
        scoreVidas = new TextureRegion(score,0,0,128,128);

        puntuacionSpr = new Sprite(scorePuntuacion);
        // 20 pixels below the top edge: y = VIRTUAL_HEIGHT - 148 for the 128-pixel icon.
        puntuacionSpr.setPosition(20,VIRTUAL_HEIGHT-(puntuacionSpr.getHeight() +20));

        vidasSpr = new Sprite(scoreVidas);
        // The height is used as the x offset, which is correct only because the 128x128 region is
        // square; this puts the icon 20 pixels from the right edge.
        vidasSpr.setPosition(VIRTUAL_WIDTH-(vidasSpr.getHeight()+20),VIRTUAL_HEIGHT-(puntuacionSpr.getHeight() +20));

        bitmapFont = brainlessGame.getAssetManagerGui().get("fuentes/loading.fnt");
        bitmapFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);

        glyphLayout = new GlyphLayout();

        organo = brainlessGame.getAssetManager().get("efectosAudio/organo.ogg",Sound.class);
        campanillas = brainlessGame.getAssetManager().get("efectosAudio/campanillas.ogg",Sound.class);
        hachazo = brainlessGame.getAssetManager().get("efectosAudio/hachazo.ogg",Sound.class);
        ouch = brainlessGame.getAssetManager().get("efectosAudio/ouch.ogg",Sound.class);
        ouchZombi = brainlessGame.getAssetManager().get("efectosAudio/ouchZombi.ogg",Sound.class);
        publico = brainlessGame.getAssetManager().get("efectosAudio/publico.ogg",Sound.class);
        musica = brainlessGame.getAssetManager().get("canciones/BrainlessDead.ogg",Music.class);
        // Looping and volume are set only when music is enabled, after playback has started.
        if(Global.musicaOn){
            musica.play();
            musica.setLooping(true);
            musica.setVolume(1f);
        }

        personajeTexture = brainlessGame.getAssetManager().get("personajes/personaje.png");
        personaje = new Personaje(personajeTexture,this);
        // Each time the screen is shown, the player starts at (128,127) and is not falling, with
        // its timer at zero.
        personaje.setPosition(128,127);
        personaje.estaCayendo = false;
        personaje.tiempo = 0;

        // The cofreRojoTexture field holds the blue chest image for this level.
        cofreRojoTexture = brainlessGame.getAssetManager().get("objetos/cofreAzul.png");

        objetosTexture = brainlessGame.getAssetManager().get("objetos/collectables.png");

        zombi1Texture = brainlessGame.getAssetManager().get("personajes/zombi5.png");
        zombi2Texture = brainlessGame.getAssetManager().get("personajes/zombi6.png");

        // Has to run after tiledMap and the textures above are assigned, since it builds objects
        // from them.
        generarObjetos();

        // Created once everything they read from this screen exists.
        colisiones = new Colisiones(this);
        camaraGui = new CamaraGui(this);
    }

    @Override
    protected void generarObjetos() {
        // Looked up by layer name, so a missing "Cofres" layer is null and the loop throws
        // NullPointerException.
        MapLayer capa = tiledMap.getLayers().get("Cofres");

        for(MapObject objetoMapa : capa.getObjects()){
            // The map object's x and y properties, read as Float, become the object's position.
            cofres.add(new Cofre(cofreRojoTexture,objetoMapa.getProperties().get("x", Float.class),
                    objetoMapa.getProperties().get("y",Float.class)));
        }

        capa = tiledMap.getLayers().get("Coins");
        for(MapObject objetoMapa : capa.getObjects()){
            monedas.add(new Moneda(objetosTexture,objetoMapa.getProperties().get("x", Float.class),
                    objetoMapa.getProperties().get("y",Float.class)));
        }

        capa = tiledMap.getLayers().get("Stars");
        for(MapObject objetoMapa : capa.getObjects()){
            estrellas.add(new Estrella(objetosTexture,objetoMapa.getProperties().get("x", Float.class),
                    objetoMapa.getProperties().get("y",Float.class)));
        }

        capa = tiledMap.getLayers().get("Zombis");
        for(MapObject objetoMapa : capa.getObjects()){
            // Objects named "Zombi1" become Zombi5 and "Zombi2" become Zombi6; other names are
            // ignored, and an unnamed object throws NullPointerException.
            if(objetoMapa.getName().equals("Zombi1")){
                // Converting with toString() first accepts an Integer or a numeric string, but a
                // non-integer such as "2.0" throws NumberFormatException.
                int desplazamiento = Integer.parseInt(objetoMapa.getProperties().get("desplazamiento").toString());
                zombis1.add(new Zombi5(zombi1Texture,objetoMapa.getProperties().get("x", Float.class),
                        objetoMapa.getProperties().get("y",Float.class),desplazamiento,this));
            }
            if(objetoMapa.getName().equals("Zombi2")){
                int desplazamiento = Integer.parseInt(objetoMapa.getProperties().get("desplazamiento").toString());
                // Both zombie kinds share the zombis1 list.
                zombis1.add(new Zombi6(zombi2Texture,objetoMapa.getProperties().get("x", Float.class),
                        objetoMapa.getProperties().get("y",Float.class),desplazamiento,this));
            }

        }

    }


    @Override
    public void siguienteNivel(float delta) {

        // The timer grows by each frame's delta; at 60 frames per second that is about 360 calls.
        timerFinalNivel += delta;  //Contamos 6 segundos para sonar el 'publico' antes de pasar de nivel.
        // The music is stopped again on every call, and stopping music that is already stopped is
        // harmless.
        musica.stop();
        // The crowd sound plays once, guarded by haSonadoPublico.
        if(!haSonadoPublico){
            publico.play();
            haSonadoPublico = true;
        }

        // haPedidoSiguienteNivel makes the change of level happen only once, even though this
        // method keeps being called after the 6 seconds have passed.
        if(timerFinalNivel > 6 && !haPedidoSiguienteNivel){
            haPedidoSiguienteNivel = true;
            // The ad is attempted only with a Wi-Fi connection; without one, the game moves on
            // straight away.
            if(brainlessGame.getAdmobController().isWifiConnected()){
                // The change to LoadingScreen4 and the dispose are handed to mostrarIntersticial
                // as a Runnable, so when they happen depends on that method.
                brainlessGame.mostrarIntersticial(new Runnable() {
                    @Override
                    public void run() {
                        brainlessGame.setScreen(new LoadingScreen4(brainlessGame));  //Siguiente nivel
                        dispose();
                    }
                });
            }else{
                // This path changes screen without calling dispose().
                brainlessGame.setScreen(new LoadingScreen4(brainlessGame));
            }

        }

    }

    @Override
    public void resume() {
        // Only Android restarts the level on resume; elsewhere play continues.
        if(Gdx.app.getType() == Application.ApplicationType.Android){
            brainlessGame.setScreen(new LoadingScreen3(brainlessGame)); //Vuelve a empezar el nivel3 pero viniendo desde el Loadingscreen3
            // This screen is disposed after LoadingScreen3 becomes the current screen and reloads
            // level 3.
            dispose();
        }
    }
}
