/*
 * Hosts the nav_home graph and lets the caller pick its first page: start puts a destination id in
 * the intent, and init reads it back, falling back to R.id.me.
 */
package com.android.elab.or.business.main

import android.content.Context
import android.content.Intent
import android.view.View

import androidx.navigation.fragment.NavHostFragment

import com.android.elab.or.R
import com.android.elab.or.databinding.ActivityHomeBinding
import com.telnono.arch.base.BaseActivity

import dagger.hilt.android.AndroidEntryPoint

/**
 * 功能页的容器：一个导航图，起始页由打开它的入口指定
 */
@AndroidEntryPoint(BaseActivity::class)
class HomeActivity : Hilt_HomeActivity<ActivityHomeBinding>() {

    companion object {
        const val PARAM_START = "start_destination"

        @JvmStatic
        fun start(context: Context, startDestination: Int) {
            val intent = Intent(context, HomeActivity::class.java)
            intent.putExtra(PARAM_START, startDestination)
            context.startActivity(intent)
        }
    }

    override fun getLayout(): Int = R.layout.activity_home

    override fun init(root: View?) {
        val navController = (supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).navController
        val graph = navController.navInflater.inflate(R.navigation.nav_home)
        // The start destination is set before the graph is assigned, because assigning it
        // navigates to the start page at once; for example, start(context, R.id.mails) opens on
        // mails.
        graph.setStartDestination(intent.getIntExtra(PARAM_START, R.id.me))
        navController.graph = graph
    }
}
