package com.melverio.game.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melverio.game.jewel.FiveInOneBomb;
import com.melverio.game.jewel.Jewel;
import com.melverio.game.jewel.JewelFactory;
import com.melverio.game.jewel.status.Invisible;
import com.melverio.game.model.GameContext;
import com.melverio.game.panel.Hint;
import com.melverio.game.panel.JewelExplosion;
import com.melverio.game.panel.Jewels;
import com.melverio.game.scene.Game;
import com.melverio.jewels.Driver;
import com.melverio.jewels.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Random;

/** The match rules of MatchCalc on the board of the running game (Jewels._jewels). */
@RunWith(RobolectricTestRunner.class)
public class MatchCalcTest {
	private Game game;
	private Jewel[][] b;

	@Before
	public void setUp() {
		GameContext.debug = true;
		GameContext.step = Driver.FRAME_MS;
		Jewels._r = new Random(7);
		new Driver(); // the running activity: its board, pools, explosions and sounds
		game = (Game) MainActivity._context.getScene(2);
		pattern();
		Game._scoreNum = 0;
		// 30 is the per-jewel score of the first cascade; the tests count up from it.
		Jewels._score = 30;
		// These flags start false so each test can tell whether the matching code set them.
		Jewels._isExplosion = Jewels._isDisappearReset = Game._isUpdateJewels = Jewels._playJewelDownSound = false;
		JewelExplosion._isBigExplosion = false;
	}

	/** Fills the board with colour (r + 2c) % 7: no line and no move. */
	private void pattern() {
		b = Jewels._jewels;
		for (int r = 0; r < 8; r++) {
			for (int c = 0; c < 8; c++) {
				b[r][c] = JewelFactory.createJewel(MainActivity._context, r, c, (r + 2 * c) % 7);
			}
		}
	}

	private void set(int r, int c, Jewel j) {
		b[r][c] = j;
		// Every placed cell goes through resetJewel, as a real swap does.
		MatchCalc.resetJewel(b, r, c);
	}

