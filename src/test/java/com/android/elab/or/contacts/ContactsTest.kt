/*
 * Drives HomeActivity's contacts, new-friend, add-friend, friend-profile, allow-type and help
 * screens under Robolectric. TIMServer is seeded with accounts, friend links and requests before
 * each screen opens. setUp logs the me account into both AccountProfileManager and TIMManager. The
 * pendingFor and setWeight helpers switch the TIMManager login to another user for a single call
 * and then switch back to me. UI steps are followed by idling the main looper, because results and
 * navigation arrive as posted work. The tests then check the NavController's destination and
 * TIMServer's friend lists.
 */
package com.android.elab.or.contacts

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.android.elab.or.R
import com.android.elab.or.TestSupport
import com.android.elab.or.bean.Friend
import com.android.elab.or.bean.UserProfileInfo
import com.android.elab.or.business.main.HomeActivity
import com.android.elab.or.persional.AccountProfileManager
import com.android.elab.or.vm.BaseViewModel
import com.android.elab.or.vm.ELabORViewModel
import com.tencent.imsdk.TIMFriendshipManager
import com.tencent.imsdk.TIMManager
import com.tencent.imsdk.TIMServer
import com.tencent.imsdk.friendship.TIMFriendPendencyRequest
import com.tencent.imsdk.friendship.TIMFriendPendencyResponse
import com.tencent.imsdk.TIMValueCallBack
import com.telnono.androidx.widget.textview.SuperTextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The contacts jobs run through HomeActivity's screens against the IM stand-in. */
@RunWith(RobolectricTestRunner::class)
class ContactsTest {
    /**
     * These ids serve both as IM identifiers and as the text typed into the add-friend search
     * field.
     */
    private val me = "13800000001"
    private val zhang = "13800000002"
    private val li = "13800000003"
    /**
     * open() reassigns this, so screen(), rows() and nav() read from the most recent launch.
     */
    private lateinit var activity: HomeActivity

    @Before
    fun setUp() {
        // Resetting first keeps friend links and pending requests from an earlier test out of this
        // one.
        TIMServer.reset()
        TIMServer.register(me, "王医生", "")
        TIMServer.register(zhang, "张医生", "")
        TIMServer.register(li, "李医生", "")
        AccountProfileManager.getInstance().login(me)
        // The 125.0 here is the talk time: the help dialog shows it as "2小时5分钟". The last test
        // shows that the new-friends row appears only while this profile is set.
        AccountProfileManager.getInstance().userProfileInfo =
            UserProfileInfo("王医生", "", "", 125.0, 1.0, 1, 1, "1号导管室", "医院")
        // The IM login is kept apart from the account login. TIMFriendshipManager calls act for
        // whoever TIMManager has logged in, which is why the helpers below log in as other users.
        TIMManager.getInstance().login(me, "sig", null)
        idle()
    }

    /**
     * Runs the tasks queued on the main looper. Robolectric's paused looper holds posted work
     * until this is called.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Launches a new HomeActivity that starts at the destination given in PARAM_START, and drives
     * it to resumed with setup().
     */
    private fun open(destination: Int) {
        val intent = Intent(RuntimeEnvironment.getApplication(), HomeActivity::class.java)
            .putExtra(HomeActivity.PARAM_START, destination)
        activity = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
        idle()
    }

