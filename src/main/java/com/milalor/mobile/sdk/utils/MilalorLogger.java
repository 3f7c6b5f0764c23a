/*
 * Keeps one global minimum priority and an optional listener in static fields, and hands out
 * TaggedLogger instances that check that priority before doing any work. Each TaggedLogger method
 * filters by level, then calls print. print formats a message from the logger's tag, a caller
 * string and the caller's own format arguments, then sends it either to the listener or to
 * android.util.Log. createCallerLogger names a logger after whichever class called it, found
 * through the current thread's stack. Calls to setLogLevel and setLogListener affect every
 * TaggedLogger from then on, because the level and listener are read from static state on each log
 * call.
 */
package com.milalor.mobile.sdk.utils;

import android.util.Log;

import com.milalor.mobile.sdk.MilalorSettings;

import java.util.Locale;

@SuppressWarnings("unused")
public final class MilalorLogger {

    public static final int NONE = 0;
    private static final Locale LOCALE = Locale.US;

    /**
     * When this is null, print writes through Log.println instead; setLogListener(null) switches
     * back to that path.
     */
    private static IMilalorLog logListener;
    /**
     * isLoggable compares each call's priority against this minimum. It starts at the VERBOSE
     * entry's priority until setLogLevel changes it.
     */
    private static int logLevel = MilalorSettings.LogLevel.VERBOSE.priority;

    public static Locale getLocale() {
        return LOCALE;
    }

    public static IMilalorLog getLogListener() {
        return logListener;
    }

    // **************************************************************************************
    // Create an instance of TaggedLogger to log to, tagged with the calling class name
    public static MilalorLogger.TaggedLogger createCallerLogger() {
        // Builds a fixed fallback tag at run time; every character is derived by XOR from
        // chars[1]. It is used when the caller's class cannot be resolved.
        char[] chars = new char[11];
        chars[1] = (char) (0xffffdb00 ^ 0xffffdb4c);
        chars[0] = (char) (chars[1] ^ 0x1c);
        chars[4] = (char) (chars[1] ^ 9);
        chars[2] = (char) (chars[1] ^ 0xd);
        chars[8] = (char) (chars[2] ^ 5);
        chars[5] = (char) (chars[1] ^ 4);
        chars[6] = (char) (chars[2] ^ 0xe);
        chars[9] = (char) (chars[4] ^ 0);
        chars[3] = (char) (chars[4] ^ 6);
        chars[10] = (char) (chars[9] ^ 0x17);
        chars[7] = (char) (chars[1] ^ 0);
        String tag = new String(chars).intern();
        TaggedLogger taggedLogger;
        try {
            // Index 3 is taken as the frame of the method that called createCallerLogger, although
            // the frame layout depends on the runtime. A shorter trace throws
            // ArrayIndexOutOfBoundsException and an unknown class throws ClassNotFoundException,
            // and the outer catch turns both into the fallback tag.
            Class<?> clazz = Class.forName(Thread.currentThread().getStackTrace()[3].getClassName());
            try {
                // For an anonymous class, getSimpleName returns an empty string, and that empty
                // string becomes the tag.
                taggedLogger = new TaggedLogger(clazz.getSimpleName());
            } catch (Exception e) {
                taggedLogger = new TaggedLogger(tag);
            }
        } catch (Exception ex) {
            taggedLogger = new TaggedLogger(tag);
        }
        return taggedLogger;
    }

    // **************************************************************************************
    public static void setLogLevel(MilalorSettings.LogLevel logLevel) {
        // A null level falls back to INFO through a recursive call, so after setLogLevel(null),
        // debug and verbose output is filtered against INFO's priority.
        if (logLevel == null) {
            setLogLevel(MilalorSettings.LogLevel.INFO);
            return;
        }
        MilalorLogger.logLevel = logLevel.priority;
    }

    /**
     * Compares raw android.util.Log priorities, which run from VERBOSE (2) to ERROR (6). With a
     * minimum of Log.WARN (5), only WARN and ERROR pass.
     */
    public static boolean isLoggable(int level) {
        return level >= logLevel;
    }

    public static void setLogListener(IMilalorLog logListener) {
        MilalorLogger.logListener = logListener;
    }

    // **************************************************************************************
    public static final class TaggedLogger {
        /**
         * The first argument given to the level's format pattern in print, so it appears inside
         * the message text rather than as the Android log tag.
         */
        public final String tag;

        public TaggedLogger(String tag) {
            this.tag = tag;
        }

        /**
         * The level is checked before print, so a filtered call skips both the string building and
         * the formatting of args.
         */
        public final void verbose(String caller, String logMessage, Object... args) {
            if (!isLoggable(Log.VERBOSE))
                return;
            print(Log.VERBOSE, caller, logMessage, null, args);
        }

