/*
 * Reads rows of the bill table from a SQLite database into DAOBillImpl objects, with the caller
 * choosing which fields to load, how to sort and which rows to keep. queryBills drives the work.
 * It asks buildColumns for the projection, buildSelection for a WHERE text with its ? arguments
 * and buildOrderBy for the sort. It then runs one query, pages through the cursor in Java and
 * turns each row into a bill with readBill. The same FieldSelection has to reach both buildColumns
 * and readBill, because readBill only looks up columns that buildColumns put in the projection.
 * The shared dateFormat both parses the datetime column and formats the datetime bounds of a
 * search, so read and written text have one shape.
 */
package app.sqlite2;

import app.util.DatabaseHelpers;
import app.util.SqlUtils;

import app.cursor.CategoryIdMapper;
import app.selection.FieldFilter;
import app.dao.AppException;
import app.dao.NamedList;
import app.bill.filter.SyncFilterKeys;
import app.listing.criteria.SearchCriteria;
import app.result.QueryResult;
import app.selection.FieldSelection;
import app.selection.SortOrder;
import billing.BillType;
import fidelity.FidelitySystem;
import model.UserType;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.torvifen.cassanova.dal.bill.entity.impl.DAOBillImpl;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;

public class BillDao {
    /**
     * Tag passed to Log.isLoggable in queryBills; whether those branches run depends on the log
     * level set for this tag.
     */
    public static final String TAG = "SQLITE_RETRIEVE";
    /**
     * Database handle given to the constructor and queried by queryBills; this class does not open
     * it and only closes the cursors it gets from it.
     */
    public final SQLiteDatabase database;
    /**
     * Pattern with millisecond precision and no zone field, so text is written and read in the JVM
     * default time zone, and the fixed locale keeps output from following the device locale. Every
     * field is zero-padded to a fixed width, so comparing two such strings as text gives the same
     * order as comparing the times. The instance is static and shared by readBill and
     * buildSelection.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);

    public BillDao(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * queryBills queries the table named here, while buildColumns, buildOrderBy and buildSelection
     * write the bill. prefix as fixed text, so a change of name must be made in all four places.
     */
    public String getTableName() {
        return "bill";
    }

