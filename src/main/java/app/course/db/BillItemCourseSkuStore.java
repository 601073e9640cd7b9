/*
 * Persists bill-item course SKU beans as SQLite rows through the database and table fields, which
 * callers set before use. insert writes each non-null bean field among the fourteen columns;
 * update writes only columns the FieldSelection includes, limited to rows matched by
 * buildWhereClause. That filter covers nine id columns, so quantity, price, multiplier,
 * componentPrice and idOutgoingMovement can be written but never used to pick rows. Placeholders
 * and arguments are built in one pass so their order agrees, and every Throwable from the database
 * calls is rethrown as AppException.
 */
package app.course.db;

import app.util.SqlUtils;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.selection.ColumnFilter;

import com.torvifen.cassanova.dal.menu.entity.DAOBillItemCourseSku;
import com.torvifen.cassanova.dal.menu.entity.impl.DAOBillItemCourseSkuImpl;

import app.dao.AppException;
import app.dao.NamedList;
import app.dal.criteria.ItemKeys;
import zalladex.SkuCriteriaImpl;
import app.selection.FieldSelection;

import java.util.LinkedList;

public final class BillItemCourseSkuStore {
    /**
     * The quoted names serve as ContentValues keys and are also pasted into the WHERE text, so
     * SQLite always sees them as quoted identifiers.
     */
    public static final String __idTableName = "\"id\"";
    public static final String __idBillItemTableName = "\"idBillItem\"";
    public static final String __idCourseTableName = "\"idCourse\"";
    public static final String __idSkuTableName = "\"idSku\"";
    public static final String __idItemTableName = "\"idItem\"";
    public static final String __idCategoryTableName = "\"idCategory\"";
    public static final String __idDepartmentTableName = "\"idDepartment\"";
    public static final String __idTaxTableName = "\"idTax\"";
    public static final String __idStockMovementTableName = "\"idStockMovement\"";
    public static final String __quantityTableName = "\"quantity\"";
    public static final String __priceTableName = "\"price\"";
    public static final String __multiplierTableName = "\"multiplier\"";
    public static final String __componentPriceTableName = "\"componentPrice\"";
    public static final String __idOutgoingMovementTableName = "\"idOutgoingMovement\"";

    public static final String TAG = "SQLITE_MANAGE";
    private static final java.text.DateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", java.util.Locale.ENGLISH);


    /**
     * Insert mapping: a null field is omitted rather than stored as NULL, letting SQLite apply the
     * column's declared default. quantity, price, multiplier and componentPrice are written as the
     * text of toPlainString().
     */
    public static ContentValues toContentValues(DAOBillItemCourseSku destination) {
      ContentValues values = new ContentValues();
      
        if (destination.getId() != null) values.put(__idTableName, destination.getId());
      
      
        if (destination.getIdBillItem() != null) values.put(__idBillItemTableName, destination.getIdBillItem());
      
      
        if (destination.getIdCourse() != null) values.put(__idCourseTableName, destination.getIdCourse());
      
      
        if (destination.getIdSku() != null) values.put(__idSkuTableName, destination.getIdSku());
      
      
        if (destination.getIdItem() != null) values.put(__idItemTableName, destination.getIdItem());
      
      
        if (destination.getIdCategory() != null) values.put(__idCategoryTableName, destination.getIdCategory());
      
      
        if (destination.getIdDepartment() != null) values.put(__idDepartmentTableName, destination.getIdDepartment());
      
      
        if (destination.getIdTax() != null) values.put(__idTaxTableName, destination.getIdTax());
      
      
        if (destination.getIdStockMovement() != null) values.put(__idStockMovementTableName, destination.getIdStockMovement());
      
      
        if (destination.getQuantity() != null) values.put(__quantityTableName, destination.getQuantity().toPlainString());
      
      
        if (destination.getPrice() != null) values.put(__priceTableName, destination.getPrice().toPlainString());
      
      
        if (destination.getMultiplier() != null) values.put(__multiplierTableName, destination.getMultiplier().toPlainString());
      
      
        if (destination.getComponentPrice() != null) values.put(__componentPriceTableName, destination.getComponentPrice().toPlainString());
      
      
        if (destination.getIdOutgoingMovement() != null) values.put(__idOutgoingMovementTableName, destination.getIdOutgoingMovement());
      
      			
      return values;
    }

