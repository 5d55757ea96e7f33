/*
 * Animates the per-cell jewel effects of an 8-column board: a grid of big explosion, explosion and
 * disappear units is built once into static lists, one unit of each kind per cell, indexed by row
 * times MAX_COLUMN plus column. The static add methods start a unit's animation, update advances
 * each unit's counter by Game._frameRatio, and drawing renders any unit still showing. When a big
 * explosion round ends, update signals Game and Jewels to refill the board.
 */
package com.melverio.game.panel;

import com.melverio.game.constant.JewelStatusConstant;
import com.melverio.game.constant.JewelsPanelConstant;
import com.melverio.game.drawable.LayoutUtil;
import com.melverio.game.drawable.frames.FrameSequence;
import com.melverio.game.jewel.Resources;
import com.melverio.game.model.GameContext;
import com.melverio.game.panel.interfaces.Renderable;
import com.melverio.game.panel.interfaces.Updateable;
import com.melverio.game.scene.Game;
import com.melverio.game.util.MatchCalc;
import com.melverio.game.util.SoundManager;
import com.melverio.jewels.MainActivity;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class JewelExplosion implements Renderable,Updateable {

	/**
	 * Static so the add methods can be called without an instance; all three lists are null until
	 * the first constructor call.
	 */
	private static ArrayList<ExplosionUnit> _jewelExplosion;

	private static ArrayList<BigExplosionUnit> _jewelBigExplosion;
	
	private static ArrayList<DisappearUnit> _jewelDisappear;

	public static boolean _isBigExplosion = false;

	public JewelExplosion(GameContext myGame) {
		// Only the first construction fills the lists, so later instances share the same units.
		if (null == _jewelBigExplosion) {
			_jewelBigExplosion = new ArrayList<BigExplosionUnit>();
			_jewelExplosion= new ArrayList<ExplosionUnit>();
			_jewelDisappear = new ArrayList<DisappearUnit>();
			for (int i = 0; i < JewelsPanelConstant.MAX_ROW; i++) {
				for (int j = 0; j < JewelsPanelConstant.MAX_COLUMN; j++) {
					_jewelBigExplosion.add(new BigExplosionUnit(myGame, i, j));
					_jewelExplosion.add(new ExplosionUnit(myGame, i, j));
					_jewelDisappear.add(new DisappearUnit(myGame, i, j));
				}
			}

		}
	}
	
	/**
	 * Index example: with MAX_COLUMN 8, row 2 and column 3 give index 19.
	 */
	public static void addDisappear(int _row, int _col, int type){
		_jewelDisappear.get(_row * JewelsPanelConstant.MAX_COLUMN + _col).startShow(type);
	}
	public static void addBigExplosion(int _row, int _col, int type) {
		_jewelBigExplosion.get(_row * JewelsPanelConstant.MAX_COLUMN + _col).startShow(type);
	}

	public static void addExplosion(int _row, int _col) {
		_jewelExplosion.get(_row * JewelsPanelConstant.MAX_COLUMN + _col).startShow();
	}

	public void update(GameContext myGame) {
		// The flag survives only if a big explosion round is active and no big unit is still
		// showing after this update.
		boolean flag = false;
		if (_isBigExplosion) {
			flag = true;
		}
		// All three lists have MAX_ROW times MAX_COLUMN entries, so one index walks all of them.
		for (int i = 0; i < _jewelBigExplosion.size(); i++) {
			_jewelExplosion.get(i).update(myGame);
			_jewelDisappear.get(i).update(myGame);
			if (_isBigExplosion) {
				_jewelBigExplosion.get(i).update(myGame);
				if (_jewelBigExplosion.get(i)._isShow) {
					flag = false;
				}
			}
		}
		// Fires once per round, because _isBigExplosion is cleared here.
		if (flag) {
			_isBigExplosion = false;
			Game._isUpdateJewels = true;
			Jewels._isDisappearReset = true;
			Jewels._playJewelDownSound = true;
		}
	}

	public void drawing(GL10 gl) {
		for (int i = 0; i < _jewelBigExplosion.size(); i++) {
			_jewelBigExplosion.get(i).drawing(gl);
			_jewelExplosion.get(i).drawing(gl);
			_jewelDisappear.get(i).drawing(gl);
		}

	}

	class BigExplosionUnit {
		FrameSequence _bigExplosion;
		/**
		 * Set by startShow and cleared when the counter reaches 14.
		 */
		boolean _isShow = false;
		boolean _needInvisible = true;
		boolean _needSound = true;
		float _count = 0;
		int _row;
		int _column;

		BigExplosionUnit(GameContext myGame, int row, int column) {
			this.initFrames(myGame);
			_row = row;
			_column = column;
		}

		void initFrames(GameContext myGame) {

			this._bigExplosion = Resources._bigExplosion;

		}

		void startShow(int type) {
			// A negative type delays the effect: drawing waits for a count of 0, so at a frame
			// ratio of 1, type -4 starts drawing after four updates.
			this._count = type;
			this._isShow = true;
			this._needInvisible = true;
			this._needSound = true;
		}

		void drawing(GL10 gl) {
			if (_isShow && _count >= 0) {
				setPosition();
				// Every unit shares the one FrameSequence from Resources, so each draw repositions
				// it, sets its frame and resets it before the next unit uses it.
				this._bigExplosion.update(_count);
				this._bigExplosion.drawing(gl);
				this._bigExplosion.reset();

			}
		}
		
		public void setPosition() {
			// The x position centres the cell on an eighth of the width, for example 0.0625 + 2/8
			// = 0.3125 for column 2. The y position is scaled by width over height, since rows are
			// sized in width units.
			LayoutUtil.layout(this._bigExplosion,0.52f, 0.0f, MainActivity._context, 0.0625f + _column
					/ 8.0f,
					1 - (0.21875f + _row / 8.0f)
							* MainActivity._context.getWidth()
							/ MainActivity._context.getHeight());
		}

		void update(GameContext myGame) {
			if (_isShow) {
				if (_count < 14) {
					_count = _count + Game._frameRatio;
					if (_count >= 14) {
						_isShow = false;
					}
				}
				// At a count of 10 the jewel is hidden and 20 points are scored, once per run.
				if (_needInvisible && _count >= 10) {
					// hide the jewel
					Jewels._jewels[_row][_column].setCurrentStatus(JewelStatusConstant.INVISIBLE);
					MatchCalc.addScore(20,_row,_column);
					_needInvisible = false;
				}
				
				// The sound plays once, when the count reaches 3.
				if(_needSound && _count >= 3){
					MainActivity._soundManager.playPool(SoundManager.disapp5);
					_needSound = false;
				}
			}
		}
	}
	
	class ExplosionUnit {
		FrameSequence _explosion;
		boolean _isShow = false;
		float _count = 0;
		int _row;
		int _column;

		ExplosionUnit(GameContext myGame, int row, int column) {
			this.initFrames(myGame);
			_row = row;
			_column = column;
		}

		void initFrames(GameContext myGame) {

			this._explosion = Resources._Explosion;

		}

		void startShow() {
			this._count = 0;
			this._isShow = true;
		}

		void drawing(GL10 gl) {
			if (_isShow) {
				setPosition();
				// The count runs to 18, so frames 0 to 12 are shown, about two frames per three
				// ticks.
				this._explosion.update(_count*2f/3f);
				this._explosion.drawing(gl);
				this._explosion.reset();
			}
		}
		
		public void setPosition() {
			LayoutUtil.layout(this._explosion,
					0.5f, 0.5f, MainActivity._context, 0.0625f + _column
							/ 8.0f,
							1 - (0.0625f + _row / 8.0f)
									* MainActivity._context.getWidth()
									/ MainActivity._context.getHeight());
		}

		void update(GameContext myGame) {
			if (_isShow && _count < 18) {
				_count = _count + Game._frameRatio;
				if (_count >= 18) {
					_isShow = false;
				}
			}
		}
	}
	
	class DisappearUnit {
		FrameSequence _disappear;
		boolean _isShow = false;
		float _count = 0;
		int _row;
		int _column;

		DisappearUnit(GameContext myGame, int row, int column) {
			this.initFrames(myGame);
			_row = row;
			_column = column;
		}

		void initFrames(GameContext myGame) {

			this._disappear = Resources._disappear[0];

		}

		void startShow(int type) {
			this._count = 0;
			this._isShow = true;
			// The type picks which disappear sequence is drawn; the unit keeps it until the next
			// start.
			this._disappear = Resources._disappear[type];
		}

		void drawing(GL10 gl) {
			if (_isShow) {
				setPosition();
				this._disappear.update(_count);
				this._disappear.drawing(gl);
				this._disappear.reset();
			}
		}
		
		public void setPosition() {
			LayoutUtil.layout(this._disappear,
					0.5f, 0.5f, MainActivity._context, 0.0625f + _column
							/ 8.0f,
							1 - (0.0625f + _row / 8.0f)
									* MainActivity._context.getWidth()
									/ MainActivity._context.getHeight());
		}

		void update(GameContext myGame) {
			// Finishes at 12, sooner than an explosion's 18.
			if (_isShow && _count < 12) {
				_count = _count + Game._frameRatio;				
				if (_count >= 12) {
					_isShow = false;
				}
			}
		}
	}
	
	@Override
	public void setScale(float scale) {

	}

	/**
	 * Each unit computes its own position on every draw, so nothing is stored here.
	 */
	@Override
	public void setPosition(GameContext myGame) {

	}
}
