package com.android.elab.or.calls

import android.view.View
import com.android.elab.or.R
import com.android.elab.or.TestSupport.waitUntil
import com.android.elab.or.business.audio.AudioCallActivity
import com.android.elab.or.business.audio.VideoCallActivity
import com.android.elab.or.calls.CallTestSupport.DOCTOR
import com.android.elab.or.calls.CallTestSupport.E1
import com.android.elab.or.calls.CallTestSupport.E2
import com.android.elab.or.calls.CallTestSupport.closeAll
import com.android.elab.or.calls.CallTestSupport.confirm
import com.android.elab.or.TestSupport.idle
import com.android.elab.or.calls.CallTestSupport.main
import com.android.elab.or.calls.CallTestSupport.open
import com.android.elab.or.calls.CallTestSupport.play
import com.android.elab.or.calls.CallTestSupport.seconds
import com.android.elab.or.calls.CallTestSupport.server
import com.android.elab.or.calls.CallTestSupport.signal
import com.android.elab.or.calls.CallTestSupport.signIn
import com.android.elab.or.calls.CallTestSupport.startGroupCall
import com.android.elab.or.calls.CallTestSupport.timerAt
import com.android.elab.or.trtc.CallModel
import com.android.elab.or.trtc.UserModel
import com.tencent.imsdk.TIMConversationType.C2C
import com.tencent.imsdk.TIMConversationType.Group
import com.tencent.imsdk.TIMServer
import com.tencent.trtc.TRTCServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The signalling rules: reject, busy, no answer, cancel, timeout, the last expert gone, the billed minutes. */
@RunWith(RobolectricTestRunner::class)
class CallRulesTest {
    @Before
    fun setUp() = signIn()

    /**
     * Activities are destroyed before the server stops, so they leave the call listeners while the
     * server is still up.
     */
    @After
    fun tearDown() {
        closeAll()
        server.stop()
    }

    /**
     * Reads the call action of each signalling message in the conversation that user has with
     * DOCTOR; messages that CallModel.from cannot read as a call are dropped.
     */
    private fun actions(user: String) = TIMServer.conversationOf(user, C2C, DOCTOR).mapNotNull { CallModel.from(it)?.action }

    /**
     * Dials E1 from a new main screen and returns the call screen with the invitation E1 received;
     * the !! fails the test when no call signal reached E1.
     */
    private fun callOut(): Pair<AudioCallActivity, CallModel> {
        AudioCallActivity.startCall(main(), UserModel(E1, "王专家", "", ""))
        return open(AudioCallActivity::class.java) to signal(E1, C2C, DOCTOR)!!
    }

    /**
     * Hanging up must finish the screen, and closeAll() then drops it so the next callOut() starts
     * with no call screen open.
     */
    private fun hangup(call: AudioCallActivity) {
        call.findViewById<View>(R.id.ll_hangup).performClick()
        idle()
        assertTrue(call.isFinishing)
        closeAll()
    }

    @Test
    fun aCallerHearsRejectBusyAndNoAnswerAndCancelsByHangingUp() {
        // Declared with var so each later round can rebind the call screen and its invitation.
        var (call, invite) = callOut()
        play(E1, C2C, DOCTOR, invite, CallModel.ACTION_REJECT)
        assertEquals("接收方已拒绝此次远程协助！", ShadowToast.getTextOfLatestToast())
        // A reject finishes the screen on its own, so this round needs no hang-up click, unlike
        // the busy round.
        assertTrue(call.isFinishing)
        closeAll()

        callOut().also { call = it.first; invite = it.second }
        play(E1, C2C, DOCTOR, invite, CallModel.ACTION_LINE_BUSY)
        assertEquals("对方忙线中...", ShadowToast.getTextOfLatestToast())
        // A busy reply only shows its toast; the screen stays open until it is hung up.
        hangup(call)

        // nobody answers within a minute: the invitee is told the call timed out
        callOut().also { call = it.first; invite = it.second }
        // Advancing the main looper's clock by a full minute fires the no-answer timer.
        seconds(60)
        assertEquals("对方无响应！", ShadowToast.getTextOfLatestToast())
        assertEquals(CallModel.ACTION_SPONSOR_TIMEOUT, actions(E1).last())
        hangup(call)

        // hanging up before an answer cancels the invitation
        callOut().also { call = it.first; invite = it.second }
        hangup(call)
        // Hanging up an unanswered call sends a cancel and then a hangup, in that order.
        assertEquals(listOf(CallModel.ACTION_SPONSOR_CANCEL, CallModel.ACTION_HANGUP), actions(E1).takeLast(2))
        // The caller has also left the TRTC room named in the invitation.
        assertTrue(TRTCServer.members(invite.roomId).isEmpty())
    }

    @Test
    fun aCalleeIsBusyInACallAndHearsCancelAndTimeout() {
        val (call, _) = callOut()
        // A second invitation from E2, with its own callId and room 77, naming the doctor as the
        // invitee.
        val other = CallModel().apply { callId = "in-2"; callType = CallModel.TYPE_AUDIO; roomId = 77; invitedList = listOf(DOCTOR) }
        play(E2, C2C, DOCTOR, other, CallModel.ACTION_DIALING)
        // With a call already open, the doctor's side answers the new invitation with a busy
        // signal instead of ringing.
        assertEquals(CallModel.ACTION_LINE_BUSY, actions(E2).last())
        hangup(call)

        // The hang-up closed every activity, so a new main screen is opened to put the doctor back
        // on the call listeners.
        main()
        // Each pair is a sponsor action and the toast expected after it; null means no toast is
        // checked after a cancel.
        for ((action, toast) in listOf(CallModel.ACTION_SPONSOR_CANCEL to null, CallModel.ACTION_SPONSOR_TIMEOUT to "呼叫超时！")) {
            play(E2, C2C, DOCTOR, other, CallModel.ACTION_DIALING)
            // The DIALING signal starts the callee screen, which open() builds from the next
            // started activity.
            val callee = open(AudioCallActivity::class.java)
            play(E2, C2C, DOCTOR, other, action)
            assertTrue(callee.isFinishing)
            toast?.let { assertEquals(it, ShadowToast.getTextOfLatestToast()) }
        }
    }

    @Test
    fun aGroupCallOffersToEndOnceTheLastExpertIsGone() {
        val (call, group) = startGroupCall()
        // The room number comes from the invitation posted in the group, as E1 sees it.
        val room = signal(E1, Group, group)!!.roomId

        // 王专家 comes and goes; 张专家 never answers and is dropped after a minute
        TRTCServer.enter(room, E1)
        idle()
        TRTCServer.leave(room, E1)
        // Waits, up to 300 one-second ticks, for the call timer to read one minute, which is when
        // the unanswered E2 is timed out.
        timerAt(call.findViewById(R.id.tv_time), "01 : 00")
        assertEquals(CallModel.ACTION_SPONSOR_TIMEOUT, signal(E2, Group, group)!!.action)
        // With both experts gone, the doctor is asked whether to end, and the positive button is
        // clicked.
        confirm("当前会诊已无人，是否结束会诊?")
        // Polled with waitUntil rather than asserted once after the confirm.
        waitUntil { call.isFinishing }
        // 60 s are billed as 2 minutes, x the weights 1 + 1 + 1.5
        assertEquals(593.0, server.user(DOCTOR)["talkTime"].asDouble, 0.0)
    }
}
