package com.obretec.brainless.pantallas;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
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
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.obretec.brainless.BrainlessGame;
import com.obretec.brainless.Global;
import com.obretec.brainless.objetos.Cofre;
import com.obretec.brainless.objetos.Corazon;
import com.obretec.brainless.objetos.Estrella;
import com.obretec.brainless.objetos.Moneda;
import com.obretec.brainless.personajes.Personaje;
import com.obretec.brainless.personajes.Zombi1;
import com.obretec.brainless.personajes.Zombi2;
import com.obretec.brainless.util.CamaraGui;
import com.obretec.brainless.util.Colisiones;

import java.util.ArrayList;

/**
 * Level 1 screen. It takes every asset from the asset managers, builds collectables and zombis
 * from the map layers, and each frame runs update, then draw, then the game over check.
 */
public class GameScreen1 extends ScreenAdapter {

    public Viewport viewport;                               //Vista donde se ejecuta el juego.
    protected Camera camera;                                //Camara del juego.
    protected final float VIRTUAL_WIDTH = 1280;             //Ancho virtual del juego.
    protected final float VIRTUAL_HEIGHT = 720;             //Alto virtual del juego.

    protected SpriteBatch batch;                            //Objeto para dibujar.
    protected Texture background;                           //Textura del fondo.
    protected TextureRegion backgroundRegion;               //Variable para dibujar el fondo.

    public BitmapFont bitmapFont;                           //Fuente para el texto.
    public GlyphLayout glyphLayout;                         //Glyptlayout sobre fuente bitmpafont para escribir.

    public Music musica;                                    //Musica del juego.
    public Sound organo;                                    //Efecto de organo.
    public Sound campanillas;                               //Efecto campanillas final de fase.
    public Sound hachazo;                                   //Efecto sonoro del hachazo.
    public Sound ouch;                                      //Efecto sonoro dañado/muerte personaje.
    public Sound ouchZombi;                                 //Efecto sonoro cuando el zombi es matado.
    public Sound publico;                                   //Efecto sonoro público feliz al fin de fase.

    protected ShapeRenderer shapeRenderer;                  //Variable del shaperenderer.
    protected Preferences preferencias;                     //Preferencias.


    protected TiledMap tiledMap;                            //Mapa del nivel.
    protected OrthogonalTiledMapRenderer orthogonalTiledMapRenderer; //Renderizador del mapa.

    public Sprite padLeftSpr;                              //Sprite del pad de la izquierda.
    public TextureRegion padLeft;                          //Textura region del pad izquierda.
    public TextureRegion padLeftPress;                     //Textura region del pad izquierda presionado.
    public Sprite padRightSpr;                             //Sprite del pad de la derecha.
    public TextureRegion padRight;                         //Textura region del pad de la derecha.
    public TextureRegion padRightPress;                    //Textura region del pad derecha presionado.
    public Sprite padUpSpr;                                //Sprite del pad de arriba.
    public TextureRegion padUp;                            //Textura region del pad de arriba.
    public TextureRegion padUpPress;                       //Textura region del pad de arriba presionado.
    public Sprite padHachaSpr;                             //Sprite del pad del hachazo.
    public TextureRegion padHacha;                         //Textura region del hachazo
    public TextureRegion padHachaPress;                    //Textura region del hachazo pulsado.
    protected Texture padComplete;                         //Textura completa de los pad.

    public Sprite puntuacionSpr;                           //Sprite marcador.
    public TextureRegion scorePuntuacion;                  //Textura region del icono puntuacion.
    public Sprite vidasSpr;                                //Sprite marcador.
    public TextureRegion scoreVidas;                       //Textura region del icono de tipo vida.
    protected Texture score;                               //Textura completa pad marcador.

    protected Personaje personaje;                          //Instancia del personaje.
    protected Texture personajeTexture;                     //Texture de personaje.
    protected Texture cofreRojoTexture;                     //Textura de cofre rojo (unica).
    protected Texture objetosTexture;                       //Texture con todos los items simporizando objetos recogibles.

    protected Texture zombi1Texture;                         //Texture del zombi_1
    protected Texture zombi2Texture;                         //Texture del zombi_2


    protected final float CELL_SIZE = 128f;                 //Tamaño en pixeles de cada celda (valor igual al tileWidth
                                                            //en el mapa).

