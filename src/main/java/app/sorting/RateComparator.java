package app.sorting;

import com.torvifen.cassanova.bl.items.entity.Tax;

import java.util.Comparator;

/**
 * Variant 0 passes right before left, so Tax rates sort in the reverse of the order dk.a_2.d
 * gives.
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
                return dk.a_2.d(((Tax) right).getRate(), ((Tax) left).getRate());
            default:
                return dk.a_2.d(am.c.g((uk.e) left).b(), am.c.g((uk.e) right).b());
        }
    }
}
