/*
 * Runs the in-game scene. It owns one instance of each panel, scales and positions them when the
 * screen size changes, advances them each frame in update, draws them in render and routes touches
 * to the board and the buttons. The scene's state lives in public static flags and counters that
 * update reads every frame to decide which panels run and draw. init and restoreSavedGame must
 * reset that state before a session. saveGame writes the board to SharedPreferences under keys
 * made of row and column digits, and getSavedJewels reads the same keys back.
 */
package com.melverio.game.scene;

import android.content.SharedPreferences;
import android.view.MotionEvent;

import com.melverio.D;
import com.melverio.game.constant.GameModelConstant;
import com.melverio.game.constant.JewelsPanelConstant;
import com.melverio.game.constant.SceneConstant;
import com.melverio.game.jewel.FiveInOneBomb;
import com.melverio.game.jewel.FourInOneBomb;
import com.melverio.game.jewel.Jewel;
import com.melverio.game.model.ComponentManager;
import com.melverio.game.model.GameContext;
import com.melverio.game.panel.AniScore;
import com.melverio.game.panel.Background;
import com.melverio.game.panel.Buttons;
import com.melverio.game.panel.Combo;
import com.melverio.game.panel.Hint;
import com.melverio.game.panel.JewelExplosion;
import com.melverio.game.panel.Jewels;
import com.melverio.game.panel.Level;
import com.melverio.game.panel.LevelBegin;
import com.melverio.game.panel.LevelComplete;
import com.melverio.game.panel.NoMove;
import com.melverio.game.panel.Pause;
import com.melverio.game.panel.Progressbar;
import com.melverio.game.panel.Score;
import com.melverio.game.panel.TimeUp;
import com.melverio.jewels.MainActivity;

import javax.microedition.khronos.opengles.GL10;

public class Game extends AbstractScene {

    private Background _background;
    private Jewels _jewels;
    private Level _level;
    private Score _score;
    private Progressbar _progressbar;
    private Buttons _buttons;
    private Combo _combo;
    private LevelBegin _levelBegin;
    private LevelComplete _levelComplete;
    private Pause _pause;
    private Hint _hint;
    private AniScore _aniScore;
    private NoMove _noMove;
    private TimeUp _timeUp;
    private JewelExplosion _jewelExplosion;

    /**
     * Scene-wide flags. init and restoreSavedGame reset every one except _isUpdateJewels and
     * _isNeedSave, which are set elsewhere.
     */
    public static boolean _isLevelBegin = true;
    public static boolean _isLevelComplete = false;
    public static boolean _isPause = false;
    public static boolean _isHint = false;
    public static boolean _isNoMove = false;
    public static boolean _isUpdateJewels = false;
    public static boolean _isNeedSave = false;
    public static boolean _isTimeUp = false;
    public static boolean _endlessReset = false;

    public static int _levelNum;
    public static int _scoreNum;
    /**
     * In non-action modes this is set to _scoreNum each time a level begins, so it holds the score
     * the level started from.
     */
    public static int _lastLevelScore;

    /**
     * Compared against GameModelConstant.ACTION and CLASSIC and written by saveGame, but never
     * assigned in this class.
     */
    public static int _gameModel;

    /**
     * Trails _scoreNum, moving toward it by a frame-scaled step in update so the shown score
     * counts up or down rather than jumping.
     */
    public static int _scoreForDisplay;

    /**
     * Elapsed milliseconds since the previous frame divided by 34, capped at 3. It keeps its old
     * value, initially 0, on the first timed frame.
     */
    public static float _frameRatio;
    /**
     * Zero means no frame has been timed yet.
     */
    private long _lastFrameTime;


    public Game(int id, GameContext c) {
        super(id, c);
        // A new Game always starts fresh at level 1 with a begin-level banner.
        init();
    }

