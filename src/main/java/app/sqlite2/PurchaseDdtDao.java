/*
 * Reads rows of the purchase_ddt SQLite table into DAOPurchaseDDTImpl entities, filling only the
 * fields a FieldSelection asks for. query drives the work: selectColumns builds the projection,
 * whereClause turns a PairFilter into WHERE text plus bound arguments, orderByClause builds the
 * ordering, and readEntity maps each cursor row back to an entity. The same FieldSelection must
 * reach both selectColumns and readEntity, because readEntity reads only the columns the
 * projection included. Every column in the SQL is written as the alias followed by the quoted
 * column name.
 */
package app.sqlite2;

import app.cursor.CategoryIdMapper;
import app.dao.AppException;
import app.dao.NamedList;
import app.selection.FieldFilter;
import app.bill.filter.PurchaseDocumentKeys;
import app.listing.criteria.PairFilter;
import app.util.StringUtils2;
import app.selection.FieldSelection;
import app.selection.SortOrder;
import app.result.QueryResult;
import transport.Transporter;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.torvifen.cassanova.dal.bill.entity.impl.DAOPurchaseDDTImpl;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.Locale;

public final class PurchaseDdtDao 
{
	public static final String TABLE_NAME   = "purchase_ddt";
	/**
	 * Qualifies every column in the projection, ordering and filter; query passes TABLE_NAME with
	 * no alias, so this must stay equal to TABLE_NAME for the qualified names to resolve.
	 */
	public static final String ALIAS_NAME   = "purchase_ddt";
	
	public static final String COLUMN_ID                      = "id";
	public static final String COLUMN_PURCHASEDOCUMENT_ID     = "idPurchaseDocument";
	public static final String COLUMN_NUMBER                  = "number";
	public static final String COLUMN_SUPPLIERNUMBER          = "supplierNumber";
	public static final String COLUMN_STATUS                  = "status";
	public static final String COLUMN_NEED_INVOICE            = "needInvoice";
	public static final String COLUMN_NUMBERING_ID            = "idDocumentNumbering";
	public static final String COLUMN_PACKAGES                = "packages";
	public static final String COLUMN_COSTS                   = "costs";
	public static final String COLUMN_WEIGHT                  = "weight";
	public static final String COLUMN_TRANSPORT_REASON        = "transportReason";
	public static final String COLUMN_TRANSPORT_NOTE          = "transportNote";
	public static final String COLUMN_DELIVERY                = "transporter";
	public static final String COLUMN_TRANSPORT_APPEARANCE    = "appearance";
	public static final String COLUMN_DESTINATION_STREET      = "destinationStreet";
	public static final String COLUMN_DESTINATION_COUNTRY     = "destinationCountry";
	public static final String COLUMN_DESTINATION_CITY        = "destinationCity";
	public static final String COLUMN_DESTINATION_ZIPCODE     = "destinationZipcode";
	public static final String COLUMN_DESTINATION_DISTRICT    = "destinationDistrict";
	public static final String COLUMN_CARRIER_NAME            = "carrierName";
	public static final String COLUMN_CARRIER_FIRSTNAME       = "carrierFirstname";
	public static final String COLUMN_CARRIER_LASTNAME        = "carrierLastname";
	public static final String COLUMN_CARRIER_VAT_NUMBER      = "carrierVatNumber";
	public static final String COLUMN_CARRIER_COUNTRY         = "carrierCountry";
	
    /**
     * query checks this tag with Log.isLoggable, logging the projection at DEBUG and the elapsed
     * time at INFO.
     */
    public static final String TAG = "SQLITE_RETRIEVE";
    
	/**
	 * Supplied by the caller and never opened or closed here; the DAO only runs queries on it.
	 */
	public final SQLiteDatabase database;
	
	public PurchaseDdtDao(SQLiteDatabase database)
	{
		this.database = database;		
	}
	
