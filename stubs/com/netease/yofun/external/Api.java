package com.netease.yofun.external;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.netease.yofun.external.data.PayInfo;
import com.netease.yofun.external.data.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the channel SDK (a sign-in and billing service, not rebuilt here). Every call is
 * logged under the tag "YofunApi" with what it got. Init answers onInit 0; login shows its UI
 * (onIsShowingSdkUi true, then false) and answers onLogin 0 with its own account; logout answers
 * onLogout; pay answers unpaid unless a test has called setPaid(true); quit answers onQuit(true).
 */
public class Api {
    private static final String TAG = "YofunApi";
    private static final Api instance = new Api();
    /** The stand-in's one account. */
    private static final String ACCOUNT_UID = "yofun_10001";

    private final List<HubAction> actions = new ArrayList<>();
    private boolean paid;

    public static Api getInstance() {
        return instance;
    }

    /** For tests only: whether pay answers paid. */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void applicationCreate(Application application) {
        Log.i(TAG, "applicationCreate " + application.getPackageName());
    }

    public void applicationAttach(Application application) {
        Log.i(TAG, "applicationAttach " + application.getClass().getName());
    }

    public void displayChannelLogo(Activity activity, int orientation, Runnable onFinish) {
        Log.i(TAG, "displayChannelLogo " + activity.getClass().getName() + " " + orientation);
        if (onFinish != null) {
            onFinish.run();
        }
    }

    public void register(HubAction action) {
        Log.i(TAG, "register " + action);
        actions.add(action);
    }

    public void unregister(HubAction action) {
        Log.i(TAG, "unregister " + action);
        actions.remove(action);
    }

    public void setDebugMode(boolean debug) {
        Log.i(TAG, "setDebugMode " + debug);
    }

    public void init(Activity activity) {
        Log.i(TAG, "init " + activity.getClass().getName());
        for (HubAction action : new ArrayList<>(actions)) {
            action.onInit(0, "init ok");
        }
    }

    public void login(Activity activity) {
        Log.i(TAG, "login " + activity.getClass().getName());
        UserInfo info = new UserInfo(ACCOUNT_UID, UUID.randomUUID().toString());
        for (HubAction action : new ArrayList<>(actions)) {
            action.onIsShowingSdkUi(true);
            action.onIsShowingSdkUi(false);
            action.onLogin(0, "login ok", info);
        }
    }

    public void logout(Activity activity) {
        Log.i(TAG, "logout " + activity.getClass().getName());
        for (HubAction action : new ArrayList<>(actions)) {
            action.onLogout(0);
        }
    }

    public void pay(Activity activity, PayInfo payInfo) {
        Log.i(TAG, "pay " + payInfo);
        for (HubAction action : new ArrayList<>(actions)) {
            if (paid) {
                action.onPay(0, "paid", payInfo);
            } else {
                action.onPay(1, "unpaid", payInfo);
            }
        }
    }

    public void quit(Activity activity) {
        Log.i(TAG, "quit " + activity.getClass().getName());
        for (HubAction action : new ArrayList<>(actions)) {
            action.onQuit(true);
        }
    }

    public void uploadGameEventInfo(Activity activity, GameEventInfo info) {
        Log.i(TAG, "uploadGameEventInfo " + info);
    }
}
