/*
 * Answer to ChannelLoginUtil.loginVerify, given once on the UI thread with either the parsed user
 * or the error.
 */
package com.velraria.mid_common.callback;

import com.velraria.mid_common.bean.LoginUserInfo;

public interface LoginVerifyCallback {
    void onSuccess(LoginUserInfo userInfo);

    void onFail(int errcode, String msg);
}
