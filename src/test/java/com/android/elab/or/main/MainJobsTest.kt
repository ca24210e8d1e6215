/*
 * Runs launch, logout and the top-level screens under Robolectric in native graphics mode, so
 * views draw real bitmaps such as the QR code. Before each test, loggedIn resets TIMServer,
 * registers the user and fills AccountProfileManager with a logged-in account, IM credentials and
 * a profile. Screens are reached either by launching HomeActivity with a PARAM_START destination
 * or by clicking MainActivity entries. The current screen is the nav host's primary navigation
 * fragment, and it is read again after each click because navigation replaces it.
 */
package com.android.elab.or.main

import android.Manifest
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.elab.or.R
import com.android.elab.or.bean.TimProfileBean
import com.android.elab.or.bean.UserProfileInfo
import com.android.elab.or.business.WelcomeActivity
import com.android.elab.or.business.help.HelpFragment
import com.android.elab.or.business.login.LoginActivity
import com.android.elab.or.business.mails.MailsFragment
import com.android.elab.or.business.main.HomeActivity
import com.android.elab.or.business.main.MainActivity
import com.android.elab.or.business.me.AboutFragment
import com.android.elab.or.business.me.CodeFragment
import com.android.elab.or.business.me.InfoFragment
import com.android.elab.or.business.me.MeFragment
import com.android.elab.or.business.me.SettingFragment
import com.android.elab.or.business.news.newsFragment
import com.android.elab.or.business.product.ProductFragment
import com.android.elab.or.business.record.RemoteRecordFragment
import com.android.elab.or.persional.AccountProfileManager
import com.android.elab.or.server.ELabORServer
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.tencent.imsdk.TIMManager
import com.tencent.imsdk.TIMServer
import com.telnono.androidx.widget.textview.SuperTextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Launch/logout, the main screen and the Me / settings / QR / product screens. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val user = "13800138000"
    private val account = AccountProfileManager.getInstance()
    // The screens' server calls go to the stand-in, never to the code's own URL.
    private val server = ELabORServer.start()

    /**
     * JUnit makes a new instance for each test, so each test starts its own server and stops it
     * here.
     */
    @After
    fun stopServer() = server.stop()

    @Before
    fun loggedIn() {
        TIMServer.reset()
        TIMServer.register(user, "李医生", "")
        account.login(user)
        account.timProfile = TimProfileBean(1400000001, "sig-$user")
        // The 125.0 talk time is shown as "125 分钟" on the Me screen and as "2小时5分钟" on the product
        // screen.
        account.userProfileInfo = UserProfileInfo("李医生", null, "", 125.0, 1.0, 1, 1, "导管室一", "协和医院")
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Builds HomeActivity at the given destination and idles so the start fragment has its view.
     */
    private fun home(start: Int): HomeActivity = Robolectric.buildActivity(HomeActivity::class.java,
        Intent(app, HomeActivity::class.java).putExtra(HomeActivity.PARAM_START, start)).setup().get().also { idle() }

    private fun nav(home: HomeActivity) =
        (home.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).navController

    /**
     * The primary navigation fragment of the nav host's child manager is the screen on top of the
     * back stack. The !! calls fail the test at once if no screen is showing.
     */
    private fun screen(home: HomeActivity): Fragment =
        home.supportFragmentManager.findFragmentById(R.id.nav_host)!!.childFragmentManager.primaryNavigationFragment!!

    /**
     * Clicks a view on the current screen and returns the screen shown afterwards, so callers can
     * check which fragment the click opened.
     */
    private fun click(home: HomeActivity, id: Int): Fragment {
        screen(home).requireView().findViewById<View>(id).performClick()
        idle()
        return screen(home)
    }

    /**
     * Presses the screen's up button. In a toolbar this is the child that is an ImageButton;
     * screens without view_toolbar_toolbar use page_title_left_group instead.
     */
    private fun toolbarBack(home: HomeActivity) {
        val view = screen(home).requireView()
        val toolbar = view.findViewById<Toolbar>(R.id.view_toolbar_toolbar)
        // The messages screen has TUIKit's title bar instead.
        (if (toolbar == null) view.findViewById(R.id.page_title_left_group)
        else (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }).performClick()
        idle()
    }

    /**
     * With the permissions granted, WelcomeActivity starts MainActivity for the logged-in account,
     * and MainActivity logs TIMManager in as user. Logout from settings clears the account and the
     * IM login, finishes both activities and starts WelcomeActivity, which then sends the user to
     * LoginActivity.
     */
    @Test
    fun launchOpensMainAndLogoutFromSettingsReturnsToLogin() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.RECORD_AUDIO)
        Robolectric.buildActivity(WelcomeActivity::class.java).setup()
        idle()
        // nextStartedActivity takes the next intent from Robolectric's record of started
        // activities, so each read moves on to the following one.
        val toMain = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, toMain.component?.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, toMain).setup().get()
        idle()
        assertEquals(user, TIMManager.getInstance().loginUser)

        val home = home(R.id.me)
        assertTrue(click(home, R.id.fragment_setting) is SettingFragment)
        click(home, R.id.fragment_logout)

        assertFalse(account.isLogin)
        assertTrue(TIMManager.getInstance().loginUser.isNullOrEmpty())
        assertTrue(main.isFinishing && home.isFinishing)
        val toWelcome = shadowOf(app).nextStartedActivity
        assertEquals(WelcomeActivity::class.java.name, toWelcome.component?.className)
        Robolectric.buildActivity(WelcomeActivity::class.java, toWelcome).setup()
        idle()
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    /**
     * For each main entry, the click only records the HomeActivity intent, so the test launches it
     * by hand. It then checks the fragment class and presses back, which finishes HomeActivity
     * while MainActivity stays open.
     */
    @Test
    fun eachMainEntryOpensItsScreenAndBackReturnsToMain() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val entries = listOf(R.id.tv_help to HelpFragment::class.java, R.id.tv_mails to MailsFragment::class.java,
            R.id.tv_news to newsFragment::class.java, R.id.tv_product to ProductFragment::class.java,
            R.id.tv_me to MeFragment::class.java)
        for ((entry, screen) in entries) {
            main.findViewById<View>(entry).performClick()
            val home = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
            idle()
            assertTrue(screen.isInstance(screen(home)))
            toolbarBack(home)
            assertTrue(home.isFinishing)
            assertFalse(main.isFinishing)
        }
    }

    /**
     * Name, avatar and "125 分钟" come from the stored profile. After talkTime becomes 30.0, an
     * "Update" broadcast makes the screen show "30 分钟". Three rows each open their screen, and
     * back returns to Me without finishing HomeActivity.
     */
    @Test
    fun meShowsTheProfileOpensItsRowsAndRedrawsOnUpdate() {
        val home = home(R.id.me)
        val view = screen(home).requireView()
        val info = view.findViewById<SuperTextView>(R.id.fragment_me_info)
        assertEquals("李医生", info.leftString)
        assertNotNull(info.leftIconIV.drawable)
        assertEquals("125 分钟", view.findViewById<SuperTextView>(R.id.fragment_time).rightString)

        account.userProfileInfo = account.userProfileInfo!!.apply { talkTime = 30.0 }
        // setPackage limits the broadcast to receivers in this app's package.
        app.sendBroadcast(Intent("Update").setPackage(app.packageName))
        idle()
        assertEquals("30 分钟", view.findViewById<SuperTextView>(R.id.fragment_time).rightString)

        assertTrue(click(home, R.id.fragment_time) is RemoteRecordFragment)
        toolbarBack(home)
        assertTrue(click(home, R.id.fragment_setting) is SettingFragment)
        toolbarBack(home)
        assertTrue(click(home, R.id.fragment_me_info) is InfoFragment)
        toolbarBack(home)
        assertEquals(R.id.me, nav(home).currentDestination?.id)
        assertFalse(home.isFinishing)
    }

    /**
     * Logout from the info screen has the same effect as from settings on the account, both
     * activities and the next started activity.
     */
    @Test
    fun logoutFromInfoClearsTheAccount() {
        // MainActivity is set up first so the test can check that a logout in HomeActivity
        // finishes it as well.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = home(R.id.infoFragment)
        click(home, R.id.fragment_logout)
        assertFalse(account.isLogin)
        assertTrue(main.isFinishing && home.isFinishing)
        assertEquals(WelcomeActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    /**
     * The version row shows the installed package's versionName, and the about row opens
     * AboutFragment titled "关于".
     */
    @Test
    fun settingsShowTheVersionAndOpenAbout() {
        val home = home(R.id.settingFragment)
        val version = app.packageManager.getPackageInfo(app.packageName, 0).versionName
        assertEquals(version, screen(home).requireView().findViewById<SuperTextView>(R.id.fragment_version).rightString)
        val about = click(home, R.id.fragment_about_elab)
        assertTrue(about is AboutFragment)
        assertEquals("关于", about.requireView().findViewById<TextView>(R.id.view_toolbar_title).text)
    }

    /**
     * The QR bitmap is copied into ARGB pixels and decoded with ZXing's QRCodeReader, and the
     * decoded text must equal the user id.
     */
    @Test
    fun qrCardEncodesTheUserId() {
        val home = home(R.id.infoFragment)
        val code = click(home, R.id.fragment_code)
        assertTrue(code is CodeFragment)
        val bitmap = (code.requireView().findViewById<ImageView>(R.id.iv_qr).drawable as BitmapDrawable).bitmap
        // getPixels fills one int per pixel, row by row, which is the layout RGBLuminanceSource
        // reads.
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        assertEquals(user, QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source))).text)
    }

    /**
     * A 360 by 260 dp screen shows only part of the four products, so scrolling to the last one
     * gives a first visible position above 0.
     */
    @Test
    @Config(qualifiers = "w360dp-h260dp")
    fun productsSwitchLayoutKeepingTheFirstVisibleItem() {
        val home = home(R.id.product)
        val view = screen(home).requireView()
        // The stored 125 minutes, shown as 2 hours and 5 minutes.
        assertEquals("2小时5分钟", view.findViewById<TextView>(R.id.tv_left_time).text)
        val list = view.findViewById<RecyclerView>(R.id.rv_product)
        assertEquals(4, list.adapter!!.itemCount)
        list.scrollToPosition(3)
        idle()
        val first = (list.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        assertTrue(first > 0)

        // The first switch turns the list into a grid with iv_switch unselected, and the grid
        // still shows the item that was first visible. The second switch leaves the grid and
        // selects iv_switch.
        view.findViewById<View>(R.id.iv_switch).performClick()
        idle()
        val grid = list.layoutManager as GridLayoutManager
        assertFalse(view.findViewById<View>(R.id.iv_switch).isSelected)
        // This is a range check because a grid row holds several items.
        assertTrue(first in grid.findFirstVisibleItemPosition()..grid.findLastVisibleItemPosition())

        view.findViewById<View>(R.id.iv_switch).performClick()
        idle()
        assertFalse(list.layoutManager is GridLayoutManager)
        assertTrue(view.findViewById<View>(R.id.iv_switch).isSelected)
    }
}
