/*
 * Drives the app end to end under Robolectric against an ELabORServer started fresh for each test,
 * with the IM backend reset and one doctor registered. Tests either click through LoginActivity
 * and HomeActivity screens or call ELabORViewModel methods directly. They then check the server's
 * recorded requests and stored user, the IM profile, AccountProfileManager state, toasts and
 * dialogs. Any test that needs a session calls viewModel() first, since it logs in through the
 * screen and then into IM. Replies from the server are awaited with waitUntil, while idle() only
 * drains work already posted to the main looper.
 */
package com.android.elab.or.server

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.android.elab.or.R
import com.android.elab.or.TestSupport.waitUntil
import com.android.elab.or.bean.Device
import com.android.elab.or.bean.VideoMeetingRecord
import com.android.elab.or.business.adapter.selectlist.GroupModel
import com.android.elab.or.business.login.LoginActivity
import com.android.elab.or.business.main.HomeActivity
import com.android.elab.or.business.main.MainActivity
import com.android.elab.or.business.record.RecordDetailsFragment
import com.android.elab.or.dialog.UpLoadAvatarBottomSheetFragment
import com.android.elab.or.domain.BaseObserver
import com.android.elab.or.persional.AccountProfileManager
import com.android.elab.or.vm.BaseViewModel
import com.android.elab.or.vm.ELabORViewModel
import com.tencent.imsdk.TIMFriendshipManager
import com.tencent.imsdk.TIMManager
import com.tencent.imsdk.TIMServer
import com.telnono.androidx.widget.textview.SuperTextView
import com.telnono.arch.update.XUpdate
import com.telnono.arch.update.widget.UpdateDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL

