/*
 * Checks how roles and permissions are written and read against in-memory role and permission
 * tables rebuilt before each test. insertRole turns a role into ContentValues through
 * RoleWriter.toContentValues and inserts it directly. RoleQuery.queryRoles reads roles back with
 * criteria, a sort order and a field selection. RoleWriter.update rewrites the rows a RoleFilter
 * matches once its database and table name are set. PermissionWriter and PermissionReader update
 * and read permissions selected by a TypedFilter.
 */
package app.db.role;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.sqlite.SQLiteDatabase;

import app.dao.AppException;
import app.result.QueryResult;
import app.selection.FieldSelection;
import app.selection.SortOrder;

import com.torvifen.cassanova.dal.permission.entity.DAOPermission;
import com.torvifen.cassanova.dal.permission.entity.DAORole;
import com.torvifen.cassanova.dal.permission.entity.impl.DAOPermissionImpl;
import com.torvifen.cassanova.dal.permission.entity.impl.DAORoleImpl;

import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import query.RoleCriteria;
import query.RoleFilter;
import query.TypedFilter;

/** Roles and their permissions on the app's schema: read by criteria, updated by filter. */
@RunWith(RobolectricTestRunner.class)
public class RoleDaoTest {

    /**
     * Rebuilt in createSchema before each test and closed in close after it.
     */
    private SQLiteDatabase db;

    @Before
    public void createSchema() {
        db = SQLiteDatabase.create(null);
        // As AppDatabaseHelper creates them.
        db.execSQL("CREATE TABLE role(id TEXT PRIMARY KEY,description TEXT NOT NULL,local TEXT NOT NULL,"
                + "live INTEGER NOT NULL,clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE permission(id TEXT PRIMARY KEY,permission TEXT NOT NULL,idRole TEXT NOT NULL,"
                + "live INTEGER NOT NULL,clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)");
    }

    @After
    public void close() {
        db.close();
    }

    /**
     * Each role is given its own clock so the sort and clockGreaterThan checks can tell them
     * apart. The timestamp ends in 999 ms, which the read drops to the whole second (…000), so the
     * value is truncated rather than rounded up.
     */
    private void insertRole(String id, String description, boolean live, long clock) {
        DAORoleImpl role = new DAORoleImpl(clock, new Date(1_700_000_000_999L), live);
        role.id = id;
        role.description = description;
        role.local = false;
        db.insert("role", null, RoleWriter.toContentValues(role));
    }

    @Test
    public void queryRolesAppliesCriteriaSortAndSelection() throws AppException {
        insertRole("r1", "Cashier", true, 3);
        insertRole("r2", "Manager", true, 7);
        insertRole("r3", "Old", false, 9);

        // live true with clock above 1 matches r1 (clock 3) and r2 (clock 7); r3 has the highest
        // clock but is dead and drops out.
        RoleCriteria criteria = new RoleCriteria();
        criteria.live = true;
        criteria.clockGreaterThan = 1L;
        SortOrder sort = new SortOrder();
        // Descending by clock puts r2 (7) before r1 (3).
        sort.put("clock", -1);
        // clock is not selected, so it reads back as null even though the row stores 7.
        FieldSelection fields = new FieldSelection();
        fields.put("description", true);
        fields.put("lastUpdate", true);

        QueryResult result = new RoleQuery(db).queryRoles(fields, sort, criteria);

        assertEquals(Integer.valueOf(2), result.count);
        DAORole first = (DAORole) result.records.get(0);
        assertEquals("r2", first.getId());
        assertEquals("Manager", first.getDescription());
        // Stored in whole seconds.
        assertEquals(new Date(1_700_000_000_000L), first.getLastUpdate());
        assertNull(first.getClock());
        assertEquals("r1", ((DAORole) result.records.get(1)).getId());
    }

