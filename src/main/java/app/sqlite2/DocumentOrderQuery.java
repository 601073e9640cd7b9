/*
 * Reads rows of the document_order table from an Android SQLite database into DAODocumentOrderImpl
 * objects, shaped by a field selection, a sort order and a filter. query drives the flow: columns
 * turns the FieldSelection into a table-qualified column list that always starts with id,
 * whereClause turns the filter into parameterized WHERE text with a matching argument list, and
 * orderBy turns the SortOrder into ORDER BY text. Each cursor row is then mapped by readOrder,
 * which must check the same field keys as columns so that it only looks up columns that were
 * fetched. The static date formatter is shared by every caller, so readOrder locks it while
 * parsing.
 */
package app.sqlite2;

import app.dao.AppException;
import app.dao.NamedList;
import app.bill.filter.DeliveryKeys;
import app.listing.criteria.DocumentOrderFilter;
import app.selection.FieldFilter;
import app.util.DatabaseHelpers;
import app.util.StringUtils2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.torvifen.cassanova.dal.bill.entity.impl.DAODocumentOrderImpl;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;

import app.result.QueryResult;
import app.selection.FieldSelection;
import app.selection.SortOrder;
import order.DeliveryMode;
import order.ExternalChannel;
import order.ExternalWorkflowStatus;
import order.InternalWorkflowStatus;
import order.OrderStatus2;
import order.PrepaymentStatus;

/** Classe per effettuare query su document_order nel database SQLite tramite criteri di selezione. */
public final class DocumentOrderQuery {

  /**
   * Log tag that query passes to Log.isLoggable to decide whether its DEBUG and INFO branches run.
   */
  public static final String  TAG           = "SQLITE_RETRIEVE";
  /**
   * Parses dueDatetime text with millisecond precision and no zone part, so the text is read in
   * the formatter's default time zone. SimpleDateFormat keeps mutable state and this one instance
   * is static, which is why readOrder parses inside a synchronized block on it.
   */
  public static final SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
  /**
   * Handle supplied by the caller; query reads through it and closes only the cursor it opens,
   * never the database itself.
   */
  public final SQLiteDatabase database;

  /**
   * Costruisce una classe per effettuare query su document_order nel database SQLite.
   *
   * @param database il database SQLite.
   */
  public DocumentOrderQuery(SQLiteDatabase database) {
    this.database = database;
  }

  /**
   * Restituisce i documenti_order nel database SQLite rispondenti ai criteri di selezione.
   *
   * @param fieldSelection la selezione dei campi da restituire.
   * @param sortOrder      l'ordinamento del risultato.
   * @param selectionCriteria          i criteri di selezione.
   * @return il risultato della query.
   * @throws AppException in caso di errore durante la lettura dei risultati.
   */
  public final QueryResult query(FieldSelection fieldSelection, SortOrder sortOrder,
      DocumentOrderFilter selectionCriteria) throws AppException {
    System.currentTimeMillis();
    // Declared outside the try so the finally block can reach it; it stays null if building the
    // clauses or the query call throws, which the null check there handles.
    Cursor cursor = null;
    try {
      // Nessuna riga da saltare all'inizio del risultato
      final Integer offset = 0;

      // Costruisce l'insieme di colonne da restituire
      final String[] columns = this.columns(fieldSelection);

      // Costruisce la clausola where e la lista di parametri
      final NamedList whereClause = this.whereClause(selectionCriteria);
      // Placeholders and arguments are built together, so the array order matches the order of the
      // ? marks in where. For a null or empty filter, where is the empty string and params is
      // empty, which SQLiteDatabase.query treats as having no WHERE clause.
      final String where = whereClause.name;
      final String[] params = whereClause.items.toArray(new String[whereClause.items.size()]);

      // Costruisce l'ordinamento
      final String orderBy = this.orderBy(sortOrder);

      // Esegue la query
      if (Log.isLoggable(DocumentOrderQuery.TAG, Log.DEBUG)) {
        Arrays.toString(columns);
      }

      // groupBy and having are null, and an empty orderBy adds no ORDER BY, so row order is then
      // whatever SQLite returns. Exceptions thrown here or while building the clauses above are
      // not wrapped in AppException; only those from the row loop below are.
      cursor = this.database.query("document_order", columns, where, params, null, null, orderBy);

      // totalResults is the number of matching rows; it presizes the list below and is returned as
      // the total in QueryResult.
      final Integer totalResults = cursor.getCount();
      // On an empty result the cursor is left after the last row, so the loop body never runs and
      // an empty list with total 0 is returned.
      cursor.moveToFirst();

      final ArrayList<DAODocumentOrderImpl> result = new ArrayList<>(totalResults);
      try {
        // i counts every row visited, while result only grows once i reaches offset; with offset 0
        // each row is mapped, so 3 rows give i = 0, 1, 2 and a list of 3. The size check stops the
        // loop once totalResults rows are collected, even before the cursor reaches its end.
        for(int i = 0;
            !cursor.isAfterLast() && result.size() < totalResults;
            cursor.moveToNext(), i++) {
          if (i >= offset) {
            // readOrder gets the same FieldSelection that built the column list, so it only asks
            // the cursor for columns that were fetched.
            result.add(DocumentOrderQuery.readOrder(cursor, fieldSelection));
          }
        }

        cursor.close();
        return new QueryResult(totalResults, result);
      } catch(Throwable tr) {
        throw new AppException(tr);
      }
    } finally {
      // Runs on success and failure alike, so the cursor is released even when the mapping throws.
      if (cursor != null) {
        cursor.close();
      }

      if (Log.isLoggable(DocumentOrderQuery.TAG, Log.INFO)) {
        System.currentTimeMillis();
      }
    }
  }

