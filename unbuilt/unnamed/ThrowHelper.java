/*
 * Groups static helpers that throw exceptions, most of them building the message by appending
 * values to a prefix. The same class also implements several callbacks, and which one applies
 * depends on the interface a caller uses: window insets, corner size, HMAC primitive creation and
 * key parsing, Play Services task success, failure and continuation, and a platform plugin
 * navigator hook. Every helper is declared void or returns a value but always throws, so callers
 * in this class follow it with an unreachable return.
 */
package unnamed;

import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.carousel.MaskableFrameLayout;
import com.sellerex.id.FlutterPanel;
import com.sellerex.id.FlutterPanelPlatformPlugin;
import com.sellerex.id.scid_plugin.ImeInsetShield;
import com.sellerex.titan.GameApp;
import com.sellerex.titan.GoogleServiceClient;

import java.io.IOException;
import java.security.GeneralSecurityException;

public final class ThrowHelper implements FlutterPanelPlatformPlugin.PlatformPluginDelegate, Continuation,
        OnFailureListener, OnSuccessListener, InsetsCallback, CornerSizeTransform, PrimitiveFactory,
        SerializedKeyParser {
    /**
     * Only onFailure reads mode; the other callbacks behave the same for every mode.
     */
    public final int mode;

    public ThrowHelper(int mode) {
        this.mode = mode;
    }

    /**
     * Example: index 2 and source "row" give "Source subfield 2 is present but null: row".
     */
    public static void throwNullSubfield(int index, Object source) {
        String message = "Source subfield " + index + " is present but null: " + source;
        throw new IllegalStateException(message);
    }

    /**
     * The arguments come as value then prefix, but the message puts the prefix first: 7 and
     * "size=" give "size=7". Every (value, prefix) helper below follows the same order.
     */
    public static void throwIllegalStateWithInt(int value, String prefix) {
        String message = new StringBuilder(prefix).append(value).toString();
        throw new IllegalStateException(message);
    }

    /**
     * Concatenation starts from "", so both objects join as text, with null printed as "null":
     * "id=" and 4 give "id=4".
     */
    public static void throwIoConcat(Object first, Object second) throws IOException {
        throw new IOException("" + first + second);
    }

    public static void throwRuntime(Object value, String prefix) {
        String message = new StringBuilder(prefix).append(value).toString();
        throw new RuntimeException(message);
    }

    public static void throwIoException(String message) {
        // No throws clause is declared, yet a checked IOException escapes: it is thrown, caught as
        // Throwable and rethrown unchanged through sneakyThrow.
        try {
            throw new IOException(message);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void throwIllegalArgumentOf4(String prefix, Object first, Object second, Object third,
            Object fourth) {
        // Values are appended with no separators: "bad ", 1, "x", 2, 3 give "bad 1x23".
        throw new IllegalArgumentException(
                new StringBuilder(prefix).append(first).append(second).append(third).append(fourth).toString());
    }

    public static void throwIllegalArgumentOf5(String prefix, Object first, Object second, Object third,
            Object fourth, Object fifth) {
        // Same as throwIllegalArgumentOf4 with a fifth value appended.
        String message = new StringBuilder(prefix).append(first).append(second).append(third).append(fourth)
                .append(fifth).toString();
        throw new IllegalArgumentException(message);
    }

    public static void throwWrapped(Throwable e) {
        // Any Throwable, checked or not, becomes the cause of a new RuntimeException, so
        // getCause() returns the original.
        throw new RuntimeException(e);
    }

    public static void throwIllegalArgumentWithInt(int value, String prefix) {
        String message = new StringBuilder(prefix).append(value).toString();
        throw new IllegalArgumentException(message);
    }

    public static void throwIllegalArgument(Object value, String prefix) {
        throw new IllegalArgumentException(new StringBuilder(prefix).append(value).toString());
    }

    public static void throwSecurityException(String message) {
        // Same technique as throwIoException: a GeneralSecurityException leaves the method with no
        // throws clause declared.
        try {
            throw new GeneralSecurityException(message);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void throwIllegalStateOf4(String prefix, Object first, Object second, Object third,
            Object fourth) {
        throw new IllegalStateException(
                new StringBuilder(prefix).append(first).append(second).append(third).append(fourth).toString());
    }

    public static void throwIoExceptionWithInt(int value, String prefix) throws IOException {
        // Unlike throwIoException, this helper declares IOException, so callers must catch or
        // declare it.
        String message = new StringBuilder(prefix).append(value).toString();
        throw new IOException(message);
    }

    public static void throwIllegalState(Object value, String prefix) {
        throw new IllegalStateException(new StringBuilder(prefix).append(value).toString().toString());
    }

    public static void throwInvalidArgumentOf4(String prefix, Object first, Object second, Object third,
            Object fourth) {
        String message = new StringBuilder(prefix).append(first).append(second).append(third).append(fourth)
                .toString();
        throw new IllegalArgumentException(message);
    }

    public static void throwIllegalStateAppended(Object value, String prefix) {
        throw new IllegalStateException(new StringBuilder(prefix).append(value).toString());
    }

    public static void throwInvalidState(Object value, String prefix) {
        String message = new StringBuilder(prefix).append(value).toString();
        throw new IllegalStateException(message);
    }

    public static void throwSecurityExceptionWith(Object value, String prefix) throws GeneralSecurityException {
        // Declared checked, unlike throwSecurityException, so callers must handle
        // GeneralSecurityException.
        throw new GeneralSecurityException(new StringBuilder(prefix).append(value).toString());
    }

    @Override
    public WindowInsetsData onApplyInsets(View view, WindowInsetsData insets) {
        return ImeInsetShield.a(view, insets);
    }

    @Override
    public CornerSizeValue transformCornerSize(CornerSizeValue cornerSize) {
        int ignored = MaskableFrameLayout.f;
        // Only a FixedCornerSize is converted, keeping its size inside a BoundedCornerSize. Any
        // other value, including null, is returned as is.
        if (cornerSize instanceof FixedCornerSize) {
            FixedCornerSize fixed = (FixedCornerSize) cornerSize;
            return new BoundedCornerSize(fixed.size);
        }
        return cornerSize;
    }

    @Override
    public Object createPrimitive(ListUtils key) {
        HmacKeyData hmacKey = (HmacKeyData) key;
        HmacProvider provider = new HmacProvider();
        // When FipsPolicy.isAllowed rejects the request, throwSecurityException raises
        // GeneralSecurityException, so the return null below it is never reached.
        if (FipsPolicy.isAllowed(2)) {
            return provider;
        }
        throwSecurityException("Can not use HMAC in FIPS-mode, as BoringCrypto module is not available.");
        return null;
    }

    @Override
    public ListUtils parseKey(SerializedKey serialized) throws GeneralSecurityException {
        // The type URL must match exactly, and any other value goes to Failures.fail. A null
        // typeUrl throws NullPointerException at equals.
        if (((String) serialized.typeUrl).equals("type.googleapis.com/google.crypto.tink.HmacKey")) {
            try {
                HmacKeyProto proto = HmacKeyProto.parseFrom((ByteStringValue) serialized.value,
                        ExtensionRegistryHolder.getEmpty());
                // This GeneralSecurityException is not one of the caught types, so it leaves the
                // method with its own message.
                if (proto.getVersion() != 0) {
                    throw new GeneralSecurityException("Only version 0 keys are accepted");
                }
                HmacParamsBuilder builder = new HmacParamsBuilder();
                builder.keySize = null;
                builder.tagSize = null;
                builder.hashType = null;
                builder.variant = HmacVariants.DEFAULT;
                // The key size is the byte length of the stored key value. Tag size and hash come
                // from the proto parameters, and the variant comes from the serialized output
                // prefix.
                builder.keySize = proto.getKeyValue().size();
                builder.tagSize = proto.getParams().getTagSize();
                builder.hashType = HmacProtoConverter.toHashType(proto.getParams().getHash());
                builder.variant = HmacProtoConverter.toVariant((OutputPrefix) serialized.outputPrefixType);
                HmacParams params = builder.build();
                KeyBuilder keyBuilder = new KeyBuilder(5, false);
                keyBuilder.keyBytes = null;
                keyBuilder.idRequirement = null;
                keyBuilder.parameters = params;
                byte[] keyBytes = proto.getKeyValue().toByteArray();
                keyBuilder.keyBytes = new SecretData(ByteArrayValue.copyOf(keyBytes), 26);
                keyBuilder.idRequirement = (Integer) serialized.idRequirement;
                return keyBuilder.build();
            } catch (InvalidProtoException | IllegalArgumentException e) {
                throwSecurityException("Parsing HmacKey failed");
                return null;
            }
        }
        Failures.fail("Wrong type URL in call to HmacProtoSerialization.parseKey");
        return null;
    }

    @Override
    public void onFailure(Exception e) {
        // Every mode, whether 10 or any other, calls GoogleServiceClient.onSignInFailed, and the
        // exception is not passed on.
        switch (mode) {
            case 10:
                GoogleServiceClient.onSignInFailed();
                return;
            default:
                GoogleServiceClient.onSignInFailed();
                return;
        }
    }

    @Override
    public void onSuccess(Object o) {
        // A success value that is not an Intent throws ClassCastException before any activity
        // starts.
        Intent intent = (Intent) o;
        GameApp.getInstance().startActivityForResult(intent, 1100043);
    }

    @Override
    public boolean popSystemNavigator() {
        return FlutterPanel.a();
    }

    @Override
    public Object then(Task task) throws Exception {
        // getResult(IOException.class) rethrows an IOException that the task failed with. Other
        // failures come out wrapped in RuntimeExecutionException.
        BaseBundle result = (Bundle) task.getResult(IOException.class);
        // Checks are made in order: registration_id first, then unregistered, then error. For
        // example, a bundle holding both registration_id and error returns the id.
        if (result != null) {
            String registrationId = result.getString("registration_id");
            if (registrationId != null) {
                return registrationId;
            }
            String unregistered = result.getString("unregistered");
            if (unregistered != null) {
                return unregistered;
            }
            String error = result.getString("error");
            // An error equal to "" gives INSTANCE_ID_RESET, and any other non-null error becomes
            // the IOException message. A missing error gives SERVICE_NOT_AVAILABLE after the call
            // below.
            if (!"".equals(error)) {
                if (error != null) {
                    throwIoException(error);
                    return null;
                }
                io.sentry.android.core.o0.s("FirebaseMessaging", "Unexpected response: " + result, new Throwable());
                throwIoException("SERVICE_NOT_AVAILABLE");
                return null;
            }
            throwIoException("INSTANCE_ID_RESET");
            return null;
        }
        // A null bundle is reported as SERVICE_NOT_AVAILABLE.
        throwIoException("SERVICE_NOT_AVAILABLE");
        return null;
    }

    /**
     * Stores only mode, as the one-argument constructor does.
     */
    public ThrowHelper(Object owner, int mode) {
        this.mode = mode;
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so Java's checked-exception rule
        // demands no throws clause. The erased cast leaves the original exception unchanged, and
        // the RuntimeException return type lets callers write throw in front of the call.
        throw (T) thrown;
    }
}
