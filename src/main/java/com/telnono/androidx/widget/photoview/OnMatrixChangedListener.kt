package com.telnono.androidx.widget.photoview

import android.graphics.RectF

/**
 * Receives the drawable's displayed bounds after each matrix change.
 */
interface OnMatrixChangedListener {

    /**
     * Callback for when the Matrix displaying the Drawable has changed. This could be because
     * the View's bounds have changed, or the user has zoomed.
     *
     * @param rect - Rectangle displaying the Drawable's new bounds.
     */
    fun onMatrixChanged(rect: RectF)
}