  /**
   * Maps the cursor's current row to a DAODocumentOrderImpl without moving the cursor. Each field
   * except id is read only when its key is selected and the column value is not SQL NULL;
   * otherwise it stays null, so a null field means either not selected or stored as NULL. Enum
   * columns go through valueOf, and integer flags map 0 to false and any other value to true. The
   * keys checked here must match those in columns, because an unselected column is absent from the
   * cursor.
   */
  public static DAODocumentOrderImpl readOrder(Cursor cursor, FieldSelection selection) {
	    // id is read without a selection check because columns always fetches it; a NULL id still
	    // yields null.
	    final String id = cursor.isNull(cursor.getColumnIndex("id")) ? null : cursor.getString(cursor.getColumnIndex("id"));

	    final String idBill;
	    // isSelected is checked first so getColumnIndex is never asked for a column left out of
	    // the query, for which it would return -1.
	    if (FieldFilter.isSelected("idBill", selection) && !cursor.isNull(cursor.getColumnIndex("idBill"))) {
	      idBill = cursor.getString(cursor.getColumnIndex("idBill"));
	    } else {
	      idBill = null;
	    }

	    final ExternalChannel externalChannel;
	    if (FieldFilter.isSelected("externalChannel", selection) && !cursor.isNull(cursor.getColumnIndex("externalChannel"))) {
	      // valueOf needs the exact, case-sensitive constant name; any other stored text throws
	      // IllegalArgumentException, which query wraps in AppException. The same holds for every
	      // enum column read below.
	      externalChannel = ExternalChannel.valueOf(cursor.getString(cursor.getColumnIndex("externalChannel")));
	    } else {
	      externalChannel = null;
	    }

	    final InternalWorkflowStatus internalWorkFlowStatus;
	    if (FieldFilter.isSelected("internalWorkflowStatus", selection) && !cursor.isNull(cursor.getColumnIndex("internalWorkflowStatus"))) {
	      internalWorkFlowStatus = InternalWorkflowStatus.valueOf(cursor.getString(cursor.getColumnIndex("internalWorkflowStatus")));
	    } else {
	      internalWorkFlowStatus = null;
	    }

	    final ExternalWorkflowStatus externalWorkFlowStatus;
	    if (FieldFilter.isSelected("externalWorkflowStatus", selection) && !cursor.isNull(cursor.getColumnIndex("externalWorkflowStatus"))) {
	      externalWorkFlowStatus = ExternalWorkflowStatus.valueOf(cursor.getString(cursor.getColumnIndex("externalWorkflowStatus")));
	    } else {
	      externalWorkFlowStatus = null;
	    }

	    final OrderStatus2 status;
	    if (FieldFilter.isSelected("status", selection) && !cursor.isNull(cursor.getColumnIndex("status"))) {
	      status = OrderStatus2.valueOf(cursor.getString(cursor.getColumnIndex("status")));
	    } else {
	      status = null;
	    }

	    final Long number;
	    if (FieldFilter.isSelected("number", selection) && !cursor.isNull(cursor.getColumnIndex("number"))) {
	      number = androidx.compose.animation.CursorLongHelpers.getLong(cursor, "number");
	    } else {
	      number = null;
	    }

	    final String idDocumentNumbering;
	    if (FieldFilter.isSelected("idDocumentNumbering", selection) && !cursor.isNull(cursor.getColumnIndex("idDocumentNumbering"))) {
	      idDocumentNumbering = cursor.getString(cursor.getColumnIndex("idDocumentNumbering"));
	    } else {
	      idDocumentNumbering = null;
	    }

	    // dueDate è salvato in secondi
	    final Date dueDate;
	    if (FieldFilter.isSelected("dueDate", selection) && !cursor.isNull(cursor.getColumnIndex("dueDate"))) {
	      // The 1000L factor is the same one whereClause passes with dueDateFrom and dueDateTo, so
	      // reading and filtering use one scale for this seconds-based column.
	      dueDate = new Date(DatabaseHelpers.readScaledLong(cursor, "dueDate", 1000L));
	    } else {
	      dueDate = null;
	    }

	    // Not final because it is assigned both in the try and in the catch, which the compiler
	    // rejects for a final local.
	    Date dueDatetime;
	    if (FieldFilter.isSelected("dueDatetime", selection) && !cursor.isNull(cursor.getColumnIndex("dueDatetime"))) {
	      // Unlike dueDate, dueDatetime is stored as text and is parsed with the shared
	      // formatter's pattern.
	      final String _dueDatetime = cursor.getString(cursor.getColumnIndex("dueDatetime"));
	      try {
	        // Locked because the formatter is static and SimpleDateFormat.parse changes its
	        // internal calendar while it works.
	        synchronized (isoDateFormat) {
	          // parse reads from the start of the text and ignores anything after a full match;
	          // text that does not fit the pattern from its start throws ParseException.
	          dueDatetime = isoDateFormat.parse(_dueDatetime);
	        }
	      } catch (ParseException e) {
	        dueDatetime = null;   // tolgo la data incorretta dall'ordine
	      }
	    } else {
	      dueDatetime = null;
	    }

	    final DeliveryMode deliveryMode;
	    if (FieldFilter.isSelected("deliveryMode", selection) && !cursor.isNull(cursor.getColumnIndex("deliveryMode"))) {
	      deliveryMode = DeliveryMode.valueOf(cursor.getString(cursor.getColumnIndex("deliveryMode")));
	    } else {
	      deliveryMode = null;
	    }

	    final String destinationStreet;
	    if (FieldFilter.isSelected("destinationStreet", selection) && !cursor.isNull(cursor.getColumnIndex("destinationStreet"))) {
	      destinationStreet = cursor.getString(cursor.getColumnIndex("destinationStreet"));
	    } else {
	      destinationStreet = null;
	    }

	    final String destinationCountry;
	    if (FieldFilter.isSelected("destinationCountry", selection) && !cursor.isNull(cursor.getColumnIndex("destinationCountry"))) {
	      destinationCountry = cursor.getString(cursor.getColumnIndex("destinationCountry"));
	    } else {
	      destinationCountry = null;
	    }

	    final String destinationCity;
	    if (FieldFilter.isSelected("destinationCity", selection) && !cursor.isNull(cursor.getColumnIndex("destinationCity"))) {
	      destinationCity = cursor.getString(cursor.getColumnIndex("destinationCity"));
	    } else {
	      destinationCity = null;
	    }

	    final String destinationZipcode;
	    if (FieldFilter.isSelected("destinationZipcode", selection) && !cursor.isNull(cursor.getColumnIndex("destinationZipcode"))) {
	      destinationZipcode = cursor.getString(cursor.getColumnIndex("destinationZipcode"));
	    } else {
	      destinationZipcode = null;
	    }

	    final String destinationDistrict;
	    if (FieldFilter.isSelected("destinationDistrict", selection) && !cursor.isNull(cursor.getColumnIndex("destinationDistrict"))) {
	      destinationDistrict = cursor.getString(cursor.getColumnIndex("destinationDistrict"));
	    } else {
	      destinationDistrict = null;
	    }

	    final String transportNote;
	    if (FieldFilter.isSelected("transportNote", selection) && !cursor.isNull(cursor.getColumnIndex("transportNote"))) {
	      transportNote = cursor.getString(cursor.getColumnIndex("transportNote"));
	    } else {
	      transportNote = null;
	    }

	    final Boolean prepay;
	    if (FieldFilter.isSelected("prepay", selection) && !cursor.isNull(cursor.getColumnIndex("prepay"))) {
	      // Stored as an integer flag: 0 gives false and any other value, such as 1 or 2, gives
	      // true. The same rule applies to read and movedToTable below.
	      prepay = cursor.getInt(cursor.getColumnIndex("prepay")) == 0 ? false : true;
	    } else {
	      prepay = null;
	    }

	    final String prepaymentType;
	    if (FieldFilter.isSelected("prepaymentType", selection) && !cursor.isNull(cursor.getColumnIndex("prepaymentType"))) {
	      prepaymentType = cursor.getString(cursor.getColumnIndex("prepaymentType"));
	    } else {
	      prepaymentType = null;
	    }

	    final PrepaymentStatus prepaymentStatus;
	    if (FieldFilter.isSelected("prepaymentStatus", selection) && !cursor.isNull(cursor.getColumnIndex("prepaymentStatus"))) {
	      prepaymentStatus = PrepaymentStatus.valueOf(cursor.getString(cursor.getColumnIndex("prepaymentStatus")));
	    } else {
	      prepaymentStatus = null;
	    }

	    final String prepaymentTransactionId;
	    if (FieldFilter.isSelected("prepaymentTransactionId", selection) && !cursor.isNull(cursor.getColumnIndex("prepaymentTransactionId"))) {
	      prepaymentTransactionId = cursor.getString(cursor.getColumnIndex("prepaymentTransactionId"));
	    } else {
	      prepaymentTransactionId = null;
	    }

	    final String rejectionReason;
	    if (FieldFilter.isSelected("rejectionReason", selection) && !cursor.isNull(cursor.getColumnIndex("rejectionReason"))) {
	      rejectionReason = cursor.getString(cursor.getColumnIndex("rejectionReason"));
	    } else {
	      rejectionReason = null;
	    }

	    final String otherDeliveryDestination;
	    if (FieldFilter.isSelected("otherDeliveryDestination", selection) && !cursor.isNull(cursor.getColumnIndex("otherDeliveryDestination"))) {
	      otherDeliveryDestination = cursor.getString(cursor.getColumnIndex("otherDeliveryDestination"));
	    } else {
	      otherDeliveryDestination = null;
	    }

	    final String idTable;
	    if (FieldFilter.isSelected("idTable", selection) && !cursor.isNull(cursor.getColumnIndex("idTable"))) {
	      idTable = cursor.getString(cursor.getColumnIndex("idTable"));
	    } else {
	      idTable = null;
	    }

	    final Boolean read;
	    if (FieldFilter.isSelected("read", selection) && !cursor.isNull(cursor.getColumnIndex("read"))) {
	      read = cursor.getInt(cursor.getColumnIndex("read")) == 0 ? false : true;
	    } else {
	      read = null;
	    }

	    final String deliveryChannel;
	    if (FieldFilter.isSelected("deliveryChannel", selection) && !cursor.isNull(cursor.getColumnIndex("deliveryChannel"))) {
	      deliveryChannel = cursor.getString(cursor.getColumnIndex("deliveryChannel"));
	    } else {
	      deliveryChannel = null;
	    }

	    final String code;
	    if (FieldFilter.isSelected("code", selection) && !cursor.isNull(cursor.getColumnIndex("code"))) {
	      code = cursor.getString(cursor.getColumnIndex("code"));
	    } else {
	      code = null;
	    }

	    final String phoneNumber;
	    if (FieldFilter.isSelected("phoneNumber", selection) && !cursor.isNull(cursor.getColumnIndex("phoneNumber"))) {
	      phoneNumber = cursor.getString(cursor.getColumnIndex("phoneNumber"));
	    } else {
	      phoneNumber = null;
	    }

	    final Boolean movedToTable;
	    if (FieldFilter.isSelected("movedToTable", selection) && !cursor.isNull(cursor.getColumnIndex("movedToTable"))) {
	      movedToTable = cursor.getInt(cursor.getColumnIndex("movedToTable")) == 0 ? false : true;
	    } else {
	      movedToTable = null;
	    }
	    

	    // Fields are set only after every read has succeeded, so an exception while reading leaves
	    // no partly filled object behind.
	    DAODocumentOrderImpl answer = new DAODocumentOrderImpl();
	    answer.id = id;
	    answer.idBill = idBill;
	    answer.externalChannel = externalChannel;
	    answer.internalWorkFlowStatus = internalWorkFlowStatus;
	    answer.externalWorkFlowStatus = externalWorkFlowStatus;
	    answer.status = status;
	    answer.number = number;
	    answer.idDocumentNumbering = idDocumentNumbering;
	    answer.dueDate = dueDate;
	    answer.dueDatetime = dueDatetime;
	    answer.deliveryMode = deliveryMode;
	    answer.destinationStreet = destinationStreet;
	    answer.destinationCountry = destinationCountry;
	    answer.destinationCity = destinationCity;
	    answer.destinationZipcode = destinationZipcode;
	    answer.destinationDistrict = destinationDistrict;
	    answer.transportNote = transportNote;
	    answer.prepay = prepay;
	    answer.prepaymentType = prepaymentType;
	    answer.prepaymentStatus = prepaymentStatus;
	    answer.prepaymentTransactionId = prepaymentTransactionId;
	    // non letto dal database
	    answer.prepaymentAck = null;
	    answer.rejectionReason = rejectionReason;
	    answer.otherDeliveryDestination = otherDeliveryDestination;
	    answer.idTable = idTable;
	    answer.read = read;
	    answer.deliveryChannel = deliveryChannel;
	    answer.code = code;
	    answer.phoneNumber = phoneNumber;
	    answer.movedToTable = movedToTable;
	    return answer;
	  }
  /**
   * Builds the projection for query, starting from a list that holds the id column and adding one
   * table-qualified, double-quoted column per selected key in a fixed order. For example, a
   * selection with only status and number yields id, status, number. The array never has fewer
   * than one column, and readOrder finds columns by name, so the order here does not affect the
   * mapping.
   */
  public final String[] columns(FieldSelection selection) {
	    // The helper is given only the id column, so id is fetched whatever the selection holds,
	    // which readOrder relies on.
	    final LinkedList<String> columns = androidx.compose.animation.ColumnListHelpers.listOfColumn("document_order.\"id\"");

	    if (FieldFilter.isSelected("idBill", selection)) {
	      columns.add("document_order.\"idBill\"");
	    }

	    if (FieldFilter.isSelected("externalChannel", selection)) {
	      columns.add("document_order.\"externalChannel\"");
	    }

	    if (FieldFilter.isSelected("internalWorkflowStatus", selection)) {
	      columns.add("document_order.\"internalWorkflowStatus\"");
	    }

	    if (FieldFilter.isSelected("externalWorkflowStatus", selection)) {
	      columns.add("document_order.\"externalWorkflowStatus\"");
	    }

	    if (FieldFilter.isSelected("status", selection)) {
	      columns.add("document_order.\"status\"");
	    }

	    if (FieldFilter.isSelected("number", selection)) {
	      columns.add("document_order.\"number\"");
	    }

	    if (FieldFilter.isSelected("idDocumentNumbering", selection)) {
	      columns.add("document_order.\"idDocumentNumbering\"");
	    }

	    if (FieldFilter.isSelected("dueDate", selection)) {
	      columns.add("document_order.\"dueDate\"");
	    }
	    
	    if (FieldFilter.isSelected("dueDatetime", selection)) {
	      columns.add("document_order.\"dueDatetime\"");
	    }

	    if (FieldFilter.isSelected("deliveryMode", selection)) {
	      columns.add("document_order.\"deliveryMode\"");
	    }

	    if (FieldFilter.isSelected("destinationStreet", selection)) {
	      columns.add("document_order.\"destinationStreet\"");
	    }

	    if (FieldFilter.isSelected("destinationCountry", selection)) {
	      columns.add("document_order.\"destinationCountry\"");
	    }

	    if (FieldFilter.isSelected("destinationCity", selection)) {
	      columns.add("document_order.\"destinationCity\"");
	    }

	    if (FieldFilter.isSelected("destinationZipcode", selection)) {
	      columns.add("document_order.\"destinationZipcode\"");
	    }

	    if (FieldFilter.isSelected("destinationDistrict", selection)) {
	      columns.add("document_order.\"destinationDistrict\"");
	    }

	    if (FieldFilter.isSelected("transportNote", selection)) {
	      columns.add("document_order.\"transportNote\"");
	    }

	    if (FieldFilter.isSelected("prepay", selection)) {
	      columns.add("document_order.\"prepay\"");
	    }

	    if (FieldFilter.isSelected("prepaymentType", selection)) {
	      columns.add("document_order.\"prepaymentType\"");
	    }

	    if (FieldFilter.isSelected("prepaymentStatus", selection)) {
	      columns.add("document_order.\"prepaymentStatus\"");
	    }

	    if (FieldFilter.isSelected("prepaymentTransactionId", selection)) {
	      columns.add("document_order.\"prepaymentTransactionId\"");
	    }
	    
	    if (FieldFilter.isSelected("rejectionReason", selection)) {
	      columns.add("document_order.\"rejectionReason\"");
	    }

	    if (FieldFilter.isSelected("otherDeliveryDestination", selection)) {
	      columns.add("document_order.\"otherDeliveryDestination\"");
	    }

	    if (FieldFilter.isSelected("idTable", selection)) {
	      columns.add("document_order.\"idTable\"");
	    }

	    if (FieldFilter.isSelected("read", selection)) {
	      columns.add("document_order.\"read\"");
	    }

	    if (FieldFilter.isSelected("deliveryChannel", selection)) {
	      columns.add("document_order.\"deliveryChannel\"");
	    }

	    if (FieldFilter.isSelected("code", selection)) {
	      columns.add("document_order.\"code\"");
	    }

	    if (FieldFilter.isSelected("phoneNumber", selection)) {
	      columns.add("document_order.\"phoneNumber\"");
	    }

	    if (FieldFilter.isSelected("movedToTable", selection)) {
	      columns.add("document_order.\"movedToTable\"");
	    }

	    // Sized from the list, so the array holds exactly one entry per added column.
	    return columns.toArray(new String[columns.size()]);
	  }

