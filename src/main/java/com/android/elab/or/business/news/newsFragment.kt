/*
 * Message screen built on the IM UI kit's conversation layout: it sets up the title bar, search
 * filtering, tap-to-chat and a long-press menu. init runs initSearch, then initPopMenuAction,
 * which builds the shared pin and delete actions. A long press goes through startPopShow to
 * showItemPopMenu. That method inflates a popup list over those actions, relabels the pin action
 * from the conversation's pinned state, and dismisses the popup after ten seconds. The popup
 * fields are replaced on every long press.
 */
package com.android.elab.or.business.news

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.ListView
import android.widget.PopupWindow
import com.android.elab.or.R
import com.android.elab.or.business.chat.ChatActivity
import com.android.elab.or.databinding.FragmentNewsBinding
import com.tencent.qcloud.tim.uikit.component.action.PopDialogAdapter
import com.tencent.qcloud.tim.uikit.component.action.PopMenuAction
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo
import com.tencent.qcloud.tim.uikit.utils.PopWindowUtil
import com.telnono.arch.base.BaseFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseFragment::class)
class newsFragment :Hilt_newsFragment<FragmentNewsBinding>() {

    /**
     * Row position in the popup indexes this list directly. initPopMenuAction fills it, and
     * showItemPopMenu rewrites labels in place.
     */
    private val mConversationPopActions: MutableList<PopMenuAction> = ArrayList()
    private var mConversationPopWindow: PopupWindow? = null
    private var mConversationPopList: ListView? = null
    private var mConversationPopAdapter: PopDialogAdapter? = null

    override fun init(root: View) {
        mDataBinding.conversation.initDefault()
        mDataBinding.conversation.titleBar.middleTitle.text = "消息"
        mDataBinding.conversation.titleBar.rightIcon.visibility = View.GONE
        mDataBinding.conversation.titleBar.leftIcon.visibility = View.VISIBLE
        mDataBinding.conversation.titleBar.leftGroup.visibility = View.VISIBLE
        mDataBinding.conversation.titleBar.setLeftIcon(R.drawable.back)
        mDataBinding.conversation.titleBar.leftGroup.setOnClickListener {
            // The left group acts as back by finishing the hosting activity.
            activity?.finish()
        }

        initSearch()
        initPopMenuAction()
        mDataBinding.conversation.conversationList.setOnItemLongClickListener { view, position, conversation -> startPopShow(view, position, conversation) }
        mDataBinding.conversation.conversationList.setOnItemClickListener { _, _, conversation ->
            if (conversation == null) {
                return@setOnItemClickListener
            }
            ChatActivity.start(requireContext(),conversation)
        }
    }

    /**
     * 展示长按会话列表的弹框
     */
    private fun startPopShow(view: View, position: Int, conversation: ConversationInfo) {
        // Anchors the popup at the item's left edge and vertical middle. For example, an item at
        // y=200 with height 120 gives y=260.
        showItemPopMenu(position, conversation, view.x, view.y + view.height / 2)
    }

    /**
     * 初始化会话界面弹框列表
     */
    private fun initPopMenuAction() {
        var actions: MutableList<PopMenuAction> = ArrayList()
        var action :PopMenuAction

        // 置顶聊天
         action = PopMenuAction()
        action.actionName = resources.getString(R.string.chat_top)
        // The data arrives untyped and is cast back to ConversationInfo. The same call runs
        // whether the label currently reads pin or unpin.
        action.setActionClickListener { index, data -> mDataBinding.conversation.setConversationTop(index,data as ConversationInfo)  }
        actions.add(action)

        //删除聊天
        action = PopMenuAction()
        action.setActionClickListener { index, data -> mDataBinding.conversation.deleteConversation(index,data as ConversationInfo) }
        action.actionName = resources.getString(R.string.chat_delete)
        actions.add(action)
        // Clearing first keeps a repeated init from duplicating the actions.
        mConversationPopActions.clear()
        mConversationPopActions.addAll(actions)
    }

    private fun showItemPopMenu(index: Int, conversation: ConversationInfo,
                                x: Float, y: Float) {
        // With no actions there is nothing to show, so no popup is created.
        if (mConversationPopActions.size == 0) {
            return
        }
        val layout: View = LayoutInflater.from(activity).inflate(R.layout.pop_menu_layout, null)
        mConversationPopList = layout.findViewById(R.id.pop_menu_list)
        //设置默认的选项监听
        mConversationPopList?.setOnItemClickListener { parent, view, position, id ->
            val action = mConversationPopActions[position]
            // The index and conversation are the ones captured from this long press, not from the
            // tapped row.
            action.actionClickListener?.onActionClick(index, conversation)
            mConversationPopWindow?.dismiss()
        }

        //设置置顶
        for (i in mConversationPopActions.indices) {
            // The same action objects are reused across presses. For a pinned conversation the pin
            // label becomes the unpin label; for an unpinned one it flips back.
            val actionName = mConversationPopActions[i].actionName
            if (conversation.isTop) {
                if (actionName == resources.getString(R.string.chat_top)) {
                    mConversationPopActions[i].actionName = resources.getString(R.string.quit_chat_top)
                }
            } else {
                if (actionName == resources.getString(R.string.quit_chat_top)) {
                    mConversationPopActions[i].actionName = resources.getString(R.string.chat_top)
                }
            }
        }

        //设置适配器
        mConversationPopAdapter = PopDialogAdapter()

        mConversationPopList?.adapter = mConversationPopAdapter
        mConversationPopAdapter?.setDataSource(mConversationPopActions)
        // The popup is anchored to the root view, with the float coordinates truncated to Int.
        mConversationPopWindow = PopWindowUtil.popupWindow(layout, mDataBinding.root, x.toInt(), y.toInt())
        // This local copy makes the delayed dismiss close this popup rather than a newer one
        // stored in the field later.
        val popWindow = mConversationPopWindow
        // 10000 ms is ten seconds.
        mDataBinding.root.postDelayed({ popWindow?.dismiss() }, 10000)
    }

    /**
     * 初始化搜索功能
     */
    private fun initSearch() {
        mDataBinding.conversation.searchBar.threshold = 1
        mDataBinding.conversation.searchBar.addTextChangedListener(  object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Each change sends the full current text, which is empty once the field is
                // cleared.
                mDataBinding.conversation.findMessage(s.toString())
            }

            override fun afterTextChanged(s: Editable) {}
        })
    }
    override fun getLayout(): Int  = R.layout.fragment_news

}
