/*
 * Visual state of one jewel: GL drawing, scale, placement by grid row and column, size queries and
 * color choice.
 */
package com.melverio.game.jewel.status;

import com.melverio.game.model.GameContext;

import javax.microedition.khronos.opengles.GL10;

public interface JewelStatus {

	public void drawing(GL10 gl);

	public void setScale(float scale);

	public void setPosition(GameContext context, float row, float col);

	public float getWidth();

	public float getHeight();

	public void setColor(int color);

}
