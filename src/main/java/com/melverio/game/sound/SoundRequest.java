/*
 * Mutable queue slot; SoundQueue reuses each instance and overwrites both fields on every fill.
 */
package com.melverio.game.sound;

public class SoundRequest {

    public Sound _sound;

    public SoundManager.SoundCallback _callback = null;

}
