/*
 * Shows a praise banner for the current combo streak, kept in a static counter. Below 2 nothing is
 * shown; 2 shows goodjob, 3 shows excellent, and 4 or more shows perfect. The static methods drive
 * the counter, and building a Combo zeroes it.
 */
package com.melverio.game.panel;

import com.melverio.D;
import com.melverio.game.drawable.LayoutUtil;
import com.melverio.game.drawable.frame.Frame;
import com.melverio.game.model.GameContext;
import com.melverio.game.panel.interfaces.Renderable;

import javax.microedition.khronos.opengles.GL10;

public class Combo implements Renderable{

	private static int _comboCount = 0;
	private Frame _goodjob;
	private Frame _excellent;
	private Frame _perfect;
	
	public Combo(GameContext context){
		_goodjob = context.createFrame(D.game.GOODJOB);
		_excellent = context.createFrame(D.game.EXCELLENT);
		_perfect = context.createFrame(D.game.PEFECT);

		_comboCount = 0;
	}

	public void drawing(GL10 gl) {
		switch (_comboCount) {
		case 0:
			break;
		case 1:
			break;
		case 2:
			_goodjob.drawing(gl);
			break;
		case 3:
			_excellent.drawing(gl);
			break;
		default:
			_perfect.drawing(gl);
			break;
		}
	}

	public void setScale(float scale) {
	}

	public void setPosition(GameContext context) {
		// All three banners share one spot; the switch in drawing shows at most one at a time.
		LayoutUtil.layout(_goodjob, 0.5f, 0f, context, 0.5f, 0.7f);
		LayoutUtil.layout(_excellent, 0.5f, 0f, context, 0.5f, 0.7f);
		LayoutUtil.layout(_perfect, 0.5f, 0f, context, 0.5f, 0.7f);
	}

	public static void resetCombo(){
		_comboCount = 0;
	}
	
	public static void increaseCombo(){
		_comboCount += 1;
	}

	public static int get_comboCount() {
		return _comboCount;
	}
}
