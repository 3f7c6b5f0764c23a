/*
 * Reads two system setting strings once, at construction, into final fields: one from
 * Settings.Secure and one from Settings.Global, each under a key name assembled from chars at
 * runtime. Both readers share one error message built in the constructor. Each reader logs any
 * exception through the class logger and leaves its field null rather than failing the
 * constructor. toString renders the two values on one line, with labels that are also assembled at
 * runtime.
 */
package com.milalor.mobile.sdk.output;

import android.content.Context;
import android.support.v4.media.a_2;

import com.milalor.mobile.sdk.utils.MilalorLogger;

import unnamed.StringBuilderUtils;

public class MilalorSecurity {
    /**
     * Shared by every instance; both readers send their caught exceptions here.
     */
    public static transient MilalorLogger.TaggedLogger LOG = MilalorLogger.createCallerLogger();

    /**
     * Raw setting value, or null if the read failed; Settings getString also returns null when the
     * key is absent.
     */
    public final String android_id;
    /**
     * Holds the Global setting as its raw string, not parsed to a boolean, so callers see null
     * when it is unset or unreadable.
     */
    public final String bluetooth_on;

    public MilalorSecurity(final Context context) {
        char[] messageChars = new char[8];
        messageChars[6] = (char) (0x5633 ^ 0x5647);
        messageChars[3] = (char) (messageChars[6] ^ 1);
        messageChars[4] = (char) (messageChars[3] ^ 7);
        messageChars[1] = (char) (messageChars[3] ^ 0x10);
        messageChars[0] = (char) (messageChars[1] ^ 0x36);
        messageChars[2] = (char) (messageChars[4] ^ 0x11);
        messageChars[7] = (char) (messageChars[3] ^ 0xc);
        messageChars[5] = (char) (messageChars[3] ^ 0x1c);
        // Interned once and passed to both readers, so a failure in either one logs the same text.
        final String logMessage = new String(messageChars).intern();

        android_id = getAndroidId(context, logMessage);
        bluetooth_on = getBluetoothOn(context, logMessage);
    }

    /**
     * Any exception, including one from getContentResolver on a null context, is caught and
     * logged, and null is returned.
     */
    private static String getAndroidId(final Context context, final String logMessage) {
        String output = null;

        try {
            // The key is rebuilt on every call. Each char after the first is derived from an
            // earlier one, so reordering these lines changes the key.
            char[] keyChars = new char[10];
            keyChars[3] = (char) (0x2497 ^ 0x24e5);
            keyChars[5] = (char) (keyChars[3] ^ 0x1b);
            keyChars[8] = (char) (keyChars[3] ^ 0x1b);
            keyChars[1] = (char) (keyChars[3] ^ 0x1c);
            keyChars[7] = (char) (keyChars[3] ^ 0x2d);
            keyChars[0] = (char) (keyChars[1] ^ 0xf);
            keyChars[9] = (char) (keyChars[3] ^ 0x16);
            keyChars[4] = (char) (keyChars[1] ^ 1);
            keyChars[2] = (char) (keyChars[4] ^ 0xb);
            keyChars[6] = (char) (keyChars[5] ^ 0xd);
            output = android.provider.Settings.Secure.getString(
                    context.getContentResolver(),
                    new String(keyChars).intern()
            );
        } catch (Exception e) {
            LOG.logError(logMessage, e);
        }

        return output;
    }

    /**
     * Mirrors getAndroidId but reads Settings.Global, so a failure here does not affect the other
     * field.
     */
    private static String getBluetoothOn(final Context context, final String logMessage) {
        String output = null;

        try {
            char[] keyChars = new char[12];
            keyChars[11] = (char) (0x25fd ^ 0x2593);
            keyChars[5] = (char) (keyChars[11] ^ 1);
            keyChars[7] = (char) (keyChars[5] ^ 0x1b);
            keyChars[9] = (char) (keyChars[7] ^ 0x2b);
            keyChars[3] = (char) (keyChars[9] ^ 0x3a);
            keyChars[2] = (char) (keyChars[5] ^ 0x1a);
            keyChars[8] = (char) (keyChars[3] ^ 0xd);
            keyChars[10] = (char) (keyChars[7] ^ 0x1b);
            keyChars[1] = (char) (keyChars[10] ^ 3);
            keyChars[6] = (char) (keyChars[1] ^ 3);
            keyChars[4] = (char) (keyChars[8] ^ 0x1c);
            keyChars[0] = (char) (keyChars[10] ^ 0xd);
            output = android.provider.Settings.Global.getString(
                    context.getContentResolver(),
                    new String(keyChars).intern()
            );
        } catch (Exception e) {
            LOG.logError(logMessage, e);
        }

        return output;
    }

