// Accessors the Kotlin Android Extensions plugin (Gradle only, gone since Kotlin 1.8) generated for
// layout fragment_edit_nickname_dialog: a fragment's view of that id, found in its view.
package kotlinx.android.synthetic.main.fragment_edit_nickname_dialog

import androidx.fragment.app.Fragment
import com.sellerex.id.R

val Fragment.dialog_container: android.widget.LinearLayout
    get() = requireView().findViewById(R.id.dialog_container)

val Fragment.nickname_edit_text: android.widget.EditText
    get() = requireView().findViewById(R.id.nickname_edit_text)

val Fragment.cancel_button: com.sellerex.id.view.WidthAdjustingMultilineButton
    get() = requireView().findViewById(R.id.cancel_button)

val Fragment.continue_button: com.sellerex.id.view.WidthAdjustingMultilineButton
    get() = requireView().findViewById(R.id.continue_button)