        public final void debug(String caller, String logMessage, Object... args) {
            if (!isLoggable(Log.DEBUG))
                return;
            print(Log.DEBUG, caller, logMessage, null, args);
        }

        public final void info(String logMessage, Object... args) {
            if (!isLoggable(Log.INFO))
                return;
            // Unlike the other level methods, info takes no caller argument. It builds a fixed
            // caller string from chars[2] by XOR and passes that instead.
            char[] chars = new char[7];
            chars[2] = (char) (0xffffecf0 ^ 0xffffec9e);
            chars[4] = (char) (chars[2] ^ 2);
            chars[6] = (char) (chars[4] ^ 0x1e);
            chars[1] = (char) (chars[4] ^ 0xd);
            chars[5] = (char) (chars[2] ^ 0xb);
            chars[3] = (char) (chars[6] ^ 0x16);
            chars[0] = (char) (chars[4] ^ 0x24);
            print(Log.INFO, new String(chars).intern(), logMessage, null, args);
        }

        /**
         * Logs only a throwable, with an empty message and no varargs, so print receives an empty
         * args array and formats "" to "".
         */
        public final void debug(String caller, Throwable t) {
            if (!isLoggable(Log.DEBUG))
                return;
            print(Log.DEBUG, caller, "", t);
        }

        public final void warn(String caller, String logMessage, Object... args) {
            if (!isLoggable(Log.WARN))
                return;
            print(Log.WARN, caller, logMessage, null, args);
        }

        public final void error(String caller, String logMessage, Object... args) {
            if (!isLoggable(Log.ERROR))
                return;
            print(Log.ERROR, caller, logMessage, null, args);
        }

        /**
         * Uses a fixed caller string built by XOR from chars[7] and passes the throwable through
         * to print. No format arguments are given, so logMessage is still run through
         * String.format with an empty args array.
         */
        public final void errorWithThrowable(String logMessage, Throwable e) {
            if (!isLoggable(Log.ERROR))
                return;
            char[] chars = new char[10];
            chars[7] = (char) (0xffffb6b1 ^ 0xffffb6d8);
            chars[2] = (char) (chars[7] ^ 0);
            chars[9] = (char) (chars[7] ^ 0xc);
            chars[5] = (char) (chars[2] ^ 8);
            chars[0] = (char) (chars[9] ^ 0xc);
            chars[1] = (char) (chars[9] ^ 0xb);
            chars[3] = (char) (chars[5] ^ 0x15);
            chars[4] = (char) (chars[3] ^ 0x1d);
            chars[8] = (char) (chars[4] ^ 0x13);
            chars[6] = (char) (chars[3] ^ 0x18);
            print(Log.ERROR, new String(chars).intern(), logMessage, e);
        }

        public final void logError(String logMessage, Throwable e) {
            if (!isLoggable(Log.ERROR))
                return;
            // The message is passed in the caller slot and an empty string in the message slot, so
            // the text shows up where a caller name would normally go.
            print(Log.ERROR, logMessage, "".intern(), e);
        }

