/*
 * Reads order items from the SQLite table table_order_item into DAOOrderItemImpl objects.
 * queryOrderItems drives the path: buildProjection turns a FieldSelection into the column list,
 * buildWhereClause turns a Constraints2 filter into a parameterised condition plus its arguments,
 * buildOrderBy turns a SortOrder into ordering text, and readOrderItem maps each cursor row. The
 * same FieldSelection must reach both buildProjection and readOrderItem, because the reader only
 * looks up the columns the projection asked for. The database handle given to the constructor is
 * the only instance state, and queryOrderItems is the only method that uses it.
 */
package app.database2;

import app.filter.Constraints2;
import app.dao.AppException;
import app.dao.NamedList;
import app.selection.FieldFilter;
import app.util.DatabaseHelpers;
import app.util.StringUtils2;
import app.result.QueryResult;
import app.selection.FieldSelection;
import app.selection.SortOrder;
import app.model.VariationType;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.torvifen.cassanova.dal.risto.entity.impl.DAOOrderItemImpl;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;

/**
 * Has no mutable instance fields, so each call builds its query from its own arguments alone.
 */
public final class OrderItemQuery {
    /**
     * Log tag that queryOrderItems checks with Log.isLoggable before its debug and info branches.
     */
    public static final String TAG = "SQLITE_RETRIEVE";
    /**
     * Handle that every query runs against; the constructor sets it once and nothing replaces it.
     */
    public final SQLiteDatabase database;
    private static final SimpleDateFormat GMT_PATTERN =
            new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);

    public OrderItemQuery(final SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Maps the cursor's current row to one order item without moving the cursor, so the caller
     * must position it first. The id column is read unconditionally because buildProjection always
     * selects it. Every other field is read only when the selection includes it and the column
     * holds a non-null value; otherwise that field stays null. Columns are found by name, so their
     * order in the projection does not matter here.
     */
    public static DAOOrderItemImpl readOrderItem(final Cursor cursor, final FieldSelection includedFields) {
        final String id = cursor.isNull(cursor.getColumnIndex("id")) ? null : cursor.getString(cursor.getColumnIndex("id"));
        final String idOrder = FieldFilter.isIncluded("idOrder", includedFields) && !cursor.isNull(cursor.getColumnIndex("idOrder")) ? cursor.getString(cursor.getColumnIndex("idOrder")) : null;
        // Flags are stored as integers: 0 reads as false, and any other value, such as 1 or 2,
        // reads as true.
        final Boolean updated = FieldFilter.isIncluded("updated", includedFields) && !cursor.isNull(cursor.getColumnIndex("updated")) ? cursor.getInt(cursor.getColumnIndex("updated")) != 0 : null;
        // Decimal columns are read as text and parsed into BigDecimal, so no double conversion
        // sits between the stored digits and the value. Text that is not a number makes the
        // BigDecimal constructor throw NumberFormatException.
        final BigDecimal quantity = FieldFilter.isIncluded("quantity", includedFields) && !cursor.isNull(cursor.getColumnIndex("quantity")) ? new BigDecimal(cursor.getString(cursor.getColumnIndex("quantity"))) : null;
        final Integer course = FieldFilter.isIncluded("course", includedFields) && !cursor.isNull(cursor.getColumnIndex("course")) ? cursor.getInt(cursor.getColumnIndex("course")) : null;
        final BigDecimal price = FieldFilter.isIncluded("price", includedFields) && !cursor.isNull(cursor.getColumnIndex("price")) ? new BigDecimal(cursor.getString(cursor.getColumnIndex("price"))) : null;
        final Integer rowNumber = FieldFilter.isIncluded("rowNumber", includedFields) && !cursor.isNull(cursor.getColumnIndex("rowNumber")) ? cursor.getInt(cursor.getColumnIndex("rowNumber")) : null;
        final String idSku = FieldFilter.isIncluded("idSku", includedFields) && !cursor.isNull(cursor.getColumnIndex("idSku")) ? cursor.getString(cursor.getColumnIndex("idSku")) : null;
        final String note = FieldFilter.isIncluded("note", includedFields) && !cursor.isNull(cursor.getColumnIndex("note")) ? cursor.getString(cursor.getColumnIndex("note")) : null;
        final Integer paidQuantity = FieldFilter.isIncluded("paidQuantity", includedFields) && !cursor.isNull(cursor.getColumnIndex("paidQuantity")) ? cursor.getInt(cursor.getColumnIndex("paidQuantity")) : null;
        final String idSalesMode = FieldFilter.isIncluded("idSalesMode", includedFields) && !cursor.isNull(cursor.getColumnIndex("idSalesMode")) ? cursor.getString(cursor.getColumnIndex("idSalesMode")) : null;
        final String idUser = FieldFilter.isIncluded("idUser", includedFields) && !cursor.isNull(cursor.getColumnIndex("idUser")) ? cursor.getString(cursor.getColumnIndex("idUser")) : null;
        final Boolean menu = FieldFilter.isIncluded("menu", includedFields) && !cursor.isNull(cursor.getColumnIndex("menu")) ? cursor.getInt(cursor.getColumnIndex("menu")) != 0 : null;
        final String idMenuOrderItem = FieldFilter.isIncluded("idMenuOrderItem", includedFields) && !cursor.isNull(cursor.getColumnIndex("idMenuOrderItem")) ? cursor.getString(cursor.getColumnIndex("idMenuOrderItem")) : null;
        final String idMenuCourse = FieldFilter.isIncluded("idMenuCourse", includedFields) && !cursor.isNull(cursor.getColumnIndex("idMenuCourse")) ? cursor.getString(cursor.getColumnIndex("idMenuCourse")) : null;
        final BigDecimal multiplier = FieldFilter.isIncluded("multiplier", includedFields) && !cursor.isNull(cursor.getColumnIndex("multiplier")) ? new BigDecimal(cursor.getString(cursor.getColumnIndex("multiplier"))) : null;
        final Integer menuNumber = FieldFilter.isIncluded("menuNumber", includedFields) && !cursor.isNull(cursor.getColumnIndex("menuNumber")) ? cursor.getInt(cursor.getColumnIndex("menuNumber")) : null;
        final BigDecimal weight = FieldFilter.isIncluded("weight", includedFields) && !cursor.isNull(cursor.getColumnIndex("weight")) ? new BigDecimal(cursor.getString(cursor.getColumnIndex("weight"))) : null;
        final Boolean composition = FieldFilter.isIncluded("composition", includedFields) && !cursor.isNull(cursor.getColumnIndex("composition")) ? cursor.getInt(cursor.getColumnIndex("composition")) != 0 : null;
        final BigDecimal componentPrice = FieldFilter.isIncluded("componentPrice", includedFields) && !cursor.isNull(cursor.getColumnIndex("componentPrice")) ? new BigDecimal(cursor.getString(cursor.getColumnIndex("componentPrice"))) : null;
        final String idOrderTag = FieldFilter.isIncluded("idOrderTag", includedFields) && !cursor.isNull(cursor.getColumnIndex("idOrderTag")) ? cursor.getString(cursor.getColumnIndex("idOrderTag")) : null;
        final BigDecimal variation = FieldFilter.isIncluded("variation", includedFields) && !cursor.isNull(cursor.getColumnIndex("variation")) ? new BigDecimal(cursor.getString(cursor.getColumnIndex("variation"))) : null;
        final BigDecimal percentageVariation = FieldFilter.isIncluded("percentageVariation", includedFields) && !cursor.isNull(cursor.getColumnIndex("percentageVariation")) ? new BigDecimal(cursor.getString(cursor.getColumnIndex("percentageVariation"))) : null;
        // Enum.valueOf needs the exact constant name, so stored text that matches no VariationType
        // constant throws IllegalArgumentException, which queryOrderItems wraps in AppException.
        final VariationType variationType = FieldFilter.isIncluded("variationType", includedFields) && !cursor.isNull(cursor.getColumnIndex("variationType")) ? VariationType.valueOf(cursor.getString(cursor.getColumnIndex("variationType"))) : null;
        final String idPresetVariation = FieldFilter.isIncluded("idPresetVariation", includedFields) && !cursor.isNull(cursor.getColumnIndex("idPresetVariation")) ? cursor.getString(cursor.getColumnIndex("idPresetVariation")) : null;
        // The clock value is fetched by column name through a helper, instead of by index like the
        // other columns.
        final Long clock = FieldFilter.isIncluded("clock", includedFields) && !cursor.isNull(cursor.getColumnIndex("clock")) ? androidx.compose.animation.CursorLongHelpers.getLong(cursor, "clock") : null;
        // The helper reads lastUpdate with a factor of 1000, and its result goes to Date as
        // milliseconds since the epoch.
        final Date lastUpdate = FieldFilter.isIncluded("lastUpdate", includedFields) && !cursor.isNull(cursor.getColumnIndex("lastUpdate")) ? new Date(DatabaseHelpers.readScaledLong(cursor, "lastUpdate", 1000L)) : null;
        final Boolean live = FieldFilter.isIncluded("live", includedFields) && !cursor.isNull(cursor.getColumnIndex("live")) ? cursor.getInt(cursor.getColumnIndex("live")) != 0 : null;
        // Arguments are positional and must follow the constructor's parameter order. Swapping two
        // fields of the same type, such as idSku and note, would still compile but would mix their
        // values.
        return new DAOOrderItemImpl(id, idOrder, updated, quantity, course, price, rowNumber, idSku, note, paidQuantity, idSalesMode, idUser, menu, idMenuOrderItem, idMenuCourse, multiplier, menuNumber, weight, composition, componentPrice, idOrderTag, variation, percentageVariation, variationType, idPresetVariation, clock, lastUpdate, live);
    }

    /**
     * Starts from the id column and appends each selected column in a fixed order, qualified by
     * table name and double-quoted. For a selection that includes only price and note, the result
     * is table_order_item."id", table_order_item."price", table_order_item."note". A field added
     * here must also be read in readOrderItem, and a field read there must be added here.
     * Otherwise its value is either fetched and ignored, or looked up in a column that was never
     * selected.
     */
    public final String[] buildProjection(final FieldSelection includedFields) {
        final LinkedList<String> queryProjection = androidx.compose.animation.ColumnListHelpers.listOfColumn("table_order_item.\"id\"");
        if (FieldFilter.isIncluded("idOrder", includedFields)) {
            queryProjection.add("table_order_item.\"idOrder\"");
        }
        if (FieldFilter.isIncluded("updated", includedFields)) {
            queryProjection.add("table_order_item.\"updated\"");
        }
        if (FieldFilter.isIncluded("quantity", includedFields)) {
            queryProjection.add("table_order_item.\"quantity\"");
        }
        if (FieldFilter.isIncluded("course", includedFields)) {
            queryProjection.add("table_order_item.\"course\"");
        }
        if (FieldFilter.isIncluded("price", includedFields)) {
            queryProjection.add("table_order_item.\"price\"");
        }
        if (FieldFilter.isIncluded("rowNumber", includedFields)) {
            queryProjection.add("table_order_item.\"rowNumber\"");
        }
        if (FieldFilter.isIncluded("idSku", includedFields)) {
            queryProjection.add("table_order_item.\"idSku\"");
        }
        if (FieldFilter.isIncluded("note", includedFields)) {
            queryProjection.add("table_order_item.\"note\"");
        }
        if (FieldFilter.isIncluded("paidQuantity", includedFields)) {
            queryProjection.add("table_order_item.\"paidQuantity\"");
        }
        if (FieldFilter.isIncluded("idSalesMode", includedFields)) {
            queryProjection.add("table_order_item.\"idSalesMode\"");
        }
        if (FieldFilter.isIncluded("idUser", includedFields)) {
            queryProjection.add("table_order_item.\"idUser\"");
        }
        if (FieldFilter.isIncluded("menu", includedFields)) {
            queryProjection.add("table_order_item.\"menu\"");
        }
        if (FieldFilter.isIncluded("idMenuOrderItem", includedFields)) {
            queryProjection.add("table_order_item.\"idMenuOrderItem\"");
        }
        if (FieldFilter.isIncluded("idMenuCourse", includedFields)) {
            queryProjection.add("table_order_item.\"idMenuCourse\"");
        }
        if (FieldFilter.isIncluded("multiplier", includedFields)) {
            queryProjection.add("table_order_item.\"multiplier\"");
        }
        if (FieldFilter.isIncluded("menuNumber", includedFields)) {
            queryProjection.add("table_order_item.\"menuNumber\"");
        }
        if (FieldFilter.isIncluded("weight", includedFields)) {
            queryProjection.add("table_order_item.\"weight\"");
        }
        if (FieldFilter.isIncluded("composition", includedFields)) {
            queryProjection.add("table_order_item.\"composition\"");
        }
        if (FieldFilter.isIncluded("componentPrice", includedFields)) {
            queryProjection.add("table_order_item.\"componentPrice\"");
        }
        if (FieldFilter.isIncluded("idOrderTag", includedFields)) {
            queryProjection.add("table_order_item.\"idOrderTag\"");
        }
        if (FieldFilter.isIncluded("variation", includedFields)) {
            queryProjection.add("table_order_item.\"variation\"");
        }
        if (FieldFilter.isIncluded("percentageVariation", includedFields)) {
            queryProjection.add("table_order_item.\"percentageVariation\"");
        }
        if (FieldFilter.isIncluded("variationType", includedFields)) {
            queryProjection.add("table_order_item.\"variationType\"");
        }
        if (FieldFilter.isIncluded("idPresetVariation", includedFields)) {
            queryProjection.add("table_order_item.\"idPresetVariation\"");
        }
        if (FieldFilter.isIncluded("clock", includedFields)) {
            queryProjection.add("table_order_item.\"clock\"");
        }
        if (FieldFilter.isIncluded("lastUpdate", includedFields)) {
            queryProjection.add("table_order_item.\"lastUpdate\"");
        }
        if (FieldFilter.isIncluded("live", includedFields)) {
            queryProjection.add("table_order_item.\"live\"");
        }
        // An array of the exact size lets toArray fill it directly instead of allocating another.
        return queryProjection.toArray(new String[queryProjection.size()]);
    }

    /**
     * Returns the ordering text without the ORDER BY keyword: one quoted column per key, in the
     * key set's iteration order, joined by commas. Only a value equal to the Integer -1 adds DESC.
     * Any other value, including null, a Long -1 or an Integer 1, leaves SQLite's default
     * ascending order. For keys course mapped to -1 and rowNumber mapped to 1, the result is
     * table_order_item."course" DESC, table_order_item."rowNumber". A null or empty SortOrder
     * yields an empty string.
     */
    public final String buildOrderBy(final SortOrder sortOrdering) {
        String orderings = "";
        if ((sortOrdering != null && (sortOrdering.size() > 0))) {
            boolean first = true;
            for (final String field : sortOrdering.keySet()) {
                // The first key gets no leading separator; each later key is preceded by a comma
                // and a space.
                if (first) {
                    first = false;
                } else {
                    orderings = StringUtils2.concat(orderings, ", ");
                }
                orderings = android.support.v4.media.StringConcatHelpers.concat(orderings, "table_order_item.\"", field, "\"");
                // The instanceof test runs first, so equals is never called on a null value, and a
                // value of any non-Integer type moves on to the next key without DESC.
                if (!(sortOrdering.get(field) instanceof Integer) || !sortOrdering.get(field).equals(-1)) {
                    continue;
                }
                orderings = StringUtils2.concat(orderings, " DESC");
            }
        }
        return orderings;
    }

    /**
     * Builds a WHERE condition and its positional arguments from the filter, joining each present
     * part with AND. Placeholders and arguments are appended in the same order (keys, lower,
     * upper, extra, the four timestamps, enabled) because database.query binds them by position.
     * Moving a block without its parameter add would bind values to the wrong column. A null or
     * empty filter yields an empty condition with no arguments.
     */
    public final NamedList buildWhereClause(final Constraints2 constraints) {
        final LinkedList<String> parameters = new LinkedList<>();
        String condition = "";
        if (constraints != null) {
            final Constraints2 filter = constraints;
            if (!filter.isEmpty()) {
                boolean conjunction = false;
                if (filter.keys != null) {
                    // An empty key array still counts as a present filter: 0=1 is always false, so
                    // the query returns no rows instead of ignoring the constraint. For keys a and
                    // b, the text becomes table_order_item."id" IN (?,?) with the arguments a then
                    // b.
                    if (filter.keys.length == 0) {
                        condition = "0=1";
                    } else {
                        // The key block is the first part, so condition is still empty here and
                        // needs no AND before it.
                        condition = condition + "table_order_item.\"id\" IN (";
                        // the loop step also adds the current value to the parameters
                        for (int i = 0; i < filter.keys.length; i = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(filter.keys[i], parameters, i, 1)) {
                            if (i > 0) {
                                condition = StringUtils2.concat(condition, ",");
                            }
                            condition = StringUtils2.concat(condition, "?");
                        }
                        condition = StringUtils2.concat(condition, ")");
                    }
                    // conjunction is set after either branch, so the next present part is prefixed
                    // with AND even when this part was 0=1.
                    conjunction = true;
                }
                // The lower array filters on idOrder, with the same empty-array and placeholder
                // rules as the keys.
                if ((String[]) filter.lower != null) {
                    if (conjunction) {
                        condition = StringUtils2.concat(condition, " AND ");
                    }
                    if (((String[]) filter.lower).length == 0) {
                        condition = StringUtils2.concat(condition, "0=1");
                    } else {
                        condition =
                                StringUtils2.concat(condition, "table_order_item.\"idOrder\"" + " IN (");
                        for (int i = 0; i < ((String[]) filter.lower).length; i = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(((String[]) filter.lower)[i], parameters, i, 1)) {
                            if (i > 0) {
                                condition = StringUtils2.concat(condition, ",");
                            }
                            condition = StringUtils2.concat(condition, "?");
                        }
                        condition = StringUtils2.concat(condition, ")");
                    }
                    conjunction = true;
                }
                // The upper array filters on idSku under the same rules.
                if ((String[]) filter.upper != null) {
                    if (conjunction) {
                        condition = StringUtils2.concat(condition, " AND ");
                    }
                    if (((String[]) filter.upper).length == 0) {
                        condition = StringUtils2.concat(condition, "0=1");
                    } else {
                        condition =
                                StringUtils2.concat(condition, "table_order_item.\"idSku\"" + " IN (");
                        for (int i = 0; i < ((String[]) filter.upper).length; i = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(((String[]) filter.upper)[i], parameters, i, 1)) {
                            if (i > 0) {
                                condition = StringUtils2.concat(condition, ",");
                            }
                            condition = StringUtils2.concat(condition, "?");
                        }
                        condition = StringUtils2.concat(condition, ")");
                    }
                    conjunction = true;
                }

                // The extra array filters on idMenuOrderItem under the same rules.
                if ((String[]) filter.extra != null) {
                    if (conjunction) {
                        condition = StringUtils2.concat(condition, " AND ");
                    }
                    if (((String[]) filter.extra).length == 0) {
                        condition = StringUtils2.concat(condition, "0=1");
                    } else {
                        condition =
                                StringUtils2.concat(condition, "table_order_item.\"idMenuOrderItem\"" + " IN (");
                        for (int i = 0; i < ((String[]) filter.extra).length; i = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(((String[]) filter.extra)[i], parameters, i, 1)) {
                            if (i > 0) {
                                condition = StringUtils2.concat(condition, ",");
                            }
                            condition = StringUtils2.concat(condition, "?");
                        }
                        condition = StringUtils2.concat(condition, ")");
                    }
                    conjunction = true;
                }
                // Each timestamp bound compares the clock column with one placeholder and adds a
                // single argument, converted with String.valueOf, right after appending its text.
                if (filter.fromTs != null) {
                    if (conjunction) {
                        condition = StringUtils2.concat(condition, " AND ");
                    }
                    condition = StringUtils2.concat(condition, "table_order_item.\"clock\"" + " > ?");
                    parameters.add(String.valueOf(filter.fromTs));
                    conjunction = true;
                }
                if (filter.toTs != null) {
                    if (conjunction) {
                        condition = StringUtils2.concat(condition, " AND ");
                    }
                    condition = StringUtils2.concat(condition, "table_order_item.\"clock\"" + " > ?");
                    parameters.add(String.valueOf(filter.toTs));
                    conjunction = true;
                }
                if (filter.sinceTs != null) {
                    if (conjunction) {
                        condition = StringUtils2.concat(condition, " AND ");
                    }
                    condition = StringUtils2.concat(condition, "table_order_item.\"clock\"" + " <= ?");
                    parameters.add(String.valueOf(filter.sinceTs));
                    conjunction = true;
                }
                if (filter.untilTs != null) {
                    if (conjunction) {
                        condition = StringUtils2.concat(condition, " AND ");
                    }
                    condition = StringUtils2.concat(condition, "table_order_item.\"clock\"" + " = ?");
                    parameters.add(String.valueOf(filter.untilTs));
                    conjunction = true;
                }
                // The helper adds the argument for the live comparison. This is the last part, so
                // no later step reads conjunction.
                if (filter.enabled != null) {
                    if (conjunction) {
                        condition = StringUtils2.concat(condition, " AND ");
                    }
                    condition = StringUtils2.concat(condition, "table_order_item.\"live\"" + " = ?");
                    androidx.collection.MixedOutlines.addBooleanArgument(filter.enabled, parameters);
                }
            }
        }
        // The condition text travels as the NamedList name and the arguments as its items;
        // queryOrderItems reads them back from those two fields.
        return new NamedList(condition, parameters);
    }

    /**
     * Runs one query over table_order_item and returns the matched row count together with the
     * mapped items. Exceptions raised while building the query or inside database.query propagate
     * unchanged. Any Throwable raised while reading rows is wrapped in AppException.
     */
    public final QueryResult queryOrderItems(final FieldSelection includedFields, final SortOrder sortOrdering, final Constraints2 filter) throws AppException {
        System.currentTimeMillis();
        Integer resultCount = 0;
        Cursor cursor = null;
        try {
            // With offset 0, the i >= offset test is true for every row, so every row is mapped. A
            // larger offset would skip that many leading rows while resultCount still reported all
            // of them.
            final Integer offset = 0;
            final String[] queryProjection = buildProjection(includedFields);
            final NamedList whereClause = buildWhereClause(filter);
            final String queryWhere = whereClause.name;
            // The arguments become an array in list order, which matches the order of the
            // placeholders in queryWhere.
            final String[] queryParameters = whereClause.items.toArray(new String[whereClause.items.size()]);
            final String queryOrderBy = buildOrderBy(sortOrdering);
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Arrays.toString(queryProjection);
            }
            cursor = database.query("table_order_item", queryProjection, queryWhere, queryParameters, null, null, queryOrderBy);
            // getCount gives the number of matched rows; that number also sizes the result list
            // and caps the loop.
            resultCount = cursor.getCount();
            // On an empty result, moveToFirst returns false and isAfterLast is true, so the loop
            // below does not run and an empty list is returned with count 0.
            cursor.moveToFirst();
            final ArrayList<DAOOrderItemImpl> resultItems = new ArrayList<>(resultCount);
            int i = 0;
            try {
                // The loop stops at the end of the cursor or once resultCount items are collected,
                // whichever comes first.
                while (!cursor.isAfterLast() && resultItems.size() < resultCount) {
                    if (i >= offset) {
                        resultItems.add(readOrderItem(cursor, includedFields));
                    }
                    i++;
                    cursor.moveToNext();
                }
                cursor.close();
                return new QueryResult(resultCount, resultItems);
            } catch (Throwable e) {
                throw new AppException(e);
            }
        } finally {
            // The cursor is null only when the failure happened before database.query returned. On
            // every other path, including an exception while reading rows, it is closed here.
            if (cursor != null) {
                cursor.close();
            }
            if (Log.isLoggable(TAG, Log.INFO)) {
                System.currentTimeMillis();
            }
        }
    }
}
