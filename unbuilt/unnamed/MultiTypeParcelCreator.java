/*
 * Rebuilds one of many parcelable objects from a Parcel, choosing the target type by the int given
 * to the constructor, and hands out typed arrays for the same type. Most branches of
 * createFromParcel follow one pattern: ParcelReader.validateObjectHeader yields an end position, a
 * loop reads one int header per field, keys on its low 16 bits, and either reads the value with
 * the matching ParcelReader call or skips it, then ParcelReader.ensureAtEnd is called before the
 * collected locals go to a constructor. Branches 17 and 18 read a bare string instead, and branch
 * 24 returns without touching the parcel. newArray must stay in step with createFromParcel for
 * each creatorType, and writePlayerStatsToParcel writes the field layout that branch 26 reads
 * back.
 */
package unnamed;

import android.accounts.Account;
import android.app.PendingIntent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.AccountChangeEvent;
import com.google.android.gms.auth.api.identity.AuthorizationRequest;
import com.google.android.gms.auth.api.identity.AuthorizationResult;
import com.google.android.gms.auth.api.identity.BeginSignInResult;
import com.google.android.gms.auth.api.identity.GetPhoneNumberHintIntentRequest;
import com.google.android.gms.auth.api.identity.GetSignInIntentRequest;
import com.google.android.gms.auth.api.identity.SaveAccountLinkingTokenRequest;
import com.google.android.gms.auth.api.identity.SaveAccountLinkingTokenResult;
import com.google.android.gms.auth.api.identity.SavePasswordRequest;
import com.google.android.gms.auth.api.identity.SavePasswordResult;
import com.google.android.gms.auth.api.identity.SignInCredential;
import com.google.android.gms.auth.api.identity.SignInPassword;
import com.google.android.gms.auth.api.proxy.ProxyRequest;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.SignInAccount;
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.DowngradeableSafeParcel;
import com.google.android.gms.common.internal.zax;
import com.google.android.gms.common.stats.WakeLockEvent;
import com.google.android.gms.drive.Contents;
import com.google.android.gms.drive.DriveId;
import com.google.android.gms.drive.events.ChangeEvent;
import com.google.android.gms.drive.metadata.internal.AppVisibleCustomProperties;
import com.google.android.gms.drive.metadata.internal.zzc;
import com.google.android.gms.fido.common.Transport;
import com.google.android.gms.fido.fido2.api.common.Attachment;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredential;
import com.google.android.gms.games.GameEntity;
import com.google.android.gms.games.PlayerEntity;
import com.google.android.gms.games.achievement.AchievementEntity;
import com.google.android.gms.games.event.EventEntity;
import com.google.android.gms.games.internal.experience.ExperienceEventEntity;
import com.google.android.gms.games.multiplayer.ParticipantEntity;
import com.google.android.gms.games.multiplayer.realtime.zzb;
import com.google.android.gms.games.snapshot.SnapshotContentsEntity;
import com.google.android.gms.games.stats.PlayerStatsEntity;
import com.google.android.gms.games.video.VideoCapabilities;
import com.google.android.gms.location.places.PlaceReport;

import java.util.ArrayList;

// One creator for many parcelable types; creatorType selects which type is read.
public final class MultiTypeParcelCreator implements Parcelable.Creator {
    /**
     * Fixed at construction and read by both createFromParcel and newArray, so one instance serves
     * exactly one type. Values 0 to 28 pick the numbered branches; any other value, negative ones
     * included, falls to the ProxyRequest branch in both methods, so the two switches agree even
     * for unexpected numbers.
     */
    public final int creatorType;

    /**
     * No range check is made here; an out-of-range value is accepted and simply selects the
     * default branch later.
     */
    public MultiTypeParcelCreator(int creatorType) {
        this.creatorType = creatorType;
    }

