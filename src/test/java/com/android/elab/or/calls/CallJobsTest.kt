/*
 * Drives whole call flows of the app and then reads what reached the other side through TIMServer,
 * TRTCServer and the HTTP server's request log. Each test signs in first, opens real activities
 * and clicks their views. The tests cover picking experts and devices for a consultation, a group
 * video call from invite to hang-up, an outgoing and an incoming audio call, and being forced
 * offline. After each test every screen is closed and the server stopped, so the next test starts
 * from a fresh sign-in.
 */
package com.android.elab.or.calls

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.GridView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.elab.or.R
import com.android.elab.or.TestSupport.waitUntil
import com.android.elab.or.business.WelcomeActivity
import com.android.elab.or.business.adapter.selectlist.ChildModel
import com.android.elab.or.business.adapter.selectlist.GroupModel
import com.android.elab.or.business.audio.AudioCallActivity
import com.android.elab.or.business.audio.VideoCallActivity
import com.android.elab.or.business.help.DeviceActivity
import com.android.elab.or.business.main.HomeActivity
import com.android.elab.or.business.view.DeviceSelectView
import com.android.elab.or.calls.CallTestSupport.DOCTOR
import com.android.elab.or.calls.CallTestSupport.E1
import com.android.elab.or.calls.CallTestSupport.E2
import com.android.elab.or.calls.CallTestSupport.app
import com.android.elab.or.calls.CallTestSupport.closeAll
import com.android.elab.or.calls.CallTestSupport.confirm
import com.android.elab.or.TestSupport.idle
import com.android.elab.or.calls.CallTestSupport.main
import com.android.elab.or.calls.CallTestSupport.open
import com.android.elab.or.calls.CallTestSupport.play
import com.android.elab.or.calls.CallTestSupport.pull
import com.android.elab.or.TestSupport.rows
import com.android.elab.or.calls.CallTestSupport.seconds
import com.android.elab.or.calls.CallTestSupport.server
import com.android.elab.or.calls.CallTestSupport.signal
import com.android.elab.or.calls.CallTestSupport.signIn
import com.android.elab.or.calls.CallTestSupport.startGroupCall
import com.android.elab.or.calls.CallTestSupport.tick
import com.android.elab.or.calls.CallTestSupport.ticked
import com.android.elab.or.calls.CallTestSupport.timerAt
import com.android.elab.or.persional.AccountProfileManager
import com.android.elab.or.trtc.CallModel
import com.android.elab.or.trtc.IntentParams
import com.android.elab.or.trtc.UserModel
import com.android.elab.or.trtc.ui.TRTCVideoLayoutManager
import com.tencent.imsdk.TIMConversationType.C2C
import com.tencent.imsdk.TIMConversationType.Group
import com.tencent.imsdk.TIMManager
import com.tencent.imsdk.TIMServer
import com.tencent.imsdk.TIMTextElem
import com.tencent.trtc.TRTCCloudDef
import com.tencent.trtc.TRTCServer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Consultation setup, the group video call, the audio call, forced offline. */
@RunWith(RobolectricTestRunner::class)
class CallJobsTest {
    /**
     * Every test starts signed in as DOCTOR.
     */
    @Before
    fun setUp() = signIn()

    /**
     * Runs after every test, passing or failing, so no screen and no server state carries into the
     * next one.
     */
    @After
    fun tearDown() {
        closeAll()
        server.stop()
    }

    /**
     * Returns the text of the TextView with that id under root.
     */
    private fun text(root: View, id: Int) = root.findViewById<TextView>(id).text.toString()

