/*
 * Reads rows from the SQLite "item" table and turns them into DAOItemImpl objects, with optional
 * column selection, filtering, sorting and paging. fetchItems drives the flow: getColumns picks
 * the projection, buildSelection turns a UserFilter into a WHERE clause with positional arguments,
 * buildOrderBy builds the ORDER BY text, and the query runs on the database handle given to the
 * constructor. The returned cursor is then walked in memory to skip to the start offset and
 * collect up to the limit, and cursorToItem maps each row. The same FieldSelection must reach both
 * getColumns and cursorToItem so that the fields read from the cursor are the ones that were
 * queried.
 */
package app.db2;

import app.criteria.ItemSearchColumns;
import app.criteria.impl.PreferenceFilter;
import app.criteria.impl.TextFilter;
import app.criteria.impl.UserFilter;
import app.cursor.CategoryIdMapper;
import app.dao.AppException;
import app.dao.NamedList;
import app.selection.FieldSelection;
import app.selection.SortOrder;
import app.result.QueryResult;
import app.selection.FieldFilter;
import app.util.DatabaseHelpers;
import app.util.StringUtils2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.torvifen.cassanova.dal.items.entity.impl.DAOItemImpl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;

/**
 * Holds no state besides the database handle, so each call builds its own clause, argument list
 * and cursor.
 */
