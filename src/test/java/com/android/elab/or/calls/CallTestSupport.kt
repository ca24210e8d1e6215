package com.android.elab.or.calls

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.android.elab.or.R
import com.android.elab.or.TestSupport
import com.android.elab.or.TestSupport.idle
import com.android.elab.or.TestSupport.rows
import com.android.elab.or.TestSupport.waitUntil
import com.android.elab.or.business.login.LoginActivity
import com.android.elab.or.business.audio.VideoCallActivity
import com.android.elab.or.business.main.MainActivity
import com.android.elab.or.persional.AccountProfileManager
import com.android.elab.or.server.ELabORServer
import com.android.elab.or.trtc.CallModel
import com.android.elab.or.trtc.audio.TRTCAudioCallImpl
import com.android.elab.or.trtc.video.TRTCVideoCallImpl
import com.android.elab.or.trtc.UserModel
import com.tencent.imsdk.TIMConversationType
import com.tencent.imsdk.TIMGroupManager
import com.tencent.imsdk.TIMGroupMemberInfo
import com.tencent.imsdk.TIMValueCallBack
import com.tencent.imsdk.TIMManager
import com.tencent.imsdk.TIMServer
import com.tencent.trtc.TRTCServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The doctor signed in (server + IM), two experts played through the IM and TRTC stand-ins. */
object CallTestSupport {
    const val DOCTOR = "13800138000"
    const val E1 = "13900000001"
    const val E2 = "13900000002"
    val app get() = RuntimeEnvironment.getApplication()
    lateinit var server: ELabORServer

    fun signIn() {
        server = ELabORServer.start()
        TRTCAudioCallImpl.sharedInstance(app).destroy()
        TRTCVideoCallImpl.sharedInstance(app).destroy()
        TIMServer.reset()
        TRTCServer.reset()
        TIMServer.register(DOCTOR, "李医生", "")
        TIMServer.register(E1, "王专家", "")
        TIMServer.register(E2, "张专家", "")
        TIMServer.makeFriends(DOCTOR, E1)
        TIMServer.makeFriends(DOCTOR, E2)
        Robolectric.buildActivity(LoginActivity::class.java).setup().get().apply {
            findViewById<EditText>(R.id.stv_account).setText(DOCTOR)
            findViewById<EditText>(R.id.stv_password).setText("elab123")
            findViewById<View>(R.id.stv_login).performClick()
        }
        waitUntil { AccountProfileManager.getInstance().isLogin() }
        TIMManager.getInstance().login(DOCTOR, "sig-$DOCTOR", null)
        idle()
        shadowOf(app).clearNextStartedActivities()
    }


    fun seconds(n: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(n))

    /** Lets a call timer tick until it shows `time` (each tick is a second after the last one ran). */
    fun timerAt(timer: TextView, time: String) {
        repeat(300) {
            if (timer.text.toString() == time) return
            seconds(1)
        }
        throw AssertionError("timer at ${timer.text}")
    }

    private val opened = mutableListOf<ActivityController<*>>()

    /** Opens the activity last started. */
    fun <T : Activity> open(cls: Class<T>, intent: Intent = shadowOf(app).nextStartedActivity): T =
        Robolectric.buildActivity(cls, intent).setup().also { opened.add(it) }.get().also { idle() }

    /** The main screen, signed in to the call service; the context the calls start from. */
    fun main(): MainActivity = open(MainActivity::class.java, Intent(app, MainActivity::class.java))

    /** Destroys the activities opened, so they leave the call listeners. */
    fun closeAll() {
        opened.forEach { it.destroy() }
        opened.clear()
        idle()
    }

    /** The last call signalling that `user` has in a conversation. */
    fun signal(user: String, type: TIMConversationType, peer: String): CallModel? =
        TIMServer.conversationOf(user, type, peer).mapNotNull { CallModel.from(it) }.lastOrNull()

    fun play(from: String, type: TIMConversationType, peer: String, call: CallModel, action: Int) {
        TIMServer.sendMessage(from, type, peer, call.copy(action).toMessage())
        idle()
    }

    fun confirm(title: String) {
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        check(dialog.findViewById<TextView>(R.id.tv_title).text.toString() == title)
        dialog.findViewById<View>(R.id.btn_pos).performClick()
        idle()
    }


    /** Expands a room of a device list and ticks the devices named. */
    fun tick(list: RecyclerView, room: String, vararg devices: String) {
        fun text(row: View, id: Int) = row.findViewById<TextView>(id)?.text?.toString()
        rows(list).first { text(it, R.id.textView_item_group) == room }.performClick()
        rows(list).filter { text(it, R.id.textView_item_child) in devices }.forEach { it.performClick() }
    }

    /** Whether the device row named is shown ticked. */
    fun ticked(list: RecyclerView, device: String): Boolean = rows(list)
        .first { it.findViewById<TextView>(R.id.textView_item_child)?.text?.toString() == device }
        .findViewById<CheckBox>(R.id.checkbox_item_child).isChecked

    /** Pulls a device list to refresh and waits for the list rebuilt from the new data. */
    fun pull(swipe: SwipeRefreshLayout, list: RecyclerView) {
        val old = list.adapter
        TestSupport.pull(swipe)
        waitUntil { list.adapter !== old }
    }

    /** The doctor calls both experts in a new consultation group: the call screen and the group. */
    fun startGroupCall(): Pair<VideoCallActivity, String> {
        var group = ""
        TIMGroupManager.getInstance().createGroup(TIMGroupManager.CreateGroupParam("Public", "星河会诊")
            .setMembers(listOf(TIMGroupMemberInfo(E1), TIMGroupMemberInfo(E2))), object : TIMValueCallBack<String> {
            override fun onError(code: Int, desc: String?) = throw AssertionError(desc)
            override fun onSuccess(id: String) { group = id }
        })
        idle()
        VideoCallActivity.startCallWithIds(main(), listOf(UserModel(E1, "王专家", "", ""), UserModel(E2, "张专家", "", "")),
            intArrayOf(1), group)
        val call = open(VideoCallActivity::class.java)
        waitUntil { "/api/server/elab/videoConf/create" in server.requests() }
        return call to group
    }
}
