/*
 * Central object handed to scenes. It holds the camera-derived layout size, a key/value store, the
 * text pool, the scene manager and the component manager. The resource helpers turn packed texture
 * ids, with the component in the high 16 bits, into Frames through the component manager.
 * update(now) drives game time by syncing the current scene, measuring milliseconds since the
 * previous call, clamping that step and adding it to a running total. pause makes the next update
 * restart timing, and resume reloads scenes, marks components dirty and clears text. Messages are
 * posted to the Android Handler given at construction.
 */
package com.melverio.game.model;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;

import com.melverio.framework.D;
import com.melverio.game.Camera;
import com.melverio.game.drawable.AbstractDrawable;
import com.melverio.game.drawable.LayoutSupport;
import com.melverio.game.drawable.frame.Frame;
import com.melverio.game.font.TextPool;
import com.melverio.game.scene.AbstractScene;
import com.melverio.game.textures.GLTextures;
import com.melverio.game.textures.Texture;

import java.util.HashMap;
import java.util.Map;

public class GameContext extends LayoutSupport implements ITimerLine {

	/**
	 * Upper bound in milliseconds for one step, so a long stall advances game time by at most 100
	 * ms.
	 */
	public static final int MAX_STEP = 100;

	/**
	 * When set, every update advances time by the fixed step instead of real elapsed time.
	 */
	public static boolean debug = false;

	/**
	 * Fixed step in milliseconds used when debug is set.
	 */
	public static int step = 50;

	private long _totaltime;

	protected Camera _camera;

	protected Context _context;

	protected Handler _handler;

	private long _prev;

	private long _cost;

	/**
	 * _cost converted to seconds, for per-second rates.
	 */
	private float _stride;

	protected boolean _isPaused;

	private ComponentManager _compontMgr;

	private TextPool _pool;

	private Map<String, Object> _datas;

	private SceneManager _controller;

	private boolean _hasFocus;

	public GameContext(Activity context, Handler handler,
			SceneManager.SceneChangeListener listener, Camera camera,
			ComponentManager compontMgr) {
		_context = context;
		_handler = handler;
		_datas = new HashMap<String, Object>();
		_camera = camera;
		// Layout size and origin offsets are copied from the camera; onChange copies them again
		// after a resize.
		_width = _camera.getWidth();
		_height = _camera.getHeight();
		_centerx = -_camera.getLeft();
		_centery = -_camera.getBottom();
		_compontMgr = compontMgr;
		// The framework component has to be loaded here, because the text pool is built from its
		// text buffer.
		loadComponent(D.framework.__ID);
		_pool = new TextPool(getTexture(D.framework.TEXTBUFFER));
		_controller = new SceneManager(this, listener, compontMgr);
		// Starting paused makes the first update take now as its reference instead of measuring
		// from zero.
		_isPaused = true;
	}

	/**
	 * String-keyed store that lets code holding this context share arbitrary objects.
	 */
	public void putObject(String key, Object value) {
		_datas.put(key, value);
	}

	public Object getObject(String key) {
		return _datas.get(key);
	}

	public void register(AbstractScene scene) {
		_controller.register(scene);
	}

	public void remove(int id) {
		_controller.remove(id);
	}

	public void showScene(int id) {
		_controller.showScene(id);
	}

	public AbstractScene getScene(int key) {
		return _controller.getScene(key);
	}

	public void iniCurrent(int current) {
		_controller.initCurrent(current);
	}

	public AbstractScene currentScene() {
		return _controller.getCurrent();
	}

	public TextPool getTextPool() {
		return _pool;
	}

	public void clearText() {
		_pool.resign();
	}

	/**
	 * Static buffer: each getScreenPoint call overwrites the array returned by the previous call,
	 * from any instance.
	 */
	static final float[] _tempPoint = new float[2];

	public float[] getScreenPoint(float x, float y) {
		_tempPoint[0] = toWorldX_p(x);
		_tempPoint[1] = toWorldY_p(y);

		return _tempPoint;

	}

	/**
	 * Images wider than 300:180 are scaled uniformly to the screen height,
	 * others are stretched to the whole screen.
	 * 
	 * @param background
	 */
	public void fillScreen(Frame background) {
		Texture t = background.getTexture();
		// A 400x200 texture has ratio 2 and is scaled uniformly to screen height; a 300x200
		// texture falls below 300/180 and is stretched on both axes.
		if (t._width / t._height > 300f / 180) {
			float scale = _camera.getHeight() / t._height;
			background.setScale(scale);
		} else {
			background.setScale(_camera.getWidth() / t._width,
					_camera.getHeight() / t._height);
		}

	}

	public void fillScreenWidth(Frame background) {
		Texture t = background.getTexture();
		// Only x is scaled; the height stays at its original size.
		background.setScale(_camera.getWidth() / t._width, 1);
	}

