package com.obretec.brainless.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.math.MathUtils;
import com.obretec.brainless.Global;
import com.obretec.brainless.objetos.Cofre;
import com.obretec.brainless.objetos.Corazon;
import com.obretec.brainless.objetos.Estrella;
import com.obretec.brainless.objetos.Moneda;
import com.obretec.brainless.pantallas.GameScreen1;
import com.obretec.brainless.personajes.Personaje;
import com.obretec.brainless.personajes.Zombi1;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Tile-based collisions on 128 px cells. Character width is taken as 175 px, and only two cells at
 * the character's feet are sampled.
 */
public class Colisiones {
    //Dimensiones Pantalla
    private final float VIRTUAL_WIDTH = 1280;
    private final float VIRTUAL_HEIGHT = 720;

    private final float CELL_SIZE = 128; // Tamaño en píxeles de una baldosa

    // Celdas del mapa de baldosas donde se encuentra el personaje
    int bottomLeftCellX = 0;
    /**
     * These fields hold the cells from the most recent obtenerCeldasSolapadas call, whichever
     * layer it used. subirABaldosa, drawDebug and the pinchos check read them afterwards.
     */
    int bottomLeftCellY = 0;
    int bottomRightCellX = 0;
    int bottomRightCellY = 0;

    private GameScreen1 gameScreen;
    private TiledMap tiledMap;
    private Personaje personaje;
    private Sound organo;
    private Sound campanillas;

    public Colisiones(GameScreen1 gameScreen) {
        this.gameScreen = gameScreen;
        this.tiledMap = gameScreen.getTiledMap();
        this.personaje = gameScreen.getPersonaje();
        this.organo = gameScreen.organo;
        this.campanillas = gameScreen.campanillas;
    }

    // El personaje no podrá salirse de la pantalla (el extremo izquierdo está en 0):
    public void stopLeavingTheScreen() {
        // Reaching y = 0 counts as landing on the ground.
        if (personaje.getY() < 0) {
            personaje.setPosition(personaje.getX(), 0);
            personaje.estaCayendo = false;
            personaje.landed();
        }
        if (personaje.getX() < 0) {
            personaje.setPosition(0, personaje.getY());
        }

        // Para saber si el personaje sale del nivel primero debemos calcular su anchura
        TiledMapTileLayer tiledMapTileLayer = (TiledMapTileLayer) tiledMap.getLayers().get("Suelos1");
        float levelWidth = tiledMapTileLayer.getWidth() * tiledMapTileLayer.getTileWidth();
        // A continuación, si la posición del personaje más su ancho (175) es mayor que la anchura del nivel
        // cogeremos la anchura del nivel y le restaremos el ancho del personaje
        if (personaje.getX() + Personaje.WIDTH > levelWidth) {
            // Example: levelWidth 5120 clamps x to 4945.
            personaje.setPosition(levelWidth - Personaje.WIDTH, personaje.getY());
        }
    }

    /**
     * Always returns two entries: index 0 is the cell under the bottom-left point and index 1 the
     * cell to its right. Example: x = 300, y = 260 gives cells (2,2) and (3,2). Cells outside the
     * layer come back null from getCell and therefore count as empty. The named layer must exist.
     */
    private ArrayList<CollisionCell> obtenerCeldasSolapadas(String nombreCapa){

        TiledMapTileLayer tiledMapTileLayer = (TiledMapTileLayer) tiledMap.getLayers().get(nombreCapa);

        // Posición del personaje
        float x = personaje.getX();
        float y = personaje.getY();
        ArrayList<CollisionCell> celdasSolapadas = new ArrayList<CollisionCell>();

        // Ahora necesitaremos saber las celdas donde se encuentran los dos puntos que estamos usando
        // Bottom left
        float cellX = x / CELL_SIZE;
        float cellY = y / CELL_SIZE;
        // usaremos esta función de Libgdx para redondear hacia abajo el número de celda
        bottomLeftCellX = MathUtils.floor(cellX);
        bottomLeftCellY = MathUtils.floor(cellY);

        // get the tile representing our position
        celdasSolapadas.add(new CollisionCell(tiledMapTileLayer.getCell(bottomLeftCellX, bottomLeftCellY), bottomLeftCellX, bottomLeftCellY));

        // The right cell is always the next column, whatever the character's width.
        bottomRightCellX = bottomLeftCellX + 1;
        bottomRightCellY = bottomLeftCellY;

        celdasSolapadas.add(new CollisionCell(tiledMapTileLayer.getCell(bottomRightCellX, bottomRightCellY), bottomRightCellX, bottomRightCellY));


        return celdasSolapadas;
    }

