/*
 * Four sides a dialog can enter from; the builder maps each to an animation and a gravity.
 */
package com.telnono.androidx.dialog;

public enum ShowDirection {
    TOP, BOTTOM, LEFT, RIGHT
}
