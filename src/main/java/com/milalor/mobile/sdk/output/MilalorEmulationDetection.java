/*
 * Takes a one-time snapshot of device properties and runs a series of file and text probes, all
 * inside the constructor, and stores the results in public final fields. The constructor first
 * times five hardware and runtime probes plus an OpenGL ES version lookup through an
 * ActivityManager. It then runs ten boolean checks and passes them in a fixed order to
 * EmulationFlags.combine. The checks take three forms: path existence through containsFiles or
 * File.exists and isDirectory, a line search in a text file through isNameExists, and the same
 * line search written inline. Each probe catches exceptions inside its own body, so a failing
 * probe gives an empty, zero, null or false value instead of throwing.
 */
package com.milalor.mobile.sdk.output;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.SystemClock;

import com.milalor.mobile.sdk.utils.MilalorLogger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.util.regex.Pattern;

import unnamed.EmulationFlags;

/**
 * Instances cannot change after construction. Getting fresh values means building a new instance
 * with a Context, which runs every probe again, including the external process that getCPUVendor
 * starts.
 */
public class MilalorEmulationDetection {
    /**
     * Shared by every instance. The constructor's error path and the static
     * getVersionFromPackageManager both log through it.
     */
    public static transient MilalorLogger.TaggedLogger LOG = MilalorLogger.createCallerLogger();

    /**
     * Comes from Runtime.availableProcessors, or 1 when that call throws.
     */
    public final int num_cores;
    /**
     * Unsigned 16-bit value in the range 0 to 65535 built by readElfMachine. It is 0 when the file
     * is missing, shorter than 20 bytes or unreadable.
     */
    public final int elf_machine;
    /**
     * Null when the system property is not defined, and an empty string when the lookup threw.
     */
    public final String jre_bitness;
    /**
     * Trimmed text that follows the marker on the first matching line of the file that
     * getTotalMemory reads. It is an empty string when no line matches or the file cannot be read.
     */
    public final String total_memory;
    /**
     * Built the same way as total_memory, but from the output of the command that getCPUVendor
     * runs, matched against either of two keys.
     */
    public final String cpu_vendor;
    /**
     * Null when the service lookup returns null, when getDeviceConfigurationInfo returns null, or
     * when any exception is thrown. Otherwise it holds the version string from ConfigurationInfo.
     */
    public final String gles_version;
    /**
     * Uptime in milliseconds spent from the start mark through the gles_version lookup. The ten
     * checks that feed flags run after the end mark, so their cost is not counted here.
     */
    public final long duration_millis;
    /**
     * Holds whatever EmulationFlags.combine returns for the ten boolean checks. What each bit or
     * value means is defined by that method, not here.
     */
    public final long flags;

    /**
     * Runs every probe synchronously on the calling thread, including file reads and starting an
     * external process, so the time to construct an instance grows with file system and process
     * start-up delays.
     */
    public MilalorEmulationDetection(Context context) {
        // uptimeMillis is monotonic and does not follow wall-clock changes, so subtracting two
        // readings cannot go negative because someone adjusted the clock.
        long start = SystemClock.uptimeMillis();
        // These five calls do not depend on each other. Their order matters only because they all
        // fall inside the timed span that ends at duration_millis.
        num_cores = getNumberOfCores();
        elf_machine = readElfMachine();
        jre_bitness = getJreBitness();
        total_memory = getTotalMemory();
        cpu_vendor = getCPUVendor();
        // A local is needed because gles_version is final and must be assigned exactly once. Each
        // branch below assigns this local, and a single assignment to the field follows after the
        // try block.
        String gles_version1;
        try {
            // The service name is built one char at a time, each entry XORed from an entry set
            // earlier. The statements must stay in this order, because reading an entry before it
            // is written would yield the default zero char and change the name.
            char[] serviceNameChars = new char[8];
            serviceNameChars[2] = (char) (0xffff971d ^ 0xffff9769);
            serviceNameChars[4] = (char) (serviceNameChars[2] ^ 2);
            serviceNameChars[1] = (char) (serviceNameChars[4] ^ 0x15);
            serviceNameChars[3] = (char) (serviceNameChars[4] ^ 0x1f);
            serviceNameChars[7] = (char) (serviceNameChars[1] ^ 0x1a);
            serviceNameChars[6] = (char) (serviceNameChars[3] ^ 0x1d);
            serviceNameChars[5] = (char) (serviceNameChars[4] ^ 0x1f);
            serviceNameChars[0] = (char) (serviceNameChars[5] ^ 8);
            // The cast throws ClassCastException if the service returned is not an
            // ActivityManager. The catch below turns that into a logged error and a null version.
            ActivityManager activityManager = (ActivityManager) context.getSystemService(new String(serviceNameChars).intern());
            if (activityManager != null) {
                // ConfigurationInfo.getGlEsVersion turns the packed reqGlEsVersion into
                // "major.minor" text from its high and low 16 bits. For example, 0x00030002
                // becomes "3.2".
                ConfigurationInfo configurationInfo = activityManager.getDeviceConfigurationInfo();
                if (configurationInfo != null) {
                    gles_version1 = configurationInfo.getGlEsVersion();
                } else {
                    gles_version1 = null;
                }
            } else {
                gles_version1 = null;
            }
        } catch (Exception e) {
            // Builds the log message with the same ordered XOR scheme used for the service name
            // above.
            char[] messageChars = new char[23];
            messageChars[21] = (char) (0x27be ^ 0x27d1);
            messageChars[4] = (char) (messageChars[21] ^ 0);
            messageChars[0] = (char) (messageChars[21] ^ 0x3e);
            messageChars[13] = (char) (messageChars[4] ^ 1);
            messageChars[16] = (char) (messageChars[0] ^ 0x25);
            messageChars[17] = (char) (messageChars[0] ^ 0x34);
            messageChars[10] = (char) (messageChars[21] ^ 0x1b);
            messageChars[14] = (char) (messageChars[0] ^ 0x15);
            messageChars[3] = (char) (messageChars[16] ^ 0x13);
            messageChars[7] = (char) (messageChars[10] ^ 1);
            messageChars[18] = (char) (messageChars[10] ^ 0x17);
            messageChars[9] = (char) (messageChars[17] ^ 4);
            messageChars[22] = (char) (messageChars[14] ^ 0x2a);
            messageChars[11] = (char) (messageChars[3] ^ 0xe);
            messageChars[1] = (char) (messageChars[0] ^ 0x24);
            messageChars[12] = (char) (messageChars[11] ^ 6);
            messageChars[6] = (char) (messageChars[9] ^ 0xc);
            messageChars[19] = (char) (messageChars[17] ^ 0x11);
            messageChars[20] = (char) (messageChars[17] ^ 0xc);
            messageChars[15] = (char) (messageChars[3] ^ 2);
            messageChars[5] = (char) (messageChars[15] ^ 0x20);
            messageChars[8] = (char) (messageChars[12] ^ 3);
            messageChars[2] = (char) (messageChars[0] ^ 0x30);
            // Logs the exception together with the message, then falls back to null so that
            // construction carries on to the boolean checks.
            LOG.logError(new String(messageChars).intern(), e);
            gles_version1 = null;
        }
        // This is the single assignment of the final field. It runs after all three null paths and
        // the success path have set the local.
        gles_version = gles_version1;
        // Taken before flags is computed, so duration_millis covers only the probes above.
        duration_millis = SystemClock.uptimeMillis() - start;

        // Java evaluates arguments left to right and this is not a short-circuit expression, so
        // all ten checks always run in the order listed, even when an earlier one returns true.
        // Reordering the arguments changes which boolean reaches which parameter of combine.
        flags = EmulationFlags.combine(
                containsBlueStacksApps(),
                containsBlueStacksSharedFolder(),
                isVirtualBox(),
                isBliss(),
                isYouWave(),
                containsAndyFile(),
                containsNoxFile(),
                containsNoxProp(),
                containsMemuFile(),
                containsMemuProp()
        );
    }

    /**
     * Returns true at the first path that exists and false for an empty array. An exception on one
     * path, such as a null element making the File constructor throw, skips only that path and
     * moves on to the next.
     */
    private boolean containsFiles(String[] files) {
        for (String filePath : files) {
            try {
                File testFile = new File(filePath);
                if (testFile.exists()) {
                    return true;
                }
            } catch (Exception ignored) {
            }
        }

        // Reached when no path exists or every path threw.
        return false;
    }

