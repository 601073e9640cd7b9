/*
 * Writes DAOTax objects to the SQLite "tax" table. insert converts the whole object with
 * toContentValues, which skips null fields, and inserts it with CONFLICT_FAIL. update uses
 * toUpdateValues, which writes only the selected fields and stores NULL for a selected field whose
 * value is null. It pairs those values with a WHERE clause from buildSelection, built like the
 * reader's but with unqualified column names. Exceptions from the database calls are rethrown as
 * AppException.
 */
package app.db2;

import app.criteria.AccountColumns;
import app.criteria.impl.SettingFilter;
import app.dao.AppException;
import app.dao.NamedList;
import app.selection.FieldFilter;
import app.util.StringUtils2;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.torvifen.cassanova.dal.items.entity.DAOTax;

import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.Locale;

import app.selection.FieldSelection;

public final class TaxWriter
{
  /**
   * Log tag checked before the INFO branch in insert and update.
   */
  public static final String TAG = "SQLITE_MANAGE";

  private static final SimpleDateFormat sdf;
  /**
   * Set once in the constructor; insert and update both write through it.
   */
  public final SQLiteDatabase database;

  static
  {
    sdf = new SimpleDateFormat( "yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH );
  }

  public TaxWriter( final SQLiteDatabase database )
  {
    this.database = database;
  }

  /**
   * Builds values for an insert: a column is put only when its getter returns non-null, so a null
   * field is left out of the INSERT and the row gets the column default, or NULL if there is none.
   * Keys are double-quoted column names.
   */
  public static ContentValues toContentValues( final DAOTax dao )
  {
    final ContentValues toReturn = new ContentValues();
    if( dao.getId() != null )
      toReturn.put( "\"id\"", dao.getId() );

    if( dao.getDescription() != null )
      toReturn.put( "\"description\"", dao.getDescription() );

    // rate is stored as plain text without an exponent, e.g. "22.00", which TaxReader parses back
    // with new BigDecimal.
    if( dao.getRate() != null )
      toReturn.put( "\"rate\"", dao.getRate().toPlainString() );

    // Boolean values are put directly and bound by SQLite as 1 or 0, the integer form that readTax
    // decodes.
    if( dao.getLocal() != null )
      toReturn.put( "\"local\"", dao.getLocal() );

    if( dao.getExternalId() != null )
      toReturn.put( "\"externalId\"", dao.getExternalId() );

    if( dao.getNature() != null )
      toReturn.put( "\"nature\"", dao.getNature() );

    if( dao.getNoFiscalPrint() != null )
      toReturn.put( "\"noFiscalPrint\"", dao.getNoFiscalPrint() );

    if( dao.getNoFiscalPrintOnMixedReceipt() != null )
      toReturn.put( "\"noFiscalPrintOnMixedReceipt\"", dao.getNoFiscalPrintOnMixedReceipt() );

    if( dao.getAtecoCode() != null )
      toReturn.put( "\"atecoCode\"", dao.getAtecoCode() );

    if( dao.getVentilazione() != null )
      toReturn.put( "\"ventilazione\"", dao.getVentilazione() );

    if( dao.getClock() != null )
      toReturn.put( "\"clock\"", dao.getClock() );

    // lastUpdate is stored as whole seconds: getTime() of 5123 ms becomes 5, dropping the
    // milliseconds.
    if( dao.getLastUpdate() != null )
      toReturn.put( "\"lastUpdate\"", dao.getLastUpdate().getTime() / 1000 );

    if( dao.getLive() != null )
      toReturn.put( "\"live\"", dao.getLive() );

    return toReturn;
  }

  /**
   * Builds values for an update: only fields in the selection are written, and a selected field
   * whose getter returns null is set to SQL NULL explicitly, unlike toContentValues. Columns
   * outside the selection keep their stored values.
   */
  public static ContentValues toUpdateValues( final DAOTax dao, final FieldSelection fields )
  {
    final ContentValues toReturn = new ContentValues();

    // id is handled like any other field here and is written only when selected.
    if( FieldFilter.includes( "id", fields ) )
    {
      if( dao.getId() != null )
        toReturn.put( "\"id\"", dao.getId() );

      else
        toReturn.putNull( "\"id\"" );
    }

    if( FieldFilter.includes( "description", fields ) )
    {
      if( dao.getDescription() != null )
        toReturn.put( "\"description\"", dao.getDescription() );

      else
        toReturn.putNull( "\"description\"" );
    }

    // Same plain-text encoding as in toContentValues, so TaxReader can parse the value back.
    if( FieldFilter.includes( "rate", fields ) )
    {
      if( dao.getRate() != null )
        toReturn.put( "\"rate\"", dao.getRate().toPlainString() );

      else
        toReturn.putNull( "\"rate\"" );
    }

    if( FieldFilter.includes( "local", fields ) )
    {
      if( dao.getLocal() != null )
        toReturn.put( "\"local\"", dao.getLocal() );

      else
        toReturn.putNull( "\"local\"" );
    }

    if( FieldFilter.includes( "externalId", fields ) )
    {
      if( dao.getExternalId() != null )
        toReturn.put( "\"externalId\"", dao.getExternalId() );

      else
        toReturn.putNull( "\"externalId\"" );
    }

    if( FieldFilter.includes( "nature", fields ) )
    {
      if( dao.getNature() != null )
        toReturn.put( "\"nature\"", dao.getNature() );

      else
        toReturn.putNull( "\"nature\"" );
    }

    if( FieldFilter.includes( "noFiscalPrint", fields ) )
    {
      if( dao.getNoFiscalPrint() != null )
        toReturn.put( "\"noFiscalPrint\"", dao.getNoFiscalPrint() );

      else
        toReturn.putNull( "\"noFiscalPrint\"" );
    }

    if( FieldFilter.includes( "noFiscalPrintOnMixedReceipt", fields ) )
    {
      if( dao.getNoFiscalPrintOnMixedReceipt() != null )
        toReturn.put( "\"noFiscalPrintOnMixedReceipt\"", dao.getNoFiscalPrintOnMixedReceipt() );

      else
        toReturn.putNull( "\"noFiscalPrintOnMixedReceipt\"" );
    }

    if( FieldFilter.includes( "atecoCode", fields ) )
    {
      if( dao.getAtecoCode() != null )
        toReturn.put( "\"atecoCode\"", dao.getAtecoCode() );

      else
        toReturn.putNull( "\"atecoCode\"" );
    }

    if( FieldFilter.includes( "ventilazione", fields ) )
    {
      if( dao.getVentilazione() != null )
        toReturn.put( "\"ventilazione\"", dao.getVentilazione() );

      else
        toReturn.putNull( "\"ventilazione\"" );

    }

    if( FieldFilter.includes( "clock", fields ) )
    {
      if( dao.getClock() != null )
        toReturn.put( "\"clock\"", dao.getClock() );

      else
        toReturn.putNull( "\"clock\"" );

    }
    // Seconds, as in toContentValues: 5123 ms is stored as 5.
    if( FieldFilter.includes( "lastUpdate", fields ) )
    {
      if( dao.getLastUpdate() != null )
        toReturn.put( "\"lastUpdate\"", dao.getLastUpdate().getTime() / 1000 );

      else
        toReturn.putNull( "\"lastUpdate\"" );

    }
    if( FieldFilter.includes( "live", fields ) )
    {
      if( dao.getLive() != null )
        toReturn.put( "\"live\"", dao.getLive() );

      else
        toReturn.putNull( "\"live\"" );

    }

    return toReturn;
  }

  /**
   * Costruisce i criteri di selezione per l'esecuzione della query
   *
   * @param input oggetto contenente i criteri
   * @return una {@link NamedList} rappresentante i criteri di selezione nel formato {@code <where, args>}
   */
  public static NamedList buildSelection( final AccountColumns input )
  {
    // Arguments follow placeholder order, because SQLite binds them by position.
    final LinkedList<String> items = new LinkedList<String>();

    // Stays "" when input is null or empty; passed to update, an empty WHERE matches every row of
    // the table.
    String where = "";
    if( input != null )
    {
      // input must be a SettingFilter; any other AccountColumns implementation fails this cast
      // with ClassCastException.
      final SettingFilter filter = (SettingFilter) input;
      if( !filter.isEmpty() )
      {
        boolean unary = false;
        if( filter.ids != null )
        {
          // An empty ids array yields 0=1, so the update touches no rows.
          if( filter.ids.length == 0 )
            where = "0=1";
          else
          {
            where = "\"id\" IN (";
            // Columns are unqualified because update names only the tax table: ids {"a","b"} give
            // "id" IN (?,?) with args a, b.
            for( int i = 0 ; i < filter.ids.length ; i++ )
            {
              if( i > 0 )
                where = StringUtils2.concat( where, "," );
              where = StringUtils2.concat( where, "?" );
              items.add( String.valueOf( filter.ids[i] ) );
            }
            where = StringUtils2.concat( where, ")" );
          }

          unary = true;
        }

        // The value is bound to LIKE as given, so any wildcards must already be part of it.
        if( (String) filter.value != null )
        {
          if( unary )
            where = StringUtils2.concat( where, " AND " );

          where = StringUtils2.concat( where, "\"description\" LIKE ?" );
          items.add( String.valueOf( (String) filter.value ) );
          unary = true;
        }

        if( filter.active != null )
        {
          if( unary )
            where = StringUtils2.concat( where, " AND " );

          where = StringUtils2.concat( where, "\"live\" = ?" );
          // Bound as 1 or 0 to match the integer storage of booleans.
          items.add( String.valueOf( filter.active ? 1 : 0 ) );
          unary = true;
        }
        if( filter.since != null )
        {
          if( unary )
            where = StringUtils2.concat( where, " AND " );

          where = StringUtils2.concat( where, "\"clock\" > ?" );
          items.add( String.valueOf( filter.since ) );
          unary = true;
        }

        if( filter.until != null )
        {
          if( unary )
            where = StringUtils2.concat( where, " AND " );

          where = StringUtils2.concat( where, "\"clock\" > ?" );
          items.add( String.valueOf( filter.until ) );
          unary = true;
        }

        if( filter.from != null )
        {
          if( unary )
            where = StringUtils2.concat( where, " AND " );

          where = StringUtils2.concat( where, "\"clock\" <= ?" );
          items.add( String.valueOf( filter.from ) );
          unary = true;
        }

        if( filter.to != null )
        {
          if( unary )
            where = StringUtils2.concat( where, " AND " );

          where = StringUtils2.concat( where, "\"clock\" = ?" );
          items.add( String.valueOf( filter.to ) );
          unary = true;
        }

        if( filter.names != null )
        {

          if( unary )
            where = StringUtils2.concat( where, " AND " );
          // As with ids, an empty names array adds 0=1 and so matches no rows.
          if( filter.names.length == 0 )
            where = StringUtils2.concat( where, "0=1" );
          else
          {
            where = StringUtils2.concat( where, "\"externalId\" IN (" );
            for( int i = 0 ; i < filter.names.length ; i++ )
            {
              if( i > 0 )
                where = StringUtils2.concat( where, "," );
              where = StringUtils2.concat( where, "?" );
              items.add( String.valueOf( filter.names[i] ) );
            }
            where = StringUtils2.concat( where, ")" );
          }
          unary = true;
        }

        // Last condition, so unary needs no update after it.
        if( filter.hidden != null )
        {
          if( unary )
            where = StringUtils2.concat( where, " AND " );
          where = StringUtils2.concat( where, "\"local\" = ?" );
          items.add( String.valueOf( filter.hidden ? 1 : 0 ) );
        }
      }
    }

    return new NamedList( where, items );
  }

  /**
   * Inserts all non-null fields of dao as one row. With CONFLICT_FAIL, a constraint violation
   * surfaces as an exception from insertWithOnConflict, which is wrapped in AppException.
   */
  public final void insert( final DAOTax dao ) throws AppException
  {
    // timings are taken but never reported
    System.currentTimeMillis();

    try
    {
      // Conversion runs outside the inner try, so an exception here, such as one from a null dao,
      // propagates unwrapped.
      final ContentValues cv = toContentValues( dao );

      try
      {
        this.database.insertWithOnConflict( "tax", null, cv, SQLiteDatabase.CONFLICT_FAIL );
      }
      catch( final Throwable t0 )
      {
        throw new AppException( t0 );
      }
    }
    finally
    {
      if( Log.isLoggable( TAG, Log.INFO ) )
      {
        System.currentTimeMillis();
      }
    }
  }

  /**
   * Updates the rows matching input with the selected fields of dao and returns how many rows
   * changed. A null or empty filter matches every row, so an update meant for particular rows
   * needs at least one criterion set.
   */
  public final Integer update( final SettingFilter input, final DAOTax dao, final FieldSelection fields ) throws AppException
  {
    // timings are taken but never reported
    System.currentTimeMillis();

    try
    {
      final ContentValues values = toUpdateValues( dao, fields );

      final NamedList filter = buildSelection( input );
      final String selection = filter.name;
      final String[] selectionArgs = filter.items.toArray( new String[filter.items.size()] );

      try
      {
        // The affected-row count comes back as int and is autoboxed into the Integer result.
        return this.database.updateWithOnConflict( "tax", values, selection, selectionArgs, SQLiteDatabase.CONFLICT_FAIL );
      }
      catch( final Throwable t0 )
      {
        throw new AppException( t0 );
      }
    }
    finally
    {
      if( Log.isLoggable( TAG, Log.INFO ) )
      {
        System.currentTimeMillis();
      }
    }
  }
}
