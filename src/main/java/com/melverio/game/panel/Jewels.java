/*
 * Runs the match-three board: a static grid of jewels indexed [row][column], filled from pools of
 * plain jewels and bomb pieces that MatchCalc recycles into and draws from. onTouch only queues
 * touched cells into slots. Each update then consumes the first slot to select a jewel or start a
 * swap of two neighbours, tracked in a MovePair. It finishes or reverses that swap, judges matches
 * and combos, drops and refills cleared cells, and finally advances every jewel. Static flags,
 * some also set from outside, and flags on Game decide which of these steps may run in a frame.
 */
package com.melverio.game.panel;

import android.view.MotionEvent;

import com.melverio.game.constant.DirectionConstant;
import com.melverio.game.constant.JewelStatusConstant;
import com.melverio.game.constant.JewelsPanelConstant;
import com.melverio.game.jewel.FiveInOneBomb;
import com.melverio.game.jewel.Jewel;
import com.melverio.game.jewel.JewelFactory;
import com.melverio.game.jewel.status.Invisible;
import com.melverio.game.model.GameContext;
import com.melverio.game.panel.interfaces.Renderable;
import com.melverio.game.panel.interfaces.Touchable;
import com.melverio.game.panel.interfaces.Updateable;
import com.melverio.game.scene.Game;
import com.melverio.game.util.MatchCalc;
import com.melverio.game.util.SoundManager;
import com.melverio.jewels.MainActivity;

import java.util.ArrayList;
import java.util.Random;
import java.util.Vector;

import javax.microedition.khronos.opengles.GL10;

public class Jewels implements Renderable, Touchable, Updateable {
	
	/**
	 * Static, so every instance and the rest of the game share one board; the restore constructor
	 * replaces it with the array it is given.
	 */
	public static Jewel[][] _jewels =
			new Jewel[JewelsPanelConstant.MAX_ROW][JewelsPanelConstant.MAX_COLUMN];//宝石二维数组
	/**
	 * Read by disappearReset to give falling jewels a negative starting speed instead of zero, and
	 * cleared there.
	 */
	public static boolean _isExplosion = false;
	/**
	 * When set, the next update calls levelBeginReset, which clears it again.
	 */
	public static boolean _isLevelBeginReset = false; 
	/**
	 * Raised once the board settles or a level starts, so the no-move check runs exactly once per
	 * settle.
	 */
	private boolean _judgeNoMove = false;  
	private boolean _isMoving = false;                //是否宝石在移动过程中
	/**
	 * When set, the next update compacts and refills the columns; while it is set, swaps cannot
	 * start.
	 */
	public static boolean _isDisappearReset = false; 
	private MovePair _movePair = new MovePair();  //移动两个宝石的结构体
	/**
	 * Shared random source created by the first constructor; nextInt(7) gives colour indices 0 to
	 * 6.
	 */
	public static Random _r;
	private ArrayList<Jewel> _jewelCache = new ArrayList<Jewel>();       //普通宝石缓存
	private ArrayList<Jewel> _fourInOneBombCache = new ArrayList<Jewel>();      //四合一炸弹缓存 64个四合一炸弹
	private ArrayList<Jewel> _fiveInOneBombCache = new ArrayList<Jewel>();      //五合一炸弹缓存 64个五合一炸弹
	
	private float _screenW;
	private float _screenH;
	public static boolean _playJewelDownSound = false; 
	/**
	 * Put back to 30 whenever a combo chain breaks or a level starts.
	 */
	public static int _score = 30; 
	/**
	 * Ten touch slots, where _row == -1 marks a free slot; onTouch fills the first free one, and
	 * dealTouch reads only slot 0 before clearing them all.
	 */
	private Vector<TouchElement> _touchElement = new Vector<TouchElement>();
	
