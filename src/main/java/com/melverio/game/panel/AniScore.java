/*
 * Shows a rising score number over a board cell. One ScoreUnit per cell sits in a static list
 * indexed row * MAX_COLUMN + column. addAniScore turns a score into digit frames for its cell,
 * update lifts the number each frame until it hides, and drawing lays the digits out left to
 * right. Because the list is static, every AniScore instance shares the units the first
 * constructor built.
 */
package com.melverio.game.panel;

import com.melverio.game.constant.JewelsPanelConstant;
import com.melverio.game.drawable.LayoutUtil;
import com.melverio.game.drawable.frame.Frame;
import com.melverio.game.jewel.Resources;
import com.melverio.game.model.GameContext;
import com.melverio.game.panel.interfaces.Renderable;
import com.melverio.game.panel.interfaces.Updateable;
import com.melverio.game.scene.Game;
import com.melverio.jewels.MainActivity;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class AniScore implements Renderable, Updateable {

	static private ArrayList<ScoreUnit> _aniScore = new ArrayList<ScoreUnit>();
	
	public AniScore(GameContext context){
		int maxCount = JewelsPanelConstant.MAX_ROW * JewelsPanelConstant.MAX_COLUMN;
		// Filling is skipped once the list holds a unit per cell, so a second AniScore adds no
		// duplicates.
		if(_aniScore.size() < maxCount){
			for(int i = 0; i < JewelsPanelConstant.MAX_ROW; i++){
				for(int j = 0; j < JewelsPanelConstant.MAX_COLUMN; j++){
					_aniScore.add(new ScoreUnit(context, i, j));
				}
			}
		}
	}
	
	static public void addAniScore(int score, int row, int column){
		// Row-major index, e.g. row 2, column 3 maps to 2 * MAX_COLUMN + 3.
		_aniScore.get(row * JewelsPanelConstant.MAX_COLUMN + column).setScore(score);
	}
	
	public void update(GameContext context) {
		for(int i = 0; i < _aniScore.size(); i++){
			 _aniScore.get(i).update(context);
		}
	}

	class ScoreUnit{
		ArrayList<Frame> _score = new ArrayList<Frame>();
		
		boolean _isShow = false;
		
		int _row;
		int _column;
		
		int _count = 0;
		float _offsetY = 0;
		
		ScoreUnit(GameContext context, int row, int column){
			_row = row;
			_column = column;
		}
		
		void setScore(int score){
			_score.clear();
			int max = 1;
			// Finds the largest power of ten not above the score; for 345 that is 100. The second
			// loop then emits 3, 4, 5 by dividing and keeping the remainder. A score of 0 yields
			// the single digit 0.
			while(score/max >= 10){
				max *= 10;
			}
			while(max > 0){
				_score.add(Resources._nums[score / max]);
				score = score % max;
				max /= 10;
			}
			
			_count = 0;
			_offsetY = 0;
			_isShow = true;
		}
		
		void drawing(GL10 gl) {
			if(_isShow){
				for(int i = 0; i < _score.size(); i++){
					if(i == 0){
						// The first digit is anchored to its cell. x is column/8 plus 0.0625, half
						// a cell. y counts cells down from the top, scaled by width/height, and
						// subtracting _offsetY raises it.
						LayoutUtil.layout(_score.get(i), 1f, 0f, MainActivity._context,  _column/8f + 0.0625f, 1 - (((_row - _offsetY)/8f) + 0.0625f) * MainActivity._context.getWidth() / MainActivity._context.getHeight() );
						_score.get(i).drawing(gl);
					}else{
						// Each later digit is placed against the right edge of the one before it.
						LayoutUtil.layout(_score.get(i), 0f, 0f, _score.get(i - 1), 1f, 0f);
						_score.get(i).drawing(gl);
					}
				}
			}
		}
		
		void update(GameContext context) {
			if(_offsetY < 1){
				// At 0.04 per update with _frameRatio 1, the number takes 25 updates to rise one
				// cell, then hides.
				_offsetY += 0.04f * Game._frameRatio;
				if(_offsetY >= 1){
					_isShow = false;
				}
			}
		}
	}
	
	public void drawing(GL10 gl) {
		for(int i = 0; i < _aniScore.size(); i++){
			 _aniScore.get(i).drawing(gl);
		}
	}

	@Override
	public void setScale(float scale) {
	}

	@Override
	public void setPosition(GameContext context) {
	}

	/**
	 * Only hides the units; their digit frames stay until the next setScore.
	 */
	public static void reset() {
		for(int i = 0; i < _aniScore.size(); i++){
			_aniScore.get(i)._isShow = false; 
		}
	}

}
