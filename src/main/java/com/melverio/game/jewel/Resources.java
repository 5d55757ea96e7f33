package com.melverio.game.jewel;

import com.melverio.game.drawable.frame.Frame;
import com.melverio.game.drawable.frames.FrameSequence;
import com.melverio.game.model.GameContext;
import com.melverio.jewels.MainActivity;

public class Resources {
	public static Frame[] _nums;
	public static FrameSequence _fireball;
	public static Frame[] _standBy;
	public static FrameSequence[] _selected;
	public static FrameSequence[] _disappear;
	public static FrameSequence _bigExplosion;
	public static FrameSequence _Explosion;
	
	/**
	 * The color arrays must be filled here before setScale, which loops over all 7 entries.
	 */
	public static void init(GameContext context) {
		initFireball(context);
		initNums(context);
		initStandBy(context);
		initSelected(context);
		initDisappear(context);
		initBigExplosion(context);
		initExplosion(context);
	}
	

	static void initFireball(GameContext context) {
		// Frames use consecutive texture ids starting from the base id; the first frame's size is
		// used for the whole sequence.
		_fireball = new FrameSequence(context
				.createFrameArray(196636, 4), 0.5f);
		_fireball.setSize(context.createFrame(196636)
				.getWidth(), context.createFrame(196636)
				.getHeight(), 0, 0);
	}
	
	static void initNums(GameContext context) {
		_nums = new Frame[10];
		// Frame for digit i is stored at index i.
		int[] _resId = { 196685, 196686,
				196687, 196688,
				196689, 196690,
				196691, 196692,
				196693, 196694 };

		for (int i = 0; i < 10; i++) {
			_nums[i] = context.createFrame(_resId[i]);
		}
	}
	
	static void initStandBy(GameContext context) {
		_standBy = new Frame[7];
		_standBy[0] = context.createFrame(196655);
		_standBy[1] = context.createFrame(196656);
		_standBy[2] = context.createFrame(196657);
		_standBy[3] = context.createFrame(196658);
		_standBy[4] = context.createFrame(196659);
		_standBy[5] = context.createFrame(196660);
		_standBy[6] = context.createFrame(196661);
	}
	
	static void initSelected(GameContext context) {
		_selected = new FrameSequence[7];
		_selected[0] = new FrameSequence(context
				.createFrameArray(196624, 4), 0.7f);
		_selected[0].setSize(context
				.createFrame(196624).getWidth(), context
				.createFrame(196624).getHeight(), 0, 0);

		_selected[1] = new FrameSequence(context
				.createFrameArray(196649, 4), 0.7f);
		_selected[1].setSize(context
				.createFrame(196649).getWidth(), context
				.createFrame(196649).getHeight(), 0, 0);

		_selected[2] = new FrameSequence(context
				.createFrameArray(196701, 4), 0.7f);
		_selected[2].setSize(context
				.createFrame(196701).getWidth(), context
				.createFrame(196701).getHeight(), 0, 0);

		_selected[3] = new FrameSequence(context
				.createFrameArray(196730, 4), 0.7f);
		_selected[3].setSize(context
				.createFrame(196730).getWidth(),
				context.createFrame(196730)
						.getHeight(), 0, 0);

		_selected[4] = new FrameSequence(context
				.createFrameArray(196739, 4), 0.7f);
		_selected[4].setSize(context
				.createFrame(196739).getWidth(), context
				.createFrame(196739).getHeight(), 0, 0);

		_selected[5] = new FrameSequence(context
				.createFrameArray(196752, 4), 0.7f);
		_selected[5].setSize(context
				.createFrame(196752).getWidth(), context
				.createFrame(196752).getHeight(), 0, 0);

		_selected[6] = new FrameSequence(context
				.createFrameArray(196761, 4), 0.7f);
		_selected[6].setSize(context
				.createFrame(196761).getWidth(), context
				.createFrame(196761).getHeight(), 0, 0);
	}
	