    public void comprobarColisionEscenario() {
        // Para ello primero hemos de saber en que celdas del mapa está nuestro personaje
        // Usaremos dos celdas; la celda inferior izquierda y la que está a su derecha
        // Para saber en que celda del mapa se encuentra el personaje, debemos obtener el punto correspondiente en píxeles
        // y dividirlo por el tamaño del Cell en este caso 128 píxeles. El número de celda de nuestro personaje será por tanto:
        // 64 / 128 = 0.5 float
        // Pero necesitamos un número entero para tratar con el array del mapa de celdas. Oh no!
        // Redondearemos hacia abajo el número float al entero más cercano, el entero 0 (cero),
        // entonces nuestro punto debería estar en la primera fila de celdas, baldosa 0 (cero) del mapa.

        // Utilizaremos la capa de suelos para las siguientes comprobaciones:
        ArrayList<CollisionCell> suelos1 = obtenerCeldasSolapadas("Suelos1");
        CollisionCell sueloIzquierda = suelos1.get(0);
        CollisionCell sueloDerecha = suelos1.get(1);

        // Ground collision is ignored until timerInicial passes 0.5.
        if (personaje.timerInicial > 0.5f) {
            if (!personaje.estaSaltando) { // Solo se llamará cuando no se esté saltando si no entrarán en conflicto con el salto
                // Primero comprobaremos si no hay baldosas entonces el personaje estará cayendo
                if (sueloIzquierda.isEmpty() && sueloDerecha.isEmpty() && personaje.getY() > 0) {
                    personaje.tiempo = 0;
                    personaje.estaCayendo = true;
                }
                // En cambio, si el personaje está en una celda con al menos una baldosa entonces
                // subiremos el personaje a la baldosa más alta
                else if (!sueloIzquierda.isEmpty() && !sueloDerecha.isEmpty()) {
                    subirABaldosa();
                }
                // Si la celda izquierda está vacía en cambio puede que tenga, o no, una celda a su derecha
                else if (sueloIzquierda.isEmpty() && !sueloDerecha.isEmpty()) {
                    // y si está totalmente a la derecha de la baldosa a su izquierda entonces la subiremos a ella
                    if (personaje.getX() > bottomLeftCellX * CELL_SIZE + 40) {
                        subirABaldosa();
                    }
                    // En cambio, si sólo la baldosa derecha existe y nuestro personaje no
                    // está totalmente a su derecha entonces diremos que nos estamos cayendo
                    else if (personaje.getY() > 0) {
                        personaje.tiempo = 0;
                        personaje.estaCayendo = true;
                    }
                }
                // Si sólo la baldosa izquierda existe, la derecha podrá estar vacía
                else if (!sueloIzquierda.isEmpty() && sueloDerecha.isEmpty()) {
                    // se subirá al personaje si es totalmente claro que tiene todo su cuerpo en renglón con la baldosa izquierda
                    if (personaje.getX() < bottomLeftCellX * CELL_SIZE + 64) {
                        subirABaldosa();
                    }
                    // En caso contrario, el personaje se caerá
                    else if (personaje.getY() > 0) {
                        personaje.tiempo = 0;
                        personaje.estaCayendo = true;
                    }
                }
            } else if (personaje.estaSaltando) {
                // Esperaremos a que esté bajando el salto
                if (personaje.saltoBajando) {
                    // Y si ha tocado una baldosa aterrizará
                    if (!sueloIzquierda.isEmpty() || !sueloDerecha.isEmpty()) {
                        personaje.landed();
                    }
                }
            }
        }
    }

