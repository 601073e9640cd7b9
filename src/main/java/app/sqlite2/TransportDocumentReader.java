/*
 * Reads rows of the dtt table into DAODDTImpl objects, fetching only the columns a FieldSelection
 * asks for. query assembles the statement from three builders: selectColumns gives the column
 * list, buildWhereClause an id filter with bound parameters, and buildOrderBy the sort text. It
 * then walks the cursor and turns each row into a record with readRecord. readRecord and
 * selectColumns must receive the same selection, because readRecord only looks up columns whose
 * field is selected. The id column is always both fetched and read. The result carries the
 * cursor's row count alongside the records.
 */
package app.sqlite2;

import app.util.StringUtils2;
import app.selection.FieldFilter;
import app.cursor.CategoryIdMapper;
import app.dao.AppException;
import app.dao.NamedList;
import app.bill.filter.BillDocumentKeys;
import app.listing.criteria.IdFilter;
import app.result.QueryResult;
import app.selection.FieldSelection;
import app.selection.SortOrder;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.torvifen.cassanova.dal.bill.entity.impl.DAODDTImpl;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.Locale;

/**
 * Document transport table reader.
 */
public final class TransportDocumentReader 
{
	/** The query log prefix */
	public static final String TAG = "SQLITE_RETRIEVE";
	static
	{
		new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
	}
	
	/** The database instance */
	public final SQLiteDatabase database;
	
	/**
	 * Class constructor
	 */
	public TransportDocumentReader(final SQLiteDatabase database)
	{
		// The database is only stored, and nothing is opened or checked here. A null value fails
		// at the first query call, outside the AppException wrapping.
		this.database = database;
	}

