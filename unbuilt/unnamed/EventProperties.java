package unnamed;

import java.util.Map;

/**
 * Wraps an event property map and keeps a transformed view of it alongside the map itself.
 */
public final class EventProperties {
   /**
    * Property references for category, action, label, property and value, where value is typed
    * Double; the action reference comes from a factory helper.
    */
   public static final ExtraKey[] PROPERTIES = {new MutablePropertyReference(EventProperties.class, "category", "getCategory()Ljava/lang/String;", 0),
           CommonHelper.mutablePropertyReference(ReflectionHelper.factory, EventProperties.class, "action", "getAction()Ljava/lang/String;", 0),
           new MutablePropertyReference(EventProperties.class, "label", "getLabel()Ljava/lang/String;", 0),
           new MutablePropertyReference(EventProperties.class, "property", "getProperty()Ljava/lang/String;", 0),
           new MutablePropertyReference(EventProperties.class, "value", "getValue()Ljava/lang/Double;", 0)};
   public final Map valueMap;
   public final Map properties;
   public final Map rawProperties;

   public EventProperties(Map properties) {
      // valueMap is properties transformed by MapValueFunction 19, while properties and
      // rawProperties both keep the caller's map reference itself.
      this.valueMap = MapUtils.transform(properties, new MapValueFunction(19));
      this.properties = properties;
      this.rawProperties = properties;
   }
}
