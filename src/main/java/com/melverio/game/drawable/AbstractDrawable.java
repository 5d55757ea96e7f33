package com.melverio.game.drawable;

import javax.microedition.khronos.opengles.GL10;

/**
 * A LayoutSupport that can draw itself.
 */
public abstract class AbstractDrawable extends LayoutSupport {

	protected AbstractDrawable _parent;

	public abstract void drawing(GL10 gl);

	/**
	 * Set by a container when the drawable is added to it.
	 */
	public void setParent(AbstractDrawable parent) {
		_parent = parent;
	}

	/**
	 * centerx and centery give the local origin inside the width and height (see aline).
	 */
	public void setSize(float width, float height, float centerx, float centery) {
		_width = width;
		_height = height;
		_centerx = centerx;
		_centery = centery;
	}

	/**
	 * Applies position, scale, rotation about z and offset to the current matrix, in the order
	 * ParticleContainer.drawing uses.
	 */
	protected void applyTransform(GL10 gl) {
		// GL applies the last call to the vertices first: offset, then rotation about z, then
		// scale, then position.
		gl.glTranslatef(_x, _y, _z);
		gl.glScalef(_scalex, _scaley, 1);
		gl.glRotatef(_degree, 0, 0, 1);
		gl.glTranslatef(_offsetx, _offsety, 0);
	}
}
