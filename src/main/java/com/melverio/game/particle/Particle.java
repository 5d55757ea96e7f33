/*
 * Base for single particles. A particle advances by a time stride and writes its texture and
 * vertex data into shared byte buffers, returning the number of vertices it wrote. Its finished
 * state lives in _finish, which subclasses set, and recycle does nothing by default.
 */
package com.melverio.game.particle;

import com.melverio.game.drawable.LayoutSupport;

import java.nio.ByteBuffer;

public abstract class Particle extends LayoutSupport {
	
	protected boolean _finish;
	
	public abstract void update(float stride);
	
	public abstract int fillBuffer(ByteBuffer tbuffer, ByteBuffer vbuffer);
	
	public boolean isFinished() {
		return _finish;
	}
	
	public void recycle() {
		
	}
	
}