    /**
     * Appends the header label, then hands the builder, android_id, a quote char and the next
     * label to StringBuilderUtils.appendField. On the builder it returns, bluetooth_on, a quote
     * char and '}' are appended; a null bluetooth_on is appended as the text null.
     */
    @Override
    public String toString() {
        char[] header = new char[26];
        header[17] = (char) (0x2d49 ^ 0x2d3b);
        header[19] = (char) (header[17] ^ 0x1b);
        header[16] = (char) (header[17] ^ 0x16);
        // XOR with zero copies the char, so header[23] equals header[16]; header[22] below
        // likewise equals header[19].
        header[23] = (char) (header[16] ^ 0);
        header[7] = (char) (header[19] ^ 0xa);
        header[24] = (char) (header[16] ^ 0x59);
        header[9] = (char) (header[24] ^ 0x4f);
        header[18] = (char) (header[24] ^ 0x52);
        header[14] = (char) (header[23] ^ 5);
        header[4] = (char) (header[17] ^ 0x1d);
        header[1] = (char) (header[19] ^ 0x1c);
        header[5] = (char) (header[7] ^ 0x30);
        header[6] = (char) (header[5] ^ 0x36);
        header[0] = (char) (header[17] ^ 0x23);
        header[13] = (char) (header[17] ^ 9);
        header[15] = (char) (header[13] ^ 0x15);
        header[10] = (char) (header[1] ^ 0x1c);
        header[11] = (char) (header[10] ^ 0x1d);
        header[21] = (char) (header[0] ^ 0xe);
        header[22] = (char) (header[19] ^ 0);
        header[20] = (char) (header[7] ^ 7);
        header[2] = (char) (header[18] ^ 0xe);
        header[8] = (char) (header[24] ^ 0x48);
        header[25] = (char) (header[23] ^ 0x43);
        header[3] = (char) (header[6] ^ 2);
        header[12] = (char) (header[0] ^ 0x28);
        StringBuilder builder = a_2.r(new String(header).intern());

        char[] afterAndroidId = new char[16];
        afterAndroidId[15] = (char) (0x2e5b ^ 0x2e7c);
        afterAndroidId[5] = (char) (afterAndroidId[15] ^ 0x42);
        afterAndroidId[6] = (char) (afterAndroidId[15] ^ 0x53);
        afterAndroidId[13] = (char) (afterAndroidId[5] ^ 0xb);
        afterAndroidId[11] = (char) (afterAndroidId[13] ^ 0x31);
        afterAndroidId[14] = (char) (afterAndroidId[6] ^ 0x49);
        afterAndroidId[8] = (char) (afterAndroidId[11] ^ 0x30);
        afterAndroidId[1] = (char) (afterAndroidId[15] ^ 7);
        afterAndroidId[9] = (char) (afterAndroidId[15] ^ 0x53);
        afterAndroidId[12] = (char) (afterAndroidId[5] ^ 0xa);
        afterAndroidId[0] = (char) (afterAndroidId[5] ^ 0x49);
        afterAndroidId[4] = (char) (afterAndroidId[12] ^ 0x1a);
        afterAndroidId[3] = (char) (afterAndroidId[0] ^ 0x40);
        afterAndroidId[7] = (char) (afterAndroidId[4] ^ 0x1a);
        afterAndroidId[2] = (char) (afterAndroidId[15] ^ 0x45);
        afterAndroidId[10] = (char) (afterAndroidId[12] ^ 7);
        return StringBuilderUtils.appendField(builder, android_id, '\'', new String(afterAndroidId).intern())
                .append(bluetooth_on).append('\'').append('}')
                .toString();
    }
}
