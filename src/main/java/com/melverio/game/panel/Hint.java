/*
 * Draws two prompt markers over the jewel pair given to set_hintJewel and bobs them up and down.
 * The positions are static, so set_hintJewel needs no instance. update shifts both rows by 0.02 on
 * each call, and drawing lays the markers out again from the current values.
 */
package com.melverio.game.panel;

import com.melverio.D;
import com.melverio.game.drawable.LayoutUtil;
import com.melverio.game.drawable.frame.Frame;
import com.melverio.game.model.GameContext;
import com.melverio.game.panel.interfaces.Renderable;
import com.melverio.game.panel.interfaces.Updateable;
import com.melverio.jewels.MainActivity;

import javax.microedition.khronos.opengles.GL10;

/**
* 提示

*/
public class Hint implements Renderable, Updateable{

	private Frame _hint1;
	private Frame _hint2;
	
	private static float _hint1Row = 0;
	private static float _hint1Column = 0;
	private static float _hint2Row = 0;
	private static float _hint2Column = 0;
	
	private int _count = 0;
	
	public Hint(GameContext context){
		_hint1 = context.createFrame(D.game.PROMPT);
		_hint2 = context.createFrame(D.game.PROMPT);
		
	}
	
	public void drawing(GL10 gl) {
		// Layout is redone on every draw so the markers follow the static positions.
		setPosition(MainActivity._context); 
		_hint1.drawing(gl);
		_hint2.drawing(gl);
	}
	
	public void setScale(float scale) {
		_hint1.setScale(scale);
		_hint2.setScale(scale);
		
	}
	
	public void setPosition(GameContext context) {
		// x centres on the column, with 0.0625 being half of a 1/8 cell. y counts rows down from
		// the top, scaled by width/height to match Background's square grid.
		LayoutUtil.layout(_hint1, 0.5f, 1.5f, context, 0.0625f + _hint1Column/8f, 1 - ((_hint1Row)/8f) * context.getWidth()/ context.getHeight());
		LayoutUtil.layout(_hint2, 0.5f, 1.5f, context, 0.0625f + _hint2Column/8f, 1 - ((_hint2Row)/8f) * context.getWidth()/ context.getHeight());
	}

	public static void set_hintJewel(int hint1Row, int hint1Column,
			int hint2Row, int hint2Column) {
		_hint1Row = hint1Row;
		_hint1Column = hint1Column;
		_hint2Row = hint2Row;
		_hint2Column = hint2Column;
	}

	@Override
	public void update(GameContext context) {
		// Counts 0 to 9 of each 20 subtract, moving the markers up; counts 10 to 19 add them back,
		// so each cycle nets about zero.
		if(9 < _count % 20){
			_hint1Row+=0.02f;
			_hint2Row+=0.02f;
		}else{
			_hint1Row-=0.02f;
			_hint2Row-=0.02f;
		}
		setPosition(context); 
		
		_count++;
		// Wraps before _count can overflow; a negative count would make % 20 negative and always
		// take the subtract branch.
		if(_count > Integer.MAX_VALUE - 1){
			_count = 0;
		}
	}

}
