package com.melverio.game.drawable.container;

import com.melverio.game.drawable.AbstractDrawable;

import javax.microedition.khronos.opengles.GL10;

/**
 * Drawable made of other drawables, which are drawn in its local coordinates.
 */
public abstract class CombineDrawable extends AbstractDrawable {

	protected abstract void drawComponent(GL10 gl);

	@Override
	public void drawing(GL10 gl) {
		if (!_visiable) {
			return;
		}
		// Push and pop limit the transform to the components, so drawables drawn after this are
		// not moved.
		gl.glPushMatrix();
		applyTransform(gl);
		drawComponent(gl);
		gl.glPopMatrix();
	}
}
