package com.melverio.game.ui;

import com.melverio.game.drawable.AbstractDrawable;

/**
 * A drawable that TouchChecker presses and clicks. The id tells the listener which button was
 * clicked.
 */
public abstract class AbstractButton extends AbstractDrawable {

	protected int _id;
	/**
	 * Drawing picks the frame from this flag.
	 */
	protected boolean _pressed;

	public AbstractButton(int id) {
		_id = id;
	}

	public int getId() {
		return _id;
	}

	/**
	 * Hidden buttons are neither drawn nor touched.
	 */
	public void visiable() {
		_visiable = true;
	}

	public void invisiable() {
		_visiable = false;
	}

	public void setPressed(boolean pressed) {
		_pressed = pressed;
	}

	/**
	 * Called by TouchChecker on a click, before the listener.
	 */
	public void click() {
	}
}
