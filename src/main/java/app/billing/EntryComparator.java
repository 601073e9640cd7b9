/*
 * Comparator whose ordering depends on kind: kind 0 sorts payment methods by ascending payment
 * ordinal, and any other kind sorts denomination entries by amount, largest first.
 */
package app.billing;

import com.torvifen.cassanova.alrovio.drawer.DenominationEntry;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class EntryComparator implements Comparator {
    public final int kind;

    public EntryComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (this.kind) {
            case 0:
                PaymentMethod paymentOption = (PaymentMethod) a;
                PaymentMethod paymentOption2 = (PaymentMethod) b;
                return ComparisonsKt.compareValues(PaymentIconsKt.paymentOrdinal(paymentOption), PaymentIconsKt.paymentOrdinal(paymentOption2));
            default:
                // Passing b before a reverses the order; for amounts 5 and 20, compareValues(20,
                // 5) is positive, so 20 sorts first.
                return ComparisonsKt.compareValues(((DenominationEntry) b).getAmount(), ((DenominationEntry) a).getAmount());
        }
    }
}
