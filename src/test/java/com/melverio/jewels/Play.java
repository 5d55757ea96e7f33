package com.melverio.jewels;

import android.content.DialogInterface;

import com.melverio.game.model.GameContext;
import com.melverio.game.panel.Jewels;
import com.melverio.game.scene.Game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Random;

/**
 * The start: plays the game from a steps file, `mvn -q test -Dtest=Play -Dsteps=FILE`, one step a
 * line (tap X Y, drag X1 Y1 X2 Y2, frames N, back, pause, resume, type TEXT (bare: an empty name),
 * ok, cancel), and prints the game's state after each step. -Dseed=N makes the boards repeatable.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {

	@Test
	public void play() throws Exception {
		GameContext.debug = true;
		GameContext.step = Driver.FRAME_MS;
		// Boards are repeatable only with a seed; otherwise the game's own Random stays.
		if (System.getProperty("seed") != null) {
			// A seed that is not a whole number gives null here, and unboxing it throws.
			Jewels._r = new Random(Long.getLong("seed"));
		}
		Driver d = new Driver();
		report(d, "start");
		for (String line : Files.readAllLines(Paths.get(System.getProperty("steps")))) {
			// A blank line splits to one empty word and is skipped.
			String[] w = line.trim().split("\\s+");
			switch (w[0]) {
			case "tap": d.tap(Float.parseFloat(w[1]), Float.parseFloat(w[2])); break;
			case "drag": d.drag(Float.parseFloat(w[1]), Float.parseFloat(w[2]), Float.parseFloat(w[3]), Float.parseFloat(w[4])); break;
			case "frames": d.frames(Integer.parseInt(w[1])); break;
			case "back": d.back(); break;
			case "pause": d.pause(); break;
			case "resume": d.resume(); break;
			// substring(4) drops "type", so a bare "type" enters an empty name.
			case "type": d.type(line.trim().substring(4).trim()); break;
			case "ok": d.press(DialogInterface.BUTTON_POSITIVE); break;
			case "cancel": d.press(DialogInterface.BUTTON_NEGATIVE); break;
			// Unknown steps are skipped with no report.
			default: continue;
			}
			report(d, line.trim());
		}
	}

	private static void report(Driver d, String step) {
		StringBuilder sb = new StringBuilder("> ").append(step).append('\n').append(d.state()).append('\n');
		// The board and hint are printed only while the game scene, id 2, shows.
		if (MainActivity._context.currentScene()._id == 2) {
			sb.append(Driver.board());
			if (Game._isHint) {
				int[] h = Driver.hint();
				sb.append(String.format("hint: (%d,%d) (%d,%d)%n", h[0], h[1], h[2], h[3]));
			}
		}
		System.out.print(sb.append(d.news()));
	}
}
