/*
 * On click, passes the tax captured at construction to the TaxViewHolder's onTaxSelected callback,
 * which is read from the holder each time.
 */
package app.ui.adapter;

import android.view.View;

import com.torvifen.cassanova.bl.items.entity.Tax;

public final class TaxClickListener implements View.OnClickListener {
    public final TaxViewHolder holder;
    public final Tax tax;

    public TaxClickListener(TaxViewHolder holder, Tax tax) {
        this.holder = holder;
        this.tax = tax;
    }

    @Override
    public final void onClick(View v) {
        this.holder.onTaxSelected.invoke(this.tax);
    }
}
