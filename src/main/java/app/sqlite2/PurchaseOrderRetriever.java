/*
 * Reads purchase orders from the SQLite table purchase_order and turns each row into a
 * DAOPurchaseOrderImpl. query drives the path: buildColumns picks the columns from the field
 * selection, buildWhereClause turns the id criteria into a parameterised WHERE clause,
 * buildOrderBy builds the sort clause, and SQLiteDatabase.query runs them. Each cursor row is then
 * mapped by toPurchaseOrder with the same field selection, so the two must agree on which columns
 * exist. The only shared state is the database handle passed to the constructor.
 */
package app.sqlite2;

import app.dao.AppException;
import app.dao.NamedList;
import app.selection.FieldFilter;
import app.util.StringUtils2;
import app.cursor.CategoryIdMapper;
import app.bill.filter.PurchaseDocumentLinkKeys;
import app.criteria.IdCriteria;
import app.result.QueryResult;
import app.selection.FieldSelection;
import app.selection.SortOrder;
import transport.Transporter;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.torvifen.cassanova.dal.bill.entity.impl.DAOPurchaseOrderImpl;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.Locale;

/**
 * Query service.
 * */
public final class PurchaseOrderRetriever {

	/** Log tag. */
	public static final String TAG = "SQLITE_RETRIEVE";

	/** Handle to a SQLite database. */
	public final SQLiteDatabase database;

    static {
        new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
    }

    /**
     * @param database a SQLite database
     * */
    public PurchaseOrderRetriever(final SQLiteDatabase database) {
        // The handle is stored as given and is never closed here, so its lifetime stays with the
        // caller.
        this.database = database;
    }

