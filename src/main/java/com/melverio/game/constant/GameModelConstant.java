/*
 * Integer codes for the three game modes, numbered from zero.
 */
package com.melverio.game.constant;

public class GameModelConstant {
	public static final int ACTION = 0;
	public static final int CLASSIC = 1;
	public static final int ENDLESS = 2;
}
