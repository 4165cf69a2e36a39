/*
 * Mutable holder that ChannelLoginUtil fills from the server's data fields jauid, token and
 * overtime.
 */
package com.velraria.mid_common.bean;

/**
 * The platform server's answer to a login verification.
 */
public class LoginUserInfo {
    public String jauid;
    public String token;
    public String overtime;
}
