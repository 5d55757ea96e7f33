/*
 * Owns the OpenGL texture names for a set of source images and uploads each image from the app's
 * assets the first time it is needed. After init, each Texture region points back here and each
 * image knows its slot, so _gltextures[img._index] is that image's GL name and _loaded tells
 * whether it has been uploaded. Binding goes through assureLoaded, which generates a name and then
 * decodes, configures and uploads the bitmap. The range methods load or delete runs of slots in
 * batches, and genGLTextures or delGLTextures reset every slot.
 */
package com.melverio.game.textures;

import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import javax.microedition.khronos.opengles.GL10;

public class GLTextures{
	protected Resources _resource;
	protected OpenGLImage[] _nativeImgs;
	protected int[] _gltextures;
	protected Texture[] _textures;
	protected int _imgcount;
	protected int _texturecount;
	public static boolean debug = false;
	/**
	 * Shared parameter objects: initLoadingParameter gives every image this same linearRepeat
	 * instance, so changing its fields changes filtering for all images that still use it.
	 */
	public static TextureParameters linearRepeat = new TextureParameters();
	public static TextureParameters nearestRepeat = new TextureParameters();
	static{
		linearRepeat.textureMagFilter = GL10.GL_LINEAR;
		linearRepeat.textureMinFilter = GL10.GL_LINEAR;
		linearRepeat.textureWrapS = GL10.GL_REPEAT;
		linearRepeat.textureWrapT = GL10.GL_REPEAT;
		
		nearestRepeat.textureMagFilter = GL10.GL_NEAREST;
		nearestRepeat.textureMinFilter = GL10.GL_NEAREST;
		nearestRepeat.textureWrapS = GL10.GL_REPEAT;
		nearestRepeat.textureWrapT = GL10.GL_REPEAT;
	}

	public GLTextures(Resources res, int imgCount){
		_resource = res;
		// Slots are addressed by OpenGLImage._index, so imgCount must be at least the number of
		// images later passed to init.
		_gltextures = new int[imgCount];
	}
	
	public int getID(){
		return 0;
	}
	
	public Texture getGLTexture(int id){
		// Only the low 16 bits of id select the region, so higher bits may carry other data; e.g.
		// 0x30005 gives index 5.
		return _textures[id & 0xFFFF];
	}
	
	public Texture[] getGLTexture(int id, int size) {
		int start = id & 0XFFFF;
		Texture[] texturesGroup = null;

		// Returns null when start is past the last region; otherwise the copy is clipped at the
		// end, e.g. 10 regions with start 8 and size 5 copy 2.
		if (start < _texturecount) {
			int end = Math.min(_texturecount, start + size);
			int temsize = end - start;

			texturesGroup = new Texture[temsize];
			System.arraycopy(_textures, start, texturesGroup, 0, temsize);
		}

		return texturesGroup;
	}

	public int getGLTexture(int id, int size, Texture[] destArray, int destPos) {
		int start = id & 0XFFFF;
		int temsize = 0;

		if (start < _texturecount) {
			int end = Math.min(_texturecount, start + size);
			temsize = end - start;
			System.arraycopy(_textures, start, destArray, destPos, temsize);
		}

		// The count actually copied, 0 when start is out of range.
		return temsize;
	}

	public Texture getGLTextureByIndex(int id) {
		return id < _texturecount ? _textures[id] : null;
	}
	
	public void loadTexturesAll(Resources resources, GL10 gl) throws IOException{
		for(int i = 0; i < _imgcount; i++){
			assureLoaded(gl, i);
		}
	}
	
	/**
	 * Must run before any lookup or bind: it links each region back to this manager, numbers each
	 * image so its index equals its slot in _gltextures, and then gives every image the shared
	 * linear/repeat parameters.
	 */
	public void init(OpenGLImage[] nativeImgs, Texture[] textures){
		_nativeImgs = nativeImgs;
		_textures = textures;
		_texturecount = textures.length;
		_imgcount = nativeImgs.length;
		
		for(int i = 0; i < _texturecount; i++){
			textures[i].setTextures(this);
		}
		
		for(int i = 0; i < _imgcount; i++){
			nativeImgs[i]._index = i;
		}
		
		initLoadingParameter(nativeImgs);
	}

	public OpenGLImage[] getImgsForLoad(){
		return _nativeImgs;
	}
	
	public Texture[] getTexturesAll(){
		Texture[] all = new Texture[_texturecount];
		System.arraycopy(_textures, 0, all, 0, _texturecount);
		return all;
	}