    @Test
    public void emptyIdListMatchesNoRoleAndNullCriteriaMatchAll() throws AppException {
        insertRole("r1", "Cashier", true, 3);
        RoleCriteria none = new RoleCriteria();
        // An empty id array matches no role, while null criteria below apply no condition and find
        // the one stored role.
        none.ids = new String[0];

        assertEquals(Integer.valueOf(0), new RoleQuery(db).queryRoles(null, null, none).count);
        assertEquals(Integer.valueOf(1), new RoleQuery(db).queryRoles(null, null, null).count);
    }

    @Test
    public void roleWriterUpdatesOnlyFilteredRows() throws AppException {
        insertRole("r1", "Cashier", true, 3);
        insertRole("r2", "Manager", true, 7);
        // RoleWriter is set up through its fields; update needs both the database and the table
        // name.
        RoleWriter writer = new RoleWriter();
        writer.database = db;
        writer.tableName = "role";
        RoleFilter filter = new RoleFilter();
        filter.ids = new String[] {"r1"};
        // The new description is what the later query looks for, so finding it proves that r1 was
        // rewritten. The ids filter keeps r2 out, so update returns 1.
        DAORoleImpl changed = new DAORoleImpl(4L, new Date(1_800_000_000_000L), true);
        changed.id = "r1";
        changed.description = "Head cashier";
        changed.local = true;

        assertEquals(Integer.valueOf(1), writer.update(filter, changed));

        RoleCriteria criteria = new RoleCriteria();
        criteria.descriptions = new String[] {"Head cashier"};
        QueryResult result = new RoleQuery(db).queryRoles(null, null, criteria);
        assertEquals(Integer.valueOf(1), result.count);
        // local is stored in a TEXT column, yet the value written as true reads back as
        // Boolean.TRUE.
        assertEquals(Boolean.TRUE, ((DAORole) result.records.get(0)).getLocal());
    }

    @Test(expected = AppException.class)
    public void roleUpdateBreakingAConstraintFails() throws AppException {
        insertRole("r1", "Cashier", true, 3);
        RoleWriter writer = new RoleWriter();
        writer.database = db;
        writer.tableName = "role";
        // description is NOT NULL, and an update writes every column.
        DAORoleImpl changed = new DAORoleImpl(4L, new Date(), true);
        changed.id = "r1";
        changed.local = true;
        // The constraint failure has to reach the caller as AppException, which this test declares
        // as its expected outcome.
        writer.update(new RoleFilter(), changed);
    }

    @Test
    public void permissionsOfARoleAreUpdatedAndReadBack() throws AppException {
        db.execSQL("INSERT INTO permission VALUES('p1','BILL_DELETE','r1',1,1,1700000000)");
        db.execSQL("INSERT INTO permission VALUES('p2','PRICE_CHANGE','r2',1,1,1700000000)");
        // The filter's value lists role r1, which selects p1 and leaves p2 on role r2 untouched.
        TypedFilter byRole = new TypedFilter(0);
        byRole.value = new String[] {"r1"};
        DAOPermissionImpl permission = new DAOPermissionImpl(2L, new Date(1_700_000_100_000L), true);
        permission.setId("p1");
        permission.setPermission("BILL_REPRINT");
        permission.setIdRole("r1");

        // The update affects only the one matched permission and replaces BILL_DELETE with
        // BILL_REPRINT.
        assertEquals(Integer.valueOf(1), new PermissionWriter(db).update(byRole, permission));

        FieldSelection fields = new FieldSelection();
        fields.put("permission", true);
        // clock is selected so that the read can show it took the permission's new clock, 2, in
        // place of the stored 1.
        fields.put("clock", true);
        QueryResult result = new PermissionReader(db).query(fields, null, byRole);
        assertEquals(Integer.valueOf(1), result.count);
        DAOPermission read = (DAOPermission) result.records.get(0);
        assertEquals("BILL_REPRINT", read.getPermission());
        assertEquals(Long.valueOf(2), read.getClock());
    }
}
