/*
 * Shows a name-entry screen over the game-over background. An on-screen QWERTY keyboard cut from
 * one sprite sheet builds a name of up to five letters in a label, a delete button clears it, and
 * a continue button stores the name with Global.puntuacion in a three-place score table kept in
 * Preferences. show() must run first, since it creates the stage, label and buttons that the other
 * methods and listeners use. The tap listeners share nameStr, contador and nameLb; the continue
 * listener only sets the continuar flag, and render() then switches to HighScores on that frame
 * and disposes this screen's stage.
 */
package com.obretec.brainless.pantallas;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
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
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.obretec.brainless.BrainlessGame;
import com.obretec.brainless.Global;

/*Esta clase se encarga de la pantalla de insertar nombre al conseguir puntuación suficiente.*/
public class EnterName extends ScreenAdapter {

    /*Variables*/
    private BrainlessGame brainlessGame;
    /**
     * Created anew in each show(); it receives all input and draws the background, label and
     * keyboard. It is disposed in dispose(), which render() calls right after switching screens.
     */
    private Stage stage;

    //Escena2d
    private Image backgroundImage;
    /**
     * The 1280x720 region at the origin of the game-over texture, matching the virtual viewport
     * size so it fills the world area.
     */
    private TextureRegion background;

    // Imagen y musica
    private Texture texturaGameOver;
    /**
     * Sprite sheet holding the normal and pressed images of every letter key and of the delete and
     * continue buttons.
     */
    private Texture texturaCompleta;
    /**
     * Looked up from the asset manager in show(); playback only starts when Global.musicaOn is
     * set, and the continue listener stops it before leaving.
     */
    public Music musica;

    //Fuente
    private BitmapFont bitmapFont;

    //Etiqueta
    private Label nameLb;

    //Estilo de etiqueta
    private Label.LabelStyle labelStyle = new Label.LabelStyle();

    //Botones
    private ImageButton qBtn, wBtn, eBtn, rBtn, tBtn, yBtn, uBtn, iBtn, oBtn, pBtn;
    private ImageButton aBtn, sBtn, dBtn, fBtn, gBtn, hBtn, jBtn, kBtn, lBtn;
    private ImageButton zBtn, xBtn, cBtn, vBtn, bBtn, nBtn, mBtn;
    /**
     * Delete and continue are larger 380x160 buttons in the strip below the keyboard, unlike the
     * 128x128 letter keys.
     */
    private ImageButton deleteBtn, continueBtn;

    //TextureRegion botones
    private TextureRegion qTR, qPressTR, wTR, wPressTR, eTR, ePressTR, rTR, rPressTR, tTR, tPressTR;
    /**
     * Each letter has an up region and a pressed region cut from texturaCompleta; the pair becomes
     * the ImageButton's up and down drawables.
     */
    private TextureRegion yTR, yPressTR, uTR, uPressTR, iTR, iPressTR, oTR, oPressTR, pTR, pPressTR;
    private TextureRegion aTR, aPressTR, sTR, sPressTR, dTR, dPressTR, fTR, fPressTR, gTR, gPressTR;
    private TextureRegion hTR, hPressTR, jTR, jPressTR, kTR, kPressTR, lTR, lPressTR;
    private TextureRegion zTR, zPressTR, xTR, xPressTR, cTR, cPressTR, vTR, vPressTR;
    private TextureRegion bTR, bPressTR, nTR, nPressTR, mTR, mPressTR;
    private TextureRegion deleteTR, deletePressTR, continueTR, continuePressTR;

    //Viewport
    private final float VIRTUAL_WIDTH = 1280;
    /**
     * Fixed world size given to the FitViewport; every position in this class (label at y 600, key
     * rows at 416, 288 and 160) is in these units, and the viewport scales and letterboxes them to
     * the window.
     */
    private final float VIRTUAL_HEIGHT = 720;

