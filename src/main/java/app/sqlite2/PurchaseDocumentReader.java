/*
 * Reads rows of the purchase_document table into DAOPurchaseDocumentImpl objects and loads only
 * the columns that a FieldSelection asks for. queryDocuments joins the parts together.
 * buildProjection turns the selection into column names, buildWhereClause turns the clock range
 * filter into a parameterised WHERE string with its arguments, and buildOrderBy turns the sort
 * order into an ORDER BY string. Each row of the resulting cursor then goes to readDocument. The
 * same FieldSelection must reach both buildProjection and readDocument, because readDocument only
 * looks up the columns that the selection names and that the projection therefore fetched.
 */
package app.sqlite2;

import app.util.DatabaseHelpers;
import app.util.StringUtils2;
import app.selection.FieldFilter;
import app.bill.filter.ClockRangeKeys;
import app.query.filter.FilterOperand;
import app.dao.AppException;
import app.dao.NamedList;
import app.selection.FieldSelection;
import app.selection.SortOrder;
import app.result.QueryResult;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.torvifen.cassanova.dal.bill.entity.impl.DAOPurchaseDocumentImpl;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public final class PurchaseDocumentReader {
    /**
     * Pattern for the text timestamp columns: year, month and day, a literal T, then hours,
     * minutes, seconds and milliseconds. readDateTime uses it to parse both datetime and
     * supplierDatetime.
     */
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);

    public static final String TAG = "SQLITE_RETRIEVE";

    /**
     * Every query runs against this handle. The caller supplies it, and nothing in this class
     * opens or closes it.
     */
    public final SQLiteDatabase database;

    public PurchaseDocumentReader(final SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Builds one document from the cursor's current row and does not move the cursor. Each
     * optional field is read only when FieldFilter.contains finds its name in fieldSelection. The
     * && check comes before getColumnIndex, so a column left out of the projection is never looked
     * up. A selected column holding SQL NULL and an unselected column both give a null field, so
     * callers cannot tell the two apart. id is read whatever the selection holds, which matches
     * buildProjection, since that method always fetches id.
     */
    public static DAOPurchaseDocumentImpl readDocument(Cursor cursor, FieldSelection fieldSelection) {
        // id string
        final String id = (cursor.isNull(cursor.getColumnIndex("id")))? null : cursor.getString(cursor.getColumnIndex("id"));
        // userType string
        final String userType = (FieldFilter.contains("userType", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("userType")))? cursor.getString(cursor.getColumnIndex("userType")) : null;
        // idUserFO number
        final Long idUserFO = (FieldFilter.contains("idUserFO", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("idUserFO")))? androidx.compose.animation.CursorLongHelpers.getLong(cursor, "idUserFO") : null;
        // idUserApp string
        final String idUserApp = (FieldFilter.contains("idUserApp", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("idUserApp")))? cursor.getString(cursor.getColumnIndex("idUserApp")) : null;
        // idSupplier string
        final String idSupplier = (FieldFilter.contains("idSupplier", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("idSupplier")))? cursor.getString(cursor.getColumnIndex("idSupplier")) : null;
        // idSupplierSalesPoint number
        final Long idSupplierSalesPoint = (FieldFilter.contains("idSupplierSalesPoint", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("idSupplierSalesPoint")))? androidx.compose.animation.CursorLongHelpers.getLong(cursor, "idSupplierSalesPoint") : null;
        // idDevice number
        final Long idDevice = (FieldFilter.contains("idDevice", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("idDevice")))? androidx.compose.animation.CursorLongHelpers.getLong(cursor, "idDevice") : null;
        // taxFree boolean
        final Boolean taxFree = (FieldFilter.contains("taxFree", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("taxFree")))? cursor.getInt(cursor.getColumnIndex("taxFree")) != 0 : null;
        // description string
        final String description = (FieldFilter.contains("description", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("description")))? cursor.getString(cursor.getColumnIndex("description")) : null;
        // amount BigDecimal
        final BigDecimal amount = (FieldFilter.contains("amount", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("amount")))? new BigDecimal(cursor.getString(cursor.getColumnIndex("amount"))).setScale(5, RoundingMode.HALF_UP) : null;
        // date Date
        final Date date = (FieldFilter.contains("date", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("date"))) ? new Date(DatabaseHelpers.readScaledLong(cursor, "date", 1000L)) : null;
        // datetime Date
        final Date datetime = (FieldFilter.contains("datetime", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("datetime")))?
                                    readDateTime(cursor, "datetime") :
                                    null;
        // supplierDate Date
        final Date supplierDate = (FieldFilter.contains("supplierDate", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("supplierDate"))) ? new Date(DatabaseHelpers.readScaledLong(cursor, "supplierDate", 1000L)) : null;
        // supplierDatetime Date
        final Date supplierDatetime = (FieldFilter.contains("supplierDatetime", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("supplierDatetime")))?
                readDateTime(cursor, "supplierDatetime") :
                null;
        // confirmed boolean
        final Boolean confirmed = (FieldFilter.contains("confirmed", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("confirmed")))? cursor.getInt(cursor.getColumnIndex("confirmed")) != 0 : null;
        // documentType string
        final String documentType = (FieldFilter.contains("documentType", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("documentType")))? cursor.getString(cursor.getColumnIndex("documentType")) : null;
        // note string
        final String note = (FieldFilter.contains("note", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("note")))? cursor.getString(cursor.getColumnIndex("note")) : null;
        // idPurchaseInvoice string
        final String idPurchaseInvoice = (FieldFilter.contains("idPurchaseInvoice", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("idPurchaseInvoice")))? cursor.getString(cursor.getColumnIndex("idPurchaseInvoice")) : null;
        // idPurchaseDDT string
        final String idPurchaseDDT = (FieldFilter.contains("idPurchaseDDT", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("idPurchaseDDT")))? cursor.getString(cursor.getColumnIndex("idPurchaseDDT")) : null;
        // idPurchaseOrder string
        final String idPurchaseOrder = (FieldFilter.contains("idPurchaseOrder", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("idPurchaseOrder")))? cursor.getString(cursor.getColumnIndex("idPurchaseOrder")) : null;
        // clock Long
        final Long clock = (FieldFilter.contains("clock", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("clock")))? androidx.compose.animation.CursorLongHelpers.getLong(cursor, "clock") : null;
        // lastUpdate Date
        final Date lastUpdate = (FieldFilter.contains("lastUpdate", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("lastUpdate"))) ? new Date(DatabaseHelpers.readScaledLong(cursor, "lastUpdate", 1000L)) : null;
        // live Boolean
        final Boolean live = (FieldFilter.contains("live", fieldSelection) && !cursor.isNull(cursor.getColumnIndex("live")))? Boolean.valueOf(cursor.getInt(cursor.getColumnIndex("live")) != 0) : null;

        // clock, lastUpdate and live go through the constructor, and every other field is assigned
        // directly afterwards. Any of them may stay null when its column was not selected or held
        // NULL.
        final DAOPurchaseDocumentImpl document = new DAOPurchaseDocumentImpl(clock, lastUpdate, live);
        document.id = id;
        document.userType = userType;
        document.idUserFO = idUserFO;
        document.idUserApp = idUserApp;
        document.idSupplier = idSupplier;
        document.idSupplierSalesPoint = idSupplierSalesPoint;
        document.idDevice = idDevice;
        // taxFree, like confirmed and live, is true for any nonzero integer in the column, so 2
        // reads as true and 0 as false.
        document.taxFree = taxFree;
        document.description = description;
        // amount was parsed from the column's text and set to five decimal places with half-up
        // rounding: the text 12.3 becomes 12.30000 and 1.234567 becomes 1.23457.
        document.amount = amount;
        // date, supplierDate and lastUpdate hold the long that DatabaseHelpers.readScaledLong
        // returns with factor 1000L, and new Date takes that value as milliseconds since the
        // epoch. datetime and supplierDatetime come from readDateTime instead, and they are null
        // when their text does not match the pattern.
        document.date = date;
        document.datetime = datetime;
        document.supplierDate = supplierDate;
        document.supplierDatetime = supplierDatetime;
        document.confirmed = confirmed;
        document.documentType = documentType;
        document.note = note;
        document.idPurchaseInvoice = idPurchaseInvoice;
        document.idPurchaseDDT = idPurchaseDDT;
        document.idPurchaseOrder = idPurchaseOrder;
        return document;
    }

    // Parses the given column with dateTimeFormat; null when the text does not parse
    private static Date readDateTime(Cursor cursor, String column) {
        // The caller has already checked that the column is not NULL, so value is the stored text.
        final String value = cursor.getString(cursor.getColumnIndex(column));
        try {
            // parse matches from the start of the text and ignores any characters after a full
            // match. It is lenient by default, so out-of-range fields roll over rather than fail.
            // Only text that cannot be matched reaches the catch.
            return dateTimeFormat.parse(value);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Lists the columns to fetch, each qualified with the table name and quoted, in a fixed order
     * that does not depend on the selection's order. id always comes first because readDocument
     * reads it unconditionally. Every other column is added only when FieldFilter.contains accepts
     * its name, so a selection naming only clock and amount yields id, amount, clock.
     */
    public final String[] buildProjection(final FieldSelection fieldProjection) {
        final LinkedList<String> projection = androidx.compose.animation.ColumnListHelpers.listOfColumn("purchase_document.\"id\"");
        if (FieldFilter.contains("userType", fieldProjection)) {
            projection.add("purchase_document.\"userType\"");
        }
        if (FieldFilter.contains("idUserFO", fieldProjection)) {
            projection.add("purchase_document.\"idUserFO\"");
        }
        if (FieldFilter.contains("idUserApp", fieldProjection)) {
            projection.add("purchase_document.\"idUserApp\"");
        }
        if (FieldFilter.contains("idSupplier", fieldProjection)) {
            projection.add("purchase_document.\"idSupplier\"");
        }
        if (FieldFilter.contains("idSupplierSalesPoint", fieldProjection)) {
            projection.add("purchase_document.\"idSupplierSalesPoint\"");
        }
        if (FieldFilter.contains("idDevice", fieldProjection)) {
            projection.add("purchase_document.\"idDevice\"");
        }
        if (FieldFilter.contains("taxFree", fieldProjection)) {
            projection.add("purchase_document.\"taxFree\"");
        }
        if (FieldFilter.contains("description", fieldProjection)) {
            projection.add("purchase_document.\"description\"");
        }
        if (FieldFilter.contains("amount", fieldProjection)) {
            projection.add("purchase_document.\"amount\"");
        }
        if (FieldFilter.contains("date", fieldProjection)) {
            projection.add("purchase_document.\"date\"");
        }
        if (FieldFilter.contains("datetime", fieldProjection)) {
            projection.add("purchase_document.\"datetime\"");
        }
        if (FieldFilter.contains("supplierDate", fieldProjection)) {
            projection.add("purchase_document.\"supplierDate\"");
        }
        if (FieldFilter.contains("supplierDatetime", fieldProjection)) {
            projection.add("purchase_document.\"supplierDatetime\"");
        }
        if (FieldFilter.contains("confirmed", fieldProjection)) {
            projection.add("purchase_document.\"confirmed\"");
        }
        if (FieldFilter.contains("documentType", fieldProjection)) {
            projection.add("purchase_document.\"documentType\"");
        }
        if (FieldFilter.contains("note", fieldProjection)) {
            projection.add("purchase_document.\"note\"");
        }
        if (FieldFilter.contains("idPurchaseInvoice", fieldProjection)) {
            projection.add("purchase_document.\"idPurchaseInvoice\"");
        }
        if (FieldFilter.contains("idPurchaseDDT", fieldProjection)) {
            projection.add("purchase_document.\"idPurchaseDDT\"");
        }
        if (FieldFilter.contains("idPurchaseOrder", fieldProjection)) {
            projection.add("purchase_document.\"idPurchaseOrder\"");
        }
        if (FieldFilter.contains("clock", fieldProjection)) {
            projection.add("purchase_document.\"clock\"");
        }
        if (FieldFilter.contains("lastUpdate", fieldProjection)) {
            projection.add("purchase_document.\"lastUpdate\"");
        }
        if (FieldFilter.contains("live", fieldProjection)) {
            projection.add("purchase_document.\"live\"");
        }
        // Copies the list into an array of matching size, because database.query takes the
        // projection as a String[].
        return projection.toArray(new String[projection.size()]);
    }

    /**
     * Joins the sort keys into an ORDER BY string, following the SortOrder's key iteration order,
     * and writes each key as a quoted purchase_document column. Only a key whose value is the
     * Integer -1 gets DESC. Any other value, including a Long -1, keeps SQLite's default ascending
     * order. If iteration gives amount mapped to -1 and then clock mapped to 1, the result is
     * purchase_document."amount" DESC, purchase_document."clock". A null or empty SortOrder yields
     * an empty string, and database.query then adds no ORDER BY.
     */
    public final String buildOrderBy(final SortOrder sortAttributes) {
        String orderBy = "";
        if (sortAttributes != null && sortAttributes.size() > 0) {
            boolean first = true;
            for (final String attributeName : sortAttributes.keySet()) {
                // first suppresses the separator before the first key, so the string never starts
                // with a comma.
                if (!first) {
                    orderBy = StringUtils2.append(orderBy, ", ");
                }
                orderBy = android.support.v4.media.StringConcatHelpers.concat(orderBy, "purchase_document.\"", attributeName, "\"");
                if (sortAttributes.get(attributeName) instanceof Integer && sortAttributes.get(attributeName).equals(-1)) {
                    orderBy = StringUtils2.append(orderBy, " DESC");
                }
                first = false;
            }
        }
        return orderBy;
    }

    /**
     * Turns the filter into a WHERE string with ? placeholders plus the matching argument list.
     * Both come back in a NamedList: name holds the string and items holds the arguments in
     * placeholder order. Each condition is added only when its field is non-null, and conditions
     * are joined with AND. A null filter, or one whose four fields are all null, gives an empty
     * string and no arguments, so the query reads every row.
     */
    public final NamedList buildWhereClause(final FilterOperand filter) {
        String where = "";
        final LinkedList<String> args = new LinkedList<String>();
        if (filter != null) {
            final FilterOperand clockRangeKeys = filter;
            // value is read as a String[] of ids and the other three fields as Long. A non-null
            // field of another runtime type throws ClassCastException at these casts.
            if ((String[]) clockRangeKeys.value != null || (Long) clockRangeKeys.lowerBound != null || (Long) clockRangeKeys.upperBound != null || (Long) clockRangeKeys.extra != null) {
                boolean started = false;
                if ((String[]) clockRangeKeys.value != null) {
                    // An empty id array yields 0=1, which is always false, so the query matches no
                    // rows and never produces an invalid IN ().
                    if (((String[]) clockRangeKeys.value).length == 0) {
                        where = "0=1";
                    } else {
                        where = "purchase_document.\"id\" IN (";
                        // Writes one ? per loop pass, with a comma before every pass after the
                        // first. The loop step comes from
                        // QueryArgAndTextOutlines.addArgumentAndAdvance, which receives the
                        // current id and the args list.
                        for (int i = 0; i < ((String[]) clockRangeKeys.value).length; i = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(((String[]) clockRangeKeys.value)[i], args, i, 1)) {
                            if (i > 0) {
                                where = StringUtils2.append(where, ",");
                            }
                            where = StringUtils2.append(where, "?");
                        }
                        where = StringUtils2.append(where, ")");
                    }
                    // started records that a condition is already written, so that the next
                    // condition is prefixed with AND.
                    started = true;
                }
                // lowerBound adds a strict clock > ? condition, so a row whose clock equals the
                // bound is excluded.
                if ((Long) clockRangeKeys.lowerBound != null) {
                    if (started) {
                        where = StringUtils2.append(where, " AND ");
                    }
                    where = StringUtils2.append(where, "purchase_document.\"clock\" > ?");
                    // The bound is passed as text because database.query binds its selection
                    // arguments as strings.
                    args.add(String.valueOf((Long) clockRangeKeys.lowerBound));
                    started = true;
                }
                if ((Long) clockRangeKeys.upperBound != null) {
                    if (started) {
                        where = StringUtils2.append(where, " AND ");
                    }
                    where = StringUtils2.append(where, "purchase_document.\"clock\" > ?");
                    args.add(String.valueOf((Long) clockRangeKeys.upperBound));
                    started = true;
                }
                // extra adds an inclusive clock <= ? condition. With only lowerBound 10 and extra
                // 20 set, clocks 11 through 20 match and args holds 10 then 20.
                if ((Long) clockRangeKeys.extra != null) {
                    if (started) {
                        where = StringUtils2.append(where, " AND ");
                    }
                    where = StringUtils2.append(where, "purchase_document.\"clock\" <= ?");
                    args.add(String.valueOf((Long) clockRangeKeys.extra));
                }
            }
        }
        // The argument order follows the placeholder order: the ids first, then lowerBound,
        // upperBound and extra, each one only if present.
        return new NamedList(where, args);
    }

    /**
     * Runs one query on purchase_document and returns every matching row as a document, together
     * with the row count. The ClockRangeKeys argument is cast to FilterOperand, so it must be one
     * at runtime. Errors while building the query or inside database.query propagate unchanged,
     * and only errors while reading rows are wrapped in AppException.
     */
    public final QueryResult queryDocuments(FieldSelection fieldProjection, SortOrder sortAttributes, ClockRangeKeys clockRangeKeys) throws AppException {
        System.currentTimeMillis();

        Cursor cursor = null;
        try {
            // offset is the number of leading rows to skip. At 0, every row is read.
            final Integer offset = 0;
            final String[] projection = buildProjection(fieldProjection);
            final NamedList whereClause = buildWhereClause((FilterOperand) clockRangeKeys);
            final String whereClauseString = whereClause.name;
            // Copies the argument list into the String[] that database.query takes.
            final String[] whereClauseArgs = whereClause.items.toArray(new String[whereClause.items.size()]);
            final String orderBy = buildOrderBy(sortAttributes);

            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Arrays.toString(projection);
            }
            // The query uses no GROUP BY or HAVING, so filtering and sorting come only from the
            // built WHERE and ORDER BY strings.
            cursor = database.query("purchase_document", projection, whereClauseString, whereClauseArgs, null, null, orderBy);
            // The row count sizes the list, bounds the loop and is reported as the total in
            // QueryResult.
            final int totalCount = cursor.getCount();
            // On an empty result moveToFirst fails and isAfterLast is then true. The loop below
            // therefore never runs, and an empty list is returned with a count of 0.
            cursor.moveToFirst();

            final List<DAOPurchaseDocumentImpl> items = new ArrayList<DAOPurchaseDocumentImpl>(totalCount);
            try {
                int index = 0;
                // Stops at the end of the cursor or once totalCount items are held. index counts
                // the rows visited, so rows before offset are stepped past without being read.
                while (!cursor.isAfterLast() && items.size() < totalCount) {
                    if (index >= offset) {
                        final DAOPurchaseDocumentImpl item = readDocument(cursor, fieldProjection);
                        items.add(item);
                    }
                    index++;
                    cursor.moveToNext();
                }
                // Closing here and nulling the variable lets the finally block skip a second
                // close. If reading throws first, the finally block closes the cursor instead.
                cursor.close();
                cursor = null;
            } catch (final Throwable e) {
                // Any failure while reading rows, runtime errors included, is wrapped in
                // AppException.
                throw new AppException(e);
            }
            // totalCount is the cursor's row count, so it equals items.size() while offset is 0.
            final QueryResult result = new QueryResult(totalCount, items);
            return result;
        } finally {
            // cursor is non-null here only when the query opened it but an exception came before
            // the close above.
            if (cursor != null) {
                cursor.close();
            }
            if (Log.isLoggable(TAG, Log.INFO)) {
                System.currentTimeMillis();
            }
        }
    }

}
