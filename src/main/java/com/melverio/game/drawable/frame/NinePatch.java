package com.melverio.game.drawable.frame;

import com.melverio.game.textures.Texture;

/**
 * Base of frames that grow by stretching a band of their texture while the rest keeps its size.
 * The band is the centre pixel row and column of the visible region. Subclasses build the
 * vertices in rebind, which runs at the end of construction with the original size.
 */
public abstract class NinePatch extends Frame {

	protected float _originalw;
	protected float _originalh;

	/**
	 * The stretched band, in pixels of the texture region, y measured from the bottom.
	 */
	protected float _stretchx;
	protected float _stretchy;
	protected float _stretchwidth;
	protected float _stretchheight;

	public NinePatch(Texture texture) {
		super(texture);
		// The size at construction, before any setSize.
		_originalw = _width;
		_originalh = _height;
		_stretchwidth = _stretchheight = 1;
		// Centre of the region minus half the band. Example: region x 10 to 30 gives (10 + 30 - 1)
		// / 2 = 19.5.
		_stretchx = (texture.getMinX() + texture.getMaxX() - _stretchwidth) / 2;
		_stretchy = (texture.getMinY() + texture.getMaxY() - _stretchheight) / 2;
		// rebind runs inside this constructor, before the subclass's field initialisers, so it may
		// only rely on fields set here and in Frame.
		rebind();
	}

	protected abstract void rebind();

	public abstract void setSize(float width, float height);
}
