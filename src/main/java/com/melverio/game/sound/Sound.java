/*
 * One sound effect: a resource id, a flag that selects the native path in ComposedSoundPool, and a
 * playback volume. load must run before play, because play passes the pool the nativeid that load
 * stored; before that, nativeid is 0. The shorter constructors default to the non-native path and
 * a volume of 1.
 */
package com.melverio.game.sound;

import android.content.Context;

import com.kytomaki.openslsoundpool.ComposedSoundPool;

public class Sound {

    public int resid;

    public int nativeid;

    public boolean usenative;

    protected float volume = 1;

    public Sound(int resId, boolean use, float v) {

        this.resid = resId;
        this.usenative = use;
        volume = v;
    }

    public Sound(int resId, boolean use) {
        this(resId, use, 1);
    }

    public Sound(int resId, float v) {
        this(resId, false, v);
    }


    public Sound(int resId) {
        this(resId, false);

    }

    public void load(Context context, ComposedSoundPool pool) {
        nativeid = pool.load(context, resid, usenative);
    }

    public int play(ComposedSoundPool pool) {
        return pool.play(nativeid, volume, usenative);
    }


    public void setVolume(float v) {
        volume = v;
    }

}
