/*
 * Zombie enemy that paces back and forth over a fixed stretch and, once killed, plays a hit
 * effect, stays dead for five seconds and then revives at its start point. update runs a
 * three-state cycle of alive, dying and reviving, driven by estaVivo and estaResucitando, moves x
 * and keeps collisionRect on the position. draw renders the frame update chose, flipped to face
 * the walking direction. This class never sets estaVivo to false, so another class starts a death
 * and the rest is timed here. Zombi2 builds on it through the second constructor, which leaves the
 * animations to the subclass.
 */
package com.obretec.brainless.personajes;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.obretec.brainless.Global;
import com.obretec.brainless.pantallas.GameScreen1;

public class Zombi1 {
    /**
     * Hitbox size; the drawn frames are larger.
     */
    protected int WIDTH = 120;
    protected int HEIGHT = 200;
    protected float velocidadAnimacion = 0.1f;
    public float animationTimer = 0;
    /**
     * Shared by the dying and reviving phases and reset to 0 at each switch.
     */
    public float muriendoTimer =0;
    /**
     * Pixels per second.
     */
    protected float velocidad = 120;
    protected boolean haciaDerecha = false;
    public boolean estaVivo = true;
    public boolean estaResucitando= false;
    public boolean haSonado = false;
    protected Texture texturaCompleta;
    protected float xInicial;
    protected float x;
    protected float yInicial;
    protected float y;
    /**
     * The patrol runs between xInicial − desplazamiento and xInicial.
     */
    protected int desplazamiento;
    public final Rectangle collisionRect;
    protected Sound ouchZombi;
    protected Animation<TextureRegion> resucitarAnim;
    protected Animation<TextureRegion> andarAnim;
    protected Animation<TextureRegion> muriendoAnim;
    protected TextureRegion toDraw;

//Constructor para el zombi estándar
    public Zombi1(Texture texturaCompleta, float xInicial, float yInicial, int desplazamiento, GameScreen1 gameScreen) {
        this.texturaCompleta = texturaCompleta;
        this.texturaCompleta.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        this.xInicial= xInicial;
        this.x=xInicial;
        this.yInicial=yInicial;
        this.y=yInicial;
        this.desplazamiento= desplazamiento;
        collisionRect = new Rectangle(x,y,WIDTH,HEIGHT);
        ouchZombi = gameScreen.ouchZombi;

        // 14 frames of 287x290: 0-3 revive, 4-10 walk, 11-13 die; toDraw starts on the first
        // revive frame.
        TextureRegion[] regions = {
                new TextureRegion(texturaCompleta,0,580,287,290),
                new TextureRegion(texturaCompleta, 287,290,287,290),
                new TextureRegion(texturaCompleta, 0,0,287,290),
                new TextureRegion(texturaCompleta, 0,290,287,290),
                new TextureRegion(texturaCompleta, 574,0,287,290),
                new TextureRegion(texturaCompleta, 574,579,287,290),
                new TextureRegion(texturaCompleta, 574,579,287,290),
                new TextureRegion(texturaCompleta, 574,0,287,290),
                new TextureRegion(texturaCompleta, 287,0,287,290),
                new TextureRegion(texturaCompleta, 287,580,287,290),
                new TextureRegion(texturaCompleta, 287,0,287,290),
                new TextureRegion(texturaCompleta, 574,290,287,290),
                new TextureRegion(texturaCompleta, 861,0,287,290),
                new TextureRegion(texturaCompleta, 1148,0,287,290)
        };

        // Revive frames last 0.2 s each, so a revive takes 0.8 s.
        resucitarAnim = new Animation(velocidadAnimacion*2,regions[0],regions[1],regions[2],regions[3]);
        resucitarAnim.setPlayMode(Animation.PlayMode.NORMAL);
        andarAnim = new Animation(velocidadAnimacion,regions[4],regions[5],regions[6],regions[7],regions[8],regions[9],regions[10]);
        andarAnim.setPlayMode(Animation.PlayMode.LOOP);
        muriendoAnim = new Animation(velocidadAnimacion,regions[11],regions[12],regions[13]);
        muriendoAnim.setPlayMode(Animation.PlayMode.NORMAL);
        toDraw = regions[0];
    }
//Constructor para el zombi2
    public Zombi1(Texture texturaCompleta, float xInicial, float yInicial, int desplazamiento, GameScreen1 gameScreen, int WIDTH, int HEIGHT) {
        // Builds no animations and leaves toDraw null, so a subclass must assign resucitarAnim,
        // andarAnim, muriendoAnim and toDraw before update or draw runs.
        this.texturaCompleta = texturaCompleta;
        this.texturaCompleta.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        this.xInicial= xInicial;
        this.x=xInicial;
        this.yInicial=yInicial;
        this.y=yInicial;
        this.desplazamiento= desplazamiento;
        this.WIDTH = WIDTH;
        this.HEIGHT = HEIGHT;
        // WIDTH and HEIGHT here are the parameters, equal to the fields just set.
        collisionRect = new Rectangle(x,y,WIDTH,HEIGHT);
        ouchZombi = gameScreen.ouchZombi;
    }