    /**
     * Builds one bill from the cursor's current row and does not move the cursor. The id column is
     * read whatever the selection says, matching buildColumns, which always projects it. Every
     * other field is read only when FieldFilter reports it selected and the column is not NULL;
     * otherwise it stays null. Columns are found by name, so projection order does not matter, but
     * a field that is selected here and absent from the cursor gets a column index of -1.
     */
    public static DAOBillImpl readBill(Cursor cursor, FieldSelection selection) {
        String id = null;
        if (!cursor.isNull(cursor.getColumnIndex("id"))) {
            id = cursor.getString(cursor.getColumnIndex("id"));
        }
        UserType userType = null;
        if (FieldFilter.isSelected("userType", selection) && !cursor.isNull(cursor.getColumnIndex("userType"))) {
            // valueOf needs the stored text to match a constant name exactly, case included; any
            // other text throws IllegalArgumentException, which queryBills wraps in AppException.
            userType = UserType.valueOf(cursor.getString(cursor.getColumnIndex("userType")));
        }
        Long idUserFO = null;
        if (FieldFilter.isSelected("idUserFO", selection) && !cursor.isNull(cursor.getColumnIndex("idUserFO"))) {
            idUserFO = androidx.compose.animation.CursorLongHelpers.getLong(cursor, "idUserFO");
        }
        String idUserApp = null;
        if (FieldFilter.isSelected("idUserApp", selection) && !cursor.isNull(cursor.getColumnIndex("idUserApp"))) {
            // The projection aliases the stored idUser column as idUserApp, so this lookup by the
            // alias finds it.
            idUserApp = cursor.getString(cursor.getColumnIndex("idUserApp"));
        }
        String idOrganization = null;
        if (FieldFilter.isSelected("idOrganization", selection) && !cursor.isNull(cursor.getColumnIndex("idOrganization"))) {
            idOrganization = cursor.getString(cursor.getColumnIndex("idOrganization"));
        }
        BigDecimal amount = null;
        if (FieldFilter.isSelected("amount", selection) && !cursor.isNull(cursor.getColumnIndex("amount"))) {
            // The amount is read as text and parsed into BigDecimal, so the stored decimal digits
            // stay exact; for example "12.50" gives 12.50 with scale 2, and text that is not a
            // number throws NumberFormatException.
            String amountString = cursor.getString(cursor.getColumnIndex("amount"));
            amount = new BigDecimal(amountString);
        }
        BigDecimal change = null;
        if (FieldFilter.isSelected("change", selection) && !cursor.isNull(cursor.getColumnIndex("change"))) {
            String changeString = cursor.getString(cursor.getColumnIndex("change"));
            change = new BigDecimal(changeString);
        }
        String description = null;
        if (FieldFilter.isSelected("description", selection) && !cursor.isNull(cursor.getColumnIndex("description"))) {
            description = cursor.getString(cursor.getColumnIndex("description"));
        }
        Date date = null;
        if (FieldFilter.isSelected("date", selection) && !cursor.isNull(cursor.getColumnIndex("date"))) {
            // The helper gets the column and a factor of 1000, and new Date takes its long result
            // as epoch milliseconds; buildSelection passes the same 1000 with the fromDate and
            // toDate bounds for this column.
            long value = DatabaseHelpers.readScaledLong(cursor, "date", 1000l);
            date = new Date(value);
        }
        Date datetime = null;
        if (FieldFilter.isSelected("datetime", selection) && !cursor.isNull(cursor.getColumnIndex("datetime"))) {
            String datetimeString = cursor.getString(cursor.getColumnIndex("datetime"));
            try {
                // SimpleDateFormat.parse starts at the beginning of the text and may stop before
                // the end, so characters after the milliseconds do not by themselves cause a
                // ParseException.
                datetime = dateFormat.parse(datetimeString);
            } catch (ParseException ign) {
                // an unparsable value stays null
            }
        }
        String idFidelityIdentifier = null;
        if (FieldFilter.isSelected("idFidelityIdentifier", selection) && !cursor.isNull(cursor.getColumnIndex("idFidelityIdentifier"))) {
            idFidelityIdentifier = cursor.getString(cursor.getColumnIndex("idFidelityIdentifier"));
        }
        String idFidelityAccount = null;
        if (FieldFilter.isSelected("idFidelityAccount", selection) && !cursor.isNull(cursor.getColumnIndex("idFidelityAccount"))) {
            idFidelityAccount = cursor.getString(cursor.getColumnIndex("idFidelityAccount"));
        }
        FidelitySystem fidelitySystem = null;
        if (FieldFilter.isSelected("fidelitySystem", selection) && !cursor.isNull(cursor.getColumnIndex("fidelitySystem"))) {
            fidelitySystem = FidelitySystem.valueOf(cursor.getString(cursor.getColumnIndex("fidelitySystem")));
        }
        Boolean document = null;
        if (FieldFilter.isSelected("document", selection) && !cursor.isNull(cursor.getColumnIndex("document"))) {
            // Stored integers become booleans by comparing with zero: 0 gives false, and 1 or any
            // other nonzero value gives true; taxFree, editable and live below follow the same
            // rule.
            document = cursor.getInt(cursor.getColumnIndex("document")) != 0;
        }
        String idOrderSummary = null;
        if (FieldFilter.isSelected("idOrderSummary", selection) && !cursor.isNull(cursor.getColumnIndex("idOrderSummary"))) {
            idOrderSummary = cursor.getString(cursor.getColumnIndex("idOrderSummary"));
        }
        String idCustomer = null;
        if (FieldFilter.isSelected("idCustomer", selection) && !cursor.isNull(cursor.getColumnIndex("idCustomer"))) {
            idCustomer = cursor.getString(cursor.getColumnIndex("idCustomer"));
        }
        Integer idRecipientSalesPoint = null;
        if (FieldFilter.isSelected("idRecipientSalesPoint", selection) && !cursor.isNull(cursor.getColumnIndex("idRecipientSalesPoint"))) {
            idRecipientSalesPoint = CategoryIdMapper.getIntByColumn(cursor, "idRecipientSalesPoint");
        }
        Boolean taxFree = null;
        if (FieldFilter.isSelected("taxFree", selection) && !cursor.isNull(cursor.getColumnIndex("taxFree"))) {
            taxFree = cursor.getInt(cursor.getColumnIndex("taxFree")) != 0;
        }
        BillType billType = null;
        if (FieldFilter.isSelected("billType", selection) && !cursor.isNull(cursor.getColumnIndex("billType"))) {
            billType = BillType.valueOf(cursor.getString(cursor.getColumnIndex("billType")));
        }
        String note = null;
        if (FieldFilter.isSelected("note", selection) && !cursor.isNull(cursor.getColumnIndex("note"))) {
            note = cursor.getString(cursor.getColumnIndex("note"));
        }
        String idDDT = null;
        if (FieldFilter.isSelected("idDDT", selection) && !cursor.isNull(cursor.getColumnIndex("idDDT"))) {
            idDDT = cursor.getString(cursor.getColumnIndex("idDDT"));
        }
        String idOrder = null;
        if (FieldFilter.isSelected("idOrder", selection) && !cursor.isNull(cursor.getColumnIndex("idOrder"))) {
            idOrder = cursor.getString(cursor.getColumnIndex("idOrder"));
        }
        String idQuotation = null;
        if (FieldFilter.isSelected("idQuotation", selection) && !cursor.isNull(cursor.getColumnIndex("idQuotation"))) {
            idQuotation = cursor.getString(cursor.getColumnIndex("idQuotation"));
        }
        Long idDevice = null;
        if (FieldFilter.isSelected("idDevice", selection) && !cursor.isNull(cursor.getColumnIndex("idDevice"))) {
            idDevice = androidx.compose.animation.CursorLongHelpers.getLong(cursor, "idDevice");
        }
        String eInvoiceStatus = null;
        if (FieldFilter.isSelected("eInvoiceStatus", selection) && !cursor.isNull(cursor.getColumnIndex("eInvoiceStatus"))) {
            eInvoiceStatus = cursor.getString(cursor.getColumnIndex("eInvoiceStatus"));
        }
        String sdiStatus = null;
        if (FieldFilter.isSelected("sdiStatus", selection) && !cursor.isNull(cursor.getColumnIndex("sdiStatus"))) {
            sdiStatus = cursor.getString(cursor.getColumnIndex("sdiStatus"));
        }
        Boolean editable = null;
        if (FieldFilter.isSelected("editable", selection) && !cursor.isNull(cursor.getColumnIndex("editable"))) {
            editable = cursor.getInt(cursor.getColumnIndex("editable")) != 0;
        }
        String idDocumentReason = null;
        if (FieldFilter.isSelected("idDocumentReason", selection) && !cursor.isNull(cursor.getColumnIndex("idDocumentReason"))) {
            idDocumentReason = cursor.getString(cursor.getColumnIndex("idDocumentReason"));
        }
        String externalId = null;
        if (FieldFilter.isSelected("externalId", selection) && !cursor.isNull(cursor.getColumnIndex("externalId"))) {
            externalId = cursor.getString(cursor.getColumnIndex("externalId"));
        }
        String idWorkShift = null;
        if (FieldFilter.isSelected("idWorkShift", selection) && !cursor.isNull(cursor.getColumnIndex("idWorkShift"))) {
            idWorkShift = cursor.getString(cursor.getColumnIndex("idWorkShift"));
        }
        String email = null;
        if (FieldFilter.isSelected("email", selection) && !cursor.isNull(cursor.getColumnIndex("email"))) {
            email = cursor.getString(cursor.getColumnIndex("email"));
        }
        Long clock = null;
        if (FieldFilter.isSelected("clock", selection) && !cursor.isNull(cursor.getColumnIndex("clock"))) {
            clock = androidx.compose.animation.CursorLongHelpers.getLong(cursor, "clock");
        }
        Date lastUpdate = null;
        if (FieldFilter.isSelected("lastUpdate", selection) && !cursor.isNull(cursor.getColumnIndex("lastUpdate"))) {
            // Read with the same factor of 1000 as date, and turned into a Date the same way.
            long value = DatabaseHelpers.readScaledLong(cursor, "lastUpdate", 1000l);
            lastUpdate = new Date(value);
        }
        Boolean live = null;
        if (FieldFilter.isSelected("live", selection) && !cursor.isNull(cursor.getColumnIndex("live"))) {
            live = cursor.getInt(cursor.getColumnIndex("live")) != 0;
        }

        // The constructor takes every field in one fixed positional order, with unselected or NULL
        // ones as null. A new column needs a local above, a check in buildColumns and an argument
        // in the position the constructor expects.
        DAOBillImpl result = new DAOBillImpl(id, userType, idUserFO, idUserApp, idOrganization, amount, change, description, date, datetime, idFidelityIdentifier, idFidelityAccount, fidelitySystem, document, idOrderSummary, idCustomer, idRecipientSalesPoint, taxFree, billType, note, idDDT, idOrder, idQuotation, idDevice, eInvoiceStatus, sdiStatus, editable, idDocumentReason, externalId, idWorkShift, email, clock, lastUpdate, live);

        return result;
    }

