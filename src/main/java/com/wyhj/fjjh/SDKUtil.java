/*
 * Two static fields shared across the whole process; both stay null until something assigns them,
 * and the login reply is checked against them.
 */
package com.wyhj.fjjh;

/**
 * The signed-in user, read by payments and role reports.
 */
public class SDKUtil {
    public static String userid;
    public static String accessToken;
}
