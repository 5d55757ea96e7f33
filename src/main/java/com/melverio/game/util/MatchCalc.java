package com.melverio.game.util;

import com.melverio.game.constant.JewelStatusConstant;
import com.melverio.game.constant.JewelsPanelConstant;
import com.melverio.game.jewel.FiveInOneBomb;
import com.melverio.game.jewel.FourInOneBomb;
import com.melverio.game.jewel.Jewel;
import com.melverio.game.jewel.status.Invisible;
import com.melverio.game.panel.AniScore;
import com.melverio.game.panel.Hint;
import com.melverio.game.panel.JewelExplosion;
import com.melverio.game.panel.Jewels;
import com.melverio.game.scene.Game;
import com.melverio.jewels.MainActivity;

import java.util.ArrayList;

/**
 * The match-three rules on the 8x8 board, indexed [row][column]. A line is three or more jewels of
 * one colour side by side in a row or a column; a five-in-one bomb has no colour and is in no line.
 */
public class MatchCalc {

	/**
	 * -1 for a five-in-one bomb, whose colour 0 is only a placeholder.
	 */
	private static int color(Jewel jewel) {
		return jewel instanceof FiveInOneBomb ? -1 : jewel.getColor();
	}

	/**
	 * Whether the jewel at that cell lies in a line.
	 */
	private static boolean inLine(Jewel[][] jewels, int row, int column) {
		int color = color(jewels[row][column]);
		if (color < 0) {
			return false;
		}
		// Both counts include the jewel itself. Example: two same-colour jewels to its left and
		// none to its right give h 3, a line.
		int h = 1, v = 1;
		// Each walk stops at the board edge or the first other colour; a bomb's -1 never equals a
		// colour, so bombs end a run.
		for (int c = column - 1; c >= 0 && color(jewels[row][c]) == color; c--) h++;
		for (int c = column + 1; c < JewelsPanelConstant.MAX_COLUMN && color(jewels[row][c]) == color; c++) h++;
		for (int r = row - 1; r >= 0 && color(jewels[r][column]) == color; r--) v++;
		for (int r = row + 1; r < JewelsPanelConstant.MAX_ROW && color(jewels[r][column]) == color; r++) v++;
		return h >= 3 || v >= 3;
	}

	/**
	 * Marks in clear every cell of every line, and in bomb the bomb that a longer line leaves (4 for
	 * a four-in-one, 5 for a five-in-one): on the line's cell nearest the moved jewel, which is the
	 * moved jewel itself or, when the swap's other jewel made the line, that one; without a moved
	 * jewel, on the line's first cell. Returns the longest line's length, 0 when there is no line.
	 */
	private static int findLines(Jewel[][] jewels, boolean[][] clear, int[][] bomb, Jewel moved) {
		int longest = 0;
		for (int d = 0; d < 2; d++) {
			// d 0 walks the rows, d 1 the columns; a is the row or column, k the place in it.
			for (int a = 0; a < 8; a++) {
				int start = 0;
				// k runs one past the end, to 8, so the last run is closed without a separate
				// check.
				for (int k = 1; k <= 8; k++) {
					int color = color(d == 0 ? jewels[a][start] : jewels[start][a]);
					// A run goes on while the next cell matches the run's first cell; a bomb at
					// start has -1 and stays a run of one.
					if (k < 8 && color >= 0 && color(d == 0 ? jewels[a][k] : jewels[k][a]) == color) {
						continue;
					}
					// Example: start 2 and k 6 give cells 2 to 5, length 4.
					int length = k - start;
					if (length >= 3) {
						// best 16 is above any distance on an 8x8 board, at most 14, so the first
						// cell always sets place.
						int place = start, best = 16;
						for (int i = start; i < k; i++) {
							int r = d == 0 ? a : i, c = d == 0 ? i : a;
							clear[r][c] = true;
							int distance = moved == null ? 0 : Math.abs(r - moved.getRow()) + Math.abs(c - moved.getColumn());
							// Strict less keeps the earliest cell on a tie; without a moved jewel
							// every distance is 0, so the first cell wins.
							if (distance < best) {
								best = distance;
								place = i;
							}
						}
						if (length >= 4) {
							int r = d == 0 ? a : place, c = d == 0 ? place : a;
							// Max keeps a 5 when a crossing line of 4 marks the same cell.
							bomb[r][c] = Math.max(bomb[r][c], length >= 5 ? 5 : 4);
						}
						longest = Math.max(longest, length);
					}
					// The next run starts at the cell that ended this one.
					start = k;
				}
			}
		}
		return longest;
	}

	public static boolean hasMatch(Jewel[][] jewels) {
		// The scratch arrays are dropped; only whether a line exists is used.
		return findLines(jewels, new boolean[JewelsPanelConstant.MAX_ROW][JewelsPanelConstant.MAX_COLUMN],
				new int[JewelsPanelConstant.MAX_ROW][JewelsPanelConstant.MAX_COLUMN], null) > 0;
	}

