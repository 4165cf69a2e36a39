/*
 * Gives every callback of the SDK's HubAction interface an empty body, so a subclass overrides
 * only the events it needs and the rest are ignored; being abstract, it is only used through such
 * a subclass.
 */
package com.velraria;

import com.netease.yofun.external.HubAction;
import com.netease.yofun.external.data.PayInfo;
import com.netease.yofun.external.data.UserInfo;

public abstract class HubActionAdapter implements HubAction {
    @Override
    public void onInit(int code, String message) {

    }

    @Override
    public void onLogin(int code, String msg, UserInfo info) {

    }

    @Override
    @Deprecated
    public void onSplash() {

    }

    @Override
    public void onPay(int code, String msg, PayInfo info) {

    }

    @Override
    public void onLogout(int code) {

    }

    @Override
    public void onQuit(boolean force) {

    }

    @Override
    public void onIsShowingSdkUi(boolean isShow) {

    }
}