    protected ArrayList<Cofre> cofres = new ArrayList<Cofre>();             //arraylist de cofres.
    protected ArrayList<Moneda> monedas = new ArrayList<Moneda>();          //arraylist de monedas.
    protected ArrayList<Estrella> estrellas = new ArrayList<Estrella>();    //arraylist de estrellas.
    protected ArrayList<Corazon> corazones = new ArrayList<Corazon>();      //arraylist de corazones.
    protected ArrayList<Zombi1> zombis1 = new ArrayList<Zombi1>();          //arraylist de zombis.

    protected Colisiones colisiones;                        //Colisiones
    protected CamaraGui camaraGui;                          // manejador camara tambien gui.

    protected final BrainlessGame brainlessGame;

    public boolean nivelCompletado = false;                 //Cuando vale true el nivel esta completo.
    protected float timerFinalNivel = 0;                    //Cuenta el timepo desde el final del nivel.
    protected boolean haSonadoPublico = false;              //Cuando vale true significa que ya sono el sonido de publico.
    protected boolean haPedidoSiguienteNivel = false;       //Cuando vale true ya se pidio el siguiente nivel.


    public GameScreen1(BrainlessGame brainlessGame) {
        this.brainlessGame = brainlessGame;
    }

    /**
     * Once the level is complete the character stops updating and siguienteNivel counts down
     * instead. Objects and collisions keep running, and the camera moves last so it follows the
     * position after collision corrections.
     */
    protected void update(float delta) {
        if (nivelCompletado) {
            siguienteNivel(delta);
        } else if (!nivelCompletado) {
            personaje.update(delta);
        }
        actualizarObjetos(delta);
        colisiones.stopLeavingTheScreen();
        colisiones.comprobarColisionEscenario();
        colisiones.comprobarColisionObjetos(cofres, monedas, estrellas, corazones, zombis1);
        colisiones.comprobarColisionPinchos();
        colisiones.comprobarNivelCompleto();

        camaraGui.updateCamera();

    }

    @Override
    public void resize(int width, int height) {
        // The camera is not recentred here because its position follows the character.
        viewport.update(width, height);
    }

