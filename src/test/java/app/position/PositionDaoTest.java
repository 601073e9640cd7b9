/*
 * Creates an in-memory position table with three rows and exercises two paths on it.
 * PositionSqliteDao.queryPositions reads rows by an ImageFilter2 and a FieldSelection, and
 * PositionMapper turns the raw records into Position entities.
 * PositionSqliteManager.updatePosition rewrites the rows matched by a PositionFilter, and it takes
 * its database and table name as fields, so both must be assigned before use. The schema is
 * recreated in @Before and the database closed in @After, so each test starts from the same rows.
 */
package app.position;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.sqlite.SQLiteDatabase;

import app.model.imagefilter.ImageFilter2;
import app.position.cursor.PositionSqliteDao;
import app.position.cursor.PositionSqliteManager;
import app.position.mapping.PositionMapper;
import app.result.QueryResult;
import app.selection.FieldSelection;

import com.torvifen.cassanova.bl.position.entity.Position;
import com.torvifen.cassanova.dal.position.entity.impl.DAOPositionImpl;

import java.util.ArrayList;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import positionfilter.PositionFilter;

/** Grid positions on the app's schema: read by criteria, mapped to sync entities, moved by the writer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PositionDaoTest {

    private SQLiteDatabase db;

    @Before
    public void createSchema() {
        db = SQLiteDatabase.create(null);
        // As AppDatabaseHelper creates it.
        db.execSQL("CREATE TABLE position(id TEXT,position INTEGER NOT NULL,idCategory TEXT,idDepartment TEXT,idItem TEXT,"
                + "live INTEGER NOT NULL,clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)");
        // p1 and p2 are in category cat1, p1 with item item1 and p2 with none. p3 is in department
        // dep1 only. The clocks are 2, 3 and 4.
        db.execSQL("INSERT INTO position VALUES('p1',1,'cat1',NULL,'item1',1,2,1700000000)");
        db.execSQL("INSERT INTO position VALUES('p2',2,'cat1',NULL,NULL,1,3,1700000000)");
        db.execSQL("INSERT INTO position VALUES('p3',3,NULL,'dep1',NULL,1,4,1700000000)");
    }

    @After
    public void close() {
        db.close();
    }

    /**
     * Sets each given column to true; only these columns are read.
     */
    private static FieldSelection fields(String... names) {
        FieldSelection f = new FieldSelection();
        for (String n : names) {
            f.put(n, Boolean.TRUE);
        }
        return f;
    }

    @Test
    public void categoryPositionsAreReadAndMapped() throws Exception {
        ImageFilter2 filter = new ImageFilter2();
        // liveValues {"cat1"} selects both category rows, which gives count 2. p3, with a null
        // category, is left out.
        filter.liveValues = new String[] {"cat1"};
        QueryResult found = new PositionSqliteDao(db).queryPositions(fields("position", "idCategory", "idItem", "clock", "lastUpdate"), null, filter);
        assertEquals(Integer.valueOf(2), found.count);

        // The records are copied into a new ArrayList because the mapper takes that type. The
        // index checks expect p1 before p2.
        ArrayList<Position> positions = PositionMapper.convertToPositions(new ArrayList<>(found.records));
        assertEquals("p1", positions.get(0).getId());
        assertEquals(Integer.valueOf(1), positions.get(0).getPosition());
        assertEquals("item1", positions.get(0).getIdItem());
        // Stored 1700000000 comes back as 1700000000000 ms, a seconds-to-milliseconds step.
        assertEquals(new Date(1700000000000L), positions.get(0).getLastUpdate());
        // p2 had a null idItem, so the mapped position keeps null.
        assertNull(positions.get(1).getIdItem());
    }

    @Test
    public void writerMovesTheMatchedPositionOnly() throws Exception {
        PositionSqliteManager writer = new PositionSqliteManager();
        writer.database = db;
        writer.tableName = "position";
        // The constructor takes the new clock 9, a lastUpdate and a true flag. The clock check
        // below shows the clock is written together with the move.
        DAOPositionImpl moved = new DAOPositionImpl(9L, new Date(1700000100000L), true);
        moved.id = "p2";
        moved.position = 7;
        moved.idCategory = "cat1";
        PositionFilter filter = new PositionFilter();
        filter.idCategories = new String[] {"cat1"};
        filter.idItemIsNull = true;
        // Category cat1 together with idItemIsNull matches only p2, since p1 has item1, so exactly
        // 1 row is updated.
        assertEquals(Integer.valueOf(1), writer.updatePosition(filter, moved));

        ImageFilter2 byId = new ImageFilter2();
        byId.ids = new String[] {"p2"};
        DAOPositionImpl stored = (DAOPositionImpl) new PositionSqliteDao(db).queryPositions(fields("position", "clock"), null, byId).records.get(0);
        // Position 2 became 7, and clock 3 became 9.
        assertEquals(Integer.valueOf(7), stored.position);
        assertEquals(Long.valueOf(9L), stored.getClock());
        // An empty id array matches no row, which gives count 0 rather than every row.
        byId.ids = new String[0];
        assertEquals(Integer.valueOf(0), new PositionSqliteDao(db).queryPositions(fields("position"), null, byId).count);
    }
}
