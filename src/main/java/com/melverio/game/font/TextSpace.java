package com.melverio.game.font;

/**
 * Hands out rects of the text buffer row by row, left to right, with a margin kept free around
 * each rect. A row ends when its width is used up; when the rows reach the bottom, the space
 * starts again at the top and resigns the pool so every text is drawn again.
 */
public class TextSpace {
	private static final int MARGIN = 2;

	private TextPool _pool;
	private int _width;
	private int _height;
	private int _sign;

	private int _cursorx;
	private int _rowy;
	private int _rowh;

	public TextSpace(TextPool pool, int width, int height) {
		_pool = pool;
		_width = width;
		_height = height;
		_sign = pool.getSign();
	}

	public int getMargin() {
		return MARGIN;
	}

	/**
	 * Left of the next free rect. It is asked first for every rect, so a resign of the pool since
	 * the last call empties the space here.
	 */
	public int getSolidX() {
		if (_sign != _pool.getSign()) {
			_sign = _pool.getSign();
			// Starting again at the top, the old contents count as free, because every text will
			// be drawn again.
			_cursorx = _rowy = _rowh = 0;
		}
		// Rects start inside the margin: the first one at 2, 2.
		return _cursorx + MARGIN;
	}

	public int getSolidY() {
		return _rowy + MARGIN;
	}

	public int getDrawableWidth() {
		return _width - _cursorx - MARGIN * 2;
	}

	public int getDrawableHeight() {
		return _height - _rowy - MARGIN * 2;
	}

	/**
	 * Reserves the rect (x, y) to (x + width, y + height) plus its margin. A rect that uses up the
	 * row width closes the row, e.g. the free width with height -margin.
	 */
	public void append(int x, int y, int width, int height) {
		_cursorx = x + width + MARGIN;
		// The row height is the tallest rect so far plus its margin, from the row's top. Example:
		// row at 0 and a rect at y 2, height 10, give 14.
		_rowh = Math.max(_rowh, y + height + MARGIN - _rowy);
		// Example: width 256 and a rect at x 2, width 240: cursor 244, drawable width 256 - 244 -
		// 4 = 8, so the row stays open.
		if (getDrawableWidth() <= 0) {
			_cursorx = 0;
			_rowy += _rowh;
			_rowh = 0;
			if (getDrawableHeight() <= 0) {
				_rowy = 0;
				_pool.resign();
				// Takes the new sign so the next getSolidX does not empty the space a second time.
				_sign = _pool.getSign();
			}
		}
	}
}
