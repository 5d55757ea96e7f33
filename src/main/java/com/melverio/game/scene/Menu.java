/*
 * Base for menu scenes: a subclass registers its buttons, and touches then go to a TouchChecker
 * that calls the scene back as its ClickListener.
 */
package com.melverio.game.scene;

import android.view.MotionEvent;

import com.melverio.game.model.GameContext;
import com.melverio.game.ui.AbstractButton;
import com.melverio.game.widget.TouchChecker;

public abstract class Menu extends AbstractScene implements TouchChecker.ClickListener {

    protected TouchChecker _defaultChecker;
    
    public Menu(int id, GameContext c) {
        super(id, c);
    }
    
    protected void registButtons(AbstractButton[] buttons) {
        _defaultChecker = new TouchChecker(buttons, this);
    }
    
    public boolean onTouch(float x, float y, MotionEvent event) {
        boolean result = false;
        // Before registButtons runs, touches are ignored and reported as unhandled.
        if (_defaultChecker != null) {
            result = _defaultChecker.onTouch(x, y, event);
        }
        
        return result;
    }
    
}