  /**
   * Builds ORDER BY text, without the keyword, from the SortOrder entries in the order its keySet
   * yields them, joined with commas. Only a value that is an Integer equal to -1 adds DESC; any
   * other value, including a Long -1 or null, sorts ascending. For example, number mapped to -1
   * followed by dueDate mapped to 1 gives document_order."number" DESC, document_order."dueDate".
   * A null or empty SortOrder returns the empty string.
   */
  public final String orderBy(SortOrder sortOrder) {
	    String answer = "";
	    if ((sortOrder != null) && (sortOrder.size() > 0)) {
	      boolean first = true;
	      // Field names become part of the SQL text rather than bound arguments, because a ?
	      // placeholder can only stand for a value, not a column name.
	      for(final String field : sortOrder.keySet()) {
	        // first keeps the comma out before the first entry.
	        if (!first) {
	          answer = StringUtils2.concat(answer, ", ");
	        }

	        answer = android.support.v4.media.StringConcatHelpers.concat(answer, "document_order.\"", field, "\"");

	        // -1 indica ordinamento decrescente
	        if ((sortOrder.get(field) instanceof Integer) && (sortOrder.get(field).equals(-1))) {
	          answer = StringUtils2.concat(answer, " DESC");
	        }

	        first = false;
	      }
	    }

	    return answer;
	  }

