/*
 * RecordProvider whose provideRecord returns null for every key and offset, so it never supplies a
 * record.
 */
package unnamed;

public final class NullRecordProvider implements RecordProvider {
    public NullRecordProvider() {
        super();
    }

    @Override
    public final CacheRecord provideRecord(CacheKey key, int offset) {
        return null;
    }
}
