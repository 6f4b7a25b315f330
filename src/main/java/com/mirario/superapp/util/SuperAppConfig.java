/*
 * Holds app-wide settings as mutable public static fields: base URLs, storage key names,
 * credential slots, login and account-recovery switches, and two JSON maps of UI options. Nothing
 * here reads or checks the values. Other code may overwrite them at runtime, so the initializers
 * shown are only starting defaults.
 */
package com.mirario.superapp.util;

import com.alibaba.fastjson.JSONObject;

public class SuperAppConfig {
    public static String AppBaseUrl="";
    public static String LoginBaseURL="";
    public static String PortalBaseUrl="";
    public static String BaseMiniUrl="";
    public static String PersonalBaseUrl="";
    public static String RobotTitle="";
    /**
     * The default is the four-letter text "null", not a null reference, so a null check on this
     * field or licenseID finds a non-null string.
     */
    public static String licenseFileName="null";  //申请的
    public static String licenseID="null";
    public static String APP_SYSTEM_TYPE="ANDROID";
    public static String FORMSLD="";
    public static String GROUP_ID="groupId";
    public static String USER_NAME="userName";
    public static String USER_TOKEN="userToken";
    public static String TOKEN_TRANS_TYPE="tokenTransType";

    /**
     * Static initializers run in textual order, so appConfig and safeArea already exist when the
     * static block below fills them.
     */
    public static  JSONObject appConfig=new JSONObject();
    public static  JSONObject safeArea=new JSONObject();
    public static String ACCOUNTS_LIST="account_list";

    public static String HOME_WGT_ID="";

    public static String PAY_TYPE="pay_type";
    public static String PAY_ACCOUNT="pay_account";
    public static String PAY_VALUE="pay_value";


    public static String USER_NAME_VALUE="";
    public static String USER_TOKEN_VALUE="";

    static{
        // Row counts are stored as strings ("2") and layout flags as "show" or "hide", while
        // enableCloseRecommendService is a boolean. Readers must fetch each key with the matching
        // type.
        appConfig.put("rowCount_zjsx","2");
        appConfig.put("rowCount_jqsy","2");
        appConfig.put("rowCount_syfy","2");
        appConfig.put("rowCount_sygg","2");

        appConfig.put("robot", "show");
        appConfig.put("robotEngine", "weex");
        appConfig.put("banner", "show");
        appConfig.put("notice", "show");
        appConfig.put("todayClass", "show");
        appConfig.put("hotClass", "hide");
        appConfig.put("recommendNews", "show");
        appConfig.put("tabbarStudy", "hide");
        appConfig.put("tabbarTask", "show");
        appConfig.put("enableCloseRecommendService",false);

        appConfig.put("aboutPageContent", "演示应用");
        appConfig.put("aboutPageCopyRight", "演示机构");
        appConfig.put("aboutPageLogoSrc", "res://com.lantu.MobileCampus.huanghuai/2131231076");

        // Insets are given in an unstated unit, and only the top edge is nonzero, at 25.
        safeArea.put("top", 25);
        safeArea.put("left", 0);
        safeArea.put("bottom", 0);
        safeArea.put("right", 0);
    }

    /**
     * These defaults follow the licenseFileName pattern: WX_APP_ID and both API key fields hold
     * the string "null".
     */
    public static String WX_APP_ID="null";
    public static String NONCE="";
    public static String BAIDU_API_KEY="null";
    public static String BAIDU_SECRET_KEY="null";
    public static String UM_APP_KEY="";
    public static String backgroundType="image";

    //开启人脸登录
    public static boolean openFaceLogin=false;
    //开启qq登录
    public static boolean openQQLogin=false;
    //开启支付宝登录
    public static boolean openAlipayLogin=false;
    //开启微信登录
    public static boolean openWechatLogin=false;
    //开启手机号码登录
    public static boolean phoneLogon=true;
    /**
     * By default only phone-number login, account activation, password reset and phone
     * verification for reset are on. Every other login or verification switch starts off.
     */
    public static boolean activeAccountAilpayVerity =false;
    //开启预绑定
    public static boolean activeAccountPreVerity=false;
    //开启激活账号进行人脸识别比对
    public static boolean activeAccountFaceVerity=false;
    public static boolean forgetEmailVerity=false;
    public static boolean forgetFaceVerity=false;
    public static boolean forgetPhoneVerity=true;

    //开启激活账号进行姓名验证
    public static boolean activeAccountInfoName=false;
    //开启激活账号
    public static boolean openActiveAccount=true;
    //开启忘记密码
    public static boolean openForgetPwd=true;
    public static String accountRules="";

}
