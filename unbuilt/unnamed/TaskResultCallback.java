/*
 * Each callback instance pairs one callbackType with one result target. The type picks which
 * overridden methods react: 0 and 13 go to C, 6 and 7 go to t, and 5 goes to both t0 and w; every
 * other combination returns without touching anything. Most data-holder handlers read the code in
 * dataHolder.e and turn the holder into a result when the code is accepted. Otherwise they pass
 * the code and the source to CoroutineLauncher.failWithStatus and close the holder. On success the
 * holder stays open when the result wraps a data buffer, and is closed once an entity has been
 * built from it.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.drive.Contents;
import com.google.android.gms.games.PlayerEntity;
import com.google.android.gms.games.PlayerRef;
import com.google.android.gms.games.internal.zza;
import com.google.android.gms.games.snapshot.SnapshotContentsEntity;
import com.google.android.gms.games.snapshot.SnapshotEntity;
import com.google.android.gms.games.snapshot.SnapshotMetadataEntity;
import com.google.android.gms.games.snapshot.SnapshotMetadataRef;
import com.google.android.gms.games.stats.PlayerStatsEntity;
import com.google.android.gms.games.stats.zzb;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Games service callback that completes the held result source; the callback type selects
 * which of the callback methods handles a result.
 */
public final class TaskResultCallback extends zza {

    /**
     * taskSource is stored untyped and cast when a callback fires: to TaskCompletionSource for
     * types 0 to 13 and to StatusCallback for type 14. A mismatched pair therefore throws
     * ClassCastException only at callback time.
     */
    public TaskResultCallback(Object obj, int i) {
        super();
        this.callbackType = i;
        this.taskSource = obj;
    }

    @Override
    public void C(DataHolder dataHolder) {
        switch (this.callbackType) {
            case 0:
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.taskSource;
                int metadataStatus = dataHolder.e;
                // Codes 0 and 3 both succeed. The holder is handed to the FreezableDataBuffer
                // inside the result and is not closed here, while any other code fails the source
                // and closes the holder.
                if (metadataStatus == 0 || (metadataStatus == 3)) {
                    taskCompletionSource.setResult(new ValueHolder2(new FreezableDataBuffer(dataHolder)));
                    return;
                }
                CoroutineLauncher.failWithStatus(metadataStatus, taskCompletionSource);
                dataHolder.close();
                return;
            case 13:
                TaskCompletionSource taskCompletionSource2 = (TaskCompletionSource) this.taskSource;
                int metadataStatus2 = dataHolder.e;
                // Only the first record is kept; it is frozen before the buffer is released below.
                // A buffer with no records yields a null value, and a buffer with three records
                // yields the frozen record at index 0.
                if (metadataStatus2 == 0 || (metadataStatus2 == 3)) {
                    Object frozen;
                    FreezableDataBuffer buffer = new FreezableDataBuffer(dataHolder);
                    try {
                        if (buffer.getCount() > 0) {
                            frozen = ((FreezableRecord) buffer.get(0)).freeze();
                        } else {
                            frozen = null;
                        }
                    } catch (Throwable th) {
                        try {
                            buffer.release();
                        } catch (Throwable th2) {
                            th.addSuppressed(th2);
                        }
                        throw th;
                    }
                    buffer.release();
                    taskCompletionSource2.setResult(new ValueHolder2(frozen));
                    return;
                }
                CoroutineLauncher.failWithStatus(metadataStatus2, taskCompletionSource2);
                dataHolder.close();
                return;
            default:
                return;
        }
    }

    @Override
    public void M(Status status, String playerId) {
        switch (this.callbackType) {
            case 12:
                // When status.F1() returns true, the player id becomes the result. Otherwise the
                // source fails with the exception that CommonUtils.createApiResult builds from the
                // status.
                if (status.F1()) {
                    ((TaskCompletionSource) this.taskSource).setResult(playerId);
                    return;
                } else {
                    ((TaskCompletionSource) this.taskSource).setException(CommonUtils.createApiResult(status));
                    return;
                }
        }
    }

