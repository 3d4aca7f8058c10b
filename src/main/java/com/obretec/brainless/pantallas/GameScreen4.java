/*
 * Builds the fourth level on top of GameScreen1's inherited fields, reading only assets that are
 * already loaded into the game's two asset managers. show sets up the camera, viewport, touch pad
 * and HUD sprites, font, sounds and music, places the player, and then calls generarObjetos, which
 * fills the inherited chest, coin, star and zombie lists from the object layers of nivel4.tmx.
 * Colisiones and CamaraGui are built last because they receive this screen with the player and
 * lists already in place. siguienteNivel runs frame by frame once the level ends and hands control
 * to LoadingScreen1 after six seconds. On Android, resume replaces the screen with LoadingScreen4.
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
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.obretec.brainless.BrainlessGame;
import com.obretec.brainless.Global;
import com.obretec.brainless.objetos.Cofre;
import com.obretec.brainless.objetos.Estrella;
import com.obretec.brainless.objetos.Moneda;
import com.obretec.brainless.personajes.Personaje;
import com.obretec.brainless.personajes.Zombi7;
import com.obretec.brainless.personajes.Zombi8;
import com.obretec.brainless.util.CamaraGui;
import com.obretec.brainless.util.Colisiones;

public class GameScreen4 extends GameScreen1
{
	public GameScreen4(BrainlessGame brainlessGame) 
    {
        super(brainlessGame);
    }

    @Override
    public void show() 
    {
        preferencias = Global.getPreferencias();
        
        camera = new OrthographicCamera ();
        viewport = new FitViewport (VIRTUAL_WIDTH, VIRTUAL_HEIGHT, camera);
        // apply(true) centres the camera on the 1280x720 world, so world (0,0) is the bottom-left
        // corner of the view.
        viewport.apply (true);

        shapeRenderer = new ShapeRenderer ();
        
        batch = new SpriteBatch ();

        background = brainlessGame.getAssetManager ().get ("niveles/background1.png");
        background.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        // The region covers exactly the virtual resolution, 1280x720 texels from the texture's
        // origin.
        backgroundRegion = new TextureRegion (background, 0, 0, 1280, 720);

        tiledMap = brainlessGame.getAssetManager ().get ("niveles/nivel4.tmx");

        orthogonalTiledMapRenderer = new OrthogonalTiledMapRenderer (tiledMap, batch);
        
        // The renderer takes the camera's matrices as they are at this call.
        orthogonalTiledMapRenderer.setView ((OrthographicCamera) camera);

        padComplete = brainlessGame.getAssetManagerGui ().get ("gui/pad.png");
        padComplete.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        // The pad atlas is a grid of 192x192 cells separated by 2-pixel gaps, so cells start at 2,
        // 196, 390, 584 and 778 on each axis.
        padLeft = new TextureRegion (padComplete, 2, 2, 192, 192);
        padLeftPress = new TextureRegion (padComplete, 196, 2, 192, 192);
        padRight = new TextureRegion (padComplete, 2, 778, 192, 192);
        padRightPress = new TextureRegion (padComplete, 2, 196, 192, 192);
        padUp = new TextureRegion (padComplete, 196, 778, 192, 192);
        padUpPress = new TextureRegion (padComplete, 196, 390, 192, 192);
        padHacha = new TextureRegion (padComplete, 2, 390, 192, 192);
        padHachaPress = new TextureRegion (padComplete, 196, 584, 192, 192);
        padLeftSpr = new Sprite (padLeft);
        padLeftSpr.setPosition (0, 45);
        padRightSpr = new Sprite (padRight);
        // The right arrow sits 30 px past the left one: x = 192 + 30 = 222, and it is 40 px lower
        // than the left one (y 5 against 45).
        padRightSpr.setPosition (padLeftSpr.getWidth () + 30, 5);
        padUpSpr = new Sprite (padUp);
        // This mirrors the left side: the jump button is flush with the right edge at x = 1280 -
        // 192 = 1088, and the axe button is at 1280 - (384 + 30) = 866.
        padUpSpr.setPosition (VIRTUAL_WIDTH - padUpSpr.getWidth (), 45);
        padHachaSpr = new Sprite (padHacha);
        padHachaSpr.setPosition (VIRTUAL_WIDTH - ((2 * padUpSpr.getWidth ()) + 30), 5);

        score = brainlessGame.getAssetManagerGui ().get ("gui/score.png");
        score.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        scorePuntuacion = new TextureRegion (score, 128, 0, 128, 128);
        scoreVidas = new TextureRegion (score, 0, 0, 128, 128);
        puntuacionSpr = new Sprite(scorePuntuacion);
        // The score icon has a 20 px margin from the top-left corner: y = 720 - (128 + 20) = 572.
        puntuacionSpr.setPosition (20, VIRTUAL_HEIGHT - (puntuacionSpr.getHeight () + 20));

        vidasSpr = new Sprite(scoreVidas);
        // The lives icon uses its height for x and the score icon's height for y. Both regions are
        // 128x128, so it lands at (1132, 572), level with the score icon.
        vidasSpr.setPosition(VIRTUAL_WIDTH - (vidasSpr.getHeight () + 20), VIRTUAL_HEIGHT - (puntuacionSpr.getHeight () + 20));

        bitmapFont = brainlessGame.getAssetManagerGui().get("fuentes/loading.fnt");
        bitmapFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        
        glyphLayout = new GlyphLayout ();

        organo = brainlessGame.getAssetManager().get("efectosAudio/organo.ogg", Sound.class);
        campanillas = brainlessGame.getAssetManager().get("efectosAudio/campanillas.ogg", Sound.class);
        hachazo = brainlessGame.getAssetManager().get("efectosAudio/hachazo.ogg", Sound.class);
        ouch = brainlessGame.getAssetManager().get("efectosAudio/ouch.ogg", Sound.class);
        ouchZombi = brainlessGame.getAssetManager().get("efectosAudio/ouchZombi.ogg", Sound.class);
        publico = brainlessGame.getAssetManager().get("efectosAudio/publico.ogg", Sound.class);
        
        musica = brainlessGame.getAssetManager().get("canciones/Tema2.ogg", Music.class);
        // musica is assigned even when music is off, so the later stop() in siguienteNivel still
        // has an object to act on.
        if (Global.musicaOn) 
        {
        	musica.play ();
        	musica.setLooping (true);
        	musica.setVolume (1f);
        }
        
        personajeTexture = brainlessGame.getAssetManager().get("personajes/personaje.png");

        personaje = new Personaje(personajeTexture, this);
        // The spawn point is fixed for this level. The falling flag and the timer are cleared so
        // the player starts grounded.
        personaje.setPosition(128.0f, 127.0f);
        personaje.estaCayendo = false;
        personaje.tiempo = 0.0f;

        cofreRojoTexture = brainlessGame.getAssetManager().get("objetos/cofreNaranja.png");
        objetosTexture = brainlessGame.getAssetManager().get("objetos/collectables.png");
        zombi1Texture = brainlessGame.getAssetManager().get("personajes/zombi7.png");
        zombi2Texture = brainlessGame.getAssetManager().get("personajes/zombi8.png");
        
        // This must follow the texture and tiledMap assignments above, because generarObjetos
        // reads them.
        generarObjetos();

        colisiones = new Colisiones (this);
        camaraGui = new CamaraGui (this);
    }
    
    

    @Override
	protected void generarObjetos() 
    {
	 	// Each of the layers Cofres, Coins, Stars and Zombis must exist in nivel4.tmx. The x and y
	 	// properties are read as Float, the type Tiled object positions carry.
	 	MapLayer cofresCapa = tiledMap.getLayers().get("Cofres");

        for (MapObject obj : cofresCapa.getObjects()) 
        {
            cofres.add(new Cofre(cofreRojoTexture, obj.getProperties().get("x", Float.class),obj.getProperties().get("y", Float.class)));
        }

        for (MapObject obj : tiledMap.getLayers().get("Coins").getObjects()) 
        {
            monedas.add(new Moneda(objetosTexture, obj.getProperties().get("x", Float.class),obj.getProperties().get("y", Float.class)));
        }

	    for (MapObject obj : tiledMap.getLayers().get("Stars").getObjects()) 
	    {
	        estrellas.add(new Estrella(objetosTexture, obj.getProperties().get("x", Float.class),obj.getProperties().get("y", Float.class)));
	    }

	    // Both zombie types of this level share the same list
	    for (MapObject obj : tiledMap.getLayers().get("Zombis").getObjects()) 
	    {
	        // Objects named anything other than Zombi1 or Zombi2 are ignored. The desplazamiento
	        // property is parsed from its text form, so it must hold an integer such as 200.
	        if (obj.getName().equals("Zombi1"))
	        {
	            int desplazamiento = Integer.parseInt(obj.getProperties().get("desplazamiento").toString());
	            zombis1.add(new Zombi7(zombi1Texture, obj.getProperties().get("x", Float.class),obj.getProperties().get("y", Float.class), desplazamiento, this));
	        }
	        if (obj.getName().equals("Zombi2"))
	        {
	            int desplazamiento = Integer.parseInt(obj.getProperties().get("desplazamiento").toString());
	            zombis1.add(new Zombi8(zombi2Texture, obj.getProperties().get("x", Float.class),obj.getProperties().get("y", Float.class), desplazamiento, this));
	        }
	    }
	}



	@Override
	public void siguienteNivel (float delta)
    {
        // The timer accumulates across calls. The screen changes on the first call after more than
        // 6 s in total, roughly 361 frames at 60 fps.
        timerFinalNivel += delta;
        musica.stop ();
        // The flag keeps the crowd sound from restarting on every frame while the timer runs.
        if (!haSonadoPublico)
        {
            publico.play ();
            haSonadoPublico = true;
        }
        // The next screen is the level-one loader, which queues level-one assets and then opens
        // GameScreen1.
        if (timerFinalNivel > 6f)
            brainlessGame.setScreen (new LoadingScreen1 (brainlessGame));
    }




	@Override
	public void resume() 
    {
        // On Android, resuming swaps in LoadingScreen4 and frees this screen. On other platforms
        // resume does nothing, and the superclass version is not called.
        if (Gdx.app.getType () == Application.ApplicationType.Android)
        {
            brainlessGame.setScreen (new LoadingScreen4 (brainlessGame));
            dispose ();
        }
    }
}
