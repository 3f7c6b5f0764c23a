/*
 * Marker listener interface that adds nothing to what BaseListener declares.
 */
package unnamed;

public interface ConversationListener extends BaseListener {
}
