/*
 * Holds consent settings in a wrapped map plus a lazily computed value, and lists reflective
 * property references for its six properties.
 */
package unnamed;

import java.util.Map;

public final class ConsentSettings2 {
    /**
     * Each getter descriptor uses JVM signature syntax: Z is boolean, Ljava/lang/String; is String
     * and Ljava/util/List; is List.
     */
    public static final KProperty[] PROPERTIES = {
            new RuntimeReflectiveInvokeUtil(ConsentSettings2.class, "all", "getAll()Z", 0),
            HashCombiner.propertyReference(Reflection.INSTANCE, ConsentSettings2.class, "documentId", "getDocumentId()Ljava/lang/String;", 0),
            new RuntimeReflectiveInvokeUtil(ConsentSettings2.class, "version", "getVersion()Ljava/lang/String;", 0),
            new RuntimeReflectiveInvokeUtil(ConsentSettings2.class, "name", "getName()Ljava/lang/String;", 0),
            new RuntimeReflectiveInvokeUtil(ConsentSettings2.class, "documentDescription", "getDocumentDescription()Ljava/lang/String;", 0),
            new RuntimeReflectiveInvokeUtil(ConsentSettings2.class, "consentDocuments", "getConsentDocuments()Ljava/util/List;", 0)
    };
    public final Map values;
    public final LazyValue lazyState;

    public ConsentSettings2(Map map) {
        this.values = MapAdapters.wrap(map, new IndexedFunction(4));
        // values is assigned first, before this is passed to the TaskRunner.
        this.lazyState = Lazies.of(new TaskRunner(this, 14));
    }
}