    /**
     * Builds the projection. It starts from a list holding the id column and then appends each
     * selected field, qualified by bill. and with the name in double quotes, SQLite's identifier
     * quoting. For a selection of amount and note, the result is bill."id", bill."amount",
     * bill."note".
     */
    public final String[] buildColumns(FieldSelection selection) {
        LinkedList<String> columns = androidx.compose.animation.ColumnListHelpers.listOfColumn("bill.\"id\"");
        // Each check uses the same field name as the matching check in readBill; a field added to
        // one method must be added to the other under that name, or it is either never projected
        // or never read.
        if (FieldFilter.isSelected("userType", selection)) {
            columns.add("bill.\"userType\"");
        }
        if (FieldFilter.isSelected("idUserFO", selection)) {
            columns.add("bill.\"idUserFO\"");
        }
        if (FieldFilter.isSelected("idUserApp", selection)) {
            // The stored column is idUser; the AS alias gives it the name idUserApp, under which
            // readBill looks it up.
            columns.add("bill.\"idUser\" AS \"idUserApp\"");
        }
        if (FieldFilter.isSelected("idOrganization", selection)) {
            columns.add("bill.\"idOrganization\"");
        }
        if (FieldFilter.isSelected("amount", selection)) {
            columns.add("bill.\"amount\"");
        }
        if (FieldFilter.isSelected("change", selection)) {
            columns.add("bill.\"change\"");
        }
        if (FieldFilter.isSelected("description", selection)) {
            columns.add("bill.\"description\"");
        }
        if (FieldFilter.isSelected("date", selection)) {
            columns.add("bill.\"date\"");
        }
        if (FieldFilter.isSelected("datetime", selection)) {
            columns.add("bill.\"datetime\"");
        }
        if (FieldFilter.isSelected("idFidelityIdentifier", selection)) {
            columns.add("bill.\"idFidelityIdentifier\"");
        }
        if (FieldFilter.isSelected("idFidelityAccount", selection)) {
            columns.add("bill.\"idFidelityAccount\"");
        }
        if (FieldFilter.isSelected("fidelitySystem", selection)) {
            columns.add("bill.\"fidelitySystem\"");
        }
        if (FieldFilter.isSelected("document", selection)) {
            columns.add("bill.\"document\"");
        }
        if (FieldFilter.isSelected("idOrderSummary", selection)) {
            columns.add("bill.\"idOrderSummary\"");
        }
        if (FieldFilter.isSelected("idCustomer", selection)) {
            columns.add("bill.\"idCustomer\"");
        }
        if (FieldFilter.isSelected("idRecipientSalesPoint", selection)) {
            columns.add("bill.\"idRecipientSalesPoint\"");
        }
        if (FieldFilter.isSelected("taxFree", selection)) {
            columns.add("bill.\"taxFree\"");
        }
        if (FieldFilter.isSelected("billType", selection)) {
            columns.add("bill.\"billType\"");
        }
        if (FieldFilter.isSelected("note", selection)) {
            columns.add("bill.\"note\"");
        }
        if (FieldFilter.isSelected("idDDT", selection)) {
            columns.add("bill.\"idDDT\"");
        }
        if (FieldFilter.isSelected("idOrder", selection)) {
            columns.add("bill.\"idOrder\"");
        }
        if (FieldFilter.isSelected("idQuotation", selection)) {
            columns.add("bill.\"idQuotation\"");
        }
        if (FieldFilter.isSelected("idDevice", selection)) {
            columns.add("bill.\"idDevice\"");
        }
        if (FieldFilter.isSelected("eInvoiceStatus", selection)) {
            columns.add("bill.\"eInvoiceStatus\"");
        }
        if (FieldFilter.isSelected("sdiStatus", selection)) {
            columns.add("bill.\"sdiStatus\"");
        }
        if (FieldFilter.isSelected("editable", selection)) {
            columns.add("bill.\"editable\"");
        }
        if (FieldFilter.isSelected("idDocumentReason", selection)) {
            columns.add("bill.\"idDocumentReason\"");
        }
        if (FieldFilter.isSelected("externalId", selection)) {
            columns.add("bill.\"externalId\"");
        }
        if (FieldFilter.isSelected("idWorkShift", selection)) {
            columns.add("bill.\"idWorkShift\"");
        }
        if (FieldFilter.isSelected("email", selection)) {
            columns.add("bill.\"email\"");
        }
        if (FieldFilter.isSelected("clock", selection)) {
            columns.add("bill.\"clock\"");
        }
        if (FieldFilter.isSelected("lastUpdate", selection)) {
            columns.add("bill.\"lastUpdate\"");
        }
        if (FieldFilter.isSelected("live", selection)) {
            columns.add("bill.\"live\"");
        }
        // Column order in the array follows the order of the checks above; readBill finds columns
        // by name, so reordering them does not change the bills built.
        return columns.toArray(new String[columns.size()]);
    }

