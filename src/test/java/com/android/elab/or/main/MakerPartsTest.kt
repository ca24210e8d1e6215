/*
 * Tests library widgets and helpers on their own, outside the app's screens: the SuperDialog
 * builder, SelectAdapter, AppManager, the logcat view, ZoomLayout, Glide rounding and caching, and
 * LoadingDialog. Each test builds its own objects from a theme-wrapped application context.
 * Robolectric's main looper releases posted or delayed work, such as a long press, a log line from
 * a worker thread or the loading dialog's timeout.
 */
package com.android.elab.or.main

import android.app.Activity
import android.app.Service
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.os.IBinder
import android.os.Looper
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.elab.or.R
import com.android.elab.or.business.adapter.selectlist.OnSelectedListenner
import com.android.elab.or.business.adapter.selectlist.SelectAdapter
import com.android.elab.or.business.adapter.selectlist.SelectTestData
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import com.telnono.androidx.dialog.ShowDirection
import com.telnono.androidx.dialog.SuperDialog
import com.telnono.androidx.widget.ZoomLayout
import com.telnono.arch.base.AppManager
import com.telnono.arch.glide.GlideCache
import com.telnono.arch.glide.GlideRoundTransform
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
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration
import java.util.concurrent.FutureTask
import java.util.concurrent.TimeUnit

