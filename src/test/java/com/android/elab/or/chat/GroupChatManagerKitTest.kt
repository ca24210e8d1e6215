package com.android.elab.or.chat

import com.android.elab.or.TestSupport.idle
import com.tencent.imsdk.TIMCallBack
import com.tencent.imsdk.TIMManager
import com.tencent.imsdk.TIMServer
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack
import com.tencent.qcloud.tim.uikit.modules.chat.GroupChatManagerKit
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo
import com.tencent.qcloud.tim.uikit.modules.group.member.GroupMemberInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GroupChatManagerKitTest {
    /**
     * Each success adds its data, so after a create the single entry is the new group id.
     */
    private val results = mutableListOf<Any?>()
    private val errors = mutableListOf<String?>()
    private val callBack = object : IUIKitCallBack {
        override fun onSuccess(data: Any?) { results.add(data) }
        // Only the module name is kept; the failing test compares it to the kit's module.
        override fun onError(module: String?, errCode: Int, errMsg: String?) { errors.add(module) }
    }

    @Before
    fun setUp() = ChatTestSupport.loginMe()

    /**
     * A public group listing bob and alice as members; "me" is not listed and is expected to join
     * as the creator.
     */
    private fun consultation() = GroupInfo().apply {
        groupName = "星河会诊"
        groupType = "Public"
        memberDetails = listOf("bob", "alice").map { id -> GroupMemberInfo().apply { account = id } }
    }

    @Test
    fun createRemoveMemberAndDeleteGroup() {
        GroupChatManagerKit.createGroupChat(consultation(), callBack)
        idle()
        val group = results.single() as String
        // containsAll allows the group to hold more members than these three.
        assertTrue(TIMServer.groupMembers(group).containsAll(listOf("me", "bob", "alice")))

        GroupChatManagerKit.removeGroupMembers(group, "bob", callBack)
        idle()
        assertFalse(TIMServer.groupMembers(group).contains("bob"))

        GroupChatManagerKit.deleteGroupChat(group, callBack)
        idle()
        assertFalse(TIMServer.groupExists(group))
        assertTrue(errors.isEmpty())
    }

    @Test
    fun createFailureReachesOnError() {
        TIMManager.getInstance().logout(object : TIMCallBack {
            override fun onError(code: Int, desc: String?) {}
            override fun onSuccess() {}
        })
        GroupChatManagerKit.createGroupChat(consultation(), callBack)
        idle()
        // The failure arrives once, tagged with the kit's module name, and no success is reported.
        assertEquals(listOf("GroupChatManagerKit"), errors)
        assertTrue(results.isEmpty())
    }
}
