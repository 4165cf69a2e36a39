/*
 * Forwards the application's two startup hooks to the Jao88 facade, each one after the superclass
 * call so that the base context already exists when the channel sees it.
 */
package com.velraria.fusion;

import android.app.Application;
import android.content.Context;

import com.velraria.mid_common.Jao88;

public class FusionApplication extends Application {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        Jao88.getInstance().attachBaseContext(this, base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Jao88.getInstance().initApplication(this);
    }
}
