/*
 * Reads rows of the parked_bill_item table and turns each into a DAOFenteMexItemImpl. fetchItems
 * gets the column list from columnNames, the WHERE text and its arguments from buildWhere, and the
 * ORDER BY text from buildOrderClause. It runs database.query with these, then walks the cursor
 * and calls cursorToItem once per row. The same FieldSelection has to reach both columnNames and
 * cursorToItem, because cursorToItem reads only the columns it finds selected. The rows come back
 * in a QueryResult together with the cursor's row count.
 */
package app.db.fentemex;

import app.util.DatabaseHelpers;
import app.util.StringUtils2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.cursor.CategoryIdMapper;
import app.dao.AppException;
import app.dao.NamedList;
import app.selection.FieldFilter;

import com.torvifen.cassanova.dal.fentemex.entity.impl.DAOFenteMexItemImpl;

import app.result.QueryResult;
import model3.FenteMexItemCriteria;
import app.selection.FieldSelection;
import app.selection.SortOrder;
import query.fields.DocumentFieldNames;
import sales.SalesType;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * Reads rows of parked_bill_item into DAOFenteMexItemImpl objects, asking only for the columns
 * the field selection names.
 */
public final class FenteMexItemQuery
{

  /**
   * Set once by the constructor and used by fetchItems for each query; instances hold no other
   * per-query state.
   */
  public final SQLiteDatabase database;
  private static final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
  public static final String TAG = "SQLITE_RETRIEVE";

  public FenteMexItemQuery(SQLiteDatabase database)
  {
    this.database = database;
  }

