/*
 * Builds a Zombi1 variant from a sheet of 334 by 306 pixel cells, cutting fourteen regions into a
 * four-frame rise, a seven-frame looping walk and a three-frame death. draw mirrors toDraw to
 * match haciaDerecha and shifts it by per-facing offsets relative to x and y.
 */
package com.obretec.brainless.personajes;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obretec.brainless.pantallas.GameScreen1;

public class Zombi6 extends Zombi1 {

    public Zombi6(Texture tex, float x, float y, int desplazamiento, GameScreen1 gameScreen) {
        super(tex, x, y, desplazamiento, gameScreen, 120, 200);

        // x offsets step by 334 and y offsets by 306, one cell per region.
        TextureRegion[] imagenes = {
            new TextureRegion(tex, 334, 612, 334, 306),
            new TextureRegion(tex, 668, 306, 334, 306),
            new TextureRegion(tex, 0, 612, 334, 306),
            new TextureRegion(tex, 334, 0, 334, 306),
            new TextureRegion(tex, 1002, 612, 334, 306),
            new TextureRegion(tex, 1336, 0, 334, 306),
            new TextureRegion(tex, 334, 306, 334, 306),
            new TextureRegion(tex, 668, 612, 334, 306),
            new TextureRegion(tex, 0, 306, 334, 306),
            new TextureRegion(tex, 1002, 0, 334, 306),
            new TextureRegion(tex, 668, 0, 334, 306),
            new TextureRegion(tex, 0, 0, 334, 306),
            new TextureRegion(tex, 1002, 306, 334, 306),
            new TextureRegion(tex, 1670, 0, 334, 306),
        };

        resucitarAnim = new Animation(velocidadAnimacion * 2, imagenes[0], imagenes[1], imagenes[2], imagenes[3]);
        resucitarAnim.setPlayMode(Animation.PlayMode.NORMAL);

        andarAnim = new Animation(velocidadAnimacion, imagenes[4], imagenes[5], imagenes[6], imagenes[7], imagenes[8], imagenes[9], imagenes[10]);
        andarAnim.setPlayMode(Animation.PlayMode.LOOP);

        // NORMAL mode leaves the death animation on imagenes[13] once its three frames have
        // played.
        muriendoAnim = new Animation(velocidadAnimacion, imagenes[11], imagenes[12], imagenes[13]);
        muriendoAnim.setPlayMode(Animation.PlayMode.NORMAL);

        // toDraw starts on the first rise frame so draw has a region from its first call.
        toDraw = imagenes[0];
    }

    @Override
    public void draw(Batch batch) 
    {
        if (!haciaDerecha) {
                // Test before flipping, because flip inverts and would otherwise alternate
                // direction on each call.
                if(!toDraw.isFlipX())
                toDraw.flip(true,false);
                // At x 500 the frame starts at 370 facing left and at 410 facing right.
                batch.draw(toDraw, x - 130, y - 10);    
        } 
        else if(haciaDerecha){
            if(toDraw.isFlipX())
                toDraw.flip(true,false);
            batch.draw(toDraw, x - 90, y - 10);
        }
    }
}
