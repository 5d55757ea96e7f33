package com.melverio.game.drawable.frames;

import com.melverio.game.drawable.CommonDrawable;
import com.melverio.game.textures.Texture;
import com.melverio.game.textures.utils.FrameFiller;
import com.melverio.game.textures.utils.TextureUtil;
import com.melverio.game.utils.ByteUtil;

import java.nio.ByteBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * A row of up to maxchars tiles of a split texture (see TextureUtil.split), left to right, each
 * charwidth wide with margin between them.
 */
public class TileFrames extends CommonDrawable {

	protected int maxchars;

	protected float _charwidth;

	protected float _margin;

	public TileFrames(Texture texture, float charwidth, float charheight, float margin, int maxchars) {
		_texture = texture;
		_charwidth = charwidth;
		_margin = margin;
		this.maxchars = maxchars;
		_height = charheight;
		_drawtype = GL10.GL_TRIANGLES;
		// 48 bytes a tile is 6 points of 2 floats; 72 is 6 points of 3 floats. Example: maxchars
		// 10 gives 480 and 720 bytes.
		_textureBytes = ByteUtil.byteBuffer(maxchars * 48);
		_verticesBytes = ByteUtil.byteBuffer(maxchars * 72);

		// The slots never move, so their vertices are written once.
		FrameFiller filler = TextureUtil.getFillBuffer()._fFiller;
		// Room for one rect; the filler is cleared for each slot, so it holds just 4 points.
		byte[] bytes = new byte[72];
		for (int i = 0; i < maxchars; i++) {
			// Example: charwidth 20 and margin 2 put tile 3 at x 66.
			float x = i * (charwidth + margin);
			filler.clear();
			filler.addVectorPoints(x, 0, x + charwidth, charheight);
			filler.appendTrianglesV(bytes, 0);
			_verticesBytes.put(bytes);
		}
		_verticesBytes.position(0);
	}

	/**
	 * Tile size from the texture's split size.
	 */
	public TileFrames(Texture texture, float margin, int maxchars) {
		this(texture, texture.getSplitWidth(), texture.getSplitHeight(), margin, maxchars);
	}

	/**
	 * Shows tiles[start .. start + length), each value a tile index, and sets the width to the
	 * row drawn.
	 */
	public void update(int[] tiles, int start, int length) {
		ByteBuffer coords = _textureBytes;
		coords.position(0);
		for (int i = 0; i < length; i++) {
			// Each tile index picks 48 bytes of the texture's split table; start + length must
			// stay within tiles and length within maxchars.
			coords.put(_texture._tileBytes, tiles[start + i] * 48, 48);
		}
		coords.position(0);
		// Only the first length slots are drawn; the rest of the vertex buffer is left unused.
		_pointcount = length * 6;
		// No margin after the last tile. Example: 3 tiles 20 wide with margin 2 give 64.
		_width = length * (_charwidth + _margin) - _margin;
	}
}
