/*
 * Game activity that links the game's SDK-facing calls to the Jao88 middle layer. onCreate sets
 * the UserListener and then starts Jao88 init and onCreate; the listener turns login results into
 * game callbacks 90001 and 90002 and retries a failed login on most channels. Every lifecycle,
 * permission, result and configuration hook calls super and then forwards to Jao88, except onPause
 * and onDestroy, which forward before super, and onBackPressed, which never calls super. Login,
 * logout and pay run on the UI thread, with login and pay gated by a fast-click check and the
 * is_login or is_pay switches; pay turns fen into a yuan string. Role events become RoleInfo
 * objects passed to loadGameInfo, createRoleInfo or upgradeRoleInfo.
 */
package com.velraria.fusion;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Toast;

import com.velraria.mid_common.Jao88;
import com.velraria.mid_common.bean.Jao88UserInfo;
import com.velraria.mid_common.callback.MidCallback;
import com.velraria.mid_common.callback.UserListener;
import com.velraria.mid_common.config.ChannelConfig;
import com.velraria.mid_common.config.Jao88Config;
import com.velraria.mid_common.config.PayInfo;
import com.velraria.mid_common.config.RoleInfo;
import com.velraria.mid_common.utils.Jao88Util;
import com.velraria.mid_common.utils.LogUtil;
import com.wyhj.fjjh.GameMainActivity;
import com.wyhj.fjjh.SDKUtil;
import com.ys.soul.Soul;

import org.json.JSONObject;

import java.math.BigDecimal;

