/*
 * Checks that UserInserter.update writes only the live column of the row matched by id. The user
 * it writes is read through UserSqliteReader, and the field selection names only live. The
 * in-memory user table holds two live users. Anna's record is found by live flag and username,
 * changed in memory in both live and password, and then written back.
 */
package users;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.selection.FieldSelection;
import app.user.cursor.UserSqliteReader;
import userfilter.UserFilter;

import com.torvifen.cassanova.dal.managment.entity.impl.DAOUserImpl;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The sync's username clash: the live user that holds the incoming user's username is read, set
 * not live and written back with only its live column, the other users untouched.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserUpdateTest {

    private SQLiteDatabase db;

    @Before
    public void setUp() {
        // In-memory database, so each test starts from just the two rows inserted below.
        db = SQLiteDatabase.create(null);
        // The table as AppDatabaseHelper creates it.
        db.execSQL("CREATE TABLE user(id TEXT PRIMARY KEY,username TEXT NOT NULL,password TEXT,idRole TEXT,administrator INTEGER NOT NULL,"
                + "active INTEGER NOT NULL,beaconId TEXT,live INTEGER NOT NULL,clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)");
        // Values in table order: id, username, password, idRole, administrator, active, beaconId,
        // live, clock, lastUpdate; anna starts live with clock 40.
        db.execSQL("INSERT INTO user VALUES('u1','anna','pw1','r1',0,1,NULL,1,40,1700000000)");
        db.execSQL("INSERT INTO user VALUES('u2','bruno','pw2','r1',0,1,NULL,1,41,1700000000)");
    }

    @After
    public void tearDown() {
        db.close();
    }

    @Test
    public void theClashingUserIsSetNotLiveAndNothingElseChanges() throws Exception {
        UserFilter byName = new UserFilter();
        byName.live = Boolean.TRUE;
        byName.username = "anna";
        // records is cast to a raw ArrayList and its first element is taken; with one live anna,
        // that is u1.
        DAOUserImpl clashing = (DAOUserImpl) ((ArrayList) new UserSqliteReader(db).queryUsers(null, null, byName).records).get(0);
        clashing.setLive(false);
        // This in-memory change lies outside the field selection, so the row must still hold pw1
        // afterwards.
        clashing.password = "changed in memory only";

        UserFilter byId = new UserFilter();
        byId.ids = new String[]{clashing.getId()};
        FieldSelection onlyLive = new FieldSelection();
        onlyLive.put("live", true);
        Integer changed = new UserInserter(db).update(byId, clashing, onlyLive);

        assertEquals(Integer.valueOf(1), changed);
        // Ordering by id puts u1 first and u2 second, the order in which the checks below read
        // them.
        Cursor cursor = db.rawQuery("SELECT id, live, password, clock FROM user ORDER BY id", null);
        try {
            cursor.moveToFirst();
            assertEquals(0, cursor.getInt(1));
            assertEquals("pw1", cursor.getString(2));
            // clock is still 40, so this update leaves the clock column alone.
            assertEquals(40, cursor.getLong(3));
            cursor.moveToNext();
            assertEquals("u2", cursor.getString(0));
            assertEquals(1, cursor.getInt(1));
        } finally {
            cursor.close();
        }
    }
}
