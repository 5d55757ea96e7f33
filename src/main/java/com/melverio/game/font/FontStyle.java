/*
 * Holds one text style: font name, size, fake-bold, skew, underline, colour and typeface, plus
 * font metrics stored by initTypeFace. The fluent setters return this so calls can be chained.
 * apply copies the settings onto an Android Paint before text is drawn. set, and the copy
 * constructor that uses it, copy only the six style fields. Metrics and typeface keep their
 * defaults, so they must be filled in again on a copied style.
 */
package com.melverio.game.font;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * <ol>
 * <li>parse:createStyle flag in string,pushhistory save</li>
 * <li>parse:location in string,check style be overrides,if so then check if it's a new style
 * or a push style</li>
 * <li>draw:if style dirty(new or overrided),apply to draw chars</li>
 * </ol>
 * 
 */
public class FontStyle 
{

	public boolean _bold;
	public float _italics;
	public boolean _underline;
	public String _font;
	public int _size;
	public int _color;
	public float _top;
	public float _ascent;
	public float _descent;
	public float _bottom;
	public int _ascentI;
	public int _heightI;
	public Typeface _fonttype;

	public FontStyle() 
	{
	}

	public FontStyle(String font, int size, boolean bold, float italics, boolean underline, int color)
	{
		_font = font;
		_size = size;
		_bold = bold;
		_italics = italics;
		_underline = underline;
		_color = color;
	}

	public FontStyle(FontStyle style) 
	{
		set(style);
	}

	public FontStyle(String font, int size, int color) 
	{
		// No bold, no skew and no underline.
		this(font, size, false, 0f, false, color);
	}

	public FontStyle(String font, int size, boolean bold, int color)
	{
		this(font, size, bold, 0f, false, color);
	}

	public FontStyle(String font, int size) 
	{
		// Colour defaults to opaque black.
		this(font, size, false, 0f, false, Color.BLACK);
	}


	public void set(FontStyle style) 
	{
		_bold = style._bold;
		_italics = style._italics;
		_underline = style._underline;
		_font = style._font;
		_size = style._size;
		_color = style._color;
	}


	public FontStyle size(int size)
	{
		_size = size;
		return this;
	}


	public FontStyle italics(float italics) 
	{
		_italics = italics;
		return this;
	}

	public FontStyle font(String font)
	{
		_font = font;
		return this;
	}

	public FontStyle underline(boolean underline) 
	{
		_underline = underline;
		return this;
	}

	public FontStyle bold(boolean bold)
	{
		_bold = bold;
		return this;
	}

	public FontStyle color(int color) 
	{
		_color = color;
		return this;
	}

	/**
	 * Appends a readable summary to a caller-supplied buffer, so several styles can share one
	 * output.
	 */
	public void toString(StringBuffer sb)
	{
		sb.append('{');
		sb.append("font:" + _font);
		sb.append(", size:" + _size);
		sb.append(", color:" + Integer.toString(_color));
		sb.append(", italics:" + Float.toString(_italics));
		sb.append(", bold:" + _bold);
		sb.append(", underline:" + _underline);
		sb.append('}');
	}



	public void initTypeFace(float top, float ascent, float descent, float bottom) 
	{
		_top = top;
		_ascent = ascent;
		_descent = descent;
		_bottom = bottom;

		
		// Paint metrics give ascent as a negative distance above the baseline. For example, ascent
		// -11.3 floors to -12, giving _ascentI 12; descent 2.4 ceils to 3, giving _heightI 15.
		_ascentI = (int)(-Math.floor(ascent));
		_heightI = (int)(_ascentI + Math.ceil(descent));
	}

	public void apply(Paint paint) 
	{
		paint.setTypeface(_fonttype);
		
		paint.setTextSize(_size);
		paint.setFakeBoldText(_bold);
		paint.setUnderlineText(_underline);
		// _italics is the skew factor itself, so 0 keeps text upright.
		paint.setTextSkewX(_italics);
		paint.setColor(_color);
	}


	public void setTypeface(Typeface type) 
	{
		_fonttype = type;
		
	}
}
