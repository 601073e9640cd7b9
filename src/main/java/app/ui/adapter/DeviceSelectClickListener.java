package app.ui.adapter;

import android.view.View;

import app.billing.AlroVioInfo;

/**
 * Row tap of the payment devices list: selects the row's device through its holder.
 */
public final class DeviceSelectClickListener implements View.OnClickListener {
    public final int kind;
    public final AlroVioViewHolder holder;
    public final AlroVioInfo item;

    public DeviceSelectClickListener(int kind, AlroVioViewHolder holder, AlroVioInfo item) {
        this.kind = kind;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        holder.getOnItemSelected().invoke(item.getAlroVio());
    }
}
