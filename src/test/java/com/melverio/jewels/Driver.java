package com.melverio.jewels;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.melverio.game.GLRender;
import com.melverio.game.jewel.FiveInOneBomb;
import com.melverio.game.jewel.FourInOneBomb;
import com.melverio.game.jewel.Jewel;
import com.melverio.game.jewel.status.Invisible;
import com.melverio.game.model.GameContext;
import com.melverio.game.panel.Jewels;
import com.melverio.game.scene.Game;
import com.melverio.game.stub.NoDrawGL;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import javax.microedition.khronos.opengles.GL10;

/**
 * Plays MainActivity as its host would: Robolectric runs the activity, and this driver does the GL
 * thread's part by calling the activity's GLRender with the GL10 stand-in. Used by Play and the
 * tests.
 */
public class Driver {
	/**
	 * 34 ms per frame is about 29 frames a second.
	 */
	public static final int FRAME_MS = 34;

	public final ActivityController<MainActivity> controller;
	public final MainActivity activity;
	public final View view;
	private final GLRender _render;
	private final GL10 _gl = NoDrawGL.create();
	private Dialog _lastDialog;
	private int _toasts;

	public Driver() {
		// setup() creates, starts, resumes and shows the activity, so the view is laid out before
		// surface() reads its size.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		_render = field(activity, "_render");
		view = activity.findViewById(R.id.gl_view);
		surface();
	}

	/** The GL thread's start: a new surface, then the view's size. */
	private void surface() {
		// Created comes before changed, the order GLSurfaceView uses.
		_render.onSurfaceCreated(_gl, null);
		_render.onSurfaceChanged(_gl, view.getWidth(), view.getHeight());
		frames(1);
	}

	public void frames(int n) {
		for (int i = 0; i < n; i++) {
			// The clock moves one frame and due messages run before the draw. The idle after the
			// draw runs what the frame posted.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME_MS));
			_render.onDrawFrame(_gl);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
		view.dispatchTouchEvent(e);
		e.recycle();
	}

	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		// This frame lets the game handle the tap before the caller checks anything.
		frames(1);
	}

	/** A frame passes after the finger goes down and after it moves, as on a device. */
	public void drag(float x1, float y1, float x2, float y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		frames(1);
		touch(MotionEvent.ACTION_MOVE, x2, y2);
		frames(1);
		touch(MotionEvent.ACTION_UP, x2, y2);
		frames(1);
	}

	/** Taps the centre of a board cell; row 0 is the top row. */
	public void tapCell(int row, int column) {
		float[] p = cell(row, column);
		tap(p[0], p[1]);
	}

	/** Pixel centre of a board cell. */
	public float[] cell(int row, int column) {
		GameContext c = MainActivity._context;
		// The 8×8 board spans the full width. World y grows upward, so row 0 is measured down from
		// the height. For example, width 480 gives size 60 and puts cell (0,0) at (30, height -
		// 30).
		float size = c.getWidth() / 8;
		return pixel((column + 0.5f) * size, c.getHeight() - (row + 0.5f) * size);
	}

	/** Taps the centre of a button (or any drawable) that a scene keeps in the named field. */
	public void tapField(Object owner, String name) {
		com.melverio.game.drawable.LayoutSupport b = field(owner, name);
		float[] p = pixel(b.toWorldX_p(0.5f), b.toWorldY_p(0.5f));
		tap(p[0], p[1]);
	}

	/** World units to pixels of the GL view, the inverse of GameContext.mapTouchX/Y. */
	public float[] pixel(float x, float y) {
		GameContext c = MainActivity._context;
		// Both axes are taken to share this one scale, with pixel y flipped against world y.
		float unit = c.mapTouchX(1) - c.mapTouchX(0);
		return new float[] { (x - c.mapTouchX(0)) / unit, (c.mapTouchY(0) - y) / unit };
	}