    /**
     * The NavController of the NavHostFragment at nav_host. Its currentDestination tells which
     * screen a click reached.
     */
    private fun nav() =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).navController

    private fun screen(): View = activity.findViewById(R.id.nav_host)

    /**
     * Under Robolectric the RecyclerView has no real window size, so it is measured and laid out
     * at 1080 by 1920 by hand. Only after that does it have child views, and the returned list
     * holds just the rows that fit in that height.
     */
    private fun rows(): List<View> {
        idle()
        val rv = screen().findViewById<RecyclerView>(R.id.rv_list)
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 1920)
        return (0 until rv.childCount).map { rv.getChildAt(it) }
    }

    private fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()

    private fun click(view: View) {
        view.performClick()
        idle()
    }

    /**
     * The toolbar's right-hand text. On the contacts list it opens add-friend; on the help screen
     * it confirms the chosen experts.
     */
    private fun rightTitle(): View = screen().findViewById(R.id.view_toolbar_righttv)

    /**
     * Logs in as user, reads that user's pending requests through getPendencyList, then logs me
     * back in. ids keeps its empty default unless onSuccess sets it before the method returns;
     * onError also leaves it empty.
     */
    private fun pendingFor(user: String): List<String> {
        TIMManager.getInstance().login(user, "sig", null)
        var ids = listOf<String>()
        TIMFriendshipManager.getInstance().getPendencyList(TIMFriendPendencyRequest(),
            object : TIMValueCallBack<TIMFriendPendencyResponse> {
                override fun onError(code: Int, desc: String) {}
                override fun onSuccess(t: TIMFriendPendencyResponse) {
                    ids = t.items.map { it.identifier }
                }
            })
        TIMManager.getInstance().login(me, "sig", null)
        idle()
        return ids
    }

    /**
     * Writes the custom weight field to user's own profile. modifySelfProfile changes the
     * logged-in profile, so the login is switched to user and then back to me.
     */
    private fun setWeight(user: String, weight: String) {
        TIMManager.getInstance().login(user, "sig", null)
        TIMFriendshipManager.getInstance().modifySelfProfile(hashMapOf("Tag_Profile_Custom_Weight" to weight), null)
        TIMManager.getInstance().login(me, "sig", null)
        idle()
    }

    /**
     * Zhang and li are friends, zhang has a remark, and a fourth account has a pending request to
     * me. The expected rows are the new-friends row first, then zhang shown by its remark, then
     * li. The first row's badge counts the one pending request, and friend rows hide their badge.
     */
    @Test
    fun contactsListNewFriendsCountThenFriendsWithRemarkFirst() {
        TIMServer.makeFriends(me, zhang)
        TIMServer.makeFriends(me, li)
        // This runs while me is logged in, so the remark is stored on me's side of the link to
        // zhang.
        TIMFriendshipManager.getInstance().modifyFriend(zhang, hashMapOf("Tag_SNS_IM_Remark" to "老张"), null)
        TIMServer.register("13800000004", "赵医生", "")
        TIMServer.addFriendRequest("13800000004", me)
        open(R.id.mails)

        val rows = rows()
        assertEquals(listOf("新的朋友", "老张", "李医生"), rows.map { text(it, R.id.tv_nick) })
        assertEquals("1", text(rows[0], R.id.tv_news))
        assertEquals(View.VISIBLE, rows[0].findViewById<View>(R.id.tv_news).visibility)
        assertEquals(View.GONE, rows[1].findViewById<View>(R.id.tv_news).visibility)

        // A friend row opens userInfo with that friend's id in the "id" argument. The new-friends
        // row opens newFriends.
        click(rows[1])
        assertEquals(R.id.userInfo, nav().currentDestination?.id)
        assertEquals(zhang, nav().currentBackStackEntry?.arguments?.getString("id"))
        // rows() is called again instead of reusing rows, because those views were laid out before
        // the navigation.
        nav().popBackStack(); idle()
        click(rows()[0])
        assertEquals(R.id.newFriends, nav().currentDestination?.id)
        nav().popBackStack(); idle()
        click(rightTitle())
        assertEquals(R.id.addFriend, nav().currentDestination?.id)
    }

    /**
     * Two requests arrive. Accepting the first shows a toast, returns to the contacts list and
     * links both sides. The second is then refused, which leaves me with no pending request and no
     * friendship with li.
     */
    @Test
    fun newFriendsAcceptMakesBothFriendsAndRejectDropsTheRequest() {
        TIMServer.addFriendRequest(zhang, me)
        TIMServer.addFriendRequest(li, me)
        open(R.id.mails)
        click(rows()[0])
        var rows = rows()
        assertEquals(listOf("张医生", "李医生"), rows.map { text(it, R.id.tv_new_nick) })

        click(rows[0].findViewById(R.id.tv_new_accept))
        assertEquals("同意成功", ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.mails, nav().currentDestination?.id)
        assertTrue(TIMServer.friendsOf(me).contains(zhang) && TIMServer.friendsOf(zhang).contains(me))

        // Each action returns to the contacts list, so the new-friends row must be clicked again
        // to reach the remaining request.
        click(rows()[0])
        rows = rows()
        assertEquals(listOf("李医生"), rows.map { text(it, R.id.tv_new_nick) })
        click(rows[0].findViewById(R.id.tv_new_refuse))
        assertEquals("拒绝成功", ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.mails, nav().currentDestination?.id)
        // An empty pendingFor(me) also shows that the accepted request has left the pending list.
        assertEquals(emptyList<String>(), pendingFor(me))
        assertFalse(TIMServer.friendsOf(me).contains(li))
    }

    /**
     * An unknown id gives a toast and keeps the result card hidden. Searching for yourself and
     * pressing add is refused with a toast. Zhang, set to AllowAny, becomes a friend at once and
     * the screen returns to contacts.
     */
    @Test
    fun addFriendSearchesAndAddsByTheTargetsAllowType() {
        TIMServer.setAllowType(zhang, "AllowType_Type_AllowAny")
        open(R.id.mails)
        click(rightTitle())
        val search = screen().findViewById<EditText>(R.id.et_search)
        val info = screen().findViewById<SuperTextView>(R.id.stv_friend_info)

        search.setText("13899999999")
        // onEditorAction with IME_ACTION_SEARCH plays the keyboard's search key.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH); idle()
        assertEquals("查无此人", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, info.visibility)

        search.setText(me)
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH); idle()
        click(screen().findViewById(R.id.tv_add_friend))
        assertEquals("您不能加自己为好友！", ShadowToast.getTextOfLatestToast())

        search.setText(zhang)
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH); idle()
        assertEquals(View.VISIBLE, info.visibility)
        assertEquals("张医生", info.getLeftString())
        click(screen().findViewById(R.id.tv_add_friend))
        assertEquals(R.id.mails, nav().currentDestination?.id)
        // With AllowAny the add completes without leaving a pending request, shown here from
        // zhang's side.
        assertTrue(TIMServer.friendsOf(zhang).contains(me))

        // 李医生 keeps the default NeedConfirm: the request waits with him.
        click(rightTitle())
        // Returning to contacts destroyed the old add-friend screen, so the search field is looked
        // up again instead of reusing search.
        screen().findViewById<EditText>(R.id.et_search).apply {
            setText(li)
            onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        }
        idle()
        click(screen().findViewById(R.id.tv_add_friend))
        assertEquals(R.id.mails, nav().currentDestination?.id)
        assertFalse(TIMServer.friendsOf(me).contains(li))
        // The request waits on li's side with me as the requester, and no friendship exists yet.
        assertEquals(listOf(me), pendingFor(li))
    }

    /**
     * Zhang sets its own signature while logged in, so the profile screen shows the nickname, the
     * phone id and the signature taken from zhang's profile. The remark dialog writes its text
     * back to the row. Delete removes the link on both sides and returns to contacts.
     */
    @Test
    fun friendProfileChangesRemarkAndDeletesOnBothSides() {
        TIMServer.makeFriends(me, zhang)
        TIMManager.getInstance().login(zhang, "sig", null)
        TIMFriendshipManager.getInstance().modifySelfProfile(hashMapOf("Tag_Profile_IM_SelfSignature" to "心内科"), null)
        TIMManager.getInstance().login(me, "sig", null)
        open(R.id.mails)
        // Index 1 is zhang, because row 0 is the new-friends row.
        click(rows()[1])
        val remark = screen().findViewById<SuperTextView>(R.id.fragment_user_remark)
        assertEquals("张医生", screen().findViewById<SuperTextView>(R.id.fragment_user_info).getLeftString())
        assertEquals(zhang, screen().findViewById<SuperTextView>(R.id.fragment_user_phone).getRightString())
        assertEquals("心内科", screen().findViewById<SuperTextView>(R.id.fragment_user_sign).getRightString())

        click(remark)
        // The latest dialog is the one the remark click just opened. Its et_content is the input
        // field and btn_pos is the confirm button.
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.et_content).setText("老张")
        click(dialog.findViewById(R.id.btn_pos))
        assertEquals("修改好友备注成功！", ShadowToast.getTextOfLatestToast())
        assertEquals("老张", remark.getRightString())

        click(screen().findViewById(R.id.fragment_delete))
        assertEquals("删除成功！", ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.mails, nav().currentDestination?.id)
        assertFalse(TIMServer.friendsOf(me).contains(zhang) || TIMServer.friendsOf(zhang).contains(me))
    }

    /**
     * The allow-type row starts on the "需要验证" label. Picking rb_allow_type_all writes
     * AllowType_Type_AllowAny into me's IM profile and relabels the row.
     */
    @Test
    fun infoAllowTypeChoiceIsStoredInTheImProfile() {
        open(R.id.infoFragment)
        val row = screen().findViewById<SuperTextView>(R.id.stv_allow_type)
        assertEquals("需要验证", row.getRightString())
        click(row)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<RadioGroup>(R.id.radio_type).check(R.id.rb_allow_type_all)
        click(dialog.findViewById(R.id.btn_pos))
        assertEquals("AllowType_Type_AllowAny", TIMFriendshipManager.getInstance().queryUserProfile(me).allowType)
        assertEquals("允许任何人", row.getRightString())
    }

    /**
     * Four friends are added, and the help list shows exactly those four with no new-friends row.
     * Confirming with nothing picked gives a toast. Ticking all four leaves only three ticked,
     * because the fourth click is refused with a toast.
     */
    @Test
    fun helpGridListsFriendsOnlyAndAllowsThreeExperts() {
        for (id in listOf(zhang, li, "13800000004", "13800000005")) {
            TIMServer.register(id, "医生$id", "")
            TIMServer.makeFriends(me, id)
        }
        open(R.id.helpFragment)
        click(rightTitle())
        assertEquals("请先选择专家！", ShadowToast.getTextOfLatestToast())

        val rows = rows()
        assertEquals(4, rows.size)
        assertFalse(rows.any { text(it, R.id.tv_nick) == "新的朋友" })
        // Rows are clicked in order, so the fourth is the one refused and it stays unticked.
        rows.forEach { click(it) }
        assertEquals("人数最多3人！", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf(true, true, true, false), rows().map { it.findViewById<CheckBox>(R.id.cb_check).isChecked })

        // A pull-to-refresh shows the list unticked and forgets the old picks.
        TestSupport.pull(screen().findViewById(R.id.swipe_layout))
        // Ticking rows 1 to 3 succeeds after the refresh, which shows the earlier picks no longer
        // count toward the limit of three.
        rows().drop(1).forEach { click(it) }
        assertEquals(listOf(false, true, true, true), rows().map { it.findViewById<CheckBox>(R.id.cb_check).isChecked })
    }

    /**
     * Weights 2 and 3 are set, and both friends are ticked and confirmed. tv_time shows the stored
     * 125 minutes as hours and minutes. tv_left_time shows 125 / (2 + 3) = 25 minutes. tv_score_2
     * shows 3, the weight set for li.
     */
    @Test
    fun helpTimeDialogDividesTalkTimeByTheExpertsWeights() {
        TIMServer.makeFriends(me, zhang)
        TIMServer.makeFriends(me, li)
        setWeight(zhang, "2")
        setWeight(li, "3")
        open(R.id.helpFragment)
        rows().forEach { click(it) }
        click(rightTitle())
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("2小时5分钟", dialog.findViewById<TextView>(R.id.tv_time).text.toString())
        // 125 minutes over weights 2 + 3
        assertEquals("0小时25分钟", dialog.findViewById<TextView>(R.id.tv_left_time).text.toString())
        assertEquals("3", dialog.findViewById<TextView>(R.id.tv_score_2).text.toString())
    }

    /**
     * getTIMFriends(true) builds the contacts list and getTIMFriends(false) builds the help list.
     * Weights come from the custom profile field: "1" reads as 1.0, "2.5" keeps its fraction, and
     * an unset weight gives 1.0. The contacts list starts with a new-friends row of weight 1.0,
     * and the help list is the same list without that row.
     */
    @Test
    fun buildFriendListWeightsAndTheNewFriendsRow() {
        TIMServer.makeFriends(me, zhang)
        TIMServer.makeFriends(me, li)
        TIMServer.register("13800000004", "赵医生", "")
        TIMServer.makeFriends(me, "13800000004")
        setWeight(zhang, "1")
        setWeight(li, "2.5")
        val vm = ELabORViewModel()
        var mails = listOf<Friend>()
        var help = listOf<Friend>()
        vm.getTIMFriends(true, object : BaseViewModel.ResultAction<List<Friend>>() {
            override fun onSuccess(result: List<Friend>) { mails = result }
        })
        vm.getTIMFriends(false, object : BaseViewModel.ResultAction<List<Friend>>() {
            override fun onSuccess(result: List<Friend>) { help = result }
        })
        // The looper is idled once for both requests before either result is read.
        idle()
        assertEquals(listOf("新的朋友" to "1.0", "张医生" to "1.0", "李医生" to "2.5", "赵医生" to "1.0"),
            mails.map { it.name to it.weight })
        assertEquals("", mails[0].id)
        assertEquals(mails.drop(1), help)

        // No stored profile: no 新的朋友 row either.
        AccountProfileManager.getInstance().userProfileInfo = null
        vm.getTIMFriends(true, object : BaseViewModel.ResultAction<List<Friend>>() {
            override fun onSuccess(result: List<Friend>) { mails = result }
        })
        idle()
        assertEquals(3, mails.size)
    }
}