        /**
         * All public level methods end here; t may be null, and args is empty when a method passes
         * no varargs.
         */
        private void print(int level, String caller, String logMessage, Throwable t, Object... args) {
            String format;
            // WARN and ERROR each build their own pattern, and every other level shares the
            // default one. Each pattern receives three values: the tag, the caller and the already
            // formatted message.
            switch (level) {
                case Log.WARN: {
                    char[] chars = new char[26];
                    chars[24] = (char) (0x5ded ^ 0x5dc8);
                    chars[16] = (char) (chars[24] ^ 0x57);
                    chars[15] = (char) (chars[24] ^ 0x44);
                    chars[19] = (char) (chars[24] ^ 0x4b);
                    chars[3] = (char) (chars[16] ^ 0x57);
                    chars[23] = (char) (chars[19] ^ 0x4e);
                    chars[17] = (char) (chars[19] ^ 0);
                    chars[18] = (char) (chars[16] ^ 0x1b);
                    chars[12] = (char) (chars[24] ^ 0x78);
                    chars[22] = (char) (chars[3] ^ 0x1f);
                    chars[14] = (char) (chars[16] ^ 0x25);
                    chars[11] = (char) (chars[15] ^ 0x40);
                    chars[1] = (char) (chars[14] ^ 0x24);
                    chars[4] = (char) (chars[16] ^ 1);
                    chars[21] = (char) (chars[17] ^ 0x4e);
                    chars[5] = (char) (chars[1] ^ 0x5b);
                    chars[2] = (char) (chars[14] ^ 0x79);
                    chars[25] = (char) (chars[3] ^ 0x56);
                    chars[0] = (char) (chars[12] ^ 0x78);
                    chars[10] = (char) (chars[21] ^ 0x7b);
                    chars[6] = (char) (chars[3] ^ 0xc);
                    chars[8] = (char) (chars[3] ^ 0x21b7);
                    chars[20] = (char) (chars[0] ^ 0x42);
                    chars[13] = (char) (chars[16] ^ 0x52);
                    chars[7] = (char) (chars[17] ^ 0x4e);
                    chars[9] = (char) (chars[16] ^ 0x52);
                    format = new String(chars).intern();
                    break;
                }
                case Log.ERROR: {
                    char[] chars = new char[24];
                    chars[1] = (char) (0xffffd561 ^ 0xffffd512);
                    chars[17] = (char) (chars[1] ^ 0x1c);
                    chars[6] = (char) (chars[1] ^ 0x5a);
                    chars[16] = (char) (chars[1] ^ 1);
                    chars[8] = (char) (chars[16] ^ 0x21e0);
                    chars[18] = (char) (chars[16] ^ 0);
                    chars[21] = (char) (chars[1] ^ 0x53);
                    chars[2] = (char) (chars[21] ^ 0xe);
                    chars[23] = (char) (chars[18] ^ 1);
                    chars[3] = (char) (chars[21] ^ 5);
                    chars[4] = (char) (chars[16] ^ 1);
                    chars[10] = (char) (chars[6] ^ 0x72);
                    chars[19] = (char) (chars[10] ^ 0x7b);
                    chars[15] = (char) (chars[21] ^ 0x52);
                    chars[9] = (char) (chars[2] ^ 0xe);
                    chars[5] = (char) (chars[10] ^ 0x73);
                    chars[11] = (char) (chars[6] ^ 8);
                    chars[20] = (char) (chars[11] ^ 0x1b);
                    chars[14] = (char) (chars[11] ^ 0x64);
                    chars[0] = (char) (chars[23] ^ 0x56);
                    chars[13] = (char) (chars[11] ^ 1);
                    chars[7] = (char) (chars[1] ^ 0x53);
                    chars[12] = (char) (chars[14] ^ 0x18);
                    chars[22] = (char) (chars[23] ^ 0x56);
                    format = new String(chars).intern();
                    break;
                }
                default: {
                    char[] chars = new char[12];
                    chars[2] = (char) (0x5093 ^ 0x50bd);
                    chars[6] = (char) (chars[2] ^ 7);
                    chars[5] = (char) (chars[6] ^ 1);
                    chars[3] = (char) (chars[5] ^ 0xd);
                    chars[0] = (char) (chars[2] ^ 0xb);
                    chars[1] = (char) (chars[5] ^ 0x5b);
                    chars[9] = (char) (chars[0] ^ 5);
                    chars[8] = (char) (chars[1] ^ 0x21e1);
                    chars[4] = (char) (chars[6] ^ 0x5a);
                    chars[11] = (char) (chars[9] ^ 0x53);
                    chars[7] = (char) (chars[9] ^ 0);
                    chars[10] = (char) (chars[11] ^ 0x56);
                    format = new String(chars).intern();
                }
            }
            // logMessage is itself a format pattern and is formatted first. A literal percent sign
            // in it must therefore be written as %%, or String.format throws for an unknown
            // conversion or a missing argument.
            String logMsg = String.format(
                    MilalorLogger.getLocale(),
                    format,
                    tag, caller, String.format(MilalorLogger.getLocale(), logMessage, args));
            IMilalorLog listener = MilalorLogger.getLogListener();
            // Builds one output tag that is the same for every TaggedLogger, derived by XOR from
            // tagChars[1]. Per-logger tags are carried only in logMsg.
            char[] tagChars = new char[9];
            tagChars[1] = (char) (0xffff8913 ^ 0xffff8946);
            tagChars[3] = (char) (tagChars[1] ^ 0x12);
            tagChars[5] = (char) (tagChars[3] ^ 0x6a);
            tagChars[7] = (char) (tagChars[5] ^ 0x69);
            tagChars[2] = (char) (tagChars[1] ^ 0x14);
            tagChars[6] = (char) (tagChars[7] ^ 0x17);
            tagChars[0] = (char) (tagChars[3] ^ 0x16);
            tagChars[4] = (char) (tagChars[1] ^ 0x1a);
            tagChars[8] = (char) (tagChars[0] ^ 0x1a);
            String logTag = new String(tagChars).intern();
            // Log.println has no throwable parameter, so t reaches only a registered listener.
            if (listener != null) {
                listener.onLog(level, logTag, logMsg, t);
            } else {
                Log.println(level, logTag, logMsg);
            }
        }
    }

    /**
     * Receives the Log priority, the shared output tag, the fully formatted message and the
     * throwable, which may be null. It is called in place of Log.println whenever one is set.
     */
    public interface IMilalorLog {
        void onLog(int level, String tag, String logMessage, Throwable t);
    }
}
