/*
 * Publishes an editable text field's state onto a property target and wires up its text actions. A
 * static helper also replaces the whole text of a ChatViewState. applySemantics reads value,
 * transformedText, enabled and imeOptions. It sets plain properties first and then action entries,
 * each a LabeledAction with a null label around a lambda bound to this node. Which edit actions
 * appear depends on enabled and on whether the selection is collapsed. The fields are public and
 * mutable, so the published entries reflect their values at the moment applySemantics runs.
 */
package unnamed;

import java.util.List;

import kotlin.Unit;

public final class TrackPropertiesWriter extends ModifierElementNode implements SemanticsProvider {
    public DisplayText transformedText;
    public TextFieldState value;
    public ChatViewState state;
    public boolean enabled;
    public SelectionController selectionController;
    public LayoutController layoutController;
    public ImeOptions imeOptions;
    public FocusController focusController;

    /**
     * Does nothing when z is false. With an active input session, the edit goes through the edit
     * processor, so the session and onValueChange receive the same resulting state. Without a
     * session, only onValueChange runs, and it gets a new state with the cursor at the end: "hi"
     * gives range(2, 2).
     */
    public static void replaceText(ChatViewState chatViewState, String str, boolean z) {
        if (!z) {
            return;
        }
        InputSession inputSession = chatViewState.inputSession;
        ValueChangeCallback onValueChange = chatViewState.onValueChange;
        if (inputSession != null) {
            // Clear the field and commit the new text through the running input session
            List commands = ArrayUtils2.listOf(new EditCommand[]{new DeleteAllCommand(), new CommitTextCommand(str, 1)});
            TextFieldState newValue = chatViewState.editProcessor.apply(commands);
            inputSession.updateState(null, newValue);
            onValueChange.invoke(newValue);
            return;
        }
        int length = str.length();
        onValueChange.invoke(new TextFieldState(str, TextRanges.range(length, length), 4));
    }

    @Override
    public final boolean isDisplayable() {
        return true;
    }

    @Override
    public final void applySemantics(AnimationTarget2 target) {
        AnnotatedText text = value.text;
        PropertyRef[] properties = AnimationProperties.PROPERTIES;
        PropertyKey editableTextKey = AnimationPropertyHolder.EDITABLE_TEXT;
        PropertyRef[] propertyRefs = AnimationProperties.PROPERTIES;
        PropertyRef editableTextRef = propertyRefs[17];
        // The edited text and the transformed display text are published separately, under two
        // different keys.
        target.set(editableTextKey, text);
        AnnotatedText displayText = transformedText.text;
        PropertyKey displayTextKey = AnimationPropertyHolder.DISPLAY_TEXT;
        PropertyRef displayTextRef = propertyRefs[18];
        target.set(displayTextKey, displayText);
        long selection = value.selection;
        PropertyKey selectionKey = AnimationPropertyHolder.SELECTION;
        PropertyRef selectionRef = propertyRefs[19];
        // The selection is a packed long and is wrapped in TextRangeValue before it is set.
        target.set(selectionKey, new TextRangeValue(selection));
        ContentTypeValue contentType = ContentTypes.TEXT;
        PropertyKey contentTypeKey = AnimationPropertyHolder.CONTENT_TYPE;
        PropertyRef contentTypeRef = propertyRefs[9];
        target.set(contentTypeKey, contentType);
        FieldQueryLambda autofill = new FieldQueryLambda(this, 0);
        target.set(TextActions.AUTOFILL_TEXT, new LabeledAction(null, autofill));
        // A disabled field gets the DISABLED marker and EDITABLE false. An enabled field gets only
        // EDITABLE true.
        if (!this.enabled) {
            target.set(AnimationPropertyHolder.DISABLED, Unit.INSTANCE);
        }
        boolean enabled = this.enabled;
        PropertyKey editableKey = AnimationPropertyHolder.EDITABLE;
        PropertyRef editableRef = propertyRefs[25];
        target.set(editableKey, enabled);
        AnimationProperties.setTextLayoutGetter(target, new FieldQueryLambda(this, 1));
        // Set-text and insert actions are offered only for an enabled field. Set selection, IME
        // action, click and long click are added either way.
        if (enabled) {
            FieldQueryLambda setText = new FieldQueryLambda(this, 2);
            target.set(TextActions.SET_TEXT, new LabeledAction(null, setText));
            // Unlike the other lambdas, this insert lambda also captures the target itself.
            FieldQueryLambda insertText = new FieldQueryLambda(this, target);
            target.set(TextActions.INSERT_TEXT_AT_CURSOR, new LabeledAction(null, insertText));
        }
        SharedLambda setSelection = new SharedLambda(this, 2);
        target.set(TextActions.SET_SELECTION, new LabeledAction(null, setSelection));
        int imeAction = imeOptions.imeAction;
        FieldActionLambda onImeAction = new FieldActionLambda(this, 6);
        target.set(AnimationPropertyHolder.IME_ACTION, new ImeActionValue(imeAction));
        target.set(TextActions.ON_IME_ACTION, new LabeledAction(null, onImeAction));
        FieldActionLambda onClick = new FieldActionLambda(this, 7);
        target.set(TextActions.ON_CLICK, new LabeledAction(null, onClick));
        FieldActionLambda onLongClick = new FieldActionLambda(this, 1);
        target.set(TextActions.ON_LONG_CLICK, new LabeledAction(null, onLongClick));
        // Copy needs a non-collapsed selection, and cut also needs enabled. When the selection is
        // collapsed, neither action is offered.
        if (!TextRangeValue.isCollapsed(value.selection)) {
            FieldActionLambda copyText = new FieldActionLambda(this, 2);
            target.set(TextActions.COPY_TEXT, new LabeledAction(null, copyText));
            if (this.enabled) {
                FieldActionLambda cutText = new FieldActionLambda(this, 3);
                target.set(TextActions.CUT_TEXT, new LabeledAction(null, cutText));
            }
        }
        // Paste depends only on enabled, not on the selection.
        if (this.enabled) {
            FieldActionLambda pasteText = new FieldActionLambda(this, 5);
            target.set(TextActions.PASTE_TEXT, new LabeledAction(null, pasteText));
        }
    }
}