    /**
     * Convert a row in the query result set to an entity object.
     * @param cursor row to be converted
     * @param fields field selection
     * @return the purchase order read from the row
     * */
    public static DAOPurchaseOrderImpl toPurchaseOrder(final Cursor cursor, final FieldSelection fields) {
        // id is read whatever the selection says, which matches buildColumns always listing the id
        // column; any other field is read only when selected and non-null, else it stays null.
        final String id = cursor.isNull(cursor.getColumnIndex("id")) ? null : cursor.getString(cursor.getColumnIndex("id"));
// The selection test comes first so getColumnIndex is never evaluated for a column that
// buildColumns left out of the cursor.
final String idPurchaseDocument = FieldFilter.isSelected("idPurchaseDocument", fields) && !cursor.isNull(cursor.getColumnIndex("idPurchaseDocument")) ? cursor.getString(cursor.getColumnIndex("idPurchaseDocument")) : null;
final Long number = FieldFilter.isSelected("number", fields) && !cursor.isNull(cursor.getColumnIndex("number")) ? androidx.compose.animation.CursorLongHelpers.getLong(cursor, "number") : null;
final String supplierNumber = FieldFilter.isSelected("supplierNumber", fields) && !cursor.isNull(cursor.getColumnIndex("supplierNumber")) ? cursor.getString(cursor.getColumnIndex("supplierNumber")) : null;
final String internalWorkflowStatus = FieldFilter.isSelected("internalWorkflowStatus", fields) && !cursor.isNull(cursor.getColumnIndex("internalWorkflowStatus")) ? cursor.getString(cursor.getColumnIndex("internalWorkflowStatus")) : null;
final String status = FieldFilter.isSelected("status", fields) && !cursor.isNull(cursor.getColumnIndex("status")) ? cursor.getString(cursor.getColumnIndex("status")) : null;
final String idDocumentNumbering = FieldFilter.isSelected("idDocumentNumbering", fields) && !cursor.isNull(cursor.getColumnIndex("idDocumentNumbering")) ? cursor.getString(cursor.getColumnIndex("idDocumentNumbering")) : null;
final Integer packages = FieldFilter.isSelected("packages", fields) && !cursor.isNull(cursor.getColumnIndex("packages")) ? CategoryIdMapper.getIntByColumn(cursor, "packages") : null;
// weight is parsed from its text form into a BigDecimal, so malformed text throws
// NumberFormatException; inside query that surfaces wrapped in AppException.
final BigDecimal weight = FieldFilter.isSelected("weight", fields) && !cursor.isNull(cursor.getColumnIndex("weight")) ? new BigDecimal(cursor.getString(cursor.getColumnIndex("weight"))) : null;
final String transportReason = FieldFilter.isSelected("transportReason", fields) && !cursor.isNull(cursor.getColumnIndex("transportReason")) ? cursor.getString(cursor.getColumnIndex("transportReason")) : null;
final String transportNote = FieldFilter.isSelected("transportNote", fields) && !cursor.isNull(cursor.getColumnIndex("transportNote")) ? cursor.getString(cursor.getColumnIndex("transportNote")) : null;
// The stored text must equal a Transporter constant name exactly, since valueOf throws
// IllegalArgumentException for any other value.
final Transporter transporter = FieldFilter.isSelected("transporter", fields) && !cursor.isNull(cursor.getColumnIndex("transporter")) ? Transporter.valueOf(cursor.getString(cursor.getColumnIndex("transporter"))) : null;
final String appearance = FieldFilter.isSelected("appearance", fields) && !cursor.isNull(cursor.getColumnIndex("appearance")) ? cursor.getString(cursor.getColumnIndex("appearance")) : null;
final String destinationStreet = FieldFilter.isSelected("destinationStreet", fields) && !cursor.isNull(cursor.getColumnIndex("destinationStreet")) ? cursor.getString(cursor.getColumnIndex("destinationStreet")) : null;
final String destinationCountry = FieldFilter.isSelected("destinationCountry", fields) && !cursor.isNull(cursor.getColumnIndex("destinationCountry")) ? cursor.getString(cursor.getColumnIndex("destinationCountry")) : null;
final String destinationCity = FieldFilter.isSelected("destinationCity", fields) && !cursor.isNull(cursor.getColumnIndex("destinationCity")) ? cursor.getString(cursor.getColumnIndex("destinationCity")) : null;
final String destinationZipcode = FieldFilter.isSelected("destinationZipcode", fields) && !cursor.isNull(cursor.getColumnIndex("destinationZipcode")) ? cursor.getString(cursor.getColumnIndex("destinationZipcode")) : null;
final String destinationDistrict = FieldFilter.isSelected("destinationDistrict", fields) && !cursor.isNull(cursor.getColumnIndex("destinationDistrict")) ? cursor.getString(cursor.getColumnIndex("destinationDistrict")) : null;
final String carrierName = FieldFilter.isSelected("carrierName", fields) && !cursor.isNull(cursor.getColumnIndex("carrierName")) ? cursor.getString(cursor.getColumnIndex("carrierName")) : null;
final String carrierFirstname = FieldFilter.isSelected("carrierFirstname", fields) && !cursor.isNull(cursor.getColumnIndex("carrierFirstname")) ? cursor.getString(cursor.getColumnIndex("carrierFirstname")) : null;
final String carrierLastname = FieldFilter.isSelected("carrierLastname", fields) && !cursor.isNull(cursor.getColumnIndex("carrierLastname")) ? cursor.getString(cursor.getColumnIndex("carrierLastname")) : null;
final String carrierVatNumber = FieldFilter.isSelected("carrierVatNumber", fields) && !cursor.isNull(cursor.getColumnIndex("carrierVatNumber")) ? cursor.getString(cursor.getColumnIndex("carrierVatNumber")) : null;
final String carrierCountry = FieldFilter.isSelected("carrierCountry", fields) && !cursor.isNull(cursor.getColumnIndex("carrierCountry")) ? cursor.getString(cursor.getColumnIndex("carrierCountry")) : null;

        // Fields that were not selected or were NULL in the row are assigned null here, so callers
        // cannot tell those two cases apart.
        final DAOPurchaseOrderImpl purchaseOrder = new DAOPurchaseOrderImpl();
        purchaseOrder.id = id;
        purchaseOrder.idPurchaseDocument = idPurchaseDocument;
        purchaseOrder.number = number;
        purchaseOrder.supplierNumber = supplierNumber;
        purchaseOrder.internalWorkflowStatus = internalWorkflowStatus;
        purchaseOrder.status = status;
        purchaseOrder.idDocumentNumbering = idDocumentNumbering;
        purchaseOrder.packages = packages;
        purchaseOrder.weight = weight;
        purchaseOrder.transportReason = transportReason;
        purchaseOrder.transportNote = transportNote;
        purchaseOrder.transporter = transporter;
        purchaseOrder.appearance = appearance;
        purchaseOrder.destinationStreet = destinationStreet;
        purchaseOrder.destinationCountry = destinationCountry;
        purchaseOrder.destinationCity = destinationCity;
        purchaseOrder.destinationZipcode = destinationZipcode;
        purchaseOrder.destinationDistrict = destinationDistrict;
        purchaseOrder.carrierName = carrierName;
        purchaseOrder.carrierFirstname = carrierFirstname;
        purchaseOrder.carrierLastname = carrierLastname;
        purchaseOrder.carrierVatNumber = carrierVatNumber;
        purchaseOrder.carrierCountry = carrierCountry;
        return purchaseOrder;
    }

