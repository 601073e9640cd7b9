/*
 * Reads rows of the SQLite "invoice" table into invoice objects, fetching only the fields a caller
 * selects, filtering by id, bill id and the deferred flag, and sorting on any named columns.
 * queryInvoices drives everything: it builds the column list, the WHERE clause with its argument
 * list, and the ORDER BY text, runs one query, then turns each cursor row into an object through
 * readInvoice. The same field selection must reach both buildColumns and readInvoice, because
 * readInvoice only reads columns that buildColumns put into the query. The static date parser is
 * shared by all calls and is locked while in use.
 */
package app.db.invoice;

import app.util.DatabaseHelpers;
import app.util.StringUtils2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.collection.QueryArgAndTextOutlines;
import androidx.collection.MixedOutlines;
import androidx.compose.animation.ColumnListHelpers;

import app.selection.FieldFilter;

import app.cursor.CategoryIdMapper;

import app.dao.AppException;
import app.dao.NamedList;

import app.keys.bill.BillFilterKeys;

import com.torvifen.cassanova.dal.invoice.entity.impl.DAOInvoiceImpl;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import app.result.QueryResult;

import app.selection.FieldSelection;
import app.selection.SortOrder;

import query.filter.StringListFilter;

/**
 * Holds no state besides the database handle, so one reader can serve many queries in a row.
 */
