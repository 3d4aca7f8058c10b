/*
 * Player character: reads the on-screen pads and the arrow and space keys, walks, runs a parabolic
 * jump, swings an axe and plays a death sequence, keeping a body hitbox and an axe hitbox beside
 * it. update turns input into flags, timers and position; draw then picks the frame from those
 * flags, plays each sound once, and is also where an attack and a death end. It reads and swaps
 * GameScreen1's pad sprites, maps touches with its camera and calls its perderUnaVida. This class
 * never sets estaCayendo or estaMuriendo to true, so only another class can start a fall or a
 * death.
 */
package com.obretec.brainless.personajes;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.obretec.brainless.Global;
import com.obretec.brainless.pantallas.GameScreen1;

public class Personaje {

    /**
     * Seconds per frame for all three animations.
     */
    private float velocidadAnimacion = 0.1f;
    private final Rectangle collisionRectangle;
    /**
     * Axe hitbox, 25 px narrower than the body; updateCollisionRectangle places it beside the
     * body, not over it.
     */
    private final Rectangle collisionHacha;
    private float x;
    /**
     * Displacement per update, not per second: MAX_X_SPEED times delta, recomputed on each update.
     */
    private float xSpeed = 0;
    private float y;
    private float posInicial= 0;
    /**
     * Jump and fall clock running at ten units per second; 7 is where the rising frame gives way
     * to the falling one.
     */
    public float tiempo = 0;
    private float gravedad = 9.8f;
    public boolean estaSaltando;
    public boolean saltoBajando= false;
    public boolean estaCayendo=false;
    public boolean moverIzquierda=false;
    public boolean moverDerecha= false;
    public boolean haciaDerecha = true;
    public boolean estaAtacando = false;
    public boolean estaMuriendo= false;
    public float timerInicial = 0;
    private float xTexture=0;
    private float yTexture=0;
    private float animationTimer = 0;
    public float timerAtaque=0;
    public float timerMuriendo=0;
    /**
     * Latches so each attack and each death plays its sound only once.
     */
    private boolean haSonadoHachazo=false;
    private boolean haSonadoOuch=false;
    private GameScreen1 gameScreen;
    private Sound hachazo;
    private Sound ouch;

    public static final int WIDTH = 175;
    public static final int HEIGHT = 250;
    private static final float MAX_X_SPEED = 280;//Pixeles por segundo
    /**
     * Initial vertical speed per tiempo unit; with gravedad 9.8 the peak is at tiempo 110/19.6 ≈
     * 5.6 and y is back at posInicial at tiempo ≈ 11.2.
     */
    private static final float Y_SPEED_0= 110;


    private final Animation<TextureRegion> walkingAnim;
    private final Animation<TextureRegion> atacandoAnim;
    private final Animation<TextureRegion> muriendoAnim;
    private final TextureRegion standing;
    private final TextureRegion jumpUp;
    private final TextureRegion jumpDown;
    private final TextureRegion muerto;

    /**
     * Cuts the sheet into 17 frames of 477x394: 0-6 walk, 7 stand, 8 and 9 jump up and down, 10-13
     * attack, 14-16 die. The filter is set on the passed texture itself, so it applies to every
     * user of that texture.
     */
    public Personaje(Texture texturaCompleta, GameScreen1 gameScreen) {
        this.gameScreen = gameScreen;
        hachazo = gameScreen.hachazo;
        ouch = gameScreen.ouch;
        collisionRectangle = new Rectangle(0,0,WIDTH,HEIGHT);
        collisionHacha = new Rectangle(0,0,WIDTH-25,HEIGHT);
        texturaCompleta.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        TextureRegion[] regions = {
                new TextureRegion(texturaCompleta,954,0,477,394),
                new TextureRegion(texturaCompleta, 0,1182,477,394),
                new TextureRegion(texturaCompleta, 0,1576,477,394),
                new TextureRegion(texturaCompleta, 477,1576,477,394),
                new TextureRegion(texturaCompleta, 0,394,477,394),
                new TextureRegion(texturaCompleta, 954,394,477,394),
                new TextureRegion(texturaCompleta, 1431,0,477,394),
                new TextureRegion(texturaCompleta, 0,0,477,394),
                new TextureRegion(texturaCompleta, 0,788,477,394),
                new TextureRegion(texturaCompleta, 1431,788,477,394),
                new TextureRegion(texturaCompleta, 477,788,477,394),
                new TextureRegion(texturaCompleta, 477,394,477,394),
                new TextureRegion(texturaCompleta, 1431,394,477,394),
                new TextureRegion(texturaCompleta, 477,1182,477,394),
                new TextureRegion(texturaCompleta, 477,0,477,394),
                new TextureRegion(texturaCompleta, 954,1182,477,394),
                new TextureRegion(texturaCompleta, 954,788,477,394),

        };
        walkingAnim = new Animation(velocidadAnimacion,regions[0],regions[1],regions[2],regions[3],regions[4],regions[5],regions[6]);
        walkingAnim.setPlayMode(Animation.PlayMode.LOOP);
        atacandoAnim = new Animation(velocidadAnimacion,regions[10],regions[11],regions[12],regions[13]);
        atacandoAnim.setPlayMode(Animation.PlayMode.NORMAL);
        muriendoAnim = new Animation(velocidadAnimacion,regions[14],regions[15],regions[16]);
        muriendoAnim.setPlayMode(Animation.PlayMode.NORMAL);

        standing = regions[7];
        jumpUp = regions[8];
        jumpDown = regions[9];
        // The dead pose is the same region object as the last dying frame.
        muerto=regions[16];
    }

