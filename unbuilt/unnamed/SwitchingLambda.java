/*
 * A composable callback that picks a renderer by kind: 0 renders a field, 1 an end-conversation
 * title, and any other kind an end-conversation confirmation. Each renderer gets the stored delay
 * and style along with the composer.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SwitchingLambda implements Function2 {

    /**
     * The changedFlags argument is not stored; every branch computes its flags from the constant
     * 1.
     */
    public SwitchingLambda(long delay, TextStyle scope, int changedFlags, int kind) {
	this.kind = kind;
        this.delay = delay;
        this.scope = scope;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {

        ComposerInstance composer = (ComposerInstance) arg0;

        ((Integer) arg1).getClass();

	// Unboxing check on the second argument only: null throws NullPointerException, and its value
	// is unused.
	switch (this.kind) {

		case 0: {
			int changed = ParcelReader.updateChangedFlags(1);
			FieldStyle.renderField(this.delay, this.scope, composer, changed);
			return Unit.INSTANCE;
		}

		case 1: {
			int changed = ParcelReader.updateChangedFlags(1);
			ZuiComposeUtils.renderEndConversationTitle(this.delay, this.scope, composer, changed);
			return Unit.INSTANCE;
		}

		default: {

			int changed = ParcelReader.updateChangedFlags(1);

			ZuiComposeUtils.renderEndConversationConfirmation(
					this.delay,
					this.scope,
					composer,
					changed
			);

			return Unit.INSTANCE;
		}
	}

    }

    public final long delay;
    public final int kind;
    public final TextStyle scope;
}
