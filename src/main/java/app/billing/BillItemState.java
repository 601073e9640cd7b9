package app.billing;

import android.app.Application;

import com.torvifen.cassanova.bl.bill.entity.Bill;
import com.torvifen.cassanova.manager.CurrencyManager;

import app.payment2.BillItemModel;
import kotlin.jvm.functions.Function2;

/**
 * Adds mutable UI state to a bill line. ToggleReceiptItemCallable sets selected in place.
 */
public final class BillItemState extends BillItemModel {
    public boolean selected;
    /** The row's check callback (position, checked), as the credit note screen sets it. */
    public Function2<Object, Object, Object> documentSettings;

    public BillItemState(final Application application, final CurrencyManager currencyManager, final Bill bill, final int index) {
        super(application, currencyManager, bill, index);
    }
}