    //Variables auxiliares
    private String nameStr = "ENTER NAME";
    /**
     * Counts taps since the last reset, not letters stored: it keeps rising past maximo even
     * though nameStr stops growing, and only the delete button sets it back to 0. A value above 0
     * is what lets continue proceed.
     */
    private int contador = 0; //Usado para contar el número de carácteres que se han puesto
    /**
     * Upper bound on the name length; with 5, the sixth and later taps leave nameStr unchanged.
     */
    private int maximo = 5; //Número máximo de carácteres
    /**
     * Set by the continue listener and read in render(), so the screen change happens in the
     * render loop after the current frame is drawn, not inside the input callback.
     */
    private boolean continuar = false; //Usado para cambiar de escena

    //Variables para guardado de datos
    private Preferences preferencias;

    /**
     * Only keeps the game reference; every resource and actor is created in show().
     */
    public EnterName(BrainlessGame brainlessGame) {
        this.brainlessGame = brainlessGame;
    }

    @Override
    public void show() {
        super.show();
        // Shared Preferences object from Global holding the score1 to score3 and nombre1 to
        // nombre3 entries written by the continue button.
        preferencias = Global.getPreferencias();
        stage = new Stage(new FitViewport(VIRTUAL_WIDTH, VIRTUAL_HEIGHT));
        // Routing input to the stage is what lets the ActorGestureListener taps on the buttons
        // fire.
        Gdx.input.setInputProcessor(stage);

        //Música
        musica = brainlessGame.getAssetManagerGui().get("canciones/GameOver.ogg", Music.class);
        if(Global.musicaOn){
            musica.play();
            musica.setLooping(true);
        }

        //Textura
        texturaCompleta = brainlessGame.getAssetManagerGui().get("menus/enterName.png");
        texturaGameOver = brainlessGame.getAssetManagerGui().get("menus/menuGameOver.png");
        // Linear filtering smooths both sheets when the FitViewport scales them away from
        // 1280x720.
        texturaCompleta.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        texturaGameOver.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        //TextureRegion de fondo
        background = new TextureRegion(texturaGameOver, 0, 0, 1280, 720);

        //Imagen de fondo incluida en el stage
        backgroundImage = new Image(background);
        // Added first so it is drawn underneath the label and buttons, since the stage draws
        // actors in the order they were added.
        stage.addActor(backgroundImage);

        //Fuente
        bitmapFont = brainlessGame.getAssetManagerGui().get("fuentes/loading.fnt");
        // Same linear filtering applied to the font's page texture so scaled text is not blocky.
        bitmapFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        //Estilo de label
        labelStyle.font = bitmapFont;

        //Label
        nameLb = new Label(nameStr, labelStyle);
        // Placement for the "ENTER NAME" prompt; once a letter is typed the label moves right to x
        // 450, and delete moves it back here.
        nameLb.setPosition(300, 600);
        stage.addActor(nameLb);

        //Llamada a los botones
        botonesTeclado();
    }

    @Override
    public void resize(int width, int height) {
        // The true argument recentres the camera so the 1280x720 world stays centred in the
        // letterboxed window after a resize.
        stage.getViewport().update(width, height, true);
    }

    @Override
    public void render(float delta) {
        // Clearing first keeps the letterbox bars outside the viewport black.
        clearScreen();

        stage.act(delta);
        stage.draw();

        // Checked after draw, so the frame in which continue was tapped is still drawn by this
        // screen.
        if (continuar) {
            brainlessGame.setScreen(new HighScores(brainlessGame));
            // Frees this screen's stage once HighScores is installed; the assets fetched from the
            // asset manager are not disposed here.
            dispose();
        }
    }

    /**
     * Clears only the colour buffer, to opaque black.
     */
    public void clearScreen() {
        Gdx.gl.glClearColor(Color.BLACK.r, Color.BLACK.g, Color.BLACK.b, Color.BLACK.a);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
    }

