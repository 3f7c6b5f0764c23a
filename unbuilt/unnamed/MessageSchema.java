/*
 * Per-message-type operations: copying, freezing, checking initialization, hashing, equality,
 * sizing, writing, reading or merging from a byte range, and creating new instances.
 */
package unnamed;

public interface MessageSchema {
    void copyInto(Object message, Object other);

    void makeImmutable(Object message);

    boolean isInitialized(Object message);

    int computeHashCode(MessageFields message);

    void writeTo(Object message, MessageMap writer);

    int computeSerializedSize(MessageFields message);

    void readFrom(Object message, SlotInput reader, ExtensionRegistry registry);

    void mergeFromBytes(Object message, byte[] data, int offset, int limit, FailureInfo info);

    boolean areEqual(MessageFields first, MessageFields second);

    Object newInstance();
}
