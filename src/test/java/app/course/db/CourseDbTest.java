/*
 * Robolectric tests that run the readers and writers for courses, course choices and two
 * parked-bill course-SKU tables against an in-memory SQLite database. Before every test
 * createSchema builds the course and course_choice tables and seeds four courses; the SKU tests
 * create their own tables. Writers get their database and tableName as fields before update is
 * called, while readers take the database in their constructor. A test writes through a writer,
 * then reads back through the matching reader, checking filters, ordering, field selection and how
 * values are stored: dates as whole seconds, decimals as text.
 */
package app.course.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.database.sqlite.SQLiteDatabase;

import app.dao.AppException;
import app.result.QueryResult;
import app.selection.FieldSelection;
import app.selection.SortOrder;

import com.torvifen.cassanova.dal.menu.entity.impl.DAOCourseChoiceImpl;
import com.torvifen.cassanova.dal.menu.entity.impl.DAOCourseImpl;
import com.torvifen.cassanova.dal.menu.entity.impl.DAOFenteMexItemCourseSkuImpl;
import com.torvifen.cassanova.dal.menu.entity.impl.DAOFenteMexItemCourseSkuOptionValueImpl;

import java.math.BigDecimal;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import zalladex.CourseCriteria;
import zalladex.FenteMexItemCourseSkuFilter;
import zalladex.FenteMexItemCourseSkuOptionValueFilter;
import zalladex.ZallaDexData;