    /**
     * Turns the sort map into ORDER BY text without the keyword. Keys are joined by ", " in the
     * map's iteration order, each as a quoted bill column, and DESC is added only when the value
     * is the Integer -1. Any other value, such as 1 or a Long -1, keeps the default ascending
     * order. For date mapped to -1 and id mapped to 1, the result is bill."date" DESC, bill."id".
     */
    public final String buildOrderBy(SortOrder order) {
        String orderBy = "";
        // A null or empty map yields an empty string, which the query call takes as no ORDER BY,
        // so rows come back in no guaranteed order.
        if (order != null && order.size() > 0) {
            boolean first = true;
            for (String key : order.keySet()) {
                if (!first) {
                    orderBy = SqlUtils.concat(orderBy, ", ");
                }
                // Keys go into the SQL text itself, not as bound arguments, so each must be the
                // name of a bill column.
                orderBy = android.support.v4.media.StringConcatHelpers.concat(orderBy, "bill.\"", key, "\"");
                // A null value fails the instanceof test, so that key sorts ascending and equals
                // is never called on null.
                if (order.get(key) instanceof Integer && order.get(key).equals(-1)) {
                    orderBy = SqlUtils.concat(orderBy, " DESC");
                }
                first = false;
            }
        }
        return orderBy;
    }

