/*
 * Chest drawn from one 512-high sheet: the closed lid comes from the lower 256x256 cell and the
 * open lid from the top cell. Its collision rectangle covers the whole 256x256 sprite at its fixed
 * position. Outside code sets hayColision to switch the drawing to the open chest.
 */
package com.obretec.brainless.objetos;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

public class Cofre {

    public static final int WIDTH = 256;
    public static final int HEIGHT = 256;

    private final Texture texturaCompleta;
    private final TextureRegion cofreCerrado;
    private final TextureRegion cofreAbierto;
    private final float x, y;
    private final Rectangle collision;
    /**
     * Set by other code after a hit; while it is false the closed region is drawn.
     */
    public boolean hayColision = false;
    public boolean haSonado = false;


    public Cofre(Texture texturaCompleta, float x, float y){
        this.texturaCompleta = texturaCompleta;
        // The filter is set on the shared texture, so every user of that texture gets linear
        // filtering.
        this.texturaCompleta.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        this.cofreCerrado = new TextureRegion(this.texturaCompleta, 0, 256, 256, 256);
        this.cofreAbierto = new TextureRegion(this.texturaCompleta, 0, 0, 256, 256);

        this.x = x;
        this.y = y;
        this.collision = new Rectangle(x, y, WIDTH, HEIGHT);
    }

    public void draw(Batch batch){
        if(!hayColision){
            batch.draw(cofreCerrado, x, y);
        } else {
            batch.draw(cofreAbierto, x, y);
        }
    }

    public Rectangle getCollisionRectangle(){return collision;}
    public float getX(){return x;}
    public float getY(){return y;}
}
