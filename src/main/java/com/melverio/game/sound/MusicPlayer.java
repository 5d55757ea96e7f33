/*
 * Plays one asset file as looping background music on the music stream through a MediaPlayer. If
 * the asset name is null or opening it throws IOException, _player stays null, and then the other
 * methods only update the backgroundPlaying flag. play prepares and starts the player only while
 * the flag is clear, and stop clears it. release stops playback and then frees the player.
 */
package com.melverio.game.sound;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;

public class MusicPlayer {

    protected boolean backgroundPlaying = false;

    protected MediaPlayer _player;

    protected Context context;

    public MusicPlayer(Context c, String bgsound) {
        if (bgsound != null) {
            try {
                AssetManager asmgr = c.getAssets();
                AssetFileDescriptor afd = asmgr.openFd(bgsound);
                _player = new MediaPlayer();
                _player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                // The player already has the descriptor, offset and length, so the asset
                // descriptor can be closed here.
                afd.close();
                _player.setLooping(true);
                _player.setAudioStreamType(AudioManager.STREAM_MUSIC);

            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    public void setVolume(float leftVolume, float rightVolume) {
        if (_player != null) {
            _player.setVolume(leftVolume, rightVolume);
        }
    }

    public void stop() {
        if (_player != null) {
            try {
                if (_player.isPlaying()) {
                    _player.stop();
                }
            } catch (Exception e) {
            }
        }
        // The flag is cleared even when stopping threw, so the next play() prepares again, which a
        // stopped MediaPlayer requires before start.
        backgroundPlaying = false;
    }

    public void play() {
        if (!backgroundPlaying) {
            // The flag is set before prepare, so a failed prepare still blocks further play()
            // calls until stop() runs.
            backgroundPlaying = true;
            if (_player != null) {
                try {
                    _player.prepare();

                    _player.start();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    public void release() {
        if (_player != null) {
            stop();
            _player.release();

        }
    }

}
