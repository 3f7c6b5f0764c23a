/*
 * A single Function1 whose behavior is picked by the $arity code given at construction. Several
 * codes pass a UI state straight through, others accept an event and return Unit, some answer a
 * fixed or computed Boolean, some write accessibility semantics, and one picks a bring-into-view
 * spec by device type. Code 28, every code above it, and any negative code always throw.
 */
package unnamed;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import zendesk.ui.android.common.button.ButtonView;
import zendesk.ui.android.common.buttonbanner.ButtonBannerView;
import zendesk.ui.android.conversation.actionbutton.ActionButtonView;
import zendesk.ui.android.conversation.avatar.AvatarImageView;

public final class SwitchFunction implements Function1 {
    public final int $arity;

    public SwitchFunction(int i) {
        this.$arity = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.$arity) {
            // Returns the same object after a null check, since getClass throws
            // NullPointerException on null; codes 13, 16, 20 and 22 work the same way.
            case 0: {
                ActionButtonState actionButtonState = (ActionButtonState) obj;
                int unused = ActionButtonView.p0;
                actionButtonState.getClass();
                return actionButtonState;
            }
            // Unboxing makes a null Long throw; otherwise the value is ignored.
            case 1: {
                ((Long) obj).longValue();
                return Unit.INSTANCE;
            }
            // True for every entry except a LoadingEntry; a null entry also gives true, because
            // instanceof is false for null.
            case 2:
                return Boolean.valueOf(!((MessageEntry) obj instanceof LoadingEntry));
            // Codes 3 and 10 answer false for any string, null included, since nothing
            // dereferences it.
            case 3: {
                String str = (String) obj;
                int none = Flags.NONE;
                return Boolean.FALSE;
            }
            // Codes 4 to 9 and 11 only null-check their event and return Unit.
            case 4: {
                ((ActionEvent) obj).getClass();
                int none = Flags.NONE;
                return Unit.INSTANCE;
            }
            case 5: {
                ((ClickEvent) obj).getClass();
                int none = Flags.NONE;
                return Unit.INSTANCE;
            }
            case 6: {
                ((SubmitEvent) obj).getClass();
                int none = Flags.NONE;
                return Unit.INSTANCE;
            }
            case 7: {
                ((ResultEvent) obj).getClass();
                int none = Flags.NONE;
                return Unit.INSTANCE;
            }
            case 8: {
                ((SubmitEvent) obj).getClass();
                int none = Flags.NONE;
                return Unit.INSTANCE;
            }
            case 9: {
                ((ResultEvent) obj).getClass();
                int none = Flags.NONE;
                return Unit.INSTANCE;
            }
            case 10: {
                String str = (String) obj;
                int none = Flags.NONE;
                return Boolean.FALSE;
            }
            case 11: {
                ((ClickEvent) obj).getClass();
                int none = Flags.NONE;
                return Unit.INSTANCE;
            }
            // Only casts: a non-Rendering argument throws ClassCastException, and null passes
            // through.
            case 12:
                return (Rendering) obj;
            case 13: {
                AvatarImageState avatarImageState = (AvatarImageState) obj;
                int unused = AvatarImageView.i;
                avatarImageState.getClass();
                return avatarImageState;
            }
            // Codes 14, 17, 18 and 27 ignore their argument apart from the cast, and return Unit.
            case 14: {
                TextChange textChange = (TextChange) obj;
                return Unit.INSTANCE;
            }
            // Cancels the given object; a null argument throws NullPointerException.
            case 15:
                ((Cancellable) obj).cancel();
                return Unit.INSTANCE;
            case 16: {
                ItemState itemState = (ItemState) obj;
                itemState.getClass();
                return itemState;
            }
            case 17: {
                FocusEvent focusEvent = (FocusEvent) obj;
                return Unit.INSTANCE;
            }
            case 18: {
                FocusEvent focusEvent = (FocusEvent) obj;
                return Unit.INSTANCE;
            }
            // Reads LocalContext for the consumer and asks its package manager about the leanback
            // feature; the choice is made on every call and not cached.
            case 19: {
                LocalConsumer localConsumer = (LocalConsumer) obj;
                LocalKey localContext = AndroidLocals.LocalContext;
                localConsumer.getClass();
                Object spec;
                // TV devices get the pivot-based spec, everything else the default one
                if (!((Context) LocalAccess.currentValueOf(localConsumer, localContext)).getPackageManager().hasSystemFeature("android.software.leanback")) {
                    BringIntoViewSpec.Companion.getClass();
                    spec = BringIntoViewDefaults.DEFAULT;
                } else {
                    spec = PivotBringIntoViewSpec.INSTANCE;
                }
                return spec;
            }
            case 20: {
                LogStateWrapper logStateWrapper = (LogStateWrapper) obj;
                int unused = ButtonBannerView.q0;
                logStateWrapper.getClass();
                return logStateWrapper;
            }
            // Sets role 0 on the semantics receiver and returns Unit.
            case 21:
                SemanticsSetters.setRole((SemanticsReceiver) obj, 0);
                return Unit.INSTANCE;
            case 22: {
                ButtonState buttonState = (ButtonState) obj;
                int unused = ButtonView.p0;
                buttonState.getClass();
                return buttonState;
            }
            case 23: {
                ((SemanticsReceiver) obj).getClass();
                return Unit.INSTANCE;
            }
            // Codes 24 and 26 differ only in the value written to TRAVERSAL_INDEX: 24 writes 1.0
            // and 26 writes -1.0.
            case 24: {
                SemanticsReceiver receiver = (SemanticsReceiver) obj;
                receiver.getClass();
                KProperty[] properties = SemanticsSetters.PROPERTIES;
                SemanticsKey traversalIndex = SemanticsKeys.TRAVERSAL_INDEX;
                KProperty property = SemanticsSetters.PROPERTIES[10];
                receiver.set(traversalIndex, 1.0f);
                return Unit.INSTANCE;
            }
            // After a null check, hands the receiver to SemanticsSetters.markNode.
            case 25: {
                SemanticsReceiver receiver = (SemanticsReceiver) obj;
                receiver.getClass();
                SemanticsSetters.markNode(receiver);
                return Unit.INSTANCE;
            }
            case 26: {
                SemanticsReceiver receiver = (SemanticsReceiver) obj;
                receiver.getClass();
                KProperty[] properties = SemanticsSetters.PROPERTIES;
                SemanticsKey traversalIndex = SemanticsKeys.TRAVERSAL_INDEX;
                KProperty property = SemanticsSetters.PROPERTIES[10];
                receiver.set(traversalIndex, -1.0f);
                return Unit.INSTANCE;
            }
            case 27: {
                SemanticsReceiver receiver = (SemanticsReceiver) obj;
                return Unit.INSTANCE;
            }
            // Code 28 and the default branch accept no input: null throws NullPointerException,
            // and any other value throws ClassCastException.
            case 28: {
                ((ElementNode) obj).getClass();
                throw new ClassCastException();
            }
            default: {
                ((ElementNode) obj).getClass();
                throw new ClassCastException();
            }
        }
    }
}