/** The course and course choice DAOs of app/course/db on the app's schema. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CourseDbTest {

    private SQLiteDatabase db;

    @Before
    public void createSchema() {
        // A null cursor factory gives a memory-only database, so every test starts from the rows
        // below; close() discards it.
        db = SQLiteDatabase.create(null);
        // As AppDatabaseHelper creates them.
        db.execSQL("CREATE TABLE course(id TEXT PRIMARY KEY,idItem TEXT NOT NULL,description INTEGER,position INTEGER,"
                + "min INTEGER NOT NULL,max INTEGER,orderTicketCourseNumber INTEGER,localizedDescription TEXT,"
                + "local INTEGER NOT NULL,live INTEGER NOT NULL,clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE course_choice(id TEXT PRIMARY KEY,idCourse TEXT NOT NULL,idItem TEXT,idCategory TEXT,"
                + "multiplier TEXT NOT NULL,local INTEGER NOT NULL,live INTEGER NOT NULL,clock INTEGER NOT NULL,"
                + "lastUpdate INTEGER NOT NULL)");
        // c1 and c2 are live courses of menu1; c3 is in menu1 but not live; c4 belongs to menu2.
        // Their clocks are 10, 20, 30 and 40; lastUpdate is in seconds.
        db.execSQL("INSERT INTO course VALUES('c1','menu1','Starter',1,1,2,1,NULL,0,1,10,1700000000)");
        db.execSQL("INSERT INTO course VALUES('c2','menu1','Main',2,1,1,2,NULL,0,1,20,1700000000)");
        db.execSQL("INSERT INTO course VALUES('c3','menu1','Old',3,0,1,3,NULL,0,0,30,1700000000)");
        db.execSQL("INSERT INTO course VALUES('c4','menu2','Dessert',1,0,1,1,NULL,0,1,40,1700000000)");
    }

    @After
    public void close() {
        db.close();
    }

    @Test
    public void coursesOfAMenuAreReadLiveOnlyInTheRequestedOrderAndFields() throws Exception {
        CourseCriteria criteria = new CourseCriteria();
        // menu1 plus live matches c1 and c2; c3 drops out as not live and c4 as another menu.
        criteria.itemIds = new String[] {"menu1"};
        criteria.live = true;
        FieldSelection fields = new FieldSelection();
        fields.put("description", true);
        fields.put("position", true);
        fields.put("lastUpdate", true);
        SortOrder sort = new SortOrder();
        // -1 sorts by position descending, so c2 (position 2) comes before c1 (position 1).
        sort.put("position", -1);

        QueryResult result = new CourseDbReader(db).query(fields, sort, criteria);

        // count comes back as a Number, so it is compared through intValue().
        assertEquals(2, ((Number) result.count).intValue());
        DAOCourseImpl first = (DAOCourseImpl) result.records.get(0);
        DAOCourseImpl second = (DAOCourseImpl) result.records.get(1);
        // The id is filled although it was not selected.
        assertEquals("c2", first.getId());
        assertEquals("Main", first.getDescription());
        assertEquals(Integer.valueOf(2), first.getPosition());
        // lastUpdate 1700000000 seconds reads back as 1700000000000 milliseconds.
        assertEquals(new Date(1700000000000L), first.getLastUpdate());
        assertNull("not selected", first.getMax());
        assertNull("not selected", first.getIdItem());
        assertEquals("c1", second.getId());
    }

    @Test
    public void emptyIdListMatchesNoCourseAndNoCriteriaMatchesAll() throws Exception {
        CourseCriteria none = new CourseCriteria();
        // An empty id array matches no course, rather than being ignored as no filter.
        none.ids = new String[0];
        assertEquals(0, ((Number) new CourseDbReader(db).query(null, null, none).count).intValue());
        // A criteria with nothing set matches all four rows, the non-live c3 included.
        assertEquals(4, ((Number) new CourseDbReader(db).query(null, null, new CourseCriteria()).count).intValue());
    }

    @Test
    public void updateRewritesTheWholeRowOfTheCoursesAfterAClock() throws Exception {
        CourseDbWriter writer = new CourseDbWriter();
        writer.database = db;
        writer.tableName = "course";
        CourseCriteria criteria = new CourseCriteria();
        criteria.ids = new String[] {"c2"};
        // c2's clock is 20, above 15, so the row matches.
        criteria.clockSince = 15L;
        // 1700000001999 ms is written as 1700000001 s, so reading back loses the 999 ms.
        DAOCourseImpl course = new DAOCourseImpl("c2", "menu1", "Mains", 5, 1, 3, false, 2, null, 21L,
                new Date(1700000001999L), true);

        // update returns the number of rows it changed.
        assertEquals(Integer.valueOf(1), writer.update(criteria, course));

        CourseCriteria read = new CourseCriteria();
        read.ids = new String[] {"c2"};
        DAOCourseImpl stored = (DAOCourseImpl) new CourseDbReader(db).query(null, null, read).records.get(0);
        assertEquals("Mains", stored.getDescription());
        assertEquals(Integer.valueOf(5), stored.getPosition());
        assertEquals(Integer.valueOf(3), stored.getMax());
        assertEquals(Long.valueOf(21L), stored.getClock());
        // Stored in whole seconds.
        assertEquals(new Date(1700000001000L), stored.getLastUpdate());
    }

    @Test
    public void updateBreakingANotNullColumnFailsWithAppException() {
        // The writer surfaces the SQLite constraint failure as AppException.
        CourseDbWriter writer = new CourseDbWriter();
        writer.database = db;
        writer.tableName = "course";
        CourseCriteria criteria = new CourseCriteria();
        criteria.ids = new String[] {"c1"};
        // idItem is NOT NULL and the update writes every column, nulls included.
        DAOCourseImpl course = new DAOCourseImpl("c1", null, "Starter", 1, 1, 2, false, 1, null, 11L, new Date(), true);

        assertThrows(AppException.class, () -> writer.update(criteria, course));
    }

    @Test
    public void courseChoiceMultiplierKeepsItsScaleThroughUpdateAndRead() throws Exception {
        // ch1 points at an item, ch2 at a category; multipliers are stored as text.
        db.execSQL("INSERT INTO course_choice VALUES('ch1','c1','itemA',NULL,'1',0,1,10,1700000000)");
        db.execSQL("INSERT INTO course_choice VALUES('ch2','c1',NULL,'catB','2',0,1,10,1700000000)");
        CourseChoiceWriter writer = new CourseChoiceWriter();
        writer.database = db;
        writer.tableName = "course_choice";
        // Clock 11, which the read back checks.
        DAOCourseChoiceImpl choice = new DAOCourseChoiceImpl(11L, new Date(1700000000000L), true);
        choice.id = "ch1";
        choice.idCourse = "c1";
        choice.idItem = "itemA";
        // BigDecimal.equals compares scale, so the assertion after the read only passes if the
        // text 1.50 comes back, not 1.5.
        choice.multiplier = new BigDecimal("1.50");
        choice.local = false;
        // ZallaDexData serves as the plain id filter for course choices.
        ZallaDexData filter = new ZallaDexData();
        filter.ids = new String[] {"ch1"};

        assertEquals(Integer.valueOf(1), writer.update(filter, choice));

        ZallaDexData read = new ZallaDexData();
        read.ids = new String[] {"ch1", "ch2"};
        QueryResult result = new CourseChoiceReader(db).query(null, null, read);
        assertEquals(2, ((Number) result.count).intValue());
        DAOCourseChoiceImpl stored = (DAOCourseChoiceImpl) result.records.get(0);
        assertEquals(new BigDecimal("1.50"), stored.getMultiplier());
        assertEquals(Long.valueOf(11L), stored.getClock());
        // ch2's NULL idItem reads back as null.
        assertNull(((DAOCourseChoiceImpl) result.records.get(1)).getIdItem());
    }

    @Test
    public void courseSkuOfAParkedItemIsUpdatedAndReadByCourseAndClock() throws Exception {
        db.execSQL("CREATE TABLE parked_bill_item_course_sku(id TEXT PRIMARY KEY,idFenteMexItem TEXT NOT NULL,"
                + "idCourse TEXT NOT NULL,idSku TEXT NOT NULL,idItem TEXT NOT NULL,idCategory TEXT NOT NULL,"
                + "idDepartment TEXT NOT NULL,idTax TEXT NOT NULL,quantity TEXT NOT NULL,price TEXT NOT NULL,"
                + "componentPrice TEXT,multiplier TEXT,live INTEGER NOT NULL,clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)");
        // s1 belongs to course c1 and s2 to c2; both have clock 5.
        db.execSQL("INSERT INTO parked_bill_item_course_sku VALUES('s1','p1','c1','sku1','i1','cat','dep','tax','1','0',NULL,NULL,1,5,1700000000)");
        db.execSQL("INSERT INTO parked_bill_item_course_sku VALUES('s2','p1','c2','sku2','i2','cat','dep','tax','1','0',NULL,NULL,1,5,1700000000)");
        FenteMexItemCourseSkuSqlite writer = new FenteMexItemCourseSkuSqlite();
        writer.database = db;
        writer.tableName = "parked_bill_item_course_sku";
        FenteMexItemCourseSkuFilter which = new FenteMexItemCourseSkuFilter();
        which.ids = new String[] {"s1"};
        // s1's clock 5 is above 4, so it is the row updated.
        which.sinceClock = 4L;
        // The new values change the SKU to sku3, the price to 3.50, leave componentPrice null and
        // set the clock to 9.
        DAOFenteMexItemCourseSkuImpl sku = new DAOFenteMexItemCourseSkuImpl("s1", "p1", "c1", "sku3", "i1", "cat", "dep",
                "tax", new BigDecimal("2"), new BigDecimal("3.50"), null, BigDecimal.ONE, 9L, new Date(1700000000000L), true);

        assertEquals(Integer.valueOf(1), writer.update(which, sku));

        FenteMexItemCourseSkuFilter read = new FenteMexItemCourseSkuFilter();
        read.idCourses = new String[] {"c1"};
        // Only s1 passes: course c1, and clock 9 after the update, above 8.
        read.clockGreaterThan = 8L;
        QueryResult result = new FenteMexItemCourseSkuReader(db).select(null, null, read);
        assertEquals(1, ((Number) result.count).intValue());
        DAOFenteMexItemCourseSkuImpl stored = (DAOFenteMexItemCourseSkuImpl) result.records.get(0);
        assertEquals("p1", stored.getIdFenteMexItem());
        assertEquals("sku3", stored.getIdSku());
        assertEquals(new BigDecimal("3.50"), stored.getPrice());
        // A NULL componentPrice reads back as null, not zero.
        assertNull(stored.getComponentPrice());
    }

    @Test
    public void optionValueOfACourseSkuIsUpdatedAndReadBySku() throws Exception {
        db.execSQL("CREATE TABLE parked_bill_item_course_sku_option_value(id TEXT PRIMARY KEY,idFenteMexItemCourseSku TEXT NOT NULL,"
                + "idOptionValue TEXT NOT NULL,price TEXT NOT NULL,live INTEGER NOT NULL,clock INTEGER NOT NULL,lastUpdate INTEGER NOT NULL)");
        // v1 hangs under s1 and v2 under s2; both have clock 5.
        db.execSQL("INSERT INTO parked_bill_item_course_sku_option_value VALUES('v1','s1','ov1','0',1,5,1700000000)");
        db.execSQL("INSERT INTO parked_bill_item_course_sku_option_value VALUES('v2','s2','ov1','0',1,5,1700000000)");
        FenteMexItemCourseSkuOptionValueSqlite writer = new FenteMexItemCourseSkuOptionValueSqlite();
        writer.database = db;
        writer.tableName = "parked_bill_item_course_sku_option_value";
        FenteMexItemCourseSkuOptionValueFilter which = new FenteMexItemCourseSkuOptionValueFilter();
        which.idFenteMexItemCourseSkus = new String[] {"s1"};
        // update is expected to match v1, whose clock is exactly 5.
        which.clockUpTo = 5L;
        // Clock 6 after the update.
        DAOFenteMexItemCourseSkuOptionValueImpl value = new DAOFenteMexItemCourseSkuOptionValueImpl(6L, new Date(1700000000000L), true);
        value.id = "v1";
        value.idFenteMexItemCourseSku = "s1";
        value.idOptionValue = "ov2";
        value.price = new BigDecimal("0.50");

        assertEquals(Integer.valueOf(1), writer.update(which, value));

        FenteMexItemCourseSkuOptionValueFilter read = new FenteMexItemCourseSkuOptionValueFilter();
        read.idFenteMexItemCourseSkus = new String[] {"s1", "s2"};
        read.sinceClock = 5L;
        QueryResult result = new FenteMexItemCourseSkuOptionValueSqliteDao(db).queryWithCount(null, null, read);
        // One row: v1 now has clock 6, while v2 at clock 5 is left out, so sinceClock 5 keeps only
        // clocks above 5.
        assertEquals(1, ((Number) result.count).intValue());
        DAOFenteMexItemCourseSkuOptionValueImpl stored = (DAOFenteMexItemCourseSkuOptionValueImpl) result.records.get(0);
        assertEquals("ov2", stored.getIdOptionValue());
        assertEquals(new BigDecimal("0.50"), stored.getPrice());
    }
}
