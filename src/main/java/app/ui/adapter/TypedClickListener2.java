package app.ui.adapter;

import android.view.View;

import com.torvifen.cassanova.bl.customer.entity.Customer;

import app.billing.AlroVioInfo;

public final class TypedClickListener2 implements View.OnClickListener {

    public final int kind;
    public final BindingViewHolder owner;
    public final Object entity;

    public TypedClickListener2(BindingViewHolder delegate, Object customer, int kind) {
        this.owner = delegate;
        this.entity = customer;
        this.kind = kind;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View ignored) {
        // Kind 0 needs a CustomerViewHolder and a Customer, and selects the customer. Any other
        // kind needs a AlroVioViewHolder and a AlroVioInfo, and deletes its
        // alroVio.
        switch(kind) {
            case 0:
                ((CustomerViewHolder)owner).onCustomerSelected.invoke((Customer)entity);
                break;
            default:
                ((AlroVioViewHolder)owner).getOnItemDelete().invoke(((AlroVioInfo)entity).getAlroVio());
                break;
        }
    }
}
