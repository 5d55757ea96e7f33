/*
 * Registry of texture components and a two-queue scheduler for their GL work. Ids below the
 * default count index a fixed array, and higher ids are looked up in a map. The synchronized
 * request methods only change statuses and queue components. load(gl) later drains the load queue,
 * then the unload queue, skipping entries whose status changed after they were queued. refresh
 * marks every component's images as gone and re-queues each one that is not unloaded.
 */
package com.melverio.game.model;

import android.util.Log;

import com.melverio.game.cache.ArrayQueue;
import com.melverio.game.textures.Texture;
import com.melverio.game.utils.IntKey;

import java.util.HashMap;
import java.util.Iterator;

import javax.microedition.khronos.opengles.GL10;

public class ComponentManager {

	/**
	 * LOAD means queued for upload, NORMAL means uploaded, and UNLOAD means released, queued for
	 * release, or never loaded.
	 */
	protected static final int STATUS_LOAD = 0;
	protected static final int STATUS_NORMAL = 1;
	protected static final int STATUS_UNLOAD = 2;

	private Component[] _defcomps;
	private int _defcompcount;
	private HashMap<IntKey, Component> _dyncomps;

	/**
	 * Reused lookup keys that avoid allocating per lookup; the unsynchronized getGLTexture methods
	 * use _getKey instead of sharing _key.
	 */
	private IntKey _key;
	private IntKey _getKey;

	private ArrayQueue<Component> _loadQueue;
	private ArrayQueue<Component> _unloadQueue;

	private boolean _dirty;

	public ComponentManager() {
		_dyncomps = new HashMap<IntKey, Component>();
		_key = new IntKey();
		_getKey = new IntKey();
		_loadQueue = new ArrayQueue<Component>(new Component[64]);
		_unloadQueue = new ArrayQueue<Component>(new Component[64]);
		dirty();
	}

	/**
	 * Must run before lookups: until then _defcompcount is 0 and every id is looked up in the map.
	 */
	public void init(Component[] comps) {
		_defcomps = comps;
		_defcompcount = comps.length;
	}

	public synchronized void loadComponent(int id) {
		Component comp = findComponent(id);
		if (comp != null && comp.isNot(STATUS_LOAD)) {
			_loadQueue.put(comp);
			comp.setStatus(STATUS_LOAD);
			_dirty = true;
		}
	}

	/**
	 * Only statuses change here. Both queues are cleared, so nothing already on the GPU is deleted
	 * by this call.
	 */
	public synchronized void unloadAllComponents() {
		for (int i = 0; i < _defcompcount; i++) {
			_defcomps[i].setStatus(STATUS_UNLOAD);
		}
		Component c;
		Iterator<IntKey> citor = _dyncomps.keySet().iterator();
		while (citor.hasNext()) {
			c = _dyncomps.get(citor.next());
			if (c != null) {
				c.setStatus(STATUS_UNLOAD);
			}
		}

		_loadQueue.clear();
		_unloadQueue.clear();

		_dirty = true;
	}

	public synchronized void loadComponent(Component comp) {
		if (comp != null) {
			// Registering first makes a dynamic component findable by id; addComponent throws for
			// ids in the default range.
			addComponent(comp);
			if (comp.isNot(STATUS_LOAD)) {
				_loadQueue.put(comp);
				comp.setStatus(STATUS_LOAD);
				_dirty = true;
			}
		}
	}

	public synchronized void unloadComponent(int id) {
		Component comp = findComponent(id);
		if (comp != null && comp.isNot(STATUS_UNLOAD)) {
			_unloadQueue.put(comp);
			comp.setStatus(STATUS_UNLOAD);
			_dirty = true;
		}
	}

	public synchronized void addComponent(Component comp) {
		int id = comp.getId();
		if (id < _defcompcount) {
			throw new RuntimeException(
					"default component can not be replaced:" + id);
		}
		if (comp != null) {
			_dyncomps.put(new IntKey(id), comp);
		}
	}

	public synchronized void removeComponent(int id) {
		if (id < _defcompcount) {
			throw new RuntimeException(
					"default component can not be removed:" + id);
		}
		Component comp = _dyncomps.get(_key.set(id));
		if (comp != null) {
			// unloadComponent sets _key to the same id again, so the removal below still uses the
			// right key.
			unloadComponent(id);
			_dyncomps.remove(_key);
		} else {
			Log.w("ComponentManager.removeComponent", "component with id["
					+ id + "] not found");
		}
	}

	public Component findComponent(int id) {
		return id < _defcompcount ? _defcomps[id] : _dyncomps.get(_key.set(id));
	}

	public Texture getGLTexture(int tid) {
		Texture glTexture;
		// The high 16 bits pick the component and that component uses the low bits; (3 << 16) | 5
		// goes to component 3.
		int cid = tid >> 16;
		if (cid < _defcompcount) {
			glTexture = _defcomps[cid].getGLTexture(tid);
		} else {
			Component c = _dyncomps.get(_getKey.set(cid));
			glTexture = c != null ? c.getGLTexture(tid) : null;
		}

		return glTexture;
	}

	public Texture[] getGLTexture(int tid, int length) {
		Texture[] glTexture;
		int cid = tid >> 16;
		if (cid < _defcompcount) {
			glTexture = _defcomps[cid].getGLTexture(tid, length);
		} else {
			Component c = _dyncomps.get(_getKey.set(cid));
			glTexture = c != null ? c.getGLTexture(tid, length) : null;
		}
		return glTexture;
	}

	public synchronized boolean load(GL10 gl) {
		if (_dirty) {
			boolean loaded = false;
			Component comp;
			while (true) {
				comp = _loadQueue.get();
				if (comp == null) {
					break;
				}
				// Skips entries whose status changed after queuing, so a later unload request wins
				// over an earlier load.
				if (comp.isLoad()) {
					comp.load(gl);
					comp.setStatus(STATUS_NORMAL);
					loaded = true;
				}
			}

			while (true) {
				comp = _unloadQueue.get();
				if (comp == null) {
					break;
				}
				// A component requested for loading again after being queued for release is not
				// deleted.
				if (comp.isUnLoad()) {
					comp.unload(gl);
				}
			}

			_dirty = false;

			// True only if at least one component was uploaded during this pass.
			return loaded;
		}
		return false;
	}

	public synchronized void refresh() {
		for (int i = 0; i < _defcompcount; i++) {
			_defcomps[i].unAvaiable();

			// Components still wanted are re-queued for upload; unloaded ones only lose their
			// uploaded marks.
			if (_defcomps[i].isNot(STATUS_UNLOAD)) {
				// queue for reloading
				_loadQueue.put(_defcomps[i]);
				_defcomps[i].setStatus(STATUS_LOAD);
			}
		}
		Component c;
		Iterator<IntKey> citor = _dyncomps.keySet().iterator();
		while (citor.hasNext()) {
			c = _dyncomps.get(citor.next());
			if (c != null) {
				c.unAvaiable();
				if (c.isNot(STATUS_UNLOAD)) {
					_loadQueue.put(c);
					c.setStatus(STATUS_LOAD);
				}
			}
		}
		_dirty = true;
	}

	public void dirty() {
		_dirty = true;
	}
}
