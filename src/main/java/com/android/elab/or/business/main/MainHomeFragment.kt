/*
 * Each tap passes a nav destination id to HomeActivity.start; for example, tvMails passes
 * R.id.mails so the new screen opens on mails.
 */
package com.android.elab.or.business.main

import android.view.View

import com.android.elab.or.R
import com.android.elab.or.databinding.FragmentMainHomeBinding
import com.android.elab.or.persional.AccountProfileManager
import com.telnono.arch.base.BaseFragment

import dagger.hilt.android.AndroidEntryPoint

/**
 * 主页的功能入口：会诊、通讯录、消息、产品、我的，各自打开HomeActivity的对应页面
 */
@AndroidEntryPoint(BaseFragment::class)
class MainHomeFragment : Hilt_MainHomeFragment<FragmentMainHomeBinding>() {

    override fun getLayout(): Int = R.layout.fragment_main_home

    override fun init(root: View?) {
        // A missing profile or hospital gives an empty title rather than null, and the profile is
        // read only once, when init runs.
        setToolbar(AccountProfileManager.getInstance().userProfileInfo?.hospital ?: "", false)
        mDataBinding.tvHelp.setOnClickListener { HomeActivity.start(requireContext(), R.id.helpFragment) }
        mDataBinding.tvMails.setOnClickListener { HomeActivity.start(requireContext(), R.id.mails) }
        mDataBinding.tvNews.setOnClickListener { HomeActivity.start(requireContext(), R.id.news) }
        mDataBinding.tvProduct.setOnClickListener { HomeActivity.start(requireContext(), R.id.product) }
        mDataBinding.tvMe.setOnClickListener { HomeActivity.start(requireContext(), R.id.me) }
    }
}
