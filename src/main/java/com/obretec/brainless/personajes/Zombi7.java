/*
 * Builds a Zombi1 variant from a sheet of 299-pixel cells, mapping fourteen regions onto a
 * four-frame rise, a seven-frame looping walk and a three-frame death, then draws the current
 * region mirrored toward haciaDerecha. draw relies on the toDraw value set by the constructor.
 */
package com.obretec.brainless.personajes;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obretec.brainless.pantallas.GameScreen1;

public class Zombi7 extends Zombi1 {

    public Zombi7(Texture tex, float x, float y, int desplazamiento, GameScreen1 gameScreen) {
        super(tex, x, y, desplazamiento, gameScreen, 120, 200);

        // Regions are 299 pixels square except imagenes[1], which is cut at 281 by 297, so that
        // rise frame renders smaller than the rest.
        TextureRegion[] imagenes = {
            new TextureRegion(tex, 299, 598, 299, 299),
            new TextureRegion(tex, 598, 0, 281, 297),
            new TextureRegion(tex, 0, 598, 299, 299),
            new TextureRegion(tex, 299, 0, 299, 299),
            new TextureRegion(tex, 897, 598, 299, 299),
            new TextureRegion(tex, 598, 598, 299, 299),
            new TextureRegion(tex, 299, 299, 299, 299),
            new TextureRegion(tex, 897, 598, 299, 299),
            new TextureRegion(tex, 598, 299, 299, 299),
            new TextureRegion(tex, 598, 299, 299, 299),
            new TextureRegion(tex, 0, 0, 299, 299),
            new TextureRegion(tex, 0, 299, 299, 299),
            new TextureRegion(tex, 897, 299, 299, 299),
            new TextureRegion(tex, 897, 0, 299, 299),
        };

        // Doubling velocidadAnimacion halves the rise speed, so four frames span eight frame
        // durations.
        resucitarAnim = new Animation(velocidadAnimacion * 2, imagenes[0], imagenes[1], imagenes[2], imagenes[3]);
        resucitarAnim.setPlayMode(Animation.PlayMode.NORMAL);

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
                // The isFlipX test matters because flip(true,false) toggles; without it the frame
                // would mirror back and forth.
                if(!toDraw.isFlipX())
                toDraw.flip(true,false);
                // For x 500, left-facing draws at 370 and right-facing at 450, an 80-pixel swing
                // when turning.
                batch.draw(toDraw, x - 130, y - 10);    
        } 
        else if(haciaDerecha){
            if(toDraw.isFlipX())
                toDraw.flip(true,false);
            batch.draw(toDraw, x - 50, y - 10);
        }
    }
}
