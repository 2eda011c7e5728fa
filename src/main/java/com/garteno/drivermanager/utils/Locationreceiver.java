/*
 * Registered for broadcasts, but onReceive ignores the context and intent, so a delivered
 * broadcast has no effect.
 */
package com.garteno.drivermanager.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class Locationreceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }

}
