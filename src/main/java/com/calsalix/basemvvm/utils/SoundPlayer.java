/*
 * Preloads short sounds into a SoundPool and plays them by number. The constructor loads them
 * right away, and release drops the pool so later play calls do nothing.
 */
package com.calsalix.basemvvm.utils;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

import com.calsalix.basemvvm.R;

import java.util.HashMap;

public class SoundPlayer {
    public SoundPool soundPool;
    public HashMap<Integer, Integer> soundIds;
    public Context context;

    public SoundPlayer(Context context) {
        this.context = context;
        initSounds();
    }

    public final void initSounds() {
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build();

        soundPool = new SoundPool.Builder()
                .setAudioAttributes(audioAttributes)
                .setMaxStreams(10)
                .build();

        soundIds = new HashMap<>();
        // Number 100 maps to the pool's id for the click sound; playSound looks its argument up in
        // this map.
        soundIds.put(100, soundPool.load(context, R.raw.click, 1));
    }

    public void playSound(int receivedNumber) {
        if (soundPool != null && soundIds != null && soundIds.size() > 0) {
            // Left and right volume 1, priority 0, no loop, normal rate 1.
            soundPool.play(soundIds.get(receivedNumber), 1, 1, 0, 0, 1);
        }
    }

    /** Frees the sound pool; the player plays nothing after this. */
    public void release() {
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
    }
}
