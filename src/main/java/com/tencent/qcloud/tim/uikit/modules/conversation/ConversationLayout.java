/*
 * Builds the conversation screen from the IM SDK's conversation list. loadConversation turns each
 * one-to-one or group conversation that has a last message into a ConversationInfo, sorts pinned
 * rows first and then newest first, and passes the rows that match the current search key on to
 * the list view. Pinned ids live in shared preferences under a key for each logged-in user and are
 * read on every load. The list reloads on new IM messages while the view is attached, whenever its
 * window becomes visible, and after each pin or delete.
 */
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.friendship.TIMFriend;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The conversation screen: title bar, search box and the IM conversations of the logged-in user,
 * pinned ones first, then newest first. The pinned ids are kept per user on the device.
 */
public class ConversationLayout extends LinearLayout {

    /**
     * Name of the preferences file that holds the pinned ids; each logged-in user has a separate
     * key in it, built by topKey.
     */
    private static final String TOP_PREFS = "tuikit_top_conversation";

    private final TitleBarLayout mTitleBarLayout;
    private final AutoCompleteTextView mSearchBar;
    private final ConversationListLayout mConversationList;
    /**
     * Every loaded row in sorted order, before filtering; only loadConversation fills it, so
     * changing the search key never asks the SDK again.
     */
    private final List<ConversationInfo> mConversations = new ArrayList<>();
    /**
     * Trimmed search key kept across reloads, so rows rebuilt after a new message are filtered the
     * same way; empty means no filter.
     */
    private String mKeyword = "";
    /**
     * Any batch of new messages rebuilds the whole list, since a message can change both the order
     * of rows and the last-message text.
     */
    private final TIMMessageListener mMessageListener = msgs -> {
        loadConversation();
        return false;
    };

    public ConversationLayout(Context context) {
        this(context, null);
    }

