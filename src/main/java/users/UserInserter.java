package users;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import app.dao.AppException;

import com.torvifen.cassanova.dal.managment.entity.impl.DAOUserImpl;

/**
 * Inserts user rows, column for column as UserSqliteReader reads them back (lastUpdate in whole
 * seconds).
 */
public final class UserInserter {

    public final SQLiteDatabase database;

    public UserInserter(SQLiteDatabase database) {
        this.database = database;
    }

    public static ContentValues toContentValues(DAOUserImpl user) {
        ContentValues values = new ContentValues();
        values.put("\"id\"", user.id);
        values.put("\"username\"", user.username);
        values.put("\"password\"", user.password);
        values.put("\"idRole\"", user.idRole);
        values.put("\"administrator\"", user.administrator);
        values.put("\"active\"", user.active);
        values.put("\"beaconId\"", user.beaconId);
        values.put("\"live\"", user.getLive());
        values.put("\"clock\"", user.getClock());
        values.put("\"lastUpdate\"", user.getLastUpdate() == null ? null : user.getLastUpdate().getTime() / 1000L);
        return values;
    }

    public final void insert(DAOUserImpl user) throws AppException {
        try {
            database.insertWithOnConflict("user", null, toContentValues(user), SQLiteDatabase.CONFLICT_FAIL);
        } catch (Throwable e) {
            throw new AppException(e);
        }
    }
}