	/**
	 * Static flags outlive the previous board, so they are cleared before a fresh board is built.
	 */
	public Jewels(GameContext context){	
		if (_r == null){
			_r = new Random();
		}
		_isExplosion = false;
		_isLevelBeginReset = false;  
		_judgeNoMove = false;    
		_isDisappearReset = false;	
		_screenW = context.getWidth();
		_screenH = context.getHeight();
		initCache(context,"newgame");  //新游戏初始化了72颗宝石 64个四合一炸弹 64个五合一炸弹
		initJewels();                 //初始化8 * 8颗宝石
		MatchCalc.isNoMove(_jewels);
		for (int i = 0; i < 10; i++) {
			_touchElement.add(new TouchElement());
		}	
	}
	/**
	 * The restored grid is already full, so only 8 plain jewels are pooled for refills rather than
	 * 72.
	 */
	public Jewels(GameContext context,Jewel[][] jewelsRestore){
		if (_r == null){
			_r = new Random();
		}
		_isExplosion = false;
		_isLevelBeginReset = false;  
		_judgeNoMove = false;    
		_isDisappearReset = false;	
		_screenW = context.getWidth();
		_screenH = context.getHeight();
		_jewels = jewelsRestore;
		initCache(context,"restore");
		MatchCalc.isNoMove(_jewels);
		for (int i = 0; i < 10; i++) {
			_touchElement.add(new TouchElement());
		}	
	}
	/**
	 * Keeps redealing the whole board until it has no ready-made match and at least one possible
	 * move; the number of attempts is not bounded.
	 */
	private void initJewels(){
		while(true){
			//遍历8 * 8 张宝石
			for (int i = 0; i < JewelsPanelConstant.MAX_ROW; i++) {
				for (int j = 0; j < JewelsPanelConstant.MAX_COLUMN; j++) {
					MatchCalc.recycleJewel(_jewels[i][j], _jewelCache, _fourInOneBombCache, _fiveInOneBombCache); //回收宝石
					MatchCalc.getJewelFromCache(_jewels, _jewelCache, i,j);                                    //从缓存得到宝石
					MatchCalc.resetJewel(_jewels, i, j);                                            //复位得到的宝石
				}
			}
 			if (MatchCalc.isNoMove(_jewels) || MatchCalc.hasMatch(_jewels)){
				continue;
			}else{
				return;
			}
		}
	}
	
	/**
	 * The pools are cleared first so that a second call does not stack onto old entries; the -1,
	 * -1 row and column mark jewels that are not yet on the board.
	 */
	private void initCache(GameContext context,String initType){
		_jewelCache.clear();
		_fourInOneBombCache.clear();
		_fiveInOneBombCache.clear();
		
		int numberJewelCache = 72;
		if(initType.equals("restore")){
			numberJewelCache = 8;
		}
		for(int i=0;i<numberJewelCache;i++){
			_jewelCache.add(JewelFactory.createJewel(context, -1, -1,_r.nextInt(7)));
		}
		for(int i=0;i<64;i++){
			_fourInOneBombCache.add(JewelFactory.createFourInOneBomb(context, -1, -1,_r.nextInt(7)));
		}
		for(int i=0;i<64;i++){
			_fiveInOneBombCache.add(JewelFactory.createFiveInOneBomb(context, -1, -1));
		}
	}
	
	/**
	 * Only ever raises Game._isNoMove and never clears it, then drops its own request flag so the
	 * check is not repeated every frame.
	 */
	private void judgeNoMove(){
		boolean result = MatchCalc.isNoMove(_jewels);
		if (result){
			Game._isNoMove = true;
		}
		_judgeNoMove = false;
	}
	
	/**
	 * Recolours the existing jewels in place instead of taking them from the pools, and unlike
	 * initJewels it does not reject boards with matches or no moves.
	 */
	private void resetJewels(){
		for (int i = 0; i < JewelsPanelConstant.MAX_ROW; i++) {
			for (int j = 0; j < JewelsPanelConstant.MAX_COLUMN; j++) {
				_jewels[i][j].setColor(_r.nextInt(7));
				MatchCalc.resetJewel(_jewels, i, j);
			}
		}
	}
	
	//布局宝石位置
	public void levelBeginReset(){   
		resetJewels();
		float offsetyTemp = 16;
		for (int i = 0; i < JewelsPanelConstant.MAX_ROW; i++) {
			for (int j = 0; j < JewelsPanelConstant.MAX_COLUMN; j++) {
				_jewels[i][j].setOffsety(offsetyTemp);
			}
			offsetyTemp -= 1;
		}
		_isLevelBeginReset = false;
		Game._isUpdateJewels = false;
		_isMoving = false;
		_judgeNoMove = true;
		_movePair.reset();
		_touchElement.get(0).reset();
		_score = 30;
	}
	
