package gb;

import com.google.protobuf.MapEntryLite;
import com.google.protobuf.WireFormat;

/**
 * Default entry of IdShopItem's contents map, named in its message info.
 */
public final class IdShopItemContentsDefaultEntryHolder {
    public static final MapEntryLite<String, Long> defaultEntry = MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.INT64, 0L);

    private IdShopItemContentsDefaultEntryHolder() {
    }
}
