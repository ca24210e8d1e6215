/*
 * Single-method callback that ViewHelper invokes when a bound text view is clicked, passing its
 * dialog.
 */
package com.telnono.androidx.dialog;

/**
 * 弹出框控件的点击事件
 */
public interface OnDialogClickListener {

    void onClick(SuperDialog dialog);
}
