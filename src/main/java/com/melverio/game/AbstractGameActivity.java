/*
 * Base activity that prepares the shared Screen from the current orientation when created. It
 * holds a dim-screen wake lock while the activity is visible. A new lock is created and acquired
 * in each onStart and released in onStop. Subclasses supply the lock's tag through getAppName.
 */
package com.melverio.game;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.PowerManager;

import com.melverio.game.textures.utils.TextureUtil;

public abstract class AbstractGameActivity extends Activity {

	private PowerManager.WakeLock _wakeLock;

	/**
	 * Called when the activity is first created.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Configuration conf = getResources().getConfiguration();

		switch (conf.orientation) {
		case Configuration.ORIENTATION_PORTRAIT:
			Screen._current.initScreenPortrait(this);
			break;
		case Configuration.ORIENTATION_LANDSCAPE:
			Screen._current.initScreenLandscape(this);
			break;
		// Orientations other than portrait and landscape leave Screen._current untouched here.
		default:
			break;
		}

		// The hardware volume keys then adjust the music stream.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
	}

	@Override
	protected void onStart() {
		super.onStart();
		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);	
		_wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, getAppName());
		_wakeLock.acquire();  
		TextureUtil.initThreadLocal();
	}

	@Override
	protected void onStop() {
		super.onStop();
		if(_wakeLock!=null){
			_wakeLock.release();
		}
	}

	protected abstract String getAppName();

}
