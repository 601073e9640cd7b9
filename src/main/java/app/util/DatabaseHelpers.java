package app.util;

import android.database.Cursor;

import java.util.Map;

import app.selection.FieldFilter;

/**
 * Cursor reads shared by the stores.
 */
public final class DatabaseHelpers {

    private DatabaseHelpers() {
    }

    /** A write outcome carrying only its result. */
    public static com.torvifen.cassanova.bl.util.entity.StorageResponse toStorageResponse(boolean result) {
        return new com.torvifen.cassanova.bl.util.entity.impl.StorageResponseImpl().setResult(result);
    }

    /** True when the selection is null or names the field; see {@link FieldFilter}. */
    public static boolean isSelected(String name, Map<String, ?> selection) {
        return FieldFilter.isSelected(name, selection);
    }

    public static int getIntByColumn(Cursor cursor, String column) {
        return cursor.getInt(cursor.getColumnIndex(column));
    }

    /**
     * The named column times the scale: dates are stored in seconds and read back in
     * milliseconds with a scale of 1000.
     */
    public static long readScaledLong(Cursor cursor, String column, long scale) {
        return cursor.getLong(cursor.getColumnIndex(column)) * scale;
    }

    public static long getScaledLong(Cursor cursor, String column, long scale) {
        return readScaledLong(cursor, column, scale);
    }

    public static long readDateColumn(Cursor cursor, String column, long scale) {
        return readScaledLong(cursor, column, scale);
    }

    public static long readScaledDate(Cursor cursor, String column, long scale) {
        return readScaledLong(cursor, column, scale);
    }
}