public final class InvoiceReader
{
  /**
   * Every query runs on this handle; the reader never opens it and never checks it for null.
   */
  public final SQLiteDatabase database;
  /**
   * Log tag whose enabled levels decide whether the debug and info branches in queryInvoices run.
   */
  public static final String TAG = "SQLITE_RETRIEVE";
  /**
   * One parser shared by every instance and thread; readInvoice locks it for each parse because
   * SimpleDateFormat keeps mutable state while parsing.
   */
  public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);

  public InvoiceReader(SQLiteDatabase database)
  {
    this.database = database;
  }

  /**
   * Runs one query and returns the total row count together with a list of invoices, one for each
   * row. Errors while building or running the query leave as they are; errors while reading rows
   * come back wrapped in AppException, and the cursor is closed on every path out.
   */
  public final QueryResult queryInvoices(FieldSelection fieldSelection, SortOrder sortOrder, StringListFilter filter)
    throws AppException
  {
    System.currentTimeMillis();
    Cursor cursor = null;
    try
    {
      // The id column is always part of the projection, so every invoice has its id even when the
      // selection is empty.
      String[] columns = buildColumns(fieldSelection);

      // The clause text and its arguments come back together so that each ? in the clause lines up
      // with one argument, in order.
      NamedList where = buildWhere(filter);
      String whereClause = where.name;
      // An empty argument list gives a zero-length array, which is what a query with no
      // placeholders needs.
      String[] args = where.items.toArray(new String[where.items.size()]);

      String orderBy = buildOrderBy(sortOrder);

      if (Log.isLoggable(TAG, Log.DEBUG)) {
        Arrays.toString(columns);
      }
      // An empty whereClause or orderBy string leaves the query without that clause, so a null
      // filter returns every row in table order.
      cursor = this.database.query("invoice", columns, whereClause, args, null, null, orderBy);

      // Becomes both the capacity of the list and its upper bound, and is reported as the total in
      // the result.
      int totalInList = cursor.getCount();

      // On an empty result this finds no row and isAfterLast is already true, so the loop is
      // skipped and the result holds 0 and an empty list.
      cursor.moveToFirst();
      List aInvoice = new ArrayList(totalInList);
      // only failures while reading rows are wrapped; query errors propagate as they are
      try
      {
        int i = 0;
        // Stops at the end of the cursor or once totalInList invoices have been read, whichever
        // comes first.
        while ((!cursor.isAfterLast()) && (aInvoice.size() < totalInList)) {
          if (i >= Integer.valueOf(0).intValue()) {
            // Uses the same fieldSelection as buildColumns, so readInvoice only asks for columns
            // present in this cursor.
            DAOInvoiceImpl invoice = readInvoice(cursor, fieldSelection);
            aInvoice.add(invoice);
          }
          i++;
          cursor.moveToNext();
        }
        cursor.close();

        // The count is taken from the cursor before reading, so it equals the list size whenever
        // every row is read.
        return new QueryResult(Integer.valueOf(totalInList), aInvoice);
      }
      catch (Throwable e)
      {
        throw new AppException(e);
      }
    }
    finally {
      // Also covers the path where the query itself throws, when the cursor is still null.
      if (cursor != null)
        cursor.close();
      if (Log.isLoggable(TAG, Log.INFO))
        System.currentTimeMillis();
    }
  }

  /**
   * Turns a filter into an SQL condition plus its arguments, joining the id, bill id and deferred
   * tests with AND. For example, ids {"a","b"}, codes {} and enabled set give invoice."id" IN
   * (?,?) AND 0=1 AND invoice."deferred" = ?, with one placeholder for each value. With a null
   * filter, or one whose three parts are all null, the clause is empty and no argument is added.
   */
  public final NamedList buildWhere(BillFilterKeys filter)
  {
    LinkedList<String> items = new LinkedList();
    String whereClause = "";

    // The filter is cast to StringListFilter before each field is read, so any other
    // BillFilterKeys type would fail here with a ClassCastException.
    if ((filter != null) && (
      (((StringListFilter)filter).ids != null) || (((StringListFilter)filter).codes != null) || (((StringListFilter)filter).enabled != null))) {
      // Records that a condition was already written, so the next one is joined with AND rather
      // than placed straight after it.
      boolean multiFilter = false;

      if (((StringListFilter)filter).ids != null) {
        multiFilter = true;
        // an empty id list matches no rows
        if (((StringListFilter)filter).ids.length == 0)
          whereClause = "0=1";
        else {
          whereClause = "invoice.\"id\" IN (";
          // The helper's return value becomes the next index, so the loop only moves forward
          // through the ids by what that call returns; one ? is written for each pass.
          for (int i = 0; i < ((StringListFilter)filter).ids.length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(((StringListFilter)filter).ids[i], items, i, 1)) {
            if (i > 0)
              whereClause = StringUtils2.concat(whereClause, ",");
            whereClause = StringUtils2.concat(whereClause, "?");
          }whereClause = StringUtils2.concat(whereClause, ")");
        }
      }
      if (((StringListFilter)filter).codes != null) {
        // Only a condition that came before needs the AND; when ids is null the codes condition
        // opens the clause.
        if (multiFilter)
          whereClause = StringUtils2.concat(whereClause, " AND ");
        multiFilter = true;
        // Like an empty id list, an empty code list adds the always-false 0=1, so the whole AND
        // chain matches nothing.
        if (((StringListFilter)filter).codes.length == 0)
          whereClause = StringUtils2.concat(whereClause, "0=1");
        else {
          whereClause = StringUtils2.concat(whereClause, "invoice.\"idBill\" IN (");
          for (int i = 0; i < ((StringListFilter)filter).codes.length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(((StringListFilter)filter).codes[i], items, i, 1)) {
            if (i > 0)
              whereClause = StringUtils2.concat(whereClause, ",");
            whereClause = StringUtils2.concat(whereClause, "?");
          }whereClause = StringUtils2.concat(whereClause, ")");
        }
      }
      // The enabled value is tested against the deferred column, with a single placeholder.
      if (((StringListFilter)filter).enabled != null)
      {
        if (multiFilter)
          whereClause = StringUtils2.concat(whereClause, " AND ");
        whereClause = StringUtils2.concat(whereClause, "invoice.\"deferred\" = ?");
        // Adds the argument that fills that single placeholder, after any id and code arguments,
        // which keeps the order the clause text uses.
        MixedOutlines.addBooleanArgument(((StringListFilter)filter).enabled, items);
      }
    }

    // The clause text and the arguments travel together in one object, which queryInvoices takes
    // apart again.
    return new NamedList(whereClause, items);
  }

  /**
   * Builds the projection: the id column first, then each selected field in a fixed order. The
   * order only affects the cursor layout; readInvoice looks columns up by name, so adding a field
   * here also needs a matching read there.
   */
  public final String[] buildColumns(FieldSelection fieldSelection)
  {
    // Seeds the list with the id column, which is added whatever the selection holds.
    LinkedList properties = ColumnListHelpers.listOfColumn("invoice.\"id\"");
    if (FieldFilter.isSelected("idBill", fieldSelection)) {
      properties.add("invoice.\"idBill\"");
    }
    if (FieldFilter.isSelected("idPrinter", fieldSelection)) {
      properties.add("invoice.\"idPrinter\"");
    }
    if (FieldFilter.isSelected("deferred", fieldSelection)) {
      properties.add("invoice.\"deferred\"");
    }
    if (FieldFilter.isSelected("number", fieldSelection)) {
      properties.add("invoice.\"number\"");
    }
    if (FieldFilter.isSelected("payed", fieldSelection)) {
      properties.add("invoice.\"payed\"");
    }
    if (FieldFilter.isSelected("shipping", fieldSelection)) {
      properties.add("invoice.\"shipping\"");
    }
    if (FieldFilter.isSelected("internalWorkflowStatus", fieldSelection)) {
      properties.add("invoice.\"internalWorkflowStatus\"");
    }
    if (FieldFilter.isSelected("packages", fieldSelection)) {
      properties.add("invoice.\"packages\"");
    }
    if (FieldFilter.isSelected("weight", fieldSelection)) {
      properties.add("invoice.\"weight\"");
    }
    if (FieldFilter.isSelected("transporter", fieldSelection)) {
      properties.add("invoice.\"transporter\"");
    }
    if (FieldFilter.isSelected("transportReason", fieldSelection)) {
      properties.add("invoice.\"transportReason\"");
    }
    if (FieldFilter.isSelected("transportNote", fieldSelection)) {
      properties.add("invoice.\"transportNote\"");
    }
    if (FieldFilter.isSelected("appearance", fieldSelection)) {
      properties.add("invoice.\"appearance\"");
    }
    if (FieldFilter.isSelected("carrierName", fieldSelection)) {
      properties.add("invoice.\"carrierName\"");
    }
    if (FieldFilter.isSelected("carrierFirstname", fieldSelection)) {
      properties.add("invoice.\"carrierFirstname\"");
    }
    if (FieldFilter.isSelected("carrierLastname", fieldSelection)) {
      properties.add("invoice.\"carrierLastname\"");
    }
    if (FieldFilter.isSelected("carrierVatNumber", fieldSelection)) {
      properties.add("invoice.\"carrierVatNumber\"");
    }
    if (FieldFilter.isSelected("carrierCountry", fieldSelection)) {
      properties.add("invoice.\"carrierCountry\"");
    }
    if (FieldFilter.isSelected("destinationStreet", fieldSelection)) {
      properties.add("invoice.\"destinationStreet\"");
    }
    if (FieldFilter.isSelected("destinationCity", fieldSelection)) {
      properties.add("invoice.\"destinationCity\"");
    }
    if (FieldFilter.isSelected("destinationZipcode", fieldSelection)) {
      properties.add("invoice.\"destinationZipcode\"");
    }
    if (FieldFilter.isSelected("destinationDistrict", fieldSelection)) {
      properties.add("invoice.\"destinationDistrict\"");
    }
    if (FieldFilter.isSelected("destinationCountry", fieldSelection)) {
      properties.add("invoice.\"destinationCountry\"");
    }
    if (FieldFilter.isSelected("dueDate", fieldSelection)) {
      properties.add("invoice.\"dueDate\"");
    }
    if (FieldFilter.isSelected("dueDateTime", fieldSelection)) {
      properties.add("invoice.\"dueDateTime\"");
    }
    if (FieldFilter.isSelected("idDocumentNumbering", fieldSelection)) {
      properties.add("invoice.\"idDocumentNumbering\"");
    }
    if (FieldFilter.isSelected("splitPayment", fieldSelection)) {
      properties.add("invoice.\"splitPayment\"");
    }
    if (FieldFilter.isSelected("extraDataNature", fieldSelection)) {
      properties.add("invoice.\"extraDataNature\"");
    }
    if (FieldFilter.isSelected("extraDataDocumentId", fieldSelection)) {
      properties.add("invoice.\"extraDataDocumentId\"");
    }
    if (FieldFilter.isSelected("extraDataDate", fieldSelection)) {
      properties.add("invoice.\"extraDataDate\"");
    }
    if (FieldFilter.isSelected("extraDataCCC", fieldSelection)) {
      properties.add("invoice.\"extraDataCCC\"");
    }
    if (FieldFilter.isSelected("extraDataCUP", fieldSelection)) {
      properties.add("invoice.\"extraDataCUP\"");
    }
    if (FieldFilter.isSelected("extraDataCIG", fieldSelection)) {
      properties.add("invoice.\"extraDataCIG\"");
    }
    // Sizing the array exactly lets toArray fill and return this same array.
    String[] columns = new String[properties.size()];
    columns = (String[])properties.toArray(columns);
    return columns;
  }

  /**
   * Builds the ORDER BY text from the sort order's keys, in the order its key set gives them. For
   * example, number mapped to -1 and idBill mapped to 1 give invoice."number" DESC,
   * invoice."idBill". Any value other than the Integer -1 keeps the default ascending order.
   */
  public final String buildOrderBy(SortOrder sortOrder) {
    String orderBy = "";
    // A null or empty sort order returns the empty string, which queryInvoices passes on so the
    // query has no ORDER BY.
    if ((sortOrder != null) && (sortOrder.size() > 0)) {
      boolean first = true;
      Iterator i = sortOrder.keySet().iterator();
      while (i.hasNext()) {
        String fieldName = (String)i.next();
        if (!first)
          orderBy = StringUtils2.concat(orderBy, ", ");
        // The key goes into the text as it is, inside double quotes, as a column of the invoice
        // table.
        orderBy = android.support.v4.media.StringConcatHelpers.concat(orderBy, "invoice.\"", fieldName, "\"");
        // a value of -1 requests descending order
        if (((sortOrder.get(fieldName) instanceof Integer)) && (sortOrder.get(fieldName).equals(Integer.valueOf(-1)))) {
          orderBy = StringUtils2.concat(orderBy, " DESC");
        }
        // From the second key onward a comma and space go before each column.
        first = false;
      }
    }
    return orderBy;
  }

  /**
   * Turns the row under the cursor into one invoice without moving the cursor. Each field is
   * filled only when it is selected and its column is not NULL; otherwise it stays null, so null
   * means either not asked for or empty in the row.
   */
  public static DAOInvoiceImpl readInvoice(Cursor cursor, FieldSelection fieldSelection)
  {
    // The id is read without checking the selection, matching buildColumns, which always selects
    // it.
    String id = cursor.isNull(cursor.getColumnIndex("id")) ? null : cursor.getString(cursor.getColumnIndex("id"));
    String idBill = (FieldFilter.isSelected("idBill", fieldSelection)) && (!cursor.isNull(cursor.getColumnIndex("idBill"))) ? cursor.getString(cursor.getColumnIndex("idBill")) : null;
    String idPrinter = (FieldFilter.isSelected("idPrinter", fieldSelection)) && (!cursor.isNull(cursor.getColumnIndex("idPrinter"))) ? cursor.getString(cursor.getColumnIndex("idPrinter")) : null;
    // SQLite has no boolean type, so any non-zero integer becomes true and 0 becomes false; for
    // example, a stored 2 reads as true.
    Boolean deferred = (FieldFilter.isSelected("deferred", fieldSelection)) && (!cursor.isNull(cursor.getColumnIndex("deferred"))) ? Boolean.valueOf(cursor.getInt(cursor.getColumnIndex("deferred")) != 0) : null;
    Long number = (FieldFilter.isSelected("number", fieldSelection)) && (!cursor.isNull(cursor.getColumnIndex("number"))) ? androidx.compose.animation.CursorLongHelpers.getLong(cursor, "number") : null;
    Boolean payed = (FieldFilter.isSelected("payed", fieldSelection)) && (!cursor.isNull(cursor.getColumnIndex("payed"))) ? Boolean.valueOf(cursor.getInt(cursor.getColumnIndex("payed")) != 0) : null;
    Boolean shipping = (FieldFilter.isSelected("shipping", fieldSelection)) && (!cursor.isNull(cursor.getColumnIndex("shipping"))) ? Boolean.valueOf(cursor.getInt(cursor.getColumnIndex("shipping")) != 0) : null;
    String internalWorkflowStatus = (FieldFilter.isSelected("internalWorkflowStatus", fieldSelection)) && (!cursor.isNull(cursor.getColumnIndex("internalWorkflowStatus"))) ? cursor.getString(cursor.getColumnIndex("internalWorkflowStatus")) : null;
    Integer packages = (FieldFilter.isSelected("packages", fieldSelection)) && (!cursor.isNull(cursor.getColumnIndex("packages"))) ? CategoryIdMapper.getIntByColumn(cursor, "packages") : null;
    // The weight is read as text and then parsed, so the decimal value is kept exactly instead of
    // passing through a double.
    String weightStr = (FieldFilter.isSelected("weight", fieldSelection)) && (!cursor.isNull(cursor.getColumnIndex("weight"))) ? cursor.getString(cursor.getColumnIndex("weight")) : null;
    // Text that is not a number makes the BigDecimal constructor throw NumberFormatException,
    // which queryInvoices wraps in AppException and which ends the whole query.
    BigDecimal weight = weightStr != null ? new BigDecimal(weightStr) : null;
    String transporter = (FieldFilter.isSelected("transporter", fieldSelection)) && (!cursor.isNull(cursor.getColumnIndex("transporter"))) ? cursor.getString(cursor.getColumnIndex("transporter")) : null;
    String transportReason = (FieldFilter.isSelected("transportReason", fieldSelection)) && (!cursor.isNull(cursor.getColumnIndex("transportReason"))) ? cursor.getString(cursor.getColumnIndex("transportReason")) : null;
    String transportNote = (FieldFilter.isSelected("transportNote", fieldSelection)) && (!cursor.isNull(cursor.getColumnIndex("transportNote"))) ? cursor.getString(cursor.getColumnIndex("transportNote")) : null;
    String appearance = (FieldFilter.isSelected("appearance", fieldSelection)) && (!cursor.isNull(cursor.getColumnIndex("appearance"))) ? cursor.getString(cursor.getColumnIndex("appearance")) : null;
    String carrierName = (FieldFilter.isSelected("carrierName", fieldSelection)) && (!cursor.isNull(cursor.getColumnIndex("carrierName"))) ? cursor.getString(cursor.getColumnIndex("carrierName")) : null;
    String carrierFirstname = (FieldFilter.isSelected("carrierFirstname", fieldSelection)) && (!cursor.isNull(cursor.getColumnIndex("carrierFirstname"))) ? cursor.getString(cursor.getColumnIndex("carrierFirstname")) : null;
    String carrierLastname = (FieldFilter.isSelected("carrierLastname", fieldSelection)) && (!cursor.isNull(cursor.getColumnIndex("carrierLastname"))) ? cursor.getString(cursor.getColumnIndex("carrierLastname")) : null;
    String carrierVatNumber = (FieldFilter.isSelected("carrierVatNumber", fieldSelection)) && (!cursor.isNull(cursor.getColumnIndex("carrierVatNumber"))) ? cursor.getString(cursor.getColumnIndex("carrierVatNumber")) : null;
    String carrierCountry = (FieldFilter.isSelected("carrierCountry", fieldSelection)) && (!cursor.isNull(cursor.getColumnIndex("carrierCountry"))) ? cursor.getString(cursor.getColumnIndex("carrierCountry")) : null;
    String destinationStreet = (FieldFilter.isSelected("destinationStreet", fieldSelection)) && (!cursor.isNull(cursor.getColumnIndex("destinationStreet"))) ? cursor.getString(cursor.getColumnIndex("destinationStreet")) : null;
    String destinationCity = (FieldFilter.isSelected("destinationCity", fieldSelection)) && (!cursor.isNull(cursor.getColumnIndex("destinationCity"))) ? cursor.getString(cursor.getColumnIndex("destinationCity")) : null;
    String destinationZipcode = (FieldFilter.isSelected("destinationZipcode", fieldSelection)) && (!cursor.isNull(cursor.getColumnIndex("destinationZipcode"))) ? cursor.getString(cursor.getColumnIndex("destinationZipcode")) : null;
    String destinationDistrict = (FieldFilter.isSelected("destinationDistrict", fieldSelection)) && (!cursor.isNull(cursor.getColumnIndex("destinationDistrict"))) ? cursor.getString(cursor.getColumnIndex("destinationDistrict")) : null;
    String destinationCountry = (FieldFilter.isSelected("destinationCountry", fieldSelection)) && (!cursor.isNull(cursor.getColumnIndex("destinationCountry"))) ? cursor.getString(cursor.getColumnIndex("destinationCountry")) : null;
    // The helper's result is handed to Date(long), which takes milliseconds since the epoch.
    Date dueDate = (FieldFilter.isSelected("dueDate", fieldSelection)) && (!cursor.isNull(cursor.getColumnIndex("dueDate"))) ? new Date(DatabaseHelpers.readScaledLong(cursor, "dueDate", 1000L)) : null;
    // The table declares the column as dueDatetime, the name the cursor gives it.
    Date dueDateTime = (FieldFilter.isSelected("dueDateTime", fieldSelection)) && (!cursor.isNull(cursor.getColumnIndex("dueDatetime"))) ? new Date(DatabaseHelpers.readScaledLong(cursor, "dueDatetime", 1000L)) : null;
    String idDocumentNumbering = (FieldFilter.isSelected("idDocumentNumbering", fieldSelection)) && (!cursor.isNull(cursor.getColumnIndex("idDocumentNumbering"))) ? cursor.getString(cursor.getColumnIndex("idDocumentNumbering")) : null;
    Boolean splitPayment = (FieldFilter.isSelected("splitPayment", fieldSelection)) && (!cursor.isNull(cursor.getColumnIndex("splitPayment"))) ? Boolean.valueOf(cursor.getInt(cursor.getColumnIndex("splitPayment")) != 0) : null;
    String extraDataNature = (FieldFilter.isSelected("extraDataNature", fieldSelection)) && (!cursor.isNull(cursor.getColumnIndex("extraDataNature"))) ? cursor.getString(cursor.getColumnIndex("extraDataNature")) : null;
    String extraDataDocumentId = (FieldFilter.isSelected("extraDataDocumentId", fieldSelection)) && (!cursor.isNull(cursor.getColumnIndex("extraDataDocumentId"))) ? cursor.getString(cursor.getColumnIndex("extraDataDocumentId")) : null;
    Date extraDataDate = null;
    // This date is stored as text in the layout of the shared dateFormat, not as a number like the
    // two due dates.
    if ((FieldFilter.isSelected("extraDataDate", fieldSelection)) && (!cursor.isNull(cursor.getColumnIndex("extraDataDate")))) {
      String extraDataDateStr = cursor.getString(cursor.getColumnIndex("extraDataDate"));
      try {
        // Locking on the shared parser keeps two threads from parsing with it at once.
        synchronized (dateFormat) {
          extraDataDate = dateFormat.parse(extraDataDateStr);
        }
      } catch (ParseException e) {
        extraDataDate = null;
      }
    }
    String extraDataCCC = (FieldFilter.isSelected("extraDataCCC", fieldSelection)) && (!cursor.isNull(cursor.getColumnIndex("extraDataCCC"))) ? cursor.getString(cursor.getColumnIndex("extraDataCCC")) : null;
    String extraDataCUP = (FieldFilter.isSelected("extraDataCUP", fieldSelection)) && (!cursor.isNull(cursor.getColumnIndex("extraDataCUP"))) ? cursor.getString(cursor.getColumnIndex("extraDataCUP")) : null;
    String extraDataCIG = (FieldFilter.isSelected("extraDataCIG", fieldSelection)) && (!cursor.isNull(cursor.getColumnIndex("extraDataCIG"))) ? cursor.getString(cursor.getColumnIndex("extraDataCIG")) : null;

    // Each call builds a new object and copies every local into it, so unselected or NULL fields
    // stay null.
    DAOInvoiceImpl invoice = new DAOInvoiceImpl(0);

    invoice.id = id;
    invoice.idBill = idBill;
    invoice.idPrinter = idPrinter;
    invoice.deferred = deferred;
    invoice.number = number;
    invoice.payed = payed;
    invoice.shipping = shipping;
    invoice.internalWorkflowStatus = internalWorkflowStatus;
    invoice.packages = packages;
    invoice.weight = weight;
    invoice.transporter = transporter;
    invoice.transportReason = transportReason;
    invoice.transportNote = transportNote;
    invoice.appearance = appearance;
    invoice.carrierName = carrierName;
    invoice.carrierFirstname = carrierFirstname;
    invoice.carrierLastname = carrierLastname;
    invoice.carrierVatNumber = carrierVatNumber;
    invoice.carrierCountry = carrierCountry;
    invoice.destinationStreet = destinationStreet;
    invoice.destinationCity = destinationCity;
    invoice.destinationZipcode = destinationZipcode;
    invoice.destinationDistrict = destinationDistrict;
    invoice.destinationCountry = destinationCountry;
    invoice.dueDate = dueDate;
    invoice.dueDateTime = dueDateTime;
    invoice.idDocumentNumbering = idDocumentNumbering;
    invoice.splitPayment = splitPayment;
    invoice.extraDataNature = extraDataNature;
    invoice.extraDataDocumentId = extraDataDocumentId;
    invoice.extraDataDate = extraDataDate;
    invoice.extraDataCCC = extraDataCCC;
    invoice.extraDataCUP = extraDataCUP;
    invoice.extraDataCIG = extraDataCIG;
    // The caller adds the invoice to its list and then moves the cursor to the next row.
    return invoice;
  }
}