	static void initDisappear(GameContext context) {
		_disappear = new FrameSequence[7];

		// Uses the local createFrameArray, which fades the tail frames, unlike
		// context.createFrameArray used for the selected sequences.
		_disappear[0] = new FrameSequence(createFrameArray(
				196619, 6), 2f);
		_disappear[0].setSize(context
				.createFrame(196619).getWidth(),
				context.createFrame(196619)
						.getHeight(), 0, 0);

		_disappear[1] = new FrameSequence(createFrameArray(
				196644, 6), 2f);
		_disappear[1].setSize(context
				.createFrame(196644).getWidth(),
				context.createFrame(196644)
						.getHeight(), 0, 0);

		_disappear[2] = new FrameSequence(createFrameArray(
				196696, 6), 2f);
		_disappear[2].setSize(context
				.createFrame(196696).getWidth(),
				context.createFrame(196696)
						.getHeight(), 0, 0);

		_disappear[3] = new FrameSequence(createFrameArray(
				196725, 6), 2f);
		_disappear[3].setSize(context
				.createFrame(196725).getWidth(),
				context.createFrame(196725)
						.getHeight(), 0, 0);

		_disappear[4] = new FrameSequence(createFrameArray(
				196734, 6), 2f);
		_disappear[4].setSize(context
				.createFrame(196734).getWidth(),
				context.createFrame(196734)
						.getHeight(), 0, 0);

		_disappear[5] = new FrameSequence(createFrameArray(
				196747, 6), 2f);
		_disappear[5].setSize(context
				.createFrame(196747).getWidth(),
				context.createFrame(196747)
						.getHeight(), 0, 0);

		_disappear[6] = new FrameSequence(createFrameArray(
				196756, 6), 2f);
		_disappear[6].setSize(context
				.createFrame(196756).getWidth(),
				context.createFrame(196756)
						.getHeight(), 0, 0);
	}
	
	static void initBigExplosion(GameContext context) {
		_bigExplosion = new FrameSequence(createBigExplosionArray(), 2f);
		_bigExplosion.setSize(context.createFrame(196614).getWidth(), context.createFrame(196614).getHeight(), 0, 0);
	}
	
	static void initExplosion(GameContext context) {
		_Explosion = new FrameSequence(
				createFrameArray(196631, 6), 2f);
		_Explosion.setSize(context.createFrame(
				196631).getWidth(),
				context.createFrame(196631).getHeight(), 0, 0);
	}
	
	
	public static void setScale() {
		for (int j = 0; j < 7; j++) {

			// The standby frames are scaled at half the scale used for the other effects.
			_standBy[j].setScale(MainActivity._scaleX / 2);
			_selected[j].setScale(MainActivity._scaleX);
			_disappear[j].setScale(MainActivity._scaleX);
		}

		_bigExplosion.setScale(MainActivity._scaleX / 2.25f);
		_Explosion.setScale(MainActivity._scaleX * 4 / 3 );

		_fireball.setScale(MainActivity._scaleX );

	}
	
	static Frame[] createBigExplosionArray() {
		// Ids 196615 and 196618 repeat so those frames hold longer; the last two fade to 0.8 and
		// 0.3.
		Frame[] fs = new Frame[] {
				new Frame(MainActivity._compMgr
						.getGLTexture(196614)),
				new Frame(MainActivity._compMgr
						.getGLTexture(196615)),
				new Frame(MainActivity._compMgr
						.getGLTexture(196615)),
				new Frame(MainActivity._compMgr
						.getGLTexture(196616)),
				new Frame(MainActivity._compMgr
						.getGLTexture(196617)),
				new Frame(MainActivity._compMgr
						.getGLTexture(196618)),
				new Frame(MainActivity._compMgr
						.getGLTexture(196618)) };

		fs[fs.length - 1]._alpha = 0.3f;
		fs[fs.length - 2]._alpha = 0.8f;

		return fs;
	}
	
	/**
	 * Requires length of at least 2, because indexes length-1 and length-2 are written. Loads
	 * length-1 consecutive textures. Example: base 196631 with length 6 loads ids 196631 to
	 * 196635, then repeats 196635 at 0.3 alpha, with frame 4 at 0.8.
	 */
	static Frame[] createFrameArray(int texture, int length) {
		Frame[] fs = new Frame[length];

		for (int i = 0; i < length - 1; i++) {
			fs[i] = new Frame(MainActivity._compMgr
					.getGLTexture(texture + i));
		}

		// the last frame repeats the previous texture, faded out
		fs[length - 1] = new Frame(MainActivity._compMgr
				.getGLTexture(texture + length - 2));
		fs[length - 1]._alpha = 0.3f;
		fs[length - 2]._alpha = 0.8f;
		return fs;

	}
}
