package com.velraria.mid_common.utils;

import android.app.Activity;

import com.velraria.mid_common.callback.MidCallback;
import com.velraria.mid_common.config.ChannelConfig;
import com.velraria.mid_common.config.Jao88Config;
import com.velraria.mid_common.config.PayInfo;

/**
 * Single instance that builds the order form from a PayInfo and posts it to /order, handing the
 * caller's callback straight to HttpUtil.
 */
public class ChannelPayUtil {
    private static final ChannelPayUtil instance = new ChannelPayUtil();

    public static ChannelPayUtil getInstance() {
        return instance;
    }

    /**
     * Places the order with the platform server. The callback gets a Bundle with the server's
     * "orderId" and "notifyUrl", on the UI thread.
     */
    public void startPay(Activity activity, PayInfo payInfo, MidCallback callback) {
        // Each value goes through HttpUtil.param, so a null becomes empty and special characters
        // are encoded. For example, money "6" and product_id "p 1" give
        // "&money=6&product_id=p%201".
        String form = "gid=" + Jao88Config.gameId
                + HttpUtil.param("channel", ChannelConfig.appChannel)
                + HttpUtil.param("uid", payInfo.sdkUid)
                + HttpUtil.param("game_uid", payInfo.gameUid)
                + HttpUtil.param("token", payInfo.logintoken)
                + HttpUtil.param("money", payInfo.money)
                + HttpUtil.param("product_id", payInfo.productId)
                + HttpUtil.param("product_name", payInfo.productName)
                + HttpUtil.param("product_num", payInfo.product_num)
                + HttpUtil.param("game_order_id", payInfo.orderId)
                + HttpUtil.param("server_id", payInfo.serverId)
                + HttpUtil.param("role_id", payInfo.roleId)
                + HttpUtil.param("role_name", payInfo.roleName)
                + HttpUtil.param("extra1", payInfo.extra1);
        // Nothing is parsed here: the caller reads orderId and notifyUrl from the Bundle itself,
        // and any non-zero code reaches its onFail.
        HttpUtil.post("/order", form, callback);
    }
}