    public void update(float delta){
        // Runs in every state, so the walk resumes mid-loop after a revive.
        animationTimer = animationTimer+delta;
        if(estaVivo){
            toDraw = andarAnim.getKeyFrame(animationTimer);
            // Clearing the latch while alive rearms the hit sound for the next death.
            haSonado=false;
            // Example: xInicial 1000, desplazamiento 300: walks left until x drops below 700, then
            // right until it passes 1000; each turn can overshoot by one step, 2 px at 60 fps.
            if(!haciaDerecha){
                x= x - velocidad * delta;
                if (x < xInicial-desplazamiento){
                    haciaDerecha = true;
                }
            }
            else if (haciaDerecha){
                x= x + velocidad * delta;
                if (x > xInicial){
                    haciaDerecha = false;
                }
            }

        }
        else if (!estaVivo && !estaResucitando){
            if(!haSonado) {
                if(Global.vibracionOn){
                    Gdx.input.vibrate(200);
                }
                if(Global.efectosOn) {
                    ouchZombi.play();
                }
                haSonado=true;
            }
            muriendoTimer = muriendoTimer+delta;
            toDraw = muriendoAnim.getKeyFrame(muriendoTimer);
            // After 5 s dead it switches to reviving; being an else-if chain, the revive frame
            // begins on the next update.
            if(muriendoTimer > 5 ){
                estaResucitando=true;
                muriendoTimer = 0;
            }
        }
        else if(estaResucitando){
            haSonado= false;
            muriendoTimer = muriendoTimer + delta;
            haciaDerecha=false;
            // Position snaps back to the start on every revive frame and the facing resets to
            // left, where the patrol begins.
            x= xInicial;
            y=yInicial;
            toDraw = resucitarAnim.getKeyFrame(muriendoTimer);
            if(resucitarAnim.isAnimationFinished(muriendoTimer)){
                muriendoTimer = 0;
                estaResucitando= false;
                estaVivo = true;
            }
        }
        updateCollisionRect();
    }

    protected void updateCollisionRect(){
        collisionRect.setPosition(x,y);
    }

    public void draw(Batch batch){
        if(!haciaDerecha) {
            if(!toDraw.isFlipX()){
                toDraw.flip(true,false);
            }
            // Both facings use the same offset.
            batch.draw(toDraw, x - 85, y-1);
        }
        else if(haciaDerecha) {
            if (toDraw.isFlipX()) {
                toDraw.flip(true, false);
            }
            batch.draw(toDraw,x-85,y-1);
        }
    }

    public void drawDebug(ShapeRenderer shapeRenderer){
        shapeRenderer.rect(collisionRect.x,collisionRect.y,collisionRect.width,collisionRect.height);
    }


    public Rectangle getCollisionRectangle(){return collisionRect;}

}
