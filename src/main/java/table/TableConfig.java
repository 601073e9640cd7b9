package table;

/**
 * The rows a LookupTable covers, from minRow to maxRow inclusive.
 */
public class TableConfig {
    public final int minRow;
    public final int maxRow;

    public TableConfig(int minRow, int maxRow) {
        this.minRow = minRow;
        this.maxRow = maxRow;
    }

    public TableConfig(TableConfig other) {
        this(other.minRow, other.maxRow);
    }
}
