/*
 * Checks that DefaultDownloadsReceiver launches work on its coroutine scope only when it gets an
 * intent: a null intent queues nothing, a download-complete intent queues one task.
 */
package zendesk.conversationkit.android.internal.downloads;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Intent;
import java.util.ArrayList;
import java.util.List;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.ExecutorsKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DefaultDownloadsReceiverTest {
    @Test
    public void completionWorkIsLaunchedOnlyForAnIntent() {
        List<Runnable> queued = new ArrayList<>();
        // The dispatcher wraps an executor that only adds each Runnable to the list and never runs
        // it, so the list size counts launched coroutines.
        DefaultDownloadsReceiver receiver =
                new DefaultDownloadsReceiver(CoroutineScopeKt.CoroutineScope(ExecutorsKt.from(queued::add)));
        receiver.onReceive(RuntimeEnvironment.getApplication(), null);
        assertEquals(0, queued.size());
        receiver.onReceive(RuntimeEnvironment.getApplication(),
                new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 7L));
        assertEquals(1, queued.size());
    }
}
