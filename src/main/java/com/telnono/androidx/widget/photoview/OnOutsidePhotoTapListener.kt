package com.telnono.androidx.widget.photoview

import android.widget.ImageView

/**
 * Notified only for taps that land outside the displayed photo.
 */
interface OnOutsidePhotoTapListener {

    /**
     * A callback to receive a notification when the user taps outside the photo.
     *
     * @param imageView - ImageView user tapped on.
     */
    fun onOutsidePhotoTap(imageView: ImageView)
}