	public void bindTexture(Texture t, GL10 gl) {
		assureLoaded(gl, t._nativeRef);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, _gltextures[t._nativeRef._index]);
	}

	public void bindTexture(OpenGLImage img, GL10 gl) {
		assureLoaded(gl, img);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, _gltextures[img._index]);
	}

	protected void assureLoaded(GL10 gl, int imgsId) {
		assureLoaded(gl, _nativeImgs[imgsId]);
	}

	public void assureLoaded(GL10 gl, OpenGLImage img) {
		if (!img._loaded) {
			// Generates a name only for this image, written into its own slot.
			gl.glGenTextures(1, _gltextures, img._index);
			loadTexture(gl, img);
		}
	}

	private void loadTexture(GL10 gl, OpenGLImage glimg) {
		try {
			AssetManager am = _resource.getAssets();
			Bitmap bitmap = perseBitmap(am, glimg);
			if(debug){
				System.err.println("GLTextures.loadTexture()-->" + glimg._path);
			}

			TextureParameters param = glimg._param;
			// The name must be bound before the parameter and upload calls, since both act on the
			// currently bound 2D texture.
			gl.glBindTexture(GL10.GL_TEXTURE_2D, _gltextures[glimg._index]);

			gl.glTexParameterx(GL10.GL_TEXTURE_2D,
					GL10.GL_TEXTURE_MIN_FILTER, param.textureMinFilter);
			gl.glTexParameterx(GL10.GL_TEXTURE_2D,
					GL10.GL_TEXTURE_MAG_FILTER, param.textureMagFilter);
			gl.glTexParameterx(GL10.GL_TEXTURE_2D,
					GL10.GL_TEXTURE_WRAP_S, param.textureWrapS);

			gl.glTexParameterx(GL10.GL_TEXTURE_2D,
					GL10.GL_TEXTURE_WRAP_T, param.textureWrapT);
			// If the asset could not be decoded, the texture keeps its parameters but has no
			// image, and the image is still marked loaded below, so it is not retried.
			if(bitmap != null){
				GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
				// The pixels now live in GL, so the bitmap's memory is released here and callers
				// must not reuse it.
				bitmap.recycle();
			}

			int error = gl.glGetError();
			if (error != 0)
				Log.e("assureLoaded.error", Integer.toString(error));

			glimg._loaded = true;
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public void loadSubtexture(GL10 gl, int tIndex, Bitmap bitmap, int offsetx, int offsety){
		assureLoaded(gl, tIndex);
		// tIndex serves as both image index and slot, which holds because init numbers images by
		// their position.
		gl.glBindTexture(GL10.GL_TEXTURE_2D, _gltextures[tIndex]);
		GLUtils.texSubImage2D(GL10.GL_TEXTURE_2D,0, offsetx, offsety, bitmap);
		int error = gl.glGetError();
    	if (error != 0)
    		Log.e("loadSubtexture.error", Integer.toString(error));
		bitmap.recycle();
	}
	
	protected Bitmap perseBitmap(AssetManager am,OpenGLImage t) throws IOException{
		Bitmap bitmap = null;
		// Any failure while opening or decoding is logged and yields null instead of an exception.
		try{
			InputStream is = am.open(t._path);
			BufferedInputStream bin = new BufferedInputStream(is, 8192);
			bitmap = BitmapFactory.decodeStream(bin);
			bin.close();
		}catch (Exception e) {
			Log.e("perseBitmap", "file not found:" + t._path);
		}
		
		
		return bitmap;
	}
	
	protected void initLoadingParameter(OpenGLImage[] textures){
		for(int i = 0; i < _imgcount; i++){
			textures[i]._param = linearRepeat;
		}
	}
	
	/**
	 * Splits [start, end) into runs of equal loaded state and deletes each loaded run with one GL
	 * call; e.g. flags T,T,F,T over 0..4 delete [0,2) and [3,4). start must be a valid index.
	 */
	public void assureDelGLTextures(GL10 gl, int start, int end){
		int tstart = start;
		boolean loaded = _nativeImgs[start]._loaded;
		for(int i = start + 1; i < end; i++){
			if(loaded != _nativeImgs[i]._loaded){
				if(loaded){
					delGLTextures(gl, tstart, i);
				}
				loaded = _nativeImgs[i]._loaded;
				tstart = i;
			}
		}
		// Closes the last run, which the loop never flushes.
		if(loaded){
			delGLTextures(gl, tstart, end);
		}
	}
	
	private void delGLTextures(GL10 gl, int start, int end){
		gl.glDeleteTextures(end - start, _gltextures, start);
		// Zeroed slots mark names that no longer exist.
		Arrays.fill(_gltextures, start, end, 0);
		
		for(int i = start; i < end; i++){
			_nativeImgs[i]._loaded = false;
			if(debug){
				System.err.println("GLTextures.delGLTextures()<--" + _nativeImgs[i]._path);
			}
		}
	}
	
	/**
	 * Mirror of assureDelGLTextures: each run of unloaded images gets its names in one batch and
	 * is then uploaded.
	 */
	public void assureLoadGLTextures(GL10 gl, int start, int end){
		int tstart = start;
		boolean loaded = _nativeImgs[start]._loaded;
		for(int i = start + 1; i < end; i++){
			if(loaded != _nativeImgs[i]._loaded){
				if(!loaded){
					loadGLTextures(gl, tstart, i);
				}
				loaded = _nativeImgs[i]._loaded;
				tstart = i;
			}
		}
		if(!loaded){
			loadGLTextures(gl, tstart, end);
		}
	}
	
	private void loadGLTextures(GL10 gl, int start, int end){
		// Names for the whole run are generated first because loadTexture only binds the slot's
		// existing name.
		gl.glGenTextures(end - start, _gltextures, start);
		
		for(int i = start; i < end; i++){
			loadTexture(gl, _nativeImgs[i]);
		}
	}
	
	/**
	 * Marks every image unloaded and replaces all names with fresh ones; the next bind still goes
	 * through assureLoaded, which generates another name for that slot before uploading.
	 */
	public void genGLTextures(GL10 gl){
		for(int i = 0; i < _imgcount; i++){
			_nativeImgs[i]._loaded = false;
			if(debug){
				System.err.println("GLTextures.genGLTextures():@ " + _nativeImgs[i]._path);
			}
		}
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glDeleteTextures(_imgcount, _gltextures, 0);
		gl.glGenTextures(_imgcount, _gltextures, 0);
	}
	
	/**
	 * Frees every name and marks all images unloaded, so later binds regenerate and reload them.
	 */
	public void delGLTextures(GL10 gl){
		gl.glDeleteTextures(_imgcount, _gltextures, 0);
		Arrays.fill(_gltextures, 0);
		
		for(int i = 0; i < _imgcount; i++){
			_nativeImgs[i]._loaded = false;
			if(debug){
				System.err.println("GLTextures.delGLTextures():X " + _nativeImgs[i]._path);
			}
		}
	}
}
