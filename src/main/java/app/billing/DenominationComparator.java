package app.billing;

import com.torvifen.cassanova.alrovio.drawer.DenominationEntry;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * R8 comparator group; kind 1 (the one GetStatusTask uses for the banknote inventory) orders
 * DenominationEntry values by amount, largest first.
 */
public final class DenominationComparator implements Comparator<DenominationEntry> {
    public final int kind;

    public DenominationComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(DenominationEntry a, DenominationEntry b) {
        return ComparisonsKt.compareValues(b.getAmount(), a.getAmount());
    }
}
