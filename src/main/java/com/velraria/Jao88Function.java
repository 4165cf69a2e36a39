/*
 * Bridges the mid_common Jao88SDKInterface hooks to the channel SDK's Api singleton. Application
 * hooks forward to Api, onCreate registers a HubAction listener and starts Api.init, and that
 * listener turns SDK results into calls on mUserListener, payCallback or an app exit. Login waits
 * on a one-shot latch released by onInit, then posts to a Handler whose callback calls Api.login;
 * a successful SDK login is then checked by ChannelLoginUtil before loginSuccess is reported.
 * Recharge first gets an order id and notify URL from ChannelPayUtil, then builds an SDK PayInfo
 * priced in fen and calls Api.pay, whose result comes back in onPay.
 */
package com.velraria;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import com.velraria.mid_common.Jao88SDKInterface;
import com.velraria.mid_common.bean.Jao88UserInfo;
import com.velraria.mid_common.bean.LoginUserInfo;
import com.velraria.mid_common.callback.LoginVerifyCallback;
import com.velraria.mid_common.callback.MidCallback;
import com.velraria.mid_common.config.Jao88Config;
import com.velraria.mid_common.config.RoleInfo;
import com.velraria.mid_common.utils.ActivityManager;
import com.velraria.mid_common.utils.ChannelLoginUtil;
import com.velraria.mid_common.utils.ChannelPayUtil;
import com.velraria.mid_common.utils.LogUtil;
import com.netease.yofun.external.Api;
import com.netease.yofun.external.GameEventInfo;
import com.netease.yofun.external.GameEventType;
import com.netease.yofun.external.HubAction;
import com.netease.yofun.external.data.PayInfo;
import com.netease.yofun.external.data.UserInfo;

import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;

public class Jao88Function extends Jao88SDKInterface {

