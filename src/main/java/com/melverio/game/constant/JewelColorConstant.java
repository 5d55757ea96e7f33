/*
 * Integer codes for the seven jewel colors, numbered zero through six in alphabetical order.
 */
package com.melverio.game.constant;

public class JewelColorConstant {
	public static final int BLUE = 0;
	public static final int GREEN = 1;
	public static final int ORANGE = 2;
	public static final int PURPLE = 3;
	public static final int RED = 4;
	public static final int WHITE = 5;
	public static final int YELLOW = 6;
}
