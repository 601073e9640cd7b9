/*
 * Reads rows of the SQLite "category" table into DAOCategoryImpl objects, fetching only the fields
 * that a FieldSelection asks for. queryCategories ties the steps together: buildColumns makes the
 * projection, buildSelection turns a PermissionFilter into WHERE text plus positional arguments,
 * buildOrderBy makes the ordering text, and getTableName names the table. Each cursor row then
 * goes through readCategory. buildColumns and readCategory must agree on the field names, because
 * readCategory only looks up a column whose field is selected. The only state is the database
 * handle given to the constructor.
 */
package app.db2;

import app.criteria.ItemFlagColumns;
import app.criteria.impl.PermissionFilter;
import app.cursor.CategoryIdMapper;
import app.dao.AppException;
import app.dao.NamedList;
import app.selection.FieldFilter;
import app.util.DatabaseHelpers;
import app.util.StringUtils2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.torvifen.cassanova.dal.items.entity.impl.DAOCategoryImpl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;

import app.result.QueryResult;
import app.selection.FieldSelection;
import app.selection.SortOrder;

/**
 * Holds no state besides the database handle, so each query call builds its projection, selection
 * and ordering from scratch.
 */
public class CategoryDao {

    /**
     * Tag checked by Log.isLoggable in queryCategories to decide whether the debug and info steps
     * run.
     */
    public static final String TAG = "SQLITE_RETRIEVE";

    /**
     * Handle set once by the constructor; queryCategories runs its query against it.
     */
    public final SQLiteDatabase database;

    public CategoryDao(SQLiteDatabase db) {
        this.database = db;
    }

