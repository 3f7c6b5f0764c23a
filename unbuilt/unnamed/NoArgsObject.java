/*
 * Single shared instance of an ObjectBase subclass that declares no fields.
 */
package unnamed;

public final class NoArgsObject extends ObjectBase {

    public static final NoArgsObject INSTANCE = new NoArgsObject();

}
