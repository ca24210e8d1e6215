/*
 * Settings screen that shows the app version in its version row and wires three taps. Logout
 * clears the account profile, logs out of the audio call service, closes every activity and then
 * opens the welcome screen. The about row navigates within the nav graph. The version row asks the
 * view model to check for an update.
 */
package com.android.elab.or.business.me

import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.Navigation
import com.android.elab.or.R
import com.android.elab.or.business.WelcomeActivity
import com.android.elab.or.databinding.FragmentSettingBinding
import com.android.elab.or.persional.AccountProfileManager
import com.android.elab.or.trtc.audio.TRTCAudioCallImpl
import com.android.elab.or.vm.ELabORViewModel
import com.telnono.arch.base.AppManager
import com.telnono.arch.base.BaseFragment
import com.telnono.arch.utils.AppUtils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseFragment::class)
class SettingFragment : Hilt_SettingFragment<FragmentSettingBinding>() {
    private val viewModel : ELabORViewModel by viewModels()
    override fun init(root: View) {
        setToolbar("设置" , true)
        mDataBinding.fragmentVersion.setRightString(AppUtils.getAppVersionName())
        mDataBinding.fragmentLogout.setOnClickListener {
            // The session is cleared before the activities close, so the welcome screen opens
            // already logged out.
            AccountProfileManager.getInstance().logout()
            // Null is passed as the callback, so the call logout result is not waited for.
            TRTCAudioCallImpl.sharedInstance(requireContext()).logout(null)
            AppManager.getInstance().finishAllActivity()
            WelcomeActivity.start(requireContext())
        }
        mDataBinding.fragmentAboutElab.setOnClickListener {
            Navigation.findNavController(it).navigate(R.id.aboutFragment)
        }
        mDataBinding.fragmentVersion.setOnClickListener {
            viewModel.updateApp(requireContext())
        }
    }

    override fun getLayout(): Int = R.layout.fragment_setting
}
