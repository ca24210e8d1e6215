/*
 * Opens a chat screen for one conversation. start turns a ConversationInfo into a ChatInfo and
 * passes it as a serializable extra. init reads that extra back, sets up the chat layout's
 * defaults, applies the chat info and trims the title bar and input options.
 */
package com.android.elab.or.business.chat

import android.content.Context
import android.content.Intent
import android.view.View
import com.android.elab.or.R
import com.android.elab.or.databinding.ActivityChatBinding
import com.tencent.imsdk.TIMConversationType
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo
import com.telnono.arch.base.BaseActivity
import com.telnono.arch.utils.DoubleUtils

class ChatActivity : BaseActivity<ActivityChatBinding>() {

    companion object {

        /**
         * The key that start writes the ChatInfo under and init reads it back with, so both sides
         * must use the same value.
         */
        val CHAT_INFO = "chatInfo"

        @JvmStatic
        fun start(context: Context, conversationInfo: ConversationInfo) {
            // When isFastDoubleClick reports a quick repeat tap, the method returns without
            // starting a second copy of the screen.
            if (DoubleUtils.isFastDoubleClick()) {
                return
            }
            val info = ChatInfo()
            // isGroup picks the type: true gives a Group chat and false gives a one-to-one C2C
            // chat.
            info.type = if (conversationInfo.isGroup) TIMConversationType.Group else TIMConversationType.C2C
            info.id = conversationInfo.id
            info.chatName = conversationInfo.title
            val intent = Intent(context, ChatActivity::class.java)
            intent.putExtra(CHAT_INFO, info)
            context.startActivity(intent)
        }

    }

    override fun init(root: View) {
        setFullScreen()
        // The cast expects the screen to have been opened through start; if the extra is absent
        // the value is null and the non-null cast throws.
        val info = intent.getSerializableExtra(CHAT_INFO) as ChatInfo
        mDataBinding.chatLayout.initDefault()
        mDataBinding.chatLayout.inputLayout.changePerRowCount(4)
        mDataBinding.chatLayout.setChatInfo(info)

        mDataBinding.chatLayout.titleBar.leftIcon.setImageResource(R.drawable.back)
        mDataBinding.chatLayout.titleBar.rightGroup.visibility = View.GONE

        /**
         * 会话界面下方扩展按钮
         */
        mDataBinding.chatLayout.inputLayout.disableAudioCall(true)
        // Audio calls, video calls and device actions are switched off with true, while video
        // recording stays on because it is passed false.
        mDataBinding.chatLayout.inputLayout.disableVideoCall(true)
        mDataBinding.chatLayout.inputLayout.disableVideoRecordAction(false)
        mDataBinding.chatLayout.inputLayout.disableDeviceAction(true)
    }

    override fun getLayout(): Int {
        return R.layout.activity_chat
    }
}