public class MainActivity extends GameMainActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogUtil.e("SDKOnCreate");
        super.onCreate(savedInstanceState);
        // The listener is set before init and onCreate, so any login event they trigger already
        // has somewhere to go.
        Jao88.getInstance().setUserListener(mUserListener);
        Soul.getUserAgent(getApplication());
        // The init result is ignored, since both callbacks are empty.
        Jao88.getInstance().init(this, new MidCallback() {
            @Override
            public void onSuccess(Bundle bundle) {

            }

            @Override
            public void onFail(int code, String msg) {

            }
        });
        // Jao88 onCreate runs after init has been started.
        Jao88.getInstance().onCreate(this, savedInstanceState);
        LogUtil.e("SDKOnCreate");
    }


    /**
     * Token of the latest successful login, set in loginSuccess.
     */
    String token;

    /**
     * Receives Jao88 login and session events and passes them to the game through sendCallback
     * codes or SDKUtil's static fields.
     */
    private UserListener mUserListener = new UserListener() {
        @Override
        public void loginSuccess(Jao88UserInfo userInfo) {
            // Builds {userId, token, gid, buildId}; if a put throws, the exception is logged and
            // the fields put so far are still sent.
            JSONObject obj = new JSONObject();
            try {
                obj.put("userId", userInfo.id);
                obj.put("token", userInfo.token);
                obj.put("gid", Jao88Config.gameId);
                obj.put("buildId", Jao88Config.appVersion);
            } catch (Exception e) {
                LogUtil.e(e.getLocalizedMessage());
            }
            token = userInfo.token;
            // Id and token are also copied into SDKUtil's static fields, not only sent in the
            // callback.
            SDKUtil.userid = userInfo.id;
            SDKUtil.accessToken = userInfo.token;
            LogUtil.e("loginSuccess userId = " + userInfo.id);
            // 90001 tells the game that login succeeded, with the JSON as payload.
            sendCallback("90001", obj.toString());
        }

        @Override
        public void loginFail(int errCode, String msg) {
            LogUtil.e("loginFail errCode: " + errCode + "||msg: " + msg);
            LogUtil.e("loginFail = ");
            // Login is retried through SDKLogin only when appChannel is non-empty and is not the
            // one channel excluded here; otherwise the player stays logged out until the game
            // calls login again.
            if (!TextUtils.isEmpty(ChannelConfig.appChannel) && !TextUtils.equals("huawei", ChannelConfig.appChannel)) {
                SDKLogin();
            }
        }

        @Override
        public void logout() {
            LogUtil.e("logout = ");
            // 90002 tells the game about the logout, with an empty payload.
            sendCallback("90002", "");
        }

        @Override
        public void resume() {
            // Goes through the activity's own onResume, so Jao88.onResume is called as well.
            onResume();
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        Jao88.getInstance().onResume(this);
        LogUtil.e("mainactivity onResume");
    }

    @Override
    public void onStart() {
        super.onStart();
        Jao88.getInstance().onStart(this);
    }

    @Override
    public void onPause() {
        // Jao88 pauses before the activity's own pause, the reverse of onResume, where super runs
        // first.
        Jao88.getInstance().onPause(this);
        super.onPause();
        LogUtil.e("mainactivity onPause");

    }

    @Override
    public void onRestart() {
        super.onRestart();
        Jao88.getInstance().onRestart(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Jao88.getInstance().onNewIntent(this, intent);
    }

    /**
     * 所在的 Activity 被停止
     */
    @Override
    public void onStop() {
        super.onStop();
        Jao88.getInstance().onStop(this);
        LogUtil.e("mainactivity onStop");
    }

    @Override
    public void onDestroy() {
        // Jao88 is torn down before super.onDestroy, the reverse of onCreate, where super runs
        // first.
        Jao88.getInstance().onDestroy(this);
        LogUtil.e("SDKOnDestroy");
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Jao88.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * 所在的 Activity 配置发生改变
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Jao88.getInstance().onConfigurationChanged(this, newConfig);
    }

    /**
     * 所在的 Activity 回到桌面等改变焦点时
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Jao88.getInstance().onWindowFocusChanged(this, hasFocus);
    }

    /**
     * 所在的 Activity 被回收
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Jao88.getInstance().onSaveInstanceState(this, outState);
    }

    /**
     * 所在的 Activity 按下返回
     */
    @Override
    public void onBackPressed() {
        LogUtil.e("onBackPressed");
        // super.onBackPressed is never called, so the default finish does not happen and Jao88
        // alone decides what back does.
        Jao88.getInstance().onBackPressed(this);
    }

    @Override
    public void SDKLogin() {
        LogUtil.e("SDKLogin");
        // Runs on the UI thread whatever thread calls SDKLogin.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A call flagged by Jao88Util.isFastClick is dropped without any message.
                if (Jao88Util.isFastClick()) {
                    return;
                }
                // An is_login of "0" blocks login and shows a toast; any other value starts the
                // Jao88 login.
                if (Jao88Config.is_login.equals("0")) {
                    Toast.makeText(MainActivity.this, "该游戏已限制登陆了，谢谢！", Toast.LENGTH_LONG).show();
                } else {
                    Jao88.getInstance().login(MainActivity.this);
                }
            }
        });
    }

    @Override
    public void SDKLogout() {
        LogUtil.e("SDKLogout");
        // Posted to the UI thread like login, but with no fast-click check and no switch.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Jao88.getInstance().logout(MainActivity.this);
            }
        });
    }

    /**
     * rmb arrives in fen and is turned into a yuan string for Jao88.recharge; raceId-style extras
     * such as coins, origin_money and product_num are copied through unchanged, and serverName and
     * roleLevel go onto the PayInfo too.
     */
    @Override
    public void SDKPay(int rmb, final String SDKUid, final String roleName,
                       String itemId, String productName, String roleId,
                       final String serverId, final String orderId,
                       final String callbackUrl, String extra1, String extra2,
                       String serverName, String roleLevel, String loginToken,
                       String product_num, int coins, int origin_money) {
        LogUtil.e("SDKPay");
        // rmb is in fen: 1999 logs 19.99.
        LogUtil.e("SDKPay rmb: " + rmb / 100f);
        LogUtil.e("SDKPay SDKUid: " + SDKUid);
        LogUtil.e("SDKPay roleId: " + roleId);
        LogUtil.e("SDKPay roleName: " + roleName);
        LogUtil.e("SDKPay itemId: " + itemId);
        LogUtil.e("SDKPay serverId: " + serverId);
        LogUtil.e("SDKPay orderId: " + orderId);
        LogUtil.e("SDKPay callbackUrl: " + callbackUrl);
        LogUtil.e("SDKPay extra1: " + extra1);
        LogUtil.e("SDKPay extra2: " + extra2);
        // Only whether a token is present gets logged, never its value.
        LogUtil.e("SDKPay loginToken: " + (TextUtils.isEmpty(loginToken) ? "empty" : "***"));
        LogUtil.e("SDKPay product_num: " + product_num);
        LogUtil.e("SDKPay coins: " + coins);
        LogUtil.e("SDKPay origin_money: " + origin_money);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shares the fast-click gate with SDKLogin, so a pay right after another flagged
                // call is dropped.
                if (Jao88Util.isFastClick()) {
                    return;
                }
                // An is_pay of "0" blocks payment and shows a toast; any other value builds the
                // order.
                if (Jao88Config.is_pay.equals("0")) {
                    Toast.makeText(MainActivity.this, "该游戏已限制支付，谢谢！", Toast.LENGTH_LONG).show();
                } else {
                    final PayInfo payInfo = new PayInfo();
                    // money is in yuan. rmb 1999 gives "19.99", and 600 gives "6".
                    payInfo.money = new BigDecimal(rmb).movePointLeft(2).stripTrailingZeros().toPlainString();
                    payInfo.productId = itemId; // 商品id
                    payInfo.logintoken = loginToken; // 登录token_sign
                    payInfo.product_num = product_num;
                    payInfo.coins = coins;
                    payInfo.origin_money = origin_money;
                    payInfo.productName = productName; // 商品名称
                    payInfo.gameUid = SDKUid; // 游戏方标识用户的userId
                    payInfo.orderId = orderId; // 游戏方订单ID
                    // Appending "" turns a null serverId into the string "null".
                    payInfo.serverId = serverId + ""; // 游戏方服务器区服ID
                    payInfo.serverName = serverName; // 游戏方服务器区服名
                    payInfo.roleId = roleId; // 游戏方角色ID
                    payInfo.roleName = roleName; // 游戏方角色名
                    payInfo.roleLevel = roleLevel; // 游戏方角色等级
                    payInfo.callbackUrl = callbackUrl; // 游戏方充值回调url地址
                    // A null, empty or literal "null" extra1 becomes ""; extra2 is passed on as it
                    // is.
                    if (TextUtils.isEmpty(extra1) || extra1.equals("null")) {
                        payInfo.extra1 = "";
                    } else {
                        payInfo.extra1 = extra1;
                    }
                    payInfo.extra2 = extra2;
                    // Both callbacks are empty, so pay success or failure is not passed back to
                    // the game from here.
                    Jao88.getInstance().recharge(MainActivity.this, payInfo, new MidCallback() {
                        @Override
                        public void onSuccess(Bundle bundle) {
                        }

                        @Override
                        public void onFail(int code, String msg) {
                        }
                    });
                }
            }
        });
    }

    @Override
    public void SDKLoginGame(String uid, String sid, String userRoleId,
                             String userRoleName, String serverName,
                             String userLevel, String raceId, String profession,
                             String professionId, String roleCTime,
                             String totalPayAmount) {
        LogUtil.e("SDKLoginGame");
        LogUtil.e("SDKLoginGame     uid=" + uid);
        LogUtil.e("SDKLoginGame     sid=" + sid);
        LogUtil.e("SDKLoginGame  roleId=" + userRoleId);
        // Only the fields RoleInfo holds are copied; raceId, profession, professionId and
        // totalPayAmount are not passed on.
        RoleInfo data = new RoleInfo();
        data.uid = uid;
        data.serverId = sid;
        data.serverName = serverName;
        data.roleId = userRoleId;
        data.roleName = userRoleName;
        data.level = userLevel;
        data.createRoleTime = roleCTime;
        // Reported as the role entering the game.
        Jao88.getInstance().loadGameInfo(this, data);
    }

    @Override
    public void SDKCreateRole(String uid, String sid, String userRoleId,
                              String userRoleName, String serverName,
                              String userLevel, String raceId, String profession,
                              String professionId, String roleCTime,
                              String totalPayAmount) {
        LogUtil.e("SDKCreateRole");
        LogUtil.e("SDKCreateRole  uid=" + uid);
        LogUtil.e("SDKCreateRole  sid=" + sid);
        LogUtil.e("SDKCreateRole  roleId=" + userRoleId);
        LogUtil.e("SDKCreateRole  roleName=" + userRoleName);
        // Same field mapping as SDKLoginGame, with the same parameters left out.
        RoleInfo data = new RoleInfo();
        data.uid = uid;
        data.serverId = sid;
        data.serverName = serverName;
        data.roleId = userRoleId;
        data.roleName = userRoleName;
        data.level = userLevel;
        data.createRoleTime = roleCTime;
        // Reported as a newly created role.
        Jao88.getInstance().createRoleInfo(this, data);
    }

    @Override
    public void SDKPlayerInfo(String uid, String sid, String userRoleId, String userRoleName,
                              String serverName, String userLevel, String raceId,
                              String profession, String professionId, String roleCTime,
                              String totalPayAmount) {
        LogUtil.e("SDKPlayerInfo");
        LogUtil.e("SDKPlayerInfo   serverId=" + sid);
        LogUtil.e("SDKPlayerInfo   area=" + serverName);
        LogUtil.e("SDKPlayerInfo   role=" + userRoleName);
        LogUtil.e("SDKPlayerInfo   rank=" + userLevel);
        LogUtil.e("SDKPlayerInfo   sociaty=" + profession);
        // Same mapping again; profession is only logged, not stored.
        RoleInfo data = new RoleInfo();
        data.uid = uid;
        data.serverId = sid;
        data.serverName = serverName;
        data.roleId = userRoleId;
        data.roleName = userRoleName;
        data.level = userLevel;
        data.createRoleTime = roleCTime;
        // Reported as a role update through upgradeRoleInfo.
        Jao88.getInstance().upgradeRoleInfo(this, data);
    }

    @Override
    public void showUserAgrement() {
        Jao88.getInstance().showUserAgrement(this);
        LogUtil.e("Jao88   SDKCallUserAgreement");
    }

    @Override
    public void showUserAgrement(String key) {
        // The key is passed through unchanged so Jao88 can choose which agreement to show.
        Jao88.getInstance().showUserAgrement(this,key);
        LogUtil.e("=====Jao88   SDKCallUserAgreement" + key);
    }

    //调用帮助客服平台
    @Override
    public void helpService(String uid, String sid, String roleName, String roleId) {
        // Uid, server, role name and role id are all logged before the help screen opens.
        LogUtil.e("Jao88   helpService SDKUid:" + uid + "||sid:" + sid + "||roleName:" + roleName + "||roleId:" + roleId);
        // The activity goes last here, after the four identifiers.
        Jao88.getInstance().showHelpService(uid, sid, roleName, roleId, this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only back-key ACTION_DOWN events reach Jao88. Everything else returns false unhandled.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN)
            return Jao88.getInstance().onKeyDown(this, keyCode, event);
        // super.onKeyDown is not called for these keys, so the activity's default key handling
        // does not run for them.
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded after super, so Jao88 sees every result, including ones the game's base
        // activity also handles.
        Jao88.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void SDKShowCancelAccount() {
        // Forwards the account-cancel request to Jao88 and then logs it.
        Jao88.getInstance().SDKShowCancelAccount(this);
        LogUtil.e("jaosdk   SDKShowCancelAccount");
    }

    @Override
    public String SDKChannelId() {
        LogUtil.e("jaosdk   SDKChannelId");
        // Comes from the build-time BuildConfig.game_channel constant, not from
        // ChannelConfig.appChannel.
        return BuildConfig.game_channel;
    }
}