  /**
   * Builds one object from the cursor's current row, so the caller must already have moved the
   * cursor onto a row. Each optional column is read only when FieldFilter reports it selected and
   * the stored value is not SQL NULL; otherwise the field stays null, so an unselected column and
   * a NULL column look the same to the caller.
   */
  public static DAOFenteMexItemImpl cursorToItem(Cursor cursor, FieldSelection aFieldSelection)
  {
    // id is read with no selection check because columnNames always requests the id column.
    String myId = cursor.isNull(cursor.getColumnIndex("id")) ? null : cursor.getString(cursor.getColumnIndex("id"));
    String myIdFenteMex = FieldFilter.isSelected("idFenteMex", aFieldSelection) && !cursor.isNull(cursor.getColumnIndex("idFenteMex")) ? cursor.getString(cursor.getColumnIndex("idFenteMex")) : null;
    String myIdSku = FieldFilter.isSelected("idSku", aFieldSelection) && !cursor.isNull(cursor.getColumnIndex("idSku")) ? cursor.getString(cursor.getColumnIndex("idSku")) : null;
    String myIdDepartment = FieldFilter.isSelected("idDepartment", aFieldSelection) && !cursor.isNull(cursor.getColumnIndex("idDepartment")) ? cursor.getString(cursor.getColumnIndex("idDepartment")) : null;
    String myIdTax = FieldFilter.isSelected("idTax", aFieldSelection) && !cursor.isNull(cursor.getColumnIndex("idTax")) ? cursor.getString(cursor.getColumnIndex("idTax")) : null;
    String myIdCategory = FieldFilter.isSelected("idCategory", aFieldSelection) && !cursor.isNull(cursor.getColumnIndex("idCategory")) ? cursor.getString(cursor.getColumnIndex("idCategory")) : null;
    String myIdItem = FieldFilter.isSelected("idItem", aFieldSelection) && !cursor.isNull(cursor.getColumnIndex("idItem")) ? cursor.getString(cursor.getColumnIndex("idItem")) : null;
    String myIdSalesMode = FieldFilter.isSelected("idSalesMode", aFieldSelection) && !cursor.isNull(cursor.getColumnIndex("idSalesMode")) ? cursor.getString(cursor.getColumnIndex("idSalesMode")) : null;
    Integer myRowNumber = FieldFilter.isSelected("rowNumber", aFieldSelection) && !cursor.isNull(cursor.getColumnIndex("rowNumber")) ? CategoryIdMapper.getIntByColumn(cursor, "rowNumber") : null;
    // Decimal columns are read as text and parsed with new BigDecimal, which keeps the digits
    // exactly as stored; for example "2.50" gives a value with scale 2. Text that is not a number
    // makes the constructor throw NumberFormatException.
    BigDecimal myQuantity = FieldFilter.isSelected("quantity", aFieldSelection) && !cursor.isNull(cursor.getColumnIndex("quantity")) ? new BigDecimal(cursor.getString(cursor.getColumnIndex("quantity"))) : null;
    Integer myPackages = FieldFilter.isSelected("packages", aFieldSelection) && !cursor.isNull(cursor.getColumnIndex("packages")) ? CategoryIdMapper.getIntByColumn(cursor, "packages") : null;
    BigDecimal myPrice = FieldFilter.isSelected("price", aFieldSelection) && !cursor.isNull(cursor.getColumnIndex("price")) ? new BigDecimal(cursor.getString(cursor.getColumnIndex("price"))) : null;
    BigDecimal myPercentageVariation = FieldFilter.isSelected("percentageVariation", aFieldSelection) && !cursor.isNull(cursor.getColumnIndex("percentageVariation")) ? new BigDecimal(cursor.getString(cursor.getColumnIndex("percentageVariation"))) : null;
    BigDecimal myVariation = FieldFilter.isSelected("variation", aFieldSelection) && !cursor.isNull(cursor.getColumnIndex("variation")) ? new BigDecimal(cursor.getString(cursor.getColumnIndex("variation"))) : null;
    // Flag columns are stored as integers, and any nonzero value maps to true; for example 0 gives
    // false while 1 or 2 give true.
    Boolean mySubtotal = FieldFilter.isSelected("subtotal", aFieldSelection) && !cursor.isNull(cursor.getColumnIndex("subtotal")) ? cursor.getInt(cursor.getColumnIndex("subtotal")) != 0 : null;
    Boolean myMenu = FieldFilter.isSelected("menu", aFieldSelection) && !cursor.isNull(cursor.getColumnIndex("menu")) ? cursor.getInt(cursor.getColumnIndex("menu")) != 0 : null;
    String myNote = FieldFilter.isSelected("note", aFieldSelection) && !cursor.isNull(cursor.getColumnIndex("note")) ? cursor.getString(cursor.getColumnIndex("note")) : null;
    Boolean myPrinted = FieldFilter.isSelected("printed", aFieldSelection) && !cursor.isNull(cursor.getColumnIndex("printed")) ? cursor.getInt(cursor.getColumnIndex("printed")) != 0 : null;
    String myIdPresetVariation = FieldFilter.isSelected("idPresetVariation", aFieldSelection) && !cursor.isNull(cursor.getColumnIndex("idPresetVariation")) ? cursor.getString(cursor.getColumnIndex("idPresetVariation")) : null;
    String myIdUserRisto = FieldFilter.isSelected("idUserRisto", aFieldSelection) && !cursor.isNull(cursor.getColumnIndex("idUserRisto")) ? cursor.getString(cursor.getColumnIndex("idUserRisto")) : null;
    // The stored text must match a SalesType constant name exactly, or valueOf throws
    // IllegalArgumentException.
    SalesType mySalesType = FieldFilter.isSelected("salesType", aFieldSelection) && !cursor.isNull(cursor.getColumnIndex("salesType")) ? SalesType.valueOf(cursor.getString(cursor.getColumnIndex("salesType"))) : null;
    Boolean myComposition = FieldFilter.isSelected("composition", aFieldSelection) && !cursor.isNull(cursor.getColumnIndex("composition")) ? cursor.getInt(cursor.getColumnIndex("composition")) != 0 : null;
    Long myClock = FieldFilter.isSelected("clock", aFieldSelection) && !cursor.isNull(cursor.getColumnIndex("clock")) ? Long.valueOf(cursor.getLong(cursor.getColumnIndex("clock"))) : null ;
    Date myLastUpdate = FieldFilter.isSelected("lastUpdate", aFieldSelection) && !cursor.isNull(cursor.getColumnIndex("lastUpdate")) ? new Date(DatabaseHelpers.readScaledLong(cursor, "lastUpdate", 1000L)) : null;
    Boolean myLive = FieldFilter.isSelected("live", aFieldSelection) && !cursor.isNull(cursor.getColumnIndex("live")) ? cursor.getInt(cursor.getColumnIndex("live")) != 0 : null;

    // clock, lastUpdate and live go through the constructor, while the remaining fields are
    // assigned directly below.
    DAOFenteMexItemImpl result = new DAOFenteMexItemImpl(myClock, myLastUpdate, myLive);
    result.id = myId;
    result.fenteMexId = myIdFenteMex;
    result.skuId = myIdSku;
    result.departmentId = myIdDepartment;
    result.taxId = myIdTax;
    result.categoryId = myIdCategory;
    result.itemId = myIdItem;
    result.salesModeId = myIdSalesMode;
    result.rowNumber = myRowNumber;
    result.quantity = myQuantity;
    result.packages = myPackages;
    result.price = myPrice;
    result.percentageVariation = myPercentageVariation;
    result.variation = myVariation;
    result.subtotal = mySubtotal;
    result.menu = myMenu;
    result.note = myNote;
    result.printed = myPrinted;
    result.presetVariationId = myIdPresetVariation;
    result.userRistoId = myIdUserRisto;
    result.salesType = mySalesType;
    result.composition = myComposition;

    return result;
  }

