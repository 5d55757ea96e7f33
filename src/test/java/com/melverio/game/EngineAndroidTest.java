package com.melverio.game;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Resources;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.view.MotionEvent;

import com.melverio.framework.D;
import com.melverio.game.EngineTest.RecGL;
import com.melverio.game.font.FontStyle;
import com.melverio.game.font.TextPool;
import com.melverio.game.font.frame.PlainText;
import com.melverio.game.model.Component;
import com.melverio.game.model.ComponentManager;
import com.melverio.game.model.GameContext;
import com.melverio.game.model.SceneContext;
import com.melverio.game.model.SceneManager;
import com.melverio.game.scene.AbstractScene;
import com.melverio.game.scene.MultipScene;
import com.melverio.game.sound.Sound;
import com.melverio.game.sound.SoundManager;
import com.melverio.game.sound.SoundManagerPlain;
import com.melverio.game.textures.OpenGLImage;
import com.melverio.game.textures.Texture;
import com.melverio.game.ui.AbstractButton;
import com.melverio.game.widget.TouchChecker;
import com.melverio.jewels.Driver;
import com.melverio.jewels.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPaint;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/** Engine parts and mechanisms that need Android: scenes, the context's clock, touch, text, sound. */
@RunWith(RobolectricTestRunner.class)
public class EngineAndroidTest {

	/**
	 * Shared by every scene in a test, in call order. log() empties it, so each assert sees only
	 * the steps since the last one.
	 */
	private final List<String> _log = new ArrayList<>();

	/** A scene that logs each step as "id:step". */
	class Scene extends AbstractScene {
		boolean back, touch;

		Scene(int id, GameContext c) {
			super(id, c);
			// Each scene registers itself. MultipScene is not this class, so it is registered on
			// its own.
			c.register(this);
		}

		public void load(ComponentManager m) { _log.add(_id + ":load"); }
		public void unload(ComponentManager m) { _log.add(_id + ":unload"); }
		public void onStart(GameContext c) { _log.add(_id + ":start"); }
		public void onResume(GameContext c) { _log.add(_id + ":resume"); }
		public void onPause(GameContext c) { _log.add(_id + ":pause"); }
		public void onStop(GameContext c) { _log.add(_id + ":stop"); }
		public void render(GL10 g) { _log.add(_id + ":render"); }
		public void update(GameContext c) { _log.add(_id + ":update"); }
		public void onChange(GameContext c, float w, float h) { }

		/**
		 * add always returns true, so the result is just the flag, after logging.
		 */
		public boolean onTouch(float x, float y, MotionEvent e) { return _log.add(_id + ":touch") && touch; }
		public boolean onBackPressed(GameContext c) { return _log.add(_id + ":back") && back; }
	}

	/** Scene changes as "old>new"; a request for scene 9 is turned to scene 0. */
	private final List<String> _changes = new ArrayList<>();
	private final SceneManager.SceneChangeListener _listener = new SceneManager.SceneChangeListener() {
		public int onSceneShow(int id) {
			// Redirects scene 9, to test that the returned id is the one shown.
			return id == 9 ? 0 : id;
		}

		public void onSceneChange(AbstractScene o, AbstractScene n) {
			_changes.add(o._id + ">" + n._id);
		}
	};

	private static Resources res() {
		return RuntimeEnvironment.getApplication().getResources();
	}

	/** A context on framework.D's component manager, outside the activity. */
	private GameContext context() {
		return new GameContext(null, null, _listener, new Camera(), D.createCompMgr(res()));
	}

	/**
	 * Returns the steps so far and clears them.
	 */
	private String log() {
		String s = _log.toString();
		_log.clear();
		return s;
	}

