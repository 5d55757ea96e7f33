/*
 * Renderer that counts frames and prints the count about once per second before delegating drawing
 * to GLRender.
 */
package com.melverio.game;

import com.melverio.game.model.GameContext;

import javax.microedition.khronos.opengles.GL10;

public class FpsRender extends GLRender{

	private int _fps;
	private long _lastoutput;
	
	public FpsRender(GameContext context, Camera camera) {
		super(context, camera);
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		_fps ++;
		
		long current = System.currentTimeMillis();
		if(current - _lastoutput > 1000){
			// Keeps only the elapsed remainder below a second. For example, 2350 ms elapsed sets
			// _lastoutput to 350 ms ago.
			_lastoutput = (current-(current -_lastoutput)%1000);
			System.out.println("fps:" + _fps);
			_fps = 0;
		}
		
		super.onDrawFrame(gl);
	}	

}