	private void updateEachJewel(GameContext context){
		for (int i = 0; i < JewelsPanelConstant.MAX_ROW; i++) {
			for (int j = 0; j < JewelsPanelConstant.MAX_COLUMN; j++) {
				_jewels[i][j].update(context);
			}
		}
	}
	
	/**
	 * A jewel hint is passed only once a swap pair is complete. This runs on every idle frame, so
	 * any frame without a match resets the combo count and the score; counts 2 and 3 and anything
	 * above play rising voice cues.
	 */
	private void judgeCombo(GameContext context){
		boolean isCombo = false;
		if(_movePair._two != null){
			isCombo = MatchCalc.JudgeAndSetAllJewels(_jewelCache,_fourInOneBombCache,_fiveInOneBombCache,_jewels,_movePair._one);
		}else{
			isCombo = MatchCalc.JudgeAndSetAllJewels(_jewelCache,_fourInOneBombCache,_fiveInOneBombCache,_jewels,null);
		}
		
		if(isCombo){
			Combo.increaseCombo();
			switch(Combo.get_comboCount()){
				case 0:
				case 1:
					break;
				case 2:
					MainActivity._soundManager.playPool(SoundManager.goodjob);
					break;
				case 3:
					MainActivity._soundManager.playPool(SoundManager.excellent);
					break;
				default:
					MainActivity._soundManager.playPool(SoundManager.perfect);
					break;				
			}
		}else{
			_score = 30;
			Combo.resetCombo();
		}
	}
	
	/**
	 * Acts only once both swapped jewels report that their exchange has happened; until then it
	 * returns without change.
	 */
	private void dealMovingFinish(GameContext context){
		if(_movePair._one != null && _movePair._two != null && _movePair._one.isExchange() && _movePair._two.isExchange()){
			//两个宝石交换数据
			exchangeTwoJewels(_movePair._one,_movePair._two,context);
			_movePair._one.setIsExchange(false);
			_movePair._two.setIsExchange(false);
			
			// A swap involving a FiveInOneBomb always explodes and is never checked for a match or
			// sent back.
			if(_movePair._one instanceof FiveInOneBomb || _movePair._two instanceof FiveInOneBomb){
				MatchCalc.setJewelsBigExplosion(_jewels,_movePair._one,_movePair._two);
				_movePair.reset();
				_isMoving = false;
			}else{
				// On the first leg with a valid match, the pair is released once matches are
				// actually set; otherwise both jewels are sent back with _isReturn raised.
				if(!_movePair._isReturn && MatchCalc.JudgeMovePair(_jewels, _movePair._one, _movePair._two)){
					if(MatchCalc.JudgeAndSetAllJewels(_jewelCache,_fourInOneBombCache,_fiveInOneBombCache,_jewels,_movePair._one)){
						_movePair.reset();
						_isMoving = false;
					}else{
						_movePair._one.setIsMoving(true);
						_movePair._two.setIsMoving(true);
						_movePair._isReturn = true;
					}
				}else{
					// Arrival of the return leg ends the swap.
					if(_movePair._isReturn){
						_movePair.reset();
						_isMoving = false;
					}else{
						_movePair._one.setIsMoving(true);
						_movePair._two.setIsMoving(true);
						_movePair._isReturn = true;				
					}
				}
			}
		}
	}
	
	
	
