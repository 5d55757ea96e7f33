/*
 * Mode-selection menu with three buttons, action, classic and endless, each with a turning diamond
 * animation beside it. The constructor builds every frame and button, sizes and places them
 * through onChange, and then registers the buttons. A click stores the chosen mode in the static
 * Game._gameModel, initializes the game scene and shows it. Back returns to the cover scene. The
 * animations advance inside render, not update.
 */
package com.melverio.game.scene;

import com.melverio.D;
import com.melverio.game.constant.GameModelConstant;
import com.melverio.game.constant.SceneConstant;
import com.melverio.game.drawable.LayoutUtil;
import com.melverio.game.drawable.frame.Frame;
import com.melverio.game.drawable.frames.FrameSequence;
import com.melverio.game.model.ComponentManager;
import com.melverio.game.model.GameContext;
import com.melverio.game.ui.AbstractButton;
import com.melverio.game.ui.Button;
import com.melverio.game.util.SoundManager;
import com.melverio.jewels.MainActivity;

import javax.microedition.khronos.opengles.GL10;

public class ChooseModel extends Menu {
    
    /**
     * These ids are passed to the buttons and matched in buttonClick.
     */
    public static final int BT_ACTION = 0;
    public static final int BT_CLASSIC = 1;
    public static final int BT_ENDLESS = 2;
    
    private Frame _bg;
    private Frame _title;
    private Frame _instruction;
    
    private Button _action;
    private Button _classic;
    private Button _endless;
    
    private FrameSequence _actionAni;
    private FrameSequence _classicAni;
    private FrameSequence _endlessAni;

    public ChooseModel(int id, GameContext context) {
        super(id, context);

        _bg = context.createFrame(D.choosemodel.CHOOSE_BG);

        _title = context.createFrame(D.choosemodel.CHOOSE_TITLE);

        _instruction = context.createFrame(D.choosemodel.CHOOSE_DIAMOND);
        
        _action = new Button(context.createFrame(D.choosemodel.ACTION_1),context.createFrame(D.choosemodel.ACTION_2), BT_ACTION);
        
        _classic = new Button(context.createFrame(D.choosemodel.CLASSIC_1), context.createFrame(D.choosemodel.CLASSIC_2), BT_CLASSIC);
        
        _endless = new Button(context.createFrame(D.choosemodel.ENDLESS_1), context.createFrame(D.choosemodel.ENDLESS_2), BT_ENDLESS);
        
        // Each animation is built from five consecutive frames starting at the first turn frame.
        _actionAni = new FrameSequence(context.createFrameArray(D.choosemodel.ACTION_DIAMOND_TURN_1, 5), 0.7f);
        
        _classicAni = new FrameSequence(context.createFrameArray(D.choosemodel.CLASSIC_DIAMOND_TURN_1, 5), 0.7f);
        
        _endlessAni = new FrameSequence(context.createFrameArray(D.choosemodel.ENDLESS_DIAMOND_TURN_1, 5), 0.7f);
        
        // The sequence is given the size of its first frame, with zero offsets, so that layout can
        // place it like a single frame.
        _actionAni.setSize(context.createFrame(D.choosemodel.ACTION_DIAMOND_TURN_1).getWidth(),
                context.createFrame(D.choosemodel.ACTION_DIAMOND_TURN_1).getHeight(), 0, 0);
        
        _classicAni.setSize(context.createFrame(D.choosemodel.CLASSIC_DIAMOND_TURN_1).getWidth(),
                context.createFrame(D.choosemodel.CLASSIC_DIAMOND_TURN_1).getHeight(), 0, 0);
        
        _endlessAni.setSize(context.createFrame(D.choosemodel.ENDLESS_DIAMOND_TURN_1).getWidth(),
                context.createFrame(D.choosemodel.ENDLESS_DIAMOND_TURN_1).getHeight(), 0, 0);

        // This must run after every frame and button above exists, because setScale and
        // setPosition touch all of them.
        onChange(context, context.getWidth(), context.getHeight());

        registButtons(new Button[] { _action, _classic, _endless });
    }

