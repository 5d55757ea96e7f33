/*
 * Plays the game end to end under Robolectric: a Driver made fresh before each test taps buttons
 * found by field name, drags between board cells and steps frames, and the tests then read static
 * state on MainActivity, Game, Jewels and the scenes. Scenes are addressed by id, and the
 * assertions fix the order: 0 the cover, 1 the mode choice, 2 the game, 3 game over. The setup
 * fixes the frame step and seeds the jewel Random, and board() overwrites every colour afterwards,
 * so each board is repeatable. Within a test, play() must come first: board() only recolours the
 * board that play() reached.
 */
package com.melverio.jewels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.SoundPool;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.ads.AdView;
import com.melverio.api.scoreclient.ui.HighScoresHelper;
import com.melverio.api.scoreclient.ui.ScoreClientManagerSingleton;
import com.melverio.game.LayoutFactory;
import com.melverio.game.jewel.FourInOneBomb;
import com.melverio.game.jewel.Jewel;
import com.melverio.game.model.GameContext;
import com.melverio.game.panel.Combo;
import com.melverio.game.panel.Jewels;
import com.melverio.game.panel.Progressbar;
import com.melverio.game.scene.AbstractScene;
import com.melverio.game.scene.Game;
import com.melverio.game.scene.GameOver;
import com.melverio.game.ui.Button;
import com.melverio.game.drawable.LayoutSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Random;

