package com.obretec.brainless.pantallas;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.obretec.brainless.BrainlessGame;
import com.obretec.brainless.Global;

/**
 * Game over screen: shows the final score next to a coin, and its continue button resets lives and
 * score before returning to the main menu.
 */
public class GameOverScreen extends ScreenAdapter {

    private Stage stage;                                            //Crea el stage
    private BitmapFont bitmapFont;                                  //Fuentes para la letras.
    private TextureRegion background;                               //Region de textura de fondo para la pantalla.
    private Image backgroundImg;                                    //Imagen para el fondo tipo TextureRegion.
    private Texture texturaCompleta;                                //Textura completa menu game over (contiene todos los assets)
    private final float VIRTUAL_WIDTH = 1280;                        //Anchura virtual del juego.
    private final float VIRTUAL_HEIGHT = 720;
    private Label tituloLb;
    private Label puntuacionLb;
    private Label.LabelStyle labelStyle = new Label.LabelStyle();    //Estilo para la fuente.
    private TextureRegion continueTR;                                //Texture region para el icono de continuar.
    private TextureRegion continuePressTR;                           //Textura region para el icono de continuar presionado.
    private ImageButton continueBtn;                                 //Boton con icono de continuar.
    private boolean continuar = false;                               //Cuando vale true se sale de la pantalla.
    private TextureRegion moneda;                                    //Texture region de la moneda.
    private Image monedaImg;                                         //Imagen a partir de la textura de la moneda.

    public Music musica;                                                    //Musica de la pantalla game over.


    private BrainlessGame brainlessGame;

    public GameOverScreen(BrainlessGame brainlessGame) {
        this.brainlessGame = brainlessGame;
    }

    @Override
    public void show() {
        super.show();
        stage = new Stage(new FitViewport(VIRTUAL_WIDTH, VIRTUAL_HEIGHT));  //Crea el stage con un fitviewport.
        Gdx.input.setInputProcessor(stage);                                 //Establece el stage como input processor.

        // The music comes from the GUI asset manager and only plays when Global.musicaOn is set.
        // The continue tap stops it either way.
        musica = brainlessGame.getAssetManagerGui().get("canciones/GameOver.ogg", Music.class);
        if (Global.musicaOn) {
            musica.play();
            musica.setLooping(true);
        }


        //Textura de fondo.
        texturaCompleta = brainlessGame.getAssetManagerGui().get("menus/menuGameOver.png");
        texturaCompleta.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        // The background is the 1280x720 block at the top left of the sheet. The button regions
        // sit at y 720 and the coin at y 880, all below it in the same texture.
        background = new TextureRegion(texturaCompleta, 0, 0, 1280, 720);
        backgroundImg = new Image(background);
        stage.addActor(backgroundImg);

        //Escritura del titulo
        bitmapFont = brainlessGame.getAssetManagerGui().get("fuentes/loading.fnt");
        bitmapFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        labelStyle.font = bitmapFont;
        tituloLb = new Label("GAME OVER", labelStyle);
        tituloLb.setPosition(VIRTUAL_WIDTH / 2, 640, Align.center);
        stage.addActor(tituloLb);

        //Escribe la puntuacion
        puntuacionLb = new Label(Integer.toString(Global.puntuacion), labelStyle);
        // The coin is 128 wide at x 400, so it ends at 528 and the score text starts 22 pixels to
        // its right, on the same baseline height of 350.
        puntuacionLb.setPosition(550, 350);
        stage.addActor(puntuacionLb);

        //Añade la imagen de la moneda.
        moneda = new TextureRegion(texturaCompleta, 0, 880, 128, 128);
        monedaImg = new Image(moneda);
        monedaImg.setPosition(400, 350);
        stage.addActor(monedaImg);

        //Asigna al boton la textura y la textura presionado, y creo el boton.
        continueTR = new TextureRegion(texturaCompleta, 760, 720, 380, 160);
        continuePressTR = new TextureRegion(texturaCompleta, 380, 720, 380, 160);
        // The first drawable is the normal state and the second is the one shown while pressed.
        continueBtn = new ImageButton(new TextureRegionDrawable(continueTR), new TextureRegionDrawable(continuePressTR));

        //Listener para el boton de continuar
        continueBtn.addListener(new ActorGestureListener() {
            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                super.tap(event, x, y, count, button);
                // Lives go back to 3 and score to 0 here, so the next game started from the menu
                // begins fresh.
                Global.vidas = 3;
                Global.puntuacion = 0;
                musica.stop();
                // Only a flag is set here. The screen switch and dispose happen in render after
                // act and draw, so the stage is never disposed while it is still handling this
                // event.
                continuar = true;
            }
        });
        continueBtn.setPosition(VIRTUAL_WIDTH/2,  180,  Align.center);
        stage.addActor(continueBtn);
    }

    @Override
    public void resize(int width, int height) {
        // True recentres the camera on the 1280x720 virtual area after every resize.
        stage.getViewport().update(width, height, true);
    }

    @Override
    public void render(float delta) {
        clearScreen();
        stage.act(delta);
        stage.draw();
        if (continuar) {
            // Disposing after setScreen frees only the stage. The texture, font and music stay
            // with the asset manager.
            brainlessGame.setScreen(new MenuPrincipal(brainlessGame));
            dispose();
        }
    }

    public void clearScreen() {
        Gdx.gl.glClearColor(Color.BLACK.r, Color.BLACK.g, Color.BLACK.b, Color.BLACK.a);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
    }

    @Override
    public void hide() {

    }

    @Override
    public void dispose() {
        stage.dispose();
    }

    @Override
    public void resume() {
        super.resume();

    }


}
