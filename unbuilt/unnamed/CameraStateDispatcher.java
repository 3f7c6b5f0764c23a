/*
 * Camera state callback working in one of two modes, fixed by the constructor used. Mode 0
 * forwards onOpened, onDisconnected, onError and onClosed to its own list of callbacks. Mode 1
 * wraps a SessionRegistry and ignores onOpened. On disconnect, error or close it first queues work
 * for the capture and creating sessions on the registry's executor, then empties the registry and
 * releases each session's pending resources. Registry sets are read and cleared under
 * registry.lock, and each session's resources under that session's lock.
 */
package unnamed;

import android.hardware.camera2.CameraDevice;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

public final class CameraStateDispatcher extends CameraDevice.StateCallback {
    // 0: forwards every event to a list of callbacks; 1: resets the sessions of a registry
    public final int mode;
    /**
     * Holds an ArrayList of callbacks in mode 0 and a SessionRegistry in mode 1; the casts in
     * every handler rely on this pairing.
     */
    public final Object delegate;

    public CameraStateDispatcher(SessionRegistry registry) {
        this.mode = 1;
        this.delegate = registry;
    }

    @Override
    public final void onDisconnected(CameraDevice cameraDevice) {
        switch (this.mode) {
            case 0:
                Iterator it = ((ArrayList) this.delegate).iterator();
                while (it.hasNext()) {
                    ((CameraDevice.StateCallback) it.next()).onDisconnected(cameraDevice);
                }
                return;
            default:
                // Order matters: the pending captures are snapshotted before closeSessions clears
                // the sets; in the other order the snapshot would be empty.
                finishPendingCaptures();
                closeSessions();
                return;
        }
    }

    @Override
    public final void onError(CameraDevice cameraDevice, int i) {
        switch (this.mode) {
            case 0:
                Iterator it = ((ArrayList) this.delegate).iterator();
                while (it.hasNext()) {
                    ((CameraDevice.StateCallback) it.next()).onError(cameraDevice, i);
                }
                return;
            default:
                finishPendingCaptures();
                // Same snapshot as finishPendingCaptures. The LinkedHashSet keeps capture sessions
                // first and counts a session in both sets once. It is queued with the error code i
                // and tag 4, after the task already queued by finishPendingCaptures.
                LinkedHashSet linkedHashSet = new LinkedHashSet();
                SessionRegistry registry = (SessionRegistry) this.delegate;
                Object obj = registry.lock;
                synchronized (obj) {
                    linkedHashSet.addAll((LinkedHashSet) registry.captureSessions);
                    linkedHashSet.addAll((LinkedHashSet) registry.creatingSessions);
                }
                ((SessionExecutor) ((SessionRegistry) this.delegate).executor).execute(new IntArgRunnable(i, linkedHashSet, 4));
                closeSessions();
                return;
        }
    }

    @Override
    public final void onOpened(CameraDevice cameraDevice) {
        switch (this.mode) {
            case 0:
                Iterator it = ((ArrayList) this.delegate).iterator();
                while (it.hasNext()) {
                    ((CameraDevice.StateCallback) it.next()).onOpened(cameraDevice);
                }
                return;
            default:
                // In mode 1, opening the device needs no session work.
                return;
        }
    }

    public CameraStateDispatcher(ArrayList arrayList) {
        this.mode = 0;
        // The callbacks go into a new list, so later changes to the caller's list do not change
        // dispatch. PassiveStateCallback instances are left out and receive no events from here.
        this.delegate = new ArrayList();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            CameraDevice.StateCallback callback = (CameraDevice.StateCallback) it.next();
            if (!(callback instanceof PassiveStateCallback)) {
                ((ArrayList) this.delegate).add(callback);
            }
        }
    }

    private final void handleDevice(CameraDevice cameraDevice) {
    }

    @Override
    public final void onClosed(CameraDevice cameraDevice) {
        switch (this.mode) {
            case 0:
                Iterator it = ((ArrayList) this.delegate).iterator();
                while (it.hasNext()) {
                    ((CameraDevice.StateCallback) it.next()).onClosed(cameraDevice);
                }
                return;
            default:
                finishPendingCaptures();
                closeSessions();
                return;
        }
    }

    /**
     * Takes the session list and clears all three sets inside registry.lock. Releasing resources
     * and calling listeners then happens outside that lock.
     */
    public void closeSessions() {
        List<TrackedSession> list;
        SessionRegistry registry = (SessionRegistry) this.delegate;
        synchronized (registry.lock) {
            list = registry.getSessions();
            ((LinkedHashSet) registry.captureSessions).clear();
            ((LinkedHashSet) registry.creatingSessions).clear();
            ((LinkedHashSet) registry.closingSessions).clear();
        }
        for (TrackedSession session : list) {
            synchronized (session.lock) {
                List<SessionResource> list2 = session.pendingResources;
                // A null list means this session's resources were already released; nulling it
                // after release keeps a second close from releasing them twice.
                if (list2 != null) {
                    for (SessionResource resource : list2) {
                        resource.release();
                    }
                    session.pendingResources = null;
                }
            }
            // Called for every session, with or without resources, and outside the session's lock.
            session.stateListener.onSessionClosed();
        }
    }

    /**
     * Snapshots the capture and creating sessions under the registry lock and hands them to the
     * executor with tag 14, so that work runs off the calling thread.
     */
    public void finishPendingCaptures() {
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        SessionRegistry registry = (SessionRegistry) this.delegate;
        Object obj = registry.lock;
        synchronized (obj) {
            linkedHashSet.addAll((LinkedHashSet) registry.captureSessions);
            linkedHashSet.addAll((LinkedHashSet) registry.creatingSessions);
        }
        ((SessionExecutor) ((SessionRegistry) this.delegate).executor).execute(new ArgRunnable(linkedHashSet, 14));
    }
}
