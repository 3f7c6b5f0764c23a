package unnamed;

import android.app.PendingIntent;
import android.net.Uri;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.google.android.gms.auth.AccountChangeEvent;
import com.google.android.gms.auth.AccountChangeEventsResponse;
import com.google.android.gms.auth.blockstore.RetrieveBytesRequest;
import com.google.android.gms.auth.blockstore.StoreBytesData;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ComplianceOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.BitmapTeleporter;
import com.google.android.gms.common.internal.DowngradeableSafeParcel;
import com.google.android.gms.drive.Contents;
import com.google.android.gms.drive.DriveId;
import com.google.android.gms.drive.events.zzb;
import com.google.android.gms.drive.events.zze;
import com.google.android.gms.drive.metadata.CustomPropertyKey;
import com.google.android.gms.drive.metadata.internal.MetadataBundle;
import com.google.android.gms.drive.metadata.internal.zzc;
import com.google.android.gms.drive.query.SortOrder;
import com.google.android.gms.drive.query.internal.zzd;
import com.google.android.gms.drive.query.internal.zzf;
import com.google.android.gms.fido.common.Transport;
import com.google.android.gms.fido.fido2.api.common.AuthenticationExtensions;
import com.google.android.gms.fido.fido2.api.common.AuthenticationExtensionsClientOutputs;
import com.google.android.gms.fido.fido2.api.common.AuthenticationExtensionsCredPropsOutputs;
import com.google.android.gms.fido.fido2.api.common.FidoAppIdExtension;
import com.google.android.gms.fido.fido2.api.common.GoogleThirdPartyPaymentExtension;
import com.google.android.gms.fido.fido2.api.common.UserVerificationMethodExtension;
import com.google.android.gms.fido.fido2.api.common.UvmEntries;
import com.google.android.gms.fido.fido2.api.common.zzab;
import com.google.android.gms.fido.fido2.api.common.zzad;
import com.google.android.gms.fido.fido2.api.common.zzag;
import com.google.android.gms.fido.fido2.api.common.zzai;
import com.google.android.gms.fido.fido2.api.common.zzak;
import com.google.android.gms.fido.fido2.api.common.zzaw;
import com.google.android.gms.fido.fido2.api.common.zzh;
import com.google.android.gms.fido.fido2.api.common.zzs;
import com.google.android.gms.fido.fido2.api.common.zzu;
import com.google.android.gms.fido.fido2.api.common.zzz;
import com.google.android.gms.fido.u2f.api.common.ErrorCode;
import com.google.android.gms.fido.u2f.api.common.ErrorResponseData;
import com.google.android.gms.fido.u2f.api.common.KeyHandle;
import com.google.android.gms.games.GameEntity;
import com.google.android.gms.games.PlayerEntity;
import com.google.android.gms.games.internal.game.ScreenshotEntity;
import com.google.android.gms.games.internal.player.ProfileSettingsEntity;
import com.google.android.gms.games.internal.player.StockProfileImageEntity;
import com.google.android.gms.games.multiplayer.realtime.RoomEntity;
import com.google.android.gms.games.snapshot.SnapshotMetadataChangeEntity;
import com.google.android.gms.games.snapshot.SnapshotMetadataEntity;
import com.google.android.gms.location.zzbx;
import com.google.android.gms.recaptchabase.ExecuteResult;
import com.google.android.libraries.play.games.internal.zzcl;
import com.google.android.libraries.play.games.internal.zzcn;
import com.google.android.libraries.play.games.internal.zzcs;
import com.google.android.libraries.play.games.internal.zzcv;

import java.util.ArrayList;

public final class TypedParcelCreator implements Parcelable.Creator
{
    // Selects which parcelable type this creator reads and allocates.
    public final int kind;

