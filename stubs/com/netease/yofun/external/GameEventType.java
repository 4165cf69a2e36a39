package com.netease.yofun.external;

/**
 * Stand-in for the channel SDK's role event types.
 */
public enum GameEventType {
    ROLE_CREATE_SUCCESS, LOGIN_SUCCESS, ROLE_UPGRADE
}
