/*
 * Groups static helpers for int mixing, scaled cursor reads and string building with two interface
 * methods. apply ignores its input and returns the shared NullOutputStream. query builds a new
 * item-list binding search over the given database, filtered by the ids in the list, on each call.
 */
package app.util;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.util5.BatchQueryHelper;

import com.torvifen.cassanova.app.bl.listini.entity.impl.ItemListBindingFilterImpl;
import com.torvifen.cassanova.bl.util.entity.StorageResponse;
import com.torvifen.cassanova.bl.util.entity.impl.StorageResponseImpl;

import app.dal.sqlite2.ItemListBindingQuery;
import app.dal.sqlite2.ItemListRetriever;
import app.pricelist.ItemListAdapter;
import app.pricelist.ItemListBindingAdapter;

import java.util.List;

import okio.Path;

import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.output.NullOutputStream;

import paging.PagedResult;

import app.service.ServiceException;

public final class CursorTimeReader implements BatchQueryHelper.BatchQuery, IOFunction {
    /**
     * The three values are summed with int wraparound, rotated left by shift (only its low five
     * bits count), then addend is added. For example, (1, 2, 3, 4, 5) gives 6 rotated to 96, plus
     * 5 = 101.
     */
    public static int rotateSum(int first, int second, int third, int shift, int addend) {
        return Integer.rotateLeft(first + second + third, shift) + addend;
    }

    /**
     * The column index is looked up by name on every call, and the product wraps on long overflow.
     * A stored 7 with factor 1000 gives 7000.
     */
    public static long getLongScaled(Cursor cursor, String column, long factor) {
        return cursor.getLong(cursor.getColumnIndex(column)) * factor;
    }

    /**
     * Creates a fresh response object on each call and returns whatever setResult gives back.
     */
    public static StorageResponse responseOf(Boolean result) {
        return new StorageResponseImpl().setResult(result);
    }

    /**
     * Changes the caller's builder and returns its whole text, not only the appended part. A
     * builder holding "x=" with 1.5f and 'm' yields "x=1.5m".
     */
    public static String appendFloatAndChar(StringBuilder builder, float value, char suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * The prefix comes first, then the path's string form. For example, "p:" and path "/a" give
     * "p:/a".
     */
    public static String prefixPath(Path path, String prefix) {
        return new StringBuilder(prefix).append(path).toString();
    }

    /**
     * Returns the builder rather than a String, so the caller can keep appending.
     */
    public static StringBuilder concat(String first, String second, String third, String fourth, String fifth) {
        return new StringBuilder(first).append(second).append(third).append(fourth).append(fifth);
    }

    @Override
    public final Object apply(Object obj) {
        return NullOutputStream.INSTANCE;
    }

    @Override
    public PagedResult query(SQLiteDatabase sQLiteDatabase, List list) throws ServiceException {
        // The list elements become the item id filter; an empty list yields an empty id array.
        ItemListBindingFilterImpl itemListBindingFilterImpl = new ItemListBindingFilterImpl();
        // toArray with a zero-length String array allocates one of the list's size. A non-String
        // element makes it throw ArrayStoreException.
        itemListBindingFilterImpl.idItem = (String[]) list.toArray(new String[0]);
        ItemListBindingQuery bindingQuery = new ItemListBindingQuery(sQLiteDatabase);
        // A new query, loader and retriever are created over the same database for each call, so
        // nothing is reused between queries.
        ItemListBindingAdapter pagedLoader = new ItemListBindingAdapter(bindingQuery);
        ItemListRetriever retriever = new ItemListRetriever(sQLiteDatabase);
        // The retriever is attached before search so the loader retrieves rows through it.
        pagedLoader.itemListService = new ItemListAdapter(retriever);
        return pagedLoader.search(null, itemListBindingFilterImpl);
    }
}
