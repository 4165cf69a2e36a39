/*
 * General answer for SDK and HTTP calls; HttpUtil calls exactly one of these two methods, always
 * on the UI thread.
 */
package com.velraria.mid_common.callback;

import android.os.Bundle;

public interface MidCallback {
    void onSuccess(Bundle bundle);

    void onFail(int code, String msg);
}
