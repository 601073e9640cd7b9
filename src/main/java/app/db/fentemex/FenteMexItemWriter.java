/*
 * Updates rows of tableName from a DAOFenteMexImpl value. update turns the value into
 * ContentValues with toContentValuesWithNulls, builds the WHERE text and arguments from a
 * RecordData through buildWhere, and calls updateWithOnConflict with CONFLICT_FAIL. It returns the
 * number of rows changed. toContentValues is the variant that leaves null fields out of the
 * values.
 */
package app.db.fentemex;

import app.dao.AppException;
import app.dao.NamedList;
import app.util.StringUtils2;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.torvifen.cassanova.dal.fentemex.entity.impl.DAOFenteMexImpl;

import model3.RecordData;

import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.Locale;

/**
 * Writes DAOFenteMexImpl rows to tableName. database and tableName must both be set before
 * update is called.
 */
public final class FenteMexItemWriter
{

  /**
   * Only non-null fields are put, so an update using these values leaves the other columns
   * unchanged. lastUpdate is stored as whole seconds using integer division, for example 1999 ms
   * becomes 1.
   */
  public static ContentValues toContentValues(DAOFenteMexImpl aValue)
  {
    ContentValues values = new ContentValues();
    if (aValue.id != null) values.put("\"id\"", aValue.id);
    if (aValue.description != null) values.put("\"description\"", aValue.description);
    if (aValue.getClock() != null) values.put("\"clock\"", aValue.getClock());
    if (aValue.getLastUpdate() != null) values.put("\"lastUpdate\"", aValue.getLastUpdate().getTime()/1000);
    if (aValue.getLive() != null) values.put("\"live\"", aValue.getLive());

    return values;
  }

  /**
   * Every column is always present, and null fields are written as SQL NULL, so an update with
   * these values overwrites all five columns.
   */
  public static ContentValues toContentValuesWithNulls(DAOFenteMexImpl aValue)
  {
    ContentValues values = new ContentValues();
    if (aValue.id != null) values.put("\"id\"", aValue.id);
    else values.putNull("\"id\"");
    if (aValue.description != null) values.put("\"description\"", aValue.description);
    else values.putNull("\"description\"");
    if (aValue.getClock() != null) values.put("\"clock\"", aValue.getClock());
    else values.putNull("\"clock\"");
    if (aValue.getLastUpdate() != null) values.put("\"lastUpdate\"", aValue.getLastUpdate().getTime()/1000);
    else values.putNull("\"lastUpdate\"");
    if (aValue.getLive() != null) values.put("\"live\"", aValue.getLive());
    else values.putNull("\"live\"");

    return values;
  }

  public SQLiteDatabase database;

  public String tableName;

  private static final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
  public static final String TAG = "SQLITE_MANAGE";
  
  /**
   * aRecordDataCriteria must not be null, since its fields are read directly. When all six fields
   * are null, the clause is empty and the update applies to every row of the table.
   */
  public static NamedList buildWhere(RecordData aRecordDataCriteria)
  {
    LinkedList<String> args = new LinkedList<String>();
    String output = "";
    if (!(aRecordDataCriteria.values == null && aRecordDataCriteria.limit == null
      && aRecordDataCriteria.enabled == null && aRecordDataCriteria.offset == null
      && aRecordDataCriteria.size == null && aRecordDataCriteria.count == null))
    {
      boolean atLeastOne = false;
      RecordData myCriteria = aRecordDataCriteria;

      if (myCriteria.values != null)
      {
        // An empty values array turns into 0=1, so no row matches and nothing is updated.
        if (myCriteria.values.length == 0)
        {
          output = StringUtils2.concat(output, "0=1");
        }
        else
        {
          output = StringUtils2.concat(output, "\"id\"" + " IN (");
          for(int pos = 0 ; pos < myCriteria.values.length ; pos++)
          {
            if (pos > 0) output = StringUtils2.concat(output, ",");

            output = StringUtils2.concat(output ,"?");
            args.add(myCriteria.values[pos]);
          }
          output = StringUtils2.concat(output, ")");
        }
        atLeastOne = true;
      }

      if (myCriteria.limit != null)
      {
        if (atLeastOne) output = StringUtils2.concat(output, " AND ");
        output = StringUtils2.concat(output, "\"clock\" > ?");
        args.add(String.valueOf(myCriteria.limit));

        atLeastOne = true;
      }

      if (myCriteria.enabled != null)
      {
        if (atLeastOne) output = StringUtils2.concat(output, " AND ");
        output = StringUtils2.concat(output, "\"live\" = ?");
        // The flag is bound as "1" or "0", matching the integer form stored in the live column.
        args.add(myCriteria.enabled == true ? "1" : "0");

        atLeastOne = true;
      }

      if (myCriteria.offset != null)
      {
        if (atLeastOne) output = StringUtils2.concat(output, " AND ");
        output = StringUtils2.concat(output, "\"clock\" > ?");
        args.add(String.valueOf(myCriteria.offset));

        atLeastOne = true;
      }

      if (myCriteria.size != null)
      {
        if (atLeastOne) output = StringUtils2.concat(output, " AND ");
        output = StringUtils2.concat(output, "\"clock\" <= ?");
        args.add(String.valueOf(myCriteria.size));

        atLeastOne = true;
      }

      if (myCriteria.count != null)
      {
        if (atLeastOne) output = StringUtils2.concat(output, " AND ");
        output = StringUtils2.concat(output, "\"clock\" = ?");
        args.add(String.valueOf(myCriteria.count));

      }

    }

    return new NamedList(output, args);
  }

  public final Integer update(RecordData aRecordDataCriteria, DAOFenteMexImpl aValue) throws AppException
  {

    System.currentTimeMillis();
    try
    {
      // The with-nulls form is used, so fields left null in aValue clear their columns in every
      // matched row.
      ContentValues values = toContentValuesWithNulls(aValue);

      NamedList whereClause = buildWhere(aRecordDataCriteria);

      String whereTxt = whereClause.name;
      LinkedList<String> myArguments = whereClause.items;
      String[] whereArgs = myArguments.toArray(new String[myArguments.size()]);

      Integer nupdated = 0;
      try
      {
        // With CONFLICT_FAIL, a constraint violation stops the statement with an exception, which
        // the catch below wraps in AppException. Otherwise the call returns the number of matched
        // rows.
        nupdated = database.updateWithOnConflict(tableName, values, whereTxt, whereArgs, SQLiteDatabase.CONFLICT_FAIL);
      }
      catch (Throwable t)
      {
        throw new AppException(t);
      }

      // The value is 0 when no row matches the clause.
      return nupdated;
    } finally
    {
      if (Log.isLoggable(TAG, Log.INFO)) System.currentTimeMillis();
    }
  }

  
}