/** Login, profile, devices, meetings, time records, update and avatar through the app's screens and view model, against ELabORServer. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ServerJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The profile manager is one instance per process, so setUp logs out to keep a session from
     * one test out of the next.
     */
    private val account = AccountProfileManager.getInstance()
    /**
     * The doctor's mobile number is both the login account and the IM user id; the server's user
     * sign for it is expected to be "sig-" followed by it.
     */
    private val doctor = "13800138000"
    private lateinit var server: ELabORServer

    @Before
    fun setUp() {
        // A new server per test keeps requests() empty at the start, which the bad-number test
        // relies on.
        server = ELabORServer.start()
        account.logout()
        TIMServer.reset()
        // The nickname 李医生 registered here is what the login test reads back and what the meeting
        // record shows as sender.
        TIMServer.register(doctor, "李医生", "")
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Runs whatever is queued on the paused main looper; used after clicks whose effects are
     * posted rather than sent to the server.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Builds and fully starts a LoginActivity, fills both fields and taps login; the activity is
     * returned before the reply arrives, so callers wait for its effects.
     */
    private fun login(phone: String, password: String): LoginActivity =
        Robolectric.buildActivity(LoginActivity::class.java).setup().get().apply {
            findViewById<EditText>(R.id.stv_account).setText(phone)
            findViewById<EditText>(R.id.stv_password).setText(password)
            findViewById<View>(R.id.stv_login).performClick()
        }

    /**
     * Logs in through the UI, waits for the stored session, then logs into IM with the user sign
     * that session holds; the !! throws if the profile has no IM data.
     */
    private fun viewModel(): ELabORViewModel {
        val activity = login(doctor, "elab123")
        waitUntil { account.isLogin() }
        TIMManager.getInstance().login(doctor, account.timProfile!!.userSign, null)
        // The view model is scoped to the login activity.
        return ViewModelProvider(activity)[ELabORViewModel::class.java]
    }

    /**
     * Turns the view model's callback style into a return value: the observer stores data or an
     * error message, waitUntil blocks until one arrives, and any failure fails the test at
     * assertNull. A success with null data returns null, as result<Void> does.
     */
    private fun <T> result(call: (BaseObserver<T>) -> Unit): T? {
        // Stays null until a callback runs; the pair tells a null success value apart from no
        // reply yet.
        var reply: Pair<T?, String?>? = null
        call(object : BaseObserver<T>() {
            override fun onSuccess(data: T?) { reply = data to null }
            override fun onFailure(errorCode: String, errorMsg: String) { reply = null to errorMsg }
        })
        waitUntil { reply != null }
        assertNull(reply!!.second)
        return reply!!.first
    }

    /**
     * Opens HomeActivity at the given navigation destination through PARAM_START, idles so the
     * NavHost commits its first fragment, and returns that fragment from the nav host's child
     * manager.
     */
    private fun screen(start: Int): Fragment {
        val home = Robolectric.buildActivity(HomeActivity::class.java,
            Intent(app, HomeActivity::class.java).putExtra(HomeActivity.PARAM_START, start)).setup().get()
        idle()
        return home.supportFragmentManager.findFragmentById(R.id.nav_host)!!.childFragmentManager.primaryNavigationFragment!!
    }

    /**
     * The fragment now on top of the same NavHost, after navigating away from fragment.
     */
    private fun current(fragment: Fragment) = fragment.parentFragmentManager.primaryNavigationFragment!!

    @Test
    fun loginStoresTheProfileAndOpensMain() {
        val activity = login(doctor, "elab123")
        waitUntil { activity.isFinishing }
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast())
        // A successful login hands over to MainActivity, not HomeActivity.
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertEquals(doctor, account.getUserId())
        assertEquals("李医生", account.userProfileInfo?.nickName)
        assertEquals("sig-$doctor", account.timProfile?.userSign)
        assertEquals(1400000001, account.timProfile?.sdkAppId)
    }

    @Test
    fun loginRefusesABadNumberShowsTheServersMessageAndOffersPasswordHelp() {
        // A 5-digit number is refused on the device, so no request reaches the server.
        login("12345", "elab123")
        idle()
        assertEquals("请输入正确的手机号!", ShadowToast.getTextOfLatestToast())
        assertTrue(server.requests().isEmpty())

        val activity = login(doctor, "wrong")
        waitUntil { ShadowToast.getTextOfLatestToast() == "账号或密码错误" }
        // The pause and idle give any later toast time to post, so the next assertion proves the
        // server's message is the latest toast, not just one that was shown.
        Thread.sleep(300)
        idle()
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast())
        // Exactly one request, the login with the wrong password; the invalid number never left
        // the device.
        assertEquals(listOf("/api/server/account/login"), server.requests())
        assertFalse(account.isLogin())

        activity.findViewById<View>(R.id.find_password).performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals("忘记密码", dialog.findViewById<TextView>(R.id.tv_title).text)
    }

    @Test
    fun infoEditsNickAndSignatureOnTheServerAndInIm() {
        viewModel()
        val info = screen(R.id.infoFragment)
        // Taps a row, types into the edit dialog it opens and confirms; the latest dialog is taken
        // to be the one that row opened.
        fun edit(row: Int, text: String) {
            info.requireView().findViewById<View>(row).performClick()
            val dialog = ShadowDialog.getLatestDialog()
            dialog.findViewById<EditText>(R.id.et_content).setText(text)
            dialog.findViewById<View>(R.id.btn_pos).performClick()
            idle()
        }
        // An empty entry is rejected with a toast before any request.
        edit(R.id.fragment_nick, "")
        assertEquals("输入内容为空！", ShadowToast.getTextOfLatestToast())

        edit(R.id.fragment_nick, "李主任")
        // The row changes only after the reply, so the test waits on it; then the server's stored
        // user and the IM profile must both hold the new nickname.
        val nick = info.requireView().findViewById<SuperTextView>(R.id.fragment_nick)
        waitUntil { nick.rightString == "李主任" }
        assertEquals("李主任", server.user(doctor)["nickName"].asString)
        assertEquals("李主任", TIMFriendshipManager.getInstance().queryUserProfile(doctor).nickName)

        edit(R.id.fragment_sign, "冠脉介入")
        // The signature lands in the account profile and in IM as selfSignature.
        waitUntil { account.userProfileInfo?.sign == "冠脉介入" }
        assertEquals("冠脉介入", TIMFriendshipManager.getInstance().queryUserProfile(doctor).selfSignature)
    }

    @Test
    fun devicesOfTheHospitalComeGroupedByCatheterRoom() {
        val vm = viewModel()
        val devices = result<List<Device>> { vm.getDeviceFromServer(it) }!!
        // The server returns five devices, but only 1, 4 and 5 end up in the two room groups.
        assertEquals(listOf(1, 2, 3, 4, 5), devices.map { it.deviceId })
        val groups = vm.buildDataFromDevices(devices).map { it as GroupModel }
        assertEquals(listOf("导管室一", "导管室二"), groups.map { it.text })
        assertEquals(listOf(listOf(1), listOf(4, 5)), groups.map { g -> g.entries.map { it.id } })
        // The IVUS values are read after buildDataFromDevices ran; the rules test shows they
        // follow from the device list it gets.
        assertEquals(listOf(2), account.getIVUSDeviceIds())
        assertEquals("IVUS-1", account.getIVUSDeviceName())
        assertEquals(listOf("造影机-2", "心电监护仪-1"),
            result<List<Device>> { vm.getDeviceByIds(intArrayOf(5, 1), it) }!!.map { it.deviceName })
        // The logged-in doctor is on the whitelist; another number is not.
        assertEquals(true, result<Boolean> { vm.checkIsWhite(doctor, it) })
        assertEquals(false, result<Boolean> { vm.checkIsWhite("13900000001", it) })
    }

    @Test
    fun anEndedRoomBecomesATimeRecordAndCostsTalkTime() {
        val vm = viewModel()
        // The create call takes no callback, so the test waits until the server has seen the
        // request before ending the room.
        vm.createRoom("g1", 77, intArrayOf(1), listOf("13900000002", "13900000003"))
        waitUntil { "/api/server/elab/videoConf/create" in server.requests() }
        result<Void> { vm.destroyRoom("g1", 3, it) }
        // Refreshes the profile so talkTime reflects the charge; 589 after billing 11 means a
        // starting balance of 600, and exact Double equality holds because both values are whole
        // numbers.
        vm.updateUserProfileInfo()
        // 3 minutes with experts of weight 1.5 and 2.0: 10.5, billed 11
        waitUntil { account.userProfileInfo?.talkTime == 589.0 }

        var meetings: List<VideoMeetingRecord>? = null
        vm.getVideoMeeting(object : BaseViewModel.ResultAction<List<VideoMeetingRecord>>() {
            override fun onSuccess(result: List<VideoMeetingRecord>) { meetings = result }
        })
        waitUntil { meetings != null }
        // One record is expected, with the doctor as sender and 张专家 as receiver, although two
        // experts were invited.
        assertEquals(listOf("李医生 张专家 3"), meetings!!.map { "${it.sender} ${it.receiver} ${it.talkTime}" })

        val records = screen(R.id.remoteRecordFragment)
        // The remote record screen shows the remaining balance as a whole number.
        assertEquals("589", records.requireView().findViewById<TextView>(R.id.tv_left_min_value).text)
        val list = records.requireView().findViewById<RecyclerView>(R.id.rv_list)
        // Rows are bound after the data arrives, so the test waits for position 0 to exist.
        waitUntil { list.findViewHolderForAdapterPosition(0) != null }
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<SuperTextView>(R.id.stv_record)
        // Each record shows its charge as a negative minute count.
        assertEquals("-11 分钟", row.rightString)
        row.performClick()
        idle()
        // After the tap the details fragment becomes the NavHost's primary fragment; its call time
        // of 3 and deduction of 11 match the billing above.
        val details = current(records)
        assertTrue(details is RecordDetailsFragment)
        val talk = details.requireView().findViewById<TextView>(R.id.tv_talk_time)
        waitUntil { talk.text == "3分钟" }
        assertEquals("11分钟", details.requireView().findViewById<TextView>(R.id.tv_dec_time).text)
    }

    @Test
    fun versionTapOffersTheNewerVersionOrSaysThereIsNone() {
        viewModel()
        val setting = screen(R.id.settingFragment)
        setting.requireView().findViewById<View>(R.id.fragment_version).performClick()
        // Tapping the version row asks the server for an update; the dialog appears once the reply
        // offers 2.0.0.
        waitUntil { ShadowDialog.getLatestDialog() is UpdateDialog }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("是否升级到2.0.0版本？", dialog.findViewById<TextView>(R.id.tv_title).text)
        assertTrue(dialog.findViewById<TextView>(R.id.tv_update_info).text.contains("新增设备回放"))
        dialog.findViewById<View>(R.id.btn_update).performClick()
        val apk = File(app.cacheDir, "elab-or-2.0.0.apk")
        // The update button downloads the package into cacheDir, and the dialog closes when it is
        // done.
        waitUntil { !dialog.isShowing }
        assertEquals("eLab OR 2.0.0 package", apk.readText())

        // With the request's code parameter set to 2, the same tap gets no newer version.
        XUpdate.get().param("code", 2)
        setting.requireView().findViewById<View>(R.id.fragment_version).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "暂无新版本" }
    }

    @Test
    fun avatarRowUploadsAPictureFromTheGalleryAndBothProfileScreensShowIt() {
        viewModel()
        val me = screen(R.id.me)
        // Each screen() call builds its own HomeActivity, so the avatar change has to reach both
        // the me screen and the info screen.
        val info = screen(R.id.infoFragment)
        val row = info.requireView().findViewById<View>(R.id.fragment_me_info)
        row.performClick()
        idle()
        // The sheet is added to the info fragment's child manager under the tag avatar.
        val first = info.childFragmentManager.findFragmentByTag("avatar") as UpLoadAvatarBottomSheetFragment
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // Closed with 取消 and opened again, the sheet can still launch its pickers.
        first.requireView().findViewById<View>(R.id.tv_avatar_cancel).performClick()
        idle()
        assertFalse(first.isAdded)
        row.performClick()
        idle()
        val sheet = info.childFragmentManager.findFragmentByTag("avatar") as UpLoadAvatarBottomSheetFragment
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        sheet.requireView().findViewById<View>(R.id.tv_avatar_gallery).performClick()
        // The gallery option starts a GET_CONTENT activity for result; the test answers it with a
        // file URI to a 600×600 green PNG.
        val request = shadowOf(info.requireActivity()).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        val picked = File(app.filesDir, "picked.png")
        val bitmap = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GREEN) }
        picked.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(info.requireActivity()).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))

        // The upload is done once the profile holds an avatar URL, which must equal the one the
        // server stored.
        waitUntil { !account.userProfileInfo?.avatar.isNullOrEmpty() }
        val url = account.userProfileInfo!!.avatar
        assertEquals(url, server.user(doctor)["avatar"].asString)
        assertEquals("头像已更新", ShadowToast.getTextOfLatestToast())
        assertFalse(sheet.isAdded)
        val served = URL(url).readBytes()
        // The 600-pixel picture comes back from the served URL 200 pixels wide.
        assertEquals(200, BitmapFactory.decodeByteArray(served, 0, served.size).width)
        for (screen in listOf(me, info)) {
            val icon = screen.requireView().findViewById<SuperTextView>(R.id.fragment_me_info).leftIconIV
            // Until the served picture arrives the icon holds the placeholder, a shape drawable.
            waitUntil { icon.drawable is BitmapDrawable }
            val shown = (icon.drawable as BitmapDrawable).bitmap
            // A green channel above 200 at the centre pixel shows the uploaded green picture
            // rather than the placeholder.
            assertTrue(Color.green(shown.getPixel(shown.width / 2, shown.height / 2)) > 200)
        }
    }
}