    @Override
    public void show() {
        super.show();
        preferencias = Global.getPreferencias();
        camera = new OrthographicCamera();
        viewport = new FitViewport(VIRTUAL_WIDTH, VIRTUAL_HEIGHT, camera);
        // True centres the camera on 640,360 for the start of the level.
        viewport.apply(true);
        shapeRenderer = new ShapeRenderer();
        batch = new SpriteBatch();


        //Configura el fondo.
        background = brainlessGame.getAssetManager().get("niveles/background2.png");
        background.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        backgroundRegion = new TextureRegion(background, 0, 0, 1280, 720);

        //Configura el TiledMap y el OrthogonalTiledMapRenderer
        tiledMap = brainlessGame.getAssetManager().get("niveles/nivel1.tmx");
        // The renderer shares this batch and starts it itself, so draw() must end the batch before
        // rendering the map.
        orthogonalTiledMapRenderer = new OrthogonalTiledMapRenderer(tiledMap, batch);
        orthogonalTiledMapRenderer.setView((OrthographicCamera) camera);

        //Captura las texturas de los botones y asigna todas a cada uno de los botones.
        padComplete = brainlessGame.getAssetManagerGui().get("gui/pad.png");
        padComplete.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        // Each pad icon is 192x192 with a 2 pixel border, which puts the two columns at x 2 and x
        // 196 (2 + 192 + 2).
        padLeft = new TextureRegion(padComplete, 2, 2, 192, 192);
        padLeftPress = new TextureRegion(padComplete, 196, 2, 192, 192);
        padRight = new TextureRegion(padComplete, 2, 778, 192, 192);
        padRightPress = new TextureRegion(padComplete, 2, 196, 192, 192);
        padUp = new TextureRegion(padComplete, 196, 778, 192, 192);
        padUpPress = new TextureRegion(padComplete, 196, 390, 192, 192);
        padHacha = new TextureRegion(padComplete, 2, 390, 192, 192);
        padHachaPress = new TextureRegion(padComplete, 196, 584, 192, 192);


        //Asignar un sprite a cada uno de los pad
        padLeftSpr = new Sprite(padLeft);
        padLeftSpr.setPosition(0, 45);
        padRightSpr = new Sprite(padRight);
        // The right pad sits at x 222 (192 + 30) and 40 pixels lower than the left pad.
        padRightSpr.setPosition(padLeftSpr.getWidth() + 30, 5);
        padUpSpr = new Sprite(padUp);
        // The up pad is flush with the right edge at x 1088 (1280 - 192). The axe pad goes at x
        // 866 (1280 - (2 * 192 + 30)), which uses the up pad width since both are 192.
        padUpSpr.setPosition(VIRTUAL_WIDTH - padUpSpr.getWidth(), 45);
        padHachaSpr = new Sprite(padHacha);
        padHachaSpr.setPosition(VIRTUAL_WIDTH - (padUpSpr.getWidth() * 2 + 30), 5);


        //Captura las texturas para los marcadores.
        score = brainlessGame.getAssetManagerGui().get("gui/score.png");
        score.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        this.scorePuntuacion = new TextureRegion(score, 128, 0, 128, 128);
        scoreVidas = new TextureRegion(score, 0, 0, 128, 128);

        //Configura cada uno de los marcadores.
        puntuacionSpr = new Sprite(scorePuntuacion);
        // The 128 pixel icons are inset 20 from the corners: y = 720 - 148 = 572. Lives uses its
        // height as width because the icon is square, giving x = 1132.
        puntuacionSpr.setPosition(20, VIRTUAL_HEIGHT - (puntuacionSpr.getHeight() + 20));
        this.vidasSpr = new Sprite(scoreVidas);
        vidasSpr.setPosition(VIRTUAL_WIDTH - (vidasSpr.getHeight() + 20), VIRTUAL_HEIGHT - (puntuacionSpr.getHeight() + 20));

        //Configura la fuente y GlyphLayout para el indicador de puntuacion.
        bitmapFont = brainlessGame.getAssetManagerGui().get("fuentes/loading.fnt");
        bitmapFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        glyphLayout = new GlyphLayout();

        //Efectos de sonido
        organo = brainlessGame.getAssetManager().get("efectosAudio/organo.ogg", Sound.class);
        campanillas = brainlessGame.getAssetManager().get("efectosAudio/campanillas.ogg", Sound.class);
        hachazo = brainlessGame.getAssetManager().get("efectosAudio/hachazo.ogg", Sound.class);
        ouch = brainlessGame.getAssetManager().get("efectosAudio/ouch.ogg", Sound.class);
        ouchZombi = brainlessGame.getAssetManager().get("efectosAudio/ouchZombi.ogg", Sound.class);
        publico = brainlessGame.getAssetManager().get("efectosAudio/publico.ogg", Sound.class);

        //Musica.
        musica = brainlessGame.getAssetManager().get("canciones/BrainlessDead.ogg", Music.class);
        if (Global.musicaOn) {
            musica.play();
            musica.setLooping(true);
            musica.setVolume(1);
        }


        //Instancia el personaje.
        personajeTexture = brainlessGame.getAssetManager().get("personajes/personaje.png");
        personaje = new Personaje(personajeTexture, this);
        // The start position of 128,127 is repeated in perderUnaVida. Both must change together.
        personaje.setPosition(128, 127);
        personaje.estaCayendo = false;
        personaje.tiempo = 0;

        //Captura las texturas de los objetos.
        cofreRojoTexture = brainlessGame.getAssetManager().get("objetos/cofreRojo.png");
        objetosTexture = brainlessGame.getAssetManager().get("objetos/collectables.png");
        zombi1Texture = brainlessGame.getAssetManager().get("personajes/zombi1.png");
        zombi2Texture = brainlessGame.getAssetManager().get("personajes/zombi2.png");

        //Establece los objetos.
        generarObjetos();

        //Instancia la clase colisiones.
        colisiones = new Colisiones(this);

        //Instancia la camaraGui.
        camaraGui = new CamaraGui(this);

    }

    @Override
    public void render(float delta) {
        update(delta);
        clearScreen();
        draw();


        // The check comes after draw because finDePartida disposes the batch, as does a level
        // change set during update. Using < 1 also covers a negative count.
        if (Global.vidas < 1) {
            finDePartida();
        } else if (brainlessGame.getScreen() != this) {
            dispose();
        }

    }

    protected void clearScreen() {
        Gdx.gl.glClearColor(Color.BLACK.r, Color.BLACK.g, Color.BLACK.b, Color.BLACK.a);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
    }


