/*
 * Holds one row of the conversation list as ConversationLayout builds it from an IM conversation
 * and as the list adapter shows it; the fields are plain values with no checks.
 */
package com.tencent.qcloud.tim.uikit.modules.conversation.base;

/**
 * One row of the conversation list: an IM conversation with its last message.
 */
public class ConversationInfo {

    /**
     * The IM peer: a user id for one-to-one rows and a group id for group rows; it is also the id
     * stored for pins.
     */
    private String id;
    private String title;
    /**
     * Chooses the conversation type when the row is deleted.
     */
    private boolean isGroup;
    private boolean top;
    private String lastMessage;
    private long lastMessageTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isGroup() {
        return isGroup;
    }

    public void setGroup(boolean group) {
        isGroup = group;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    /**
     * In seconds, as the IM message timestamp.
     */
    public long getLastMessageTime() {
        return lastMessageTime;
    }

    public void setLastMessageTime(long lastMessageTime) {
        this.lastMessageTime = lastMessageTime;
    }
}
