/*
 * Contract for objects that receive a touch as coordinates plus the raw Android event.
 */
package com.melverio.game.panel.interfaces;

import android.view.MotionEvent;

public interface Touchable {
	public void onTouch(float x, float y, MotionEvent event);
}
