package com.melverio.game.font;

import com.melverio.game.font.frame.PlainText;
import com.melverio.game.textures.Texture;

/**
 * Makes the texts that are drawn through the shared text buffer texture. Each resign() bumps a
 * sign: texts drawn under an older sign draw their chars into the buffer again, and the buffer
 * space is handed out from the top again.
 */
public class TextPool {
	private Texture _buffer;
	private TextLoader _loader;
	/**
	 * Volatile so getSign sees a resign made on another thread; resign is synchronized because ++
	 * is a read followed by a write.
	 */
	private volatile int _sign;

	public TextPool(Texture textBuffer) {
		_buffer = textBuffer;
		_loader = new TextLoader(textBuffer, this);
	}

	public PlainText getPlainText(FontStyle style, String text) {
		return new PlainText(this, _buffer, style, text);
	}

	/**
	 * Called when the buffer lost its content (texture reload) or its space ran out.
	 */
	public synchronized void resign() {
		_sign++;
	}

	public int getSign() {
		return _sign;
	}

	/**
	 * The loader shared by every text; used on the GL thread only.
	 */
	public TextLoader getLoader() {
		return _loader;
	}
}
