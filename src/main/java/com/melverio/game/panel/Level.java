/*
 * Shows the current level as a label frame followed by one digit frame per decimal digit of
 * Game._levelNum. It rebuilds the digit list on every update and draws each digit chained to the
 * frame before it.
 */
package com.melverio.game.panel;

import com.melverio.D;
import com.melverio.game.drawable.LayoutUtil;
import com.melverio.game.drawable.frame.Frame;
import com.melverio.game.model.GameContext;
import com.melverio.game.panel.interfaces.Renderable;
import com.melverio.game.panel.interfaces.Updateable;
import com.melverio.game.scene.Game;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class Level implements Renderable, Updateable {
	private Frame _level;
	private ArrayList<Frame> _levelNum = new ArrayList<Frame>();
	private Frame[] _nums = new Frame[10];
	
	//数字0-9的帧资源
	private int[] _resId = new int[]{D.game.LEVEL0,D.game.LEVEL1,D.game.LEVEL2,D.game.LEVEL3,D.game.LEVEL4,
			D.game.LEVEL5,D.game.LEVEL6,D.game.LEVEL7,D.game.LEVEL8,D.game.LEVEL9};
	public Level(GameContext context){
		_level = context.createFrame(D.game.LEVEL);
		for(int i=0;i<10;i++){
			_nums[i] = context.createFrame(_resId[i]);
		}
		setNumFrames(context);
	}
	/**
	 * ten grows to the highest power of ten not above the level, and the digits are then peeled
	 * off from the highest to the lowest. For 123, ten becomes 100 and the digits are 1, 2 and 3;
	 * for 0, a single 0 is shown.
	 */
	public void setNumFrames(GameContext context){
		_levelNum.clear();
		int out = Game._levelNum;

		//计算level是几位数
		int ten = 1;
		while(out/ten >= 10 ){
			ten = ten*10;
		}
		while(ten > 0 ){		
			_levelNum.add(_nums[out/ten]);
			out = out%ten;
			ten = ten/10;
		}
	}
	@Override
	public void update(GameContext context) {      //更新关卡数值
		setNumFrames(context);
	}
	/**
	 * The first digit is laid out against the label and each later digit against the digit before
	 * it, so the number grows outward from the label.
	 */
	@Override
	public void drawing(GL10 gl) {
		_level.drawing(gl);
		for(int i=0;i<_levelNum.size();i++){
			if(i==0){
				LayoutUtil.layout(_levelNum.get(i), 0, 0, _level, 1.0f, 0);
				_levelNum.get(i).drawing(gl);
			}else{
				LayoutUtil.layout(_levelNum.get(i), 0, 0, _levelNum.get(i-1), 1.0f, 0);
				_levelNum.get(i).drawing(gl);
			}	
		}	
	}
	@Override
	public void setScale(float scale) {		
	}
	/**
	 * The vertical argument is the share of the screen height left over beside the square board;
	 * an 800 by 480 screen gives 0.4.
	 */
	@Override
	public void setPosition(GameContext context) {
		LayoutUtil.layout(_level, 0, 1, context, 0, ((context.getHeight() - context.getWidth()) / context.getHeight()));	
	}
	
}