	/**
	 * Converts a record from the current cursor position into a DAODDTImpl instance.
	 */
	public static DAODDTImpl readRecord(final Cursor cursor, final FieldSelection selection) {
		// id is read without checking the selection, because selectColumns always fetches it.
		// Every other field is looked up only when it is selected, and the && short-circuit keeps
		// getColumnIndex from being asked for a column the query did not fetch. A column that is
		// unselected or holds NULL leaves its field null.
		final String id = cursor.isNull(cursor.getColumnIndex("id")) ? null : cursor.getString(cursor.getColumnIndex("id"));
		final String idBill = FieldFilter.includes("idBill", selection) && !cursor.isNull(cursor.getColumnIndex("idBill")) ? cursor.getString(cursor.getColumnIndex("idBill")) : null;
		final String internalWorkflowStatus = FieldFilter.includes("internalWorkflowStatus", selection) && !cursor.isNull(cursor.getColumnIndex("internalWorkflowStatus")) ? cursor.getString(cursor.getColumnIndex("internalWorkflowStatus")) : null;
		final String status = FieldFilter.includes("status", selection) && !cursor.isNull(cursor.getColumnIndex("status")) ? cursor.getString(cursor.getColumnIndex("status")) : null;
		// Stored integers map to Boolean: 0 gives false and any other value gives true; prices
		// below follows the same rule.
		final Boolean needInvoice = FieldFilter.includes("needInvoice", selection) && !cursor.isNull(cursor.getColumnIndex("needInvoice")) ? (cursor.getInt(cursor.getColumnIndex("needInvoice")) != 0) : null;
		final Long number = FieldFilter.includes("number", selection) && !cursor.isNull(cursor.getColumnIndex("number")) ? androidx.compose.animation.CursorLongHelpers.getLong(cursor, "number") : null;
		final String idDocumentNumbering = FieldFilter.includes("idDocumentNumbering", selection) && !cursor.isNull(cursor.getColumnIndex("idDocumentNumbering")) ? cursor.getString(cursor.getColumnIndex("idDocumentNumbering")) : null;
		final Boolean prices = FieldFilter.includes("prices", selection) && !cursor.isNull(cursor.getColumnIndex("prices")) ? (cursor.getInt(cursor.getColumnIndex("prices")) != 0) : null;
		final Integer packages = FieldFilter.includes("packages", selection) && !cursor.isNull(cursor.getColumnIndex("packages")) ? CategoryIdMapper.getIntByColumn(cursor, "packages") : null;
		// weight is parsed from the column's text form into BigDecimal. Text that is not a number
		// throws NumberFormatException, which query wraps in AppException.
		final BigDecimal weight = FieldFilter.includes("weight", selection) && !cursor.isNull(cursor.getColumnIndex("weight")) ? new BigDecimal(cursor.getString(cursor.getColumnIndex("weight"))) : null;
		final String transporter = FieldFilter.includes("transporter", selection) && !cursor.isNull(cursor.getColumnIndex("transporter")) ? cursor.getString(cursor.getColumnIndex("transporter")) : null;
		final String transportReason = FieldFilter.includes("transportReason", selection) && !cursor.isNull(cursor.getColumnIndex("transportReason")) ? cursor.getString(cursor.getColumnIndex("transportReason")) : null;
		final String appearance = FieldFilter.includes("appearance", selection) && !cursor.isNull(cursor.getColumnIndex("appearance")) ? cursor.getString(cursor.getColumnIndex("appearance")) : null;
		final String carrierName = FieldFilter.includes("carrierName", selection) && !cursor.isNull(cursor.getColumnIndex("carrierName")) ? cursor.getString(cursor.getColumnIndex("carrierName")) : null;
		final String carrierFirstname = FieldFilter.includes("carrierFirstname", selection) && !cursor.isNull(cursor.getColumnIndex("carrierFirstname")) ? cursor.getString(cursor.getColumnIndex("carrierFirstname")) : null;
		final String carrierLastname = FieldFilter.includes("carrierLastname", selection) && !cursor.isNull(cursor.getColumnIndex("carrierLastname")) ? cursor.getString(cursor.getColumnIndex("carrierLastname")) : null;
		final String carrierVatNumber = FieldFilter.includes("carrierVatNumber", selection) && !cursor.isNull(cursor.getColumnIndex("carrierVatNumber")) ? cursor.getString(cursor.getColumnIndex("carrierVatNumber")) : null;
		final String carrierCountry = FieldFilter.includes("carrierCountry", selection) && !cursor.isNull(cursor.getColumnIndex("carrierCountry")) ? cursor.getString(cursor.getColumnIndex("carrierCountry")) : null;
		final String destinationStreet = FieldFilter.includes("destinationStreet", selection) && !cursor.isNull(cursor.getColumnIndex("destinationStreet")) ? cursor.getString(cursor.getColumnIndex("destinationStreet")) : null;
		final String destinationCity = FieldFilter.includes("destinationCity", selection) && !cursor.isNull(cursor.getColumnIndex("destinationCity")) ? cursor.getString(cursor.getColumnIndex("destinationCity")) : null;
		final String destinationZipcode = FieldFilter.includes("destinationZipcode", selection) && !cursor.isNull(cursor.getColumnIndex("destinationZipcode")) ? cursor.getString(cursor.getColumnIndex("destinationZipcode")) : null;
		final String destinationDistrict = FieldFilter.includes("destinationDistrict", selection) && !cursor.isNull(cursor.getColumnIndex("destinationDistrict")) ? cursor.getString(cursor.getColumnIndex("destinationDistrict")) : null;
		final String destinationCountry = FieldFilter.includes("destinationCountry", selection) && !cursor.isNull(cursor.getColumnIndex("destinationCountry")) ? cursor.getString(cursor.getColumnIndex("destinationCountry")) : null;
		final String transportNote = FieldFilter.includes("transportNote", selection) && !cursor.isNull(cursor.getColumnIndex("transportNote")) ? cursor.getString(cursor.getColumnIndex("transportNote")) : null;
		
		// The record is filled by direct field assignment, so it holds exactly the values read
		// above, nulls included.
		final DAODDTImpl __record = new DAODDTImpl();
		__record.id = id;
		__record.idBill = idBill;
		__record.internalWorkflowStatus = internalWorkflowStatus;
		__record.status = status;
		__record.needInvoice = needInvoice;
		__record.number = number;
		__record.idDocumentNumbering = idDocumentNumbering;
		__record.prices = prices;
		__record.packages = packages;
		__record.weight = weight;
		__record.transporter = transporter;
		__record.transportReason = transportReason;
		__record.appearance = appearance;
		__record.carrierName = carrierName;
		__record.carrierFirstname = carrierFirstname;
		__record.carrierLastname = carrierLastname;
		__record.carrierVatNumber = carrierVatNumber;
		__record.carrierCountry = carrierCountry;
		__record.destinationStreet = destinationStreet;
		__record.destinationCity = destinationCity;
		__record.destinationZipcode = destinationZipcode;
		__record.destinationDistrict = destinationDistrict;
		__record.destinationCountry = destinationCountry;
		__record.transportNote = transportNote;
		return __record;
	}