	@Test
	public void sceneManagerMovesScenesThroughTheirStates() {
		GameContext c = context();
		Scene a = new Scene(0, c), b = new Scene(1, c);
		new Scene(9, c);
		// Runs at once, without waiting for an update.
		c.iniCurrent(0);
		assertEquals("[0:load, 0:start, 0:resume]", log());
		// requests wait for the next update; unknown ids are ignored
		c.showScene(1);
		c.showScene(42);
		assertSame(a, c.currentScene());
		c.update(0);
		assertSame(b, c.currentScene());
		assertEquals("[0:pause, 0:stop, 0:unload, 1:load, 1:start, 1:resume]", log());
		// of two requests the last counts (the first is the current scene), and the listener may
		// redirect it (9 -> 0)
		c.showScene(1);
		c.showScene(9);
		c.update(0);
		assertSame(a, c.currentScene());
		assertEquals("[1:pause, 1:stop, 1:unload, 0:load, 0:start, 0:resume]", log());
		// The first entry, 0>0, comes from iniCurrent, which reports the first scene as a change
		// from itself.
		assertEquals("[0>0, 0>1, 1>0]", _changes.toString());
		// showing the current scene changes nothing
		c.showScene(0);
		c.update(0);
		assertEquals("[]", log());
		// back goes to the current scene
		a.back = true;
		assertTrue(c.onBackPressed());
		assertEquals("[0:back]", log());
		// resume (after the activity's pause): every scene stops, the current one comes back up
		c.resume();
		// Every registered scene is stopped, in registration order, including scenes already
		// stopped.
		assertEquals("[0:stop, 1:stop, 9:stop, 0:load, 0:start, 0:resume]", log());
		assertSame(a, c.currentScene());
	}

	@Test
	public void multipSceneRunsItsChildrenAsOne() {
		GameContext c = context();
		Scene a = new Scene(0, c);
		MultipScene m = new MultipScene(5, c);
		// Registered so the context can show id 5.
		c.register(m);
		Scene x = new Scene(6, c), y = new Scene(7, c);
		// x is up while m shows and stops with it; y is paused while m shows, and stays paused
		m.addScene(x, SceneManager.STATUS_RESUME);
		m.addScene(y, SceneManager.STATUS_PAUSE, SceneManager.STATUS_PAUSE);
		c.iniCurrent(0);
		c.showScene(5);
		c.update(0);
		assertEquals(SceneManager.STATUS_STOP, a.getSceneState());
		assertTrue(m.isResume() && x.isResume() && y.isPaused());
		// Drops the steps of the switch, so the next assert sees only update and render.
		log();
		// only resumed children update; all render, first to last
		m.update(c);
		m.render(null);
		assertEquals("[6:update, 6:render, 7:render]", log());
		// touch and back go last to first, up to the first that takes them
		y.touch = true;
		assertTrue(m.onTouch(0, 0, null));
		assertEquals("[7:touch]", log());
		y.touch = false;
		assertTrue(m.onTouch(0, 0, null));
		assertEquals("[7:touch, 6:touch]", log());
		// Neither child takes back, so both are asked and the result is false.
		assertFalse(m.onBackPressed(c));
		x.back = true;
		assertTrue(m.onBackPressed(c));
		assertEquals("[7:back, 6:back, 7:back, 6:back]", log());
		c.showScene(0);
		c.update(0);
		assertTrue(a.isResume() && y.isPaused());
		assertEquals(SceneManager.STATUS_STOP, m.getSceneState());
		assertEquals(SceneManager.STATUS_STOP, x.getSceneState());
		// pairs copied into a scene context at once are replayed too
		SceneContext sc = new SceneContext();
		// The array holds pairs of id and status; this copies four values from index 0.
		sc.setStatus(new int[] { 6, SceneManager.STATUS_RESUME, 7, SceneManager.STATUS_RESUME }, 0, 4);
		sc.synStatus((SceneManager) Driver.field(c, "_controller"));
		assertTrue(x.isResume() && y.isResume());
	}

