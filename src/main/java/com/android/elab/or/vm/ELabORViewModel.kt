/*
 * Wraps the app's REST services and the IM SDK friendship manager behind callback-style methods
 * for screens to call. Each REST call builds a parameter map, adds a bearer header taken from
 * AccountProfileManager, runs the request on the io scheduler and reports back through a
 * BaseObserver, a ResultAction or mEventHub. Login has to run first: it stores loginInfo,
 * timProfile and userProfileInfo in AccountProfileManager, and later calls read their token, user
 * id, sdkAppId and catheterRoomId from there. Profile edits go to the server first and are then
 * copied into the IM profile, which in turn refreshes the stored server profile.
 */
package com.android.elab.or.vm

import android.annotation.SuppressLint
import android.content.Context
import com.android.elab.or.bean.Device
import com.android.elab.or.bean.Friend
import com.android.elab.or.bean.TimProfileBean
import com.android.elab.or.bean.TimeRecord
import com.android.elab.or.bean.TimeRecordDetails
import com.android.elab.or.bean.UpdateBean
import com.android.elab.or.bean.UploadImageBean
import com.android.elab.or.bean.UserProfileInfo
import com.android.elab.or.bean.VideoConfBean
import com.android.elab.or.bean.VideoMeeting
import com.android.elab.or.bean.VideoMeetingRecord
import com.android.elab.or.bean.VideoMeetingRecordResult
import com.android.elab.or.business.adapter.selectlist.ChildModel
import com.android.elab.or.business.adapter.selectlist.GroupModel
import com.android.elab.or.domain.AccountRestService
import com.android.elab.or.domain.BaseObserver
import com.android.elab.or.domain.ELabORRestService
import com.android.elab.or.persional.AccountProfileManager
import com.android.elab.or.utils.Base64Utils
import com.android.elab.or.utils.BitmapUtils
import com.android.elab.or.utils.FileUtils
import com.tencent.imsdk.TIMCallBack
import com.tencent.imsdk.TIMFriendshipManager
import com.tencent.imsdk.TIMValueCallBack
import com.tencent.imsdk.TIMUserProfile
import com.tencent.imsdk.friendship.TIMFriend
import com.tencent.imsdk.friendship.TIMFriendPendencyItem
import com.tencent.imsdk.friendship.TIMFriendPendencyRequest
import com.tencent.imsdk.friendship.TIMFriendPendencyResponse
import com.tencent.imsdk.friendship.TIMFriendResponse
import com.tencent.imsdk.friendship.TIMFriendResult
import com.telnono.arch.logger.Logger
import com.telnono.arch.update.XUpdate
import com.telnono.arch.utils.EncryptUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

// Tencent IM SDK AppID
private const val TIM_SDK_APP_ID = 0

@HiltViewModel
class ELabORViewModel @Inject constructor() : BaseViewModel() {

    /**
     * Filled in by Hilt field injection after construction, so it must not be used from the
     * constructor or from property initialisers.
     */
    @Inject
    lateinit var accountRestService: AccountRestService

    @Inject
    lateinit var eLabORRestService: ELabORRestService

    /**
     * Builds a fresh header map on each call, so a token stored by login is picked up by every
     * request made after it.
     */
    private fun prepareHeader(): MutableMap<String, Any> {
        val params = hashMapOf<String, Any>()
        params["Authorization"] = "Bearer ${AccountProfileManager.getInstance().loginInfo?.accessToken}"
        return params
    }

