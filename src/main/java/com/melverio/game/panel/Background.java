/*
 * Draws the game backdrop: one of six background images, chosen by setIndex, covered by a grid of
 * translucent cells. The two cell colours alternate by (row + column) parity like a checkerboard.
 * Each cell is a square one eighth of the screen width, and setPosition places the cells from the
 * top-left corner.
 */
package com.melverio.game.panel;

import com.melverio.D;
import com.melverio.game.constant.JewelsPanelConstant;
import com.melverio.game.drawable.LayoutUtil;
import com.melverio.game.drawable.frame.ColorFrame;
import com.melverio.game.drawable.frame.Frame;
import com.melverio.game.model.GameContext;
import com.melverio.game.panel.interfaces.Renderable;
import com.melverio.jewels.MainActivity;

import javax.microedition.khronos.opengles.GL10;

public class Background implements Renderable {

	private Frame[] _bg = new Frame[6];
	private int _index = 0;
	private ColorFrame[][] _cells = new ColorFrame[JewelsPanelConstant.MAX_ROW][JewelsPanelConstant.MAX_COLUMN];
	private int[] _color ;
	
	public Background(GameContext context){
		_color = new int[]{0x20FFFFFF, 0x66FFFFFF};
		
		_bg[0] = context.createFrame(D.game.BG_1);
		_bg[1] = context.createFrame(D.game.BG_2);
		_bg[2] = context.createFrame(D.game.BG_3);
		_bg[3] = context.createFrame(D.game.BG_4);
		_bg[4] = context.createFrame(D.game.BG_5);
		_bg[5] = context.createFrame(D.game.BG_6);
		
		for(int i=0;i<JewelsPanelConstant.MAX_ROW;i++){
			for(int j=0;j<JewelsPanelConstant.MAX_COLUMN;j++){
				ColorFrame cell = new ColorFrame(context.getWidth()/8f, context.getWidth()/8f);
				// An even row + column sum takes the first colour and an odd sum the second.
				cell.setColor(_color[(i+j)%2]);
				_cells[i][j] = cell;
			}
		}
		
	}
	

	public void drawing(GL10 gl) {
		// Alpha blending is switched on for the translucent cells and set back to GL_ONE,
		// GL_ONE_MINUS_SRC_ALPHA at the end, so later draws keep that mode.
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA); 
		_bg[_index].drawing(gl);

		for(int i=0;i<JewelsPanelConstant.MAX_ROW;i++){
			for(int j=0;j<JewelsPanelConstant.MAX_COLUMN;j++){
				_cells[i][j].drawing(gl);
			}
		}
		gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA); 
	}

	public void setScale(float scale) {
		for (int i = 0; i < _bg.length; i++) {
			_bg[i].setScale(scale, MainActivity._scaleY);
		}

	}

	public void setPosition(GameContext context) {
		for(int i = 0; i < _bg.length; i++){
			LayoutUtil.layout(_bg[i], 0f, 1f, context, 0f, 1f);
		}
		float ratio = context.getWidth()/context.getHeight(); 
		for(int i=0;i<JewelsPanelConstant.MAX_ROW;i++){
			for(int j=0;j<JewelsPanelConstant.MAX_COLUMN;j++){
				// x is j/8 of the width. y steps down i/8 of the width, converted to a fraction of
				// the height through ratio, so cells stay square. For example, i = 2 with ratio
				// 0.6 gives y = 1 - 0.15 = 0.85.
				LayoutUtil.layout(_cells[i][j], 0f, 1f, context, j/8f, 1-i/8f*ratio);
			}
		}

	}
	
	public void setIndex(int index){
		// index must be 0 to 5, the size of _bg.
		_index = index;
	}
	
	public float getWidth(){
		// Size is taken from the first image only.
		return _bg[0].getWidth();
	}
	
	public float getHeight(){
		return _bg[0].getHeight();
	}


}
