package com.obretec.brainless.objetos;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;

/**
 * Animated coin pickup that loops six 128x128 frames from a shared sheet at 0.1 seconds each.
 * update accumulates the frame delta and selects the current frame, and draw renders it at the
 * fixed position. Unlike the other pickups, the collision rectangle is reachable only through
 * getCollisionRectangle; it is inset 20 pixels from the left and is 88 wide, so it stays inside
 * the 128-pixel sprite.
 */
public class Moneda {

    public static final int WIDTH = 128;
    public static final int HEIGHT = 128;

    private float velocidadAnimacion = 0.1f;
    private float animationTimer = 0f;

    private final Texture texturaCompleta;
    private final float x, y;
    private final Rectangle collisionRect;
    private Animation<TextureRegion> girarAnim;
    private TextureRegion toDraw;
    public boolean haSonado = false;

    public Moneda(Texture texturaCompleta, float x, float y){
        this.texturaCompleta = texturaCompleta;
        this.texturaCompleta.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        this.x = x;
        this.y = y;
        // A coin at x=300 collides only between x 320 and 408, which excludes the transparent
        // margins.
        this.collisionRect = new Rectangle(x+20, y, 88, HEIGHT);


        TextureRegion[] regions = {
                new TextureRegion(texturaCompleta, 256, 0, 128, 128),
                new TextureRegion(texturaCompleta, 384, 0, 128, 128),
                new TextureRegion(texturaCompleta, 0, 512, 128, 128),
                new TextureRegion(texturaCompleta, 384, 384, 128, 128),
                new TextureRegion(texturaCompleta, 128, 384, 128, 128),
                new TextureRegion(texturaCompleta, 128, 256, 128, 128)
        };

        this.girarAnim = new Animation(velocidadAnimacion, regions[0], regions[1], regions[2],
                regions[3], regions[4], regions[5]);
        this.girarAnim.setPlayMode(Animation.PlayMode.LOOP);
        // Presetting the first frame avoids a null region if draw runs before update.
        this.toDraw = regions[0];
    }

    public void update(float delta){
        animationTimer += delta;
        // A timer of 0.45 gives index 4 (0.45/0.1), and after 0.6 seconds the index wraps back to
        // 0.
        this.toDraw = girarAnim.getKeyFrame(animationTimer);
    }

    public void draw(Batch batch){
        batch.draw(toDraw, x, y);
    }

    public void drawDebug(ShapeRenderer shapeRenderer){
        shapeRenderer.rect(collisionRect.x, collisionRect.y, collisionRect.width, collisionRect.height);
    }

    public Rectangle getCollisionRectangle(){
        return this.collisionRect;
    }
}
