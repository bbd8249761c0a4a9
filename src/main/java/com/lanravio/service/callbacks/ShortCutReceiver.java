/*
 * Receives a broadcast and only logs an onReceive entry through EventLogger; it reads nothing from
 * the context or the intent.
 */
package com.lanravio.service.callbacks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.support2.EventLogger;

public class ShortCutReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        EventLogger.log("ShortCutReceiver", "onReceive: ");
    }
}