    /**
     * Builds one category from the cursor's current row, so the caller must have moved the cursor
     * onto a valid row first. Each field other than id becomes null when it is not selected or
     * when the column holds SQL NULL. isSelected is checked before getColumnIndex, so a column
     * left out of the projection is never looked up. Example: with only "description" selected and
     * a row holding id "c1" and description "Drinks", the result has id "c1", description "Drinks"
     * and every other property null.
     */
    public static DAOCategoryImpl readCategory(Cursor cursor, FieldSelection fields) {
        // id is read without a selection check because buildColumns always puts the id column
        // first in the projection.
        String id = cursor.isNull(cursor.getColumnIndex("id")) ? null : cursor.getString(cursor.getColumnIndex("id"));
        String description = null;
        if (FieldFilter.isSelected("description", fields) && !cursor.isNull(cursor.getColumnIndex("description"))) {
            description = cursor.getString(cursor.getColumnIndex("description"));
        }
        Boolean local = null;
        if (FieldFilter.isSelected("local", fields) && !cursor.isNull(cursor.getColumnIndex("local"))) {
            // Flags are stored as integers: any nonzero value reads as true, so 1 gives true and 0
            // gives false, while NULL stays null.
            local = cursor.getInt(cursor.getColumnIndex("local")) != 0;
        }
        String external_id = null;
        if (FieldFilter.isSelected("externalId", fields) && !cursor.isNull(cursor.getColumnIndex("externalId"))) {
            external_id = cursor.getString(cursor.getColumnIndex("externalId"));
        }
        Integer position = null;
        if (FieldFilter.isSelected("position", fields) && !cursor.isNull(cursor.getColumnIndex("position"))) {
            position = CategoryIdMapper.getIntByColumn(cursor, "position");
        }
        Boolean risto_enabled = null;
        if (FieldFilter.isSelected("ristoEnabled", fields) && !cursor.isNull(cursor.getColumnIndex("ristoEnabled"))) {
            risto_enabled = cursor.getInt(cursor.getColumnIndex("ristoEnabled")) != 0;
        }
        Boolean in_item_list = null;
        if (FieldFilter.isSelected("inItemList", fields) && !cursor.isNull(cursor.getColumnIndex("inItemList"))) {
            in_item_list = cursor.getInt(cursor.getColumnIndex("inItemList")) != 0;
        }
        Boolean enable_for_sale = null;
        if (FieldFilter.isSelected("enableForSale", fields) && !cursor.isNull(cursor.getColumnIndex("enableForSale"))) {
            enable_for_sale = cursor.getInt(cursor.getColumnIndex("enableForSale")) != 0;
        }
        Boolean visible_in_item_list = null;
        if (FieldFilter.isSelected("visibleInItemList", fields) && !cursor.isNull(cursor.getColumnIndex("visibleInItemList"))) {
            visible_in_item_list = cursor.getInt(cursor.getColumnIndex("visibleInItemList")) != 0;
        }
        Boolean enable_for_e_commerce = null;
        if (FieldFilter.isSelected("enableForECommerce", fields) && !cursor.isNull(cursor.getColumnIndex("enableForECommerce"))) {
            enable_for_e_commerce = cursor.getInt(cursor.getColumnIndex("enableForECommerce")) != 0;
        }
        Boolean enable_for_mobile_commerce = null;
        if (FieldFilter.isSelected("enableForMobileCommerce", fields) && !cursor.isNull(cursor.getColumnIndex("enableForMobileCommerce"))) {
            enable_for_mobile_commerce = cursor.getInt(cursor.getColumnIndex("enableForMobileCommerce")) != 0;
        }
        Boolean enable_for_self_order_menu = null;
        if (FieldFilter.isSelected("enableForSelfOrderMenu", fields) && !cursor.isNull(cursor.getColumnIndex("enableForSelfOrderMenu"))) {
            enable_for_self_order_menu = cursor.getInt(cursor.getColumnIndex("enableForSelfOrderMenu")) != 0;
        }
        Boolean enable_for_kiosk = null;
        if (FieldFilter.isSelected("enableForKiosk", fields) && !cursor.isNull(cursor.getColumnIndex("enableForKiosk"))) {
            enable_for_kiosk = cursor.getInt(cursor.getColumnIndex("enableForKiosk")) != 0;
        }
        String image_url = null;
        if (FieldFilter.isSelected("imageUrl", fields) && !cursor.isNull(cursor.getColumnIndex("imageUrl"))) {
            image_url = cursor.getString(cursor.getColumnIndex("imageUrl"));
        }
        Integer mobile_commerce_position = null;
        if (FieldFilter.isSelected("mobileCommercePosition", fields) && !cursor.isNull(cursor.getColumnIndex("mobileCommercePosition"))) {
            mobile_commerce_position = CategoryIdMapper.getIntByColumn(cursor, "mobileCommercePosition");
        }
        String localized_description = null;
        if (FieldFilter.isSelected("localizedDescription", fields) && !cursor.isNull(cursor.getColumnIndex("localizedDescription"))) {
            localized_description = cursor.getString(cursor.getColumnIndex("localizedDescription"));
        }
        Boolean sales_hidden = null;
        if (FieldFilter.isSelected("salesHidden", fields) && !cursor.isNull(cursor.getColumnIndex("salesHidden"))) {
            sales_hidden = cursor.getInt(cursor.getColumnIndex("salesHidden")) != 0;
        }
        Long clock = null;
        if (FieldFilter.isSelected("clock", fields) && !cursor.isNull(cursor.getColumnIndex("clock"))) {
            // Read through a helper by column name, not by index like the string and flag columns
            // above.
            clock = androidx.compose.animation.CursorLongHelpers.getLong(cursor, "clock");
        }
        Date last_update = null;
        if (FieldFilter.isSelected("lastUpdate", fields) && !cursor.isNull(cursor.getColumnIndex("lastUpdate"))) {
            // The long returned by the helper, called with a factor of 1000L, is passed straight
            // to Date as milliseconds since the epoch.
            long lastupdate_ms = DatabaseHelpers.readScaledLong(cursor, "lastUpdate", 1000L);
            last_update = new Date(lastupdate_ms);
        }
        Boolean live = null;
        if (FieldFilter.isSelected("live", fields) && !cursor.isNull(cursor.getColumnIndex("live"))) {
            live = cursor.getInt(cursor.getColumnIndex("live")) != 0;
        }
        // Arguments are positional and must follow the constructor's parameter order; a new field
        // needs a matching change here, in buildColumns and in the read steps above.
        return new DAOCategoryImpl(id, description, local, external_id, position, risto_enabled, in_item_list, enable_for_sale, visible_in_item_list, enable_for_e_commerce, enable_for_mobile_commerce, enable_for_self_order_menu, enable_for_kiosk, image_url, mobile_commerce_position, localized_description, sales_hidden, clock, last_update, live);
    }