  /**
   * Returns the column list for the query, with the id column always first and each other column
   * added only when selected. Names are table-qualified and double-quoted, for example
   * parked_bill_item."note". cursorToItem finds columns by name, so the order of this list does
   * not matter to it.
   */
  public final String[] columnNames(FieldSelection aFieldSelection)
  {
    List<String> output = androidx.compose.animation.ColumnListHelpers.listOfColumn("parked_bill_item.\"id\"");
    if (FieldFilter.isSelected("idFenteMex", aFieldSelection)) output.add("parked_bill_item.\"idFenteMex\"");
    if (FieldFilter.isSelected("idSku", aFieldSelection)) output.add("parked_bill_item.\"idSku\"");
    if (FieldFilter.isSelected("idDepartment", aFieldSelection)) output.add("parked_bill_item.\"idDepartment\"");
    if (FieldFilter.isSelected("idTax", aFieldSelection)) output.add("parked_bill_item.\"idTax\"");
    if (FieldFilter.isSelected("idCategory", aFieldSelection)) output.add("parked_bill_item.\"idCategory\"");
    if (FieldFilter.isSelected("idItem", aFieldSelection)) output.add("parked_bill_item.\"idItem\"");
    if (FieldFilter.isSelected("idSalesMode", aFieldSelection)) output.add("parked_bill_item.\"idSalesMode\"");
    if (FieldFilter.isSelected("rowNumber", aFieldSelection)) output.add("parked_bill_item.\"rowNumber\"");
    if (FieldFilter.isSelected("quantity", aFieldSelection)) output.add("parked_bill_item.\"quantity\"");
    if (FieldFilter.isSelected("packages", aFieldSelection)) output.add("parked_bill_item.\"packages\"");
    if (FieldFilter.isSelected("price", aFieldSelection)) output.add("parked_bill_item.\"price\"");
    if (FieldFilter.isSelected("percentageVariation", aFieldSelection)) output.add("parked_bill_item.\"percentageVariation\"");
    if (FieldFilter.isSelected("variation", aFieldSelection)) output.add("parked_bill_item.\"variation\"");
    if (FieldFilter.isSelected("subtotal", aFieldSelection)) output.add("parked_bill_item.\"subtotal\"");
    if (FieldFilter.isSelected("menu", aFieldSelection)) output.add("parked_bill_item.\"menu\"");
    if (FieldFilter.isSelected("note", aFieldSelection)) output.add("parked_bill_item.\"note\"");
    if (FieldFilter.isSelected("printed", aFieldSelection)) output.add("parked_bill_item.\"printed\"");
    if (FieldFilter.isSelected("idPresetVariation", aFieldSelection)) output.add("parked_bill_item.\"idPresetVariation\"");
    if (FieldFilter.isSelected("idUserRisto", aFieldSelection)) output.add("parked_bill_item.\"idUserRisto\"");
    if (FieldFilter.isSelected("salesType", aFieldSelection)) output.add("parked_bill_item.\"salesType\"");
    if (FieldFilter.isSelected("composition", aFieldSelection)) output.add("parked_bill_item.\"composition\"");
    if (FieldFilter.isSelected("clock", aFieldSelection)) output.add("parked_bill_item.\"clock\"");
    if (FieldFilter.isSelected("lastUpdate", aFieldSelection)) output.add("parked_bill_item.\"lastUpdate\"");
    if (FieldFilter.isSelected("live", aFieldSelection)) output.add("parked_bill_item.\"live\"");
    return output.toArray(new String[output.size()]);
  }
  /**
   * Build the list of fields for the ORDER BY
   *
   * @param aSortOrder The input sort order
   * @return The sql clause
   */
   public final String buildOrderClause(SortOrder aSortOrder)
   {
     // A null or empty SortOrder leaves this empty, and database.query then adds no ORDER BY.
     String output = "";
     if (aSortOrder != null && aSortOrder.size() > 0)
     {
       // True only on the first pass, so the comma separator goes between keys and never before
       // the first one.
       boolean atLeastOnce = true;
       // Keys are emitted in the iteration order of the SortOrder's key set, which sets the sort
       // priority.
       for (String cur : aSortOrder.keySet())
       {
         if (!atLeastOnce) output = StringUtils2.concat(output, ", ");
          output = StringUtils2.concat(output, "parked_bill_item." + "\"" + cur + "\"");
          // Only an Integer value equal to -1 adds DESC, and any other value sorts ascending. For
          // example, {rowNumber: 1, clock: -1} iterated in that order gives
          // parked_bill_item."rowNumber", parked_bill_item."clock" DESC.
          if (aSortOrder.get(cur) instanceof Integer &&
              aSortOrder.get(cur).equals(-1)) output = StringUtils2.concat(output, " DESC");
         atLeastOnce = false;
       }
     }
     return output;
   }

