/*
 * Holds one parsed text, with its characters, per-character widths and style table. Draw commands
 * are 4-int records: CMD_DRAW, style index, char start and char length. It also keeps line-wrap
 * data and the start and end coordinates used to test whether two parsed texts overlap. Helpers
 * measure ranges of characters, find a CJK break point, draw a range of characters with its style
 * onto a Canvas, and dump the commands for debugging.
 */
package com.melverio.game.font;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * <ol>
 * <li>EndStarOverLap:flag for end point and start point overlap
 * <li>Override: flag for style have been override
 * <li>RangeList:按需改变,存储绘制区域: {Style,StartIndex,EndIndex}
 * notice:get a full and valid Text from Parser/Loader
 * </ol>
 * at first style be apply only at range.out range then push it. style is the cursor 
 */
public class ParsedStyle 
{
	public static final int LOCALE_US = 0;
	public static final int LOCALE_CN = 1;
	public static int DEF_LOCALE = LOCALE_US;
	/**
	 * Copies DEF_LOCALE when the object is created, so later changes to DEF_LOCALE reach only new
	 * instances.
	 */
	public int _locale = DEF_LOCALE;

	public int _endx;
	public int _endy;
	public int _endy2;
	public int _starty2;
	public int _startx;
	public int _starty;
	public FontStyle [] _styles;
	public char[] _chars;
	public int _charsCount;
	public boolean _dirty;
	public float[] _widths;
	public int[] _commands;
	public int _parts;
	public int _rectCount;
	public int _wrapcount;
	public int[] _lineWraps;
	
	public static final int CMD_DRAW = 16;
	public static final int CMD_POSITION = 18;
	private static final int DRAW_OFFSET = 4;
	/**
	 * Keeps the caller's arrays by reference rather than copying them, so later changes to them
	 * show through here.
	 */
	public void init(FontStyle[] styles, char[] cs, float[] width, int chars, int[] cmd, int partsCount, int [] linewraps, int wrapcount) 
	{
		_chars = cs;
		_commands = cmd;
		_parts = partsCount;
		_widths = width;
		_styles = styles;
		_lineWraps = linewraps;
		_wrapcount = wrapcount;
	}
	
	/**
	 * Writes one 4-int draw record and returns the next free offset; for example, offset 0 returns
	 * 4.
	 */
	public static int addTextPart(int[] commands, int offset, int style, int cpstart, int cplen)
	{
		commands[offset++] = CMD_DRAW;
		commands[offset++] = style;
		commands[offset++] = cpstart;
		commands[offset++] = cplen;
		
		return offset;
	}
	/**
	 * function:
	 * check two parsedstyle if need to be test by rang
	 * notice:
	 * must check only when one of parsedstyle is dirty(just changed at last frame)
	 * @param parsedStyle
	 */
	public boolean isOverride(ParsedStyle parsedStyle) 
	{
		// Overlap is tested in both directions because either text may be the one that ends first.
		return ifEndStarOverlap(parsedStyle, this) || ifEndStarOverlap(this, parsedStyle);
	}
	
	/**
	 * True once t1's lower end reaches t2's start row. If t1 also ends before both of t2's start
	 * rows (_endy2 < _starty2 and _endy < _starty), x must be checked as well. For example, with
	 * t1 _endy2 10 and _endy 5 against t2 _starty 8 and _starty2 20, the result is _endx >=
	 * _startx.
	 */
	private static boolean ifEndStarOverlap(ParsedStyle t1, ParsedStyle t2) 
	{
		 boolean ret = false;
		 if (t1._endy2 >= t2._starty) {
			 if (t1._endy2 < t2._starty2 && t1._endy < t2._starty) {
				 if (t1._endx >= t2._startx) {
					 ret = true;
				 }
			 } else {
				 ret = true;
			 }
		 }
		 return ret;
	}
	
	public void onBinding(TextLoader textAssets) 
	{
		
	}

	public String toString() 
	{
		StringBuffer sb = new StringBuffer();
		// Walks the command array in DRAW_OFFSET steps, one record at a time.
		for (int i = 0,c = _commands.length ; i < c; ) 
		{
			switch(_commands[i])
			{
			case CMD_DRAW:
				drawCmdToString(i,sb);
				i += DRAW_OFFSET;
				break;
			}
			
		}
		return sb.toString();
	}
	
	private void drawCmdToString(int start, StringBuffer sb) 
	{
		sb.append("CMD_DRAW:{\n");
		sb.append("    ");
		// Slot 2 is the start and slot 3 the length, so the printed range is [cstart,
		// cstart+clen).
		int cstart = _commands[start + 2];
		int clen = _commands[start + 3];
		sb.append("chars["+cstart+","+(cstart+clen)+"]:{");
		for(int i = 0; i < clen;i++)
		{
			sb.append(_chars[cstart+i]);
		}
		sb.append("}\n");

		sb.append("    ");
		sb.append("style:");
		_styles[_commands[start + 1]].toString(sb);
		sb.append('\n');

		sb.append("    ");
		sb.append("style:");
		_styles[_commands[start + 1]].toString(sb);
		sb.append('\n');

		sb.append("}\n");
	}

	/**
	 * Sums the widths over the half-open range [start, end).
	 */
	public float measureTextWidth(final int start, final int end) 
	{
		float w = 0f;
		for (int i = start; i < end; i++)
		{
			w += _widths[i];
		}
		return w;
	}
	
	/**
	 * Returns the index of the last CJK character seen before the running width exceeds width, or
	 * 0 if none is seen. The overflowing character is still checked, because the CJK test comes
	 * before the width test. For example, with widths of 10, a limit of 25 and text A中B文, this
	 * returns 1.
	 */
	public int findChineseSplit(int start,int end,float width)
	{
		float w = 0;
		int cindex = 0;
		for (int i = start; i < end; i++)
		{
			if(checkChar(_chars[i]))
			{
				cindex = i;
			}
			
			w += _widths[i];
			if(w > width)
			{
				break;
			}
		}
		return cindex;

	}
	public static boolean checkChar(char c) 
	{
		// CJK ideograph ranges
		if (c >= '\uF900' && c <= '\uFA2D' || (c >= '\u4e00' && c <= '\u9fa5')) 
		{
			return true;
		}
		return false;
	}

	public void drawChars(Canvas canvas, Paint paint, int style, final int cplstart, final int cplend) 
	{
		_styles[style].apply(paint);
		// cplend is exclusive, so the length is their difference. Drawing the baseline at _ascentI
		// puts the tops of the glyphs near y 0.
		canvas.drawText(_chars, cplstart, cplend - cplstart, 0, _styles[style]._ascentI, paint);
	}

	public String print(int start, int end)
	{
		return new String(_chars, start, end - start);
	}

}
