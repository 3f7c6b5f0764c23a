/*
 * One class that implements several unrelated callback and factory interfaces, plus static helpers
 * that build a message and throw. The final mode field, fixed by a constructor, affects only apply
 * and parseKey. apply converts values between linear and sRGB. parseKey turns a serialized key
 * record (type URL, proto bytes, output prefix kind, optional id) into a typed key for one of
 * seven key families. The other interface methods ignore mode: they create a CMAC primitive gated
 * by FipsPolicy, supply a detached SurfaceTexture-backed Surface, close stray images, and log a
 * failed update-info lookup.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import com.google.android.gms.tasks.OnFailureListener;

import java.io.EOFException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.ConcurrentModificationException;
import java.util.Map;

import okhttp3.logging.HttpLoggingInterceptor;

public final class CryptoKeyParser implements KeyParser, TransferFunction, HttpLoggingInterceptor.Logger, OnFailureListener, SurfaceSupplier, ImageAvailableListener, PrimitiveFactory {
    /**
     * Set once in a constructor. apply treats 28 as encode and any other value as decode. parseKey
     * treats 2 to 7 as specific AES key families and any other value, including 23 from the
     * DefaultModeSource constructor, as ChaCha20-Poly1305.
     */
    public final int mode;

    /**
     * Ignores its argument and fixes mode at 23, which neither switch names, so such an instance
     * decodes in apply and parses ChaCha20Poly1305 keys in parseKey.
     */
    public CryptoKeyParser(DefaultModeSource source) {
        mode = 23;
    }

    /**
     * Each static throw helper below throws unconditionally, so a caller that must return a value
     * still needs a return after the call to satisfy the compiler.
     */
    public static void throwInternalError() { throw new InternalFailure(0); }

    public static void throwUnknownFieldIndex(int i) {
        // The message text is built by TextUtil.concat from the index and the prefix text.
        throw new UnknownFieldException(TextUtil.concat(i, "An unknown field for index "));
    }

    /**
     * The message is str followed by the string forms of the three objects, then i as a single
     * UTF-16 char rather than as digits; for example i = 41 appends ')' rather than "41".
     */
    public static void throwIllegalArgumentWithChar(int i, String str, Object obj, Object obj2, Object obj3) {
        StringBuilder str2 = new StringBuilder(str);
        str2.append(obj);
        str2.append(obj2);
        str2.append(obj3);
        str2.append((char) i);
        throw new IllegalArgumentException(str2.toString());
    }

    public static void throwAssertionError(Object obj) { throw new AssertionError(obj); }

    public static void throwEofNotFound(Object content, long limit) throws EOFException {
        // The doubled backslash puts the two characters backslash and n into the message, not a
        // line break; limit and content are appended as given.
        throw new EOFException("\\n not found: limit=" + limit + " content=" + content + "");
    }

    /**
     * The parameter order is (str, reason), but the message puts reason first, then str.
     */
    public static void throwNumberFormat(Object str, String reason) {
        throw new NumberFormatException(new StringBuilder(reason).append(str).toString());
    }

    public static void throwIllegalArgument(String str) {
        throw new IllegalArgumentException(str);
    }

    public static void throwIllegalStateFloat(String str, float f, Object obj, float f2) {
        // Builds the message as str, f, obj, f2 and a closing parenthesis, with the floats
        // formatted by StringBuilder.append(float).
        StringBuilder str2 = new StringBuilder(str);
        str2.append(f);
        str2.append(obj);
        str2.append(f2);
        str2.append((Object) ")");
        throw new IllegalStateException(str2.toString());
    }

    public static void throwIllegalArgumentWithValue(String message, int i, Object obj) {
        // The message is the given text, then i as decimal digits, then obj.
        StringBuilder sb2 = new StringBuilder(message);
        sb2.append(i);
        sb2.append(obj);
        throw new IllegalArgumentException(sb2.toString());
    }

    public static void throwIllegalArgumentFromBuilder(StringBuilder builder, Object obj) {
        // Appends to the caller's builder, so that builder is left changed after the throw.
        builder.append(obj);
        throw new IllegalArgumentException(builder.toString());
    }

    public static void throwIllegalArgumentCause(Throwable cause) {
        // IllegalArgumentException(Throwable) takes its message from cause.toString() when the
        // cause is not null.
        throw new IllegalArgumentException(cause);
    }

    public static void throwConcurrentModification() {
        throw new ConcurrentModificationException();
    }

    public static void throwIllegalArgumentWithObject(Object obj, String message) {
        // The object comes first in the parameters but last in the message;
        // throwIllegalArgumentFormatted below builds the same message.
        throw new IllegalArgumentException(new StringBuilder(message).append(obj).toString());
    }

    public static void throwUnsupported(String str) {
        throw new UnsupportedOperationException(str);
    }

    public static void throwEof() throws EOFException {
        throw new EOFException();
    }

    public static void throwIllegalArgumentFormatted(Object obj, String message) {
        StringBuilder sb2 = new StringBuilder(message);
        sb2.append(obj);
        throw new IllegalArgumentException(sb2.toString());
    }

    /**
     * Casts the argument to CmacKey, so any other ListUtils type fails with ClassCastException.
     * The engine is built before FipsPolicy.allows(1) is asked; when that returns false,
     * SecurityErrors.fail is called, and if it returns, the result is null.
     */
    @Override // unnamed.PrimitiveFactory
    public Object createPrimitive(ListUtils listUtils) {
        CmacKey cmacKey = (CmacKey) listUtils;
        CmacEngine engine = new CmacEngine(cmacKey);
        if (FipsPolicy.allows(1)) {
            return engine;
        }
        SecurityErrors.fail("Can not use AES-CMAC in FIPS-mode.");
        return null;
    }

    // Mode 28 encodes linear values to sRGB; every other mode decodes sRGB to linear.
    @Override
    public double apply(double d) {
        double d2;
        double divisor;
        // Both branches work on the magnitude and restore the sign with copySign at the end, so
        // negative inputs mirror positive ones and -0.0 stays -0.0.
        switch (mode) {
            case 28:
                if (d < 0.0d) {
                    d2 = -d;
                } else {
                    d2 = d;
                }
                // Encode: below the 0.0031308 threshold the value is divided by 1/12.92, which
                // multiplies it by 12.92. Above it the result is 1.055·x^(1/2.4) − 0.055, written
                // as (x^(1/2.4) − 0.055/1.055) divided by 1/1.055. Example: 0.001 gives 0.001 /
                // 0.0773994 ≈ 0.01292.
                if (d2 >= 0.0031308049535603718d) {
                    d2 = Math.pow(d2, 0.4166666666666667d) - 0.05213270142180095d;
                    divisor = 0.9478672985781991d;
                } else {
                    divisor = 0.07739938080495357d;
                }
                return Math.copySign(d2 / divisor, d);
            default:
                if (d < 0.0d) {
                    d2 = -d;
                } else {
                    d2 = d;
                }
                // Decode: at or above 0.04045 the result is ((x + 0.055)/1.055)^2.4, computed as
                // (x/1.055 + 0.055/1.055)^2.4, and below it x/12.92. Example: 0.5 gives (0.47393 +
                // 0.05213)^2.4 = 0.52607^2.4 ≈ 0.214, and -0.5 gives -0.214.
                return Math.copySign(d2 >= 0.04045d ? Math.pow(0.9478672985781991d * d2 + 0.05213270142180095d, 2.4d) : d2 * 0.07739938080495357d, d);
        }
    }

    @Override // unnamed.SurfaceSupplier
    public void onSurfaceRequested(SurfaceRequestHandle request) {
        // Creates a SurfaceTexture with texture name 0, sizes its buffers to the requested
        // resolution and detaches it from the GL context. The Surface that wraps it is then given
        // to the request on AppUtils.defaultExecutor(). The SurfaceCleanup callback is built
        // holding both the Surface and the SurfaceTexture.
        SurfaceTexture surfaceTexture = new SurfaceTexture(0);
        surfaceTexture.setDefaultBufferSize(request.resolution.getWidth(), request.resolution.getHeight());
        surfaceTexture.detachFromGLContext();
        Surface surface = new Surface(surfaceTexture);
        request.provideSurface(surface, AppUtils.defaultExecutor(), new SurfaceCleanup(0, surface, surfaceTexture));
    }

    /**
     * Takes at most one image per callback: acquireLatestImage returns the newest available image,
     * and a non-null image is logged as a warning and closed at once.
     */
    @Override // unnamed.ImageAvailableListener
    public void onImageAvailable(ImageReaderHandle reader) {
        try {
            AutoCloseable acquireLatestImage = reader.acquireLatestImage();
            if (acquireLatestImage != null) {
                LoggingSupport.ensureReady();
                CommonUtils.logWarning("CaptureNode", "Discarding ImageProxy which was inadvertently acquired: " + acquireLatestImage);
                acquireLatestImage.close();
            }
        } catch (IllegalStateException unused) {
        } catch (Exception e) {
            // AutoCloseable.close declares Exception, so checked exceptions can arrive here; they
            // are rethrown unchanged through rethrowUnchecked, without wrapping, and the throw
            // keyword only tells the compiler this path ends.
            throw CryptoKeyParser.<RuntimeException>rethrowUnchecked(e);
        }
    }

    /**
     * Each mode follows the same order: compare typeUrl with the family's URL, parse the value
     * bytes as its proto with an empty extension registry, require version 0, check sizes, map the
     * output prefix kind to a variant, build parameters, and then build the key from the key bytes
     * and idRequirement. A GeneralSecurityException or InvalidAlgorithmParameterException created
     * here reaches the caller. A ProtoParseException goes to SecurityErrors.fail and, if that
     * returns, gives null.
     */
    @Override // unnamed.KeyParser
    public ListUtils parseKey(HelpCenterBundle widgetDataBuilder) throws GeneralSecurityException {
        switch (mode) {
            case 2:
                // The type URL is checked before any proto parsing, so a record of the wrong
                // family fails without its bytes being read.
                if (((String) widgetDataBuilder.typeUrl).equals("type.googleapis.com/google.crypto.tink.AesCmacKey")) {
                    try {
                        AesCmacKeyProto keyProto = AesCmacKeyProto.parseFrom((ProtoBytes) widgetDataBuilder.value, ExtensionRegistries.empty());
                        if (keyProto.getVersion() != 0) {
                            throw new GeneralSecurityException("Only version 0 keys are accepted");
                        }
                        CcpaDependencies ccpaDependencies = new CcpaDependencies();
                        ccpaDependencies.parameters = null;
                        ccpaDependencies.payload = null;
                        ccpaDependencies.option = KeyVariant.CMAC_DEFAULT;
                        // Only the key length is taken from the key here; the key bytes go into
                        // the second builder below.
                        ccpaDependencies.setKeySizeBytes(keyProto.getKeyValue().size());
                        int tagSize = keyProto.getParams().getTagSize();
                        // The tag size must lie between 10 and 16 inclusive; for example 16
                        // passes, while 9 or 17 throw before the output prefix kind is consulted.
                        if (tagSize < 10 || 16 < tagSize) {
                            throw new GeneralSecurityException(TextUtil.concat(tagSize, "Invalid tag size for AesCmacParameters: "));
                        }
                        ccpaDependencies.payload = tagSize;
                        // Overwrites the CMAC_DEFAULT placeholder set above with the variant
                        // derived from the output prefix kind.
                        ccpaDependencies.option = CmacVariants.fromOutputPrefix((OutputPrefixKind) widgetDataBuilder.outputPrefixType);
                        AesCmacParams cmacParams = ccpaDependencies.buildCmacParameters();
                        // A second CcpaDependencies acts as the key builder. It reuses the payload
                        // and option fields for the key bytes and idRequirement, not for the tag
                        // size and variant they held in the parameters builder.
                        CcpaDependencies ccpaDependencies2 = new CcpaDependencies();
                        ccpaDependencies2.payload = null;
                        ccpaDependencies2.option = null;
                        ccpaDependencies2.parameters = cmacParams;
                        ccpaDependencies2.payload = new MultiTypeHandler(KeyBytes.copyOf(keyProto.getKeyValue().toByteArray()), 26);
                        ccpaDependencies2.option = (Integer) widgetDataBuilder.idRequirement;
                        return ccpaDependencies2.buildCmacKey();
                    } catch (ProtoParseException | IllegalArgumentException unused) {
                        SecurityErrors.fail("Parsing AesCmacKey failed");
                        return null;
                    }
                } else {
                    // throwIllegalArgument always throws, so this return and the matching ones in
                    // the other cases are never reached; they exist because the compiler cannot
                    // see that.
                    throwIllegalArgument("Wrong type URL in call to AesCmacParameters.parseParameters");
                    return null;
                }
            case 3:
                if (((String) widgetDataBuilder.typeUrl).equals("type.googleapis.com/google.crypto.tink.AesCtrHmacAeadKey")) {
                    try {
                        AesCtrHmacAeadKeyProto keyProto = AesCtrHmacAeadKeyProto.parseFrom((ProtoBytes) widgetDataBuilder.value, ExtensionRegistries.empty());
                        if (keyProto.getVersion() != 0) {
                            throw new GeneralSecurityException("Only version 0 keys are accepted");
                        }
                        MessageFormatter2 messageFormatter2 = new MessageFormatter2();
                        messageFormatter2.aesKeySize = null;
                        messageFormatter2.hmacKeySize = null;
                        messageFormatter2.tagSize = null;
                        messageFormatter2.hashType = null;
                        // The variant defaults to CTR_HMAC_NO_PREFIX, and the prefix switch below
                        // keeps it for ordinal 3.
                        AeadVariant aeadVariant = AeadVariant.CTR_HMAC_NO_PREFIX;
                        messageFormatter2.variant = aeadVariant;
                        int size = keyProto.getAesCtrKey().getKeyValue().size();
                        // The checks run in order: AES size (16, 24 or 32), then HMAC key size (at
                        // least 16), then tag size (at least 10), and the first failure throws.
                        // Example: AES 32, HMAC 32, tag 16 and ordinal 1 give a CTR_HMAC_TINK key,
                        // while an AES size of 20 fails at once with
                        // InvalidAlgorithmParameterException.
                        if (size == 16 || size == 24 || size == 32) {
                            messageFormatter2.aesKeySize = size;
                            int size2 = keyProto.getHmacKey().getKeyValue().size();
                            if (size2 >= 16) {
                                messageFormatter2.hmacKeySize = size2;
                                int tagSize = keyProto.getHmacKey().getParams().getTagSize();
                                if (tagSize >= 10) {
                                    messageFormatter2.tagSize = tagSize;
                                    messageFormatter2.hashType = HashTypes.fromProto(keyProto.getHmacKey().getParams().getHash());
                                    OutputPrefixKind outputPrefix = (OutputPrefixKind) widgetDataBuilder.outputPrefixType;
                                    // Ordinal 1 maps to TINK, ordinals 2 and 4 map to CRUNCHY, and
                                    // ordinal 3 keeps the NO_PREFIX default. Ordinal 0 or any
                                    // ordinal above 4 throws, and the message reports getNumber()
                                    // rather than the ordinal.
                                    switch (outputPrefix.ordinal()) {
                                        case 1:
                                            aeadVariant = AeadVariant.CTR_HMAC_TINK;
                                            break;
                                        case 2:
                                        case 4:
                                            aeadVariant = AeadVariant.CTR_HMAC_CRUNCHY;
                                            break;
                                        case 3:
                                            break;
                                        default:
                                            throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefix.getNumber());
                                    }
                                    messageFormatter2.variant = aeadVariant;
                                    AesCtrHmacParams ctrHmacParams = messageFormatter2.build();
                                    // The key builder takes the AES and HMAC key bytes from
                                    // separate sub-messages of the same proto, plus idRequirement.
                                    ConversationHolder conversationHolder = new ConversationHolder();
                                    conversationHolder.aesKeyBytes = null;
                                    conversationHolder.hmacKeyBytes = null;
                                    conversationHolder.idRequirement = null;
                                    conversationHolder.parameters = ctrHmacParams;
                                    conversationHolder.aesKeyBytes = new MultiTypeHandler(KeyBytes.copyOf(keyProto.getAesCtrKey().getKeyValue().toByteArray()), 26);
                                    conversationHolder.hmacKeyBytes = new MultiTypeHandler(KeyBytes.copyOf(keyProto.getHmacKey().getKeyValue().toByteArray()), 26);
                                    conversationHolder.idRequirement = (Integer) widgetDataBuilder.idRequirement;
                                    return conversationHolder.build();
                                }
                                throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; must be at least 10 bytes", Integer.valueOf(tagSize)));
                            }
                            throw new InvalidAlgorithmParameterException(String.format("Invalid key size in bytes %d; HMAC key must be at least 16 bytes", Integer.valueOf(size2)));
                        }
                        throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported", Integer.valueOf(size)));
                    } catch (ProtoParseException unused2) {
                        SecurityErrors.fail("Parsing AesCtrHmacAeadKey failed");
                        return null;
                    }
                } else {
                    throwIllegalArgument("Wrong type URL in call to AesCtrHmacAeadProtoSerialization.parseKey");
                    return null;
                }
            case 4:
                if (((String) widgetDataBuilder.typeUrl).equals("type.googleapis.com/google.crypto.tink.AesEaxKey")) {
                    try {
                        AesEaxKeyProto keyProto = AesEaxKeyProto.parseFrom((ProtoBytes) widgetDataBuilder.value, ExtensionRegistries.empty());
                        if (keyProto.getVersion() != 0) {
                            throw new GeneralSecurityException("Only version 0 keys are accepted");
                        }
                        KeyVariant keyVariant = KeyVariant.EAX_NO_PREFIX;
                        int size3 = keyProto.getKeyValue().size();
                        // The negated test is the same as "not 16, 24 or 32"; for example 20
                        // throws.
                        if (!(size3 == 16 || size3 == 24) && size3 != 32) {
                            throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported", Integer.valueOf(size3)));
                        }
                        int ivSize = keyProto.getParams().getIvSize();
                        // The IV size is checked after the key size and before the prefix kind.
                        if (ivSize != 12 && ivSize != 16) {
                            throw new GeneralSecurityException(String.format("Invalid IV size in bytes %d; acceptable values have 12 or 16 bytes", Integer.valueOf(ivSize)));
                        }
                        OutputPrefixKind outputPrefix = (OutputPrefixKind) widgetDataBuilder.outputPrefixType;
                        // Same ordinal-to-variant mapping as the CTR-HMAC case, with EAX_NO_PREFIX
                        // kept for ordinal 3.
                        switch (outputPrefix.ordinal()) {
                            case 1:
                                keyVariant = KeyVariant.EAX_TINK;
                                break;
                            case 2:
                            case 4:
                                keyVariant = KeyVariant.EAX_CRUNCHY;
                                break;
                            case 3:
                                break;
                            default:
                                throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefix.getNumber());
                        }
                        // The tag size is fixed at 16 rather than read from the proto; the key
                        // size and IV size come from the checks above.
                        AesEaxParams eaxParams = new AesEaxParams(size3, ivSize, 16, keyVariant);
                        CcpaDependencies ccpaDependencies3 = new CcpaDependencies();
                        ccpaDependencies3.payload = null;
                        ccpaDependencies3.option = null;
                        ccpaDependencies3.parameters = eaxParams;
                        ccpaDependencies3.payload = new MultiTypeHandler(KeyBytes.copyOf(keyProto.getKeyValue().toByteArray()), 26);
                        ccpaDependencies3.option = (Integer) widgetDataBuilder.idRequirement;
                        return ccpaDependencies3.buildEaxKey();
                    } catch (ProtoParseException unused3) {
                        SecurityErrors.fail("Parsing AesEaxcKey failed");
                        return null;
                    }
                } else {
                    throwIllegalArgument("Wrong type URL in call to AesEaxParameters.parseParameters");
                    return null;
                }
            case 5:
                if (((String) widgetDataBuilder.typeUrl).equals("type.googleapis.com/google.crypto.tink.AesGcmKey")) {
                    try {
                        AesGcmKeyProto keyProto = AesGcmKeyProto.parseFrom((ProtoBytes) widgetDataBuilder.value, ExtensionRegistries.empty());
                        if (keyProto.getVersion() != 0) {
                            throw new GeneralSecurityException("Only version 0 keys are accepted");
                        }
                        CipherVariant cipherVariant = CipherVariant.GCM_NO_PREFIX;
                        int size4 = keyProto.getKeyValue().size();
                        // Only the key length comes from the proto; IV size 12 and tag size 16 are
                        // fixed arguments below, and no IV or tag field is read.
                        if (size4 == 16 || size4 == 24 || size4 == 32) {
                            OutputPrefixKind outputPrefix = (OutputPrefixKind) widgetDataBuilder.outputPrefixType;
                            // Same mapping as the other AES cases, with GCM_NO_PREFIX kept for
                            // ordinal 3.
                            switch (outputPrefix.ordinal()) {
                                case 1:
                                    cipherVariant = CipherVariant.GCM_TINK;
                                    break;
                                case 2:
                                case 4:
                                    cipherVariant = CipherVariant.GCM_CRUNCHY;
                                    break;
                                case 3:
                                    break;
                                default:
                                    throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefix.getNumber());
                            }
                            AesGcmParams gcmParams = new AesGcmParams(size4, 12, 16, cipherVariant);
                            CcpaDependencies ccpaDependencies5 = new CcpaDependencies();
                            ccpaDependencies5.payload = null;
                            ccpaDependencies5.option = null;
                            ccpaDependencies5.parameters = gcmParams;
                            ccpaDependencies5.payload = new MultiTypeHandler(KeyBytes.copyOf(keyProto.getKeyValue().toByteArray()), 26);
                            ccpaDependencies5.option = (Integer) widgetDataBuilder.idRequirement;
                            return ccpaDependencies5.buildGcmKey();
                        }
                        throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported", Integer.valueOf(size4)));
                    } catch (ProtoParseException unused4) {
                        SecurityErrors.fail("Parsing AesGcmKey failed");
                        return null;
                    }
                } else {
                    throwIllegalArgument("Wrong type URL in call to AesGcmParameters.parseParameters");
                    return null;
                }
            case 6:
                if (((String) widgetDataBuilder.typeUrl).equals("type.googleapis.com/google.crypto.tink.AesGcmSivKey")) {
                    try {
                        AesGcmSivKeyProto keyProto = AesGcmSivKeyProto.parseFrom((ProtoBytes) widgetDataBuilder.value, ExtensionRegistries.empty());
                        if (keyProto.getVersion() != 0) {
                            throw new GeneralSecurityException("Only version 0 keys are accepted");
                        }
                        AeadVariant aeadVariant2 = AeadVariant.GCM_SIV_NO_PREFIX;
                        int size5 = keyProto.getKeyValue().size();
                        // Only 16 or 32 bytes are accepted here, so a 24-byte key that the other
                        // AES cases allow is rejected.
                        if (size5 == 16 || size5 == 32) {
                            OutputPrefixKind outputPrefix = (OutputPrefixKind) widgetDataBuilder.outputPrefixType;
                            // Same mapping again, with GCM_SIV_NO_PREFIX kept for ordinal 3.
                            switch (outputPrefix.ordinal()) {
                                case 1:
                                    aeadVariant2 = AeadVariant.GCM_SIV_TINK;
                                    break;
                                case 2:
                                case 4:
                                    aeadVariant2 = AeadVariant.GCM_SIV_CRUNCHY;
                                    break;
                                case 3:
                                    break;
                                default:
                                    throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefix.getNumber());
                            }
                            AesGcmSivParams gcmSivParams = new AesGcmSivParams(size5, aeadVariant2);
                            CcpaDependencies ccpaDependencies7 = new CcpaDependencies();
                            ccpaDependencies7.payload = null;
                            ccpaDependencies7.option = null;
                            ccpaDependencies7.parameters = gcmSivParams;
                            ccpaDependencies7.payload = new MultiTypeHandler(KeyBytes.copyOf(keyProto.getKeyValue().toByteArray()), 26);
                            ccpaDependencies7.option = (Integer) widgetDataBuilder.idRequirement;
                            return ccpaDependencies7.buildGcmSivKey();
                        }
                        throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte and 32-byte AES keys are supported", Integer.valueOf(size5)));
                    } catch (ProtoParseException unused5) {
                        SecurityErrors.fail("Parsing AesGcmSivKey failed");
                        return null;
                    }
                } else {
                    throwIllegalArgument("Wrong type URL in call to AesGcmSivParameters.parseParameters");
                    return null;
                }
            case 7:
                if (((String) widgetDataBuilder.typeUrl).equals("type.googleapis.com/google.crypto.tink.AesSivKey")) {
                    try {
                        AesSivKeyProto keyProto = AesSivKeyProto.parseFrom((ProtoBytes) widgetDataBuilder.value, ExtensionRegistries.empty());
                        if (keyProto.getVersion() != 0) {
                            throw new GeneralSecurityException("Only version 0 keys are accepted");
                        }
                        int size6 = keyProto.getKeyValue().size();
                        // AES-SIV key lengths are limited to 32, 48 or 64 bytes.
                        if (size6 == 32 || size6 == 48 || size6 == 64) {
                            OutputPrefixKind outputPrefix = (OutputPrefixKind) widgetDataBuilder.outputPrefixType;
                            // The variant comes from the AesSivVariants.BY_OUTPUT_PREFIX map
                            // instead of a switch. A prefix kind missing from the map throws
                            // "Unable to parse", while one mapped to null throws "Variant is not
                            // set".
                            Map variants = AesSivVariants.BY_OUTPUT_PREFIX;
                            if (!variants.containsKey(outputPrefix)) {
                                throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefix.getNumber());
                            }
                            AesSivVariant sivVariant = (AesSivVariant) variants.get(outputPrefix);
                            if (sivVariant == null) {
                                throw new GeneralSecurityException("Variant is not set");
                            }
                            AesSivParams sivParams = new AesSivParams(size6, sivVariant);
                            CcpaDependencies ccpaDependencies9 = new CcpaDependencies();
                            ccpaDependencies9.payload = null;
                            ccpaDependencies9.option = null;
                            ccpaDependencies9.parameters = sivParams;
                            ccpaDependencies9.payload = new MultiTypeHandler(KeyBytes.copyOf(keyProto.getKeyValue().toByteArray()), 26);
                            ccpaDependencies9.option = (Integer) widgetDataBuilder.idRequirement;
                            return ccpaDependencies9.buildSivKey();
                        }
                        throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 32-byte, 48-byte and 64-byte AES-SIV keys are supported", Integer.valueOf(size6)));
                    } catch (ProtoParseException unused6) {
                        SecurityErrors.fail("Parsing AesSivKey failed");
                        return null;
                    }
                } else {
                    throwIllegalArgument("Wrong type URL in call to AesSivParameters.parseParameters");
                    return null;
                }
            default:
                // Reached for every mode other than 2 to 7, including 23.
                if (((String) widgetDataBuilder.typeUrl).equals("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key")) {
                    try {
                        ChaChaPolyKeyProto keyProto = ChaChaPolyKeyProto.parseFrom((ProtoBytes) widgetDataBuilder.value, ExtensionRegistries.empty());
                        if (keyProto.getVersion() != 0) {
                            throw new GeneralSecurityException("Only version 0 keys are accepted");
                        }
                        OutputPrefixKind outputPrefix = (OutputPrefixKind) widgetDataBuilder.outputPrefixType;
                        CipherVariant cipherVariant2;
                        // No variant is preset here: ordinal 3 maps to NO_PREFIX explicitly, and
                        // ordinals 2 and 4 both give CHACHA_CRUNCHY.
                        switch (outputPrefix.ordinal()) {
                            case 1:
                                cipherVariant2 = CipherVariant.CHACHA_TINK;
                                break;
                            case 2:
                                cipherVariant2 = CipherVariant.CHACHA_CRUNCHY;
                                break;
                            case 3:
                                cipherVariant2 = CipherVariant.CHACHA_NO_PREFIX;
                                break;
                            case 4:
                                cipherVariant2 = CipherVariant.CHACHA_CRUNCHY;
                                break;
                            default:
                                throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefix.getNumber());
                        }
                        // This method checks no key length itself; the key bytes and idRequirement
                        // go straight to ChaChaPolyKey.create.
                        return ChaChaPolyKey.create(cipherVariant2, new MultiTypeHandler(KeyBytes.copyOf(keyProto.getKeyValue().toByteArray()), 26), (Integer) widgetDataBuilder.idRequirement);
                    } catch (ProtoParseException unused7) {
                        SecurityErrors.fail("Parsing ChaCha20Poly1305Key failed");
                        return null;
                    }
                } else {
                    throwIllegalArgument("Wrong type URL in call to ChaCha20Poly1305Parameters.parseParameters");
                    return null;
                }
        }
    }

    @Override // okhttp3.logging.HttpLoggingInterceptor.Logger
    public void log(String str) {
        // Calling getClass dereferences str, so a null message throws NullPointerException at
        // once.
        str.getClass();
        int level = LoggingState.level;
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public void onFailure(Exception exc) {
        // Reports the exception through Sentry's logcat adapter under the tag AppUpdater.
        io.sentry.android.core.SentryLogcatAdapter.e("AppUpdater", "Failure when retrieving AppUpdateInfo", exc);
    }

    public CryptoKeyParser(int i) {
        // Stores mode as given; a value that neither switch names falls to that switch's default
        // branch.
        mode = i;
    }

    // Rethrows any throwable without requiring it to be declared.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // At call sites T is inferred as RuntimeException, and erasure removes the cast, so a
        // checked exception passes through unchanged. The RuntimeException return type only lets
        // callers write throw before the call.
        throw (T) thrown;
    }
}
