/*
 * Second zombie type with Zombi1's patrol, death and revive cycle, but cut from a sheet of 281x297
 * frames and drawn with offsets that depend on facing. It calls Zombi1's constructor that builds
 * no animations, then sets the animations and the starting frame itself.
 */
package com.obretec.brainless.personajes;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obretec.brainless.pantallas.GameScreen1;

//hereda del Zombi 1
public class Zombi2 extends Zombi1 {
//Todos los datos básicos del zombi 2 aparecen en el constructor de Zombi1
    public Zombi2(Texture texturaCompleta, float xInicial, float yInicial, int desplazamiento, GameScreen1 gameScreen) {
        // Hitbox 120x200, the same as the standard zombie.
        super(texturaCompleta, xInicial, yInicial, desplazamiento, gameScreen, 120, 200);

        // 14 frames: 0-3 revive, 4-10 walk, 11-13 die.
        TextureRegion[] regions = {
                new TextureRegion(texturaCompleta,281,594,281,297),
                new TextureRegion(texturaCompleta, 562,297,281,297),
                new TextureRegion(texturaCompleta, 0,594,281,297),
                new TextureRegion(texturaCompleta, 281,0,281,297),
                new TextureRegion(texturaCompleta, 1405,0,281,297),
                new TextureRegion(texturaCompleta, 843,297,281,297),
                new TextureRegion(texturaCompleta, 281,297,281,297),
                new TextureRegion(texturaCompleta, 562,594,281,297),
                new TextureRegion(texturaCompleta, 0,297,281,297),
                new TextureRegion(texturaCompleta, 843,0,281,297),
                new TextureRegion(texturaCompleta, 562,0,281,297),
                new TextureRegion(texturaCompleta, 0,0,281,297),
                new TextureRegion(texturaCompleta, 1124,0,281,297),
                new TextureRegion(texturaCompleta, 843,594,281,297)
        };

        // Same timings as Zombi1: 0.2 s revive frames, 0.1 s walk and die frames.
        resucitarAnim = new Animation(velocidadAnimacion*2,regions[0],regions[1],regions[2],regions[3]);
        resucitarAnim.setPlayMode(Animation.PlayMode.NORMAL);
        andarAnim = new Animation(velocidadAnimacion,regions[4],regions[5],regions[6],regions[7],regions[8],regions[9],regions[10]);
        andarAnim.setPlayMode(Animation.PlayMode.LOOP);
        muriendoAnim = new Animation(velocidadAnimacion,regions[11],regions[12],regions[13]);
        muriendoAnim.setPlayMode(Animation.PlayMode.NORMAL);
        // Must be set here, since the constructor used leaves toDraw null and draw reads it.
        toDraw = regions[0];
    }
//El único método actualizado es el draw para colocar el zombi 2 en su sitio
    @Override
    public void draw(Batch batch){
        if(!haciaDerecha) {
            if(!toDraw.isFlipX()){
                toDraw.flip(true,false);
            }
            // Facing left draws 40 px further left than facing right; both sit 25 px below y.
            batch.draw(toDraw, x - 100, y-25);
        }
        else if(haciaDerecha) {
            if (toDraw.isFlipX()) {
                toDraw.flip(true, false);
            }
            batch.draw(toDraw,x-60,y-25);
        }
    }
}
