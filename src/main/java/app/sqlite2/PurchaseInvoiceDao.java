/*
 * Reads rows of the purchase_invoice table into DAOPurchaseInvoiceImpl objects, loading only the
 * columns named by a FieldSelection. query builds the column list with getColumns, the condition
 * and its arguments with buildWhere, and the sort clause with buildOrderBy, runs one SQLite query,
 * then walks the cursor and converts each row with readInvoice. getColumns and readInvoice must be
 * given the same FieldSelection, since readInvoice looks up exactly the columns that getColumns
 * requested. The static DATE_FORMAT is shared by every caller and is locked while parsing because
 * SimpleDateFormat keeps mutable state.
 */
package app.sqlite2;

import app.cursor.CategoryIdMapper;
import app.dao.AppException;
import app.dao.NamedList;
import app.bill.filter.PurchaseDocumentRefKeys;
import app.listing.criteria.ReferenceFilter;
import app.selection.FieldFilter;
import app.util.DatabaseHelpers;
import app.util.StringUtils2;
import androidx.collection.QueryArgAndTextOutlines;
import app.result.QueryResult;
import app.selection.FieldSelection;
import app.selection.SortOrder;
import transport.Transporter;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.torvifen.cassanova.dal.bill.entity.impl.DAOPurchaseInvoiceImpl;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;

public final class PurchaseInvoiceDao {

    /**
     * Parses the text stored in the dueDatetime column; any use must hold its monitor, as
     * readInvoice does.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);

    public static final String TAG = "SQLITE_RETRIEVE";

    /**
     * Supplied once by the constructor and used by query for every read.
     */
    public final SQLiteDatabase db;

    public PurchaseInvoiceDao(SQLiteDatabase db) {
        this.db = db;
    }

