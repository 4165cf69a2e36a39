/*
 * Holds the game's and the platform's identity, read from BuildConfig at build time, plus two
 * switches that are filled at runtime. gameId leads every request form as gid.
 */
package com.velraria.mid_common.config;

import com.velraria.fusion.BuildConfig;

public class Jao88Config {
    public static String gameId = BuildConfig.gameId;
    public static String gameFlag = BuildConfig.gameFlag;
    public static String appVersion = BuildConfig.VERSION_NAME;
    public static String packageName = BuildConfig.APPLICATION_ID;
    /** The platform server's address. */
    public static String serverUrl = BuildConfig.jaoServerUrl;
    /** Switches from the platform server, set by Jao88.init: "0" blocks login or pay. */
    public static String is_login;
    /**
     * Like is_login, this is null until Jao88.init succeeds and is set only there.
     */
    public static String is_pay;
}