	/**
	 * Builds the table fields list
	 */
	public final String[] selectColumns(final FieldSelection selection) {
		// id always comes first, whatever the selection, since readRecord reads it
		// unconditionally. The other columns follow in a fixed order, each quoted and prefixed
		// with the dtt table name that query uses.
		final LinkedList<String> __columns = androidx.compose.animation.ColumnListHelpers.listOfColumn("dtt.\"id\"");
		
		if(FieldFilter.includes("idBill", selection)) { __columns.add("dtt.\"idBill\""); }
		if(FieldFilter.includes("internalWorkflowStatus", selection)) { __columns.add("dtt.\"internalWorkflowStatus\""); }
		if(FieldFilter.includes("status", selection)) { __columns.add("dtt.\"status\""); }
		if(FieldFilter.includes("needInvoice", selection)) { __columns.add("dtt.\"needInvoice\""); }
		if(FieldFilter.includes("number", selection)) { __columns.add("dtt.\"number\""); }
		if(FieldFilter.includes("idDocumentNumbering", selection)) { __columns.add("dtt.\"idDocumentNumbering\""); }
		if(FieldFilter.includes("prices", selection)) { __columns.add("dtt.\"prices\""); }
		if(FieldFilter.includes("packages", selection)) { __columns.add("dtt.\"packages\""); }
		if(FieldFilter.includes("weight", selection)) { __columns.add("dtt.\"weight\""); }
		if(FieldFilter.includes("transporter", selection)) { __columns.add("dtt.\"transporter\""); }
		if(FieldFilter.includes("transportReason", selection)) { __columns.add("dtt.\"transportReason\""); }
		if(FieldFilter.includes("appearance", selection)) { __columns.add("dtt.\"appearance\""); }
		if(FieldFilter.includes("carrierName", selection)) { __columns.add("dtt.\"carrierName\""); }
		if(FieldFilter.includes("carrierFirstname", selection)) { __columns.add("dtt.\"carrierFirstname\""); }
		if(FieldFilter.includes("carrierLastname", selection)) { __columns.add("dtt.\"carrierLastname\""); }
		if(FieldFilter.includes("carrierVatNumber", selection)) { __columns.add("dtt.\"carrierVatNumber\""); }
		if(FieldFilter.includes("carrierCountry", selection)) { __columns.add("dtt.\"carrierCountry\""); }
		if(FieldFilter.includes("destinationStreet", selection)) { __columns.add("dtt.\"destinationStreet\""); }
		if(FieldFilter.includes("destinationCity", selection)) { __columns.add("dtt.\"destinationCity\""); }
		if(FieldFilter.includes("destinationZipcode", selection)) { __columns.add("dtt.\"destinationZipcode\""); }
		if(FieldFilter.includes("destinationDistrict", selection)) { __columns.add("dtt.\"destinationDistrict\""); }
		if(FieldFilter.includes("destinationCountry", selection)) { __columns.add("dtt.\"destinationCountry\""); }
		if(FieldFilter.includes("transportNote", selection)) { __columns.add("dtt.\"transportNote\""); }
		
		return __columns.toArray(new String[__columns.size()]);
	}

