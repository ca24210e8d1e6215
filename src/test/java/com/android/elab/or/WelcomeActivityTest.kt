/*
 * Checks the two outcomes of the start screen under Robolectric. With every requested permission
 * granted and no one logged in, it opens the login screen and finishes. With the camera permission
 * withheld, it shows its reason dialog, and refusing there ends in a toast that names the
 * permission, a finishing screen and no next activity.
 */
package com.android.elab.or

import android.Manifest
import android.content.pm.PermissionGroupInfo
import android.os.Looper
import android.widget.TextView
import com.android.elab.or.business.WelcomeActivity
import com.android.elab.or.business.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class WelcomeActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun allPermissionsGrantedAndNobodyLoggedInOpensLogin() {
        shadowOf(app).grantPermissions(
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.RECORD_AUDIO
        )
        // setup runs create, start and resume; idling the paused main looper then lets the
        // permission check and its navigation run.
        val activity = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun deniedPermissionIsNamedInAToastAndTheScreenCloses() {
        // All but CAMERA, so exactly one permission is missing.
        shadowOf(app).grantPermissions(
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.RECORD_AUDIO
        )
        // The reason dialog lists the permission's group, which a device knows.
        shadowOf(app.packageManager).addPermissionGroupInfo(PermissionGroupInfo().apply {
            // The group name the platform uses for the camera permission; the label and icon only
            // need to be valid resources.
            name = "android.permission-group.CAMERA"
            packageName = "android"
            labelRes = android.R.string.untitled
            icon = android.R.drawable.ic_menu_camera
        })
        val activity = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // The reason dialog comes first; the user refuses there.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.negativeBtn).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(ShadowToast.getTextOfLatestToast().contains(Manifest.permission.CAMERA))
        assertTrue(activity.isFinishing)
        // Null means no activity was started after the refusal.
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }
}