    /**
     * Converts the cursor's current row; each property that fields excludes, and each selected
     * column holding SQL NULL, stays null in the result. Any exception raised here, such as a bad
     * number or transporter name, is wrapped in AppException by query.
     */
    public static DAOPurchaseInvoiceImpl readInvoice(Cursor c, FieldSelection fields) {

        // The id is read without consulting fields, matching getColumns, which always requests the
        // id column.
        String id = null;
        if (c.isNull(c.getColumnIndex("id")) == false)
            id = c.getString(c.getColumnIndex( "id"));

        String idPurchaseDocument = null;
        if (FieldFilter.isIncluded("idPurchaseDocument", fields)) {
            if (c.isNull(c.getColumnIndex("idPurchaseDocument")) == false)
                idPurchaseDocument = c.getString(c.getColumnIndex("idPurchaseDocument"));
        }

        Long number = null;
        if (FieldFilter.isIncluded("number", fields)) {
            if (c.isNull(c.getColumnIndex("number")) == false)
                number = androidx.compose.animation.CursorLongHelpers.getLong(c, "number");
        }

        String supplierNumber = null;
        if (FieldFilter.isIncluded("supplierNumber", fields)) {
            if (c.isNull(c.getColumnIndex("supplierNumber")) == false)
                supplierNumber = c.getString(c.getColumnIndex("supplierNumber"));
        }

        String idDocumentNumbering = null;
        if (FieldFilter.isIncluded("idDocumentNumbering", fields)) {
            if (c.isNull(c.getColumnIndex("idDocumentNumbering")) == false)
                idDocumentNumbering = c.getString(c.getColumnIndex("idDocumentNumbering"));
        }

        Date dueDate = null;
        if (FieldFilter.isIncluded("dueDate", fields)) {
            if (c.isNull(c.getColumnIndex("dueDate")) == false) {
                // dueDate is stored as a number; the long returned by readScaledLong is taken as
                // epoch milliseconds for the Date.
                long dueDate_mils = DatabaseHelpers.readScaledLong(c, "dueDate", 1000L);
                dueDate = new Date(dueDate_mils);
            }
        }

        Date dueDatetime = null;
        if (FieldFilter.isIncluded("dueDatetime", fields)) {
            if (c.isNull(c.getColumnIndex("dueDatetime")) == false) {
                final String str = c.getString(c.getColumnIndex("dueDatetime"));
                // Text that does not match DATE_FORMAT leaves dueDatetime null instead of failing
                // the whole row.
                try {
                    synchronized (DATE_FORMAT) {
                        dueDatetime = DATE_FORMAT.parse(str);
                    }
                } catch (ParseException e) {
                    dueDatetime = null;
                }
            }
        }

        Boolean payed = null;
        if (FieldFilter.isIncluded("payed", fields)) {
            // Booleans are stored as integers and any non-zero value counts as true, e.g. 0 gives
            // false, 1 or 2 gives true.
            if (c.isNull(c.getColumnIndex("payed")) == false)
                payed = c.getInt(c.getColumnIndex("payed")) != 0;
        }

        Boolean shipping = null;
        if (FieldFilter.isIncluded("shipping", fields)) {
            if (c.isNull(c.getColumnIndex("shipping")) == false)
                shipping = c.getInt(c.getColumnIndex("shipping")) != 0;
        }

        final Integer packages;
        // Same null handling as the other fields, written as a single conditional expression so
        // the final local is assigned exactly once.
        if (FieldFilter.isIncluded("packages", fields))
            packages = c.isNull(c.getColumnIndex("packages")) ? null : CategoryIdMapper.getIntByColumn(c, "packages");
        else
            packages = null;

        BigDecimal weight = null;
        if (FieldFilter.isIncluded("weight", fields)) {
            if (c.isNull(c.getColumnIndex("weight")) == false) {
                final String str = c.getString(c.getColumnIndex("weight"));
                // Read from the column's text, so the exact stored decimal digits are kept; text
                // that is not a valid number throws NumberFormatException.
                weight = new BigDecimal(str);
            }
        }

        String transportReason = null;
        if (FieldFilter.isIncluded("transportReason", fields)) {
            if (c.isNull(c.getColumnIndex("transportReason")) == false)
                transportReason = c.getString(c.getColumnIndex("transportReason"));
        }

        String transportNote = null;
        if (FieldFilter.isIncluded("transportNote", fields)) {
            if (c.isNull(c.getColumnIndex("transportNote")) == false)
                transportNote = c.getString(c.getColumnIndex("transportNote"));
        }

        Transporter transporter = null;
        if (FieldFilter.isIncluded("transporter", fields)) {
            // The stored text is handed to Transporter.valueOf, so it must be a name that method
            // accepts; otherwise its exception propagates.
            if (c.isNull(c.getColumnIndex("transporter")) == false)
                transporter = Transporter.valueOf(c.getString(c.getColumnIndex("transporter")));
        }

        String appearance = null;
        if (FieldFilter.isIncluded("appearance", fields)) {
            if (c.isNull(c.getColumnIndex("appearance")) == false)
                appearance = c.getString(c.getColumnIndex("appearance"));
        }

        String destinationStreet = null;
        if (FieldFilter.isIncluded("destinationStreet", fields)) {
            if (c.isNull(c.getColumnIndex("destinationStreet")) == false)
                destinationStreet = c.getString(c.getColumnIndex("destinationStreet"));
        }

        String destinationCountry = null;
        if (FieldFilter.isIncluded("destinationCountry", fields)) {
            if (c.isNull(c.getColumnIndex("destinationCountry")) == false)
                destinationCountry = c.getString(c.getColumnIndex("destinationCountry"));
        }

        String destinationCity = null;
        if (FieldFilter.isIncluded("destinationCity", fields)) {
            if (c.isNull(c.getColumnIndex("destinationCity")) == false)
                destinationCity = c.getString(c.getColumnIndex("destinationCity"));
        }

        String destinationZipcode = null;
        if (FieldFilter.isIncluded("destinationZipcode", fields)) {
            if (c.isNull(c.getColumnIndex("destinationZipcode")) == false)
                destinationZipcode = c.getString(c.getColumnIndex("destinationZipcode"));
        }

        String destinationDistrict = null;
        if (FieldFilter.isIncluded("destinationDistrict", fields)) {
            if (c.isNull(c.getColumnIndex("destinationDistrict")) == false)
                destinationDistrict = c.getString(c.getColumnIndex("destinationDistrict"));
        }

        String carrierName = null;
        if (FieldFilter.isIncluded("carrierName", fields)) {
            if (c.isNull(c.getColumnIndex("carrierName")) == false)
                carrierName = c.getString(c.getColumnIndex("carrierName"));
        }

        String carrierFirstname = null;
        if (FieldFilter.isIncluded("carrierFirstname", fields)) {
            if (c.isNull(c.getColumnIndex("carrierFirstname")) == false)
                carrierFirstname = c.getString(c.getColumnIndex("carrierFirstname"));
        }

        String carrierLastname = null;
        if (FieldFilter.isIncluded("carrierLastname", fields)) {
            if (c.isNull(c.getColumnIndex("carrierLastname")) == false)
                carrierLastname = c.getString(c.getColumnIndex("carrierLastname"));
        }

        String carrierVatNumber = null;
        if (FieldFilter.isIncluded("carrierVatNumber", fields)) {
            if (c.isNull(c.getColumnIndex("carrierVatNumber")) == false)
                carrierVatNumber = c.getString(c.getColumnIndex("carrierVatNumber"));
        }

        String carrierCountry = null;
        if (FieldFilter.isIncluded("carrierCountry", fields)) {
            if (c.isNull(c.getColumnIndex("carrierCountry")) == false)
                carrierCountry = c.getString(c.getColumnIndex("carrierCountry"));
        }

        // Properties are assigned straight to the object's fields.
        DAOPurchaseInvoiceImpl dto = new DAOPurchaseInvoiceImpl();
        dto.id = id;
        dto.idPurchaseDocument = idPurchaseDocument;
        dto.number = number;
        dto.supplierNumber = supplierNumber;
        dto.idDocumentNumbering = idDocumentNumbering;
        dto.dueDate = dueDate;
        dto.dueDatetime = dueDatetime;
        dto.payed = payed;
        dto.shipping = shipping;
        dto.packages = packages;
        dto.weight = weight;
        dto.transportReason = transportReason;
        dto.transportNote = transportNote;
        dto.transporter = transporter;
        dto.appearance = appearance;
        dto.destinationStreet = destinationStreet;
        dto.destinationCountry = destinationCountry;
        dto.destinationCity = destinationCity;
        dto.destinationZipcode = destinationZipcode;
        dto.destinationDistrict = destinationDistrict;
        dto.carrierName = carrierName;
        dto.carrierFirstname = carrierFirstname;
        dto.carrierLastname = carrierLastname;
        dto.carrierVatNumber = carrierVatNumber;
        dto.carrierCountry = carrierCountry;
        return dto;
    }