    public void init() {
        _isLevelBegin = true;
        _isLevelComplete = false;
        _isPause = false;
        _isHint = false;
        _isNoMove = false;
        _isTimeUp = false;
        _endlessReset = false;

        _levelNum = 1;
        _scoreNum = 0;
        _scoreForDisplay = 0;
        _lastLevelScore = 0;

        // The panels must exist before onChange at the end, because onChange reads the
        // background's size and then scales every panel.
        _background = new Background(_context);
        _jewels = new Jewels(_context);
        _level = new Level(_context);
        _score = new Score(_context);
        _progressbar = new Progressbar(_context);
        _buttons = new Buttons(_context);
        _combo = new Combo(_context);
        _levelBegin = new LevelBegin(_context);
        _levelComplete = new LevelComplete(_context);
        _pause = new Pause(_context);
        _hint = new Hint(_context);
        _aniScore = new AniScore(_context);
        _noMove = new NoMove(_context);
        _timeUp = new TimeUp(_context);
        _jewelExplosion = new JewelExplosion(_context);
        onChange(_context, _context.getWidth(), _context.getHeight());
    }
    
    public void restoreSavedGame(SharedPreferences prefs) {
        // A restored game skips the level-begin phase and resumes play directly.
        _isLevelBegin = false;
        _isLevelComplete = false;
        _isPause = false;
        _isHint = false;
        _isNoMove = false;
        _isTimeUp = false;
        _endlessReset = false;

        _levelNum = prefs.getInt("Level", 1);
        _scoreNum = prefs.getInt("Score", 0);
        // The display value starts at the stored score, so no counting animation plays after a
        // restore.
        _scoreForDisplay = prefs.getInt("Score", 0);
        // Default is one below the cumulative requirement for the level. For example, level 3
        // gives (1000 + 2*160) * 3 / 2 - 1 = 1979.
        _lastLevelScore = prefs.getInt("LastLevelScore", getLevelScoreSum(_levelNum) - 1);

        _background = new Background(_context);
        
        _jewels = new Jewels(_context, getSavedJewels(prefs));
        
        _level = new Level(_context);
        _score = new Score(_context);
        _progressbar = new Progressbar(_context);
        // Assigned after the Progressbar is created. The default 0.5 applies when no progress was
        // saved.
        Progressbar.progress = prefs.getFloat("Progress", 0.5f);
        _buttons = new Buttons(_context);
        _combo = new Combo(_context);
        _levelBegin = new LevelBegin(_context);
        _levelComplete = new LevelComplete(_context);
        _pause = new Pause(_context);
        _hint = new Hint(_context);
        _aniScore = new AniScore(_context);
        _noMove = new NoMove(_context);
        _timeUp = new TimeUp(_context);
        _jewelExplosion = new JewelExplosion(_context);
        
        onChange(_context, _context.getWidth(), _context.getHeight());
        
        // Picks one of six backgrounds by level, as update does at level begin. For example, level
        // 7 gives index 1.
        _background.setIndex(_levelNum % 6);
    }
    
    /**
     * Rebuilds the board cell by cell. A cell with no saved keys becomes a normal jewel of color
     * 0. A five-in-one bomb is rebuilt without its stored color.
     */
    public Jewel[][] getSavedJewels(SharedPreferences prefs) {
        Jewel[][] savedJewels = new Jewel[JewelsPanelConstant.MAX_ROW][JewelsPanelConstant.MAX_COLUMN];
        
        for (int i = 0; i < JewelsPanelConstant.MAX_ROW; i++) {
            
            for (int j = 0; j < JewelsPanelConstant.MAX_COLUMN; j++) {
                // The key is the row digits followed by the column digits. For example, row 1 and
                // column 2 give "12type" and "12color".
                String ij = String.valueOf(i) + String.valueOf(j);
                if (prefs.getString(ij + "type", "Normal").equals("FiveInOne")) {
                    savedJewels[i][j] = new FiveInOneBomb(_context, i, j);
                } else if (prefs.getString(ij + "type", "Normal").equals("FourInOne")) {
                    savedJewels[i][j] = new FourInOneBomb(_context, i, j, prefs.getInt(ij + "color", 0));
                } else {
                    savedJewels[i][j] = new Jewel(_context, i, j, prefs.getInt(ij + "color", 0));
                }
            }
        }
        return savedJewels;
    }
    
