package com.netease.yofun.external;

import com.netease.yofun.external.data.PayInfo;
import com.netease.yofun.external.data.UserInfo;

/**
 * Stand-in for the channel SDK's listener: the results the SDK reports to the game.
 */
public interface HubAction {
    void onInit(int code, String message);

    void onLogin(int code, String msg, UserInfo info);

    @Deprecated
    void onSplash();

    void onPay(int code, String msg, PayInfo info);

    void onLogout(int code);

    void onQuit(boolean force);

    void onIsShowingSdkUi(boolean isShow);
}