    /**
     * Column names are qualified with the table and quoted, and their order follows the checks
     * below; readInvoice finds each one by name, so the order itself carries no meaning.
     */
    public final String[] getColumns(FieldSelection fields) {
        // The list starts from the id column, which is included for every selection.
        LinkedList<String> columns = androidx.compose.animation.ColumnListHelpers.listOfColumn("purchase_invoice.\"id\"");

        if (FieldFilter.isIncluded("idPurchaseDocument", fields)) {
            columns.add("purchase_invoice.\"idPurchaseDocument\"");
        }
        if (FieldFilter.isIncluded("number", fields)) {
            columns.add("purchase_invoice.\"number\"");
        }
        if (FieldFilter.isIncluded("supplierNumber", fields)) {
            columns.add("purchase_invoice.\"supplierNumber\"");
        }
        if (FieldFilter.isIncluded("idDocumentNumbering", fields)) {
            columns.add("purchase_invoice.\"idDocumentNumbering\"");
        }
        if (FieldFilter.isIncluded("dueDate", fields)) {
            columns.add("purchase_invoice.\"dueDate\"");
        }
        if (FieldFilter.isIncluded("dueDatetime", fields)) {
            columns.add("purchase_invoice.\"dueDatetime\"");
        }
        if (FieldFilter.isIncluded("payed", fields)) {
            columns.add("purchase_invoice.\"payed\"");
        }
        if (FieldFilter.isIncluded("shipping", fields)) {
            columns.add("purchase_invoice.\"shipping\"");
        }
        if (FieldFilter.isIncluded("packages", fields)) {
            columns.add("purchase_invoice.\"packages\"");
        }
        if (FieldFilter.isIncluded("weight", fields)) {
            columns.add("purchase_invoice.\"weight\"");
        }
        if (FieldFilter.isIncluded("transportReason", fields)) {
            columns.add("purchase_invoice.\"transportReason\"");
        }
        if (FieldFilter.isIncluded("transportNote", fields)) {
            columns.add("purchase_invoice.\"transportNote\"");
        }
        if (FieldFilter.isIncluded("transporter", fields)) {
            columns.add("purchase_invoice.\"transporter\"");
        }
        if (FieldFilter.isIncluded("appearance", fields)) {
            columns.add("purchase_invoice.\"appearance\"");
        }
        if (FieldFilter.isIncluded("destinationStreet", fields)) {
            columns.add("purchase_invoice.\"destinationStreet\"");
        }
        if (FieldFilter.isIncluded("destinationCountry", fields)) {
            columns.add("purchase_invoice.\"destinationCountry\"");
        }
        if (FieldFilter.isIncluded("destinationCity", fields)) {
            columns.add("purchase_invoice.\"destinationCity\"");
        }
        if (FieldFilter.isIncluded("destinationZipcode", fields)) {
            columns.add("purchase_invoice.\"destinationZipcode\"");
        }
        if (FieldFilter.isIncluded("destinationDistrict", fields)) {
            columns.add("purchase_invoice.\"destinationDistrict\"");
        }
        if (FieldFilter.isIncluded("carrierName", fields)) {
            columns.add("purchase_invoice.\"carrierName\"");
        }
        if (FieldFilter.isIncluded("carrierFirstname", fields)) {
            columns.add("purchase_invoice.\"carrierFirstname\"");
        }
        if (FieldFilter.isIncluded("carrierLastname", fields)) {
            columns.add("purchase_invoice.\"carrierLastname\"");
        }
        if (FieldFilter.isIncluded("carrierVatNumber", fields)) {
            columns.add("purchase_invoice.\"carrierVatNumber\"");
        }
        if (FieldFilter.isIncluded("carrierCountry", fields)) {
            columns.add("purchase_invoice.\"carrierCountry\"");
        }
        // db.query takes a String array, so the list is copied into one of exactly its size.
        String[] out = new String[columns.size()];
        columns.toArray(out);
        return out;
    }

