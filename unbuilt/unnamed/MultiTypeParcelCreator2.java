/*
 * Maps a numeric type index, fixed when an instance is built, to one of twenty-nine parcel
 * formats, and rebuilds objects of that type from a Parcel. Every format except indexes 3 and 9
 * follows one pattern: ParcelReader.validateObjectHeader gives an end position, a loop reads each
 * field header and dispatches on its low 16 bits, fields with no matching case go to
 * skipUnknownField, and ensureAtEnd runs before the object is built. newArray uses the same index
 * to pick the element type, so the two methods must stay in step. The static
 * writeGetServiceRequest produces the field layout that index 28 reads back.
 */
package unnamed;

import android.accounts.Account;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.BinderWrapper;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.GetServiceRequest;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.android.gms.common.internal.zzj;
import com.google.android.gms.drive.DriveId;
import com.google.android.gms.drive.DriveSpace;
import com.google.android.gms.drive.events.CompletionEvent;
import com.google.android.gms.drive.events.zze;
import com.google.android.gms.drive.metadata.internal.MetadataBundle;
import com.google.android.gms.drive.query.internal.FilterHolder;
import com.google.android.gms.drive.query.internal.zzb;
import com.google.android.gms.drive.query.internal.zzd;
import com.google.android.gms.drive.query.internal.zzf;
import com.google.android.gms.drive.query.internal.zzl;
import com.google.android.gms.drive.query.internal.zzn;
import com.google.android.gms.drive.query.internal.zzp;
import com.google.android.gms.drive.query.internal.zzr;
import com.google.android.gms.drive.query.internal.zzt;
import com.google.android.gms.drive.query.internal.zzv;
import com.google.android.gms.drive.query.internal.zzz;
import com.google.android.gms.drive.zzh;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorAssertionResponse;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorAttestationResponse;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorErrorResponse;
import com.google.android.gms.fido.u2f.api.common.ChannelIdValue;
import com.google.android.gms.fido.u2f.api.common.KeyHandle;
import com.google.android.gms.fido.u2f.api.common.ProtocolVersion;
import com.google.android.gms.fido.u2f.api.common.RegisterRequest;
import com.google.android.gms.fido.u2f.api.common.RegisterRequestParams;
import com.google.android.gms.fido.u2f.api.common.RegisterResponseData;
import com.google.android.gms.fido.u2f.api.common.RegisteredKey;
import com.google.android.gms.fido.u2f.api.common.SignRequestParams;
import com.google.android.gms.fido.u2f.api.common.SignResponseData;
import com.google.android.gms.games.internal.player.StockProfileImageEntity;
import com.google.android.gms.internal.fido.zzgx;
import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.ActivityTransition;
import com.google.android.gms.location.ActivityTransitionEvent;
import com.google.android.gms.location.DetectedActivity;
import com.google.android.gms.recaptchabase.InitRequest;
import com.google.android.gms.recaptchabase.InitResult;

import java.util.ArrayList;

/** Parcelable creator for several parcel types, selected by the type index given at construction. */
public final class MultiTypeParcelCreator2 implements Parcelable.Creator {
   /**
    * Selects the format used by both createFromParcel and newArray; 0 through 28 have their own
    * cases, and any other value, negative ones included, falls to the DriveSpace default in both
    * methods.
    */
   public final int parcelType;

   /**
    * The index is stored as given and never range-checked, so an out-of-range value quietly
    * selects the DriveSpace format rather than failing.
    */
   public MultiTypeParcelCreator2(int parcelType) {
      this.parcelType = parcelType;
   }

   /**
    * Writes a GetServiceRequest with the same field ids, 1 to 8 and 10 to 15, that case 28 of
    * createFromParcel reads, so adding or renumbering a field here needs the matching change
    * there. No field 9 is written, and the reader has no case for 9.
    */
   public static void writeGetServiceRequest(GetServiceRequest request, Parcel parcel, int flags) {
      // The position returned here must reach finishObjectHeader after the last field, so every
      // field write has to sit between these two calls.
      int headerStart = ListUtils2.beginObjectHeader(20293, parcel);
      int value = request.a;
      // Each int field is a header with id 1 and size 4, followed by exactly four bytes of value;
      // a wrong size would leave the reader's dataPosition out of step with the next header.
      ListUtils2.writeHeader(parcel, 1, 4);
      parcel.writeInt(value);
      value = request.b;
      ListUtils2.writeHeader(parcel, 2, 4);
      parcel.writeInt(value);
      value = request.c;
      ListUtils2.writeHeader(parcel, 3, 4);
      parcel.writeInt(value);
      ListUtils2.writeString(parcel, 4, request.d, false);
      // Field 5 goes through ListUtils2.writeIBinder, while fields 6, 10 and 11 are typed arrays
      // written with the caller's flags, matching createTypedArray in case 28.
      ListUtils2.writeIBinder(parcel, 5, request.e);
      ListUtils2.writeTypedArray(parcel, 6, request.f, flags);
      ListUtils2.writeBundle(parcel, 7, request.i, false);
      ListUtils2.writeParcelable(parcel, 8, request.v, flags, false);
      ListUtils2.writeTypedArray(parcel, 10, request.w, flags);
      ListUtils2.writeTypedArray(parcel, 11, request.X, flags);
      // Booleans travel as a size-4 int holding 1 or 0, which is the form readBoolean in case 28
      // consumes for fields 12 and 14.
      boolean flag = request.Y;
      ListUtils2.writeHeader(parcel, 12, 4);
      parcel.writeInt(flag ? 1 : 0);
      value = request.Z;
      ListUtils2.writeHeader(parcel, 13, 4);
      parcel.writeInt(value);
      flag = request.b0;
      ListUtils2.writeHeader(parcel, 14, 4);
      parcel.writeInt(flag ? 1 : 0);
      ListUtils2.writeString(parcel, 15, request.c0, false);
      // Closes the object opened by beginObjectHeader, using its saved start position, after field
      // 15 is written.
      ListUtils2.finishObjectHeader(headerStart, parcel);
   }

