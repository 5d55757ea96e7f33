package com.melverio.game.ui;

import com.melverio.game.drawable.frame.Frame;

import javax.microedition.khronos.opengles.GL10;

/**
 * Draws its normal frame, or its pressed frame while pressed, at its own position and scale. Its
 * size is the normal frame's size.
 */
public class Button extends AbstractButton {

	protected Frame _normal;
	protected Frame _down;

	public Button(Frame normal, Frame pressed, int id) {
		super(id);
		_normal = normal;
		_down = pressed;
		// Size is taken once here; a pressed frame of another size, or a later change to the
		// frame, does not change it.
		_width = normal.getWidth();
		_height = normal.getHeight();
	}

	/**
	 * The pressed state shows the same frame.
	 */
	public Button(Frame frame, int id) {
		this(frame, frame, id);
	}

	@Override
	public void drawing(GL10 gl) {
		if (!_visiable) {
			return;
		}
		// The frame takes the button's place, so a frame shared by two buttons draws right for both.
		Frame f = _pressed ? _down : _normal;
		f.setPosition(_x, _y, _z);
		f.setScale(_scalex, _scaley);
		f.setOffset(_offsetx, _offsety);
		f._degree = _degree;
		// Rotation and alpha are overwritten too, so values set on the frame itself are lost on
		// the next draw.
		f._alpha = _alpha;
		f.drawing(gl);
	}
}
