/*
 * Static store of the frames and animations shared by all jewels: digits, per-colour standby,
 * selected and disappear visuals, a fireball and two explosions. init must run before setScale,
 * which dereferences every entry. Each disappear and explosion sequence comes from this class's
 * createFrameArray, which adds a faded copy of the last texture. Each animation's size is taken
 * from its first frame.
 */
package com.melverio.game.jewel;

import com.melverio.D;
import com.melverio.game.constant.JewelColorConstant;
import com.melverio.game.drawable.frame.Frame;
import com.melverio.game.drawable.frames.FrameSequence;
import com.melverio.game.model.GameContext;
import com.melverio.jewels.MainActivity;

public class Resources {
	/**
	 * Indexed by digit value 0 to 9.
	 */
	public static Frame[] _nums;
	public static FrameSequence _fireball;
	/**
	 * The three per-colour arrays have 7 slots, so the JewelColorConstant values used must lie in
	 * 0 to 6, the same range genColor produces.
	 */
	public static Frame[] _standBy;
	public static FrameSequence[] _selected;
	public static FrameSequence[] _disappear;
	public static FrameSequence _bigExplosion;
	public static FrameSequence _Explosion;
	
	/**
	 * Order does not matter between the init steps, but all must finish before setScale.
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
	

	/**
	 * Uses the context's createFrameArray, with no faded tail. Size is taken from the first
	 * texture, built twice for width and height.
	 */
	static void initFireball(GameContext context) {
		_fireball = new FrameSequence(context
				.createFrameArray(D.game.FIREBALL_TURN_1, 4), 0.5f);
		_fireball.setSize(context.createFrame(D.game.FIREBALL_TURN_1)
				.getWidth(), context.createFrame(D.game.FIREBALL_TURN_1)
				.getHeight(), 0, 0);
	}
	
	static void initNums(GameContext context) {
		_nums = new Frame[10];
		int[] _resId = { D.game.N0, D.game.N1,
				D.game.N2, D.game.N3,
				D.game.N4, D.game.N5,
				D.game.N6, D.game.N7,
				D.game.N8, D.game.N9 };

		for (int i = 0; i < 10; i++) {
			_nums[i] = context.createFrame(_resId[i]);
		}
	}
	
	/**
	 * One still frame per colour.
	 */
	static void initStandBy(GameContext context) {
		_standBy = new Frame[7];
		_standBy[JewelColorConstant.BLUE] = context.createFrame(D.game.JEWEL_BLUE1_HD);
		_standBy[JewelColorConstant.GREEN] = context.createFrame(D.game.JEWEL_GREEN2_HD);
		_standBy[JewelColorConstant.ORANGE] = context.createFrame(D.game.JEWEL_ORANGE3_HD);
		_standBy[JewelColorConstant.PURPLE] = context.createFrame(D.game.JEWEL_PURPLE4_HD);
		_standBy[JewelColorConstant.RED] = context.createFrame(D.game.JEWEL_RED5_HD);
		_standBy[JewelColorConstant.WHITE] = context.createFrame(D.game.JEWEL_WHITE6_HD);
		_standBy[JewelColorConstant.YELLOW] = context.createFrame(D.game.JEWEL_YELLOW7_HD);
	}
	