   /**
    * Rebuilds one object by dispatching on parcelType; within each header-based case, fields may
    * arrive in any order, a repeated id overwrites the earlier value, and an id never seen leaves
    * its local at the initial value set before the loop.
    */
   @Override
   public final Object createFromParcel(Parcel parcel) {
      // Index 3 reads a bare string and index 9 hands the parcel to the BinderWrapper constructor;
      // every other case reads an object header and a field loop.
      switch (this.parcelType) {
         // Field 1 is a string and field 2 a Uri from Uri.CREATOR; the constructor takes them in
         // the opposite order, uri first.
         case 0: {
            // Returns the position where this object's fields stop; the loop below reads headers
            // only while dataPosition is before it.
            int end = ParcelReader.validateObjectHeader(parcel);
            Uri uri = null;
            String url = null;

            // Each branch must consume exactly its own field, otherwise the next readInt would not
            // land on a header and the loop would misparse the rest of the object.
            while (parcel.dataPosition() < end) {
               int header = parcel.readInt();
               // The char cast keeps the low 16 bits of the header as the field id, so a header of
               // 0x00080002 dispatches to case 2; the full header still goes to the reader calls.
               switch ((char) header) {
                  case 1:
                     url = ParcelReader.createString(header, parcel);
                     break;
                  case 2:
                     uri = (Uri) ParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                     break;
                  // Unknown ids are skipped instead of rejected, so a parcel carrying extra fields
                  // still decodes and the position keeps moving toward end.
                  default:
                     ParcelReader.skipUnknownField(header, parcel);
               }
            }

            // Runs only after the loop exits, so it sees the position left by the last field read.
            ParcelReader.ensureAtEnd(end, parcel);
            // Either argument is null when its field never appeared in the parcel.
            return new StockProfileImageEntity(uri, url);
         }
         // No field id has a case here, so every field present is skipped; the header and loop
         // still run so the parcel position ends past this object.
         case 1: {
            int end = ParcelReader.validateObjectHeader(parcel);

            while (parcel.dataPosition() < end) {
               int header = parcel.readInt();
               switch ((char) header) {
                  default:
                     ParcelReader.skipUnknownField(header, parcel);
               }
            }

            ParcelReader.ensureAtEnd(end, parcel);
            return new InitRequest();
         }
         // Reads an int from field 2, a boolean from field 3 and a DriveSpace list from field 4;
         // field 1 has no case and is skipped.
         case 2: {
            boolean flag = false;
            int end = ParcelReader.validateObjectHeader(parcel);
            int value = 0;
            ArrayList spaces = null;

            while (parcel.dataPosition() < end) {
               int header = parcel.readInt();
               switch ((char) header) {
                  case 2:
                     value = ParcelReader.readInt(header, parcel);
                     break;
                  case 3:
                     flag = ParcelReader.readBoolean(header, parcel);
                     break;
                  case 4:
                     spaces = ParcelReader.createTypedList(parcel, header, DriveSpace.CREATOR);
                     break;
                  default:
                     ParcelReader.skipUnknownField(header, parcel);
               }
            }

            ParcelReader.ensureAtEnd(end, parcel);
            // Missing fields reach the constructor as 0, false and null.
            return new zze(value, flag, spaces);
         }
         // Unlike the header-based cases, this format is one plain string read straight from the
         // parcel with no object header, field loop or end check.
         case 3: {
            String versionName = parcel.readString();

            Object version = null;
            // The string is handed to ProtocolVersion.a; if that throws InvalidProtocolException
            // the exception goes to ThrowHelper.wrapInRuntime, and should that call return,
            // version is still null and null is returned.
            try {
               version = ProtocolVersion.a(versionName);
            } catch (InvalidProtocolException e) {
               ThrowHelper.wrapInRuntime(e);
            }

            return version;
         }
         // Like case 1, no field id is recognised, so each field present is skipped and an
         // InitResult is built with no arguments.
         case 4: {
            int end = ParcelReader.validateObjectHeader(parcel);

            while (parcel.dataPosition() < end) {
               int header = parcel.readInt();
               switch ((char) header) {
                  default:
                     ParcelReader.skipUnknownField(header, parcel);
               }
            }

            ParcelReader.ensureAtEnd(end, parcel);
            return new InitResult();
         }
         // Eight fields with ids 2 to 9; status arrives as field 8 yet is the seventh constructor
         // argument, and field 9 is read as an IBinder with readIBinder.
         case 5: {
            int end = ParcelReader.validateObjectHeader(parcel);
            int status = 0;
            DriveId driveId = null;
            String accountName = null;
            ParcelFileDescriptor baseDescriptor = null;
            ParcelFileDescriptor modifiedDescriptor = null;
            MetadataBundle metadata = null;
            ArrayList tags = null;
            IBinder binder = null;

            while (parcel.dataPosition() < end) {
               int header = parcel.readInt();
               switch ((char) header) {
                  case 2:
                     // Nested parcelables are decoded through the creator of their own type,
                     // DriveId.CREATOR here, rather than through this class.
                     driveId = (DriveId) ParcelReader.createParcelable(parcel, header, DriveId.CREATOR);
                     break;
                  case 3:
                     accountName = ParcelReader.createString(header, parcel);
                     break;
                  case 4:
                     // Fields 4 and 5 both decode with ParcelFileDescriptor.CREATOR and differ
                     // only by id, so swapping the case labels would swap the two descriptors.
                     baseDescriptor = (ParcelFileDescriptor) ParcelReader.createParcelable(parcel, header, ParcelFileDescriptor.CREATOR);
                     break;
                  case 5:
                     modifiedDescriptor = (ParcelFileDescriptor) ParcelReader.createParcelable(parcel, header, ParcelFileDescriptor.CREATOR);
                     break;
                  case 6:
                     metadata = (MetadataBundle) ParcelReader.createParcelable(parcel, header, MetadataBundle.CREATOR);
                     break;
                  case 7:
                     // Field 7 decodes as a list of strings through createStringList.
                     tags = ParcelReader.createStringList(header, parcel);
                     break;
                  case 8:
                     status = ParcelReader.readInt(header, parcel);
                     break;
                  case 9:
                     binder = ParcelReader.readIBinder(header, parcel);
                     break;
                  default:
                     ParcelReader.skipUnknownField(header, parcel);
               }
            }

            ParcelReader.ensureAtEnd(end, parcel);
            // Fields that never appeared stay null, and status stays 0.
            return new CompletionEvent(driveId, accountName, baseDescriptor, modifiedDescriptor, metadata, tags, status, binder);
         }
         // A string from field 1 and a boolean from field 2 go to zzf in wire order.
         case 6: {
            int end = ParcelReader.validateObjectHeader(parcel);
            String text = null;
            boolean flag = false;

            while (parcel.dataPosition() < end) {
               int header = parcel.readInt();
               switch ((char) header) {
                  case 1:
                     text = ParcelReader.createString(header, parcel);
                     break;
                  case 2:
                     flag = ParcelReader.readBoolean(header, parcel);
                     break;
                  default:
                     ParcelReader.skipUnknownField(header, parcel);
               }
            }

            ParcelReader.ensureAtEnd(end, parcel);
            return new zzf(text, flag);
         }
         // Two byte arrays are read from fields 1 and 2 and only wrapped after the end check, so a
         // truncated object is detected before any wrapping.
         case 7: {
            int end = ParcelReader.validateObjectHeader(parcel);
            byte[] firstBytes = null;
            byte[] secondBytes = null;

            while (parcel.dataPosition() < end) {
               int header = parcel.readInt();
               switch ((char) header) {
                  case 1:
                     firstBytes = ParcelReader.createByteArray(header, parcel);
                     break;
                  case 2:
                     secondBytes = ParcelReader.createByteArray(header, parcel);
                     break;
                  default:
                     ParcelReader.skipUnknownField(header, parcel);
               }
            }

            ParcelReader.ensureAtEnd(end, parcel);
            zzgx first;
            // A missing field stays null instead of being wrapped; a present array, even an empty
            // one, is passed to zzgx.zzl with offset 0 and its full length.
            if (firstBytes == null) {
               first = null;
            } else {
               first = zzgx.zzl(firstBytes, 0, firstBytes.length);
            }

            zzgx second;
            // Same null rule as the first array, with the test written the other way round.
            if (secondBytes != null) {
               second = zzgx.zzl(secondBytes, 0, secondBytes.length);
            } else {
               second = null;
            }

            // The fully qualified name is needed because zzf from the drive query package is
            // already imported for case 6.
            return new com.google.android.gms.fido.fido2.api.common.zzf(first, second);
         }
         // Field 1 is an int, fields 2 and 4 strings and field 3 a byte array; the constructor
         // takes them in id order 1, 2, 3, 4.
         case 8: {
            int end = ParcelReader.validateObjectHeader(parcel);
            byte[] challenge = null;
            String version = null;
            String appId = null;
            int versionCode = 0;

            while (parcel.dataPosition() < end) {
               int header = parcel.readInt();
               switch ((char) header) {
                  case 1:
                     versionCode = ParcelReader.readInt(header, parcel);
                     break;
                  case 2:
                     version = ParcelReader.createString(header, parcel);
                     break;
                  case 3:
                     challenge = ParcelReader.createByteArray(header, parcel);
                     break;
                  case 4:
                     appId = ParcelReader.createString(header, parcel);
                     break;
                  default:
                     ParcelReader.skipUnknownField(header, parcel);
               }
            }

            ParcelReader.ensureAtEnd(end, parcel);
            return new RegisterRequest(versionCode, version, challenge, appId);
         }
         // This format reads no object header here; the BinderWrapper constructor consumes the
         // parcel itself.
         case 9:
            return new BinderWrapper(parcel);
         // Nine optional nested parcelables with ids 1 to 9, each decoded by its own type's
         // CREATOR.
         case 10: {
            int end = ParcelReader.validateObjectHeader(parcel);
            zzb filterB = null;
            zzd filterD = null;
            zzr filterR = null;
            zzv filterV = null;
            zzp filterP = null;
            zzt filterT = null;
            zzn filterN = null;
            zzl filterL = null;
            zzz filterZ = null;

            while (parcel.dataPosition() < end) {
               int header = parcel.readInt();
               switch ((char) header) {
                  case 1:
                     filterB = (zzb) ParcelReader.createParcelable(parcel, header, zzb.CREATOR);
                     break;
                  case 2:
                     filterD = (zzd) ParcelReader.createParcelable(parcel, header, zzd.CREATOR);
                     break;
                  case 3:
                     filterR = (zzr) ParcelReader.createParcelable(parcel, header, zzr.CREATOR);
                     break;
                  case 4:
                     filterV = (zzv) ParcelReader.createParcelable(parcel, header, zzv.CREATOR);
                     break;
                  case 5:
                     filterP = (zzp) ParcelReader.createParcelable(parcel, header, zzp.CREATOR);
                     break;
                  case 6:
                     filterT = (zzt) ParcelReader.createParcelable(parcel, header, zzt.CREATOR);
                     break;
                  case 7:
                     filterN = (zzn) ParcelReader.createParcelable(parcel, header, zzn.CREATOR);
                     break;
                  case 8:
                     filterL = (zzl) ParcelReader.createParcelable(parcel, header, zzl.CREATOR);
                     break;
                  case 9:
                     filterZ = (zzz) ParcelReader.createParcelable(parcel, header, zzz.CREATOR);
                     break;
                  default:
                     ParcelReader.skipUnknownField(header, parcel);
               }
            }

            ParcelReader.ensureAtEnd(end, parcel);
            // All nine slots go to FilterHolder in id order, with null for every field the parcel
            // did not carry.
            return new FilterHolder(filterB, filterD, filterR, filterV, filterP, filterT, filterN, filterL, filterZ);
         }
         // Reads ids 2 to 8, each into its own local; field 1 has no case.
         case 11: {
            int end = ParcelReader.validateObjectHeader(parcel);
            // requestId and timeoutSeconds are boxed, so an absent field 2 or 3 reaches the
            // constructor as null rather than as 0 or 0.0.
            Integer requestId = null;
            Double timeoutSeconds = null;
            Uri appId = null;
            ArrayList registerRequests = null;
            ArrayList registeredKeys = null;
            ChannelIdValue channelIdValue = null;
            String displayHint = null;

            while (parcel.dataPosition() < end) {
               int header = parcel.readInt();
               switch ((char) header) {
                  case 2:
                     requestId = ParcelReader.readIntegerObject(header, parcel);
                     break;
                  case 3:
                     timeoutSeconds = ParcelReader.readDoubleObject(header, parcel);
                     break;
                  case 4:
                     appId = (Uri) ParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                     break;
                  case 5:
                     // Field 5 is a list of RegisterRequest, the type case 8 builds, so each
                     // element is decoded with the same field layout as that case.
                     registerRequests = ParcelReader.createTypedList(parcel, header, RegisterRequest.CREATOR);
                     break;
                  case 6:
                     registeredKeys = ParcelReader.createTypedList(parcel, header, RegisteredKey.CREATOR);
                     break;
                  case 7:
                     channelIdValue = (ChannelIdValue) ParcelReader.createParcelable(parcel, header, ChannelIdValue.CREATOR);
                     break;
                  case 8:
                     displayHint = ParcelReader.createString(header, parcel);
                     break;
                  default:
                     ParcelReader.skipUnknownField(header, parcel);
               }
            }

            ParcelReader.ensureAtEnd(end, parcel);
            return new RegisterRequestParams(requestId, timeoutSeconds, appId, registerRequests, registeredKeys, channelIdValue, displayHint);
         }
         // Two longs from fields 2 and 3 become the two zzh arguments in id order; an absent field
         // leaves 0.
         case 12: {
            int end = ParcelReader.validateObjectHeader(parcel);
            long first = 0L;
            long second = 0L;

            while (parcel.dataPosition() < end) {
               int header = parcel.readInt();
               switch ((char) header) {
                  case 2:
                     first = ParcelReader.readLong(header, parcel);
                     break;
                  case 3:
                     second = ParcelReader.readLong(header, parcel);
                     break;
                  default:
                     ParcelReader.skipUnknownField(header, parcel);
               }
            }

            ParcelReader.ensureAtEnd(end, parcel);
            return new zzh(first, second);
         }
         // Field 1 is a boolean and field 2 a byte array, which is wrapped after the end check
         // just as in case 7.
         case 13: {
            int end = ParcelReader.validateObjectHeader(parcel);
            byte[] bytes = null;
            boolean flag = false;

            while (parcel.dataPosition() < end) {
               int header = parcel.readInt();
               switch ((char) header) {
                  case 1:
                     flag = ParcelReader.readBoolean(header, parcel);
                     break;
                  case 2:
                     bytes = ParcelReader.createByteArray(header, parcel);
                     break;
                  default:
                     ParcelReader.skipUnknownField(header, parcel);
               }
            }

            ParcelReader.ensureAtEnd(end, parcel);
            zzgx wrapped;
            // A null array stays null; otherwise the whole array is wrapped, from offset 0 to its
            // length.
            if (bytes == null) {
               wrapped = null;
            } else {
               wrapped = zzgx.zzl(bytes, 0, bytes.length);
            }

            // Fully qualified because zzh from the drive package is imported for case 12.
            return new com.google.android.gms.fido.fido2.api.common.zzh(flag, wrapped);
         }
         // A byte array from field 2 and strings from fields 3 and 4, passed in id order.
         case 14: {
            int end = ParcelReader.validateObjectHeader(parcel);
            byte[] registrationData = null;
            String version = null;
            String clientDataString = null;

            while (parcel.dataPosition() < end) {
               int header = parcel.readInt();
               switch ((char) header) {
                  case 2:
                     registrationData = ParcelReader.createByteArray(header, parcel);
                     break;
                  case 3:
                     version = ParcelReader.createString(header, parcel);
                     break;
                  case 4:
                     clientDataString = ParcelReader.createString(header, parcel);
                     break;
                  default:
                     ParcelReader.skipUnknownField(header, parcel);
               }
            }

            ParcelReader.ensureAtEnd(end, parcel);
            return new RegisterResponseData(registrationData, version, clientDataString);
         }
         // Only field 2 is read, as a Bundle; without it MetadataBundle receives null.
         case 15: {
            int end = ParcelReader.validateObjectHeader(parcel);
            Bundle values = null;

            while (parcel.dataPosition() < end) {
               int header = parcel.readInt();
               switch ((char) header) {
                  case 2:
                     values = ParcelReader.createBundle(header, parcel);
                     break;
                  default:
                     ParcelReader.skipUnknownField(header, parcel);
               }
            }

            ParcelReader.ensureAtEnd(end, parcel);
            return new MetadataBundle(values);
         }
         // Five byte arrays with ids 2 to 6, passed to the constructor in id order; each absent
         // field stays null.
         case 16: {
            int end = ParcelReader.validateObjectHeader(parcel);
            byte[] keyHandle = null;
            byte[] clientDataJson = null;
            byte[] authenticatorData = null;
            byte[] signature = null;
            byte[] userHandle = null;

            while (parcel.dataPosition() < end) {
               int header = parcel.readInt();
               switch ((char) header) {
                  case 2:
                     keyHandle = ParcelReader.createByteArray(header, parcel);
                     break;
                  case 3:
                     clientDataJson = ParcelReader.createByteArray(header, parcel);
                     break;
                  case 4:
                     authenticatorData = ParcelReader.createByteArray(header, parcel);
                     break;
                  case 5:
                     signature = ParcelReader.createByteArray(header, parcel);
                     break;
                  case 6:
                     userHandle = ParcelReader.createByteArray(header, parcel);
                     break;
                  default:
                     ParcelReader.skipUnknownField(header, parcel);
               }
            }

            ParcelReader.ensureAtEnd(end, parcel);
            return new AuthenticatorAssertionResponse(keyHandle, clientDataJson, authenticatorData, signature, userHandle);
         }
         // Field 2 is a nested KeyHandle parcelable and fields 3 and 4 are strings.
         case 17: {
            int end = ParcelReader.validateObjectHeader(parcel);
            KeyHandle keyHandle = null;
            String version = null;
            String appId = null;

            while (parcel.dataPosition() < end) {
               int header = parcel.readInt();
               switch ((char) header) {
                  case 2:
                     keyHandle = (KeyHandle) ParcelReader.createParcelable(parcel, header, KeyHandle.CREATOR);
                     break;
                  case 3:
                     version = ParcelReader.createString(header, parcel);
                     break;
                  case 4:
                     appId = ParcelReader.createString(header, parcel);
                     break;
                  default:
                     ParcelReader.skipUnknownField(header, parcel);
               }
            }

            ParcelReader.ensureAtEnd(end, parcel);
            return new RegisteredKey(keyHandle, version, appId);
         }
         // Reads a Bundle, a Feature array, an int and a ConnectionTelemetryConfiguration, the
         // type case 23 builds, from ids 1 to 4.
         case 18: {
            int end = ParcelReader.validateObjectHeader(parcel);
            Bundle extras = null;
            Feature[] features = null;
            ConnectionTelemetryConfiguration configuration = null;
            int value = 0;

            while (parcel.dataPosition() < end) {
               int header = parcel.readInt();
               switch ((char) header) {
                  case 1:
                     extras = ParcelReader.createBundle(header, parcel);
                     break;
                  case 2:
                     features = (Feature[]) ParcelReader.createTypedArray(parcel, header, Feature.CREATOR);
                     break;
                  case 3:
                     value = ParcelReader.readInt(header, parcel);
                     break;
                  case 4:
                     configuration = (ConnectionTelemetryConfiguration) ParcelReader.createParcelable(parcel, header, ConnectionTelemetryConfiguration.CREATOR);
                     break;
                  default:
                     ParcelReader.skipUnknownField(header, parcel);
               }
            }

            ParcelReader.ensureAtEnd(end, parcel);
            // zzj is built with its no-argument constructor and then filled field by field, so
            // fields 1 to 4 land in a, b, c and d in that order.
            zzj info = new zzj();
            info.a = extras;
            info.b = features;
            info.c = value;
            info.d = configuration;
            return info;
         }
         // Field 5, the int, goes first to the constructor even though it is the last id read, and
         // fields 3 and 4 come next.
         case 19: {
            int end = ParcelReader.validateObjectHeader(parcel);
            // Starts at -1 rather than 0, so a parcel without field 5 gives DriveId a resource
            // type of -1.
            int resourceType = -1;
            String resourceId = null;
            long first = 0L;
            long second = 0L;

            while (parcel.dataPosition() < end) {
               int header = parcel.readInt();
               switch ((char) header) {
                  case 2:
                     resourceId = ParcelReader.createString(header, parcel);
                     break;
                  case 3:
                     first = ParcelReader.readLong(header, parcel);
                     break;
                  case 4:
                     second = ParcelReader.readLong(header, parcel);
                     break;
                  case 5:
                     resourceType = ParcelReader.readInt(header, parcel);
                     break;
                  default:
                     ParcelReader.skipUnknownField(header, parcel);
               }
            }

            ParcelReader.ensureAtEnd(end, parcel);
            // Argument order differs from wire order: field 5, field 3, field 4, then field 2.
            return new DriveId(resourceType, first, second, resourceId);
         }
         // Three byte arrays from ids 2 to 4 and a string array from id 5, passed in id order.
         case 20: {
            int end = ParcelReader.validateObjectHeader(parcel);
            byte[] keyHandle = null;
            byte[] clientDataJson = null;
            byte[] attestationObject = null;
            String[] transports = null;

            while (parcel.dataPosition() < end) {
               int header = parcel.readInt();
               switch ((char) header) {
                  case 2:
                     keyHandle = ParcelReader.createByteArray(header, parcel);
                     break;
                  case 3:
                     clientDataJson = ParcelReader.createByteArray(header, parcel);
                     break;
                  case 4:
                     attestationObject = ParcelReader.createByteArray(header, parcel);
                     break;
                  case 5:
                     transports = ParcelReader.createStringArray(header, parcel);
                     break;
                  default:
                     ParcelReader.skipUnknownField(header, parcel);
               }
            }

            ParcelReader.ensureAtEnd(end, parcel);
            return new AuthenticatorAttestationResponse(keyHandle, clientDataJson, attestationObject, transports);
         }
         // Same layout as case 11 except field 5, which here is a raw byte array instead of a
         // list.
         case 21: {
            int end = ParcelReader.validateObjectHeader(parcel);
            Integer requestId = null;
            Double timeoutSeconds = null;
            Uri appId = null;
            byte[] defaultSignChallenge = null;
            ArrayList registeredKeys = null;
            ChannelIdValue channelIdValue = null;
            String displayHint = null;

            while (parcel.dataPosition() < end) {
               int header = parcel.readInt();
               switch ((char) header) {
                  case 2:
                     requestId = ParcelReader.readIntegerObject(header, parcel);
                     break;
                  case 3:
                     timeoutSeconds = ParcelReader.readDoubleObject(header, parcel);
                     break;
                  case 4:
                     appId = (Uri) ParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                     break;
                  case 5:
                     defaultSignChallenge = ParcelReader.createByteArray(header, parcel);
                     break;
                  case 6:
                     registeredKeys = ParcelReader.createTypedList(parcel, header, RegisteredKey.CREATOR);
                     break;
                  case 7:
                     channelIdValue = (ChannelIdValue) ParcelReader.createParcelable(parcel, header, ChannelIdValue.CREATOR);
                     break;
                  case 8:
                     displayHint = ParcelReader.createString(header, parcel);
                     break;
                  default:
                     ParcelReader.skipUnknownField(header, parcel);
               }
            }

            ParcelReader.ensureAtEnd(end, parcel);
            return new SignRequestParams(requestId, timeoutSeconds, appId, defaultSignChallenge, registeredKeys, channelIdValue, displayHint);
         }
         // Reads a DetectedActivity list, two longs, an int and a Bundle, then tests two
         // conditions before filling the result.
         case 22: {
            int end = ParcelReader.validateObjectHeader(parcel);
            ArrayList activities = null;
            Bundle extras = null;
            int detectorInfo = 0;
            long time = 0L;
            long elapsedRealtime = 0L;

            while (parcel.dataPosition() < end) {
               int header = parcel.readInt();
               switch ((char) header) {
                  case 1:
                     activities = ParcelReader.createTypedList(parcel, header, DetectedActivity.CREATOR);
                     break;
                  case 2:
                     time = ParcelReader.readLong(header, parcel);
                     break;
                  case 3:
                     elapsedRealtime = ParcelReader.readLong(header, parcel);
                     break;
                  case 4:
                     detectorInfo = ParcelReader.readInt(header, parcel);
                     break;
                  case 5:
                     extras = ParcelReader.createBundle(header, parcel);
                     break;
                  default:
                     ParcelReader.skipUnknownField(header, parcel);
               }
            }

            ParcelReader.ensureAtEnd(end, parcel);
            ActivityRecognitionResult result = new ActivityRecognitionResult();
            boolean valid;
            // True only for a non-null list with at least one element, so a missing field 1 and an
            // empty list both give false.
            if (activities != null && activities.size() > 0) {
               valid = true;
            } else {
               valid = false;
            }

            // The outcome of each test is passed to CacheMetadata.check along with its message.
            CacheMetadata.check("Must have at least 1 detected activity", valid);
            // Both times must be strictly positive: time 5 with elapsedRealtime 0 gives false, as
            // does any negative value.
            if (time > 0L && elapsedRealtime > 0L) {
               valid = true;
            } else {
               valid = false;
            }

            CacheMetadata.check("Must set times", valid);
            // The result was made with its no-argument constructor, and its fields are set only
            // after both checks.
            result.a = activities;
            result.b = time;
            result.c = elapsedRealtime;
            result.d = detectorInfo;
            result.e = extras;
            return result;
         }
         // Six fields with ids 1 to 6; the constructor order is 1, 2, 3, 4, 5, 6, so the two int
         // arrays end up separated by the int from field 5.
         case 23: {
            int end = ParcelReader.validateObjectHeader(parcel);
            RootTelemetryConfiguration rootConfiguration = null;
            int[] firstMethods = null;
            int[] secondMethods = null;
            boolean firstFlag = false;
            boolean secondFlag = false;
            int maxMethods = 0;

            while (parcel.dataPosition() < end) {
               int header = parcel.readInt();
               switch ((char) header) {
                  case 1:
                     rootConfiguration = (RootTelemetryConfiguration) ParcelReader.createParcelable(parcel, header, RootTelemetryConfiguration.CREATOR);
                     break;
                  case 2:
                     firstFlag = ParcelReader.readBoolean(header, parcel);
                     break;
                  case 3:
                     secondFlag = ParcelReader.readBoolean(header, parcel);
                     break;
                  case 4:
                     firstMethods = ParcelReader.createIntArray(header, parcel);
                     break;
                  case 5:
                     maxMethods = ParcelReader.readInt(header, parcel);
                     break;
                  case 6:
                     secondMethods = ParcelReader.createIntArray(header, parcel);
                     break;
                  default:
                     ParcelReader.skipUnknownField(header, parcel);
               }
            }

            ParcelReader.ensureAtEnd(end, parcel);
            // Absent arrays and the nested configuration stay null; absent booleans stay false and
            // the int stays 0.
            return new ConnectionTelemetryConfiguration(rootConfiguration, firstFlag, secondFlag, firstMethods, maxMethods, secondMethods);
         }
         // Two ints from fields 2 and 4 and a string from field 3, passed in id order.
         case 24: {
            int end = ParcelReader.validateObjectHeader(parcel);
            int errorCode = 0;
            String errorMessage = null;
            int internalCode = 0;

            while (parcel.dataPosition() < end) {
               int header = parcel.readInt();
               switch ((char) header) {
                  case 2:
                     errorCode = ParcelReader.readInt(header, parcel);
                     break;
                  case 3:
                     errorMessage = ParcelReader.createString(header, parcel);
                     break;
                  case 4:
                     internalCode = ParcelReader.readInt(header, parcel);
                     break;
                  default:
                     ParcelReader.skipUnknownField(header, parcel);
               }
            }

            ParcelReader.ensureAtEnd(end, parcel);
            return new AuthenticatorErrorResponse(errorCode, errorMessage, internalCode);
         }
         // Byte arrays from fields 2, 4 and 5 and a string from field 3, passed in id order.
         case 25: {
            int end = ParcelReader.validateObjectHeader(parcel);
            byte[] keyHandle = null;
            String clientDataString = null;
            byte[] signatureData = null;
            byte[] applicationId = null;

            while (parcel.dataPosition() < end) {
               int header = parcel.readInt();
               switch ((char) header) {
                  case 2:
                     keyHandle = ParcelReader.createByteArray(header, parcel);
                     break;
                  case 3:
                     clientDataString = ParcelReader.createString(header, parcel);
                     break;
                  case 4:
                     signatureData = ParcelReader.createByteArray(header, parcel);
                     break;
                  case 5:
                     applicationId = ParcelReader.createByteArray(header, parcel);
                     break;
                  default:
                     ParcelReader.skipUnknownField(header, parcel);
               }
            }

            ParcelReader.ensureAtEnd(end, parcel);
            return new SignResponseData(keyHandle, clientDataString, signatureData, applicationId);
         }
         // Two ints from fields 1 and 2, passed in that order; 0 when absent.
         case 26: {
            int end = ParcelReader.validateObjectHeader(parcel);
            int activityType = 0;
            int transitionType = 0;

            while (parcel.dataPosition() < end) {
               int header = parcel.readInt();
               switch ((char) header) {
                  case 1:
                     activityType = ParcelReader.readInt(header, parcel);
                     break;
                  case 2:
                     transitionType = ParcelReader.readInt(header, parcel);
                     break;
                  default:
                     ParcelReader.skipUnknownField(header, parcel);
               }
            }

            ParcelReader.ensureAtEnd(end, parcel);
            return new ActivityTransition(activityType, transitionType);
         }
         // Same two ints as case 26 plus a long from field 3.
         case 27: {
            long elapsedRealtimeNanos = 0L;
            int end = ParcelReader.validateObjectHeader(parcel);
            int activityType = 0;
            int transitionType = 0;

            while (parcel.dataPosition() < end) {
               int header = parcel.readInt();
               switch ((char) header) {
                  case 1:
                     activityType = ParcelReader.readInt(header, parcel);
                     break;
                  case 2:
                     transitionType = ParcelReader.readInt(header, parcel);
                     break;
                  case 3:
                     elapsedRealtimeNanos = ParcelReader.readLong(header, parcel);
                     break;
                  default:
                     ParcelReader.skipUnknownField(header, parcel);
               }
            }

            ParcelReader.ensureAtEnd(end, parcel);
            // The long from field 3 is the first constructor argument, ahead of fields 1 and 2.
            return new ActivityTransitionEvent(elapsedRealtimeNanos, activityType, transitionType);
         }
         // The reverse of writeGetServiceRequest: ids 1 to 8 and 10 to 15 each have a case, and
         // field 9 would be skipped.
         case 28: {
            int end = ParcelReader.validateObjectHeader(parcel);
            // Starts as an empty Bundle, not null, so a parcel without field 7 still passes a
            // non-null Bundle to the constructor.
            Bundle extras = new Bundle();
            // Scopes and both Feature arrays start from static defaults on GetServiceRequest;
            // apiFeatures shares the default array until field 11 replaces it.
            Scope[] scopes = GetServiceRequest.d0;
            Feature[] defaultFeatures = GetServiceRequest.e0;
            Feature[] apiFeatures = defaultFeatures;
            int version = 0;
            int serviceId = 0;
            int clientVersion = 0;
            String callingPackage = null;
            IBinder accountAccessor = null;
            Account account = null;
            boolean firstFlag = false;
            int requestValue = 0;
            boolean secondFlag = false;
            String attributionTag = null;

            while (parcel.dataPosition() < end) {
               int header = parcel.readInt();
               switch ((char) header) {
                  case 1:
                     version = ParcelReader.readInt(header, parcel);
                     break;
                  case 2:
                     serviceId = ParcelReader.readInt(header, parcel);
                     break;
                  case 3:
                     clientVersion = ParcelReader.readInt(header, parcel);
                     break;
                  case 4:
                     callingPackage = ParcelReader.createString(header, parcel);
                     break;
                  case 5:
                     accountAccessor = ParcelReader.readIBinder(header, parcel);
                     break;
                  case 6:
                     scopes = (Scope[]) ParcelReader.createTypedArray(parcel, header, Scope.CREATOR);
                     break;
                  case 7:
                     extras = ParcelReader.createBundle(header, parcel);
                     break;
                  case 8:
                     account = (Account) ParcelReader.createParcelable(parcel, header, Account.CREATOR);
                     break;
                  // Field 10 overwrites defaultFeatures only; apiFeatures keeps the e0 default
                  // unless field 11 is also present.
                  case 10:
                     defaultFeatures = (Feature[]) ParcelReader.createTypedArray(parcel, header, Feature.CREATOR);
                     break;
                  case 11:
                     apiFeatures = (Feature[]) ParcelReader.createTypedArray(parcel, header, Feature.CREATOR);
                     break;
                  case 12:
                     firstFlag = ParcelReader.readBoolean(header, parcel);
                     break;
                  case 13:
                     requestValue = ParcelReader.readInt(header, parcel);
                     break;
                  case 14:
                     secondFlag = ParcelReader.readBoolean(header, parcel);
                     break;
                  case 15:
                     attributionTag = ParcelReader.createString(header, parcel);
                     break;
                  default:
                     ParcelReader.skipUnknownField(header, parcel);
               }
            }

            ParcelReader.ensureAtEnd(end, parcel);
            // The constructor takes every field in id order, 1 to 8 followed by 10 to 15.
            return new GetServiceRequest(version, serviceId, clientVersion, callingPackage, accountAccessor, scopes, extras, account, defaultFeatures, apiFeatures, firstFlag, requestValue, secondFlag, attributionTag);
         }
         // Any index other than 0 through 28 arrives here and reads one string from field 2 into a
         // DriveSpace.
         default: {
            int end = ParcelReader.validateObjectHeader(parcel);
            String name = null;

            while (parcel.dataPosition() < end) {
               int header = parcel.readInt();
               switch ((char) header) {
                  case 2:
                     name = ParcelReader.createString(header, parcel);
                     break;
                  default:
                     ParcelReader.skipUnknownField(header, parcel);
               }
            }

            ParcelReader.ensureAtEnd(end, parcel);
            return new DriveSpace(name);
         }
      }
   }

