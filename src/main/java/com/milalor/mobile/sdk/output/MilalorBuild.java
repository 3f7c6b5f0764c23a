/*
 * Builds a snapshot of the device's android.os.Build values and renders it as a single text line.
 * The constructor reads each Build constant and the radio version into a local inside its own try
 * block, logs any exception through the shared static LOG, and only then copies every local into a
 * final field. A failed read therefore leaves just that one field null, or 0 for time, while the
 * others are still filled. toString assembles its label text at run time from char arrays. It then
 * walks the fields in a fixed order: the string fields, the three ABI arrays, and finally time.
 */
package com.milalor.mobile.sdk.output;

import android.os.Build;
import android.support.v4.media.a_2;

import com.milalor.mobile.sdk.utils.MilalorLogger;

import java.util.Arrays;

import unnamed.StringBuilderUtils;

/**
 * Immutable holder whose public final fields are set once in the constructor and never change.
 * Each instance reflects the Build values at the moment it was created.
 */
public class MilalorBuild {
    /**
     * Each String field holds the matching Build value, or null when reading it threw. A null can
     * also come from the platform value itself.
     */
    public final String board;
    public final String bootloader;
    public final String brand;
    public final String cpu_abi;
    public final String cpu_abi2;
    public final String device;
    public final String display;
    public final String fingerprint;
    public final String hardware;
    public final String host;
    public final String id;
    public final String manufacturer;
    public final String model;
    public final String product;
    public final String radio;
    /**
     * The three ABI arrays are the same array objects read from Build, not copies. Each stays null
     * if its read threw.
     */
    public final String[] supported_32_bit_abis;
    public final String[] supported_64_bit_abis;
    public final String[] supported_abis;
    public final String tags;
    /**
     * Stays 0 when the read of Build.TIME throws. A 0 here therefore means either a failed read or
     * a platform value of 0.
     */
    public final long time;
    public final String type;
    public final String user;

