/*
 * Turns an int or long into a sequence of tile indices for the parent TileFrames to draw.
 * setNumber and setNumberL clamp negatives to zero and then rebuild _digits. The digits are
 * written so they end at maxchars, with an optional suffix tile after them and an optional prefix
 * tile before them. Only the used tail of the array is handed to update. The cached previous value
 * skips all of this work when the number has not changed.
 */
package com.melverio.game.drawable.frames;

import com.melverio.game.textures.Texture;
import com.melverio.game.utils.DigitUtil;

public class NumberFrames extends TileFrames 
{
	public int _number;
	public long _numberL;
	public int[] _digits;
	/**
	 * Starts at MIN_VALUE so the first setNumber always renders, because clamped numbers are never
	 * negative; the long variant below works the same way.
	 */
	public int _previous = Integer.MIN_VALUE;
	public long _previousL = Long.MIN_VALUE;
	public int _prefix = -1;
	public int _suffix = -1;

	public NumberFrames(Texture texture, float charwidth, float charheight, float margin, int maxchars) {
		super(texture, charwidth, charheight, margin, maxchars);
		_digits = new int[maxchars];
	}

	public NumberFrames(Texture texture, float margin, int maxchars) {
		super(texture, margin, maxchars);
		_digits = new int[maxchars];
	}
	
	public static NumberFrames getLongNumber(Texture texture, float charwidth, float charheight, float margin)
	{
		// 25 slots leave room for every digit of a positive long plus a prefix and a suffix.
		return new NumberFrames(texture, charwidth, charheight, margin, 25);
	}
	public static NumberFrames getLongNumber(Texture texture, float margin)
	{
		return new NumberFrames(texture, margin, 25);
	}

	public void setNumber(int number) 
	{
		_number = number < 0 ? 0 : number;

		updateDigit();
	}
	
	public void setNumberL(long number) 
	{
		_numberL = number < 0 ? 0 : number;

		updateDigitL();
	}

	public static int toDigits(int number, int[] digits)
	{
		return DigitUtil.intToDigits(number, digits, digits.length);
	}
	public static int toDigits(int number, int[] digits, int end)
	{
		return DigitUtil.intToDigits(number, digits, end);
	}
	
	/**
	 * Same as the plain overloads, but also stores prefix in the slot just before the first digit
	 * and returns that slot as the new start.
	 */
	public static int toDigits(int number, int prefix, int[] digits, int end) 
	{
		int start = DigitUtil.intToDigits(number, digits, end);
		digits[--start] = prefix;

		return start;
	}
	
	public static int toDigits(int number, int prefix, int[] digits) 
	{
		int start = DigitUtil.intToDigits(number, digits, digits.length);
		digits[--start] = prefix;

		return start;
	}

	public void updateDigit() 
	{
		// Only the number is compared, so calling setPrefix or setSuffix alone does not redraw
		// until the number changes.
		if (_number == _previous)
			return;

		_previous = _number;
		int start = maxchars;
		if (_suffix != -1) 
		{
			// The suffix takes the last slot, so the digits end one slot earlier.
			_digits[--start] = _suffix;
		}

		start = DigitUtil.intToDigits(_number, _digits, start);
		if (_prefix != -1) 
		{
			_digits[--start] = _prefix;
		}
		// Passes the count from start to the end. For example, with maxchars 25, a suffix and
		// three digits, start goes 25 → 24 → 21 and 4 tiles are drawn.
		update(_digits, start, maxchars - start);

	}
	public void updateDigitL() 
	{
		if (_numberL == _previousL)
			return;

		_previousL = _numberL;
		int start = maxchars;
		if (_suffix != -1) 
		{
			_digits[--start] = _suffix;
		}

		start = DigitUtil.intToDigitsL(_numberL, _digits, start);
		if (_prefix != -1) 
		{
			_digits[--start] = _prefix;
		}
		update(_digits, start, maxchars - start);

	}

	public void setPrefix(int prefix) 
	{
		_prefix = prefix;
	}

	public void setSuffix(int suffix) 
	{
		_suffix = suffix;
	}

}
