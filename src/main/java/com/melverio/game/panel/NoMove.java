/*
 * Drops a no-more-moves banner from a y offset of 1 to 0.55 in a decelerating fall, and then
 * clears Game._isNoMove. Each tick's distance comes from velocity _v0 and a negative acceleration
 * _g, both scaled by Game._frameRatio. The banner rests at 0.55 once a step would cross that
 * point.
 */
package com.melverio.game.panel;

import com.melverio.D;
import com.melverio.game.drawable.LayoutUtil;
import com.melverio.game.drawable.frame.Frame;
import com.melverio.game.model.GameContext;
import com.melverio.game.panel.interfaces.Renderable;
import com.melverio.game.panel.interfaces.Updateable;
import com.melverio.game.scene.Game;
import com.melverio.game.util.SoundManager;
import com.melverio.jewels.MainActivity;

import javax.microedition.khronos.opengles.GL10;

public class NoMove implements Renderable, Updateable{

	private Frame _noMove;
	private float _offsety = 1f;
	private float _g = -0.0004f ;
	private float _v0 = 0.019f;
	
	public NoMove(GameContext context) {
		_noMove = context.createFrame(D.game.NOMOVE);
	}

	@Override
	public void update(GameContext context) {
		float v = _v0 * Game._frameRatio + (_g * Game._frameRatio * Game._frameRatio) / 2;
		// The sound plays only on the first tick, because the offset leaves 1 after it.
		if (_offsety == 1f) {
			MainActivity._soundManager.playPool(SoundManager.no_more_move);
		}
		
		if (_offsety - v < 0.55f || v <= 0) {
			_offsety = 0.55f;
		} else {
			_offsety = _offsety - v;
		}
		setPosition(context);
		// At a ratio of 1 the velocity drops 0.0004 per tick, so the step is no longer positive
		// after about 47 ticks.
		_v0 = _v0 + _g * Game._frameRatio;
		// Resetting the offset and velocity lets the next showing fall again from the top.
		if (v <= 0) {
			_offsety = 1f;
			_v0 = 0.019f;
			Game._isNoMove = false;
		}
		
	}

	@Override
	public void drawing(GL10 gl) {
		_noMove.drawing(gl);

	}

	@Override
	public void setScale(float scale) {

	}

	@Override
	public void setPosition(GameContext context) {

		LayoutUtil.layout(_noMove, 0.5f, 0, context, 0.5f, _offsety);
	}

}
