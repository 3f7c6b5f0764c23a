/*
 * Converts a map of ad fields into an AdRecord. The constructor keeps the given map as source and
 * a MapDefaults.withDefault wrapping of it as values. toAdRecord looks up each key by its
 * $$delegatedProperties name, reading adId from source and the other five fields from values.
 */
package unnamed;

import java.util.Map;
import java.util.Objects;

public final class AdMapper
{
    /**
     * toAdRecord reads this array by index (0 name, 1 adId, 2 creativeId, 3 podPosition, 4
     * duration, 5 skippable), so reordering entries mismatches fields.
     */
    public static final DelegatedProperty[] $$delegatedProperties = {
        new DelegatedPropertyImpl(AdMapper.class, "name", "getName()Ljava/lang/String;", 0),
        PropertyFactory.createProperty(PropertyRegistry.DEFAULT, AdMapper.class, "adId", "getAdId()Ljava/lang/String;", 0),
        new DelegatedPropertyImpl(AdMapper.class, "creativeId", "getCreativeId()Ljava/lang/String;", 0),
        new DelegatedPropertyImpl(AdMapper.class, "podPosition", "getPodPosition()Ljava/lang/Integer;", 0),
        new DelegatedPropertyImpl(AdMapper.class, "duration", "getDuration()Ljava/lang/Double;", 0),
        new DelegatedPropertyImpl(AdMapper.class, "skippable", "getSkippable()Ljava/lang/Boolean;", 0)
    };

    public final Map values;
    public final Map source;

    public AdMapper(Map dictionary)
    {
        this.values = MapDefaults.withDefault(dictionary, new DefaultValueFunction(25));
        this.source = dictionary;
    }

    public final AdRecord toAdRecord()
    {
        DelegatedProperty[] properties = AdMapper.$$delegatedProperties;
        String adId = (String)MapDefaults.lookup(this.source, properties[1].getName());
        String name = (String)MapDefaults.lookup(this.values, properties[0].getName());
        String creativeId = (String)MapDefaults.lookup(this.values, properties[2].getName());
        // Each value is cast to its getter's type, so an entry of another non-null type throws
        // ClassCastException.
        Integer podPosition = (Integer)MapDefaults.lookup(this.values, properties[3].getName());
        Double duration = (Double)MapDefaults.lookup(this.values, properties[4].getName());
        Boolean skippable = (Boolean)MapDefaults.lookup(this.values, properties[5].getName());

        // the ad id is mandatory
        Objects.requireNonNull(adId);

        AdRecord record = new AdRecord();
        record.adId = adId;
        record.name = name;
        record.creativeId = creativeId;
        record.podPosition = podPosition;
        record.duration = duration;
        record.skippable = skippable;
        return record;
    }
}