	@Test
	public void contextClampsItsStep() {
		// debug and step are static and shared by tests, so they are set here and put back at the
		// end.
		GameContext.debug = false;
		GameContext c = context();
		// the first update only takes the time base
		assertEquals(0, c.update(1000));
		// The step is the 30 ms since the time base; the stride is the same step in seconds, 0.03.
		assertEquals(30, c.update(1030));
		assertEquals(0.03f, c.getStride(), 1e-6f);
		// a stall moves the game by MAX_STEP at most; a clock going back by nothing
		assertEquals(GameContext.MAX_STEP, c.update(5000));
		assertEquals(0, c.update(4000));
		// after a pause the time base starts again
		c.pause();
		assertEquals(0, c.update(9000));
		// debug: the fixed step whatever the clock says
		GameContext.debug = true;
		GameContext.step = 34;
		assertEquals(34, c.update(20000));
		// The total is 30 from the first step, MAX_STEP from the stall (100, as this sum requires)
		// and 34 from the debug step. Steps of 0 add nothing.
		assertEquals(30 + 100 + 34, c.getTime());
		GameContext.debug = false;
	}

	/** A 20 x 10 button at (x, 0), drawn at scale 2: it covers x..x+40 and 0..20. */
	static class Btn extends AbstractButton {
		boolean pressed;
		int clicks;

		Btn(int id, float x) {
			super(id);
			setSize(20, 10, 0, 0);
			setPosition(x, 0);
			setScale(2);
		}

		public void drawing(GL10 gl) { }
		public void setPressed(boolean p) { pressed = p; }
		public void click() { clicks++; }
	}

	private static MotionEvent ev(int action) {
		// The event's own coordinates are unused, because onTouch takes x and y separately.
		return MotionEvent.obtain(0, 0, action, 0, 0, 0);
	}

	@Test
	public void touchCheckerPressesAndClicks() {
		List<AbstractButton> clicked = new ArrayList<>();
		Btn b1 = new Btn(1, 0), b2 = new Btn(2, 100);
		TouchChecker tc = new TouchChecker(new AbstractButton[] { b1, b2 }, clicked::add);
		final int down = MotionEvent.ACTION_DOWN, up = MotionEvent.ACTION_UP;
		// down inside, up inside: pressed, then released with a click
		assertTrue(tc.onTouch(30, 15, ev(down)));
		assertTrue(b1.pressed);
		// Down at (30, 15) and up at (35, 5) both fall inside b1's 0..40 by 0..20.
		assertTrue(tc.onTouch(35, 5, ev(up)));
		assertFalse(b1.pressed);
		assertEquals(1, b1.clicks);
		assertEquals(Arrays.asList(b1), clicked);
		// up outside: released, no click
		assertTrue(tc.onTouch(30, 15, ev(down)));
		// x 60 is past b1's right edge at 40 and short of b2 at 100, so the up lands on nothing.
		assertTrue(tc.onTouch(60, 5, ev(up)));
		assertFalse(b1.pressed);
		assertEquals(1, b1.clicks);
		// a miss takes nothing
		assertFalse(tc.onTouch(70, 5, ev(down)));
		// With nothing pressed, the up is not taken either.
		assertFalse(tc.onTouch(70, 5, ev(up)));
		// a hidden button is not touched
		b2.invisiable();
		// x 110 is inside b2's 100..140, but a hidden button never counts as hit.
		assertFalse(tc.onTouch(110, 5, ev(down)));
		assertFalse(b2.pressed);
		assertFalse(tc.onTouch(110, 5, ev(up)));
		assertEquals(1, clicked.size());
	}

	/** Paint with metrics: 10 px a char, ascent 8, descent 2. */
	@Implements(Paint.class)
	public static class FontPaint extends ShadowPaint {
		@Implementation
		protected int getTextWidths(char[] text, int index, int count, float[] widths) {
			// Every char is 10 px wide, so the width is 10 times the char count.
			for (int i = 0; i < count; i++) widths[i] = 10;
			return count;
		}

		@Implementation
		protected float getFontMetrics(Paint.FontMetrics m) {
			// The height is descent minus ascent: 2 - (-8) = 10.
			m.top = m.ascent = -8;
			m.bottom = m.descent = 2;
			return 10;
		}
	}