  /**
   * Null or empty criteria give an empty clause with no args, which selects every row. Non-null
   * criteria must be a FenteMexItemCriteria, or the cast throws ClassCastException. Args are
   * appended in the same order as their ? placeholders. For example, ids {"a","b"} with live true
   * gives parked_bill_item."id" IN (?,?) AND parked_bill_item."live" = ? with args [a, b, 1].
   */
  public final NamedList buildWhere(DocumentFieldNames aFenteMexItemCriteria)
  {
    LinkedList<String> args = new LinkedList<String>();
    String output = "";
    if (aFenteMexItemCriteria != null)
    {
      FenteMexItemCriteria myCriteria = (FenteMexItemCriteria)aFenteMexItemCriteria;
      // Criteria that report themselves empty also produce an empty clause.
      if (!myCriteria.isEmpty())
      {
      boolean atLeastOne = false;

      if (myCriteria.ids != null)
      {
        // An empty id array turns into the always-false condition 0=1, so it matches no rows
        // instead of producing an invalid IN ().
        if (myCriteria.ids.length == 0)
        {
          output = StringUtils2.concat(output, "0=1");
        }
        else
        {
          // Each id gets its own ? placeholder, and its value goes into args rather than into the
          // SQL text; duplicate ids just repeat a placeholder.
          output = StringUtils2.concat(output, "parked_bill_item." + "\"id\"" + " IN (");
          for(int pos = 0 ; pos < myCriteria.ids.length ; pos++)
          {
            if (pos > 0) output = StringUtils2.concat(output, ",");
            
            output = StringUtils2.concat(output ,"?");
            args.add(myCriteria.ids[pos]);
          }
          output = StringUtils2.concat(output, ")");
        }
        // Marks that a condition was written, so each later condition is preceded by AND.
        atLeastOne = true;
      }

      if (myCriteria.fenteMexId != null)
      {
        if (atLeastOne) output = StringUtils2.concat(output, " AND ");
        output = StringUtils2.concat(output, "parked_bill_item." + "\"idFenteMex\" = ?");
        args.add(String.valueOf(myCriteria.fenteMexId));

        atLeastOne = true;
      }

      if (myCriteria.departmentIds != null)
      {
        if (atLeastOne) output = StringUtils2.concat(output, " AND ");
        // As with ids, an empty department array becomes 0=1 and matches nothing.
        if (myCriteria.departmentIds.length == 0)
        {
          output = StringUtils2.concat(output, "0=1");
        }
        else
        {
          output = StringUtils2.concat(output, "parked_bill_item." + "\"idDepartment\" IN (");
          for(int pos = 0 ; pos < myCriteria.departmentIds.length ; pos++)
          {
            if (pos > 0) output = StringUtils2.concat(output, ",");

            output = StringUtils2.concat(output ,"?");
            args.add(myCriteria.departmentIds[pos]);
          }
          output = StringUtils2.concat(output, ")");
        }
        atLeastOne = true;
      }

      if (myCriteria.skuIds != null)
      {
        if (atLeastOne) output = StringUtils2.concat(output, " AND ");
        if (myCriteria.skuIds.length == 0)
        {
          output = StringUtils2.concat(output, "0=1");
        }
        else
        {
          output = StringUtils2.concat(output, "parked_bill_item." + "\"idSku\" IN (");
          for(int pos = 0 ; pos < myCriteria.skuIds.length ; pos++)
          {
            if (pos > 0) output = StringUtils2.concat(output, ",");

            output = StringUtils2.concat(output ,"?");
            args.add(myCriteria.skuIds[pos]);
          }
          output = StringUtils2.concat(output, ")");
        }
        atLeastOne = true;
      }

      if (myCriteria.live != null)
      {
        if (atLeastOne) output = StringUtils2.concat(output, " AND ");
        output = StringUtils2.concat(output, "parked_bill_item." + "\"live\" = ?");
        // Arguments are bound as strings, so the flag is sent as "1" or "0" to match the integer
        // stored in live.
        args.add(myCriteria.live == true ? "1" : "0");

        atLeastOne = true;
      }

      if (myCriteria.taxIds != null)
      {
        if (atLeastOne) output = StringUtils2.concat(output, " AND ");
        if (myCriteria.taxIds.length == 0)
        {
          output = StringUtils2.concat(output, "0=1");
        }
        else
        {
          output = StringUtils2.concat(output, "parked_bill_item." + "\"idTax\" IN (");
          for(int pos = 0 ; pos < myCriteria.taxIds.length ; pos++)
          {
            if (pos > 0) output = StringUtils2.concat(output, ",");

            output = StringUtils2.concat(output ,"?");
            args.add(myCriteria.taxIds[pos]);
          }
          output = StringUtils2.concat(output, ")");
        }
        atLeastOne = true;
      }

      if (myCriteria.clockGreaterThan != null)
      {
        if (atLeastOne) output = StringUtils2.concat(output, " AND ");
        // Clock bounds are converted with String.valueOf and compared in SQL against the clock
        // column.
        output = StringUtils2.concat(output, "parked_bill_item." + "\"clock\" > ?");
        args.add(String.valueOf(myCriteria.clockGreaterThan));

        atLeastOne = true;
      }

      if (myCriteria.clockGreaterThanOther != null)
      {
        if (atLeastOne) output = StringUtils2.concat(output, " AND ");
        output = StringUtils2.concat(output, "parked_bill_item." + "\"clock\" > ?");
        args.add(String.valueOf(myCriteria.clockGreaterThanOther));

        atLeastOne = true;
      }

      if (myCriteria.clockAtMost != null)
      {
        if (atLeastOne) output = StringUtils2.concat(output, " AND ");
        output = StringUtils2.concat(output, "parked_bill_item." + "\"clock\" <= ?");
        args.add(String.valueOf(myCriteria.clockAtMost));

        atLeastOne = true;
      }

      // Last condition, so atLeastOne is not updated after it.
      if (myCriteria.clockEquals != null)
      {
        if (atLeastOne) output = StringUtils2.concat(output, " AND ");
        output = StringUtils2.concat(output, "parked_bill_item." + "\"clock\" = ?");
        args.add(String.valueOf(myCriteria.clockEquals));

      }
      }

    }

    // The returned NamedList carries the clause text as name and the bound values as items, in
    // placeholder order.
    return new NamedList(output, args);
  }

