/*
 * Still jewel visual that draws one frame per color taken from Resources._standBy. Its size comes
 * from that frame, and it is placed at the centre of its grid cell with the same formula as the
 * animated states.
 */
package com.melverio.game.jewel.status;

import com.melverio.game.drawable.LayoutUtil;
import com.melverio.game.drawable.frame.Frame;
import com.melverio.game.jewel.Resources;
import com.melverio.game.model.GameContext;

import javax.microedition.khronos.opengles.GL10;

public class StandBy implements JewelStatus {

	protected Frame _standBy;

	public StandBy(GameContext context, int color) {
		setColor(color);
	}

	@Override
	public void drawing(GL10 gl) {
		_standBy.drawing(gl);
	}

	/**
	 * Scale requests are ignored; the frame keeps its existing scale.
	 */
	@Override
	public void setScale(float scale) {
	}

	@Override
	public void setPosition(GameContext context, float row, float col) {
		LayoutUtil.layout(_standBy, 0.5f, 0.5f, context, (0.0625f + col / 8f),
				1 - (0.0625f + row / 8f) * context.getWidth()
						/ context.getHeight());

	}

	@Override
	public float getWidth() {
		return _standBy.getWidth();
	}

	@Override
	public float getHeight() {
		return _standBy.getHeight();
	}

	@Override
	public void setColor(int color) {
		// Keeps a reference to the array's own Frame, so layout calls act on that shared object;
		// color must be a valid index.
		_standBy = Resources._standBy[color];
		
	}

}
