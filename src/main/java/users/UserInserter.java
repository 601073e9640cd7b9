package users;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import app.dao.AppException;
import app.dao.NamedList;
import app.selection.FieldFilter;
import app.selection.FieldSelection;
import app.user.cursor.UserSqliteReader;
import userfilter.UserFilter;

import com.torvifen.cassanova.dal.managment.entity.DAOUser;
import com.torvifen.cassanova.dal.managment.entity.impl.DAOUserImpl;

import java.util.ArrayList;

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

    /**
     * Overwrites the selected columns (every column when the selection is null) of the rows the
     * filter matches, with the same WHERE that UserSqliteReader builds; a selected field that is
     * null is written as NULL. Returns the number of rows changed.
     */
    public final Integer update(UserFilter filter, DAOUser user, FieldSelection fields) throws AppException {
        ContentValues values = toContentValues((DAOUserImpl) user);
        for (String column : new ArrayList<>(values.keySet())) {
            if (!FieldFilter.includes(column.replace("\"", ""), fields)) {
                values.remove(column);
            }
        }
        NamedList where = new UserSqliteReader(database).buildWhereClause(filter);
        try {
            return database.updateWithOnConflict("user", values, where.name, where.items.toArray(new String[where.items.size()]), SQLiteDatabase.CONFLICT_FAIL);
        } catch (Throwable e) {
            throw new AppException(e);
        }
    }
}
