/*
 * Base activity for the game. onCreate creates the Egret native engine, sets up MessageManager,
 * reads the local config, starts a background fetch of the server config, and starts the engine at
 * the local gameUrl. The fetch runs in parallel with engine start, so code that reads the server
 * config early can still see an empty one. Subclasses implement the abstract SDK methods for one
 * channel, and sendCallback passes their results to the game as messages.
 */
package com.wyhj.fjjh;

import android.app.Activity;
import android.os.Bundle;

import com.sh.data.APPConfig;
import com.sh.msg.MessageManager;

import org.egret.egretnativeandroid.EgretNativeAndroid;

/**
 * The game's activity: starts the engine, registers the game's messages and starts the game at
 * the config's URL. The SDK hooks are filled by the channel's activity.
 */
public abstract class GameMainActivity extends Activity {
    public EgretNativeAndroid nativeAndroid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        nativeAndroid = new EgretNativeAndroid(this);
        MessageManager.ins.initMsgs(this);
        // Must come before the thread and initialize, because loadServer reads serverConfigUrl and
        // initialize reads gameUrl from the local config.
        APPConfig.ins.loadLocal(this);
        // loadServer does network I/O, which cannot run on the UI thread, so it gets its own
        // thread and onCreate does not wait for it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                APPConfig.ins.loadServer();
            }
        }).start();
        // A missing gameUrl reaches the engine as an empty string, because getString falls back to
        // "".
        nativeAndroid.initialize(APPConfig.ins.getString("gameUrl"));
        // The engine's root layout becomes the whole content view only after initialize has run.
        setContentView(nativeAndroid.getRootFrameLayout());
    }

    /** Sends code to the game as a message ID, with data as its text. */
    public void sendCallback(String code, String data) {
        // Nothing is done to the data here; the message ID and text go to MessageManager exactly
        // as the subclass gives them.
        MessageManager.ins.sendMsg(code, data);
    }

    public abstract void SDKLogin();

    public abstract void SDKLogout();

    public abstract void SDKPay(int rmb, String SDKUid, String roleName, String itemId, String productName,
                                String roleId, String serverId, String orderId, String callbackUrl, String extra1,
                                String extra2, String serverName, String roleLevel, String loginToken,
                                String product_num, int coins, int origin_money);

    public abstract void SDKLoginGame(String uid, String sid, String userRoleId, String userRoleName,
                                      String serverName, String userLevel, String raceId, String profession,
                                      String professionId, String roleCTime, String totalPayAmount);

    public abstract void SDKCreateRole(String uid, String sid, String userRoleId, String userRoleName,
                                       String serverName, String userLevel, String raceId, String profession,
                                       String professionId, String roleCTime, String totalPayAmount);

    public abstract void SDKPlayerInfo(String uid, String sid, String userRoleId, String userRoleName,
                                       String serverName, String userLevel, String raceId, String profession,
                                       String professionId, String roleCTime, String totalPayAmount);

    public abstract void showUserAgrement();

    public abstract void showUserAgrement(String key);

    public abstract void helpService(String uid, String sid, String roleName, String roleId);

    public abstract void SDKShowCancelAccount();

    public abstract String SDKChannelId();
}
