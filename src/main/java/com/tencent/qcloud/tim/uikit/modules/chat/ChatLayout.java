/*
 * Ties one IM conversation to three child views. setChatInfo looks up the conversation, registers
 * the shared message listener and loads the newest page; after that, scrolling to the top pages
 * back through history, and the input's send handler (wired by initDefault) appends and sends.
 * Incoming messages from the listener are filtered to the current chat before they are appended.
 * mConversation is the shared state: clearing it in destroy makes loading and sending return
 * early, and callbacks for a replaced conversation are dropped. The listener is removed again in
 * destroy and when the view leaves the window.
 */
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.OfflineMessage;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat screen of one IM conversation: title bar, messages (older ones load when scrolled to
 * the top) and the input. In a group chat with a notify handler, an image message goes to the
 * handler instead of the list.
 */
public class ChatLayout extends LinearLayout {

    private static final String TAG = ChatLayout.class.getSimpleName();
    /**
     * Number of messages asked for in each history request.
     */
    private static final int PAGE = 20;

    private final TitleBarLayout mTitleBar;
    private final MessageLayout mMessageLayout;
    private final InputLayout mInputLayout;
    private ChatInfo mChatInfo;
    private TIMConversation mConversation;
    private GroupNotifyHandler mGroupNotifyHandler;
    /**
     * Set while a history request is in flight, so scroll events do not start a second one; both
     * callbacks clear it.
     */
    private boolean mLoading;
    /**
     * One listener object is kept, so the same instance is passed to every add and remove call.
     */
    private final TIMMessageListener mMessageListener = this::onNewMessages;

    public ChatLayout(Context context) {
        this(context, null);
    }

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.chat_layout, this);
        mTitleBar = findViewById(R.id.chat_title_bar);
        mMessageLayout = findViewById(R.id.chat_message_layout);
        mInputLayout = findViewById(R.id.chat_input_layout);
        mMessageLayout.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Idle with no room to scroll up means the oldest shown message is at the top, so
                // the page before it is requested.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(-1)) {
                    loadMessages();
                }
            }
        });
    }

    public void initDefault() {
        // The context must be an Activity, or this cast throws when the back group is tapped.
        mTitleBar.getLeftGroup().setOnClickListener(v -> ((Activity) getContext()).finish());
        mInputLayout.setMessageHandler(this::sendMessage);
    }

    public void setChatInfo(ChatInfo chatInfo) {
        mChatInfo = chatInfo;
        mTitleBar.getMiddleTitle().setText(chatInfo.getChatName());
        mConversation = TIMManager.getInstance().getConversation(chatInfo.getType(), chatInfo.getId());
        // The listener is removed before it is added, so repeated calls leave a single
        // registration.
        TIMManager.getInstance().removeMessageListener(mMessageListener);
        TIMManager.getInstance().addMessageListener(mMessageListener);
        // The previous chat's messages are dropped, so the load below starts from an empty list
        // and fetches the newest page.
        mMessageLayout.clear();
        loadMessages();
    }

    public TitleBarLayout getTitleBar() {
        return mTitleBar;
    }

    public InputLayout getInputLayout() {
        return mInputLayout;
    }

    public void setGroupNotifyHandler(GroupNotifyHandler handler) {
        mGroupNotifyHandler = handler;
    }

    public void destroy() {
        TIMManager.getInstance().removeMessageListener(mMessageListener);
        mConversation = null;
    }

    // the page before the oldest message shown
    private void loadMessages() {
        if (mConversation == null || mLoading) {
            return;
        }
        mLoading = true;
        // The conversation is captured so the callback can tell whether setChatInfo or destroy
        // replaced it in the meantime.
        final TIMConversation conversation = mConversation;
        List<MessageInfo> shown = mMessageLayout.getMessages();
        // With nothing shown, null asks for the latest messages; otherwise the page ends before
        // the oldest shown message.
        TIMMessage oldest = shown.isEmpty() ? null : shown.get(0).getTIMMessage();
        conversation.getMessage(PAGE, oldest, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
                mLoading = false;
                TUIKitLog.e(TAG, "loadMessages failed, code: " + code + "|desc: " + desc);
            }

            @Override
            public void onSuccess(List<TIMMessage> msgs) {
                mLoading = false;
                // A response for a conversation that was replaced or destroyed is ignored, so it
                // cannot mix into the current list.
                if (conversation != mConversation) {
                    return;
                }
                List<MessageInfo> page = new ArrayList<>();
                for (TIMMessage msg : msgs) {
                    // Inserting each at index 0 reverses the response order; for example [c, b, a]
                    // becomes [a, b, c] before it is prepended.
                    page.add(0, new MessageInfo(msg));
                }
                // Inserting at 0 is not an append, so addMessages leaves the scroll position
                // alone.
                mMessageLayout.addMessages(0, page);
            }
        });
    }

    private void sendMessage(MessageInfo msg) {
        if (mConversation == null) {
            return;
        }
        OfflineMessage.initOfflineMessage(msg.getTIMMessage());
        List<MessageInfo> one = new ArrayList<>();
        one.add(msg);
        // The message is appended before the send completes, so it shows at once; a failed send
        // leaves it in the list and only shows a toast.
        mMessageLayout.addMessages(mMessageLayout.getMessages().size(), one);
        mConversation.sendMessage(msg.getTIMMessage(), new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                TUIKitLog.e(TAG, "sendMessage failed, code: " + code + "|desc: " + desc);
                Toast.makeText(getContext(), getContext().getString(R.string.tuikit_send_failed, desc), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
            }
        });
    }

    private boolean onNewMessages(List<TIMMessage> msgs) {
        List<MessageInfo> received = new ArrayList<>();
        for (TIMMessage msg : msgs) {
            TIMConversation conversation = msg.getConversation();
            // Only messages whose conversation has the same type and peer id as the open chat
            // pass; all messages are skipped until setChatInfo has run.
            if (mChatInfo == null || conversation == null || conversation.getType() != mChatInfo.getType()
                    || !mChatInfo.getId().equals(conversation.getPeer())) {
                continue;
            }
            MessageInfo info = new MessageInfo(msg);
            if (mGroupNotifyHandler != null && conversation.getType() == TIMConversationType.Group
                    && info.getElement() instanceof TIMImageElem) {
                mGroupNotifyHandler.onGroupNotify(info);
            } else {
                received.add(info);
            }
        }
        if (!received.isEmpty()) {
            mMessageLayout.addMessages(mMessageLayout.getMessages().size(), received);
        }
        // Returning false does not claim the messages, so later listeners in the chain still
        // receive them.
        return false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering here too means a detached view gets no new messages even if destroy was
        // never called.
        TIMManager.getInstance().removeMessageListener(mMessageListener);
    }

    public interface GroupNotifyHandler {
        void onGroupNotify(MessageInfo messageInfo);
    }
}