    // Only selected columns are written; a selected column with a null value is set to NULL.
    public static ContentValues toFilteredContentValues(DAOBillItemCourseSku destination, FieldSelection selection) {
      ContentValues values = new ContentValues();
      
        // Each check passes the bean-side name such as "idBillItem", not the quoted column
        // constant, to ColumnFilter.isIncluded.
        if (ColumnFilter.isIncluded("id", selection)) {
          if (destination.getId() != null) values.put(__idTableName, destination.getId());
          else values.putNull(__idTableName);
        }
      
        if (ColumnFilter.isIncluded("idBillItem", selection)) {
          if (destination.getIdBillItem() != null) values.put(__idBillItemTableName, destination.getIdBillItem());
          else values.putNull(__idBillItemTableName);
        }
      
        if (ColumnFilter.isIncluded("idCourse", selection)) {
          if (destination.getIdCourse() != null) values.put(__idCourseTableName, destination.getIdCourse());
          else values.putNull(__idCourseTableName);
        }
      
        if (ColumnFilter.isIncluded("idSku", selection)) {
          if (destination.getIdSku() != null) values.put(__idSkuTableName, destination.getIdSku());
          else values.putNull(__idSkuTableName);
        }
      
        if (ColumnFilter.isIncluded("idItem", selection)) {
          if (destination.getIdItem() != null) values.put(__idItemTableName, destination.getIdItem());
          else values.putNull(__idItemTableName);
        }
      
        if (ColumnFilter.isIncluded("idCategory", selection)) {
          if (destination.getIdCategory() != null) values.put(__idCategoryTableName, destination.getIdCategory());
          else values.putNull(__idCategoryTableName);
        }
      
        if (ColumnFilter.isIncluded("idDepartment", selection)) {
          if (destination.getIdDepartment() != null) values.put(__idDepartmentTableName, destination.getIdDepartment());
          else values.putNull(__idDepartmentTableName);
        }
      
        if (ColumnFilter.isIncluded("idTax", selection)) {
          if (destination.getIdTax() != null) values.put(__idTaxTableName, destination.getIdTax());
          else values.putNull(__idTaxTableName);
        }
      
        if (ColumnFilter.isIncluded("idStockMovement", selection)) {
          if (destination.getIdStockMovement() != null) values.put(__idStockMovementTableName, destination.getIdStockMovement());
          else values.putNull(__idStockMovementTableName);
        }
      
        if (ColumnFilter.isIncluded("quantity", selection)) {
          if (destination.getQuantity() != null) values.put(__quantityTableName, destination.getQuantity().toPlainString());
          else values.putNull(__quantityTableName);
        }
      
        if (ColumnFilter.isIncluded("price", selection)) {
          if (destination.getPrice() != null) values.put(__priceTableName, destination.getPrice().toPlainString());
          else values.putNull(__priceTableName);
        }
      
        if (ColumnFilter.isIncluded("multiplier", selection)) {
          if (destination.getMultiplier() != null) values.put(__multiplierTableName, destination.getMultiplier().toPlainString());
          else values.putNull(__multiplierTableName);
        }
      
        if (ColumnFilter.isIncluded("componentPrice", selection)) {
          if (destination.getComponentPrice() != null) values.put(__componentPriceTableName, destination.getComponentPrice().toPlainString());
          else values.putNull(__componentPriceTableName);
        }
      
        // idOutgoingMovement can be set through a selection even though buildWhereClause never
        // filters on it.
        if (ColumnFilter.isIncluded("idOutgoingMovement", selection)) {
          if (destination.getIdOutgoingMovement() != null) values.put(__idOutgoingMovementTableName, destination.getIdOutgoingMovement());
          else values.putNull(__idOutgoingMovementTableName);
        }
      
      			
      return values;
    }

