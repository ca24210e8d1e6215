package com.android.elab.or.trtc;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMMessage;

import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * One call signalling message, sent over IM as a custom element carrying this as JSON.
 */
public class CallModel {
    public static final String BUSINESS_ID = "elab_call";

    public static final int ACTION_DIALING = 1;
    public static final int ACTION_SPONSOR_CANCEL = 2;
    public static final int ACTION_REJECT = 3;
    public static final int ACTION_SPONSOR_TIMEOUT = 4;
    public static final int ACTION_HANGUP = 5;
    public static final int ACTION_LINE_BUSY = 6;
    public static final int ACTION_ACCEPT = 7;
    public static final int ACTION_DEVICE_UPDATE = 8;

    public static final int TYPE_AUDIO = 1;
    public static final int TYPE_VIDEO = 2;

    private static final Gson GSON = new Gson();

    public String businessId = BUSINESS_ID;
    public int action;
    public String callId;
    public int callType;
    public int roomId;
    /** The IM group of a group call, null for a single call. */
    public String groupId;
    public List<String> invitedList;
    public int[] devices;
    /** The caller's custom data of a single call. */
    public String data;

    public CallModel copy(int action) {
        CallModel model = GSON.fromJson(GSON.toJson(this), CallModel.class);
        model.action = action;
        return model;
    }

    public TIMMessage toMessage() {
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(GSON.toJson(this).getBytes(StandardCharsets.UTF_8));
        TIMMessage msg = new TIMMessage();
        msg.addElement(elem);
        return msg;
    }

    /** The signalling a message carries, or null when it is another message. */
    public static CallModel from(TIMMessage msg) {
        for (int i = 0; i < msg.getElementCount(); i++) {
            TIMElem elem = msg.getElement(i);
            if (elem.getType() != TIMElemType.Custom) continue;
            try {
                CallModel model = GSON.fromJson(new String(((TIMCustomElem) elem).getData(), StandardCharsets.UTF_8), CallModel.class);
                if (model != null && BUSINESS_ID.equals(model.businessId)) return model;
            } catch (JsonSyntaxException ignored) {
                // another app's custom message
            }
        }
        return null;
    }
}