    @Override
    public void buttonClick(AbstractButton button) {
        // In every case the mode is written before init(), so the game scene initializes for the
        // new mode. Ids not listed here are ignored.
        switch (button.getId()) {
        case BT_ACTION:
            MainActivity._soundManager.playPool(SoundManager.button);
            Game._gameModel = GameModelConstant.ACTION;
            ((Game) _context.getScene(SceneConstant.GAME)).init();
            _context.showScene(SceneConstant.GAME);
            break;
        case BT_CLASSIC:
            MainActivity._soundManager.playPool(SoundManager.button);
            Game._gameModel = GameModelConstant.CLASSIC;
            ((Game) _context.getScene(SceneConstant.GAME)).init();
            _context.showScene(SceneConstant.GAME);
            break;
        case BT_ENDLESS:
            MainActivity._soundManager.playPool(SoundManager.button);
            Game._gameModel = GameModelConstant.ENDLESS;
            ((Game) _context.getScene(SceneConstant.GAME)).init();
            _context.showScene(SceneConstant.GAME);
            break;
        }
    }

    @Override
    public void onChange(GameContext context, float width, float height) {
        // These are shared globals derived from the background size. For example, a 720-wide
        // screen with a 480-wide background gives _scaleX = 1.5.
        MainActivity._scaleX = width / _bg.getWidth();
        MainActivity._scaleY = height / _bg.getHeight();

        // Scaling comes before positioning, so layout works with the scaled sizes.
        setScale(MainActivity._scaleX, MainActivity._scaleY);
        setPosition(context);

    }

    public void setScale(float scaleX, float scaleY) {
        _bg.setScale(scaleX, scaleY);
        // The instruction graphic is scaled to two thirds of the width factor, so it keeps its
        // native size when scaleX is 1.5. The title and buttons are not scaled here.
        _instruction.setScale(scaleX / 1.5f);
        _actionAni.setScale(scaleX);
        _classicAni.setScale(scaleX);
        _endlessAni.setScale(scaleX);
    }

    public void setPosition(GameContext context) {
        // Layout uses the _context field rather than the context argument.
        LayoutUtil.layout(_bg, 0, 0,_context, 0, 0);

        LayoutUtil.layout(_title, .5f, .5f,_context, .5f, .84f);

        LayoutUtil.layout(_instruction, .5f, .5f, _context, .5f,.24f);

        // The buttons are stacked at even 0.12 steps, at .68, .56 and .44, with action at the top.
        LayoutUtil.layout(_action, .5f, .5f, _context, .5f, .68f);
        
        LayoutUtil.layout(_classic, .5f, .5f,_context, .5f, .56f);
        LayoutUtil.layout(_endless, .5f, .5f,_context, .5f, .44f);
        
        // Each diamond is placed relative to its button rather than the screen, so the buttons
        // must be laid out first.
        LayoutUtil.layout(_actionAni, .5f, .5f, _action, .13f, .5f);
        LayoutUtil.layout(_classicAni, .5f, .5f, _classic, .13f, .5f);
        LayoutUtil.layout(_endlessAni, .5f, .5f, _endless, .13f, .5f);
    }

    @Override
    public void update(GameContext context) {

    }

    @Override
    public void render(GL10 gl) {
        // Draw order sets the stacking: background first, and the diamonds last, on top of their
        // buttons.
        _bg.drawing(gl);
        _title.drawing(gl);
        _instruction.drawing(gl);
        _action.drawing(gl);
        _classic.drawing(gl);
        _endless.drawing(gl);
        _actionAni.drawing(gl);
        _classicAni.drawing(gl);
        _endlessAni.drawing(gl);
        // Each animation advances by a fixed 0.1 per rendered frame after drawing, so its speed
        // follows the render rate.
        _actionAni.update(0.1f);
        _classicAni.update(0.1f);
        _endlessAni.update(0.1f);
    }

    @Override
    public void load(ComponentManager compontMgr) {
        _context.loadComponent(D.choosemodel.__ID);

    }

    @Override
    public void unload(ComponentManager compontMgr) {
        _context.unloadComponent(D.choosemodel.__ID);

    }

    /**
     * Returns to the cover scene instead of leaving.
     */
    @Override
    public boolean onBackPressed(GameContext context) {
        context.showScene(SceneConstant.COVER);
        return true;
    }
}