    /**
     * Builds the projection for the query: the id column always comes first, then each selected
     * field in a fixed order, qualified with the table name and quoted as an identifier. Example:
     * selecting "description" and "live" yields category."id", category."description" and
     * category."live", in that order.
     */
    public String[] buildColumns(FieldSelection fields) {
        LinkedList<String> cols = androidx.compose.animation.ColumnListHelpers.listOfColumn("category.\"id\"");
        if (FieldFilter.isSelected("description", fields)) {
            cols.add("category.\"description\"");
        }
        if (FieldFilter.isSelected("local", fields)) {
            cols.add("category.\"local\"");
        }
        if (FieldFilter.isSelected("externalId", fields)) {
            cols.add("category.\"externalId\"");
        }
        if (FieldFilter.isSelected("position", fields)) {
            cols.add("category.\"position\"");
        }
        if (FieldFilter.isSelected("ristoEnabled", fields)) {
            cols.add("category.\"ristoEnabled\"");
        }
        if (FieldFilter.isSelected("inItemList", fields)) {
            cols.add("category.\"inItemList\"");
        }
        if (FieldFilter.isSelected("enableForSale", fields)) {
            cols.add("category.\"enableForSale\"");
        }
        if (FieldFilter.isSelected("visibleInItemList", fields)) {
            cols.add("category.\"visibleInItemList\"");
        }
        if (FieldFilter.isSelected("enableForECommerce", fields)) {
            cols.add("category.\"enableForECommerce\"");
        }
        if (FieldFilter.isSelected("enableForMobileCommerce", fields)) {
            cols.add("category.\"enableForMobileCommerce\"");
        }
        if (FieldFilter.isSelected("enableForSelfOrderMenu", fields)) {
            cols.add("category.\"enableForSelfOrderMenu\"");
        }
        if (FieldFilter.isSelected("enableForKiosk", fields)) {
            cols.add("category.\"enableForKiosk\"");
        }
        if (FieldFilter.isSelected("imageUrl", fields)) {
            cols.add("category.\"imageUrl\"");
        }
        if (FieldFilter.isSelected("mobileCommercePosition", fields)) {
            cols.add("category.\"mobileCommercePosition\"");
        }
        if (FieldFilter.isSelected("localizedDescription", fields)) {
            cols.add("category.\"localizedDescription\"");
        }
        if (FieldFilter.isSelected("salesHidden", fields)) {
            cols.add("category.\"salesHidden\"");
        }
        if (FieldFilter.isSelected("clock", fields)) {
            cols.add("category.\"clock\"");
        }
        if (FieldFilter.isSelected("lastUpdate", fields)) {
            cols.add("category.\"lastUpdate\"");
        }
        if (FieldFilter.isSelected("live", fields)) {
            cols.add("category.\"live\"");
        }
        // The array keeps the list order, which is the column order the cursor will expose.
        return cols.toArray(new String[cols.size()]);
    }

    /**
     * Builds ORDER BY text without the keyword itself; a null or empty SortOrder yields an empty
     * string, which adds no ordering. Fields are listed in the order SortOrder's keySet returns
     * them. Only an Integer value equal to -1 appends DESC; every other value, including a Long
     * -1, leaves that field ascending. Example: position mapped to 1 and then description to -1
     * gives category."position", category."description" DESC.
     */
    public String buildOrderBy(SortOrder sort) {
        String orderby = "";
        if (sort != null && sort.size() > 0) {
            boolean first = true;
            for (String field : sort.keySet()) {
                // first is true only on the first key, so the comma goes between entries and never
                // before the first one.
                if (!first) {
                    orderby = StringUtils2.concat(orderby, ", ");
                }
                orderby = android.support.v4.media.StringConcatHelpers.concat(orderby, "category.\"", field, "\"");
                if ((sort.get(field) instanceof Integer) && sort.get(field).equals(-1)) {
                    orderby = StringUtils2.concat(orderby, " DESC");
                }
                first = false;
            }
        }
        return orderby;
    }

