/*
 * Runs local-notification handling off the main thread: callers set context, intent and
 * targetActivity before execute, and doInBackground passes all three to
 * TimeAlarm.handleLocalNotification.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.sellerex.titan.TimeAlarm;

public final class LocalNotificationTask extends AsyncTask<String, Void, Void> {

    public Context context;

    public Intent intent;

    public Class targetActivity;

    @Override // android.os.AsyncTask
    public final Void doInBackground(String[] params) {
        TimeAlarm.handleLocalNotification(this.context, this.intent, this.targetActivity);
        return null;
    }
}
