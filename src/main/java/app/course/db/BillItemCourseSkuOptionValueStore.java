/*
 * Turns bill-item course SKU option value beans into ContentValues and writes them to SQLite
 * through the public database and table fields, which callers must set first. insert maps every
 * non-null field and adds one row, while update pairs toFilteredContentValues for the new values
 * with buildWhereClause for the row filter. Any Throwable from the database call, including a
 * NullPointerException from an unset database, is rethrown as AppException.
 */
package app.course.db;

import app.util.SqlUtils;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.selection.ColumnFilter;

import com.torvifen.cassanova.dal.menu.entity.DAOBillItemCourseSkuOptionValue;
import com.torvifen.cassanova.dal.menu.entity.impl.DAOBillItemCourseSkuOptionValueImpl;

import app.dao.AppException;
import app.dao.NamedList;
import app.dal.criteria.BillItemKeys;
import zalladex.StringArrayFilter;
import app.selection.FieldSelection;

import java.util.LinkedList;

public final class BillItemCourseSkuOptionValueStore {
    /**
     * Each column name carries its own double quotes, so SQLite reads it as a quoted identifier
     * both as a ContentValues key and inside the WHERE text.
     */
    public static final String __idTableName = "\"id\"";
    public static final String __idBillItemCourseSkuTableName = "\"idBillItemCourseSku\"";
    public static final String __idOptionValueTableName = "\"idOptionValue\"";
    public static final String __priceTableName = "\"price\"";

    public static final String TAG = "SQLITE_MANAGE";
    private static final java.text.DateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", java.util.Locale.ENGLISH);


    /**
     * Null fields are left out rather than put as NULL, so an insert gives those columns SQLite's
     * declared default. Price is stored as the text of toPlainString().
     */
    public static ContentValues toContentValues(DAOBillItemCourseSkuOptionValue destination) {
      ContentValues values = new ContentValues();
      
        if (destination.getId() != null) values.put(__idTableName, destination.getId());
      
      
        if (destination.getIdBillItemCourseSku() != null) values.put(__idBillItemCourseSkuTableName, destination.getIdBillItemCourseSku());
      
      
        if (destination.getIdOptionValue() != null) values.put(__idOptionValueTableName, destination.getIdOptionValue());
      
      
        if (destination.getPrice() != null) values.put(__priceTableName, destination.getPrice().toPlainString());
      
      			
      return values;
    }

    // Only selected columns are written; a selected column with a null value is set to NULL.
    public static ContentValues toFilteredContentValues(DAOBillItemCourseSkuOptionValue destination, FieldSelection selection) {
      ContentValues values = new ContentValues();
      
        if (ColumnFilter.isIncluded("id", selection)) {
          if (destination.getId() != null) values.put(__idTableName, destination.getId());
          else values.putNull(__idTableName);
        }
      
        if (ColumnFilter.isIncluded("idBillItemCourseSku", selection)) {
          if (destination.getIdBillItemCourseSku() != null) values.put(__idBillItemCourseSkuTableName, destination.getIdBillItemCourseSku());
          else values.putNull(__idBillItemCourseSkuTableName);
        }
      
        if (ColumnFilter.isIncluded("idOptionValue", selection)) {
          if (destination.getIdOptionValue() != null) values.put(__idOptionValueTableName, destination.getIdOptionValue());
          else values.putNull(__idOptionValueTableName);
        }
      
        if (ColumnFilter.isIncluded("price", selection)) {
          if (destination.getPrice() != null) values.put(__priceTableName, destination.getPrice().toPlainString());
          else values.putNull(__priceTableName);
        }
      
      			
      return values;
    }

