/*
 * Creates an instance for a requested class. A class reference is mapped to its Java class, the
 * extras map is ignored, and JvmInstances.createInstance builds the result.
 */
package unnamed;

public class ClassSerializerLookup implements InstanceFactory {
    public static ClassSerializerLookup instance;

    @Override
    public ViewModelBase getSerializerWithContext(Class cls, LinkedHashMapCopy extras) {
        return getSerializer(cls);
    }

    @Override
    public ViewModelBase getSerializer(Class cls) {
        return JvmInstances.createInstance(cls);
    }

    @Override
    public final ViewModelBase getSerializerFor(ClassReference kotlinClass, LinkedHashMapCopy extras) {
        return getSerializerWithContext(JvmClassMapping.getJavaClass(kotlinClass), extras);
    }
}
