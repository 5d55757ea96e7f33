package com.melverio.game.ui;

import com.melverio.game.drawable.frame.Frame;

/**
 * A button that shows its on or off frame and flips between them on each click.
 */
public class OnOffButton extends Button {

	private Frame _on;
	private Frame _off;
	private boolean _isOn;

	public OnOffButton(Frame on, Frame off, boolean isOn, int id) {
		// Starts with the frame of the initial state as both the normal and the pressed frame.
		super(isOn ? on : off, id);
		_on = on;
		_off = off;
		_isOn = isOn;
	}

	@Override
	public void click() {
		_isOn = !_isOn;
		// Both states show the new frame, so pressing does not change the image.
		_normal = _down = _isOn ? _on : _off;
	}
}
