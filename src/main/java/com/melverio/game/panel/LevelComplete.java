/*
 * Drops a level-complete banner from a y offset of 1 down to 0.55 in a decelerating fall, then
 * moves the game on to the next level. Each tick computes the distance from velocity _v0 and a
 * negative acceleration _g, both scaled by Game._frameRatio. The finish waits until that distance
 * is no longer positive and the jewels have stopped updating and resetting. It then restores its
 * own state, switches the Game flags from level complete to level begin, increments the level and,
 * in action mode, adds a bonus.
 */
package com.melverio.game.panel;

import com.melverio.D;
import com.melverio.game.constant.GameModelConstant;
import com.melverio.game.drawable.LayoutUtil;
import com.melverio.game.drawable.frame.Frame;
import com.melverio.game.model.GameContext;
import com.melverio.game.panel.interfaces.Renderable;
import com.melverio.game.panel.interfaces.Updateable;
import com.melverio.game.scene.Game;
import com.melverio.game.util.SoundManager;
import com.melverio.jewels.MainActivity;

import javax.microedition.khronos.opengles.GL10;

public class LevelComplete implements Renderable, Updateable{

	private Frame _complete;
	private float _offsety = 1f;
	private float _g = -0.0004f ;
	private float _v0 = 0.019f;
	
	public LevelComplete(GameContext context) {
		_complete = context.createFrame(D.game.LEVELCOMPLETE);
	}

	@Override
	public void update(GameContext context) {
		// At a ratio of 1 the first step is 0.019 - 0.0002 = 0.0188.
		float v = _v0 * Game._frameRatio + (_g * Game._frameRatio * Game._frameRatio) / 2;
		// The sound fires only while the banner is at its start, and the first step moves it away
		// from there.
		if (_offsety == 1f) {
			MainActivity._soundManager.playPool(SoundManager.levelcomplete);
		}
		
		// The banner is pinned at 0.55 both when the step would overshoot and once the velocity
		// has died out.
		if (_offsety - v < 0.55f || v <= 0) {
			_offsety = 0.55f;
		} else {
			_offsety = _offsety - v;
		}
		setPosition(context);
		// At a ratio of 1, _v0 loses 0.0004 per tick, so the step turns non-positive after about
		// 47 ticks.
		_v0 = _v0 + _g * Game._frameRatio;
		// While the jewels are still busy, the banner stays pinned at 0.55 and this check is
		// repeated every tick.
		if (v <= 0 && !Game._isUpdateJewels && !Jewels._isDisappearReset) {
			_offsety = 1f;
			_v0 = 0.019f;
			Game._isLevelComplete = false;
			Game._isLevelBegin = true;
			Game._levelNum ++;
			Jewels._isLevelBeginReset = true;
			AniScore.reset();
			if (Game._gameModel == GameModelConstant.ACTION) {
				// The bonus uses the level number after the increment, so finishing level 3 adds
				// (4-1)*2000 = 6000. Copying the score to _scoreForDisplay afterwards shows the
				// new total straight away.
				Game._scoreNum += (Game._levelNum - 1) * 2000 ;
			}
			Game._scoreForDisplay = Game._scoreNum;
		}
		
	}

	@Override
	public void drawing(GL10 gl) {
		_complete.drawing(gl);

	}

	@Override
	public void setScale(float scale) {

	}

	@Override
	public void setPosition(GameContext context) {

		LayoutUtil.layout(_complete, 0.5f, 0, context, 0.5f, _offsety);
	}

}