  public final QueryResult<DAOFenteMexItemImpl> fetchItems(FieldSelection aFieldSelection, SortOrder aSortOrder,
    FenteMexItemCriteria aFenteMexItemCriteria) throws AppException
  {
    System.currentTimeMillis();
    Cursor cursor = null;
    try
    {
      int watchdog = 0;
      // The column list and, later, cursorToItem both use aFieldSelection, which keeps the
      // requested columns and the read columns in step.
      String[] columns = columnNames(aFieldSelection);

      NamedList whereClause = buildWhere(aFenteMexItemCriteria);
      String whereTxt = whereClause.name;
      LinkedList<String> myArguments = whereClause.items;
      // Converts the argument list into the array form that query expects; an empty list gives an
      // empty array when no conditions were built.
      String[] whereArgs = myArguments.toArray(new String[myArguments.size()]);

      String order = buildOrderClause(aSortOrder);

      if (Log.isLoggable("SQLITE_RETRIEVE", Log.DEBUG))
      {
        Arrays.toString(columns);
      }

      // An empty whereTxt means no WHERE, so every row of the table is returned.
      cursor = database.query("parked_bill_item", columns, whereTxt, whereArgs, null, null, order);

      // Number of rows in the result
      Integer firstRow = 0;
      // The total row count serves both as the loop's upper bound and as the count stored in the
      // result.
      Integer maxItems = cursor.getCount();

      // On an empty result, moveToFirst fails and the cursor is already after the last row, so the
      // loop body never runs and the list stays empty.
      cursor.moveToFirst();

      // The list is presized to the row count so it does not grow while filling.
      List<DAOFenteMexItemImpl> items = new ArrayList<DAOFenteMexItemImpl>(maxItems);

      try
      {
        // Dai risultati estrai solo quelli in base alla paginazione
        while(!cursor.isAfterLast() && items.size() < maxItems)
        {
          // firstRow is 0, so every row passes this check and is converted.
          if (watchdog >= firstRow)
          {
            DAOFenteMexItemImpl item = cursorToItem(cursor, aFieldSelection);
            items.add(item);
          }
          watchdog++;
          cursor.moveToNext();
        }
        // make sure to close the cursor
        cursor.close();

        return new QueryResult<DAOFenteMexItemImpl>(maxItems, items);
      }
      catch (Throwable t)
      {
        // Any failure while reading rows, including parse errors from cursorToItem, is rethrown
        // wrapped in AppException.
        throw new AppException(t);
      }
    }
    finally
    {
      // Runs on every exit path, so the cursor is closed even when the query or the conversion
      // throws.
      if (cursor != null) cursor.close();
      if (Log.isLoggable(TAG, Log.INFO)) System.currentTimeMillis();
    }
  }
}
