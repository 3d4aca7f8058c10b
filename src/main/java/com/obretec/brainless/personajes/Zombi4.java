/*
 * Sets up a Zombi1 variant from a sheet of 329-pixel square cells: fourteen regions become a
 * four-frame rise, a seven-frame looping walk and a three-frame death. draw mirrors whichever
 * region toDraw holds so that it matches haciaDerecha.
 */
package com.obretec.brainless.personajes;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obretec.brainless.pantallas.GameScreen1;

public class Zombi4 extends Zombi1 {

    public Zombi4(Texture tex, float x, float y, int desplazamiento, GameScreen1 gameScreen) {
        super(tex, x, y, desplazamiento, gameScreen, 120, 200);

        // Some sheet cells appear twice, but each is its own TextureRegion, so flipping one copy
        // leaves the other unchanged.
        TextureRegion[] imagenes = {
            new TextureRegion(tex, 329, 658, 329, 329),
            new TextureRegion(tex, 658, 0, 329, 329),
            new TextureRegion(tex, 0, 658, 329, 329),
            new TextureRegion(tex, 329, 0, 329, 329),
            new TextureRegion(tex, 987, 658, 329, 329),
            new TextureRegion(tex, 658, 658, 329, 329),
            new TextureRegion(tex, 329, 329, 329, 329),
            new TextureRegion(tex, 987, 658, 329, 329),
            new TextureRegion(tex, 658, 329, 329, 329),
            new TextureRegion(tex, 658, 329, 329, 329),
            new TextureRegion(tex, 0, 0, 329, 329),
            new TextureRegion(tex, 0, 329, 329, 329),
            new TextureRegion(tex, 987, 329, 329, 329),
            new TextureRegion(tex, 987, 0, 329, 329),
        };

        // Rise uses double frame duration and NORMAL mode, so it stops on imagenes[3] instead of
        // wrapping to imagenes[0].
        resucitarAnim = new Animation(velocidadAnimacion * 2, imagenes[0], imagenes[1], imagenes[2], imagenes[3]);
        resucitarAnim.setPlayMode(Animation.PlayMode.NORMAL);

        andarAnim = new Animation(velocidadAnimacion, imagenes[4], imagenes[5], imagenes[6], imagenes[7], imagenes[8], imagenes[9], imagenes[10]);
        andarAnim.setPlayMode(Animation.PlayMode.LOOP);

        muriendoAnim = new Animation(velocidadAnimacion, imagenes[11], imagenes[12], imagenes[13]);
        muriendoAnim.setPlayMode(Animation.PlayMode.NORMAL);

        toDraw = imagenes[0];
    }

    @Override
    public void draw(Batch batch) {
        if (!haciaDerecha) {
                // Flip only when the current state disagrees with facing, since flip(true,false)
                // inverts rather than sets.
                if(!toDraw.isFlipX())
                toDraw.flip(true,false);
                // At x 500 this draws from 390 facing left and from 400 facing right, only ten
                // pixels apart.
                batch.draw(toDraw, x - 110, y - 15);    
        } 
        else if(haciaDerecha){
            if(toDraw.isFlipX())
                toDraw.flip(true,false);
            batch.draw(toDraw, x - 100, y - 15);
        }
    }
}
