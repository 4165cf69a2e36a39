/*
 * Sends a channel's login proof to the platform's /login endpoint through HttpUtil and converts
 * the answer's data fields into a LoginUserInfo for the caller.
 */
package com.velraria.mid_common.utils;

import android.app.Activity;
import android.os.Bundle;

import com.velraria.mid_common.bean.LoginUserInfo;
import com.velraria.mid_common.callback.LoginVerifyCallback;
import com.velraria.mid_common.callback.MidCallback;
import com.velraria.mid_common.config.Jao88Config;

public class ChannelLoginUtil {
    /**
     * Has the platform server verify a channel login. params holds the channel's own fields, each
     * starting with '&'. Answers on the UI thread.
     */
    public static void loginVerify(Activity activity, String channel, StringBuilder params, final LoginVerifyCallback callback) {
        // For example, channel "C" with params "&sdk_token=T" gives "gid=G&channel=C&sdk_token=T".
        // params is appended as it stands, so its values must already be encoded, for instance
        // with HttpUtil.param.
        String form = "gid=" + Jao88Config.gameId + HttpUtil.param("channel", channel) + params;
        HttpUtil.post("/login", form, new MidCallback() {
            @Override
            public void onSuccess(Bundle bundle) {
                LoginUserInfo userInfo = new LoginUserInfo();
                // A field missing from the answer's data stays null.
                userInfo.jauid = bundle.getString("jauid");
                userInfo.token = bundle.getString("token");
                userInfo.overtime = bundle.getString("overtime");
                callback.onSuccess(userInfo);
            }

            @Override
            public void onFail(int code, String msg) {
                // HttpUtil has already logged the failure, so the code and message are passed on
                // untouched.
                callback.onFail(code, msg);
            }
        });
    }
}
