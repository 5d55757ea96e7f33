/*
 * Draws Game._scoreForDisplay as a row of digit frames at the right edge of the screen. update
 * rebuilds the digit list from the static score. drawing then places the ones digit first and
 * chains each more significant digit to the left of it.
 */
package com.melverio.game.panel;

import com.melverio.D;
import com.melverio.game.drawable.LayoutUtil;
import com.melverio.game.drawable.frame.Frame;
import com.melverio.game.model.GameContext;
import com.melverio.game.panel.interfaces.Renderable;
import com.melverio.game.panel.interfaces.Updateable;
import com.melverio.game.scene.Game;
import com.melverio.jewels.MainActivity;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class Score implements Renderable, Updateable {

	private ArrayList<Frame> _score = new ArrayList<Frame>();
	private Frame[] _nums = new Frame[10];
	private int[] _resId = new int[] { D.game.POINT0, D.game.POINT1,
			D.game.POINT2, D.game.POINT3, D.game.POINT4,
			D.game.POINT5, D.game.POINT6, D.game.POINT7,
			D.game.POINT8, D.game.POINT9 };

	public Score(GameContext context) {
		for (int i = 0; i < 10; i++) {
			_nums[i] = context.createFrame(_resId[i]);
		}
		setScoreFrames(context);
	}

	/**
	 * k grows to the largest power of ten not above the score, so 4070 yields 4, 0, 7, 0 and 0
	 * yields a single 0. The score must be non-negative, because each digit indexes _nums.
	 */
	public void setScoreFrames(GameContext context) {
		_score.clear();
		int i = Game._scoreForDisplay;
		int k = 1;
		while (i / k >= 10) {
			k = k * 10;
		}
		while (k > 0) {
			_score.add(_nums[i / k]);
			i = i % k;
			k = k / 10;
		}
	}

	@Override
	public void update(GameContext context) {
		setScoreFrames(context);
	}

	@Override
	public void drawing(GL10 gl) {
		// Going from the last entry backwards makes the ones digit the anchor. Its top-right
		// corner sits at the right edge at height (h-w)/h, and each earlier digit puts its right
		// edge on the left edge of the one after it. Repeated digits share a Frame, which works
		// because each entry is drawn straight after it is laid out.
		for (int i = _score.size() - 1; i >= 0; i--) {
			if (i == _score.size() - 1) {
				LayoutUtil.layout(_score.get(i), 1.0f, 1.0f,
						MainActivity._context, 1.0f,
						(MainActivity._context.getHeight() - MainActivity._context
								.getWidth()) / MainActivity._context.getHeight());
				_score.get(i).drawing(gl);
			} else {
				LayoutUtil.layout(_score.get(i), 1.0f, 0.0f,
						_score.get(i + 1), 0.0f, 0.0f);
				_score.get(i).drawing(gl);
			}
		}
	}

	@Override
	public void setScale(float scale) {

	}

	@Override
	public void setPosition(GameContext context) {

	}

}
