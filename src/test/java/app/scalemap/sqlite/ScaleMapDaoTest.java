/*
 * Runs the scale and sku-scale-map readers and writers against an in-memory copy of their two
 * tables. Each test reads rows by criteria, updates one row through a writer, and reads it back
 * with other criteria to see what was stored. The seed rows give each filter a row it keeps and
 * one it drops.
 */
package app.scalemap.sqlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.sqlite.SQLiteDatabase;

import app.result.QueryResult;
import app.selection.FieldSelection;

import com.torvifen.cassanova.dal.scale.entity.impl.DAOScaleImpl;
import com.torvifen.cassanova.dal.scale.entity.impl.DAOSkuScaleMapImpl;

import criteria.ScaleCriteria;

import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import scalequery.SkuScaleMapQueryKeys;

/** Scales and the codes skus have on them, on the app's schema: searched and updated by criteria. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ScaleMapDaoTest {

    private SQLiteDatabase db;

    @Before
    public void createSchema() {
        // create(null) opens a fresh in-memory database, so no test sees another's rows, and close
        // drops it.
        db = SQLiteDatabase.create(null);
        // As AppDatabaseHelper creates them.
        db.execSQL("CREATE TABLE scale(id TEXT PRIMARY KEY,description TEXT NOT NULL,model TEXT NOT NULL,config TEXT,code TEXT,"
                + "live INTEGER NOT NULL,clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE sku_scale_map(id TEXT PRIMARY KEY,idSku TEXT NOT NULL,idScale TEXT NOT NULL,value TEXT NOT NULL,"
                + "live TEXT NOT NULL,lastUpdate INTEGER NOT NULL,clock INTEGER NOT NULL)");
        // Clocks are 4, 6 and 8, and sc3 alone is not live and has another model, so each filter
        // has a row to exclude.
        db.execSQL("INSERT INTO scale VALUES('sc1','Deli','DIBAL','{}','01',1,4,1700000000)");
        db.execSQL("INSERT INTO scale VALUES('sc2','Fruit','DIBAL',NULL,'02',1,6,1700000000)");
        db.execSQL("INSERT INTO scale VALUES('sc3','Old','OTHER',NULL,'03',0,8,1700000000)");
        // Here value comes before live and clock is last, so m1, m2 and m3 get clocks 3, 5 and 7.
        db.execSQL("INSERT INTO sku_scale_map VALUES('m1','sku1','sc1','101',1,1700000000,3)");
        db.execSQL("INSERT INTO sku_scale_map VALUES('m2','sku2','sc1','102',1,1700000000,5)");
        db.execSQL("INSERT INTO sku_scale_map VALUES('m3','sku1','sc2','201',1,1700000000,7)");
    }

    @After
    public void close() {
        db.close();
    }

    /**
     * Marks each named field as wanted; a field not named stays null on the record read, as model
     * does below.
     */
    private static FieldSelection fields(String... names) {
        FieldSelection f = new FieldSelection();
        for (String n : names) {
            f.put(n, Boolean.TRUE);
        }
        return f;
    }

    @Test
    public void liveScalesOfAModelAreFoundAndUpdated() throws Exception {
        ScaleCriteria criteria = new ScaleCriteria();
        criteria.models = new String[] {"DIBAL"};
        criteria.live = true;
        // minClock drops a clock equal to it: sc1 with clock 4 is out, and sc3 fails on model and
        // live, so only sc2 with clock 6 is found.
        criteria.minClock = 4L;
        QueryResult found = new ScaleDbReader(db).query(fields("description", "code", "clock", "lastUpdate"), null, criteria);
        assertEquals(Integer.valueOf(1), found.count);
        DAOScaleImpl fruit = (DAOScaleImpl) found.records.get(0);
        assertEquals("Fruit", fruit.description);
        // lastUpdate is stored in seconds and read back as a Date in milliseconds: 1700000000
        // becomes 1700000000000.
        assertEquals(new Date(1700000000000L), fruit.getLastUpdate());
        assertNull(fruit.model);

        DAOScaleImpl change = new DAOScaleImpl(9L, new Date(1700000100000L), true);
        change.id = "sc2";
        change.description = "Fruit & veg";
        change.model = "DIBAL";
        // The writer takes its database and table name through fields, so both must be set before
        // update is called.
        ScaleDbWriter writer = new ScaleDbWriter();
        writer.database = db;
        writer.tableName = "scale";
        ScaleCriteria byCode = new ScaleCriteria();
        byCode.codes = new String[] {"02"};
        // Code 02 picks sc2, and update returns the count of rows changed.
        assertEquals(Integer.valueOf(1), writer.update(byCode, change));

        ScaleCriteria byId = new ScaleCriteria();
        byId.ids = new String[] {"sc2"};
        DAOScaleImpl stored = (DAOScaleImpl) new ScaleDbReader(db).query(fields("description", "code"), null, byId).records.get(0);
        assertEquals("Fruit & veg", stored.description);
        // the whole row is written: fields left null clear their columns
        assertNull(stored.code);
    }

    @Test
    public void skuCodesOnAScaleAreFoundAndRekeyed() throws Exception {
        SkuScaleMapQueryKeys keys = new SkuScaleMapQueryKeys();
        keys.idScale = "sc1";
        keys.idSkus = new String[] {"sku1", "sku2"};
        // Of sc1's mappings for sku1 and sku2, only m1 has a clock below 4 (3); m2 with clock 5 is
        // left out.
        keys.toClock = 4L;
        QueryResult found = new SkuScaleMapReader(db).query(fields("idSku", "value"), null, keys);
        assertEquals(Integer.valueOf(1), found.count);
        assertEquals("101", ((DAOSkuScaleMapImpl) found.records.get(0)).value);

        DAOSkuScaleMapImpl rekeyed = new DAOSkuScaleMapImpl(10L, new Date(1700000100000L), true);
        rekeyed.id = "m9";
        rekeyed.idSku = "sku1";
        rekeyed.idScale = "sc1";
        rekeyed.value = "109";
        SkuScaleMapQueryKeys byId = new SkuScaleMapQueryKeys();
        byId.ids = new String[] {"m1"};
        // Found by its old id m1, the row takes the new id m9 as well, so the later lookup by
        // value returns m9 with clock 10.
        assertEquals(Integer.valueOf(1), new SkuScaleMapUpdater(db).update(byId, rekeyed));

        SkuScaleMapQueryKeys byValue = new SkuScaleMapQueryKeys();
        byValue.values = new String[] {"109"};
        DAOSkuScaleMapImpl stored = (DAOSkuScaleMapImpl) new SkuScaleMapReader(db).query(fields("idScale", "clock"), null, byValue).records.get(0);
        assertEquals("m9", stored.id);
        assertEquals(Long.valueOf(10L), stored.getClock());
        // An empty value list matches no row rather than dropping the filter, so the count is 0
        // even though m9 holds 109.
        byValue.values = new String[0];
        assertEquals(Integer.valueOf(0), new SkuScaleMapReader(db).query(fields("value"), null, byValue).count);
    }
}
