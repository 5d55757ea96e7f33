/*
 * Title menu with music, share, start, resume, score and more buttons. The constructor receives
 * the initial music state, builds the frames and buttons, lays them out through onChange, and
 * registers the buttons. Clicks either change scenes, persist the music toggle, restore a saved
 * game, or record a request name in MainActivity._buttonName. MainActivity._hasSavedGame decides
 * whether the resume button is laid out, shown and drawn, and it shifts the score and more buttons
 * up when no save exists. Back returns false here.
 */
package com.melverio.game.scene;

import android.content.SharedPreferences;

import com.melverio.D;
import com.melverio.game.constant.GameModelConstant;
import com.melverio.game.constant.SceneConstant;
import com.melverio.game.drawable.LayoutUtil;
import com.melverio.game.drawable.frame.Frame;
import com.melverio.game.jewel.Resources;
import com.melverio.game.model.ComponentManager;
import com.melverio.game.model.GameContext;
import com.melverio.game.ui.AbstractButton;
import com.melverio.game.ui.Button;
import com.melverio.game.ui.OnOffButton;
import com.melverio.game.util.SoundManager;
import com.melverio.jewels.MainActivity;

import javax.microedition.khronos.opengles.GL10;

public class Cover extends Menu {

    public static final int BT_MUSIC = 0;

    public static final int BT_SHARE = 1;

    public static final int BT_START = 2;

    public static final int BT_RESUME = 3;

    public static final int BT_SCORE = 4;

    public static final int BT_MORE = 5;

    private Frame _bg;
    private Frame _title;

    private OnOffButton _music;
    private Button _share;
    private Button _start;
    private Button _resume;
    private Button _score;
    private Button _more;

    public Cover(int id, GameContext context, boolean isMusicOn) {
        super(id, context);
        _bg = context.createFrame(D.cover.BACKGROUND);
        _title = context.createFrame(D.cover.TITLE);

        _music = new OnOffButton(context.createFrame(D.cover.MUSIC_ENABLED),
                context.createFrame(D.cover.MUSIC_DISABLED), isMusicOn, BT_MUSIC);
        // Share is built from a single frame, while each other plain button gets two frames.
        _share = new Button(context.createFrame(D.cover.SHARE), BT_SHARE);

        _start = new Button(context.createFrame(D.cover.START_1), context
                .createFrame(D.cover.START_2), BT_START);

        _resume = new Button(context
                .createFrame(D.cover.RESUME_1), context
                .createFrame(D.cover.RESUME_2), BT_RESUME);

        _score = new Button(context.createFrame(D.cover.SCORE_1),
                context.createFrame(D.cover.SCORE_2), BT_SCORE);

        _more = new Button(context.createFrame(D.cover.MORE_1), context
                .createFrame(D.cover.MORE_2), BT_MORE);

        onChange(context, context.getWidth(), context.getHeight());

        registButtons(new Button[] { _share, _music, _start, _resume, _score, _more });
    }

    @Override
    public void buttonClick(AbstractButton button) {
        // Music and share play no click sound. Every other case plays the button sound first.
        switch (button.getId()) {
        case BT_MUSIC:
            // Flips the global flag and persists it under "Music" with commit(), which writes the
            // preferences synchronously.
            MainActivity._isMusicOn = !MainActivity._isMusicOn;
            SharedPreferences.Editor editor = MainActivity._prefs.edit();
            editor.putBoolean("Music", MainActivity._isMusicOn);
            editor.commit();
            break;
        case BT_SHARE:
            // Share, score and more only set a name in MainActivity._buttonName. Nothing else
            // happens in this class.
            MainActivity._buttonName = "share";

            break;
        case BT_START:
            MainActivity._soundManager.playPool(SoundManager.button);
            _context.showScene(SceneConstant.CHOOSEMODEL);
            break;
        case BT_RESUME:
            MainActivity._soundManager.playPool(SoundManager.button);
            // Restores the saved mode before restoreSavedGame, defaulting to CLASSIC when no
            // "GameModel" entry exists.
            Game._gameModel = MainActivity._prefs.getInt("GameModel", GameModelConstant.CLASSIC);
            ((Game) _context.getScene(SceneConstant.GAME)).restoreSavedGame(MainActivity._prefs);
            _context.showScene(SceneConstant.GAME);
            break;
        case BT_SCORE:
            MainActivity._soundManager.playPool(SoundManager.button);
            MainActivity._buttonName = "score";

            break;
        case BT_MORE:
            MainActivity._soundManager.playPool(SoundManager.button);
            MainActivity._buttonName = "more";

            break;
        }
    }

    @Override
    public void onChange(GameContext context, float width, float height) {
        MainActivity._scaleX = width / _bg.getWidth();
        MainActivity._scaleY = height / _bg.getHeight();
        // Resources.setScale() is called only after the global scale values have been updated.
        Resources.setScale();

        setScale(MainActivity._scaleX, MainActivity._scaleY);
        setPosition(context);

    }

    public void setScale(float scaleX, float scaleY) {
        // Only the background, music and share are scaled. The title and the other buttons keep
        // their native size.
        _bg.setScale(scaleX, scaleY);
        _music.setScale(scaleX);
        _share.setScale(scaleX);
    }

    public void setPosition(GameContext context) {
        LayoutUtil.layout(_bg, 0, 0, context, 0, 0);
        LayoutUtil.layout(_title, .5f, .5f, context, .5f, .8f);
        // Music and share use mirrored anchors to sit near the top-left and top-right corners.
        LayoutUtil.layout(_music, 0, 1, context, .01f, .99f);
        LayoutUtil.layout(_share, 1, 1, context, .99f, .99f);
        LayoutUtil.layout(_start, .5f, .5f, context, .5f, .6f);
        // With a save, four buttons stack at .6, .45, .3 and .15. Without one, score and more move
        // up into .45 and .3. Positions follow the flag as it was at the last onChange.
        if (MainActivity._hasSavedGame) {
            LayoutUtil.layout(_resume, .5f, .5f, context, .5f, .45f);
            LayoutUtil.layout(_score, .5f, .5f, context, .5f, .3f);
            LayoutUtil.layout(_more, .5f, .5f, context, .5f, .15f);
        } else {
            LayoutUtil.layout(_score, .5f, .5f, context, .5f, .45f);
            LayoutUtil.layout(_more, .5f, .5f, context, .5f, .3f);
        }

    }

    @Override
    public void update(GameContext context) {
    }

    @Override
    public void render(GL10 gl) {
        _bg.drawing(gl);
        _title.drawing(gl);
        _music.drawing(gl);
        _share.drawing(gl);
        _start.drawing(gl);

        // The resume button's visibility is switched from the flag on every frame, and it is drawn
        // only while the flag is set.
        if (MainActivity._hasSavedGame) {
            _resume.visiable();
            _resume.drawing(gl);
        } else {
            _resume.invisiable();
        }
        _score.drawing(gl);
        _more.drawing(gl);
    }

    @Override
    public void load(ComponentManager compontMgr) {
        _context.loadComponent(D.cover.__ID);

    }

    @Override
    public void unload(ComponentManager compontMgr) {
        _context.unloadComponent(D.cover.__ID);
    }

    @Override
    public boolean onBackPressed(GameContext context) {
        // Unlike ChooseModel, this scene returns false from the back handler.
        return false;
    }
}
