/*
 * Shows a full-screen login form, checks that the account passes the mobile-number test, and
 * passes account and password to the view model. It then reacts to the view model's event stream.
 * A login-success event opens MainActivity and finishes this screen. A login-fail event shows the
 * event's message.
 */
package com.android.elab.or.business.login

import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import com.android.elab.or.R
import com.android.elab.or.business.main.MainActivity
import com.android.elab.or.databinding.ActivityLoginBinding
import com.android.elab.or.vm.ELabORViewModel
import com.android.elab.or.vm.LiveDataEvent
import com.telnono.androidx.dialog.SuperDialog
import com.telnono.arch.utils.StringUtils
import com.telnono.arch.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseActivity::class)
class LoginActivity : Hilt_LoginActivity<ActivityLoginBinding>() {

    /**
     * Obtained with viewModels() and scoped to this activity, so init observes events from the
     * same instance that login() calls.
     */
    private val viewModel: ELabORViewModel by viewModels()

    override fun getLayout(): Int = R.layout.activity_login

    override fun init(root: View?) {
        setFullScreen()
        keepScreenOn()
        mDataBinding?.stvLogin?.setOnClickListener { login() }
        mDataBinding?.findPassword?.setOnClickListener {
            // The content callback does nothing and both buttons only dismiss, so the dialog shows
            // the layout with a title set, at 40% of the screen width.
            SuperDialog.CommonBuilder(this@LoginActivity)
                .setContentView(R.layout.layout_password) { holder -> }
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setGravity(Gravity.CENTER)
                .setWidthRatio(0.4)
                .setText(R.id.tv_title, "忘记密码")
                .setText(R.id.btn_neg, "取消") { dialog -> dialog.dismiss() }
                .setText(R.id.btn_pos, "确定") { dialog -> dialog.dismiss() }
                .build()
                .show()
        }
        // Observed with this activity as lifecycle owner, so events arrive only while it is
        // active; a null event or any other action falls into the empty branch.
        viewModel.mEventHub.observe(this) { event ->
            when (event?.action) {
                LiveDataEvent.LOGIN_FAIL -> Toast.makeText(
                    this@LoginActivity,
                    event?.msg.toString(),
                    Toast.LENGTH_LONG
                ).show()
                LiveDataEvent.LOGIN_SUCCESS -> {
                    Toast.makeText(this@LoginActivity, "登录成功", Toast.LENGTH_LONG).show()
                    MainActivity.start(this@LoginActivity)
                    // Finishing keeps the login screen off the back stack once the main screen is
                    // launched.
                    finish()
                }
                else -> {
                }
            }
        }
    }

    private fun login() {
        // If the binding is null, toString() on the null value yields the text "null" rather than
        // throwing.
        val account = mDataBinding?.stvAccount?.editableText.toString()
        val password = mDataBinding?.stvPassword?.editableText.toString()
        // Only the account format is checked here; the password goes to the view model as typed,
        // even if it is empty.
        if (!StringUtils.isMobileNo(account)) {
            Toast.makeText(this@LoginActivity, "请输入正确的手机号!", Toast.LENGTH_SHORT).show()
            return
        }
        viewModel.login(account, password)
    }

    companion object {
        @JvmStatic
        fun start(context: Context) =
            context.startActivity(Intent(context, LoginActivity::class.java))
    }
}
