/*
 * Slot operation that enters a child scope. It looks up the record for the input key and, when one
 * is found, pushes the current focus onto a stack and switches focus to the record's target.
 */
package unnamed;

import java.util.ArrayList;

public final class PushScopeOperation extends SlotOperation {
    public static final PushScopeOperation instance = new PushScopeOperation(0, 1, 1);

    public PushScopeOperation(int i, int i1, int i2) {
        super(i, i1, i2);
    }

    @Override
    public final void execute(SlotInput input, OperationContext context, SlotWriter writer, SlotState state,SlotExtras extras) {
        ScopeKey key = (ScopeKey)input.get(0);
        ChildSet childSet = (ChildSet) state.childSet;
        ScopeRecord record;
        if (childSet != null) {
            record = (ScopeRecord)childSet.get(key);
        } else {
            record = null;
        }

        // With no child set or no record for the key, the state is left unchanged.
        if (record != null) {
            ArrayList list = (ArrayList)state.scopeStack;
            if (list == null) {
                list = new ArrayList();
                state.scopeStack = list;
            }

            list.add((FocusState)state.focus);
            state.focus = record.target;
        }
    }
}