   /**
    * Returns an array whose element type matches what createFromParcel builds for the same
    * parcelType.
    */
   @Override
   public final Object[] newArray(int size) {
      // The cases mirror createFromParcel one for one, so a new format needs a case in both
      // switches under the same index.
      switch (this.parcelType) {
         case 0:
            return new StockProfileImageEntity[size];
         case 1:
            return new InitRequest[size];
         case 2:
            return new zze[size];
         case 3:
            return new ProtocolVersion[size];
         case 4:
            return new InitResult[size];
         case 5:
            return new CompletionEvent[size];
         case 6:
            return new zzf[size];
         case 7:
            return new com.google.android.gms.fido.fido2.api.common.zzf[size];
         case 8:
            return new RegisterRequest[size];
         case 9:
            return new BinderWrapper[size];
         case 10:
            return new FilterHolder[size];
         case 11:
            return new RegisterRequestParams[size];
         case 12:
            return new zzh[size];
         case 13:
            return new com.google.android.gms.fido.fido2.api.common.zzh[size];
         case 14:
            return new RegisterResponseData[size];
         case 15:
            return new MetadataBundle[size];
         case 16:
            return new AuthenticatorAssertionResponse[size];
         case 17:
            return new RegisteredKey[size];
         case 18:
            return new zzj[size];
         case 19:
            return new DriveId[size];
         case 20:
            return new AuthenticatorAttestationResponse[size];
         case 21:
            return new SignRequestParams[size];
         case 22:
            return new ActivityRecognitionResult[size];
         case 23:
            return new ConnectionTelemetryConfiguration[size];
         case 24:
            return new AuthenticatorErrorResponse[size];
         case 25:
            return new SignResponseData[size];
         case 26:
            return new ActivityTransition[size];
         case 27:
            return new ActivityTransitionEvent[size];
         case 28:
            return new GetServiceRequest[size];
         // Like the reader's default, any unlisted index, negative ones included, yields a
         // DriveSpace array.
         default:
            return new DriveSpace[size];
      }
   }
}