	//爆炸后到下落消失动画对宝石数据的重新布局
	private void disappearReset(GameContext context){
		int numEach = 0;
		float _offsetyTemp = 0;
		float _offsetyBase = 0;
		float _invisableOffset = 0.0f;
 		boolean _hasFindInvisableJewel = false;
 		boolean _hasOtherJewel = false;
		// Starts at 0 and drops by 0.19 at the first cleared cell of each column, wrapping back
		// once it passes -0.38, so columns alternate roughly between -0.19 and -0.38.
		float _cutspeed = 0.0f;
		
		for (int i = 0; i < JewelsPanelConstant.MAX_COLUMN; i++) {
			numEach = 0;
			_offsetyTemp = 0;
			_hasFindInvisableJewel = true;
			_hasOtherJewel = false;
			for (int j = JewelsPanelConstant.MAX_ROW - 1; j >= 0; j--) {
				if(_jewels[j][i].getCurrentStatus() instanceof Invisible){
					numEach++;
					_offsetyTemp += 1;
					if(_hasFindInvisableJewel){	
						_invisableOffset = 0.0f;
						_cutspeed -= 0.19f;
						if(_cutspeed < -0.38f){
							_cutspeed = -0.19f;
						}	
						_hasFindInvisableJewel = false;
					}
					MatchCalc.recycleJewel(_jewels[j][i], _jewelCache, _fourInOneBombCache, _fiveInOneBombCache);
				}else{
					if(numEach > 0){						
						_jewels[j+numEach][i] = _jewels[j][i];
						// A jewel still mid-fall keeps its remaining offset plus the new drop; a
						// resting one is reset and locked with an offset equal to the rows it
						// falls, so two clears below row 3 send it to row 5 at offset 2.
						if(_jewels[j+numEach][i].getOffsety() > 0.01f){
							_jewels[j+numEach][i].setRow(j+numEach);
							_jewels[j+numEach][i].setOffsety(_jewels[j+numEach][i].getOffsety() + numEach);
							_hasOtherJewel = true;
						}else{
							MatchCalc.resetJewel(_jewels, j+numEach, i);
							_jewels[j+numEach][i].setIsLock(true);
							_jewels[j+numEach][i].setOffsety(_offsetyTemp);
							if(_isExplosion){
								// Each later jewel in the column gets a speed 0.02 lower, which
								// staggers the drop after an explosion.
								_jewels[j+numEach][i].setV0(_cutspeed + _invisableOffset);
								_invisableOffset = _invisableOffset - 0.02f;
							}else{
								_jewels[j+numEach][i].setV0(0);
							}
						}
					}
				}
			}
			
			// New jewels fill rows numEach-1 down to 0, stacked 0.8 apart above the gap, and
			// _offsetyBase lifts every later column by 0.8 more. A first column with 2 clears gets
			// offsets 2.8 and 3.6, and a next column with 1 clear gets 2.6.
			float _offsetyTempOther = _offsetyTemp + _offsetyBase;
			for (int k = numEach - 1; k >= 0; k--) {
				_offsetyTempOther += 0.8f;
				// Plain jewels are used first, then four-in-one bombs, then five-in-one bombs once
				// the others run out.
				if(_jewelCache.size() > 0){
					MatchCalc.getJewelFromCache(_jewels, _jewelCache, k, i);   //宝石本身数据的更新
				}else if(_fourInOneBombCache.size() > 0){
					MatchCalc.getJewelFromCache(_jewels, _fourInOneBombCache, k, i);
				}else{
					MatchCalc.getJewelFromCache(_jewels, _fiveInOneBombCache, k, i);
				}
				MatchCalc.resetJewel(_jewels, k, i);                       //用缓存里的不同类型的宝石对数组里的宝石进行更新
				_jewels[k][i].setIsLock(true);               //下面相关代码是对宝石下落的动画进行布局
				_jewels[k][i].setOffsety(_offsetyTempOther);               //设置宝石对象的垂直偏移
				if(_isExplosion){
					_jewels[k][i].setV0(_cutspeed + _invisableOffset);
					_invisableOffset = _invisableOffset - 0.02f;
				}else if(_hasOtherJewel){
					_jewels[k][i].setV0(_jewels[k+1][i].getV0() - 0.01f);
					_jewels[k][i].setCount(_jewels[k+1][i].getCount());
					_jewels[k][i].setOffsety(_jewels[k+1][i].getOffsety() + 0.8f);
				}else{
					_jewels[k][i].setV0(0);
				}	
			}
			if(numEach > 0){
				_offsetyBase += 0.8f;
			}		
		}	
		// Both flags are cleared so that the compaction happens once per trigger.
		_isExplosion = false;
		_isDisappearReset = false;
	}
	
	/**
	 * The board counts as settled only when every offset is at most 0.01; it then ends the update
	 * phase, asks for a no-move check and unlocks the jewels locked during refill.
	 */
	private void judgeUpdateJewelsFinish(GameContext context){
		boolean isFinish = true;
		for (int i = 0; i < JewelsPanelConstant.MAX_ROW; i++) {
			for (int j = 0; j < JewelsPanelConstant.MAX_COLUMN; j++) {
				if(_jewels[i][j].getOffsety() > 0.01){
					isFinish = false;
				}
			}
		}
		if(isFinish){
			Game._isUpdateJewels = false;
			_judgeNoMove = true;
			for (int i = 0; i < JewelsPanelConstant.MAX_ROW; i++) {
				for (int j = 0; j < JewelsPanelConstant.MAX_COLUMN; j++) {
					_jewels[i][j].setIsLock(false);
				}
			}
		}
	}
	
