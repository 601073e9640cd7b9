package androidx.compose.animation;

import io.reactivex.rxjava3.functions.Function;

import android.database.Cursor;

/**
 * Outlined helper (R8 put it in this package): cursor reading. As a lambda group (kind 3), the
 * mapper of the reservation query: the page as it is.
 */
public final class a_2 implements Function<Object, Object> {

    public final int kind;

    private a_2() {
        this.kind = 0;
    }

    public a_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object result) {
        switch (kind) {
            case 3:
                return result;
            default:
                throw new IllegalStateException("lambda " + kind);
        }
    }

    /** The named column of the current row as a Long. */
    public static Long b(Cursor cursor, String column) {
        return Long.valueOf(cursor.getLong(cursor.getColumnIndex(column)));
    }
}