  // Builds a parameterised WHERE clause; an empty key array matches no rows ("0=1").
  public static NamedList buildWhereClause(BillItemKeys abstractKeys) {
    // Stays empty when abstractKeys is null or all three arrays are null; Android's update then
    // adds no WHERE, so every row of table is changed.
    String sql = "";
    LinkedList<String> selectionArgs = new LinkedList<String>();
    if (abstractKeys != null) {
       // Any BillItemKeys other than a StringArrayFilter throws ClassCastException here.
       StringArrayFilter keys = (StringArrayFilter) abstractKeys;
      if (keys.ids != null || keys.tableIds != null || keys.openerUserIds != null) {
	// Set once a condition is written, so " AND " goes only between conditions and never at the
	// start.
	boolean previousDefined = false;
	if (keys.ids != null) {
	  previousDefined = true;
	  if (keys.ids.length == 0) {
	    sql = "0=1";
	  } else {
	    sql = __idTableName + " IN (";
	    for (int i = 0; i < keys.ids.length; i++) {
	      if (i > 0) {
		sql = SqlUtils.append(sql, ",");
	      }
	      sql = SqlUtils.append(sql, "?");
	      selectionArgs.add(keys.ids[i]);
	    }
	    sql = SqlUtils.append(sql, ")");
	  } 
	}
	if (keys.tableIds != null) {
	  if (previousDefined) {
	    sql = SqlUtils.append(sql, " AND ");
	  }
	  previousDefined = true;
	  if (keys.tableIds.length == 0) {
	    sql = SqlUtils.append(sql, "0=1");
	  } else {
	    sql = SqlUtils.append(sql, __idBillItemCourseSkuTableName + " IN (");
	    for (int i = 0; i < keys.tableIds.length; i++) {
	      if (i > 0) {
		sql = SqlUtils.append(sql, ",");
	      }
	      sql = SqlUtils.append(sql, "?");
	      selectionArgs.add(keys.tableIds[i]);
	    }
	    sql = SqlUtils.append(sql, ")");
	  } 
	}
	if (keys.openerUserIds != null) {
	  if (previousDefined) {
	    sql = SqlUtils.append(sql, " AND ");
	  }
	  if (keys.openerUserIds.length == 0) {
	    sql = SqlUtils.append(sql, "0=1");
	  } else {
	    sql = SqlUtils.append(sql, __idOptionValueTableName + " IN (");
	    for (int i = 0; i < keys.openerUserIds.length; i++) {
	      if (i > 0) {
		sql = SqlUtils.append(sql, ",");
	      }
	      sql = SqlUtils.append(sql, "?");
	      selectionArgs.add(keys.openerUserIds[i]);
	    }
	    sql = SqlUtils.append(sql, ")");
	  } 
	}
      }
    }
    return new NamedList(sql, selectionArgs);
  }


    /**
     * Neither field is set, opened or closed in this class; both belong to the caller.
     */
    public SQLiteDatabase database;
    public String table;

    /**
     * With CONFLICT_FAIL a constraint violation throws rather than returning -1, and the row id
     * that insertWithOnConflict returns is not kept.
     */
    public final void insert(DAOBillItemCourseSkuOptionValueImpl bean) throws AppException {
		  java.lang.System.currentTimeMillis();
      try {
        ContentValues values = toContentValues(bean);
        try {
        database.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_FAIL);
        } catch (Throwable t) {
          throw new AppException(t);
        }
      } finally {
        if (Log.isLoggable(TAG, Log.INFO)) {
          java.lang.System.currentTimeMillis();
        }
      }
    }

  
    
    
    /**
     * Returns the count of rows changed, 0 when none matched. A selection that includes no column
     * leaves values empty, and Android rejects that with IllegalArgumentException, which arrives
     * here wrapped in AppException.
     */
    public final Integer update(StringArrayFilter criteria, DAOBillItemCourseSkuOptionValueImpl bean, FieldSelection selection) throws AppException {
		  java.lang.System.currentTimeMillis();
      try{
        ContentValues values = toFilteredContentValues(bean, selection);
        NamedList ret = buildWhereClause(criteria);
        String whereClause = ret.name;
        LinkedList<String> whereArgs = ret.items;
        // updateWithOnConflict takes a String[], and the copy keeps the order of the ?
        // placeholders.
        String[] args = new String[whereArgs.size()];
        whereArgs.toArray(args);
        int result = 0;
        try {
          int status = database.updateWithOnConflict(table, values, whereClause, args, SQLiteDatabase.CONFLICT_FAIL);
          if(status != 0){
            result = status;
          }
        } catch (Throwable t) {
          throw new AppException(t);
        }
        return result;
      }finally {
       if (Log.isLoggable(TAG, Log.INFO)) {
         java.lang.System.currentTimeMillis();
       }
      }
    }

}
