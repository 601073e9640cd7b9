/*
 * Tests the image and slideshow managers on an in-memory SQLite database that is given the app's
 * tables by calling AppDatabaseHelper.onCreate directly. Each test saves two rows, updates one
 * through a filter on its id, and reads all rows back to show that only the selected row changed.
 */
package com.torvifen.cassanova.manager;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import androidx.test.core.app.ApplicationProvider;

import app.customerdisplay.store.ImageRetriever;
import app.customerdisplay.store.SlideshowFilter;
import app.customerdisplay.store.SlideshowReader;
import app.db.migration.AppDatabaseHelper;

import com.torvifen.cassanova.bl.customerdisplay.entity.Image;
import com.torvifen.cassanova.bl.customerdisplay.entity.Slideshow;
import com.torvifen.cassanova.bl.customerdisplay.entity.impl.ImageFilterImpl;
import com.torvifen.cassanova.bl.customerdisplay.entity.impl.ImageImpl;
import com.torvifen.cassanova.bl.customerdisplay.entity.impl.SlideshowFilterImpl;
import com.torvifen.cassanova.bl.customerdisplay.entity.impl.SlideshowImpl;
import com.torvifen.cassanova.dal.customerdisplay.entity.DAOSlideshow;

import customerdisplay.service.ImageFinder;

import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import paging.PagedResult;

/**
 * The customer display's images and slideshows as their managers write them: an image's URL
 * replaced by an update that selects it by id, a slideshow retired by id.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomerDisplayImagesTest {

    private SQLiteDatabase db;

    @Before
    public void setUp() {
        db = SQLiteDatabase.create(null);
        // onCreate is called directly, so the schema is created without the helper ever opening a
        // database.
        new AppDatabaseHelper(ApplicationProvider.getApplicationContext(), null).onCreate(db);
    }

    @After
    public void tearDown() {
        db.close();
    }

    @Test
    public void anImageUpdatedByIdGetsTheNewUrlAndTheOtherKeepsItsOwn() throws Exception {
        ImageManager.INSTANCE.save(image("i1", "http://127.0.0.1/a.png"), db);
        ImageManager.INSTANCE.save(image("i2", "http://127.0.0.1/b.png"), db);

        ImageFilterImpl byId = new ImageFilterImpl();
        byId.id = new String[]{"i2"};
        // The update carries a whole image with a new URL; the id filter limits it to i2.
        ImageManager.updateByFilter(ImageManager.INSTANCE, image("i2", "http://127.0.0.1/c.png"), byId, db);

        // An empty filter returns both images.
        PagedResult found = new ImageFinder(new ImageRetriever(db), null).find(null, new ImageFilterImpl());
        assertEquals(2, found.records.size());
        for (Object each : found.records) {
            Image image = (Image) each;
            // i1 must keep its first URL, and i2 must have the new one.
            assertEquals("i1".equals(image.getId()) ? "http://127.0.0.1/a.png" : "http://127.0.0.1/c.png", image.getImageUrl());
        }
    }

    @Test
    public void aSlideshowRetiredByIdLeavesTheLiveOnes() throws Exception {
        SlideshowRepository.INSTANCE.saveSlideshow(slideshow("s1", "Estate", true), db);
        SlideshowRepository.INSTANCE.saveSlideshow(slideshow("s2", "Inverno", true), db);

        SlideshowFilterImpl byId = new SlideshowFilterImpl();
        byId.ids = new String[]{"s2"};
        // The updated slideshow has live set to false, so only s2 is retired.
        SlideshowRepository.updateSlideshow(SlideshowRepository.INSTANCE, slideshow("s2", "Inverno", false), byId, db);

        SlideshowReader reader = new SlideshowReader();
        reader.database = db;
        SlideshowFilter live = new SlideshowFilter();
        // Only live slideshows are read, so only the one left live, Estate, remains.
        live.live = Boolean.TRUE;
        List rows = reader.select(null, null, live).records;
        assertEquals(1, rows.size());
        assertEquals("Estate", ((DAOSlideshow) rows.get(0)).getDescription());
    }

    /**
     * Builds a live image with fixed clock and last-update values so that saved rows are
     * predictable.
     */
    private static Image image(String id, String url) {
        Image image = new ImageImpl().setImageUrl(url);
        image.setId(id);
        image.setClock(1L);
        image.setLastUpdate(new Date(1_700_000_000_000L));
        image.setLive(true);
        return image;
    }

    private static Slideshow slideshow(String id, String description, boolean live) {
        Slideshow slideshow = new SlideshowImpl().setDescription(description);
        slideshow.setId(id);
        slideshow.setClock(1L);
        slideshow.setLastUpdate(new Date(1_700_000_000_000L));
        slideshow.setLive(live);
        return slideshow;
    }
}
