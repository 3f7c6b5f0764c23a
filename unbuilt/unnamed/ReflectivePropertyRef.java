/*
 * Property reference whose invoke delegates to get, whose computeReflected returns itself, and
 * whose callReflected forwards to the object that getReflected returns.
 */
package unnamed;

public abstract class ReflectivePropertyRef extends PropertyRefBase implements ReflectedProperty {
    public ReflectivePropertyRef() {}

    public ReflectivePropertyRef(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }

    @Override
    public final void callReflected() {
        ((ReflectedProperty) this.getReflected()).callReflected();
    }

    @Override
    public final ReflectedRef computeReflected() {
        // Throws NullPointerException if Reflection.factory is null; otherwise the reference
        // itself is returned.
        Reflection.factory.getClass();
        return this;
    }

    @Override
    public final Object invoke(Object receiver) {
        return this.get(receiver);
    }
}
