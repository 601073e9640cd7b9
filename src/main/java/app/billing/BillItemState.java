package app.billing;

import android.app.Application;

import com.torvifen.cassanova.bl.bill.entity.Bill;
import com.torvifen.cassanova.manager.CurrencyManager;

import app.payment2.BillItemModel;
import app.ui.FragmentActionFunction;

/**
 * Adds mutable UI state to a bill line. ToggleReceiptItemCallable sets selected in place.
 */
public final class BillItemState extends BillItemModel {
    public boolean selected;
    public FragmentActionFunction documentSettings;

    public BillItemState(final Application application, final CurrencyManager currencyManager, final Bill bill, final int index) {
        super(application, currencyManager, bill, index);
    }
}
