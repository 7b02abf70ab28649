/*
 * A broadcast receiver whose onReceive body is empty, so broadcasts delivered to it produce no
 * effect.
 */
package hk.m4s.cheyitong.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NotificationClickReceiver extends BroadcastReceiver {
    public NotificationClickReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
