/*
 * Orders Department objects by description through Kotlin's compareValues, so a null description
 * sorts before any non-null one.
 */
package app.sorting;

import com.torvifen.cassanova.bl.items.entity.Department;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class DepartmentDescriptionComparator<T> implements Comparator {
    @Override
    public final int compare(Object left, Object right) {
        return ComparisonsKt.compareValues(((Department) left).getDescription(), ((Department) right).getDescription());
    }
}
