/*
 * Sound manager that plays queued effects on the caller's thread. The constructor preallocates the
 * request slots. init must be called before any playback: it loads every Sound into a new
 * ComposedSoundPool with the given stream count and creates the MusicPlayer. playEffect only
 * queues a request, and nothing sounds until play() drains the queue. playEffectSyn plays the
 * effect at once and returns its stream id.
 */
package com.melverio.game.sound;

import android.content.Context;
import android.util.Log;

import com.kytomaki.openslsoundpool.ComposedSoundPool;

public class SoundManagerPlain extends SoundManager {

    public static boolean debug = false;

    public static final int RADIO = 100;

    protected float volume = 1;

    protected ComposedSoundPool soundPool;

    protected SoundQueue reqs;

    protected MusicPlayer _music;

    protected Sound[] sounds;

    protected int maxSound;

    protected Context context;

    public SoundManagerPlain(int maxSound, int capacity) {
        this.maxSound = maxSound;
        // capacity + 1 request objects are created once; SoundQueue.fill overwrites them, so
        // queuing an effect allocates nothing.
        SoundRequest[] wrapped = new SoundRequest[capacity + 1];
        for (int i = 0; i <= capacity; i++) {
            wrapped[i] = new SoundRequest();
        }
        reqs = new SoundQueue(wrapped);
    }

    public void init(Context context, Sound[] sounds, String bgSound, int streams) {
        // Only the application context is kept, but loading uses the context that was passed in.
        this.context = context.getApplicationContext();
        soundPool = new ComposedSoundPool(streams);
        this.sounds = sounds;
        for (int i = 0, len = sounds.length; i < len; i++) {
            sounds[i].load(context, soundPool);
        }
        _music = new MusicPlayer(context, bgSound);

    }

    public synchronized void playEffect(int sound, SoundCallback callback) {
        if (sound != SOUND_SILENT) {
            // If the queue is full, fill returns false and the request is silently dropped.
            reqs.fill(sounds[sound], callback);
        }
    }

    public void playEffect(int sound) {
        if (sound != SOUND_SILENT) {
            reqs.fill(sounds[sound]);
        }
    }

    /**
     * Bypasses the queue and returns the pool's stream id, or 0 for SOUND_SILENT.
     */
    public int playEffectSyn(int sound) {
        if (sound == SOUND_SILENT) {
            return 0;
        } else {
            int id = sounds[sound].play(soundPool);
            if (debug) {
                Log.d("playEffectSyn", "id:" + id);
            }
            return id;
        }
    }

    public synchronized void endBackground() {
        _music.stop();
    }

    public synchronized void playBackground() {
        _music.play();
    }

    public void release() {
        stop();
        soundPool.release();
        _music.release();
    }

    public synchronized void start() {
        // Only empties stale requests; this class has no thread to start.
        reqs.clear();
    }

    public synchronized void stop() {

    }

    public void play() {
        // Example: maxSound 4 and 6 queued requests, so requests 1 to 3 play, and 4 to 6 are still
        // dequeued, leaving the queue empty.
        int num = 0;
        SoundRequest req;
        while ((req = reqs.get()) != null) {
            // play at most maxSound - 1 requests per call, drop the rest
            num++;
            if (num >= maxSound) {
                continue;
            }

            int stream = req._sound.play(soundPool);
            if (req._callback != null) {
                req._callback.setStreamID(stream);
            }

        }
    }

}
