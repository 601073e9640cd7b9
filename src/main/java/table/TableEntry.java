package table;

/**
 * One row of a LookupTable: its row number and the value stored for it.
 */
public class TableEntry {
    public final int rowNumber;
    public final int value;

    public TableEntry(int rowNumber, int value) {
        this.rowNumber = rowNumber;
        this.value = value;
    }
}
