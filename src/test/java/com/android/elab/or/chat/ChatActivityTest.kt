package com.android.elab.or.chat

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.GridView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.elab.or.R
import com.android.elab.or.business.chat.ChatActivity
import com.android.elab.or.TestSupport.idle
import com.android.elab.or.TestSupport.rows
import com.android.elab.or.chat.ChatTestSupport.text
import com.tencent.imsdk.TIMConversationType
import com.tencent.imsdk.TIMGroupManager
import com.tencent.imsdk.TIMGroupMemberInfo
import com.tencent.imsdk.TIMImageElem
import com.tencent.imsdk.TIMMessage
import com.tencent.imsdk.TIMServer
import com.tencent.imsdk.TIMTextElem
import com.tencent.imsdk.TIMValueCallBack
import com.tencent.imsdk.TIMVideoElem
import com.tencent.qcloud.tim.uikit.component.video.SurfaceVideoViewActivity
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ChatActivityTest {
    /**
     * Used to build intents and to read the activities started from the app.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = ChatTestSupport.loginMe()

    /**
     * The ChatInfo under CHAT_INFO selects the peer or group, its type and the title; setup() runs
     * the activity to resumed and idle() lets the history load.
     */
    private fun open(id: String, type: TIMConversationType, name: String): ChatActivity {
        val info = ChatInfo().apply { this.id = id; this.type = type; chatName = name }
        val intent = Intent(app, ChatActivity::class.java).putExtra(ChatActivity.CHAT_INFO, info)
        return Robolectric.buildActivity(ChatActivity::class.java, intent).setup().get().also { idle() }
    }

    /**
     * The rows currently laid out in the chat's message RecyclerView.
     */
    private fun messageRows(chat: ChatLayout) = rows(chat.findViewById<RecyclerView>(R.id.chat_message_layout))

    /**
     * Expects every row to hold a msg_text view, so it is used only where all messages are text.
     */
    private fun texts(chat: ChatLayout) = messageRows(chat).map { it.findViewById<TextView>(R.id.msg_text).text.toString() }

    /**
     * The first element of the newest message in bob's view of his conversation with "me"; in
     * these tests that is what the chat just sent.
     */
    private fun lastSentToBob() = TIMServer.conversationOf("bob", TIMConversationType.C2C, "me").last().getElement(0)

    @Test
    fun chatShowsHistorySendsAndReceivesThenBackCloses() {
        // Sent before the chat opens, so it must appear as history.
        TIMServer.sendMessage("bob", TIMConversationType.C2C, "me", text("hi"))
        idle()
        val activity = open("bob", TIMConversationType.C2C, "Bob")
        val chat = activity.findViewById<ChatLayout>(R.id.chat_layout)
        assertEquals("Bob", chat.titleBar.middleTitle.text)
        assertEquals(listOf("hi"), texts(chat))

        chat.findViewById<EditText>(R.id.chat_message_input).setText("hello")
        chat.findViewById<View>(R.id.send_btn).performClick()
        idle()
        assertEquals("hello", (lastSentToBob() as TIMTextElem).text)
        // A successful send also clears the input box.
        assertEquals("", chat.findViewById<EditText>(R.id.chat_message_input).text.toString())

        TIMServer.sendMessage("bob", TIMConversationType.C2C, "me", text("how are you"))
        // No idle() runs before the next assertion, so bob's message must reach the list as it is
        // sent, while alice's must never show in bob's chat.
        TIMServer.sendMessage("alice", TIMConversationType.C2C, "me", text("not here"))
        assertEquals(listOf("hi", "hello", "how are you"), texts(chat))

        // The title bar's left group acts as the back button.
        chat.titleBar.leftGroup.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun morePanelRecordsAVideoThatOpensInThePlayer() {
        val activity = open("bob", TIMConversationType.C2C, "Bob")
        val chat = activity.findViewById<ChatLayout>(R.id.chat_layout)
        val panel = chat.findViewById<GridView>(R.id.more_groups)
        // Tapping the more button shows the action panel.
        chat.findViewById<View>(R.id.more_btn).performClick()
        assertEquals(View.VISIBLE, panel.visibility)
        // ChatActivity leaves only video record on
        val actions = (0 until panel.adapter.count).map {
            panel.adapter.getView(it, null, panel).findViewById<TextView>(R.id.action_title).text.toString()
        }
        assertEquals(listOf("录像"), actions)

        // Tapping the only action asks for a video capture with a result.
        panel.performItemClick(null, 0, 0)
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, request.intent.action)
        // A 100-byte file with bytes 0 to 99 stands for the recording and is returned as the
        // capture result's data URI.
        val recorded = File(app.cacheDir, "recorded.mp4").apply { writeBytes(ByteArray(100) { it.toByte() }) }
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(recorded)))
        idle()
        val video = lastSentToBob() as TIMVideoElem
        // The sent video message must point to a file with exactly the recorded bytes.
        assertArrayEquals(recorded.readBytes(), File(video.videoPath).readBytes())

        // Tapping the video message opens the player with the video file's URI in the
        // camera_video_path extra.
        messageRows(chat).last().findViewById<View>(R.id.msg_content).performClick()
        val play = shadowOf(app).nextStartedActivity
        assertEquals(SurfaceVideoViewActivity::class.java.name, play.component?.className)
        assertEquals(Uri.fromFile(File(video.videoPath)), play.getParcelableExtra<Uri>("camera_video_path"))
        val player = Robolectric.buildActivity(SurfaceVideoViewActivity::class.java, play).setup().get()
        // The player's back button finishes it.
        player.findViewById<View>(R.id.video_view_back).performClick()
        assertTrue(player.isFinishing)
    }

    @Test
    fun groupImageGoesToTheNotifyHandlerNotTheList() {
        var group = ""
        // Creates a group holding bob; the callback stores the new id, and any error fails the
        // test.
        TIMGroupManager.getInstance().createGroup(
            TIMGroupManager.CreateGroupParam("Public", "会诊").setMembers(listOf(TIMGroupMemberInfo("bob"))),
            object : TIMValueCallBack<String> {
                override fun onError(code: Int, desc: String?) = throw AssertionError(desc)
                override fun onSuccess(id: String) { group = id }
            })
        // Lets the create callback run so group holds the id before the chat opens.
        idle()
        val chat = open(group, TIMConversationType.Group, "会诊").findViewById<ChatLayout>(R.id.chat_layout)
        val notified = mutableListOf<MessageInfo>()
        // Collects every message the layout hands to the group notify handler.
        chat.setGroupNotifyHandler { notified.add(it) }

        val image = TIMMessage().apply { addElement(TIMImageElem().apply { path = "/sdcard/shot.jpg" }) }
        TIMServer.sendMessage("bob", TIMConversationType.Group, group, image)
        TIMServer.sendMessage("bob", TIMConversationType.Group, group, text("see the image"))
        idle()
        // single() requires exactly one notification, so the text message is not notified and the
        // image must not reach the list.
        assertEquals("file:///sdcard/shot.jpg", (notified.single().element as TIMImageElem).imageList[0].url)
        assertEquals(listOf("see the image"), texts(chat))
    }
}
