/*
 * Sets up app-wide services when the process starts: MMKV key-value storage and Bugly crash
 * reporting first, then XUpdate version checking. Update checks are POST requests carrying the
 * package name, version code and platform as common parameters. They go through
 * OKHttpUpdateHttpService, and replies are parsed by ELabUpdateParser. handleGlobalException shows
 * the full stack trace of the throwable it receives in a short toast.
 */
package com.android.elab.or

import android.widget.Toast
import com.android.elab.or.update.ELabUpdateParser
import com.android.elab.or.update.OKHttpUpdateHttpService
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mmkv.MMKV
import com.telnono.arch.update.XUpdate
import com.telnono.arch.update.entity.UpdateError
import com.telnono.arch.utils.AppUtils
import com.telnono.arch.utils.ThrowableUtils
import com.telnono.arch.utils.ToastUtils
import com.telnono.arch.base.BaseApplication
import dagger.hilt.android.HiltAndroidApp

/**
 * Hilt generates Hilt_App as a subclass of BaseApplication, so App gets both Hilt setup and the
 * base class behavior.
 */
@HiltAndroidApp(BaseApplication::class)
class App : Hilt_App() {

    override fun TAG(): String {
        return "ELabOR"
    }

    override fun isDebug(): Boolean {
        return true
    }

    override fun onCreate() {
        super.onCreate()
        initData()
        initAppUpdate()
    }

    private fun initData() {
        MMKV.initialize(this)
        val buglyAppId = "YOUR_BUGLY_APP_ID"
        // The false argument turns off Bugly's debug mode.
        CrashReport.initCrashReport(this, buglyAppId, false)
    }

    private fun initAppUpdate() {
        // These three values are sent as default parameters with every update check request.
        val appKey: String = AppUtils.getAppPackageName()
        val versionCode: Int = AppUtils.getAppVersionCode()
        val platform = 2
        XUpdate.get()
            .debug(true)
            .isWifiOnly(false)          //不限于wifi下检查版本更新
            .isGet(false)               //使用post请求检查版本
            .isAutoMode(false)          //非自动模式
            .param("appKey", appKey)  //设置默认公共请求参数
            .param("code", versionCode)
            .param("platform", platform)
            .setOnUpdateFailureListener { e ->
                e.printStackTrace()
                //设置版本更新出错的监听
                // 2004: 没有新版本
                if (e.code == UpdateError.CHECK_NO_NEW_VERSION) {
                    // Only the no-new-version failure reaches the user; other failure codes just
                    // print their stack trace.
                    ToastUtils.showShort("暂无新版本")
                }
            }
            .supportSilentInstall(false)    //设置是否支持静默安装
            .setIUpdateHttpService(
                OKHttpUpdateHttpService(
                    true
                )
            )  //实现网络请求功能
            .setIUpdateParser(ELabUpdateParser())
            .init(this)
    }

    override fun handleGlobalException(throwable: Throwable): Boolean {
        Toast.makeText(this, ThrowableUtils.getFullStackTrace(throwable), Toast.LENGTH_SHORT).show()
        return false
    }
}
