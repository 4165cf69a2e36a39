/*
 * Abstract base that each channel extends. Every hook has an empty default except three:
 * onSplashInit, which each channel must implement; onCreate, which keeps the game activity; and
 * onKeyDown, which returns false. The page methods build a URL from Jao88Config.serverUrl, with
 * the page name as a path segment and gid as a query parameter, add their own parameters, and open
 * it with an ACTION_VIEW intent from the given activity. Channel code shares the game activity,
 * the user listener and the signed-in user through the protected fields.
 */
package com.velraria.mid_common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.velraria.mid_common.bean.Jao88UserInfo;
import com.velraria.mid_common.callback.MidCallback;
import com.velraria.mid_common.callback.UserListener;
import com.velraria.mid_common.config.Jao88Config;
import com.velraria.mid_common.config.PayInfo;
import com.velraria.mid_common.config.RoleInfo;

/**
 * Base of the channel implementations. The lifecycle and role hooks are empty, so a channel
 * overrides only what it needs; the platform pages (agreement, help, account cancel) are opened
 * here for every channel.
 */
public abstract class Jao88SDKInterface {
    /**
     * Set by onCreate; a channel that overrides onCreate must call super, or this field stays
     * null.
     */
    protected Activity mGameActivity;
    /**
     * Set only through setUserListener, and null until then.
     */
    protected UserListener mUserListener;
    /** The signed-in user, set by the channel on a verified login. */
    protected Jao88UserInfo userInfo;

    public void setUserListener(UserListener userListener) {
        mUserListener = userListener;
    }

    public void initApplication(Application application) {
    }

    public void attachBaseContext(Application application, Context context) {
    }

    /**
     * The splash step differs per channel. The implementation must answer midCallback, since
     * SplashActivity only leaves the splash from inside that callback.
     */
    public abstract void onSplashInit(Activity activity, MidCallback midCallback);

    public void onSplashGoToGameSplash(Activity activity) {
    }

    public void onCreate(Activity activity, Bundle savedInstanceState) {
        // If onCreate is called more than once, the last activity passed in is the one kept.
        mGameActivity = activity;
    }

    public void onStart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onNewIntent(Activity activity, Intent intent) {
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
    }

    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
    }

    public void onSaveInstanceState(Activity activity, Bundle outState) {
    }

    public void onBackPressed(Activity activity) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public boolean onKeyDown(Activity activity, int keyCode, KeyEvent event) {
        // Returning false tells the caller that the key was not handled.
        return false;
    }

    public void login(Activity activity) {
    }

    public void logout(Activity activity) {
    }

    public void recharge(Activity activity, PayInfo payInfo, MidCallback callback) {
    }

    public void createRoleInfo(Activity activity, RoleInfo roleInfo) {
    }

    public void loadGameInfo(Activity activity, RoleInfo roleInfo) {
    }

    public void upgradeRoleInfo(Activity activity, RoleInfo roleInfo) {
    }

    /** Opens the platform's agreement page for key; with no key, the default one. */
    public void showUserAgrement(Activity activity, String key) {
        Uri.Builder page = platformPage("agreement");
        // An empty or null key adds no parameter. For example, key "privacy" gives
        // <serverUrl>/agreement?gid=G&key=privacy.
        if (!TextUtils.isEmpty(key)) {
            page.appendQueryParameter("key", key);
        }
        openPage(activity, page);
    }

    public void showHelpService(String uid, String sid, String roleName, String roleId, Activity activity) {
        // For example, this gives <serverUrl>/help?gid=G&uid=U&sid=S&roleName=N&roleId=R, with
        // each value encoded by appendQueryParameter.
        openPage(activity, platformPage("help").appendQueryParameter("uid", uid).appendQueryParameter("sid", sid)
                .appendQueryParameter("roleName", roleName).appendQueryParameter("roleId", roleId));
    }

    /** Opens the platform's account-cancel page for the signed-in user. */
    public void SDKShowCancelAccount(Activity activity) {
        // Before any login has set userInfo, the uid is sent as an empty string.
        openPage(activity, platformPage("account_cancel").appendQueryParameter("uid", userInfo == null ? "" : userInfo.id));
    }

    private Uri.Builder platformPage(String page) {
        // appendPath encodes the page name and adds it after any path already present in
        // serverUrl.
        return Uri.parse(Jao88Config.serverUrl).buildUpon().appendPath(page).appendQueryParameter("gid", Jao88Config.gameId);
    }

    private void openPage(Activity activity, Uri.Builder page) {
        // Started from the activity passed in rather than mGameActivity, so these pages open even
        // before onCreate has stored the game activity.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, page.build()));
    }
}
