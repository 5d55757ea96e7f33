/*
 * A board piece at a grid cell that draws itself through one of three status objects (standby,
 * selected, invisible), all fed the same colour. Fractional _offsetx and _offsety shift it from
 * its cell while it animates. update picks one animation per frame from shared game flags: a
 * gravity fall at level start or endless reset, a one-cell swap slide, or a gravity fall after
 * matches are removed. The board reads isExchange, the offsets and the velocity through the
 * accessors to coordinate swaps and refills.
 */
package com.melverio.game.jewel;

import com.melverio.game.constant.DirectionConstant;
import com.melverio.game.constant.JewelStatusConstant;
import com.melverio.game.jewel.status.Invisible;
import com.melverio.game.jewel.status.JewelStatus;
import com.melverio.game.jewel.status.Selected;
import com.melverio.game.jewel.status.StandBy;
import com.melverio.game.model.GameContext;
import com.melverio.game.panel.Jewels;
import com.melverio.game.panel.interfaces.Renderable;
import com.melverio.game.panel.interfaces.Updateable;
import com.melverio.game.scene.Game;
import com.melverio.game.util.SoundManager;
import com.melverio.jewels.MainActivity;

import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

public class Jewel implements Renderable, Updateable {
	/**
	 * Indexed by JewelStatusConstant values; setScale and setPosition touch every slot, so all
	 * slots must be filled first.
	 */
	protected JewelStatus[] _status = new JewelStatus[JewelStatusConstant.MAX_STATUS];
	protected JewelStatus _currentStatus;

	protected int _moveDirection;

	protected boolean _isMoving = false;

	protected boolean _isExchange = false;

	protected boolean _isLock = false;

	protected float _moveSpeed;

	protected int _count = 0;

	protected int _row;

	protected int _column;

	/**
	 * Fraction of a cell, subtracted from _column when drawing; positive values draw the jewel
	 * toward lower columns.
	 */
	protected float _offsetx = 0.0f;

	/**
	 * Fraction of a cell, subtracted from _row when drawing; a falling jewel starts positive and
	 * decays to 0.
	 */
	protected float _offsety = 0.0f;

	/**
	 * Gravity per frame-ratio unit squared, used together with _v0 in the two fall updates.
	 */
	protected float _g = 0.03f;

	protected float _v0 = 0.0f;

	protected int _color;

	/**
	 * Leaves _status empty; a subclass using this must fill the slots itself, as FiveInOneBomb
	 * does.
	 */
	public Jewel() {
	}
	
	/**
	 * genColor must run before the statuses are built, because StandBy and Selected take _color.
	 */
	public Jewel(GameContext context, int row, int column) {
		genColor();
		_row = row;
		_column = column;

		_status[JewelStatusConstant.STANDBY] = new StandBy(context, _color);
		_status[JewelStatusConstant.SELECTED] = new Selected(context, _color);
		_status[JewelStatusConstant.INVISIBLE] = new Invisible();
		_currentStatus = _status[JewelStatusConstant.STANDBY];
		_moveSpeed = 0.25f;
	}

	public Jewel(GameContext context, int row, int column, int color) {
		_color = color;
		_row = row;
		_column = column;

		_status[JewelStatusConstant.STANDBY] = new StandBy(context, _color);
		_status[JewelStatusConstant.SELECTED] = new Selected(context, _color);
		_status[JewelStatusConstant.INVISIBLE] = new Invisible();
		_currentStatus = _status[JewelStatusConstant.STANDBY];
		_moveSpeed = 0.25f;
	}

	/**
	 * Picks one of seven colour indexes, 0 to 6, with equal chance; each case stores the index
	 * unchanged.
	 */
	public void genColor() {
		int index = new Random().nextInt(7);
		switch (index) {
		case 0:
			_color = 0;
			break;
		case 1:
			_color = 1;
			break;
		case 2:
			_color = 2;
			break;
		case 3:
			_color = 3;
			break;
		case 4:
			_color = 4;
			break;
		case 5:
			_color = 5;
			break;
		case 6:
			_color = 6;
			break;
		default:
			break;

		}
	}

	@Override
	public void drawing(GL10 gl) {
		// Uses the current offsets every frame, so slides and falls show without a separate
		// reposition call.
		_currentStatus.setPosition(MainActivity._context, _row - _offsety, _column - _offsetx);
		_currentStatus.drawing(gl);
	}

	/**
	 * Constant-acceleration fall: h = v0*t + g*t²/2, then v0 += g*t, with t = _frameRatio. With
	 * t=1 and v0=0, the first step is 0.015 and v0 becomes 0.03; the next step is 0.045. On
	 * reaching 0 it snaps there and resets v0 for the next fall.
	 */
	private void levelBeginUpdate(GameContext context) {
		// The small epsilon treats float residue as already landed.
		if (_offsety > 0.00001) {
			float h = _v0 * Game._frameRatio + _g * Game._frameRatio * Game._frameRatio / 2;
			_v0 += _g * Game._frameRatio;
			if (_offsety - h > 0) {
				_offsety -= h;
			} else {
				_offsety = 0;
				_v0 = 0;
			}
		}
	}

