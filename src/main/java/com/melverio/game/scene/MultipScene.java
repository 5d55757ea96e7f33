/*
 * A composite scene that keeps child scenes in insertion order and passes its lifecycle calls on
 * to them. Load, unload, size changes and rendering go to every child, while update and timepass
 * go only to children whose isResume() is true. Touch and back presses go from the last-added
 * child to the first and stop at the first child that consumes them. For each child, _states holds
 * two status values at indices 2i and 2i+1. bind writes the first into the SceneContext under the
 * child's id, and unbind writes the second.
 */
package com.melverio.game.scene;

import android.view.MotionEvent;

import com.badlogic.gdx.utils.IntArray;
import com.melverio.game.model.ComponentManager;
import com.melverio.game.model.GameContext;
import com.melverio.game.model.SceneContext;
import com.melverio.game.model.SceneManager;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class MultipScene extends AbstractScene {

    /**
     * Children in insertion order; index i here pairs with slots 2i and 2i+1 in _states.
     */
    private ArrayList<AbstractScene> _scenes;
    // two entries per scene: status on bind, status on unbind
    private IntArray _states;

    public MultipScene(int id, GameContext context) {
        super(id, context);
        _scenes = new ArrayList<AbstractScene>();
        _states = new IntArray(10);
    }

    @Override
    public void onChange(GameContext context, float canvasWidth, float canvasHeight) {
        int size = _scenes.size();
        for (int i = 0; i < size; i++) {
            _scenes.get(i).onChange(context, canvasWidth, canvasHeight);
        }
    }

    public void addScene(AbstractScene scene, int visibility, int intouched) {
        // Because _states always holds two entries per child, id equals its current size, so both
        // inserts append; e.g. adding a third child writes slots 4 and 5.
        int id = _scenes.size() << 1;
        _scenes.add(scene);
        _states.insert(id, visibility);
        _states.insert(id + 1, intouched);
    }

    public void addScene(AbstractScene scene, int visibility) {
        // The unbind status defaults to SceneManager.STATUS_STOP.
        addScene(scene, visibility, SceneManager.STATUS_STOP);
    }

    public void update(GameContext context) {
        int size = _scenes.size();
        for (int i = 0; i < size; i++) {
            AbstractScene scene = _scenes.get(i);
            if (scene.isResume()) {
                scene.update(context);
            }
        }
    }

    public void timepass(long pass) {
        // The parent's own time state advances first, then each resumed child gets the same
        // elapsed value.
        super.timepass(pass);

        int size = _scenes.size();
        for (int i = 0; i < size; i++) {
            AbstractScene scene = _scenes.get(i);
            if (scene.isResume()) {
                scene.timepass(pass);
            }
        }

    }

    public void render(GL10 gl) {
        int size = _scenes.size();
        for (int i = 0; i < size; i++) {
            _scenes.get(i).render(gl);
        }
    }

    public boolean onTouch(float x, float y, MotionEvent point) {
        boolean visual = false;
        // Render draws children first to last, so the last-added child is asked first; the loop
        // stops once one returns true.
        for (int i = _scenes.size() - 1; i > -1; i--) {
            visual = _scenes.get(i).onTouch(x, y, point);
            if (visual) {
                break;
            }
        }

        // The caller always gets true, whether or not any child consumed the touch.
        return true;
    }

    @Override
    public void load(ComponentManager compontMgr) {
        int size = _scenes.size();
        for (int i = 0; i < size; i++) {
            _scenes.get(i).load(compontMgr);
        }
        System.out.println("MultipScene.load()111:" + _id);
    }

    @Override
    public void unload(ComponentManager compontMgr) {
        int size = _scenes.size();
        for (int i = 0; i < size; i++) {
            _scenes.get(i).unload(compontMgr);
        }
    }

    @Override
    public void bind(SceneContext scontext) {
        super.bind(scontext);
        int size = _scenes.size();
        for (int i = 0; i < size; i++) {
            AbstractScene scene = _scenes.get(i);
            // Even slot 2i holds the status the child gets when this scene is bound.
            scontext.setStatus(scene.getId(), _states.get(i << 1));
        }

    }

    public void printStates() {
        System.out.println(_states);
    }

    public void unbind(SceneContext scontext) {
        super.unbind(scontext);
        int size = _scenes.size();
        for (int i = 0; i < size; i++) {
            AbstractScene scene = _scenes.get(i);
            // Odd slot 2i+1 holds the status the child gets when this scene is unbound.
            scontext.setStatus(scene.getId(), _states.get((i << 1) + 1));
        }
    }

    @Override
    public boolean onBackPressed(GameContext context) {
        // Same last-to-first order as onTouch; false is returned only if no child consumed the
        // press.
        for (int i = _scenes.size() - 1; i > -1; i--) {
            boolean consumed = _scenes.get(i).onBackPressed(context);
            if (consumed) {
                return true;
            }
        }
        return false;
    }

}
