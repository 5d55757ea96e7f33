package com.melverio.game.drawable;

/**
 * Places drawables relative to each other.
 */
public class LayoutUtil {

	/**
	 * Moves src so its point at fraction (srcx, srcy) of its size lands on dst's point at fraction
	 * (dstx, dsty). With a GameContext as dst the fractions are of the whole screen. Example:
	 * layout(a, 1, 0, b, 0, 0) puts a's bottom right corner on b's bottom left corner.
	 */
	public static void layout(ILayoutSupport src, float srcx, float srcy, ILayoutSupport dst,
			float dstx, float dsty) {
		// Only src moves; dst is only read, so a chain is laid out by placing each drawable
		// against one already placed.
		src.layoutTo(srcx, srcy, dst.toWorldX_p(dstx), dst.toWorldY_p(dsty));
	}
}
