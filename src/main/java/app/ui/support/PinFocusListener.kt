/*
 * Responds to focus changes on a pin's text field. When the field loses focus holding exactly
 * pinLength characters, it runs the pin's action. When pin.i is set, it also calls further pin
 * members chosen by focus and text length.
 */
package app.ui.support

import android.view.View
import android.widget.EditText
import com.fenvevo.designlib.circuitui.components.SumUpPin

class PinFocusListener(private val pin: SumUpPin) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // The cast assumes this listener is attached only to EditText views; any other view
        // throws.
        val editText = v as EditText
        if (!hasFocus && editText.text.length == pin.pinLength) {
            pin.pinAction?.invoke()
        }

        if (pin.i) {
            if (!hasFocus) {
                pin.g();
                if (editText.text.length == pin.pinLength) {
                    pin.g();
                }
            } else {
                // Child index is 0 when empty, length−1 when full, and otherwise length; for
                // example, 2 of 4 characters picks child 2.
                if (editText.text.length == 0) {
                    pin.f(SumUpPin.d(pin).getChildAt(0));
                } else if (editText.text.length == pin.pinLength) {
                    pin.f(SumUpPin.d(pin).getChildAt(editText.text.length -1));
                } else {
                    pin.f(SumUpPin.d(pin).getChildAt(editText.text.length));
                }
            }
        }
    }
}