	/**
	 * Returns the drag direction from the selected jewel, DOWN being row +1, or -1 for the same
	 * cell. The four diagonals split by |dr| against |dc|, so ties on a diagonal resolve
	 * in the order tested.
	 */
	private int getNowDirecOfLast(Jewel jewel,int row,int column){
		int lastRow = jewel.getRow();
		int lastColumn = jewel.getColumn();
		int disR = row - lastRow;
		int disC = column - lastColumn;
		
		int direc = 0;
		// For example, dr = 1 and dc = 3 gives RIGHT, and the tie dr = dc = 2 also gives RIGHT
		// rather than DOWN.
		if (disR >= -disC && disR <= disC){
			direc = DirectionConstant.RIGHT;
		}else if(disR >= -disC && disR >= disC){
			direc = DirectionConstant.DOWN;
		}else if(disR <= -disC && disR >= disC){
			direc = DirectionConstant.LEFT;
		}else if(disR <= -disC && disR <= disC){
		    direc = DirectionConstant.UP;
		}
		if(disR == 0 && disC == 0){
			direc = -1;
		}
		return direc;
	}
	
	//设置两个移动的宝石
	private void setNearJewel(int directone,int directtwo,int row,int column){
		if(!Game._isUpdateJewels && !_isDisappearReset && !_isMoving){
			_movePair._one.setMoveDirection(directone);
			_movePair._two = _jewels[row][column];
			_movePair._two.setMoveDirection(directtwo);
			_movePair._two.setCurrentStatus(JewelStatusConstant.SELECTED);
		}
	}

	//判断两颗宝石是否邻居
	private boolean isNear(int rowlast,int columnlast,int row,int column){
		boolean _isNear = true;
		// Each jewel gets the direction opposite to the other's.
		if(row == rowlast && columnlast == column - 1){
			setNearJewel(DirectionConstant.RIGHT,DirectionConstant.LEFT,row,column);
		}else if(row == rowlast && columnlast == column + 1){
			setNearJewel(DirectionConstant.LEFT,DirectionConstant.RIGHT,row,column);
		}else if(columnlast == column && rowlast == row - 1){
			setNearJewel(DirectionConstant.DOWN,DirectionConstant.UP,row,column);
		}else if(columnlast == column && rowlast == row + 1){
			setNearJewel(DirectionConstant.UP,DirectionConstant.DOWN,row,column);
		}else{
			_isNear = false;
		}
		return _isNear;
	}
	
	//两个宝石交换数据
	private void exchangeTwoJewels(Jewel one,Jewel two,GameContext context){
		int r1 = one.getRow();
		int c1 = one.getColumn();
		int d1 = one.getMoveDirection();
		int r2 = two.getRow();
		int c2 = two.getColumn();
		int d2 = two.getMoveDirection();
		
		one.setRow(r2);
		one.setColumn(c2);
		one.setMoveDirection(d2);
		one.setOffsetx(0);
		one.setOffsety(0);
		two.setRow(r1);
		two.setColumn(c1);
		two.setMoveDirection(d1);
		two.setOffsetx(0);
		two.setOffsety(0);
		
		one.setPosition(context);
		two.setPosition(context);
		setJewels(r1,c1,two);
		setJewels(r2,c2,one);
	}
	
