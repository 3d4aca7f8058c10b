/*
 * Builds a Zombi1 variant from a sheet of 312 by 164 pixel cells, wider than tall, giving a
 * four-frame rise, a five-frame looping walk and a three-frame death. It passes 220 and 100 to
 * Zombi1 where the other variants pass 120 and 200, and it draws with smaller offsets.
 */
package com.obretec.brainless.personajes;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obretec.brainless.pantallas.GameScreen1;

public class Zombi5 extends Zombi1 {

    public Zombi5(Texture tex, float x, float y, int desplazamiento, GameScreen1 gameScreen) {
        super(tex, x, y, desplazamiento, gameScreen, 220, 100);

        // Twelve regions instead of fourteen; the index ranges in the Animation calls below must
        // match this count.
        TextureRegion[] imagenes = {
            new TextureRegion(tex, 0, 492, 312, 164),
            new TextureRegion(tex, 0, 820, 312, 164),
            new TextureRegion(tex, 624, 0, 312, 164),
            new TextureRegion(tex, 0, 164, 312, 164),
            new TextureRegion(tex, 624, 328, 312, 164),
            new TextureRegion(tex, 624, 164, 312, 164),
            new TextureRegion(tex, 0, 328, 312, 164),
            new TextureRegion(tex, 312, 164, 312, 164),
            new TextureRegion(tex, 312, 0, 312, 164),
            new TextureRegion(tex, 0, 0, 312, 164),
            new TextureRegion(tex, 312, 328, 312, 164),
            new TextureRegion(tex, 0, 656, 312, 164),
        };

        resucitarAnim = new Animation(velocidadAnimacion * 2, imagenes[0], imagenes[1], imagenes[2], imagenes[3]);
        resucitarAnim.setPlayMode(Animation.PlayMode.NORMAL);

        // Five walk frames loop, so one cycle lasts five times velocidadAnimacion.
        andarAnim = new Animation(velocidadAnimacion, imagenes[4], imagenes[5], imagenes[6], imagenes[7], imagenes[8]);
        andarAnim.setPlayMode(Animation.PlayMode.LOOP);

        muriendoAnim = new Animation(velocidadAnimacion, imagenes[9], imagenes[10], imagenes[11]);
        muriendoAnim.setPlayMode(Animation.PlayMode.NORMAL);

        toDraw = imagenes[0];
    }

    @Override
    public void draw(Batch batch) {
        if (!haciaDerecha) {
                // Checking isFlipX keeps the flip idempotent, since flip inverts the region each
                // time it is called.
                if(!toDraw.isFlipX())
                toDraw.flip(true,false);
                // With x 500 and y 300, the frame is drawn at 450, 289 facing left and at 460, 289
                // facing right.
                batch.draw(toDraw, x - 50, y - 11);    
        } 
        else if(haciaDerecha){
            if(toDraw.isFlipX())
                toDraw.flip(true,false);
            batch.draw(toDraw, x - 40, y - 11);
        }
    }
}