	public void setFocus(boolean hasFocus) {
		_hasFocus = hasFocus;
	}

	public boolean hasFocus() {
		return _hasFocus;
	}

	/**
	 * Drawables wider than 300:180 are scaled uniformly to the screen height,
	 * others are stretched to the whole screen.
	 * 
	 * @param drawable
	 */
	public void fillScreen(AbstractDrawable drawable, float width, float height) {
		if (width / height > 300f / 180) {
			float scale = _camera.getHeight() / height;
			drawable.setScale(scale);
		} else {
			drawable.setScale(_camera.getWidth() / width,
					_camera.getHeight() / height);
		}

	}

	/**
	 * Layout values are re-read from the camera before scenes are told the new size.
	 */
	public void onChange(int width, int height) {
		_width = _camera.getWidth();
		_height = _camera.getHeight();
		_centerx = -_camera.getLeft();
		_centery = -_camera.getBottom();

		_controller.onChange(_width, _height);
	}

	/**
	 * Stretches the frame to cover the whole screen.
	 * 
	 * @param background
	 */
	public void fitScreen(Frame background) {
		Texture t = background.getTexture();
		background.setScale(_camera.getWidth() / t._width,
				_camera.getHeight() / t._height);
	}

	public float mapTouchX(float x) {
		return _camera.mappingX(x);
	}

	public float mapTouchY(float y) {
		return _camera.mappingY(y);
	}

	// ---------------------------------------------------
	// resources Action
	// ---------------------------------------------------

	/**
	 * @param description
	 *            component id in the high 16 bits, element in the low bits
	 * @return the texture, or null if the component is unknown
	 */
	public Texture getTexture(int description) {
		return _compontMgr.getGLTexture(description);
	}

	/**
	 * If the component is not registered, the Frame is built around a null texture.
	 */
	public Frame createFrame(int texture) {
		Texture t = _compontMgr.getGLTexture(texture);
		return new Frame(t);
	}

	public Frame createFrame(int texture, float alinex, float aliney) {
		Texture t = _compontMgr.getGLTexture(texture);
		Frame f = new Frame(t);
		f.aline(alinex, aliney);
		return f;
	}

	/**
	 * Reads consecutive ids texture, texture+1, up to texture+length-1; each id is resolved
	 * through its own high bits.
	 */
	public Frame[] createFrameArray(int texture, int length) {
		Frame[] fs = new Frame[length];
		for (int i = 0; i < length; i++) {
			fs[i] = new Frame(_compontMgr.getGLTexture(texture + i));
		}
		return fs;
	}

	/**
	 * Fills dest from deststart onward, so dest needs at least deststart+length slots.
	 */
	public void createFrameArray(Frame[] dest, int deststart, int texture,
			int length) {
		for (int i = 0; i < length; i++) {
			dest[deststart + i] = new Frame(_compontMgr.getGLTexture(texture
					+ i));
		}
	}

	/**
	 * Resolves ids against the given texture set instead of the component manager.
	 */
	public static Frame[] createFrameArray(GLTextures textures, int texture,
			int length) {
		Frame[] fs = new Frame[length];
		for (int i = 0; i < length; i++) {
			fs[i] = new Frame(textures.getGLTexture(texture + i));
		}
		return fs;
	}

	public Frame[] createFrameArray(int[] ids) {
		int length = ids.length;
		Frame[] fs = new Frame[length];
		for (int i = 0; i < length; i++) {
			fs[i] = new Frame(_compontMgr.getGLTexture(ids[i]));
		}
		return fs;
	}

	public Frame[] createFrameArray(int[] ids, float percentx, float percenty) {
		int length = ids.length;
		Frame[] fs = new Frame[length];
		for (int i = 0; i < length; i++) {
			fs[i] = new Frame(_compontMgr.getGLTexture(ids[i]));
			fs[i].aline(percentx, percenty);
		}
		return fs;
	}

	public void createFrameArray(Frame[] dest, int deststart, int[] ids,
			float percentx, float percenty) {
		int length = ids.length;
		for (int i = 0; i < length; i++) {
			dest[deststart + i] = new Frame(_compontMgr.getGLTexture(ids[i]));
			dest[deststart + i].aline(percentx, percenty);
		}
	}

	/**
	 * Same as the start-based variant with start 0.
	 */
	public Frame[] createFrameArray(int ids, int length, float percentx,
			float percenty) {
		return createFrameArray(ids, 0, length, percentx, percenty);
	}

	public void createFrameArray(Frame[] dest, int deststart, int ids,
			int length, float percentx, float percenty) {
		createFrameArray(dest, deststart, ids, 0, length, percentx, percenty);
	}

