/*
 * Passes the sales point captured at construction to the holder's onSalesPointSelected callback on
 * click, ignoring the view. Holder and sales point are fixed for each listener instance.
 */
package app.ui.adapter;

import android.view.View;

import com.torvifen.cassanova.bl.service.entity.SalesPoint;

public final class SalesPointClickListener implements View.OnClickListener {
    public final SalesPointViewHolder holder;
    public final SalesPoint salesPoint;

    public SalesPointClickListener(SalesPointViewHolder salesPointViewHolder, SalesPoint salesPoint) {
        this.holder = salesPointViewHolder;
        this.salesPoint = salesPoint;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View ignored) {
        this.holder.onSalesPointSelected.invoke(this.salesPoint);
    }
}
