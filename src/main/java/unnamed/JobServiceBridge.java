/*
 * Callbacks a job service hands work to: retry checks by int code, incoming intent messages, and
 * job session starts.
 */
package unnamed;

import android.app.job.JobParameters;
import android.content.Intent;

public interface JobServiceBridge {
    boolean isRetryable(int i);

    void onMessageIntent(Intent intent);

    void onStartJobSession(JobParameters jobParameters);
}
