package app.sorting;

import com.torvifen.cassanova.bl.items.entity.Department;

import java.util.Comparator;

/**
 * Orders departments by description only. Elements must be Department or the cast fails.
 */
public final class DepartmentDescriptionComparator<T> implements Comparator {
    @Override
    public final int compare(Object left, Object right) {
        return dk.a_2.d(((Department) left).getDescription(), ((Department) right).getDescription());
    }
}
