package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

/**
 * A chat message as the kit shows it: the IM message and its (first) element.
 */
public class MessageInfo {

    private final TIMMessage timMessage;

    public MessageInfo(TIMMessage timMessage) {
        this.timMessage = timMessage;
    }

    public TIMMessage getTIMMessage() {
        return timMessage;
    }

    public TIMElem getElement() {
        return timMessage.getElementCount() > 0 ? timMessage.getElement(0) : null;
    }

    public boolean isSelf() {
        return timMessage.isSelf();
    }

    /**
     * The text of a text message, else a bracketed word for its kind.
     */
    public String getDescription() {
        TIMElem elem = getElement();
        TIMElemType type = elem == null ? TIMElemType.Invalid : elem.getType();
        switch (type) {
            case Text:
                return ((TIMTextElem) elem).getText();
            case Image:
                return "[图片]";
            case Video:
                return "[视频]";
            case GroupTips:
                return "[群提示]";
            default:
                return "[消息]";
        }
    }
}
