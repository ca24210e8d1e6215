package com.android.elab.or.main

import android.app.Activity
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.elab.or.R
import com.android.elab.or.business.adapter.selectlist.OnSelectedListenner
import com.android.elab.or.business.adapter.selectlist.SelectAdapter
import com.android.elab.or.business.adapter.selectlist.SelectTestData
import com.telnono.androidx.dialog.ShowDirection
import com.telnono.androidx.dialog.SuperDialog
import com.telnono.arch.base.AppManager
import com.telnono.arch.loading.AVLoadingView
import com.telnono.arch.loading.LoadingDialog
import com.telnono.arch.logger.Logger
import com.telnono.arch.logger.LoggerLogcatView
import com.telnono.arch.logger.ViewLogAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The maker's library parts the screens rest on (job 20). */
@RunWith(RobolectricTestRunner::class)
class MakerPartsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val context = ContextThemeWrapper(app, R.style.AppTheme)

    @Test
    fun dialogBuilderSizesAndPlacesTheWindow() {
        var clicked: SuperDialog? = null
        val builder = SuperDialog.CommonBuilder(context).setContentView(R.layout.view_dialog)
        builder.setWidthRatio(0.5).setHeight(300).setShowDirection(ShowDirection.TOP).setOffsetY(20)
            .setText(R.id.tv_title, "标题").setText(R.id.btn_pos, "确定") { clicked = it }
        val dialog = builder.build()
        val lp = dialog.window!!.attributes
        assertEquals((app.resources.displayMetrics.widthPixels * 0.5).toInt(), lp.width)
        assertEquals(300, lp.height)
        assertEquals(Gravity.TOP, lp.gravity)
        assertEquals(R.style.dialog_from_top_anim, lp.windowAnimations)
        assertEquals(20, lp.y)
        assertEquals("标题", dialog.findViewById<TextView>(R.id.tv_title).text)
        dialog.findViewById<View>(R.id.btn_pos).performClick()
        assertSame(dialog, clicked)
        assertSame(dialog, builder.build())

        // No ratio: the fixed size; an unknown direction falls back to the bottom; gravity set later wins.
        val other = SuperDialog.CommonBuilder(context).setContentView(R.layout.view_dialog)
            .setShowDirection(null).build().window!!.attributes
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, other.width)
        assertEquals(Gravity.BOTTOM, other.gravity)
        assertEquals(R.style.dialog_from_bottom_anim, other.windowAnimations)
        val left = SuperDialog.CommonBuilder(context).setContentView(R.layout.view_dialog)
            .setShowDirection(ShowDirection.LEFT).setGravity(Gravity.CENTER).build().window!!.attributes
        assertEquals(Gravity.CENTER, left.gravity)
        assertEquals(R.style.dialog_from_left_anim, left.windowAnimations)
    }

    @Test
    fun selectAdapterExpandsCollapsesAndReportsSelection() {
        val events = mutableListOf<String>()
        var refuse = false
        val adapter = SelectAdapter(context, SelectTestData.testData())
        adapter.setOnSelectedListenner(object : OnSelectedListenner {
            override fun onSelectedItem(position: Int, id: Int): Boolean { events += "select $position"; return refuse }
            override fun onUnSelectedItem(position: Int, id: Int): Boolean { events += "unselect $position"; return false }
            override fun onCopyItem(position: Int, id: Int) {}
        })
        val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context); itemAnimator = null; this.adapter = adapter }
        fun layout() = list.apply { measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY)); layout(0, 0, 1080, 4000) }
        fun row(position: Int) = layout().findViewHolderForAdapterPosition(position)!!.itemView
        fun child(position: Int) = row(position).findViewById<View>(R.id.item_child)

        row(0).performClick()
        assertEquals(5, adapter.itemCount)
        child(1).performClick()
        child(1).performClick()
        refuse = true
        child(2).performClick()
        assertEquals(listOf("select 1", "unselect 1", "select 2", "unselect 2"), events)
        assertFalse(row(2).findViewById<android.widget.CheckBox>(R.id.checkbox_item_child).isChecked)
        row(0).performClick()
        assertEquals(2, adapter.itemCount)
    }

    @Test
    fun appManagerFinishesEveryOpenActivity() {
        val first = Robolectric.buildActivity(Activity::class.java).create().get()
        val second = Robolectric.buildActivity(Activity::class.java).create().get()
        AppManager.getInstance().addActivity(first)
        AppManager.getInstance().addActivity(second)
        AppManager.getInstance().removeActivity(second)
        AppManager.getInstance().finishAllActivity()
        assertTrue(first.isFinishing)
        assertFalse(second.isFinishing)
    }

    @Test
    fun logcatViewShowsLoggedLinesAndTogglesTheConsole() {
        val view = LoggerLogcatView(context)
        Logger.addLogAdapter(ViewLogAdapter(null, view))
        Logger.i("room %d joined", 7)
        val text = view.findViewById<TextView>(R.id.tv_logger)
        assertTrue(text.text.contains("room 7 joined"))
        view.findViewById<View>(R.id.tv_logcat_toggle).performClick()
        assertEquals(View.GONE, view.findViewById<View>(R.id.ll_console).visibility)
        view.findViewById<View>(R.id.tv_logcat_toggle).performClick()
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.ll_console).visibility)
        view.findViewById<View>(R.id.tv_clear).performClick()
        assertEquals("", text.text.toString())
    }

    @Test
    fun loadingDialogShowsItsIndicatorForTheGivenTime() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val dialog = LoadingDialog(activity, AVLoadingView())
        dialog.show(1000)
        assertTrue(dialog.isShowing)
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.loading_av).visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        assertFalse(dialog.isShowing)
    }
}