    /**
     * @param fields field selection
     * @return list of columns to be returned
     * */
    public final String[] buildColumns(final FieldSelection fields) {
        // The id column always starts the list, so even an empty selection yields one column;
        // identifiers are double-quoted and qualified with the table name. For example, selecting
        // only number and status gives id, number, status in that order.
        final LinkedList<String> result = androidx.compose.animation.ColumnListHelpers.listOfColumn("purchase_order.\"id\"");
if (FieldFilter.isSelected("idPurchaseDocument", fields))
        result.add("purchase_order.\"idPurchaseDocument\"");
if (FieldFilter.isSelected("number", fields))
        result.add("purchase_order.\"number\"");
if (FieldFilter.isSelected("supplierNumber", fields))
        result.add("purchase_order.\"supplierNumber\"");
if (FieldFilter.isSelected("internalWorkflowStatus", fields))
        result.add("purchase_order.\"internalWorkflowStatus\"");
if (FieldFilter.isSelected("status", fields))
        result.add("purchase_order.\"status\"");
if (FieldFilter.isSelected("idDocumentNumbering", fields))
        result.add("purchase_order.\"idDocumentNumbering\"");
if (FieldFilter.isSelected("packages", fields))
        result.add("purchase_order.\"packages\"");
if (FieldFilter.isSelected("weight", fields))
        result.add("purchase_order.\"weight\"");
if (FieldFilter.isSelected("transportReason", fields))
        result.add("purchase_order.\"transportReason\"");
if (FieldFilter.isSelected("transportNote", fields))
        result.add("purchase_order.\"transportNote\"");
if (FieldFilter.isSelected("transporter", fields))
        result.add("purchase_order.\"transporter\"");
if (FieldFilter.isSelected("appearance", fields))
        result.add("purchase_order.\"appearance\"");
if (FieldFilter.isSelected("destinationStreet", fields))
        result.add("purchase_order.\"destinationStreet\"");
if (FieldFilter.isSelected("destinationCountry", fields))
        result.add("purchase_order.\"destinationCountry\"");
if (FieldFilter.isSelected("destinationCity", fields))
        result.add("purchase_order.\"destinationCity\"");
if (FieldFilter.isSelected("destinationZipcode", fields))
        result.add("purchase_order.\"destinationZipcode\"");
if (FieldFilter.isSelected("destinationDistrict", fields))
        result.add("purchase_order.\"destinationDistrict\"");
if (FieldFilter.isSelected("carrierName", fields))
        result.add("purchase_order.\"carrierName\"");
if (FieldFilter.isSelected("carrierFirstname", fields))
        result.add("purchase_order.\"carrierFirstname\"");
if (FieldFilter.isSelected("carrierLastname", fields))
        result.add("purchase_order.\"carrierLastname\"");
if (FieldFilter.isSelected("carrierVatNumber", fields))
        result.add("purchase_order.\"carrierVatNumber\"");
if (FieldFilter.isSelected("carrierCountry", fields))
        result.add("purchase_order.\"carrierCountry\"");

        // Column order matters only for the SELECT text, because toPurchaseOrder looks each column
        // up by name.
        return result.toArray(new String[result.size()]);
    }

