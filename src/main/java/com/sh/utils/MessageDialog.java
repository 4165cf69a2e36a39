/*
 * Shows a one-button alert over the game activity held by MessageManager, and builds the dialog
 * inside runOnUiThread so that ShowAlert can be called from any thread.
 */
package com.sh.utils;

import android.app.Activity;
import android.app.AlertDialog;

import com.sh.msg.MessageManager;

public class MessageDialog {
    public static MessageDialog ins = new MessageDialog();

    /** Shows msg over the game's activity with an OK button. */
    public void ShowAlert(final String msg) {
        final Activity activity = MessageManager.ins.mainBaseActivity;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The button has no listener, so pressing it only dismisses the dialog.
                new AlertDialog.Builder(activity).setMessage(msg).setPositiveButton("确定", null).show();
            }
        });
    }
}
