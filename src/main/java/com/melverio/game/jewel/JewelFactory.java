/*
 * Static helpers that create jewels. The copy form keeps the source's kind and colour at a new
 * cell; the others create plain or special jewels directly.
 */
package com.melverio.game.jewel;

import com.melverio.game.model.GameContext;

public class JewelFactory {
	/**
	 * A FiveInOneBomb copy ignores the source colour, because that class fixes its own. Any other
	 * subclass is copied as a plain Jewel.
	 */
	public static Jewel createJewel(GameContext context, int row, int column, Jewel source) {
		if (source instanceof FiveInOneBomb) {
			return new FiveInOneBomb(context, row, column);
		} else if(source instanceof FourInOneBomb){
			return new FourInOneBomb(context, row, column, source.getColor());
		} else {
			return new Jewel(context, row, column, source.getColor());
		}
	}

	public static Jewel createJewel(GameContext context, int row, int column, int color) {
		return new Jewel(context, row, column, color);
	}

	/**
	 * The colour is chosen at random by Jewel.genColor.
	 */
	public static Jewel createJewel(GameContext context, int row, int column) {
		return new Jewel(context, row, column);
	}

	public static Jewel createFourInOneBomb(GameContext context, int row, int column, int color) {
		return new FourInOneBomb(context, row, column, color);
	}

	public static Jewel createFiveInOneBomb(GameContext context, int row, int column) {
		return new FiveInOneBomb(context, row, column);
	}

}
