package com.telnono.androidx.widget.photoview

/**
 * dx and dy are the change since the last callback, not totals from the start of the drag.
 */
interface OnViewDragListener {

    /**
     * Callback for when the Photo is currently being dragged by the user
     *
     * @param dx - change in the x position of the drag
     * @param dy - change in the y position of the drag
     */
    fun onDrag(dx: Float, dy: Float)
}