    /* ----------------------------------------
     * Bliss OS
     * ---------------------------------------- */
    private boolean isBliss() {
        // Builds a single absolute path and returns true only if a file or directory exists at
        // exactly that path. The check goes through containsFiles, so an exception gives false.
        char[] pathChars = new char[16];
        pathChars[9] = (char) (0xffffe620 ^ 0xffffe64c);
        pathChars[10] = (char) (pathChars[9] ^ 5);
        pathChars[2] = (char) (pathChars[10] ^ 0);
        pathChars[8] = (char) (pathChars[10] ^ 0xb);
        pathChars[6] = (char) (pathChars[2] ^ 0x59);
        pathChars[1] = (char) (pathChars[10] ^ 0xb);
        pathChars[13] = (char) (pathChars[6] ^ 0x1e);
        pathChars[4] = (char) (pathChars[1] ^ 0x4d);
        pathChars[15] = (char) (pathChars[13] ^ 0x46);
        pathChars[12] = (char) (pathChars[8] ^ 0x11);
        pathChars[14] = (char) (pathChars[8] ^ 0x11);
        pathChars[0] = (char) (pathChars[8] ^ 0x4d);
        pathChars[3] = (char) (pathChars[12] ^ 0x1d);
        pathChars[5] = (char) (pathChars[9] ^ 0x59);
        pathChars[7] = (char) (pathChars[8] ^ 0x4f);
        pathChars[11] = (char) (pathChars[1] ^ 0x11);
        return containsFiles(new String[]{new String(pathChars).intern()});
    }

    /* ----------------------------------------
     * VirtualBox
     * ---------------------------------------- */
    private boolean isVirtualBox() {
        // Builds the folder prefix used for both file reads below. isNameExists joins the prefix
        // and the file name with no separator, so the prefix must end with any separator it needs.
        char[] folderChars = new char[28];
        folderChars[11] = (char) (0xffffc920 ^ 0xffffc953);
        folderChars[17] = (char) (folderChars[11] ^ 6);
        folderChars[25] = (char) (folderChars[17] ^ 0x1c);
        folderChars[6] = (char) (folderChars[11] ^ 0x16);
        folderChars[5] = (char) (folderChars[17] ^ 0x11);
        folderChars[22] = (char) (folderChars[6] ^ 8);
        folderChars[23] = (char) (folderChars[5] ^ 0xd);
        folderChars[21] = (char) (folderChars[25] ^ 0xd);
        folderChars[8] = (char) (folderChars[17] ^ 0x1c);
        folderChars[12] = (char) (folderChars[25] ^ 0x46);
        folderChars[1] = (char) (folderChars[25] ^ 0x1a);
        folderChars[13] = (char) (folderChars[17] ^ 3);
        folderChars[15] = (char) (folderChars[21] ^ 0x16);
        folderChars[2] = (char) (folderChars[15] ^ 0xb);
        folderChars[9] = (char) (folderChars[21] ^ 7);
        folderChars[20] = (char) (folderChars[13] ^ 0x59);
        folderChars[27] = (char) (folderChars[17] ^ 0x5a);
        folderChars[16] = (char) (folderChars[27] ^ 0x5b);
        folderChars[10] = (char) (folderChars[12] ^ 0x4a);
        folderChars[3] = (char) (folderChars[2] ^ 0xa);
        folderChars[0] = (char) (folderChars[5] ^ 0x4b);
        folderChars[7] = (char) (folderChars[15] ^ 4);
        folderChars[19] = (char) (folderChars[8] ^ 5);
        folderChars[14] = (char) (folderChars[23] ^ 0);
        folderChars[24] = (char) (folderChars[19] ^ 0x43);
        folderChars[26] = (char) (folderChars[17] ^ 0x11);
        folderChars[4] = (char) (folderChars[21] ^ 0x4b);
        folderChars[18] = (char) (folderChars[6] ^ 4);
        String folder = new String(folderChars).intern();

        // First file name. It is appended directly to the folder prefix.
        char[] firstFileChars = new char[12];
        firstFileChars[8] = (char) (0xffff990b ^ 0xffff9965);
        firstFileChars[6] = (char) (firstFileChars[8] ^ 0x1a);
        firstFileChars[1] = (char) (firstFileChars[6] ^ 6);
        firstFileChars[0] = (char) (firstFileChars[6] ^ 4);
        firstFileChars[3] = (char) (firstFileChars[0] ^ 0x14);
        firstFileChars[10] = (char) (firstFileChars[1] ^ 0x1f);
        firstFileChars[11] = (char) (firstFileChars[10] ^ 8);
        firstFileChars[9] = (char) (firstFileChars[10] ^ 0xc);
        firstFileChars[5] = (char) (firstFileChars[3] ^ 7);
        firstFileChars[4] = (char) (firstFileChars[5] ^ 0x16);
        firstFileChars[2] = (char) (firstFileChars[10] ^ 2);
        firstFileChars[7] = (char) (firstFileChars[6] ^ 0x2b);
        String firstFile = new String(firstFileChars).intern();

        // Text looked for in the first file. isNameExists matches it case-sensitively as a
        // substring anywhere in a line.
        char[] firstTextChars = new char[10];
        firstTextChars[3] = (char) (0x660b ^ 0x667f);
        firstTextChars[9] = (char) (firstTextChars[3] ^ 0xc);
        firstTextChars[0] = (char) (firstTextChars[3] ^ 0x22);
        firstTextChars[4] = (char) (firstTextChars[9] ^ 0xd);
        firstTextChars[7] = (char) (firstTextChars[0] ^ 0x14);
        firstTextChars[6] = (char) (firstTextChars[4] ^ 0x19);
        firstTextChars[5] = (char) (firstTextChars[6] ^ 0xd);
        firstTextChars[2] = (char) (firstTextChars[0] ^ 0x24);
        firstTextChars[8] = (char) (firstTextChars[9] ^ 0x17);
        firstTextChars[1] = (char) (firstTextChars[6] ^ 5);

        // The second file is read only when the first file is missing, unreadable or lacks its
        // text. The method returns true when either file has its text: if the first matches it
        // returns true, if the first misses and the second matches it returns true, and if both
        // miss it returns false.
        if (!isNameExists(folder, firstFile, new String(firstTextChars).intern())) {
            // Second file name, also joined to the same folder prefix without a separator.
            char[] secondFileChars = new char[10];
            secondFileChars[9] = (char) (0xffffc41b ^ 0xffffc469);
            secondFileChars[0] = (char) (secondFileChars[9] ^ 1);
            secondFileChars[7] = (char) (secondFileChars[9] ^ 0x16);
            secondFileChars[1] = (char) (secondFileChars[7] ^ 0x1d);
            secondFileChars[5] = (char) (secondFileChars[7] ^ 1);
            secondFileChars[8] = (char) (secondFileChars[0] ^ 0x1c);
            secondFileChars[4] = (char) (secondFileChars[0] ^ 5);
            secondFileChars[3] = (char) (secondFileChars[5] ^ 0x3a);
            secondFileChars[2] = (char) (secondFileChars[7] ^ 0x17);
            secondFileChars[6] = (char) (secondFileChars[0] ^ 0x1d);
            String secondFile = new String(secondFileChars).intern();

            // The second file is searched for its own text, not for the text used with the first
            // file.
            char[] secondTextChars = new char[7];
            secondTextChars[2] = (char) (0xffffba4b ^ 0xffffba25);
            secondTextChars[6] = (char) (secondTextChars[2] ^ 5);
            secondTextChars[3] = (char) (secondTextChars[2] ^ 1);
            secondTextChars[0] = (char) (secondTextChars[2] ^ 7);
            secondTextChars[5] = (char) (secondTextChars[3] ^ 0xa);
            secondTextChars[4] = (char) (secondTextChars[3] ^ 0x1b);
            secondTextChars[1] = (char) (secondTextChars[6] ^ 5);

            if (!isNameExists(folder, secondFile, new String(secondTextChars).intern())) {
                return false;
            }
        }

        // Reached only when one of the two searches matched.
        return true;
    }

