/*
 * Jewel grid dimensions: eight rows by eight columns.
 */
package com.melverio.game.constant;

public class JewelsPanelConstant {
	public static final int MAX_ROW = 8;
	public static final int MAX_COLUMN = 8;
}
