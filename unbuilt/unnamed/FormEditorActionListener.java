/*
 * Listens for editor actions on one form field. On the Next action it looks up that field in the
 * form and runs the submit action only if the field passes its check.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

import zendesk.ui.android.conversation.form.FieldView;
import zendesk.ui.android.conversation.form.FormView;

public final class FormEditorActionListener implements TextView.OnEditorActionListener {

	public final FormView form;
	public final int fieldIndex;
	public final FormSubmitAction onSubmit;

	public FormEditorActionListener(FormView form, int fieldIndex, FormSubmitAction onSubmit) {
		this.form = form;
		this.fieldIndex = fieldIndex;
		this.onSubmit = onSubmit;
	}

	@Override
	public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
		// 5 is EditorInfo.IME_ACTION_NEXT; every other action has no effect here.
		if (actionId == 5) {
			ArrayList fields = this.form.f;
			int fieldIndex = this.fieldIndex;
			FieldView fieldView = (FieldView)CollectionsKt.C(fieldIndex, fields);
			// A null field view counts as invalid, so nothing is submitted.
			boolean valid = fieldView != null && fieldView.i(fieldView.e.b(), false);
			if (valid) {
				this.onSubmit.invoke();
			}
		} else {
			int n = FormView.w;
		}
		// Returns true for every action, so the editor treats each one as consumed.
		return true;
	}
}
