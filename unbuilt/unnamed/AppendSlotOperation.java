/*
 * Slot-table operation that inserts a value as a new slot after the slot for a given key, keeping
 * the writer's current start and end range intact.
 */
package unnamed;

public final class AppendSlotOperation extends SlotOperation {
    public static final AppendSlotOperation instance = new AppendSlotOperation(0, 2, 1);

    public AppendSlotOperation(int i, int i1, int i2) {
        super(i, i1, i2);
    }

    @Override
    public final void execute(SlotInput input, OperationContext context, SlotWriter writer, SlotState state, SlotExtras extras) {
        SlotKey slotKey = (SlotKey)input.get(0);
        Object slotValue = input.get(1);
        // A SlotValue input is also bound to the focus state and registered with the tracker.
        if (slotValue instanceof SlotValue) {
            SlotValue value = (SlotValue)slotValue;
            ((FocusState)state.focus).bind(value);
            ((SlotTracker)state.tracker).track(value);
        }

        // Append the slot to the end of the current group
        if (writer.inserting != 0) {
            Preconditions.check("Can only append a slot if not current inserting");
        }

        int start = writer.start;
        int end = writer.end;
        int index = writer.indexOf(slotKey);
        // Move the slot range to the insertion point and open one slot there
        int slot = writer.findSlot(writer.table, writer.nextIndex(index + 1));
        writer.start = slot;
        writer.end = slot;
        writer.shift(1, index);
        // shift opened one slot, so a saved range at or past it moves up by one. For example,
        // start 5 and end 7 with slot 3 become 6 and 8.
        if (start >= slot) {
            ++start;
            ++end;
        }

        writer.slots[slot] = slotValue;
        writer.start = start;
        writer.end = end;
    }
}
