/*
 * Base for jewel visuals that show a FrameSequence. Drawing renders the sequence and adds one to a
 * draw counter, and scale, size and placement all go to the same sequence. Subclasses must assign
 * _ani before any method runs, because each of these methods dereferences it.
 */
package com.melverio.game.jewel.status;

import com.melverio.game.drawable.LayoutUtil;
import com.melverio.game.drawable.frames.FrameSequence;
import com.melverio.game.model.GameContext;

import javax.microedition.khronos.opengles.GL10;

public abstract class AbstractAni implements JewelStatus {

	protected FrameSequence _ani;

	protected int _count = 0;

	@Override
	public void drawing(GL10 gl) {
		_ani.drawing(gl);
		_count++;

	}

	@Override
	public void setScale(float scale) {
		_ani.setScale(scale);

	}

	@Override
	public void setPosition(GameContext context, float row, float col) {
		// x is the centre of column col in eighths of the width, so col 0 gives 0.0625 and col 7
		// gives 0.9375. y counts down from the top and is multiplied by width/height.
		LayoutUtil.layout(_ani, 0.5f, 0.5f, context, (0.0625f + col / 8f),
				1 - (0.0625f + row / 8f) * context.getWidth()
						/ context.getHeight());
	}

	@Override
	public float getWidth() {
		return _ani.getWidth();
	}

	@Override
	public float getHeight() {
		return _ani.getHeight();
	}

	public int getCount() {
		return _count;
	}

	public void setCount(int t) {
		_count = t;
	}

}