    /**
     * @param orderBy order by fields
     * @return ORDER BY clause
     * */
    public final String buildOrderBy(final SortOrder orderBy) {
        // An empty string is returned for a null or empty SortOrder; SQLiteDatabase.query adds no
        // ORDER BY clause for an empty string, so rows come back in SQLite's own order.
        String result = "";
        if (null != orderBy && orderBy.size() > 0) {
            boolean first = true;
            // Fields are emitted in the key iteration order of SortOrder, which sets their sort
            // priority.
            for (final String field : orderBy.keySet()) {
                if (!first)
                    result = StringUtils2.concat(result, ", ");
                // double quotes inside the identifier are escaped so the name cannot leave the quotes
                result = android.support.v4.media.StringConcatHelpers.concat(result, "purchase_order.\"", field.replace("\"", "\"\""), "\"");
                // Only the Integer value -1 gives DESC; any other value, including a Long -1,
                // sorts ascending. For example {number: -1, status: 1} yields
                // purchase_order."number" DESC, purchase_order."status".
                if (orderBy.get(field) instanceof Integer && orderBy.get(field).equals(-1))
                    result = StringUtils2.concat(result, " DESC");
                first = false;
            }
        }
        return result;
    }

    /**
     * @param criteria query params
     * @return query WHERE clause and query WHERE parameters list
     * */
    public final NamedList buildWhereClause(final PurchaseDocumentLinkKeys criteria) {
        // Values go into sqlParams rather than into the SQL text, and their order must match the
        // order of the ? placeholders built below.
        final LinkedList<String> sqlParams = new LinkedList<String>();
        String where = "";

        //selector criteria:
        if (null != criteria) {
            boolean andRequired = false;

            // A null list means no restriction on that column, while an empty list yields 0=1,
            // which matches no row. With null criteria, or both lists null, the clause stays empty
            // and every row matches.
            if (null != ((IdCriteria)criteria).first || null != ((IdCriteria)criteria).second) {
                //id:
if (null != ((IdCriteria)criteria).first) {
    if (((String[]) ((IdCriteria)criteria).first).length == 0)
        where = "0=1";
    else {
        where = "purchase_order.\"id\" IN (";
        // The loop increment is handed to addArgumentAndAdvance with the current id, sqlParams, i
        // and a step of 1, and the loop relies on the index it returns to move forward; the body
        // only writes the comma-separated placeholders.
        for (int i = 0; i < ((String[]) ((IdCriteria)criteria).first).length;
                i = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(((String[]) ((IdCriteria)criteria).first)[i], sqlParams, i, 1)) {
            if (i > 0)
                where = StringUtils2.concat(where, ",");
            where = StringUtils2.concat(where, "?");
        }
        where = StringUtils2.concat(where, ")");
    }
    // Set once the id condition exists, so the purchase document condition that follows is joined
    // to it with AND.
    andRequired = true;
}
//purchaseDocument:
if (null != ((IdCriteria)criteria).second) {
    if (andRequired)
        where = StringUtils2.concat(where, " AND ");
    if (((String[]) ((IdCriteria)criteria).second).length == 0)
        where = StringUtils2.concat(where, "0=1");
    else {
        where = StringUtils2.concat(where, "purchase_order.\"idPurchaseDocument\" IN (");
        // Same pattern as the id list: first = {a, b} and second = {x} give purchase_order."id" IN
        // (?,?) AND purchase_order."idPurchaseDocument" IN (?), with parameters a, b, x in that
        // order.
        for (int i = 0; i < ((String[]) ((IdCriteria)criteria).second).length;
                i = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(((String[]) ((IdCriteria)criteria).second)[i], sqlParams, i, 1)) {
            if (i > 0)
                where = StringUtils2.concat(where, ",");
            where = StringUtils2.concat(where, "?");
        }
        where = StringUtils2.concat(where, ")");
    }
}
            }
        }

        // The NamedList carries the WHERE text as its name and the bound values as its items, and
        // query reads them back in that form.
        return new NamedList(where, sqlParams);
    }

