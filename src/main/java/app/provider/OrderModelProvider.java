/*
 * Supplies OrderModel.Instance() as the value on each get call.
 */
package app.provider;

import com.fenvevo.merchant.reader.models.OrderModel;

import inject.ValueProvider;

public final class OrderModelProvider implements ValueProvider {
    @Override
    public final Object get() {
        return OrderModel.Instance();
    }
}