    @Override
    public void onChange(GameContext context, float width, float height) {
        // The scale is screen size over background size. For example, a 720-wide screen with a
        // 480-wide background gives 1.5. Only _scaleX is passed on to the panels.
        MainActivity._scaleX = width / _background.getWidth();
        MainActivity._scaleY = height / _background.getHeight();
        setScale(MainActivity._scaleX);
        setPosition(context);

    }

    public void setScale(float scale) {

        _background.setScale(scale);
        _jewels.setScale(scale);
        _level.setScale(scale);
        _score.setScale(scale);
        _progressbar.setScale(scale);
        _buttons.setScale(scale);
        _combo.setScale(scale);
        _levelBegin.setScale(scale);
        _levelComplete.setScale(scale);
        _pause.setScale(scale);
        _hint.setScale(scale);
        _aniScore.setScale(scale);
        _noMove.setScale(scale);
        _timeUp.setScale(scale);
        _jewelExplosion.setScale(scale);
    }

    /**
     * Called after setScale in onChange.
     */
    public void setPosition(GameContext context) {
        _background.setPosition(context);
        _jewels.setPosition(context);
        _level.setPosition(context);
        _score.setPosition(context);
        _progressbar.setPosition(context);
        _buttons.setPosition(context);
        _combo.setPosition(context);
        _levelBegin.setPosition(context);
        _levelComplete.setPosition(context);
        _pause.setPosition(context);
        _hint.setPosition(context);
        _aniScore.setPosition(context);
        _noMove.setPosition(context);
        _timeUp.setPosition(context);
        _jewelExplosion.setPosition(context);
    }

