/*
 * Lowers a MyInputQuantity's quantity by one on click, then refreshes its displayed text.
 */
package app.util2;

import android.view.View;

import com.torvifen.cassanova.lite.ui.view.MyInputQuantity;

public final class QuantityDecrementListener implements View.OnClickListener {
    public final MyInputQuantity quantityInput;
    public final boolean skipNullCheck;

    public QuantityDecrementListener(boolean skipNullCheck, MyInputQuantity quantityInput) {
        this.skipNullCheck = skipNullCheck;
        this.quantityInput = quantityInput;
    }

    @Override
    public final void onClick(View view) {
        boolean skipNullCheck = this.skipNullCheck;
        MyInputQuantity myInputQuantity = this.quantityInput;
        if (!skipNullCheck) {
            // getClass() throws NullPointerException right here when quantityInput is null and the
            // check is not skipped.
            myInputQuantity.getClass();
        }
        int i = myInputQuantity.quantity;
        // The quantity never goes below 1
        if (i > 1) {
            myInputQuantity.quantity = i - 1;
        }
        // The text is refreshed even when the quantity did not change: 3 becomes 2, while 1 stays
        // 1.
        myInputQuantity.updateText();
    }
}
