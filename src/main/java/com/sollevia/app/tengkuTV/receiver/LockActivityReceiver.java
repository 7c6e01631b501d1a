package com.sollevia.app.tengkuTV.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class LockActivityReceiver extends BroadcastReceiver {

    public static final String LockActivityReceiverAction = "lock.activity.receiver.action";


    private PlayBookChange playBookChange;

    public void setPlayBookChange(PlayBookChange playBookChange) {
        this.playBookChange = playBookChange;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The extra key reuses the action string. A broadcast without it yields position 0, which is
        // still forwarded to the listener.
        int position = intent.getIntExtra(LockActivityReceiverAction, 0);
        if (playBookChange != null) {
            playBookChange.onChange(position);
        }

    }

    public interface PlayBookChange {
        void onChange(int position);
    }

}
