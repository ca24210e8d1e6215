/*
 * Keeps the signed-in account's state in the process-wide default MMKV store behind one eagerly
 * created shared instance. The user id is a plain string, the login secret, TIM profile and user
 * profile are stored as Parcelables, and IVUS device ids are stored as a Gson JSON string. Setters
 * write straight through and getters decode on every call, so nothing is cached in memory, and
 * logout wipes the whole store.
 */
package com.android.elab.or.persional

import com.android.elab.or.bean.LoginV2ResultBean
import com.android.elab.or.bean.TimProfileBean
import com.android.elab.or.bean.UserProfileInfo
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import com.telnono.arch.utils.StringUtils

class AccountProfileManager {

    /**
     * The default MMKV instance, shared with any other code that uses it, so keys here are
     * prefixed to stay apart.
     */
    private var defaultMMKV: MMKV = MMKV.defaultMMKV()

    fun login(account: String) {
        defaultMMKV.putString(PER_USER_ID, account)
    }

    fun logout() {
        // clearAll removes every key in the default store, not only the account keys below.
        defaultMMKV.clearAll()
    }

    // Logged in when the stored user id is a mobile number
    fun isLogin(): Boolean {
        return StringUtils.isMobileNo(defaultMMKV.getString(PER_USER_ID, ""))
    }

    fun getUserId(): String? {
        return defaultMMKV.getString(PER_USER_ID, "")
    }

    fun setLoginInfo(data: LoginV2ResultBean.SecretBean?) {
        defaultMMKV.encode(PER_USER_LOGIN_INFO, data)
    }

    fun getLoginInfo(): LoginV2ResultBean.SecretBean? {
        // Reads back what setLoginInfo encoded under the same key, decoded as a SecretBean
        // Parcelable.
        return defaultMMKV.decodeParcelable(PER_USER_LOGIN_INFO, LoginV2ResultBean.SecretBean::class.java)
    }

    fun setTimProfile(data: TimProfileBean?) {
        defaultMMKV.encode(PER_USER_TIM_INFO, data)
    }

    fun getTimProfile(): TimProfileBean? {
        return defaultMMKV.decodeParcelable(PER_USER_TIM_INFO, TimProfileBean::class.java)
    }

    fun setUserProfileInfo(data: UserProfileInfo?) {
        defaultMMKV.encode(PER_USER_INFO, data)
    }

    fun getUserProfileInfo(): UserProfileInfo? {
        return defaultMMKV.decodeParcelable(PER_USER_INFO, UserProfileInfo::class.java)
    }

    @Deprecated("", ReplaceWith("getUserProfileInfo()?.authType"))
    fun getAuthType(): Int? {
        return getUserProfileInfo()?.authType
    }

    fun saveIVUSDeviceIds(ivusDevicesIds: List<Int>) {
        defaultMMKV.encode(PER_USER_IVUS_IDS, Gson().toJson(ivusDevicesIds))
    }

    @Deprecated("")
    fun getIVUSDeviceIds(): List<Int>? {
        // decodeString gives null when nothing was saved, and Gson returns null for a null input;
        // the TypeToken keeps the List<Int> element type.
        return Gson().fromJson<List<Int>?>(defaultMMKV.decodeString(PER_USER_IVUS_IDS),
                object : TypeToken<List<Int>>() {}.type)
    }

    /**
     * Reads, changes and writes back the whole profile; when no profile is stored, only the null
     * read is written back.
     */
    fun updateAvatar(avatarUrl: String) {
        val userProfileInfo = getUserProfileInfo()
        userProfileInfo?.apply {
            this.avatar = avatarUrl
        }
        setUserProfileInfo(userProfileInfo)
    }

    fun saveIVUSDeviceName(deviceName: String) {
        defaultMMKV.encode(PER_USER_IVUS_DEVICE, deviceName)
    }

    fun getIVUSDeviceName(): String? {
        return defaultMMKV.decodeString(PER_USER_IVUS_DEVICE)
    }

    // Property forms of the accessors above, for the callers that use property syntax.
    val isLogin: Boolean @JvmName("isLoginValue") get() = isLogin()
    /**
     * Each getter has a JvmName because its default JVM name would clash with the matching getX or
     * isX function above.
     */
    val userId: String? @JvmName("userIdValue") get() = getUserId()
    val authType: Int? @JvmName("authTypeValue") get() = getUserProfileInfo()?.authType
    var loginInfo: LoginV2ResultBean.SecretBean?
        @JvmName("loginInfoValue") get() = getLoginInfo()
        @JvmName("loginInfoValue") set(value) = setLoginInfo(value)
    var timProfile: TimProfileBean?
        @JvmName("timProfileValue") get() = getTimProfile()
        @JvmName("timProfileValue") set(value) = setTimProfile(value)
    var userProfileInfo: UserProfileInfo?
        @JvmName("userProfileInfoValue") get() = getUserProfileInfo()
        @JvmName("userProfileInfoValue") set(value) = setUserProfileInfo(value)

    companion object {
        private const val PER_USER_ID = "account_per_user_id"
        private const val PER_USER_LOGIN_INFO = "account_per_user_login_info"
        private const val PER_USER_TIM_INFO = "account_per_user_tim_info"
        private const val PER_USER_INFO = "account_per_user_profile_info"
        private const val PER_USER_IVUS_IDS = "account_per_user_ivus_ids"
        private const val PER_USER_IVUS_DEVICE = "account_per_user_ivus_device"

        // Built once when the companion loads; getInstance and instance both return this same
        // object.
        private val ourInstance = AccountProfileManager()

        fun getInstance(): AccountProfileManager {
            return ourInstance
        }

        val instance: AccountProfileManager @JvmName("instanceValue") get() = ourInstance
    }
}
