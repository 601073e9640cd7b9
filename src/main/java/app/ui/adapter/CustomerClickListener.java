/*
 * Forwards a click to the customer-select callback of the CustomerDelegate2 it was built with,
 * passing the customer captured at construction. The callback is fetched through its getter on
 * each click, not stored.
 */
package app.ui.adapter;

import android.view.View;

import com.torvifen.cassanova.bl.customer.entity.Customer;

public final class CustomerClickListener implements View.OnClickListener {
    public final CustomerDelegate2 callback;
    public final Customer customer;

    public CustomerClickListener(CustomerDelegate2 callback, Customer customer) {
        this.callback = callback;
        this.customer = customer;
    }

    @Override
    public final void onClick(View v) {
        this.callback.getOnCustomerSelect().invoke(this.customer);
    }
}