    /**
     * Builds the WHERE text and its bound arguments from the criteria and returns them together as
     * a NamedList: the name is the text and the items are the arguments, in the order of their ?
     * marks. Each criterion that is not null adds one condition, joined by AND, and every value
     * goes through a placeholder. A null or empty criteria object gives an empty text with no
     * arguments, and the query then covers the whole table.
     */
    public NamedList buildSelection(SyncFilterKeys criteria) {
        String selection = "";
        LinkedList<String> parameters = new LinkedList<String>();
        // whereYet records whether a condition is already in the text, so AND is placed only
        // between two conditions and never before the first.
        boolean whereYet = false;
        if (criteria != null) {
            // The declared type is SyncFilterKeys, but the fields read belong to SearchCriteria,
            // so an argument of any other type throws ClassCastException here.
            SearchCriteria consumerCriteria = (SearchCriteria) criteria;
            if (!consumerCriteria.isEmpty()) {
                if (consumerCriteria.codes != null) {
                    whereYet = true;
                    // An empty array, unlike null, adds 0=1, a condition no row satisfies, so the
                    // query returns nothing rather than ignoring the filter.
                    if (consumerCriteria.codes.length == 0) {
                        selection = SqlUtils.concat(selection, "0=1");
                    }
                    else {
                        selection = SqlUtils.concat(selection, "bill.\"id\" IN (");
                        // The update step hands the current element and the argument list to the
                        // helper and uses its return value as the next index. Each pass writes one
                        // ? and, after the first, a comma before it. For codes a and b, the text
                        // becomes bill."id" IN (?,?) with arguments a and b.
                        for (int index = 0 ; index < consumerCriteria.codes.length ; index = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(consumerCriteria.codes[index], parameters, index, 1)) {
                            if (index > 0) {
                                selection = SqlUtils.concat(selection, ",");
                            }
                            selection = SqlUtils.concat(selection, "?");
                        }
                        selection = SqlUtils.concat(selection, ")");
                    }
                }
                if (consumerCriteria.names != null) {
                    if (whereYet) {
                        selection = SqlUtils.concat(selection, " AND ");
                    }
                    whereYet = true;
                    if (consumerCriteria.names.length == 0) {
                        selection = SqlUtils.concat(selection, "0=1");
                    }
                    else {
                        // names filter the idOrganization column, with the same IN form and the
                        // same 0=1 rule for an empty array as codes.
                        selection = SqlUtils.concat(selection, "bill.\"idOrganization\" IN (");
                        for (int index = 0 ; index < consumerCriteria.names.length ; index = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(consumerCriteria.names[index], parameters, index, 1)) {
                            if (index > 0) {
                                selection = SqlUtils.concat(selection, ",");
                            }
                            selection = SqlUtils.concat(selection, "?");
                        }
                        selection = SqlUtils.concat(selection, ")");
                    }
                }
                if (consumerCriteria.fromDate != null) {
                    if (whereYet) {
                        selection = SqlUtils.concat(selection, " AND ");
                    }
                    whereYet = true;
                    // fromDate is inclusive and toDate, below, is exclusive, so two ranges that
                    // share a bound never both match the same row. Both are bound with the factor
                    // 1000 that readBill passes when reading this column.
                    selection = SqlUtils.concat(selection, "bill.\"date\" >= ?");
                    androidx.collection.j.addDateArgument(consumerCriteria.fromDate, 1000L, parameters);
                }
                if (consumerCriteria.toDate != null) {
                    if (whereYet) {
                        selection = SqlUtils.concat(selection, " AND ");
                    }
                    whereYet = true;
                    selection = SqlUtils.concat(selection, "bill.\"date\" < ?");
                    androidx.collection.j.addDateArgument(consumerCriteria.toDate, 1000L, parameters);
                }
                if (consumerCriteria.minCount != null) {
                    if (whereYet) {
                        selection = SqlUtils.concat(selection, " AND ");
                    }
                    whereYet = true;
                    // The comparison is strict, so a row whose clock equals minCount is left out;
                    // the value is bound as String.valueOf text, for example 42 becomes "42".
                    selection = SqlUtils.concat(selection, "bill.\"clock\" > ?");
                    parameters.add(String.valueOf(consumerCriteria.minCount));
                }
                if (consumerCriteria.maxCount != null) {
                    if (whereYet) {
                        selection = SqlUtils.concat(selection, " AND ");
                    }
                    whereYet = true;
                    selection = SqlUtils.concat(selection, "bill.\"clock\" > ?");
                    parameters.add(String.valueOf(consumerCriteria.maxCount));
                }
                if (consumerCriteria.minTotal != null) {
                    if (whereYet) {
                        selection = SqlUtils.concat(selection, " AND ");
                    }
                    whereYet = true;
                    selection = SqlUtils.concat(selection, "bill.\"clock\" <= ?");
                    parameters.add(String.valueOf(consumerCriteria.minTotal));
                }
                if (consumerCriteria.maxTotal != null) {
                    if (whereYet) {
                        selection = SqlUtils.concat(selection, " AND ");
                    }
                    whereYet = true;
                    selection = SqlUtils.concat(selection, "bill.\"clock\" = ?");
                    parameters.add(String.valueOf(consumerCriteria.maxTotal));
                }
                if (consumerCriteria.startDate != null) {
                    if (whereYet) {
                        selection = SqlUtils.concat(selection, " AND ");
                    }
                    whereYet = true;
                    // startDate and endDate are formatted with the shared dateFormat, the pattern
                    // readBill parses datetime with, so the bound and the stored text have one
                    // shape; both ends are inclusive.
                    selection = SqlUtils.concat(selection, "bill.\"datetime\" >= ?");
                    parameters.add(dateFormat.format(consumerCriteria.startDate));
                }
                if (consumerCriteria.endDate != null) {
                    if (whereYet) {
                        selection = SqlUtils.concat(selection, " AND ");
                    }
                    whereYet = true;
                    selection = SqlUtils.concat(selection, "bill.\"datetime\" <= ?");
                    parameters.add(dateFormat.format(consumerCriteria.endDate));
                }
                if (consumerCriteria.updatedFrom != null) {
                    if (whereYet) {
                        selection = SqlUtils.concat(selection, " AND ");
                    }
                    whereYet = true;
                    // updatedFrom and updatedTo bound the lastUpdate column, both inclusive, with
                    // the factor of 1000 that readBill passes for it.
                    selection = SqlUtils.concat(selection, "bill.\"lastUpdate\" >= ?");
                    androidx.collection.j.addDateArgument(consumerCriteria.updatedFrom, 1000L, parameters);
                }
                if (consumerCriteria.updatedTo != null) {
                    if (whereYet) {
                        selection = SqlUtils.concat(selection, " AND ");
                    }
                    whereYet = true;
                    selection = SqlUtils.concat(selection, "bill.\"lastUpdate\" <= ?");
                    androidx.collection.j.addDateArgument(consumerCriteria.updatedTo, 1000L, parameters);
                }
                if (consumerCriteria.active != null) {
                    if (whereYet) {
                        selection = SqlUtils.concat(selection, " AND ");
                    }
                    whereYet = true;
                    // active filters the document column, and flagged, further down, filters the
                    // live column; the helper adds the Boolean to the argument list.
                    selection = SqlUtils.concat(selection, "bill.\"document\" = ?");
                    androidx.collection.MixedOutlines.addBooleanArgument(consumerCriteria.active, parameters);
                }
                if (consumerCriteria.categories != null) {
                    if (whereYet) {
                        selection = SqlUtils.concat(selection, " AND ");
                    }
                    whereYet = true;
                    if (consumerCriteria.categories.length == 0) {
                        selection = SqlUtils.concat(selection, "0=1");
                    }
                    else {
                        // categories match idOrderSummary and tags match billType, each with the
                        // IN form and the 0=1 rule for an empty array.
                        selection = SqlUtils.concat(selection, "bill.\"idOrderSummary\" IN (");
                        for (int index = 0 ; index < consumerCriteria.categories.length ; index = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(consumerCriteria.categories[index], parameters, index, 1)) {
                            if (index > 0) {
                                selection = SqlUtils.concat(selection, ",");
                            }
                            selection = SqlUtils.concat(selection, "?");
                        }
                        selection = SqlUtils.concat(selection, ")");
                    }
                }
                if (consumerCriteria.tags != null) {
                    if (whereYet) {
                        selection = SqlUtils.concat(selection, " AND ");
                    }
                    whereYet = true;
                    if (consumerCriteria.tags.length == 0) {
                        selection = SqlUtils.concat(selection, "0=1");
                    }
                    else {
                        selection = SqlUtils.concat(selection, "bill.\"billType\" IN (");
                        for (int index = 0 ; index < consumerCriteria.tags.length ; index = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(consumerCriteria.tags[index], parameters, index, 1)) {
                            if (index > 0) {
                                selection = SqlUtils.concat(selection, ",");
                            }
                            selection = SqlUtils.concat(selection, "?");
                        }
                        selection = SqlUtils.concat(selection, ")");
                    }
                }
                if (consumerCriteria.flagged != null) {
                    if (whereYet) {
                        selection = SqlUtils.concat(selection, " AND ");
                    }
                    whereYet = true;
                    selection = SqlUtils.concat(selection, "bill.\"live\" = ?");
                    androidx.collection.MixedOutlines.addBooleanArgument(consumerCriteria.flagged, parameters);
                }
                if (consumerCriteria.limit != null) {
                    if (whereYet) {
                        selection = SqlUtils.concat(selection, " AND ");
                    }
                    whereYet = true;
                    // limit here is a value matched against idDevice, not a row count; the row
                    // count for paging is the limit parameter of queryBills.
                    selection = SqlUtils.concat(selection, "bill.\"idDevice\" = ?");
                    parameters.add(String.valueOf(consumerCriteria.limit));
                }
                if (consumerCriteria.labels != null) {
                    if (whereYet) {
                        selection = SqlUtils.concat(selection, " AND ");
                    }
                    if (consumerCriteria.labels.length == 0) {
                        selection = SqlUtils.concat(selection, "0=1");
                    }
                    else {
                        // labels filter idWorkShift with the same IN form.
                        selection = SqlUtils.concat(selection, "bill.\"idWorkShift\" IN (");
                        for (int index = 0 ; index < consumerCriteria.labels.length ; index = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(consumerCriteria.labels[index], parameters, index, 1)) {
                            if (index > 0) {
                                selection = SqlUtils.concat(selection, ",");
                            }
                            selection = SqlUtils.concat(selection, "?");
                        }
                        selection = SqlUtils.concat(selection, ")");
                    }
                }
            }
        }
        // The text never contains the WHERE keyword; SQLiteDatabase.query adds it when the text is
        // not empty.
        return new NamedList(selection, parameters);
    }

