/*
 * Holds key and value lists, created and updated time ranges and an active flag, all nullable. The
 * stored kind selects a branch in isEmpty, but both branches test the same seven fields.
 */
package app.filter;

import app.database.columns.ShiftColumns;
import app.keys3.ClockRangeKeys;

public final class Criteria implements ClockRangeKeys, ShiftColumns {


    /**
     * Variant selector checked by {@link #isEmpty()}.
     */
    public final int kind;

    public Criteria(int kind){
        this.kind = kind;
    }

    public String[] keys;
    public String[] values;


    /*
     * Filter options
     */
    public Long createdFrom;
    public Long createdTo;
    public Long updatedFrom;
    public Long updatedTo;
    public Boolean active;


    /**
     * Looks for empty filter.
     *
     * @return empty filter flag
     */
    public final boolean isEmpty() {
        // Every kind, including values other than 0 and 1, gives the same answer: true only when
        // all seven fields are null. So active set to false still makes the criteria non-empty.
        switch (kind) {
            case 0:
                return keys == null && values == null && createdFrom == null &&
                        createdTo == null && updatedFrom == null && updatedTo == null &&
                        active == null;
            case 1:
            default:
                return keys == null && values == null && createdFrom == null &&
                        createdTo == null && updatedFrom == null && updatedTo == null &&
                        active == null ;
        }

    }
}
