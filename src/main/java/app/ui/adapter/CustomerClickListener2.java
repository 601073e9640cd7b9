package app.ui.adapter;

import android.view.View;

import com.torvifen.cassanova.bl.customer.entity.Customer;

import app.billing.AlroVioInfo;

public final class CustomerClickListener2 implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object item;

    public CustomerClickListener2(int kind, Object owner, Object item) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Kind 0 treats owner as CustomerDelegate2 and item as Customer. Any other kind treats them
        // as AlroVioViewHolder and AlroVioInfo and selects the device. Mismatched
        // types throw on the casts.
        switch (kind) {
            case 0:
                ((CustomerDelegate2) owner).getOnLocalClick().invoke((Customer) item);
                break;
            default:
                AlroVioInfo deviceInfo = (AlroVioInfo) item;
                AlroVioViewHolder viewHolder = (AlroVioViewHolder)owner;
                viewHolder.getOnItemSelected().invoke(deviceInfo.getAlroVio());
                break;
        }
    }
}
