/*
 * Implements many unrelated single-method interfaces in one class, with shared instances created
 * once per kind number in the static block. Only create and toString read kind; every other method
 * behaves the same for every instance. These include a camcorder profile lookup, a byte range
 * copy, target clearing, size scaling, a Bundle-to-Task continuation and a mapping from download
 * results to attachment actions. diskCache is the only static field that is not final, so every
 * user of the class shares and can replace it.
 */
package unnamed;

import android.media.CamcorderProfile;
import android.os.Bundle;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.Executor;

import okhttp3.ResponseBody;

public class Helper implements RangeCopier, TargetCleaner, Factory2, ProfileSource, kotlin.coroutines.f, ScaleComputer, EquivalencePolicy, SuccessContinuation, SchemeHandler, ResponseConverter, SharedCallback, StateListener, TaskHandler
{
    public static final int KIND_0;
    public static final Helper KIND_1;
    public static final Helper KIND_10;
    public static final Helper KIND_11;
    public static final Helper KIND_12;
    public static final Helper KIND_13;
    public static final Helper KIND_14;
    public static final Helper KIND_15;
    public static final Helper KIND_16;
    public static final ErrorLogger LOGGER_15;
    public static final ErrorLogger LOGGER_16;
    public static final DefaultProvider DEFAULT_PROVIDER;
    public static final Helper KIND_19;
    public static DiskCache diskCache;
    public static final Helper KIND_2;
    public static final Helper KIND_3;
    public static final Helper KIND_4;
    public static final Helper KIND_6;
    public static final Helper KIND_7;
    public static final Helper KIND_8;
    public static final Helper KIND_9;
    public final int kind;
    
    static {
        // KIND_0 holds the int 0 rather than a Helper instance.
        KIND_0 = 0;
        KIND_1 = new Helper(1);
        KIND_2 = new Helper(2);
        KIND_3 = new Helper(3);
        KIND_4 = new Helper(4);
        KIND_6 = new Helper(6);
        KIND_7 = new Helper(7);
        KIND_8 = new Helper(8);
        KIND_9 = new Helper(9);
        KIND_10 = new Helper(10);
        KIND_11 = new Helper(11);
        KIND_12 = new Helper(12);
        KIND_13 = new Helper(13);
        KIND_14 = new Helper(14);
        KIND_15 = new Helper(15);
        KIND_16 = new Helper(16);
        LOGGER_15 = new ErrorLogger(15);
        LOGGER_16 = new ErrorLogger(16);
        DEFAULT_PROVIDER = new DefaultProvider();
        KIND_19 = new Helper(19);
    }
    
    public Helper(final int kind) {
        this.kind = kind;
    }
    
    /**
     * Maps a finished download to an attachment event: success carries the downloaded file plus
     * the id, name and data from the metadata, and failure carries only the metadata fields. The
     * metadata must be an AttachmentInfo in both branches, or the cast throws. Any other outcome
     * type goes to CryptoKeyParser.throwInternalError, and null is returned only if that call
     * comes back normally.
     */
    public static AttachmentAction createTransfer(final DownloadResult downloadResult) {
        final DownloadOutcome downloadOutcome = downloadResult.outcome;
        final Object metadata = downloadResult.metadata;
        AttachmentEvent event;
        if (downloadOutcome instanceof DownloadSucceeded) {
            final AttachmentInfo info = (AttachmentInfo)metadata;
            final File targetFile = ((DownloadSucceeded)downloadOutcome).file;
            event = new DownloadAttachmentCompleted(targetFile, info.id, info.name, info.data);
        }
        else if (downloadOutcome instanceof DownloadFailed) {
            final AttachmentInfo info2 = (AttachmentInfo)metadata;
            event = new DownloadAttachmentFailed(info2.id, info2.name, info2.data);
        }
        else {
            CryptoKeyParser.throwInternalError();
            return null;
        }
        return new AttachmentAction(event);
    }

    @Override
    public CamcorderProfile getProfile(final int n, final int n2) {
        // Per CamcorderProfile.get(int, int), n is the camera id and n2 the quality level;
        // supports checks the same pair with hasProfile.
        return CamcorderProfile.get(n, n2);
    }

