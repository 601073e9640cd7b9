/*
 * Orders objects by one key chosen by field, casting both arguments to the matching type. Field 0
 * orders taxes by rate, 1 conversations by last-update time, 2 denomination entries by amount, and
 * any other value orders sortable items by id. All of these are descending, because obj2 is passed
 * first. Field 3 orders bill items by row number ascending.
 */
package app.config;

import com.torvifen.cassanova.bl.bill.entity.BillItem;
import com.torvifen.cassanova.bl.items.entity.Tax;
import com.torvifen.cassanova.alrovio.drawer.DenominationEntry;

import conversation.model.Conversation;

import java.util.Comparator;

import sorting.SortableItem;

public final class FieldComparator implements Comparator {
    public final int field;

    public FieldComparator(int i) {
        this.field = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.field) {
            case 0:
                return kotlin.comparisons.ComparisonsKt.compareValues(((Tax) obj2).getRate(), ((Tax) obj).getRate());
            case 1:
                return kotlin.comparisons.ComparisonsKt.compareValues(((Conversation) obj2).getLastUpdatedAt(), ((Conversation) obj).getLastUpdatedAt());
            case 2:
                return kotlin.comparisons.ComparisonsKt.compareValues(((DenominationEntry) obj2).getAmount(), ((DenominationEntry) obj).getAmount());
            case 3:
                return kotlin.comparisons.ComparisonsKt.compareValues(((BillItem) obj).getRowNumber(), ((BillItem) obj2).getRowNumber());
            default:
                return kotlin.comparisons.ComparisonsKt.compareValues(((SortableItem) obj2).getId(), ((SortableItem) obj).getId());
        }
    }
}
