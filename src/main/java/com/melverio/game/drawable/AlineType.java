package com.melverio.game.drawable;

/**
 * An alignment point as fractions of a drawable's size, for LayoutSupport.aline(AlineType).
 */
public class AlineType {
	public final float _paramx;
	public final float _paramy;

	/**
	 * Example: (0.5, 0.5) is the centre, (1, 0) the bottom right corner.
	 */
	public AlineType(float paramx, float paramy) {
		_paramx = paramx;
		_paramy = paramy;
	}
}
