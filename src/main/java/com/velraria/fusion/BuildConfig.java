package com.velraria.fusion;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.srxr.fjjh.yofun.mumu";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "飞剑江湖_mumuMumu";
  public static final String FLAVOR_app = "飞剑江湖_mumu";
  public static final String FLAVOR_channel = "mumu";
  public static final int VERSION_CODE = 3;
  public static final String VERSION_NAME = "1.3";
  public static final boolean isWCQYInit = true;
  public static final boolean isjaoPlat = true;
  public static final boolean isExit = true;
  public static final boolean isFaInit = false;
  public static final boolean isYYBZhiGou = false;
  public static final boolean isInit = false;
  public static final boolean isHWNewGame = true;
  public static final boolean fenbao = false;
  public static final String cAppId = "";
  public static final String cAppKey = "";
  public static final String cAppSecret = "";
  public static final String cAppPublKey = "";
  public static final String cpMerchNo = "";
  public static final String cpPublishKey = "";
  public static final int exchangeRate = 100;
  public static final String appChannel = "mumu";
  public static final String channelFlag = "jao";
  public static final String gameId = "1000129";
  public static final String gameFlag = "fjjh";
  public static final String payPackageName = "com.srxr.fjjh.yofun.mumu";
  public static final String merchantName = "";
  public static final String project_gid = "27";
  public static final String channelId = "1067";
  public static final String game_channel = "908";
  public static final String game_pid = "5";
  public static final String yyb_pay_key = "";
  public static final String game_opName = "jao3";
  public static final String product_unit = "元";
  public static final String jaoServerUrl = "http://localhost:18088";
}
