/*
 * A single builder class in which kind, fixed at construction, selects which service client the
 * two buildClient overloads create. The ConnectionListener overload handles kinds 0, 1, 3, 4, 5,
 * 8, 9, 10, 11 and 12, and the ConnectionHandler overload handles kinds 2, 6 and 7. Any kind an
 * overload does not handle goes to the base class, so calling the wrong overload for a kind
 * reaches super. getImpliedScopes has its own behaviour only for kind 4.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.internal.auth.zzam;
import com.google.android.gms.internal.auth.zzbe;
import com.google.android.gms.internal.auth_api.zbd;
import com.google.android.gms.internal.auth_api_phone.zzw;
import com.google.android.gms.internal.drive.zzaw;
import com.google.android.gms.internal.location.zzaz;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public final class ClientFactory extends ClientBuilderBase {

    // Selects which kind of client this builder creates.
    public final int kind;

    public ClientFactory(int i) {
        super();
        this.kind = i;
    }

    @Override // unnamed.ClientBuilderBase
    public final ServiceClient buildClient(Context context, Looper looper, ClientConfig clientSettings, Object obj, ConnectionListener connectionListener, ConnectionFailureListener failureListener) {
        ServiceClient build;
        switch (this.kind) {
            case 0:
                // Kind 0 ignores obj and derives its bundle from clientSettings through
                // SignInServiceClient.createBundle.
                return new SignInServiceClient(context, looper, clientSettings, connectionListener, failureListener, SignInServiceClient.createBundle(clientSettings));
            case 1:
                // Kinds 1 and 12 always throw, with the error built from obj.
                throw OptionErrors.unsupported(obj);
            case 3:
                // obj must be CredentialsOptions or the cast throws ClassCastException; kind 4
                // likewise needs GoogleSignInOptions.
                build = new zbd(context, looper, clientSettings, (CredentialsOptions) obj, connectionListener, failureListener);
                break;
            case 4:
                build = new SignInApiClient(context, looper, clientSettings, (GoogleSignInOptions) obj, connectionListener, failureListener);
                break;
            case 5:
                // Kind 5 does not use the given clientSettings. It builds its own ClientConfig
                // from an empty set, an empty map, the context's package name and the context's
                // class name.
                HashSet hashSet = new HashSet();
                new HashSet();
                CompactMap compactMap = new CompactMap(0);
                CompactMapBase compactMap2 = new CompactMap(0);
                Object availability = AvailabilityChecker.instance;
                ClientFactory clientFactory = SignInApis.clientBuilder;
                new ArrayList();
                new ArrayList();
                context.getMainLooper();
                String packageName = context.getPackageName();
                String name = context.getClass().getName();
                ApiDescriptor api = SignInApis.api;
                // DEFAULT is used unless the map holds settings for SignInApis.api.
                SignInSettings signInSettings = SignInSettings.DEFAULT;
                if (compactMap2.containsKey(api)) {
                    signInSettings = (SignInSettings) compactMap2.get(api);
                }
                // Kinds 5 and 8 build the same client class and differ by the service string and
                // the config passed.
                return new zzaz(context, looper, connectionListener, failureListener, "activity_recognition", new ClientConfig(null, hashSet, compactMap, packageName, name, signInSettings));
            case 8:
                return new zzaz(context, looper, connectionListener, failureListener, "locationServices", clientSettings);
            case 9:
                return new zzaw(context, looper, clientSettings, connectionListener, failureListener, new Bundle());
            case 10:
                // Kind 10 accepts only a null obj and then behaves like kind 9 with an empty
                // Bundle. Any other obj goes to Checks.failUnexpected, and null is returned if
                // that call returns.
                if (obj == null) {
                    Bundle bundle = new Bundle();
                    return new zzaw(context, looper, clientSettings, connectionListener, failureListener, bundle);
                }
                Checks.failUnexpected();
                return null;
            case 11:
                build = new zzam(context, looper, clientSettings, connectionListener, failureListener);
                break;
            case 12:
                throw OptionErrors.unsupported(obj);
            default:
                // Kinds 2, 6, 7 and any unknown value reach the base implementation.
                return super.buildClient(context, looper, clientSettings, obj, connectionListener, failureListener);
        }
        return build;
    }

    @Override // unnamed.ClientBuilderBase
    public final List getImpliedScopes(Object obj) {
        // Every kind except 4 uses the base scopes.
        if (this.kind != 4) {
            return super.getImpliedScopes(obj);
        }
        GoogleSignInOptions options = (GoogleSignInOptions) obj;
        // Null options give the immutable empty list. Otherwise a new list copied from options.b
        // is returned, so the caller can change it without touching the options.
        return options == null ? Collections.EMPTY_LIST : new ArrayList<>(options.b);
    }

    @Override // unnamed.ClientBuilderBase
    public final ServiceClient buildClient(Context context, Looper looper, ClientConfig clientSettings, Object obj, ConnectionHandler connectionHandler, ConnectionFailureHandler connectionFailureHandler) {
        ServiceClient build;
        switch (this.kind) {
            case 2:
                build = new OptionsClient(context, looper, clientSettings, (ClientOptions) obj, connectionHandler, connectionFailureHandler);
                break;
            case 6:
                build = new zzbe(context, looper, clientSettings, (AuthOptions) obj, connectionHandler, connectionFailureHandler);
                break;
            case 7:
                build = new zzw(context, looper, clientSettings, connectionHandler, connectionFailureHandler);
                break;
            default:
                // Kinds handled by the other overload, and any unknown value, reach the base
                // implementation.
                return super.buildClient(context, looper, clientSettings, obj, connectionHandler, connectionFailureHandler);
        }
        return build;
    }
}