  // Builds a parameterised WHERE clause; an empty key array matches no rows ("0=1").
  public static NamedList buildWhereClause(ItemKeys abstractKeys) {
    // Returned as is when abstractKeys is null or isEmpty() is true; an empty clause makes
    // Android's update run without WHERE, touching every row in table.
    String sql = "";
    LinkedList<String> selectionArgs = new LinkedList<String>();
    if (abstractKeys != null) {
       // update always passes a SkuCriteriaImpl, but any other ItemKeys reaching this method
       // throws ClassCastException.
       SkuCriteriaImpl keys = (SkuCriteriaImpl) abstractKeys;
      if (!keys.isEmpty()) {
	// previousDefined tracks whether text already exists, so each later block prefixes " AND "
	// only when needed.
	boolean previousDefined = false;
	if (keys.ids != null) {
	  previousDefined = true;
	  if (keys.ids.length == 0) {
	    sql = "0=1";
	  } else {
	    // This first block assigns sql instead of appending, which works only because sql is still
	    // empty here; a block moved above it would lose its text.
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
	if (keys.billItemIds != null) {
	  if (previousDefined) {
	    sql = SqlUtils.append(sql, " AND ");
	  }
	  previousDefined = true;
	  // An empty array still joins with AND, so ids {"x"} with billItemIds {} gives "\"id\" IN (?)
	  // AND 0=1" and one argument, and no row matches whatever ids holds.
	  if (keys.billItemIds.length == 0) {
	    sql = SqlUtils.append(sql, "0=1");
	  } else {
	    sql = SqlUtils.append(sql, __idBillItemTableName + " IN (");
	    for (int i = 0; i < keys.billItemIds.length; i++) {
	      if (i > 0) {
		sql = SqlUtils.append(sql, ",");
	      }
	      sql = SqlUtils.append(sql, "?");
	      selectionArgs.add(keys.billItemIds[i]);
	    }
	    sql = SqlUtils.append(sql, ")");
	  } 
	}
	// courseIds, skuIds, itemIds, categoryIds, departmentIds and taxIds repeat this pattern
	// against their own column, appending to the text built so far.
	if (keys.courseIds != null) {
	  if (previousDefined) {
	    sql = SqlUtils.append(sql, " AND ");
	  }
	  previousDefined = true;
	  if (keys.courseIds.length == 0) {
	    sql = SqlUtils.append(sql, "0=1");
	  } else {
	    sql = SqlUtils.append(sql, __idCourseTableName + " IN (");
	    for (int i = 0; i < keys.courseIds.length; i++) {
	      if (i > 0) {
		sql = SqlUtils.append(sql, ",");
	      }
	      sql = SqlUtils.append(sql, "?");
	      selectionArgs.add(keys.courseIds[i]);
	    }
	    sql = SqlUtils.append(sql, ")");
	  } 
	}
	// skuIds filters idSku; when it is the only array written, {"s1","s2"} gives "\"idSku\" IN
	// (?,?)" with args [s1, s2].
	if (keys.skuIds != null) {
	  if (previousDefined) {
	    sql = SqlUtils.append(sql, " AND ");
	  }
	  previousDefined = true;
	  if (keys.skuIds.length == 0) {
	    sql = SqlUtils.append(sql, "0=1");
	  } else {
	    sql = SqlUtils.append(sql, __idSkuTableName + " IN (");
	    for (int i = 0; i < keys.skuIds.length; i++) {
	      if (i > 0) {
		sql = SqlUtils.append(sql, ",");
	      }
	      sql = SqlUtils.append(sql, "?");
	      selectionArgs.add(keys.skuIds[i]);
	    }
	    sql = SqlUtils.append(sql, ")");
	  } 
	}
	if (keys.itemIds != null) {
	  if (previousDefined) {
	    sql = SqlUtils.append(sql, " AND ");
	  }
	  previousDefined = true;
	  if (keys.itemIds.length == 0) {
	    sql = SqlUtils.append(sql, "0=1");
	  } else {
	    sql = SqlUtils.append(sql, __idItemTableName + " IN (");
	    for (int i = 0; i < keys.itemIds.length; i++) {
	      if (i > 0) {
		sql = SqlUtils.append(sql, ",");
	      }
	      sql = SqlUtils.append(sql, "?");
	      selectionArgs.add(keys.itemIds[i]);
	    }
	    sql = SqlUtils.append(sql, ")");
	  } 
	}
	// categoryIds filters idCategory; its arguments land in selectionArgs after those of every
	// earlier non-null array.
	if (keys.categoryIds != null) {
	  if (previousDefined) {
	    sql = SqlUtils.append(sql, " AND ");
	  }
	  previousDefined = true;
	  if (keys.categoryIds.length == 0) {
	    sql = SqlUtils.append(sql, "0=1");
	  } else {
	    sql = SqlUtils.append(sql, __idCategoryTableName + " IN (");
	    for (int i = 0; i < keys.categoryIds.length; i++) {
	      if (i > 0) {
		sql = SqlUtils.append(sql, ",");
	      }
	      sql = SqlUtils.append(sql, "?");
	      selectionArgs.add(keys.categoryIds[i]);
	    }
	    sql = SqlUtils.append(sql, ")");
	  } 
	}
	if (keys.departmentIds != null) {
	  if (previousDefined) {
	    sql = SqlUtils.append(sql, " AND ");
	  }
	  previousDefined = true;
	  if (keys.departmentIds.length == 0) {
	    sql = SqlUtils.append(sql, "0=1");
	  } else {
	    sql = SqlUtils.append(sql, __idDepartmentTableName + " IN (");
	    for (int i = 0; i < keys.departmentIds.length; i++) {
	      if (i > 0) {
		sql = SqlUtils.append(sql, ",");
	      }
	      sql = SqlUtils.append(sql, "?");
	      selectionArgs.add(keys.departmentIds[i]);
	    }
	    sql = SqlUtils.append(sql, ")");
	  } 
	}
	// taxIds filters idTax and still sets previousDefined, so a non-null stockMovementIds gets its
	// " AND ".
	if (keys.taxIds != null) {
	  if (previousDefined) {
	    sql = SqlUtils.append(sql, " AND ");
	  }
	  previousDefined = true;
	  if (keys.taxIds.length == 0) {
	    sql = SqlUtils.append(sql, "0=1");
	  } else {
	    sql = SqlUtils.append(sql, __idTaxTableName + " IN (");
	    for (int i = 0; i < keys.taxIds.length; i++) {
	      if (i > 0) {
		sql = SqlUtils.append(sql, ",");
	      }
	      sql = SqlUtils.append(sql, "?");
	      selectionArgs.add(keys.taxIds[i]);
	    }
	    sql = SqlUtils.append(sql, ")");
	  } 
	}
	// Last block: previousDefined is not updated because nothing follows, so a condition added
	// after it would also need the flag set here to get its " AND ".
	if (keys.stockMovementIds != null) {
	  if (previousDefined) {
	    sql = SqlUtils.append(sql, " AND ");
	  }
	  if (keys.stockMovementIds.length == 0) {
	    sql = SqlUtils.append(sql, "0=1");
	  } else {
	    sql = SqlUtils.append(sql, __idStockMovementTableName + " IN (");
	    for (int i = 0; i < keys.stockMovementIds.length; i++) {
	      if (i > 0) {
		sql = SqlUtils.append(sql, ",");
	      }
	      sql = SqlUtils.append(sql, "?");
	      selectionArgs.add(keys.stockMovementIds[i]);
	    }
	    sql = SqlUtils.append(sql, ")");
	  } 
	}
      }
    }
    // name carries the clause text and items the arguments; update reads them back as ret.name and
    // ret.items.
    return new NamedList(sql, selectionArgs);
  }


    /**
     * Public and unset by this class; insert and update read them on every call, and a null
     * database surfaces as AppException.
     */
    public SQLiteDatabase database;
    public String table;

    /**
     * Builds values with toContentValues and inserts under CONFLICT_FAIL, so a constraint
     * violation throws rather than returning -1; the returned row id is not kept and the method
     * returns nothing.
     */
    public final void insert(DAOBillItemCourseSkuImpl bean) throws AppException {
		  java.lang.System.currentTimeMillis();
      try {
        ContentValues values = toContentValues(bean);
        // Any Throwable, checked or not, is caught here, so a missing table or a null database
        // reaches the caller as AppException.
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
     * Returns the count of rows changed, 0 when none matched. An empty selection gives empty
     * ContentValues, which Android's update rejects with IllegalArgumentException, wrapped here in
     * AppException.
     */
    public final Integer update(SkuCriteriaImpl criteria, DAOBillItemCourseSkuImpl bean, FieldSelection selection) throws AppException {
		  java.lang.System.currentTimeMillis();
      try{
        // Only the database call sits in the inner try, so a null bean throws NullPointerException
        // here without being wrapped.
        ContentValues values = toFilteredContentValues(bean, selection);
        NamedList ret = buildWhereClause(criteria);
        String whereClause = ret.name;
        LinkedList<String> whereArgs = ret.items;
        // Copied to a String[] for updateWithOnConflict, keeping the order of the ? placeholders.
        String[] args = new String[whereArgs.size()];
        whereArgs.toArray(args);
        int result = 0;
        try {
          int status = database.updateWithOnConflict(table, values, whereClause, args, SQLiteDatabase.CONFLICT_FAIL);
          // result stays 0 when no row matched and otherwise takes the count returned.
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
