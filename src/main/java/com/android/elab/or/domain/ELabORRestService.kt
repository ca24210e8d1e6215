/*
 * A Retrofit interface for the lab endpoints: whitelist check, login, TIM profile, video
 * conference rooms (create, join, list, destroy), device lists, time records, the latest app
 * version and the user profile. Each call returns an RxJava Observable of TResponse, so every
 * result passes through BaseObserver's status check, and calls without a payload use Void. Every
 * call except loginByAccount takes a header map that is sent as HTTP headers, and the POST calls
 * send their body map as JSON through Gson.
 */
package com.android.elab.or.domain

import com.android.elab.or.bean.Device
import com.android.elab.or.bean.LoginV2ResultBean
import com.android.elab.or.bean.TimProfileBean
import com.android.elab.or.bean.TimeRecord
import com.android.elab.or.bean.TimeRecordDetails
import com.android.elab.or.bean.UpdateBean
import com.android.elab.or.bean.UserProfileInfo
import com.android.elab.or.bean.VideoConfBean
import com.android.elab.or.bean.VideoMeetingRecordResult

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path

interface ELabORRestService {

    /**
     * The Boolean comes in data, so a false result still reaches onSuccess, because only the
     * status code decides success.
     */
    @POST("/api/server/elab/whitelist/check")
    fun whiteCheck(
        @HeaderMap header: MutableMap<String, Any>,
        @Body map: MutableMap<String, Any>
    ): Observable<TResponse<Boolean>>


    /**
     * This is the same path as AccountRestService.loginByAccount, but the reply is parsed as a
     * TResponse of SecretBean instead of a bare LoginV2ResultBean.
     */
    @POST("api/server/account/login")
    fun loginByAccount(
        @Body map: MutableMap<String, Any>
    ): Observable<TResponse<LoginV2ResultBean.SecretBean>>

    @POST("/api/server/tim/account/timprofile")
    fun timProfile(
        @HeaderMap header: MutableMap<String, Any>,
        @Body map: MutableMap<String, Any>
    ): Observable<TResponse<TimProfileBean>>

    @POST("/api/server/elab/videoConf/create")
    fun createRoom(
        @HeaderMap header: MutableMap<String, Any>,
        @Body map: MutableMap<String, Any>
    ): Observable<TResponse<Void>>

    @POST("/api/server/elab/device/list")
    fun device(
        @HeaderMap header: MutableMap<String, Any>,
        @Body map: MutableMap<String, Any>
    ): Observable<TResponse<List<Device>>>

    @POST("/api/server/elab/device/ids")
    fun deviceByIds(
        @HeaderMap header: MutableMap<String, Any>,
        @Body map: MutableMap<String, Any>
    ): Observable<TResponse<List<Device>>>

    @POST("/api/server/version/last")
    fun updateApp(
        @HeaderMap header: MutableMap<String, Any>,
        @Body map: MutableMap<String, Any>
    ): Observable<TResponse<UpdateBean>>


    @POST("/api/server/elab/videoConf/join")
    fun joinVideoRoom(
        @HeaderMap header: MutableMap<String, Any>,
        @Body map: MutableMap<String, Any>
    ): Observable<TResponse<Void>>

    /**
     * This call is a GET with no body, while videoConfListsV2 posts a body and returns a
     * VideoMeetingRecordResult instead of a plain list.
     */
    @GET("/api/server/elab/videoConf/list")
    fun videoConfLists(
        @HeaderMap header: MutableMap<String, Any>
    ): Observable<TResponse<List<VideoConfBean>>>

    @POST("/api/server/elab/videoConf/list/v2")
    fun videoConfListsV2(
        @HeaderMap header: MutableMap<String, Any>,
        @Body mDataMap: MutableMap<String, Any>
    ): Observable<TResponse<VideoMeetingRecordResult>>

    @POST("/api/server/elab/videoconf/timerecord")
    fun timeRecord(
        @HeaderMap header: MutableMap<String, Any>,
        @Body map: MutableMap<String, Any>
    ): Observable<TResponse<List<TimeRecord>>>

    @POST("/api/server/elab/videoconf/timerecord/detail")
    fun timeRecordDetails(
        @HeaderMap header: MutableMap<String, Any>,
        @Body map: MutableMap<String, Any>
    ): Observable<TResponse<TimeRecordDetails>>

    @POST("/api/server/tim/group/destroy")
    fun destroyRoom(
        @HeaderMap header: MutableMap<String, Any>,
        @Body map: MutableMap<String, Any>
    ): Observable<TResponse<Void>>


    /**
     * The Int room id is written into the path as text, so 12 requests /api/server/elab/device/12.
     */
    @GET("/api/server/elab/device/{catheterRoomId}")
    fun getCatheterRoomDevice(
        @HeaderMap header: MutableMap<String, Any>,
        @Path("catheterRoomId") catheterRoomId: Int,
    ): Observable<TResponse<List<Device>>>

    /**
     * This matches AccountRestService.getUserProfileInfo without userId, except that here the path
     * has a leading slash and the header values are Any, which Retrofit sends through toString.
     */
    @GET("/api/server/profile/info")
    fun getUserProfileInfo(
        @HeaderMap header: MutableMap<String, Any>
    ): Observable<TResponse<UserProfileInfo>>
}
