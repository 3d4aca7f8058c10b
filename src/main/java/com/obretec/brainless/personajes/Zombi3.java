/*
 * Cuts one sprite sheet into 329-pixel square frames, groups them into rise, walk and death
 * animations for a Zombi1 variant, and draws the current frame mirrored to match its facing. The
 * constructor fills the animation fields and toDraw inherited from Zombi1, and draw reads toDraw,
 * haciaDerecha, x and y.
 */
package com.obretec.brainless.personajes;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obretec.brainless.pantallas.GameScreen1;

public class Zombi3 extends Zombi1 {

    public Zombi3(Texture tex, float x, float y, int desplazamiento, GameScreen1 gameScreen) {
        super(tex, x, y, desplazamiento, gameScreen, 120, 200);

        TextureRegion[] imagenes = {
            new TextureRegion(tex, 329, 658, 329, 329),
            new TextureRegion(tex, 658, 329, 329, 329),
            new TextureRegion(tex, 0, 658, 329, 329),
            new TextureRegion(tex, 329, 0, 329, 329),
            new TextureRegion(tex, 1645, 0, 329, 329),
            new TextureRegion(tex, 987, 329, 329, 329),
            new TextureRegion(tex, 329, 329, 329, 329),
            new TextureRegion(tex, 658, 658, 329, 329),
            new TextureRegion(tex, 0, 329, 329, 329),
            new TextureRegion(tex, 987, 0, 329, 329),
            new TextureRegion(tex, 658, 0, 329, 329),
            new TextureRegion(tex, 0, 0, 329, 329),
            new TextureRegion(tex, 1316, 0, 329, 329),
            new TextureRegion(tex, 987, 658, 329, 329),
        };

        // Rise frames last twice velocidadAnimacion, so its four frames take eight units; NORMAL
        // plays once and holds the last frame.
        resucitarAnim = new Animation(velocidadAnimacion * 2, imagenes[0], imagenes[1], imagenes[2], imagenes[3]);
        resucitarAnim.setPlayMode(Animation.PlayMode.NORMAL);

        andarAnim = new Animation(velocidadAnimacion, imagenes[4], imagenes[5], imagenes[6], imagenes[7], imagenes[8], imagenes[9], imagenes[10]);
        andarAnim.setPlayMode(Animation.PlayMode.LOOP);

        muriendoAnim = new Animation(velocidadAnimacion, imagenes[11], imagenes[12], imagenes[13]);
        muriendoAnim.setPlayMode(Animation.PlayMode.NORMAL);

        // Starts on the first rise frame so draw has a region to render from its first call.
        toDraw = imagenes[0];
    }

    @Override
    public void draw(Batch batch) 
    {
        if (!haciaDerecha) {
                // flip toggles, so testing isFlipX first stops the region from flipping back on
                // every other call.
                if(!toDraw.isFlipX())
                toDraw.flip(true,false);
                // With x at 500, a left-facing frame starts at 350 and a right-facing one at 440.
                batch.draw(toDraw, x - 150, y - 15);    
        } 
        else if(haciaDerecha){
            if(toDraw.isFlipX())
                toDraw.flip(true,false);
            batch.draw(toDraw, x - 60, y - 15);
        }         
    }
}
