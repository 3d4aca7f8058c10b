package com.obretec.brainless.util;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.obretec.brainless.Global;
import com.obretec.brainless.pantallas.GameScreen1;
import com.obretec.brainless.personajes.Personaje;

/**
 * Keeps the camera, the background and the HUD sprites tied to a 1280x720 virtual view. Camera,
 * map, character and renderer are read from the screen once, in the constructor, so they must
 * already exist when this object is built.
 */
public class CamaraGui {
    //Dimensiones Pantalla
    private final float VIRTUAL_WIDTH = 1280;
    private final float VIRTUAL_HEIGHT = 720;

    private GameScreen1 gameScreen;
    private Camera camara;
    private TiledMap tiledMap;
    private Personaje personaje;
    private OrthogonalTiledMapRenderer orthogonalTiledMapRenderer;

    public CamaraGui(GameScreen1 gameScreen) {
        this.gameScreen = gameScreen;
        this.camara = gameScreen.getCamera();
        this.tiledMap = gameScreen.getTiledMap();
        this.personaje = gameScreen.getPersonaje();
        this.orthogonalTiledMapRenderer = gameScreen.getOrthogonalTiledMapRenderer();
    }

    /**
     * Horizontal follow example: a "Suelos1" layer 40 tiles wide by 128 px gives levelWidth 5120,
     * so the camera follows only while the character centre lies between 640 and 4480. Outside
     * that range x keeps its last value. The layer must exist or the cast result is null.
     */
    public void updateCamera(){
        // Si la cámara está dentro del nivel, entonces seguir al personaje
        // Para saber si el personaje está dentro hay que obtener la capa del TiledMap
        TiledMapTileLayer tiledMapTileLayer = (TiledMapTileLayer) tiledMap.getLayers().get("Suelos1");

        // Obtenemos el ancho del mapa multiplicando el número de tiles por su ancho
        float levelWidth = tiledMapTileLayer.getWidth() * tiledMapTileLayer.getTileWidth();

        // la cámara sólo seguirá al personaje si el personaje está a una distancia
        // mayor de la mitad del ancho de la pantalla en el eje x (VIRTUAL_WIDTH / 2) y menor del ancho del nivel menos esa mitad
        // Personaje.WIDTH / 2 (la mitad del ancho del personaje) para que la cámara se desplace por el centro del personaje
        if (personaje.getX() + Personaje.WIDTH / 2f > VIRTUAL_WIDTH / 2 && personaje.getX() + Personaje.WIDTH / 2f < levelWidth - VIRTUAL_WIDTH / 2) {
            // La cámara se centrará en el centro del personaje
            camara.position.set(personaje.getX() + Personaje.WIDTH / 2f, camara.position.y, camara.position.z);
        }

        // si el personaje sube por encima de la mitad de la pantalla virtual
        // entonces la cámara se desplazará también en y
        if(personaje.getY() > VIRTUAL_HEIGHT / 2){
            // Y follows the character's bottom edge, not its centre. When the character drops back
            // below 360 the camera keeps its last y rather than returning to 360.
            camara.position.set(camara.position.x, personaje.getY(), camara.position.z);
        }

        // IMPORTANTE!!
        // Estas dos llamadas son muy importantes
        // Actualizará la matriz de proyección de la cámara y su matriz de vista
        camara.update();

        // Renderizado el tiledMap con la cámara
        // su método "draw()" situará la cámara desplazando la vista a mitad de pantalla en x e y
        // pintando las capas del mapa, una a una
        orthogonalTiledMapRenderer.setView((OrthographicCamera) camara);

        // The HUD is placed from the camera position set above, so this call must stay after those
        // position changes to avoid a one-frame lag.
        moverPad();
    }

