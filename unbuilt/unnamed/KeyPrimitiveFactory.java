/*
 * Builds primitives from serialized key data and reports its key and primitive classes.
 */
package unnamed;

import java.security.GeneralSecurityException;

public interface KeyPrimitiveFactory {
    Class getKeyClass();

    Object getPrimitive(ConversationHolder serializedKeyData) throws GeneralSecurityException;

    Class getPrimitiveClass();
}
