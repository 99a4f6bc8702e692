package com.Velnenor;

import static org.junit.Assert.fail;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import org.junit.Before;

import com.Velnenor.phoneGame.AbsGdxGameInterface;
import com.Velnenor.phoneGame.HttpMag;
import com.Velnenor.phoneGame.phoneGame;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.stubs.Billing;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.badlogic.gdx.backends.headless.mock.audio.MockAudio;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.GdxNativesLoader;

/**
 * Base of the game tests: runs phoneGame on libGDX's headless backend, single-threaded and
 * deterministic, and drives it as a player would (frames, taps on named actors, the back key).
 * <p>
 * Before each test it sets Gdx.app/files/graphics/audio/input/gl (GL20Stub), gives the game empty
 * preferences in a new temp folder, and starts a new phoneGame with a {@link Host}: create(),
 * resize(540, 960). Each frame (default 50 ms, {@link #setDelta}) runs the runnables posted with
 * Gdx.app.postRunnable, then render(). Runs and tests stay off the real game server: HttpMag.mIsHttp
 * is on only when the system property "gameServer" names a stand-in.
 * <p>
 * Resets: the JVM is shared by the tests of one class, so every start sets each static
 * {@code _mInstance} field of the game's classes (com.Velnenor.*) to null: all singletons (UI
 * layers, windows, states, managers, timers, pools) are new. Other static fields keep their values:
 * GameValue's are read again from the (empty) preferences by the loading screen; a test that sets
 * any other static switch (PayInfoMgr, GuideManager, ...) puts it back itself.
 */
public abstract class GameTestBase {

	/** The launcher's part in tests (an IMEI-like device id); reporError fails the test. */
	public static class Host implements AbsGdxGameInterface {
		public boolean exited;
		public final ArrayList<Integer> bought = new ArrayList<Integer>();

		public void updata() {}
		public void reporError(Exception e) { throw new RuntimeException(e); }
		public void exitGame() { exited = true; }
		/** As the launchers: the purchase goes to the billing stand-in, which answers next frame. */
		public void buyItem(int id) { bought.add(id); Billing.buy(id); }
		public String getIMEIStr() { return "860123450000001"; }
	}

	protected phoneGame game;
	protected Host host;
	private File _mPrefsDir;
	private float _mDelta = 0.05f;
	private InputProcessor _mInput;
	private final HashMap<String, Preferences> _mPrefs = new HashMap<String, Preferences>();
	private final ArrayList<Runnable> _mRunnables = new ArrayList<Runnable>();

	@Before
	public void startWithNewPlayer() throws Exception {
		_mPrefsDir = Files.createTempDirectory("gameprefs").toFile();
		startGame();
	}

	/** Starts the game again on the same saved preferences (values not flushed are lost). */
	protected void restart() throws Exception {
		startGame();
	}

	private void startGame() throws Exception {
		GdxNativesLoader.load();
		_mPrefs.clear();
		synchronized (_mRunnables) {
			_mRunnables.clear();
		}
		GL20 gl = GL20Stub.create();
		Gdx.gl = Gdx.gl20 = gl;
		Gdx.gl30 = null;
		Gdx.files = new HeadlessFiles();
		Gdx.audio = new MockAudio();
		Gdx.graphics = new MockGraphics() {
			public float getDeltaTime() { return _mDelta; }
			public int getWidth() { return 540; }
			public int getHeight() { return 960; }
			public int getBackBufferWidth() { return 540; }
			public int getBackBufferHeight() { return 960; }
			public GL20 getGL20() { return gl; }
		};
		Gdx.input = new MockInput() {
			public void setInputProcessor(InputProcessor p) { _mInput = p; }
			public InputProcessor getInputProcessor() { return _mInput; }
		};
		Gdx.app = (Application) Proxy.newProxyInstance(Application.class.getClassLoader(),
				new Class<?>[] { Application.class }, (proxy, m, a) -> {
			switch (m.getName()) {
				case "getType": return Application.ApplicationType.HeadlessDesktop;
				case "getPreferences": return _mPrefs.computeIfAbsent((String) a[0],
						name -> new HeadlessPreferences(Gdx.files.absolute(new File(_mPrefsDir, name).getPath())));
				case "postRunnable": synchronized (_mRunnables) { _mRunnables.add((Runnable) a[0]); } return null;
				case "log": case "error": case "debug":
					System.out.println(a[0] + ": " + a[1]);
					if (a.length > 2) ((Throwable) a[2]).printStackTrace(System.out);
					return null;
				case "getGraphics": return Gdx.graphics;
				case "getInput": return Gdx.input;
				case "getFiles": return Gdx.files;
				case "getAudio": return Gdx.audio;
				case "getApplicationListener": return game;
				case "exit": host.exited = true; return null;
			}
			return GL20Stub.defaultValue(proxy, m, a);
		});
		resetSingletons();
		HttpMag.mIsHttp = System.getProperty("gameServer") != null;
		host = new Host();
		game = new phoneGame(host);
		game.create();
		game.resize(540, 960);
	}