	/**
	 * Each colour gets a 4-frame sequence from the context's createFrameArray, sized by that
	 * colour's first frame.
	 */
	static void initSelected(GameContext context) {
		_selected = new FrameSequence[7];
		_selected[JewelColorConstant.BLUE] = new FrameSequence(context
				.createFrameArray(D.game.BLUE_TURN_1, 4), 0.7f);
		_selected[JewelColorConstant.BLUE].setSize(context
				.createFrame(D.game.BLUE_TURN_1).getWidth(), context
				.createFrame(D.game.BLUE_TURN_1).getHeight(), 0, 0);

		_selected[JewelColorConstant.GREEN] = new FrameSequence(context
				.createFrameArray(D.game.GREEN_TURN_1, 4), 0.7f);
		_selected[JewelColorConstant.GREEN].setSize(context
				.createFrame(D.game.GREEN_TURN_1).getWidth(), context
				.createFrame(D.game.GREEN_TURN_1).getHeight(), 0, 0);

		_selected[JewelColorConstant.ORANGE] = new FrameSequence(context
				.createFrameArray(D.game.ORANGE_TURN_1, 4), 0.7f);
		_selected[JewelColorConstant.ORANGE].setSize(context
				.createFrame(D.game.ORANGE_TURN_1).getWidth(), context
				.createFrame(D.game.ORANGE_TURN_1).getHeight(), 0, 0);

		_selected[JewelColorConstant.PURPLE] = new FrameSequence(context
				.createFrameArray(D.game.PURPLE_TURN_1, 4), 0.7f);
		_selected[JewelColorConstant.PURPLE].setSize(context
				.createFrame(D.game.PURPLE_TURN_1).getWidth(),
				context.createFrame(D.game.PURPLE_TURN_1)
						.getHeight(), 0, 0);

		_selected[JewelColorConstant.RED] = new FrameSequence(context
				.createFrameArray(D.game.RED_TURN_1, 4), 0.7f);
		_selected[JewelColorConstant.RED].setSize(context
				.createFrame(D.game.RED_TURN_1).getWidth(), context
				.createFrame(D.game.RED_TURN_1).getHeight(), 0, 0);

		_selected[JewelColorConstant.WHITE] = new FrameSequence(context
				.createFrameArray(D.game.WHITE_TURN_1, 4), 0.7f);
		_selected[JewelColorConstant.WHITE].setSize(context
				.createFrame(D.game.WHITE_TURN_1).getWidth(), context
				.createFrame(D.game.WHITE_TURN_1).getHeight(), 0, 0);

		_selected[JewelColorConstant.YELLOW] = new FrameSequence(context
				.createFrameArray(D.game.YELLOW_TURN_1, 4), 0.7f);
		_selected[JewelColorConstant.YELLOW].setSize(context
				.createFrame(D.game.YELLOW_TURN_1).getWidth(), context
				.createFrame(D.game.YELLOW_TURN_1).getHeight(), 0, 0);
	}
	
	/**
	 * Each colour gets a 6-frame sequence from the local createFrameArray: five textures, then a
	 * faded repeat of the fifth.
	 */
	static void initDisappear(GameContext context) {
		_disappear = new FrameSequence[7];

		_disappear[JewelColorConstant.BLUE] = new FrameSequence(createFrameArray(
				D.game.BLUE_1, 6), 2f);
		_disappear[JewelColorConstant.BLUE].setSize(context
				.createFrame(D.game.BLUE_1).getWidth(),
				context.createFrame(D.game.BLUE_1)
						.getHeight(), 0, 0);

		_disappear[JewelColorConstant.GREEN] = new FrameSequence(createFrameArray(
				D.game.GREEN_1, 6), 2f);
		_disappear[JewelColorConstant.GREEN].setSize(context
				.createFrame(D.game.GREEN_1).getWidth(),
				context.createFrame(D.game.GREEN_1)
						.getHeight(), 0, 0);

		_disappear[JewelColorConstant.ORANGE] = new FrameSequence(createFrameArray(
				D.game.ORANGE_1, 6), 2f);
		_disappear[JewelColorConstant.ORANGE].setSize(context
				.createFrame(D.game.ORANGE_1).getWidth(),
				context.createFrame(D.game.ORANGE_1)
						.getHeight(), 0, 0);

		_disappear[JewelColorConstant.PURPLE] = new FrameSequence(createFrameArray(
				D.game.PURPLE_1, 6), 2f);
		_disappear[JewelColorConstant.PURPLE].setSize(context
				.createFrame(D.game.PURPLE_1).getWidth(),
				context.createFrame(D.game.PURPLE_1)
						.getHeight(), 0, 0);

		_disappear[JewelColorConstant.RED] = new FrameSequence(createFrameArray(
				D.game.RED_1, 6), 2f);
		_disappear[JewelColorConstant.RED].setSize(context
				.createFrame(D.game.RED_1).getWidth(),
				context.createFrame(D.game.RED_1)
						.getHeight(), 0, 0);

		_disappear[JewelColorConstant.WHITE] = new FrameSequence(createFrameArray(
				D.game.WHITE_1, 6), 2f);
		_disappear[JewelColorConstant.WHITE].setSize(context
				.createFrame(D.game.WHITE_1).getWidth(),
				context.createFrame(D.game.WHITE_1)
						.getHeight(), 0, 0);

		_disappear[JewelColorConstant.YELLOW] = new FrameSequence(createFrameArray(
				D.game.YELLOW_1, 6), 2f);
		_disappear[JewelColorConstant.YELLOW].setSize(context
				.createFrame(D.game.YELLOW_1).getWidth(),
				context.createFrame(D.game.YELLOW_1)
						.getHeight(), 0, 0);
	}
	
