/*
 * Callbacks that SelectAdapter fires when a child row is tapped or long-pressed.
 */
package com.android.elab.or.business.adapter.selectlist;

public interface OnSelectedListenner {
    /**
     * Returning true refuses the selection: the adapter unchecks the row again and calls
     * onUnSelectedItem.
     */
    boolean onSelectedItem(int position,int id);
    boolean onUnSelectedItem(int position,int id);
    void onCopyItem(int position,int id);
}
