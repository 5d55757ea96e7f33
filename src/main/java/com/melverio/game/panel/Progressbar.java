/*
 * Shows a progress bar whose fill fraction is the static field progress. In action mode, score
 * steps move progress by their share of the current level's score span. Once the displayed score
 * has caught up, progress drains over time, and Game._isTimeUp is set when it reaches zero. In
 * classic and endless modes, progress is the share of the level's score span already earned. The
 * fill is a left cap, a stretched middle and a right cap chained from the background, which
 * switches to a blinking sequence below 15%.
 */
package com.melverio.game.panel;

import com.melverio.D;
import com.melverio.game.constant.GameModelConstant;
import com.melverio.game.drawable.LayoutUtil;
import com.melverio.game.drawable.frame.Frame;
import com.melverio.game.drawable.frames.FrameSequence;
import com.melverio.game.model.GameContext;
import com.melverio.game.panel.interfaces.Renderable;
import com.melverio.game.scene.Game;

import javax.microedition.khronos.opengles.GL10;

public class Progressbar implements Renderable {

	private boolean _isRemind = false;
	private Frame _pbFrame;
	private Frame _progressMiddle, _progressLeft, _progressRight;
	private float _length;
	public static float progress;
	private FrameSequence _pbFrameRemind;

	public Progressbar(GameContext context) {
		_pbFrame = context.createFrame(D.game.PROGRESS_BOTTOM);
		_progressMiddle = context.createFrame(D.game.PROGRESSBAR_MIDDLE);
		_progressLeft = context.createFrame(D.game.PROGRESSBAR_LEFT);
		_progressRight = context.createFrame(D.game.PROGRESSBAR_RIGHT);
		_length = 0;

		_pbFrameRemind = new FrameSequence(
				context.createFrameArray(D.game.PROGRESS_BOTTOM__REMIND_1, 2), 0.5f);
		_pbFrameRemind
				.setSize(
						context.createFrame(D.game.PROGRESS_BOTTOM__REMIND_1)
								.getWidth(),
						context.createFrame(D.game.PROGRESS_BOTTOM__REMIND_1)
								.getHeight(), 0, 0);
		_lastFrameTime = 0;
	}
	/**
	 * Sets how many milliseconds the action-mode drain takes to remove half the bar. Levels below
	 * 3 get 27000. Levels 3 to 6 drop 3000 per level, from 25000 to 16000. Levels 7 to 13 get
	 * 19000-500*level, from 15500 to 12500. Later levels get 12000.
	 */
	public int getdecreaseTotalTime(int level) {
		int time = 0;
		if (level < 3) {
			time = 27 * 1000;
		} else if(level < 7){
			time = (25 - 3 * (level - 3)) * 1000;
		} else if(level < 14){
			time = (19000 - 500 * level);
		} else {
			time = 12 * 1000;
		}
		return time;
	}
	/**
	 * Nothing in this class stores a non-zero value here, so the time drain only runs once a
	 * caller records a timestamp.
	 */
	public double _lastFrameTime;
	public void update(GameContext context, int stepScore) {
		
		switch (Game._gameModel) {
		case GameModelConstant.ACTION:
			// The step counts in proportion to the current level's score span: a span of 5000 and
			// a step of 50 move the bar by 0.01.
			if (Game._scoreForDisplay < Game._scoreNum) {
				progress += stepScore * 1.0f
						/ (Game.getActionLevelScoreSum(Game._levelNum)
								- Game.getActionLevelScoreSum(Game._levelNum - 1));
			} else if (Game._scoreForDisplay > Game._scoreNum) {
				progress -= stepScore * 1.0f
						/ (Game.getActionLevelScoreSum(Game._levelNum)
								- Game.getActionLevelScoreSum(Game._levelNum - 1));
			} else {
				if (_lastFrameTime != 0) {
					double time = System.currentTimeMillis() - _lastFrameTime;
					// Removes 0.5*time/total: at level 1 a 16 ms gap costs 0.5*16/27000, about
					// 0.0003.
					progress = (float) (progress - (0.5)/(getdecreaseTotalTime(Game._levelNum)/time));
				}
			}
			if (progress < 0.15f) {
				_isRemind = true;
			} else {
				_isRemind = false;
			}
			// Hitting zero clamps the bar and raises the time-up flag that TimeUp consumes.
			if (progress < 0) {
				progress = 0;
				Game._isTimeUp = true;
			}
			break;
		case GameModelConstant.CLASSIC:
			calcProgressInClassicOrEndless();
			break;
		case GameModelConstant.ENDLESS:
			calcProgressInClassicOrEndless();
			break;
		default:
			break;
		}
		// The upper clamp applies in every mode, but only action mode clamps at zero.
		if (progress > 1.0f) {
			progress = 1.0f;
		}
		// A full bar fills 90% of the background width.
		_length = _pbFrame.getWidth() * 0.9f * progress;
		// Below 1% the caps and the middle shrink in height as well, so 0.005 draws them at half
		// height.
		if (progress < 0.01) {
			_progressLeft.setScale(progress * 100);
			_progressRight.setScale(progress * 100);
			_progressMiddle.setScale(_length / _progressMiddle.getWidth(),
					progress * 100);
		} else {
			_progressLeft.setScale(1.0f);
			_progressRight.setScale(1.0f);
			_progressMiddle.setScale(_length / _progressMiddle.getWidth(), 1.0f);
		}
		setPosition(context);
	}