    /**
     * Pausing freezes the board, score, explosions, progress bar and floating score. The displayed
     * score keeps catching up even while paused.
     */
    public void update(GameContext context) {
        calcPerFrameTime();
        if (!_isPause) {
            _jewels.update(context);
            _score.update(context);
        }

        if (!_isPause && (_isUpdateJewels || JewelExplosion._isBigExplosion)) {
            _jewelExplosion.update(context);
        }

        // animating Score
        int stepScore = 0;
        if (_scoreForDisplay < _scoreNum) {
            // For example, a frame ratio of 1.5 gives a step of 6. The step is clamped so the
            // display never passes _scoreNum, and stepScore then holds the amount actually moved.
            stepScore = Math.round(_frameRatio * 4);
            if (_scoreForDisplay + stepScore >= _scoreNum) {
                stepScore = _scoreNum - _scoreForDisplay;
                _scoreForDisplay = _scoreNum;
            } else {
                _scoreForDisplay += stepScore;
            }
        } else if (_scoreForDisplay > _scoreNum) {
            // This mirrors the upward case when the score has dropped below the displayed value.
            stepScore = Math.round(_frameRatio * 4);
            if (_scoreForDisplay - stepScore <= _scoreNum) {
                stepScore = _scoreForDisplay - _scoreNum;
                _scoreForDisplay = _scoreNum;
            } else {
                _scoreForDisplay -= stepScore;
            }
        }

        if (!_isPause && !_isLevelBegin && !_isLevelComplete && !_isTimeUp && !_isNoMove && !_endlessReset) {
            // The progress bar gets the score delta shown this frame, and only during normal play.
            _progressbar.update(context, stepScore);
        }

        if (_gameModel == GameModelConstant.ACTION) {
            // In action mode this refreshes the progress bar's timestamp every frame. On a
            // level-begin frame the code below then overwrites it with 0.
            _progressbar._lastFrameTime = System.currentTimeMillis();
        }

        if (_isNoMove) {
            // NoMove's update may clear _isNoMove, so the check just after it catches the frame
            // where the notice ends.
            _noMove.update(context);
            if (!_isNoMove) {// no more moves
                if (_gameModel == GameModelConstant.CLASSIC) {
                    // Classic mode ends the game. Other modes reshuffle the board and set
                    // _endlessReset, which blocks touch and progress until judgeNomoveResetFinish
                    // sees the board settled.
                    context.showScene(SceneConstant.GAME_OVER);
                } else {
                    _jewels.levelBeginReset();

                    // endless game...
                    _endlessReset = true;

                }
            }
        }

        // This runs while the level-begin banner shows. Action mode restarts the bar at half with
        // its timer cleared, and other modes start at zero and record the score the level began
        // with.
        if (_isLevelBegin && !Jewels._isLevelBeginReset) {
            _background.setIndex(_levelNum % 6);
            _level.update(context);
            _levelBegin.update(context);
            switch (_gameModel) {
            case GameModelConstant.ACTION:
                Progressbar.progress = 0.5f;
                _progressbar._lastFrameTime = 0.0d;
                break;

            default:
                Progressbar.progress = 0.0f;
                _lastLevelScore = _scoreNum;
                break;
            }

            _progressbar.setProgressScale();
        }

        // Checked every frame. A full bar marks the level complete and clears the combo.
        if (Progressbar.progress >= 1) {
            _isLevelComplete = true;
            Combo.resetCombo();
        }

        if (_isLevelComplete) {
            _levelComplete.update(context);
        }

        if (_isHint) {
            _hint.update(context);
        }

        if (!_isLevelBegin && !_isPause) {
            _aniScore.update(context);
        }

        if (_isTimeUp) {
            _timeUp.update(context);
        }

        if (_endlessReset) {
            // Polled every frame until the reshuffled board settles.
            judgeNomoveResetFinish();
        }
    }

    
    /**
     * Unlocks all jewels once the reshuffled board has finished falling into place.
     */
    private void judgeNomoveResetFinish() {
        // Any jewel whose vertical offset is still above 0.01 counts as falling, which keeps the
        // reset in progress.
        boolean nomoveRestFinish = true;
        for (int i = 0; i < JewelsPanelConstant.MAX_ROW; i++) {
            for (int j = 0; j < JewelsPanelConstant.MAX_COLUMN; j++) {
                if (_jewels.getJewels()[i][j].getOffsety() > 0.01) {
                    nomoveRestFinish = false;
                }
            }
        }

        if (nomoveRestFinish) {
            // Clearing the flag re-enables touch and progress updates through
            // isButtonsResponseTouch.
            _endlessReset = false;
            
            for (int i = 0; i < JewelsPanelConstant.MAX_ROW; i++) {
                for (int j = 0; j < JewelsPanelConstant.MAX_COLUMN; j++) {
                    _jewels.getJewels()[i][j].setIsLock(false);
                }
            }
        }
    }
    
    public void render(GL10 gl) {
        // Panels are drawn back to front, so later calls appear on top. The pause overlay replaces
        // the board, progress bar and combo.
        _background.drawing(gl);

        _level.drawing(gl);
        _score.drawing(gl);

        _buttons.drawing(gl);

        if (!_isPause) {
            _jewels.drawing(gl);
            _progressbar.drawing(gl);
            _combo.drawing(gl);
        }

        if (!_isPause && (_isUpdateJewels || JewelExplosion._isBigExplosion)) {
            _jewelExplosion.drawing(gl);
        }

        if (_isLevelBegin && !Jewels._isLevelBeginReset) {
            _levelBegin.drawing(gl);
        }

        if (_isLevelComplete) {
            _levelComplete.drawing(gl);
        }

        if (_isPause) {
            _pause.drawing(gl);
        }

        if (_isHint && !_isPause) {
            _hint.drawing(gl);
        }
        if (_isNoMove) {
            _noMove.drawing(gl);
        }
        if (!_isLevelBegin && !_isPause) {
            _aniScore.drawing(gl);
        }

        if (_isTimeUp) {
            _timeUp.drawing(gl);
        }
    }

