/*
 * Descriptor for a function, exposing its external, infix, inline, operator and suspend modifiers.
 */
package unnamed;

public interface FunctionFlags extends DeclarationDescriptor, Annotated {
   boolean isExternal();

   boolean isInfix();

   boolean isInline();

   boolean isOperator();

   boolean isSuspend();
}
