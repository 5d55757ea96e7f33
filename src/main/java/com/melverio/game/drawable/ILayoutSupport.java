package com.melverio.game.drawable;

/**
 * What LayoutUtil needs to place one drawable against another.
 */
public interface ILayoutSupport {

	/**
	 * Moves this so its point at fraction (paramx, paramy) of its size lies on world point (absx,
	 * absy).
	 */
	void layoutTo(float paramx, float paramy, float absx, float absy);

	float toWorldX_p(float paramx);

	float toWorldY_p(float paramy);
}