	/**
	 * Same fall as levelBeginUpdate, used after matched jewels are removed.
	 */
	private void disappearUpdate(GameContext context) {
		if (_offsety > 0.00001) {
			float h = _v0 * Game._frameRatio + _g * Game._frameRatio * Game._frameRatio / 2;
			_v0 += _g * Game._frameRatio;
			if (_offsety - h > 0) {
				_offsety -= h;
			} else {
				_offsety = 0;
				_v0 = 0;
				// The shared flag is cleared after the first landing, so a cascade plays one
				// landing sound until something sets the flag again.
				if (Jewels._playJewelDownSound) {
					MainActivity._soundManager.playPool(SoundManager.jewel_down);
					Jewels._playJewelDownSound = false;
				}
			}
		}
	}

	/**
	 * LEFT and RIGHT move by one column, UP and DOWN by one row. At one full cell the move stops
	 * and _isExchange is set, which signals that the swap is finished.
	 */
	private void dealMoving(GameContext context) {
		switch (_moveDirection) {
		case DirectionConstant.LEFT:
			// 0.25 per unit of _frameRatio reaches a full cell in 4 steps at ratio 1. _row and
			// _column are not changed here.
			_offsetx += _moveSpeed * Game._frameRatio;
			if (_offsetx >= 1) {
				_offsetx = 1;
				_isMoving = false;
				_isExchange = true;
			}
			break;
		case DirectionConstant.RIGHT:
			_offsetx -= _moveSpeed * Game._frameRatio;
			if (_offsetx <= -1) {
				_offsetx = -1;
				_isMoving = false;
				_isExchange = true;
			}
			break;
		case DirectionConstant.UP:
			_offsety += _moveSpeed * Game._frameRatio;
			if (_offsety >= 1) {
				_offsety = 1;
				_isMoving = false;
				_isExchange = true;
			}
			break;
		case DirectionConstant.DOWN:
			_offsety -= _moveSpeed * Game._frameRatio;
			if (_offsety <= -1) {
				_offsety = -1;
				_isMoving = false;
				_isExchange = true;
			}
			break;
		default:
			break;
		}
	}

	/**
	 * The branches are checked in priority order. The level-start or endless-reset fall beats a
	 * swap slide, and the slide beats the post-match fall. && binds tighter than ||, so
	 * _endlessReset alone selects the first branch.
	 */
	@Override
	public void update(GameContext context) {
		if (Game._isLevelBegin && !Jewels._isLevelBeginReset || Game._endlessReset) {
			levelBeginUpdate(context);
		} else if (_isMoving) {
			dealMoving(context);
		} else if (Game._isUpdateJewels && !Jewels._isDisappearReset) {
			disappearUpdate(context);
		}

	}

	@Override
	public void setScale(float scale) {
		for (int i = 0; i < _status.length; i++) {

			_status[i].setScale(scale);
		}
	}

	/**
	 * Places every status, not just the current one, so switching status keeps the right spot.
	 */
	@Override
	public void setPosition(GameContext context) {
		for (int i = 0; i < _status.length; i++) {

			_status[i].setPosition(context, _row - _offsety, _column - _offsetx);
		}
	}

	/**
	 * Unknown values leave the current status unchanged.
	 */
	public void setCurrentStatus(int status) {
		switch (status) {
		case JewelStatusConstant.STANDBY:
			_currentStatus = _status[JewelStatusConstant.STANDBY];
			break;

		case JewelStatusConstant.SELECTED:
			_currentStatus = _status[JewelStatusConstant.SELECTED];
			break;

		case JewelStatusConstant.INVISIBLE:
			_currentStatus = _status[JewelStatusConstant.INVISIBLE];
			break;

		default:
			break;
		}
	}

	public boolean isMoving() {
		return _isMoving;
	}

	public void setIsMoving(boolean isMoving) {
		_isMoving = isMoving;
	}

	public int getRow() {
		return _row;
	}

	public int getColumn() {
		return _column;
	}

	public void setRow(int row) {
		_row = row;
	}

	public void setColumn(int column) {
		_column = column;
	}

	public float getOffsetx() {
		return _offsetx;
	}

	public void setOffsetx(float offsetx) {
		_offsetx = offsetx;
	}

	public float getOffsety() {
		return _offsety;
	}

	public void setOffsety(float offsety) {
		_offsety = offsety;
	}

	public void setMoveDirection(int moveDirection) {
		_moveDirection = moveDirection;
	}

	public int getMoveDirection() {
		return _moveDirection;
	}

	public JewelStatus getCurrentStatus() {
		return _currentStatus;
	}

	public void setV0(float v0) {
		_v0 = v0;
	}

	public float getV0() {
		return _v0;
	}

	public void setCount(int count) {
		_count = count;
	}

	public int getCount() {
		return _count;
	}

	public boolean isExchange() {
		return _isExchange;
	}

	public void setIsExchange(boolean isExchange) {
		_isExchange = isExchange;
	}

	public boolean isLock() {
		return _isLock;
	}

	public void setIsLock(boolean isLock) {
		_isLock = isLock;
	}

	public int getColor() {
		return _color;
	}

	/**
	 * Only STANDBY and SELECTED are recoloured; INVISIBLE takes no colour.
	 */
	public void setColor(int color) {
		_color = color;
		_status[JewelStatusConstant.STANDBY].setColor(_color);
		_status[JewelStatusConstant.SELECTED].setColor(_color);
	}
}