    public ConversationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The layout's views are added to this LinearLayout, so the lookups below find them among
        // its children.
        inflate(context, R.layout.conversation_layout, this);
        mTitleBarLayout = findViewById(R.id.conversation_title_bar);
        mSearchBar = findViewById(R.id.conversation_search);
        mConversationList = findViewById(R.id.conversation_list);
    }

    public void initDefault() {
        mTitleBarLayout.getLeftGroup().setVisibility(View.GONE);
        loadConversation();
    }

    public TitleBarLayout getTitleBar() {
        return mTitleBarLayout;
    }

    public ConversationListLayout getConversationList() {
        return mConversationList;
    }

    public AutoCompleteTextView getSearchBar() {
        return mSearchBar;
    }

    /**
     * Shows only the conversations whose title or last message holds the key; an empty key shows all.
     */
    public void findMessage(String key) {
        // A null key counts as empty, and trimming makes " ab " match like "ab".
        mKeyword = key == null ? "" : key.trim();
        showConversations();
    }

    /**
     * Pins the conversation, or unpins it when it is pinned.
     */
    public void setConversationTop(int index, ConversationInfo conversation) {
        // The toggle follows conversation.isTop(), the state from the last load, while the stored
        // set is read fresh and changed in a copy.
        Set<String> top = getTopIds();
        if (conversation.isTop()) {
            top.remove(conversation.getId());
        } else {
            top.add(conversation.getId());
        }
        saveTopIds(top);
        // Reloading sets every row's top flag from the saved set and sorts again, so the row moves
        // into or out of the pinned block.
        loadConversation();
    }

    public void deleteConversation(int index, ConversationInfo conversation) {
        TIMConversationType type = conversation.isGroup() ? TIMConversationType.Group : TIMConversationType.C2C;
        // The pin is dropped only when the SDK reports the conversation deleted; the list reloads
        // either way.
        if (TIMManager.getInstance().deleteConversation(type, conversation.getId())) {
            Set<String> top = getTopIds();
            top.remove(conversation.getId());
            saveTopIds(top);
        }
        loadConversation();
    }

    void loadConversation() {
        // Pins are read once per load, so each row's top flag matches the stored set at this
        // moment.
        Set<String> top = getTopIds();
        mConversations.clear();
        for (TIMConversation conversation : TIMManager.getInstance().getConversationList()) {
            TIMMessage last = conversation.getLastMsg();
            // Conversations without a last message, and types other than one-to-one and group, get
            // no row; the time column and the sort both need a last message.
            if (last == null || (conversation.getType() != TIMConversationType.C2C
                    && conversation.getType() != TIMConversationType.Group)) {
                continue;
            }
            ConversationInfo info = new ConversationInfo();
            info.setId(conversation.getPeer());
            info.setGroup(conversation.getType() == TIMConversationType.Group);
            // Group rows use the group name; one-to-one rows use the friend remark or profile
            // nickname from userName.
            info.setTitle(info.isGroup() ? conversation.getGroupName() : userName(conversation.getPeer()));
            // When that gives null or empty, the peer id becomes the title, so no row shows a
            // blank title.
            if (TextUtils.isEmpty(info.getTitle())) {
                info.setTitle(conversation.getPeer());
            }
            info.setTop(top.contains(info.getId()));
            info.setLastMessage(new MessageInfo(last).getDescription());
            info.setLastMessageTime(last.timestamp());
            mConversations.add(info);
        }
        // Pinned before unpinned, then larger timestamps first: unpinned rows at 100 and 200 come
        // out as 200, 100, and a pinned row at 50 comes before both.
        Collections.sort(mConversations, (a, b) -> a.isTop() != b.isTop() ? (a.isTop() ? -1 : 1)
                : Long.compare(b.getLastMessageTime(), a.getLastMessageTime()));
        showConversations();
    }

    private void showConversations() {
        List<ConversationInfo> shown = new ArrayList<>();
        for (ConversationInfo info : mConversations) {
            // Title and last message are both checked without regard to case: with key "ab", a
            // title "Lab" matches.
            if (mKeyword.isEmpty() || contains(info.getTitle(), mKeyword) || contains(info.getLastMessage(), mKeyword)) {
                shown.add(info);
            }
        }
        // The filtered list is passed on as it is; the adapter keeps this same instance.
        mConversationList.setDataSource(shown);
    }

    private static boolean contains(String text, String key) {
        // A null text never matches; both sides are lower-cased in the default locale.
        return text != null && text.toLowerCase().contains(key.toLowerCase());
    }

    // the friend's remark, else the nick of the profile
    private static String userName(String id) {
        TIMFriend friend = TIMFriendshipManager.getInstance().queryFriend(id);
        if (friend != null && !TextUtils.isEmpty(friend.getRemark())) {
            return friend.getRemark();
        }
        // Reached when there is no friend or its remark is empty; with no profile either, the
        // result is null and loadConversation falls back to the peer id.
        TIMUserProfile profile = TIMFriendshipManager.getInstance().queryUserProfile(id);
        return profile == null ? null : profile.getNickName();
    }

    private SharedPreferences prefs() {
        return getContext().getSharedPreferences(TOP_PREFS, Context.MODE_PRIVATE);
    }

    private static String topKey() {
        // Keyed by the logged-in user, so users who log in on the same device keep separate pins.
        return "top_" + TIMManager.getInstance().getLoginUser();
    }

    private Set<String> getTopIds() {
        // The set getStringSet returns must not be changed, so callers get a copy they can edit
        // and then pass to saveTopIds.
        return new HashSet<>(prefs().getStringSet(topKey(), new HashSet<>()));
    }

    private void saveTopIds(Set<String> ids) {
        // apply writes to disk in the background, but the in-memory preferences already hold the
        // new set, so the reload right after it sees the change.
        prefs().edit().putStringSet(topKey(), ids).apply();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The listener is registered only while the view is attached, so a detached layout gets no
        // reloads.
        TIMManager.getInstance().addMessageListener(mMessageListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        TIMManager.getInstance().removeMessageListener(mMessageListener);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // back from a chat: its sent messages change the order
        if (visibility == View.VISIBLE) {
            loadConversation();
        }
    }
}
