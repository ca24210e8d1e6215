package com.tencent.qcloud.tim.uikit.component.action;

public interface PopActionClickListener {
    /**
     * @param index the position of the item the menu was opened on
     * @param data  the item itself
     */
    void onActionClick(int index, Object data);
}
