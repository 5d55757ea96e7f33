/*
 * Hosts the whole game in one activity. On create it loads preferences and builds a GameContext
 * that owns four registered scenes (cover, mode choice, game, game over), starting on the cover.
 * It then wires an OpenGL surface and renderer under a bottom banner ad. Touches are mapped into
 * game coordinates and passed to the current scene. Afterwards the activity reads the static
 * _buttonName to run share, score, submit or more-games actions. Scenes reach the activity through
 * the Handler callback, for the name dialog and prompts, and through the scene listener, which
 * records the score when game over is shown.
 */
package com.melverio.jewels;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.melverio.D;
import com.melverio.api.promptclient.more.MoreHelper;
import com.melverio.api.promptclient.prompt.PromptUtil;
import com.melverio.api.promptclient.util.ShareFileUtil;
import com.melverio.api.promptclient.util.ShareUtil;
import com.melverio.api.scoreclient.ui.HighScoresHelper;
import com.melverio.api.scoreclient.ui.OnSubmitListener;
import com.melverio.api.scoreclient.ui.ScoreClientManager;
import com.melverio.api.scoreclient.ui.ScoreClientManagerSingleton;
import com.melverio.api.tracker.EventTracker;
import com.melverio.api.tracker.EventTrackerGenerator;
import com.melverio.game.AbstractGameActivity;
import com.melverio.game.Camera;
import com.melverio.game.GLConfigChooser;
import com.melverio.game.GLRender;
import com.melverio.game.LayoutFactory;
import com.melverio.game.Screen;
import com.melverio.game.constant.GameModelConstant;
import com.melverio.game.constant.SceneConstant;
import com.melverio.game.jewel.Resources;
import com.melverio.game.model.ComponentManager;
import com.melverio.game.model.GameContext;
import com.melverio.game.model.SceneManager;
import com.melverio.game.scene.AbstractScene;
import com.melverio.game.scene.ChooseModel;
import com.melverio.game.scene.Cover;
import com.melverio.game.scene.Game;
import com.melverio.game.scene.GameOver;
import com.melverio.game.util.AdController;
import com.melverio.game.util.SoundManager;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class MainActivity extends AbstractGameActivity implements
		View.OnTouchListener, SceneManager.SceneChangeListener, Handler.Callback, OnSubmitListener {

	public static final String ARIAL = "arial";

	/**
	 * Holds the "SavedGame" and "Music" flags, read in onCreate with defaults false and true.
	 */
	public static SharedPreferences _prefs;
	public static final String PREFS_NAME = "JEWELSSAVE";

	public static ComponentManager _compMgr;
	public static GameContext _context;
	public static SoundManager _soundManager;
	/**
	 * Name of the last tapped assist button; dealAssistButtons reads it after each touch and
	 * resets it to null.
	 */
	public static String _buttonName;
	public static float _scaleX = 1, _scaleY = 1;
	public static boolean _hasSavedGame = false;
	public static boolean _isMusicOn = true;

	private GLSurfaceView _glSurfaceView;
	private GLRender _render;

	private Cover _cover;
	private ChooseModel _chooseModel;
	private Game _game;
	private GameOver _gameOver;
	
	/**
	 * Message codes for the handler passed to GameContext, dispatched in handleMessage.
	 */
	public static final int ACTION_INPUT = 0;
	public static final int PROMPT = 1;

	/**
	 * Id returned by onGamePlayEnded for the latest finished game; the name methods only update
	 * that score's owner when it is zero or more.
	 */
	private int _scoreId;
	
	private EventTracker _eventTracker;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Camera camera = new Camera(0f, 0f);
		_prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		_hasSavedGame = _prefs.getBoolean("SavedGame", false);
		_isMusicOn = _prefs.getBoolean("Music", true);
		_compMgr = D.createCompMgr(getResources());
		Handler handler = new Handler(this);

		_context = new GameContext(this, handler, this, camera, _compMgr);
		// Resources.init receives the fully built context, so it runs after the context exists and
		// before any scene is created.
		Resources.init(_context);

		_cover = new Cover(SceneConstant.COVER, _context, _isMusicOn);
		_context.register(_cover);
		_chooseModel = new ChooseModel(SceneConstant.CHOOSEMODEL, _context);
		_context.register(_chooseModel);
		_game = new Game(SceneConstant.GAME, _context);
		_context.register(_game);
		_gameOver = new GameOver(SceneConstant.GAME_OVER, _context, this);
		_context.register(_gameOver);
		// Cover becomes current before onChange passes the screen size, so the first layout
		// targets the cover scene.
		_context.iniCurrent(SceneConstant.COVER);
		_context.onChange(Screen._current.getWidth(),
				Screen._current.getHeight());

		_render = new GLRender(_context, camera);
		_glSurfaceView = new GLSurfaceView(this);
		GLConfigChooser eglChooser = new GLConfigChooser();
		// Three candidate configurations are registered before setEGLConfigChooser, which
		// GLSurfaceView requires to be called before setRenderer.
		eglChooser.addConfig(5, 6, 5, 0, 0, 1);
		eglChooser.addConfig(4, 4, 4, 0, 0, 1);
		eglChooser.addConfig(4, 4, 4, 0, 0, 0);
		_glSurfaceView.setEGLConfigChooser(eglChooser);
		_glSurfaceView.setRenderer(_render);
		_glSurfaceView.setOnTouchListener(this);
		_glSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
		// set up the AD area
		setContentView(LayoutFactory.gen(this).addFullScreenView(_glSurfaceView, R.id.gl_view)
				.addView(genAdView(), RelativeLayout.CENTER_HORIZONTAL, 
						RelativeLayout.ALIGN_PARENT_BOTTOM, R.id.ad_area).root());

		_soundManager = SoundManager.getInstance(this);
		AdController.loadAd(this);

		// Hardware volume keys adjust the music stream while this activity is in front.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		_eventTracker = EventTrackerGenerator.get(this, "YOUR_TRACKER_ID");
	}

	private AdView genAdView() {
		AdView adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		
		adView.setLayoutParams(lp);
		// The id lets LayoutFactory place the banner by R.id.ad_area at the bottom centre.
		adView.setId(R.id.ad_area);
		return adView;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case ACTION_INPUT:
			showNameInputDialog();
			break;
		case PROMPT:
			PromptUtil.show(this);
			break;
		}
		// Returning false lets the Handler's own handleMessage also run after this callback.
		return false;
	}

	@Override
	public void onSceneChange(AbstractScene pre, AbstractScene current) {
		if (current._id == SceneConstant.COVER) {
			((Cover) current).setPosition(_context);
		}
	}

	@Override
	public int onSceneShow(int current) {
		// Showing game over saves Game._scoreNum for Game._gameModel. It also resets the prompt
		// and submitted flags, so each finished game can be submitted once. The scene id is
		// returned unchanged.
		if (current == SceneConstant.GAME_OVER) {
			// GameOver begin, should save score
            _scoreId = ScoreClientManagerSingleton.get().onGamePlayEnded(Game._scoreNum,
                            Game._gameModel);

            GameOver._prompt = true;
			GameOver._hasSubmitted = false;
		}
		return current;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Raw view coordinates are converted through the context before the scene sees them.
		float x = _context.mapTouchX(event.getX());
		float y = _context.mapTouchY(event.getY());
		_context.currentScene().onTouch(x, y, event);
		dealAssistButtons();
		// Consuming the event keeps the move and up events of the gesture coming to this listener.
		return true;
	}

	/**
	 * Actions depend on the current scene: on the cover, "score" always opens the Action board; on
	 * game over it opens the board of the mode just played. After handling, the name is cleared so
	 * one tap triggers one action.
	 */
	private void dealAssistButtons() {
		if (_buttonName != null) {
			if (_context.currentScene()._id == SceneConstant.COVER) {
				if (_buttonName.equals("share")) {
					String path = ShareFileUtil.getShareFileFromAsset(this, GameApplication.SHARE_FILE);
					ShareUtil.share(this, path);
				} else if (_buttonName.equals("score")) {
					gotoScore(GameModelConstant.ACTION);
				} else if (_buttonName.equals("more")) {
					moreGames();
				}
			} else if (_context.currentScene()._id == SceneConstant.GAME_OVER) {
				if (_buttonName.equals("share")) {
					String gameModel = null;
					// Maps the played mode to a share label; any other value leaves gameModel
					// null.
					switch (Game._gameModel) {
					case GameModelConstant.ACTION:
						gameModel = "Action";
						break;
					case GameModelConstant.CLASSIC:
						gameModel = "Classic";
						break;
					case GameModelConstant.ENDLESS:
						gameModel = "Endless";
						break;
					}
					String path = ShareFileUtil.getShareFileFromAsset(this, GameApplication.SHARE_FILE);
					// Example: 1200 points in Classic shares "1200" and "Classic" with the asset
					// image.
					ShareUtil.share(this, String.valueOf(Game._scoreNum), gameModel, path);
				} else if (_buttonName.equals("submit")) {
					submitScore();
				} else if (_buttonName.equals("more")) {
					moreGames();
				} else if (_buttonName.equals("score")) {
					gotoScore(Game._gameModel);
				}
			}
			_buttonName = null;
		}
	}
	
	/**
	 * Create the high-scores input name dialog.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
		// Id 1111 builds the score client's name-input dialog; every other id uses the default.
		case 1111:
			dialog = HighScoresHelper.createInputNameDialog(this, null);
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}
	
    private void submitScore() {
        HighScoresHelper.submitHighScore(this, AdController.INSTANCE, Game._gameModel, Game._scoreNum, this);
    }
    
    private void gotoScore(int gameMode) {
        HighScoresHelper.showHighScores(this, AdController.INSTANCE, gameMode, true);
    }
    
    private void moreGames() {
    	MoreHelper.showMoreGames(this, AdController.INSTANCE);
    }

	
	@Override
	protected String getAppName() {
		return getString(R.string.app_name);
	}

	// EventTracker
	@Override
    protected void onStart() {
            super.onStart();
            _eventTracker.start();
    }

	@Override
    protected void onStop() {
            super.onStop();
            // Pending events are committed before the tracker is stopped.
            _eventTracker.commit();
            _eventTracker.stop();
    }
	
	@Override
	protected void onResume() {
		super.onResume();
		_context.resume();
		_glSurfaceView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The game is flagged as paused before the GL thread and context pause, so play does not
		// resume on its own when the activity returns.
		Game._isPause = true;
		_glSurfaceView.onPause();
		_context.pause();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_MENU:
		// Menu and search are swallowed with no action.
		case KeyEvent.KEYCODE_SEARCH:
			return true;
		case KeyEvent.KEYCODE_BACK:
			// When the context does not consume back, control falls out of the switch to the
			// default handling.
			if (_context.onBackPressed()) {
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	private boolean changeUserName(String userName) {
		// The name is trimmed first; "  Ann " is stored as "Ann", and all-blank input shows a
		// toast and returns false.
		String s = userName.trim();
		if (s.length() == 0) {
			
			Toast.makeText(MainActivity.this, NAME_EMPTY, Toast.LENGTH_LONG).show();
			return false;
		}
		else {
			ScoreClientManager scoreClientManager = ScoreClientManagerSingleton.get();
			scoreClientManager.setLocalUserName(s);
			if (_scoreId >= 0) {
                scoreClientManager.updateScoreUser(_scoreId, s);
			}
			// The game-over scene shows the new name at once.
			_gameOver.getUserName().setText(s);
		}
		return true;
	}

	@Override
	public void OnSubmit(String userName) {
		// A null name marks the score submitted without renaming; otherwise only a non-blank name
		// does.
		if (userName == null || changeUserName(userName)) {
			GameOver._hasSubmitted = true;
		}
	}
	
	
	// ////////////////////////////// USER INPUT SCORE ///////////////////////////////////
	public static String CHANGE_HINT = "Tap here to input";
	private static String NAME_EMPTY = "Name can't be empty";
	private void storeUserName(String name) {
		// Check if name has changed since last time
		ScoreClientManager scoreClientManager = ScoreClientManagerSingleton.get();
		// The hint text is stored as "me", and an empty name is rejected. Nothing is written when
		// the name matches the stored local name.
		if (name.equals(CHANGE_HINT)) {
			name = "me";
		} else if (name.length() == 0) {
			Toast.makeText(MainActivity.this, NAME_EMPTY, Toast.LENGTH_LONG).show();
			return;
		}
		if (!name.equals(scoreClientManager.getLocalUserName())) {
			scoreClientManager.setLocalUserName(name);
			if (_scoreId >= 0) {
                scoreClientManager.updateScoreUser(_scoreId, name);
			}
		}
	}

	// the listener call back
	public void showNameInputDialog() {
		InputFilter[] f = new InputFilter[1];
		// Caps the typed name at 16 characters.
		f[0] = new InputFilter.LengthFilter(16);

		final EditText et = new EditText(this);
		et.setSingleLine();
		et.setFilters(f);
		AlertDialog.Builder bd = new AlertDialog.Builder(this);
		bd.setTitle("Please input your name");
		bd.setIcon(R.drawable.icon);
		bd.setView(et);
		bd.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				String name = et.getEditableText().toString();
				// Empty input and "me" are ignored. Otherwise the game-over scene gets the name
				// first and it is then stored.
				if (name != null && !name.equals("")
						&& !name.equals(getDefaultName())) {
					_gameOver.onUserInput(name);
					storeUserName(name);
				}

			}

			private String getDefaultName() {
				return "me";
			}
		});
		bd.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		}).show();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		System.exit(0);
	}
}