    /**
     * Dispatches on creatorType and consumes one object's data starting at the parcel's current
     * position. The returned Object is the concrete type paired with the same creatorType in
     * newArray, and callers cast it. Fields missing from the parcel keep the defaults declared at
     * the top of each branch, so an object with no fields at all, once its header is accepted, is
     * built entirely from those defaults.
     */
    @Override
    public Object createFromParcel(Parcel parcel) {
        switch (this.creatorType) {
            case 0: {
                // The returned end is where this object's data stops; the loop below runs only
                // while dataPosition is before it, so reading stops at the object boundary rather
                // than running on into whatever the parcel holds next.
                int end = ParcelReader.validateObjectHeader(parcel);
                int versionCode = 0;
                int buttonSize = 0;
                int colorScheme = 0;
                Scope[] scopes = null;
                while (parcel.dataPosition() < end) {
                    // Each field starts with one int header. The char cast keeps only its low 16
                    // bits, and those are compared with the field numbers; the full header is
                    // still passed to each ParcelReader call. For example, a header of 0x00040002
                    // becomes field 2 here and is read as buttonSize.
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        versionCode = ParcelReader.readInt(header, parcel);
                    } else if (field == 2) {
                        buttonSize = ParcelReader.readInt(header, parcel);
                    } else if (field == 3) {
                        colorScheme = ParcelReader.readInt(header, parcel);
                    } else if (field == 4) {
                        // Passing Scope.CREATOR lets the reader rebuild each array element as a
                        // Scope; the result is cast back to Scope[] because the call returns a
                        // more general type.
                        scopes = (Scope[]) ParcelReader.readTypedArray(parcel, header, Scope.CREATOR);
                    } else {
                        // Unrecognised field numbers are skipped rather than rejected, so a parcel
                        // carrying extra fields still reads. A field number that appears twice
                        // just overwrites the earlier value, because each case assigns its local
                        // without checking whether it was already set.
                        ParcelReader.skipUnknownField(header, parcel);
                    }
                }
                // Called after the loop with the same end, so the object is checked as a whole
                // once every field has been consumed, whatever order the fields arrived in.
                ParcelReader.ensureAtEnd(end, parcel);
                // Arguments come from locals keyed by field number, not by arrival order, so a
                // parcel that writes field 4 before field 1 builds the same object as one that
                // writes them in order.
                return new zax(versionCode, buttonSize, colorScheme, scopes);
            }
            case 1: {
                int end = ParcelReader.validateObjectHeader(parcel);
                boolean serverAuthCodeRequested = false;
                boolean idTokenRequested = false;
                boolean forceCodeForRefreshToken = false;
                boolean offlineAccess = false;
                ArrayList requestedScopes = null;
                String serverClientId = null;
                Account account = null;
                String hostedDomain = null;
                String sessionId = null;
                Bundle resourceParameters = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Same dispatch as branch 0, written as a switch on the low 16 bits; each case
                    // ends in break, and the default sends every number outside 1 to 10 to
                    // skipUnknownField.
                    switch ((char) header) {
                        case 1:
                            // The list elements are rebuilt through Scope.CREATOR, whereas branch
                            // 2 reads its scope list as plain strings; the two lists are not
                            // interchangeable.
                            requestedScopes = ParcelReader.readTypedList(parcel, header, Scope.CREATOR);
                            break;
                        case 2:
                            serverClientId = ParcelReader.readString(header, parcel);
                            break;
                        case 3:
                            serverAuthCodeRequested = ParcelReader.readBoolean(header, parcel);
                            break;
                        case 4:
                            idTokenRequested = ParcelReader.readBoolean(header, parcel);
                            break;
                        case 5:
                            account = (Account) ParcelReader.readParcelable(parcel, header, Account.CREATOR);
                            break;
                        case 6:
                            hostedDomain = ParcelReader.readString(header, parcel);
                            break;
                        case 7:
                            sessionId = ParcelReader.readString(header, parcel);
                            break;
                        case 8:
                            forceCodeForRefreshToken = ParcelReader.readBoolean(header, parcel);
                            break;
                        case 9:
                            // The Bundle is read as one field value; a parcel without field 9
                            // passes null for resourceParameters.
                            resourceParameters = ParcelReader.readBundle(header, parcel);
                            break;
                        case 10:
                            offlineAccess = ParcelReader.readBoolean(header, parcel);
                            break;
                        default:
                            ParcelReader.skipUnknownField(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // Argument order follows field numbers 1 through 10 exactly. A parcel lacking
                // field 5 passes a null account, and one lacking fields 3, 4, 8 or 10 passes false
                // for that flag, so the constructor has to accept both.
                return new AuthorizationRequest(requestedScopes, serverClientId, serverAuthCodeRequested, idTokenRequested,
                        account, hostedDomain, sessionId, forceCodeForRefreshToken, resourceParameters, offlineAccess);
            }
            case 2: {
                int end = ParcelReader.validateObjectHeader(parcel);
                String serverAuthCode = null;
                String accessToken = null;
                String idToken = null;
                ArrayList grantedScopes = null;
                GoogleSignInAccount signInAccount = null;
                PendingIntent pendingIntent = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Six fields, 1 to 6, each read once into its own local; anything else is
                    // skipped.
                    switch ((char) header) {
                        case 1:
                            serverAuthCode = ParcelReader.readString(header, parcel);
                            break;
                        case 2:
                            accessToken = ParcelReader.readString(header, parcel);
                            break;
                        case 3:
                            idToken = ParcelReader.readString(header, parcel);
                            break;
                        case 4:
                            // grantedScopes arrives as a list of strings, unlike the Scope list in
                            // branch 1, so no element creator is needed.
                            grantedScopes = ParcelReader.readStringList(header, parcel);
                            break;
                        case 5:
                            signInAccount = (GoogleSignInAccount) ParcelReader.readParcelable(parcel, header, GoogleSignInAccount.CREATOR);
                            break;
                        case 6:
                            // The PendingIntent is rebuilt through the platform's
                            // PendingIntent.CREATOR, the same way branches 4, 7, 8 and 10 read
                            // theirs.
                            pendingIntent = (PendingIntent) ParcelReader.readParcelable(parcel, header, PendingIntent.CREATOR);
                            break;
                        default:
                            ParcelReader.skipUnknownField(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // Argument order matches field numbers 1 to 6; with no fields present every
                // argument is null.
                return new AuthorizationResult(serverAuthCode, accessToken, idToken, grantedScopes, signInAccount, pendingIntent);
            }
            case 3: {
                int end = ParcelReader.validateObjectHeader(parcel);
                // email and userId start as empty strings, unlike the null defaults used for
                // strings in most other branches, so a parcel lacking field 4 or 8 still passes a
                // non-null value.
                String email = "";
                String userId = "";
                GoogleSignInAccount signInAccount = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    // Only fields 4, 7 and 8 are read; numbers 1 to 3, 5 and 6 go to
                    // skipUnknownField, so the gaps in numbering are part of the layout.
                    if (field == 4) {
                        email = ParcelReader.readString(header, parcel);
                    } else if (field == 7) {
                        signInAccount = (GoogleSignInAccount) ParcelReader.readParcelable(parcel, header, GoogleSignInAccount.CREATOR);
                    } else if (field == 8) {
                        userId = ParcelReader.readString(header, parcel);
                    } else {
                        ParcelReader.skipUnknownField(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // The constructor takes email, then the nested account, then userId, which is
                // field order 4, 7, 8.
                return new SignInAccount(email, signInAccount, userId);
            }
            case 4: {
                int end = ParcelReader.validateObjectHeader(parcel);
                PendingIntent pendingIntent = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Written with the negated test first but equivalent to the if/else chains
                    // elsewhere: field 1 is read and every other number is skipped.
                    if ((char) header != 1) {
                        ParcelReader.skipUnknownField(header, parcel);
                    } else {
                        pendingIntent = (PendingIntent) ParcelReader.readParcelable(parcel, header, PendingIntent.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // With no field 1 in the parcel the result is built with a null PendingIntent.
                return new BeginSignInResult(pendingIntent);
            }
            case 5: {
                int end = ParcelReader.validateObjectHeader(parcel);
                int theme = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header != 1) {
                        ParcelReader.skipUnknownField(header, parcel);
                    } else {
                        // theme keeps its default of 0 when field 1 is absent.
                        theme = ParcelReader.readInt(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                return new GetPhoneNumberHintIntentRequest(theme);
            }
            case 6: {
                int end = ParcelReader.validateObjectHeader(parcel);
                int theme = 0;
                boolean requestVerifiedPhoneNumber = false;
                String serverClientId = null;
                String hostedDomain = null;
                String sessionId = null;
                String nonce = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Fields 1 to 4 are strings, 5 a boolean and 6 the int theme; the constructor
                    // puts theme first, so argument order differs from field order here.
                    switch ((char) header) {
                        case 1:
                            serverClientId = ParcelReader.readString(header, parcel);
                            break;
                        case 2:
                            hostedDomain = ParcelReader.readString(header, parcel);
                            break;
                        case 3:
                            sessionId = ParcelReader.readString(header, parcel);
                            break;
                        case 4:
                            nonce = ParcelReader.readString(header, parcel);
                            break;
                        case 5:
                            requestVerifiedPhoneNumber = ParcelReader.readBoolean(header, parcel);
                            break;
                        case 6:
                            theme = ParcelReader.readInt(header, parcel);
                            break;
                        default:
                            ParcelReader.skipUnknownField(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // theme is field 6 but the first argument; arguments must be matched by local
                // name, not by case position.
                return new GetSignInIntentRequest(theme, serverClientId, hostedDomain, sessionId, nonce, requestVerifiedPhoneNumber);
            }
            case 7: {
                int end = ParcelReader.validateObjectHeader(parcel);
                int theme = 0;
                PendingIntent consentIntent = null;
                String tokenType = null;
                String serviceId = null;
                ArrayList scopes = null;
                String sessionId = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            // consentIntent is field 1 and the first argument, while theme is
                            // field 6 and the last, so this branch's constructor order does follow
                            // field order.
                            consentIntent = (PendingIntent) ParcelReader.readParcelable(parcel, header, PendingIntent.CREATOR);
                            break;
                        case 2:
                            tokenType = ParcelReader.readString(header, parcel);
                            break;
                        case 3:
                            serviceId = ParcelReader.readString(header, parcel);
                            break;
                        case 4:
                            // scopes here are plain strings, as in branch 2, not Scope objects.
                            scopes = ParcelReader.readStringList(header, parcel);
                            break;
                        case 5:
                            sessionId = ParcelReader.readString(header, parcel);
                            break;
                        case 6:
                            theme = ParcelReader.readInt(header, parcel);
                            break;
                        default:
                            ParcelReader.skipUnknownField(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // A parcel with only field 1 yields a request with null strings, a null list and
                // theme 0.
                return new SaveAccountLinkingTokenRequest(consentIntent, tokenType, serviceId, scopes, sessionId, theme);
            }
            case 8: {
                int end = ParcelReader.validateObjectHeader(parcel);
                PendingIntent pendingIntent = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Same one-field shape as branches 4 and 10: only field 1, a PendingIntent, is
                    // read.
                    if ((char) header != 1) {
                        ParcelReader.skipUnknownField(header, parcel);
                    } else {
                        pendingIntent = (PendingIntent) ParcelReader.readParcelable(parcel, header, PendingIntent.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // Branches 4, 8 and 10 read the identical layout and differ only in the type
                // built; changing one layout does not change the others.
                return new SaveAccountLinkingTokenResult(pendingIntent);
            }
            case 9: {
                int end = ParcelReader.validateObjectHeader(parcel);
                SignInPassword signInPassword = null;
                String sessionId = null;
                int theme = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        // The nested SignInPassword is rebuilt through SignInPassword.CREATOR and
                        // cast, because readParcelable returns a general type.
                        signInPassword = (SignInPassword) ParcelReader.readParcelable(parcel, header, SignInPassword.CREATOR);
                    } else if (field == 2) {
                        sessionId = ParcelReader.readString(header, parcel);
                    } else if (field == 3) {
                        theme = ParcelReader.readInt(header, parcel);
                    } else {
                        ParcelReader.skipUnknownField(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // Argument order follows fields 1, 2, 3; theme is 0 if field 3 is absent.
                return new SavePasswordRequest(signInPassword, sessionId, theme);
            }
            case 10: {
                int end = ParcelReader.validateObjectHeader(parcel);
                PendingIntent pendingIntent = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header != 1) {
                        ParcelReader.skipUnknownField(header, parcel);
                    } else {
                        // Field 1 is the only one read, the same pattern as branches 4 and 8.
                        pendingIntent = (PendingIntent) ParcelReader.readParcelable(parcel, header, PendingIntent.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                return new SavePasswordResult(pendingIntent);
            }
            case 11: {
                int end = ParcelReader.validateObjectHeader(parcel);
                String id = null;
                String displayName = null;
                String givenName = null;
                String familyName = null;
                Uri profilePictureUri = null;
                String password = null;
                String idToken = null;
                String phoneNumber = null;
                PublicKeyCredential credential = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Nine fields, numbered 1 to 9, mixing strings with two nested parcelables at
                    // 5 and 9.
                    switch ((char) header) {
                        case 1:
                            id = ParcelReader.readString(header, parcel);
                            break;
                        case 2:
                            displayName = ParcelReader.readString(header, parcel);
                            break;
                        case 3:
                            givenName = ParcelReader.readString(header, parcel);
                            break;
                        case 4:
                            familyName = ParcelReader.readString(header, parcel);
                            break;
                        case 5:
                            profilePictureUri = (Uri) ParcelReader.readParcelable(parcel, header, Uri.CREATOR);
                            break;
                        case 6:
                            password = ParcelReader.readString(header, parcel);
                            break;
                        case 7:
                            idToken = ParcelReader.readString(header, parcel);
                            break;
                        case 8:
                            phoneNumber = ParcelReader.readString(header, parcel);
                            break;
                        case 9:
                            // The nested credential is rebuilt through
                            // PublicKeyCredential.CREATOR; a parcel without field 9 passes null.
                            credential = (PublicKeyCredential) ParcelReader.readParcelable(parcel, header, PublicKeyCredential.CREATOR);
                            break;
                        default:
                            ParcelReader.skipUnknownField(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // Every field is optional: a parcel holding only field 1 yields a credential with
                // an id and eight null arguments after it, in field order 2 to 9.
                return new SignInCredential(id, displayName, givenName, familyName, profilePictureUri, password, idToken,
                        phoneNumber, credential);
            }
            case 12: {
                int end = ParcelReader.validateObjectHeader(parcel);
                String id = null;
                String password = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        id = ParcelReader.readString(header, parcel);
                    } else if (field == 2) {
                        // The password is read as a plain string field, in the same way as the id
                        // at field 1.
                        password = ParcelReader.readString(header, parcel);
                    } else {
                        ParcelReader.skipUnknownField(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // Argument order is field 1 then field 2; both default to null.
                return new SignInPassword(id, password);
            }
            case 13: {
                int end = ParcelReader.validateObjectHeader(parcel);
                String packageName = null;
                GoogleSignInOptions options = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    // Only fields 2 and 5 are read; 1, 3 and 4 are skipped. The numbers are fixed
                    // by the data being read, so renumbering them here alone would send both
                    // values to skipUnknownField.
                    if (field == 2) {
                        packageName = ParcelReader.readString(header, parcel);
                    } else if (field == 5) {
                        options = (GoogleSignInOptions) ParcelReader.readParcelable(parcel, header, GoogleSignInOptions.CREATOR);
                    } else {
                        ParcelReader.skipUnknownField(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // A parcel missing field 5 passes null options alongside the package name.
                return new SignInConfiguration(packageName, options);
            }
            case 14: {
                int end = ParcelReader.validateObjectHeader(parcel);
                float beginPowerPercentage = 0.0F;
                long timeMillis = 0L;
                long elapsedRealtime = 0L;
                long timeout = 0L;
                int versionCode = 0;
                int eventType = 0;
                int wakeLockType = 0;
                int deviceState = 0;
                boolean releasedByTimeout = false;
                String wakeLockName = null;
                ArrayList callingPackages = null;
                String eventKey = null;
                String hostPackage = null;
                String secondaryName = null;
                String customParams = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Fields 3, 7 and 9 have no case and fall to skipUnknownField, so a value
                    // written under one of those numbers is dropped without any signal.
                    switch ((char) header) {
                        case 1:
                            versionCode = ParcelReader.readInt(header, parcel);
                            break;
                        case 2:
                            timeMillis = ParcelReader.readLong(header, parcel);
                            break;
                        case 4:
                            wakeLockName = ParcelReader.readString(header, parcel);
                            break;
                        case 5:
                            wakeLockType = ParcelReader.readInt(header, parcel);
                            break;
                        case 6:
                            callingPackages = ParcelReader.readStringList(header, parcel);
                            break;
                        case 8:
                            elapsedRealtime = ParcelReader.readLong(header, parcel);
                            break;
                        case 10:
                            hostPackage = ParcelReader.readString(header, parcel);
                            break;
                        case 11:
                            eventType = ParcelReader.readInt(header, parcel);
                            break;
                        case 12:
                            eventKey = ParcelReader.readString(header, parcel);
                            break;
                        case 13:
                            secondaryName = ParcelReader.readString(header, parcel);
                            break;
                        case 14:
                            deviceState = ParcelReader.readInt(header, parcel);
                            break;
                        case 15:
                            // beginPowerPercentage is the only float in this branch; the others
                            // are ints, longs, strings, a string list and one boolean, each read
                            // with its matching ParcelReader call.
                            beginPowerPercentage = ParcelReader.readFloat(header, parcel);
                            break;
                        case 16:
                            timeout = ParcelReader.readLong(header, parcel);
                            break;
                        case 17:
                            customParams = ParcelReader.readString(header, parcel);
                            break;
                        case 18:
                            releasedByTimeout = ParcelReader.readBoolean(header, parcel);
                            break;
                        default:
                            ParcelReader.skipUnknownField(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // The constructor order differs from field order: eventType, field 11, is the
                // third argument and elapsedRealtime, field 8, the eighth. Arguments must be
                // matched by local name, not by the position of their case.
                return new WakeLockEvent(versionCode, timeMillis, eventType, wakeLockName, wakeLockType, callingPackages,
                        eventKey, elapsedRealtime, deviceState, hostPackage, secondaryName, beginPowerPercentage, timeout,
                        customParams, releasedByTimeout);
            }
            case 15: {
                int end = ParcelReader.validateObjectHeader(parcel);
                DriveId driveId = null;
                int changeFlags = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Fields 2 and 3 are read; field 1 and any higher number are skipped.
                    char field = (char) header;
                    if (field == 2) {
                        driveId = (DriveId) ParcelReader.readParcelable(parcel, header, DriveId.CREATOR);
                    } else if (field == 3) {
                        changeFlags = ParcelReader.readInt(header, parcel);
                    } else {
                        ParcelReader.skipUnknownField(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // changeFlags stays 0 and driveId null when their fields are absent.
                return new ChangeEvent(driveId, changeFlags);
            }
            case 16: {
                int end = ParcelReader.validateObjectHeader(parcel);
                ArrayList properties = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Field 2 is the only one read; its list elements are rebuilt through
                    // zzc.CREATOR.
                    if ((char) header != 2) {
                        ParcelReader.skipUnknownField(header, parcel);
                    } else {
                        properties = ParcelReader.readTypedList(parcel, header, zzc.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // A parcel without field 2 passes a null list to the constructor.
                return new AppVisibleCustomProperties(properties);
            }
            case 17: {
                // Unlike the object branches this reads one bare string with no object header, no
                // end bound and no ensureAtEnd, so it consumes exactly that string and nothing
                // more.
                String value = parcel.readString();
                Object transport = null;
                try {
                    // The string goes to Transport.a and whatever it returns is the result of this
                    // branch; a TransportException from it is handed to
                    // StackUtils.throwAsUnchecked rather than declared by this method.
                    transport = Transport.a(value);
                } catch (TransportException e) {
                    StackUtils.throwAsUnchecked(e);
                }
                return transport;
            }
            case 18: {
                // Same bare-string shape as branch 17, with no header or end check around the
                // read.
                String value = parcel.readString();
                Object attachment = null;
                try {
                    // lets the catch below compile whatever Attachment.a declares
                    if (false) {
                        throw (AttachmentException) null;
                    }
                    // The string goes to Attachment.a, and its result is returned as is.
                    attachment = Attachment.a(value);
                } catch (AttachmentException e) {
                    // The checked AttachmentException is passed to StackUtils.throwAsUnchecked, so
                    // createFromParcel, which declares no checked exceptions, still compiles.
                    StackUtils.throwAsUnchecked(e);
                }
                return attachment;
            }
            case 19: {
                int end = ParcelReader.validateObjectHeader(parcel);
                long timestamp = 0L;
                int version = 0;
                int changeType = 0;
                int eventIndex = 0;
                String accountName = null;
                String changeData = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Six fields numbered 1 to 6: ints at 1, 4 and 5, a long at 2, strings at 3
                    // and 6.
                    switch ((char) header) {
                        case 1:
                            version = ParcelReader.readInt(header, parcel);
                            break;
                        case 2:
                            timestamp = ParcelReader.readLong(header, parcel);
                            break;
                        case 3:
                            accountName = ParcelReader.readString(header, parcel);
                            break;
                        case 4:
                            changeType = ParcelReader.readInt(header, parcel);
                            break;
                        case 5:
                            eventIndex = ParcelReader.readInt(header, parcel);
                            break;
                        case 6:
                            changeData = ParcelReader.readString(header, parcel);
                            break;
                        default:
                            ParcelReader.skipUnknownField(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // Argument order follows field numbers 1 to 6; a parcel without field 2 passes a
                // timestamp of 0.
                return new AccountChangeEvent(version, timestamp, accountName, changeType, eventIndex, changeData);
            }
            case 20: {
                int end = ParcelReader.validateObjectHeader(parcel);
                // rarityPercent starts at -1.0F rather than 0, so a parcel without field 17 yields
                // -1.0F; every other numeric default in this branch is zero.
                float rarityPercent = -1.0F;
                long lastUpdated = 0L;
                long xpValue = 0L;
                int type = 0;
                int totalSteps = 0;
                int state = 0;
                int currentSteps = 0;
                String id = null;
                String name = null;
                String description = null;
                Uri unlockedImageUri = null;
                String unlockedImageUrl = null;
                Uri revealedImageUri = null;
                String revealedImageUrl = null;
                String formattedTotalSteps = null;
                PlayerEntity player = null;
                String formattedCurrentSteps = null;
                String applicationId = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            id = ParcelReader.readString(header, parcel);
                            break;
                        case 2:
                            type = ParcelReader.readInt(header, parcel);
                            break;
                        case 3:
                            name = ParcelReader.readString(header, parcel);
                            break;
                        case 4:
                            description = ParcelReader.readString(header, parcel);
                            break;
                        case 5:
                            unlockedImageUri = (Uri) ParcelReader.readParcelable(parcel, header, Uri.CREATOR);
                            break;
                        case 6:
                            unlockedImageUrl = ParcelReader.readString(header, parcel);
                            break;
                        case 7:
                            revealedImageUri = (Uri) ParcelReader.readParcelable(parcel, header, Uri.CREATOR);
                            break;
                        case 8:
                            revealedImageUrl = ParcelReader.readString(header, parcel);
                            break;
                        case 9:
                            totalSteps = ParcelReader.readInt(header, parcel);
                            break;
                        case 10:
                            formattedTotalSteps = ParcelReader.readString(header, parcel);
                            break;
                        case 11:
                            // The nested player is rebuilt through PlayerEntity.CREATOR, as in
                            // branch 21 at field 6.
                            player = (PlayerEntity) ParcelReader.readParcelable(parcel, header, PlayerEntity.CREATOR);
                            break;
                        case 12:
                            state = ParcelReader.readInt(header, parcel);
                            break;
                        case 13:
                            currentSteps = ParcelReader.readInt(header, parcel);
                            break;
                        case 14:
                            formattedCurrentSteps = ParcelReader.readString(header, parcel);
                            break;
                        case 15:
                            lastUpdated = ParcelReader.readLong(header, parcel);
                            break;
                        case 16:
                            xpValue = ParcelReader.readLong(header, parcel);
                            break;
                        case 17:
                            rarityPercent = ParcelReader.readFloat(header, parcel);
                            break;
                        case 18:
                            applicationId = ParcelReader.readString(header, parcel);
                            break;
                        default:
                            ParcelReader.skipUnknownField(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // Eighteen arguments in field-number order 1 to 18; the Uri and String pairs at
                // fields 5 and 6 and at 7 and 8 are separate fields, each read and defaulted on
                // its own.
                return new AchievementEntity(id, type, name, description, unlockedImageUri, unlockedImageUrl,
                        revealedImageUri, revealedImageUrl, totalSteps, formattedTotalSteps, player, state, currentSteps,
                        formattedCurrentSteps, lastUpdated, xpValue, rarityPercent, applicationId);
            }
            case 21: {
                int end = ParcelReader.validateObjectHeader(parcel);
                long value = 0L;
                boolean visible = false;
                String id = null;
                String name = null;
                String description = null;
                Uri iconImageUri = null;
                String iconImageUrl = null;
                PlayerEntity player = null;
                String formattedValue = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Nine fields, 1 to 9; the long value at 7 and the boolean visible at 9 keep 0
                    // and false when absent.
                    switch ((char) header) {
                        case 1:
                            id = ParcelReader.readString(header, parcel);
                            break;
                        case 2:
                            name = ParcelReader.readString(header, parcel);
                            break;
                        case 3:
                            description = ParcelReader.readString(header, parcel);
                            break;
                        case 4:
                            iconImageUri = (Uri) ParcelReader.readParcelable(parcel, header, Uri.CREATOR);
                            break;
                        case 5:
                            iconImageUrl = ParcelReader.readString(header, parcel);
                            break;
                        case 6:
                            player = (PlayerEntity) ParcelReader.readParcelable(parcel, header, PlayerEntity.CREATOR);
                            break;
                        case 7:
                            value = ParcelReader.readLong(header, parcel);
                            break;
                        case 8:
                            formattedValue = ParcelReader.readString(header, parcel);
                            break;
                        case 9:
                            visible = ParcelReader.readBoolean(header, parcel);
                            break;
                        default:
                            ParcelReader.skipUnknownField(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // Argument order follows fields 1 to 9.
                return new EventEntity(id, name, description, iconImageUri, iconImageUrl, player, value, formattedValue, visible);
            }
            case 22: {
                int end = ParcelReader.validateObjectHeader(parcel);
                long createdTimestamp = 0L;
                long xpEarned = 0L;
                long currentXp = 0L;
                int type = 0;
                int newLevel = 0;
                String experienceId = null;
                GameEntity game = null;
                String displayTitle = null;
                String displayDescription = null;
                String iconImageUrl = null;
                Uri iconImageUri = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            experienceId = ParcelReader.readString(header, parcel);
                            break;
                        case 2:
                            // The nested game is rebuilt through GameEntity.CREATOR; it is null
                            // when field 2 is absent.
                            game = (GameEntity) ParcelReader.readParcelable(parcel, header, GameEntity.CREATOR);
                            break;
                        case 3:
                            displayTitle = ParcelReader.readString(header, parcel);
                            break;
                        case 4:
                            displayDescription = ParcelReader.readString(header, parcel);
                            break;
                        case 5:
                            iconImageUrl = ParcelReader.readString(header, parcel);
                            break;
                        case 6:
                            iconImageUri = (Uri) ParcelReader.readParcelable(parcel, header, Uri.CREATOR);
                            break;
                        case 7:
                            createdTimestamp = ParcelReader.readLong(header, parcel);
                            break;
                        case 8:
                            xpEarned = ParcelReader.readLong(header, parcel);
                            break;
                        case 9:
                            currentXp = ParcelReader.readLong(header, parcel);
                            break;
                        case 10:
                            type = ParcelReader.readInt(header, parcel);
                            break;
                        case 11:
                            newLevel = ParcelReader.readInt(header, parcel);
                            break;
                        default:
                            ParcelReader.skipUnknownField(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // Argument order follows fields 1 to 11, so the three longs at 7, 8 and 9 come
                // before the two ints at 10 and 11.
                return new ExperienceEventEntity(experienceId, game, displayTitle, displayDescription, iconImageUrl,
                        iconImageUri, createdTimestamp, xpEarned, currentXp, type, newLevel);
            }
            case 23: {
                DowngradeableSafeParcel.G1();
                DowngradeableSafeParcel.F1();
                int end = ParcelReader.validateObjectHeader(parcel);
                while (parcel.dataPosition() < end) {
                    // Every field, whatever its number, goes to skipUnknownField, so this loop
                    // only moves the position up to end; nothing read here reaches the entity,
                    // which is built with no arguments.
                    ParcelReader.skipUnknownField(parcel.readInt(), parcel);
                }
                ParcelReader.ensureAtEnd(end, parcel);
                return new ParticipantEntity();
            }
            case 24:
                // Returns without reading from the parcel, so this branch leaves the parcel
                // position where it was.
                return new zzb();
            case 25: {
                int end = ParcelReader.validateObjectHeader(parcel);
                Contents contents = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if ((char) header != 1) {
                        ParcelReader.skipUnknownField(header, parcel);
                    } else {
                        // Field 1 is the only one read; its value is rebuilt through
                        // Contents.CREATOR.
                        contents = (Contents) ParcelReader.readParcelable(parcel, header, Contents.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                return new SnapshotContentsEntity(contents);
            }
            case 26: {
                int end = ParcelReader.validateObjectHeader(parcel);
                float averageSessionLength = 0.0F;
                float churnProbability = 0.0F;
                float sessionPercentile = 0.0F;
                float spendPercentile = 0.0F;
                float spendProbability = 0.0F;
                float highSpenderProbability = 0.0F;
                float totalSpendNext28Days = 0.0F;
                int daysSinceLastPlayed = 0;
                int numberOfPurchases = 0;
                int numberOfSessions = 0;
                Bundle rawValues = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Layout matches writePlayerStatsToParcel below: floats at 1, 2, 6, 7, 9, 10
                    // and 11, ints at 3, 4 and 5, and a Bundle at 8. A change on one side must be
                    // made on the other, or values land in the wrong locals or get skipped.
                    switch ((char) header) {
                        case 1:
                            averageSessionLength = ParcelReader.readFloat(header, parcel);
                            break;
                        case 2:
                            churnProbability = ParcelReader.readFloat(header, parcel);
                            break;
                        case 3:
                            daysSinceLastPlayed = ParcelReader.readInt(header, parcel);
                            break;
                        case 4:
                            numberOfPurchases = ParcelReader.readInt(header, parcel);
                            break;
                        case 5:
                            numberOfSessions = ParcelReader.readInt(header, parcel);
                            break;
                        case 6:
                            sessionPercentile = ParcelReader.readFloat(header, parcel);
                            break;
                        case 7:
                            spendPercentile = ParcelReader.readFloat(header, parcel);
                            break;
                        case 8:
                            // The Bundle at field 8 pairs with the writeBundle call in
                            // writePlayerStatsToParcel.
                            rawValues = ParcelReader.readBundle(header, parcel);
                            break;
                        case 9:
                            spendProbability = ParcelReader.readFloat(header, parcel);
                            break;
                        case 10:
                            highSpenderProbability = ParcelReader.readFloat(header, parcel);
                            break;
                        case 11:
                            totalSpendNext28Days = ParcelReader.readFloat(header, parcel);
                            break;
                        default:
                            ParcelReader.skipUnknownField(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // Eleven arguments in field-number order 1 to 11; a parcel with no fields gives
                // zeros for every number and a null Bundle.
                return new PlayerStatsEntity(averageSessionLength, churnProbability, daysSinceLastPlayed, numberOfPurchases,
                        numberOfSessions, sessionPercentile, spendPercentile, rawValues, spendProbability,
                        highSpenderProbability, totalSpendNext28Days);
            }
            case 27: {
                int end = ParcelReader.validateObjectHeader(parcel);
                boolean cameraSupported = false;
                boolean micSupported = false;
                boolean storageWriteSupported = false;
                boolean[] captureModes = null;
                boolean[] qualityLevels = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        cameraSupported = ParcelReader.readBoolean(header, parcel);
                    } else if (field == 2) {
                        micSupported = ParcelReader.readBoolean(header, parcel);
                    } else if (field == 3) {
                        storageWriteSupported = ParcelReader.readBoolean(header, parcel);
                    } else if (field == 4) {
                        // Fields 4 and 5 are boolean arrays; each stays null when its field is
                        // absent, while the three single flags default to false.
                        captureModes = ParcelReader.readBooleanArray(header, parcel);
                    } else if (field == 5) {
                        qualityLevels = ParcelReader.readBooleanArray(header, parcel);
                    } else {
                        ParcelReader.skipUnknownField(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // Argument order follows fields 1 to 5.
                return new VideoCapabilities(cameraSupported, micSupported, storageWriteSupported, captureModes, qualityLevels);
            }
            case 28: {
                int end = ParcelReader.validateObjectHeader(parcel);
                int versionCode = 0;
                String placeId = null;
                String tag = null;
                String source = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        // Field 1 holds the version code here, read as an ordinary int field
                        // alongside the three strings.
                        versionCode = ParcelReader.readInt(header, parcel);
                    } else if (field == 2) {
                        placeId = ParcelReader.readString(header, parcel);
                    } else if (field == 3) {
                        tag = ParcelReader.readString(header, parcel);
                    } else if (field == 4) {
                        source = ParcelReader.readString(header, parcel);
                    } else {
                        ParcelReader.skipUnknownField(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // Argument order follows fields 1 to 4; all three strings default to null.
                return new PlaceReport(versionCode, placeId, tag, source);
            }
            default: {
                // Reached for creatorType 29 and above, for any negative value, and for every
                // other number outside 0 to 28.
                int end = ParcelReader.validateObjectHeader(parcel);
                long timeoutMillis = 0L;
                int versionCode = 0;
                int httpMethod = 0;
                String url = null;
                byte[] body = null;
                Bundle headers = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        url = ParcelReader.readString(header, parcel);
                    } else if (field == 2) {
                        httpMethod = ParcelReader.readInt(header, parcel);
                    } else if (field == 3) {
                        timeoutMillis = ParcelReader.readLong(header, parcel);
                    } else if (field == 4) {
                        body = ParcelReader.readByteArray(header, parcel);
                    } else if (field == 5) {
                        headers = ParcelReader.readBundle(header, parcel);
                    } else if (field == 1000) {
                        versionCode = ParcelReader.readInt(header, parcel);
                    } else {
                        ParcelReader.skipUnknownField(header, parcel);
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel);
                // versionCode is the first argument though it is field 1000; timeoutMillis, field
                // 3, comes after httpMethod, field 2, so arguments follow field order for 1 to 3.
                return new ProxyRequest(versionCode, url, httpMethod, timeoutMillis, body, headers);
            }
        }
    }

    /**
     * Allocates an array of the same concrete type createFromParcel builds for this creatorType,
     * checked case by case for 0 to 28 and the default; elements start null. The two switches must
     * change together, because storing an object of another type into one of these arrays throws
     * ArrayStoreException.
     */
    @Override
    public Object[] newArray(int size) {
        switch(this.creatorType)
        {
            case 0: return new zax[size];
            case 1: return new AuthorizationRequest[size];
            case 2: return new AuthorizationResult[size];
            case 3: return new SignInAccount[size];
            case 4: return new BeginSignInResult[size];
            case 5: return new GetPhoneNumberHintIntentRequest[size];
            case 6: return new GetSignInIntentRequest[size];
            case 7: return new SaveAccountLinkingTokenRequest[size];
            case 8: return new SaveAccountLinkingTokenResult[size];
            case 9: return new SavePasswordRequest[size];
            case 10: return new SavePasswordResult[size];
            case 11: return new SignInCredential[size];
            case 12: return new SignInPassword[size];
            case 13: return new SignInConfiguration[size];
            case 14: return new WakeLockEvent[size];
            case 15: return new ChangeEvent[size];
            case 16: return new AppVisibleCustomProperties[size];
            case 17: return new Transport[size];
            case 18: return new Attachment[size];
            case 19: return new AccountChangeEvent[size];
            case 20: return new AchievementEntity[size];
            case 21: return new EventEntity[size];
            case 22: return new ExperienceEventEntity[size];
            case 23: return new ParticipantEntity[size];
            case 24: return new zzb[size];
            case 25: return new SnapshotContentsEntity[size];
            case 26: return new PlayerStatsEntity[size];
            case 27: return new VideoCapabilities[size];
            case 28: return new PlaceReport[size];
            default: return new ProxyRequest[size];
        }
    }

    /**
     * Writes a PlayerStatsEntity in the layout that branch 26 of createFromParcel reads: an object
     * header, eleven numbered fields 1 to 11 in order, then finishObjectHeader to close it. Field
     * numbers here must match the case labels in that branch.
     */
    public static void writePlayerStatsToParcel(PlayerStatsEntity playerStatsEntity, Parcel parcel) {
        // start is the value returned when the object header is opened; finishObjectHeader takes
        // it at the end, so it has to be kept until the last field is written.
        int start = ListUtils2.beginObjectHeader(20293, parcel);
        float averageSessionLength = playerStatsEntity.a;
        // Each scalar gets a field header with its number and 4, then the raw value. The 4 is the
        // same for every float and int here, matching the four bytes each of those Parcel writes
        // takes; header and value must stay adjacent and in this order.
        ListUtils2.writeFieldHeader(parcel, 1, 4);
        parcel.writeFloat(averageSessionLength);
        float churnProbability = playerStatsEntity.b;
        ListUtils2.writeFieldHeader(parcel, 2, 4);
        parcel.writeFloat(churnProbability);
        int daysSinceLastPlayed = playerStatsEntity.c;
        ListUtils2.writeFieldHeader(parcel, 3, 4);
        // Fields 3, 4 and 5 are written with writeInt, which branch 26 reads back with readInt;
        // writing a float under one of these numbers would be read with the wrong call.
        parcel.writeInt(daysSinceLastPlayed);
        int numberOfPurchases = playerStatsEntity.d;
        ListUtils2.writeFieldHeader(parcel, 4, 4);
        parcel.writeInt(numberOfPurchases);
        int numberOfSessions = playerStatsEntity.e;
        ListUtils2.writeFieldHeader(parcel, 5, 4);
        parcel.writeInt(numberOfSessions);
        float sessionPercentile = playerStatsEntity.f;
        ListUtils2.writeFieldHeader(parcel, 6, 4);
        parcel.writeFloat(sessionPercentile);
        float spendPercentile = playerStatsEntity.i;
        ListUtils2.writeFieldHeader(parcel, 7, 4);
        parcel.writeFloat(spendPercentile);
        // The Bundle goes through writeBundle, which takes field number 8 directly instead of a
        // separate writeFieldHeader call; the false flag is passed through unchanged.
        ListUtils2.writeBundle(parcel, 8, playerStatsEntity.v, false);
        float spendProbability = playerStatsEntity.w;
        ListUtils2.writeFieldHeader(parcel, 9, 4);
        parcel.writeFloat(spendProbability);
        // Fields 9 to 11 follow the Bundle, so the written order is the same as the numeric order
        // 1 to 11 read back by branch 26.
        float highSpenderProbability = playerStatsEntity.X;
        ListUtils2.writeFieldHeader(parcel, 10, 4);
        parcel.writeFloat(highSpenderProbability);
        float totalSpendNext28Days = playerStatsEntity.Y;
        ListUtils2.writeFieldHeader(parcel, 11, 4);
        parcel.writeFloat(totalSpendNext28Days);
        // Pairs with beginObjectHeader through start; every field write must come before this call
        // so that it falls inside the closed object.
        ListUtils2.finishObjectHeader(start, parcel);
    }
}
