/*
 * Integer codes for jewel states; MAX_STATUS is one past the highest, giving the count.
 */
package com.melverio.game.constant;

public class JewelStatusConstant {
	
	public static final int STANDBY = 0;
	public static final int SELECTED = 1;
	public static final int INVISIBLE = 2;
	
	public static final int MAX_STATUS = INVISIBLE + 1;
	

}
