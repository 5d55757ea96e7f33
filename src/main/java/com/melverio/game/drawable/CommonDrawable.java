package com.melverio.game.drawable;

import com.melverio.game.textures.Texture;

import java.nio.ByteBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Textured drawable: xyz vertices and uv coordinates drawn with one glDrawArrays. Subclasses
 * fill the buffers and set the draw type and point count.
 */
public class CommonDrawable extends AbstractDrawable {

	protected Texture _texture;

	protected ByteBuffer _verticesBytes;

	protected ByteBuffer _textureBytes;

	protected int _drawtype;

	protected int _pointcount;

	public Texture getTexture() {
		return _texture;
	}

	/**
	 * Draws nothing when not visible. _alpha fades the drawable: the blend function is GL_ONE,
	 * GL_ONE_MINUS_SRC_ALPHA on premultiplied textures, so all four colour parts take _alpha.
	 */
	@Override
	public void drawing(GL10 gl) {
		if (!_visiable) {
			return;
		}
		gl.glPushMatrix();
		applyTransform(gl);
		gl.glColor4f(_alpha, _alpha, _alpha, _alpha);
		_texture.bind(gl);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, _textureBytes);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, _verticesBytes);
		// Both buffers must hold at least _pointcount points: 3 floats each for vertices, 2 for
		// texture coordinates.
		gl.glDrawArrays(_drawtype, 0, _pointcount);
		// Reset to opaque white so drawables drawn later without their own glColor4f are not
		// faded.
		gl.glColor4f(1, 1, 1, 1);
		gl.glPopMatrix();
	}
}
