package sorting;

/**
 * Something ordered by its id, descending, in FieldComparator's default branch.
 */
public interface SortableItem {

    String getId();
}