/** The maker's library parts the screens rest on. */
@RunWith(RobolectricTestRunner::class)
class MakerPartsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Wraps the application in AppTheme so that views inflated here resolve theme attributes.
     */
    private val context = ContextThemeWrapper(app, R.style.AppTheme)

    /**
     * A width ratio of 0.5 gives widthPixels * 0.5 truncated; a 320 px display gives 160. The
     * height is the fixed 300, and TOP sets both the gravity and the from-top animation, with a y
     * offset of 20. Clicking btn_pos passes the dialog itself to the listener, and building again
     * returns that same dialog.
     */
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

        // A service gets the overlay window type; stored images and the bind listener reach the built dialog.
        val bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)
        // setupService gives a created Service as the context. The dialog built from it gets the
        // TYPE_APPLICATION_OVERLAY window type.
        val overlay = SuperDialog.CommonBuilder(Robolectric.setupService(OverlayService::class.java))
            .setContentView(R.layout.dialog_view_image).setImageBitmap(R.id.iv_dialog, bitmap).build()
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, overlay.window!!.attributes.type)
        assertSame(bitmap, (overlay.findViewById<ImageView>(R.id.iv_dialog).drawable as BitmapDrawable).bitmap)
        val line = ColorDrawable(Color.RED)
        var bound: SuperDialog? = null
        // The listener given with setContentView receives the built dialog, so text it sets on
        // views is there right after build.
        val custom = SuperDialog.CommonBuilder(context)
            .setContentView(R.layout.view_dialog) { bound = it; it.findViewById<TextView>(R.id.tv_title).text = "自定义" }
            .setImageDrawable(R.id.img_line, line).build()
        assertSame(custom, bound)
        assertEquals("自定义", custom.findViewById<TextView>(R.id.tv_title).text)
        assertSame(line, custom.findViewById<ImageView>(R.id.img_line).drawable)
    }

    /**
     * A bare Service with no binding, used only as a non-activity context for the overlay dialog.
     */
    class OverlayService : Service() {
        override fun onBind(intent: Intent?): IBinder? = null
    }

    /**
     * Clicking row 0 expands the test data to five rows, and a second click collapses it to two.
     * Each click on a child reports a select or an unselect. While the listener returns true, a
     * select is followed by an unselect and the box stays unticked, as child 2 shows. A long press
     * on child 1 ticks it and reports a copy.
     */
    @Test
    fun selectAdapterExpandsCollapsesAndReportsSelection() {
        val events = mutableListOf<String>()
        var refuse = false
        val adapter = SelectAdapter(context, SelectTestData.testData())
        adapter.setOnSelectedListenner(object : OnSelectedListenner {
            override fun onSelectedItem(position: Int, id: Int): Boolean { events += "select $position"; return refuse }
            override fun onUnSelectedItem(position: Int, id: Int): Boolean { events += "unselect $position"; return false }
            override fun onCopyItem(position: Int, id: Int) { events += "copy $position" }
        })
        // With itemAnimator off, expanding and collapsing change the children at once rather than
        // after an animation.
        val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context); itemAnimator = null; this.adapter = adapter }
        // Every row lookup lays the list out again, so the changes from the last click are bound
        // before findViewHolderForAdapterPosition runs.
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
        // A long press flips the check once and reports a copy; its release adds no click.
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(list)
        // The list is now attached to an activity's window, so it gets real touch handling for the
        // long press.
        val pressed = child(1)
        pressed.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        // Advancing the clock one second while the finger is down passes the long-press timeout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        pressed.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, 1f, 1f, 0))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("select 1", "unselect 1", "select 2", "unselect 2", "copy 1"), events)
        assertTrue(row(1).findViewById<android.widget.CheckBox>(R.id.checkbox_item_child).isChecked)
        row(0).performClick()
        assertEquals(2, adapter.itemCount)
    }

    /**
     * finishAllActivity finishes only the activities still registered when it runs; second was
     * removed, so it is left alone.
     */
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

    /**
     * A ViewLogAdapter sends Logger output to tv_logger with the format arguments applied, so %d
     * with 7 gives "room 7 joined". The toggle hides and then shows ll_console, and tv_clear
     * empties the text.
     */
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
        // A line logged on a worker thread is added to the view on the main thread.
        val touchedOn = mutableListOf<Thread>()
        Logger.addLogAdapter(ViewLogAdapter(null, object : LoggerLogcatView(context) {
            override fun addLog(level: Int, tag: String?, msg: String?) { touchedOn += Thread.currentThread(); super.addLog(level, tag, msg) }
        }))
        // join makes the log call finish first, so the main-thread post is already queued when the
        // looper is idled.
        Thread { Logger.i("from worker") }.apply { start(); join() }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(Looper.getMainLooper().thread), touchedOn)
    }

    @Test
    fun zoomLayoutMovesPivotAndScaleByEachMoveStep() {
        // Laid out as a 1000 px square with the pivot at its centre. setCanTouch(true) turns touch
        // handling on.
        val zoom = ZoomLayout(context).apply { setCanTouch(true); layout(0, 0, 1000, 1000); setPivot(500f, 500f) }
        // Builds a MotionEvent with one pointer per x,y pair, giving pointer ids 0, 1 and so on in
        // order.
        fun touch(action: Int, vararg xy: Float) = zoom.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, xy.size / 2,
            Array(xy.size / 2) { MotionEvent.PointerProperties().apply { id = it } },
            Array(xy.size / 2) { MotionEvent.PointerCoords().apply { x = xy[2 * it]; y = xy[2 * it + 1] } },
            0, 0, 1f, 1f, 0, 0, 0, 0))
        // Two 10 px drag steps move the pivot 20 px; two pinch steps 100 px wider on 1000 px add 0.1 each.
        touch(MotionEvent.ACTION_DOWN, 500f, 500f)
        touch(MotionEvent.ACTION_MOVE, 490f, 500f)
        touch(MotionEvent.ACTION_MOVE, 480f, 500f)
        // The pivot moves opposite to the finger: 500 + 10 + 10 = 520.
        assertEquals(520f, zoom.pivotX, 0.01f)
        // A second finger comes down as pointer index 1, 100 px from the first.
        touch(MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 480f, 500f, 580f, 500f)
        touch(MotionEvent.ACTION_MOVE, 480f, 500f, 680f, 500f)
        touch(MotionEvent.ACTION_MOVE, 480f, 500f, 780f, 500f)
        // The span goes 100, 200, 300. Each 100 px step on the 1000 px width adds 0.1, so the
        // scale goes 1.0, 1.1, 1.2.
        assertEquals(1.2f, zoom.scaleX, 0.001f)
    }

    /**
     * A 100 px red square is rounded with radius 20 and with radius 1. Pixel (3, 3) lies outside
     * the 20 px corner arc, so it is transparent, but inside the 1 px rounding, so it stays
     * opaque.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun glideRoundsWithEachRadiusAndCachesAFile() {
        val square = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        val large = GlideRoundTransform(context, 20)
        val small = GlideRoundTransform(context, 1)
        fun cornerAlpha(transform: GlideRoundTransform) = Color.alpha(transform.transform(context,
            BitmapResource.obtain(square, Glide.get(context).bitmapPool)!!, 100, 100).get().getPixel(3, 3))
        assertEquals(0, cornerAlpha(large))
        assertEquals(255, cornerAlpha(small))
        // GlideCache blocks off the main thread until the given file is in the cache.
        val file = File(app.cacheDir, "square.png").apply { outputStream().use { square.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        // GlideCache is built on its own thread. get with a 20 second limit fails the test if the
        // constructor throws or runs longer than that.
        val caching = FutureTask { GlideCache(app, file.path) }
        Thread(caching).start()
        caching.get(20, TimeUnit.SECONDS)
    }

    /**
     * show(1000) shows the dialog with loading_av visible. Advancing the main looper by 1000 ms
     * dismisses it.
     */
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
