package com.melverio.game.drawable.frames;

import com.melverio.game.drawable.AbstractDrawable;
import com.melverio.game.drawable.frame.Frame;

import javax.microedition.khronos.opengles.GL10;

/**
 * Looping animation of frames that each show for frameTime. The frames are drawn inside the
 * sequence's own position, scale and offset, so they are normally left at their origin; the size
 * comes from setSize.
 */
public class FrameSequence extends AbstractDrawable {

	protected Frame[] _frames;

	protected float _frameTime;

	protected float _time;

	public FrameSequence(Frame[] frames, float frameTime) {
		_frames = frames;
		_frameTime = frameTime;
	}

	/**
	 * Advances the animation by time, in the same unit as frameTime.
	 */
	public void update(float time) {
		_time += time;
	}

	public void reset() {
		_time = 0;
	}

	/**
	 * Draws the current frame with its own alpha times the sequence's alpha. Example: frameTime 2
	 * and time 5 show frame 2; with 6 frames, time 12 shows frame 0 again.
	 */
	@Override
	public void drawing(GL10 gl) {
		if (!_visiable) {
			return;
		}
		// _time must stay non-negative and _frameTime positive so the remainder is a valid index.
		Frame frame = _frames[(int) (_time / _frameTime) % _frames.length];
		float alpha = frame._alpha;
		// The frame's own alpha is put back after drawing, so a frame shared with other drawables
		// keeps it.
		frame._alpha = alpha * _alpha;
		gl.glPushMatrix();
		applyTransform(gl);
		frame.drawing(gl);
		gl.glPopMatrix();
		frame._alpha = alpha;
	}
}
