package com.melverio.game.widget;

import android.view.MotionEvent;

import com.melverio.game.ui.AbstractButton;

/**
 * Sends touches to a set of buttons: ACTION_DOWN on a visible button presses it, and ACTION_UP
 * releases it, with a click when the touch is still inside it.
 */
public class TouchChecker {

	public static interface ClickListener {
		void buttonClick(AbstractButton button);
	}

	private AbstractButton[] _buttons;
	private ClickListener _listener;
	private AbstractButton _pressed;

	public TouchChecker(AbstractButton[] buttons, ClickListener listener) {
		_buttons = buttons;
		_listener = listener;
	}

	/**
	 * x and y are in world coordinates. Returns whether a button took the event: the button hit by
	 * ACTION_DOWN, and the pressed button for the events after it.
	 */
	public boolean onTouch(float x, float y, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// If a second ACTION_DOWN arrives before an ACTION_UP, the old button is released
			// first, so no button stays pressed.
			if (_pressed != null) {
				_pressed.setPressed(false);
			}
			_pressed = null;
			for (AbstractButton b : _buttons) {
				if (contains(b, x, y)) {
					_pressed = b;
					b.setPressed(true);
					// The first hit in array order wins, so earlier buttons take touches where
					// buttons overlap.
					break;
				}
			}
			return _pressed != null;
		case MotionEvent.ACTION_UP:
			AbstractButton b = _pressed;
			if (b == null) {
				return false;
			}
			// This is cleared before setPressed and click, so a throwing click or listener still
			// leaves nothing pressed.
			_pressed = null;
			b.setPressed(false);
			// An up outside the pressed button releases it without a click.
			if (contains(b, x, y)) {
				b.click();
				_listener.buttonClick(b);
			}
			return true;
		}
		// Other actions, such as moves, change nothing; they are taken while a button is held.
		return _pressed != null;
	}

	private static boolean contains(AbstractButton b, float x, float y) {
		float lx = b.toLocalX(x);
		float ly = b.toLocalY(y);
		// Both edges are inclusive and measured in local units. A 20 x 10 button at scale 2 and x
		// 0 covers world x 0..40.
		return b._visiable && lx >= 0 && lx <= b.getWidth() && ly >= 0 && ly <= b.getHeight();
	}
}