    @Test
    fun consultationPicksExpertsAndDevicesThenOpensTheVideoCall() {
        // The start extra opens the home screen on its help tab.
        val home = open(HomeActivity::class.java,
            Intent(app, HomeActivity::class.java).putExtra(HomeActivity.PARAM_START, R.id.helpFragment))
        // Looked up on each use, since every step navigates to a new fragment and the old view is
        // gone.
        fun screen() = home.supportFragmentManager.findFragmentById(R.id.nav_host)!!
            .childFragmentManager.primaryNavigationFragment!!.requireView()
        // Clicking every row picks each expert the list offers; the assertions below expect E1 and
        // E2.
        rows(screen().findViewById(R.id.rv_list)).forEach { it.performClick() }
        screen().findViewById<View>(R.id.view_toolbar_righttv).performClick()
        idle()
        // Confirms the dialog that the toolbar button opens, which leads on to the device list.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_pos).performClick()
        idle()
        val devices = screen().findViewById<RecyclerView>(R.id.rv_device_list)
        // The device list fills after work on another thread, so the test polls until its adapter
        // is set.
        waitUntil { devices.adapter != null }
        tick(devices, "导管室二", "造影机-2")
        // a pull to refresh shows the list unticked and drops the picks made before it
        pull(screen().findViewById(R.id.swipe_layout), devices)
        // Ticked again after the refresh, so this is the only pick sent: device id 5.
        tick(devices, "导管室二", "造影机-2")
        screen().findViewById<View>(R.id.view_toolbar_righttv).performClick()
        idle()

        // Finishing the consultation closes the home screen and starts the video call.
        assertTrue(home.isFinishing)
        val call = shadowOf(app).nextStartedActivity
        assertEquals(VideoCallActivity::class.java.name, call.component?.className)
        val experts = (call.getSerializableExtra(VideoCallActivity.PARAM_OTHER_INVITING_USER) as IntentParams).mUserModels
        assertEquals(setOf(E1, E2), experts.map { it.userId }.toSet())
        assertArrayEquals(intArrayOf(5), call.getIntArrayExtra(VideoCallActivity.PARAM_IDS))
        // The group named in the intent already holds both experts when the call screen is
        // started.
        assertTrue(TIMServer.groupMembers(call.getStringExtra(VideoCallActivity.PARAM_GROUP_ID)).containsAll(listOf(E1, E2)))
    }

