/*
 * Tests CurrentOperatorManager against a file-backed SQLite database that holds the user,
 * permission, role and role_log tables, plus seed rows for one role, its permission, another
 * role's permission and one user. saveCurrentUser stores only a user id. getCurrentOperator turns
 * that id into the stored user, its role and that role's permissions, and returns null when no
 * user matches. tearDown deletes the operator file and the database so each test starts with
 * nobody logged in.
 */
package com.torvifen.cassanova.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.test.core.app.ApplicationProvider;

import app.db.migration.DatabaseManager;

import com.torvifen.cassanova.bl.managment.entity.User;
import com.torvifen.cassanova.bl.managment.entity.impl.CurrentUserImpl;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The operator logged in at the till: kept in CurrentOperatorManager's file and read back as the
 * stored user with its role and the role's permissions.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CurrentOperatorManagerTest {

    private Context context;
    private CurrentOperatorManager manager;

    @Before
    public void setUp() {
        context = ApplicationProvider.getApplicationContext();
        // The tables as AppDatabaseHelper creates them.
        DatabaseManager.helper = new SQLiteOpenHelper(context, "p13-operator.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE user(id TEXT PRIMARY KEY,username TEXT NOT NULL,password TEXT,idRole TEXT,"
                        + "administrator INTEGER NOT NULL,active INTEGER NOT NULL,beaconId TEXT,live INTEGER NOT NULL,"
                        + "clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE permission(id TEXT PRIMARY KEY,permission TEXT NOT NULL,idRole TEXT NOT NULL,"
                        + "live INTEGER NOT NULL,clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE role(id TEXT PRIMARY KEY,description TEXT NOT NULL,local TEXT NOT NULL,"
                        + "live INTEGER NOT NULL,clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE role_log(id TEXT PRIMARY KEY,defaultRole TEXT,idRole TEXT,log TEXT NOT NULL,"
                        + "live INTEGER NOT NULL,clock INTEGER NOT NULL, lastUpdate INTEGER NOT NULL)");
                // Role r1 is live with clock 1; its only permission is p1.
                db.execSQL("INSERT INTO role VALUES('r1','Cashier','0',1,1,0)");
                db.execSQL("INSERT INTO permission VALUES('p1','DELETE_BILL','r1',1,1,0)");
                // p2 belongs to r2, which has no role row; the test checks that it is not attached
                // to r1.
                db.execSQL("INSERT INTO permission VALUES('p2','CHANGE_PRICE','r2',1,1,0)");
                // User u1 has role r1, is active and live, and is not an administrator.
                db.execSQL("INSERT INTO user VALUES('u1','anna','secret','r1',0,1,NULL,1,1,0)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        DatabaseManager.instance = new DatabaseManager();
        manager = new CurrentOperatorManager();
        CurrentOperatorManagerInjector.injectContext(manager, context);
    }

    @After
    public void tearDown() {
        DatabaseManager.instance = null;
        // Deletes the file the manager saves to, so a logged-in operator does not carry over.
        context.deleteFile("current_operator");
        context.deleteDatabase("p13-operator.db");
    }

    @Test
    public void savedOperatorIsReadBackWithRoleAndPermissions() {
        final List<Intent> received = new ArrayList<>();
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                received.add(intent);
            }
        }, new IntentFilter(CurrentOperatorManager.CurrentOperatorEvents.ON_UPDATE));

        // Nobody logged in yet.
        assertNull(manager.getCurrentOperator());

        // Only the user id is saved; the name, role and permissions come from the tables when
        // read.
        manager.saveCurrentUser(new CurrentUserImpl().setIdCurrentUser("u1"));
        // Delivers the update broadcast before it is counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, received.size());

        User operator = manager.getCurrentOperator();
        assertEquals("anna", operator.getUsername());
        assertEquals("Cashier", operator.getRole().getDescription());
        // Only the permissions of the operator's own role.
        assertEquals(1, operator.getRole().getPermissionList().size());
        assertEquals("DELETE_BILL", operator.getRole().getPermissionList().get(0).getPermission());
    }

    @Test
    public void operatorWhoseUserIsGoneReadsAsNone() {
        // The id matches no user row, so reading gives null rather than failing.
        manager.saveCurrentUser(new CurrentUserImpl().setIdCurrentUser("removed"));
        assertNull(manager.getCurrentOperator());
    }
}
