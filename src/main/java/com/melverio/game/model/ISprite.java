package com.melverio.game.model;

/**
 * Something that advances by itself each frame.
 */
public interface ISprite {

	/**
	 * stride is the amount to advance by for this frame.
	 */
	void update(float stride);
}
