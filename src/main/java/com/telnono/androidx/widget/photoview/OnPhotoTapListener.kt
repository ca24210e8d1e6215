package com.telnono.androidx.widget.photoview

import android.widget.ImageView

/**
 * x and y are measured from the bitmap's left and top edges, not the view's.
 */
interface OnPhotoTapListener {

    /**
     * A callback to receive where the user taps on a photo. You will only receive a callback if
     * the user taps on the actual photo, tapping on 'whitespace' will be ignored.
     *
     * @param view - View the user tapped.
     * @param x    - where the user tapped from the left of the Bitmap.
     * @param y    - where the user tapped from the top of the Bitmap.
     */
    fun onPhotoTap(view: ImageView, x: Float, y: Float)
}
