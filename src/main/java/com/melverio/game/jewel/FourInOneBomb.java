/*
 * Draws an ordinary jewel of a given colour, then draws two copies of the same overlay texture on
 * top of it. Each frame the overlays are repositioned over the jewel's current cell and turned one
 * degree further, in opposite directions. The rotation builds up in two TransformMatrix fields
 * that are never reset, so it continues across frames. Both overlays share the cell position math
 * in setPosition.
 */
package com.melverio.game.jewel;

import com.melverio.D;
import com.melverio.game.drawable.LayoutUtil;
import com.melverio.game.drawable.frame.Frame;
import com.melverio.game.model.GameContext;
import com.melverio.game.textures.Texture;
import com.melverio.game.textures.utils.ITransform;
import com.melverio.game.textures.utils.TransformMatrix;
import com.melverio.jewels.MainActivity;

import javax.microedition.khronos.opengles.GL10;

/**
 * 风车宝珠
 */
public class FourInOneBomb extends Jewel {
	/**
	 * Rotation for the first overlay; it gains -1 degree per drawing call and is never reset.
	 */
	private TransformMatrix _tm = new TransformMatrix();

	private FourMergeFrame _fourMerge;

	/**
	 * The Jewel constructor builds the coloured statuses. Both overlays use the same texture, so
	 * their sizes match.
	 */
	public FourInOneBomb(GameContext context, int row, int column, int color) {
		super(context, row, column, color);
		Texture t = MainActivity._compMgr.getGLTexture(D.game.FOUR_MERGE);
		_fourMerge = new FourMergeFrame(t);

		_tm2 = new TransformMatrix();
		Texture t2 = MainActivity._compMgr.getGLTexture(D.game.FOUR_MERGE);
		_fourMerge2 = new FourMergeFrame(t2);

		// setScale only forwards to Jewel, so this scales the status frames, not the overlays.
		setScale(MainActivity._scaleX);
		setPosition(context);

	}

	/**
	 * Draws the base jewel and both overlays, then advances each overlay's rotation. The updated
	 * transforms are bound after the draw calls.
	 */
	@Override
	public void drawing(GL10 gl) {
		super.drawing(gl);
		// Repositions every frame so the overlays follow _offsetx and _offsety while the jewel
		// slides or falls.
		setPosition(MainActivity._context);
		_fourMerge.drawing(gl);
		_fourMerge2.drawing(gl);
		// rotate both overlays in opposite directions around the cell center
		_tm.translatef(MainActivity._context.getWidth() / 16f, MainActivity._context.getWidth() / 16f,
				0);
		_tm.rotatef(-1f, 0, 0, 1);
		_tm.translatef(-MainActivity._context.getWidth() / 16f, -MainActivity._context
				.getWidth() / 16f, 0);
		_fourMerge.bind(0, 0, _fourMerge.getWidth(), _fourMerge.getHeight(), _tm);

		_tm2.translatef(MainActivity._context.getWidth() / 16f, MainActivity._context.getWidth() / 16f,
				0);
		_tm2.rotatef(1f, 0, 0, 1);
		_tm2.translatef(-MainActivity._context.getWidth() / 16f, -MainActivity._context
				.getWidth() / 16f, 0);
		// The size comes from _fourMerge, which is the same as _fourMerge2's size because both use
		// one texture.
		_fourMerge2.bind(0, 0, _fourMerge.getWidth(), _fourMerge.getHeight(), _tm2);
	}


	
	/**
	 * Inner non-static Frame subclass whose bind only delegates to Frame.
	 */
	class FourMergeFrame  extends Frame {

		public FourMergeFrame(Texture texture) {
			super(texture);
		}
		@Override
		public void bind(float x1, float y1, float x2, float y2, ITransform trans) {
			super.bind(x1, y1, x2, y2, trans);
		}
	}
	/**
	 * Rotation for the second overlay; it gains +1 degree per drawing call, turning opposite to
	 * _tm.
	 */
	private TransformMatrix _tm2;
	private FourMergeFrame _fourMerge2;
	
	@Override
	public void setScale(float scaleX) {
		super.setScale(scaleX);
	}

	/**
	 * Centres both overlays on the cell. Column c maps to x = (c - _offsetx + 0.5)/8 of the width.
	 * The row is measured in the same width units and converted with width/height, counting down
	 * from the top. Example: row 0 with no offset on a 480x800 screen gives y = 1 - 0.0625*0.6 =
	 * 0.9625.
	 */
	@Override
	public void setPosition(GameContext context) {

		LayoutUtil.layout(_fourMerge, 0.5f, 0.5f, context, 0.5f / 8f + (_column - _offsetx)
				/ 8f, 1 - (0.5f / 8f + (_row - _offsety) / 8f) * context.getWidth()
				/ context.getHeight());
		LayoutUtil.layout(_fourMerge2, 0.5f, 0.5f, context, 0.5f / 8f + (_column - _offsetx)
				/ 8f, 1 - (0.5f / 8f + (_row - _offsety) / 8f) * context.getWidth()
				/ context.getHeight());
	
	}

}