    /**
     * Order matters: the pads are reset, touches are read, then keys, then the pad flags override
     * the key speed, then vertical motion and timers, and only after that do x and the hitboxes
     * move.
     */
    public void update(float delta){
        timerInicial = timerInicial+delta;
        animationTimer = animationTimer+delta;
        Vector3 touch = new Vector3();
        // Pads go back to their idle look on each update, so a pad looks pressed only while
        // touched; the axe pad is restored by draw when the attack ends instead.
        gameScreen.padLeftSpr.setRegion(gameScreen.padLeft);
        gameScreen.padRightSpr.setRegion(gameScreen.padRight);
        gameScreen.padUpSpr.setRegion(gameScreen.padUp);
        // Up to three pointers are checked, so a direction can be held together with jump or axe.
        for (int i=0;i<3;i++){
            if(Gdx.input.isTouched(i)) {
                // Turns screen pixels into world units through the game camera so they can be
                // compared with the pad sprite bounds.
                gameScreen.getCamera().unproject(touch.set(Gdx.input.getX(i), Gdx.input.getY(i), 0));
                if (gameScreen.padLeftSpr.getBoundingRectangle().contains(touch.x, touch.y) && !estaAtacando && !estaMuriendo) {
                    gameScreen.padLeftSpr.setRegion(gameScreen.padLeftPress);
                    moverIzquierda = true;
                    haciaDerecha = false;
                }
                if ((gameScreen.padRightSpr.getBoundingRectangle().contains(touch.x, touch.y) && !estaAtacando && !estaMuriendo)) {
                    gameScreen.padRightSpr.setRegion(gameScreen.padRightPress);
                    moverDerecha = true;
                    haciaDerecha = true;
                }
                if (!estaCayendo && !estaSaltando && !estaMuriendo) {
                    if (gameScreen.padUpSpr.getBoundingRectangle().contains(touch.x, touch.y)) {
                        gameScreen.padUpSpr.setRegion(gameScreen.padUpPress);
                        // The clock starts at one step, not zero, and posInicial fixes the height
                        // the arc is measured from.
                        tiempo = delta * 10;
                        posInicial = y;
                        estaSaltando = true;
                    }
                }
                if((!estaAtacando && !estaMuriendo)&&gameScreen.padHachaSpr.getBoundingRectangle().contains(touch.x, touch.y)){
                    gameScreen.padHachaSpr.setRegion(gameScreen.padHachaPress);
                    timerAtaque=0;
                    estaAtacando=true;
                }

            }
        }
        Input input = Gdx.input;
        if(input.isKeyPressed(Input.Keys.BACK)){
        }
        if(input.isKeyPressed(Input.Keys.MENU)){
        }
        // Arrows are ignored while attacking or dying, which falls through to xSpeed 0, so the
        // character stands still for the whole swing.
        if (input.isKeyPressed(Input.Keys.RIGHT)&& !estaAtacando && !estaMuriendo) {
            xSpeed = MAX_X_SPEED * delta;
            haciaDerecha=true;
        }
        else if (input.isKeyPressed(Input.Keys.LEFT)&&  !estaAtacando && !estaMuriendo){
            xSpeed = -MAX_X_SPEED * delta;
            haciaDerecha=false;
        }
        else {
            xSpeed = 0;
        }
        if (input.isKeyPressed(Input.Keys.UP) && !estaSaltando && !estaCayendo && !estaMuriendo) {
            tiempo = delta*10;
            posInicial = y;
            estaSaltando = true;

        }
        if(input.isKeyPressed(Input.Keys.SPACE) && !estaAtacando && !estaMuriendo){
            timerAtaque=0;
            estaAtacando=true;
        }
        // Pad movement is applied after the keys, so a held pad beats an arrow; with both pads
        // held, right is applied last and wins. The flags are one-shot and cleared here.
        if (moverIzquierda){
            xSpeed = -MAX_X_SPEED*delta;
            moverIzquierda=false;
        }
        if (moverDerecha){
            xSpeed = MAX_X_SPEED*delta;
            moverDerecha=false;
        }
        if(estaSaltando){
            tiempo=tiempo+(delta*10);
            // Example: tiempo 5 gives posInicial + 550 − 245 = +305, tiempo 10 gives +120. The
            // jump goes on past posInicial until landed is called.
            y = posInicial+(Y_SPEED_0*tiempo)-(gravedad*tiempo*tiempo);
            if(tiempo<7) {
                gameScreen.padUpSpr.setRegion(gameScreen.padUpPress);
            }
            else if(tiempo>7){
                saltoBajando = true;
            }
        }
        if (estaCayendo){
            tiempo=tiempo+(delta*10);
            // Each update drops y by 490·tiempo², so the drop grows every frame; tiempo 0.5
            // removes 122.5 px. It continues until landed clears estaCayendo.
            y = y-(gravedad*tiempo*tiempo)*50;
        }
        if(estaAtacando){
            timerAtaque=timerAtaque+delta;
        }
        if(estaMuriendo){
            timerMuriendo=timerMuriendo+delta;
        }
        // xSpeed already includes delta, so it is added as it is.
        x = x + xSpeed;
        updateCollisionRectangle();
    }


