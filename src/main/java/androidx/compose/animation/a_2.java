package androidx.compose.animation;

import android.database.Cursor;

/**
 * Outlined helper (R8 put it in this package): cursor reading.
 */
public final class a_2 {

    private a_2() {
    }

    /** The named column of the current row as a Long. */
    public static Long b(Cursor cursor, String column) {
        return Long.valueOf(cursor.getLong(cursor.getColumnIndex(column)));
    }
}
