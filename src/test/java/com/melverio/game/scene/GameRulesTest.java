package com.melverio.game.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.melverio.game.jewel.FiveInOneBomb;
import com.melverio.game.jewel.Jewel;
import com.melverio.game.jewel.JewelFactory;
import com.melverio.game.model.GameContext;
import com.melverio.game.panel.JewelExplosion;
import com.melverio.game.panel.Jewels;
import com.melverio.game.panel.Progressbar;
import com.melverio.jewels.Driver;
import com.melverio.jewels.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Random;

/** Game's level, bar, hint, no-move and save rules, played through MainActivity's scenes. */
@RunWith(RobolectricTestRunner.class)
public class GameRulesTest {
	private Driver d;
	private Game game;

	@Before
	public void setUp() {
		// Game, Jewels and JewelExplosion keep their state in static fields that outlive a test,
		// so each one this suite relies on is set again before the activity is built.
		GameContext.debug = true;
		// The game advances by the same 34 ms that each Driver frame moves the main looper's
		// clock.
		GameContext.step = Driver.FRAME_MS;
		// A fixed seed makes every new board, and so every assertion on it, the same on each run.
		Jewels._r = new Random(3);
		JewelExplosion._isBigExplosion = false;
		d = new Driver();
		game = (Game) MainActivity._context.getScene(2);
	}

	/** Starts a game in the mode and plays until the level-begin banner is gone. */
	private void start(int mode) {
		Game._gameModel = mode;
		game.init();
		MainActivity._context.showScene(2);
		// This waits at most 200 frames; if scene 2 or the banner's end never comes, the
		// assertFalse below fails instead of the test hanging.
		for (int i = 0; i < 200 && (Game._isLevelBegin || scene() != 2); i++) {
			d.frames(1);
		}
		assertFalse(Game._isLevelBegin);
	}

	private static int scene() {
		return MainActivity._context.currentScene()._id;
	}

	/** Colour (r + 2c) % 7 on every cell: no line and no move. */
	private static void pattern() {
		for (int r = 0; r < 8; r++) {
			for (int c = 0; c < 8; c++) {
				Jewels._jewels[r][c] = JewelFactory.createJewel(MainActivity._context, r, c, (r + 2 * c) % 7);
			}
		}
	}

	/** Plays frames until the condition holds, at most n; returns whether it does. */
	private boolean until(int n, java.util.function.BooleanSupplier done) {
		for (int i = 0; i < n && !done.getAsBoolean(); i++) {
			d.frames(1);
		}
		return done.getAsBoolean();
	}

	@Test
	public void levelScoreSums() {
		assertEquals(0, Game.getLevelScoreSum(0));
		// Level 1 always spans 500 points in both modes; the two modes part from level 2 on.
		assertEquals(500, Game.getLevelScoreSum(1));
		assertEquals(1980, Game.getLevelScoreSum(3));
		assertEquals(0, Game.getActionLevelScoreSum(0));
		assertEquals(500, Game.getActionLevelScoreSum(1));
		assertEquals(1620, Game.getActionLevelScoreSum(3));
	}

	private void score(int score) {
		Game._scoreNum = Game._scoreForDisplay = score;
	}

	private void tapHint() {
		d.tapField(Driver.field(game, "_buttons"), "_hint");
	}

	@Test
	public void hintCostsATenthOfTheLevelsScore() {
		start(1);
		// Classic level 2: a tenth of 1160 - 500, paid from this level's gains only
		Game._levelNum = 2;
		Game._lastLevelScore = 500;
		score(600);
		tapHint();
		assertTrue(Game._isHint);
		// 66 = (1160 - 500) / 10, where 1160 is the score sum at the end of classic level 2.
		assertEquals(600 - 66, Game._scoreNum);
		tapHint(); // a hint already shown is not charged again
		assertEquals(600 - 66, Game._scoreNum);
		Game._isHint = false;
		// Only 65 has been gained since _lastLevelScore, which is less than the 66 price.
		score(565); // 65 gained: too little, the hint is free
		tapHint();
		assertTrue(Game._isHint);
		assertEquals(565, Game._scoreNum);

		// Action level 2: a tenth of 1040 - 500 from the whole score, once the bar is above 0.1
		start(0);
		Game._levelNum = 2;
		score(100);
		Progressbar.progress = 0.5f;
		tapHint();
		assertTrue(Game._isHint);
		// 54 = (1040 - 500) / 10, taken from the whole score rather than the level's gains.
		assertEquals(100 - 54, Game._scoreNum);
		Game._isHint = false;
		score(100);
		// The bar is below 0.1, so the hint is shown without a charge.
		Progressbar.progress = 0.05f;
		tapHint();
		assertTrue(Game._isHint);
		assertEquals(100, Game._scoreNum);
	}

