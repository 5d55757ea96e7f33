/*
 * Integer codes for the four game screens, numbered from zero.
 */
package com.melverio.game.constant;

public class SceneConstant {
	public static final int COVER = 0;
	public static final int CHOOSEMODEL = 1;
	public static final int GAME = 2;
	public static final int GAME_OVER = 3;
}
