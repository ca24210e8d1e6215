package com.telnono.androidx.widget.photoview

import android.view.MotionEvent

/**
 * Velocities are in pixels per second on each axis. Returning true marks the fling as consumed.
 */
interface OnSingleFlingListener {
    /**
     * A callback to receive a notification when user performs 'fling' action.
     *
     * @param e1         - First down motion event that started the fling.
     * @param e2         - The move motion event that triggered the current onFling.
     * @param velocityX: The velocity of this fling measured in pixels per second along the x axis.
     * @param velocityY: The velocity of this fling measured in pixels per second along the y axis.
     * @return - true if the listener consumed the event, false otherwise.
     */
    fun onFling(e1: MotionEvent, e2: MotionEvent,
                velocityX: Float, velocityY: Float): Boolean
}
