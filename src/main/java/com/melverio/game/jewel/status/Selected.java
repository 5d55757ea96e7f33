/*
 * Selected-jewel visual that draws an animation and then a selection box frame over it. The
 * animation comes from Resources per color, or is the fireball when no color is given, and both
 * are placed at the same grid cell.
 */
package com.melverio.game.jewel.status;

import com.melverio.D;
import com.melverio.game.drawable.LayoutUtil;
import com.melverio.game.drawable.frame.Frame;
import com.melverio.game.jewel.Resources;
import com.melverio.game.model.GameContext;

import javax.microedition.khronos.opengles.GL10;

public class Selected extends AbstractAni {

	private Frame _selectBox;

	public Selected(GameContext context, int color) {
		_selectBox = context.createFrame(D.game.SELECTED);
		setColor(color);
	}

	public Selected(GameContext context) {
		_selectBox = context.createFrame(D.game.SELECTED);
		 // Without a color, the shared fireball sequence is animated instead.
		 _ani = Resources._fireball;
	}

	@Override
	public void drawing(GL10 gl) {
		_ani.update(_count/10.0f);
		super.drawing(gl);
		_ani.reset();
		// Drawn after the animation so the box appears on top.
		_selectBox.drawing(gl);
	}

	@Override
	public void setScale(float scale) {
		 // Only the box is scaled; the animation keeps its current scale.
		 _selectBox.setScale(scale);
	}

	@Override
	public void setPosition(GameContext context, float row, float col) {
		super.setPosition(context, row, col);
		LayoutUtil.layout(_selectBox,0.5f,0.5f, context, (0.0625f + col / 8f),
				1 - (0.0625f + row / 8f) * context.getWidth()
						/ context.getHeight());

	}

	@Override
	public void setColor(int color) {
		_ani = Resources._selected[color];
	}
}
