package unnamed;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;

/**
 * Standalone GenericArrayType holding one component type, e.g. List<String> as the component of
 * List<String>[].
 */
public final class GenericArrayTypeImpl implements GenericArrayType {
   public final Type componentType;

   public GenericArrayTypeImpl(Type componentType) {
      super();
      this.componentType = componentType;
   }

   @Override
   public final boolean equals(Object other) {
      // Compares against any GenericArrayType implementation, not only this class, through
      // Utils.equalsType.
      return other instanceof GenericArrayType && Utils.equalsType(this, (GenericArrayType)other);
   }

   @Override
   public final Type getGenericComponentType() {
      return this.componentType;
   }

   @Override
   public final int hashCode() {
      // Hash uses only the component type.
      return this.componentType.hashCode();
   }

   @Override
   public final String toString() {
      // Renders as the component's type name plus brackets, e.g. a component named String prints
      // String[].
      return Utils.typeName(this.componentType) + "[]";
   }
}
