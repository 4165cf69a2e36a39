/*
 * Listener the game registers through Jao88.setUserListener and keeps in the channel base class,
 * to be told about login results, logout and resume.
 */
package com.velraria.mid_common.callback;

import com.velraria.mid_common.bean.Jao88UserInfo;

public interface UserListener {
    void loginSuccess(Jao88UserInfo userInfo);

    void loginFail(int errCode, String msg);

    void logout();

    void resume();
}
