/*
 * Takes a snapshot of the android.os.Build.VERSION fields into final fields at construction. Every
 * field is read in its own try block, so a failing read logs one shared message and leaves that
 * field at its default, 0 or null, while the other reads still run. toString writes the seven
 * values in a fixed order, each after a label built from chars at runtime.
 */
package com.milalor.mobile.sdk.output;

import android.os.Build;
import android.support.v4.media.a_2;

import com.milalor.mobile.sdk.utils.MilalorLogger;

import unnamed.StringBuilderUtils;

public class MilalorVersion {
    /**
     * Receives the exceptions caught in the constructor, all logged under the same message.
     */
    public static transient MilalorLogger.TaggedLogger LOG = MilalorLogger.createCallerLogger();

    /**
     * Holds 0 when its read threw; preview_sdk_int follows the same rule.
     */
    public final int sdk_int;
    public final String release;
    public final String codename;
    public final String incremental;
    public final String base_os;
    /**
     * Read from Build.VERSION.PREVIEW_SDK_INT, which the platform reports as 0 on release builds.
     */
    public final int preview_sdk_int;
    public final String security_patch;

    /**
     * Reads only static fields, so unlike the security snapshot it needs no Context.
     */
    public MilalorVersion() {
        char[] messageChars = new char[7];
        messageChars[4] = (char) (0x3597 ^ 0x35fe);
        messageChars[5] = (char) (messageChars[4] ^ 6);
        messageChars[1] = (char) (messageChars[4] ^ 0xc);
        messageChars[2] = (char) (messageChars[4] ^ 0x1b);
        messageChars[3] = (char) (messageChars[4] ^ 0x1a);
        messageChars[0] = (char) (messageChars[4] ^ 0x3f);
        messageChars[6] = (char) (messageChars[2] ^ 0x1c);
        // Built once per construction and reused by all seven catch blocks.
        final String logMessage = new String(messageChars).intern();

        // Locals hold each value so that the final field gets exactly one assignment whether the
        // try succeeds or fails; assigning the final field inside the try and again in the catch
        // would not compile.
        int sdk_int = 0;

        try {
            sdk_int = Build.VERSION.SDK_INT;
        } catch (Exception e) {
            LOG.logError(logMessage, e);
        }

        this.sdk_int = sdk_int;

        // String values start as null, so a failed read leaves null, which appendField later
        // receives.
        String release = null;

        try {
            release = Build.VERSION.RELEASE;
        } catch (Exception e) {
            LOG.logError(logMessage, e);
        }

        this.release = release;

        String codename = null;

        try {
            codename = Build.VERSION.CODENAME;
        } catch (Exception e) {
            LOG.logError(logMessage, e);
        }

        this.codename = codename;

        String incremental = null;

        try {
            incremental = Build.VERSION.INCREMENTAL;
        } catch (Exception e) {
            LOG.logError(logMessage, e);
        }

        this.incremental = incremental;

        String base_os = null;

        // These three reads run before any of their fields is assigned; the fields are set
        // together at the end.
        try {
            base_os = Build.VERSION.BASE_OS;
        } catch (Exception e) {
            LOG.logError(logMessage, e);
        }

        // Defaults to 0, the same value a release build reports.
        int preview_sdk_int = 0;

        try {
            preview_sdk_int = Build.VERSION.PREVIEW_SDK_INT;
        } catch (Exception e) {
            LOG.logError(logMessage, e);
        }

        String security_patch = null;

        try {
            security_patch = Build.VERSION.SECURITY_PATCH;
        } catch (Exception e) {
            LOG.logError(logMessage, e);
        }

        // All final fields must be definitely assigned before the constructor ends. Their order
        // here has no effect, because nothing reads them in between.
        this.base_os = base_os;
        this.preview_sdk_int = preview_sdk_int;
        this.security_patch = security_patch;
    }

