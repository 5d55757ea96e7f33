package com.melverio.game.font.frame;

import com.melverio.game.drawable.CommonDrawable;
import com.melverio.game.font.ParsedStyle;
import com.melverio.game.textures.Texture;

import java.nio.ByteBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Text drawn as triangles from the text buffer texture. TextLoader hands over the quads of the
 * parsed text with rebind.
 */
public class DrawableText<E extends ParsedStyle> extends CommonDrawable {

	protected E _parsed;

	public DrawableText(Texture textBuffer) {
		_texture = textBuffer;
		_drawtype = GL10.GL_TRIANGLES;
	}

	/**
	 * Takes the uv buffer, the xyz buffer and the vertex count (six per rect).
	 */
	public void rebind(ByteBuffer texCoords, ByteBuffer vertices, int pointCount) {
		// The buffers are kept by reference, so the caller must not refill them while this text
		// still draws them.
		_textureBytes = texCoords;
		_verticesBytes = vertices;
		// Six vertices a rect, so 4 rects give 24.
		_pointcount = pointCount;
	}
}
