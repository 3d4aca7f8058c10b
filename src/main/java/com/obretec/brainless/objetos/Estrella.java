package com.obretec.brainless.objetos;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;

/**
 * Animated star pickup that loops six 128x128 frames taken from a shared sheet, each shown for 0.1
 * seconds. Calling update with the frame delta advances an internal timer and chooses the frame
 * that draw renders at the fixed position. The public collision rectangle is inset 20 pixels from
 * the left and is 88 wide, so only the central part of the 128-pixel sprite counts for hits.
 */
public class Estrella {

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

    public Estrella(Texture texturaCompleta, float x, float y){
        this.texturaCompleta = texturaCompleta;
        this.texturaCompleta.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        this.x = x;
        this.y = y;
        // For a star at x=100 the hit box spans x 120 to 208, and it is not moved later because
        // the position is final.
        this.collisionRect = new Rectangle(x + 20, y, 88, HEIGHT);

        TextureRegion[] regions = {
                new TextureRegion(texturaCompleta, 384, 128, 128, 128),
                new TextureRegion(texturaCompleta, 256, 256, 128, 128),
                new TextureRegion(texturaCompleta, 128, 512, 128, 128),
                new TextureRegion(texturaCompleta, 128, 0, 128, 128),
                new TextureRegion(texturaCompleta, 128, 128, 128, 128),
                new TextureRegion(texturaCompleta, 0, 256, 128, 128)
        };

        this.girarAnim = new Animation(velocidadAnimacion, regions[0], regions[1], regions[2],
                regions[3], regions[4], regions[5]);
        this.girarAnim.setPlayMode(Animation.PlayMode.LOOP);
        // The first frame is preset, so draw is valid before update has run.
        this.toDraw = regions[0];
    }

    public void update(float delta){
        animationTimer += delta;
        // The timer only grows; with six frames at 0.1 seconds the loop repeats every 0.6 seconds,
        // so a timer of 1.25 shows frame 0 (12 mod 6).
        this.toDraw = girarAnim.getKeyFrame(animationTimer);
    }

    public void draw(Batch batch){
        batch.draw(toDraw, x, y);
    }

    public void drawDebug(ShapeRenderer shapeRenderer){
        shapeRenderer.rect(collisionRect.x, collisionRect.y, collisionRect.width, collisionRect.height);
    }

    public Rectangle getCollisionRectangle(){return this.collisionRect;}
}