    /**
     * Get matching rows from the database.
     * @param fields field selection
     * @param sortOrder sort by fields
     * @param criteria query params
     * @return query result
     * */
    public final QueryResult query(
        final FieldSelection fields, final SortOrder sortOrder, final IdCriteria criteria
    ) throws AppException {
        // Declared outside the try so the finally block can close it if anything fails after the
        // query runs.
        Cursor cursor = null;
        System.currentTimeMillis();
        int rowIndex = 0;
        try {
            //WHERE clause:
            Integer firstRow = 0;
            final String[] resultColumns = buildColumns(fields);
            final NamedList whereClause = buildWhereClause(criteria);
            final String where = whereClause.name;
            final LinkedList<String> sqlParams = whereClause.items;
            // The parameter list is copied into an array because SQLiteDatabase.query takes
            // selection arguments as String[].
            final String params[] = (sqlParams.toArray(new String[sqlParams.size()]));
            //ORDER BY clause:
            final String orderBy = buildOrderBy(sortOrder);

            //execute:
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Arrays.toString(resultColumns);
            }

            // An empty where string makes the query run without a WHERE clause, returning the
            // whole table; the table name and columns come from the fixed literals above, and only
            // values travel as bound arguments.
            cursor = this.database.query(
                    "purchase_order",
                    resultColumns,
                    where,
                    params,
                    null,
                    null,
                    orderBy
            );

            //process result set:
            int rowCount = cursor.getCount();
            // On an empty cursor isAfterLast is already true and rowCount is 0, so the loop below
            // does not run and an empty result is returned.
            cursor.moveToFirst();

            // Sized to the row count, since with firstRow at 0 every row is added.
            final ArrayList<DAOPurchaseOrderImpl> result =
                new ArrayList<DAOPurchaseOrderImpl>(rowCount);

            try {
                // Both conditions end the loop; the size check stops it once rowCount rows have
                // been collected, even if the cursor still reports rows.
                while (!cursor.isAfterLast() && result.size()<rowCount) {
                    //extract selected range of rows:
                    if (rowIndex >= firstRow)
                        result.add(toPurchaseOrder(cursor, fields));
                    rowIndex++;
                    cursor.moveToNext();
                }
                // The cursor is closed before building the result; the finally block closes it
                // again on every path, including failures.
                cursor.close();
                // The total count passed here is the full cursor count, which equals the number of
                // returned rows while firstRow is 0.
                return new QueryResult(
                    rowCount,
                    result
                );
            } catch (final Throwable e) {
                // Only failures while reading rows, such as a bad weight or transporter value, are
                // wrapped in AppException; errors from building the clauses or from database.query
                // leave the method unwrapped.
                throw new AppException(e);
            }
        }
        finally {
            // Runs whether the method returns or throws, so the cursor is released in both cases.
            if (null != cursor) {
                cursor.close();
            }

            if (Log.isLoggable(TAG, Log.INFO)) {
                System.currentTimeMillis();
            }
        }
    }
}
