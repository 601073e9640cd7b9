/*
 * Inserts one DAOValraTecEntityImpl row into the table named by tableName. database and tableName
 * are plain fields set by no constructor, so both must be assigned before insert is called.
 */
package valratec;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.dao.AppException;

import com.torvifen.cassanova.dal.sync.entity.impl.DAOValraTecEntityImpl;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class ValraTecWriter {
    public static final String TAG = "SQLITE_MANAGE";
    public SQLiteDatabase database;
    public String tableName;

    static {
        new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
    }

    public final void insert(DAOValraTecEntityImpl entity) throws AppException {
        System.currentTimeMillis();
        try {
            ContentValues contentValues = new ContentValues();
            if (entity.getEntityTable() != null) {
                // The key is quoted to match the quoted column identifier; a null entityTable
                // leaves the values empty.
                contentValues.put("\"entityTable\"", entity.getEntityTable());
            }
            try {
                // With CONFLICT_FAIL, a constraint violation throws, and the exception is wrapped
                // in AppException; the returned row id is not used.
                this.database.insertWithOnConflict(this.tableName, null, contentValues, SQLiteDatabase.CONFLICT_FAIL);
            } catch (Throwable e) {
                throw new AppException(e);
            }
        } finally {
            if (Log.isLoggable("SQLITE_MANAGE", Log.INFO)) {
                System.currentTimeMillis();
            }
        }
    }
}
