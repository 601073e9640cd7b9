/*
 * Saves customer-display news twice into tables built by CustomerDisplayMigration, with foreign
 * keys enforced. The second pass changes only the slideshow description. news builds a fresh
 * response on each call, and one reads back a single value for the assertions. The checks show
 * that the display's pairing code is stored, that the slideshow is updated in place, and that the
 * slideshow image links the image at its position.
 */
package com.torvifen.cassanova.sync.repository;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.db.migration.CustomerDisplayMigration;
import app.sync.model.NewsType;

import com.torvifen.cassanova.bl.customerdisplay.entity.impl.CustomerDisplayImpl;
import com.torvifen.cassanova.bl.customerdisplay.entity.impl.ImageImpl;
import com.torvifen.cassanova.bl.customerdisplay.entity.impl.SlideshowImageImpl;
import com.torvifen.cassanova.bl.customerdisplay.entity.impl.SlideshowImpl;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import com.torvifen.cassanova.bl.sync.entity.impl.SyncSuccessResponseImpl;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The customer displays and what they show (images, slideshows, slideshow images) that the sync
 * receives are stored, in the tables the app creates, with foreign keys on; a slideshow the server
 * sends again is updated, not inserted twice.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomerDisplayNewsTest {

    /**
     * Each call builds one display, one image, one slideshow and one slideshow image, all with
     * clock 3 and fixed ids. Only the slideshow description varies, so a second call with another
     * text reaches the same ss1 row.
     */
    private static SyncSuccessResponseImpl news(String slideshowDescription) {
        Date now = new Date();
        Map<NewsType, List<SynchronizedEntity>> news = new HashMap<>();
        news.put(NewsType.customerDisplaysList, Arrays.asList((SynchronizedEntity) new CustomerDisplayImpl()
                .setDescription("Counter").setPairingCode("PAIR-1").setLive(true).setLastUpdate(now).setClock(3L).setId("cd1")));
        news.put(NewsType.imagesList, Arrays.asList((SynchronizedEntity) new ImageImpl()
                .setImageUrl("https://img/1.png").setLive(true).setLastUpdate(now).setClock(3L).setId("img1")));
        news.put(NewsType.slideshowsList, Arrays.asList((SynchronizedEntity) new SlideshowImpl()
                .setDescription(slideshowDescription).setLive(true).setLastUpdate(now).setClock(3L).setId("ss1")));
        // This entry points at ss1 and img1, the ids of the slideshow and image built just above.
        news.put(NewsType.slideshowImagesList, Arrays.asList((SynchronizedEntity) new SlideshowImageImpl()
                .setIdSlideshow("ss1").setIdImage("img1").setPosition(1).setLive(true).setLastUpdate(now).setClock(3L).setId("si1")));
        SyncSuccessResponseImpl response = new SyncSuccessResponseImpl();
        response.setNews(news);
        return response;
    }

    /**
     * Returns column 0 of the first row as a string. The query has to yield a row, because the
     * result of moveToFirst is not checked.
     */
    private static String one(SQLiteDatabase db, String sql) {
        Cursor cursor = db.rawQuery(sql, null);
        try {
            cursor.moveToFirst();
            return cursor.getString(0);
        } finally {
            // Closing in finally releases the cursor even when getString throws.
            cursor.close();
        }
    }

    @Test
    public void displaysAndSlideshowsAreStoredAndUpdated() throws Exception {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        // SQLite enforces foreign keys only on connections that enable them, so the migrated
        // tables' references apply to every save below.
        db.setForeignKeyConstraintsEnabled(true);
        CustomerDisplayMigration.migrate(db);
        BaseProcedure procedure = new BaseProcedure(null, null, null, null, false);

        // Each round saves settings before contents. The second round repeats the same ids with
        // the description "Winter".
        procedure.saveCustomerDisplaySettings(db, news("Summer"));
        procedure.saveCustomerDisplayContents(db, news("Summer"));
        procedure.saveCustomerDisplaySettings(db, news("Winter"));
        procedure.saveCustomerDisplayContents(db, news("Winter"));

        assertEquals("PAIR-1", one(db, "SELECT pairingCode FROM customer_display WHERE id = 'cd1'"));
        // "1 Winter" means a single slideshow row holding the second description. A duplicate
        // insert would count 2, and a skipped update would leave "Summer".
        assertEquals("1 Winter", one(db, "SELECT COUNT(*) || ' ' || MAX(description) FROM slideshow"));
        assertEquals("https://img/1.png 1", one(db,
                "SELECT i.imageUrl || ' ' || si.position FROM slideshow_image si JOIN image i ON i.id = si.idImage WHERE si.idSlideshow = 'ss1'"));
        db.close();
    }
}
