/*
 * Base for property references that resolve to themselves. computeReflected null-checks the shared
 * reflection factory and returns this. callReflected and invoke go through that reflected object.
 * invoke casts this to ConcretePropertyReference, so other subclasses throw ClassCastException
 * there.
 */
package unnamed;

public abstract class ReflectiveMutableProperty extends PropertyReferenceBase implements ReflectedProperty {

  public ReflectiveMutableProperty() {
    super(0);
  }

  @Override
  public final void callReflected() {
    ((ReflectiveMutableProperty) getReflected()).callReflected();
  }

  @Override
  public final ReflectedCallable computeReflected() {
    ReflectionFactoryHolder.factory.getClass();
    return this;
  }

  @Override
  public final Object invoke(Object argument) {
    ConcretePropertyReference reference = (ConcretePropertyReference) this;
    reference.callReflected();
    throw null;
  }

  public ReflectiveMutableProperty(Object receiver, Class owner, String name, String signature, int flags) {
    super(receiver, owner, name, signature, flags);
  }
}