	/**
	 * Ids run from ids+start, so ids 10, start 2 and length 3 read 12, 13 and 14, each aligned by
	 * the given percentages.
	 */
	public Frame[] createFrameArray(int ids, int start, int length,
			float percentx, float percenty) {
		Frame[] fs = new Frame[length];
		for (int i = 0; i < length; i++) {
			fs[i] = new Frame(_compontMgr.getGLTexture(ids + start + i));
			fs[i].aline(percentx, percenty);
		}
		return fs;
	}

	public void createFrameArray(Frame[] dest, int deststart, int ids,
			int start, int length, float percentx, float percenty) {
		for (int i = 0; i < length; i++) {
			dest[deststart + i] = new Frame(_compontMgr.getGLTexture(ids
					+ start + i));
			dest[deststart + i].aline(percentx, percenty);
		}
	}

	public Frame[] createFrameArray(int ids, int start, int length) {
		Frame[] fs = new Frame[length];
		for (int i = 0; i < length; i++) {
			fs[i] = new Frame(_compontMgr.getGLTexture(ids + start + i));
		}
		return fs;
	}

	/**
	 * Textures for ids start to start+length-1; an entry is null where the component is unknown.
	 */
	public Texture[] getTextures(int start, int length) {
		Texture[] ts = new Texture[length];
		for (int i = 0; i < length; i++) {
			ts[i] = getTexture(start + i);
		}
		return ts;
	}

	// ---------------------------------------------------
	// Component stuff
	// ---------------------------------------------------
	public void addComponent(Component comp) {
		_compontMgr.addComponent(comp);
	}

	public void removeComponent(int comp) {
		_compontMgr.removeComponent(comp);
	}

	public void loadComponent(int compid) {
		_compontMgr.loadComponent(compid);
	}

	public void loadComponent(Component comp) {
		_compontMgr.loadComponent(comp);
	}

	public void unloadComponent(int id) {
		_compontMgr.unloadComponent(id);
	}

	public ComponentManager getComponentManager() {
		return _compontMgr;
	}

	// ---------------------------------------------------
	// time relative
	// ---------------------------------------------------

	public synchronized long update(long now) {
		_controller.synCurrentScene();
		// After pause or at startup the reference time is set to now, so this step is 0 ms instead
		// of the whole paused span.
		if (_isPaused) {
			_prev = now;
			_isPaused = false;
		}

		if (debug) {
			_cost = step;
			_prev = now;
		} else {
			_cost = (now - _prev);
			_prev = now;
			// Clamps to [0, MAX_STEP]: a clock going backwards gives 0, and a 350 ms gap counts as
			// 100 ms.
			if (_cost < 0) {
				_cost = 0;
			} else if (_cost > MAX_STEP) {
				_cost = MAX_STEP;
			}
		}

		// A 16 ms step gives a stride of 0.016.
		_stride = _cost / 1000.0f;

		timepass(_cost);

		return _cost;
	}

	public long getCost() {
		return _cost;
	}

	public float getStride() {
		return _stride;
	}

	/**
	 * The next update then takes its own time as the reference instead of counting the paused
	 * span.
	 */
	public void pause() {
		_isPaused = true;
	}

	/**
	 * Only clears the last step and triggers reloads; the paused span is skipped only if pause ran
	 * first.
	 */
	public void resume() {
		_cost = 0;

		_controller.reload();
		_compontMgr.dirty();
		clearText();
	}

	@Override
	public long getTime() {
		return _totaltime;
	}

	@Override
	public void resetTime() {
		_totaltime = 0;
	}

	@Override
	public void timepass(long cost) {
		_totaltime += cost;
	}

	/**
	 * Moves the timing reference so the next update measures only from current.
	 */
	public void jump(long current) {
		_prev = current;
	}

	public AssetManager getAssets() {
		return _context.getAssets();
	}

	public Resources getResources() {
		return _context.getResources();
	}

	public Context getContext() {
		return _context;
	}
	
	/**
	 * The ints travel in the Message's arg1 and arg2, with id as what.
	 */
	public void sendMessage(int id, int param1, int param2) {
		Message message = _handler.obtainMessage(id,
				param1, param2);

		_handler.sendMessage(message);
	}

	public void sendMessage(int id) {
		Message message = _handler.obtainMessage(id,0, 0);

		_handler.sendMessage(message);
	}

	public void sendMessage(int id, int param1) {
		Message message = _handler.obtainMessage(id, param1, 0);
		_handler.sendMessage(message);
	}
	
	/**
	 * The object travels in the Message's obj field.
	 */
	public void sendMessage(int id, Object param){
		Message message = _handler.obtainMessage(id, param);
		_handler.sendMessage(message);
	}

	/**
	 * Returns whatever the current scene's back handler returns.
	 */
	public boolean onBackPressed() {
		return currentScene().onBackPressed(this);
	}
}
