package http.cache;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;
import storage.StoredResponse;

/* Orders stored responses from the newest to the oldest */
public final class ByDateComparator<T> implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return ComparisonsKt.compareValues(((StoredResponse) obj2).date, ((StoredResponse) obj).date);
    }
}
