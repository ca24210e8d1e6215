/*
 * Checks, without a server, the rules ServerJobsTest builds on: how devices are grouped into
 * rooms, how the update parser reads the status, how BaseObserver turns responses and exceptions
 * into callbacks, and when AccountProfileManager counts as logged in. Each test calls these
 * classes directly and asserts on their results.
 */
package com.android.elab.or.server

import com.android.elab.or.bean.Device
import com.android.elab.or.business.adapter.selectlist.GroupModel
import com.android.elab.or.domain.BaseObserver
import com.android.elab.or.domain.TResponse
import com.android.elab.or.persional.AccountProfileManager
import com.android.elab.or.update.ELabUpdateParser
import com.android.elab.or.vm.ELabORViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.IOException
import java.lang.reflect.UndeclaredThrowableException

/** The rules the server jobs rest on. */
@RunWith(RobolectricTestRunner::class)
class ServerRulesTest {
    private val account = AccountProfileManager.getInstance()

    @Test
    fun devicesSkipType2IgnoreOtherMonitorsAndNameNoIvus() {
        // Only id, room, type and monitor vary; names follow them as d<id> and r<room>.
        fun device(id: Int, room: Int, type: Int, monitor: Int) =
            Device(id, "d$id", room, "r$room", type, "", "", "", "", 0, 0, monitor)
        val data = listOf(device(1, 9, 1, 0), device(2, 9, 2, 1), device(3, 8, 1, 0), device(4, 9, 1, 5))
        val groups = ELabORViewModel().buildDataFromDevices(data).map { it as GroupModel }
        // Device 2 (type 2) and device 4 (monitor 5) are left out, and groups keep the order their
        // rooms first appear in, r9 before r8.
        assertEquals(listOf("r9" to listOf(1), "r8" to listOf(3)), groups.map { g -> g.text to g.entries.map { it.id } })
        assertEquals(emptyList<Int>(), account.getIVUSDeviceIds())
        // No device here counts as IVUS, so the name falls back to 无IVUS设备.
        assertEquals("无IVUS设备", account.getIVUSDeviceName())
    }

    @Test
    fun updateParserFollowsTheStatus() {
        // Only statusCode and data.status vary; every other data field is fixed.
        fun parse(code: String, status: Int) = ELabUpdateParser().parseJson("""{"statusCode":"$code","statusMessage":"m",
            "data":{"code":2,"name":"2.0.0","downloadUrl":"u","content":"c","status":$status,"fileSize":5,"fileMd5":"x","creationTime":"t"}}""")
        // Status 0 means no update, yet the download URL is still read; 1 is optional, 2 forced,
        // and a code other than 000000 gives no update and no URL.
        with(parse("000000", 0)) { assertFalse(isHasUpdate); assertEquals("u", downloadUrl) }
        with(parse("000000", 1)) { assertTrue(isHasUpdate); assertFalse(isForce) }
        with(parse("000000", 2)) {
            assertTrue(isHasUpdate && isForce)
            assertEquals(listOf<Any>(2, "2.0.0", 5L, "x", "c"), listOf(versionCode, versionName, size, md5, updateContent))
            assertEquals(RuntimeEnvironment.getApplication().cacheDir.absolutePath, apkCacheDir)
        }
        with(parse("100404", 1)) { assertFalse(isHasUpdate); assertNull(downloadUrl) }
    }

    @Test
    fun baseObserverSplitsSuccessFailureAndError() {
        val seen = mutableListOf<String>()
        val observer = object : BaseObserver<String>() {
            override fun onSuccess(data: String?) { seen += "ok $data" }
            override fun onFailure(errorCode: String, errorMsg: String) { seen += "$errorCode $errorMsg" }
        }
        observer.onNext(TResponse("000000", "success", "d"))
        observer.onNext(TResponse("100002", "账号或密码错误", null))
        observer.onError(IOException("timeout"))
        observer.onError(UndeclaredThrowableException(IOException("refused")))
        // Code 000000 goes to onSuccess and other codes go to onFailure with the server's message;
        // each error, including an IOException wrapped in UndeclaredThrowableException, becomes
        // code 404 with the IOException's message.
        assertEquals(listOf("ok d", "100002 账号或密码错误", "404 timeout", "404 refused"), seen)
    }

    @Test
    fun loggedInOnlyWithAStoredMobileNumber() {
        account.logout()
        assertFalse(account.isLogin())
        // A 5-digit id does not count as logged in, an 11-digit mobile number does, and logout
        // leaves the user id as an empty string.
        account.login("12345")
        assertFalse(account.isLogin())
        account.login("13800138000")
        assertTrue(account.isLogin())
        account.logout()
        assertFalse(account.isLogin())
        assertEquals("", account.getUserId())
    }
}