    /**
     * Output order is base_os, codename, incremental, release, security_patch, preview_sdk_int,
     * then sdk_int, which differs from declaration order. In each label, the first char assigned
     * comes from a constant and every later char from one set earlier, so those assignments must
     * stay in order.
     */
    @Override
    public String toString() {
        char[] header = new char[22];
        header[17] = (char) (0xffffbf23 ^ 0xffffbf7c);
        header[11] = (char) (header[17] ^ 0x31);
        header[19] = (char) (header[11] ^ 0x1d);
        header[7] = (char) (header[11] ^ 0x1c);
        header[13] = (char) (header[11] ^ 0xc);
        // XOR with zero copies header[19].
        header[8] = (char) (header[19] ^ 0);
        header[16] = (char) (header[7] ^ 0x17);
        header[3] = (char) (header[19] ^ 0x14);
        header[14] = (char) (header[7] ^ 0x13);
        header[0] = (char) (header[11] ^ 0x3f);
        header[6] = (char) (header[8] ^ 0x16);
        header[18] = (char) (header[3] ^ 8);
        header[15] = (char) (header[16] ^ 0x16);
        header[12] = (char) (header[3] ^ 0x1c);
        header[10] = (char) (header[0] ^ 0x3e);
        header[21] = (char) (header[17] ^ 0x78);
        header[2] = (char) (header[0] ^ 0x30);
        header[20] = (char) (header[18] ^ 0x52);
        header[4] = (char) (header[13] ^ 0xd);
        header[1] = (char) (header[14] ^ 0x14);
        header[5] = (char) (header[14] ^ 0x37);
        header[9] = (char) (header[21] ^ 0x4e);
        StringBuilder builder = a_2.r(new String(header).intern());

        char[] afterBaseOs = new char[12];
        afterBaseOs[8] = (char) (0xffffe21b ^ 0xffffe276);
        afterBaseOs[9] = (char) (afterBaseOs[8] ^ 8);
        afterBaseOs[7] = (char) (afterBaseOs[8] ^ 0xc);
        afterBaseOs[4] = (char) (afterBaseOs[7] ^ 5);
        afterBaseOs[5] = (char) (afterBaseOs[4] ^ 1);
        afterBaseOs[1] = (char) (afterBaseOs[5] ^ 0x45);
        afterBaseOs[2] = (char) (afterBaseOs[8] ^ 0xe);
        afterBaseOs[3] = (char) (afterBaseOs[9] ^ 0xa);
        afterBaseOs[0] = (char) (afterBaseOs[2] ^ 0x4f);
        afterBaseOs[6] = (char) (afterBaseOs[4] ^ 0xa);
        afterBaseOs[11] = (char) (afterBaseOs[0] ^ 0xb);
        afterBaseOs[10] = (char) (afterBaseOs[4] ^ 0x59);
        // appendField gets the builder, the value, a quote char and the following label, and its
        // return value becomes the builder for the next step.
        builder = StringBuilderUtils.appendField(builder, base_os, '\'', new String(afterBaseOs).intern());

        // Each label is rebuilt and interned on every toString call; nothing is kept between
        // calls.
        char[] afterCodename = new char[15];
        afterCodename[4] = (char) (0x428f ^ 0x42ec);
        afterCodename[6] = (char) (afterCodename[4] ^ 6);
        afterCodename[5] = (char) (afterCodename[4] ^ 0x11);
        afterCodename[13] = (char) (afterCodename[5] ^ 0x4f);
        afterCodename[9] = (char) (afterCodename[5] ^ 0x1c);
        afterCodename[0] = (char) (afterCodename[6] ^ 0x49);
        afterCodename[7] = (char) (afterCodename[5] ^ 0x1f);
        afterCodename[12] = (char) (afterCodename[6] ^ 9);
        afterCodename[8] = (char) (afterCodename[4] ^ 6);
        afterCodename[11] = (char) (afterCodename[6] ^ 4);
        afterCodename[3] = (char) (afterCodename[6] ^ 0xb);
        afterCodename[2] = (char) (afterCodename[6] ^ 0xc);
        afterCodename[10] = (char) (afterCodename[2] ^ 0x1d);
        afterCodename[14] = (char) (afterCodename[11] ^ 0x46);
        afterCodename[1] = (char) (afterCodename[0] ^ 0xc);
        builder = StringBuilderUtils.appendField(builder, codename, '\'', new String(afterCodename).intern());

        char[] afterIncremental = new char[11];
        afterIncremental[6] = (char) (0xffff9382 ^ 0xffff93e3);
        afterIncremental[2] = (char) (afterIncremental[6] ^ 0x13);
        afterIncremental[9] = (char) (afterIncremental[6] ^ 0x5c);
        afterIncremental[3] = (char) (afterIncremental[9] ^ 0x58);
        afterIncremental[1] = (char) (afterIncremental[2] ^ 0x52);
        afterIncremental[10] = (char) (afterIncremental[1] ^ 7);
        afterIncremental[0] = (char) (afterIncremental[1] ^ 0xc);
        afterIncremental[8] = (char) (afterIncremental[2] ^ 0x17);
        afterIncremental[4] = (char) (afterIncremental[1] ^ 0x4c);
        afterIncremental[7] = (char) (afterIncremental[8] ^ 0x16);
        afterIncremental[5] = (char) (afterIncremental[1] ^ 0x45);
        builder = StringBuilderUtils.appendField(builder, incremental, '\'', new String(afterIncremental).intern());

        // In each label array, every index from 0 to length minus 1 is assigned exactly once.
        // Changing a length without matching its indices would leave a zero char in the label or
        // throw ArrayIndexOutOfBoundsException.
        char[] afterRelease = new char[18];
        afterRelease[2] = (char) (0x42cb ^ 0x42b8);
        afterRelease[10] = (char) (afterRelease[2] ^ 0x2c);
        afterRelease[7] = (char) (afterRelease[2] ^ 0x1a);
        afterRelease[17] = (char) (afterRelease[7] ^ 0x4e);
        afterRelease[12] = (char) (afterRelease[17] ^ 0x46);
        afterRelease[0] = (char) (afterRelease[12] ^ 0x4d);
        afterRelease[1] = (char) (afterRelease[17] ^ 7);
        afterRelease[8] = (char) (afterRelease[1] ^ 0x54);
        afterRelease[5] = (char) (afterRelease[7] ^ 0x1c);
        afterRelease[14] = (char) (afterRelease[7] ^ 0xa);
        afterRelease[9] = (char) (afterRelease[0] ^ 0x55);
        afterRelease[11] = (char) (afterRelease[5] ^ 5);
        afterRelease[13] = (char) (afterRelease[7] ^ 0x1d);
        afterRelease[3] = (char) (afterRelease[7] ^ 0xc);
        afterRelease[4] = (char) (afterRelease[5] ^ 0x16);
        afterRelease[16] = (char) (afterRelease[3] ^ 0x58);
        afterRelease[15] = (char) (afterRelease[16] ^ 0x55);
        afterRelease[6] = (char) (afterRelease[17] ^ 0x55);
        builder = StringBuilderUtils.appendField(builder, release, '\'', new String(afterRelease).intern());

        char[] afterSecurityPatch = new char[18];
        afterSecurityPatch[6] = (char) (0x30f7 ^ 0x309e);
        afterSecurityPatch[15] = (char) (afterSecurityPatch[6] ^ 7);
        afterSecurityPatch[17] = (char) (afterSecurityPatch[15] ^ 0x53);
        afterSecurityPatch[4] = (char) (afterSecurityPatch[17] ^ 0x58);
        // XOR with 0 duplicates element 6; element 7 below likewise copies element 4.
        afterSecurityPatch[14] = (char) (afterSecurityPatch[6] ^ 0);
        afterSecurityPatch[0] = (char) (afterSecurityPatch[4] ^ 0x49);
        afterSecurityPatch[3] = (char) (afterSecurityPatch[17] ^ 0x4f);
        afterSecurityPatch[13] = (char) (afterSecurityPatch[15] ^ 0x31);
        afterSecurityPatch[8] = (char) (afterSecurityPatch[0] ^ 0x5b);
        afterSecurityPatch[16] = (char) (afterSecurityPatch[4] ^ 0x11);
        afterSecurityPatch[2] = (char) (afterSecurityPatch[15] ^ 0x1e);
        afterSecurityPatch[10] = (char) (afterSecurityPatch[0] ^ 0x5f);
        afterSecurityPatch[5] = (char) (afterSecurityPatch[3] ^ 4);
        afterSecurityPatch[12] = (char) (afterSecurityPatch[6] ^ 2);
        afterSecurityPatch[7] = (char) (afterSecurityPatch[4] ^ 0);
        afterSecurityPatch[9] = (char) (afterSecurityPatch[7] ^ 0x3a);
        afterSecurityPatch[11] = (char) (afterSecurityPatch[14] ^ 0xd);
        afterSecurityPatch[1] = (char) (afterSecurityPatch[0] ^ 0xc);
        // preview_sdk_int goes to StringBuilder.append(int) as decimal digits, directly on the
        // builder that appendField returns.
        builder = StringBuilderUtils.appendField(builder, security_patch, '\'', new String(afterSecurityPatch).intern())
                .append(preview_sdk_int);

        // This label sits between preview_sdk_int and sdk_int.
        char[] afterPreviewSdkInt = new char[10];
        afterPreviewSdkInt[5] = (char) (0xffffff05 ^ 0xffffff5a);
        afterPreviewSdkInt[1] = (char) (afterPreviewSdkInt[5] ^ 0x7f);
        afterPreviewSdkInt[0] = (char) (afterPreviewSdkInt[5] ^ 0x73);
        afterPreviewSdkInt[2] = (char) (afterPreviewSdkInt[0] ^ 0x5f);
        afterPreviewSdkInt[3] = (char) (afterPreviewSdkInt[0] ^ 0x48);
        afterPreviewSdkInt[4] = (char) (afterPreviewSdkInt[2] ^ 0x18);
        afterPreviewSdkInt[7] = (char) (afterPreviewSdkInt[5] ^ 0x31);
        afterPreviewSdkInt[8] = (char) (afterPreviewSdkInt[5] ^ 0x2b);
        afterPreviewSdkInt[6] = (char) (afterPreviewSdkInt[4] ^ 2);
        afterPreviewSdkInt[9] = (char) (afterPreviewSdkInt[1] ^ 0x1d);
        // The last label is appended, then the builder, sdk_int and a closing '}' go to a_2.k,
        // whose result is returned as the string.
        return a_2.k(builder.append(new String(afterPreviewSdkInt).intern()), sdk_int, '}');
    }
}
