/*
 * Manages the four in-game buttons: pause and hint show while playing, resume and exit while
 * paused. Touches pass through a TouchChecker, which calls buttonClick with the button's id.
 * buttonClick then updates static flags on Game (_isPause, _isHint, _isNeedSave) and may deduct
 * points for a hint. drawing reapplies visibility from Game._isPause on every frame, so a change
 * to that flag made anywhere shows up on the next draw.
 */
package com.melverio.game.panel;

import android.view.MotionEvent;

import com.melverio.D;
import com.melverio.game.constant.GameModelConstant;
import com.melverio.game.drawable.LayoutUtil;
import com.melverio.game.model.GameContext;
import com.melverio.game.panel.interfaces.Renderable;
import com.melverio.game.panel.interfaces.Touchable;
import com.melverio.game.scene.Game;
import com.melverio.game.ui.AbstractButton;
import com.melverio.game.ui.Button;
import com.melverio.game.widget.TouchChecker;

import javax.microedition.khronos.opengles.GL10;

public class Buttons implements Renderable, Touchable, TouchChecker.ClickListener{

	private Button _pause;
	private Button _hint;
	private Button _resume;
	private Button _exit;
	
	private TouchChecker _defaultChecker;
	
	
	public static final int BT_PAUSE = 0;
	public static final int BT_HINT = 1;
	public static final int BT_EXIT = 2;
	public static final int BT_RESUME = 3;

	
	public Buttons(GameContext context){
		_pause = new Button(context.createFrame(D.game.PAUSE_1), context.createFrame(D.game.PAUSE_2),  BT_PAUSE);
		_hint = new Button(context.createFrame(D.game.HINT_1), context.createFrame(D.game.HINT_2),  BT_HINT);
		_resume = new Button(context.createFrame(D.game.RESUME_1), context.createFrame(D.game.RESUME_2),  BT_RESUME);
		_exit = new Button(context.createFrame(D.game.EXIT_1), context.createFrame(D.game.EXIT_2),  BT_EXIT);

		// The checker gets all four buttons, and this object receives their clicks.
		_defaultChecker = new TouchChecker(new Button[] {_pause, _hint, _resume, _exit}, this);
	
		_resume.invisiable();
		_exit.invisiable();
	}
	
	@Override
	public void onTouch(float x, float y, MotionEvent event) {
		_defaultChecker.onTouch(x, y, event);
	}
	
	@Override
	public void drawing(GL10 gl) {
		setButtons();
		
		_resume.drawing(gl);
		_exit.drawing(gl);
		
		_pause.drawing(gl);
		_hint.drawing(gl);
	}
	
	public void setButtons(){
		if (Game._isPause) {
			_pause.invisiable();
			_hint.invisiable();
			_resume.visiable();
			_exit.visiable();
		} else {
			_resume.invisiable();
			_exit.invisiable();
			_pause.visiable();
			_hint.visiable();
		}
		
	}


	public void setScale(float scale) {
	}

	public void setPosition(GameContext context) {
		// The result is 52% of the band below the square board, as a fraction of screen height.
		// For example, height 800 and width 480 give (320/800) * 0.52 = 0.208.
		float positonY = (context.getHeight() - context.getWidth()) / context.getHeight() * 0.52f;
		LayoutUtil.layout(_pause, 0f, 0f, context, 0.45f, positonY);
		LayoutUtil.layout(_hint, 1f, 0f, context, 0.98f, positonY);
		// Resume and exit take nearly the same spots as pause and hint, since only one pair is
		// visible at a time.
		LayoutUtil.layout(_resume, 0f, 0f, context, 0.4f, positonY);
		LayoutUtil.layout(_exit, 1f, 0f, context, 0.98f, positonY);
	}
	
	private void decreaseScoreByHint(){
		// A hint costs one tenth of the points the current level spans. It is charged only when
		// the points earned since the last level cover it, e.g. a span of 1000 costs 100 and needs
		// at least 100 earned; otherwise the hint is free.
		if (Game._scoreNum - Game._lastLevelScore >= (Game.getLevelScoreSum(Game._levelNum) - Game.getLevelScoreSum(Game._levelNum - 1))/10) {			
			Game._scoreNum -= (Game.getLevelScoreSum(Game._levelNum) - Game.getLevelScoreSum(Game._levelNum - 1))/10;
		}
	}
	
	private void decreaseScoreByHintAction(){
		// Action mode uses its own level sums and compares against the whole score, not just this
		// level's gain.
		if (Game._scoreNum >= (Game.getActionLevelScoreSum(Game._levelNum) - Game.getActionLevelScoreSum(Game._levelNum - 1))/10) {			
			Game._scoreNum -= (Game.getActionLevelScoreSum(Game._levelNum) - Game.getActionLevelScoreSum(Game._levelNum - 1))/10;
		}
	}

	@Override
	public void buttonClick(AbstractButton button) {
		switch (button.getId()) {
		case BT_PAUSE:
			Game._isPause = true;
			setButtons();
			
			break;
		case BT_HINT:
			if(Game._gameModel == GameModelConstant.ACTION){
				// While _isHint is set, further hint taps do nothing.
				if(!Game._isHint){
					// The charge applies only while the progress bar is above 0.1; the hint is
					// granted either way.
					if(Progressbar.progress > 0.1){
						decreaseScoreByHintAction();
					}
					Game._isHint = true;
				}
			} else {
				if (!Game._isHint) {
					decreaseScoreByHint();
					Game._isHint = true;
				}
			}
			
			break;
		case BT_RESUME:
			Game._isPause = false;
			setButtons();
		
			break;
		case BT_EXIT:
			// Only the flag is set here; no save or exit happens in this method.
			Game._isNeedSave = true;

			break;
		}
	}
}
