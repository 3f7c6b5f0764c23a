/*
 * Records metrics for a finished translation task. On completion it measures time elapsed since
 * the stored start and builds an inference record from that time, the remote flag and a status. It
 * adds the input length, the output length and any download or model-load error code, and passes
 * the event to the session's metrics logger. It then reports the same status through a second
 * event logger with a start and end wall-clock time.
 */
package unnamed;

import android.os.SystemClock;

import com.google.android.gms.internal.mlkit_translate.zzoa;
import com.google.android.gms.internal.mlkit_translate.zzoc;
import com.google.android.gms.internal.mlkit_translate.zzop;
import com.google.android.gms.internal.mlkit_translate.zzoq;
import com.google.android.gms.internal.mlkit_translate.zzsb;
import com.google.android.gms.internal.mlkit_translate.zzte;
import com.google.android.gms.internal.mlkit_translate.zztv;
import com.google.android.gms.internal.mlkit_translate.zzva;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class TranslateInferenceListener implements OnCompleteListener {
    public final TranslatorSession session;
    public final String text;
    public final boolean usesRemote;
    public final long timeMillis;

    public TranslateInferenceListener(TranslatorSession session, String text, boolean usesRemote, long timeMillis) {
        this.session = session;
        this.text = text;
        this.usesRemote = usesRemote;
        this.timeMillis = timeMillis;
    }

    @Override
    public final void onComplete(Task task) {
        long startTime = this.timeMillis;
        // timeMillis must come from SystemClock.elapsedRealtime() at task start, since the
        // difference is taken on that clock.
        long elapsedRealtime = SystemClock.elapsedRealtime() - startTime;
        InferenceMetricsLogger inferenceMetricsLogger = this.session.metricsLogger;
        // getClass() throws NullPointerException if the session has no metrics logger, before
        // anything is logged.
        inferenceMetricsLogger.getClass();
        zztv.zzd("translate-inference").zzb(elapsedRealtime);
        // Every failure, whatever its cause, maps to UNKNOWN_ERROR.
        zzop status = task.isSuccessful() ? zzop.NO_ERROR : zzop.UNKNOWN_ERROR;
        zzoa inferenceBuilder = new zzoa();
        inferenceBuilder.zza(elapsedRealtime);
        inferenceBuilder.zzc(this.usesRemote);
        inferenceBuilder.zzb(status);
        zzoc inferenceInfo = inferenceBuilder.zzd();
        zzsb eventBuilder = new zzsb();
        eventBuilder.zze((zzte) inferenceMetricsLogger.translatorOptions);
        eventBuilder.zzb(inferenceInfo);
        eventBuilder.zzc(this.text.length());
        // A successful 12-character result gives 12; a failed task gives -1, so getResult() is
        // never called on failure.
        eventBuilder.zzf(task.isSuccessful() ? ((String) task.getResult()).length() : -1);
        Exception exception = task.getException();
        if (exception != null) {
            // Only the wrapped cause is checked, so a DownloadException thrown directly adds no
            // error code.
            Throwable cause = exception.getCause();
            if (cause instanceof DownloadException) {
                eventBuilder.zzd(((DownloadException) cause).errorCode);
            } else if (cause instanceof ModelLoadException) {
                eventBuilder.zzh(((ModelLoadException) cause).errorCode);
            }
        }
        inferenceMetricsLogger.logEvent(eventBuilder, zzoq.ON_DEVICE_TRANSLATOR_TRANSLATE);
        zzva eventLogger = (zzva) inferenceMetricsLogger.eventLogger;
        long currentTimeMillis = System.currentTimeMillis();
        // Start is worked back from now, e.g. now 10000 and elapsed 250 gives 9750.
        eventLogger.zzc(24605, status.zza(), currentTimeMillis - elapsedRealtime, currentTimeMillis);
    }
}