    /**
     * Chests stay in the list and haSonado limits them to one spawn. Coins, stars and hearts are
     * removed on contact, so each scores only once.
     */
    public void comprobarColisionObjetos(ArrayList<Cofre> cofres, ArrayList<Moneda> monedas, ArrayList<Estrella> estrellas,
                                  ArrayList<Corazon> corazones, ArrayList<Zombi1> zombis1){
        // Comprobaremos la colisión de rectángulos desde el personaje contra los objetos

        // Colisión contra cofres
        Iterator<Cofre> iter = cofres.iterator();
        while (iter.hasNext()) {
            Cofre cofre = iter.next();
            if (personaje.getCollisionRectangle().overlaps(cofre.getCollisionRectangle())) {
                cofre.hayColision = true;
                if (!cofre.haSonado) {
                    // Activar la vibración y el sonido
                    if (Global.efectosOn) {
                        organo.play();
                    }
                    if (Global.vibracionOn) {
                        Gdx.input.vibrate(200);
                    }
                    // Creamos el objeto del cofre en su posición
                    gameScreen.crearObjetoCofre(cofre.getX(), cofre.getY());

                    cofre.haSonado = true;
                }

            }
        }

        // Colisión contra monedas
        Iterator<Moneda> iter1 = monedas.iterator();
        while (iter1.hasNext()) {
            Moneda moneda = iter1.next();
            if (personaje.getCollisionRectangle().overlaps(moneda.getCollisionRectangle())) {
                if (!moneda.haSonado) {
                    if (Global.vibracionOn) {
                        Gdx.input.vibrate(200);
                    }
                    // Activar el sonido
                    if (Global.efectosOn) {
                        campanillas.play();
                    }
                    moneda.haSonado = true;
                }
                // Coins give 100 points, stars 500 and hearts one life.
                Global.puntuacion += 100;
                iter1.remove();
            }
        }

        // Colisión contra estrellas
        Iterator<Estrella> iter2 = estrellas.iterator();
        while (iter2.hasNext()) {
            Estrella estrella = iter2.next();
            if (personaje.getCollisionRectangle().overlaps(estrella.getCollisionRectangle())) {
                if (!estrella.haSonado) {
                    if (Global.vibracionOn) {
                        Gdx.input.vibrate(200);
                    }
                    // Activar el sonido
                    if (Global.efectosOn) {
                        campanillas.play();
                    }
                    estrella.haSonado = true;
                }
                Global.puntuacion += 500;
                iter2.remove();
            }
        }

        // Colisión contra corazones
        Iterator<Corazon> iter3 = corazones.iterator();
        while (iter3.hasNext()) {
            Corazon corazon = iter3.next();
            if (personaje.getCollisionRectangle().overlaps(corazon.getCollisionRectangle())) {
                if (!corazon.haSonado) {
                    if (Global.vibracionOn) {
                        Gdx.input.vibrate(200);
                    }
                    // Activar el sonido
                    if (Global.efectosOn) {
                        campanillas.play();
                    }
                    corazon.haSonado = true;
                }
                Global.vidas ++;
                iter3.remove();
            }
        }

        // Zombis1
        Iterator<Zombi1> iter4 = zombis1.iterator();
            while (iter4.hasNext()) {
                Zombi1 zombi = iter4.next();
                // The axe test runs before the body test, so a zombie hit by the axe in the same
                // frame no longer kills the character.
                if (personaje.estaAtacando) {
                    if (personaje.getCollisionHacha().overlaps(zombi.getCollisionRectangle())) {
                        zombi.estaVivo = false;
                    }
                }
                if (personaje.getCollisionRectangle().overlaps(zombi.getCollisionRectangle())) {
                    if (zombi.estaVivo) {
                        personaje.estaMuriendo = true;
                    }
                }
            }

    }

    public void comprobarColisionPinchos(){
        // Para saber si está tocando los pinchos o no la única solución es mirar si las celdas de dicha capa tienen baldosas
        ArrayList<CollisionCell> pinchos = obtenerCeldasSolapadas("Pinchos");
        CollisionCell sueloIzquierda = pinchos.get(0);
        CollisionCell sueloDerecha = pinchos.get(1);

        // Solo muere si está por debajo de la altura de los pinchos dentro de la baldosa
        if ((!sueloIzquierda.isEmpty() || !sueloDerecha.isEmpty()) && personaje.getY() < bottomLeftCellY * CELL_SIZE + 65) {
            personaje.estaMuriendo = true;
        }
    }

    public void comprobarNivelCompleto(){
        ArrayList<CollisionCell> levelComplete = obtenerCeldasSolapadas("LevelComplete");
        CollisionCell sueloIzquierda = levelComplete.get(0);
        CollisionCell sueloDerecha = levelComplete.get(1);

        // A tile in either sampled cell of the "LevelComplete" layer ends the level.
        if (!sueloIzquierda.isEmpty() || !sueloDerecha.isEmpty()) {
            gameScreen.nivelCompletado = true;
        }
    }

    // Esta función coloca al personaje sobre la baldosa última con la que está cayendo (controlando la y)
    private void subirABaldosa(){
        // Snaps to y = row * 128 + 127, one pixel short of the next row, so the floor stays in the
        // same cell row. Example: row 2 snaps any y above 320 to 383. The else branch only fires
        // when y is negative.
        if(personaje.getY() > bottomLeftCellY * CELL_SIZE + 64) {
            personaje.setPosition(personaje.getX(), bottomLeftCellY * CELL_SIZE + 127);
            personaje.estaCayendo = false;
        } else if (personaje.getY() < bottomLeftCellY * CELL_SIZE + 65 && personaje.getY() < 0) {
            personaje.tiempo = 0;
            personaje.estaCayendo = true;
        }
    }

    public void drawDebug(ShapeRenderer shapeRenderer){

        // Pintar celdas de colisión baldosas
        // Pintamos el cell-size que son 128 pixels
        shapeRenderer.rect(bottomLeftCellX * CELL_SIZE, bottomLeftCellY * CELL_SIZE, CELL_SIZE, CELL_SIZE);
        shapeRenderer.rect(bottomRightCellX * CELL_SIZE, bottomRightCellY * CELL_SIZE, CELL_SIZE, CELL_SIZE);
    }

    public static class CollisionCell {
        // Atributos
        private final TiledMapTileLayer.Cell cell;
        public final int cellX;
        public final int cellY;

        // Constructor
        public CollisionCell(TiledMapTileLayer.Cell cell, int cellX, int cellY) {
            this.cell = cell;
            this.cellX = cellX;
            this.cellY = cellY;
        }

        // Métodos
        public boolean isEmpty() {
            // A null cell means no tile at that position.
            return this.cell == null;
        }
    }
}