    @Test
    fun groupVideoCallWithTwoExperts() {
        // the doctor's profile has no nickname and no avatar
        AccountProfileManager.getInstance().apply { userProfileInfo = userProfileInfo!!.copy(nickName = null, avatar = null) }
        // startGroupCall opens the video call and returns it together with its IM group id.
        val (call, group) = startGroupCall()
        // signal reads the latest call signal E1 received in the group; the first one is the dial
        // to both experts.
        val invite = signal(E1, Group, group)!!
        assertEquals(CallModel.ACTION_DIALING, invite.action)
        assertEquals(listOf(E1, E2), invite.invitedList)
        // The TRTC room id from the invite; later checks read room membership and stream state by
        // it.
        val room = invite.roomId
        val cells = call.findViewById<TRTCVideoLayoutManager>(R.id.trtc_layout_manager)

        // 张专家 refuses: gone from the screen and the group
        play(E2, Group, group, invite, CallModel.ACTION_REJECT)
        // findCloudViewView gives null once a user's cell has been removed.
        assertNull(cells.findCloudViewView(E2))
        assertFalse(E2 in TIMServer.groupMembers(group))
        // ... yet joins the room: the timer waits for 王专家 and then runs one second a second
        TRTCServer.enter(room, E2)
        idle()

        // 王专家 answers: online, the timer runs, the remote video shows
        play(E1, Group, group, invite, CallModel.ACTION_ACCEPT)
        TRTCServer.enter(room, E1)
        TRTCServer.setVideoAvailable(room, E1, true)
        idle()
        val expert = cells.findCloudViewView(E1)
        // The name field shows the online label once the expert has entered the room.
        assertEquals("在线", text(expert, R.id.tv_name))
        assertEquals(View.VISIBLE, expert.videoView.visibility)
        // The view TRTC renders E1's stream into is the video view in E1's cell.
        assertSame(expert.videoView, TRTCServer.viewOf(E1))
        // seconds advances time by one second per call, so three calls show 00 : 03.
        repeat(3) { seconds(1) }
        assertEquals("00 : 03", text(call.window.decorView, R.id.tv_time))
        // The label format for 125 seconds: 2 minutes and 5 seconds.
        timerAt(call.findViewById(R.id.tv_time), "02 : 05")

        // microphone off, camera on and switched
        listOf(R.id.ll_mute, R.id.ll_preview, R.id.ll_switch_camera).forEach { call.findViewById<View>(it).performClick() }
        // One click on each button turns the microphone off and the camera on, so the room shows
        // no audio and has video from DOCTOR.
        assertFalse(TRTCServer.isAudioAvailable(room, DOCTOR))
        assertTrue(TRTCServer.isVideoAvailable(room, DOCTOR))
        assertSame(cells.findSelfCloudViewView().videoView, TRTCServer.viewOf(DOCTOR))

        // the in-call chat reaches the group
        call.findViewById<EditText>(R.id.chat_message_input).setText("请看造影")
        call.findViewById<View>(R.id.send_btn).performClick()
        idle()
        // Read from E1's copy of the group conversation, so the text went through the IM server.
        assertTrue(TIMServer.conversationOf(E1, Group, group).any { (it.getElement(0) as? TIMTextElem)?.text == "请看造影" })

        // the device action: DeviceActivity's choice reaches the expert
        val actions = call.findViewById<GridView>(R.id.more_groups)
        // The action is found by its title, not its position, by building each cell's view from
        // the adapter.
        actions.performItemClick(null, (0 until actions.adapter.count)
            .first { text(actions.adapter.getView(it, null, actions), R.id.action_title) == "设备" }, 0)
        // The device screen is started for a result; the test opens it itself with the same
        // intent.
        val request = shadowOf(call).nextStartedActivityForResult
        val picker = open(DeviceActivity::class.java, request.intent)
        val list = picker.findViewById<RecyclerView>(R.id.rv_device_list)
        waitUntil { list.adapter != null }
        tick(list, "导管室二", "心电监护仪-2")
        // a pull to refresh keeps showing the picks that 完成 returns
        pull(picker.findViewById(R.id.swipe_layout), list)
        // After the refresh, ticking the room group again still leaves the earlier 心电监护仪-2 pick
        // ticked.
        tick(list, "导管室二")
        assertTrue(ticked(list, "心电监护仪-2"))
        picker.rightView.performClick()
        // Robolectric does not hand results between activities by itself, so the picker's result
        // code and intent are fed back to the call screen.
        shadowOf(call).receiveResult(request.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        idle()
        val update = signal(E1, Group, group)!!
        assertEquals(CallModel.ACTION_DEVICE_UPDATE, update.action)
        // The ids from the picker, 1 and 4, reach E1 as a device update.
        assertArrayEquals(intArrayOf(1, 4), update.devices)

        // back asks, then hangs up: the room is destroyed with 3 minutes and the group deleted
        call.onBackPressed()
        // Back opens a confirm dialog first; confirm clicks through the dialog with this text.
        confirm("是否结束会诊?")
        waitUntil { call.isFinishing }
        // Ending the call deletes the IM group and takes DOCTOR out of the room.
        assertFalse(TIMServer.groupExists(group))
        assertFalse(DOCTOR in TRTCServer.members(room))
        // 3 minutes x the weights of 李医生, 王专家 and 张专家 (1 + 1 + 1.5), rounded up
        assertEquals(589.0, server.user(DOCTOR)["talkTime"].asDouble, 0.0)
        // the closed screen's timer stops
        closeAll()
        // The label is read after the screens close; three more seconds must not change it.
        val shown = text(call.window.decorView, R.id.tv_time)
        seconds(3)
        assertEquals(shown, text(call.window.decorView, R.id.tv_time))
    }

    @Test
    fun audioCallOutThenIn() {
        // An outgoing audio call to E1 carrying device id 1.
        AudioCallActivity.startCallWithIds(main(), UserModel(E1, "王专家", "", ""), intArrayOf(1))
        val call = open(AudioCallActivity::class.java)
        val invite = signal(E1, C2C, DOCTOR)!!
        assertEquals(CallModel.TYPE_AUDIO, invite.callType)
        // The call creates a conference on the HTTP server, and the test waits for that request
        // before E1 answers.
        waitUntil { "/api/server/elab/videoConf/create" in server.requests() }
        play(E1, C2C, DOCTOR, invite, CallModel.ACTION_ACCEPT)
        TRTCServer.enter(invite.roomId, E1)
        idle()
        // E1's audio cell shows the online label after E1 joins the room.
        assertEquals("在线", text(call.findViewById(R.id.tctc_audio_other), R.id.tv_name))

        // the microphone starts muted; microphone and speaker toggle
        assertFalse(TRTCServer.isAudioAvailable(invite.roomId, DOCTOR))
        call.findViewById<View>(R.id.ll_mute).performClick()
        call.findViewById<View>(R.id.ll_handsfree).performClick()
        assertTrue(TRTCServer.isAudioAvailable(invite.roomId, DOCTOR))
        // One click on handsfree routes the audio to the earpiece and changes the label.
        assertEquals(TRTCCloudDef.TRTC_AUDIO_ROUTE_EARPIECE, TRTCServer.audioRoute())
        assertEquals("扬声器已关", text(call.window.decorView, R.id.tv_handsfree))

        // the device panel opens after the first second; the choice reaches the other side
        val panel = call.findViewById<View>(R.id.device_select_view)
        call.findViewById<View>(R.id.ll_device).performClick()
        // Before the first second of the call, the device button does nothing.
        assertEquals(View.GONE, panel.visibility)
        seconds(1)
        call.findViewById<View>(R.id.ll_device).performClick()
        assertEquals(View.VISIBLE, panel.visibility)
        val list = panel.findViewById<RecyclerView>(R.id.rv_device_list)
        waitUntil { list.adapter != null }
        tick(list, "导管室二", "造影机-2")
        panel.findViewById<View>(R.id.tv_ok).performClick()
        idle()
        // The ticked 造影机-2 goes to E1 as id 5.
        assertArrayEquals(intArrayOf(5), signal(E1, C2C, DOCTOR)!!.devices)
        // the panel refreshed with new data shows nothing ticked: OK sends only the new ticks
        call.findViewById<View>(R.id.ll_device).performClick()
        (panel as DeviceSelectView).refresh(mutableListOf(GroupModel("导管室二")
            .apply { entries = mutableListOf(ChildModel("心电监护仪-2", 0).apply { id = 4 }) }))
        // After the refresh with a fresh list nothing is ticked, so this tick alone sends id 4.
        tick(list, "导管室二", "心电监护仪-2")
        panel.findViewById<View>(R.id.tv_ok).performClick()
        idle()
        assertArrayEquals(intArrayOf(4), signal(E1, C2C, DOCTOR)!!.devices)
        TRTCServer.setVolume(invite.roomId, E1, 60)
        seconds(1)
        // The volume set for E1 shows in E1's bar after the next second.
        assertEquals(60, call.findViewById<View>(R.id.tctc_audio_other).findViewById<ProgressBar>(R.id.pb_audio).progress)

        call.findViewById<View>(R.id.ll_hangup).performClick()
        idle()
        assertEquals(CallModel.ACTION_HANGUP, signal(E1, C2C, DOCTOR)!!.action)
        assertTrue(call.isFinishing)
        // Hanging up ends with a group destroy request to the HTTP server.
        waitUntil { "/api/server/tim/group/destroy" in server.requests() }

        // incoming: MainActivity opens the call screen, which accepts at once and joins the room
        val incoming = CallModel().apply {
            // DOCTOR is the invitee in room 4242, so the signal arrives as a call to answer.
            callId = "in-1"; callType = CallModel.TYPE_AUDIO; roomId = 4242; invitedList = listOf(DOCTOR)
        }
        play(E1, C2C, DOCTOR, incoming, CallModel.ACTION_DIALING)
        val callee = open(AudioCallActivity::class.java)
        // The callee screen answers at once: its accept reaches E1 and DOCTOR is in the room.
        assertEquals(CallModel.ACTION_ACCEPT, signal(E1, C2C, DOCTOR)!!.action)
        assertTrue(DOCTOR in TRTCServer.members(4242))
        waitUntil { "/api/server/elab/videoConf/join" in server.requests() }
        TRTCServer.enter(4242, E1)
        play(E1, C2C, DOCTOR, incoming, CallModel.ACTION_HANGUP)
        // E1 hanging up shows this toast and closes the screen.
        assertEquals("对方已结束此次远程协助！", ShadowToast.getTextOfLatestToast())
        assertTrue(callee.isFinishing)

        // a profile without nickname and avatar: the call screen still opens and answers
        AccountProfileManager.getInstance().apply { userProfileInfo = userProfileInfo!!.copy(nickName = null, avatar = null) }
        // A new call id and a new room for the second incoming call; membership of 4343 shows that
        // it was answered.
        play(E1, C2C, DOCTOR, incoming.apply { callId = "in-2"; roomId = 4343 }, CallModel.ACTION_DIALING)
        open(AudioCallActivity::class.java)
        assertTrue(DOCTOR in TRTCServer.members(4343))
    }

    @Test
    fun forcedOfflineOrExpiredSigLogsOutToWelcome() {
        val account = AccountProfileManager.getInstance()
        val tim = account.timProfile
        // Both ways of being kicked run the same checks, once on the main screen and once in a
        // group call.
        for (kick in listOf(TIMServer::forceOffline, TIMServer::expireUserSig)) {
            account.login(DOCTOR)
            // Each round starts from a fresh login with the IM profile read before the loop, since
            // every round ends logged out.
            account.timProfile = tim
            val main = main()
            kick()
            // The kick opens a dialog; confirming it logs out, finishes the main screen and starts
            // WelcomeActivity.
            confirm("您已被强制下线！")
            assertFalse(account.isLogin())
            assertTrue(main.isFinishing)
            assertEquals(WelcomeActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
            closeAll()

            // in a video call the video call service logs out: the doctor leaves the room
            account.login(DOCTOR)
            account.timProfile = tim
            TIMManager.getInstance().login(DOCTOR, "sig-$DOCTOR", null)
            val (call, group) = startGroupCall()
            kick()
            confirm("您已被强制下线！")
            // In a call, the kick closes the call screen and takes DOCTOR out of the room.
            assertTrue(call.isFinishing)
            assertFalse(DOCTOR in TRTCServer.members(signal(E1, Group, group)!!.roomId))
            closeAll()
        }
    }
}
