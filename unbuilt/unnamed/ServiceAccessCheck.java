/*
 * Access check that asks owner whether the holder's current entry may be accessed at index.
 */
package unnamed;

public final class ServiceAccessCheck implements AccessCheck {
    public final ConversationOwner owner;
    public final ConversationHolder holder;
    public final int index;

    public ServiceAccessCheck(ConversationOwner owner, ConversationHolder holder, int index) {
        this.owner = owner;
        this.holder = holder;
        this.index = index;
    }

    @Override
    public final boolean isAllowed() {
        // Read on each call, so later changes to the holder are seen.
        ConversationEntry entry = (ConversationEntry) this.holder.value;
        return this.owner.canAccess(entry, this.index);
    }
}
