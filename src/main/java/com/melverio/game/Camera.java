/*
 * Orthographic 2D camera whose view keeps 480 units along the screen's short side (width in
 * portrait, height in landscape) and scales the other side to the real aspect ratio. reset derives
 * size and edges from Screen._current, so it must run after the screen changes and before setup
 * loads the projection and viewport. mappingX/Y turn pixel positions into world units; getPointX/Y
 * turn fractions of the view into world coordinates.
 */
package com.melverio.game;

import android.content.res.Configuration;

import javax.microedition.khronos.opengles.GL10;

public class Camera {

	private float scaleReciprocal = 1;

	public static final float SCREEN_HEIGHT = 480;

	private float _centerx;
	private float _centery;

	public float _left;
	public float _right;
	public float _bottom;
	public float _top;
	public float _near;
	public float _far;

	public float _width, _height;

	public Camera(float centerx, float centery, float near, float far){
		_centerx = centerx;
		_centery = centery;
		_near = near;
		_far = far;
		reset();
	}

	public Camera(){
		this(0,0,-1,1);
	}

	public Camera(float centerx, float centery){
		this(centerx, centery, -1, 1);
	}

	public void initGL(GL10 gl){
		gl.glClearDepthf(1.0f);
		gl.glDisable(GL10.GL_DEPTH_TEST);
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glShadeModel(GL10.GL_SMOOTH);
		gl.glClearColor(0,0,0,0);

		gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);
		gl.glEnable(GL10.GL_POLYGON_SMOOTH_HINT);
		gl.glHint(GL10.GL_POLYGON_SMOOTH_HINT, GL10.GL_NICEST);

		gl.glEnable(GL10.GL_TEXTURE_2D);

		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
	}
	public void setup(GL10 gl){
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		gl.glOrthof(_left, _right, _bottom, _top, _near, _far);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();

		gl.glViewport(0, 0, Screen._current.getWidth(), Screen._current.getHeight());
	}

	public float getLeft(){
		return _left;
	}
	public float getBottom(){
		return _bottom;
	}

	public float mappingX(float x){
		return x * scaleReciprocal + _left;
	}
	/**
	 * Screen y grows downward while world y grows upward, so the scaled pixel offset is subtracted
	 * from the height.
	 */
	public float mappingY(float y){
		return _height - y * scaleReciprocal + _bottom;
	}

	public float getPointX(float x){
		return _width * x + _left;
	}

	public float getPointY(float y){
		return _height * y + _bottom;
	}

	public void reset(){
		int realw = Screen._current.getWidth();
		int realh = Screen._current.getHeight();
		
		// For example, portrait 720×1280 gives scale 1.5, width 480 and height 853.3, and
		// scaleReciprocal 0.667 turns pixels into units. For any other orientation the previous
		// size is kept.
		if(Screen._current._orientation == Configuration.ORIENTATION_PORTRAIT){			
			float scale = realw / 480f;
			scaleReciprocal = 1/scale;			
			_width = 480;
			_height = realh/scale;
		}else if (Screen._current._orientation == Configuration.ORIENTATION_LANDSCAPE){
			float scale = realh / 480f;
			scaleReciprocal = 1/scale;
			_width = realw/scale;
			_height = 480;
		}

		// centerx and centery place the origin as a fraction of the view: 0.5 with width 480 gives
		// left -240 and right 240.
		_left = -_width * _centerx;
		_right = _left + _width;
		_bottom = _height * -_centery;
		_top = _bottom + _height;
	}

	public float getWidth() {
		return _width;
	}

	public float getHeight() {
		return _height;
	}
}
