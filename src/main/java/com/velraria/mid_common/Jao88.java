/*
 * Single entry point that the app calls: a lazily created instance owns one Jao88Function and
 * passes each lifecycle, login, pay, role and page call to it unchanged. Only init talks to the
 * platform server itself. It posts the game id, channel, package and app version, stores the
 * returned switches in Jao88Config, and only then answers the caller. onCreate and onDestroy also
 * register and unregister the activity with ActivityManager so that a forced exit can finish it.
 */
package com.velraria.mid_common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import com.velraria.Jao88Function;
import com.velraria.mid_common.callback.MidCallback;
import com.velraria.mid_common.callback.UserListener;
import com.velraria.mid_common.config.ChannelConfig;
import com.velraria.mid_common.config.Jao88Config;
import com.velraria.mid_common.config.PayInfo;
import com.velraria.mid_common.config.RoleInfo;
import com.velraria.mid_common.utils.ActivityManager;
import com.velraria.mid_common.utils.HttpUtil;
import com.velraria.mid_common.utils.LogUtil;

/**
 * The facade the app calls: hands every call to the channel implementation.
 */
public class Jao88 {
    /**
     * Created on the first getInstance call and never reset afterwards.
     */
    private static Jao88 instance;
    /**
     * Every call routes to this one object, so what the channel keeps between calls, such as the
     * game activity or the signed-in user, lives here for the life of the process.
     */
    private final Jao88SDKInterface sdk = new Jao88Function();

    /**
     * Synchronized so that two threads calling at the same moment still get the same instance.
     */
    public static synchronized Jao88 getInstance() {
        if (instance == null) {
            instance = new Jao88();
        }
        return instance;
    }

    /**
     * The base class stores this listener in mUserListener; set it before login or logout so the
     * channel has somewhere to report.
     */
    public void setUserListener(UserListener userListener) {
        sdk.setUserListener(userListener);
    }

    /**
     * Fetches the platform's switches (is_login, is_pay) into Jao88Config, then answers the
     * callback on the UI thread.
     */
    public void init(Activity activity, final MidCallback callback) {
        // For example, this builds "gid=G&channel=C&package=P&version=V". Every value after gid is
        // URL-encoded by HttpUtil.param, while gid itself is not.
        String form = "gid=" + Jao88Config.gameId
                + HttpUtil.param("channel", ChannelConfig.appChannel)
                + HttpUtil.param("package", Jao88Config.packageName)
                + HttpUtil.param("version", Jao88Config.appVersion);
        HttpUtil.post("/init", form, new MidCallback() {
            @Override
            public void onSuccess(Bundle bundle) {
                // The switches are copied before the callback runs, so the callback and everything
                // after it see them. A field missing from the answer is stored as null.
                Jao88Config.is_login = bundle.getString("is_login");
                Jao88Config.is_pay = bundle.getString("is_pay");
                // The whole data Bundle is passed on, so the caller can read any other field the
                // server returned.
                callback.onSuccess(bundle);
            }

            @Override
            public void onFail(int code, String msg) {
                LogUtil.e("Jao88 init failed: " + code + " " + msg);
                // A failure leaves is_login and is_pay at whatever values they already had.
                callback.onFail(code, msg);
            }
        });
    }

    public void initApplication(Application application) {
        sdk.initApplication(application);
    }

    public void attachBaseContext(Application application, Context context) {
        sdk.attachBaseContext(application, context);
    }

    public void onSplashInit(Activity activity, MidCallback midCallback) {
        sdk.onSplashInit(activity, midCallback);
    }

    public void onSplashGoToGameSplash(Activity activity) {
        sdk.onSplashGoToGameSplash(activity);
    }

    public void onCreate(Activity activity, Bundle savedInstanceState) {
        // Tracked here so that ActivityManager.exitApp can finish this activity later.
        ActivityManager.getInstance().addActivity(activity);
        sdk.onCreate(activity, savedInstanceState);
    }

    public void onStart(Activity activity) {
        sdk.onStart(activity);
    }

    public void onResume(Activity activity) {
        sdk.onResume(activity);
    }

    public void onPause(Activity activity) {
        sdk.onPause(activity);
    }

    public void onRestart(Activity activity) {
        sdk.onRestart(activity);
    }

    public void onStop(Activity activity) {
        sdk.onStop(activity);
    }

    public void onDestroy(Activity activity) {
        // Untracked before the channel's hook runs, so the list does not keep an activity that is
        // being destroyed.
        ActivityManager.getInstance().removeActivity(activity);
        sdk.onDestroy(activity);
    }

    public void onNewIntent(Activity activity, Intent intent) {
        sdk.onNewIntent(activity, intent);
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        sdk.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        sdk.onConfigurationChanged(activity, newConfig);
    }

    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        sdk.onWindowFocusChanged(activity, hasFocus);
    }

    public void onSaveInstanceState(Activity activity, Bundle outState) {
        sdk.onSaveInstanceState(activity, outState);
    }

    public void onBackPressed(Activity activity) {
        sdk.onBackPressed(activity);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        sdk.onActivityResult(activity, requestCode, resultCode, data);
    }

    public boolean onKeyDown(Activity activity, int keyCode, KeyEvent event) {
        // Returns the channel's answer; the base implementation returns false, which leaves the
        // key to the activity.
        return sdk.onKeyDown(activity, keyCode, event);
    }

    public void login(Activity activity) {
        sdk.login(activity);
    }

    public void logout(Activity activity) {
        sdk.logout(activity);
    }

    /**
     * The callback goes straight to the channel, which decides when it answers and on which
     * thread.
     */
    public void recharge(Activity activity, PayInfo payInfo, MidCallback callback) {
        sdk.recharge(activity, payInfo, callback);
    }

    public void createRoleInfo(Activity activity, RoleInfo roleInfo) {
        sdk.createRoleInfo(activity, roleInfo);
    }

    public void loadGameInfo(Activity activity, RoleInfo roleInfo) {
        sdk.loadGameInfo(activity, roleInfo);
    }

    public void upgradeRoleInfo(Activity activity, RoleInfo roleInfo) {
        sdk.upgradeRoleInfo(activity, roleInfo);
    }

    public void showUserAgrement(Activity activity) {
        // Passes a null key, which the base implementation turns into the default agreement page
        // with no key parameter.
        sdk.showUserAgrement(activity, null);
    }

    public void showUserAgrement(Activity activity, String key) {
        sdk.showUserAgrement(activity, key);
    }

    public void showHelpService(String uid, String sid, String roleName, String roleId, Activity activity) {
        sdk.showHelpService(uid, sid, roleName, roleId, activity);
    }

    public void SDKShowCancelAccount(Activity activity) {
        sdk.SDKShowCancelAccount(activity);
    }
}
