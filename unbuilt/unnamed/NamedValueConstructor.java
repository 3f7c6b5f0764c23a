/*
 * A function reference to NamedValue's one-String constructor, shared as INSTANCE; each invocation
 * builds a new NamedValue.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class NamedValueConstructor extends FunctionReferenceBase implements Function1 {
    /**
     * The signature string is the JVM descriptor of a constructor that takes a String.
     */
    public static final NamedValueConstructor INSTANCE = new NamedValueConstructor(1, NamedValue.class, "<init>", "<init>(Ljava/lang/String;)V", 0);

    public NamedValueConstructor(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        String str = (String) obj;
        // A null argument throws NullPointerException here, before any construction.
        str.getClass();
        return new NamedValue(str);
    }
}
