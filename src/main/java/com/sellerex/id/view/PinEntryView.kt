/*
 * A number field capped at PIN_LENGTH characters that reports each text change to a listener.
 * Callers read pin or isPinComplete to decide when entry is done, and showKeyboard focuses the
 * field and asks for the soft keyboard.
 */
package com.sellerex.id.view

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatEditText

/** The field for the PIN that the server mails: six digits. */
class PinEntryView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {

    /** Called with the PIN whenever it changes. */
    var onPinChangedListener: ((String) -> Unit)? = null

    /**
     * Setting pin goes through setText, so the watcher fires and the listener hears the new value
     * too.
     */
    var pin: String
        get() = text?.toString() ?: ""
        set(value) = setText(value)

    /**
     * Because the length filter caps the text, complete means exactly six characters.
     */
    val isPinComplete: Boolean
        get() = pin.length == PIN_LENGTH

    init {
        inputType = InputType.TYPE_CLASS_NUMBER
        // A pasted seven-digit code keeps only its first six digits.
        filters = arrayOf(InputFilter.LengthFilter(PIN_LENGTH))
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Reading pin rather than s hands the listener an empty string instead of null.
                onPinChangedListener?.invoke(pin)
            }
        })
    }

    fun showKeyboard() {
        requestFocus()
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(this, 0)
    }

    companion object {
        const val PIN_LENGTH = 6
    }
}
