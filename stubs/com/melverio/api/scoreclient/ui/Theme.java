// Stand-in for the score client library: the colours of its high-score screen.
package com.melverio.api.scoreclient.ui;

public class Theme {
	final int _color;
	final int _edgeColor;

	/**
	 * color fills the screen; edgeColor draws its edge and text.
	 */
	public Theme(int color, int edgeColor) {
		_color = color;
		_edgeColor = edgeColor;
	}
}