/**
 * One test for each thing a player can do, played through MainActivity as Android joins it.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private Driver _d;

	@Before
	public void start() {
		GameContext.debug = true;
		GameContext.step = Driver.FRAME_MS;
		// A fixed seed makes the boards dealt at the start of a game the same on every run.
		Jewels._r = new Random(7);
		_d = new Driver();
	}

	private AbstractScene scene(int id) {
		return MainActivity._context.getScene(id);
	}

	private int current() {
		return MainActivity._context.currentScene()._id;
	}

	/**
	 * The in-game scene's button holder, read by reflection, holds the pause, resume, exit and
	 * hint buttons that tapField looks up by name.
	 */
	private Object buttons() {
		return Driver.field(scene(2), "_buttons");
	}

	/** From the cover: Start, then the mode's button, then frames until the board takes touches. */
	private void play(String mode) {
		_d.tapField(scene(0), "_start");
		_d.tapField(scene(1), mode);
		for (int i = 0; i < 200 && !Game.isJewelsResponseTouch(); i++) {
			_d.frames(1);
		}
		// Checked again after the loop, so a board that never takes touches within 200 frames
		// fails here rather than in a later step.
		assertTrue(Game.isJewelsResponseTouch());
	}

	/**
	 * A board with no line and one move in the bottom left corner, which keeps a Classic game
	 * going: colour (row + 2 column) % 7, then the given cells.
	 */
	private static void board(int... cells) {
		// The base colour (r + 2c) % 7 changes by 2 along a row and by 1 down a column, so no
		// three neighbours in a line match; for example, row 0 reads 0 2 4 6 1 3 5 0.
		for (int r = 0; r < 8; r++) {
			for (int c = 0; c < 8; c++) {
				Jewels._jewels[r][c].setColor((r + 2 * c) % 7);
			}
		}
		// Row 7 starts 6 6, and (6,2) holds 6, so moving (6,2) down to (7,2) completes a line;
		// (6,0) is also 6, but column 0 reads 5 6 6 and stays short.
		Jewels._jewels[7][0].setColor(6);
		Jewels._jewels[7][1].setColor(6);
		Jewels._jewels[6][2].setColor(6);
		// Cells come as triples of row, column and colour, applied after the base so they override
		// it.
		for (int i = 0; i < cells.length; i += 3) {
			Jewels._jewels[cells[i]][cells[i + 1]].setColor(cells[i + 2]);
		}
	}

	/**
	 * Sixty frames is the wait used after each move, before anything is checked, for swaps,
	 * clears, falls and refills.
	 */
	private void settle() {
		_d.frames(60);
	}

	private void gameOver() {
		play("_classic");
		// The score is set directly before jumping to game over, so the tables, share text and
		// digit list that follow all show 1234.
		Game._scoreNum = 1234;
		MainActivity._context.showScene(3);
		_d.frames(3);
	}

	private SoundPool soundPool() {
		// Reaches by reflection through the sound manager to the SoundPool held in _pool, as in
		// ComposedSoundPool, so Robolectric's shadow can say which resources were played.
		Object manager = Driver.field(Driver.field(MainActivity._soundManager, "_manager"), "soundPool");
		return Driver.field(manager, "_pool");
	}

	private boolean played(int resId) throws InterruptedException {
		// Polls up to 50 times, 10 ms apart, so a sound that starts a little after the tap still
		// counts; a sound that never plays costs that whole wait before false.
		for (int i = 0; i < 50 && !shadowOf(soundPool()).wasResourcePlayed(resId); i++) {
			Thread.sleep(10);
		}
		return shadowOf(soundPool()).wasResourcePlayed(resId);
	}

	@Test
	public void startShowsCoverWithBannerUnderTheGlView() {
		assertNotNull(ScoreClientManagerSingleton.get());
		// Each scene's own id matches the id it is looked up by.
		for (int id = 0; id < 4; id++) {
			assertEquals(id, scene(id)._id);
		}
		assertEquals(0, current());
		AdView ad = (AdView) _d.activity.findViewById(R.id.ad_area);
		int[] rules = ((RelativeLayout.LayoutParams) ad.getLayoutParams()).getRules();
		assertEquals(R.id.ad_area, rules[RelativeLayout.ALIGN_PARENT_BOTTOM]);
		assertNotNull(MainActivity._soundManager);
		// a view placed by an anchor's id keeps its own id
		View below = new View(_d.activity);
		below.setId(R.id.ad_area);
		LayoutFactory.gen(_d.activity).addFullScreenView(new View(_d.activity), R.id.gl_view)
				.addView(below, RelativeLayout.BELOW, RelativeLayout.ALIGN_LEFT, R.id.gl_view);
		assertEquals(R.id.ad_area, below.getId());
	}

	@Test
	public void musicButtonSwitchesEffectsAndIsSaved() throws InterruptedException {
		// Clears the record so that only sounds played in this test are seen.
		shadowOf(soundPool()).clearPlayed();
		_d.tapField(scene(0), "_music");
		assertFalse(MainActivity._isMusicOn);
		assertFalse(MainActivity._prefs.getBoolean("Music", true));
		_d.tapField(scene(0), "_start");
		assertFalse(played(R.raw.button));
		// Back returns to the cover, where the music button lives, so the second tap can switch
		// music on again.
		_d.back();
		_d.tapField(scene(0), "_music");
		assertTrue(MainActivity._prefs.getBoolean("Music", false));
		_d.tapField(scene(0), "_start");
		assertTrue(played(R.raw.button));
	}

	@Test
	public void chooseModeStartsEachModeAndBackReturnsToCover() {
		String[] modes = { "_action", "_classic", "_endless" };
		for (int m = 0; m < 3; m++) {
			_d.tapField(scene(0), "_start");
			assertEquals(1, current());
			_d.tapField(scene(1), modes[m]);
			assertEquals(2, current());
			// The mode buttons map to Game._gameModel in this order: action 0, classic 1, endless
			// 2.
			assertEquals(m, Game._gameModel);
			MainActivity._context.showScene(0);
			// One frame lets the switch to the cover take effect before Start is tapped again.
			_d.frames(1);
		}
		_d.tapField(scene(0), "_start");
		_d.back();
		assertEquals(0, current());
	}

	@Test
	public void swapsClearScoreRefillAndCascade() {
		play("_classic");
		// Row 0 becomes 5 5 4, and (1,2) holds (1 + 4) % 7 = 5, so dragging (1,2) up makes three
		// 5s.
		board(0, 0, 5, 0, 1, 5);
		// No match: the pair swaps back.
		_d.tapCell(5, 5);
		_d.tapCell(5, 6);
		settle();
		assertEquals(0, Game._scoreNum);
		// (5,5) still has its base colour (5 + 10) % 7 = 1, so the swap was undone.
		assertEquals((5 + 10) % 7, Jewels._jewels[5][5].getColor());
		// (1,2) holds 5 and is dragged up to (0,2): three of 5 in the top row clear for 3 x 30.
		_d.drag(_d.cell(1, 2)[0], _d.cell(1, 2)[1], _d.cell(0, 2)[0], _d.cell(0, 2)[1]);
		settle();
		assertTrue(Game._scoreNum >= 90);
		assertFalse(Driver.board().contains("."));
		// Column 2 clears three of 3, then (0,2) falls onto row 3 beside two 0s: a cascade.
		board(2, 2, 3, 3, 2, 3, 1, 3, 3, 0, 2, 0, 3, 0, 0, 3, 1, 0);
		int score = Game._scoreNum, combo = 0;
		_d.tapCell(1, 3);
		_d.tapCell(1, 2);
		// The combo count is sampled every frame and the peak is kept, because it is read while
		// the cascade runs rather than after it.
		for (int i = 0; i < 60; i++) {
			_d.frames(1);
			combo = Math.max(combo, Combo.get_comboCount());
		}
		// The bound allows 30 a jewel for the swap's own line and 40 a jewel for the cascade's
		// line.
		assertTrue(Game._scoreNum - score >= 3 * 30 + 3 * 40);
		// The line that the fall makes counts as a combo; the swap's own line does not.
		assertTrue(combo >= 1);
	}

	@Test
	public void lineOfFourLeavesABombThatExplodes() {
		play("_classic");
		// Row 0 reads 5 5 4 5, and (1,2) holds 5; swapping it up makes four 5s, and the bomb is
		// left at (0,2).
		board(0, 0, 5, 0, 1, 5, 0, 3, 5);
		_d.tapCell(1, 2);
		_d.tapCell(0, 2);
		settle();
		Jewel bomb = Jewels._jewels[0][2];
		assertTrue(bomb instanceof FourInOneBomb);
		assertEquals(5, bomb.getColor());
		// Two of 5 under the bomb: the column clears and the bomb takes its 3x3 (6 cells in the
		// top row) with it, 7 jewels in all.
		int score = Game._scoreNum;
		// The colours are set directly with no swap; the frames that follow find the column of
		// three 5s on their own.
		Jewels._jewels[1][2].setColor(5);
		Jewels._jewels[2][2].setColor(5);
		settle();
		assertTrue(Game._scoreNum - score >= 7 * 30);
		assertFalse(Jewels._jewels[0][2] instanceof FourInOneBomb);
	}

	@Test
	public void aFullBarCompletesTheLevel() {
		play("_action");
		// The current background index is kept so it can be compared with the index once level 2
		// has begun.
		int background = (Integer) Driver.field(Driver.field(scene(2), "_background"), "_index");
		// A score equal to level 1's total fills the bar.
		Game._scoreNum = Game.getActionLevelScoreSum(1);
		for (int i = 0; i < 400 && Game._levelNum == 1; i++) {
			_d.frames(1);
		}
		assertEquals(2, Game._levelNum);
		// Completing the level adds exactly 2000 on top of the score that filled the bar.
		assertEquals(Game.getActionLevelScoreSum(1) + 2000, Game._scoreNum);
		for (int i = 0; i < 200 && Game._isLevelBegin; i++) {
			_d.frames(1);
		}
		assertTrue(background != (Integer) Driver.field(Driver.field(scene(2), "_background"), "_index"));
	}

	@Test
	public void hintMarksASwapAndCostsPoints() {
		play("_classic");
		// Two moves: (6,2) down makes four 6s in the bottom row, (4,7) up three 0s in row 3.
		board(3, 5, 0, 3, 6, 0, 4, 7, 0);
		// Once the board settles after the first, the game looks for a move, which the hint marks.
		_d.drag(_d.cell(6, 2)[0], _d.cell(6, 2)[1], _d.cell(7, 2)[0], _d.cell(7, 2)[1]);
		settle();
		Game._scoreNum = 100;
		// Known values make the hint's cost exact: with the last level score at 0, the cost is
		// level 1's total divided by ten in integer arithmetic, taken from 100.
		Game._lastLevelScore = 0;
		_d.tapField(buttons(), "_hint");
		assertTrue(Game._isHint);
		assertEquals(100 - (Game.getLevelScoreSum(1) / 10), Game._scoreNum);
		// The hint gives the from cell and the to cell as row, column, row, column, which the drag
		// below replays.
		int[] h = Driver.hint();
		int score = Game._scoreNum;
		_d.drag(_d.cell(h[0], h[1])[0], _d.cell(h[0], h[1])[1], _d.cell(h[2], h[3])[0], _d.cell(h[2], h[3])[1]);
		settle();
		assertTrue(Game._scoreNum > score);
	}

	@Test
	public void pauseResumeExitAndBack() {
		play("_classic");
		_d.tapField(buttons(), "_pause");
		assertTrue(Game._isPause);
		_d.tapField(buttons(), "_resume");
		assertFalse(Game._isPause);
		// Back during play pauses the game instead of leaving the scene.
		_d.back();
		assertTrue(Game._isPause);
		// Exit from the pause menu goes to the cover and records a saved game, both in prefs and
		// in the flag.
		_d.tapField(buttons(), "_exit");
		assertEquals(0, current());
		assertTrue(MainActivity._prefs.getBoolean("SavedGame", false));
		assertTrue(MainActivity._hasSavedGame);
	}

	@Test
	public void resumeRestoresTheSavedGame() {
		play("_endless");
		Game._levelNum = 3;
		Game._lastLevelScore = Game.getLevelScoreSum(2);
		// This puts the game on level 3 with 340 points past level 2's total, so the restore can
		// be checked against exact values.
		Game._scoreNum = Game._scoreForDisplay = Game._lastLevelScore + 340;
		// One frame lets the progress bar take up the new score before it is recorded.
		_d.frames(1);
		_d.tapField(buttons(), "_pause");
		float bar = Progressbar.progress;
		String board = Driver.board();
		_d.tapField(buttons(), "_exit");
		// The live state is zeroed, so every value that passes below must have come from the save.
		Game._scoreNum = Game._levelNum = Game._gameModel = 0;
		Progressbar.progress = 0;
		_d.tapField(scene(0), "_resume");
		assertEquals(2, current());
		assertEquals(2, Game._gameModel);
		assertEquals(Game.getLevelScoreSum(2) + 340, Game._scoreNum);
		assertEquals(3, Game._levelNum);
		assertEquals(bar, Progressbar.progress, 0.01f);
		assertEquals(board, Driver.board());
	}

	@Test
	public void gameOverRecordsTheScoreAndTakesTheName() {
		gameOver();
		// The game-over scene's list holds four entries for a score of 1234.
		assertEquals(4, ((java.util.List<?>) Driver.field(scene(3), "_scoreNum")).size());
		// The prompt shows after a second.
		assertNull(_d.dialog());
		_d.frames(40);
		assertNotNull(_d.dialog());
		_d.dialog().dismiss();
		// Submitting under an empty name is refused with a toast.
		_d.tapField(scene(3), "_submit");
		// A name of only a space is blank, so it is refused.
		_d.type(" ");
		assertEquals("Name can't be empty", ShadowToast.getTextOfLatestToast());
		assertFalse(GameOver._hasSubmitted);
		// Tapping right of the name label opens the name dialog; the name renames the entry.
		LayoutSupport name = Driver.field(scene(3), "_name");
		float[] p = _d.pixel(name.toWorldX_p(1.5f), name.toWorldY_p(0.5f));
		_d.tap(p[0], p[1]);
		assertTrue(_d.news().contains("Please input your name"));
		_d.type("Ann");
		assertEquals("Ann", ScoreClientManagerSingleton.get().getLocalUserName());
		// Opens mode 1's table, the Classic mode in the mode order above.
		HighScoresHelper.showHighScores(_d.activity, null, 1, true);
		String table = _d.news();
		assertTrue(table, table.contains("Ann") && table.contains("1234"));
	}

	@Test
	public void submitThenScoreShowsTheModeTable() {
		gameOver();
		_d.tapField(scene(3), "_submit");
		_d.type("Bob");
		assertTrue(GameOver._hasSubmitted);
		Button submit = Driver.field(scene(3), "_submit");
		Button score = Driver.field(scene(3), "_score");
		assertFalse(submit._visiable);
		assertTrue(score._visiable);
		_d.news();
		_d.tapField(scene(3), "_score");
		String texts = _d.news();
		assertTrue(texts, texts.contains("Classic") && texts.contains("Bob") && texts.contains("1234"));
	}

	@Test
	public void shareStartsAChooserWithImageAndText() throws Exception {
		_d.tapField(scene(0), "_share");
		// The chooser intent wraps the ACTION_SEND intent that the share builds.
		Intent send = _d.nextIntent().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
		// The image URI can be opened for reading, so the shared copy of the image exists.
		assertNotNull(_d.activity.getContentResolver().openFileDescriptor(image, "r"));
		gameOver();
		_d.tapField(scene(3), "_share");
		send = _d.nextIntent().getParcelableExtra(Intent.EXTRA_INTENT);
		String text = send.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text, text.contains("1234") && text.contains("Classic"));
	}

	@Test
	public void moreGamesOpensTheStore() {
		_d.tapField(scene(0), "_more");
		assertEquals(Intent.ACTION_VIEW, _d.nextIntent().getAction());
		gameOver();
		_d.tapField(scene(3), "_more");
		assertEquals(Intent.ACTION_VIEW, _d.nextIntent().getAction());
	}

	@Test
	public void retryAndBackClearTheSave() {
		gameOver();
		// The save flag is set by hand, so its removal by Retry can be seen.
		MainActivity._prefs.edit().putBoolean("SavedGame", true).commit();
		_d.tapField(scene(3), "_retry");
		assertEquals(1, current());
		assertFalse(MainActivity._prefs.contains("SavedGame"));
		MainActivity._prefs.edit().putBoolean("SavedGame", true).commit();
		MainActivity._context.showScene(3);
		// Two frames let the switch back to game over take effect before Back.
		_d.frames(2);
		_d.back();
		assertEquals(0, current());
		assertFalse(MainActivity._prefs.contains("SavedGame"));
		// Back on the cover ends the activity.
		_d.back();
		assertTrue(_d.activity.isFinishing());
	}

	@Test
	public void backgroundPausesAndResumeReloads() {
		play("_classic");
		// A larger sign after resume is taken as proof that the text pool was rebuilt.
		int sign = MainActivity._context.getTextPool().getSign();
		_d.pause();
		assertTrue(Game._isPause);
		_d.resume();
		assertEquals(2, current());
		// The game comes back still paused, and only the Resume button unpauses it.
		assertTrue(Game._isPause);
		assertTrue(MainActivity._context.getTextPool().getSign() > sign);
		_d.tapField(buttons(), "_resume");
		assertFalse(Game._isPause);
	}
}