	// Robolectric's default graphics give no font metrics, and its native graphics has no
	// linux-arm64 build: the Paint shadow above gives the metrics.
	@Test
	@Config(shadows = FontPaint.class)
	public void plainTextIsPlacedInTheTextBuffer() {
		Texture buf = EngineTest.tex(256, 256, 1, 1);
		TextPool pool = new TextPool(buf);
		FontStyle style = new FontStyle("arial", 12);
		PlainText hi = pool.getPlainText(style, "hi");
		// measured at once
		assertEquals(20, hi.getWidth(), 0);
		// Width 20 = 2 chars x 10 px; height 10 comes from the font metrics above.
		assertEquals(10, hi.getHeight(), 0);
		// drawn: one 20 x 10 rect at the buffer's top left, after a margin of 2; local y -10..0
		RecGL r = new RecGL();
		hi.drawing(r.gl);
		assertTrue(r.calls.contains("glDrawArrays " + GL10.GL_TRIANGLES + " 0 6"));
		// The first triangle of six: (0, 0), (0, -10), (20, 0).
		assertArrayEquals(new float[] { 0, 0, 0, 0, -10, 0, 20, 0, 0 }, r.floats("glVertexPointer", 9), 0);
		// The margin of 2 puts u and v at 2/256. The 10 px height gives v 12/256, and the 20 px
		// width gives u 22/256.
		assertArrayEquals(new float[] { 2 / 256f, 2 / 256f, 2 / 256f, 12 / 256f, 22 / 256f, 2 / 256f },
				r.floats("glTexCoordPointer", 6), 1e-6f);
		// the next text goes right of it, a margin on each side between
		PlainText abc = pool.getPlainText(style, "abc");
		abc.drawing(r.gl);
		// "hi" ends at 22. Its right margin plus abc's left margin gives 22 + 2 + 2 = 26.
		assertEquals(26 / 256f, r.floats("glTexCoordPointer", 1)[0], 1e-6f);
		// after a resign the space starts again at the top left
		pool.resign();
		abc.drawing(r.gl);
		// abc is placed again, this time first in the buffer.
		assertEquals(2 / 256f, r.floats("glTexCoordPointer", 1)[0], 1e-6f);
		abc.setText("abcd");
		assertEquals(40, abc.getWidth(), 0);
		abc.drawing(r.gl);
		// abcd needs new space after abc's 2..32: 32 + 2 + 2 = 36.
		assertEquals(36 / 256f, r.floats("glTexCoordPointer", 1)[0], 1e-6f);
		// an italic style skews the shared paint, and an upright one sets it straight again
		Paint paint = new Paint();
		new FontStyle("arial", 12).italics(-0.25f).apply(paint);
		assertEquals(-0.25f, paint.getTextSkewX(), 0);
		style.apply(paint);
		assertEquals(0, paint.getTextSkewX(), 0);
	}