	/**
	 * Called once the pair has been swapped on the board: whether either now lies in a line.
	 */
	public static boolean JudgeMovePair(Jewel[][] jewels, Jewel one, Jewel two) {
		// Checks only lines through the two swapped cells.
		return inLine(jewels, one.getRow(), one.getColumn()) || inLine(jewels, two.getRow(), two.getColumn());
	}

	/**
	 * Tries every swap of neighbours, right then down from row 0 column 0; a swap with a five-in-one
	 * bomb always counts, since it always fires. The first move found becomes the hint.
	 */
	public static boolean isNoMove(Jewel[][] jewels) {
		for (int r = 0; r < JewelsPanelConstant.MAX_ROW; r++) {
			for (int c = 0; c < JewelsPanelConstant.MAX_COLUMN; c++) {
				for (int d = 0; d < 2; d++) {
					// d 0 pairs the cell with its right neighbour, d 1 with the one below, so each
					// pair is tried once.
					int r2 = r + d, c2 = c + 1 - d;
					if (r2 >= JewelsPanelConstant.MAX_ROW || c2 >= JewelsPanelConstant.MAX_COLUMN) {
						continue;
					}
					Jewel one = jewels[r][c], two = jewels[r2][c2];
					boolean move = one instanceof FiveInOneBomb || two instanceof FiveInOneBomb;
					// The board is swapped in place and put back before any return, so it ends
					// unchanged.
					if (!move) {
						jewels[r][c] = two;
						jewels[r2][c2] = one;
						move = inLine(jewels, r, c) || inLine(jewels, r2, c2);
						jewels[r][c] = one;
						jewels[r2][c2] = two;
					}
					if (move) {
						// A false result leaves this pair set as the hint.
						Hint.set_hintJewel(r, c, r2, c2);
						return false;
					}
				}
			}
		}
		return true;
	}

	/**
	 * Falling (locked) and cleared jewels cannot be taken.
	 */
	public static boolean canJewelTouch(Jewel jewel) {
		return !jewel.isLock() && !(jewel.getCurrentStatus() instanceof Invisible);
	}

	/**
	 * Clears every line: each cleared jewel plays its colour's disappear, scores Jewels._score and is
	 * hidden for Jewels to refill. A four-in-one bomb among them goes off and also clears the 3x3
	 * cells around it, which may set off further ones. A line of four leaves a four-in-one bomb of
	 * its colour, a line of five or more a five-in-one bomb. Each pass that clears raises the score
	 * of the next cascade by 10.
	 */
	public static boolean JudgeAndSetAllJewels(ArrayList<Jewel> jewelCache, ArrayList<Jewel> fourInOneCache,
			ArrayList<Jewel> fiveInOneCache, Jewel[][] jewels, Jewel moved) {
		boolean[][] clear = new boolean[JewelsPanelConstant.MAX_ROW][JewelsPanelConstant.MAX_COLUMN];
		int[][] bomb = new int[JewelsPanelConstant.MAX_ROW][JewelsPanelConstant.MAX_COLUMN];
		int longest = findLines(jewels, clear, bomb, moved);
		if (longest == 0) {
			return false;
		}
		// fired keeps a bomb from going off twice, so the loop ends once a pass fires no new bomb.
		boolean[][] fired = new boolean[JewelsPanelConstant.MAX_ROW][JewelsPanelConstant.MAX_COLUMN];
		boolean more = true;
		// Repeats because a blast may reach a bomb in a cell the scan has already passed.
		while (more) {
			more = false;
			for (int r = 0; r < JewelsPanelConstant.MAX_ROW; r++) {
				for (int c = 0; c < JewelsPanelConstant.MAX_COLUMN; c++) {
					if (clear[r][c] && !fired[r][c] && jewels[r][c] instanceof FourInOneBomb) {
						fired[r][c] = true;
						more = true;
						JewelExplosion.addExplosion(r, c);
						// Clamped to the board: a bomb on an edge clears 2x3 cells, in a corner
						// 2x2.
						for (int i = Math.max(r - 1, 0); i <= Math.min(r + 1, JewelsPanelConstant.MAX_ROW - 1); i++) {
							for (int j = Math.max(c - 1, 0); j <= Math.min(c + 1, JewelsPanelConstant.MAX_COLUMN - 1); j++) {
								clear[i][j] = true;
							}
						}
					}
				}
			}
		}
		for (int r = 0; r < JewelsPanelConstant.MAX_ROW; r++) {
			for (int c = 0; c < JewelsPanelConstant.MAX_COLUMN; c++) {
				if (clear[r][c]) {
					// The colour is read before the status change and before any bomb replaces the
					// jewel.
					JewelExplosion.addDisappear(r, c, jewels[r][c].getColor());
					addScore(Jewels._score, r, c);
					jewels[r][c].setCurrentStatus(JewelStatusConstant.INVISIBLE);
				}
				// Runs after this cell's clear, so resetJewel's STANDBY leaves the new bomb
				// visible.
				if (bomb[r][c] > 0) {
					// The replaced jewel's colour; it overwrites the random colour
					// getJewelFromCache gives.
					int color = jewels[r][c].getColor();
					recycleJewel(jewels[r][c], jewelCache, fourInOneCache, fiveInOneCache);
					getJewelFromCache(jewels, bomb[r][c] == 5 ? fiveInOneCache : fourInOneCache, r, c);
					jewels[r][c].setColor(color);
					resetJewel(jewels, r, c);
				}
			}
		}
		// Raised only after every jewel of this pass has scored with the old value.
		Jewels._score += 10;
		Jewels._isExplosion = true;
		Jewels._isDisappearReset = true;
		Jewels._playJewelDownSound = true;
		Game._isUpdateJewels = true;
		// The sound follows the longest line of the pass.
		MainActivity._soundManager.playPool(longest >= 5 ? SoundManager.disapp5
				: longest == 4 ? SoundManager.disapp4 : SoundManager.disapp3);
		return true;
	}

