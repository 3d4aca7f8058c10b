/*
 * Builds a Zombi1 variant from a sheet of 359-pixel square cells, assigning fourteen regions to a
 * four-frame rise, a seven-frame looping walk and a three-frame death. draw mirrors toDraw toward
 * haciaDerecha and uses the largest offsets among these variants.
 */
package com.obretec.brainless.personajes;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obretec.brainless.pantallas.GameScreen1;

public class Zombi8 extends Zombi1 {

    public Zombi8(Texture tex, float x, float y, int desplazamiento, GameScreen1 gameScreen) {
        super(tex, x, y, desplazamiento, gameScreen, 120, 200);

        // Cells step by 359 on both axes, reaching 1436 across and down, so the regions extend to
        // 1795 pixels on each axis.
        TextureRegion[] imagenes = {
            new TextureRegion(tex, 1436, 0, 359, 359),
            new TextureRegion(tex, 0, 718, 359, 359),
            new TextureRegion(tex, 718, 0, 359, 359),
            new TextureRegion(tex, 1077, 0, 359, 359),
            new TextureRegion(tex, 1436, 359, 359, 359),
            new TextureRegion(tex, 359, 359, 359, 359),
            new TextureRegion(tex, 359, 359, 359, 359),
            new TextureRegion(tex, 0, 1077, 359, 359),
            new TextureRegion(tex, 359, 0, 359, 359),
            new TextureRegion(tex, 0, 1436, 359, 359),
            new TextureRegion(tex, 0, 359, 359, 359),
            new TextureRegion(tex, 0, 0, 359, 359),
            new TextureRegion(tex, 1077, 359, 359, 359),
            new TextureRegion(tex, 718, 359, 359, 359),
        };

        resucitarAnim = new Animation(velocidadAnimacion * 2, imagenes[0], imagenes[1], imagenes[2], imagenes[3]);
        resucitarAnim.setPlayMode(Animation.PlayMode.NORMAL);

        // This walk loops over seven frames; imagenes[5] and imagenes[6] cut the same cell, so
        // that pose holds for two frame durations.
        andarAnim = new Animation(velocidadAnimacion, imagenes[4], imagenes[5], imagenes[6], imagenes[7], imagenes[8], imagenes[9], imagenes[10]);
        andarAnim.setPlayMode(Animation.PlayMode.LOOP);

        muriendoAnim = new Animation(velocidadAnimacion, imagenes[11], imagenes[12], imagenes[13]);
        muriendoAnim.setPlayMode(Animation.PlayMode.NORMAL);

        toDraw = imagenes[0];
    }

    @Override
    public void draw(Batch batch) 
    {
        if (!haciaDerecha) {
                // Only flip when the region's state disagrees with facing, since flip inverts it
                // on each call.
                if(!toDraw.isFlipX())
                toDraw.flip(true,false);
                // With x 500 and y 300, the frame is placed at 335, 282 facing left and at 425,
                // 282 facing right.
                batch.draw(toDraw, x - 165, y - 18);    
        } 
        else if(haciaDerecha){
            if(toDraw.isFlipX())
                toDraw.flip(true,false);
            batch.draw(toDraw, x - 75, y - 18);
        }
    }
}