    /**
     * Each value is read into a local first, because a final field may be assigned only once.
     * Assigning it inside the try and again in a catch would not compile, so the fields are set
     * together at the end.
     */
    public MilalorBuild() {
        // the log tag is assembled from XOR-encoded characters
        char[] tagChars = new char[5];
        // Only this element starts from constants. Both operands share their upper 16 bits, so
        // those bits cancel and the char cast keeps just the low result.
        tagChars[3] = (char) (0xffffd987 ^ 0xffffd9eb);
        // Every later element XORs an element already written, so these statements must keep their
        // order. Moving one above its source would read the default char 0 instead.
        tagChars[2] = (char) (tagChars[3] ^ 5);
        tagChars[1] = (char) (tagChars[3] ^ 0x19);
        tagChars[0] = (char) (tagChars[2] ^ 0x2b);
        tagChars[4] = (char) (tagChars[1] ^ 0x11);
        // intern() returns the pooled instance. Every constructor call therefore logs under the
        // same String object rather than a fresh copy.
        String LOG_TAG = new String(tagChars).intern();
        // Pattern repeated for each field: start at null, attempt the read, and on an exception
        // log it and keep null. One failure does not stop the remaining reads.
        String board = null;
        try {
            board = Build.BOARD;
        } catch (Exception e1) {
            // LOG is a static field whose initializer runs during class initialization, before any
            // constructor body. It is therefore already assigned here.
            LOG.logError(LOG_TAG, e1);
        }
        String bootloader = null;
        try {
            bootloader = Build.BOOTLOADER;
        } catch (Exception e1) {
            LOG.logError(LOG_TAG, e1);
        }
        String brand = null;
        try {
            brand = Build.BRAND;
        } catch (Exception e1) {
            LOG.logError(LOG_TAG, e1);
        }
        String cpu_abi = null;
        try {
            cpu_abi = Build.CPU_ABI;
        } catch (Exception e1) {
            LOG.logError(LOG_TAG, e1);
        }
        String cpu_abi2 = null;
        try {
            cpu_abi2 = Build.CPU_ABI2;
        } catch (Exception e1) {
            LOG.logError(LOG_TAG, e1);
        }
        String device = null;
        try {
            device = Build.DEVICE;
        } catch (Exception e1) {
            LOG.logError(LOG_TAG, e1);
        }
        String display = null;
        try {
            display = Build.DISPLAY;
        } catch (Exception e1) {
            LOG.logError(LOG_TAG, e1);
        }
        String fingerprint = null;
        try {
            fingerprint = Build.FINGERPRINT;
        } catch (Exception e1) {
            LOG.logError(LOG_TAG, e1);
        }
        String hardware = null;
        try {
            hardware = Build.HARDWARE;
        } catch (Exception e1) {
            LOG.logError(LOG_TAG, e1);
        }
        String host = null;
        try {
            host = Build.HOST;
        } catch (Exception e1) {
            LOG.logError(LOG_TAG, e1);
        }
        String id = null;
        try {
            id = Build.ID;
        } catch (Exception e1) {
            LOG.logError(LOG_TAG, e1);
        }
        String manufacturer = null;
        try {
            manufacturer = Build.MANUFACTURER;
        } catch (Exception e1) {
            LOG.logError(LOG_TAG, e1);
        }
        String model = null;
        try {
            model = Build.MODEL;
        } catch (Exception e1) {
            LOG.logError(LOG_TAG, e1);
        }
        String product = null;
        try {
            product = Build.PRODUCT;
        } catch (Exception e1) {
            LOG.logError(LOG_TAG, e1);
        }
        String radio = null;
        // Unlike the neighbouring reads, this one is a method call rather than a constant. Its
        // result may be null when no radio version is reported, and that null is stored unchanged.
        try {
            radio = Build.getRadioVersion();
        } catch (Exception e1) {
            LOG.logError(LOG_TAG, e1);
        }

        // The three arrays are declared together, but each gets its own try block. A failure on
        // the 32-bit list still lets the 64-bit and combined lists be read.
        String[] supported_32_bit_abis = null;
        String[] supported_64_bit_abis = null;
        String[] supported_abis = null;
        try {
            supported_32_bit_abis = Build.SUPPORTED_32_BIT_ABIS;
        } catch (Exception e1) {
            LOG.logError(LOG_TAG, e1);
        }
        try {
            supported_64_bit_abis = Build.SUPPORTED_64_BIT_ABIS;
        } catch (Exception e1) {
            LOG.logError(LOG_TAG, e1);
        }
        try {
            supported_abis = Build.SUPPORTED_ABIS;
        } catch (Exception e1) {
            LOG.logError(LOG_TAG, e1);
        }
        String tags = null;
        try {
            tags = Build.TAGS;
        } catch (Exception e1) {
            LOG.logError(LOG_TAG, e1);
        }
        // A primitive long cannot be null, so 0 is the fallback when the read fails.
        long time = 0;
        try {
            time = Build.TIME;
        } catch (Exception e1) {
            LOG.logError(LOG_TAG, e1);
        }
        String type = null;
        try {
            type = Build.TYPE;
        } catch (Exception e1) {
            LOG.logError(LOG_TAG, e1);
        }
        String user = null;
        try {
            user = Build.USER;
        } catch (Exception e1) {
            LOG.logError(LOG_TAG, e1);
        }

        // Every final field is assigned exactly once, after all reads have finished, whether each
        // local ended up holding a value or its fallback.
        this.board = board;
        this.bootloader = bootloader;
        this.brand = brand;
        this.cpu_abi = cpu_abi;
        this.cpu_abi2 = cpu_abi2;
        this.device = device;
        this.display = display;
        this.fingerprint = fingerprint;
        this.hardware = hardware;
        this.host = host;
        this.id = id;
        this.manufacturer = manufacturer;
        this.model = model;
        this.product = product;
        this.radio = radio;
        this.supported_32_bit_abis = supported_32_bit_abis;
        this.supported_64_bit_abis = supported_64_bit_abis;
        this.supported_abis = supported_abis;
        this.tags = tags;
        this.time = time;
        this.type = type;
        this.user = user;
    }

    /**
     * A static transient field. transient has no effect on static fields, which Java serialization
     * never writes anyway, so this is one logger shared by all instances and the constructor.
     */
    public static transient MilalorLogger.TaggedLogger LOG = MilalorLogger.createCallerLogger();