public class ItemRetriever {
	/**
	 * Log tag that fetchItems checks with Log.isLoggable before its debug and info steps.
	 */
	public static final String TAG = "SQLITE_RETRIEVE";
	private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);

    /**
     * Set once by the constructor and used by fetchItems for every query; this class neither opens
     * nor closes the database.
     */
    public final SQLiteDatabase database;

    /**
     * The caller owns the SQLiteDatabase and must keep it open for as long as fetchItems is
     * called.
     */
    public ItemRetriever(SQLiteDatabase database) {
		this.database = database;
	}

    // Only the selected, non-null columns are read; everything else stays null.
    public static DAOItemImpl cursorToItem(Cursor cursor, FieldSelection fields) {
		// The arguments are positional, so their order must match the DAOItemImpl constructor's
		// parameter list. The id is read whether or not it was selected, which relies on
		// getColumns always asking for it. Flag columns are stored as integers and become true for
		// any nonzero value, so 1 or 2 give true and 0 gives false. lastUpdate is read through
		// DatabaseHelpers.readScaledLong with a factor of 1000, and that long becomes the
		// milliseconds of the Date.
		return new DAOItemImpl(
        cursor.isNull(cursor.getColumnIndex("id")) ? null : cursor.getString(cursor.getColumnIndex("id")),
        FieldFilter.isSelected("description", fields) && !cursor.isNull(cursor.getColumnIndex("description")) ? cursor.getString(cursor.getColumnIndex("description")) : null,
        FieldFilter.isSelected("descriptionLabel", fields) && !cursor.isNull(cursor.getColumnIndex("descriptionLabel")) ? cursor.getString(cursor.getColumnIndex("descriptionLabel")) : null,
        FieldFilter.isSelected("idDepartment", fields) && !cursor.isNull(cursor.getColumnIndex("idDepartment")) ? cursor.getString(cursor.getColumnIndex("idDepartment")) : null,
        FieldFilter.isSelected("idCategory", fields) && !cursor.isNull(cursor.getColumnIndex("idCategory")) ? cursor.getString(cursor.getColumnIndex("idCategory")) : null,
        FieldFilter.isSelected("starred", fields) && !cursor.isNull(cursor.getColumnIndex("starred")) ? cursor.getInt(cursor.getColumnIndex("starred")) != 0 : null,
        FieldFilter.isSelected("image", fields) && !cursor.isNull(cursor.getColumnIndex("image")) ? cursor.getString(cursor.getColumnIndex("image")) : null,
        FieldFilter.isSelected("soldByWeight", fields) && !cursor.isNull(cursor.getColumnIndex("soldByWeight")) ? cursor.getInt(cursor.getColumnIndex("soldByWeight")) != 0 : null,
        FieldFilter.isSelected("defaultTare", fields) && !cursor.isNull(cursor.getColumnIndex("defaultTare")) ? CategoryIdMapper.getIntByColumn(cursor, "defaultTare") : null,
        FieldFilter.isSelected("multivariant", fields) && !cursor.isNull(cursor.getColumnIndex("multivariant")) ? cursor.getInt(cursor.getColumnIndex("multivariant")) != 0 : null,
        FieldFilter.isSelected("local", fields) && !cursor.isNull(cursor.getColumnIndex("local")) ? cursor.getInt(cursor.getColumnIndex("local")) != 0 : null,
        FieldFilter.isSelected("externalId", fields) && !cursor.isNull(cursor.getColumnIndex("externalId")) ? cursor.getString(cursor.getColumnIndex("externalId")) : null,
        FieldFilter.isSelected("position", fields) && !cursor.isNull(cursor.getColumnIndex("position")) ? CategoryIdMapper.getIntByColumn(cursor, "position") : null,
        FieldFilter.isSelected("menu", fields) && !cursor.isNull(cursor.getColumnIndex("menu")) ? cursor.getInt(cursor.getColumnIndex("menu")) != 0 : null,
        FieldFilter.isSelected("color", fields) && !cursor.isNull(cursor.getColumnIndex("color")) ? cursor.getString(cursor.getColumnIndex("color")) : null,
        FieldFilter.isSelected("ristoEnabled", fields) && !cursor.isNull(cursor.getColumnIndex("ristoEnabled")) ? cursor.getInt(cursor.getColumnIndex("ristoEnabled")) != 0 : null,
        FieldFilter.isSelected("inItemList", fields) && !cursor.isNull(cursor.getColumnIndex("inItemList")) ? cursor.getInt(cursor.getColumnIndex("inItemList")) != 0 : null,
        FieldFilter.isSelected("descriptionExtended", fields) && !cursor.isNull(cursor.getColumnIndex("descriptionExtended")) ? cursor.getString(cursor.getColumnIndex("descriptionExtended")) : null,
        FieldFilter.isSelected("enableForSale", fields) && !cursor.isNull(cursor.getColumnIndex("enableForSale")) ? cursor.getInt(cursor.getColumnIndex("enableForSale")) != 0 : null,
        FieldFilter.isSelected("visibleInItemList", fields) && !cursor.isNull(cursor.getColumnIndex("visibleInItemList")) ? cursor.getInt(cursor.getColumnIndex("visibleInItemList")) != 0 : null,
        FieldFilter.isSelected("salable", fields) && !cursor.isNull(cursor.getColumnIndex("salable")) ? cursor.getInt(cursor.getColumnIndex("salable")) != 0 : null,
        FieldFilter.isSelected("enableForECommerce", fields) && !cursor.isNull(cursor.getColumnIndex("enableForECommerce")) ? cursor.getInt(cursor.getColumnIndex("enableForECommerce")) != 0 : null,
        FieldFilter.isSelected("enableForMobileCommerce", fields) && !cursor.isNull(cursor.getColumnIndex("enableForMobileCommerce")) ? cursor.getInt(cursor.getColumnIndex("enableForMobileCommerce")) != 0 : null,
        FieldFilter.isSelected("enableForSelfOrderMenu", fields) && !cursor.isNull(cursor.getColumnIndex("enableForSelfOrderMenu")) ? cursor.getInt(cursor.getColumnIndex("enableForSelfOrderMenu")) != 0 : null,
        FieldFilter.isSelected("enableForKiosk", fields) && !cursor.isNull(cursor.getColumnIndex("enableForKiosk")) ? cursor.getInt(cursor.getColumnIndex("enableForKiosk")) != 0 : null,
        FieldFilter.isSelected("composition", fields) && !cursor.isNull(cursor.getColumnIndex("composition")) ? cursor.getInt(cursor.getColumnIndex("composition")) != 0 : null,
        FieldFilter.isSelected("soldOnlyInComposition", fields) && !cursor.isNull(cursor.getColumnIndex("soldOnlyInComposition")) ? cursor.getInt(cursor.getColumnIndex("soldOnlyInComposition")) != 0 : null,
        FieldFilter.isSelected("localizedDescription", fields) && !cursor.isNull(cursor.getColumnIndex("localizedDescription")) ? cursor.getString(cursor.getColumnIndex("localizedDescription")) : null,
        FieldFilter.isSelected("localizedDescriptionLabel", fields) && !cursor.isNull(cursor.getColumnIndex("localizedDescriptionLabel")) ? cursor.getString(cursor.getColumnIndex("localizedDescriptionLabel")) : null,
        FieldFilter.isSelected("localizedDescriptionExtended", fields) && !cursor.isNull(cursor.getColumnIndex("localizedDescriptionExtended")) ? cursor.getString(cursor.getColumnIndex("localizedDescriptionExtended")) : null,
        FieldFilter.isSelected("salesHidden", fields) && !cursor.isNull(cursor.getColumnIndex("salesHidden")) ? cursor.getInt(cursor.getColumnIndex("salesHidden")) != 0 : null,
        FieldFilter.isSelected("clock", fields) && !cursor.isNull(cursor.getColumnIndex("clock")) ? androidx.compose.animation.CursorLongHelpers.getLong(cursor, "clock") : null,
        FieldFilter.isSelected("lastUpdate", fields) && !cursor.isNull(cursor.getColumnIndex("lastUpdate")) ? new Date(DatabaseHelpers.readScaledLong(cursor, "lastUpdate", 1000L)) : null,
        FieldFilter.isSelected("live", fields) && !cursor.isNull(cursor.getColumnIndex("live")) ? cursor.getInt(cursor.getColumnIndex("live")) != 0 : null
        );
	}

    /**
     * Builds the projection for fetchItems, with each name qualified by the table and
     * double-quoted. The id column is passed to listOfColumn with no selection test. Every other
     * column is added only when its field passes FieldFilter.isSelected, in the same order and
     * with the same names that cursorToItem tests. A field added to one of these two methods must
     * be added to the other as well, or the cursor lacks a column the mapper reads, or carries one
     * it ignores.
     */
    public String[] getColumns(FieldSelection fields) {
        LinkedList<String> columns = androidx.compose.animation.ColumnListHelpers.listOfColumn("item.\"id\"");
        if (FieldFilter.isSelected("description", fields)) { columns.add("item.\"description\""); }
        if (FieldFilter.isSelected("descriptionLabel", fields)) { columns.add("item.\"descriptionLabel\""); }
        if (FieldFilter.isSelected("idDepartment", fields)) { columns.add("item.\"idDepartment\""); }
        if (FieldFilter.isSelected("idCategory", fields)) { columns.add("item.\"idCategory\""); }
        if (FieldFilter.isSelected("starred", fields)) { columns.add("item.\"starred\""); }
        if (FieldFilter.isSelected("image", fields)) { columns.add("item.\"image\""); }
        if (FieldFilter.isSelected("soldByWeight", fields)) { columns.add("item.\"soldByWeight\""); }
        if (FieldFilter.isSelected("defaultTare", fields)) { columns.add("item.\"defaultTare\""); }
        if (FieldFilter.isSelected("multivariant", fields)) { columns.add("item.\"multivariant\""); }
        if (FieldFilter.isSelected("local", fields)) { columns.add("item.\"local\""); }
        if (FieldFilter.isSelected("externalId", fields)) { columns.add("item.\"externalId\""); }
        if (FieldFilter.isSelected("position", fields)) { columns.add("item.\"position\""); }
        if (FieldFilter.isSelected("menu", fields)) { columns.add("item.\"menu\""); }
        if (FieldFilter.isSelected("color", fields)) { columns.add("item.\"color\""); }
        if (FieldFilter.isSelected("ristoEnabled", fields)) { columns.add("item.\"ristoEnabled\""); }
        if (FieldFilter.isSelected("inItemList", fields)) { columns.add("item.\"inItemList\""); }
        if (FieldFilter.isSelected("descriptionExtended", fields)) { columns.add("item.\"descriptionExtended\""); }
        if (FieldFilter.isSelected("enableForSale", fields)) { columns.add("item.\"enableForSale\""); }
        if (FieldFilter.isSelected("visibleInItemList", fields)) { columns.add("item.\"visibleInItemList\""); }
        if (FieldFilter.isSelected("salable", fields)) { columns.add("item.\"salable\""); }
        if (FieldFilter.isSelected("enableForECommerce", fields)) { columns.add("item.\"enableForECommerce\""); }
        if (FieldFilter.isSelected("enableForMobileCommerce", fields)) { columns.add("item.\"enableForMobileCommerce\""); }
        if (FieldFilter.isSelected("enableForSelfOrderMenu", fields)) { columns.add("item.\"enableForSelfOrderMenu\""); }
        if (FieldFilter.isSelected("enableForKiosk", fields)) { columns.add("item.\"enableForKiosk\""); }
        if (FieldFilter.isSelected("composition", fields)) { columns.add("item.\"composition\""); }
        if (FieldFilter.isSelected("soldOnlyInComposition", fields)) { columns.add("item.\"soldOnlyInComposition\""); }
        if (FieldFilter.isSelected("localizedDescription", fields)) { columns.add("item.\"localizedDescription\""); }
        if (FieldFilter.isSelected("localizedDescriptionLabel", fields)) { columns.add("item.\"localizedDescriptionLabel\""); }
        if (FieldFilter.isSelected("localizedDescriptionExtended", fields)) { columns.add("item.\"localizedDescriptionExtended\""); }
        if (FieldFilter.isSelected("salesHidden", fields)) { columns.add("item.\"salesHidden\""); }
        if (FieldFilter.isSelected("clock", fields)) { columns.add("item.\"clock\""); }
        if (FieldFilter.isSelected("lastUpdate", fields)) { columns.add("item.\"lastUpdate\""); }
        if (FieldFilter.isSelected("live", fields)) { columns.add("item.\"live\""); }
        // Passes an array sized to the list, so toArray fills it and returns it with exactly the
        // selected columns.
        return columns.toArray(new String[columns.size()]);
    }

    /**
     * Keys are taken in the SortOrder's own key order and written straight into the SQL text,
     * wrapped only in double quotes and the item table prefix. For example, description mapped to
     * 1 and position mapped to -1 give item."description", item."position" DESC. A null or empty
     * sort returns an empty string, and fetchItems passes that to query as the orderBy.
     */
    public String buildOrderBy(SortOrder sort) {
        String orderBy = "";
        if (sort != null && sort.size() > 0) {
            boolean first = true;
            for (String key : sort.keySet()) {
                // A comma goes before every key except the first, so the text never begins or ends
                // with a separator.
                if (!first) {
                    orderBy = StringUtils2.concat(orderBy, ", ");
                }
                orderBy = android.support.v4.media.StringConcatHelpers.concat(orderBy, "item.\"", key, "\"");
                // a value of -1 sorts the column descending
                if (sort.get(key) instanceof Integer && sort.get(key).equals(-1)) {
                    orderBy = StringUtils2.concat(orderBy, " DESC");
                }
                // Cleared after the first key so that each later key gets its comma.
                first = false;
            }
        }
        return orderBy;
    }

    /**
     * Must stay in step with the item. prefix used in getColumns, buildOrderBy and buildSelection,
     * because those qualified names only resolve against this table.
     */
    public String getTableName() {
        return "item";
    }

    /**
     * Returns the WHERE text and its arguments as a NamedList, with one argument per ? in the same
     * left-to-right order, which is the order in which the branches below append them. The
     * parameter is cast to UserFilter, so any other ItemSearchColumns implementation throws
     * ClassCastException. A null field adds no condition, each non-null field adds one term, and
     * the and flag puts " AND " between terms so they all must hold together.
     */
    public NamedList buildSelection(ItemSearchColumns where) {
        String selection = "";
        LinkedList<String> selectionArgs = new LinkedList<String>();
        // A null or empty filter leaves the selection empty with no arguments, and fetchItems then
        // queries without a WHERE condition.
        if ((where != null) && (!(((UserFilter) where).isEmpty()))) {
            boolean and = false;
            UserFilter filter = (UserFilter) where;
            if (filter.ids != null) {
                and = true;
                // An empty array gives 0=1, which no row satisfies, so an empty list of ids
                // returns nothing while a null list adds no condition at all.
                if (filter.ids.length == 0) {
                    selection = "0=1";
                } else {
                    // For ids {"a", "b"} this builds item."id" IN (?,?) and adds "a" and "b" to
                    // selectionArgs.
                    String conditional = "item.\"id\" IN (";
                    // Each element is handed to addArgumentAndAdvance together with the argument
                    // list, the index and 1, and that call's return value becomes the next index,
                    // so it alone moves the loop forward.
                    for (int i = 0; i < filter.ids.length; i = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(filter.ids[i], selectionArgs, i, 1)) {
                        if (i > 0) {
                            conditional = StringUtils2.concat(conditional, ",");
                        }
                        conditional = StringUtils2.concat(conditional, "?");
                    }
                    selection = StringUtils2.concat(conditional, ")");
                }
            }
            if (filter.names != null) {
                // The if has no braces, so and = true is its own statement and runs whether or not
                // the separator was added. This pattern repeats in each branch below.
                if (and) selection = StringUtils2.concat(selection, " AND "); and = true;
                if (filter.names.length == 0) {
                    selection = StringUtils2.concat(selection, "0=1");
                } else {
                    // Unlike the ids branch, conditional starts from the current selection, so the
                    // earlier terms and the " AND " are kept when selection is replaced at the
                    // end.
                    String conditional = StringUtils2.concat(selection, "item.\"idCategory\" IN (");
                    for (int i = 0; i < filter.names.length; i = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(filter.names[i], selectionArgs, i, 1)) {
                        if (i > 0) conditional = StringUtils2.concat(conditional, ",");
                        conditional = StringUtils2.concat(conditional, "?");
                    }
                    selection = StringUtils2.concat(conditional,  ")");
                }
            }
            if (filter.roles != null) {
                if (and) selection = StringUtils2.concat(selection, " AND "); and = true;
                if (filter.roles.length == 0) {
                    selection = StringUtils2.concat(selection, "0=1");
                } else {
                    String conditional = StringUtils2.concat(selection, "item.\"idDepartment\" IN (");
                    for (int i = 0; i < filter.roles.length; i = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(filter.roles[i], selectionArgs, i, 1)) {
                        if (i > 0) conditional = StringUtils2.concat(conditional, ",");
                        conditional = StringUtils2.concat(conditional, "?");
                    }
                    selection = StringUtils2.concat(conditional, ")");
                }
            }
            if (filter.groups != null) {
                if (and) selection = StringUtils2.concat(selection, " AND "); and = true;
                if (filter.groups.length == 0) {
                    selection = StringUtils2.concat(selection, "0=1");
                } else {
                    String conditional = StringUtils2.concat(selection, "item.\"externalId\" IN (");
                    for (int i = 0; i < filter.groups.length; i = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(filter.groups[i], selectionArgs, i, 1)) {
                        if (i > 0) conditional = StringUtils2.concat(conditional, ",");
                        conditional = StringUtils2.concat(conditional, "?");
                    }
                    selection = StringUtils2.concat(conditional, ")");
                }
            }
            // Each flag filter adds one equality term, and addBooleanArgument supplies the single
            // argument for its placeholder.
            if (filter.active != null) {
                if (and) selection = StringUtils2.concat(selection, " AND "); and = true;
                selection = StringUtils2.concat(selection, "item.\"local\" = ?");
                androidx.collection.MixedOutlines.addBooleanArgument(filter.active, selectionArgs);
            }
            if (filter.verified != null) {
                if (and) selection = StringUtils2.concat(selection, " AND "); and = true;
                selection = StringUtils2.concat(selection, "item.\"starred\" = ?");
                androidx.collection.MixedOutlines.addBooleanArgument(filter.verified, selectionArgs);
            }
            if (filter.blocked != null) {
                if (and) selection = StringUtils2.concat(selection, " AND "); and = true;
                selection = StringUtils2.concat(selection, "item.\"menu\" = ?");
                androidx.collection.MixedOutlines.addBooleanArgument(filter.blocked, selectionArgs);
            }
            if (filter.deleted != null) {
                if (and) selection = StringUtils2.concat(selection, " AND "); and = true;
                selection = StringUtils2.concat(selection, "item.\"live\" = ?");
                androidx.collection.MixedOutlines.addBooleanArgument(filter.deleted, selectionArgs);
            }
            // The value is bound as it stands, so any % or _ wildcards must come from the caller.
            // Without them, SQLite's LIKE is an exact match that ignores ASCII case.
            if (filter.email != null) {
                if (and) selection = StringUtils2.concat(selection, " AND "); and = true;
                selection = StringUtils2.concat(selection, "item.\"description\" LIKE ?");
                selectionArgs.add(String.valueOf(filter.email));
            }
            // These four filters each compare the clock column, using the operator written in the
            // branch, and convert their value with String.valueOf. The bound text is therefore the
            // value's toString output, and SQLite compares it under the column's affinity.
            if (filter.createdFrom != null) {
                if (and) selection = StringUtils2.concat(selection, " AND "); and = true;
                selection = StringUtils2.concat(selection, "item.\"clock\" > ?");
                selectionArgs.add(String.valueOf(filter.createdFrom));
            }
            if (filter.createdTo != null) {
                if (and) selection = StringUtils2.concat(selection, " AND "); and = true;
                selection = StringUtils2.concat(selection, "item.\"clock\" > ?");
                selectionArgs.add(String.valueOf(filter.createdTo));
            }
            if (filter.updatedFrom != null) {
                if (and) selection = StringUtils2.concat(selection, " AND "); and = true;
                selection = StringUtils2.concat(selection, "item.\"clock\" <= ?");
                selectionArgs.add(String.valueOf(filter.updatedFrom));
            }
            if (filter.updatedTo != null) {
                if (and) selection = StringUtils2.concat(selection, " AND "); and = true;
                selection = StringUtils2.concat(selection, "item.\"clock\" = ?");
                selectionArgs.add(String.valueOf(filter.updatedTo));
            }
            // The text filter is added as a single parenthesized group whose LIKE terms are joined
            // with OR, so a row needs to match only one of them, while the group as a whole is
            // ANDed with the rest. For example, a title of "%tea%" and a label of "123%" give
            // (item."description" LIKE ? OR item."barcode" LIKE ?) with those two arguments in
            // that order.
            if (filter.profile != null && !((TextFilter) filter.profile).isEmpty()) {
                if (and) selection = StringUtils2.concat(selection, " AND "); and = true;
                String conditional = StringUtils2.concat(selection, "(");
                // Tracks whether a LIKE term is already in the group, so " OR " goes only between
                // terms, in the same way that and works for the outer clause.
                boolean like = false;
                TextFilter textFilter = (TextFilter)(filter.profile);
                if (textFilter.title != null) {
                    conditional = StringUtils2.concat(conditional, "item.\"description\" LIKE ?");
                    selectionArgs.add(String.valueOf(textFilter.title));
                    like = true;
                }
                if (textFilter.body != null) {
                    // As in the AND branches, like = true is a separate statement that runs every
                    // time this branch is entered.
                    if (like) conditional = StringUtils2.concat(conditional, " OR "); like = true;
                    conditional = StringUtils2.concat(conditional, "item.\"descriptionLabel\" LIKE ?");
                    selectionArgs.add(String.valueOf(textFilter.body));
                }
                if (textFilter.author != null) {
                    if (like) conditional = StringUtils2.concat(conditional, " OR "); like = true;
                    conditional = StringUtils2.concat(conditional, "item.\"skuDescriptionLabel\" LIKE ?");
                    selectionArgs.add(String.valueOf(textFilter.author));
                }
                if (textFilter.tag != null) {
                    if (like) conditional = StringUtils2.concat(conditional, " OR "); like = true;
                    conditional = StringUtils2.concat(conditional, "item.\"descriptionReceipt\" LIKE ?");
                    selectionArgs.add(String.valueOf(textFilter.tag));
                }
                if (textFilter.label != null) {
                    if (like) conditional = StringUtils2.concat(conditional, " OR "); like = true;
                    conditional = StringUtils2.concat(conditional, "item.\"barcode\" LIKE ?");
                    selectionArgs.add(String.valueOf(textFilter.label));
                }
                // This is the last term in the group, so no later test reads like and the branch
                // leaves it unchanged.
                if (textFilter.keyword != null) {
                    if (like) conditional = StringUtils2.concat(conditional, " OR ");
                    conditional = StringUtils2.concat(conditional, "item.\"tag\" LIKE ?");
                    selectionArgs.add(String.valueOf(textFilter.keyword));
                }
                // The closing parenthesis is added only when the opening one was, so the group
                // stays balanced within this block.
                selection = StringUtils2.concat(conditional, ")");
            }
            if (filter.salable != null) {
                if (and) selection = StringUtils2.concat(selection, " AND "); and = true;
                selection = StringUtils2.concat(selection, "item.\"salable\" = ?");
                androidx.collection.MixedOutlines.addBooleanArgument(filter.salable, selectionArgs);
            }
            if (filter.locked != null) {
                if (and) selection = StringUtils2.concat(selection, " AND "); and = true;
                selection = StringUtils2.concat(selection, "item.\"ristoEnabled\" = ?");
                androidx.collection.MixedOutlines.addBooleanArgument(filter.locked, selectionArgs);
            }
            if (filter.visible != null) {
                if (and) selection = StringUtils2.concat(selection, " AND "); and = true;
                selection = StringUtils2.concat(selection, "item.\"inItemList\" = ?");
                androidx.collection.MixedOutlines.addBooleanArgument(filter.visible, selectionArgs);
            }
            if (filter.banned != null) {
                if (and) selection = StringUtils2.concat(selection, " AND "); and = true;
                selection = StringUtils2.concat(selection, "item.\"inItemListCategory\" = ?");
                androidx.collection.MixedOutlines.addBooleanArgument(filter.banned, selectionArgs);
            }
            // Follows the same pattern as ids: null adds nothing, an empty array gives 0=1, and
            // otherwise there is one ? per tag.
            if (filter.tags != null) {
                if (and) selection = StringUtils2.concat(selection, " AND "); and = true;
                if (filter.tags.length == 0) {
                    selection = StringUtils2.concat(selection, "0=1");
                } else {
                    String conditional = StringUtils2.concat(selection, "item.\"tags\" IN (");
                    for (int i = 0; i < filter.tags.length; i = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(filter.tags[i], selectionArgs, i, 1)) {
                        if (i > 0) conditional = StringUtils2.concat(conditional, ",");
                        conditional = StringUtils2.concat(conditional, "?");
                    }
                    selection = StringUtils2.concat(conditional,  ")");
                }
            }
            // The three filters below add the same kind of equality term as the other flag
            // filters, each on the column named in its branch.
            if (filter.admin != null) {
                if (and) selection = StringUtils2.concat(selection, " AND "); and = true;
                selection = StringUtils2.concat(selection, "item.\"enableForSale\" = ?");
                androidx.collection.MixedOutlines.addBooleanArgument(filter.admin, selectionArgs);
            }
            if (filter.guest != null) {
                if (and) selection = StringUtils2.concat(selection, " AND "); and = true;
                selection = StringUtils2.concat(selection, "item.\"multivariant\" = ?");
                androidx.collection.MixedOutlines.addBooleanArgument(filter.guest, selectionArgs);
            }
            if (filter.owner != null) {
                if (and) selection = StringUtils2.concat(selection, " AND "); and = true;
                selection = StringUtils2.concat(selection, "item.\"visibleInItemList\" = ?");
                androidx.collection.MixedOutlines.addBooleanArgument(filter.owner, selectionArgs);
            }
            // The group is entered only when at least one of names, values or enabled is non-null,
            // and its terms are joined with OR inside one pair of parentheses. Here an empty array
            // gives 0=1 as one alternative, so it rules out nothing on its own. For example, empty
            // names with enabled set give (0=1 OR item."local" = ?), which reduces to the local
            // test.
            if (filter.preferences != null && (filter.preferences.names != null || filter.preferences.values != null || filter.preferences.enabled != null)) {
                if (and) selection = StringUtils2.concat(selection, " AND "); and = true;
                String conditional = StringUtils2.concat(selection, "(");
                boolean or = false;
                PreferenceFilter preference = filter.preferences;
                if (preference.names != null) {
                    if (preference.names.length == 0) {
                        conditional = StringUtils2.concat(conditional, "0=1");
                    } else {
                        conditional = StringUtils2.concat(conditional, "item.\"id\" IN (");
                        for (int i = 0; i < preference.names.length; i = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(preference.names[i], selectionArgs, i, 1)) {
                            if (i > 0) conditional = StringUtils2.concat(conditional, ",");
                            conditional = StringUtils2.concat(conditional, "?");
                        }
                        conditional = StringUtils2.concat(conditional, ")");
                    }
                    // Set after names whether or not the array was empty, because 0=1 is still a
                    // term that needs an OR before the next one.
                    or = true;
                }
                // Non-empty values match the category column, so a row passes the group if its
                // category is listed or another alternative holds.
                if (preference.values != null) {
                    if (or) conditional = StringUtils2.concat(conditional, " OR "); or = true;
                    if (preference.values.length == 0) {
                        conditional = StringUtils2.concat(conditional, "0=1");
                    } else {
                        conditional = StringUtils2.concat(conditional, "item.\"idCategory\" IN (");
                        for (int i = 0; i < preference.values.length; i = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(preference.values[i], selectionArgs, i, 1)) {
                            if (i > 0) conditional = StringUtils2.concat(conditional, ",");
                            conditional = StringUtils2.concat(conditional, "?");
                        }
                        conditional = StringUtils2.concat(conditional, ")");
                    }
                }
                // This is the last alternative, so it adds the separator when needed but does not
                // update or.
                if (preference.enabled != null) {
                    if (or) conditional = StringUtils2.concat(conditional, " OR ");
                    conditional = StringUtils2.concat(conditional, "item.\"local\" = ?");
                    androidx.collection.MixedOutlines.addBooleanArgument(preference.enabled, selectionArgs);
                }
                // The parenthesis closes the group opened above, keeping its OR terms from mixing
                // with the surrounding AND terms.
                selection = StringUtils2.concat(conditional, ")");
            }
            // From here on, each flag filter adds either an = term or a <> term; a <> term matches
            // rows whose column differs from the bound argument.
            if (filter.muted != null) {
                if (and) selection = StringUtils2.concat(selection, " AND "); and = true;
                selection = StringUtils2.concat(selection, "item.\"enableForSelfOrderMenu\" = ?");
                androidx.collection.MixedOutlines.addBooleanArgument(filter.muted, selectionArgs);
            }
            if (filter.starred != null) {
                if (and) selection = StringUtils2.concat(selection, " AND "); and = true;
                selection = StringUtils2.concat(selection, "item.\"enableForKiosk\" = ?");
                androidx.collection.MixedOutlines.addBooleanArgument(filter.starred, selectionArgs);
            }
            if (filter.favorite != null) {
                if (and) selection = StringUtils2.concat(selection, " AND "); and = true;
                selection = StringUtils2.concat(selection, "item.\"composition\" = ?");
                androidx.collection.MixedOutlines.addBooleanArgument(filter.favorite, selectionArgs);
            }
            if (filter.premium != null) {
                if (and) selection = StringUtils2.concat(selection, " AND "); and = true;
                selection = StringUtils2.concat(selection, "item.\"soldOnlyInComposition\" = ?");
                androidx.collection.MixedOutlines.addBooleanArgument(filter.premium, selectionArgs);
            }
            // This can apply together with the premium term on the same column, and then a row
            // must satisfy both.
            if (filter.trial != null) {
                if (and) selection = StringUtils2.concat(selection, " AND "); and = true;
                selection = StringUtils2.concat(selection, "item.\"soldOnlyInComposition\" <> ?");
                androidx.collection.MixedOutlines.addBooleanArgument(filter.trial, selectionArgs);
            }
            if (filter.subscribed != null) {
                if (and) selection = StringUtils2.concat(selection, " AND "); and = true;
                selection = StringUtils2.concat(selection, "item.\"menu\" <> ?");
                androidx.collection.MixedOutlines.addBooleanArgument(filter.subscribed, selectionArgs);
            }
            if (filter.registered != null) {
                if (and) selection = StringUtils2.concat(selection, " AND "); and = true;
                selection = StringUtils2.concat(selection, "item.\"composition\" <> ?");
                androidx.collection.MixedOutlines.addBooleanArgument(filter.registered, selectionArgs);
            }
            // This is the last term of the clause, so the and flag is not set after it.
            if (filter.confirmed != null) {
                if (and) selection = StringUtils2.concat(selection, " AND ");
                selection = StringUtils2.concat(selection, "item.\"salesHidden\" = ?");
                androidx.collection.MixedOutlines.addBooleanArgument(filter.confirmed, selectionArgs);
            }
        }
        // fetchItems reads the text from name and the arguments from items, keeping the order in
        // which they were appended.
        return new NamedList(selection, selectionArgs);
    }

	/**
	 * Returns the total number of matching rows together with one page of items, where the paging
	 * is done in memory on the full cursor. For example, with 25 matches, start 10 and limit 5,
	 * rows 10 to 14 are mapped and the result holds 25 and five items. If start is at or beyond
	 * the count, the list is empty and the count is still 25.
	 */
	public final QueryResult fetchItems(Integer start, Integer limit, FieldSelection fields, SortOrder sort, UserFilter where) throws AppException{
	    System.currentTimeMillis();
		Cursor cursor = null;
		try {
            // A null start means the first row, a negative start throws, and the limit is checked
            // next.
            if (start == null) {
                start = 0;
            } else {
				if (start < 0) {
				    throw new AppException("Invalid start parameter!");
				}
			}
		    // A null limit is allowed and later means every row from start onward, while zero or a
		    // negative limit throws before any query runs.
		    if ((limit != null) && (limit <= 0)) {
                throw new AppException("Invalid limit parameter!");
            }
		    String[] columns = getColumns(fields);
		    NamedList selection = buildSelection(where);
		    String selectionClause = selection.name;
		    LinkedList<String> selectionArgs = selection.items;
		    String orderBy = buildOrderBy(sort);
			if (Log.isLoggable(TAG, Log.DEBUG)) {
                Arrays.toString(columns);
            }
			// The arguments are turned into an array in placeholder order, groupBy and having are
			// null, and the cursor covers every matching row, not just the requested page.
			cursor = database.query (
				getTableName(),
			 	columns,
				selectionClause,
				selectionArgs.toArray(new String[selectionArgs.size()]),
				null,
				null,
				orderBy);
			// This is taken before paging, so QueryResult reports all matches and not the page
			// size.
			int itemCount = cursor.getCount();
			// On an empty cursor this finds no row and isAfterLast is true, so the loop below
			// never runs and the list stays empty.
			cursor.moveToFirst();
			if (limit == null) {
				// With no limit, the page can hold every row, so the loop stops only at the end of
				// the cursor.
				limit = itemCount;
			}
			// The initial capacity is the limit or the row count; it only presizes the list and
			// does not limit how many items are added.
			ArrayList<DAOItemImpl> items = new ArrayList<DAOItemImpl>(limit);
			int cursorIndex = 0;
			try {
				// skip rows before the start offset, then collect up to the limit
				while ((!cursor.isAfterLast()) && (items.size() < limit)) {
				    // Rows before start are stepped over without being mapped, so the cost still
				    // grows with start.
				    if (cursorIndex >= start) {
				        items.add(cursorToItem(cursor, fields));
                    }
                    cursorIndex ++;
                    cursor.moveToNext();
				}
				cursor.close();
			} catch (Throwable e) {
				// Any failure while mapping rows, including runtime errors from the cursor,
				// reaches the caller as an AppException.
				throw new AppException(e);
			}

			return new QueryResult(itemCount, items);
		} finally {
		    // Runs on every exit path, including the AppExceptions thrown for bad parameters
		    // before a cursor exists, in which case cursor is still null and nothing is closed.
		    if (cursor != null) {
		        cursor.close();
	        }
            if (Log.isLoggable(TAG, Log.INFO)) {
                System.currentTimeMillis();
            }
		}
	}
}
