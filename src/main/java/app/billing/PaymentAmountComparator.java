/*
 * Orders payment methods by amount, largest first, treating a null amount as zero.
 */
package app.billing;

import kotlin.comparisons.ComparisonsKt;

import java.math.BigDecimal;
import java.util.Comparator;

public final class PaymentAmountComparator<T> implements Comparator {
    @Override
    public final int compare(Object t, Object t2) {
        BigDecimal secondAmount = ((PaymentMethod) t2).amount;
        if (secondAmount == null) {
            secondAmount = BigDecimal.ZERO;
        }
        BigDecimal firstAmount = ((PaymentMethod) t).amount;
        if (firstAmount == null) {
            firstAmount = BigDecimal.ZERO;
        }
        // Second before first reverses the natural order: amounts 10 and 3 give compareValues(3,
        // 10) < 0, so 10 sorts first.
        return ComparisonsKt.compareValues(secondAmount, firstAmount);
    }
}
