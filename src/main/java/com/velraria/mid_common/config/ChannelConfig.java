/*
 * Channel name fixed at build time; the init and order requests send it as "channel".
 */
package com.velraria.mid_common.config;

import com.velraria.fusion.BuildConfig;

public class ChannelConfig {
    public static String appChannel = BuildConfig.appChannel;
}
