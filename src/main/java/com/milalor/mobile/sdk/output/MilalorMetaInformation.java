/*
 * Bundles build, version, security and emulation snapshots with three input-device arrays into one
 * immutable record. The Context constructor collects the four snapshots and leaves all three
 * arrays null. clone makes a new instance that shares those same snapshot objects and attaches the
 * given arrays, so the snapshots are gathered only once however many input-device variants are
 * produced. toString joins the four snapshots in a fixed order, separated by labels built from
 * chars at runtime.
 */
package com.milalor.mobile.sdk.output;

import android.content.Context;
import android.support.v4.media.a_2;

public class MilalorMetaInformation {
    public final MilalorBuild build;
    public final MilalorVersion version;
    public final MilalorSecurity security;
    public final MilalorEmulationDetection emulation;

    /**
     * Typed as Object[], so any element type can be stored; it stays null unless set through clone
     * or the copying constructor.
     */
    public final Object[] input_devices;
    public final Object[] input_devices_motion;
    public final Object[] input_devices_keys;

    public MilalorMetaInformation(final Context context) {
        build = new MilalorBuild();
        version = new MilalorVersion();
        security = new MilalorSecurity(context);
        emulation = new MilalorEmulationDetection(context);
        // All three arrays start null here; only the copying constructor sets them.
        input_devices = input_devices_motion = input_devices_keys = null;
    }

    // Copies the collected information of origin and attaches the given input device data
    public MilalorMetaInformation(final MilalorMetaInformation origin,
                                final Object[] input_devices,
                                final Object[] input_devices_motion,
                                final Object[] input_devices_keys) {
        // Copies references, not contents: the new instance and origin point at the same build,
        // version, security and emulation objects.
        build = origin.build;
        version = origin.version;
        security = origin.security;
        emulation = origin.emulation;
        this.input_devices_motion = input_devices_motion;
        this.input_devices_keys = input_devices_keys;
        this.input_devices = input_devices;
    }

    /**
     * Despite its name, this does not override Object.clone. It is a plain factory that keeps this
     * instance's snapshots and replaces all three arrays, any of which may be null.
     */
    public MilalorMetaInformation clone(final Object[] input_devices,
                                      final Object[] input_devices_motion,
                                      final Object[] input_devices_keys) {
        return new MilalorMetaInformation(this, input_devices, input_devices_motion, input_devices_keys);
    }

    /**
     * Appends the header label and build, then a label and version, a label and security, and a
     * label and emulation, and ends with a closing brace. Each label is a char array filled in a
     * fixed order, where every element after the first is derived from one already set, so the
     * order of those assignments must be kept.
     */
    @Override
    public String toString() {
        char[] header = new char[27];
        header[26] = (char) (0x1dc7 ^ 0x1dfa);
        header[6] = (char) (header[26] ^ 0x58);
        header[15] = (char) (header[6] ^ 4);
        header[8] = (char) (header[26] ^ 0x5c);
        header[13] = (char) (header[15] ^ 0x13);
        header[20] = (char) (header[8] ^ 0x1a);
        header[21] = (char) (header[13] ^ 0x10);
        header[14] = (char) (header[15] ^ 0xc);
        header[23] = (char) (header[15] ^ 8);
        header[0] = (char) (header[20] ^ 0x2a);
        header[4] = (char) (header[6] ^ 0xa);
        header[25] = (char) (header[20] ^ 0x1f);
        header[9] = (char) (header[14] ^ 0x24);
        header[22] = (char) (header[0] ^ 0x24);
        header[10] = (char) (header[26] ^ 0x53);
        header[17] = (char) (header[10] ^ 7);
        header[5] = (char) (header[17] ^ 0x24);
        header[1] = (char) (header[15] ^ 0x14);
        header[19] = (char) (header[21] ^ 0xc);
        header[24] = (char) (header[14] ^ 1);
        header[7] = (char) (header[14] ^ 0x19);
        header[3] = (char) (header[7] ^ 0x13);
        header[16] = (char) (header[0] ^ 0x25);
        header[2] = (char) (header[9] ^ 0x28);
        header[11] = (char) (header[15] ^ 7);
        header[18] = (char) (header[10] ^ 1);
        header[12] = (char) (header[16] ^ 0x1b);
        // The nested objects are appended through their own toString, so a change to their format
        // also changes this output.
        StringBuilder builder = a_2.r(new String(header).intern()).append(build);

        char[] afterBuild = new char[10];
        afterBuild[5] = (char) (0x35a5 ^ 0x35d6);
        afterBuild[3] = (char) (afterBuild[5] ^ 0x16);
        afterBuild[1] = (char) (afterBuild[3] ^ 0x45);
        afterBuild[2] = (char) (afterBuild[1] ^ 0x56);
        afterBuild[0] = (char) (afterBuild[5] ^ 0x5f);
        afterBuild[7] = (char) (afterBuild[1] ^ 0x4f);
        afterBuild[9] = (char) (afterBuild[0] ^ 0x11);
        afterBuild[6] = (char) (afterBuild[7] ^ 6);
        afterBuild[4] = (char) (afterBuild[2] ^ 4);
        afterBuild[8] = (char) (afterBuild[1] ^ 0x4e);
        builder.append(new String(afterBuild).intern()).append(version);

        char[] afterVersion = new char[11];
        afterVersion[5] = (char) (0xffffd04f ^ 0xffffd03a);
        afterVersion[0] = (char) (afterVersion[5] ^ 0x59);
        afterVersion[7] = (char) (afterVersion[5] ^ 0x1c);
        afterVersion[3] = (char) (afterVersion[7] ^ 0xc);
        afterVersion[9] = (char) (afterVersion[0] ^ 0x55);
        afterVersion[2] = (char) (afterVersion[9] ^ 0xa);
        afterVersion[1] = (char) (afterVersion[0] ^ 0xc);
        afterVersion[4] = (char) (afterVersion[0] ^ 0x4f);
        afterVersion[6] = (char) (afterVersion[7] ^ 0x1b);
        afterVersion[10] = (char) (afterVersion[7] ^ 0x54);
        afterVersion[8] = (char) (afterVersion[2] ^ 7);
        builder.append(new String(afterVersion).intern()).append(security);

        char[] afterSecurity = new char[12];
        afterSecurity[2] = (char) (0x708 ^ 0x76d);
        afterSecurity[6] = (char) (afterSecurity[2] ^ 4);
        afterSecurity[4] = (char) (afterSecurity[6] ^ 0x14);
        afterSecurity[8] = (char) (afterSecurity[4] ^ 0x1c);
        afterSecurity[11] = (char) (afterSecurity[4] ^ 0x48);
        afterSecurity[7] = (char) (afterSecurity[4] ^ 1);
        afterSecurity[1] = (char) (afterSecurity[6] ^ 0x41);
        afterSecurity[10] = (char) (afterSecurity[4] ^ 0x1b);
        afterSecurity[3] = (char) (afterSecurity[11] ^ 0x50);
        afterSecurity[5] = (char) (afterSecurity[8] ^ 5);
        afterSecurity[9] = (char) (afterSecurity[10] ^ 1);
        afterSecurity[0] = (char) (afterSecurity[6] ^ 0x4d);
        // Emulation is the last section, and a literal '}' ends the string.
        return builder.append(new String(afterSecurity).intern()).append(emulation).append('}').toString();
    }
}
