/*
 * Keeps the current sales mode, read once from a private JSON file, and offers a database query
 * for sales modes. The constructor reads the file into SalesModeImpl and stores null on any
 * failure. Instance access goes through the companion, which throws until the static instance
 * field has been assigned. find builds the service, department and tax readers over the shared
 * database on each call and releases the database afterwards.
 */
package com.torvifen.cassanova.manager;

import android.database.sqlite.SQLiteDatabase;

import com.torvifen.cassanova.bl.items.entity.SalesMode;
import com.torvifen.cassanova.bl.items.entity.impl.SalesModeFilterImpl;
import com.torvifen.cassanova.bl.items.entity.impl.SalesModeImpl;
import com.torvifen.cassanova.lite.ui.application.App;

import java.io.FileInputStream;

import org.apache.commons.io.IOUtils;
import org.daltelin.framework.serialization.JSONSerializer;
import org.json.JSONObject;

import app.db.migration.DatabaseManager;
import app.service.ServiceException;
import app.db2.DepartmentQuery;
import app.db2.SalesModeRetriever;
import app.db2.TaxReader;
import app.items.mapper.DepartmentLoader2;
import app.items.mapper.SalesModeService;
import app.items.mapper.TaxLoader;
import paging.PagedResult;

public final class SalesModeManager {
    public static final SalesModeManagerCompanion Companion = new SalesModeManagerCompanion();
    public static final String FILE_CURRENT_SALES_MODE = "current_sales_mode";
    /**
     * Null when the file was missing or unreadable; being final, it changes only when a new
     * manager is built.
     */
    public final SalesMode salesMode;

    public SalesModeManager(App context) {
        SalesMode mode;
        try (FileInputStream fis = context.openFileInput(FILE_CURRENT_SALES_MODE)) {
            String json = IOUtils.toString(fis, "UTF-8");
            mode = JSONSerializer.getInstance().fromJSON(new JSONObject(json), SalesModeImpl.class);
        } catch (Exception e) {
            mode = null;
        }
        this.salesMode = mode;
    }

    public static SalesModeManager instance;

    /**
     * Delegates to Companion; the class-level lock taken here and the companion's own lock are
     * different monitors.
     */
    public static final synchronized SalesModeManager getInstance() {
        return Companion.getInstance();
    }

    /**
     * The PagedResult is built before the finally block releases the database, so each acquire is
     * matched by one release even when findSalesModes throws.
     */
    public static PagedResult find(SalesModeFilterImpl filter) throws ServiceException {
        SQLiteDatabase DB = DatabaseManager.getInstance().acquire();
        try {
            SalesModeService service = new SalesModeService(new SalesModeRetriever(DB));

            // DepartmentLoader2 gets null for its last two arguments, and its taxLoader is set
            // afterwards, before the service uses it.
            DepartmentLoader2 loader = new DepartmentLoader2(new DepartmentQuery(DB), null, null);
            TaxLoader related = new TaxLoader(new TaxReader(DB));
            loader.taxLoader = related;
            service.departmentService = loader;
            return service.findSalesModes(null, null, filter);
        } finally {
            DatabaseManager.getInstance().release();
        }
    }

    public  final static class SalesModeManagerCompanion {
        /**
         * Reads the outer static instance field, which the constructor never assigns, so
         * SalesModeManager.instance must be set first.
         */
        public final synchronized SalesModeManager getInstance() {
            if (instance == null) {
                throw new UnsupportedOperationException("need initialization before call getInstance");
            }
            return instance;
        }


    }
}
