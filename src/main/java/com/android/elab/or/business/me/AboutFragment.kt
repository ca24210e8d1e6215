/*
 * Shows the About screen; its only logic sets the toolbar title "关于" (About), and the layout
 * supplies everything else.
 */
package com.android.elab.or.business.me

import android.view.View

import com.android.elab.or.R
import com.android.elab.or.databinding.FragmentAboutBinding
import com.telnono.arch.base.BaseFragment

class AboutFragment : BaseFragment<FragmentAboutBinding>() {
    override fun init(root: View?) {
        setToolbar("关于", true)
    }

    override fun getLayout(): Int=R.layout.fragment_about
}