    /**
     * Must stay in step with the "category." prefix written into the projection, selection and
     * ordering text.
     */
    public String getTableName() {
        return "category";
    }

    /**
     * Turns the filter into WHERE text, without the keyword, plus a list of arguments, one for
     * each "?" in the same order. The criteria object is cast to PermissionFilter, so any other
     * ItemFlagColumns type throws ClassCastException. A null or empty filter gives empty text and
     * no arguments, meaning no row is excluded. Each non-null filter field adds one condition, and
     * first decides whether " AND " must go in front of it.
     */
    public NamedList buildSelection(ItemFlagColumns criteria) {
        LinkedList<String> params = new LinkedList<>();
        boolean first = true;
        String query = "";
        if (criteria != null) {
            PermissionFilter filter = (PermissionFilter) criteria;
            if (!filter.isEmpty()) {
                if (filter.ids != null) {
                    // an empty id list matches no row
                    if (filter.ids.length == 0) {
                        query = "0=1";
                    } else {
                        // Example: ids ["a","b"] give category."id" IN (?,?), and the loop's step
                        // call receives each id with the params list, so the placeholders and
                        // values line up one to one.
                        query = StringUtils2.concat(query, "category.\"id\" IN (");
                        // The step call gets the current value, the params list, the index and a
                        // step of 1, and its return value becomes the next index.
                        for (int i = 0; i < filter.ids.length; i = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(filter.ids[i], params, i, 1)) {
                            if (i > 0) {
                                query = StringUtils2.concat(query, ",");
                            }
                            query = StringUtils2.concat(query, "?");
                        }
                        query = StringUtils2.concat(query, ")");
                    }
                    // Set after either branch, so the next condition is joined with " AND " even
                    // after "0=1".
                    first = false;
                }
                if (filter.owner != null) {
                    if (!first) {
                        query = StringUtils2.concat(query, " AND ");
                    }
                    // The value is bound as it is, so any LIKE wildcards must already be part of
                    // it; String.valueOf turns a non-string owner into its toString text.
                    query = StringUtils2.concat(query, "category.\"description\" LIKE ?");
                    params.add(String.valueOf(filter.owner));
                    first = false;
                }
                if (filter.active != null) {
                    if (!first) {
                        query = StringUtils2.concat(query, " AND ");
                    }
                    // Filter field names differ from column names: active is matched against live
                    // here, live against local, locked against ristoEnabled, and so on below,
                    // following the mapping written in each branch.
                    query = StringUtils2.concat(query, "category.\"live\" = ?");
                    androidx.collection.MixedOutlines.addBooleanArgument(filter.active, params);
                    first = false;
                }
                if (filter.live != null) {
                    if (!first) {
                        query = StringUtils2.concat(query, " AND ");
                    }
                    query = StringUtils2.concat(query, "category.\"local\" = ?");
                    androidx.collection.MixedOutlines.addBooleanArgument(filter.live, params);
                    first = false;
                }
                if (filter.locked != null) {
                    if (!first) {
                        query = StringUtils2.concat(query, " AND ");
                    }
                    query = StringUtils2.concat(query, "category.\"ristoEnabled\" = ?");
                    androidx.collection.MixedOutlines.addBooleanArgument(filter.locked, params);
                    first = false;
                }
                if (filter.clockFrom != null) {
                    if (!first) {
                        query = StringUtils2.concat(query, " AND ");
                    }
                    query = StringUtils2.concat(query, "category.\"clock\" > ?");
                    // Clock bounds are turned into text with String.valueOf before binding, like
                    // the other non-flag values.
                    params.add(String.valueOf(filter.clockFrom));
                    first = false;
                }
                if (filter.clockTo != null) {
                    if (!first) {
                        query = StringUtils2.concat(query, " AND ");
                    }
                    query = StringUtils2.concat(query, "category.\"clock\" > ?");
                    params.add(String.valueOf(filter.clockTo));
                    first = false;
                }
                if (filter.clockAt != null) {
                    if (!first) {
                        query = StringUtils2.concat(query, " AND ");
                    }
                    query = StringUtils2.concat(query, "category.\"clock\" <= ?");
                    params.add(String.valueOf(filter.clockAt));
                    first = false;
                }
                if (filter.clockSince != null) {
                    if (!first) {
                        query = StringUtils2.concat(query, " AND ");
                    }
                    query = StringUtils2.concat(query, "category.\"clock\" = ?");
                    params.add(String.valueOf(filter.clockSince));
                    first = false;
                }
                if (filter.roleIds != null) {
                    if (!first) {
                        query = StringUtils2.concat(query, " AND ");
                    }
                    // An empty roleIds array appends "0=1" after the join, so the whole AND chain
                    // matches no row.
                    if (filter.roleIds.length == 0) {
                        query = StringUtils2.concat(query, "0=1");
                    } else {
                        // roleIds are matched against the externalId column, not against id.
                        query = StringUtils2.concat(query, "category.\"externalId\" IN (");
                        for (int i = 0; i < filter.roleIds.length; i = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(filter.roleIds[i], params, i, 1)) {
                            if (i > 0) {
                                query = StringUtils2.concat(query, ",");
                            }
                            query = StringUtils2.concat(query, "?");
                        }
                        query = StringUtils2.concat(query, ")");
                    }
                    first = false;
                }
                if (filter.hidden != null) {
                    if (!first) {
                        query = StringUtils2.concat(query, " AND ");
                    }
                    query = StringUtils2.concat(query, "category.\"inItemList\" = ?");
                    androidx.collection.MixedOutlines.addBooleanArgument(filter.hidden, params);
                    first = false;
                }
                if (filter.archived != null) {
                    if (!first) {
                        query = StringUtils2.concat(query, " AND ");
                    }
                    query = StringUtils2.concat(query, "category.\"enableForSale\" = ?");
                    androidx.collection.MixedOutlines.addBooleanArgument(filter.archived, params);
                    first = false;
                }
                if (filter.pinned != null) {
                    if (!first) {
                        query = StringUtils2.concat(query, " AND ");
                    }
                    query = StringUtils2.concat(query, "category.\"visibleInItemList\" = ?");
                    androidx.collection.MixedOutlines.addBooleanArgument(filter.pinned, params);
                    first = false;
                }
                // The group is written only when values or negated is set; an ownerFilter with
                // both null adds nothing, so empty parentheses never appear.
                if (filter.ownerFilter != null && (filter.ownerFilter.values != null || filter.ownerFilter.negated != null)) {
                    if (!first) {
                        query = StringUtils2.concat(query, " AND ");
                    }
                    // ids and local flag are OR-ed inside one group
                    query = StringUtils2.concat(query, "(");
                    // Tells the negated branch whether an " OR " is needed; with an empty values
                    // array the group becomes (0=1 OR category."local" = ?), which matches on the
                    // flag alone.
                    boolean hasIds = false;
                    if (filter.ownerFilter.values != null) {
                        if (filter.ownerFilter.values.length == 0) {
                            query = StringUtils2.concat(query, "0=1");
                        } else {
                            query = StringUtils2.concat(query, "category.\"id\" IN (");
                            for (int i = 0; i < filter.ownerFilter.values.length; i = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(filter.ownerFilter.values[i], params, i, 1)) {
                                if (i > 0) {
                                    query = StringUtils2.concat(query, ",");
                                }
                                query = StringUtils2.concat(query, "?");
                            }
                            query = StringUtils2.concat(query, ")");
                        }
                        hasIds = true;
                    }
                    if (filter.ownerFilter.negated != null) {
                        if (hasIds) {
                            query = StringUtils2.concat(query, " OR ");
                        }
                        query = StringUtils2.concat(query, "category.\"local\" = ?");
                        androidx.collection.MixedOutlines.addBooleanArgument(filter.ownerFilter.negated, params);
                    }
                    query = StringUtils2.concat(query, ")");
                    first = false;
                }
                if (filter.checked != null) {
                    if (!first) {
                        query = StringUtils2.concat(query, " AND ");
                    }
                    query = StringUtils2.concat(query, "category.\"enableForSelfOrderMenu\" = ?");
                    androidx.collection.MixedOutlines.addBooleanArgument(filter.checked, params);
                    first = false;
                }
                if (filter.starred != null) {
                    if (!first) {
                        query = StringUtils2.concat(query, " AND ");
                    }
                    query = StringUtils2.concat(query, "category.\"enableForKiosk\" = ?");
                    androidx.collection.MixedOutlines.addBooleanArgument(filter.starred, params);
                    first = false;
                }
                // This last condition does not set first, so any condition added after it must
                // also set first after this branch to get its " AND ".
                if (filter.expired != null) {
                    if (!first) {
                        query = StringUtils2.concat(query, " AND ");
                    }
                    query = StringUtils2.concat(query, "category.\"salesHidden\" = ?");
                    androidx.collection.MixedOutlines.addBooleanArgument(filter.expired, params);
                }
            }
        }
        // The NamedList's name carries the WHERE text and its items the arguments, which
        // queryCategories unpacks.
        return new NamedList(query, params);
    }

