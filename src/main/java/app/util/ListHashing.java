package app.util;

import android.database.sqlite.SQLiteDatabase;

public final class ListHashing {

    private ListHashing() {
    }

    /**
     * Runs the statements one after another, in the order given. The first that fails throws, and
     * the ones after it are not run.
     */
    public static void executeAll(SQLiteDatabase db, String... statements) {
        for (String statement : statements) {
            db.execSQL(statement);
        }
    }
}