    /**
     * Each key of orderBy becomes one sort term, in the map's iteration order, so earlier keys
     * take precedence; a null or empty map gives "", which adds no ORDER BY.
     */
    public final String buildOrderBy(SortOrder orderBy) {
        String out = "";
        if (orderBy != null && orderBy.size() > 0) {
            boolean first = true;
            for (String prop : orderBy.keySet()) {
                if (first == false)
                    out = StringUtils2.concat(out, ", ");
                out = android.support.v4.media.StringConcatHelpers.concat(out, "purchase_invoice.\"", prop, "\"");
                // Only an Integer value equal to -1 sorts descending; any other value uses the
                // default ascending order. E.g. number to -1 and supplierNumber to 1 give
                // purchase_invoice."number" DESC, purchase_invoice."supplierNumber".
                if (orderBy.get(prop) instanceof Integer && orderBy.get(prop).equals(-1)) {
                    out = StringUtils2.concat(out, " DESC");
                }
                first = false;
            }
        }
        return out;
    }

    /**
     * Same scheme as the bill item promo filter: codes filter the id column, names filter
     * idPurchaseDocument, lists that are present are joined with AND, and an empty list yields the
     * always-false "0=1". A null filter, or one with both lists null, gives an empty condition and
     * so no WHERE clause.
     */
    public final NamedList buildWhere(final PurchaseDocumentRefKeys filter) {
        LinkedList<String> args = new LinkedList<>();
        String condition = "";
        if (filter != null) {
            // The filter must really be a ReferenceFilter, or this cast throws ClassCastException.
            final ReferenceFilter filterIds = (ReferenceFilter) filter;
            if (filterIds.codes != null || filterIds.names != null) {
                boolean cond = false;
                if (filterIds.codes != null) {
                    if (filterIds.codes.length == 0)
                        condition = "0=1";
                    else {
                        // Columns are table-qualified here, matching the qualified names in
                        // getColumns; e.g. codes {"x","y"} give purchase_invoice."id" IN (?,?)
                        // with args [x, y].
                        condition = "purchase_invoice.\"id\" IN (";
                        // QueryArgAndTextOutlines.addArgumentAndAdvance collects the argument and returns the next index
                        for (int i = 0; i < filterIds.codes.length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(filterIds.codes[i], args, i, 1)) {
                            if (i > 0)
                                condition = StringUtils2.concat(condition, ",");
                            condition = StringUtils2.concat(condition, "?");
                        }

                        condition = StringUtils2.concat(condition, ")");
                    }
                    cond = true;
                }
                if (filterIds.names != null) {
                    // Set when the codes clause was written, so the names clause is appended with
                    // AND.
                    if (cond == true)
                        condition = StringUtils2.concat(condition, " AND ");
                    if (filterIds.names.length == 0)
                        condition = StringUtils2.concat(condition, "0=1");
                    else {
                        condition = StringUtils2.concat(condition, "purchase_invoice.\"idPurchaseDocument\" IN (");
                        for (int i = 0; i < filterIds.names.length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(filterIds.names[i], args, i, 1)) {
                            if (i > 0)
                                condition = StringUtils2.concat(condition, ",");
                            condition = StringUtils2.concat(condition, "?");
                        }
                        condition = StringUtils2.concat(condition, ")");
                    }
                }
            }
        }

        return new NamedList(condition, args);
    }

