package com.android.elab.or.chat

import com.android.elab.or.TestSupport.idle
import com.tencent.imsdk.TIMCallBack
import com.tencent.imsdk.TIMManager
import com.tencent.imsdk.TIMMessage
import com.tencent.imsdk.TIMServer
import com.tencent.imsdk.TIMTextElem

/** IM state for the chat tests: "me" logged in, "bob" and "alice" to talk with. */
object ChatTestSupport {
    fun loginMe() {
        TIMServer.reset()
        TIMServer.register("me", "Me", "")
        TIMServer.register("bob", "Bob", "")
        TIMServer.register("alice", "Alice", "")
        TIMManager.getInstance().login("me", "sig", object : TIMCallBack {
            override fun onError(code: Int, desc: String?) = throw AssertionError(desc)
            override fun onSuccess() {}
        })
        idle()
    }

    /**
     * A message holding one text element.
     */
    fun text(s: String) = TIMMessage().apply { addElement(TIMTextElem().apply { text = s }) }
}