    final static private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);

	/**
	 * Builds one entity from the cursor's current row without moving the cursor. The id is read
	 * whenever it is not NULL, and every other field only if it is selected in fields and its
	 * column is not NULL; otherwise it stays null, so a null field means either unselected or
	 * stored as NULL. Because && short-circuits, an unselected column is never looked up, which
	 * lets this work on cursors projected by selectColumns with the same fields.
	 */
	public static DAOPurchaseDDTImpl readEntity(Cursor cursor, FieldSelection fields) {
        
        // selectColumns always projects the id, so this lookup finds the column whatever the
        // selection.
        String id = cursor.isNull(cursor.getColumnIndex(COLUMN_ID)) ? null : cursor.getString(cursor.getColumnIndex(COLUMN_ID));
        
        String idPurchaseDocument = null;
        if(FieldFilter.isSelected("idPurchaseDocument", fields) && !cursor.isNull(cursor.getColumnIndex(COLUMN_PURCHASEDOCUMENT_ID)))
        	idPurchaseDocument = cursor.getString(cursor.getColumnIndex(COLUMN_PURCHASEDOCUMENT_ID));
        
        Long number = null;
        if(FieldFilter.isSelected("number", fields) && !cursor.isNull(cursor.getColumnIndex(COLUMN_NUMBER)))
        	number = androidx.compose.animation.CursorLongHelpers.getLong(cursor, COLUMN_NUMBER);
        
        String supplierNumber = null;
        if(FieldFilter.isSelected("supplierNumber", fields) && !cursor.isNull(cursor.getColumnIndex(COLUMN_SUPPLIERNUMBER)))
        	supplierNumber = cursor.getString(cursor.getColumnIndex(COLUMN_SUPPLIERNUMBER));
        
        String status = null;
        if(FieldFilter.isSelected("status", fields) && !cursor.isNull(cursor.getColumnIndex(COLUMN_STATUS)))
        	status = cursor.getString(cursor.getColumnIndex(COLUMN_STATUS));
        
        Boolean needInvoice = null;
        if(FieldFilter.isSelected("needInvoice", fields) && !cursor.isNull(cursor.getColumnIndex(COLUMN_NEED_INVOICE)))
        	needInvoice = cursor.getInt(cursor.getColumnIndex(COLUMN_NEED_INVOICE)) != 0;
        
        String idDocumentNumbering = null;
        if(FieldFilter.isSelected("idDocumentNumbering", fields) && !cursor.isNull(cursor.getColumnIndex(COLUMN_NUMBERING_ID)))
        	idDocumentNumbering = cursor.getString(cursor.getColumnIndex(COLUMN_NUMBERING_ID));
        
        Integer packages = null;
        if(FieldFilter.isSelected("packages", fields) && !cursor.isNull(cursor.getColumnIndex(COLUMN_PACKAGES)))
        	packages = CategoryIdMapper.getIntByColumn(cursor, COLUMN_PACKAGES);
        
        Boolean costs = null;
        if(FieldFilter.isSelected("costs", fields) && !cursor.isNull(cursor.getColumnIndex(COLUMN_COSTS)))
        	costs = cursor.getInt(cursor.getColumnIndex(COLUMN_COSTS)) != 0;
        
        BigDecimal weight = null;
        if(FieldFilter.isSelected("weight", fields) && !cursor.isNull(cursor.getColumnIndex(COLUMN_WEIGHT)))
        	weight = new BigDecimal(cursor.getString(cursor.getColumnIndex(COLUMN_WEIGHT)));
        
        String transportReason = null;
        if(FieldFilter.isSelected("transportReason", fields) && !cursor.isNull(cursor.getColumnIndex(COLUMN_TRANSPORT_REASON)))
        	transportReason = cursor.getString(cursor.getColumnIndex(COLUMN_TRANSPORT_REASON));
        
        String transportNote = null;
        if(FieldFilter.isSelected("transportNote", fields) && !cursor.isNull(cursor.getColumnIndex(COLUMN_TRANSPORT_NOTE)))
        	transportNote = cursor.getString(cursor.getColumnIndex(COLUMN_TRANSPORT_NOTE));
        
        Transporter transporter = null;
        if(FieldFilter.isSelected("transporter", fields) && !cursor.isNull(cursor.getColumnIndex(COLUMN_DELIVERY)))
        	transporter = Transporter.valueOf(cursor.getString(cursor.getColumnIndex(COLUMN_DELIVERY)));
        
        String appearance = null;
        if(FieldFilter.isSelected("appearance", fields) && !cursor.isNull(cursor.getColumnIndex(COLUMN_TRANSPORT_APPEARANCE)))
        	appearance = cursor.getString(cursor.getColumnIndex(COLUMN_TRANSPORT_APPEARANCE));
        
        String destinationStreet = null;
        if(FieldFilter.isSelected("destinationStreet", fields) && !cursor.isNull(cursor.getColumnIndex(COLUMN_DESTINATION_STREET)))        	     
        	destinationStreet = cursor.getString(cursor.getColumnIndex(COLUMN_DESTINATION_STREET));
        
        String destinationCountry = null;
        if(FieldFilter.isSelected("destinationCountry", fields) && !cursor.isNull(cursor.getColumnIndex(COLUMN_DESTINATION_COUNTRY)))        	     
        	destinationCountry = cursor.getString(cursor.getColumnIndex(COLUMN_DESTINATION_COUNTRY));
        
        String destinationCity = null;
        if(FieldFilter.isSelected("destinationCity", fields) && !cursor.isNull(cursor.getColumnIndex(COLUMN_DESTINATION_CITY)))        	     
        	destinationCity = cursor.getString(cursor.getColumnIndex(COLUMN_DESTINATION_CITY));
        
        String destinationZipcode = null;
        if(FieldFilter.isSelected("destinationZipcode", fields) && !cursor.isNull(cursor.getColumnIndex(COLUMN_DESTINATION_ZIPCODE)))        	     
        	destinationZipcode = cursor.getString(cursor.getColumnIndex(COLUMN_DESTINATION_ZIPCODE));

        String destinationDistrict = null;
        if(FieldFilter.isSelected("destinationDistrict", fields) && !cursor.isNull(cursor.getColumnIndex(COLUMN_DESTINATION_DISTRICT)))        	     
        	destinationDistrict = cursor.getString(cursor.getColumnIndex(COLUMN_DESTINATION_DISTRICT));
        
        String carrierName = null;
        if(FieldFilter.isSelected("carrierName", fields) && !cursor.isNull(cursor.getColumnIndex(COLUMN_CARRIER_NAME)))        	     
        	carrierName = cursor.getString(cursor.getColumnIndex(COLUMN_CARRIER_NAME));
        
        String carrierFirstname = null;
        if(FieldFilter.isSelected("carrierFirstname", fields) && !cursor.isNull(cursor.getColumnIndex(COLUMN_CARRIER_FIRSTNAME)))        	     
        	carrierFirstname = cursor.getString(cursor.getColumnIndex(COLUMN_CARRIER_FIRSTNAME));

        String carrierLastname = null;
        if(FieldFilter.isSelected("carrierLastname", fields) && !cursor.isNull(cursor.getColumnIndex(COLUMN_CARRIER_LASTNAME)))        	     
        	carrierLastname = cursor.getString(cursor.getColumnIndex(COLUMN_CARRIER_LASTNAME));
        
        String carrierVatNumber = null;
        if(FieldFilter.isSelected("carrierVatNumber", fields) && !cursor.isNull(cursor.getColumnIndex(COLUMN_CARRIER_VAT_NUMBER)))        	     
        	carrierVatNumber = cursor.getString(cursor.getColumnIndex(COLUMN_CARRIER_VAT_NUMBER));
        
        String carrierCountry = null;
        if(FieldFilter.isSelected("carrierCountry", fields) && !cursor.isNull(cursor.getColumnIndex(COLUMN_CARRIER_COUNTRY)))        	     
        	carrierCountry = cursor.getString(cursor.getColumnIndex(COLUMN_CARRIER_COUNTRY));
        
        DAOPurchaseDDTImpl entity = new DAOPurchaseDDTImpl();
        entity.id = id;
        entity.idPurchaseDocument = idPurchaseDocument;
        entity.number = number;
        entity.supplierNumber = supplierNumber;
        entity.status = status;
        entity.needInvoice = needInvoice;
        entity.idDocumentNumbering = idDocumentNumbering;
        entity.packages = packages;
        entity.costs = costs;
        entity.weight = weight;
        entity.transportReason = transportReason;
        entity.transportNote = transportNote;
        entity.transporter = transporter;
        entity.appearance = appearance;
        entity.destinationStreet = destinationStreet;
        entity.destinationCountry = destinationCountry;
        entity.destinationCity = destinationCity;
        entity.destinationZipcode = destinationZipcode;
        entity.destinationDistrict = destinationDistrict;
        entity.carrierName = carrierName;
        entity.carrierFirstname = carrierFirstname;
        entity.carrierLastname = carrierLastname;
        entity.carrierVatNumber = carrierVatNumber;
        entity.carrierCountry = carrierCountry;
        return entity;
	}
    	
	/**
	 * Builds the projection with the id first, then each selected field's column in the fixed
	 * order below, whatever order fields lists them in. For example, selecting status and number
	 * gives purchase_ddt."id", purchase_ddt."number", purchase_ddt."status".
	 */
	public final String[] selectColumns(FieldSelection fields)
	{
		// The id is unconditional because readEntity reads it on every row.
		LinkedList<String> columns = androidx.compose.animation.ColumnListHelpers.listOfColumn(ALIAS_NAME + ".\"" + COLUMN_ID + "\"");
		if(FieldFilter.isSelected("idPurchaseDocument", fields))
			columns.add(ALIAS_NAME + ".\"" + COLUMN_PURCHASEDOCUMENT_ID + "\"");
		if(FieldFilter.isSelected("number", fields))
			columns.add(ALIAS_NAME + ".\"" + COLUMN_NUMBER + "\"");
		if(FieldFilter.isSelected("supplierNumber", fields))
			columns.add(ALIAS_NAME + ".\"" + COLUMN_SUPPLIERNUMBER + "\"");
		if(FieldFilter.isSelected("status", fields))
			columns.add(ALIAS_NAME + ".\"" + COLUMN_STATUS + "\"");
		if(FieldFilter.isSelected("needInvoice", fields))
			columns.add(ALIAS_NAME + ".\"" + COLUMN_NEED_INVOICE + "\"");
		if(FieldFilter.isSelected("idDocumentNumbering", fields))
			columns.add(ALIAS_NAME + ".\"" + COLUMN_NUMBERING_ID + "\"");
		if(FieldFilter.isSelected("packages", fields))
			columns.add(ALIAS_NAME + ".\"" + COLUMN_PACKAGES + "\"");
		if(FieldFilter.isSelected("costs", fields))
			columns.add(ALIAS_NAME + ".\"" + COLUMN_COSTS + "\"");
		if(FieldFilter.isSelected("weight", fields))
			columns.add(ALIAS_NAME + ".\"" + COLUMN_WEIGHT + "\"");
		if(FieldFilter.isSelected("transportReason", fields))
			columns.add(ALIAS_NAME + ".\"" + COLUMN_TRANSPORT_REASON + "\"");
		if(FieldFilter.isSelected("transportNote", fields))
			columns.add(ALIAS_NAME + ".\"" + COLUMN_TRANSPORT_NOTE + "\"");
		if(FieldFilter.isSelected("transporter", fields))
			columns.add(ALIAS_NAME + ".\"" + COLUMN_DELIVERY + "\"");
		if(FieldFilter.isSelected("appearance", fields))
			columns.add(ALIAS_NAME + ".\"" + COLUMN_TRANSPORT_APPEARANCE + "\"");
		if(FieldFilter.isSelected("destinationStreet", fields))
			columns.add(ALIAS_NAME + ".\"" + COLUMN_DESTINATION_STREET + "\"");
		if(FieldFilter.isSelected("destinationCountry", fields))
			columns.add(ALIAS_NAME + ".\"" + COLUMN_DESTINATION_COUNTRY + "\"");
		if(FieldFilter.isSelected("destinationCity", fields))
			columns.add(ALIAS_NAME + ".\"" + COLUMN_DESTINATION_CITY + "\"");
		if(FieldFilter.isSelected("destinationZipcode", fields))
			columns.add(ALIAS_NAME + ".\"" + COLUMN_DESTINATION_ZIPCODE + "\"");
		if(FieldFilter.isSelected("destinationDistrict", fields))
			columns.add(ALIAS_NAME + ".\"" + COLUMN_DESTINATION_DISTRICT + "\"");
		if(FieldFilter.isSelected("carrierName", fields))
			columns.add(ALIAS_NAME + ".\"" + COLUMN_CARRIER_NAME + "\"");
		if(FieldFilter.isSelected("carrierFirstname", fields))
			columns.add(ALIAS_NAME + ".\"" + COLUMN_CARRIER_FIRSTNAME + "\"");
		if(FieldFilter.isSelected("carrierLastname", fields))
			columns.add(ALIAS_NAME + ".\"" + COLUMN_CARRIER_LASTNAME + "\"");
		if(FieldFilter.isSelected("carrierVatNumber", fields))
			columns.add(ALIAS_NAME + ".\"" + COLUMN_CARRIER_VAT_NUMBER + "\"");
		if(FieldFilter.isSelected("carrierCountry", fields))
			columns.add(ALIAS_NAME + ".\"" + COLUMN_CARRIER_COUNTRY + "\"");        
        return columns.toArray(new String[columns.size()]);
	}
	
	/**
	 * Builds ordering text without the ORDER BY keyword, taking keys in the order
	 * sortOrder.keySet() yields them. Only an Integer value equal to -1 adds DESC; any other
	 * value, a Long -1 included, keeps ascending order. For example number mapped to -1 then
	 * status mapped to 1 gives purchase_ddt."number" DESC, purchase_ddt."status".
	 */
	public final String orderByClause(SortOrder sortOrder)
	{
		String orderBy = "";
		// A null or empty order gives an empty string, so the rows come back in no guaranteed
		// order.
		if (sortOrder == null || sortOrder.size() <= 0)
			return orderBy;
		
		boolean first = true;
        // Keys are written into the SQL between quotes rather than bound as arguments, so each
        // must name a purchase_ddt column.
        for(String key : sortOrder.keySet())
        {
			if(!first)
				orderBy = StringUtils2.concat(orderBy, ", ");
			
			orderBy = android.support.v4.media.StringConcatHelpers.concat(orderBy, ALIAS_NAME + ".\"", key, "\"");
			if ((sortOrder.get(key) instanceof Integer) && sortOrder.get(key).equals(-1))
				orderBy = StringUtils2.concat(orderBy, " DESC");

			first = false;
		}
		
		return orderBy;
	}
	
	/**
	 * Returns a NamedList whose name is the WHERE text and whose items are the values for its ?
	 * placeholders. codes filter the id column and names filter idPurchaseDocument; when both are
	 * set the conditions are joined with AND. For example codes {"a","b"} and names {"x"} give
	 * purchase_ddt."id" IN (?,?) AND purchase_ddt."idPurchaseDocument" IN (?).
	 */
	public final NamedList whereClause(PairFilter pairFilter)
	{
		// With a null filter, or neither array set, the text stays empty and no arguments are
		// collected, so query applies no filter.
		String common = "";
		LinkedList<String> items = new LinkedList<String>();
		

		if (pairFilter != null) {
			PairFilter keys = pairFilter;
            if ((keys.codes != null) || (keys.names != null))
            {
            	// Set once a codes condition has been written, so that a following names condition
            	// is joined with AND.
            	boolean oredValue = false;
	            if (keys.codes != null)
	            {
	            	// an empty key list matches no row
	            	if (keys.codes.length == 0) {
	            		// This literal condition takes no argument; with names also given it
	            		// becomes 0=1 AND the names condition, which still matches nothing.
	            		common = "0=1";
	            	} else {
		            	boolean first = true;        	
		        		common = ALIAS_NAME + ".\"" + COLUMN_ID + "\" IN (";
		        		// Each pass writes one placeholder; the advance is delegated to
		        		// addArgumentAndAdvance, which receives the current code, the argument
		        		// list and the index, and returns the next index. The number of
		        		// placeholders must stay equal to the arguments in items for binding to
		        		// line up.
		        		for (int i = 0; i < keys.codes.length; i = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(keys.codes[i], items, i, 1)) {
		        			if (!first)
		        				common = StringUtils2.concat(common, ",");
		                    common = StringUtils2.concat(common, "?");
		                    first = false;
		                }	        	
		        		common = StringUtils2.concat(common, ")");
	            	}
	            	oredValue = true;
	            }
	            
            	if (keys.names != null)
	            {	
            		filter_condition : {
            		if (oredValue)
            			common = StringUtils2.concat(common, " AND ");
            		
		        	// An empty names array writes 0=1 and breaks out of the labelled block before
		        	// any IN list, so codes {"a"} with names {} gives purchase_ddt."id" IN (?) AND
		        	// 0=1.
		        	if (keys.names.length == 0) {  		        	
		        		common = StringUtils2.concat(common, "0=1");
		        		break filter_condition;
		        	}
            		
	            	boolean first = true;        	
	        		common = StringUtils2.concat(common, ALIAS_NAME + ".\"" + COLUMN_PURCHASEDOCUMENT_ID + "\" IN (");
	        		for (int i = 0; i < keys.names.length; i = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(keys.names[i], items, i, 1)) {
	        			if (!first)
	        				common = StringUtils2.concat(common, ",");
	                    common = StringUtils2.concat(common, "?");
	                    first = false;
	                }	        	
	        		common = StringUtils2.concat(common, ")");
            		}
	            }
            }
		}
		
		return new NamedList(common, items);
	}
		
	/**
	 * Runs one query and returns the total match count with the entities read. Exceptions raised
	 * while reading rows are wrapped in AppException, while anything thrown earlier, by
	 * database.query itself or by the cast of keys, propagates unchanged. keys must be a
	 * PairFilter; null passes the cast and means no filter. The cursor is closed and the elapsed
	 * time logged on every exit.
	 */
	public final QueryResult query(final FieldSelection fields, final SortOrder sortOrder, final PurchaseDocumentKeys keys) throws AppException
	{		
		long start = System.currentTimeMillis();

		Cursor cursor = null;
		try {
			// Number of leading rows to pass over; at 0 the loop keeps every row.
			final Integer first = 0;
			final String[] select = selectColumns(fields);
			final NamedList filter = whereClause((PairFilter) keys);
			final String where = filter.name;
			final LinkedList<String> items = filter.items;
			final String[] argsItems = items.toArray(new String[items.size()]);
			final String orderBy = orderByClause(sortOrder);

			if (Log.isLoggable(TAG, Log.DEBUG))
				Log.d(TAG, Arrays.toString(select));
				
			cursor = database.query(TABLE_NAME, select, where, argsItems, null, null, orderBy);
			// The full match count; it sizes the list and caps the loop.
			final Integer total = cursor.getCount();
			int skipped = 0;
			
			// On an empty cursor isAfterLast is true, so the loop is skipped and the result has
			// total 0 and no entities.
			cursor.moveToFirst();
			
			ArrayList<DAOPurchaseDDTImpl> content = new ArrayList<DAOPurchaseDDTImpl>(total);
			try {
				while(!cursor.isAfterLast() && content.size() < total)
				{
					// skipped counts rows passed, read or not, so rows before position first are
					// stepped over.
					if(skipped >= first)
					{
						DAOPurchaseDDTImpl entity = readEntity(cursor, fields);
						content.add( entity );					
					}
					skipped++;
					cursor.moveToNext();
				}				
				cursor.close();
				return new QueryResult(total, content);
			} catch (Throwable e) {
				throw new AppException(e);
			}
		} finally {
			if (cursor != null)
				cursor.close();
			// Timing starts on entry, so it covers building the SQL, running the query and reading
			// every row; the int cast only truncates beyond about 24 days.
			if (Log.isLoggable(TAG, Log.INFO))
				Log.i(TAG, "Elapsed  Query Time (ms): " + (int) (System.currentTimeMillis() - start));
		}
	}
	
}
