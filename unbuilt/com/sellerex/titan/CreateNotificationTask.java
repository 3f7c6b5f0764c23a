/*
 * An AsyncTask that, once executed, passes its context, intent and gameClass fields to
 * TimeAlarm.handleLocalNotification off the UI thread. The fields must be set before execute, and
 * the string arguments are ignored.
 */
package com.sellerex.titan;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

public final class CreateNotificationTask extends AsyncTask<String, Void, Void> {
    public Context context;
    public Intent intent;
    public Class gameClass;

    public Void doInBackground(String... messages) {
        TimeAlarm.handleLocalNotification(context, intent, gameClass);
        return null;
    }
}