    @Override
    public void T(DataHolder dataHolder) {
        switch (this.callbackType) {
            case 11:
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.taskSource;
                int metadataStatus = dataHolder.e;
                // Same shape as types 1 and 8, differing only in the second TypedDataBuffer
                // argument: 1 here, 3 for type 1 and 0 for type 8.
                if (metadataStatus == 0 || (metadataStatus == 3)) {
                    taskCompletionSource.setResult(new ValueHolder2(new TypedDataBuffer(dataHolder, 1)));
                    return;
                }
                CoroutineLauncher.failWithStatus(metadataStatus, taskCompletionSource);
                dataHolder.close();
                return;
        }
    }

    @Override
    public void U(DataHolder dataHolder) {
        switch (this.callbackType) {
            case 9:
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.taskSource;
                int metadataStatus = dataHolder.e;
                // Unlike the other holder handlers, only code 0 succeeds here, and the result is
                // the bare entity rather than a ValueHolder2.
                if (metadataStatus == 0) {
                    SnapshotMetadataEntity createdSnapshotRef = null;
                    try {
                        // When dataHolder.v is zero the result is null. Otherwise an entity is
                        // built from index 0 before the holder is closed.
                        if (dataHolder.v > 0) {
                            SnapshotMetadataRef snapshotMetadataRef = new SnapshotMetadataRef(dataHolder, 0);
                            createdSnapshotRef = new SnapshotMetadataEntity(snapshotMetadataRef);
                        }
                    } catch (Throwable th) {
                        try {
                            dataHolder.close();
                        } catch (Throwable th2) {
                            th.addSuppressed(th2);
                        }
                        throw th;
                    }
                    dataHolder.close();
                    taskCompletionSource.setResult(createdSnapshotRef);
                    return;
                }
                CoroutineLauncher.failWithStatus(metadataStatus, taskCompletionSource);
                dataHolder.close();
                return;
        }
    }

    @Override
    public void d0(DataHolder dataHolder) {
        switch (this.callbackType) {
            case 4:
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.taskSource;
                int metadataStatus = dataHolder.e;
                // Type 4 accepts codes 0 and 5 rather than 0 and 3. The finally block closes the
                // holder right after the MasterKeyBuilder result is set.
                if (metadataStatus == 0 || (metadataStatus == 5)) {
                    try {
                        taskCompletionSource.setResult(new MasterKeyBuilder(dataHolder));
                        return;
                    } finally {
                        dataHolder.close();
                    }
                }
                CoroutineLauncher.failWithStatus(metadataStatus, taskCompletionSource);
                dataHolder.close();
                return;
        }
    }

    @Override
    public void l(DataHolder dataHolder) {
        switch (this.callbackType) {
            case 3:
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.taskSource;
                int metadataStatus = dataHolder.e;
                if (metadataStatus == 0 || (metadataStatus == 3)) {
                    PlayerEntity createdSnapshotRef = null;
                    try {
                        // Same pattern as type 9, but with codes 0 and 3 and a ValueHolder2
                        // wrapper. The finally block closes the holder before the result is set.
                        if (dataHolder.v > 0) {
                            PlayerRef playerRef = new PlayerRef(dataHolder, 0);
                            createdSnapshotRef = new PlayerEntity(playerRef);
                        }
                    } finally {
                        dataHolder.close();
                    }

                    taskCompletionSource.setResult(new ValueHolder2(createdSnapshotRef));
                    return;
                }
                CoroutineLauncher.failWithStatus(metadataStatus, taskCompletionSource);
                dataHolder.close();
                return;
        }
    }

    @Override
    public void m(int cause, String externalId) {
        switch (this.callbackType) {
            case 10:
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.taskSource;
                // cause is the only value checked: 0 makes externalId the result, and any other
                // value fails the source with that code.
                if (cause == 0) {
                    taskCompletionSource.setResult(externalId);
                    return;
                } else {
                    CoroutineLauncher.failWithStatus(cause, taskCompletionSource);
                    return;
                }
        }
    }