	private void color(int color, int... cells) {
		// The cells come as row, column pairs; an odd count throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < cells.length; i += 2) {
			b[cells[i]][cells[i + 1]].setColor(color);
		}
	}

	/** Swaps two cells as Jewels.exchangeTwoJewels does; returns the jewel moved into the second cell. */
	private Jewel swap(int r1, int c1, int r2, int c2) {
		Jewel one = b[r1][c1], two = b[r2][c2];
		set(r1, c1, two);
		set(r2, c2, one);
		return one;
	}

	private boolean judge(Jewel moved) {
		// The game's own jewel pools are passed, so bombs come from the caches the game uses.
		Object jewels = Driver.field(game, "_jewels");
		return MatchCalc.JudgeAndSetAllJewels(Driver.field(jewels, "_jewelCache"),
				Driver.field(jewels, "_fourInOneBombCache"), Driver.field(jewels, "_fiveInOneBombCache"), b, moved);
	}

	private boolean cleared(int r, int c) {
		return b[r][c].getCurrentStatus() instanceof Invisible;
	}

	private int clearedCount() {
		int n = 0;
		for (int r = 0; r < 8; r++) {
			for (int c = 0; c < 8; c++) {
				n += cleared(r, c) ? 1 : 0;
			}
		}
		return n;
	}

	/** Hides every unit of that list, as if none had run before. */
	private static void hide(String list) throws Exception {
		// The explosion lists are static and shared by every test, so _isShow is cleared first.
		// Then only this test's explosion can show.
		for (int i = 0; i < 64; i++) {
			Object u = unit(list, i / 8, i % 8);
			Field show = u.getClass().getDeclaredField("_isShow");
			show.setAccessible(true);
			show.set(u, false);
		}
	}

	/** An explosion unit of JewelExplosion's static lists (list "_jewelExplosion" or "_jewelBigExplosion"). */
	private static Object unit(String list, int r, int c) throws Exception {
		Field f = JewelExplosion.class.getDeclaredField(list);
		f.setAccessible(true);
		// Each list holds 64 units in row-major order, at index r * 8 + c.
		return ((List<?>) f.get(null)).get(r * 8 + c);
	}

	@Test
	public void noLineNoClear() {
		assertFalse(MatchCalc.hasMatch(b));
		Jewel moved = swap(4, 4, 4, 5);
		assertFalse(MatchCalc.JudgeMovePair(b, moved, b[4][4]));
		assertFalse(judge(moved));
		assertEquals(0, clearedCount());
		assertEquals(0, Game._scoreNum);
		// Without a line, the per-jewel score keeps its 30.
		assertEquals(30, Jewels._score);
		assertFalse(Game._isUpdateJewels);
	}

	@Test
	public void eachCascadeScoresTenMoreAJewel() {
		// lines found after a fall (no moved jewel): 30 a jewel, then 40, then 50
		for (int pass = 0; pass < 3; pass++) {
			pattern();
			// Cells (5,0), (6,0) and (7,0) in colour 3 make a vertical three. The passes score 3 ×
			// 30, 3 × 40 and 3 × 50, and the per-jewel score ends at 60.
			color(3, 5, 0, 6, 0, 7, 0);
			assertTrue(judge(null));
		}
		assertEquals(90 + 120 + 150, Game._scoreNum);
		assertEquals(60, Jewels._score);
	}

	@Test
	public void fiveWithoutMovedJewelLeavesFiveInOneOnTheFirstCell() {
		// Five of colour 4 run down column 0 from row 0.
		color(4, 0, 0, 1, 0, 2, 0, 3, 0, 4, 0);
		assertTrue(judge(null));
		assertTrue(b[0][0] instanceof FiveInOneBomb);
		assertFalse(cleared(0, 0));
		assertEquals(4, clearedCount());
		// All five count, 5 × 30 = 150, even though the first one stays as the bomb.
		assertEquals(150, Game._scoreNum);
	}

	@Test
	public void fourInOneInALineBlastsItsNeighboursAndSetsOffOthers() throws Exception {
		hide("_jewelExplosion");
		set(1, 2, JewelFactory.createFourInOneBomb(MainActivity._context, 1, 2, 5));
		// (1,2), (2,2) and (3,2) in colour 5 make the line through the bomb.
		color(5, 2, 2, 3, 2);
		// a second bomb inside the first one's 3x3 goes off too
		set(0, 3, JewelFactory.createFourInOneBomb(MainActivity._context, 0, 3, 6));
		assertTrue(judge(null));
		for (int r = 0; r < 8; r++) {
			for (int c = 0; c < 8; c++) {
				// The first bomb's 3×3 covers rows 0–2 and columns 1–3, 9 cells. The second bomb's
				// area is clipped at row 0 and adds (0,4) and (1,4). With (3,2) from the line,
				// that makes 12 cells.
				boolean blast = r <= 2 && c >= 1 && c <= 3 || r <= 1 && c >= 2 && c <= 4 || r == 3 && c == 2;
				assertEquals(r + "," + c, blast, cleared(r, c));
			}
		}
		assertEquals(12 * 30, Game._scoreNum);
		assertTrue((Boolean) Driver.field(unit("_jewelExplosion", 1, 2), "_isShow"));
		assertTrue((Boolean) Driver.field(unit("_jewelExplosion", 0, 3), "_isShow"));
		// Explosion units show only at bomb cells, not at the plain jewels of the line.
		assertFalse((Boolean) Driver.field(unit("_jewelExplosion", 2, 2), "_isShow"));
	}

	@Test
	public void fiveInOneSwappedClearsTheOtherJewelsColour() throws Exception {
		hide("_jewelBigExplosion");
		set(0, 0, JewelFactory.createFiveInOneBomb(MainActivity._context, 0, 0));
		// Cell (0,1) gets colour 1; the swap then moves it to (0,0) and moves the bomb to (0,1).
		color(1, 0, 1);
		Jewel bomb = b[0][0];
		Jewel other = swap(0, 1, 0, 0);
		MatchCalc.setJewelsBigExplosion(b, bomb, other);
		assertTrue(JewelExplosion._isBigExplosion);
		int n = 0;
		for (int r = 0; r < 8; r++) {
			for (int c = 0; c < 8; c++) {
				Object u = unit("_jewelBigExplosion", r, c);
				boolean hit = b[r][c] == bomb || b[r][c].getColor() == 1;
				assertEquals(r + "," + c, hit, (Boolean) Driver.field(u, "_isShow"));
				if (hit) {
					n++;
					// starts later the farther it is from the bomb, now at (0,1)
					assertEquals(-2f * (r + Math.abs(c - 1)), (Float) Driver.field(u, "_count"), 0);
				}
			}
		}
		// 9 colour-1 cells from the pattern, plus (0,0), plus the bomb itself.
		assertEquals(11, n);
		// the explosion's run hides each of them and scores 20 apiece
		Game._frameRatio = 1;
		JewelExplosion e = Driver.field(game, "_jewelExplosion");
		for (int i = 0; i < 100 && JewelExplosion._isBigExplosion; i++) {
			e.update(MainActivity._context);
		}
		assertFalse(JewelExplosion._isBigExplosion);
		assertEquals(n, clearedCount());
		assertEquals(20 * n, Game._scoreNum);
		assertTrue(Game._isUpdateJewels && Jewels._isDisappearReset);
	}

	@Test
	public void noMoveAndTheHint() throws Exception {
		assertTrue(MatchCalc.isNoMove(b));
		color(6, 7, 0, 7, 1, 6, 2);
		String before = Driver.board();
		// The hint is cleared first, so the values read afterwards must have been written by
		// isNoMove.
		Hint.set_hintJewel(0, 0, 0, 0);
		assertFalse(MatchCalc.isNoMove(b));
		// two moves now: (6,1)-(7,1) makes row 6 of 6s, (6,2)-(7,2) row 7; the scan finds the first
		assertEquals("6.0,1.0,7.0,1.0", hint());
		assertEquals(before, Driver.board()); // each tried swap is undone
		// a five-in-one makes a move with any neighbour: the first found is the one above it
		set(3, 3, JewelFactory.createFiveInOneBomb(MainActivity._context, 3, 3));
		assertFalse(MatchCalc.isNoMove(b));
		assertEquals("2.0,3.0,3.0,3.0", hint());
	}

	private String hint() {
		Object h = Driver.field(game, "_hint");
		return Driver.field(h, "_hint1Row") + "," + Driver.field(h, "_hint1Column") + ","
				+ Driver.field(h, "_hint2Row") + "," + Driver.field(h, "_hint2Column");
	}
}