    /**
     * Clears every vertical-motion flag; tiempo is left alone and a new jump overwrites it.
     */
    public void landed (){
        estaSaltando = false;
        saltoBajando=false;
        estaCayendo=false;
    }

    /**
     * Later checks override earlier ones: standing, walking, jump frames, attack, then death, so
     * the death frame wins over all.
     */
    public void draw(Batch batch){
        TextureRegion toDraw = standing;
        if(haciaDerecha) {
            // Offsets line the 477 px frame up with the 175 px hitbox; facing left shifts it 120
            // px further left to suit the flipped image.
            xTexture = x-90;
            yTexture = y-7;
        }
        else if (!haciaDerecha){
            xTexture = x-210;
            yTexture = y-7;
        }
        if(xSpeed !=0&& !estaSaltando){
            toDraw = walkingAnim.getKeyFrame(animationTimer);
        }
        if(estaSaltando){
            if (tiempo<7){
                toDraw = jumpUp;
            }
            else{
            toDraw = jumpDown;
            }
        }
        if(estaAtacando){
            // NORMAL play mode holds the last frame once timerAtaque passes the 0.4 s duration (4
            // frames × 0.1).
            toDraw=atacandoAnim.getKeyFrame(timerAtaque);
            if(!haSonadoHachazo && Global.efectosOn) {
                hachazo.play();
                haSonadoHachazo=true;
            }
            // Ending the attack here means it lasts until the first draw after 0.4 s, and the next
            // sound is rearmed.
            if (timerAtaque>atacandoAnim.getAnimationDuration()){
                estaAtacando=false;
                haSonadoHachazo=false;
                gameScreen.padHachaSpr.setRegion(gameScreen.padHacha);
            }

        }
        if (estaMuriendo){
            toDraw=muriendoAnim.getKeyFrame(timerMuriendo);
            if(!haSonadoOuch){
                if(Global.vibracionOn){
                    Gdx.input.vibrate(1000);
                }
                if(Global.efectosOn) {
                    ouch.play();
                }
                haSonadoOuch=true;
            }
            // The dying frames take 0.3 s; the dead pose then holds until 2 s.
            if(timerMuriendo>muriendoAnim.getAnimationDuration() && timerMuriendo < 2){
                toDraw = muerto;
            }
            // State is reset before perderUnaVida runs.
            if (timerMuriendo >= 2){
                estaMuriendo = false;
                haSonadoOuch=false;
                timerMuriendo=0;
                gameScreen.perderUnaVida();
            }
        }
        // flip changes the shared region object, so it is toggled only when its state differs from
        // the facing.
        if(!haciaDerecha) {
            if(!toDraw.isFlipX()){
                toDraw.flip(true,false);
            }
        }
        else if(haciaDerecha) {
            if (toDraw.isFlipX()) {
                toDraw.flip(true, false);
            }
        }
        batch.draw(toDraw,xTexture,yTexture);
    }

    public void drawDebug(ShapeRenderer shapeRenderer){
        shapeRenderer.rect(collisionRectangle.x,collisionRectangle.y,collisionRectangle.width,collisionRectangle.height);
        if(estaAtacando)
        {
            shapeRenderer.rect(collisionHacha.x,collisionHacha.y,collisionHacha.width,collisionHacha.height);
        }
    }

    /**
     * The axe box sits flush on the facing side: from x+175 when facing right, or from x−150 up to
     * x when facing left.
     */
    private void updateCollisionRectangle(){
        collisionRectangle.setPosition(x,y);
        if(haciaDerecha) {
            collisionHacha.setPosition(x + WIDTH, y);
        }
        else if(!haciaDerecha) {
            collisionHacha.setPosition(x - collisionHacha.width, y);
        }
    }

    /**
     * Keeps both hitboxes in line when the position is set directly.
     */
    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
        updateCollisionRectangle();
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public Rectangle getCollisionRectangle(){return collisionRectangle;}
    public Rectangle getCollisionHacha() {return collisionHacha;}

}
