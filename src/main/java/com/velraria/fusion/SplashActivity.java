/*
 * Asks the channel implementation, through Jao88, to run its splash step. On success it tells the
 * channel the splash is ending, starts MainActivity and finishes. On failure it logs the code and
 * message and finishes without ever starting the game.
 */
package com.velraria.fusion;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.velraria.mid_common.Jao88;
import com.velraria.mid_common.callback.MidCallback;
import com.velraria.mid_common.utils.LogUtil;

/**
 * The launcher: shows the channel's logo, then goes on to the game.
 */
public class SplashActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Jao88.getInstance().onSplashInit(this, new MidCallback() {
            @Override
            public void onSuccess(Bundle bundle) {
                Jao88.getInstance().onSplashGoToGameSplash(SplashActivity.this);
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                // finish removes the splash from the back stack, so pressing Back in the game does
                // not return to it.
                finish();
            }

            @Override
            public void onFail(int code, String msg) {
                LogUtil.e("splash failed: " + code + " " + msg);
                finish();
            }
        });
    }
}