    /**
     * Chains three requests: account login, then the IM profile, then the user profile. Each later
     * request needs the token stored by the step before it.
     */
    @SuppressLint("CheckResult")
    fun login(account: String, password: String) {
        val params = hashMapOf<String, Any>()
        params["userPhone"] = account
        params["elabUser"] = 0
        params["platform"] = "android"
        params["version"] = "1.0.1"
        // The password is sent as its MD5 digest in lowercase hex, never as plain text.
        params["pwd"] = EncryptUtils.encryptMD5ToString(password).lowercase()

        eLabORRestService.loginByAccount(params).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
            .flatMap {
                if (it.statusCode == LiveDataEvent.SUCCESS) {
                    // Stores loginInfo before prepareHeader runs on the next line, so the IM
                    // profile request already carries the new access token.
                    AccountProfileManager.getInstance().loginInfo = it.data
                    // Reuses the login map. Clearing it keeps userPhone, pwd and the other login
                    // fields out of the IM profile request.
                    params.clear()
                    params["identifier"] = account
                    params["isForever"] = false
                    params["sdkAppId"] = TIM_SDK_APP_ID
                    return@flatMap eLabORRestService.timProfile(prepareHeader(), params)
                } else {
                    mEventHub.postValue(LiveDataEvent(LiveDataEvent.LOGIN_FAIL, it.statusMessage))
                }
                // An empty Observable ends the chain without a value, so after a failed step only
                // the LOGIN_FAIL event posted above reaches the screen.
                return@flatMap Observable.empty()
            }.flatMap {
                if (it.statusCode == LiveDataEvent.SUCCESS) {
                    AccountProfileManager.getInstance().timProfile = it.data
                    return@flatMap eLabORRestService.getUserProfileInfo(prepareHeader())
                } else {
                    mEventHub.postValue(LiveDataEvent(LiveDataEvent.LOGIN_FAIL, it.statusMessage))
                }
                return@flatMap Observable.empty()
            }.subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
            .subscribe(object : BaseObserver<UserProfileInfo>() {
                override fun onSuccess(data: UserProfileInfo?) {
                    super.onSuccess(data)
                    AccountProfileManager.getInstance().userProfileInfo = data
                    // Marks the account as logged in only after all three responses arrived and
                    // were stored.
                    AccountProfileManager.getInstance().login(account)
                    mEventHub.postValue(LiveDataEvent(LiveDataEvent.LOGIN_SUCCESS, null))
                }

                override fun onFailure(errorCode: String, errorMsg: String) {
                    super.onFailure(errorCode, errorMsg)
                    mEventHub.postValue(LiveDataEvent(LiveDataEvent.LOGIN_FAIL, errorMsg))
                    // Any error in the chain clears the partial login state stored by the earlier
                    // steps.
                    AccountProfileManager.getInstance().logout()
                }
            })
    }