    /**
     * Output order: the header, then board through user with a label string between consecutive
     * fields. Next come the three ABI arrays, then time, and finally '}'. Reordering the appends
     * without also moving the label arrays would pair each label with the wrong value.
     */
    @Override
    public String toString() {
        // the labels are assembled from XOR-encoded characters
        char[] head = new char[18];
        // Same scheme as the constructor tag: one seed from two constants whose upper bits cancel,
        // then every other index derived from one already set. All 18 indices from 0 to 17 are
        // written once.
        head[9] = (char) (0xffffa996 ^ 0xffffa9f2);
        head[1] = (char) (head[9] ^ 0x11);
        head[17] = (char) (head[9] ^ 0x43);
        head[5] = (char) (head[9] ^ 0x26);
        head[4] = (char) (head[17] ^ 0x48);
        head[10] = (char) (head[17] ^ 0x5c);
        head[15] = (char) (head[1] ^ 0x11);
        head[12] = (char) (head[5] ^ 0x2d);
        head[2] = (char) (head[9] ^ 5);
        head[7] = (char) (head[9] ^ 0xd);
        head[0] = (char) (head[12] ^ 0x3e);
        head[6] = (char) (head[9] ^ 0x11);
        head[16] = (char) (head[15] ^ 0x59);
        head[3] = (char) (head[6] ^ 0x12);
        head[8] = (char) (head[12] ^ 3);
        head[11] = (char) (head[8] ^ 0xe);
        head[14] = (char) (head[1] ^ 7);
        head[13] = (char) (head[12] ^ 0xe);
        // The interned header becomes the starting text of the builder. Every later step appends
        // to, and passes along, the builder returned here.
        StringBuilder builder = a_2.r(new String(head).intern());

        // Array length fixes the label length. An index left unassigned would stay char 0 and
        // appear in the output, so each of the 14 indices is written exactly once.
        char[] afterBoard = new char[14];
        afterBoard[11] = (char) (0xfffff7fc ^ 0xfffff78e);
        afterBoard[10] = (char) (afterBoard[11] ^ 0x17);
        afterBoard[8] = (char) (afterBoard[10] ^ 4);
        afterBoard[12] = (char) (afterBoard[11] ^ 0x4f);
        afterBoard[7] = (char) (afterBoard[11] ^ 0x1d);
        afterBoard[1] = (char) (afterBoard[7] ^ 0x4f);
        afterBoard[13] = (char) (afterBoard[8] ^ 0x46);
        afterBoard[9] = (char) (afterBoard[8] ^ 5);
        afterBoard[0] = (char) (afterBoard[11] ^ 0x5e);
        afterBoard[6] = (char) (afterBoard[8] ^ 0xd);
        afterBoard[4] = (char) (afterBoard[6] ^ 3);
        afterBoard[2] = (char) (afterBoard[12] ^ 0x5f);
        afterBoard[3] = (char) (afterBoard[12] ^ 0x52);
        afterBoard[5] = (char) (afterBoard[0] ^ 0x58);
        // Takes the current builder, the board value, the quote char and the text that follows the
        // field, and returns the builder used by the next step. The result is reassigned rather
        // than assumed to be the same object.
        builder = StringBuilderUtils.appendField(builder, board, '\'', new String(afterBoard).intern());

        char[] afterBootloader = new char[9];
        afterBootloader[0] = (char) (0xffffc184 ^ 0xffffc1a8);
        afterBootloader[6] = (char) (afterBootloader[0] ^ 0x48);
        afterBootloader[4] = (char) (afterBootloader[6] ^ 5);
        afterBootloader[3] = (char) (afterBootloader[0] ^ 0x5e);
        afterBootloader[5] = (char) (afterBootloader[4] ^ 0xf);
        afterBootloader[8] = (char) (afterBootloader[4] ^ 0x46);
        afterBootloader[1] = (char) (afterBootloader[3] ^ 0x52);
        afterBootloader[2] = (char) (afterBootloader[3] ^ 0x10);
        afterBootloader[7] = (char) (afterBootloader[2] ^ 0x5f);
        // Same call shape as for board, with bootloader as the value. Every string field from
        // board to user goes through this call with '\'' and its own following label.
        builder = StringBuilderUtils.appendField(builder, bootloader, '\'', new String(afterBootloader).intern());

        char[] afterBrand = new char[11];
        afterBrand[4] = (char) (0x22d1 ^ 0x22a4);
        afterBrand[7] = (char) (afterBrand[4] ^ 0x17);
        afterBrand[9] = (char) (afterBrand[4] ^ 0x48);
        afterBrand[1] = (char) (afterBrand[4] ^ 0x55);
        afterBrand[5] = (char) (afterBrand[7] ^ 0x3d);
        afterBrand[2] = (char) (afterBrand[9] ^ 0x5e);
        afterBrand[10] = (char) (afterBrand[2] ^ 0x44);
        afterBrand[0] = (char) (afterBrand[9] ^ 0x11);
        afterBrand[8] = (char) (afterBrand[1] ^ 0x49);
        afterBrand[3] = (char) (afterBrand[7] ^ 0x12);
        afterBrand[6] = (char) (afterBrand[8] ^ 8);
        // The brand label is built from its own independent seed and chain. None of the label
        // arrays share values with one another.
        builder = StringBuilderUtils.appendField(builder, brand, '\'', new String(afterBrand).intern());

        char[] afterCpuAbi = new char[12];
        afterCpuAbi[5] = (char) (0x2ff8 ^ 0x2fa7);
        afterCpuAbi[9] = (char) (afterCpuAbi[5] ^ 0x6d);
        afterCpuAbi[2] = (char) (afterCpuAbi[9] ^ 0x51);
        afterCpuAbi[6] = (char) (afterCpuAbi[9] ^ 0x53);
        afterCpuAbi[7] = (char) (afterCpuAbi[6] ^ 3);
        afterCpuAbi[3] = (char) (afterCpuAbi[6] ^ 0x11);
        afterCpuAbi[1] = (char) (afterCpuAbi[2] ^ 0x43);
        afterCpuAbi[10] = (char) (afterCpuAbi[2] ^ 0x5e);
        afterCpuAbi[8] = (char) (afterCpuAbi[6] ^ 8);
        afterCpuAbi[0] = (char) (afterCpuAbi[2] ^ 0x4f);
        afterCpuAbi[4] = (char) (afterCpuAbi[10] ^ 0x48);
        afterCpuAbi[11] = (char) (afterCpuAbi[5] ^ 0x78);
        // Every element of this 12-slot array derives from index 5 or from an element already
        // derived from it. The seed statement must therefore stay first.
        builder = StringBuilderUtils.appendField(builder, cpu_abi, '\'', new String(afterCpuAbi).intern());

        char[] afterCpuAbi2 = new char[10];
        afterCpuAbi2[4] = (char) (0xffff923e ^ 0xffff9248);
        afterCpuAbi2[3] = (char) (afterCpuAbi2[4] ^ 0x13);
        afterCpuAbi2[0] = (char) (afterCpuAbi2[3] ^ 0x49);
        afterCpuAbi2[8] = (char) (afterCpuAbi2[0] ^ 0x11);
        afterCpuAbi2[1] = (char) (afterCpuAbi2[0] ^ 0xc);
        afterCpuAbi2[2] = (char) (afterCpuAbi2[0] ^ 0x48);
        afterCpuAbi2[9] = (char) (afterCpuAbi2[3] ^ 0x42);
        afterCpuAbi2[7] = (char) (afterCpuAbi2[2] ^ 1);
        afterCpuAbi2[5] = (char) (afterCpuAbi2[3] ^ 0xc);
        afterCpuAbi2[6] = (char) (afterCpuAbi2[7] ^ 6);
        // cpu_abi2 is appended the same way. If its read failed, the null value is what reaches
        // the call.
        builder = StringBuilderUtils.appendField(builder, cpu_abi2, '\'', new String(afterCpuAbi2).intern());

        char[] afterDevice = new char[11];
        afterDevice[1] = (char) (0xfffff95f ^ 0xfffff97f);
        afterDevice[6] = (char) (afterDevice[1] ^ 0x4c);
        afterDevice[5] = (char) (afterDevice[1] ^ 0x50);
        afterDevice[2] = (char) (afterDevice[5] ^ 0x14);
        afterDevice[10] = (char) (afterDevice[6] ^ 0x4b);
        afterDevice[9] = (char) (afterDevice[6] ^ 0x51);
        afterDevice[7] = (char) (afterDevice[5] ^ 0x11);
        afterDevice[4] = (char) (afterDevice[2] ^ 0x17);
        afterDevice[3] = (char) (afterDevice[9] ^ 0x54);
        afterDevice[8] = (char) (afterDevice[2] ^ 0x1d);
        afterDevice[0] = (char) (afterDevice[3] ^ 0x45);
        // Device section. This array's seed starts at index 1 and index 0 is filled last, so the
        // order of assignment does not follow the index order.
        builder = StringBuilderUtils.appendField(builder, device, '\'', new String(afterDevice).intern());

        char[] afterDisplay = new char[15];
        afterDisplay[7] = (char) (0xffff8685 ^ 0xffff86f7);
        afterDisplay[11] = (char) (afterDisplay[7] ^ 0x1c);
        afterDisplay[12] = (char) (afterDisplay[11] ^ 0x1a);
        afterDisplay[9] = (char) (afterDisplay[12] ^ 6);
        afterDisplay[0] = (char) (afterDisplay[11] ^ 0x42);
        afterDisplay[2] = (char) (afterDisplay[7] ^ 0x14);
        afterDisplay[1] = (char) (afterDisplay[2] ^ 0x46);
        afterDisplay[8] = (char) (afterDisplay[2] ^ 0x16);
        afterDisplay[5] = (char) (afterDisplay[12] ^ 0x13);
        afterDisplay[13] = (char) (afterDisplay[0] ^ 0x11);
        afterDisplay[6] = (char) (afterDisplay[12] ^ 0x11);
        afterDisplay[4] = (char) (afterDisplay[11] ^ 0);
        afterDisplay[14] = (char) (afterDisplay[13] ^ 0x1a);
        afterDisplay[3] = (char) (afterDisplay[2] ^ 0xf);
        afterDisplay[10] = (char) (afterDisplay[1] ^ 0x49);
        // In this chain one step XORs with 0, which simply copies index 11 into index 4. The two
        // positions therefore always hold the same char.
        builder = StringBuilderUtils.appendField(builder, display, '\'', new String(afterDisplay).intern());

        char[] afterFingerprint = new char[12];
        afterFingerprint[1] = (char) (0xffffede5 ^ 0xffffedc5);
        afterFingerprint[8] = (char) (afterFingerprint[1] ^ 0x52);
        afterFingerprint[4] = (char) (afterFingerprint[8] ^ 0);
        afterFingerprint[11] = (char) (afterFingerprint[8] ^ 0x55);
        afterFingerprint[2] = (char) (afterFingerprint[8] ^ 0x1a);
        afterFingerprint[3] = (char) (afterFingerprint[4] ^ 0x13);
        afterFingerprint[9] = (char) (afterFingerprint[4] ^ 0x17);
        afterFingerprint[6] = (char) (afterFingerprint[9] ^ 0x12);
        afterFingerprint[5] = (char) (afterFingerprint[8] ^ 0x16);
        afterFingerprint[7] = (char) (afterFingerprint[2] ^ 9);
        afterFingerprint[10] = (char) (afterFingerprint[11] ^ 0x1a);
        afterFingerprint[0] = (char) (afterFingerprint[11] ^ 0xb);
        // Fingerprint is appended here. Index 4 is likewise a copy of index 8 through an XOR with
        // 0.
        builder = StringBuilderUtils.appendField(builder, fingerprint, '\'', new String(afterFingerprint).intern());

        char[] afterHardware = new char[8];
        afterHardware[6] = (char) (0x2194 ^ 0x21a9);
        afterHardware[0] = (char) (afterHardware[6] ^ 0x11);
        afterHardware[7] = (char) (afterHardware[0] ^ 0xb);
        afterHardware[4] = (char) (afterHardware[7] ^ 0x54);
        afterHardware[1] = (char) (afterHardware[7] ^ 7);
        afterHardware[3] = (char) (afterHardware[1] ^ 0x4f);
        afterHardware[2] = (char) (afterHardware[4] ^ 0x1b);
        afterHardware[5] = (char) (afterHardware[7] ^ 0x53);
        // Hardware label: 8 slots, seeded at index 6 and filled in the order 0, 7, 4, 1, 3, 2, 5.
        builder = StringBuilderUtils.appendField(builder, hardware, '\'', new String(afterHardware).intern());

        char[] afterHost = new char[6];
        afterHost[3] = (char) (0x3847 ^ 0x3823);
        afterHost[1] = (char) (afterHost[3] ^ 0x44);
        afterHost[0] = (char) (afterHost[1] ^ 0xc);
        afterHost[4] = (char) (afterHost[0] ^ 0x11);
        afterHost[2] = (char) (afterHost[3] ^ 0xd);
        afterHost[5] = (char) (afterHost[2] ^ 0x4e);
        // Worked check of the fill rule for this 6-element array: indices 3, 1, 0, 4, 2 and 5 are
        // each written once, so all six positions from 0 to 5 are covered before the string is
        // built.
        builder = StringBuilderUtils.appendField(builder, host, '\'', new String(afterHost).intern());

        char[] afterId = new char[16];
        afterId[3] = (char) (0x52a3 ^ 0x52c2);
        afterId[11] = (char) (afterId[3] ^ 0x13);
        afterId[12] = (char) (afterId[11] ^ 0x17);
        afterId[4] = (char) (afterId[3] ^ 0xf);
        afterId[6] = (char) (afterId[11] ^ 0x14);
        afterId[0] = (char) (afterId[4] ^ 0x42);
        afterId[1] = (char) (afterId[3] ^ 0x41);
        afterId[5] = (char) (afterId[4] ^ 0x1b);
        afterId[15] = (char) (afterId[12] ^ 0x42);
        afterId[13] = (char) (afterId[1] ^ 0x52);
        afterId[9] = (char) (afterId[11] ^ 6);
        afterId[10] = (char) (afterId[15] ^ 0x52);
        afterId[7] = (char) (afterId[11] ^ 0x13);
        afterId[8] = (char) (afterId[4] ^ 0xd);
        afterId[14] = (char) (afterId[15] ^ 0x1a);
        afterId[2] = (char) (afterId[15] ^ 0x4a);
        // The id label is one of the longer ones at 16 chars. Its chain runs through indices 3,
        // 11, 12, 4 and 15 before the rest are filled.
        builder = StringBuilderUtils.appendField(builder, id, '\'', new String(afterId).intern());

        char[] afterManufacturer = new char[9];
        afterManufacturer[8] = (char) (0xfffff83d ^ 0xfffff81a);
        afterManufacturer[7] = (char) (afterManufacturer[8] ^ 0x1a);
        afterManufacturer[3] = (char) (afterManufacturer[7] ^ 0x52);
        afterManufacturer[1] = (char) (afterManufacturer[8] ^ 7);
        afterManufacturer[4] = (char) (afterManufacturer[3] ^ 0xb);
        afterManufacturer[2] = (char) (afterManufacturer[7] ^ 0x50);
        afterManufacturer[0] = (char) (afterManufacturer[8] ^ 0xb);
        afterManufacturer[6] = (char) (afterManufacturer[3] ^ 3);
        afterManufacturer[5] = (char) (afterManufacturer[2] ^ 8);
        // Manufacturer is appended with a 9-char label derived from a seed at its last index, 8.
        builder = StringBuilderUtils.appendField(builder, manufacturer, '\'', new String(afterManufacturer).intern());

        char[] afterModel = new char[11];
        afterModel[2] = (char) (0x937 ^ 0x947);
        afterModel[4] = (char) (afterModel[2] ^ 0x1f);
        afterModel[7] = (char) (afterModel[2] ^ 0x13);
        afterModel[0] = (char) (afterModel[4] ^ 0x43);
        afterModel[6] = (char) (afterModel[7] ^ 0x16);
        afterModel[5] = (char) (afterModel[0] ^ 0x48);
        afterModel[10] = (char) (afterModel[2] ^ 0x57);
        afterModel[1] = (char) (afterModel[4] ^ 0x4f);
        afterModel[3] = (char) (afterModel[10] ^ 0x55);
        afterModel[8] = (char) (afterModel[3] ^ 6);
        afterModel[9] = (char) (afterModel[1] ^ 0x1d);
        // The model label's seed uses two small constants with no shared high bits. Its value
        // still fits within a char because both operands are below 0x10000.
        builder = StringBuilderUtils.appendField(builder, model, '\'', new String(afterModel).intern());

        char[] afterProduct = new char[9];
        afterProduct[1] = (char) (0xffff8083 ^ 0xffff80a3);
        afterProduct[2] = (char) (afterProduct[1] ^ 0x52);
        afterProduct[3] = (char) (afterProduct[2] ^ 0x13);
        afterProduct[8] = (char) (afterProduct[3] ^ 0x46);
        afterProduct[4] = (char) (afterProduct[8] ^ 0x43);
        afterProduct[7] = (char) (afterProduct[4] ^ 0x59);
        afterProduct[0] = (char) (afterProduct[1] ^ 0xc);
        afterProduct[5] = (char) (afterProduct[7] ^ 0x54);
        afterProduct[6] = (char) (afterProduct[2] ^ 0x1d);
        // Product is appended next, and its label chain starts at index 1.
        builder = StringBuilderUtils.appendField(builder, product, '\'', new String(afterProduct).intern());

        char[] afterRadio = new char[8];
        afterRadio[1] = (char) (0x3e16 ^ 0x3e36);
        afterRadio[0] = (char) (afterRadio[1] ^ 0xc);
        afterRadio[7] = (char) (afterRadio[1] ^ 7);
        afterRadio[3] = (char) (afterRadio[0] ^ 0x4d);
        afterRadio[4] = (char) (afterRadio[0] ^ 0x4b);
        afterRadio[5] = (char) (afterRadio[1] ^ 0x53);
        afterRadio[6] = (char) (afterRadio[3] ^ 0x5c);
        afterRadio[2] = (char) (afterRadio[5] ^ 7);
        // Radio holds whatever getRadioVersion returned in the constructor, including null.
        builder = StringBuilderUtils.appendField(builder, radio, '\'', new String(afterRadio).intern());

        char[] afterTags = new char[8];
        afterTags[0] = (char) (0x20ed ^ 0x20c1);
        afterTags[4] = (char) (afterTags[0] ^ 0x5c);
        afterTags[6] = (char) (afterTags[4] ^ 0x4d);
        afterTags[5] = (char) (afterTags[6] ^ 0x58);
        afterTags[3] = (char) (afterTags[4] ^ 9);
        afterTags[1] = (char) (afterTags[6] ^ 0x1d);
        afterTags[2] = (char) (afterTags[1] ^ 0x54);
        afterTags[7] = (char) (afterTags[4] ^ 0x57);
        // Tags is appended next. The long time field is skipped here and appended only at the very
        // end.
        builder = StringBuilderUtils.appendField(builder, tags, '\'', new String(afterTags).intern());

        char[] afterType = new char[8];
        afterType[6] = (char) (0xffffb685 ^ 0xffffb6b8);
        afterType[3] = (char) (afterType[6] ^ 0x4e);
        afterType[2] = (char) (afterType[3] ^ 6);
        afterType[0] = (char) (afterType[3] ^ 0x5f);
        afterType[5] = (char) (afterType[0] ^ 0x5e);
        afterType[1] = (char) (afterType[0] ^ 0xc);
        afterType[4] = (char) (afterType[3] ^ 0x16);
        afterType[7] = (char) (afterType[3] ^ 0x54);
        // Type is the last field before user.
        builder = StringBuilderUtils.appendField(builder, type, '\'', new String(afterType).intern());

        char[] afterUser = new char[24];
        afterUser[17] = (char) (0x246 ^ 0x232);
        afterUser[0] = (char) (afterUser[17] ^ 0x58);
        afterUser[7] = (char) (afterUser[17] ^ 6);
        afterUser[12] = (char) (afterUser[17] ^ 0x47);
        afterUser[19] = (char) (afterUser[0] ^ 0x4d);
        afterUser[20] = (char) (afterUser[0] ^ 0x4e);
        afterUser[11] = (char) (afterUser[0] ^ 0x73);
        afterUser[23] = (char) (afterUser[12] ^ 0xe);
        afterUser[4] = (char) (afterUser[7] ^ 2);
        afterUser[6] = (char) (afterUser[7] ^ 0x1d);
        afterUser[21] = (char) (afterUser[7] ^ 0x1b);
        afterUser[13] = (char) (afterUser[7] ^ 0x40);
        afterUser[9] = (char) (afterUser[7] ^ 0x17);
        afterUser[15] = (char) (afterUser[4] ^ 0x12);
        afterUser[10] = (char) (afterUser[19] ^ 5);
        afterUser[3] = (char) (afterUser[11] ^ 0x2a);
        afterUser[5] = (char) (afterUser[0] ^ 0x5c);
        afterUser[1] = (char) (afterUser[6] ^ 0x4f);
        afterUser[14] = (char) (afterUser[21] ^ 0x36);
        afterUser[16] = (char) (afterUser[11] ^ 0x36);
        afterUser[2] = (char) (afterUser[6] ^ 0x1c);
        afterUser[18] = (char) (afterUser[1] ^ 0x7f);
        afterUser[8] = (char) (afterUser[19] ^ 0x15);
        afterUser[22] = (char) (afterUser[1] ^ 0x53);
        // The text after user is followed directly by the 32-bit ABI list. Arrays.toString gives
        // "null" for a null array and "[arm64-v8a, armeabi-v7a]" for that two-element array, with
        // ", " between elements.
        builder = StringBuilderUtils.appendField(builder, user, '\'', new String(afterUser).intern())
                .append(Arrays.toString(supported_32_bit_abis));

        // Arrays are not passed through appendField. Their labels are appended with plain
        // StringBuilder.append, so no quote char is placed around the bracketed list.
        char[] after32BitAbis = new char[24];
        after32BitAbis[1] = (char) (0x6b8d ^ 0x6bad);
        after32BitAbis[22] = (char) (after32BitAbis[1] ^ 0x53);
        after32BitAbis[6] = (char) (after32BitAbis[1] ^ 0x4f);
        after32BitAbis[3] = (char) (after32BitAbis[1] ^ 0x55);
        after32BitAbis[17] = (char) (after32BitAbis[1] ^ 0x54);
        after32BitAbis[16] = (char) (after32BitAbis[22] ^ 0x1a);
        after32BitAbis[8] = (char) (after32BitAbis[3] ^ 1);
        after32BitAbis[9] = (char) (after32BitAbis[3] ^ 0x10);
        after32BitAbis[2] = (char) (after32BitAbis[9] ^ 0x16);
        after32BitAbis[4] = (char) (after32BitAbis[8] ^ 4);
        after32BitAbis[12] = (char) (after32BitAbis[4] ^ 0x46);
        after32BitAbis[15] = (char) (after32BitAbis[3] ^ 0x17);
        after32BitAbis[11] = (char) (after32BitAbis[15] ^ 0x3d);
        after32BitAbis[5] = (char) (after32BitAbis[22] ^ 3);
        after32BitAbis[18] = (char) (after32BitAbis[16] ^ 0x36);
        after32BitAbis[10] = (char) (after32BitAbis[1] ^ 0x44);
        after32BitAbis[23] = (char) (after32BitAbis[17] ^ 0x49);
        after32BitAbis[19] = (char) (after32BitAbis[22] ^ 0x12);
        after32BitAbis[14] = (char) (after32BitAbis[19] ^ 0x3e);
        after32BitAbis[7] = (char) (after32BitAbis[16] ^ 0x1b);
        after32BitAbis[0] = (char) (after32BitAbis[3] ^ 0x59);
        after32BitAbis[13] = (char) (after32BitAbis[6] ^ 0x5b);
        after32BitAbis[20] = (char) (after32BitAbis[11] ^ 0x3d);
        after32BitAbis[21] = (char) (after32BitAbis[22] ^ 0x1a);
        // The 32-bit list's following label is appended, then the 64-bit list. An empty array
        // renders as "[]", which keeps it distinct from a null one.
        builder = builder.append(new String(after32BitAbis).intern())
                .append(Arrays.toString(supported_64_bit_abis));

        char[] after64BitAbis = new char[17];
        after64BitAbis[9] = (char) (0xffffdf2b ^ 0xffffdf4e);
        after64BitAbis[11] = (char) (after64BitAbis[9] ^ 0x3a);
        after64BitAbis[13] = (char) (after64BitAbis[11] ^ 0x3d);
        after64BitAbis[16] = (char) (after64BitAbis[13] ^ 0x5f);
        after64BitAbis[1] = (char) (after64BitAbis[13] ^ 0x42);
        after64BitAbis[15] = (char) (after64BitAbis[1] ^ 0x53);
        after64BitAbis[0] = (char) (after64BitAbis[1] ^ 0xc);
        // XOR with 0 copies index 15 into index 2, so both positions end up identical.
        after64BitAbis[2] = (char) (after64BitAbis[15] ^ 0);
        after64BitAbis[3] = (char) (after64BitAbis[2] ^ 6);
        after64BitAbis[10] = (char) (after64BitAbis[1] ^ 0x44);
        after64BitAbis[7] = (char) (after64BitAbis[16] ^ 0x4f);
        after64BitAbis[5] = (char) (after64BitAbis[3] ^ 5);
        after64BitAbis[4] = (char) (after64BitAbis[9] ^ 0x15);
        after64BitAbis[12] = (char) (after64BitAbis[5] ^ 0x11);
        after64BitAbis[6] = (char) (after64BitAbis[9] ^ 0xa);
        after64BitAbis[8] = (char) (after64BitAbis[2] ^ 7);
        after64BitAbis[14] = (char) (after64BitAbis[13] ^ 0xb);
        // The 64-bit list's label is appended first, then the combined ABI list, formatted by the
        // same Arrays.toString rules.
        builder = builder.append(new String(after64BitAbis).intern()).append(Arrays.toString(supported_abis));

        char[] afterAbis = new char[7];
        afterAbis[3] = (char) (0xffffa363 ^ 0xffffa30a);
        afterAbis[6] = (char) (afterAbis[3] ^ 0x54);
        afterAbis[4] = (char) (afterAbis[6] ^ 0x50);
        afterAbis[5] = (char) (afterAbis[3] ^ 0xc);
        afterAbis[1] = (char) (afterAbis[6] ^ 0x1d);
        afterAbis[2] = (char) (afterAbis[6] ^ 0x49);
        afterAbis[0] = (char) (afterAbis[5] ^ 0x49);
        // time is appended as decimal digits through append(long). A failed read shows as 0, and
        // the closing '}' ends the text.
        return builder.append(new String(afterAbis).intern()).append(time).append('}').toString();
    }
}
