/*
 * Sorts Tax objects by the given RateComparator first and breaks ties by description via
 * compareValues, nulls first. With a variant-0 RateComparator that means highest rate first, then
 * description ascending.
 */
package app.sorting;

import com.torvifen.cassanova.bl.items.entity.Tax;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class TaxDescriptionComparator<T> implements Comparator {
    public final RateComparator rateComparator;

    public TaxDescriptionComparator(RateComparator rateComparator) {
        this.rateComparator = rateComparator;
    }

    @Override
    public final int compare(Object left, Object right) {
        int compare = this.rateComparator.compare(left, right);
        if (compare != 0) {
            return compare;
        }
        return ComparisonsKt.compareValues(((Tax) left).getDescription(), ((Tax) right).getDescription());
    }
}
