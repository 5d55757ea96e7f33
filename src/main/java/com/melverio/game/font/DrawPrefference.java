/*
 * Stores the line-wrap settings and a horizontal alignment factor. aline applies that factor: for
 * each 5-float line record, the first slot becomes -_paramx times the fourth slot. For example,
 * factor 0.5 and value 100 give -50.
 */
package com.melverio.game.font;

import com.melverio.game.font.frame.DrawableText;

public class DrawPrefference
{
	private float _wrappedWidth;
	private boolean _linewrap;

	public float getWrapperedWidth()
	{
		// When wrapping is off, a fixed 2048 is used as the width instead.
		return _linewrap ? _wrappedWidth : 2048.0F;
	}

	public void setAline(float paramx)
	{
		_paramx = paramx;
		
	}

	private float _paramx;

	public void setLineWrap(boolean b)
	{
		_linewrap = b;
	}

	public void setWrapedWidth(float linewidth)
	{
		_wrappedWidth = linewidth;
	}

	public <E extends ParsedStyle> void aline(float x, float y, float[] lineStartXs, int count, DrawableText<E> text)
	{
		for (int i = 0; i < count; i += 5)
		{
			lineStartXs[i] = -_paramx * lineStartXs[i + 3];
		}
		text.setSize(x, y, _paramx * x, y);
	}
}
