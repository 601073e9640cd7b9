/*
 * Reads course_choice rows from an in-memory SQLite table with CourseChoiceReader, selected by id
 * through a ZallaDexData filter, and feeds the raw rows to CourseChoiceMapper.toCourseChoices. A
 * row with an item id should become a choice that holds an item reference and no category, and a
 * row with a category id the reverse. The test also pins how stored values come back: the
 * multiplier text as a BigDecimal, the 0/1 local column as a Boolean, and lastUpdate, stored in
 * seconds, as a Date.
 */
package app.menu.load;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.sqlite.SQLiteDatabase;

import app.course.db.CourseChoiceReader;

import com.torvifen.cassanova.bl.menu.entity.CourseChoice;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import zalladex.ZallaDexData;

/** A course's choices, read from the app's table and mapped to menu entities. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CourseChoiceMapperTest {

    @Test
    public void choicesOfACourseBecomeMenuEntitiesWithIdOnlyItemAndCategory() throws Exception {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE course_choice(id TEXT PRIMARY KEY,idCourse TEXT NOT NULL,idItem TEXT,idCategory TEXT,"
                + "multiplier TEXT NOT NULL,local INTEGER NOT NULL,live INTEGER NOT NULL,clock INTEGER NOT NULL,"
                + "lastUpdate INTEGER NOT NULL)");
        // The first row has an item and no category with local 0. The second has a category and no
        // item with local 1. Both belong to course c1.
        db.execSQL("INSERT INTO course_choice VALUES('ch1','c1','itemA',NULL,'1.5',0,1,10,1700000000)");
        db.execSQL("INSERT INTO course_choice VALUES('ch2','c1',NULL,'catB','2',1,1,12,1700000000)");
        ZallaDexData filter = new ZallaDexData();
        filter.ids = new String[] {"ch1", "ch2"};

        // records is cast to a raw ArrayList because toCourseChoices takes one.
        ArrayList rows = (ArrayList) new CourseChoiceReader(db).query(null, null, filter).records;
        ArrayList<CourseChoice> choices = CourseChoiceMapper.toCourseChoices(rows);
        db.close();

        // The index-based checks below expect ch1 before ch2.
        assertEquals(2, choices.size());
        CourseChoice item = choices.get(0);
        assertEquals("ch1", item.getId());
        assertEquals("c1", item.getIdCourse());
        // BigDecimal.equals also compares scale, so the stored text must read back as exactly 1.5,
        // not 1.50.
        assertEquals(new BigDecimal("1.5"), item.getMultiplier());
        assertEquals("itemA", item.getItem().getId());
        assertNull(item.getCategory());
        assertEquals(Long.valueOf(10L), item.getClock());
        // Stored 1700000000 becomes 1700000000000 ms, so the mapping multiplies seconds by 1000.
        assertEquals(new Date(1700000000000L), item.getLastUpdate());
        CourseChoice category = choices.get(1);
        assertEquals("catB", category.getCategory().getId());
        assertNull(category.getItem());
        assertEquals(Boolean.TRUE, category.getLocal());
    }
}