    public boolean onTouch(float x, float y, MotionEvent event) {
        // The board gets the touch first, then the buttons. Touches are always consumed.
        if (isJewelsResponseTouch()) {
            _jewels.onTouch(x, y, event);
        }

        if (isButtonsResponseTouch()) {
            _buttons.onTouch(x, y, event);
            // _isNeedSave is set outside this class. When it is set, the game is saved, flagged as
            // saved, and the scene returns to the cover.
            if (_isNeedSave) {
                saveGame();
                MainActivity._hasSavedGame = true;
                _isNeedSave = false;
                _context.showScene(SceneConstant.COVER);
            }
        }

        return true;
    }
    
    /**
     * Writes every key into one editor and commits once. SharedPreferences commit writes
     * synchronously, so the save is on disk before the cover scene is shown.
     */
    public void saveGame() {
        SharedPreferences.Editor ed = MainActivity._prefs.edit();
        
        ed.putBoolean("SavedGame", true);
        ed.putInt("GameModel", _gameModel);
        ed.putInt("Level", _levelNum);
        ed.putInt("Score", _scoreNum);
        ed.putInt("LastLevelScore", _lastLevelScore);
        ed.putFloat("Progress", Progressbar.progress);
        
        Jewel[][] js = _jewels.getJewels();
        for (int i = 0; i < JewelsPanelConstant.MAX_ROW; i++) {
            for (int j = 0; j < JewelsPanelConstant.MAX_COLUMN; j++) {
                String ij = String.valueOf(i) + String.valueOf(j);
                
                // The type strings must match those getSavedJewels compares against. Color is
                // stored for every type.
                if (js[i][j] instanceof FiveInOneBomb) {
                    ed.putString(ij + "type", "FiveInOne");
                    ed.putInt(ij + "color", js[i][j].getColor());
                } else if (js[i][j] instanceof FourInOneBomb) {
                    ed.putString(ij + "type", "FourInOne");
                    ed.putInt(ij + "color", js[i][j].getColor());
                } else {
                    ed.putString(ij + "type", "Normal");
                    ed.putInt(ij + "color", js[i][j].getColor());
                }
            }
        }
        
        ed.commit();
    }

    public static boolean isJewelsResponseTouch() {
        // The board needs every condition the buttons need and must also not be paused, so buttons
        // stay active while paused but jewels do not.
        return !_isPause && isButtonsResponseTouch();
    }

    public static boolean isButtonsResponseTouch() {
        return !_isLevelBegin && !_isLevelComplete && !_isNoMove && !_isTimeUp && !_endlessReset;
    }

    public void load(ComponentManager compontMgr) {
        _context.loadComponent(D.game.__ID);
    }

    public void unload(ComponentManager compontMgr) {
        _context.unloadComponent(D.game.__ID);
    }

    public static int getLevelScoreSum(int level) {
        // Cumulative score needed through a level, an arithmetic series of 500, 660, 820 and so
        // on. For example, level 2 gives 1160 = 500 + 660.
        return (1000 + (level - 1) * 160) * level / 2;

    }

    public static int getActionLevelScoreSum(int level) {
        // Action-mode series of 500, 540, 580 and so on. For example, level 2 gives 1040.
        return (1000 + (level - 1) * 40) * level / 2;
    }
    @Override
    public boolean onBackPressed(GameContext context) {
        // Back pauses only during normal play. It is always reported as handled.
        if (isJewelsResponseTouch()) {
            _isPause = true;
        }

        return true;
    }
    private void calcPerFrameTime() {
        long now = getTime();
        if (_lastFrameTime != 0) {
            // 34 ms counts as one standard frame. For example, 51 ms gives 1.5, and 200 ms would
            // give about 5.9 but is capped at 3.
            _frameRatio = (now - _lastFrameTime) / 34.0f;
            if (_frameRatio > 3) {
                // cap the step after a long frame
                _frameRatio = 3;
            }
        }
        _lastFrameTime = now;
    }
}