	/**
	 * The five-in-one bomb of the pair (one, when both are) clears itself, the other jewel and every
	 * other jewel of that jewel's colour, five-in-one bombs aside. Each cell's big explosion starts 2
	 * ticks later per cell of distance from the bomb, so it spreads outward.
	 */
	public static void setJewelsBigExplosion(Jewel[][] jewels, Jewel one, Jewel two) {
		Jewel bomb = one instanceof FiveInOneBomb ? one : two;
		// The colour of the jewel swapped with the bomb.
		int color = (bomb == one ? two : one).getColor();
		for (int r = 0; r < JewelsPanelConstant.MAX_ROW; r++) {
			for (int c = 0; c < JewelsPanelConstant.MAX_COLUMN; c++) {
				// color() gives -1 for five-in-one bombs, so other bombs match only when they are
				// one or two.
				if (jewels[r][c] == one || jewels[r][c] == two || color(jewels[r][c]) == color) {
					// Example: a cell 3 away starts at -6, six ticks after the bomb's own cell at
					// 0.
					JewelExplosion.addBigExplosion(r, c,
							-2 * (Math.abs(r - bomb.getRow()) + Math.abs(c - bomb.getColumn())));
				}
			}
		}
		JewelExplosion._isBigExplosion = true;
	}

	public static void addScore(int score, int row, int column) {
		Game._scoreNum += score;
		AniScore.addAniScore(score, row, column);
	}

	/**
	 * Puts the jewel back into the pool of its kind; null is skipped.
	 */
	public static void recycleJewel(Jewel jewel, ArrayList<Jewel> jewelCache, ArrayList<Jewel> fourInOneCache,
			ArrayList<Jewel> fiveInOneCache) {
		// Five-in-one is tested first, so a jewel of both kinds goes to the five-in-one pool.
		if (jewel instanceof FiveInOneBomb) {
			fiveInOneCache.add(jewel);
		} else if (jewel instanceof FourInOneBomb) {
			fourInOneCache.add(jewel);
		} else if (jewel != null) {
			jewelCache.add(jewel);
		}
	}

	/**
	 * Takes the pool's last jewel onto the cell with a new random colour from Jewels._r; resetJewel
	 * then gives it the cell.
	 */
	public static void getJewelFromCache(Jewel[][] jewels, ArrayList<Jewel> cache, int row, int column) {
		// Taken from the end, which ArrayList removes without shifting; an empty pool throws
		// IndexOutOfBoundsException.
		Jewel jewel = cache.remove(cache.size() - 1);
		// Colours 0 to 6.
		jewel.setColor(Jewels._r.nextInt(7));
		jewels[row][column] = jewel;
	}

	/**
	 * Gives the jewel on the cell that row and column, standing by at rest and unlocked.
	 */
	public static void resetJewel(Jewel[][] jewels, int row, int column) {
		Jewel jewel = jewels[row][column];
		// Row and column must match the array cell, since findLines and the bomb blast read them
		// from the jewel.
		jewel.setRow(row);
		jewel.setColumn(column);
		jewel.setCurrentStatus(JewelStatusConstant.STANDBY);
		jewel.setOffsetx(0);
		jewel.setOffsety(0);
		jewel.setV0(0);
		jewel.setIsMoving(false);
		jewel.setIsExchange(false);
		// Unlocked, so canJewelTouch accepts it again.
		jewel.setIsLock(false);
	}
}
