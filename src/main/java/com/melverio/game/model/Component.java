/*
 * Texture set whose GL images are uploaded or deleted as a group, with a load status driven by
 * ComponentManager. Each texture has an enable flag. load(gl) counts, per image, the enabled
 * textures that use it, then uploads images with references and deletes those without. It does
 * this only when the flags changed since the last pass. activate and inactivate only queue
 * requests with the manager, so the GL work happens later in the manager's load call.
 */
package com.melverio.game.model;

import android.content.res.Resources;

import com.melverio.game.textures.GLTextures;
import com.melverio.game.textures.OpenGLImage;
import com.melverio.game.textures.Texture;

import java.util.Arrays;

import javax.microedition.khronos.opengles.GL10;

public class Component extends GLTextures {

	private int _id;
	private int _status;

	private int[] _textureflag;
	private int[] _refcount;
	private boolean _dirty;

	private ComponentManager _compmgr;

	public Component(Resources res, ComponentManager compmgr, int id, OpenGLImage[] imgs, Texture[] textures) {
		super(res, imgs.length);
		init(imgs, textures);
		// All textures start enabled and the dirty flag is set, so the first load uploads every
		// referenced image.
		_textureflag = new int[textures.length];
		Arrays.fill(_textureflag, 1);
		_refcount = new int[imgs.length];
		_dirty = true;
		_id = id;
		_status = ComponentManager.STATUS_UNLOAD;

		_compmgr = compmgr;
	}

	public boolean isLoad() {
		return _status == ComponentManager.STATUS_LOAD;
	}

	public boolean isUnLoad() {
		return _status == ComponentManager.STATUS_UNLOAD;
	}

	public boolean isNot(int s) {
		return _status != s;
	}

	public void setStatus(int s) {
		_status = s;
	}

	public void enableTexture(int index) {
		// Only the low 16 bits are used, so a full texture id with the component number in its
		// high bits indexes correctly.
		_textureflag[index & 0xffff] = 1;
		_dirty = true;
	}

	public void disableTexture(int index) {
		_textureflag[index & 0xffff] = 0;
		_dirty = true;
	}

	public void disableTextureAll() {
		Arrays.fill(_textureflag, 0);
		_dirty = true;
	}

	public void load(GL10 gl) {
		if (_dirty) {
			Arrays.fill(_refcount, 0);
			int imgref = 0;
			for (int i = 0; i < _texturecount; i++) {
				if (_textureflag[i] == 1) {
					// Several textures may share one image, so this counts references per image
					// rather than per texture.
					_refcount[_textures[i]._nativeRef._index]++;
					imgref++;
				}
			}

			// With no texture enabled, nothing is uploaded or deleted and images already on the
			// GPU stay as they are.
			if (imgref > 0) {

				// load or delete consecutive runs of images sharing the same state
				int start = 0;
				boolean load = _refcount[0] != 0;
				// Groups equal neighbours into runs. For refcounts [2,0,0,1] the loop deletes
				// [1,3) after loading [0,1), and the tail call below loads [3,4).
				for (int i = 1; i < _imgcount; i++) {
					boolean loadt = _refcount[i] != 0;
					if (loadt != load) {
						if (load) {
							assureLoadGLTextures(gl, start, i);
						} else {
							assureDelGLTextures(gl, start, i);
						}
						load = loadt;
						start = i;
					}
				}

				if (load) {
					assureLoadGLTextures(gl, start, _imgcount);
				} else {
					assureDelGLTextures(gl, start, _imgcount);
				}
			}

			_dirty = false;
		}
	}

	public void unload(GL10 gl) {
		assureDelGLTextures(gl, 0, _imgcount);
	}

	public void activate() {
		_compmgr.loadComponent(this);
	}

	public void inactivate() {
		_compmgr.unloadComponent(_id);
	}

	public int getId() {
		return _id;
	}

	public void unAvaiable() {
		for (int i = 0; i < _imgcount; i++) {
			// Marks every image as not uploaded and forces recomputation, so the next load uploads
			// every referenced image again.
			_nativeImgs[i]._loaded = false;
		}
		_dirty = true;
	}
}