    /**
     * Returns all matching invoices together with their count; filter is passed to buildWhere, so
     * it must also be a PurchaseDocumentRefKeys.
     */
    public final QueryResult query(FieldSelection fields, SortOrder orderBy, ReferenceFilter filter) throws AppException {

        // timing is taken but not reported
        System.currentTimeMillis();

        // countSkip counts rows visited; with offset fixed at 0, every row passes the skip test.
        int countSkip = 0;
        Cursor c = null;
        try {
            int offset = 0;
            String[] columns = getColumns(fields);
            NamedList where = buildWhere(filter);

            String whereCondition = where.name;
            String[] whereArgs = new String[where.items.size()];
            where.items.toArray(whereArgs);

            String sortOrder = buildOrderBy(orderBy);
            if (Log.isLoggable(TAG, Log.DEBUG))
                Arrays.toString(columns);
            // No grouping or having clause is used; an empty sortOrder or condition leaves that
            // clause out.
            c = db.query("purchase_invoice", columns, whereCondition, whereArgs, null, null, sortOrder);

            // Total number of matching rows, returned as the count in QueryResult.
            int total = c.getCount();

            // The page size equals the total, so the loop converts every row of the cursor and
            // also fixes the list's initial capacity.
            int pageSize = total;

            // On an empty result, moveToFirst fails and isAfterLast is already true, so the loop
            // is skipped and an empty list is returned.
            c.moveToFirst();
            ArrayList<DAOPurchaseInvoiceImpl> out = new ArrayList<>(pageSize);
            try {
                while (c.isAfterLast() == false && out.size() < pageSize) {
                    if (countSkip >= offset) {
                        DAOPurchaseInvoiceImpl dto = readInvoice(c, fields);
                        out.add(dto);
                    }

                    countSkip++;
                    c.moveToNext();
                }
                c.close();
                return new QueryResult(total, out);
            } catch (Throwable e) {
                throw new AppException(e);
            }
        } finally {
            // Closes the cursor on every exit path, including when the query or a row conversion
            // throws.
            if (c != null)
                c.close();
            if (Log.isLoggable(TAG, Log.INFO)) {
                System.currentTimeMillis();
            }
        }
    }
}