	/**
	 * Builds the table ORDER-BY section
	 */
	public final String buildOrderBy(final SortOrder sort) {
		// Stays empty when sort is null or has no entries, and the platform query then adds no
		// ORDER BY.
		String __orderBy = "";
		
		// Ordering fields
		if (sort != null && sort.size() > 0) {
			boolean __first = true;
			// Keys appear in the iteration order of sort's keySet and are joined with commas. Each
			// key is placed inside quotes after the dtt prefix, as a column name.
			for(final String __field : sort.keySet()) {
				if (!__first) {
					__orderBy = StringUtils2.append(__orderBy, ", ");
				}
				__orderBy = android.support.v4.media.StringConcatHelpers.concat(__orderBy, "dtt.\"", __field, "\"");
				
				// Descending order
				if(sort.get(__field) instanceof Integer && sort.get(__field).equals(-1)) {
					__orderBy = StringUtils2.append(__orderBy, " DESC");
				}
				__first = false;
			}
		}
		
		return __orderBy;
	}
	
	/**
	 * Builds the query WHERE clause
	 */
	public final NamedList buildWhereClause(final BillDocumentKeys keys) {
		// Only the values array of keys is used, and keys must be an IdFilter at run time. Null
		// keys or a null values array give an empty clause and so no filter, while an empty array
		// gives 0=1 and no rows.
		final LinkedList<String> __parameters = new LinkedList<String>();
		String __where = "";
		
		if(keys != null) {
			if(((IdFilter) keys).values != null && ((IdFilter) keys).values != null) {
				if (((IdFilter) keys).values.length == 0) {
					__where = StringUtils2.append(__where, "0=1");
				} else {
					// Example: three ids give dtt."id" IN (?,?,?), with the three ids as
					// parameters in the same order. The column is qualified with dtt to match the
					// table named in query.
					__where = __where + "dtt.\"id\" IN (";
					// Each id is added as a bound parameter while advancing the index
					for(int __i = 0; __i < ((IdFilter) keys).values.length; __i = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(((IdFilter) keys).values[__i], __parameters, __i, 1)) { 
						if (__i > 0) {
							__where = StringUtils2.append(__where, ",");
						}
						__where = StringUtils2.append(__where, "?");
					}
					__where = StringUtils2.append(__where, ")");
				}
			}
		}
		
		return new NamedList(__where, __parameters);
	}
	
	/**
	 * Reads records from the database
	 */
	public final QueryResult query(final FieldSelection selection, final SortOrder sort, final IdFilter keys) throws AppException {
		System.currentTimeMillis();
		Cursor __cursor = null;
		
		try {
			
			// Prepares the query parameters
			final Integer start = 0;
			final String[] columns = this.selectColumns(selection);
			final NamedList clause = this.buildWhereClause(keys);
			final String whereClause = clause.name;
			final String[] whereParameters = clause.items.toArray(new String[clause.items.size()]);
			final String orderBy = this.buildOrderBy(sort);
			
			// Executes the query
			if(Log.isLoggable(TAG, Log.DEBUG)) Arrays.toString(columns);
			// An empty whereClause or orderBy leaves that part out of the statement. Errors raised
			// here or by getCount lie outside the inner try and propagate without AppException
			// wrapping. The finally block still closes the cursor if one was returned.
			__cursor = this.database.query("dtt", columns, whereClause, whereParameters, null, null, orderBy);
			// The count sizes the list, serves as the loop's upper bound and is reported as the
			// total in the result.
			final Integer __totalCount = __cursor.getCount();
			
			// Iterates through records as requested
			__cursor.moveToFirst();
			final ArrayList<DAODDTImpl> __items = new ArrayList<DAODDTImpl>(__totalCount);
			int __readRecords = 0;
			try {
				// The loop stops at the end of the cursor or when the list holds __totalCount
				// records, whichever comes first. Any failure while reading a row, such as one
				// from readRecord, becomes AppException.
				while(!__cursor.isAfterLast() && __items.size() < __totalCount) {
					if(__readRecords >= start) {
						__items.add(TransportDocumentReader.readRecord(__cursor, selection));
					}
					__readRecords++;
					__cursor.moveToNext();
				}
				__cursor.close();
				
				return new QueryResult(__totalCount, __items);
			} catch(final Throwable __ex) {
				throw new AppException(__ex);
			}
		} finally {
			if(__cursor != null) {
				__cursor.close();
			}
			if(Log.isLoggable(TAG, Log.INFO)) System.currentTimeMillis();
		}
	}
}