    /**
     * Listener registered with Api in onCreate and unregistered in onDestroy; it stays null until
     * onCreate runs.
     */
    private HubAction mAction;
    /**
     * Code from the last onLogin, with -1 meaning none or reset; onLogout reads it to skip one
     * logout for a single game flag after code 9002.
     */
    private int loginCode=-1;
    /**
     * Has a count of one and is released by the first onInit; once it reaches zero every later
     * await in login returns at once, and no new latch is ever made.
     */
    private CountDownLatch countDownLatch=new CountDownLatch(1);
    /**
     * Callback from the most recent recharge; onPay reports to whichever callback was stored last.
     */
    private MidCallback payCallback;
    /**
     * Handler(Callback) binds to the Looper of the thread that builds this object; any message,
     * whatever its what, calls Api.login with mGameActivity.
     */
    private Handler mhandler=new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            LogUtil.e("mumu login");
            Api.getInstance().login(mGameActivity);
            return false;
        }
    });

    @Override
    public void initApplication(Application application) {
        super.initApplication(application);
        // The SDK gets the Application only after the base class has handled it.
        Api.getInstance().applicationCreate(application);
    }

    @Override
    public void attachBaseContext(Application application, Context context) {
        super.attachBaseContext(application, context);
        // MultiDex.install runs before applicationAttach, so classes in secondary dex files can
        // load before the SDK's attach hook runs.
        MultiDex.install(context);
        Api.getInstance().applicationAttach(application);
    }

    @Override
    public void onSplashInit(Activity activity,MidCallback midCallback) {
        // Shows the channel logo with 0 and null as its remaining arguments, then reports success
        // at once without waiting for the logo.
        Api.getInstance().displayChannelLogo(activity, 0, null);
        midCallback.onSuccess(null);
        LogUtil.e("mumu splashCreate");
    }

    @Override
    public void onSplashGoToGameSplash(Activity activity) {
        super.onSplashGoToGameSplash(activity);
        LogUtil.e("onSplashGoToGameSplash");
    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        super.onCreate(activity, savedInstanceState);
        LogUtil.e("onCreate");
        // Overrides only the callbacks this channel reacts to; onSplash keeps the empty body from
        // HubActionAdapter.
        mAction = new HubActionAdapter() {
            @Override
            public void onInit(int code, String msg) {
                super.onInit(code, msg);
                LogUtil.e("mumu init code = "+code+"   msg ="+msg);
                // The latch is released whatever the init code is, so a waiting login goes ahead
                // even after a failed init.
                countDownLatch.countDown();
            }

            @Override
            public void onLogin(int code, String msg, UserInfo info) {
                LogUtil.e("code = "+code+"    msg ="+msg);
                // Stored before the branch so that a later onLogout can see how this login ended.
                loginCode=code;
                // 0 means success, and uid and token go on to server verification; any other code
                // reports loginFail with -1.
                if (code == 0) {
                    LogUtil.e("code = "+code+"    HubCode.OK =0");
                    sendLogin(activity, info.getUid(), info.getToken());
                } else {
                    mUserListener.loginFail(-1,"登录失败");
                }
            }

            @Override
            public void onPay(int code, String msg, PayInfo info) {
                if(code== 0){
                    Bundle bundle=new Bundle();
                    bundle.putString("msg","支付成功");
                    payCallback.onSuccess(bundle);
                }else{
                    // Code and message are joined with no separator: code 3 and msg "x" give
                    // "{3x}" after the fixed text.
                    payCallback.onFail(-102,"支付失败! {"+code+msg+"}");
                }
            }



            @Override
            public void onLogout(int code) {
                LogUtil.e("mumu onLogout ="+loginCode);
                // Only for gameFlag "xixingji", a logout that follows a login ending in 9002 is
                // swallowed once and loginCode goes back to -1, so the next logout reaches
                // mUserListener.
                if(TextUtils.equals("xixingji",Jao88Config.gameFlag)){
                    if(loginCode==9002){
                        loginCode=-1;
                        return;
                    }
                }
                LogUtil.e("mumu onLogout");
                mUserListener.logout();
            }

            @Override
            public void onQuit(boolean force) {
                LogUtil.e("mumu onQuit ="+force);
                // A non-forced quit is only logged; a forced one exits the app through
                // ActivityManager.
                if(force){
                    ActivityManager.getInstance().exitApp();
                }
            }

            @Override
            public void onIsShowingSdkUi(boolean isShow) {
                LogUtil.e("onIsShowingSdkUi = "+isShow);
                // Only the change to showing calls resume; hiding is just logged.
                if(isShow) {
                    mUserListener.resume();
                }
            }
        };
        // Registration comes before init so that the onInit callback reaches this listener, and
        // debug mode is switched off before init starts.
        Api.getInstance().register(mAction);
        Api.getInstance().setDebugMode(false);
        Api.getInstance().init(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
        LogUtil.e("onDestroy");
        // Covers onDestroy without an earlier onCreate, when mAction is still null.
        if (mAction != null) {
            Api.getInstance().unregister(mAction);
        }
    }

    @Override
    public void login(final Activity activity) {
        LogUtil.e("login");
        super.login(activity);
        // Wait for SDK init before posting the login to the main thread
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Blocks this worker thread rather than the caller until onInit counts the
                    // latch down; if interrupted, the stack trace is printed and the login is
                    // posted anyway.
                    countDownLatch.await();

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Removing pending messages of what 0 before sending one folds repeated login
                // calls into a single Api.login, as long as the earlier messages have not been
                // handled yet.
                mhandler.removeMessages(0);
                mhandler.sendEmptyMessage(0);

            }
        }).start();
    }
    /**
     * Builds a query fragment that starts with '&' and passes it to loginVerify under this
     * channel's name; uid 42 and token t give &user_id=42&channel_token=t&package= followed by
     * Jao88Config.packageName.
     */
    public void sendLogin(final Activity activity, String mumuid, String mumutoken){
        StringBuilder sb = new StringBuilder();
        sb.append("&user_id="+mumuid);
        sb.append("&channel_token="+mumutoken);
        sb.append("&package="+Jao88Config.packageName);
        ChannelLoginUtil.loginVerify(mGameActivity, "mumu", sb, new LoginVerifyCallback() {
            @Override
            public void onSuccess(LoginUserInfo userInfo) {
                // Only jauid, token and overtime come from the verify result, and the other
                // arguments are fixed "" and "0"; recharge later reads this userInfo's id as
                // sdkUid.
                Jao88Function.this.userInfo = new Jao88UserInfo(userInfo.jauid, "", "0", "",
                        userInfo.token, userInfo.overtime);
                mUserListener.loginSuccess(Jao88Function.this.userInfo);
            }

            @Override
            public void onFail(int errcode, String msg) {
                // The verify error code and message are dropped; the listener always gets -3.
                mUserListener.loginFail(-3, "登录验证失败");
            }
        });

    }

    @Override
    public void logout(Activity activity) {
        super.logout(activity);
        LogUtil.e("logout");
        // The listener is told about the logout later through onLogout, not from here.
        Api.getInstance().logout(activity);
    }

    @Override
    public void recharge(final Activity activity, final com.velraria.mid_common.config.PayInfo payInfo, final MidCallback callback) {
        super.recharge(activity, payInfo, callback);
        // Kept for onPay, which runs after Api.pay finishes.
        payCallback=callback;
        // A null money becomes "0"; Float.valueOf throws NumberFormatException on a non-numeric
        // string before any pay request is made.
        String payMoney = payInfo.money == null ? "0" : payInfo.money;
        final float amount = Float.valueOf(payMoney);
        // Needs a verified login first, since userInfo is only set in sendLogin's verify success.
        payInfo.sdkUid=userInfo.id;
        ChannelPayUtil.getInstance().startPay(activity, payInfo, new MidCallback() {
            @Override
            public void onSuccess(Bundle bundle) {
                String orderId=bundle.getString("orderId");
                String notifyUrl=bundle.getString("notifyUrl");
                // The order id and notify URL come from the ChannelPayUtil bundle, while product
                // id and name come straight from the caller's payInfo.
                mumuPay(activity, amount, orderId, payInfo.productId, payInfo.productName, notifyUrl);

            }

            @Override
            public void onFail(int code, String msg) {
                // -101 marks failure to get pay parameters, apart from -102, which onPay uses when
                // the SDK payment itself fails.
                callback.onFail(-101,"获取支付参数失败");
            }
        });
    }
    /**
     * Fills the SDK's own PayInfo type, which is separate from the mid_common PayInfo that
     * recharge receives.
     */
    private void mumuPay(Activity activity,float amount,String orderId,String productId,String productName,String notifyUrl) {
        PayInfo payInfo = new PayInfo();
        payInfo.setGameOrderId(orderId);        // 游戏CP侧订单号
        payInfo.setGoodsId(productId);             // 商品ID
        payInfo.setGoodsName(productName);           // 商品名称
        payInfo.setGoodsCount(1);              // 商品数量
        // Yuan to fen, rounded: an amount of 6 gives 600 and 12.9 gives 1290. The goods price, order
        // price and actual price all use the same value.
        payInfo.setGoodsPrice(Math.round(amount * 100));  // 商品单价, 以【分】为单位
        payInfo.setOrderPrice(Math.round(amount * 100));  // 订单金额, 以【分】为单位
        payInfo.setActualPrice(Math.round(amount * 100)); // 实际支付金额, 以【分】为单位
        payInfo.setCurrency("CNY");            // 支付货币
        payInfo.setNotifyUrl(notifyUrl);
        try {
            // Reserved carries a fixed one-key JSON string; if building it throws, reserved stays
            // unset and the payment still goes ahead.
            JSONObject reserved = new JSONObject();
            reserved.put("key1", "value1");
            payInfo.setReserved(reserved.toString());
        } catch (Exception e) {
        }

        // The result comes back later in the adapter's onPay.
        Api.getInstance().pay(activity, payInfo);
    }

    @Override
    public boolean onKeyDown(Activity activity, int keyCode, KeyEvent event) {
        // Any key passed in asks the SDK to quit, with the answer arriving in onQuit; false
        // reports the key as unhandled.
        Api.getInstance().quit(activity);
        return false;
    }

    @Override
    public void createRoleInfo(Activity activity, RoleInfo roleInfo) {
        super.createRoleInfo(activity, roleInfo);
        // Reported to the SDK as a role-creation event.
        submitRoleData(activity,roleInfo,GameEventType.ROLE_CREATE_SUCCESS);
    }

    @Override
    public void loadGameInfo(Activity activity, RoleInfo roleInfo) {
        super.loadGameInfo(activity, roleInfo);
        // Reported to the SDK as a login event for the role entering the game.
        submitRoleData(activity,roleInfo,GameEventType.LOGIN_SUCCESS);
    }

    @Override
    public void upgradeRoleInfo(Activity activity, RoleInfo roleInfo) {
        super.upgradeRoleInfo(activity, roleInfo);
        // Reported to the SDK as a level-up event.
        submitRoleData(activity,roleInfo,GameEventType.ROLE_UPGRADE);

    }

    /**
     * Builds and uploads a GameEventInfo of the given type. Long.valueOf(roleInfo.level) throws
     * NumberFormatException on a null or non-numeric level; role type, party name, power, VIP
     * level and money are fixed values.
     */
    public  void submitRoleData(Activity activity,RoleInfo roleInfo,GameEventType type){
        GameEventInfo gameEventInfo = new GameEventInfo.GameEventInfoBuilder()
                .eventType(type)
                .roleId(roleInfo.roleId)
                .roleName(roleInfo.roleName)
                .roleLevel(Long.valueOf(roleInfo.level))
                .serverId(roleInfo.serverId)
                .serverName(roleInfo.serverName)
                .roleType("Warrior")
                .partyName("My Party")
                .powerNum(0L)
                .gameVipLevel(0L)
                .gameMoney(0L)
                .build();
        Api.getInstance().uploadGameEventInfo(activity, gameEventInfo);
        // Logged straight after the upload call, not on any confirmed result.
        Log.e("=======", "mumu上传角色成功");

    }
}
