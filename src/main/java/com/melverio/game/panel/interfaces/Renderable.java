/*
 * Contract for objects that take their position from the game context, accept a uniform scale and
 * draw themselves with OpenGL ES.
 */
package com.melverio.game.panel.interfaces;

import com.melverio.game.model.GameContext;

import javax.microedition.khronos.opengles.GL10;

public interface Renderable {
	public void setPosition(GameContext context);
	public void setScale(float scale);
	public void drawing(GL10 gl);
}
