/*
 * Parcelable creator serving five types chosen by kind: 0 gives a SnapshotStateList, 1 an empty
 * AbsSavedState, 2 an ExtendableSavedState, 3 a ParcelableSparseArray, and any other value a
 * SnapshotStateSet. Both createFromParcel overloads use the same branches. The overload without a
 * loader passes null, which the two snapshot readers replace with a class loader of their own.
 * newArray uses the same mapping, so the arrays built for a kind match the objects it creates.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.runtime.snapshots.SnapshotStateSet;
import androidx.customview.view.AbsSavedState;

import com.google.android.material.internal.ParcelableSparseArray;
import com.google.android.material.stateful.ExtendableSavedState;

public final class SavedStateCreator implements Parcelable.ClassLoaderCreator {
    public final int kind;

    public SavedStateCreator(int i) {
        this.kind = i;
    }

    /**
     * Expects an int count followed by that many values readable by readValue; for example count 2
     * reads two values into a builder, then wraps the built list.
     */
    public static SnapshotStateList readSnapshotStateList(Parcel parcel, ClassLoader cl) {
        if (cl == null) {
            cl = SavedStateCreator.class.getClassLoader();
        }
        int size = parcel.readInt();
        // Count 0 skips the builder entirely, and a negative count also reads nothing because the
        // loop never runs.
        if (size == 0) {
            return new SnapshotStateList();
        }
        MutableListBuilder mutable = Snapshots.EMPTY.builder();
        for (int index = 0; index < size; ++index) {
            mutable.add(parcel.readValue(cl));
        }
        return new SnapshotStateList(mutable.build());
    }

    public static SnapshotStateSet readSnapshotStateSet(Parcel in, ClassLoader loader) {
        int dataSize;
        SnapshotStateSet mapImpl = new SnapshotStateSet();
        EqualityPolicy policy = EqualityPolicy.INSTANCE;
        // The first record is stamped with the current snapshot's id; when this thread has a
        // snapshot, a second record with id 1 is chained after it.
        StateRecord record = new StateRecord(Snapshot.current().getId(), policy);
        if (Snapshot.threadSnapshot.get() != null) {
            record.next = new StateRecord(1L, policy);
        }
        // The record is installed before any value is added.
        mapImpl.a = record;
        if (loader == null) {
            loader = SnapshotStateSet.class.getClassLoader();
        }
        // Same layout as the list, a count followed by that many values, each passed to add in
        // order.
        int readInt = in.readInt();
        dataSize = 0;
        while (dataSize < readInt) {
            mapImpl.add(in.readValue(loader));
            ++dataSize;
        }
        return mapImpl;
    }

    @Override
    public final Object createFromParcel(Parcel in, ClassLoader loader) {
        switch (this.kind) {
            case 0:
                return readSnapshotStateList(in, loader);
            case 1: {
                AbsSavedState state;
                // Only a null superState is accepted, and it maps to EMPTY_STATE; a non-null one
                // goes to StateErrors.raise, and null is returned if that call returns.
                if (in.readParcelable(loader) == null) {
                    state = AbsSavedState.EMPTY_STATE;
                } else {
                    StateErrors.raise("superState must be null");
                    state = null;
                }
                return state;
            }
            case 2:
                // The loader, which may be null, is passed unchanged to these constructors.
                return new ExtendableSavedState(in, loader);
            case 3:
                return new ParcelableSparseArray(in, loader);
            default:
                return readSnapshotStateSet(in, loader);
        }
    }

    @Override
    public final Object[] newArray(int i) {
        switch (this.kind) {
            case 0:
                return new SnapshotStateList[i];
            case 1:
                return new AbsSavedState[i];
            case 2:
                return new ExtendableSavedState[i];
            case 3:
                return new ParcelableSparseArray[i];
            default:
                return new SnapshotStateSet[i];
        }
    }

    /**
     * Same mapping as the loader overload; ExtendableSavedState and ParcelableSparseArray receive
     * a null loader here.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.kind) {
            case 0:
                return readSnapshotStateList(parcel, null);
            case 1: {
                AbsSavedState state = null;
                if (parcel.readParcelable(null) == null) {
                    state = AbsSavedState.EMPTY_STATE;
                } else {
                    StateErrors.raise("superState must be null");
                }
                return state;
            }
            case 2:
                return new ExtendableSavedState(parcel, null);
            case 3:
                return new ParcelableSparseArray(parcel, null);
            default:
                return readSnapshotStateSet(parcel, null);
        }
    }
}