    @Override
    public void r(DataHolder dataHolder) {
        switch (this.callbackType) {
            case 2:
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.taskSource;
                int metadataStatus = dataHolder.e;
                if (metadataStatus == 0 || (metadataStatus == 3)) {
                    // Same as type 3, except that the entity is a PlayerStatsEntity built through
                    // zzb and the holder is closed on explicit catch and normal paths instead of
                    // in a finally block.
                    PlayerStatsEntity createdSnapshotRef = null;
                    try {
                        if (dataHolder.v > 0) {
                            zzb statsRef = new zzb(dataHolder, 0);
                            createdSnapshotRef = new PlayerStatsEntity(statsRef);
                        }
                    } catch (Throwable th) {
                        try {
                            dataHolder.close();
                        } catch (Throwable th2) {
                            th.addSuppressed(th2);
                        }
                        throw th;
                    }
                    dataHolder.close();
                    taskCompletionSource.setResult(new ValueHolder2(createdSnapshotRef));
                    return;
                }
                CoroutineLauncher.failWithStatus(metadataStatus, taskCompletionSource);
                dataHolder.close();
                return;
        }
    }

    @Override
    public void s(DataHolder dataHolder) {
        switch (this.callbackType) {
            case 1:
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.taskSource;
                int metadataStatus = dataHolder.e;
                if (metadataStatus == 0 || (metadataStatus == 3)) {
                    taskCompletionSource.setResult(new ValueHolder2(new TypedDataBuffer(dataHolder, 3)));
                    return;
                }
                CoroutineLauncher.failWithStatus(metadataStatus, taskCompletionSource);
                dataHolder.close();
                return;
        }
    }

    @Override
    public void t(int statusCode) {
        Object obj;
        switch (this.callbackType) {
            case 6:
                obj = this.taskSource;
                boolean isKnown = true;
                TaskCompletionSource source = (TaskCompletionSource) obj;
                // Codes 0 and 3003 are both accepted. Type 6 reports which one arrived as a
                // Boolean, so 3003 gives true and 0 gives false.
                if (!(statusCode == 0 || statusCode == 3003)) {
                    isKnown = false;
                }
                if (isKnown) {
                    source.setResult(statusCode == 3003);
                    return;
                } else {
                    CoroutineLauncher.failWithStatus(statusCode, source);
                    return;
                }
            case 7:
                obj = this.taskSource;
                boolean isKnown2 = true;
                TaskCompletionSource source2 = (TaskCompletionSource) obj;
                if (!(statusCode == 0 || statusCode == 3003)) {
                    isKnown2 = false;
                }

                // Type 7 accepts the same two codes but completes with null, so the caller learns
                // only that the call did not fail.
                if (isKnown2) {
                    ((TaskCompletionSource) obj).setResult(null);
                    return;
                } else {
                    CoroutineLauncher.failWithStatus(statusCode, source2);
                    return;
                }
            default:
        }
    }

    @Override
    public void t0(DataHolder dataHolder, String snapshotName, Contents contentsA, Contents contentsB, Contents newContent) {
        switch (this.callbackType) {
            case 5:
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.taskSource;

                // A null holder counts as size 0, so it can never be a conflict and is never
                // closed.
                int metadataSize = (dataHolder == null) ? 0 : dataHolder.v;
                // A conflict needs a snapshot name, a metadataSize of at least 2 and non-null
                // newContent. For example, a name and size 2 with null newContent is not a
                // conflict and completes with null.
                boolean conflict = (snapshotName != null && metadataSize >= 2 && newContent != null);
                try {
                    if (conflict) {
                        SnapshotMetadataRef serverSnapshotRef = new SnapshotMetadataRef(dataHolder, 0);
                        SnapshotMetadataEntity serverSnapshot = new SnapshotMetadataEntity(
                                serverSnapshotRef);
                        SnapshotContentsEntity serverContent =
                                new SnapshotContentsEntity(
                                       contentsA);
                        SnapshotEntity serverEntity =
                                new SnapshotEntity(
                                        serverSnapshot, serverContent);

                        SnapshotMetadataRef conflictSnapshotRef = new SnapshotMetadataRef(dataHolder, 1);
                        SnapshotMetadataEntity conflictSnapshot = new SnapshotMetadataEntity(
                                conflictSnapshotRef);
                        SnapshotContentsEntity conflictContent =
                                new SnapshotContentsEntity(
                                        contentsB);
                        SnapshotEntity conflictEntity =
                                new SnapshotEntity(
                                        conflictSnapshot, conflictContent);
                    } else {
                        taskCompletionSource.setResult(null);
                    }
                } catch (Throwable th) {
                    if (dataHolder != null) {
                        try {
                            dataHolder.close();
                        } catch (Throwable th2) {
                            th.addSuppressed(th2);
                        }
                    }
                    throw th;
                }

                // A conflict completes the source with ProfileResultHandler(28) after closing the
                // holder. A non-conflict was already completed with null inside the try, so only
                // the close remains.
                if (conflict) {
                    dataHolder.close();

                    taskCompletionSource.setResult(
                            new ProfileResultHandler(28));
                    return;
                }

                if (dataHolder != null) {
                    dataHolder.close();
                }
                return;
            default:
        }
    }

