package com.mirario.superapp;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.lantu.MobileCampus.huanghuai";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 14;
  public static final String VERSION_NAME = "1.0.14";
  public static final String HOST_STR = "";
  public static final boolean openForgetPwd = true;
  public static final boolean forgetPhoneVerity = true;
  public static final boolean forgetFaceVerity = false;
  public static final boolean forgetEmailVerity = false;
  public static final boolean openActiveAccount = true;
  public static final boolean activeAccountPreVerity = false;
  public static final boolean activeAccountFaceVerity = false;
  public static final boolean activeAccountAilpayVerity = false;
  public static final boolean openAlipayLogin = false;
  public static final boolean openFaceLogin = false;
  public static final boolean phoneLogin = true;
  public static final boolean activeAccountInfoName = false;
  public static final String externalLibraryName = "";
  public static final boolean openWechatLogin = false;
  public static final boolean openQQLogin = false;
  public static final String backgroundType = "image";
  public static final String BAIDU_ANALYSE_API_KEY = "null";
  public static final String BAIDU_ANALYSE_SECRET_KEY = "null";
  public static final String ACCOUNTRULES = "";
  public static final String UMAPPKEY = "";
  public static final String WXAPPID = "null";
  public static final String LICENSE_ID = "null";
  public static final String LICENSE_FILE_NAME = "null";
}
