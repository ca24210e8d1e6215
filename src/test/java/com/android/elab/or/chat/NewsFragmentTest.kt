package com.android.elab.or.chat

import android.content.Intent
import android.view.View
import android.widget.ListView
import android.widget.TextView
import com.android.elab.or.R
import com.android.elab.or.business.chat.ChatActivity
import com.android.elab.or.business.main.HomeActivity
import com.android.elab.or.TestSupport.idle
import com.android.elab.or.TestSupport.rows
import com.android.elab.or.chat.ChatTestSupport.text
import com.tencent.imsdk.TIMConversationType
import com.tencent.imsdk.TIMManager
import com.tencent.imsdk.TIMServer
import com.tencent.qcloud.tim.uikit.component.action.PopMenuAction
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NewsFragmentTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = ChatTestSupport.loginMe()

    /**
     * PARAM_START with R.id.news selects the news tab at launch; the conversation layout is then
     * looked up in the home activity.
     */
    private fun open(): ConversationLayout {
        val intent = Intent(app, HomeActivity::class.java).putExtra(HomeActivity.PARAM_START, R.id.news)
        val activity = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
        idle()
        return activity.findViewById(R.id.conversation)
    }

    /**
     * The titles of the rows shown now, top to bottom.
     */
    private fun titles(layout: ConversationLayout) =
        rows(layout.conversationList).map { it.findViewById<TextView>(R.id.conversation_title).text.toString() }

    /** Long-presses the row and returns the menu's list. */
    private fun menu(row: View): ListView {
        row.performLongClick()
        idle()
        // The menu opens as a popup window, so its list is found through the latest popup window.
        return shadowOf(app).latestPopupWindow.contentView.findViewById(R.id.pop_menu_list)
    }

    /**
     * Reads each PopMenuAction's name in adapter order, which is also the order of item positions.
     */
    private fun labels(menu: ListView) = (0 until menu.adapter.count).map { (menu.adapter.getItem(it) as PopMenuAction).actionName }

    @Test
    fun conversationsNewestFirstPinDeleteAndOpenChat() {
        TIMServer.sendMessage("bob", TIMConversationType.C2C, "me", text("from bob"))
        Thread.sleep(1100) // timestamps are in seconds
        TIMServer.sendMessage("alice", TIMConversationType.C2C, "me", text("from alice"))
        val layout = open()
        // Alice's message is newer, so her conversation is listed first.
        assertEquals(listOf("Alice", "Bob"), titles(layout))
        assertEquals("from alice", rows(layout.conversationList)[0].findViewById<TextView>(R.id.conversation_last_msg).text)

        // pin Bob: he goes on top, and his menu then offers to unpin
        var menu = menu(rows(layout.conversationList)[1])
        assertEquals(listOf("置顶", "删除"), labels(menu))
        // Position 0 is the pin action.
        menu.performItemClick(null, 0, 0)
        assertEquals(listOf("Bob", "Alice"), titles(layout))
        // Pinning moves Bob above a newer conversation, and his menu now offers to unpin.
        assertEquals(listOf("取消置顶", "删除"), labels(menu(rows(layout.conversationList)[0])))

        // delete Alice
        menu = menu(rows(layout.conversationList)[1])
        // Position 1 is the delete action.
        menu.performItemClick(null, 1, 1)
        assertEquals(listOf("Bob"), titles(layout))
        // The delete removes the conversation from the IM manager as well as the list.
        assertTrue(TIMManager.getInstance().conversationList.none { it.peer == "alice" })

        // a new message brings her back, under the pinned Bob
        TIMServer.sendMessage("alice", TIMConversationType.C2C, "me", text("again"))
        // Although her message is now the newest, Alice stays below the pinned Bob.
        assertEquals(listOf("Bob", "Alice"), titles(layout))

        rows(layout.conversationList)[0].performClick()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(ChatActivity::class.java.name, next.component?.className)
        val info = next.getSerializableExtra(ChatActivity.CHAT_INFO) as ChatInfo
        // Clicking a row starts ChatActivity with a ChatInfo for that peer, its title and C2C
        // type.
        assertEquals(listOf("bob", "Bob", TIMConversationType.C2C), listOf(info.id, info.chatName, info.type))
    }

    @Test
    fun searchFiltersByTitleOrLastMessage() {
        TIMServer.sendMessage("bob", TIMConversationType.C2C, "me", text("meeting at ten"))
        TIMServer.sendMessage("alice", TIMConversationType.C2C, "me", text("lunch?"))
        val layout = open()
        // "bo" matches Bob's title.
        layout.searchBar.setText("bo")
        assertEquals(listOf("Bob"), titles(layout))
        // The match ignores case: "LUNCH" finds Alice through her last message "lunch?".
        layout.searchBar.setText("LUNCH")
        assertEquals(listOf("Alice"), titles(layout))
        // Empty text shows every conversation again.
        layout.searchBar.setText("")
        assertEquals(2, titles(layout).size)
    }
}
