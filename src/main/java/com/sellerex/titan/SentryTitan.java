/*
 * Sends events to Sentry through its current hub. addEvent builds an event from an optional
 * exception, message, level, fingerprint and attachments; captureException forwards an exception;
 * captureWarning sends a warning whose text also serves as its grouping fingerprint. Attachments
 * are given as EventAttachment values, either bytes in memory or a file path, and each becomes a
 * Sentry Attachment only when addEvent sends the event.
 */
package com.sellerex.titan;

import io.sentry.Attachment;
import io.sentry.Hint;
import io.sentry.Sentry;
import io.sentry.SentryEvent;
import io.sentry.IHub;
import io.sentry.protocol.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;
import java.util.Random;

import tlb.StringTable;

import unnamed.EventLevel;

public class SentryTitan {
    public static final Random random = new Random();

    /**
     * level must be non-null because its sentryLevel is read; a null or empty message leaves the
     * event without one, and a given exception is handed to SentryEvent, which takes the exception
     * data from it.
     */
    public static void addEvent(String message, EventLevel level, Exception e, EventAttachment[] attachments, String fingerprint) {
        SentryEvent event;
        if (e != null) {
            event = new SentryEvent(e);
        } else {
            event = new SentryEvent();
        }
        if (message != null && !message.isEmpty()) {
            Message msg = new Message();
            msg.setMessage(message);
            event.setMessage(msg);
        }
        event.setLevel(level.sentryLevel);
        // A single fingerprint replaces Sentry's default grouping, so all events that share this
        // string fall into one issue.
        if (fingerprint != null && !fingerprint.isEmpty()) {
            ArrayList arrayList = new ArrayList(1);
            arrayList.add(fingerprint);
            event.setFingerprints(Collections.unmodifiableList(arrayList));
        }
        // The attachments go into a scope of their own, with the event. Attachments may be null; in
        // that case only the event is sent.
        Sentry.withScope(scope -> {
            if (attachments != null) {
                for (EventAttachment attachment : attachments) {
                    scope.addAttachment(attachment.toSentryAttachment());
                }
            }
            Sentry.getCurrentHub().captureEvent(event, new Hint());
        });
    }

    public static void captureException(Exception e) {
        IHub hub = Sentry.getCurrentHub();
        hub.getClass();
        hub.captureException(e, new Hint());
    }

    /**
     * A table prefix is prepended, and the result is used as the raw message, the formatted
     * message and the only fingerprint, so the same text sent twice groups into one issue while
     * each distinct text forms its own.
     */
    public static void captureWarning(String message) {
        String formattedMessage = StringTable.get(207).concat(message);
        EventLevel level = EventLevel.WARNING;
        SentryEvent event = new SentryEvent();
        Message msg = new Message();
        msg.setFormatted(formattedMessage);
        msg.setMessage(formattedMessage);
        event.setMessage(msg);
        event.setLevel(level.sentryLevel);
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(formattedMessage);
        event.setFingerprints(arrayList);
        IHub hub = Sentry.getCurrentHub();
        hub.getClass();
        hub.captureEvent(event, new Hint());
    }

    public interface EventAttachment {
        Attachment toSentryAttachment();
    }

    /**
     * Keeps the attachment's bytes in memory under a file name; the array is stored as given.
     */
    public static final class EventBytesAttachment implements EventAttachment {
        public final String fileName;
        public final byte[] data;

        public EventBytesAttachment(String fileName, byte[] data) {
            this.fileName = fileName;
            this.data = data;
        }

        public String filename() {
            return this.fileName;
        }

        public byte[] bytes() {
            return this.data;
        }

        @Override
        public final boolean equals(Object obj) {
            // Objects.equals on arrays compares references, so two attachments holding the same
            // bytes in different arrays are not equal; hashCode also uses the array's identity
            // hash, which keeps it consistent with equals.
            if (obj instanceof EventBytesAttachment) {
                EventBytesAttachment other = (EventBytesAttachment) obj;
                if (Objects.equals(this.fileName, other.fileName) && Objects.equals(this.data, other.data)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public final int hashCode() {
            // Combines as 31 * hash(fileName) + hash(data).
            int result = Objects.hashCode(this.fileName) * 31;
            return Objects.hashCode(this.data) + result;
        }

        /**
         * Writes the class name, an opening string and then, for each label split from a table
         * string, the label, a separator and the matching value, with a joiner between pairs and a
         * closing string at the end. values holds two entries, so the labels must split into at
         * most two parts; an empty label list prints only the name and the enclosing strings. The
         * byte array prints as its type and identity, not its contents.
         */
        @Override
        public final String toString() {
            Object[] values = new Object[2];
            int i = 0;
            values[0] = fileName;
            values[1] = data;
            String labelList = StringTable.get(431);
            String[] labels;
            if (labelList.length() == 0) {
                labels = new String[0];
            } else {
                labels = labelList.split(StringTable.get(432));
            }
            StringBuilder builder = new StringBuilder();
            builder.append(EventBytesAttachment.class.getSimpleName());
            builder.append(StringTable.get(433));
            for (; i < labels.length; i++) {
                builder.append(labels[i]);
                builder.append(StringTable.get(434));
                builder.append(values[i]);
                if (i != labels.length - 1) {
                    builder.append(StringTable.get(435));
                }
            }
            return builder.append(StringTable.get(436)).toString();
        }

        @Override
        public Attachment toSentryAttachment() {
            String fileName = this.fileName;
            byte[] data = this.data;
            // The content type is left null.
            return new Attachment(data, fileName, null);
        }
    }

    /**
     * Refers to a file only by its path, so the file's contents are not held by this object.
     */
    public static final class EventFileAttachment implements EventAttachment {
        public final String filePath;

        public EventFileAttachment(String filePath) {
            this.filePath = filePath;
        }

        public String path() {
            return this.filePath;
        }

        @Override
        public final boolean equals(Object obj) {
            if (obj instanceof EventFileAttachment) {
                EventFileAttachment other = (EventFileAttachment) obj;
                if (Objects.equals(this.filePath, other.filePath)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public final int hashCode() {
            return Objects.hashCode(this.filePath);
        }

        /**
         * Works like the bytes attachment's toString with a single value, so the labels must split
         * into at most one part.
         */
        @Override
        public final String toString() {
            Object[] values = new Object[1];
            int i = 0;
            values[0] = filePath;
            String labelList = StringTable.get(234);
            String[] labels;
            if (labelList.length() == 0) {
                labels = new String[0];
            } else {
                labels = labelList.split(StringTable.get(235));
            }
            StringBuilder builder = new StringBuilder();
            builder.append(EventFileAttachment.class.getSimpleName());
            builder.append(StringTable.get(236));
            for (; i < labels.length; i++) {
                builder.append(labels[i]);
                builder.append(StringTable.get(237));
                builder.append(values[i]);
                if (i != labels.length - 1) {
                    builder.append(StringTable.get(238));
                }
            }
            return builder.append(StringTable.get(239)).toString();
        }

        @Override
        public Attachment toSentryAttachment() {
            return new Attachment(this.filePath);
        }
    }
}
