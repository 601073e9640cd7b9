package app.sorting;

import com.torvifen.cassanova.bl.items.entity.Tax;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Variant 0 passes right before left, so Tax rates sort in the reverse of the order
 * compareValues gives.
 */
public final class RateComparator implements Comparator {
    public final int variant;

    public RateComparator(int i) {
        this.variant = i;
    }

    @Override
    public final int compare(Object left, Object right) {
        switch (this.variant) {
            case 0:
                return ComparisonsKt.compareValues(((Tax) right).getRate(), ((Tax) left).getRate());
            default:
                // The other member of R8's group compared kotlin-reflect's own descriptors; that
                // library lambda is not the app's and nothing here builds this variant.
                throw new UnsupportedOperationException("RateComparator variant " + this.variant);
        }
    }
}
