package com.obretec.brainless;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.HashSet;
import java.util.Set;

/**
 * Runs BrainlessGame on libGDX's headless backend, frame by frame on the test's thread: a
 * 1280x720 screen, 60 frames a second, a GL20 stand-in and an Input that the test drives.
 */
public class Juego {

    public final Aplicacion app;
    public final Entrada entrada = new Entrada();
    public final BrainlessGame brainlessGame;

    public Juego(AdmobController admobController) {
        this(admobController, ApplicationType.HeadlessDesktop);
    }

    public Juego(AdmobController admobController, ApplicationType tipo) {
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        config.updatesPerSecond = -1;
        app = new Aplicacion(config, tipo);
        Gdx.graphics = new MockGraphics() {
            @Override public int getWidth() { return 1280; }
            @Override public int getHeight() { return 720; }
            @Override public int getBackBufferWidth() { return 1280; }
            @Override public int getBackBufferHeight() { return 720; }
            @Override public float getDeltaTime() { return 1 / 60f; }
        };
        Gdx.gl = Gdx.gl20 = gl();
        Gdx.input = entrada;
        Gdx.app.getPreferences("brainless").clear();
        Gdx.app.getPreferences("brainless").flush();
        brainlessGame = new BrainlessGame(admobController);
        brainlessGame.create();
    }

    /** Runs n frames, as the backend does: queued runnables first, then render. */
    public void frames(int n) {
        for (int i = 0; i < n; i++) {
            app.executeRunnables();
            brainlessGame.getAssetManagerGui().finishLoading();
            brainlessGame.getAssetManager().finishLoading();
            brainlessGame.render();
        }
    }

    public Screen pantalla() {
        return brainlessGame.getScreen();
    }

    /** Runs frames until the screen is of the given class, at most 20 s of game time. */
    public <T extends Screen> T hasta(Class<T> clase) {
        for (int i = 0; i < 1200 && !clase.isInstance(pantalla()); i++) {
            frames(1);
        }
        if (!clase.isInstance(pantalla())) {
            throw new AssertionError("no " + clase.getSimpleName() + ", still " + pantalla());
        }
        return clase.cast(pantalla());
    }

    /** Taps the stage that handles input at a point of the 1280x720 virtual screen. */
    public void tocar(float x, float y) {
        InputProcessor stage = entrada.getInputProcessor();
        stage.touchDown((int) x, (int) (720 - y), 0, Input.Buttons.LEFT);
        stage.touchUp((int) x, (int) (720 - y), 0, Input.Buttons.LEFT);
        frames(1);
    }

    /** Texts of the labels on the stage that handles input. */
    public Set<String> textos() {
        Set<String> textos = new HashSet<>();
        for (Actor actor : ((Stage) entrada.getInputProcessor()).getActors()) {
            if (actor instanceof Label) {
                textos.add(((Label) actor).getText().toString());
            }
        }
        return textos;
    }

    /** The headless application, with the chosen type and a recorded exit. */
    public static class Aplicacion extends HeadlessApplication {
        private final ApplicationType tipo;
        public boolean salir = false;

        Aplicacion(HeadlessApplicationConfiguration config, ApplicationType tipo) {
            super(new ApplicationAdapter() {}, config);
            this.tipo = tipo;
        }

        @Override
        public ApplicationType getType() {
            return tipo;
        }

        @Override
        public void exit() {
            salir = true;
        }
    }

    /** Keys held and one pointer, set by the test; keeps the input processor. */
    public static class Entrada extends MockInput {
        public final Set<Integer> teclas = new HashSet<>();
        public boolean tocando = false;
        public int x, y;
        public int vibraciones = 0;
        private InputProcessor procesador;

        @Override public boolean isKeyPressed(int key) { return teclas.contains(key); }
        @Override public boolean isTouched(int pointer) { return tocando && pointer == 0; }
        @Override public int getX(int pointer) { return x; }
        @Override public int getY(int pointer) { return y; }
        @Override public void vibrate(int milliseconds) { vibraciones++; }
        @Override public void setInputProcessor(InputProcessor processor) { procesador = processor; }
        @Override public InputProcessor getInputProcessor() { return procesador; }
    }

    /** GL20 that does nothing, but hands out object ids and reports shaders compiled and linked. */
    private static GL20 gl() {
        return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[]{GL20.class},
                (proxy, metodo, args) -> {
                    String nombre = metodo.getName();
                    if ((nombre.equals("glGetShaderiv") || nombre.equals("glGetProgramiv"))
                            && ((int) args[1] == GL20.GL_COMPILE_STATUS || (int) args[1] == GL20.GL_LINK_STATUS)) {
                        ((IntBuffer) args[2]).put(0, 1);
                    }
                    Class<?> tipo = metodo.getReturnType();
                    if (tipo == int.class) {
                        return nombre.startsWith("glGen") || nombre.startsWith("glCreate") ? 1 : 0;
                    }
                    if (tipo == boolean.class) return false;
                    if (tipo == String.class) return "";
                    return null;
                });
    }
}
