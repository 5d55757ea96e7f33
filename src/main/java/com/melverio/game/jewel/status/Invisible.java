package com.melverio.game.jewel.status;

import com.melverio.game.model.GameContext;

import javax.microedition.khronos.opengles.GL10;

/**
 * State 2 of a jewel: a cleared jewel waiting to be refilled, drawn as nothing.
 */
public class Invisible implements JewelStatus {

	/**
	 * Draws nothing, and the setters below are ignored because there is nothing to place or
	 * colour.
	 */
	@Override
	public void drawing(GL10 gl) {
	}

	@Override
	public void setScale(float scale) {
	}

	@Override
	public void setPosition(GameContext context, float row, float col) {
	}

	@Override
	public float getWidth() {
		return 0;
	}

	@Override
	public float getHeight() {
		return 0;
	}

	@Override
	public void setColor(int color) {
	}

}
