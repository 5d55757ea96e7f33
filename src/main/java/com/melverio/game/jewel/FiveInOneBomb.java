/*
 * Builds a board piece whose colour is fixed at 0 and cannot be changed afterwards. It fills its
 * three status slots itself, and its standby look comes from FiveInOneBombStandBy rather than the
 * colour-driven StandBy used by ordinary jewels.
 */
package com.melverio.game.jewel;

import com.melverio.game.constant.JewelStatusConstant;
import com.melverio.game.jewel.status.FiveInOneBombStandBy;
import com.melverio.game.jewel.status.Invisible;
import com.melverio.game.jewel.status.Selected;
import com.melverio.game.model.GameContext;
import com.melverio.jewels.MainActivity;

/**
 * 转轮宝珠
 */
public class FiveInOneBomb extends Jewel {
	/**
	 * Jewel's no-argument constructor runs first, so every status slot is filled here; Selected is
	 * built without a colour.
	 */
	public FiveInOneBomb(GameContext context, int row, int column) {
		_row = row;
		_column = column;
		_color = 0;

		_status[JewelStatusConstant.STANDBY] = new FiveInOneBombStandBy(context);
		_status[JewelStatusConstant.SELECTED] = new Selected(context);
		_status[JewelStatusConstant.INVISIBLE] = new Invisible();
		_currentStatus = _status[JewelStatusConstant.STANDBY];
		_moveSpeed = 0.25f;
		setScale(MainActivity._scaleX);
	}

	/**
	 * Overridden so Jewel.setColor never runs: _color stays 0 and the statuses are never
	 * recoloured.
	 */
	@Override
	public void setColor(int color) {
		// do nothing
	}
}
