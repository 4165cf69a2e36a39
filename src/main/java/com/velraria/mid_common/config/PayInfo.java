/*
 * Public fields filled by the caller. ChannelPayUtil sends the ids, money, product, role and
 * extra1 fields to the server, while coins, origin_money, callbackUrl, extra2, serverName and
 * roleLevel are not in that form.
 */
package com.velraria.mid_common.config;

/**
 * One payment as the game asks for it; money is in yuan.
 */
public class PayInfo {
    public String money;
    public String productId;
    public String productName;
    public String logintoken;
    public String product_num;
    public int coins;
    public int origin_money;
    public String gameUid;
    public String sdkUid;
    public String orderId;
    public String serverId;
    public String serverName;
    public String roleId;
    public String roleName;
    public String roleLevel;
    public String callbackUrl;
    public String extra1;
    public String extra2;
}