	/** Sets every static non-final _mInstance field of the game's compiled classes to null. */
	private static void resetSingletons() throws Exception {
		Path root = Path.of(phoneGame.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		try (Stream<Path> files = Files.walk(root.resolve("com/Velnenor"))) {
			for (Path p : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
				String name = root.relativize(p).toString().replace(File.separatorChar, '.').replaceAll("\\.class$", "");
				for (Field f : Class.forName(name, false, GameTestBase.class.getClassLoader()).getDeclaredFields()) {
					int mod = f.getModifiers();
					if (f.getName().equals("_mInstance") && Modifier.isStatic(mod) && !Modifier.isFinal(mod)) {
						f.setAccessible(true);
						f.set(null, null);
					}
				}
			}
		}
	}

	/** Sets the time a frame takes (default 50 ms). */
	protected void setDelta(int ms) { _mDelta = ms / 1000f; }

	/** Runs n frames: the posted runnables, then render(). */
	protected void frames(int n) {
		for (int i = 0; i < n; i++) {
			ArrayList<Runnable> todo;
			synchronized (_mRunnables) {
				todo = new ArrayList<Runnable>(_mRunnables);
				_mRunnables.clear();
			}
			for (Runnable r : todo) {
				r.run();
			}
			game.render();
		}
	}

	/** Runs frames until cond holds; fails after 2000 frames (100 s of game time at 50 ms). */
	protected void until(BooleanSupplier cond) throws InterruptedException {
		until(2000, cond);
	}

	/**
	 * Runs frames until cond holds; fails after maxFrames. From frame 200 on, every 10th frame also
	 * waits 5 ms of real time, for answers from other threads (HTTP).
	 */
	protected void until(int maxFrames, BooleanSupplier cond) throws InterruptedException {
		for (int i = 0; i < maxFrames; i++) {
			if (cond.getAsBoolean()) {
				return;
			}
			frames(1);
			if (i >= 200 && i % 10 == 0) Thread.sleep(5);
		}
		if (!cond.getAsBoolean()) fail("condition not reached in " + maxFrames + " frames");
	}

	/** Runs frames until an actor of this name is shown, and returns it. */
	protected Actor waitFor(String name) throws InterruptedException {
		until(() -> find(name) != null);
		return find(name);
	}

	protected Stage stage() { return UIManager.getInstance().getBgLay().getStage(); }

	/** @return the topmost (last drawn) visible actor of this name on the stage, or null */
	protected Actor find(String name) {
		return find(stage().getRoot(), name);
	}

	private static Actor find(Group group, String name) {
		Actor found = null;
		for (Actor a : group.getChildren()) {
			if (!a.isVisible()) continue;
			if (name.equals(a.getName())) found = a;
			if (a instanceof Group) {
				Actor inner = find((Group) a, name);
				if (inner != null) found = inner;
			}
		}
		return found;
	}

	/** Taps (touch down, touch up) the centre of the shown actor of this name; fails if none. */
	protected void tap(String name) {
		Actor a = find(name);
		if (a == null) fail("no shown actor named " + name);
		tap(a);
	}

	/** Touch down and up at the actor's centre, through the game's input processors. */
	protected void tap(Actor a) {
		Vector2 p = a.localToStageCoordinates(new Vector2(a.getWidth() / 2, a.getHeight() / 2));
		touch(p.x, p.y, p.x, p.y, 0);
	}

	/** A touch at stage point (x1, y1) dragged to (x2, y2) in the given number of moves, then lifted. */
	protected void touch(float x1, float y1, float x2, float y2, int moves) {
		Vector2 s = stage().stageToScreenCoordinates(new Vector2(x1, y1));
		_mInput.touchDown((int) s.x, (int) s.y, 0, Input.Buttons.LEFT);
		for (int i = 1; i <= moves; i++) {
			s = stage().stageToScreenCoordinates(new Vector2(x1 + (x2 - x1) * i / moves, y1 + (y2 - y1) * i / moves));
			_mInput.touchDragged((int) s.x, (int) s.y, 0);
		}
		_mInput.touchUp((int) s.x, (int) s.y, 0, Input.Buttons.LEFT);
	}

	/** Presses the back key. */
	protected void back() {
		_mInput.keyDown(Input.Keys.BACK);
	}
}
