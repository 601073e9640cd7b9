/*
 * Raises a MyInputQuantity's quantity by one on click, then refreshes its text.
 */
package app.util2;

import android.view.View;

import com.torvifen.cassanova.lite.ui.view.MyInputQuantity;

public final class QuantityIncrementListener implements View.OnClickListener {
    public final MyInputQuantity quantityInput;
    public final boolean skipNullCheck;

    public QuantityIncrementListener(boolean skipNullCheck, MyInputQuantity quantityInput) {
        this.skipNullCheck = skipNullCheck;
        this.quantityInput = quantityInput;
    }

    @Override
    public final void onClick(View view) {
        boolean skipNullCheck = this.skipNullCheck;
        MyInputQuantity myInputQuantity = this.quantityInput;
        if (!skipNullCheck) {
            // With skipNullCheck false, a null quantityInput fails here with NullPointerException.
            myInputQuantity.getClass();
        }
        int i = myInputQuantity.quantity;
        // No upper limit is applied here; 2 becomes 3.
        myInputQuantity.quantity = i + 1;
        myInputQuantity.updateText();
    }
}
