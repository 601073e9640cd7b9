/*
 * Reads rows of the stock_status table into stock status entities, fetching only the fields the
 * caller asks for. query ties the helpers together: columns builds the SELECT list from the field
 * selection, whereClause turns the filter into SQL text with bind arguments, orderClause turns the
 * sort map into an ORDER BY string, and readStockStatus maps each cursor row to an entity. All
 * rows are read into one list, and the total count is returned with them in a QueryResult. The
 * database handle is supplied once at construction and shared by every call.
 */
package app.db2;

import app.criteria.StockConfigColumns;
import app.criteria.impl.StockStatusFilter;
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

import com.torvifen.cassanova.dal.items.entity.impl.DAOStockStatusImpl;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Set;

public final class StockStatusRetriever {

    public static final String TAG = "SQLITE_RETRIEVE";

    /**
     * Passed in by the constructor and used by query for every read; this class never opens or
     * closes it.
     */
    public final SQLiteDatabase database;

    // date & time
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);

    // DAO to queries mapping
    private final static String DB_TABLE = "stock_status";

    /**
     * Each column name is prefixed with the table name and quoted, for example stock_status."id",
     * so it stays unambiguous inside SQL.
     */
    private final static String COLUMN_ID =
            DB_TABLE + ".\"id\"";
    private final static String COLUMN_ID_STOCK_CONFIG =
            DB_TABLE + ".\"idStockConfig\"";
    private final static String COLUMN_STOCK_LEVEL =
            DB_TABLE + ".\"stockLevel\"";
    private final static String COLUMN_STOCK_LEVEL_DELTA =
            DB_TABLE + ".\"stockLevelDelta\"";
    private final static String COLUMN_INCOMING_QUANTITY =
            DB_TABLE + ".\"incomingQuantity\"";
    private final static String COLUMN_INCOMING_QUANTITY_DELTA =
            DB_TABLE + ".\"incomingQuantityDelta\"";
    private final static String COLUMN_OUTGOING_QUANTITY =
            DB_TABLE + ".\"outgoingQuantity\"";
    private final static String COLUMN_OUTGOING_QUANTITY_DELTA =
            DB_TABLE + ".\"outgoingQuantityDelta\"";
    private final static String COLUMN_RISTO_OUTCOMING_QUANTITY =
            DB_TABLE + ".\"ristoOutcomingQuantity\"";
    private final static String COLUMN_LAST_UPDATE =
            DB_TABLE + ".\"lastUpdate\"";
    private final static String COLUMN_CLOCK =
            DB_TABLE + ".\"clock\"";
    private final static String COLUMN_LIVE =
            DB_TABLE + ".\"live\"";

    public StockStatusRetriever(SQLiteDatabase database) {
        this.database = database;
    }

    // query
    public final QueryResult query(FieldSelection fields,
                             SortOrder sortOrder,
                             StockStatusFilter filter) throws AppException {
        // The result pairs the cursor's row count with the list of mapped entities; exceptions
        // thrown while the query is being prepared or run are not wrapped.
        long start = System.currentTimeMillis();
        Cursor resultSet = null;
        try {
            QueryResult result;

            // With skip fixed at 0 and limit equal to the row count (set below), every row of the
            // cursor is read; for 3 rows, count runs 0, 1, 2 and all three are added.
            final Integer skip = 0;
            final String[] columns = columns(fields);
            NamedList whereClause = whereClause(filter);
            String whereClauseString = whereClause.name;
            String[] arguments = whereClause.items.toArray(new String[whereClause.items.size()]);
            String orderClause = orderClause(sortOrder);
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Arrays.toString(columns);
            }
            // The group by and having arguments are null; with an empty where or order string, the
            // Android query adds no WHERE or ORDER BY, so all rows come back in the table's own
            // order.
            resultSet = database.query(DB_TABLE, columns, whereClauseString, arguments, null, null, orderClause);

            final int totalItems = resultSet.getCount();
            // On an empty cursor moveToFirst leaves it after the last row, so the loop body never
            // runs and the result holds 0 items.
            resultSet.moveToFirst();

            final Integer limit = totalItems;
            final ArrayList collection = new ArrayList<>(limit);
            int count = 0;
            // only failures while reading the rows are wrapped
            try {
                while (!resultSet.isAfterLast()) {
                    if (collection.size() < limit) {
                        // valid limit
                        if (count >= skip) {
                            DAOStockStatusImpl DAO = readStockStatus(resultSet, fields);
                            collection.add(DAO);
                        }
                    } else {
                        break;
                    }
                    count++;
                    resultSet.moveToNext();
                }
                resultSet.close();
                result = new QueryResult(totalItems, collection);
            } catch (Throwable t) {
                throw new AppException(t);
            }
            return result;
        } finally {
            // Closing here as well covers the path where reading a row throws before the close
            // inside the try.
            if (resultSet != null) {
                resultSet.close();
            }
            if(Log.isLoggable(TAG, Log.INFO)) {
                final long end = System.currentTimeMillis();
            }
        }
    }

    // columns
    public final String[] columns(FieldSelection fields) {
        // The id column is always selected first; each optional column is added only when
        // FieldFilter.matches accepts its field name, and the list order sets the column order of
        // the SELECT.
        final LinkedList columns = androidx.compose.animation.ColumnListHelpers.listOfColumn(
                COLUMN_ID
        );
        if (FieldFilter.matches("stockLevel", fields)) {
            columns.add(COLUMN_STOCK_LEVEL);
        }
        if (FieldFilter.matches("stockLevelDelta", fields)) {
            columns.add(COLUMN_STOCK_LEVEL_DELTA);
        }
        if (FieldFilter.matches("incomingQuantity", fields)) {
            columns.add(COLUMN_INCOMING_QUANTITY);
        }
        if (FieldFilter.matches("incomingQuantityDelta", fields)) {
            columns.add(COLUMN_INCOMING_QUANTITY_DELTA);
        }
        if (FieldFilter.matches("outgoingQuantity", fields)) {
            columns.add(COLUMN_OUTGOING_QUANTITY);
        }
        if (FieldFilter.matches("outgoingQuantityDelta", fields)) {
            columns.add(COLUMN_OUTGOING_QUANTITY_DELTA);
        }
        if (FieldFilter.matches("ristoOutcomingQuantity", fields)) {
            columns.add(COLUMN_RISTO_OUTCOMING_QUANTITY);
        }
        if (FieldFilter.matches("clock", fields)) {
            columns.add(COLUMN_CLOCK);
        }
        if (FieldFilter.matches("lastUpdate", fields)) {
            columns.add(COLUMN_LAST_UPDATE);
        }
        if (FieldFilter.matches("live", fields)) {
            columns.add(COLUMN_LIVE);
        }
        // The raw LinkedList is turned into a typed array for the query call; the cast works
        // because the array passed to toArray is a String array.
        String[] array = (String[]) columns.toArray(new String[columns.size()]);
        return array;
    }

    // orderClause
    public final String orderClause(SortOrder sortOrder) {
        // Builds the ORDER BY text from the sort map in the order its keySet gives. Only an
        // Integer value equal to -1 adds DESC; any other value leaves the default ascending order.
        // For example, a map with "clock" set to -1 then "id" set to 1 gives stock_status."clock"
        // DESC, stock_status."id". A null or empty map yields "".
        String orderClause = "";
        if (sortOrder != null && sortOrder.size() > 0) {
            boolean first = true;
            Set<String> keys = sortOrder.keySet();
            for (String key : keys) {
                if (!first) {
                    orderClause = StringUtils2.concat(orderClause, ", ");
                }
                // double quotes inside the identifier are escaped
                orderClause = StringUtils2.concat(orderClause, DB_TABLE + ".\"" + key.replace("\"", "\"\"") + "\"");
                // A value such as a Long -1 fails the instanceof Integer test, so that key sorts
                // ascending.
                if (sortOrder.get(key) instanceof Integer && sortOrder.get(key).equals(-1)) {
                    orderClause = StringUtils2.concat(orderClause, " DESC");
                }
                first = false;
            }
        }
        return orderClause;
    }

    // readStockStatus
    public static DAOStockStatusImpl readStockStatus(Cursor resultSet, FieldSelection fields)
    {
        // Maps the cursor's current row to an entity. A field stays null when it was not selected
        // or when its column holds SQL NULL. The id is read without consulting the field
        // selection, which matches columns always selecting it.
        String id = null;
        BigDecimal stockLevel = null;
        BigDecimal stockLevelDelta = null;
        BigDecimal incomingQuantity = null;
        BigDecimal incomingQuantityDelta = null;
        BigDecimal outgoingQuantity = null;
        BigDecimal outgoingQuantityDelta = null;
        BigDecimal ristoOutcomingQuantity = null;
        Long clock = null;
        Date lastUpdate = null;
        Boolean live = null;

        if(!resultSet.isNull(resultSet.getColumnIndex("id"))) {
            String columnValue = (resultSet.getString(resultSet.getColumnIndex("id")));
            id = columnValue;
        }
        // The matches check comes first, so the cursor is only asked about columns that columns
        // added to the SELECT.
        if(FieldFilter.matches("stockLevel", fields) && !resultSet.isNull(resultSet.getColumnIndex("stockLevel"))) {
            String columnValue = (resultSet.getString(resultSet.getColumnIndex("stockLevel")));
            // Quantities are read as text and parsed into BigDecimal, so the decimal digits stored
            // in the text are kept exactly; text that is not a valid number throws
            // NumberFormatException, which query wraps into AppException.
            BigDecimal value = new BigDecimal(columnValue);
            stockLevel = value;
        }
        if(FieldFilter.matches("stockLevelDelta", fields) && !resultSet.isNull(resultSet.getColumnIndex("stockLevelDelta"))) {
            String columnValue = (resultSet.getString(resultSet.getColumnIndex("stockLevelDelta")));
            BigDecimal value = new BigDecimal(columnValue);
            stockLevelDelta = value;
        }
        if(FieldFilter.matches("incomingQuantity", fields) && !resultSet.isNull(resultSet.getColumnIndex("incomingQuantity"))) {
            String columnValue = (resultSet.getString(resultSet.getColumnIndex("incomingQuantity")));
            BigDecimal value = new BigDecimal(columnValue);
            incomingQuantity = value;
        }
        if(FieldFilter.matches("incomingQuantityDelta", fields) && !resultSet.isNull(resultSet.getColumnIndex("incomingQuantityDelta"))) {
            String columnValue = (resultSet.getString(resultSet.getColumnIndex("incomingQuantityDelta")));
            BigDecimal value = new BigDecimal(columnValue);
            incomingQuantityDelta = value;
        }
        if(FieldFilter.matches("outgoingQuantity", fields) && !resultSet.isNull(resultSet.getColumnIndex("outgoingQuantity"))) {
            String columnValue = (resultSet.getString(resultSet.getColumnIndex("outgoingQuantity")));
            BigDecimal value = new BigDecimal(columnValue);
            outgoingQuantity = value;
        }
        if(FieldFilter.matches("outgoingQuantityDelta", fields) && !resultSet.isNull(resultSet.getColumnIndex("outgoingQuantityDelta"))) {
            String columnValue = (resultSet.getString(resultSet.getColumnIndex("outgoingQuantityDelta")));
            BigDecimal value = new BigDecimal(columnValue);
            outgoingQuantityDelta = value;
        }
        if(FieldFilter.matches("ristoOutcomingQuantity", fields) && !resultSet.isNull(resultSet.getColumnIndex("ristoOutcomingQuantity"))) {
            String columnValue = (resultSet.getString(resultSet.getColumnIndex("ristoOutcomingQuantity")));
            BigDecimal value = new BigDecimal(columnValue);
            ristoOutcomingQuantity = value;
        }
        if(FieldFilter.matches("clock", fields) && !resultSet.isNull(resultSet.getColumnIndex("clock"))) {
            Long columnValue = androidx.compose.animation.CursorLongHelpers.getLong(resultSet, "clock");
            clock = columnValue;
        }
        if(FieldFilter.matches("lastUpdate", fields) && !resultSet.isNull(resultSet.getColumnIndex("lastUpdate"))) {
            // The returned value is used as milliseconds by the Date constructor.
            long columnValue = DatabaseHelpers.readScaledDate(resultSet, "lastUpdate", 1000L);
            lastUpdate = new Date(columnValue);
        }
        if(FieldFilter.matches("live", fields) && !resultSet.isNull(resultSet.getColumnIndex("live"))) {
            int columnValue = resultSet.getInt(resultSet.getColumnIndex("live"));
            // Any non-zero integer counts as true, so 1 and 2 both give true and only 0 gives
            // false.
            live = columnValue != 0;
        }

        // Clock, lastUpdate and live go through the constructor, and the remaining fields are set
        // directly afterwards.
        DAOStockStatusImpl stockStatus = new DAOStockStatusImpl(clock, lastUpdate, live);
        stockStatus.id = id;
        stockStatus.stockLevel = stockLevel;
        stockStatus.stockLevelDelta = stockLevelDelta;
        stockStatus.incomingQuantity = incomingQuantity;
        stockStatus.incomingQuantityDelta = incomingQuantityDelta;
        stockStatus.outgoingQuantity = outgoingQuantity;
        stockStatus.outgoingQuantityDelta = outgoingQuantityDelta;
        stockStatus.ristoOutcomingQuantity = ristoOutcomingQuantity;
        return stockStatus;
    }

    // whereClause
    public final NamedList whereClause(StockConfigColumns criterion) {
        // A null criterion or an empty filter yields an empty clause with no arguments. Conditions
        // are joined with AND in a fixed order, and each '?' gets one argument appended in the
        // same order.
        String whereClause = "";
        LinkedList<String> whereClauseArgs = new LinkedList<>();

        if (criterion != null) {
            // The parameter is typed as StockConfigColumns but is cast to StockStatusFilter;
            // passing any other implementation throws ClassCastException.
            StockStatusFilter criteria = (StockStatusFilter) criterion;
            if (!criteria.isEmpty()) {
                boolean first = true;
                if (criteria.ids != null) {
                    if (criteria.ids.length == 0) {
                        // An empty id array becomes the always-false "0=1", since an "IN ()" list
                        // would not be valid.
                        whereClause = "0=1";
                    } else {
                        whereClause = StringUtils2.concat(whereClause, COLUMN_ID + " IN (");
                        for (int i = 0; i < criteria.ids.length; i++) {
                            if (i > 0) {
                                whereClause = StringUtils2.concat(whereClause, ",");
                            }
                            whereClause = StringUtils2.concat(whereClause, "?");
                            whereClauseArgs.add(criteria.ids[i]);
                        }
                        whereClause = StringUtils2.concat(whereClause, ")");
                    }
                    first = false;
                }
                if (criteria.stockConfigIds != null) {
                    if (!first) {
                        whereClause = StringUtils2.concat(whereClause, " AND ");
                    }
                    // An empty stockConfigIds array adds "0=1" after any earlier condition, so the
                    // whole AND chain matches nothing.
                    if (criteria.stockConfigIds.length == 0) {
                        whereClause = StringUtils2.concat(whereClause, "0=1");
                    } else {
                        whereClause = StringUtils2.concat(whereClause, COLUMN_ID_STOCK_CONFIG + " IN (");
                        for (int i = 0; i < criteria.stockConfigIds.length; i++) {
                            if (i > 0) {
                                whereClause = StringUtils2.concat(whereClause, ",");
                            }
                            whereClause = StringUtils2.concat(whereClause, "?");
                            whereClauseArgs.add(criteria.stockConfigIds[i]);
                        }
                        whereClause = StringUtils2.concat(whereClause, ")");
                    }
                    first = false;
                }
                if (criteria.live != null) {
                    if (!first) {
                        whereClause = StringUtils2.concat(whereClause, " AND ");
                    }
                    whereClause = StringUtils2.concat(whereClause, COLUMN_LIVE + " = ?");
                    // Booleans are bound as the text "1" or "0", matching the integer form that
                    // readStockStatus decodes for live.
                    String converted = criteria.live ? "1" : "0";
                    whereClauseArgs.add(converted);
                    first = false;
                }
                // The clock conditions are independent and all of them are ANDed together; for
                // example, clockGT 5 and clockLTE 9 give stock_status."clock" > ? AND
                // stock_status."clock" <= ? with arguments "5" and "9".
                if (criteria.clockGT != null) {
                    if (!first) {
                        whereClause = StringUtils2.concat(whereClause, " AND ");
                    }
                    whereClause = StringUtils2.concat(whereClause, COLUMN_CLOCK + " > ?");
                    whereClauseArgs.add(String.valueOf(criteria.clockGT));
                    first = false;
                }
                if (criteria.clockAfter != null) {
                    if (!first) {
                        whereClause = StringUtils2.concat(whereClause, " AND ");
                    }
                    whereClause = StringUtils2.concat(whereClause, COLUMN_CLOCK + " > ?");
                    whereClauseArgs.add(String.valueOf(criteria.clockAfter));
                    first = false;
                }
                if (criteria.clockLTE != null) {
                    if (!first) {
                        whereClause = StringUtils2.concat(whereClause, " AND ");
                    }
                    whereClause = StringUtils2.concat(whereClause, COLUMN_CLOCK + " <= ?");
                    whereClauseArgs.add(String.valueOf(criteria.clockLTE));
                    first = false;
                }
                if (criteria.clock != null) {
                    if (!first) {
                        whereClause = StringUtils2.concat(whereClause, " AND ");
                    }
                    whereClause = StringUtils2.concat(whereClause, COLUMN_CLOCK + " = ?");
                    whereClauseArgs.add(String.valueOf(criteria.clock));
                    first = false;
                }
                // This condition compares lastUpdate against a single bound placeholder.
                if (criteria.lastUpdateGT != null) {
                    if (!first) {
                        whereClause = StringUtils2.concat(whereClause, " AND ");
                    }
                    whereClause = StringUtils2.concat(whereClause, COLUMN_LAST_UPDATE + " > ?");
                    androidx.collection.j.addDateArgument(criteria.lastUpdateGT, 1000L, whereClauseArgs);
                    first = false;
                }
            }
        }
        // The clause text becomes the NamedList name and the arguments become its items, which
        // query reads back from those two fields.
        return new NamedList(whereClause, whereClauseArgs);
    }
}