	static void initBigExplosion(GameContext context) {
		_bigExplosion = new FrameSequence(createBigExplosionArray(), 2f);
		_bigExplosion.setSize(context.createFrame(D.game.BIGEXPLOSION_1).getWidth(), context.createFrame(D.game.BIGEXPLOSION_1).getHeight(), 0, 0);
	}
	
	static void initExplosion(GameContext context) {
		_Explosion = new FrameSequence(
				createFrameArray(D.game.EXPLOSION_1, 6), 2f);
		_Explosion.setSize(context.createFrame(
				D.game.EXPLOSION_1).getWidth(),
				context.createFrame(D.game.EXPLOSION_1).getHeight(), 0, 0);
	}
	
	
	/**
	 * The scales differ per set. With _scaleX = 1.5, standby frames get 0.75, selected, disappear
	 * and fireball 1.5, the big explosion about 0.667 and the explosion 2.0.
	 */
	public static void setScale() {
		for (int j = 0; j < 7; j++) {

			_standBy[j].setScale(MainActivity._scaleX / 2);
			_selected[j].setScale(MainActivity._scaleX);
			_disappear[j].setScale(MainActivity._scaleX);
		}

		_bigExplosion.setScale(MainActivity._scaleX / 2.25f);
		_Explosion.setScale(MainActivity._scaleX * 4 / 3 );

		_fireball.setScale(MainActivity._scaleX );

	}
	
	/**
	 * Builds seven separate Frame objects from five textures, so the alpha set on the last two
	 * entries does not affect the earlier entries that share their textures.
	 */
	static Frame[] createBigExplosionArray() {
		// BIGEXPLOSION_2 and BIGEXPLOSION_5 repeat so those frames hold longer; the last two fade
		// to 0.8 and 0.3.
		Frame[] fs = new Frame[] {
				new Frame(MainActivity._compMgr
						.getGLTexture(D.game.BIGEXPLOSION_1)),
				new Frame(MainActivity._compMgr
						.getGLTexture(D.game.BIGEXPLOSION_2)),
				new Frame(MainActivity._compMgr
						.getGLTexture(D.game.BIGEXPLOSION_2)),
				new Frame(MainActivity._compMgr
						.getGLTexture(D.game.BIGEXPLOSION_3)),
				new Frame(MainActivity._compMgr
						.getGLTexture(D.game.BIGEXPLOSION_4)),
				new Frame(MainActivity._compMgr
						.getGLTexture(D.game.BIGEXPLOSION_5)),
				new Frame(MainActivity._compMgr
						.getGLTexture(D.game.BIGEXPLOSION_5)) };

		fs[fs.length - 1]._alpha = 0.3f;
		fs[fs.length - 2]._alpha = 0.8f;

		return fs;
	}
	
	/**
	 * Requires length of at least 2, because indexes length-1 and length-2 are written. Loads
	 * length-1 consecutive textures. Example: base EXPLOSION_1 with length 6 loads EXPLOSION_1 to
	 * EXPLOSION_5, then repeats EXPLOSION_5 at 0.3 alpha, with frame 4 at 0.8.
	 */
	static Frame[] createFrameArray(int texture, int length) {
		Frame[] fs = new Frame[length];

		// Depends on the resource ids of a sequence being consecutive integers.
		for (int i = 0; i < length - 1; i++) {
			fs[i] = new Frame(MainActivity._compMgr
					.getGLTexture(texture + i));
		}

		// the last frame repeats the previous texture, faded out
		fs[length - 1] = new Frame(MainActivity._compMgr
				.getGLTexture(texture + length - 2));
		fs[length - 1]._alpha = 0.3f;
		// With length 2, index length-2 is 0, so the only loaded frame is set to 0.8 as well.
		fs[length - 2]._alpha = 0.8f;
		return fs;

	}
}
