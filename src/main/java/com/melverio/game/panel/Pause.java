/*
 * Draws the game-paused banner, anchored at the horizontal centre and 0.6 of the context height.
 * Its position is applied only when setPosition is called, and it ignores any scale.
 */
package com.melverio.game.panel;

import com.melverio.D;
import com.melverio.game.drawable.LayoutUtil;
import com.melverio.game.drawable.frame.Frame;
import com.melverio.game.model.GameContext;
import com.melverio.game.panel.interfaces.Renderable;

import javax.microedition.khronos.opengles.GL10;

public class Pause implements Renderable {

	private Frame _pause;

	public Pause(GameContext context) {
		_pause = context.createFrame(D.game.GAMEPAUSED);
	}

	@Override
	public void drawing(GL10 gl) {
		_pause.drawing(gl);

	}

	@Override
	public void setScale(float scale) {
	}

	@Override
	public void setPosition(GameContext context) {
		LayoutUtil.layout(_pause, 0.5f, 0, context, 0.5f, 0.6f);

	}

}
