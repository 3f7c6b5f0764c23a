/*
 * Keeps a volume change's values in the given map, wrapped with a ValueConverter. The static
 * property references describe previousVolume, read through an Integer-returning getter, and
 * newVolume, read through an int-returning getter.
 */
package unnamed;

import java.util.Map;

public final class VolumeChange {
    public static final PropertyRef[] $$delegatedProperties;
    public final Map values;
    
    static {
        $$delegatedProperties = new PropertyRef[] { new MutablePropertyRef(VolumeChange.class, "previousVolume", "getPreviousVolume()Ljava/lang/Integer;", 0), StringUtils2.propertyRef(ReflectionSupport.INSTANCE, VolumeChange.class, "newVolume", "getNewVolume()I", 0) };
    }

    public VolumeChange(final Map map) {
        this.values = MapUtils.wrap(map, new ValueConverter(2));
    }
}
