/*
 * Shows the three best names and scores from the stored preferences as scene2d actors over the
 * game-over background, with gold, silver and bronze medals, and loops the game-over music. The
 * constructor only creates the label style. show builds the stage and every actor. Tapping the
 * continue button stops the music and raises a flag. render checks that flag after the frame is
 * drawn, switches to MenuPrincipal and disposes the stage.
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
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.obretec.brainless.BrainlessGame;
import com.obretec.brainless.Global;

public class HighScores extends ScreenAdapter
{
	private final float VIRTUAL_WIDTH = 1280f;
    private final float VIRTUAL_HEIGHT = 720f;

	private BrainlessGame brainlessGame;

	private Stage stage;

	private TextureRegion background, continueTR, continuePressTR;
	private TextureRegion bandaTitulo, oro, plata, bronce;
	private Texture texturaCompleta, texturaGameOver;
	private Image backgroundImage, bandaImg, oroImg, plataImg, bronceImg;


	private Label.LabelStyle labelStyle;
    
    private BitmapFont bitmapFont;

	private Label nombre1Lb, nombre2Lb, nombre3Lb;
	private Label score1Lb, score2Lb, score3Lb;
    
    private ImageButton continueBtn;
    
    public Music musica;
    /**
     * The tap listener writes this flag and render reads it, so the screen change happens outside
     * input handling and after the frame is drawn.
     */
    private boolean continuar;
    
    private Preferences preferencias;
	
	public HighScores(BrainlessGame brainlessGame) 
	{
		// The style has no font yet. show assigns bitmapFont to it before any label is created.
		labelStyle = new Label.LabelStyle();
		continuar = false;
		this.brainlessGame = brainlessGame;
	}
	
	@Override
	public void show() 
	{
		super.show();
		preferencias = Global.getPreferencias();
		stage = new Stage(new FitViewport(VIRTUAL_WIDTH,VIRTUAL_HEIGHT));
		// The stage must be the input processor, or the continue button receives no taps.
		Gdx.input.setInputProcessor(stage);
		
		musica = brainlessGame.getAssetManagerGui().get("canciones/GameOver.ogg", Music.class);
		// The music loops only when enabled. The tap listener calls stop() either way.
		if (Global.musicaOn)
		{
	        musica.play ();
	        musica.setLooping (true);
		}
        
		texturaCompleta = brainlessGame.getAssetManagerGui().get("menus/highScores.png", Texture.class);
		texturaGameOver = brainlessGame.getAssetManagerGui().get("menus/menuGameOver.png", Texture.class);
		texturaCompleta.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		texturaGameOver.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        
        background = new TextureRegion (texturaGameOver, 0, 0, 1280, 720);
		backgroundImage = new Image(background);
		stage.addActor(backgroundImage);
		
		bandaTitulo = new TextureRegion (texturaCompleta, 0, 0, 667, 100);
		bandaImg = new Image(bandaTitulo);
		// The 667 px banner is centred horizontally: (1280 - 667) / 2 = 306.5. With its 100 px
		// height, its top touches the top edge at 720.
		bandaImg.setPosition(306.5f, 620);
		stage.addActor(bandaImg);
		
		// The medal cells are 100x100 and sit right of the banner in the atlas: gold at x 667,
		// bronze at 767, silver at 867. On screen they are stacked 120 px apart (y 500, 380, 260),
		// level with the label rows.
		oro = new TextureRegion (texturaCompleta, 667, 0, 100, 100);
		oroImg = new Image(oro);
		oroImg.setPosition(100, 500);
		stage.addActor(oroImg);
		
		plata = new TextureRegion (texturaCompleta, 867, 0, 100, 100);
		plataImg = new Image(plata);
		plataImg.setPosition(100, 380);
		stage.addActor(plataImg);
		
		bronce = new TextureRegion (texturaCompleta, 767, 0, 100, 100);
		bronceImg = new Image(bronce);
		bronceImg.setPosition(100, 260);
		stage.addActor(bronceImg);
        
        bitmapFont = brainlessGame.getAssetManagerGui().get("fuentes/loading.fnt");
        bitmapFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		
        labelStyle.font = bitmapFont;

		// getString and getInteger return "" and 0 for keys that are missing. With no saved
		// scores, each row shows just its rank and a 0.
		nombre1Lb= new Label("1 " + preferencias.getString("nombre1"), labelStyle);
		nombre1Lb.setPosition(220, 500);
		stage.addActor(nombre1Lb);
		
		score1Lb = new Label(Integer.toString(preferencias.getInteger("score1")), labelStyle);
		score1Lb.setPosition(900, 500);
		stage.addActor(score1Lb);
		
		nombre2Lb= new Label("2 " + preferencias.getString("nombre2"), labelStyle);
		nombre2Lb.setPosition(220, 380);
		stage.addActor(nombre2Lb);
		
		score2Lb = new Label(Integer.toString(preferencias.getInteger("score2")), labelStyle);
		score2Lb.setPosition(900, 380);
		stage.addActor(score2Lb);
		
		nombre3Lb= new Label("3 " + preferencias.getString("nombre3"), labelStyle);
		nombre3Lb.setPosition(220, 260);
		stage.addActor(nombre3Lb);
		
		score3Lb = new Label(Integer.toString(preferencias.getInteger("score3")), labelStyle);
		score3Lb.setPosition(900, 260);
		stage.addActor(score3Lb);
        
        // Both button states are 380x160 cells below the banner row: pressed at y 100, normal at y
        // 260.
        continueTR = new TextureRegion (texturaCompleta, 0, 260, 380, 160);
		continuePressTR = new TextureRegion (texturaCompleta, 0, 100, 380, 160);
		continueBtn = new ImageButton (new TextureRegionDrawable(continueTR), new TextureRegionDrawable(continuePressTR));
		continueBtn.addListener (new ActorGestureListener ()
		{            
			@Override
			public void tap(InputEvent event, float x, float y, int count, int button) 
			{
				super.tap(event, x, y, count, button);
				musica.stop();
				continuar = true;
			}
		});


		// Align.center puts the button's centre at (640, 90) instead of its bottom-left corner.
		continueBtn.setPosition(VIRTUAL_WIDTH / 2, 90, Align.center);
		stage.addActor(continueBtn);
	}
	
	@Override
	public void resize(int width, int height) 
	{
		// centerCamera is true so the 1280x720 world stays centred after each resize.
		stage.getViewport().update(width, height, true);
	}	
	
	/**
	 * Game.setScreen calls hide, not dispose, on the outgoing screen, which is why render disposes
	 * the stage itself.
	 */
	@Override
	public void hide() 
	{
		
	}
	
	@Override
	public void render(float delta) 
	{
		clearScreen();
		stage.act(delta);
		stage.draw();
		if (continuar)
		{
			brainlessGame.setScreen(new MenuPrincipal(brainlessGame));
			// This runs after setScreen, so the new menu screen is already active when the stage
			// is freed.
			dispose();
		}
	}
	
	@Override
	public void dispose() 
	{
		// Only the stage is freed here. Textures, font and music come from the asset manager and
		// stay loaded.
		stage.dispose();
	}

    public void clearScreen() 
    {
        Gdx.gl.glClearColor (Color.BLACK.r, Color.BLACK.g, Color.BLACK.b, Color.BLACK.a);
        Gdx.gl.glClear (GL20.GL_COLOR_BUFFER_BIT);
    }

	@Override
	public void resume() 
	{
		super.resume();
	}
}