    @Override
    public boolean supports(final int n, final int n2) {
        return CamcorderProfile.hasProfile(n, n2);
    }

    @Override
    public byte[] copyRange(byte[] copyOfRange, final int n, final int n2) {
        // The second argument is a length, not an end index; copyRange(b, 2, 3) returns b[2], b[3]
        // and b[4]. Arrays.copyOfRange pads with zeros past the end of the source and throws if
        // the start is negative or beyond the array.
        copyOfRange = Arrays.copyOfRange(copyOfRange, n, n + n2);
        return copyOfRange;
    }

    @Override
    public void clear(final ClearableTarget target) {
        target.clear();
    }

    @Override
    public Object create(final ServiceLocator2 serviceLocator2) {
        // Kind 7 resolves the Executor registered under PrimaryExecutor, and every other kind
        // resolves the one under DefaultExecutor; the locator must actually be a
        // MessageFormatter2, or the cast throws.
        switch (this.kind) {
            default: {
                final Object executor = ((MessageFormatter2)serviceLocator2).get(new TypeKey(DefaultExecutor.class, Executor.class));
                return new ExecutorWrapper((Executor)executor);
            }
            case 7: {
                final Object executor2 = ((MessageFormatter2)serviceLocator2).get(new TypeKey(PrimaryExecutor.class, Executor.class));
                return new ExecutorWrapper((Executor)executor2);
            }
        }
    }

    // Returns a scale of 1 when the source fits, else packs the computed factor into both halves.
    @Override
    public long select(final long n, final long n2) {
        // Each long packs two floats, one in the high 32 bits and one in the low 32 bits; fitting
        // means both of n's values are no larger than n2's. For example, (100, 50) against (200,
        // 100) fits and yields 1.0 in both halves. A NaN fails the comparison and takes the
        // computed path.
        if (Float.intBitsToFloat((int)(n >> 32)) <= Float.intBitsToFloat((int)(n2 >> 32)) && Float.intBitsToFloat((int)(n & 0xFFFFFFFFL)) <= Float.intBitsToFloat((int)(0xFFFFFFFFL & n2))) {
            final long packed = (long) Float.floatToRawIntBits(1.0f) << 32 | Float.floatToRawIntBits(1.0f) & 0xFFFFFFFFL;
            final int marker = ScaleFactor.INIT_MARKER;
            return packed;
        }
        final float f = ValueUtils.scaleFactor(n, n2);
        final long packed = (long) Float.floatToRawIntBits(f) << 32 | Float.floatToRawIntBits(f) & 0xFFFFFFFFL;
        final int marker = ScaleFactor.INIT_MARKER;
        return packed;
    }

    @Override
    public boolean matches(final Object o, final Object o2) {
        // Any two objects, even the same reference, are reported as not equivalent.
        return false;
    }

    @Override
    public void handle(final String s, final ControllerBuilder builder, final HandlerCallbacks callbacks) {
        final UriHandler opener = UriOpener.INSTANCE;
    }

    @Override
    public Object convert(final Object o) {
        // Only a ResponseBody passes; any other type throws ClassCastException.
        return (ResponseBody)o;
    }

    public boolean isExtended() {
        // True only for instances of the ExtendedHelper subclass, never for a plain Helper.
        return this instanceof ExtendedHelper;
    }

    public void apply(final float n, final float n2, final float n3, final PathBuilder builder) {
        // Only the first argument is used: the line always ends at y = 0, whatever n2 and n3 are.
        builder.lineTo(n, 0.0f);
    }

    @Override
    public Task then(final Object o) {
        Task task = null;
        final Bundle bundle = (Bundle)o;
        final int marker = MessengerConfig.INIT_MARKER;
        // The bundle becomes the task's result unless it contains the key google.messenger, in
        // which case the result is null; a null bundle also resolves to null.
        if (bundle == null || !bundle.containsKey("google.messenger")) {
            task = Tasks.forResult(bundle);
        }
        else {
            task = Tasks.forResult(null);
        }
        return task;
    }
    
    @Override
    public String toString() {
        // Kind 28 prints Empty; other kinds fall back to Object's class-name-and-hash form.
        switch (this.kind) {
            default: {
                return super.toString();
            }
            case 28: {
                return "Empty";
            }
        }
    }
}