    /**
     * Runs the full query and returns the row count together with the categories read. Errors
     * while building the SQL or running the query pass through unwrapped; any Throwable raised
     * while the rows are read is wrapped in AppException. The cursor is closed in the finally
     * block on every path.
     */
    public final QueryResult queryCategories(FieldSelection fields, SortOrder sort, PermissionFilter filter) throws AppException {
        Cursor cursor = null;
        long start = System.currentTimeMillis();
        try {
            // offset is fixed at 0, so every row from the first one on is read; with 5 rows,
            // indexes 0 to 4 all pass the check below.
            Integer offset = 0;
            String[] cols = this.buildColumns(fields);
            NamedList union = this.buildSelection(filter);
            String sel = union.name;
            LinkedList<String> selp = union.items;
            // The array keeps the argument order from buildSelection, which must match the order
            // of the "?" placeholders.
            String[] selectionArgs = selp.toArray(new String[selp.size()]);
            String orderBy = this.buildOrderBy(sort);
            final String table = this.getTableName();
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Arrays.toString(cols);
            }
            // group by and having are not used; an empty selection or ordering string adds no
            // WHERE or ORDER BY clause.
            cursor = database.query(table, cols, sel, selectionArgs, null, null, orderBy);
            // The count is taken before reading, both to size the list and to cap how many entries
            // the loop adds.
            Integer queryCount = cursor.getCount();
            // On an empty result the cursor is already after the last row, so the loop is skipped
            // and the result is a count of 0 with an empty list.
            cursor.moveToFirst();
            ArrayList<DAOCategoryImpl> categories = new ArrayList<DAOCategoryImpl>(queryCount);
            int index = 0;
            try {
                while (!cursor.isAfterLast()) {
                    // Stops once the list holds queryCount entries, even if the cursor could still
                    // move on.
                    if (categories.size() >= queryCount) {
                        break;
                    }
                    // Rows before offset are skipped but still counted through index.
                    if (index >= offset.intValue()) {
                        categories.add(CategoryDao.readCategory(cursor, fields));
                    }
                    ++index;
                    cursor.moveToNext();
                }
                cursor.close();
                return new QueryResult(queryCount, categories);
            } catch (Throwable e) {
                throw new AppException(e);
            }
        } finally {
            // Runs on every path, including failures in buildSelection or in database.query before
            // any rows are read.
            if (cursor != null) {
                cursor.close();
            }
            if (Log.isLoggable(TAG, Log.INFO)) {
                System.currentTimeMillis();
            }
        }
    }

    static {
        new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
    }
}
