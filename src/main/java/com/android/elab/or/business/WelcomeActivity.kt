/*
 * Launch screen that requests storage, camera, Wi-Fi-state and audio permissions and, once all are
 * granted, opens MainActivity for a logged-in account or LoginActivity otherwise. It then closes
 * itself whatever the result. start() suits callers that are already activities, such as the
 * offline dialogs, and autoStart() suits other contexts.
 */
package com.android.elab.or.business

import android.Manifest
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Toast

import com.android.elab.or.R
import com.android.elab.or.business.login.LoginActivity
import com.android.elab.or.business.main.MainActivity
import com.android.elab.or.databinding.ActivityWelcomeBinding
import com.android.elab.or.persional.AccountProfileManager
import com.telnono.arch.base.BaseActivity
import com.permissionx.guolindev.PermissionX

import dagger.hilt.android.AndroidEntryPoint

/**
 * The Hilt annotation names BaseActivity as the real superclass, and the class extends
 * Hilt_WelcomeActivity, which Hilt places between them to hook in injection.
 */
@AndroidEntryPoint(BaseActivity::class)
class WelcomeActivity : Hilt_WelcomeActivity<ActivityWelcomeBinding>() {

    companion object{
        @JvmStatic
        fun autoStart(context: Context){
            val intent = Intent(context, WelcomeActivity::class.java)
            // Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called from a Context
            // that is not an Activity, which is the case autoStart exists for.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }

        @JvmStatic
        fun start(context: Context){
            context.startActivity(Intent(context, WelcomeActivity::class.java))
        }
    }
    override fun init(root: View?) {
        // explainReasonBeforeRequest shows the reason dialog before the system prompt.
        // onForwardToSettings handles permissions the user has permanently denied, and the request
        // lambda runs only after these dialogs finish.
        PermissionX.init(this)
            .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.RECORD_AUDIO)
            .explainReasonBeforeRequest()
            .onExplainRequestReason { scope, deniedList ->
                scope.showRequestReasonDialog(deniedList, "PermissionX needs following permissions to continue", "Allow", "Deny")
            }
            .onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(deniedList, "Please allow following permissions in settings", "Allow")
            }
            .request { allGranted, grantedList, deniedList ->

                if (allGranted) {
                    if(AccountProfileManager.getInstance().isLogin) {
                        MainActivity.start(this)
                    }else{
                        LoginActivity.start(this)
                    }
                }else{
                    Toast.makeText(this, "These permissions are denied: $deniedList", Toast.LENGTH_LONG).show()
                }
                // finish() runs in both branches, so after a denial only the toast remains and no
                // further screen opens.
                finish()
            }
    }

    override fun getLayout(): Int {
        // setFullScreen() runs as a side effect of returning the layout id, so it takes effect
        // whenever BaseActivity asks for the layout.
        setFullScreen()
        return R.layout.activity_welcome
    }


}
