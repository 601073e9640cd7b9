package androidx.compose.animation;

import io.reactivex.rxjava3.functions.Function;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.torvifen.cassanova.app.bl.listini.entity.impl.ItemListSalesPointFilterImpl;

import app.dal.sqlite2.ItemListSalesPointRetriever;
import app.pricelist.ItemListSalesPointAdapter;
import app.service.ServiceException;
import app.util5.BatchQueryHelper;
import paging.PagedResult;

import java.util.List;

/**
 * Outlined helper (R8 put it in this package): cursor reading. As a lambda group (kind 3), the
 * mapper of the reservation query: the page as it is. As a batch query (kind 4), the sales point
 * rows of a batch of item lists (SyncRepository's in-item-list check).
 */
public final class CursorLongHelpers implements Function<Object, Object>, BatchQueryHelper.BatchQuery {

    public final int kind;

    private CursorLongHelpers() {
        this.kind = 0;
    }

    public CursorLongHelpers(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object result) {
        switch (kind) {
            case 3:
                return result;
            default:
                throw new IllegalStateException("lambda " + kind);
        }
    }

    @Override
    public PagedResult query(SQLiteDatabase db, List itemListIds) throws ServiceException {
        switch (kind) {
            case 4:
                ItemListSalesPointFilterImpl filter = new ItemListSalesPointFilterImpl();
                filter.idItemList = (String[]) itemListIds.toArray(new String[0]);
                return new ItemListSalesPointAdapter(new ItemListSalesPointRetriever(db)).search(filter);
            default:
                throw new IllegalStateException("lambda " + kind);
        }
    }

    /** The named column of the current row as a Long. */
    public static Long getLong(Cursor cursor, String column) {
        return Long.valueOf(cursor.getLong(cursor.getColumnIndex(column)));
    }
}
