/*
 * Contract for drawable components: render with GL, update from the GameContext, handle touches,
 * react to size changes and invalidate.
 */
package com.melverio.game;

import android.view.MotionEvent;

import com.melverio.game.model.GameContext;

import javax.microedition.khronos.opengles.GL10;

public interface IVisiableComp {
	
	void render(GL10 g);
	void update(GameContext context);
	
	boolean onTouch(float x, float y, MotionEvent event);
	
	void onChange(GameContext context, float width, float height);
	
	void invalid();
}