	public void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		frames(1);
	}

	public void pause() {
		// Pause then stop is the order of moving to the background.
		controller.pause().stop();
	}

	/** Back from the background: the GL view gets a new surface, as after a lost context. */
	public void resume() {
		controller.restart().resume();
		surface();
	}

	public Dialog dialog() {
		Dialog d = ShadowDialog.getLatestDialog();
		// A dialog that was shown and then dismissed yields null.
		return d != null && d.isShowing() ? d : null;
	}

	/** Types into the text field of the dialog on top and presses its positive button. */
	public void type(String text) {
		Dialog d = dialog();
		find(d.getWindow().getDecorView(), EditText.class).setText(text);
		press(DialogInterface.BUTTON_POSITIVE);
	}

	public void press(int which) {
		((AlertDialog) dialog()).getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		frames(1);
	}

	public Intent nextIntent() {
		return shadowOf(activity).getNextStartedActivity();
	}

	public String state() {
		return String.format("scene=%d mode=%d level=%d score=%d paused=%b music=%s",
				MainActivity._context.currentScene()._id, Game._gameModel, Game._levelNum,
				Game._scoreNum, Game._isPause, MainActivity._isMusicOn ? "on" : "off");
	}

	/** The two cells the hint marks, row and column each; the marks bob less than half a row. */
	public static int[] hint() {
		Object h = field(MainActivity._context.getScene(2), "_hint");
		return new int[] { Math.round((Float) field(h, "_hint1Row")), Math.round((Float) field(h, "_hint1Column")),
				Math.round((Float) field(h, "_hint2Row")), Math.round((Float) field(h, "_hint2Column")) };
	}

	/** The board as it lies on screen: a colour digit a jewel, '+' four-in-one, '*' five-in-one, '.' cleared. */
	public static String board() {
		StringBuilder sb = new StringBuilder();
		for (Jewel[] row : Jewels._jewels) {
			for (Jewel j : row) {
				// Invisible is checked first, so a cleared bomb also prints '.'.
				if (j.getCurrentStatus() instanceof Invisible) {
					sb.append(" .");
				} else if (j instanceof FiveInOneBomb) {
					sb.append(" *");
				} else {
					// A four-in-one keeps its colour digit after the '+'; a five-in-one prints no
					// colour.
					sb.append(j instanceof FourInOneBomb ? '+' : ' ').append(j.getColor());
				}
			}
			sb.append('\n');
		}
		return sb.toString();
	}

	/** What newly appeared since the last call: a dialog, a toast, started intents. */
	public String news() {
		StringBuilder sb = new StringBuilder();
		Dialog d = dialog();
		// The same dialog is reported only once, however many calls follow.
		if (d != null && d != _lastDialog) {
			sb.append("dialog:").append(texts(d.getWindow().getDecorView())).append('\n');
		}
		_lastDialog = d;
		if (ShadowToast.shownToastCount() > _toasts) {
			_toasts = ShadowToast.shownToastCount();
			// When several toasts appeared, only the latest one's text is given.
			sb.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
		}
		// getNextStartedActivity removes each intent it returns, so every intent is reported once.
		for (Intent i = nextIntent(); i != null; i = nextIntent()) {
			sb.append("intent: ").append(describe(i)).append('\n');
		}
		if (activity.isFinishing()) {
			sb.append("the activity finishes\n");
		}
		return sb.toString();
	}

	public static String describe(Intent i) {
		StringBuilder sb = new StringBuilder(String.valueOf(i.getAction()));
		if (i.getType() != null) sb.append(" type=").append(i.getType());
		if (i.getData() != null) sb.append(" data=").append(i.getData());
		Bundle extras = i.getExtras();
		if (extras != null) {
			for (String k : extras.keySet()) {
				Object v = extras.get(k);
				sb.append(' ').append(k).append('=').append(v instanceof Intent ? "[" + describe((Intent) v) + "]" : v);
			}
		}
		return sb.toString();
	}

	private static String texts(View v) {
		if (v.getVisibility() != View.VISIBLE) return "";
		if (v instanceof TextView) {
			// For an EditText the hint is reported, not the typed text.
			CharSequence t = v instanceof EditText ? ((EditText) v).getHint() : ((TextView) v).getText();
			return t == null || t.length() == 0 ? "" : " [" + t + "]";
		}
		StringBuilder sb = new StringBuilder();
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				sb.append(texts(((ViewGroup) v).getChildAt(i)));
			}
		}
		return sb.toString();
	}

	public static <T> T find(View v, Class<T> type) {
		// Depth-first in child order, so the first match wins; null when nothing matches.
		if (type.isInstance(v)) return type.cast(v);
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				T t = find(((ViewGroup) v).getChildAt(i), type);
				if (t != null) return t;
			}
		}
		return null;
	}

	/** Reads a private field, looking up the class chain. */
	@SuppressWarnings("unchecked")
	public static <T> T field(Object owner, String name) {
		// Walking up the superclasses finds inherited private fields. A field in a subclass
		// shadows one of the same name higher up.
		for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return (T) f.get(owner);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
		// Thrown when no class in the chain declares the name.
		throw new IllegalArgumentException(name);
	}
}