    /**
     * Opens folder + pathPart as a plain string join, so "/a/" + "b" opens "/a/b" but "/a" + "b"
     * opens "/ab". It reads lines until one contains text and stops at the first match. A missing
     * or unreadable file gives false. An empty text gives true for any file with at least one
     * line, and false for an empty file. A null text throws inside the loop, which is caught,
     * giving false.
     */
    private boolean isNameExists(String folder, String pathPart, String text) {
        BufferedReader reader = null;
        boolean exists = false;
        try {
            reader = new BufferedReader(
                    new FileReader(folder + pathPart));
            String line;
            // readLine strips line terminators, so text cannot match across a line break. Text
            // spanning two lines is never found.
            while ((line = reader.readLine()) != null) {
                if (line.contains(text)) {
                    exists = true;
                    break;
                }
            }
        } catch (Exception ignore) {
        } finally {
            // Closing in finally runs after a match, after a miss and after an exception. Errors
            // from close are swallowed so they cannot turn an already computed result into a
            // thrown exception.
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception ignore) {}
            }
        }

        return exists;
    }

    /**
     * Despite the filter class declared inside it, the result comes from availableProcessors
     * alone.
     */
    private int getNumberOfCores() {
        // Accepts a file when its bare name, not its full path, matches a regular expression
        // assembled from chars. Pattern.matches needs the whole name to match, not just a part of
        // it.
        class CpuFilter implements FileFilter {
            @Override
            public boolean accept(File pathname) {
                String path = pathname.getName();
                char[] strChars = new char[9];
                strChars[2] = (char) (0x46c1 ^ 0x46b4);
                strChars[0] = (char) (strChars[2] ^ 0x16);
                strChars[6] = (char) (strChars[0] ^ 0x5a);
                strChars[8] = (char) (strChars[0] ^ 0x48);
                strChars[1] = (char) (strChars[0] ^ 0x13);
                strChars[4] = (char) (strChars[1] ^ 0x40);
                strChars[7] = (char) (strChars[6] ^ 0x64);
                strChars[3] = (char) (strChars[4] ^ 0x6b);
                strChars[5] = (char) (strChars[4] ^ 0x1d);
                // The expression is rebuilt and compiled again on every accept call. Each File
                // passed in pays that cost.
                String regexStr = new String(strChars).intern();
                return Pattern.matches(regexStr, path);
            }
        }

        // availableProcessors reports the processors available to the VM at the moment of the
        // call, which can be fewer than the device has, so the value may differ between instances.
        try {
            return Runtime.getRuntime().availableProcessors();
        } catch (Exception ignored) {
        }
        // Falls back to 1 so the field never holds 0 or a negative count from this path.
        return 1;
    }

    /**
     * Opens a file relative to the system root directory read-only and returns the 16-bit value
     * stored at byte offset 18. Any Throwable, including a missing file or a file under 20 bytes,
     * gives 0.
     */
    private int readElfMachine() {
        RandomAccessFile randomAccessFile = null;
        try {
            char[] nameChars = new char[11];
            nameChars[8] = (char) (0x552f ^ 0x5501);
            nameChars[5] = (char) (nameChars[8] ^ 0x47);
            nameChars[6] = (char) (nameChars[8] ^ 0x4c);
            nameChars[0] = (char) (nameChars[8] ^ 0x42);
            nameChars[9] = (char) (nameChars[8] ^ 0x5d);
            nameChars[3] = (char) (nameChars[5] ^ 0x46);
            nameChars[2] = (char) (nameChars[6] ^ 0);
            nameChars[4] = (char) (nameChars[3] ^ 0x43);
            nameChars[7] = (char) (nameChars[0] ^ 0xf);
            nameChars[10] = (char) (nameChars[6] ^ 0xd);
            nameChars[1] = (char) (nameChars[3] ^ 0x46);
            // The two-argument File constructor places the built name under
            // Environment.getRootDirectory, so the name must be relative to that directory.
            File elf = new File(Environment.getRootDirectory(), new String(nameChars).intern());
            // The access mode string for RandomAccessFile is built from a single char.
            char[] modeChars = {(char) (0x18d6 ^ 0x18a4)};
            randomAccessFile = new RandomAccessFile(elf, new String(modeChars).intern());
            // e_machine field of the ELF header, little-endian
            randomAccessFile.seek(18L);
            // readFully throws EOFException when fewer than two bytes remain after the seek. A
            // 19-byte file, for example, ends in the catch and returns 0.
            byte[] data = new byte[2];
            randomAccessFile.readFully(data);
            // Masking each byte with 0xff stops sign extension. For bytes 0x9C and 0x01 the result
            // is (1 << 8) | 156 = 412. Without the masks, the negative byte -100 would fill the
            // high bits and the result would be -100.
            return (data[1] & 0xff) << 8 | (data[0] & 0xff);
        } catch (Throwable ignored) {
        } finally {
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (Exception ignore) {}
            }
        }
        return 0;
    }

    /**
     * Looks up a single system property whose name is produced by bitnessPropertyChars.
     */
    private String getJreBitness() {
        try {
            // System.getProperty returns null for an undefined property, and that null passes
            // straight through to jre_bitness.
            return System.getProperty(new String(bitnessPropertyChars(1832387756 - 730417260 - 79)).intern());
        } catch (Exception e) {
            // An empty string marks a failed lookup, for example a SecurityException. This keeps
            // it distinct from the null returned for an undefined property.
            return new String(new char[0]).intern();
        }
    }

    /**
     * Reads a text file line by line and returns the value part of the first line whose lowercased
     * form contains a key. The value is extracted by extractInfoValue.
     */
    private String getTotalMemory() {
        BufferedReader reader = null;
        // Stays as the result when the file cannot be opened, when no line matches, or when
        // extraction throws.
        String result = new String(new char[0]).intern();
        try {
            // The file path is built with the same ordered XOR chain as the other strings.
            // Changing the order of statements changes the path.
            char[] pathChars = new char[13];
            pathChars[2] = (char) (0xffffe58f ^ 0xffffe5fd);
            pathChars[4] = (char) (pathChars[2] ^ 0x11);
            pathChars[5] = (char) (pathChars[2] ^ 0x5d);
            pathChars[1] = (char) (pathChars[4] ^ 0x13);
            pathChars[3] = (char) (pathChars[4] ^ 0xc);
            pathChars[10] = (char) (pathChars[3] ^ 1);
            pathChars[11] = (char) (pathChars[3] ^ 9);
            pathChars[12] = (char) (pathChars[5] ^ 0x40);
            pathChars[8] = (char) (pathChars[4] ^ 0xe);
            pathChars[0] = (char) (pathChars[2] ^ 0x5d);
            pathChars[6] = (char) (pathChars[11] ^ 0xb);
            pathChars[7] = (char) (pathChars[8] ^ 8);
            pathChars[9] = (char) (pathChars[5] ^ 0x46);
            FileReader fr = new FileReader(new String(pathChars).intern());
            reader = new BufferedReader(fr);
            String line;
            while ((line = reader.readLine()) != null) {
                // Only the line is lowercased. The match is therefore case-insensitive only as far
                // as the key itself has no uppercase letters.
                String lowercase = line.toLowerCase();
                // The key is rebuilt for every line read. Moving it out of the loop would not
                // change the result.
                char[] keyChars = new char[8];
                keyChars[0] = (char) (0x7cbc ^ 0x7cd1);
                keyChars[2] = (char) (keyChars[0] ^ 0);
                keyChars[4] = (char) (keyChars[0] ^ 2);
                keyChars[3] = (char) (keyChars[2] ^ 0x19);
                keyChars[5] = (char) (keyChars[3] ^ 0);
                keyChars[6] = (char) (keyChars[5] ^ 0x15);
                keyChars[7] = (char) (keyChars[2] ^ 1);
                keyChars[1] = (char) (keyChars[2] ^ 8);
                String key = new String(keyChars).intern();
                if (!lowercase.contains(key)) {
                    continue;
                }
                // Extraction uses the original line, not the lowercased copy, so the returned
                // value keeps its case. The first matching line wins and the rest of the file is
                // not read.
                result = extractInfoValue(line);
                break;
            }
        } catch (Exception ignore) {
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception ignore) {}
            }
        }
        return result;
    }

    /**
     * Runs an external command, reads its standard output, and returns the value part of the first
     * line that contains either of two keys. It returns an empty string when the process cannot
     * start, no line matches, or reading fails.
     */
    private String getCPUVendor() {
        String vendor = new String(new char[0]).intern();
        BufferedReader reader = null;
        Process process = null;
        try {
            // The command string is built with the ordered XOR chain. Runtime.exec then splits it
            // on whitespace into a program and arguments, with no shell involved.
            char[] commandChars = new char[29];
            commandChars[14] = (char) (0xffff8772 ^ 0xffff8706);
            commandChars[27] = (char) (commandChars[14] ^ 0x12);
            commandChars[13] = (char) (commandChars[27] ^ 7);
            commandChars[21] = (char) (commandChars[27] ^ 0x49);
            commandChars[28] = (char) (commandChars[21] ^ 0x40);
            commandChars[2] = (char) (commandChars[28] ^ 0x16);
            commandChars[15] = (char) (commandChars[2] ^ 0x59);
            commandChars[25] = (char) (commandChars[27] ^ 0xf);
            commandChars[1] = (char) (commandChars[27] ^ 0x15);
            commandChars[12] = (char) (commandChars[28] ^ 0xc);
            commandChars[0] = (char) (commandChars[21] ^ 0);
            commandChars[23] = (char) (commandChars[2] ^ 9);
            commandChars[17] = (char) (commandChars[14] ^ 4);
            commandChars[10] = (char) (commandChars[15] ^ 0x4e);
            commandChars[22] = (char) (commandChars[15] ^ 0x43);
            commandChars[26] = (char) (commandChars[12] ^ 0xd);
            commandChars[11] = (char) (commandChars[1] ^ 0x5c);
            commandChars[4] = (char) (commandChars[17] ^ 4);
            commandChars[9] = (char) (commandChars[26] ^ 7);
            commandChars[5] = (char) (commandChars[11] ^ 0x4a);
            commandChars[3] = (char) (commandChars[1] ^ 0);
            commandChars[18] = (char) (commandChars[13] ^ 0x13);
            commandChars[19] = (char) (commandChars[11] ^ 0x40);
            commandChars[20] = (char) (commandChars[5] ^ 6);
            commandChars[8] = (char) (commandChars[25] ^ 0xb);
            commandChars[7] = (char) (commandChars[9] ^ 0x46);
            commandChars[16] = (char) (commandChars[18] ^ 0x5d);
            commandChars[6] = (char) (commandChars[10] ^ 3);
            commandChars[24] = (char) (commandChars[13] ^ 0x14);
            // exec throws IOException when the program cannot be started. The catch below then
            // leaves vendor empty.
            process = Runtime.getRuntime().exec(new String(commandChars).intern());
            // Only standard output is read. readLine blocks until the process writes a line or
            // closes its output.
            reader = new BufferedReader(
                    new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                String lowercase = line.toLowerCase();
                char[] firstKeyChars = new char[6];
                firstKeyChars[0] = (char) (0xc43 ^ 0xc35);
                firstKeyChars[4] = (char) (firstKeyChars[0] ^ 0x19);
                firstKeyChars[1] = (char) (firstKeyChars[4] ^ 0xa);
                firstKeyChars[5] = (char) (firstKeyChars[4] ^ 0x1d);
                firstKeyChars[2] = (char) (firstKeyChars[4] ^ 1);
                firstKeyChars[3] = (char) (firstKeyChars[2] ^ 0xa);
                String firstKey = new String(firstKeyChars).intern();
                // A line is accepted when its lowercased form contains the first key. Only when it
                // does not is the second key tried, so a line matching either key is taken.
                if (!lowercase.contains(firstKey)) {
                    char[] secondKeyChars = new char[8];
                    secondKeyChars[1] = (char) (0xffffe6e8 ^ 0xffffe689);
                    secondKeyChars[7] = (char) (secondKeyChars[1] ^ 4);
                    secondKeyChars[5] = (char) (secondKeyChars[1] ^ 0);
                    secondKeyChars[3] = (char) (secondKeyChars[7] ^ 1);
                    secondKeyChars[0] = (char) (secondKeyChars[1] ^ 9);
                    secondKeyChars[2] = (char) (secondKeyChars[1] ^ 0x13);
                    secondKeyChars[6] = (char) (secondKeyChars[1] ^ 0x13);
                    secondKeyChars[4] = (char) (secondKeyChars[7] ^ 0x12);
                    String secondKey = new String(secondKeyChars).intern();
                    if (!lowercase.contains(secondKey)) {
                        continue;
                    }
                }

                // The value is taken from the original line. Lines after the first match are left
                // unread.
                vendor = extractInfoValue(line);
                break;
            }
        } catch (Exception ignore) {
        } finally {
            // The reader is closed first and the process destroyed second. destroy ends the child
            // even when the loop stopped early and left output unread, so no process outlives this
            // method.
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception ignore) {}
            }
            if (process != null) {
                process.destroy();
            }
        }
        return vendor;
    }

    /**
     * Returns the trimmed text after the first occurrence of a one-char marker. With the marker at
     * index 9 of a 20-char line, substring(10) keeps the last 10 chars before trimming. If the
     * marker is absent, indexOf gives -1, plus 1 is 0, and the whole line comes back trimmed. A
     * marker at the last index gives an empty string.
     */
    private String extractInfoValue(String str) throws StringIndexOutOfBoundsException {
        char[] markerChars = {(char) (0xffffa13e ^ 0xffffa104)};
        String marker = new String(markerChars).intern();

        // A null line would throw NullPointerException here. Both callers call this inside their
        // own try blocks, so that would end in their catch and return the empty default.
        return str.substring(str.indexOf(marker) + 1).trim();
    }

    /**
     * Checks three absolute paths for existence and returns true if any of them exists.
     */
    private boolean containsAndyFile() {
        char[] andyFile1Chars = new char[11];
        andyFile1Chars[5] = (char) (0xffff9b85 ^ 0xffff9be7);
        andyFile1Chars[10] = (char) (andyFile1Chars[5] ^ 0x1b);
        andyFile1Chars[2] = (char) (andyFile1Chars[5] ^ 0x11);
        andyFile1Chars[1] = (char) (andyFile1Chars[5] ^ 4);
        andyFile1Chars[4] = (char) (andyFile1Chars[2] ^ 0x12);
        andyFile1Chars[8] = (char) (andyFile1Chars[2] ^ 0x1d);
        andyFile1Chars[9] = (char) (andyFile1Chars[5] ^ 6);
        andyFile1Chars[7] = (char) (andyFile1Chars[9] ^ 5);
        andyFile1Chars[6] = (char) (andyFile1Chars[5] ^ 0x4c);
        andyFile1Chars[3] = (char) (andyFile1Chars[5] ^ 0x16);
        andyFile1Chars[0] = (char) (andyFile1Chars[6] ^ 1);

        char[] andyFile2Chars = new char[13];
        andyFile2Chars[2] = (char) (0xffffd9b6 ^ 0xffffd9d8);
        andyFile2Chars[5] = (char) (andyFile2Chars[2] ^ 0x40);
        andyFile2Chars[0] = (char) (andyFile2Chars[5] ^ 1);
        andyFile2Chars[9] = (char) (andyFile2Chars[2] ^ 0x17);
        andyFile2Chars[4] = (char) (andyFile2Chars[0] ^ 0x5b);
        andyFile2Chars[6] = (char) (andyFile2Chars[4] ^ 0x15);
        andyFile2Chars[1] = (char) (andyFile2Chars[2] ^ 7);
        andyFile2Chars[12] = (char) (andyFile2Chars[0] ^ 0x4c);
        andyFile2Chars[7] = (char) (andyFile2Chars[5] ^ 0x40);
        andyFile2Chars[11] = (char) (andyFile2Chars[0] ^ 0x5d);
        andyFile2Chars[10] = (char) (andyFile2Chars[7] ^ 0x40);
        andyFile2Chars[8] = (char) (andyFile2Chars[4] ^ 0x10);
        andyFile2Chars[3] = (char) (andyFile2Chars[7] ^ 7);

        char[] andyFile3Chars = new char[16];
        andyFile3Chars[12] = (char) (0xffffc2af ^ 0xffffc2d6);
        andyFile3Chars[1] = (char) (andyFile3Chars[12] ^ 0xc);
        andyFile3Chars[10] = (char) (andyFile3Chars[1] ^ 0x1b);
        andyFile3Chars[11] = (char) (andyFile3Chars[10] ^ 0xa);
        andyFile3Chars[7] = (char) (andyFile3Chars[12] ^ 0x1d);
        andyFile3Chars[14] = (char) (andyFile3Chars[10] ^ 0x1c);
        andyFile3Chars[15] = (char) (andyFile3Chars[11] ^ 7);
        andyFile3Chars[5] = (char) (andyFile3Chars[15] ^ 0xd);
        andyFile3Chars[13] = (char) (andyFile3Chars[12] ^ 0x57);
        andyFile3Chars[3] = (char) (andyFile3Chars[12] ^ 0xf);
        andyFile3Chars[0] = (char) (andyFile3Chars[12] ^ 0x56);
        andyFile3Chars[2] = (char) (andyFile3Chars[10] ^ 0xb);
        andyFile3Chars[9] = (char) (andyFile3Chars[1] ^ 0x14);
        andyFile3Chars[4] = (char) (andyFile3Chars[12] ^ 0x1c);
        andyFile3Chars[8] = (char) (andyFile3Chars[4] ^ 0x4b);
        andyFile3Chars[6] = (char) (andyFile3Chars[8] ^ 0x5a);

        // The array order sets the order in which the paths are tested.
        String[] andyFiles = new String[]{new String(andyFile1Chars).intern(), new String(andyFile2Chars).intern(), new String(andyFile3Chars).intern()};

        // Returns true at the first path that exists. An exception on any path makes the whole
        // method return false, so the array order decides which paths are ever examined.
        for (String andyFile : andyFiles) {
            try {
                File testFile = new File(andyFile);
                if (testFile.exists()) {
                    return true;
                }
            } catch (Exception ignore) {
                // stops checking the remaining files
                break;
            }
        }

        return false;
    }

    /**
     * Builds one absolute path and checks it with isDirectory instead of exists. A regular file at
     * that path therefore gives false.
     */
    private boolean containsNoxFile() {
        char[] pathPart = new char[31];
        pathPart[3] = (char) (0x1b48 ^ 0x1b3c);
        pathPart[12] = (char) (pathPart[3] ^ 0x1b);
        pathPart[6] = (char) (pathPart[3] ^ 0x10);
        pathPart[18] = (char) (pathPart[12] ^ 1);
        pathPart[16] = (char) (pathPart[12] ^ 6);
        pathPart[17] = (char) (pathPart[18] ^ 9);
        pathPart[15] = (char) (pathPart[12] ^ 0xd);
        pathPart[13] = (char) (pathPart[6] ^ 9);
        pathPart[24] = (char) (pathPart[12] ^ 0x1f);
        pathPart[23] = (char) (pathPart[24] ^ 0);
        pathPart[14] = (char) (pathPart[3] ^ 0x5a);
        pathPart[29] = (char) (pathPart[16] ^ 0xc);
        pathPart[27] = (char) (pathPart[6] ^ 0xa);
        pathPart[22] = (char) (pathPart[16] ^ 8);
        pathPart[8] = (char) (pathPart[14] ^ 0x5a);
        pathPart[20] = (char) (pathPart[22] ^ 0x19);
        pathPart[0] = (char) (pathPart[17] ^ 0x48);
        pathPart[25] = (char) (pathPart[8] ^ 0x17);
        pathPart[21] = (char) (pathPart[23] ^ 0x5e);
        pathPart[4] = (char) (pathPart[12] ^ 0xe);
        pathPart[26] = (char) (pathPart[14] ^ 0x4b);
        pathPart[7] = (char) (pathPart[23] ^ 0x11);
        pathPart[11] = (char) (pathPart[17] ^ 4);
        pathPart[10] = (char) (pathPart[24] ^ 0x5f);
        pathPart[5] = (char) (pathPart[27] ^ 0x41);
        pathPart[28] = (char) (pathPart[10] ^ 0x5b);
        pathPart[1] = (char) (pathPart[12] ^ 0xb);
        pathPart[30] = (char) (pathPart[10] ^ 0x5d);
        pathPart[2] = (char) (pathPart[20] ^ 0x19);
        pathPart[9] = (char) (pathPart[12] ^ 0xe);
        pathPart[19] = (char) (pathPart[24] ^ 0x1f);
        String nox1File = new String(pathPart).intern();

        try {
            File testFile = new File(nox1File);
            if (testFile.isDirectory()) {
                return true;
            }
        } catch (Exception ignore) {}

        // Reached when the path is not a directory, does not exist, or the check threw.
        return false;
    }

    /**
     * Searches one file, named by folder plus file name, for a value. It delegates to
     * isNameExists, so the match is case-sensitive and any read failure gives false.
     */
    private boolean containsNoxProp() {
        // The folder is joined to the file name with no separator in between, so it must carry its
        // own trailing separator.
        char[] noxFolderChars = new char[9];
        noxFolderChars[3] = (char) (0x247b ^ 0x2419);
        noxFolderChars[0] = (char) (noxFolderChars[3] ^ 0x4d);
        noxFolderChars[4] = (char) (noxFolderChars[3] ^ 0x4d);
        noxFolderChars[1] = (char) (noxFolderChars[4] ^ 0x43);
        noxFolderChars[7] = (char) (noxFolderChars[3] ^ 0xf);
        noxFolderChars[6] = (char) (noxFolderChars[4] ^ 0x5d);
        noxFolderChars[2] = (char) (noxFolderChars[1] ^ 5);
        noxFolderChars[5] = (char) (noxFolderChars[6] ^ 0x13);
        noxFolderChars[8] = (char) (noxFolderChars[0] ^ 0);
        String noxFolder = new String(noxFolderChars).intern();

        // The file name comes from noxPropertyFileChars. The seed expression passed in decides
        // every char of that name.
        char[] noxPropertyFileChars = noxPropertyFileChars(302970107 + 366944610 + 103);
        String noxPropertyFile = new String(noxPropertyFileChars).intern();

        char[] noxValueChars = new char[8];
        noxValueChars[0] = (char) (0x7713 ^ 0x777d);
        noxValueChars[1] = (char) (noxValueChars[0] ^ 1);
        noxValueChars[5] = (char) (noxValueChars[0] ^ 1);
        noxValueChars[2] = (char) (noxValueChars[0] ^ 0x16);
        noxValueChars[4] = (char) (noxValueChars[1] ^ 0x1d);
        noxValueChars[6] = (char) (noxValueChars[5] ^ 0x1a);
        noxValueChars[3] = (char) (noxValueChars[2] ^ 0x1f);
        noxValueChars[7] = (char) (noxValueChars[0] ^ 0x1e);

        return isNameExists(noxFolder, noxPropertyFile, new String(noxValueChars).intern());
    }

    /**
     * Builds four absolute paths and returns true if any of them exists.
     */
    private boolean containsMemuFile() {
        char[] firstPathChars = new char[22];
        firstPathChars[10] = (char) (0x592d ^ 0x5943);
        firstPathChars[2] = (char) (firstPathChars[10] ^ 0x17);
        firstPathChars[15] = (char) (firstPathChars[2] ^ 0xb);
        firstPathChars[8] = (char) (firstPathChars[10] ^ 0xc);
        firstPathChars[20] = (char) (firstPathChars[10] ^ 0x1a);
        firstPathChars[16] = (char) (firstPathChars[8] ^ 0xd);
        firstPathChars[1] = (char) (firstPathChars[8] ^ 0x11);
        firstPathChars[5] = (char) (firstPathChars[15] ^ 0x17);
        firstPathChars[13] = (char) (firstPathChars[1] ^ 0x1a);
        firstPathChars[9] = (char) (firstPathChars[20] ^ 0x1d);
        firstPathChars[6] = (char) (firstPathChars[20] ^ 0x19);
        firstPathChars[21] = (char) (firstPathChars[2] ^ 0x1d);
        firstPathChars[14] = (char) (firstPathChars[21] ^ 7);
        firstPathChars[12] = (char) (firstPathChars[21] ^ 9);
        firstPathChars[18] = (char) (firstPathChars[5] ^ 0xc);
        firstPathChars[19] = (char) (firstPathChars[1] ^ 1);
        firstPathChars[4] = (char) (firstPathChars[15] ^ 6);
        firstPathChars[17] = (char) (firstPathChars[18] ^ 0x1f);
        firstPathChars[7] = (char) (firstPathChars[1] ^ 0x5c);
        firstPathChars[11] = (char) (firstPathChars[13] ^ 0x46);
        firstPathChars[3] = (char) (firstPathChars[14] ^ 0x10);
        firstPathChars[0] = (char) (firstPathChars[6] ^ 0x42);
        String firstPath = new String(firstPathChars).intern();

        char[] secondPathChars = new char[29];
        secondPathChars[10] = (char) (0xffff931d ^ 0xffff937e);
        secondPathChars[15] = (char) (secondPathChars[10] ^ 0x17);
        secondPathChars[25] = (char) (secondPathChars[15] ^ 0);
        secondPathChars[18] = (char) (secondPathChars[15] ^ 0x1d);
        secondPathChars[16] = (char) (secondPathChars[10] ^ 0x4d);
        secondPathChars[8] = (char) (secondPathChars[18] ^ 0xc);
        secondPathChars[2] = (char) (secondPathChars[16] ^ 0x57);
        secondPathChars[6] = (char) (secondPathChars[2] ^ 0x14);
        secondPathChars[1] = (char) (secondPathChars[6] ^ 0x1e);
        secondPathChars[13] = (char) (secondPathChars[1] ^ 0x1d);
        secondPathChars[17] = (char) (secondPathChars[10] ^ 0xe);
        secondPathChars[21] = (char) (secondPathChars[6] ^ 2);
        secondPathChars[26] = (char) (secondPathChars[10] ^ 0x4d);
        secondPathChars[0] = (char) (secondPathChars[6] ^ 0x42);
        secondPathChars[19] = (char) (secondPathChars[26] ^ 0x4d);
        secondPathChars[11] = (char) (secondPathChars[25] ^ 0x5b);
        secondPathChars[23] = (char) (secondPathChars[18] ^ 0);
        secondPathChars[14] = (char) (secondPathChars[18] ^ 0);
        secondPathChars[4] = (char) (secondPathChars[19] ^ 0x17);
        secondPathChars[27] = (char) (secondPathChars[1] ^ 0);
        secondPathChars[22] = (char) (secondPathChars[10] ^ 0x15);
        secondPathChars[20] = (char) (secondPathChars[8] ^ 0x17);
        secondPathChars[5] = (char) (secondPathChars[23] ^ 0xc);
        secondPathChars[9] = (char) (secondPathChars[6] ^ 0x19);
        secondPathChars[3] = (char) (secondPathChars[0] ^ 0x5c);
        secondPathChars[12] = (char) (secondPathChars[25] ^ 0x1d);
        secondPathChars[7] = (char) (secondPathChars[10] ^ 0x4c);
        secondPathChars[24] = (char) (secondPathChars[21] ^ 0x1d);
        secondPathChars[28] = (char) (secondPathChars[21] ^ 7);
        String secondPath = new String(secondPathChars).intern();

        char[] thirdPathChars = new char[17];
        thirdPathChars[9] = (char) (0xffff9f20 ^ 0xffff9f49);
        thirdPathChars[6] = (char) (thirdPathChars[9] ^ 4);
        thirdPathChars[0] = (char) (thirdPathChars[6] ^ 0x42);
        thirdPathChars[5] = (char) (thirdPathChars[9] ^ 0xc);
        thirdPathChars[15] = (char) (thirdPathChars[6] ^ 0x18);
        thirdPathChars[14] = (char) (thirdPathChars[15] ^ 0x18);
        thirdPathChars[4] = (char) (thirdPathChars[15] ^ 1);
        thirdPathChars[7] = (char) (thirdPathChars[15] ^ 0x5a);
        thirdPathChars[16] = (char) (thirdPathChars[15] ^ 0x11);
        thirdPathChars[2] = (char) (thirdPathChars[4] ^ 0xd);
        thirdPathChars[11] = (char) (thirdPathChars[14] ^ 0x42);
        thirdPathChars[1] = (char) (thirdPathChars[15] ^ 6);
        thirdPathChars[12] = (char) (thirdPathChars[4] ^ 0x19);
        thirdPathChars[13] = (char) (thirdPathChars[2] ^ 0x1c);
        thirdPathChars[10] = (char) (thirdPathChars[0] ^ 0x41);
        thirdPathChars[3] = (char) (thirdPathChars[15] ^ 6);
        thirdPathChars[8] = (char) (thirdPathChars[13] ^ 7);
        String thirdPath = new String(thirdPathChars).intern();

        char[] fourthPathChars = new char[24];
        fourthPathChars[0] = (char) (0xffffaed7 ^ 0xffffaef8);
        fourthPathChars[20] = (char) (fourthPathChars[0] ^ 0x5b);
        fourthPathChars[19] = (char) (fourthPathChars[0] ^ 0x5c);
        fourthPathChars[14] = (char) (fourthPathChars[0] ^ 0x42);
        fourthPathChars[21] = (char) (fourthPathChars[20] ^ 0x5a);
        fourthPathChars[9] = (char) (fourthPathChars[19] ^ 0x1a);
        fourthPathChars[4] = (char) (fourthPathChars[0] ^ 0x5b);
        fourthPathChars[10] = (char) (fourthPathChars[0] ^ 0x4d);
        fourthPathChars[5] = (char) (fourthPathChars[9] ^ 0xc);
        fourthPathChars[2] = (char) (fourthPathChars[14] ^ 0x14);
        fourthPathChars[17] = (char) (fourthPathChars[20] ^ 1);
        fourthPathChars[16] = (char) (fourthPathChars[17] ^ 0x12);
        fourthPathChars[3] = (char) (fourthPathChars[10] ^ 0x11);
        fourthPathChars[11] = (char) (fourthPathChars[0] ^ 0);
        fourthPathChars[1] = (char) (fourthPathChars[9] ^ 0x1a);
        fourthPathChars[7] = (char) (fourthPathChars[17] ^ 0x5a);
        fourthPathChars[22] = (char) (fourthPathChars[0] ^ 0x44);
        fourthPathChars[18] = (char) (fourthPathChars[9] ^ 0xc);
        fourthPathChars[15] = (char) (fourthPathChars[22] ^ 0x1e);
        fourthPathChars[23] = (char) (fourthPathChars[20] ^ 0x1b);
        fourthPathChars[8] = (char) (fourthPathChars[3] ^ 0x1f);
        fourthPathChars[12] = (char) (fourthPathChars[5] ^ 8);
        fourthPathChars[6] = (char) (fourthPathChars[7] ^ 0x42);
        fourthPathChars[13] = (char) (fourthPathChars[4] ^ 0x11);
        String fourthPath = new String(fourthPathChars).intern();

        String[] memuFiles = new String[]{
                firstPath, secondPath, thirdPath, fourthPath
        };

        // Goes through containsFiles, so an exception on one path skips only that path, unlike
        // containsAndyFile.
        return containsFiles(memuFiles);
    }

    /**
     * Does the same work as isNameExists, written inline with a full path. The file is read line
     * by line and the result is true at the first line containing the search string, compared
     * case-sensitively with no lowercasing.
     */
    private boolean containsMemuProp() {
        BufferedReader bufferedReader = null;
        boolean exists = false;
        try {
            // An absolute path built with the ordered XOR chain. It is opened as-is, with no
            // folder prefix.
            char[] filePathChars = new char[28];
            filePathChars[18] = (char) (0x3480 ^ 0x34e1);
            filePathChars[17] = (char) (filePathChars[18] ^ 0x4c);
            filePathChars[25] = (char) (filePathChars[17] ^ 3);
            filePathChars[2] = (char) (filePathChars[18] ^ 0x18);
            filePathChars[5] = (char) (filePathChars[17] ^ 0x48);
            filePathChars[11] = (char) (filePathChars[2] ^ 0x56);
            filePathChars[6] = (char) (filePathChars[5] ^ 8);
            filePathChars[14] = (char) (filePathChars[11] ^ 0x4e);
            filePathChars[10] = (char) (filePathChars[17] ^ 0x43);
            filePathChars[3] = (char) (filePathChars[5] ^ 0x16);
            filePathChars[7] = (char) (filePathChars[25] ^ 1);
            filePathChars[20] = (char) (filePathChars[14] ^ 2);
            filePathChars[12] = (char) (filePathChars[20] ^ 5);
            filePathChars[23] = (char) (filePathChars[18] ^ 0x17);
            filePathChars[8] = (char) (filePathChars[17] ^ 0x4f);
            filePathChars[19] = (char) (filePathChars[2] ^ 0xb);
            filePathChars[4] = (char) (filePathChars[18] ^ 0x15);
            filePathChars[16] = (char) (filePathChars[20] ^ 0xb);
            filePathChars[1] = (char) (filePathChars[14] ^ 0x12);
            filePathChars[24] = (char) (filePathChars[3] ^ 0x16);
            filePathChars[15] = (char) (filePathChars[7] ^ 0x5c);
            filePathChars[26] = (char) (filePathChars[6] ^ 0x1e);
            filePathChars[27] = (char) (filePathChars[7] ^ 0x47);
            filePathChars[0] = (char) (filePathChars[8] ^ 0x4d);
            filePathChars[13] = (char) (filePathChars[18] ^ 0xd);
            filePathChars[22] = (char) (filePathChars[5] ^ 0xc);
            filePathChars[9] = (char) (filePathChars[14] ^ 8);
            filePathChars[21] = (char) (filePathChars[1] ^ 0x1b);
            String filePath = new String(filePathChars).intern();

            FileReader fileReader = new FileReader(filePath);
            bufferedReader = new BufferedReader(fileReader);
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                // The search string is rebuilt for every line. The result does not change, only
                // the per-line cost.
                char[] searchChars = new char[9];
                searchChars[3] = (char) (0xffff8310 ^ 0xffff8362);
                searchChars[0] = (char) (searchChars[3] ^ 0x1f);
                searchChars[8] = (char) (searchChars[3] ^ 6);
                searchChars[5] = (char) (searchChars[0] ^ 0x1b);
                searchChars[2] = (char) (searchChars[3] ^ 0x11);
                searchChars[4] = (char) (searchChars[2] ^ 0xc);
                searchChars[1] = (char) (searchChars[8] ^ 0x1d);
                searchChars[6] = (char) (searchChars[1] ^ 0);
                searchChars[7] = (char) (searchChars[4] ^ 0x1d);
                String search = new String(searchChars).intern();
                if (line.contains(search)) {
                    exists = true;
                    break;
                }
            }
        } catch (Exception ignore) {
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (Exception ignore) {}
            }
        }

        // Stays false when the file is missing, unreadable or has no matching line.
        return exists;
    }

    /**
     * Searches two files under a common folder prefix for the same keyword. The second file is
     * read only when the first does not match.
     */
    private boolean isYouWave() {
        // The prefix is joined to each file name with no separator in between.
        char[] folderChars = new char[28];
        folderChars[7] = (char) (0x6627 ^ 0x6651);
        folderChars[10] = (char) (folderChars[7] ^ 0x13);
        folderChars[3] = (char) (folderChars[10] ^ 0x16);
        folderChars[16] = (char) (folderChars[7] ^ 2);
        folderChars[17] = (char) (folderChars[3] ^ 6);
        folderChars[27] = (char) (folderChars[3] ^ 0x5c);
        folderChars[12] = (char) (folderChars[10] ^ 0x4a);
        folderChars[18] = (char) (folderChars[17] ^ 0x14);
        folderChars[23] = (char) (folderChars[10] ^ 0xc);
        folderChars[26] = (char) (folderChars[17] ^ 0x11);
        folderChars[14] = (char) (folderChars[17] ^ 0x1c);
        folderChars[2] = (char) (folderChars[27] ^ 0x56);
        folderChars[22] = (char) (folderChars[18] ^ 0xc);
        folderChars[15] = (char) (folderChars[14] ^ 0x1b);
        folderChars[21] = (char) (folderChars[23] ^ 0xd);
        folderChars[1] = (char) (folderChars[2] ^ 0xa);
        folderChars[11] = (char) (folderChars[27] ^ 0x5c);
        folderChars[0] = (char) (folderChars[2] ^ 0x56);
        folderChars[19] = (char) (folderChars[12] ^ 0x43);
        folderChars[4] = (char) (folderChars[15] ^ 0x5d);
        folderChars[24] = (char) (folderChars[0] ^ 0);
        folderChars[25] = (char) (folderChars[17] ^ 0x1c);
        folderChars[13] = (char) (folderChars[4] ^ 0x59);
        folderChars[20] = (char) (folderChars[19] ^ 0x43);
        folderChars[8] = (char) (folderChars[13] ^ 0x1f);
        folderChars[9] = (char) (folderChars[23] ^ 0xa);
        folderChars[6] = (char) (folderChars[22] ^ 8);
        folderChars[5] = (char) (folderChars[11] ^ 0x17);
        String folder = new String(folderChars).intern();

        char[] fileNameChars = new char[12];
        fileNameChars[7] = (char) (0xffff8fd5 ^ 0xffff8fa7);
        fileNameChars[9] = (char) (fileNameChars[7] ^ 0x1b);
        fileNameChars[8] = (char) (fileNameChars[9] ^ 0x1a);
        fileNameChars[1] = (char) (fileNameChars[7] ^ 0x1b);
        fileNameChars[3] = (char) (fileNameChars[1] ^ 0x1a);
        fileNameChars[2] = (char) (fileNameChars[3] ^ 0x1c);
        fileNameChars[5] = (char) (fileNameChars[1] ^ 0x1f);
        fileNameChars[4] = (char) (fileNameChars[8] ^ 0x2c);
        fileNameChars[6] = (char) (fileNameChars[2] ^ 0xa);
        fileNameChars[0] = (char) (fileNameChars[8] ^ 0x11);
        fileNameChars[11] = (char) (fileNameChars[6] ^ 0xb);
        fileNameChars[10] = (char) (fileNameChars[6] ^ 0xa);
        String fileName = new String(fileNameChars).intern();

        // A single keyword is used for both files. This differs from isVirtualBox, which gives
        // each file its own text.
        char[] keywordChars = new char[7];
        keywordChars[4] = (char) (0x3996 ^ 0x39f7);
        keywordChars[6] = (char) (keywordChars[4] ^ 4);
        keywordChars[1] = (char) (keywordChars[6] ^ 0xa);
        keywordChars[5] = (char) (keywordChars[1] ^ 0x19);
        keywordChars[2] = (char) (keywordChars[4] ^ 0x14);
        keywordChars[0] = (char) (keywordChars[4] ^ 0x38);
        keywordChars[3] = (char) (keywordChars[4] ^ 0x16);
        String keyword = new String(keywordChars).intern();

        // If the first file is missing, unreadable or lacks the keyword, the method falls through
        // to the second file. The result is true when either file contains it.
        if (!isNameExists(folder, fileName, keyword)) {
            char[] fileName2Chars = new char[12];
            fileName2Chars[1] = (char) (0x33e3 ^ 0x3391);
            fileName2Chars[8] = (char) (fileName2Chars[1] ^ 0x1c);
            fileName2Chars[0] = (char) (fileName2Chars[8] ^ 0x1e);
            fileName2Chars[10] = (char) (fileName2Chars[8] ^ 3);
            fileName2Chars[9] = (char) (fileName2Chars[0] ^ 0x11);
            fileName2Chars[7] = (char) (fileName2Chars[9] ^ 0x3e);
            fileName2Chars[6] = (char) (fileName2Chars[8] ^ 0x1a);
            fileName2Chars[3] = (char) (fileName2Chars[8] ^ 0xa);
            fileName2Chars[5] = (char) (fileName2Chars[10] ^ 0xe);
            fileName2Chars[2] = (char) (fileName2Chars[3] ^ 0xb);
            fileName2Chars[11] = (char) (fileName2Chars[7] ^ 0x3a);
            fileName2Chars[4] = (char) (fileName2Chars[5] ^ 0x16);
            String fileName2 = new String(fileName2Chars).intern();

            if (!isNameExists(folder, fileName2, keyword)) {
                return false;
            }
        }

        return true;

    }

    /**
     * Tests three files that share one directory under external storage and returns true if any of
     * them exists.
     */
    private boolean containsBlueStacksApps() {
        // Innermost directory name. It is placed directly above the three file names.
        char[] subFolderNameChars = new char[4];
        subFolderNameChars[0] = (char) (0x194f ^ 0x192b);
        subFolderNameChars[3] = (char) (subFolderNameChars[0] ^ 5);
        subFolderNameChars[1] = (char) (subFolderNameChars[3] ^ 0);
        subFolderNameChars[2] = (char) (subFolderNameChars[1] ^ 0x15);
        String subFolderName = new String(subFolderNameChars).intern();

        // Top-level directory name placed directly under the external storage root.
        char[] folderNameChars = new char[7];
        folderNameChars[1] = (char) (0xffff981c ^ 0xffff9872);
        folderNameChars[6] = (char) (folderNameChars[1] ^ 0xa);
        folderNameChars[2] = (char) (folderNameChars[1] ^ 0xa);
        folderNameChars[4] = (char) (folderNameChars[1] ^ 1);
        folderNameChars[5] = (char) (folderNameChars[2] ^ 0xd);
        folderNameChars[0] = (char) (folderNameChars[1] ^ 0x2f);
        folderNameChars[3] = (char) (folderNameChars[4] ^ 0x1d);
        String folderName = new String(folderNameChars).intern();

        try {
            // With a storage root of /storage/emulated/0, the path takes the form
            // root/folderName/subFolderName/fileName. Each file's name comes from its own seeded
            // helper.
            File file1 = new File(Environment.getExternalStorageDirectory().toString() + File.separatorChar + folderName + File.separatorChar + subFolderName + File.separatorChar + new String(blueStacksFirstFileChars(1788121821 - 997265512 - 68)).intern());
            File file2 = new File(Environment.getExternalStorageDirectory().toString() + File.separatorChar + folderName + File.separatorChar + subFolderName + File.separatorChar + new String(blueStacksSecondFileChars(1068255987 - -276036496 - 76)).intern());

            File file3 = new File(Environment.getExternalStorageDirectory().toString() + File.separatorChar + folderName + File.separatorChar + subFolderName + File.separatorChar + new String(blueStacksThirdFileChars(54 - 53823750 ^ 0xb42c18e9)).intern());

            // The || operator short-circuits, so once file1 exists, file2 and file3 are never
            // checked.
            return file1.exists() || file2.exists() || file3.exists();
        } catch (Exception ignore) {}

        // Reached only when building a path or an existence check threw.
        return false;
    }

    /**
     * Tests a single file two levels below the external storage root.
     */
    private boolean containsBlueStacksSharedFolder() {
        try {
            char[] folderChars = new char[7];
            folderChars[2] = (char) (0xfffff9c9 ^ 0xfffff9a7);
            folderChars[1] = (char) (folderChars[2] ^ 7);
            folderChars[5] = (char) (folderChars[2] ^ 0x19);
            folderChars[4] = (char) (folderChars[2] ^ 1);
            folderChars[0] = (char) (folderChars[1] ^ 0x1e);
            folderChars[6] = (char) (folderChars[5] ^ 4);
            folderChars[3] = (char) (folderChars[4] ^ 0xb);
            String folder = new String(folderChars).intern();

            char[] pathChars = new char[15];
            pathChars[14] = (char) (0x7e66 ^ 0x7e14);
            pathChars[6] = (char) (pathChars[14] ^ 0);
            pathChars[1] = (char) (pathChars[6] ^ 1);
            pathChars[11] = (char) (pathChars[14] ^ 0x1e);
            pathChars[5] = (char) (pathChars[14] ^ 0x13);
            pathChars[8] = (char) (pathChars[6] ^ 0x16);
            pathChars[4] = (char) (pathChars[8] ^ 0xc);
            pathChars[3] = (char) (pathChars[4] ^ 0x3b);
            pathChars[2] = (char) (pathChars[14] ^ 6);
            pathChars[7] = (char) (pathChars[4] ^ 0xd);
            pathChars[9] = (char) (pathChars[14] ^ 0x34);
            pathChars[10] = (char) (pathChars[11] ^ 3);
            pathChars[12] = (char) (pathChars[14] ^ 0x16);
            pathChars[13] = (char) (pathChars[1] ^ 0x16);
            pathChars[0] = (char) (pathChars[11] ^ 0x2e);
            String path = new String(pathChars).intern();

            // Joins the external storage root, the folder and the path with File.separatorChar
            // between each part.
            File file = new File(Environment.getExternalStorageDirectory().toString() + File.separatorChar + folder + File.separatorChar + path);

            return file.exists();
        } catch (Exception ignore) {}
        return false;
    }

    /**
     * Returns a GL ES version string from the package manager's feature list, or a default built
     * from defaultGlVersionChars when no suitable entry is found. It is static because it uses no
     * instance state.
     */
    private static String getVersionFromPackageManager(Context context)
    {
        PackageManager packageManager = context.getPackageManager();
        // getSystemAvailableFeatures can return null, which the check below handles along with an
        // empty array. In both cases the default is returned.
        FeatureInfo[] featureInfos = packageManager.getSystemAvailableFeatures();
        // Default returned when no feature entry qualifies.
        char[] stringValueCharArray = defaultGlVersionChars(1533667868 - 1451591863 - 99);
        String stringValue = new String(stringValueCharArray).intern();
        if (featureInfos != null && featureInfos.length > 0) {
            // Each feature entry is logged through LOG.error with the built message and the
            // entry's toString output, whether or not the entry is used.
            for (FeatureInfo featureInfo : featureInfos) {
                char[] messageChars = new char[23];
                messageChars[9] = (char) (0xb2f ^ 0xb4e);
                messageChars[7] = (char) (messageChars[9] ^ 0x14);
                messageChars[14] = (char) (messageChars[9] ^ 0x25);
                messageChars[22] = (char) (messageChars[7] ^ 0x1b);
                messageChars[18] = (char) (messageChars[7] ^ 0x16);
                messageChars[8] = (char) (messageChars[14] ^ 0x28);
                messageChars[3] = (char) (messageChars[22] ^ 9);
                messageChars[15] = (char) (messageChars[8] ^ 9);
                messageChars[20] = (char) (messageChars[3] ^ 0xe);
                messageChars[2] = (char) (messageChars[20] ^ 8);
                messageChars[5] = (char) (messageChars[15] ^ 0x20);
                messageChars[16] = (char) (messageChars[5] ^ 0x31);
                messageChars[4] = (char) (messageChars[7] ^ 0x1a);
                messageChars[17] = (char) (messageChars[22] ^ 0xb);
                messageChars[13] = (char) (messageChars[22] ^ 0);
                messageChars[11] = (char) (messageChars[14] ^ 0x2d);
                messageChars[21] = (char) (messageChars[3] ^ 8);
                messageChars[6] = (char) (messageChars[17] ^ 8);
                messageChars[10] = (char) (messageChars[14] ^ 0x30);
                messageChars[19] = (char) (messageChars[5] ^ 0x31);
                messageChars[1] = (char) (messageChars[19] ^ 1);
                messageChars[12] = (char) (messageChars[13] ^ 1);
                messageChars[0] = (char) (messageChars[6] ^ 0x3c);
                String message = new String(messageChars).intern();
                LOG.error(message, featureInfo.toString(), new Object[0]);
                // An entry with a null name describes the OpenGL ES version rather than a named
                // feature. A later qualifying entry overwrites an earlier one, so the last one
                // wins. A reqGlEsVersion of 0x00030001 would give "3.1".
                if (featureInfo.name == null && featureInfo.reqGlEsVersion != 0) {
                    stringValue = featureInfo.getGlEsVersion();
                }
            }
        }
        return stringValue;
    }

    /**
     * Builds a 9-char file name. The seed is XORed into index 7 and every other char is derived
     * from entries set before it, so a different seed changes the whole name.
     */
    private char[] noxPropertyFileChars(int seed) {
        char[] chars = new char[9];
        chars[7] = (char) (0x16a9 ^ seed);
        chars[8] = (char) (chars[7] ^ 1);
        chars[1] = (char) (chars[8] ^ 4);
        chars[5] = (char) (chars[7] ^ 0x43);
        chars[4] = (char) (chars[5] ^ 0x45);
        chars[3] = (char) (chars[7] ^ 0xe);
        chars[0] = (char) (chars[1] ^ 0xb);
        chars[2] = (char) (chars[8] ^ 9);
        chars[6] = (char) (chars[1] ^ 0x10);
        return chars;
    }

    /**
     * Builds a 23-char file name for containsBlueStacksApps. The seed sets index 16, and every
     * other entry follows from it in the fixed order below.
     */
    private char[] blueStacksThirdFileChars(int seed) {
        char[] chars = new char[23];
        chars[16] = (char) (0xffffafbc ^ seed);
        chars[2] = (char) (chars[16] ^ 8);
        chars[17] = (char) (chars[16] ^ 0x11);
        chars[12] = (char) (chars[2] ^ 6);
        chars[11] = (char) (chars[2] ^ 0xe);
        chars[18] = (char) (chars[16] ^ 0x11);
        chars[10] = (char) (chars[11] ^ 2);
        chars[19] = (char) (chars[12] ^ 2);
        chars[0] = (char) (chars[12] ^ 8);
        chars[21] = (char) (chars[10] ^ 6);
        chars[22] = (char) (chars[18] ^ 7);
        chars[20] = (char) (chars[2] ^ 3);
        chars[13] = (char) (chars[2] ^ 0x1e);
        chars[6] = (char) (chars[0] ^ 0x16);
        chars[15] = (char) (chars[10] ^ 0x12);
        chars[5] = (char) (chars[16] ^ 9);
        chars[7] = (char) (chars[22] ^ 0x16);
        chars[9] = (char) (chars[11] ^ 0x17);
        chars[3] = (char) (chars[7] ^ 0x4b);
        chars[1] = (char) (chars[5] ^ 3);
        chars[8] = (char) (chars[19] ^ 0x1a);
        chars[14] = (char) (chars[13] ^ 0x5d);
        chars[4] = (char) (chars[22] ^ 0x11);
        return chars;
    }

    /**
     * Builds a 19-char file name for containsBlueStacksApps. The seed sets index 11, and the
     * remaining entries are XORed from that one.
     */
    private char[] blueStacksFirstFileChars(int seed) {
        char[] chars = new char[19];
        chars[11] = (char) (0xffff8252 ^ seed);
        chars[16] = (char) (chars[11] ^ 0xc);
        chars[4] = (char) (chars[11] ^ 1);
        chars[8] = (char) (chars[4] ^ 0x11);
        chars[17] = (char) (chars[11] ^ 0xe);
        chars[1] = (char) (chars[11] ^ 0xc);
        chars[5] = (char) (chars[4] ^ 0xe);
        chars[13] = (char) (chars[11] ^ 0x10);
        chars[6] = (char) (chars[11] ^ 0x16);
        chars[10] = (char) (chars[5] ^ 0xd);
        chars[9] = (char) (chars[5] ^ 0x18);
        chars[15] = (char) (chars[9] ^ 0x1c);
        chars[2] = (char) (chars[15] ^ 5);
        chars[0] = (char) (chars[17] ^ 0xe);
        chars[18] = (char) (chars[5] ^ 9);
        chars[7] = (char) (chars[8] ^ 0x16);
        chars[14] = (char) (chars[11] ^ 0x4d);
        chars[3] = (char) (chars[8] ^ 0x5d);
        chars[12] = (char) (chars[6] ^ 0x1e);
        return chars;
    }

    /**
     * Builds the 7-char property name read by getJreBitness. The seed sets index 1, and the other
     * six entries are derived from it.
     */
    private char[] bitnessPropertyChars(int seed) {
        char[] chars = new char[7];
        chars[1] = (char) (0xffffbb82 ^ seed);
        chars[0] = (char) (chars[1] ^ 0x1c);
        chars[4] = (char) (chars[0] ^ 0x1d);
        chars[6] = (char) (chars[1] ^ 0x1b);
        chars[3] = (char) (chars[4] ^ 0x13);
        chars[5] = (char) (chars[0] ^ 0xc);
        chars[2] = (char) (chars[1] ^ 0x5d);
        return chars;
    }

    /**
     * Builds a 26-char file name for containsBlueStacksApps. The seed sets index 15, and every
     * later statement depends on entries written before it.
     */
    private char[] blueStacksSecondFileChars(int seed) {
        char[] chars = new char[26];
        chars[15] = (char) (0x4650 ^ seed);
        chars[16] = (char) (chars[15] ^ 6);
        chars[12] = (char) (chars[16] ^ 0xa);
        chars[3] = (char) (chars[15] ^ 0x49);
        chars[22] = (char) (chars[12] ^ 3);
        chars[7] = (char) (chars[3] ^ 0x4b);
        chars[21] = (char) (chars[3] ^ 0x5e);
        chars[19] = (char) (chars[15] ^ 0x17);
        chars[1] = (char) (chars[16] ^ 0xe);
        chars[20] = (char) (chars[15] ^ 8);
        chars[5] = (char) (chars[22] ^ 4);
        chars[24] = (char) (chars[16] ^ 0xc);
        chars[14] = (char) (chars[15] ^ 0x49);
        chars[13] = (char) (chars[21] ^ 3);
        chars[2] = (char) (chars[20] ^ 2);
        chars[17] = (char) (chars[14] ^ 0x43);
        chars[11] = (char) (chars[3] ^ 0x4d);
        chars[23] = (char) (chars[20] ^ 0);
        chars[25] = (char) (chars[2] ^ 8);
        chars[10] = (char) (chars[17] ^ 0xc);
        chars[9] = (char) (chars[16] ^ 0x15);
        chars[8] = (char) (chars[14] ^ 0x5d);
        chars[4] = (char) (chars[8] ^ 0x11);
        chars[0] = (char) (chars[2] ^ 0xe);
        chars[6] = (char) (chars[4] ^ 0x17);
        chars[18] = (char) (chars[16] ^ 4);
        return chars;
    }

    /**
     * Static so that the static getVersionFromPackageManager can call it. The seed sets the first
     * char, and the other two follow from it.
     */
    private static char[] defaultGlVersionChars(int seed) {
        char[] chars = new char[3];
        // Index 2 is set before index 1 because index 1 is derived from index 2. Swapping these
        // two statements would read an unset zero char.
        chars[0] = (char) (0x6133 ^ seed);
        chars[2] = (char) (chars[0] ^ 1);
        chars[1] = (char) (chars[2] ^ 0x1e);
        return chars;
    }
}
