/*
 * Packs several single-method callbacks into one class so that one object can be handed to camera,
 * preference, clock, result-conversion and module-selection APIs. Only zza() depends on classId:
 * it switches on the id and returns the value from one static getter. The public constants build
 * one instance per id from 21 to 29. The other methods ignore the id and either forward to
 * platform calls or return fixed results.
 */
package io.sentry.hints;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.media.CamcorderProfile;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.arch.core.util.Function;
import androidx.camera.camera2.internal.CamcorderProfileHelper;
import androidx.core.text.PrecomputedTextCompat;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.R;

import com.google.android.datatransport.runtime.time.Clock;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.internal.PendingResultUtil;
import com.google.android.gms.dynamite.DynamiteModule;
import com.google.android.gms.internal.measurement.zzoy;
import com.google.android.gms.internal.measurement.zzpe;
import com.google.android.gms.internal.measurement.zzpt;
import com.google.android.gms.internal.measurement.zzql;
import com.google.android.gms.internal.measurement.zzqr;
import com.google.android.gms.measurement.internal.zzbn;
import com.google.android.gms.measurement.internal.zzfx;
import com.helpshift.poller.ExponentialBackoff;

import java.util.List;

public class SessionStartHint implements CamcorderProfileHelper, Function, Preference.SummaryProvider, Clock, PendingResultUtil.ResultConverter, DynamiteModule.VersionPolicy, zzbn {
    public static SessionStartHint sSimpleSummaryProvider;

    /**
     * Each constant fixes the classId that the zza() switch reads. Ids 21 and 22 return their
     * getter's value directly, without the zzfx read that the other branches do first.
     */
    public static final SessionStartHint BOOL_FLAG_A = new SessionStartHint(21);

    public static final SessionStartHint BOOL_FLAG_B = new SessionStartHint(22);

    public static final SessionStartHint LIST_PROVIDER_A = new SessionStartHint(23);

    public static final SessionStartHint LIST_PROVIDER_B = new SessionStartHint(24);

    public static final SessionStartHint INT_PROVIDER_A = new SessionStartHint(25);

    public static final SessionStartHint INT_PROVIDER_B = new SessionStartHint(26);

    public static final SessionStartHint VALUES_PROVIDER_A = new SessionStartHint(27);

    public static final SessionStartHint VALUES_PROVIDER_B = new SessionStartHint(28);

    /**
     * Id 29 has no case of its own, so this instance is served by the default branch.
     */
    public static final SessionStartHint DEFAULT_PROVIDER = new SessionStartHint(29);

    // Selects which value zza() provides for this instance.
    public final int classId;

    /**
     * Any int is accepted, and an id outside 21 to 28 behaves exactly like DEFAULT_PROVIDER.
     */
    public SessionStartHint(int i) {
        this.classId = i;
    }

    @Override
    public Object zza() {
        // The result is boxed as Object, so callers must cast it to the type that their id's
        // getter returns.
        switch (classId) {
            case 21:
                return zzpe.zza();
            case 22:
                return zzpt.zza();
            case 23: {
                // Reading the list makes sure zzfx is initialised first.
                List flagList = zzfx.zzbk;
                return zzql.zzd();
            }
            case 24: {
                List flagList = zzfx.zzbk;
                return zzqr.zza();
            }
            case 25: {
                List flagList = zzfx.zzbk;
                // The (int) cast narrows the getter's result before boxing, so any value outside
                // the int range is truncated.
                return Integer.valueOf((int) zzoy.zzal());
            }
            case 26: {
                List flagList = zzfx.zzbk;
                return Integer.valueOf((int) zzoy.zzaq());
            }
            case 27: {
                List flagList = zzfx.zzbk;
                return zzoy.zzn();
            }
            case 28: {
                List flagList = zzfx.zzbk;
                return zzoy.zzT();
            }
            default: {
                List flagList = zzfx.zzbk;
                return zzoy.zzJ();
            }
        }
    }

    @Override
    public CamcorderProfile get(int quality, int facing) {
        return CamcorderProfile.get(quality, facing);
    }

    @Override
    public boolean hasProfile(int quality, int facing) {
        return CamcorderProfile.hasProfile(quality, facing);
    }

    @Override
    public ExponentialBackoff selectModule(Context context, String str, DynamiteModule.VersionPolicy.IVersions iVersions) {
        // The method makes the first version query and stores its result in baseInterval. If that
        // value is nonzero, it returns with currentInterval set to -1 and never makes the second
        // query. Otherwise it calls zza(context, str, true), stores the result in maxInterval and
        // sets currentInterval to 1 when that is nonzero. For example, zzb returning 3 gives
        // baseInterval 3 and currentInterval -1. If both queries return 0, currentInterval keeps
        // the value it was constructed with.
        ExponentialBackoff backoff = new ExponentialBackoff();
        backoff.baseInterval = iVersions.zzb(context, str);
        if (backoff.baseInterval != 0) {
            backoff.currentInterval = -1;
            return backoff;
        }
        backoff.maxInterval = iVersions.zza(context, str, true);
        if (backoff.maxInterval != 0) {
            backoff.currentInterval = 1;
        }
        return backoff;
    }

    @Override
    public Object apply_2(Object obj) {
        return obj;
    }

    @Override
    public Object convert(Result result) {
        return null;
    }

    @Override
    public CharSequence provideSummary(Preference preference) {
        // The cast throws ClassCastException for any other Preference type. A null or empty entry
        // falls back to the not_set string resource.
        ListPreference listPreference = (ListPreference) preference;
        if (!TextUtils.isEmpty(listPreference.getEntry())) {
            return listPreference.getEntry();
        }
        return listPreference.mContext.getString(R.string.not_set);
    }

    @Override
    public long getTime() {
        // elapsedRealtime counts milliseconds since boot, including deep sleep, so wall-clock
        // changes do not affect it.
        return SystemClock.elapsedRealtime();
    }

    public Signature[] getSigningSignatures(PackageManager packageManager, String str) throws PackageManager.NameNotFoundException {
        // An unknown package name raises NameNotFoundException to the caller instead of returning
        // null.
        return packageManager.getPackageInfo(str, 0x40).signatures;
    }

    public boolean isPrecomputedText(CharSequence charSequence) {
        return charSequence instanceof PrecomputedTextCompat;
    }
}
