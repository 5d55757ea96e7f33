/*
 * Jewel state that plays the shared fireball sequence at a time taken from the draw counter, and
 * ignores color.
 */
package com.melverio.game.jewel.status;

import com.melverio.game.jewel.Resources;
import com.melverio.game.model.GameContext;

import javax.microedition.khronos.opengles.GL10;

public class FiveInOneBombStandBy extends AbstractAni {

	public FiveInOneBombStandBy(GameContext context) {

		_ani = Resources._fireball;
	}

	@Override
	public void drawing(GL10 gl) {
		// Sequence time advances one unit per ten draws; the reset after drawing returns the
		// shared sequence to its start.
		_ani.update(_count / 10.0f);
		super.drawing(gl);
		_ani.reset();
	}

	@Override
	public void setColor(int color) {
		// no need
	}
}
