/*
 * Game-over menu scene that shows the final score as digit images, an editable user name, and
 * buttons for share, retry, more and submit or score. Taps reach buttonClick through Menu's
 * TouchChecker. Most buttons only set MainActivity._buttonName and leave the action to the
 * activity, while taps on the name area send ACTION_INPUT and the result comes back through
 * onUserInput. Retry and back both wipe saved preferences except the music setting. The digit list
 * is rebuilt from Game._scoreNum on every render.
 */
package com.melverio.game.scene;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MotionEvent;

import com.melverio.D;
import com.melverio.api.scoreclient.ui.ScoreClientManagerSingleton;
import com.melverio.game.constant.SceneConstant;
import com.melverio.game.drawable.LayoutUtil;
import com.melverio.game.drawable.frame.Frame;
import com.melverio.game.font.FontStyle;
import com.melverio.game.font.frame.PlainText;
import com.melverio.game.model.ComponentManager;
import com.melverio.game.model.GameContext;
import com.melverio.game.ui.AbstractButton;
import com.melverio.game.ui.Button;
import com.melverio.game.util.SoundManager;
import com.melverio.jewels.MainActivity;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class GameOver extends Menu {

    /**
     * Button ids given to each Button and switched on in buttonClick.
     */
    public static final int BT_SHARE = 0;
    public static final int BT_RETRY = 1;
    public static final int BT_MORE = 2;
    public static final int BT_SUBMIT = 3;
    public static final int BT_SCORE = 4;
    /**
     * When set, update sends PROMPT once, after the scene has run for more than 1000 time units
     * since resume.
     */
    public static boolean _prompt = false;
    /**
     * Chooses whether the submit button or the score button is shown and drawn.
     */
    public static boolean _hasSubmitted = false;

    private Frame _bg;
    private Frame _title;
    private Frame _name;
    private Frame _scoreLabel;
    /**
     * One frame per digit, indexed by digit value through _resId.
     */
    private Frame[] _nums;
    private int[] _resId = new int[] { D.gameover.SCORE_0, D.gameover.SCORE_1, D.gameover.SCORE_2,
        D.gameover.SCORE_3, D.gameover.SCORE_4, D.gameover.SCORE_5, D.gameover.SCORE_6,
        D.gameover.SCORE_7, D.gameover.SCORE_8, D.gameover.SCORE_9 };
    private Button _share;
    private Button _retry;
    private Button _more;
    private Button _submit;
    private Button _score;

    private PlainText _userName;

    /**
     * Digit frames of the score, most significant first. A repeated digit appears as the same
     * Frame object more than once.
     */
    private ArrayList<Frame> _scoreNum = new ArrayList<Frame>();

    public GameOver(int id, GameContext context, Context ctx) {
        super(id, context);

        _nums = new Frame[10];
        for (int i = 0; i < 10; i++) {
            _nums[i] = context.createFrame(_resId[i]);
        }

        _bg = context.createFrame(D.gameover.GAMEOVER_BG);
        _title = context.createFrame(D.gameover.GAMEOVER_TITLE);
        _name = context.createFrame(D.gameover.NAME);

        _scoreLabel = context.createFrame(D.gameover.SCORE__60_145);

        _share = new Button(context.createFrame(D.gameover.SHARE), BT_SHARE);
        _retry = new Button(context.createFrame(D.gameover.RETRY_1), context.createFrame(D.gameover.RETRY_2),
                BT_RETRY);
        _more = new Button(context.createFrame(D.gameover.MOREGAMEOVER_1), context.createFrame(D.gameover.MOREGAMEOVER_2),
                BT_MORE);
        _submit = new Button(context.createFrame(D.gameover.SUBMIT_1),
                context.createFrame(D.gameover.SUBMIT_2), BT_SUBMIT);
        _score = new Button(context.createFrame(D.gameover.SCORE_GAMEOVER_1), context.createFrame(D.gameover.SCORE_GAMEOVER_2),
                BT_SCORE);

        // The name text starts as the change hint and is replaced by the local user name unless
        // that name is "me".
        _userName = context.getTextPool().getPlainText(new FontStyle(MainActivity.ARIAL, 25, 0xffffff00), MainActivity.CHANGE_HINT);
        String n = ScoreClientManagerSingleton.get().getLocalUserName();
        if (!n.equals("me")) {
            _userName.setText(n);
        }

        onChange(context, context.getWidth(), context.getHeight());
        // Registering the buttons lets Menu.onTouch route taps to buttonClick.
        registButtons(new Button[] { _share, _retry, _more, _submit, _score });
    }

    /**
     * Finds the largest power of ten not above the score, then peels off digits from the top. For
     * example, 4070 gives a maxplace of 1000 and digits 4, 0, 7, 0, and 0 gives a single 0.
     */
    public void setScoreFrames(GameContext context) {
        _scoreNum.clear();
        int score = Game._scoreNum;
        int maxplace = 1;
        while (score / maxplace >= 10) {
            maxplace = maxplace * 10;
        }

        while (maxplace > 0) {
            _scoreNum.add(_nums[score / maxplace]);
            score = score % maxplace;
            maxplace = maxplace / 10;
        }
    }

    public boolean onTouch(float x, float y, MotionEvent event) {
        boolean result;
        // A tap on the name area asks the activity for text input instead of going to the buttons.
        if (checkNameTouch(x, y, event)) {
            _context.sendMessage(MainActivity.ACTION_INPUT);
            result = true;
        } else {
            result = super.onTouch(x, y, event);
        }

        return result;
    }

    private boolean checkNameTouch(float x, float y, MotionEvent event) {
        boolean result = false;
        // Only a press counts. The touch is converted to the label's local coordinates and
        // accepted right of the label, with 20 units of slack above and below.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            x = _name.toLocalX(x);
            y = _name.toLocalY(y);

            // the user name text sits to the right of the name label
            if (x >= _name.getWidth() && y >= -20 && y <= (_name.getHeight() + 20)) {
                result = true;
            }

        }
        return result;
    }

    public void onUserInput(String n) {
        _userName.setText(n);

    }

    /**
     * Share plays no sound. Retry clears the save and opens the mode chooser, and the other
     * buttons leave their action to MainActivity through _buttonName.
     */
    public void buttonClick(AbstractButton button) {
        switch (button.getId()) {
        case BT_SHARE:
            MainActivity._buttonName = "share";
            break;
        case BT_RETRY:
            clearSave();
            MainActivity._soundManager.playPool(SoundManager.button);
            _context.showScene(SceneConstant.CHOOSEMODEL);
            break;

        case BT_MORE:
            MainActivity._soundManager.playPool(SoundManager.button);
            MainActivity._buttonName = "more";
            break;

        case BT_SUBMIT:
            MainActivity._soundManager.playPool(SoundManager.button);
            MainActivity._buttonName = "submit";
            break;

        case BT_SCORE:
            MainActivity._soundManager.playPool(SoundManager.button);
            MainActivity._buttonName = "score";
            break;
        }

    }

    public void onChange(GameContext context, float width, float height) {
        // The background is stretched on both axes to fill the screen. Of the other elements, only
        // the share button is scaled, by the X factor.
        MainActivity._scaleX = width / _bg.getWidth();
        MainActivity._scaleY = height / _bg.getHeight();

        setScale(MainActivity._scaleX, MainActivity._scaleY);
        setPosition(context);
    }

    public void setScale(float scaleX, float scaleY) {
        _bg.setScale(scaleX, scaleY);
        _share.setScale(scaleX);
    }

    public void setPosition(GameContext context) {
        LayoutUtil.layout(_bg, 0, 0, context, 0, 0);
        LayoutUtil.layout(_title, 0.5f, 0.5f, context, 0.5f, 0.8f);
        LayoutUtil.layout(_share, 1, 1, context, 0.99f, 0.99f);
        LayoutUtil.layout(_name, 0, 0, context, 0.2f, 0.65f);
        LayoutUtil.layout(_scoreLabel, 0, 0, context, 0.2f, 0.57f);
        LayoutUtil.layout(_retry, 0.5f, 0.5f, context, 0.5f, 0.47f);
        LayoutUtil.layout(_more, 0.5f, 0.5f, context, 0.5f, 0.35f);
        LayoutUtil.layout(_submit, 0.5f, 0.5f, context, 0.5f, 0.23f);
        // Submit and score share one spot, and render shows only one of them.
        LayoutUtil.layout(_score, 0.5f, 0.5f, context, 0.5f, 0.23f);// will toggle with _submit
        // The user name is placed relative to the name label, not the screen.
        LayoutUtil.layout(_userName, 0, 0, _name, 1.1f, 0);
    }

    public void update(GameContext context) {
        if (getTime() > 1000 && _prompt) {
            _context.sendMessage(MainActivity.PROMPT);
            _prompt = false;
        }
    }

    public void render(GL10 gl) {
        _bg.drawing(gl);
        _title.drawing(gl);
        _share.drawing(gl);
        _retry.drawing(gl);
        _more.drawing(gl);

        // Visibility is set on every frame from _hasSubmitted so the button that is not drawn is
        // marked invisible.
        if (!_hasSubmitted) {
            _submit.visiable();
            _score.invisiable();
            _submit.drawing(gl);
        } else {
            _submit.invisiable();
            _score.visiable();
            _score.drawing(gl);
        }

        _name.drawing(gl);
        _userName.drawing(gl);

        _scoreLabel.drawing(gl);

        setScoreFrames(_context);
        renderScore(gl);
    }

    /**
     * Each digit is laid out just before it is drawn, right of the label or the previous digit.
     * This lets a repeated digit that shares one Frame still draw at each of its positions.
     */
    private void renderScore(GL10 gl) {
        for (int i = 0; i < _scoreNum.size(); i++) {
            if (i == 0) {
                LayoutUtil.layout(_scoreNum.get(i), 0, 0, _scoreLabel, 1, 0);
            } else {
                LayoutUtil.layout(_scoreNum.get(i), 0, 0, _scoreNum.get(i - 1), 1, 0);
            }
            _scoreNum.get(i).drawing(gl);
        }
    }

    public void load(ComponentManager compontMgr) {
        _context.loadComponent(D.gameover.__ID);
    }

    public void unload(ComponentManager compontMgr) {
        _context.unloadComponent(D.gameover.__ID);
    }

    private void clearSave() {
        SharedPreferences.Editor ed = MainActivity._prefs.edit();
        // Wipes every preference, including any saved game, then writes back only the music
        // setting.
        ed.clear();
        ed.putBoolean("Music", MainActivity._isMusicOn);
        ed.commit();
        MainActivity._hasSavedGame = false;
    }
    
    public boolean onBackPressed(GameContext context) {
        clearSave();
        _context.showScene(SceneConstant.COVER);
        return true;
    }
    
    public PlainText getUserName() {
        return _userName;
    }
    
    @Override
    public void onResume(GameContext context) {
        super.onResume(context);
        // Restarting the scene clock makes the PROMPT delay in update count from each resume.
        resetTime();
    }
}
