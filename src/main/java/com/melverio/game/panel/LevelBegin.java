/*
 * Shows the level-start banner, made of a level label, the digits of Game._levelNum and a go
 * label. All three pulse together in scale. update grows the scale from 0.25 up to 0.85 and back
 * down, and plays the go sound on the first tick of each run. When the scale drops below 0.25 it
 * clears Game._isLevelBegin. drawing rebuilds the digit list from the static level number on every
 * call, applies the current scale, then chains the digits to the right of the label.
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

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class LevelBegin implements Renderable, Updateable {

	private ArrayList<Frame> _levelNum = new ArrayList<Frame>();
	private Frame _level, _go;
	private Frame[] _nums = new Frame[10];
	private int[] _resId = new int[] { D.game.LEVELGO_0, D.game.LEVELGO_1, D.game.LEVELGO_2,
			D.game.LEVELGO_3, D.game.LEVELGO_4, D.game.LEVELGO_5, D.game.LEVELGO_6,
			D.game.LEVELGO_7, D.game.LEVELGO_8, D.game.LEVELGO_9 };
	private int _count = 0;

	private float _scale = 0.25f;
	private boolean _scaleBig = true;

	public LevelBegin(GameContext context) {
		_level = context.createFrame(D.game.LEVELGO);
		_go = context.createFrame(D.game.GO_1);
		for (int i = 0; i < 10; i++) {
			_nums[i] = context.createFrame(_resId[i]);
		}
		setLevelNumFrames(context);
	}

	/**
	 * Splits Game._levelNum into decimal digits, most significant first, because k becomes the
	 * largest power of ten not above it: 125 gives k=100 and then digits 1, 2, 5, while 0 gives a
	 * single 0. The number must be non-negative, since each digit indexes _nums directly.
	 */
	public void setLevelNumFrames(GameContext context) {
		_levelNum.clear();
		int i = Game._levelNum;
		int k = 1;
		while (i / k >= 10) {
			k = k * 10;
		}
		while (k > 0) {
			// A repeated digit adds the same Frame twice, which only works because drawing lays
			// out and draws each entry before it moves to the next.
			_levelNum.add(_nums[i / k]);
			i = i % k;
			k = k / 10;
		}
	}

	@Override
	public void update(GameContext context) {
		if (_count == 0) {
			MainActivity._soundManager.playPool(SoundManager.go);
		}
		_count++;

		// Once the scale reaches 0.85 the direction flips for good until the reset below. The step
		// is multiplied by Game._frameRatio, so at a ratio of 1 the climb takes (0.85-0.25)/0.024
		// = 25 ticks.
		if (_scale >= 0.85f) {
			_scaleBig = false;
		}
		if (_scaleBig && _scale < 0.85f) {
			_scale += 0.024f * Game._frameRatio;
		} else {
			_scale -= 0.024f * Game._frameRatio;
		}

		// Restoring _count to 0 lets the sound play again on the next level start.
		if (_scale < 0.25f) {
			_count = 0;
			_scale = 0.25f;
			_scaleBig = true;

			Game._isLevelBegin = false;
		}

	}

	@Override
	public void drawing(GL10 gl) {
		setLevelNumFrames(MainActivity._context);
		setScale(_scale);
		// Where the label is anchored depends on how many digits follow it: 0.6, 0.72 and 0.84 for
		// one, two, and three or more digits.
		if (Game._levelNum < 10) {
			LayoutUtil.layout(_level, 0.6f, 0, MainActivity._context, 0.48f,
					0.7f);
		} else if (Game._levelNum < 100) {
			LayoutUtil.layout(_level, 0.72f, 0, MainActivity._context, 0.48f,
					0.7f);
		} else
			LayoutUtil.layout(_level, 0.84f, 0, MainActivity._context, 0.48f,
					0.7f);
		_level.drawing(gl);
		for (int i = 0; i < _levelNum.size(); i++) {
			// The first digit is centred vertically on the label's right edge, and every later
			// digit sits against the right side of the previous digit.
			if (i == 0) {
				LayoutUtil.layout(_levelNum.get(i), 0.0f, 0.5f, _level, 1.0f,
						0.5f);
				_levelNum.get(i).drawing(gl);
			} else {
				LayoutUtil.layout(_levelNum.get(i), 0.0f, 0.0f,
						_levelNum.get(i - 1), 1.0f, 0.0f);
				_levelNum.get(i).drawing(gl);
			}
		}
		LayoutUtil.layout(_go, 0.5f, 0.5f, MainActivity._context, 0.5f, 0.55f);
		_go.drawing(gl);
	}

	@Override
	public void setScale(float scale) {
		// The label and the go frame use the field _scale while the digits use the argument, so
		// the two only agree because drawing passes _scale.
		_level.setScale(_scale);
		for (int i = 0; i < _nums.length; i++) {
			_nums[i].setScale(scale);
		}
		_go.setScale(_scale);
	}

	@Override
	public void setPosition(GameContext context) {

	}

}