    /**
     * Refreshes only the stored IM profile, using the current user id as identifier. On success
     * the action receives an empty string.
     */
    @SuppressLint("CheckResult")
    fun updateTimProfile(action: ResultAction<String>) {
        val params = hashMapOf<String, Any>()
        params.clear()
        params["identifier"] = "${AccountProfileManager.getInstance().getUserId()}"
        params["isForever"] = false
        params["sdkAppId"] = TIM_SDK_APP_ID
        eLabORRestService.timProfile(prepareHeader(), params).subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io()).subscribe(object : BaseObserver<TimProfileBean>() {
                override fun onSuccess(result: TimProfileBean?) {
                    super.onSuccess(result)
                    AccountProfileManager.getInstance().timProfile = result
                    action.onSuccess("")
                }

                override fun onFailure(errorCode: String, errorMsg: String) {
                    super.onFailure(errorCode, errorMsg)
                    action.onFailure(errorMsg)
                }
            })
    }

    /**
     * Reloads the server profile into AccountProfileManager and posts UPDATE_SUCCESS. On failure
     * nothing is posted beyond what BaseObserver does.
     */
    fun updateUserProfileInfo() {
        eLabORRestService.getUserProfileInfo(prepareHeader()).subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io()).subscribe(object : BaseObserver<UserProfileInfo>() {
                override fun onSuccess(result: UserProfileInfo?) {
                    super.onSuccess(result)
                    AccountProfileManager.getInstance().userProfileInfo = result
                    mEventHub.postValue(LiveDataEvent(LiveDataEvent.UPDATE_SUCCESS, null))
                }

                override fun onFailure(errorCode: String, errorMsg: String) {
                    super.onFailure(errorCode, errorMsg)
                }
            })
    }

    /**
     * Shared by the public overload. The Boolean is sent as 1 or 0 in isPlayBack, and results are
     * delivered on the Android main thread.
     */
    @SuppressLint("CheckResult")
    private fun getDeviceFromServer(
        userPhone: String,
        isPlayBack: Boolean,
        observer: BaseObserver<List<Device>>
    ) {
        val params = hashMapOf<String, Any>()
        params["userPhone"] = userPhone
        if (isPlayBack) {
            params["isPlayBack"] = 1
        } else {
            params["isPlayBack"] = 0
        }
        eLabORRestService.device(prepareHeader(), params).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io()).subscribe(observer)
    }

    /**
     * When no user id is stored, no request is made and the observer is never called.
     */
    fun getDeviceFromServer(observer: BaseObserver<List<Device>>) {
        val userId = AccountProfileManager.getInstance().getUserId()
        if (userId != null) {
            getDeviceFromServer(userId, false, observer)
        }
    }

    @SuppressLint("CheckResult")
    fun getDeviceByIds(deviceIdList: IntArray, observer: BaseObserver<List<Device>>) {
        val params = hashMapOf<String, Any>()
        // The whole id array is passed as one parameter. How it is serialised is left to
        // deviceByIds.
        params["deviceIds"] = deviceIdList
        eLabORRestService.deviceByIds(prepareHeader(), params).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io()).subscribe(observer)
    }

    @SuppressLint("CheckResult")
    fun getVideoConfLists(observer: BaseObserver<List<VideoConfBean>>) {
        eLabORRestService.videoConfLists(prepareHeader()).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io()).subscribe(observer)
    }

    /**
     * Asks for page 1 with a page size of 10000 so that one response holds the full meeting
     * history.
     */
    @SuppressLint("CheckResult")
    fun getVideoMeeting(result: ResultAction<List<VideoMeetingRecord>>) {
        val params = hashMapOf<String, Any>()
        params["pageIndex"] = 1
        params["pageSize"] = 10000
        eLabORRestService.videoConfListsV2(prepareHeader(), params).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<VideoMeetingRecordResult>() {
                override fun onSuccess(data: VideoMeetingRecordResult?) {
                    super.onSuccess(data)
                    if (data != null) {
                        // A null body is reported as the failure text "data is null" instead of an
                        // empty list.
                        result.onSuccess(buildMeetingData(data.items))
                    } else result.onFailure("data is null")
                }

                override fun onFailure(errorCode: String, errorMsg: String) {
                    super.onFailure(errorCode, errorMsg)
                    result.onFailure(errorMsg)
                }
            })
    }

    /**
     * Maps each meeting to one record in the same order. Only the first receiver's nickname is
     * kept, for example receivers [x, y] gives x's nickname, and a null or empty receivers array
     * gives "".
     */
    private fun buildMeetingData(data: Array<VideoMeeting>): List<VideoMeetingRecord> {
        val ret = arrayListOf<VideoMeetingRecord>()
        data.forEach {
            ret.add(VideoMeetingRecord(
                    it.initiator.nickName,
                    if (it.receivers.isNullOrEmpty()) "" else it.receivers[0].nickName,
                    it.startTime, it.endTime, it.talkTime
            ))
        }
        return ret
    }

    @SuppressLint("CheckResult")
    fun createRoom(groupId: String, roomId: Int, signals: IntArray, invitedIds: List<String>) {
        val params = hashMapOf<String, Any>()
        params["GroupId"] = groupId
        params["RoomId"] = roomId
        params["Signals"] = signals
        params["invitedIds"] = invitedIds
        // CatheterId is sent only when a user profile with a non-null catheterRoomId is stored.
        AccountProfileManager.getInstance().userProfileInfo?.catheterRoomId?.let {
            params["CatheterId"] = it
        }
        // The caller gets no result: success and failure only run BaseObserver's own handling.
        eLabORRestService.createRoom(prepareHeader(), params).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io()).subscribe(object : BaseObserver<Void>() {
                override fun onSuccess(result: Void?) {
                    super.onSuccess(result)
                }

                override fun onFailure(errorCode: String, errorMsg: String) {
                    super.onFailure(errorCode, errorMsg)
                }
            })
    }

    /**
     * Registers the current user in a video room. The outcome is only logged, and callbacks run on
     * the io scheduler.
     */
    fun joinRoom(roomId: Int) {
        val userId = AccountProfileManager.getInstance().getUserId().toString()
        val params = hashMapOf<String, Any>()
        params["userPhone"] = userId
        params["roomId"] = roomId
        Logger.i("=========================joinRoom")
        eLabORRestService.joinVideoRoom(prepareHeader(), params).observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io()).subscribe(object : BaseObserver<Void>() {
                override fun onSuccess(result: Void?) {
                    super.onSuccess(result)
                    Logger.i("=========================joinRoom success")
                }

                override fun onFailure(errorCode: String, errorMsg: String) {
                    super.onFailure(errorCode, errorMsg)
                    Logger.i("=========================joinRoom failure， $errorCode")
                }
            })
    }

    fun destroyRoom(groupId: String, talkTime: Int, observer: BaseObserver<Void>) {
        val params = hashMapOf<String, Any>()
        params["groupId"] = groupId
        // talkTime and the stored sdkAppId are both sent as strings, while notRequest is sent as a
        // Boolean.
        params["talkTime"] = talkTime.toString()
        params["sdkAppId"] = "${AccountProfileManager.getInstance().timProfile?.sdkAppId}"
        params["notRequest"] = true
        eLabORRestService.destroyRoom(prepareHeader(), params).observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io()).subscribe(observer)
    }

    @SuppressLint("CheckResult")
    fun modify(modifyType: Int, value: Any) {
        val params = hashMapOf<String, Any>()
        params["modifyType"] = modifyType
        params["itemValue"] = value
        accountRestService.modify(prepareHeader(), params).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io()).subscribe(object : BaseObserver<Void>() {
                override fun onSuccess(result: Void?) {
                    super.onSuccess(result)
                    when (modifyType) {
                        1 -> updateTIMProfile("Tag_Profile_IM_Nick", value)
                        2 -> updateTIMProfile("Tag_Profile_IM_SelfSignature", value)
                    }
                }

                override fun onFailure(errorCode: String, errorMsg: String) {
                    super.onFailure(errorCode, errorMsg)
                }
            })
    }

    /**
     * Compresses the image at path, sends it as a base64 data URI and, when the server returns a
     * URL, copies that URL to the IM profile and the stored avatar.
     */
    @SuppressLint("CheckResult")
    fun uploadAvator(path: String, resultAction: ResultAction<String>) {
        val fileSize = FileUtils.getPictureSize(path)
        FileUtils.toFileSize(fileSize.toLong())
        // Compresses the file at path itself, so the base64 built below is read from the
        // compressed file.
        BitmapUtils.compress(path, 3)
        val newSize = FileUtils.getPictureSize(path)
        FileUtils.toFileSize(newSize.toLong())
        val params = hashMapOf<String, Any>()
        params["imageBase"] = "data:image/jpg;base64,${Base64Utils.imageToBase64(path)}"
        AccountProfileManager.getInstance().getUserId()?.let {
            // userPhone is left out when no user id is stored.
            params["userPhone"] = it
        }
        accountRestService.uploadAvatar(prepareHeader(), params).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io()).subscribe(object : BaseObserver<UploadImageBean>() {
                override fun onSuccess(result: UploadImageBean?) {
                    super.onSuccess(result)
                    // If the result or its imageUrl is null, neither callback of resultAction
                    // runs.
                    result?.let {
                        it.imageUrl?.let { url ->
                            updateTIMProfile("Tag_Profile_IM_Image", url)
                            AccountProfileManager.getInstance().updateAvatar(url)
                            resultAction.onSuccess(url)
                        }
                    }
                }

                override fun onFailure(errorCode: String, errorMsg: String) {
                    super.onFailure(errorCode, errorMsg)
                    resultAction.onFailure("上传头像失败，server error")
                }
            })
    }

    /**
     * Checks for a client update with fixed clientId and platform values. The observer is called
     * on the io scheduler, not the main thread.
     */
    @SuppressLint("CheckResult")
    fun updateApp(observer: BaseObserver<UpdateBean>) {
        val params = hashMapOf<String, Any>()
        params["clientId"] = "ivus"
        params["platform"] = "android"
        eLabORRestService.updateApp(prepareHeader(), params).observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io()).subscribe(observer)
    }

    /**
     * Sends the phone number to whiteCheck and passes the Boolean result to the observer on the io
     * scheduler.
     */
    @SuppressLint("CheckResult")
    fun checkIsWhite(userPhone: String, observer: BaseObserver<Boolean>) {
        val params = hashMapOf<String, Any>()
        params["userPhone"] = userPhone
        eLabORRestService.whiteCheck(prepareHeader(), params).observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io()).subscribe(observer)
    }

    @SuppressLint("CheckResult")
    fun timeRecord(observer: BaseObserver<List<TimeRecord>>) {
        val params = hashMapOf<String, Any>()
        // The room id is taken from the stored profile. Without a profile the request is sent with
        // no parameters.
        AccountProfileManager.getInstance().userProfileInfo?.catheterRoomId?.let {
            params["catheteRoomId"] = it
        }
        eLabORRestService.timeRecord(prepareHeader(), params).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io()).subscribe(observer)
    }

    @SuppressLint("CheckResult")
    fun timeRecordDetails(id: Int, observer: BaseObserver<TimeRecordDetails>) {
        val params = hashMapOf<String, Any>()
        params["videoId"] = id
        eLabORRestService.timeRecordDetails(prepareHeader(), params).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io()).subscribe(observer)
    }

    /**
     * Writes one key to the IM self profile. Success and error alike call updateUserProfileInfo,
     * so the stored server profile is reloaded and UPDATE_SUCCESS is posted either way.
     */
    private fun updateTIMProfile(key: String, value: Any) {
        val params = hashMapOf<String, Any>()
        params[key] = value
        TIMFriendshipManager.getInstance().modifySelfProfile(params, object : TIMCallBack {
            override fun onError(code: Int, desc: String) {
                updateUserProfileInfo()
            }

            override fun onSuccess() {
                updateUserProfileInfo()
                when (key) {
                    "Tag_Profile_IM_Image" -> {}
                    "Tag_Profile_IM_Nick" -> {}
                    "Tag_Profile_IM_SelfSignature" -> {}
                    else -> {}
                }
            }
        })
    }

    /**
     * Sets the remark of one IM friend. Errors reach the action as "desc,code".
     */
    fun modifyFriendRemark(id: String, txt: String, action: ResultAction<String>) {
        val params = hashMapOf<String, Any>()
        params["Tag_SNS_IM_Remark"] = txt
        TIMFriendshipManager.getInstance().modifyFriend(id, params, object : TIMCallBack {
            override fun onError(code: Int, desc: String) {
                action.onFailure("${desc},${code}")
            }

            override fun onSuccess() {
                action.onSuccess("修改好友备注成功！")
            }
        })
    }

    /**
     * Reads the current IM self profile and hands its allowType string to the action.
     */
    fun getTIMFriendAllowType(action: ResultAction<String>) {
        TIMFriendshipManager.getInstance().getSelfProfile(object : TIMValueCallBack<TIMUserProfile> {
            override fun onError(code: Int, desc: String) {
                action.onFailure("${desc},${code}")
            }

            override fun onSuccess(timUserProfile: TIMUserProfile) {
                action.onSuccess(timUserProfile.allowType)
            }
        })
    }

    /**
     * Writes allowType to the IM self profile and reports success with an empty string.
     */
    fun setTIMFriendAllowType(value: String, action: ResultAction<String>) {
        val params = hashMapOf<String, Any>()
        params["Tag_Profile_IM_AllowType"] = value
        TIMFriendshipManager.getInstance().modifySelfProfile(params, object : TIMCallBack {
            override fun onError(code: Int, desc: String) {
                action.onFailure("${desc},${code}")
            }

            override fun onSuccess() {
                action.onSuccess("")
            }
        })
    }

    /**
     * Fetches the IM friend list and converts it with buildFriendList. With isMails true the list
     * starts with a header entry.
     */
    fun getTIMFriends(isMails: Boolean = true, action: ResultAction<List<Friend>>) {
        TIMFriendshipManager.getInstance().getFriendList(object : TIMValueCallBack<List<TIMFriend>?> {
            override fun onError(code: Int, desc: String?) {
                action.onFailure("${desc},${code}")
            }

            override fun onSuccess(t: List<TIMFriend>?) {
                action.onSuccess(buildFriendList(t, isMails))
            }
        })
    }

    /**
     * With isMails true and a stored profile, puts a header entry first that has an empty
     * identifier and the current user's weight. A null timFriends then leaves only that entry, or
     * an empty list.
     */
    private fun buildFriendList(timFriends: List<TIMFriend>?, isMails: Boolean = true): List<Friend> {
        val friendList = arrayListOf<Friend>()
        if (isMails) {
            AccountProfileManager.getInstance().userProfileInfo?.let {
                friendList.add(Friend("", "新的朋友", "", "", "${it.weight}"))
            }
        }

        timFriends?.let { friends ->
            for (friend in friends) {
                // Weight is read from the friend's custom profile bytes and decoded with the
                // platform default charset.
                val weightData = friend.timUserProfile.customInfo["Weight"]
                // Turns "1" into "1.0" and treats a missing value as "1.0". Any other text is kept
                // as is, so "2.5" stays "2.5".
                val weight: String =
                        weightData?.let { if (String(it) == "1") "1.0" else String(weightData) }
                                ?: "1.0"
                friendList.add(Friend(friend.identifier, friend.timUserProfile.nickName, friend.remark, friend.timUserProfile.faceUrl, weight))
            }
        }
        return friendList
    }

    /**
     * Reports only how many pending friend items the first pendency query returns. A null error
     * text is passed on as "".
     */
    fun getMailsNews(action: ResultAction<Int>) {
        val request = TIMFriendPendencyRequest()
        request.timPendencyGetType = 1
        TIMFriendshipManager.getInstance().getPendencyList(request, object : TIMValueCallBack<TIMFriendPendencyResponse> {
            override fun onError(code: Int, desc: String?) {
                action.onFailure(desc ?: "")
            }

            override fun onSuccess(t: TIMFriendPendencyResponse) {
                action.onSuccess(t.items.size)
            }
        })
    }

    /**
     * Gives every pending request the current user's weight. When no user profile is stored the
     * result is empty, whatever the items hold.
     */
    private fun buildNewFriendList(pendencyItems: List<TIMFriendPendencyItem>): List<Friend> {
        val list = arrayListOf<Friend>()
        pendencyItems.forEach { item ->
            AccountProfileManager.getInstance().userProfileInfo?.let {
                list.add(Friend(item.identifier, item.nickname, "", "", "${it.weight}"))
            }
        }
        return list
    }

    /**
     * Splits devices into IVUS and holter sets, stores the IVUS ids and name, and returns one
     * GroupModel per department of the holter devices.
     */
    fun buildDataFromDevices(data: List<Device>): List<Any> {
        val localData = arrayListOf<Any>()
        val ivusDevices = arrayListOf<Device>()
        val holterDevices = arrayListOf<Device>()
        val ivusDeviceIds = arrayListOf<Int>()
        data.forEach {
            when {
                // This branch comes first, so a device with deviceType 2 is dropped whatever its
                // monitorType is. Other monitorType values fall through and are dropped as well.
                it.deviceType == 2 -> {
                    //跳过该类型设备
                }
                it.monitorType == 1 -> {
                    //IVUS监护
                    ivusDevices.add(it)
                    ivusDeviceIds.add(it.deviceId)
                }
                it.monitorType == 0 -> {
                    holterDevices.add(it)
                }
            }
        }

        // Saved even when empty, so the stored IVUS ids always match the current response.
        AccountProfileManager.getInstance().saveIVUSDeviceIds(ivusDeviceIds)

        if (ivusDevices.isNotEmpty()) {
            // Only the first IVUS device's name is stored. With none, a fixed placeholder text is
            // saved instead.
            AccountProfileManager.getInstance().saveIVUSDeviceName(ivusDevices[0].deviceName)
        } else {
            AccountProfileManager.getInstance().saveIVUSDeviceName("无IVUS设备")
        }

        val unMonitorDevices = arrayListOf<Device>()
        unMonitorDevices.addAll(holterDevices)

        val departmentIds = arrayListOf<Int>()
        // Collects distinct department ids in first-seen order, using Device's third component.
        // For holter devices in departments 5, 7 and 5 this gives [5, 7].
        unMonitorDevices.forEach {
            val (_, _, departmentid, _) = it
            if (!departmentIds.contains(departmentid)) {
                departmentIds.add(departmentid)
            }
        }

        // Scans all holter devices once per department. With the example above, department 5 gets
        // children A at index 0 and C at index 1, and department 7 gets B at index 0.
        for (idx in departmentIds.indices) {
            val children = arrayListOf<ChildModel>()
            var depname = "未知导管室"
            unMonitorDevices.forEach {
                val (id, name, departmentid, departmentname) = it
                if (departmentIds[idx] == departmentid) {
                    // The ChildModel index is its position inside the group, and its id is the
                    // device's first component.
                    val model = ChildModel(name, children.size)
                    model.id = id
                    children.add(model)
                    // The group name is the department name of the last matching device. The
                    // placeholder stays only if nothing matched.
                    depname = departmentname
                }
            }
            with(GroupModel(depname)) {
                entries = children
                localData.add(this)
            }
        }
        return localData
    }

    /**
     * Requests the first page, from seq 0 and timestamp 0, of at most 100 pending friend requests.
     * If items is null, the action is never called.
     */
    fun getNewFriends(action: ResultAction<List<Friend>>) {
        val request = TIMFriendPendencyRequest()
        request.timPendencyGetType = 1
        request.seq = 0
        request.timestamp = 0
        request.numPerPage = 100
        TIMFriendshipManager.getInstance().getPendencyList(request, object : TIMValueCallBack<TIMFriendPendencyResponse> {
            override fun onSuccess(timFriendPendencyResponse: TIMFriendPendencyResponse) {
                if (timFriendPendencyResponse.items != null) {
                    action.onSuccess(buildNewFriendList(timFriendPendencyResponse.items))
                }
            }

            override fun onError(code: Int, desc: String) {
                action.onFailure("${desc},${code}")
            }

        })
    }

    fun agreeFriend(identifier: String, action: ResultAction<TIMFriendResult>) {
        val response = TIMFriendResponse()
        response.identifier = identifier;
        // agreeFriend sends responseType 1, and rejectFriend below sends 2. A null result means no
        // success callback runs.
        response.responseType = 1;
        TIMFriendshipManager.getInstance().doResponse(response, object : TIMValueCallBack<TIMFriendResult> {
            override fun onError(code: Int, desc: String) {
                action.onFailure(desc)
            }

            override fun onSuccess(friendResult: TIMFriendResult?) {
                friendResult?.let { action.onSuccess(it) }
            }

        })
    }

    fun rejectFriend(identifier: String, action: ResultAction<TIMFriendResult>) {
        val response = TIMFriendResponse()
        response.identifier = identifier
        response.responseType = 2
        TIMFriendshipManager.getInstance().doResponse(response, object : TIMValueCallBack<TIMFriendResult> {
            override fun onError(code: Int, desc: String) {
                action.onFailure(desc)
            }

            override fun onSuccess(friendResult: TIMFriendResult?) {
                friendResult?.let { action.onSuccess(it) }
            }
        })
    }

    /**
     * Deletes one friend by wrapping the id in a single-element list. On success the action gets a
     * fixed message; the per-friend results are not read.
     */
    fun deleteFriend(id: String, action: ResultAction<String>) {
        TIMFriendshipManager.getInstance().deleteFriends(mutableListOf(id), 2, object : TIMValueCallBack<List<TIMFriendResult>> {
            override fun onError(code: Int, desc: String?) {
                action.onFailure("${desc},${code}")
            }

            override fun onSuccess(t: List<TIMFriendResult>?) {
                action.onSuccess("删除好友成功！")
            }
        })
    }

    /**
     * Starts the update library's check, using the URL from the elab.update.url system property or
     * the built-in default, with background updating turned off.
     */
    fun updateApp(context: Context) {
        XUpdate.newBuild(context)
                .updateUrl(System.getProperty("elab.update.url", "https://api.vendor.example/api/server/console/version/lastest"))
                .supportBackgroundUpdate(false)
                .update()
    }
}