    protected void draw() {
        // Projection and view are set separately, which gives the same result as the combined
        // matrix.
        batch.setProjectionMatrix(camera.projection);
        batch.setTransformMatrix(camera.view);
        batch.begin();
        camaraGui.dibujarFondo(backgroundRegion, batch);
        batch.end();
        //ortographicmaprender debe dibujarse antes que el resto de modo que los objetos no parezcan
        //puestos por encima de los elementos del mapa. El mapa es el fondo y el resto son componentes.
        orthogonalTiledMapRenderer.render();
        // The pads and score icons are drawn under the game camera's matrices, so their positions
        // are world coordinates.
        batch.begin();
        dibujarObjetos();
        personaje.draw(batch);
        padLeftSpr.draw(batch);
        padRightSpr.draw(batch);
        padUpSpr.draw(batch);
        padHachaSpr.draw(batch);
        puntuacionSpr.draw(batch);
        vidasSpr.draw(batch);
        camaraGui.dibujarTexto(batch);
        batch.end();

    }

    /**
     * Chests are only drawn and are never updated.
     */
    protected void actualizarObjetos(float delta) {
        for (Moneda moneda : monedas) {
            moneda.update(delta);
        }

        for (Estrella estrella : estrellas) {
            estrella.update(delta);
        }

        for (Corazon corazon : corazones) {
            corazon.update(delta);
        }

        for (Zombi1 zombi : zombis1) {
            zombi.update(delta);
        }
    }

    protected void dibujarObjetos() {

        for (Cofre cofre : cofres) {
            cofre.draw(batch);
        }

        for (Moneda moneda : monedas) {
            moneda.draw(batch);
        }

        for (Estrella estrella : estrellas) {
            estrella.draw(batch);
        }

        for (Corazon corazon : corazones) {
            corazon.draw(batch);
        }

        for (Zombi1 zombi : zombis1) {
            zombi.draw(batch);
        }

    }

    /**
     * Draws outlines in Line mode. zombis1 also holds the Zombi2 instances.
     */
    protected void drawDebug() {
        shapeRenderer.setProjectionMatrix(camera.projection);
        shapeRenderer.setTransformMatrix(camera.view);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
        personaje.drawDebug(shapeRenderer);
        colisiones.drawDebug(shapeRenderer);
        for (Moneda moneda : monedas) {
            moneda.drawDebug(shapeRenderer);
        }

        for (Zombi1 zombi : zombis1) {
            zombi.drawDebug(shapeRenderer);
        }


        shapeRenderer.end();
    }

    /**
     * The layers Cofres, Coins, Stars and Zombis must exist, because get returns null otherwise.
     * Each object needs Float x and y properties. Zombi objects also need a name and an integer
     * desplazamiento property, and objects with any other name are skipped.
     */
    protected void generarObjetos() {
        // Generacion de cofres
        MapLayer mapLayerCofres = tiledMap.getLayers().get("Cofres");
        for (MapObject mapObject : mapLayerCofres.getObjects()) {

            cofres.add(new Cofre(cofreRojoTexture, mapObject.getProperties().get("x", Float.class), mapObject.getProperties().get("y", Float.class)));
        }

        MapLayer mapLayerMonedas = tiledMap.getLayers().get("Coins");
        for (MapObject mapObject : mapLayerMonedas.getObjects()) {
            monedas.add(new Moneda(objetosTexture, mapObject.getProperties().get("x", Float.class), mapObject.getProperties().get("y", Float.class)));
        }

        MapLayer mapLayerEstrellas = tiledMap.getLayers().get("Stars");
        for (MapObject mapObject : mapLayerEstrellas.getObjects()) {
            estrellas.add(new Estrella(objetosTexture, mapObject.getProperties().get("x", Float.class), mapObject.getProperties().get("y", Float.class)));
        }

        MapLayer mapLayerZombis = tiledMap.getLayers().get("Zombis");
        for (MapObject mapObject : mapLayerZombis.getObjects()) {
            if (mapObject.getName().equals("Zombi1")) {
                int desplazamiento = Integer.parseInt(mapObject.getProperties().get("desplazamiento").toString());
                zombis1.add(new Zombi1(zombi1Texture, mapObject.getProperties().get("x", Float.class), mapObject.getProperties().get("y", Float.class), desplazamiento, this));
            }
            if (mapObject.getName().equals("Zombi2")) {
                int desplazamiento = Integer.parseInt(mapObject.getProperties().get("desplazamiento").toString());
                // Zombi2 goes into the Zombi1 list, so it is updated, drawn and collided as a
                // Zombi1.
                zombis1.add(new Zombi2(zombi2Texture, mapObject.getProperties().get("x", Float.class), mapObject.getProperties().get("y", Float.class), desplazamiento, this));
            }
        }
    }