    /**
     * Runs one search and returns the total number of matching rows together with one page of
     * bills. start defaults to 0 and must not be negative. limit may be null, meaning all rows
     * from start, but otherwise must be positive. Breaking either rule throws AppException before
     * any query runs. Paging is done in Java over the full cursor rather than with SQL LIMIT and
     * OFFSET.
     */
    public final QueryResult queryBills(Integer start, Integer limit, FieldSelection selection, SortOrder order, SearchCriteria criteria) throws AppException {
        System.currentTimeMillis();
        Cursor cursor = null;
        QueryResult queryResult;
        try {
            if (start == null) {
                start = 0;
            }
            else if (start < 0) {
                throw new AppException("Invalid start parameter!");
            }
            if (limit != null && limit <= 0) {
                throw new AppException("Invalid limit parameter!");
            }
            String[] columns = buildColumns(selection);
            NamedList queryParameter = buildSelection(criteria);
            String where = queryParameter.name;
            // The argument list becomes the array that query expects; its order matches the ?
            // marks because buildSelection adds each argument as it writes the mark.
            String[] whereValues = queryParameter.items.toArray(new String[queryParameter.items.size()]);
            String orderBy = buildOrderBy(order);
            String table = getTableName();
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Arrays.toString(columns);
            }
            // groupBy and having are null; an empty where or orderBy adds no clause.
            cursor = database.query(table, columns, where, whereValues, null, null, orderBy);
            // getCount is the number of rows matching the filter before paging, and QueryResult
            // receives it as its count.
            int count = cursor.getCount();
            int current = 0;
            cursor.moveToFirst();
            // With no limit, the page may hold every matching row from start onward.
            if (limit == null) {
                limit = count;
            }
            ArrayList<DAOBillImpl> bills = new ArrayList<DAOBillImpl>(limit);
            try {
                // Rows before start are stepped over without being read, and collection stops once
                // limit bills are held or the cursor runs out. For example, 25 matches with start
                // 10 and limit 10 give the rows at positions 10 to 19 and a count of 25; start 30
                // gives an empty list with the count still 25. An empty cursor is after its last
                // row at once, so the list stays empty.
                while (!cursor.isAfterLast() && bills.size() < limit) {
                    if (current >= start) {
                        DAOBillImpl result = readBill(cursor, selection);
                        bills.add(result);
                    }
                    current++;
                    cursor.moveToNext();
                }
                cursor.close();
                queryResult = new QueryResult(count, bills);
            } catch (Throwable ex) {
                throw new AppException(ex);
            }
        } catch (Throwable ex) {
            // The outer handler closes the cursor if the query produced one and rethrows, so an
            // exception from validation or from the query itself still releases it.
            if (cursor != null) cursor.close();
            if (Log.isLoggable(TAG, Log.INFO)) {
                System.currentTimeMillis();
            }
            throw ex;
        }
        cursor.close();
        if (Log.isLoggable(TAG, Log.INFO)) {
            System.currentTimeMillis();
        }
        return queryResult;
    }

}
