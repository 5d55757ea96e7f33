/*
 * Batches many particles into one textured triangle draw. A generator fills a fixed-capacity array
 * in start and tops up free slots on each update. Each update then advances every live particle,
 * drops the finished ones while packing the rest to the front, and rewrites the texture and vertex
 * buffers from the survivors. drawing sends those buffers to OpenGL under the container's own
 * translate, scale and rotate. The container marks itself finished once no particles remain and
 * the generator reports it is done.
 */
package com.melverio.game.particle;

import com.melverio.game.drawable.CommonDrawable;
import com.melverio.game.model.ISprite;
import com.melverio.game.textures.Texture;
import com.melverio.game.utils.ByteUtil;

import javax.microedition.khronos.opengles.GL10;

public class ParticleContainer extends CommonDrawable implements ISprite {
	
	private int _capacity;
	
	/**
	 * Number of live particles, which always occupy _particles[0] through _particles[_count - 1].
	 */
	private int _count;
	
	private boolean _finish;
	
	private Particle[] _particles;
	
	private IParticleGenerater _gen;
	
	public ParticleContainer(Texture t, int capacity, IParticleGenerater gen) {
		_capacity = capacity;
		_drawtype = GL10.GL_TRIANGLES;
		_texture = t;
		// Each particle gets 6*2*4 = 48 texture bytes (six vertices of two 4-byte floats) and
		// 4*6*3 = 72 vertex bytes (six vertices of three floats), which matches what
		// TileParticle.fillBuffer writes.
		_textureBytes = ByteUtil.byteBuffer(_capacity * 6 * 2 * 4);
		_verticesBytes = ByteUtil.byteBuffer(_capacity * 4 * 6 * 3);
		_gen = gen;
		_particles = new Particle[capacity];
		_count = 0;
	}
	
	public void start() {
		// The generator may fill up to the whole array from slot 0, and the number it reports
		// becomes the live count.
		_count += _gen.init(_particles, 0, _capacity);
	}
	
	@Override
	public void update(float stride) {
		if(_finish) return;
		int emptycount = 0;
		int point = 0;
		
		// Only the free tail of the array, from _count to _capacity, is offered to the generator,
		// so live particles are never overwritten.
		int cap = _capacity - _count;
		if(cap > 0) {
			_count += _gen.gen(_particles, _count, cap, stride);
		}
		
		// compact live particles to the front while filling the buffers
		for(int i = 0; i < _count; i++) {
			Particle particle = _particles[i];
			particle.update(stride);
			if(particle.isFinished()) {
				emptycount ++;
				particle.recycle();
			} else {
				// Each survivor shifts left by the number of finished particles seen so far. For
				// example, with [A, B, C] where B has finished, A stays at 0, B is skipped, C
				// moves to 1, and _count drops from 3 to 2.
				_particles [i - emptycount] = particle;
				point += particle.fillBuffer(_textureBytes, _verticesBytes);
			}
		}
		// Rewinding is required for two reasons: the GL pointer calls read from the current
		// position, and the next update's fillBuffer puts must start at 0 again rather than past
		// the end of the buffer.
		_textureBytes.position(0);
		_verticesBytes.position(0);
		
		_count -= emptycount;
		
		// The sum of the returned vertex counts becomes the count passed to glDrawArrays, for
		// example six per TileParticle.
		_pointcount = point;
		
		_visiable = (point != 0);
		
		// Once this is set, update returns at once until reset clears it.
		if(_count == 0 && _gen.isFinished()) {
			_finish = true;
		}
	}
	
	public void recycle() {
		_gen.recycle();
	}
	
	@Override
	public void drawing(GL10 gl) {
		// The transforms are applied in this order: move to the position, scale, rotate about z,
		// then shift by the offset. The particle vertices are therefore drawn relative to the
		// offset point.
		gl.glPushMatrix();
		gl.glTranslatef(_x, _y, _z);
		if(_scalex != 1 || _scaley != 1) {
			gl.glScalef(_scalex, _scaley, 1);
		}
		if(_degree != 0) {
			gl.glRotatef(_degree, 0, 0, 1);
		}
		gl.glTranslatef(_offsetx, _offsety, 0);
		_texture.bind(gl);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, _textureBytes);
    	gl.glVertexPointer(3, GL10.GL_FLOAT, 0, _verticesBytes);
    	gl.glDrawArrays(_drawtype, 0, _pointcount);
    	gl.glPopMatrix();
	}
	
	public boolean isFinished() {
		return _finish;
	}
	
	/**
	 * Swaps in a new generator and clears the finished flag. It does not call start, so new
	 * particles arrive only through gen on later updates.
	 */
	public void reset(IParticleGenerater gen) {
		_gen = gen;
		_finish = false;
	}

}