	@Test
	public void soundManagerPlainPlaysQueuedEffects() {
		// at most maxSound - 1 = 2 effects a play(); 4 wait in the queue
		SoundManagerPlain m = new SoundManagerPlain(3, 4);
		// Robolectric's media player needs media info for any data source it is given; this
		// provider gives empty info for all of them.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		m.init(RuntimeEnvironment.getApplication(),
				new Sound[] { new Sound(R.raw.button, 0.5f), new Sound(R.raw.go) }, "share.jpg", 4);
		ShadowSoundPool pool = shadowOf((SoundPool) Driver.field(Driver.field(m, "soundPool"), "_pool"));
		int[] stream = { 0 };
		m.playEffect(0);
		m.playEffect(SoundManager.SOUND_SILENT);
		m.playEffect(1, id -> stream[0] = id);
		m.playEffect(1);
		m.playEffect(0);
		m.playEffect(0); // queue full: dropped
		assertTrue(pool.getResourcePlaybacks(R.raw.button).isEmpty());
		m.play();
		assertEquals(1, pool.getResourcePlaybacks(R.raw.button).size());
		assertEquals(0.5f, pool.getResourcePlaybacks(R.raw.button).get(0).leftVolume, 0);
		assertEquals(1, pool.getResourcePlaybacks(R.raw.go).size());
		// The callback was given the stream id of go's playback.
		assertEquals(1, stream[0]);
		// the rest of the queue was dropped; playEffectSyn plays at once
		m.play();
		assertEquals(1, pool.getResourcePlaybacks(R.raw.go).size());
		// playEffectSyn returns the stream id at once; a silent request returns 0.
		assertEquals(1, m.playEffectSyn(0));
		assertEquals(0, m.playEffectSyn(SoundManager.SOUND_SILENT));
		assertEquals(2, pool.getResourcePlaybacks(R.raw.button).size());
		// released before the music ever played: its player, never prepared, is not stopped
		MediaPlayer music = Driver.field(Driver.field(m, "_music"), "_player");
		// ASSERT makes calls in an invalid state fail, so release would fail if it stopped this
		// player.
		shadowOf(music).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
		m.release();
	}

	@Test
	public void frameworkDBuildsItsComponentManager() {
		ComponentManager cm = D.createCompMgr(res());
		Texture t = cm.getGLTexture(D.framework.TEXTBUFFER);
		// The text buffer is 512 wide.
		assertEquals(512, t._width, 0);
		// loaded on the GL thread, once
		RecGL r = new RecGL();
		cm.loadComponent(D.framework.__ID);
		assertTrue(cm.load(r.gl));
		assertTrue(t._nativeRef._loaded);
		// RecGL leaves out int[] arguments, so this logs only the count and offset.
		assertTrue(r.calls.contains("glGenTextures 1 0"));
		// With nothing left to load, load returns false.
		assertFalse(cm.load(r.gl));
		// callers' components take ids from genComponentId(0) on
		Texture mine = EngineTest.tex(8, 8, 1, 1);
		cm.addComponent(new Component(res(), cm, D.genComponentId(0),
				new OpenGLImage[] { mine._nativeRef }, new Texture[] { mine }));
		// A component's textures are looked up by its id shifted left 16; this is its texture 0.
		assertSame(mine, cm.getGLTexture(D.genComponentId(0) << 16));
		// a removed component's textures are deleted on the next load
		cm.loadComponent(D.genComponentId(0));
		cm.load(r.gl);
		assertTrue(mine._nativeRef._loaded);
		cm.removeComponent(D.genComponentId(0));
		cm.load(r.gl);
		assertFalse(mine._nativeRef._loaded);
		assertNull(cm.getGLTexture(D.genComponentId(0) << 16));
	}

	/** Draws n frames after moving Robolectric's clock, which FpsRender reads, by ms. */
	private static void frames(FpsRender f, RecGL r, long ms, int n) {
		// FpsRender reads Robolectric's clock, so time moves only here.
		ShadowSystemClock.advanceBy(Duration.ofMillis(ms));
		for (int i = 0; i < n; i++) {
			f.onDrawFrame(r.gl);
		}
	}

	@Test
	public void fpsRenderCountsFramesAndDraws() {
		GameContext c = context();
		new Scene(0, c);
		c.iniCurrent(0);
		FpsRender f = new FpsRender(c, new Camera());
		RecGL r = new RecGL();
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// FpsRender prints to System.out, so output is captured here and put back before the
		// asserts.
		System.setOut(new PrintStream(printed, true));
		// the clock starts at 100 ms: counted, not printed; at 1100 the count prints
		frames(f, r, 0, 3);
		frames(f, r, 1000, 1);
		// the next print comes a second after 1000, not after 1100, so the interval does not drift
		frames(f, r, 900, 1);
		frames(f, r, 1, 1);
		System.setOut(out);
		// 4 counts the three frames at 100 and the one at 1100; 2 counts the frames at 2000 and
		// 2001.
		assertEquals("fps:4\nfps:2\n", printed.toString());
		// Every frame clears once, whether it prints or not: 3 + 1 + 1 + 1.
		assertEquals(6, r.count("glClear"));
	}
}