    /**
     * Stretches the background over exactly the visible area. Example: camera at (640, 360) gives
     * begin (0, 0). The batch must already be started with this camera's projection.
     */
    public void dibujarFondo(TextureRegion fondo, Batch batch){

        // Debido a que la escala de Libgdx es diferente a la escala del mundo del juego, utilizaremos las unidades como píxeles
        // Es decir, el tamaño de los píxeles en la pantalla del dispositivo que ejecuta la app!
        // Pantalla virtual:

        //                   (Screen Coordinate)
        // *************************************************************************************
        // *                                                                                   *
        // *                                    End (xTmp, yTmp)                               *
        // *                                                                                   *
        // *   Begin (xTmp, yTmp)                                                              *
        // *                                                                                   *
        // *************************************************************************************
        //                                                                      (Camera position)

        // Calcular las coordenadas de "begin", la esquina inferior izquierda
        // Toma como ejemplo la cámara en 0,0 en el gráfico anterior y calcula la coorenada de "begin"
        float xTmp = camara.position.x - ( VIRTUAL_WIDTH / 2);
        // Bottom-left corner of the view in world coordinates. It is recomputed on every call, so
        // the background never scrolls relative to the screen.
        float yTmp = camara.position.y - ( VIRTUAL_HEIGHT / 2);

        // Pintar en la pantalla el fondo teniendo en cuenta el lugar correcto donde colocarlo dependiendo de la camara
        // Usa las coordenadas "begin" para calcular donde empezar a pintar en la textura del fondo
        batch.draw(fondo, xTmp, yTmp, VIRTUAL_WIDTH, VIRTUAL_HEIGHT);
    }

    private void moverPad(){
        // Left pad sits against the left edge of the view, 45 px above the bottom.
        gameScreen.padLeftSpr.setX(camara.position.x - VIRTUAL_WIDTH /2);
        gameScreen.padLeftSpr.setY(camara.position.y - VIRTUAL_HEIGHT /2 + 45);

        // Padding entre las flechas izquierda y derecha de 30 píxeles
        gameScreen.padRightSpr.setX(camara.position.x - VIRTUAL_WIDTH /2 + gameScreen.padLeftSpr.getWidth() + 30);
        // Sits 5 px above the bottom, 40 px lower than the left pad.
        gameScreen.padRightSpr.setY(camara.position.y - VIRTUAL_HEIGHT /2 + 5);

        // Flush with the right edge of the view.
        gameScreen.padUpSpr.setX(camara.position.x + VIRTUAL_WIDTH / 2 - gameScreen.padUpSpr.getWidth());
        gameScreen.padUpSpr.setY(camara.position.y - VIRTUAL_HEIGHT / 2 + 45);

        // Uses padUpSpr's width, so the 30 px gap holds only while both pads have the same width.
        gameScreen.padHachaSpr.setX(camara.position.x + VIRTUAL_WIDTH / 2 - (2 * gameScreen.padUpSpr.getWidth() + 30));
        gameScreen.padHachaSpr.setY(camara.position.y - VIRTUAL_HEIGHT / 2 + 5);

        // Definimos las posiciónes en x,y para mostrar la puntuación y el nº de vidas
        gameScreen.puntuacionSpr.setX(camara.position.x - VIRTUAL_WIDTH / 2 + 20);
        // Top-left corner with a 20 px margin from both edges.
        gameScreen.puntuacionSpr.setY(camara.position.y + VIRTUAL_HEIGHT / 2 - (gameScreen.puntuacionSpr.getHeight() + 20));

        // The right edge of the view minus the sprite width minus 80 px.
        gameScreen.vidasSpr.setX(camara.position.x + VIRTUAL_WIDTH / 2 - (gameScreen.vidasSpr.getWidth() + 80));
        gameScreen.vidasSpr.setY(camara.position.y + VIRTUAL_HEIGHT / 2 - (gameScreen.vidasSpr.getHeight() + 20));
    }

    // Pintamos la puntuación así como el nº de vidas en pantalla
    public void dibujarTexto(Batch batch){
        // Read from Global on every call, so changes show up on the next frame.
        String txtPuntuacion = Integer.toString(Global.puntuacion);
        String txtVidas = Integer.toString(Global.vidas);
        // The text sits just right of its icon, 100 px above the icon's y.
        gameScreen.bitmapFont.draw(batch, txtPuntuacion, gameScreen.puntuacionSpr.getX() + gameScreen.puntuacionSpr.getWidth(), gameScreen.puntuacionSpr.getY()+100);
        gameScreen.bitmapFont.draw(batch, txtVidas, gameScreen.vidasSpr.getX() + gameScreen.vidasSpr.getWidth(), gameScreen.vidasSpr.getY() + 100);
    }
}
