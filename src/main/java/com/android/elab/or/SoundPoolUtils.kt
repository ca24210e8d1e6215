/*
 * Holds one lazily created SoundPool that plays at most six streams at once and plays or unloads
 * sounds by ID.
 */
package com.android.elab.or

import android.media.SoundPool

class SoundPoolUtils {
    companion object {
        val sInstance by lazy(LazyThreadSafetyMode.NONE) {
            SoundPoolUtils()
        }
    }

    private var soundPool: SoundPool =
        SoundPool.Builder().setMaxStreams(6).build()


    fun sound(soundID: Int) {
        // In SoundPool, a loop value of 1 repeats the sound once, so it plays twice.
        soundPool.play(soundID, 1f, 1f, 1, 1, 1f);
    }


    fun unload(soundID: Int) {
        soundPool.unload(soundID);
    }

}
