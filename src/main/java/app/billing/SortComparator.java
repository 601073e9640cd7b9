/*
 * Comparator selected by kind: kind 0 orders payment methods by ascending payment ordinal, as
 * EntryComparator kind 0 does, and any other kind orders customer screens by type code.
 */
package app.billing;

import app.customerdisplay.CustomerScreen;
import app.customerdisplay.ScreenTypesKt;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class SortComparator implements Comparator {
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (this.kind) {
            case 0:
                PaymentMethod paymentOption2 = (PaymentMethod) a;
                PaymentMethod paymentOption = (PaymentMethod) b;
                return ComparisonsKt.compareValues(PaymentIconsKt.paymentOrdinal(paymentOption2), PaymentIconsKt.paymentOrdinal(paymentOption));
            default:
                CustomerScreen customerScreen = (CustomerScreen) b;
                // Negating both codes reverses the order, so higher type codes come first; codes 1
                // and 3 become -1 and -3, placing 3 before 1.
                return ComparisonsKt.compareValues(ScreenTypesKt.toTypeCode((CustomerScreen) a) * -1, ScreenTypesKt.toTypeCode(customerScreen) * -1);
        }
    }
}
