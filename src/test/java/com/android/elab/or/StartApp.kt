/*
 * Runs the app's launcher screen outside a test run. main starts ELabORServer, runs AppLauncher
 * once through JUnit so that Robolectric sets up the Android runtime, prints any failure traces,
 * stops the server and exits with 0 or 1. AppLauncher grants the permissions, starts the launcher
 * activity and follows each activity it opens until none is left. It then prints the view tree and
 * writes a PNG of the last screen.
 */
package com.android.elab.or

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.android.elab.or.server.ELabORServer
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import kotlin.system.exitProcess

/**
 * Starts the app outside a test run (`mvn -B test-compile exec:exec@start`): the server stand-in,
 * then the launcher activity under Robolectric, following the screens it opens.
 */
object StartApp {
    @JvmStatic
    fun main(args: Array<String>) {
        val server = ELabORServer.start()
        println("Server stand-in at ${server.url()}")
        // The launcher runs as a JUnit class because the Robolectric runner is what loads the app
        // and its resources.
        val result = JUnitCore.runClasses(AppLauncher::class.java)
        result.failures.forEach { println(it.trace) }
        server.stop()
        // exitProcess ends the JVM with the result code even if threads started by the app are
        // still running.
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}

/**
 * Native graphics makes draw produce real pixels for the screenshot; the qualifiers fix a 360x640
 * dp screen at xhdpi, which is 720x1280 pixels.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppLauncher {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // What a user grants when the permission dialogs ask.
        shadowOf(app).grantPermissions(
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.RECORD_AUDIO
        )
        // The manifest's launcher intent names the first activity, so the app itself decides where
        // the run begins.
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        var activity: Activity = Robolectric.buildActivity(
            Class.forName(launcher.component!!.className).asSubclass(Activity::class.java), launcher
        ).setup().get()
        // Robolectric keeps the main looper paused; idling runs the posted work, such as a start
        // of the next screen.
        shadowOf(Looper.getMainLooper()).idle()
        var next: Intent? = shadowOf(app).nextStartedActivity
        // Each activity started by the one before is built with its own intent, until a screen
        // starts none; that last one is what gets dumped and drawn.
        while (next != null) {
            activity = Robolectric.buildActivity(
                Class.forName(next.component!!.className).asSubclass(Activity::class.java), next
            ).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            next = shadowOf(app).nextStartedActivity
        }
        println("Reached ${activity.javaClass.name} in ${activity.application.javaClass.name}")
        val root = activity.window.decorView
        dump(root, "")
        // setup has already laid out the window, so the bitmap takes the decor view's pixel size.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The system property start.png picks the output file; without it the default path under
        // target is used.
        val out = File(System.getProperty("start.png", "target/screenshots/start.png"))
        out.parentFile?.mkdirs()
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen written to ${out.absolutePath}")
    }

    private fun dump(v: View, indent: String) {
        // Ids without a resource entry, such as generated ones, print as ?; views without an id
        // print nothing.
        val id = if (v.id != View.NO_ID) runCatching { v.resources.getResourceEntryName(v.id) }.getOrDefault("?") else ""
        val text = (v as? TextView)?.text?.let { " \"$it\"" } ?: ""
        println("$indent${v.javaClass.simpleName}${if (id.isNotEmpty()) " #$id" else ""}$text [${v.width}x${v.height}]")
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), "$indent  ")
    }
}