	/**
	 * Classic and endless progress is the score earned since the level's starting score, divided
	 * by this level's span.
	 */
	private void calcProgressInClassicOrEndless() {
		progress = (Game._scoreForDisplay - Game._lastLevelScore) * 1.0f
				/ (Game.getLevelScoreSum(Game._levelNum) - Game
						.getLevelScoreSum(Game._levelNum - 1));
	}

	@Override
	public void drawing(GL10 gl) {
		// The blinking sequence advances 0.1 per draw, so its speed follows the draw rate.
		if (!_isRemind) {
			_pbFrame.drawing(gl);
		} else {
			_pbFrameRemind.drawing(gl);
			_pbFrameRemind.update(0.1f);
		}
		_progressMiddle.drawing(gl);
		// At exactly zero the caps are skipped, leaving only the zero-width middle.
		if (progress != 0)
		{
			_progressLeft.drawing(gl);
			_progressRight.drawing(gl);
		}
	}

	@Override
	public void setScale(float scale) {
		// The argument is ignored, and this only collapses the middle to zero width.
		_progressMiddle.setScale(0, 1);
	}

	@Override
	public void setPosition(GameContext context) {
		// half of the space left above the square board, as a fraction of the height
		float positonY = (context.getHeight() - context.getWidth())
				/ context.getHeight() / 2;
		LayoutUtil.layout(_pbFrame, 0.5f, 1f, context, 0.5f, positonY);
		LayoutUtil.layout(_progressLeft, 0, 0.5f, _pbFrame, 0.028f, 0.46f);
		LayoutUtil.layout(_progressMiddle, 0, 0.5f, _progressLeft, 1, 0.5f);
		// Pulling the middle and right pieces one unit left makes them overlap their left
		// neighbour.
		_progressMiddle.setPosition(_progressMiddle._x - 1, _progressMiddle._y);
		LayoutUtil.layout(_progressRight, 0, 0.5f, _progressMiddle, 1, 0.5f);
		_progressRight.setPosition(_progressRight._x - 1, _progressRight._y);
		LayoutUtil.layout(_pbFrameRemind, 0.5f, 1f, context, 0.5f, positonY);
	}

	/**
	 * Resizes the middle and moves the right cap to match the current progress. Unlike update, it
	 * does not apply small-progress shrinking and does not reposition the left cap or the
	 * background.
	 */
	public void setProgressScale() {
		_length = _pbFrame.getWidth() * 0.9f * progress;
		_progressMiddle.setScale(_length / _progressMiddle.getWidth(), 1.0f);
		LayoutUtil.layout(_progressRight, 0, 0.5f, _progressMiddle, 1, 0.5f);
		_progressRight.setPosition(_progressRight._x - 1, _progressRight._y);
	}
}
