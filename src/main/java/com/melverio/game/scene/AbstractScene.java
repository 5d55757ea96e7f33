/*
 * Base class for a scene. It holds an id and the game context, and tracks a lifecycle status using
 * SceneManager constants. start, stop, pause and resume set that status and then call overridable
 * hooks. Time from timepass is added to _totaltime only while the status is RESUME. bind and
 * unbind write a status into a SceneContext under the scene id, not into the local field.
 * Subclasses must supply load and unload.
 */
package com.melverio.game.scene;

import com.melverio.game.IVisiableComp;
import com.melverio.game.model.ComponentManager;
import com.melverio.game.model.GameContext;
import com.melverio.game.model.SceneContext;
import com.melverio.game.model.SceneManager;
import com.melverio.game.model.TimerContext;

public abstract class AbstractScene extends TimerContext implements IVisiableComp {

    public int _id = -1;

    protected GameContext _context;

    protected long[] _tstamps;
    protected int _tstampsid;

    /**
     * not visiable=3,onPause=2,onResume=1,onRun=0
     */
    protected int _scenestatus;
    public AbstractScene(int id, GameContext context) {
        _context = context;
        _id = id;

        _tstamps = new long[8];
        // Starts as STOP, so timepass counts no time until resume() runs.
        _scenestatus = SceneManager.STATUS_STOP;
    }


    public void onStart(GameContext context) {}
    public void onStop(GameContext context) {}
    /**
     * pause and resume are synchronized, while start and stop are not. In all four, the hook runs
     * after the status changes, so the hook sees the new state.
     */
    public synchronized void pause() {
        _scenestatus = SceneManager.STATUS_PAUSE;
        onPause(_context);
    }
    public synchronized void resume() {
        _scenestatus = SceneManager.STATUS_RESUME;
        onResume(_context);
    }
    public void onPause(GameContext context) {}

    public void onResume(GameContext context) {}

    public boolean onBackPressed(GameContext context) {
        return true;
    }

    public void stop(GameContext context) {
        _scenestatus = SceneManager.STATUS_STOP;
        onStop(context);
    }

    /**
     * isPaused and isResume both report false for STATUS_START, and timepass ignores it.
     */
    public void start(GameContext context) {
        _scenestatus = SceneManager.STATUS_START;
        onStart(context);
    }

    public boolean isPaused() {
        return _scenestatus == SceneManager.STATUS_PAUSE;
    }

    public boolean isResume() {
        return _scenestatus == SceneManager.STATUS_RESUME;
    }


    @Override
    public void invalid() {
    }

    @Override
    public void timepass(long time) {
        // Example: after resume, three calls with time 16 add 48 to _totaltime. After pause,
        // further calls add nothing.
        if (_scenestatus == SceneManager.STATUS_RESUME) {
            _totaltime += time;
        }
    }

    /**
     * Marks the scene as resumed in the shared SceneContext, but _scenestatus and getSceneState
     * are left unchanged.
     */
    public void bind(SceneContext scontext) {
        scontext.setStatus(_id, SceneManager.STATUS_RESUME);
    }

    public void unbind(SceneContext scontext) {
        scontext.setStatus(_id, SceneManager.STATUS_STOP);
    }

    public int getSceneState() {
        return _scenestatus;
    }

    abstract public void load(ComponentManager compontMgr);
    abstract public void unload(ComponentManager compontMgr);
    public int getId() {
        return _id;
    }

}
