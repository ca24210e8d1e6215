/*
 * A Retrofit interface for the account endpoints: registration, password and SMS login, sending
 * and checking SMS codes, password change, profile edits, avatar upload and profile fetches. Each
 * call returns an RxJava Observable. Most wrap their payload in TResponse, which BaseObserver
 * splits into success or failure, but the two login calls return a bare LoginV2ResultBean. Request
 * bodies are loose maps that Gson serializes to JSON.
 */
package com.android.elab.or.domain

import com.android.elab.or.bean.LoginV2ResultBean
import com.android.elab.or.bean.UploadImageBean
import com.android.elab.or.bean.UserProfileInfo

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path

interface AccountRestService {
    @POST("api/server/account/register")
    fun register(@Body map: MutableMap<String, Any>): Observable<TResponse<Void>>

    @POST("api/server/account/login")
    fun loginByAccount(@Body map: MutableMap<String, Any>): Observable<LoginV2ResultBean>

    @POST("api/server/account/forgetpassword")
    fun findPassword(@Body map: MutableMap<String, Any>): Observable<TResponse<Void>>

    @POST("api/server/sms/check")
    fun checkSms(@Body map: MutableMap<String, Any>): Observable<TResponse<Void>>

    @POST("api/server/sms/send")
    fun sendSms(@Body map: MutableMap<String, Any>): Observable<TResponse<Void>>

    @POST("api/server/profile/newpwd")
    fun changePassWord(
        @HeaderMap headMap: Map<String, String>,
        @Body mDataMap: MutableMap<String, Any>
    ): Observable<TResponse<Void>>

    /**
     * The leading slash makes this path, like the other slash-prefixed ones, resolve from the host
     * root and drop any path in the base URL; bare paths such as api/server/... are appended to
     * it.
     */
    @POST("/api/server/profile/modify")
    fun modify(
        @HeaderMap header: MutableMap<String, Any>,
        @Body map: MutableMap<String, Any>
    ): Observable<TResponse<Void>>

    @POST("api/server/account/smslogin")
    fun loginBySms(@Body map: MutableMap<String, Any>): Observable<LoginV2ResultBean>

    @POST("/api/server/profile/updateimage")
    fun uploadAvatar(
        @HeaderMap header: MutableMap<String, Any>,
        @Body map: MutableMap<String, Any>
    ): Observable<TResponse<UploadImageBean>>


    @GET("api/server/profile/info")
    fun getUserProfileInfo(
        @HeaderMap header: Map<String, String>
    ): Observable<TResponse<UserProfileInfo>>

    /**
     * This overload of the call above writes userId URL-encoded into the path, so "7" requests
     * /api/server/profile/user/7.
     */
    @GET("/api/server/profile/user/{userId}")
    fun getUserProfileInfo(
        @HeaderMap header: Map<String, String>,
        @Path("userId") userId: String
    ): Observable<TResponse<UserProfileInfo>>

}
