package app.config;

import com.torvifen.cassanova.bl.bill.entity.BillItem;
import com.torvifen.cassanova.bl.items.entity.Tax;
import com.torvifen.cassanova.alrovio.drawer.DenominationEntry;

import conversation.model.Conversation;

import java.util.Comparator;

import sorting.SortableItem;

/**
 * The constructor argument picks the field; any value other than 0 to 3 casts both objects to
 * SortableItem.
 */
public final class FieldComparator implements Comparator {
    public final int field;

    public FieldComparator(int i) {
        this.field = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        // Cases 0, 1, 2 and the default pass obj2 first, the reverse of case 3, which passes obj
        // first.
        switch (this.field) {
            case 0:
                return dk.a_2.d(((Tax) obj2).getRate(), ((Tax) obj).getRate());
            case 1:
                return dk.a_2.d(((Conversation) obj2).lastUpdatedAt, ((Conversation) obj).lastUpdatedAt);
            case 2:
                return dk.a_2.d(((DenominationEntry) obj2).amount, ((DenominationEntry) obj).amount);
            case 3:
                return dk.a_2.d(((BillItem) obj).getRowNumber(), ((BillItem) obj2).getRowNumber());
            default:
                return dk.a_2.d(((SortableItem) obj2).getId(), ((SortableItem) obj).getId());
        }
    }
}