    public TypedParcelCreator(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(final Parcel parcel) {
        int n = 0;
        switch (this.kind) {
            default: {
                final int v = ParcelReader.readHeader(parcel);
                boolean booleanValue = false;
                while (parcel.dataPosition() < v) {
                    final int i = parcel.readInt();
                    if ((char)i != '\u0001') {
                        ParcelReader.skipField(i, parcel);
                    }
                    else {
                        booleanValue = ParcelReader.readBooleanField(i, parcel);
                    }
                }
                ParcelReader.skipToEnd(v, parcel);
                return new AuthenticationExtensionsCredPropsOutputs(booleanValue);
            }
            case 0: {
                final int v2 = ParcelReader.readHeader(parcel);
                int intField = 0;
                int intField2 = 0;
                int n2 = 0;
                while (parcel.dataPosition() < v2) {
                    final int j = parcel.readInt();
                    final char c = (char)j;
                    if (c != '\u0004') {
                        switch (c) {
                            default: {
                                ParcelReader.skipField(j, parcel);
                                break;
                            }
                            case 3: {
                                intField2 = ParcelReader.readIntField(j, parcel);
                                break;
                            }
                            case 2: {
                                n2 = ParcelReader.readIntField(j, parcel);
                                break;
                            }
                            case 1: {
                                intField = ParcelReader.readIntField(j, parcel);
                                break;
                            }
                        }
                    }
                    else {
                        n = ParcelReader.readIntField(j, parcel);
                    }
                }
                ParcelReader.skipToEnd(v2, parcel);
                return new zzbx(intField, n2, intField2, n);
            }
            case 1: {
                final int v3 = ParcelReader.readHeader(parcel);
                ArrayList list2 = null;
                boolean booleanField = false;
                while (parcel.dataPosition() < v3) {
                    final int k = parcel.readInt();
                    final char c2 = (char)k;
                    if (c2 != '\u0001') {
                        if (c2 != '\u0002') {
                            ParcelReader.skipField(k, parcel);
                        }
                        else {
                            booleanField = ParcelReader.readBooleanField(k, parcel);
                        }
                    }
                    else {
                        list2 = ParcelReader.readTypedListField(parcel, k, zzf.CREATOR);
                    }
                }
                ParcelReader.skipToEnd(v3, parcel);
                return new SortOrder(list2, booleanField);
            }
            case 2: {
                final int v4 = ParcelReader.readHeader(parcel);
                UvmEntries uvmEntries = null;
                com.google.android.gms.fido.fido2.api.common.zzf extensionOutputs = null;
                AuthenticationExtensionsCredPropsOutputs credPropsOutputs = null;
                zzh extraExtensionOutputs = null;
                String s = null;
                while (parcel.dataPosition() < v4) {
                    final int l = parcel.readInt();
                    final char c3 = (char)l;
                    if (c3 != '\u0001') {
                        if (c3 != '\u0002') {
                            if (c3 != '\u0003') {
                                if (c3 != '\u0004') {
                                    if (c3 != '\u0005') {
                                        ParcelReader.skipField(l, parcel);
                                    }
                                    else {
                                        s = ParcelReader.readStringField(l, parcel);
                                    }
                                }
                                else {
                                    extraExtensionOutputs = (zzh)ParcelReader.readParcelableField(parcel, l, zzh.CREATOR);
                                }
                            }
                            else {
                                credPropsOutputs = (AuthenticationExtensionsCredPropsOutputs)ParcelReader.readParcelableField(parcel, l, AuthenticationExtensionsCredPropsOutputs.CREATOR);
                            }
                        }
                        else {
                            extensionOutputs = (com.google.android.gms.fido.fido2.api.common.zzf)ParcelReader.readParcelableField(parcel, l, com.google.android.gms.fido.fido2.api.common.zzf.CREATOR);
                        }
                    }
                    else {
                        uvmEntries = (UvmEntries)ParcelReader.readParcelableField(parcel, l, UvmEntries.CREATOR);
                    }
                }
                ParcelReader.skipToEnd(v4, parcel);
                return new AuthenticationExtensionsClientOutputs(uvmEntries, extensionOutputs, credPropsOutputs, extraExtensionOutputs, s);
            }
            case 3: {
                final int m = parcel.readInt();
                final ErrorCode[] values = ErrorCode.values();
                for (int length = values.length, n3 = n; n3 < length; ++n3) {
                    final ErrorCode errorCode = values[n3];
                    if (m == errorCode.a) {
                        return errorCode;
                    }
                }
                return ErrorCode.OTHER_ERROR;
            }
            case 4: {
                DowngradeableSafeParcel.G1();
                DowngradeableSafeParcel.F1();
                final int v5 = ParcelReader.readHeader(parcel);
                while (parcel.dataPosition() < v5) {
                    ParcelReader.skipField(parcel.readInt(), parcel);
                }
                ParcelReader.skipToEnd(v5, parcel);
                return new RoomEntity();
            }
            case 5: {
                final int v6 = ParcelReader.readHeader(parcel);
                String stringField = null;
                Long n4 = null;
                BitmapTeleporter teleporter = null;
                Uri uri2 = null;
                Long n5 = null;
                while (parcel.dataPosition() < v6) {
                    final int n6 = parcel.readInt();
                    final char c4 = (char)n6;
                    if (c4 != '\u0001') {
                        if (c4 != '\u0002') {
                            if (c4 != '\u0004') {
                                if (c4 != '\u0005') {
                                    if (c4 != '\u0006') {
                                        ParcelReader.skipField(n6, parcel);
                                    }
                                    else {
                                        n5 = ParcelReader.readLongObjectField(n6, parcel);
                                    }
                                }
                                else {
                                    teleporter = (BitmapTeleporter)ParcelReader.readParcelableField(parcel, n6, BitmapTeleporter.CREATOR);
                                }
                            }
                            else {
                                uri2 = (Uri)ParcelReader.readParcelableField(parcel, n6, Uri.CREATOR);
                            }
                        }
                        else {
                            n4 = ParcelReader.readLongObjectField(n6, parcel);
                        }
                    }
                    else {
                        stringField = ParcelReader.readStringField(n6, parcel);
                    }
                }
                ParcelReader.skipToEnd(v6, parcel);
                return new SnapshotMetadataChangeEntity(stringField, n4, teleporter, uri2, n5);
            }
            case 6: {
                final int v7 = ParcelReader.readHeader(parcel);
                ArrayList list = null;
                boolean booleanField2 = false;
                while (parcel.dataPosition() < v7) {
                    final int n7 = parcel.readInt();
                    final char c5 = (char)n7;
                    if (c5 != '\u0001') {
                        if (c5 != '\u0002') {
                            ParcelReader.skipField(n7, parcel);
                        }
                        else {
                            booleanField2 = ParcelReader.readBooleanField(n7, parcel);
                        }
                    }
                    else {
                        list = ParcelReader.readList(n7, parcel);
                    }
                }
                ParcelReader.skipToEnd(v7, parcel);
                return new RetrieveBytesRequest(list, booleanField2);
            }
            case 7: {
                final int v8 = ParcelReader.readHeader(parcel);
                boolean booleanField3 = true;
                int intField3 = 0;
                int intField4 = 0;
                while (parcel.dataPosition() < v8) {
                    final int n8 = parcel.readInt();
                    final char c6 = (char)n8;
                    if (c6 != '\u0001') {
                        if (c6 != '\u0002') {
                            if (c6 != '\u0003') {
                                if (c6 != '\u0004') {
                                    ParcelReader.skipField(n8, parcel);
                                }
                                else {
                                    booleanField3 = ParcelReader.readBooleanField(n8, parcel);
                                }
                            }
                            else {
                                intField4 = ParcelReader.readIntField(n8, parcel);
                            }
                        }
                        else {
                            intField3 = ParcelReader.readIntField(n8, parcel);
                        }
                    }
                    else {
                        n = ParcelReader.readIntField(n8, parcel);
                    }
                }
                ParcelReader.skipToEnd(v8, parcel);
                return new ComplianceOptions(n, intField3, intField4, booleanField3);
            }
            case 8: {
                final int v9 = ParcelReader.readHeader(parcel);
                int intField5 = 0;
                int intField6 = 0;
                boolean booleanField4 = false;
                Parcelable parcelable = null;
                String stringField2 = null;
                DriveId driveId = null;
                while (parcel.dataPosition() < v9) {
                    final int n9 = parcel.readInt();
                    switch ((char)n9) {
                        default: {
                            ParcelReader.skipField(n9, parcel);
                            break;
                        }
                        case 8: {
                            stringField2 = ParcelReader.readStringField(n9, parcel);
                            break;
                        }
                        case 7: {
                            booleanField4 = ParcelReader.readBooleanField(n9, parcel);
                            break;
                        }
                        case 5: {
                            driveId = (DriveId)ParcelReader.readParcelableField(parcel, n9, DriveId.CREATOR);
                            break;
                        }
                        case 4: {
                            intField6 = ParcelReader.readIntField(n9, parcel);
                            break;
                        }
                        case 3: {
                            intField5 = ParcelReader.readIntField(n9, parcel);
                            break;
                        }
                        case 2: {
                            parcelable = ParcelReader.readParcelableField(parcel, n9, ParcelFileDescriptor.CREATOR);
                            break;
                        }
                    }
                }
                ParcelReader.skipToEnd(v9, parcel);
                return new Contents((ParcelFileDescriptor)parcelable, intField5, intField6, driveId, booleanField4, stringField2);
            }
            case 9: {
                final int v10 = ParcelReader.readHeader(parcel);
                Object parcelableField = null;
                while (parcel.dataPosition() < v10) {
                    final int n10 = parcel.readInt();
                    if ((char)n10 != '\u0003') {
                        ParcelReader.skipField(n10, parcel);
                    }
                    else {
                        parcelableField = ParcelReader.readParcelableField(parcel, n10, zze.CREATOR);
                    }
                }
                ParcelReader.skipToEnd(v10, parcel);
                return new zzb((zze)parcelableField);
            }
            case 10: {
                final int v11 = ParcelReader.readHeader(parcel);
                int intField6 = 0;
                String stringField3 = null;
                while (parcel.dataPosition() < v11) {
                    final int n11 = parcel.readInt();
                    final char c7 = (char)n11;
                    if (c7 != '\u0002') {
                        if (c7 != '\u0003') {
                            ParcelReader.skipField(n11, parcel);
                        }
                        else {
                            intField6 = ParcelReader.readIntField(n11, parcel);
                        }
                    }
                    else {
                        stringField3 = ParcelReader.readStringField(n11, parcel);
                    }
                }
                ParcelReader.skipToEnd(v11, parcel);
                return new CustomPropertyKey(stringField3, intField6);
            }
            case 11: {
                final int v12 = ParcelReader.readHeader(parcel);
                int intField7 = 0;
                ArrayList list7 = null;
                while (parcel.dataPosition() < v12) {
                    final int n12 = parcel.readInt();
                    final char c8 = (char)n12;
                    if (c8 != '\u0001') {
                        if (c8 != '\u0002') {
                            ParcelReader.skipField(n12, parcel);
                        }
                        else {
                            list7 = ParcelReader.readTypedListField(parcel, n12, AccountChangeEvent.CREATOR);
                        }
                    }
                    else {
                        intField7 = ParcelReader.readIntField(n12, parcel);
                    }
                }
                ParcelReader.skipToEnd(v12, parcel);
                return new AccountChangeEventsResponse(intField7, list7);
            }
            case 12: {
                final byte[] array = new byte[parcel.readInt()];
                parcel.readByteArray(array);
                final byte[] array2 = new byte[parcel.readInt()];
                parcel.readByteArray(array2);
                GlobalDimensions dimensions = null;
                GlobalDimensionExtras p2 = null;
                try {
                    final GlobalDimensions parsed = GlobalDimensions.parseFrom(array, ProtoRegistry.empty());
                    p2 = GlobalDimensionExtras.parseFrom(array2, ProtoRegistry.empty());
                    dimensions = parsed;
                }
                catch (ProtoParseException e) {
                    ((LogApi)((LogApi)zzcl.c.s().b(e)).withLogSite(56, "com/google/android/libraries/play/logging/ulex/common/play/logsystem/PlayGlobalDimensionData$1", "createFromParcel", "PlayGlobalDimensionData.java")).zzq();
                    p2 = GlobalDimensionExtras.getDefaultInstance();
                    dimensions = GlobalDimensions.getDefaultInstance();
                }
                return new zzcl(dimensions, p2);
            }
            case 13: {
                return new zzcn(parcel.readLong());
            }
            case 14: {
                final long long1 = parcel.readLong();
                final int a = -parcel.readInt();
                return new zzcs(zzcv.a(a, parcel), zzcv.b(parcel), zzcv.d(a, parcel), long1, parcel.readLong(), (zzcl)parcel.readParcelable(zzcl.class.getClassLoader()), parcel.readLong());
            }
            case 15: {
                final long long2 = parcel.readLong();
                final int a2 = -parcel.readInt();
                return new zzcv(zzcv.a(a2, parcel), zzcv.b(parcel), zzcv.d(a2, parcel), long2);
            }
            case 16: {
                final int v13 = ParcelReader.readHeader(parcel);
                Parcelable parcelableField2 = null;
                Parcelable parcelableField3 = null;
                Parcelable parcelableField4 = null;
                String stringField6 = null;
                String stringField7 = null;
                String stringField8 = null;
                String stringField9 = null;
                long longField = 0L;
                long longField2 = 0L;
                float floatField = 0.0f;
                String stringField10 = null;
                boolean booleanField5 = false;
                long longField3 = 0L;
                String stringField11 = null;
                while (parcel.dataPosition() < v13) {
                    final int n13 = parcel.readInt();
                    switch ((char)n13) {
                        default: {
                            ParcelReader.skipField(n13, parcel);
                            continue;
                        }
                        case 15: {
                            stringField11 = ParcelReader.readStringField(n13, parcel);
                            continue;
                        }
                        case 14: {
                            longField3 = ParcelReader.readLongField(n13, parcel);
                            continue;
                        }
                        case 13: {
                            booleanField5 = ParcelReader.readBooleanField(n13, parcel);
                            continue;
                        }
                        case 12: {
                            stringField10 = ParcelReader.readStringField(n13, parcel);
                            continue;
                        }
                        case 11: {
                            floatField = ParcelReader.readFloatField(n13, parcel);
                            continue;
                        }
                        case 10: {
                            longField2 = ParcelReader.readLongField(n13, parcel);
                            continue;
                        }
                        case 9: {
                            longField = ParcelReader.readLongField(n13, parcel);
                            continue;
                        }
                        case 8: {
                            stringField9 = ParcelReader.readStringField(n13, parcel);
                            continue;
                        }
                        case 7: {
                            stringField8 = ParcelReader.readStringField(n13, parcel);
                            continue;
                        }
                        case 6: {
                            stringField7 = ParcelReader.readStringField(n13, parcel);
                            continue;
                        }
                        case 5: {
                            parcelableField4 = ParcelReader.readParcelableField(parcel, n13, Uri.CREATOR);
                            continue;
                        }
                        case 3: {
                            stringField6 = ParcelReader.readStringField(n13, parcel);
                            continue;
                        }
                        case 2: {
                            parcelableField3 = ParcelReader.readParcelableField(parcel, n13, PlayerEntity.CREATOR);
                            continue;
                        }
                        case 1: {
                            parcelableField2 = ParcelReader.readParcelableField(parcel, n13, GameEntity.CREATOR);
                            continue;
                        }
                    }
                }
                ParcelReader.skipToEnd(v13, parcel);
                return new SnapshotMetadataEntity((GameEntity)parcelableField2, (PlayerEntity)parcelableField3, stringField6, (Uri)parcelableField4, stringField7, stringField8, stringField9, longField, longField2, floatField, stringField10, booleanField5, longField3, stringField11);
            }
            case 17: {
                final int v14 = ParcelReader.readHeader(parcel);
                String stringField12 = null;
                while (parcel.dataPosition() < v14) {
                    final int n14 = parcel.readInt();
                    if ((char)n14 != '\u0001') {
                        ParcelReader.skipField(n14, parcel);
                    }
                    else {
                        stringField12 = ParcelReader.readStringField(n14, parcel);
                    }
                }
                ParcelReader.skipToEnd(v14, parcel);
                final ExecuteResult executeResult = new ExecuteResult();
                executeResult.a = stringField12;
                return executeResult;
            }
            case 18: {
                final int v15 = ParcelReader.readHeader(parcel);
                String stringField13 = null;
                int intField8 = 0;
                while (parcel.dataPosition() < v15) {
                    final int n15 = parcel.readInt();
                    final char c9 = (char)n15;
                    if (c9 != '\u0001') {
                        if (c9 != '\u0002') {
                            ParcelReader.skipField(n15, parcel);
                        }
                        else {
                            stringField13 = ParcelReader.readStringField(n15, parcel);
                        }
                    }
                    else {
                        intField8 = ParcelReader.readIntField(n15, parcel);
                    }
                }
                ParcelReader.skipToEnd(v15, parcel);
                return new Scope(intField8, stringField13);
            }
            case 19: {
                final int v16 = ParcelReader.readHeader(parcel);
                String stringField14 = null;
                Object parcelableField5 = null;
                while (parcel.dataPosition() < v16) {
                    final int n16 = parcel.readInt();
                    final char c10 = (char)n16;
                    if (c10 != '\u0002') {
                        if (c10 != '\u0003') {
                            ParcelReader.skipField(n16, parcel);
                        }
                        else {
                            stringField14 = ParcelReader.readStringField(n16, parcel);
                        }
                    }
                    else {
                        parcelableField5 = ParcelReader.readParcelableField(parcel, n16, CustomPropertyKey.CREATOR);
                    }
                }
                ParcelReader.skipToEnd(v16, parcel);
                return new zzc((CustomPropertyKey)parcelableField5, stringField14);
            }
            case 20: {
                final int v17 = ParcelReader.readHeader(parcel);
                Parcelable parcelableField6 = null;
                Parcelable parcelableField7 = null;
                Parcelable parcelableField8 = null;
                Parcelable parcelableField9 = null;
                Parcelable parcelableField10 = null;
                Parcelable parcelableField11 = null;
                Parcelable parcelableField12 = null;
                Parcelable parcelableField13 = null;
                Parcelable parcelableField14 = null;
                Parcelable parcelableField15 = null;
                Parcelable parcelableField16 = null;
                Parcelable parcelableField17 = null;
                while (parcel.dataPosition() < v17) {
                    final int n17 = parcel.readInt();
                    switch ((char)n17) {
                        default: {
                            ParcelReader.skipField(n17, parcel);
                            continue;
                        }
                        case 13: {
                            parcelableField17 = ParcelReader.readParcelableField(parcel, n17, zzai.CREATOR);
                            continue;
                        }
                        case 12: {
                            parcelableField16 = ParcelReader.readParcelableField(parcel, n17, zzaw.CREATOR);
                            continue;
                        }
                        case 11: {
                            parcelableField15 = ParcelReader.readParcelableField(parcel, n17, zzak.CREATOR);
                            continue;
                        }
                        case 10: {
                            parcelableField14 = ParcelReader.readParcelableField(parcel, n17, GoogleThirdPartyPaymentExtension.CREATOR);
                            continue;
                        }
                        case 9: {
                            parcelableField13 = ParcelReader.readParcelableField(parcel, n17, zzag.CREATOR);
                            continue;
                        }
                        case 8: {
                            parcelableField12 = ParcelReader.readParcelableField(parcel, n17, zzu.CREATOR);
                            continue;
                        }
                        case 7: {
                            parcelableField11 = ParcelReader.readParcelableField(parcel, n17, zzad.CREATOR);
                            continue;
                        }
                        case 6: {
                            parcelableField10 = ParcelReader.readParcelableField(parcel, n17, zzab.CREATOR);
                            continue;
                        }
                        case 5: {
                            parcelableField9 = ParcelReader.readParcelableField(parcel, n17, zzz.CREATOR);
                            continue;
                        }
                        case 4: {
                            parcelableField8 = ParcelReader.readParcelableField(parcel, n17, UserVerificationMethodExtension.CREATOR);
                            continue;
                        }
                        case 3: {
                            parcelableField7 = ParcelReader.readParcelableField(parcel, n17, zzs.CREATOR);
                            continue;
                        }
                        case 2: {
                            parcelableField6 = ParcelReader.readParcelableField(parcel, n17, FidoAppIdExtension.CREATOR);
                            continue;
                        }
                    }
                }
                ParcelReader.skipToEnd(v17, parcel);
                return new AuthenticationExtensions((FidoAppIdExtension)parcelableField6, (zzs)parcelableField7, (UserVerificationMethodExtension)parcelableField8, (zzz)parcelableField9, (zzab)parcelableField10, (zzad)parcelableField11, (zzu)parcelableField12, (zzag)parcelableField13, (GoogleThirdPartyPaymentExtension)parcelableField14, (zzak)parcelableField15, (zzaw)parcelableField16, (zzai)parcelableField17);
            }
            case 21: {
                final int v18 = ParcelReader.readHeader(parcel);
                String stringField15 = null;
                int intField9 = 0;
                while (parcel.dataPosition() < v18) {
                    final int n18 = parcel.readInt();
                    final char c11 = (char)n18;
                    if (c11 != '\u0002') {
                        if (c11 != '\u0003') {
                            ParcelReader.skipField(n18, parcel);
                        }
                        else {
                            stringField15 = ParcelReader.readStringField(n18, parcel);
                        }
                    }
                    else {
                        intField9 = ParcelReader.readIntField(n18, parcel);
                    }
                }
                ParcelReader.skipToEnd(v18, parcel);
                return new ErrorResponseData(intField9, stringField15);
            }
            case 22: {
                final int v19 = ParcelReader.readHeader(parcel);
                Object parcelableField17 = null;
                int intField10 = 0;
                int intField11 = 0;
                while (parcel.dataPosition() < v19) {
                    final int n19 = parcel.readInt();
                    final char c12 = (char)n19;
                    if (c12 != '\u0001') {
                        if (c12 != '\u0002') {
                            if (c12 != '\u0003') {
                                ParcelReader.skipField(n19, parcel);
                            }
                            else {
                                intField10 = ParcelReader.readIntField(n19, parcel);
                            }
                        }
                        else {
                            intField11 = ParcelReader.readIntField(n19, parcel);
                        }
                    }
                    else {
                        parcelableField17 = ParcelReader.readParcelableField(parcel, n19, Uri.CREATOR);
                    }
                }
                ParcelReader.skipToEnd(v19, parcel);
                return new ScreenshotEntity((Uri)parcelableField17, intField11, intField10);
            }
            case 23: {
                final int v20 = ParcelReader.readHeader(parcel);
                ArrayList list8 = null;
                byte[] array3 = null;
                String stringField16 = null;
                int intField12 = 0;
                while (parcel.dataPosition() < v20) {
                    final int n20 = parcel.readInt();
                    final char c13 = (char)n20;
                    if (c13 != '\u0001') {
                        if (c13 != '\u0002') {
                            if (c13 != '\u0003') {
                                if (c13 != '\u0004') {
                                    ParcelReader.skipField(n20, parcel);
                                }
                                else {
                                    list8 = ParcelReader.readTypedListField(parcel, n20, Transport.CREATOR);
                                }
                            }
                            else {
                                stringField16 = ParcelReader.readStringField(n20, parcel);
                            }
                        }
                        else {
                            array3 = ParcelReader.readByteArrayField(n20, parcel);
                        }
                    }
                    else {
                        intField12 = ParcelReader.readIntField(n20, parcel);
                    }
                }
                ParcelReader.skipToEnd(v20, parcel);
                return new KeyHandle(intField12, array3, stringField16, list8);
            }
            case 24: {
                DowngradeableSafeParcel.G1();
                DowngradeableSafeParcel.F1();
                final int v21 = ParcelReader.readHeader(parcel);
                String stringField19 = null;
                String stringField20 = null;
                String stringField21 = null;
                String stringField22 = null;
                Parcelable parcelableField18 = null;
                Object parcelableField19 = null;
                Object parcelableField20 = null;
                String stringField23 = null;
                String stringField24 = null;
                String stringField25 = null;
                String stringField26 = null;
                int intField13 = 0;
                int intField14 = 0;
                int intField15 = 0;
                String stringField27 = null;
                String stringField28 = null;
                String stringField29 = null;
                boolean booleanField6 = false;
                boolean booleanField7 = false;
                boolean booleanField8 = false;
                boolean booleanField9 = false;
                boolean booleanField10 = false;
                boolean booleanField11 = false;
                boolean booleanField12 = false;
                boolean booleanField13 = false;
                while (parcel.dataPosition() < v21) {
                    final int n21 = parcel.readInt();
                    switch ((char)n21) {
                        default: {
                            ParcelReader.skipField(n21, parcel);
                            continue;
                        }
                        case 25: {
                            booleanField13 = ParcelReader.readBooleanField(n21, parcel);
                            continue;
                        }
                        case 24: {
                            stringField22 = ParcelReader.readStringField(n21, parcel);
                            continue;
                        }
                        case 23: {
                            booleanField12 = ParcelReader.readBooleanField(n21, parcel);
                            continue;
                        }
                        case 22: {
                            booleanField11 = ParcelReader.readBooleanField(n21, parcel);
                            continue;
                        }
                        case 21: {
                            booleanField10 = ParcelReader.readBooleanField(n21, parcel);
                            continue;
                        }
                        case 20: {
                            stringField21 = ParcelReader.readStringField(n21, parcel);
                            continue;
                        }
                        case 19: {
                            stringField19 = ParcelReader.readStringField(n21, parcel);
                            continue;
                        }
                        case 18: {
                            stringField20 = ParcelReader.readStringField(n21, parcel);
                            continue;
                        }
                        case 17: {
                            booleanField9 = ParcelReader.readBooleanField(n21, parcel);
                            continue;
                        }
                        case 16: {
                            booleanField8 = ParcelReader.readBooleanField(n21, parcel);
                            continue;
                        }
                        case 15: {
                            intField15 = ParcelReader.readIntField(n21, parcel);
                            continue;
                        }
                        case 14: {
                            intField14 = ParcelReader.readIntField(n21, parcel);
                            continue;
                        }
                        case 13: {
                            intField13 = ParcelReader.readIntField(n21, parcel);
                            continue;
                        }
                        case 12: {
                            stringField29 = ParcelReader.readStringField(n21, parcel);
                            continue;
                        }
                        case 11: {
                            booleanField7 = ParcelReader.readBooleanField(n21, parcel);
                            continue;
                        }
                        case 10: {
                            booleanField6 = ParcelReader.readBooleanField(n21, parcel);
                            continue;
                        }
                        case 9: {
                            parcelableField20 = ParcelReader.readParcelableField(parcel, n21, Uri.CREATOR);
                            continue;
                        }
                        case 8: {
                            parcelableField19 = ParcelReader.readParcelableField(parcel, n21, Uri.CREATOR);
                            continue;
                        }
                        case 7: {
                            parcelableField18 = ParcelReader.readParcelableField(parcel, n21, Uri.CREATOR);
                            continue;
                        }
                        case 6: {
                            stringField25 = ParcelReader.readStringField(n21, parcel);
                            continue;
                        }
                        case 5: {
                            stringField23 = ParcelReader.readStringField(n21, parcel);
                            continue;
                        }
                        case 4: {
                            stringField26 = ParcelReader.readStringField(n21, parcel);
                            continue;
                        }
                        case 3: {
                            stringField24 = ParcelReader.readStringField(n21, parcel);
                            continue;
                        }
                        case 2: {
                            stringField27 = ParcelReader.readStringField(n21, parcel);
                            continue;
                        }
                        case 1: {
                            stringField28 = ParcelReader.readStringField(n21, parcel);
                            continue;
                        }
                    }
                }
                ParcelReader.skipToEnd(v21, parcel);
                return new GameEntity(stringField28, stringField27, stringField24, stringField26, stringField23, stringField25, (Uri)parcelableField18, (Uri)parcelableField19, (Uri)parcelableField20, booleanField6, booleanField7, stringField29, intField13, intField14, intField15, booleanField8, booleanField9, stringField20, stringField19, stringField21, booleanField10, booleanField11, booleanField12, stringField22, booleanField13);
            }
            case 25: {
                final int v22 = ParcelReader.readHeader(parcel);
                String stringField31 = null;
                Object parcelableField21 = null;
                boolean booleanField13 = false;
                boolean booleanField14 = false;
                boolean booleanField15 = false;
                boolean booleanField16 = false;
                boolean booleanField17 = false;
                boolean booleanField18 = false;
                boolean booleanField19 = false;
                boolean booleanField20 = false;
                int intField16 = 0;
                int intField17 = 0;
                int intField18 = 0;
                Status status = null;
                while (parcel.dataPosition() < v22) {
                    final int n22 = parcel.readInt();
                    switch ((char)n22) {
                        default: {
                            ParcelReader.skipField(n22, parcel);
                            continue;
                        }
                        case 14: {
                            booleanField20 = ParcelReader.readBooleanField(n22, parcel);
                            continue;
                        }
                        case 13: {
                            intField18 = ParcelReader.readIntField(n22, parcel);
                            continue;
                        }
                        case 12: {
                            intField17 = ParcelReader.readIntField(n22, parcel);
                            continue;
                        }
                        case 11: {
                            booleanField19 = ParcelReader.readBooleanField(n22, parcel);
                            continue;
                        }
                        case 10: {
                            booleanField13 = ParcelReader.readBooleanField(n22, parcel);
                            continue;
                        }
                        case 9: {
                            intField16 = ParcelReader.readIntField(n22, parcel);
                            continue;
                        }
                        case 8: {
                            booleanField14 = ParcelReader.readBooleanField(n22, parcel);
                            continue;
                        }
                        case 7: {
                            booleanField15 = ParcelReader.readBooleanField(n22, parcel);
                            continue;
                        }
                        case 6: {
                            parcelableField21 = ParcelReader.readParcelableField(parcel, n22, StockProfileImageEntity.CREATOR);
                            continue;
                        }
                        case 5: {
                            booleanField16 = ParcelReader.readBooleanField(n22, parcel);
                            continue;
                        }
                        case 4: {
                            booleanField17 = ParcelReader.readBooleanField(n22, parcel);
                            continue;
                        }
                        case 3: {
                            booleanField18 = ParcelReader.readBooleanField(n22, parcel);
                            continue;
                        }
                        case 2: {
                            stringField31 = ParcelReader.readStringField(n22, parcel);
                            continue;
                        }
                        case 1: {
                            status = (Status)ParcelReader.readParcelableField(parcel, n22, Status.CREATOR);
                            continue;
                        }
                    }
                }
                ParcelReader.skipToEnd(v22, parcel);
                return new ProfileSettingsEntity(status, stringField31, booleanField18, booleanField17, booleanField16, (StockProfileImageEntity)parcelableField21, booleanField15, booleanField14, intField16, booleanField13, booleanField19, intField17, intField18, booleanField20);
            }
            case 26: {
                final int v23 = ParcelReader.readHeader(parcel);
                String stringField32 = "com.google.android.gms.auth.blockstore.DEFAULT_BYTES_DATA_KEY";
                byte[] array4 = null;
                boolean booleanField22 = false;
                while (parcel.dataPosition() < v23) {
                    final int n23 = parcel.readInt();
                    final char c14 = (char)n23;
                    if (c14 != '\u0001') {
                        if (c14 != '\u0002') {
                            if (c14 != '\u0003') {
                                ParcelReader.skipField(n23, parcel);
                            }
                            else {
                                stringField32 = ParcelReader.readStringField(n23, parcel);
                            }
                        }
                        else {
                            booleanField22 = ParcelReader.readBooleanField(n23, parcel);
                        }
                    }
                    else {
                        array4 = ParcelReader.readByteArrayField(n23, parcel);
                    }
                }
                ParcelReader.skipToEnd(v23, parcel);
                return new StoreBytesData(stringField32, booleanField22, array4);
            }
            case 27: {
                final int v24 = ParcelReader.readHeader(parcel);
                int intField19 = 0;
                String stringField33 = null;
                PendingIntent pendingIntent2 = null;
                Object parcelableField22 = null;
                while (parcel.dataPosition() < v24) {
                    final int n24 = parcel.readInt();
                    final char c15 = (char)n24;
                    if (c15 != '\u0001') {
                        if (c15 != '\u0002') {
                            if (c15 != '\u0003') {
                                if (c15 != '\u0004') {
                                    ParcelReader.skipField(n24, parcel);
                                }
                                else {
                                    parcelableField22 = ParcelReader.readParcelableField(parcel, n24, ConnectionResult.CREATOR);
                                }
                            }
                            else {
                                pendingIntent2 = (PendingIntent)ParcelReader.readParcelableField(parcel, n24, PendingIntent.CREATOR);
                            }
                        }
                        else {
                            stringField33 = ParcelReader.readStringField(n24, parcel);
                        }
                    }
                    else {
                        intField19 = ParcelReader.readIntField(n24, parcel);
                    }
                }
                ParcelReader.skipToEnd(v24, parcel);
                return new Status(intField19, stringField33, pendingIntent2, (ConnectionResult)parcelableField22);
            }
            case 28: {
                final int v25 = ParcelReader.readHeader(parcel);
                MetadataBundle metadataBundle = null;
                while (parcel.dataPosition() < v25) {
                    final int n25 = parcel.readInt();
                    if ((char)n25 != '\u0001') {
                        ParcelReader.skipField(n25, parcel);
                    }
                    else {
                        metadataBundle = (MetadataBundle)ParcelReader.readParcelableField(parcel, n25, MetadataBundle.CREATOR);
                    }
                }
                ParcelReader.skipToEnd(v25, parcel);
                return new zzd(metadataBundle);
            }
        }
    }

    @Override
    public final Object[] newArray(final int n) {
        switch (this.kind) {
            default: {
                return new AuthenticationExtensionsCredPropsOutputs[n];
            }
            case 28: {
                return new zzd[n];
            }
            case 27: {
                return new Status[n];
            }
            case 26: {
                return new StoreBytesData[n];
            }
            case 25: {
                return new ProfileSettingsEntity[n];
            }
            case 24: {
                return new GameEntity[n];
            }
            case 23: {
                return new KeyHandle[n];
            }
            case 22: {
                return new ScreenshotEntity[n];
            }
            case 21: {
                return new ErrorResponseData[n];
            }
            case 20: {
                return new AuthenticationExtensions[n];
            }
            case 19: {
                return new zzc[n];
            }
            case 18: {
                return new Scope[n];
            }
            case 17: {
                return new ExecuteResult[n];
            }
            case 16: {
                return new SnapshotMetadataEntity[n];
            }
            case 15: {
                return new zzcv[n];
            }
            case 14: {
                return new zzcs[n];
            }
            case 13: {
                return new zzcn[n];
            }
            case 12: {
                return new zzcl[n];
            }
            case 11: {
                return new AccountChangeEventsResponse[n];
            }
            case 10: {
                return new CustomPropertyKey[n];
            }
            case 9: {
                return new zzb[n];
            }
            case 8: {
                return new Contents[n];
            }
            case 7: {
                return new ComplianceOptions[n];
            }
            case 6: {
                return new RetrieveBytesRequest[n];
            }
            case 5: {
                return new SnapshotMetadataChangeEntity[n];
            }
            case 4: {
                return new RoomEntity[n];
            }
            case 3: {
                return new ErrorCode[n];
            }
            case 2: {
                return new AuthenticationExtensionsClientOutputs[n];
            }
            case 1: {
                return new SortOrder[n];
            }
            case 0: {
                return new zzbx[n];
            }
        }
    }
}