	//处理对宝石的行为
	private void dealTouch(){
		TouchElement pTouch = _touchElement.get(0);
		if(pTouch._row != -1){
			switch(pTouch._type){
			case MotionEvent.ACTION_DOWN:
				// Tapping the selected jewel again does nothing, tapping a neighbour starts a
				// swap, and tapping any other cell moves the selection there.
				if(_movePair._one != null && _movePair._two == null){
					if(_movePair._one.getRow() == pTouch._row && _movePair._one.getColumn() == pTouch._column){
						
					}else{
						if(isNear(_movePair._one.getRow(),_movePair._one.getColumn(),pTouch._row,pTouch._column)){
							if(!Game._isUpdateJewels && !_isDisappearReset && !_isMoving){
								_movePair._one.setIsMoving(true);
								_movePair._one.setCount(0);
								_movePair._one.setCurrentStatus(JewelStatusConstant.STANDBY);
								_movePair._two.setIsMoving(true);
								_movePair._two.setCount(0);
								_movePair._two.setCurrentStatus(JewelStatusConstant.STANDBY);
								_isMoving = true;
							}
						}else{
							_movePair._one.setCurrentStatus(JewelStatusConstant.STANDBY);
							_movePair._one = _jewels[pTouch._row][pTouch._column];
							_movePair._one.setCurrentStatus(JewelStatusConstant.SELECTED);
							MainActivity._soundManager.playPool(SoundManager.select);
						}
					}
				}else if(_movePair._one == null && _movePair._two == null){
					_movePair._one = _jewels[pTouch._row][pTouch._column];
					_movePair._one.setCurrentStatus(JewelStatusConstant.SELECTED);
					MainActivity._soundManager.playPool(SoundManager.select);
				}
				break;
			case MotionEvent.ACTION_MOVE:
				// A drag is snapped to the single neighbour in its dominant direction, so a long
				// diagonal drag still swaps with an adjacent cell.
				if(_movePair._one != null && _movePair._two == null && !Game._isUpdateJewels && !_isDisappearReset && !_isMoving){
					int direc = getNowDirecOfLast(_movePair._one,pTouch._row,pTouch._column);
					if(direc == DirectionConstant.RIGHT){
						pTouch._row = _movePair._one.getRow();
						pTouch._column = _movePair._one.getColumn()+1;
					}else if(direc == DirectionConstant.LEFT){
						pTouch._row = _movePair._one.getRow();
						pTouch._column = _movePair._one.getColumn()-1;
					}else if(direc == DirectionConstant.UP){
						pTouch._row = _movePair._one.getRow()-1;
						pTouch._column = _movePair._one.getColumn();
					}else if(direc == DirectionConstant.DOWN){
						pTouch._row = _movePair._one.getRow()+1;
						pTouch._column = _movePair._one.getColumn();
					}else if(direc == -1){
						pTouch._row = _movePair._one.getRow();
						pTouch._column = _movePair._one.getColumn();
					}
					if(pTouch._row < JewelsPanelConstant.MAX_ROW && pTouch._column < JewelsPanelConstant.MAX_COLUMN){
						if(MatchCalc.canJewelTouch(_jewels[pTouch._row][pTouch._column])){
							// A direction of -1 leaves the target on the selected jewel itself,
							// which this test excludes.
							if(_movePair._one.getRow() != pTouch._row || _movePair._one.getColumn() != pTouch._column){
								if(isNear(_movePair._one.getRow(),_movePair._one.getColumn(),pTouch._row,pTouch._column)){
									_movePair._one.setIsMoving(true);
									_movePair._one.setCount(0);
									_movePair._one.setCurrentStatus(JewelStatusConstant.STANDBY);
									_movePair._two.setIsMoving(true);
									_movePair._two.setCount(0);
									_movePair._two.setCurrentStatus(JewelStatusConstant.STANDBY);
									_isMoving = true;
								}
							}
						}
					}
				}
				break;
			default:
				break;
		}
		}
		for (int i = 0; i < _touchElement.size(); i++) {
			_touchElement.get(i).reset();
		}
	}
	
	/**
	 * A big explosion freezes the whole board. The flag is read again after the swap step so the
	 * remaining steps skip the frame if it has been set since the first check.
	 */
	@Override
	public void update(GameContext context) {
		if(!JewelExplosion._isBigExplosion){
			dealTouch();
			if(_isLevelBeginReset){
				levelBeginReset();
			}
			dealMovingFinish(context);
			if(!JewelExplosion._isBigExplosion){
				if(Game._isUpdateJewels && !_isDisappearReset){
					judgeUpdateJewelsFinish(context);
				}
				if(!Game._isUpdateJewels && !Game._isLevelBegin && !_isDisappearReset && !Game._endlessReset){
					judgeCombo(context);
				}
				if(_isDisappearReset){
					disappearReset(context);
				}
				if(Game.isJewelsResponseTouch()){
					// The no-move check waits until the displayed score has caught up with the
					// real score.
					if(_judgeNoMove && Game._scoreForDisplay == Game._scoreNum){
						if(!Game._isUpdateJewels && !_isDisappearReset){
							judgeNoMove();
						}
					}
				}
				updateEachJewel(context);
			}
		}
	}