    /*Método que crea todos los botones del teclado*/
    private void botonesTeclado() {

        //Botones de letras
        qTR = new TextureRegion(texturaCompleta, 764, 768, 128, 128);
        // Every key follows the same steps: cut the up and pressed 128x128 regions from the sheet,
        // wrap them as up and down drawables, attach the letter listener, position it and add it
        // to the stage. The source cells are scattered over the sheet, not in alphabetical order.
        qPressTR = new TextureRegion(texturaCompleta, 636, 512, 128, 128);
        qBtn = new ImageButton(new TextureRegionDrawable(qTR), new TextureRegionDrawable(qPressTR));
        crearListener(qBtn, "Q");
        // Top row sits at y 416 with keys 128 units apart, so Q to P span x 0 to 1280 exactly.
        qBtn.setPosition(0, 416);
        stage.addActor(qBtn);

        wTR = new TextureRegion(texturaCompleta, 636, 0, 128, 128);
        wPressTR = new TextureRegion(texturaCompleta, 764, 640, 128, 128);
        wBtn = new ImageButton(new TextureRegionDrawable(wTR), new TextureRegionDrawable(wPressTR));
        crearListener(wBtn, "W");
        wBtn.setPosition(128, 416);
        stage.addActor(wBtn);

        eTR = new TextureRegion(texturaCompleta, 636, 256, 128, 128);
        ePressTR = new TextureRegion(texturaCompleta, 1020, 0, 128, 128);
        eBtn = new ImageButton(new TextureRegionDrawable(eTR), new TextureRegionDrawable(ePressTR));
        crearListener(eBtn, "E");
        eBtn.setPosition(256, 416);
        stage.addActor(eBtn);

        rTR = new TextureRegion(texturaCompleta, 892, 384, 128, 128);
        rPressTR = new TextureRegion(texturaCompleta, 764, 128, 128, 128);
        rBtn = new ImageButton(new TextureRegionDrawable(rTR), new TextureRegionDrawable(rPressTR));
        crearListener(rBtn, "R");
        rBtn.setPosition(384, 416);
        stage.addActor(rBtn);

        tTR = new TextureRegion(texturaCompleta, 128, 640, 128, 128);
        tPressTR = new TextureRegion(texturaCompleta, 508, 640, 128, 128);
        tBtn = new ImageButton(new TextureRegionDrawable(tTR), new TextureRegionDrawable(tPressTR));
        crearListener(tBtn, "T");
        tBtn.setPosition(512, 416);
        stage.addActor(tBtn);

        yTR = new TextureRegion(texturaCompleta, 0, 640, 128, 128);
        yPressTR = new TextureRegion(texturaCompleta, 636, 768, 128, 128);
        yBtn = new ImageButton(new TextureRegionDrawable(yTR), new TextureRegionDrawable(yPressTR));
        crearListener(yBtn, "Y");
        yBtn.setPosition(640, 416);
        stage.addActor(yBtn);

        uTR = new TextureRegion(texturaCompleta, 508, 384, 128, 128);
        uPressTR = new TextureRegion(texturaCompleta, 508, 0, 128, 128);
        uBtn = new ImageButton(new TextureRegionDrawable(uTR), new TextureRegionDrawable(uPressTR));
        crearListener(uBtn, "U");
        uBtn.setPosition(768, 416);
        stage.addActor(uBtn);

        iTR = new TextureRegion(texturaCompleta, 380, 256, 128, 128);
        iPressTR = new TextureRegion(texturaCompleta, 892, 128, 128, 128);
        iBtn = new ImageButton(new TextureRegionDrawable(iTR), new TextureRegionDrawable(iPressTR));
        crearListener(iBtn, "I");
        iBtn.setPosition(896, 416);
        stage.addActor(iBtn);

        oTR = new TextureRegion(texturaCompleta, 508, 128, 128, 128);
        oPressTR = new TextureRegion(texturaCompleta, 380, 640, 128, 128);
        oBtn = new ImageButton(new TextureRegionDrawable(oTR), new TextureRegionDrawable(oPressTR));
        crearListener(oBtn, "O");
        oBtn.setPosition(1024, 416);
        stage.addActor(oBtn);

        pTR = new TextureRegion(texturaCompleta, 1020, 640, 128, 128);
        pPressTR = new TextureRegion(texturaCompleta, 1020, 512, 128, 128);
        pBtn = new ImageButton(new TextureRegionDrawable(pTR), new TextureRegionDrawable(pPressTR));
        crearListener(pBtn, "P");
        pBtn.setPosition(1152, 416);
        stage.addActor(pBtn);

        aTR = new TextureRegion(texturaCompleta, 892, 0, 128, 128);
        aPressTR = new TextureRegion(texturaCompleta, 636, 640, 128, 128);
        aBtn = new ImageButton(new TextureRegionDrawable(aTR), new TextureRegionDrawable(aPressTR));
        crearListener(aBtn, "A");
        // Second row is shifted half a key (64) to the right and one key height lower at y 288, so
        // A to L end at x 1216.
        aBtn.setPosition(64, 288);
        stage.addActor(aBtn);

        sTR = new TextureRegion(texturaCompleta, 892, 512, 128, 128);
        sPressTR = new TextureRegion(texturaCompleta, 892, 256, 128, 128);
        sBtn = new ImageButton(new TextureRegionDrawable(sTR), new TextureRegionDrawable(sPressTR));
        crearListener(sBtn, "S");
        sBtn.setPosition(192, 288);
        stage.addActor(sBtn);

        dTR = new TextureRegion(texturaCompleta, 380, 512, 128, 128);
        dPressTR = new TextureRegion(texturaCompleta, 636, 384, 128, 128);
        dBtn = new ImageButton(new TextureRegionDrawable(dTR), new TextureRegionDrawable(dPressTR));
        crearListener(dBtn, "D");
        dBtn.setPosition(320, 288);
        stage.addActor(dBtn);

        fTR = new TextureRegion(texturaCompleta, 636, 128, 128, 128);
        fPressTR = new TextureRegion(texturaCompleta, 508, 896, 128, 128);
        fBtn = new ImageButton(new TextureRegionDrawable(fTR), new TextureRegionDrawable(fPressTR));
        crearListener(fBtn, "F");
        fBtn.setPosition(448, 288);
        stage.addActor(fBtn);

        gTR = new TextureRegion(texturaCompleta, 508, 512, 128, 128);
        gPressTR = new TextureRegion(texturaCompleta, 1020, 256, 128, 128);
        gBtn = new ImageButton(new TextureRegionDrawable(gTR), new TextureRegionDrawable(gPressTR));
        crearListener(gBtn, "G");
        gBtn.setPosition(576, 288);
        stage.addActor(gBtn);

        hTR = new TextureRegion(texturaCompleta, 1020, 384, 128, 128);
        hPressTR = new TextureRegion(texturaCompleta, 764, 0, 128, 128);
        hBtn = new ImageButton(new TextureRegionDrawable(hTR), new TextureRegionDrawable(hPressTR));
        crearListener(hBtn, "H");
        hBtn.setPosition(704, 288);
        stage.addActor(hBtn);

        jTR = new TextureRegion(texturaCompleta, 892, 896, 128, 128);
        jPressTR = new TextureRegion(texturaCompleta, 764, 512, 128, 128);
        jBtn = new ImageButton(new TextureRegionDrawable(jTR), new TextureRegionDrawable(jPressTR));
        crearListener(jBtn, "J");
        jBtn.setPosition(832, 288);
        stage.addActor(jBtn);

        kTR = new TextureRegion(texturaCompleta, 892, 768, 128, 128);
        kPressTR = new TextureRegion(texturaCompleta, 380, 128, 128, 128);
        kBtn = new ImageButton(new TextureRegionDrawable(kTR), new TextureRegionDrawable(kPressTR));
        crearListener(kBtn, "K");
        kBtn.setPosition(960, 288);
        stage.addActor(kBtn);

        lTR = new TextureRegion(texturaCompleta, 0, 768, 128, 128);
        lPressTR = new TextureRegion(texturaCompleta, 508, 256, 128, 128);
        lBtn = new ImageButton(new TextureRegionDrawable(lTR), new TextureRegionDrawable(lPressTR));
        crearListener(lBtn, "L");
        lBtn.setPosition(1088, 288);
        stage.addActor(lBtn);

        zTR = new TextureRegion(texturaCompleta, 380, 384, 128, 128);
        zPressTR = new TextureRegion(texturaCompleta, 764, 384, 128, 128);
        zBtn = new ImageButton(new TextureRegionDrawable(zTR), new TextureRegionDrawable(zPressTR));
        crearListener(zBtn, "Z");
        // Third row starts a full key in at x 128 and sits at y 160, leaving y 0 to 160 for the
        // delete and continue buttons.
        zBtn.setPosition(128, 160);
        stage.addActor(zBtn);

        xTR = new TextureRegion(texturaCompleta, 636, 896, 128, 128);
        xPressTR = new TextureRegion(texturaCompleta, 508, 768, 128, 128);
        xBtn = new ImageButton(new TextureRegionDrawable(xTR), new TextureRegionDrawable(xPressTR));
        crearListener(xBtn, "X");
        xBtn.setPosition(256, 160);
        stage.addActor(xBtn);

        cTR = new TextureRegion(texturaCompleta, 892, 640, 128, 128);
        cPressTR = new TextureRegion(texturaCompleta, 1020, 128, 128, 128);
        cBtn = new ImageButton(new TextureRegionDrawable(cTR), new TextureRegionDrawable(cPressTR));
        crearListener(cBtn, "C");
        cBtn.setPosition(384, 160);
        stage.addActor(cBtn);

        vTR = new TextureRegion(texturaCompleta, 380, 896, 128, 128);
        vPressTR = new TextureRegion(texturaCompleta, 380, 768, 128, 128);
        vBtn = new ImageButton(new TextureRegionDrawable(vTR), new TextureRegionDrawable(vPressTR));
        crearListener(vBtn, "V");
        vBtn.setPosition(512, 160);
        stage.addActor(vBtn);

        bTR = new TextureRegion(texturaCompleta, 764, 256, 128, 128);
        bPressTR = new TextureRegion(texturaCompleta, 764, 896, 128, 128);
        bBtn = new ImageButton(new TextureRegionDrawable(bTR), new TextureRegionDrawable(bPressTR));
        crearListener(bBtn, "B");
        bBtn.setPosition(640, 160);
        stage.addActor(bBtn);

        nTR = new TextureRegion(texturaCompleta, 128, 768, 128, 128);
        nPressTR = new TextureRegion(texturaCompleta, 128, 896, 128, 128);
        nBtn = new ImageButton(new TextureRegionDrawable(nTR), new TextureRegionDrawable(nPressTR));
        crearListener(nBtn, "N");
        nBtn.setPosition(768, 160);
        stage.addActor(nBtn);

        mTR = new TextureRegion(texturaCompleta, 380, 0, 128, 128);
        mPressTR = new TextureRegion(texturaCompleta, 0, 896, 128, 128);
        mBtn = new ImageButton(new TextureRegionDrawable(mTR), new TextureRegionDrawable(mPressTR));
        crearListener(mBtn, "M");
        mBtn.setPosition(896, 160);
        stage.addActor(mBtn);


        //Botonera para borrar carácteres. Reseteando contador y escribiendo "ENTER NAME" en etiqueta nameLb
        deleteTR = new TextureRegion(texturaCompleta, 0, 160, 380, 160);
        deletePressTR = new TextureRegion(texturaCompleta, 0, 0, 380, 160);
        deleteBtn = new ImageButton(new TextureRegionDrawable(deleteTR), new TextureRegionDrawable(deletePressTR));
        // Resets the entry completely rather than removing one letter: the prompt text, contador
        // and label position all return to their starting state, so the next letter begins a new
        // name.
        deleteBtn.addListener(new ActorGestureListener() {//Listener
            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                super.tap(event, x, y, count, button);
                nameStr = "ENTER NAME";
                contador = 0;
                nameLb.setText(nameStr);
                // Needed because the first letter moved the label to x 450; without this the
                // restored prompt would stay shifted right.
                nameLb.setPosition(300, 600);
            }
        });
        // x 128 lines it up with Z; continue at x 772 ends at 1152, both in the strip below the
        // keyboard.
        deleteBtn.setPosition(128, 0);
        stage.addActor(deleteBtn);

