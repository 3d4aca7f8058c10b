package com.obretec.brainless;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * Desktop entry point: runs the game in a 1280x720 window, with no ads (DummyController).
 */
public class DesktopLauncher {

	public static void main (String[] arg) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Brainless");
		config.setWindowedMode(1280, 720);
		new Lwjgl3Application(new BrainlessGame(null), config);
	}
}