    /**
     * With exactly 1 life the chest yields a heart, with more it yields a star, and with 0 or
     * fewer it yields nothing. The item appears at x + 64 (integer 128 / 2) and y + 180.
     */
    public void crearObjetoCofre(float x, float y) {
        //Reemplaza el objeto "cofre" por corazon si es la ultima vida por estrella si no.
        if (Global.vidas == 1) corazones.add(new Corazon(objetosTexture, 128 / 2 + x, 180 + y));
        else if (Global.vidas > 1) estrellas.add(new Estrella(objetosTexture, 128 / 2 + x, 180 + y));
    }

    /**
     * On the last life only the counter drops to 0, and render then calls finDePartida. Otherwise
     * the character and camera go back to the start, and the map renderer gets the view again
     * because it keeps its own copy of the camera bounds.
     */
    public void perderUnaVida() {
        Global.vidas--;
        if (Global.vidas > 0) {
            personaje.timerInicial = 0;
            personaje.setPosition(128, 127);
            personaje.tiempo = 0;
            personaje.landed();
            camera.position.set(VIRTUAL_WIDTH / 2, VIRTUAL_HEIGHT / 2, 0);
            camera.update();
            orthogonalTiledMapRenderer.setView((OrthographicCamera) camera);
        }
    }

    /**
     * Called every frame while nivelCompletado is true. The crowd sound plays once thanks to
     * haSonadoPublico, and the level changes after more than 6 seconds, asked for once thanks to
     * haPedidoSiguienteNivel. With wifi the change waits for the interstitial callback.
     */
    public void siguienteNivel(float delta) {

        timerFinalNivel += delta;
        musica.stop();
        if (haSonadoPublico == false) {
            publico.play();
            haSonadoPublico = true;
        }
        if (timerFinalNivel > 6 && !haPedidoSiguienteNivel) {
            haPedidoSiguienteNivel = true;
            if (brainlessGame.getAdmobController().isWifiConnected())
                brainlessGame.mostrarIntersticial(new Runnable() {
                    @Override
                    public void run() {
                        brainlessGame.setScreen(new LoadingScreen2(brainlessGame));
                        dispose();
                    }
                });
            else brainlessGame.setScreen(new LoadingScreen2(brainlessGame));


        }

    }

    protected void finDePartida() {

        // Preferences.getInteger returns 0 for a missing key, so with no stored score3 any score
        // of 0 or more goes to EnterName.
        if (Global.puntuacion < preferencias.getInteger("score3")) {
            brainlessGame.setScreen(new GameOverScreen(brainlessGame));
        } else {
            brainlessGame.setScreen(new EnterName(brainlessGame));
        }

        // This runs after setScreen, which frees the batch, so nothing in this frame may draw
        // after it.
        dispose();
    }


    public Camera getCamera() {
        return this.camera;
    }

    public TiledMap getTiledMap() {
        return this.tiledMap;
    }

    public Personaje getPersonaje() {
        return this.personaje;
    }

    public OrthogonalTiledMapRenderer getOrthogonalTiledMapRenderer() {

        return orthogonalTiledMapRenderer;
    }

    @Override
    public void hide() {

    }

    /**
     * Stops the level music and frees the renderers and the batch. The background texture stays
     * with the level asset manager, which hands it out again.
     */
    @Override
    public void dispose() {

        musica.stop();
        shapeRenderer.dispose();
        batch.dispose();
        orthogonalTiledMapRenderer.dispose();
    }

    @Override
    public void resume() {
            // On Android, resuming restarts through LoadingScreen1. Other platforms keep the
            // current screen.
            if (Gdx.app.getType() == Application.ApplicationType.Android) {
                brainlessGame.setScreen(new LoadingScreen1(brainlessGame));
                dispose();
            }

    }


}
