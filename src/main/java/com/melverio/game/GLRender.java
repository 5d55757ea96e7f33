/*
 * GLSurfaceView renderer driving the game loop. On surface creation it sets fixed GL state and has
 * the component manager refresh and load. On resize it updates Screen, the camera and the context.
 * Each frame advances game time, lets the manager load pending components, then clears the screen
 * and updates and renders the current scene.
 */
package com.melverio.game;

import android.opengl.GLSurfaceView;

import com.melverio.game.model.ComponentManager;
import com.melverio.game.model.GameContext;
import com.melverio.game.scene.AbstractScene;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GLRender implements GLSurfaceView.Renderer {
	private GameContext _context;
	private Camera _camera;
	private ComponentManager _compMgr;
	
	public GLRender(GameContext context, Camera camera){
		_context = context;
		_compMgr = context.getComponentManager();
		_camera = camera;
	}
	
	public void setupGL(GL10 g){		
		g.glClearDepthf(1.0f);
		g.glDisable(GL10.GL_DEPTH_TEST);
		g.glEnable(GL10.GL_BLEND);
		g.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
		g.glShadeModel(GL10.GL_SMOOTH);
		g.glClearColor(0,0,0,0);
		
		g.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);
		g.glEnable(GL10.GL_POLYGON_SMOOTH_HINT);
		g.glHint(GL10.GL_POLYGON_SMOOTH_HINT, GL10.GL_NICEST);
		
		g.glEnable(GL10.GL_TEXTURE_2D);
		
		g.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		g.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
	}

	@Override
	public void onDrawFrame(GL10 g) {
		long t1 = System.currentTimeMillis();
		long dt = _context.update(t1);
		
		boolean load = false;
		long jump = t1;
		
		// check components state
		if(_compMgr.load(g)){
			jump = System.currentTimeMillis();
			_context.clearText();
			load = true;
		}
		
		AbstractScene scene = _context.currentScene();
		
		if(scene != null){
			try{ 
				g.glClear(GL10.GL_COLOR_BUFFER_BIT);
				g.glMatrixMode(GL10.GL_MODELVIEW);
				g.glLoadIdentity();
				
				// A paused scene is redrawn without advancing time or updating, and jump is not
				// called.
				if(scene.isPaused()){
					scene.render(g);
				}else{
					scene.timepass(dt);
					scene.update(_context);
					scene.render(g);
					if(load){
						_context.jump(jump);
					}
				}
				
			}catch(Throwable e){
				e.printStackTrace();
			}
		}
		
	}
	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		Screen._current.onChange(width, height);
		
		_camera.reset();
		_camera.setup(gl);
		
		_context.onChange(width, height);	
	}
	@Override
	public void onSurfaceCreated(GL10 g, EGLConfig config) {
		setupGL(g);
		
		_compMgr.refresh();				
		_compMgr.load(g);
		
	}
}