  /**
   * Builds the WHERE text and its argument list in step. Each non-null criterion is joined with
   * AND. A null field adds no constraint, while an empty array adds 0=1 so nothing matches, except
   * an empty exclusion array, which adds 1=1 so nothing is excluded. The
   * argument must be a DocumentOrderFilter or the cast throws ClassCastException. A null or empty
   * filter yields an empty clause with no arguments.
   */
  public final NamedList whereClause(DeliveryKeys selectionCriteria) {
	    // Arguments are appended in the same order as the ? marks in the text, and query turns
	    // this list into the selectionArgs array, so any block that adds text must add its
	    // arguments in step.
	    LinkedList<String> arguments = new LinkedList<String>();
	    String whereClause = "";

	    if (selectionCriteria != null && !((DocumentOrderFilter)selectionCriteria).isEmpty()) {
	    	DocumentOrderFilter selectionCriteria2 = (DocumentOrderFilter) selectionCriteria;

	      // first tells each later block whether an AND separator is needed before its condition.
	      // The ids block is always the first condition, so it adds none.
	      boolean first = true;
	      if (selectionCriteria2.ids != null) {
	        // una lista vuota non corrisponde a nessuna riga
	        if (selectionCriteria2.ids.length == 0) {
	          whereClause = StringUtils2.concat(whereClause, "0=1");
	        }
	        else {
	          // For three ids this yields document_order."id" IN (?,?,?) with the three ids
	          // appended to arguments in the same order.
	          whereClause = StringUtils2.concat(whereClause, "document_order.\"id\" IN (");
	          // l'incremento aggiunge il parametro corrente agli argomenti
	          for(int i = 0; i < selectionCriteria2.ids.length; i = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(selectionCriteria2.ids[i], arguments, i, 1)) {
	            if (i > 0) {
	              whereClause = StringUtils2.concat(whereClause, ",");
	            }

	            whereClause = StringUtils2.concat(whereClause, "?");
	          }

	          whereClause = StringUtils2.concat(whereClause, ")");
	        }

	        first = false;
	      }

	      if (selectionCriteria2.dueDateFrom != null) {
	        if (!first) {
	          whereClause = StringUtils2.concat(whereClause, " AND ");
	        }

	        // The lower bound is inclusive and the upper bound exclusive, so with both set the
	        // text reads dueDate >= ? AND dueDate < ?, a half-open range; each bound is passed
	        // with the same 1000L factor readOrder uses for dueDate.
	        whereClause = StringUtils2.concat(whereClause, "document_order.\"dueDate\" >= ?");
	        androidx.collection.j.addDateArgument(selectionCriteria2.dueDateFrom, 1000L, arguments);

	        first = false;
	      }

	      if (selectionCriteria2.dueDateTo != null) {
	        if (!first) {
	          whereClause = StringUtils2.concat(whereClause, " AND ");
	        }

	        whereClause = StringUtils2.concat(whereClause, "document_order.\"dueDate\" < ?");
	        androidx.collection.j.addDateArgument(selectionCriteria2.dueDateTo, 1000L, arguments);

	        first = false;
	      }

	      if (selectionCriteria2.externalWorkflowStatuses != null) {
		      if (!first) {
		        whereClause = StringUtils2.concat(whereClause, " AND ");
		      }

		      if (selectionCriteria2.externalWorkflowStatuses.length == 0) {
		        whereClause = StringUtils2.concat(whereClause, "0=1");
		      }
		      else {
		        whereClause = StringUtils2.concat(whereClause, "document_order.\"externalWorkFlowStatus\" IN (");
		        for(int i = 0; i < selectionCriteria2.externalWorkflowStatuses.length; i = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(selectionCriteria2.externalWorkflowStatuses[i], arguments, i, 1)) {
		          if (i > 0) {
		            whereClause = StringUtils2.concat(whereClause, ",");
		          }

		          whereClause = StringUtils2.concat(whereClause, "?");
		        }

		        whereClause = StringUtils2.concat(whereClause, ")");
		      }

		      first = false;
		    }

	      if (selectionCriteria2.excludedExternalWorkflowStatuses != null) {
		      if (!first) {
		        whereClause = StringUtils2.concat(whereClause, " AND ");
		      }

		      if (selectionCriteria2.excludedExternalWorkflowStatuses.length == 0) {
		        whereClause = StringUtils2.concat(whereClause, "1=1");
		      }
		      else {
		        // Two excluded statuses give NOT IN (?,?). For a row whose status is NULL, the NOT
		        // IN test is NULL rather than true, so that row is dropped as well.
		        whereClause = StringUtils2.concat(whereClause, "document_order.\"externalWorkFlowStatus\" NOT IN (");
		        for(int i = 0; i < selectionCriteria2.excludedExternalWorkflowStatuses.length; i = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(selectionCriteria2.excludedExternalWorkflowStatuses[i], arguments, i, 1)) {
		          if (i > 0) {
		            whereClause = StringUtils2.concat(whereClause, ",");
		          }

		          whereClause = StringUtils2.concat(whereClause, "?");
		        }

		        whereClause = StringUtils2.concat(whereClause, ")");
		      }

		      first = false;
		    }

	      if (selectionCriteria2.prepay != null) {
		      if (!first) {
		        whereClause = StringUtils2.concat(whereClause, " AND ");
		      }

		      // prepay is compared by equality, so rows whose prepay is NULL match neither a true
		      // nor a false filter.
		      whereClause = StringUtils2.concat(whereClause, "document_order.\"prepay\" = ?");
		      androidx.collection.MixedOutlines.addBooleanArgument(selectionCriteria2.prepay, arguments);

		      first = false;
		    }
	      
	      if (selectionCriteria2.deliveryModes != null) {
		      if (!first) {
		        whereClause = StringUtils2.concat(whereClause, " AND ");
		      }

		      if (selectionCriteria2.deliveryModes.length == 0) {
		        whereClause = StringUtils2.concat(whereClause, "0=1");
		      }
		      else {
		        // Each mode becomes one ? and one argument through the same helper the other IN
		        // lists use.
		        whereClause = StringUtils2.concat(whereClause, "document_order.\"deliveryMode\" IN (");
		        for(int i = 0; i < selectionCriteria2.deliveryModes.length; i = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(selectionCriteria2.deliveryModes[i], arguments, i, 1)) {
		          if (i > 0) {
		            whereClause = StringUtils2.concat(whereClause, ",");
		          }

		          whereClause = StringUtils2.concat(whereClause, "?");
		        }

		        whereClause = StringUtils2.concat(whereClause, ")");
		      }

		      first = false;
		    }

	      if (selectionCriteria2.excludedExternalChannels != null) {
		      if (!first) {
		        whereClause = StringUtils2.concat(whereClause, " AND ");
		      }

		      if (selectionCriteria2.excludedExternalChannels.length == 0) {
		        whereClause = StringUtils2.concat(whereClause, "1=1");
		      }
		      else {
		        // As with the other NOT IN test, orders with a NULL externalChannel are excluded
		        // whenever this criterion holds at least one channel.
		        whereClause = StringUtils2.concat(whereClause, "document_order.\"externalChannel\" NOT IN (");
		        for(int i = 0; i < selectionCriteria2.excludedExternalChannels.length; i = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(selectionCriteria2.excludedExternalChannels[i], arguments, i, 1)) {
		          if (i > 0) {
		            whereClause = StringUtils2.concat(whereClause, ",");
		          }

		          whereClause = StringUtils2.concat(whereClause, "?");
		        }

		        whereClause = StringUtils2.concat(whereClause, ")");
		      }

		      first = false;
		    }
	      
	      if (selectionCriteria2.numbers != null) {
		      if (!first) {
		        whereClause = StringUtils2.concat(whereClause, " AND ");
		      }

		      if (selectionCriteria2.numbers.length == 0) {
		        whereClause = StringUtils2.concat(whereClause, "0=1");
		      }
		      else {
		        whereClause = StringUtils2.concat(whereClause, "document_order.\"number\" IN (");
		        // numbers are added with a plain loop and String.valueOf instead of the helper, so
		        // 42 becomes the argument text "42".
		        for(int i = 0; i < selectionCriteria2.numbers.length; i++) {
		          if (i > 0) {
		            whereClause = StringUtils2.concat(whereClause, ",");
		          }

		          whereClause = StringUtils2.concat(whereClause, "?");
		          arguments.add(String.valueOf(selectionCriteria2.numbers[i]));
		        }

		        whereClause = StringUtils2.concat(whereClause, ")");
		      }

		      first = false;
		    }
	      
	      if (selectionCriteria2.movedToTable != null) {
		      if (!first) {
		        whereClause = StringUtils2.concat(whereClause, " AND ");
		      }

		      // Same equality rule as prepay: rows with a NULL movedToTable are left out whichever
		      // value is asked for.
		      whereClause = StringUtils2.concat(whereClause, "document_order.\"movedToTable\" = ?");
		      androidx.collection.MixedOutlines.addBooleanArgument(selectionCriteria2.movedToTable, arguments);

		      first = false;
		    } 
	      
	      if (selectionCriteria2.deliveryChannels != null) {
		      if (!first) {
		        whereClause = StringUtils2.concat(whereClause, " AND ");
		      }

		      if (selectionCriteria2.deliveryChannels.length == 0) {
		        whereClause = StringUtils2.concat(whereClause, "0=1");
		      }
		      else {
		        // For example, a filter with only prepay and two delivery channels gives
		        // document_order."prepay" = ? AND document_order."deliveryChannel" IN (?,?) with
		        // three arguments.
		        whereClause = StringUtils2.concat(whereClause, "document_order.\"deliveryChannel\" IN (");
		        for(int i = 0; i < selectionCriteria2.deliveryChannels.length; i = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(selectionCriteria2.deliveryChannels[i], arguments, i, 1)) {
		          if (i > 0) {
		            whereClause = StringUtils2.concat(whereClause, ",");
		          }

		          whereClause = StringUtils2.concat(whereClause, "?");
		        }

		        whereClause = StringUtils2.concat(whereClause, ")");
		      }

		    }
	    }

	    // name carries the WHERE text and items the arguments, which is how query reads them back.
	    return new NamedList(whereClause, arguments);
	  }
}
