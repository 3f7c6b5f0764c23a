// Accessors the Kotlin Android Extensions plugin (Gradle only, gone since Kotlin 1.8) generated for
// layout fragment_login_intro_page: a fragment's view of that id, found in its view.
package kotlinx.android.synthetic.main.fragment_login_intro_page

import androidx.fragment.app.Fragment
import com.sellerex.id.R

val Fragment.subtitleTextView: android.widget.TextView
    get() = requireView().findViewById(R.id.subtitleTextView)

val Fragment.cancelButton: com.sellerex.id.view.WidthAdjustingMultilineButton
    get() = requireView().findViewById(R.id.cancelButton)

val Fragment.okButton: com.sellerex.id.view.WidthAdjustingMultilineButton
    get() = requireView().findViewById(R.id.okButton)

