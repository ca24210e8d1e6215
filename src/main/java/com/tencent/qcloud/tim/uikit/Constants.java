/*
 * Holds string constants, mostly request-parameter and extra key names grouped by the operation
 * named in the comment above each group, plus a few flag values; interface fields are implicitly
 * public static final, so each one is a compile-time constant.
 */
package com.tencent.qcloud.tim.uikit;

/**
 * Marked deprecated, so any use gives a compiler deprecation warning, while the values stay
 * available.
 */
@Deprecated
public interface Constants {
    //项目TAG
    String ROOT_TAG = "E_Lab";

    //视图间传递信息
    String user_friend_custom_flag_Authen = "Authen";
    String user_friend_custom_flag_Diagnose = "Diagnose";
    String user_friend_custom_flag_hospital = "hospital";
    String user_friend_custom_flag_Weight = "Weight";

    String user_custom_flag_star = "Star";
    /**
     * Same value as user_friend_custom_flag_Weight, so the two compare equal and cannot be told
     * apart by value.
     */
    String user_custom_flag_weight = "Weight";
    String user_custom_flag_score = "Score";

    //本地传参
    String remark = "remark";

    String disciplineId = "disciplineId";
    String friendPhone = "friendPhone";
    String mufiChooseFlag = "mufiChooseFlag";
    String scoreId = "scoreId";
    String scoreType = "scoreType";
    String machineMode = "machineMode";
    String closeConsultation = "closeConsultation";
    /**
     * The key is "isPlayBack", without the device_list prefix that the constant name carries.
     */
    String device_list_isPlayBack = "isPlayBack";
    String ischoicedevice = "ischoicedevice";


    String send_5_message_tips = "send_5_message_tips";
    String send_5_message_tips2 = "send_5_message_tips2";
    String message_tips = "message_tips";


    //im_friendlist userPhone
    String im_friendlist_userPhone = "userPhone";

    // checksms smsType userPhone smsCode
    String checksms_smsType = "smsType";
    /**
     * Many constants across the groups share the value "userPhone" (im_friendlist, checksms,
     * set_pwd, find_password, register, device_list, im_add_friend, im_agree, im_refuse,
     * modify_info, login and sms_send), so any of them yields the same key.
     */
    String checksms_userPhone = "userPhone";
    String checksms_smsCode = "smsCode";

    // set_pwd password userPhone
    String set_pwd_password = "password";
    String set_pwd_userPhone = "userPhone";

    //find_pwd smsCode password userPhone
    String find_password_smsCode = "smsCode";
    String find_password_password = "password";
    String find_password_userPhone = "userPhone";


    // register userType userPhone smsCode pwd
    String register_userType = "userType";
    String register_userPhone = "userPhone";
    String register_smsCode = "smsCode";
    /**
     * Registration and login send the key "pwd", whereas set_pwd and find_password use "password".
     */
    String register_pwd = "pwd";

    // device_list userPhone
    String device_list_userPhone = "userPhone";

    //im_add_friend userPhone friendPhone
    String im_add_friend_userPhone = "userPhone";
    /**
     * Same value as the standalone friendPhone constant above.
     */
    String im_add_friend_friendPhone = "friendPhone";
    String im_add_friend_message = "message";
    String im_add_friend_source = "source";

    //分页参数
    String pageIndex = "pageIndex";
    String pageSize = "pageSize";
    String number = "number";

    //im_agree userPhone friendPhone
    String im_agree_userPhone = "userPhone";
    String im_agree_friendPhone = "friendPhone";

    //im_refuse userPhone friendPhone message
    String im_refuse_userPhone = "userPhone";
    String im_refuse_friendPhone = "friendPhone";
    String im_refuse_message = "message";

    //modify_info userPhone flag content
    String modify_info_userPhone = "userPhone";
    String modify_info_flag = "flag";
    String modify_info_content = "content";

    String COMPARE_PATH = "comparePath";

    // 登录 login userPhone smsCode pwd loginType userType
    String login_userPhone = "userPhone";
    String login_smsCode = "smsCode";
    String login_pwd = "pwd";
    String login_loginType = "loginType";
    String login_userType = "userType";

    // 设置 nick_name deviceName user_info pushUserPhoneArr pushHmsToken
    String nick_name = "nick_name";
    String deviceName = "deviceName";
    String user_info_elabUser = "elabUser";
    String user_info_platform = "platform";
    /**
     * The image key is "imageBase", not a name derived from up_image.
     */
    String user_info_up_image = "imageBase";
    String user_info_userSign = "userSign";
    String user_info_token = "token";
    String pushUserPhoneArr = "pushUserPhoneArr";
    /**
     * Shares the value "token" with user_info_token, so both constants name the same key.
     */
    String pushHmsToken = "token";


    // 开启/关闭 摄像头/视频
    String openCamera = "openCamera";
    String closeCamera = "closeCamera";
    String close_video = "close_video";

    //cityId provinceId
    String cityId = "cityId";
    String provinceId = "provinceId";

    //医院 传参
    String hospitalId = "hospitalId";

    //catheterRoomId
    String catheterRoomId = "catheterRoomId";

    // 获取设备信息 list_by_ids
    String list_by_ids = "deviceIds";

    String screen_status = "screen_status";
    String sms_send_userPhone = "userPhone";
    String sms_send_smsType = "smsType";
    /**
     * Equal to nick_name above, so both yield the key "nick_name".
     */
    String modify_info_nick_name = "nick_name";
    String modify_info_sign = "sign";
    String modify_info_is_diagnose = "is_diagnose";

    //versionInfo
    String sVersionCode = "sVersionCode";
    /**
     * Paired with sVersionCode, and both keep the leading s in their string values.
     */
    String sVersionName = "sVersionName";
}