    @Override
    public void v0(DataHolder dataHolder) {
        switch (this.callbackType) {
            case 8:
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.taskSource;
                int metadataStatus = dataHolder.e;
                if (metadataStatus == 0 || (metadataStatus == 3)) {
                    // The holder stays open because the buffer in the result keeps it; on failure
                    // it is closed after failWithStatus.
                    TypedDataBuffer buffer = new TypedDataBuffer(dataHolder, 0);
                    taskCompletionSource.setResult(new ValueHolder2(buffer));
                    return;
                }
                CoroutineLauncher.failWithStatus(metadataStatus, taskCompletionSource);
                dataHolder.close();
        }
    }

    @Override
    public void w(DataHolder dataHolder, Contents resolvedContents) {
        switch (this.callbackType) {
            case 5:
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.taskSource;
                // The code is read before anything else because the holder is closed before the
                // code is examined.
                int metadataStatus = dataHolder.e;
                SnapshotEntity createdSnapshotRef = null;
                try {
                    // The snapshot is built whenever dataHolder.v is positive, whatever the code,
                    // so the 4002 branch can inspect it after the holder is closed.
                    if (dataHolder.v > 0) {
                        SnapshotMetadataRef snapshotMetadataRef = new SnapshotMetadataRef(dataHolder, 0);

                        SnapshotMetadataEntity snapshotMetadata = new SnapshotMetadataEntity(snapshotMetadataRef);

                        SnapshotContentsEntity snapshotContents = new SnapshotContentsEntity(
                                resolvedContents);

                        createdSnapshotRef = new SnapshotEntity(
                                snapshotMetadata, snapshotContents);
                    }
                } catch (Throwable th) {
                    try {
                        dataHolder.close();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                    throw th;
                }
                dataHolder.close();

                // Code 0 completes with the snapshot, which may be null. Code 4002 with a snapshot
                // whose a field is non-null fails with a StatusException carrying 4002 and its
                // AuthCredentials.statusMessage text. 4002 without that field, and any other code,
                // goes to failWithStatus.
                if (metadataStatus == 0) {
                    taskCompletionSource.setResult(createdSnapshotRef);
                    return;
                } else if (metadataStatus == 4002
                        && createdSnapshotRef != null
                        && createdSnapshotRef.a != null) {
                    Status status =
                            new Status(
                                    4002,
                                    AuthCredentials.statusMessage(
                                            4002),
                                    null,
                                    null);
                    taskCompletionSource.setException(new StatusException(status));
                    return;
                }
                CoroutineLauncher.failWithStatus(metadataStatus, taskCompletionSource);
                return;
        }
    }

    @Override
    public void zzm() {
        switch (this.callbackType) {
            case 14:
                ((StatusCallback) this.taskSource).setResult(
                        new Status(
                                0,
                                AuthCredentials.statusMessage(
                                        0),
                                null,
                                null));

        }

    }

    /**
     * Fixed at construction; each callback method acts only for its own type values and returns
     * immediately for all others.
     */
    public final int callbackType;
    public final Object taskSource;
}
