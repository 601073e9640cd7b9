/*
 * Builds, once when the class loads, a table that maps each Period constant's ordinal to a fixed
 * case number. TODAY gets 1, YESTERDAY 2, and so on up to ALL_TIME at 9.
 */
package app.ui.adapter;

// Switch case indices for the Period constants.
public final class PeriodOrdinalMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // The array is sized by the current Period.values(), so every ordinal is a valid index.
        // Slots left unassigned below keep 0.
        int[] mapping = new int[Period.values().length];
        // Each assignment has its own try, so a constant absent at run time throws
        // NoSuchFieldError and leaves only its own slot at 0, while the remaining slots are still
        // filled.
        try {
            mapping[Period.TODAY.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[Period.YESTERDAY.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[Period.THIS_WEEK.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[Period.LAST_WEEK.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[Period.THIS_MONTH.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[Period.LAST_MONTH.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[Period.THIS_YEAR.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[Period.LAST_YEAR.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[Period.ALL_TIME.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
