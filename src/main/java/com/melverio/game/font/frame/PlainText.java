package com.melverio.game.font.frame;

import android.graphics.Paint;
import android.graphics.Typeface;

import com.melverio.game.font.DrawPrefference;
import com.melverio.game.font.FontStyle;
import com.melverio.game.font.ParsedStyle;
import com.melverio.game.font.TextLoader;
import com.melverio.game.font.TextPool;
import com.melverio.game.textures.Texture;

import javax.microedition.khronos.opengles.GL10;

/**
 * One line of text in one style, left aligned. setText may come from any thread: it measures the
 * text at once, so the size is known for layout, and the chars are drawn into the text buffer on
 * the GL thread the next time the text is drawn. Local y 0 is the bottom of the line.
 */
public class PlainText extends DrawableText<ParsedStyle> {

	private TextPool _pool;
	private FontStyle[] _styles;
	private Paint _paint = new Paint();
	private DrawPrefference _pref = new DrawPrefference();
	/**
	 * One line record for DrawPrefference: start x in slot 0, width in slot 3.
	 */
	private float[] _line = new float[5];
	private boolean _dirty;
	private int _sign;

	public PlainText(TextPool pool, Texture textBuffer, FontStyle style, String text) {
		super(textBuffer);
		_pool = pool;
		_styles = new FontStyle[] { style };
		// The style gets the normal weight of its font before the paint takes it, so the metrics
		// below belong to that typeface.
		style.setTypeface(Typeface.create(style._font, Typeface.NORMAL));
		style.apply(_paint);
		Paint.FontMetrics fm = _paint.getFontMetrics();
		style.initTypeFace(fm.top, fm.ascent, fm.descent, fm.bottom);
		setText(text);
	}

	/**
	 * Synchronized with drawing so the GL thread never loads a half-set _parsed and _line.
	 */
	public synchronized void setText(String text) {
		char[] cs = text.toCharArray();
		float[] widths = new float[cs.length];
		_styles[0].apply(_paint);
		_paint.getTextWidths(cs, 0, cs.length, widths);
		int[] cmd = new int[4];
		ParsedStyle.addTextPart(cmd, 0, 0, 0, cs.length);
		ParsedStyle parsed = new ParsedStyle();
		parsed.init(_styles, cs, widths, cs.length, cmd, 1, null, 0);
		_parsed = parsed;
		_line[3] = parsed.measureTextWidth(0, cs.length);
		_pref.aline(_line[3], _styles[0]._heightI, _line, 5, this);
		// The chars are drawn into the buffer on the next drawing, on the GL thread.
		_dirty = true;
	}

	/**
	 * Draws the chars into the buffer first when the text changed or the pool was resigned since
	 * they were last drawn.
	 */
	@Override
	public synchronized void drawing(GL10 gl) {
		// Read once so the value checked and the value stored are the same.
		int sign = _pool.getSign();
		if (_dirty || sign != _sign) {
			// Taken before loading, so a resign while loading makes the next frame load again.
			_dirty = false;
			_sign = sign;
			FontStyle style = _styles[0];
			TextLoader loader = _pool.getLoader();
			loader.resetCmd();
			loader.appendText(_parsed._widths, 0, _parsed._chars.length, 0, style._heightI);
			loader.load(_parsed, gl);
			loader.startBinding();
			loader.bindChars(_styles, _parsed, _line[0], 0, style._ascentI);
			loader.initText(this);
		}
		// Draws even when nothing was loaded, with the quads from the last load.
		super.drawing(gl);
	}
}
