/*
 * Holds a flat set of named constants, mostly strings plus a few int codes, that other code reads
 * by name; as interface fields they are implicitly public, static and final. Names that share a
 * prefix group the values used together in one operation, such as login_, register_ or
 * im_add_friend_.
 */
package com.android.elab.or.vm;

public interface Constants {
    String ROOT_TAG = "E_Lab";

    /**
     * Two small int codes, 1 and 2, distinct from each other.
     */
    int error = 1;
    int errorTwo = 2;

    /**
     * Several names here and below resolve to identical strings, e.g. platform and
     * user_info_platform both equal "platform", so code that compares values cannot tell which
     * name was used.
     */
    String platform = "platform";
    String userPhone = "userPhone";
    /**
     * The values of userGuId and userGuid differ only by case ("userGuId" vs "UserGuid"), as do
     * userPhone and UserPhone, so they are separate values in any case-sensitive comparison.
     */
    String userGuId = "userGuId";
    String scoreId = "scoreId";
    String identId = "identId";
    String emcToken = "Token";
    String friendPhone = "friendPhone";
    String modify_info_content = "content";
    String modify_info_flag = "flag";
    String modify_info_userPhone = "userPhone";
    String modify_info_sign = "sign";
    String modify_info_nick_name = "nick_name";
    String modify_info_is_diagnose = "is_diagnose";
    String message_tips = "message_tips";
    String send_5_message_tips = "send_5_message_tips";
    String send_5_message_tips2 = "send_5_message_tips2";
    String user_info_up_image = "imageBase";
    String user_info_platform = "platform";
    String user_info_token = "token";
    String user_info_userSign = "userSign";
    String list_by_ids = "deviceIds";
    String elabUser = "elabUser";
    String user_info_elabUser = "elabUser";
    String device = "Devices";
    String UserRank = "UserRank";
    String userGuid = "UserGuid";
    String remark = "remark";
    String deviceName = "deviceName";
    String closeCamera = "closeCamera";
    String openCamera = "openCamera";
    String UserName = "UserName";
    String NickName= "NickName";
    String Authorization = "Authorization";
    String UserPhone = "UserPhone";
    String Avatar = "Avatar";
    String AccountBalance = "AccountBalance";
    String Score = "Score";
    String GroupId = "GroupId";
    String hospital = "Hospital";

    String isPlayBack = "isPlayBack";
    String isForever = "isForever";
    String isMenuSource = "isMenuSource";
    /**
     * The value leaves out the Select prefix that the name carries.
     */
    String SelectPalyBackDeviceStartDate = "PalyBackDeviceStartDate";

    String closeConsultation = "closeConsultation";
    String COMPARE_PATH = "comparePath";

    String mufiChooseFlag = "mufiChooseFlag";
    String close_video = "close_video";

    String machineMode = "machineMode";
    String screen_status = "screen_status";
    String sms_send_userPhone = "userPhone";
    String sms_send_smsType = "smsType";

    /**
     * login_userPhone, register_userPhone, sms_send_userPhone and others all equal "userPhone",
     * and pwd equals login_pwd and register_pwd.
     */
    String login_userPhone = "userPhone";
    String login_smsCode = "smsCode";
    String login_pwd = "pwd";
    String login_loginType = "loginType";
    String login_userType = "userType";
    String pwd = "pwd";

    String checksms_userPhone = "userPhone";
    String checksms_smsCode = "smsCode";
    String checksms_smsType = "smsType";

    String register_userPhone = "userPhone";
    String register_smsCode = "smsCode";
    String register_pwd = "pwd";
    String register_userType = "userType";
    String loginType = "loginType";

    String set_pwd_password = "password";
    String set_pwd_userPhone = "userPhone";

    String find_password_userPhone = "userPhone";
    String find_password_smsCode = "smsCode";
    String find_password_password = "password";

    String device_list_userPhone = "userPhone";
    String device_list_isPlayBack = "isPlayBack";

    String identifier = "identifier";
    String nick_name = "nick_name";
    String version = "version";
    String sVersionCode = "sVersionCode";
    String sVersionName = "sVersionName";
    String ischoicedevice = "ischoicedevice";

    String im_refuse_userPhone = "userPhone";
    String im_refuse_friendPhone = "friendPhone";
    String im_refuse_message = "message";

    String im_add_friend_friendPhone = "friendPhone";
    String im_add_friend_message = "message";
    String im_add_friend_userPhone = "userPhone";
    String im_add_friend_source = "source";
    String im_friendlist_userPhone = "userPhone";
    String im_agree_userPhone = "userPhone";
    String im_agree_friendPhone = "friendPhone";

    /**
     * user_custom_flag_weight and user_friend_custom_flag_Weight share the value "Weight", while
     * user_friend_custom_flag_hospital is lowercase "hospital", unlike hospital's "Hospital".
     */
    String user_custom_flag_star = "Star";
    String user_custom_flag_score = "Score";
    String user_custom_flag_weight = "Weight";
    String user_friend_custom_flag_Weight = "Weight";
    String user_friend_custom_flag_Authen = "Authen";
    String user_friend_custom_flag_hospital = "hospital";
    String user_friend_custom_flag_Diagnose = "Diagnose";

    String sdkAppId = "sdkAppId";

    String fileType = "fileType";

    /**
     * Two int codes that differ by one, so code can tell the two device selections apart.
     */
    int SelectRealDevice = 0x45;
    int SelectPalyBackDevice = 0x46;


}
