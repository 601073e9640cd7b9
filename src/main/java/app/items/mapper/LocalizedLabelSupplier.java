/*
 * Supplies (id, localized text) pairs for a list of records, with the record type chosen by a kind
 * code given at construction.
 */
package app.items.mapper;

import com.torvifen.cassanova.dal.items.entity.DAODepartment;
import com.torvifen.cassanova.dal.risto.entity.DAOSharedBillReason;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;

import java.util.ArrayList;

public final class LocalizedLabelSupplier implements Function0 {

    /**
     * Zero selects departments, and any other value treats the items as shared bill reasons.
     */
    public final int kind;
    public final ArrayList items;

    public LocalizedLabelSupplier(ArrayList list, int kind) {
        this.kind = kind;
        this.items = list;
    }

    // Builds (id, localized text) pairs: kind 0 reads departments, any other kind shared bill reasons
    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    // Each item becomes a Kotlin Pair of id and localized description label, in
                    // list order; items must be DAODepartment or the cast fails.
                    ArrayList pairs = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(this.items, 10));
                    for (DAODepartment department : (Iterable<DAODepartment>) this.items) {
                        pairs.add(new Pair(department.getId(), department.getLocalizedDescriptionLabel()));
                    }
                    return pairs;
                }
            default:
                {
                    ArrayList pairs = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(this.items, 10));
                    // For shared bill reasons, the localized description, not a label, is paired
                    // with the id.
                    for (DAOSharedBillReason reason : (Iterable<DAOSharedBillReason>) this.items) {
                        pairs.add(new Pair(reason.getId(), reason.getLocalizedDescription()));
                    }
                    return pairs;
                }
        }
    }
}
