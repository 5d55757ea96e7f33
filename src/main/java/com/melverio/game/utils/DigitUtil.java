package com.melverio.game.utils;

/**
 * Decimal digits of a number for drawing with digit tiles.
 */
public class DigitUtil {

	/**
	 * Writes the digits of a non-negative number right to left, ending just before end, and
	 * returns the index of the first (most significant) digit. For example 407 with end 10 fills
	 * digits[7..10) with 4, 0, 7 and returns 7; 0 gives one digit.
	 */
	public static int intToDigits(int number, int[] digits, int end) {
		return intToDigitsL(number, digits, end);
	}

	/**
	 * digits needs at least as many slots before end as the number has digits; otherwise it throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static int intToDigitsL(long number, int[] digits, int end) {
		// Using do-while means 0 still writes one digit.
		do {
			digits[--end] = (int) (number % 10);
			number /= 10;
		} while (number != 0);
		return end;
	}
}
