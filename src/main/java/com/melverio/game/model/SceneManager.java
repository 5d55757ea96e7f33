/*
 * Keeps every registered scene keyed by id and switches the current scene on request. showScene
 * only queues a scene. synCurrentScene later takes the newest request, lets the listener redirect
 * the id, and has the old scene unbind and the new one bind into a shared SceneContext. It then
 * replays the recorded statuses through synLifecycle, which walks each named scene from its
 * present state to the target by falling through the lifecycle calls. initCurrent must run before
 * any switch, because a switch calls unbind on _current.
 */
package com.melverio.game.model;

import com.melverio.game.cache.ArrayQueue;
import com.melverio.game.scene.AbstractScene;
import com.melverio.game.utils.IntKey;

import java.util.HashMap;
import java.util.Iterator;

public class SceneManager {
	
	public static final int STATUS_START = 0;
	public static final int STATUS_RESUME = 1;
	public static final int STATUS_PAUSE = 2;
	public static final int STATUS_STOP = 3;
	
	private GameContext _context;

	private SceneChangeListener _listener;
	
	private AbstractScene _current;

	
	private HashMap<IntKey, AbstractScene> _all;	

	/**
	 * A single mutable key is reused for lookups and removals; register builds a fresh IntKey
	 * because the map keeps the key it is given.
	 */
	private IntKey _reusekey;
	

	private ComponentManager _compontMgr;
	private SceneContext _scontext;
	
	private ArrayQueue<AbstractScene> _sceneQueue;
	
	public SceneManager(GameContext context, SceneChangeListener listener, ComponentManager compontMgr){
		_listener = listener;
		_context = context;
		_all = new HashMap<IntKey, AbstractScene>();
		_reusekey = new IntKey();

		_compontMgr = compontMgr;
		_scontext = new SceneContext();
		_sceneQueue = new ArrayQueue<AbstractScene>(new AbstractScene[8]);
	}
	
	public void register(AbstractScene scene){
		 _all.put(new IntKey(scene._id), scene);
	}
	
	public void remove(int id){
		_all.remove(_reusekey.set(id));
	}
	
	public void remove(AbstractScene scene){
		_all.remove(_reusekey.set(scene._id));
	}
	
	public AbstractScene getCurrent(){
		return _current;
	}
	
	public void showScene(int id){
		AbstractScene scene = _all.get(_reusekey.set(id));
		if(scene != null){
			_sceneQueue.put(scene);
		}
	}
	
	public void synCurrentScene(){
		AbstractScene scene = null;
		AbstractScene queued;
		// drain the queue, keeping only the last requested scene
		while((queued = _sceneQueue.get()) != null){	
			scene = queued;
		}
		
		if(scene != null && _current != scene){
			int id = scene.getId();
			// The listener may return a different id, and that id's scene is the one made current;
			// if it resolves to the current scene, nothing happens.
			id = _listener.onSceneShow(id);
			AbstractScene target = _all.get(_reusekey.set(id));
			if(_current != target){
				_scontext.reset();
				// unbind runs before bind, so when both record the same scene id, bind's status
				// overwrites unbind's and wins.
				_current.unbind(_scontext);
				target.bind(_scontext);

				_scontext.synStatus(this);
				_listener.onSceneChange(_current, target);
				_current = target;
			}
		}
	}
	
	
	public void synLifecycle(int sceneid, int tostate) {
		AbstractScene scene = getScene(sceneid);
		int crtstate = scene.getSceneState();
		// START and RESUME are treated alike; any other value does nothing.
		switch (tostate) {
			case STATUS_START:
			case STATUS_RESUME:
				toResume(scene, crtstate);
				break;
			case STATUS_PAUSE:
				toPause(scene, crtstate);
				break;
			case STATUS_STOP:
				toStop(scene, crtstate);
				break;
		}	
	}
	
	private void toResume(AbstractScene scene, int crtstate){
		// Cases fall through: a stopped scene is loaded, started, then resumed, and a started or
		// paused one is only resumed. A scene already in RESUME matches no case and is left alone.
		switch (crtstate) {
			case STATUS_STOP:
				scene.load(_compontMgr);
				scene.start(_context);
			case STATUS_START:
			case STATUS_PAUSE:
				scene.resume();
			break;
		}
	}
	
	private void toPause(AbstractScene scene, int crtstate){
		// Falling through from STOP runs load, start, resume, pause; from START it runs resume,
		// pause; a paused scene is left as is.
		switch (crtstate) {
			case STATUS_STOP:
				scene.load(_compontMgr);
				scene.start(_context);
			case STATUS_START:
				scene.resume();
			case STATUS_RESUME:
				scene.pause();
			break;
		}
		
	}
	
	private void toStop(AbstractScene scene, int crtstate){
		// From START this runs resume, pause, stop, unload in order; a stopped scene matches no
		// case.
		switch (crtstate) {
			case STATUS_START:
				scene.resume();
			case STATUS_RESUME:
				scene.pause();
			case STATUS_PAUSE:
				scene.stop(_context);
				scene.unload(_compontMgr);
			break;
		}
	}
	
	public void onChange(float width, float height){ 
		Iterator<IntKey> kItor = _all.keySet().iterator();
		IntKey key = null;
		AbstractScene scene = null;
		while (kItor.hasNext()) {
			key = kItor.next();
			scene = _all.get(key);
			scene.onChange(_context, width, height);
		}	
		
	}
	
	public void reload(){
		Iterator<IntKey> kItor = _all.keySet().iterator();
		IntKey key = null;
		while (kItor.hasNext()) {
			key = kItor.next();	
			// Every registered scene gets stop, then the current scene's bind and status replay
			// run again, with current reported to the listener as both old and new.
			_all.get(key).stop(_context);
		}
		
		final AbstractScene current = _current;

		_scontext.reset();
		current.bind(_scontext);

		_scontext.synStatus(this);
		_listener.onSceneChange(current, current);
	}
	
	
	public void initCurrent(int id){
		// An unknown id leaves _current null, and the bind below then throws NullPointerException.
		_current = _all.get(_reusekey.set(id));
		
		_scontext.reset();
		_current.bind(_scontext);
	
		_scontext.synStatus(this);
		_listener.onSceneChange(_current, _current);
	}
	
	public AbstractScene getScene(int key){
		return _all.get(_reusekey.set(key));
	}
	
	
	public interface SceneChangeListener{
		public int onSceneShow(int id);
		
		public void onSceneChange(AbstractScene oldscene, AbstractScene newscene);
	}
	

	
}
