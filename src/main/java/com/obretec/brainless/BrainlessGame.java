/*
 * Root libGDX game that owns two asset managers, one for the splash image and one for the rest,
 * and routes interstitial requests through an AdmobController. create resets lives and score and
 * registers the map loader. It then blocks until the splash texture is in memory before opening
 * the splash screen.
 */
package com.obretec.brainless;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.obretec.brainless.pantallas.SplashScreen;

public class BrainlessGame extends Game {

	private final AssetManager assetManagerGui;
	private final AssetManager assetManager;
	private AdmobController admobController;

	public BrainlessGame(AdmobController admobController){
		assetManagerGui = new AssetManager();
		assetManager = new AssetManager();
		// A null controller falls back to DummyController, so later calls need no null check.
		if(admobController != null){
			this.admobController = admobController;
		} else {
			this.admobController = new DummyController();
		}
	}

	@Override
	public void create () {
		// Catching the back and menu keys keeps Android from acting on them, so screens can handle
		// them.
		Gdx.input.setCatchBackKey(true);
		Gdx.input.setCatchMenuKey(true);
		Global.vidas = 3;
		Global.puntuacion = 0;
		assetManager.setLoader(TiledMap.class, new TmxMapLoader(new InternalFileHandleResolver()));
		assetManagerGui.load("menus/obretec.png", Texture.class);
		assetManagerGui.finishLoading();
		this.setScreen(new SplashScreen(this));
	}

	public void mostrarIntersticial(Runnable then) {
		// Without Wi-Fi the callback still runs, posted for the next frame on the render thread.
		if (admobController.isWifiConnected()) {
			admobController.showInterstitialAd(then);
			System.out.println("Mostrar Intersticial");
		} else {
			Gdx.app.postRunnable(then);
		}
	}

	public AdmobController getAdmobController() {
		return admobController;
	}

	public AssetManager getAssetManager() {
		return assetManager;
	}
	public AssetManager getAssetManagerGui(){
		return assetManagerGui;
	}

	@Override
	public void dispose(){
		assetManager.dispose();
		assetManagerGui.dispose();
	}

	@Override
	public void resume(){
		this.getScreen().resume();
	}
}