        //Botón de continuar. Para que se ejecute tiene que haberse escrito un nombre y se guarda en preferencias el nombre junto al highscore.
        continueTR = new TextureRegion(texturaCompleta, 0, 480, 380, 160);
        continuePressTR = new TextureRegion(texturaCompleta, 0, 320, 380, 160);
        continueBtn = new ImageButton(new TextureRegionDrawable(continueTR), new TextureRegionDrawable(continuePressTR));
        continueBtn.addListener(new ActorGestureListener() {//Listener
            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                super.tap(event, x, y, count, button);
                // Ignores taps while no letter has been typed, so the "ENTER NAME" prompt itself
                // can never be saved as a name.
                if (contador > 0) {

                    //Si la puntuación supera la mejor puntuación guardada, se hacen saltar las puntuaciones para poner la nueva en la primera posición.
                    if (Global.puntuacion > preferencias.getInteger("score1")) {
                        // Insertion into a three-place table sorted high to low: beating score1
                        // shifts places 1 and 2 down and drops the old third. getInteger returns 0
                        // for a missing key, so on an empty table any positive score lands first.
                        // Example: table 50, 40, 30 and puntuacion 60 gives 60, 50, 40, with the
                        // names moved the same way.
                        preferencias.putInteger("score3", preferencias.getInteger("score2"));
                        preferencias.putInteger("score2", preferencias.getInteger("score1"));
                        preferencias.putInteger("score1", Global.puntuacion);

                        preferencias.putString("nombre3", preferencias.getString("nombre2"));
                        preferencias.putString("nombre2", preferencias.getString("nombre1"));
                        preferencias.putString("nombre1", nameStr);
                        // flush writes the puts to persistent storage; without it the new table
                        // may not survive closing the app.
                        preferencias.flush();

                        //Si la puntuación supera a la segunda puntuación, se pone en la segunda posición y saltan las puntuaciones y nombres correspondientemente.
                    } else if (Global.puntuacion > preferencias.getInteger("score2")) {
                        // Example: table 50, 40, 30 and puntuacion 45 gives 50, 45, 40. A score
                        // equal to score1 also ends up here, below the existing holder, because
                        // the first test is strict.
                        preferencias.putInteger("score3", preferencias.getInteger("score2"));
                        preferencias.putInteger("score2", Global.puntuacion);

                        preferencias.putString("nombre3", preferencias.getString("nombre2"));
                        preferencias.putString("nombre2", nameStr);
                        preferencias.flush();

                        //Si iguala o supera la tercera puntuación, se superpone a la anterior y se guarda el nombre asociado.
                    } else if (Global.puntuacion >= preferencias.getInteger("score3")) {
                        // Only the third entry is replaced; with 50, 40, 30 a score of 30
                        // overwrites the old third entry and its name, while 20 changes nothing,
                        // yet the screen still proceeds to HighScores.
                        preferencias.putInteger("score3", Global.puntuacion);
                        preferencias.putString("nombre3", nameStr);
                        preferencias.flush();
                    }
                    // Reached for every non-empty name, whether or not the score entered the
                    // table.
                    musica.stop();
                    continuar = true;
                }
            }
        });
        continueBtn.setPosition(772, 0);
        stage.addActor(continueBtn);
    }

    /*Método que recibe un botón y monta un listener al que se le pasa una letra.
    * este listener cuando se toque este botón, mete la letra al String nameStr (hasta el máximo) y suma +1 al contador.*/
    private void crearListener(ImageButton boton, String letra) {
        // The listener captures letra, so each key adds its own fixed letter, while the shared
        // nameStr, contador and nameLb are read at tap time.
        boton.addListener(new ActorGestureListener() {
            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                super.tap(event, x, y, count, button);
                // The first letter replaces the prompt text instead of appending to it, and moves
                // the label right to x 450.
                if (contador == 0) {
                    nameStr = letra;
                    nameLb.setPosition(450, 600);
                }

                // Trace with maximo 5: taps Q, W, E, R, T give "QWERT" with contador 5; a sixth
                // tap fails this test, so nameStr stays "QWERT" while contador becomes 6.
                if (contador > 0 && contador < maximo) {
                    nameStr = nameStr + letra;
                }
                // Refreshed on every tap, including ignored ones past the limit, where the text
                // does not change.
                nameLb.setText(nameStr);
                contador += 1;
            }
        });
    }

    @Override
    public void hide() {

    }

    @Override
    public void dispose() {
        // Only the stage is freed; the textures, font and music came from the asset manager and
        // are left to it.
        stage.dispose();
    }

    @Override
    public void resume() {
        super.resume();
    }
}