	@Test
	public void fullBarInClassicCompletesTheLevel() {
		start(1);
		// 500 equals getLevelScoreSum(1), the end of level 1.
		score(500); // level 1 spans 500 points: the bar is full
		d.frames(1);
		assertTrue(Game._isLevelComplete);
		// While the level completes, buttons ignore touches.
		assertFalse(Game.isButtonsResponseTouch());
		assertTrue(until(100, () -> Game._levelNum == 2));
		assertEquals(500, Game._scoreNum); // no bonus outside Action
		assertTrue(Game._isLevelBegin);
		assertFalse(Game._isLevelComplete);
		d.frames(2);
		// the next level starts with an empty bar from here, on another background
		assertEquals(500, Game._lastLevelScore);
		assertEquals(0, Progressbar.progress, 0);
		// The background index follows the level number; the save test sees 3 at level 3.
		assertEquals(2, (int) Driver.field(Driver.field(game, "_background"), "_index"));
		assertTrue(until(100, () -> !Game._isLevelBegin));
	}

	@Test
	public void actionBarDrainsWithTimeToTimeUp() {
		start(0);
		Progressbar.progress = 0.5f;
		d.frames(5);
		assertTrue(Progressbar.progress < 0.5f);
		// 0.005 drains in 270 ms at level 1 (half a bar in 27 s)
		Progressbar.progress = 0.005f;
		// 100 frames of 34 ms give 3.4 s, far more than the 270 ms needed.
		for (int i = 0; i < 100 && !Game._isTimeUp; i++) {
			d.frames(1);
		}
		assertTrue(Game._isTimeUp);
		// The bar stops at 0 and does not go negative.
		assertEquals(0, Progressbar.progress, 0);
		assertFalse(Game.isJewelsResponseTouch());
		assertTrue(until(100, () -> scene() == 3));
	}

	/** Leaves the board with no move and lets it settle, which runs the no-move check. */
	private void noMove() {
		pattern();
		// This flag makes the next frame settle the board, and the no-move check runs during that
		// settling.
		Game._isUpdateJewels = true;
		d.frames(1);
		assertTrue(Game._isNoMove);
	}

	@Test
	public void classicNoMoveIsGameOver() {
		start(1);
		noMove();
		assertTrue(until(100, () -> scene() == 3));
		// Going to scene 3 clears the no-move flag.
		assertFalse(Game._isNoMove);
	}

	@Test
	public void endlessNoMoveReshufflesTheBoard() {
		start(2);
		noMove();
		String stuck = Driver.board();
		assertTrue(until(100, () -> Game._endlessReset));
		assertNotEquals(stuck, Driver.board());
		assertTrue(until(200, () -> !Game._endlessReset));
		assertEquals(2, scene());
		for (Jewel[] row : Jewels._jewels) {
			for (Jewel j : row) {
				assertFalse(j.isLock());
				// Every jewel has to be unlocked and landed before the board is playable again.
				assertEquals(0, j.getOffsety(), 0.01);
			}
		}
	}

	@Test
	public void savedGameRestoresBoardLevelScoreAndBar() {
		start(0);
		pattern();
		// The bombs check that jewel types survive a save and restore, not only colours.
		Jewels._jewels[2][3] = JewelFactory.createFourInOneBomb(MainActivity._context, 2, 3, 5);
		Jewels._jewels[4][4] = JewelFactory.createFiveInOneBomb(MainActivity._context, 4, 4);
		Game._levelNum = 3;
		score(1234);
		Game._lastLevelScore = 1000;
		Progressbar.progress = 0.4f;
		String board = Driver.board();
		game.saveGame();

		// This start overwrites the mode, board and score, but the prefs still hold what saveGame
		// wrote.
		start(1); // another game in between
		assertNotEquals(board, Driver.board());
		assertEquals(0, MainActivity._prefs.getInt("GameModel", -1));
		game.restoreSavedGame(MainActivity._prefs);
		assertEquals(board, Driver.board());
		assertTrue(Jewels._jewels[4][4] instanceof FiveInOneBomb);
		for (int r = 0; r < 8; r++) {
			for (int c = 0; c < 8; c++) {
				// Each restored jewel's own row and column must match the cell that holds it.
				assertEquals(r, Jewels._jewels[r][c].getRow());
				assertEquals(c, Jewels._jewels[r][c].getColumn());
			}
		}
		assertEquals(3, Game._levelNum);
		assertEquals(1234, Game._scoreNum);
		assertEquals(1234, Game._scoreForDisplay);
		assertEquals(1000, Game._lastLevelScore);
		assertEquals(0.4f, Progressbar.progress, 0);
		assertFalse(Game._isLevelBegin);
		assertEquals(3, (int) Driver.field(Driver.field(game, "_background"), "_index"));
	}
}
