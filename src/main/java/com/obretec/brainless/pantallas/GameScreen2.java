/*
 * Sets up and runs the second level by reusing the GameScreen1 screen and replacing its asset
 * loading, object spawning, end-of-level step and resume handling. show() fills the inherited
 * fields in a fixed order: camera and viewport, renderers, background and tile map, pad and score
 * sprites, font, sounds and music, the player, and the textures that generarObjetos() then needs
 * to build chests, coins, stars and zombies from the map's object layers. siguienteNivel() is fed
 * frame deltas until six seconds have passed and then moves to LoadingScreen3. On Android,
 * resume() restarts the level through LoadingScreen2.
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
import com.obretec.brainless.personajes.Zombi3;
import com.obretec.brainless.personajes.Zombi4;
import com.obretec.brainless.util.CamaraGui;
import com.obretec.brainless.util.Colisiones;

public class GameScreen2 extends GameScreen1 {

    public GameScreen2(BrainlessGame brainlessGame) {
        super(brainlessGame);
    }

    @Override
    public void show() {
        preferencias = Global.getPreferencias();

        camera = new OrthographicCamera();
        viewport = new FitViewport(VIRTUAL_WIDTH,VIRTUAL_HEIGHT,camera);
        // Passing true centres the camera on the virtual area, so world point (0,0) sits at the
        // bottom-left corner of the fitted view.
        viewport.apply(true);

        shapeRenderer = new ShapeRenderer();
        batch = new SpriteBatch();

        background = brainlessGame.getAssetManager().get("niveles/background1.png");
        background.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
        // Uses a 1280x720 pixel region taken from the top-left corner of the background image.
        backgroundRegion = new TextureRegion(background,0,0,1280,720);

        tiledMap = brainlessGame.getAssetManager().get("niveles/nivel2.tmx");
        orthogonalTiledMapRenderer = new OrthogonalTiledMapRenderer(tiledMap,batch);
        // The map renderer draws through the same batch and takes its projection from this camera.
        orthogonalTiledMapRenderer.setView((OrthographicCamera)camera);

        padComplete = brainlessGame.getAssetManagerGui().get("gui/pad.png");
        padComplete.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);

        // Each button is a 192x192 cell of the pad.png sheet, with one region for the normal state
        // and one for the pressed state.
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
        // The region is 192 wide, so the right button starts at x = 192 + 30 = 222, leaving a 30
        // pixel gap after the left button.
        padRightSpr.setPosition(padLeftSpr.getWidth() + 30,5);

        padUpSpr = new Sprite(padUp);
        padUpSpr.setPosition(VIRTUAL_WIDTH-padUpSpr.getWidth(),45);

        padHachaSpr = new Sprite(padHacha);
        // With the jump button at VIRTUAL_WIDTH - 192, the axe button starts at VIRTUAL_WIDTH -
        // 414 and ends at VIRTUAL_WIDTH - 222, again 30 pixels apart.
        padHachaSpr.setPosition(VIRTUAL_WIDTH-(2*padUpSpr.getWidth() + 30),5);

        score = brainlessGame.getAssetManagerGui().get("gui/score.png");
        score.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);

        scorePuntuacion = new TextureRegion(score,128,0,128,128);
        scoreVidas = new TextureRegion(score,0,0,128,128);

        puntuacionSpr = new Sprite(scorePuntuacion);
        // Gives a 20 pixel margin from the top: y = VIRTUAL_HEIGHT - (128 + 20) = VIRTUAL_HEIGHT -
        // 148.
        puntuacionSpr.setPosition(20,VIRTUAL_HEIGHT-(puntuacionSpr.getHeight() +20));

        vidasSpr = new Sprite(scoreVidas);
        // The x offset uses the sprite's height, which matches its width only because the region
        // is a 128x128 square; the lives icon ends 20 pixels from the right edge.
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
        musica = brainlessGame.getAssetManager().get("canciones/Tema2.ogg",Music.class);
        // The music is started only when the global setting allows it; otherwise it is loaded but
        // stays silent.
        if(Global.musicaOn){
            musica.play();
            musica.setLooping(true);
            musica.setVolume(1f);
        }

        personajeTexture = brainlessGame.getAssetManager().get("personajes/personaje.png");
        personaje = new Personaje(personajeTexture,this);
        // The player's position and its falling and timer state are reset each time the screen is
        // shown.
        personaje.setPosition(128,127);
        personaje.estaCayendo = false;
        personaje.tiempo = 0;

        cofreRojoTexture = brainlessGame.getAssetManager().get("objetos/cofreVerde.png");

        objetosTexture = brainlessGame.getAssetManager().get("objetos/collectables.png");

        zombi1Texture = brainlessGame.getAssetManager().get("personajes/zombi3.png");
        zombi2Texture = brainlessGame.getAssetManager().get("personajes/zombi4.png");

        // Must come after tiledMap and the chest, collectable and zombie textures are assigned,
        // because it reads all of them.
        generarObjetos();

        // Built last, once the player, map and object lists are filled in, since both receive this
        // screen.
        colisiones = new Colisiones(this);
        camaraGui = new CamaraGui(this);
    }

    @Override
    protected void generarObjetos() {
        // Layers are looked up by name, so a map without a layer called "Cofres" gives null here
        // and the loop throws NullPointerException.
        MapLayer capa = tiledMap.getLayers().get("Cofres");

        for(MapObject objetoMapa : capa.getObjects()){
            // Each object's x and y come from the map object's properties as Float and become the
            // spawn point.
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
            // Only objects named "Zombi1" or "Zombi2" spawn zombies; any other name is skipped,
            // and an object with no name throws NullPointerException.
            if(objetoMapa.getName().equals("Zombi1")){
                // The value goes through toString() before parsing, so it can be stored as an
                // Integer or as text, but a value such as "3.5" throws NumberFormatException.
                int desplazamiento = Integer.parseInt(objetoMapa.getProperties().get("desplazamiento").toString());
                zombis1.add(new Zombi3(zombi1Texture,objetoMapa.getProperties().get("x", Float.class),
                                                    objetoMapa.getProperties().get("y",Float.class),desplazamiento,this));
            }
            if(objetoMapa.getName().equals("Zombi2")){
                int desplazamiento = Integer.parseInt(objetoMapa.getProperties().get("desplazamiento").toString());
                // Both zombie kinds are added to the same zombis1 list.
                zombis1.add(new Zombi4(zombi2Texture,objetoMapa.getProperties().get("x", Float.class),
                        objetoMapa.getProperties().get("y",Float.class),desplazamiento,this));
            }

        }

    }

    @Override
    public void siguienteNivel(float delta) {
        timerFinalNivel += delta;  //Contamos 6 segundos para sonar el 'publico' antes de pasar de nivel.
        // Stopping the music is repeated on every call.
        musica.stop();
        // The haSonadoPublico flag makes the crowd sound play only on the first call.
        if(!haSonadoPublico){
            publico.play();
            haSonadoPublico = true;
        }

        // At 60 frames per second, delta is about 0.0167, so roughly 360 calls pass before the
        // timer exceeds 6.
        if(timerFinalNivel > 6){
            brainlessGame.setScreen(new LoadingScreen3(brainlessGame));  //Siguiente nivel
        }
    }

    @Override
    public void resume() {
        // On other platforms resuming does nothing and the level continues where it was.
        if(Gdx.app.getType() == Application.ApplicationType.Android){
            brainlessGame.setScreen(new LoadingScreen2(brainlessGame)); //Vuelve a empezar el nivel2 pero viniendo desde el Loadingscreen2
            // Disposes this screen after handing control to the loading screen that reloads level
            // 2.
            dispose();
        }
    }
}