	/**
	 * Only queues touches on touchable jewels for dealTouch to handle later; when all ten slots
	 * are full the touch is lost, and other actions such as release are ignored.
	 */
	@Override
	public void onTouch(float x, float y, MotionEvent event) {
		
		int column = x2column(x);
		int row = y2row(y);
		if (row < JewelsPanelConstant.MAX_ROW && column < JewelsPanelConstant.MAX_COLUMN){ 
			if(MatchCalc.canJewelTouch(_jewels[row][column])){
				if(Game._isHint){
					Game._isHint = false;
				}
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN: {
						for (int i = 0; i < _touchElement.size(); i++) {
							if(_touchElement.get(i)._row == -1){
								_touchElement.get(i)._row = row;
								_touchElement.get(i)._column = column;
								_touchElement.get(i)._type = MotionEvent.ACTION_DOWN;
								break;
							}
						}
						break;
					}
					case MotionEvent.ACTION_MOVE:{
						for (int i = 0; i < _touchElement.size(); i++) {
							if(_touchElement.get(i)._row == -1){
								_touchElement.get(i)._row = row;
								_touchElement.get(i)._column = column;
								_touchElement.get(i)._type = MotionEvent.ACTION_MOVE;
								break;
							}
						}
						break;				
					}
					default:{
							
					}
				}
			}	
		}		
	}

	@Override
	public void drawing(GL10 gl) {
		for (int i = 0; i < JewelsPanelConstant.MAX_ROW; i++) {
			for (int j = 0; j < JewelsPanelConstant.MAX_COLUMN; j++) {
				_jewels[i][j].drawing(gl);
			}
		}
	}
	/**
	 * Pooled jewels are scaled too, so jewels recycled onto the board later already match the
	 * current scale.
	 */
	@Override
	public void setScale(float scale) {
		for (int i = 0; i < JewelsPanelConstant.MAX_ROW; i++) {
			for (int j = 0; j < JewelsPanelConstant.MAX_COLUMN; j++) {
				_jewels[i][j].setScale(scale);
			}
		}
		for (int i = 0; i < _jewelCache.size(); i++) {
			_jewelCache.get(i).setScale(scale);
		}
		for (int i = 0; i < _fourInOneBombCache.size(); i++) {
			_fourInOneBombCache.get(i).setScale(scale);
		}
		for (int i = 0; i < _fiveInOneBombCache.size(); i++) {
			_fiveInOneBombCache.get(i).setScale(scale);
		}
	}
	
	@Override
	public void setPosition(GameContext context) {
		for (int i = 0; i < JewelsPanelConstant.MAX_ROW; i++) {
			for (int j = 0; j < JewelsPanelConstant.MAX_COLUMN; j++) {
				_jewels[i][j].setPosition(context);
			}
		}		
	}
			
	public Jewel[][] getJewels(){              //返回宝石的二维数组
		return _jewels;
	}
	/**
	 * _isReturn marks the leg that moves a non-matching swap back.
	 */
	class MovePair{
		Jewel _one = null;
		Jewel _two = null;
		boolean _isReturn = false;
		void reset(){
			_one = null;
			_two = null;
			_isReturn = false;
		}
	}
	class TouchElement{
		int _row = -1;
		int _column = -1;
		int _type = -1;
		void reset(){
			_row = -1;
			_column = -1;
			_type = -1;
		}
	}
	
	/**
	 * The cell width is the screen width divided by the column count: with width 480 and 8
	 * columns, the cells are 60 wide and x = 130 gives column 2.
	 */
	private int x2column(float x){
		return (int)(x /( _screenW / JewelsPanelConstant.MAX_COLUMN));
	}
	
	/**
	 * The cell height is also based on the width, so cells are square, and rows are counted from
	 * the edge at y = _screenH. With height 800 and 60-unit cells, y = 670 gives row 2.
	 */
	private int y2row(float y){
		return (int)((_screenH - y) /( _screenW / JewelsPanelConstant.MAX_COLUMN));
	}
	
	private void setJewels(int row,int column,Jewel jewel){
		_jewels[row][column] = jewel;
	}
	
	
}
