package com.obretec.brainless.objetos;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;

/**
 * Animated heart pickup that loops six 128x128 frames cut from a shared sheet at 0.1 seconds per
 * frame. update must be called each frame with the frame delta before draw, to advance the timer
 * and pick the frame. The collision rectangle is narrower than the sprite: it starts 20 pixels in
 * and is 88 wide, leaving 20 pixels on each side (20+88+20=128).
 */
public class Corazon {

    public static final int WIDTH = 128;
    public static final int HEIGHT = 128;

    private float velocidadAnimacion = 0.1f;
    private float animationTimer = 0f;

    private final Texture texturaCompleta;
    private final float x, y;
    public final Rectangle collisionRect;
    private Animation<TextureRegion> girarAnim;
    private TextureRegion toDraw;
    public boolean haSonado = false;

    public Corazon(Texture texturaCompleta, float x, float y){
        this.texturaCompleta = texturaCompleta;
        this.texturaCompleta.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        this.x = x;
        this.y = y;
        // The inset keeps transparent edges of the sprite from counting as a hit.
        this.collisionRect = new Rectangle(x + 20, y, 88, HEIGHT);

        TextureRegion[] regions = {
                new TextureRegion(texturaCompleta, 0, 384, 128, 128),
                new TextureRegion(texturaCompleta, 256, 384, 128, 128),
                new TextureRegion(texturaCompleta, 256, 128, 128, 128),
                new TextureRegion(texturaCompleta, 0, 0, 128, 128),
                new TextureRegion(texturaCompleta, 384, 256, 128, 128),
                new TextureRegion(texturaCompleta, 0, 128, 128, 128)
        };


        this.girarAnim = new Animation(velocidadAnimacion, regions[0], regions[1], regions[2],
                regions[3], regions[4], regions[5]);
        this.girarAnim.setPlayMode(Animation.PlayMode.LOOP);
        // Starting on the first frame lets draw work even before the first update.
        this.toDraw = regions[0];
    }

    public void update(float delta){
        animationTimer += delta;
        // In LOOP mode, at a timer of 0.25 the index is 2 (0.25/0.1), and at 0.65 it is 6 mod 6,
        // which is 0, so the animation wraps to the first frame.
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
