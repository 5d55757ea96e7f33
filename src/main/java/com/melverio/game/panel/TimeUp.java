/*
 * Drops a time-up banner from a y offset of 1 to 0.55 in a decelerating fall, then clears
 * Game._isTimeUp and opens the game-over scene. Each tick's distance comes from velocity _v0 and a
 * negative acceleration _g, both scaled by Game._frameRatio. The banner stops at 0.55 once a step
 * would cross it.
 */
package com.melverio.game.panel;

import com.melverio.D;
import com.melverio.game.constant.SceneConstant;
import com.melverio.game.drawable.LayoutUtil;
import com.melverio.game.drawable.frame.Frame;
import com.melverio.game.model.GameContext;
import com.melverio.game.panel.interfaces.Renderable;
import com.melverio.game.panel.interfaces.Updateable;
import com.melverio.game.scene.Game;
import com.melverio.game.util.SoundManager;
import com.melverio.jewels.MainActivity;

import javax.microedition.khronos.opengles.GL10;

public class TimeUp implements Renderable, Updateable{

	private Frame _timeUp;
	private float _offsety = 1f;
	private float _g = -0.0004f ;
	private float _v0 = 0.019f;
	
	public TimeUp(GameContext context) {
		_timeUp = context.createFrame(D.game.TIMEUP);
	}

	@Override
	public void update(GameContext context) {
		float v = _v0 * Game._frameRatio + (_g * Game._frameRatio * Game._frameRatio) / 2;
		// The offset is exactly 1 only before the first step, so the sound plays once per showing.
		if (_offsety == 1f) {
			MainActivity._soundManager.playPool(SoundManager.time_up);
		}
		if (_offsety - v < 0.55f || v <= 0) {
			_offsety = 0.55f;
		} else {
			_offsety = _offsety - v;
		}
		setPosition(context);
		// At a ratio of 1 the velocity loses 0.0004 per tick, so the step stops being positive
		// after about 47 ticks.
		_v0 = _v0 + _g * Game._frameRatio;
		// Fields are restored before the scene switch so that a later time-up starts from the top
		// again.
		if (v <= 0) {
			_offsety = 1f;
			_v0 = 0.019f;
			Game._isTimeUp = false;
			context.showScene(SceneConstant.GAME_OVER);
		}
		
	}

	@Override
	public void drawing(GL10 gl) {
		_timeUp.drawing(gl);

	}

	@Override
	public void setScale(float scale) {

	}

	@Override
	public void setPosition(GameContext context) {

		LayoutUtil.layout(_timeUp, 0.5f, 0, context, 0.5f, _offsety);
	}

}
