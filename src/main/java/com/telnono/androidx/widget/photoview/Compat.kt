/*
 * Runs a Runnable at the next animation frame: through View.postOnAnimation on Jelly Bean and
 * later, and through postDelayed on older versions.
 */
package com.telnono.androidx.widget.photoview

import android.annotation.TargetApi
import android.os.Build
import android.view.View

object Compat {

    /**
     * Integer division makes the fallback delay 16 ms, not 16.67.
     */
    private const val SIXTY_FPS_INTERVAL = 1000 / 60

    fun postOnAnimation(view: View, runnable: Runnable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            postOnAnimationJellyBean(view, runnable)
        } else {
            view.postDelayed(runnable, SIXTY_FPS_INTERVAL.toLong())
        }
    }

    /**
     * TargetApi lets this call compile under a lower minimum API; the SDK_INT check in the caller
     * keeps it off older devices.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private fun postOnAnimationJellyBean(view: View, runnable: Runnable) {
        view.postOnAnimation(runnable)
    }
}
