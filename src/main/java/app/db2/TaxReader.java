/*
 * Reads rows of the SQLite "tax" table into DAOTaxImpl objects, following a field selection, a
 * sort order and a SettingFilter. query drives the flow. projection turns the FieldSelection into
 * a list of quoted, table-qualified columns. buildSelection turns the filter into a WHERE string
 * with positional ? arguments, and buildOrderBy turns the SortOrder into an ORDER BY string.
 * readTax then maps each cursor row, and it must get the same FieldSelection that projection used,
 * because it reads only the columns projection asked for plus id, which both always include.
 */
package app.db2;

import app.criteria.AccountColumns;
import app.criteria.impl.SettingFilter;
import app.dao.NamedList;
import app.selection.FieldFilter;
import app.util.DatabaseHelpers;
import app.util.StringUtils2;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.compose.animation.CursorLongHelpers;
import androidx.compose.animation.ColumnListHelpers;

import com.torvifen.cassanova.dal.items.entity.DAOTax;
import com.torvifen.cassanova.dal.items.entity.impl.DAOTaxImpl;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;

import app.result.QueryResult;
import app.dao.AppException;
import app.selection.FieldSelection;
import app.selection.SortOrder;

public final class TaxReader
{
  private static final SimpleDateFormat sdf;

  /**
   * Log tag checked with Log.isLoggable before the DEBUG and INFO branches in query.
   */
  public static final String TAG = "SQLITE_RETRIEVE";

  /**
   * Set once in the constructor; query runs every read through this handle.
   */
  public final SQLiteDatabase database;

  static
  {
    sdf = new SimpleDateFormat( "yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH );
  }

  public TaxReader( final SQLiteDatabase database )
  {
    this.database = database;
  }

  /**
   * Maps the cursor's current row to a DAOTaxImpl without moving the cursor. Every column except
   * id is read only when the FieldSelection includes it and the cell is not SQL NULL; otherwise
   * the field stays null, so a null in the result can mean either "not selected" or "stored as
   * NULL". The cursor must come from projection( fields ) with the same fields, since a column
   * left out of the projection has no index in the row.
   */
  public static DAOTaxImpl readTax( final Cursor cursor, final FieldSelection fields )
  {
    // id is read whatever the selection says, matching projection, which always requests it.
    final String id = cursor.isNull( cursor.getColumnIndex( "id" ) ) ? null : cursor.getString( cursor.getColumnIndex( "id" ) );

    final String description;
    if( FieldFilter.includes( "description", fields ) && !cursor.isNull( cursor.getColumnIndex( "description" ) ) )
      description = cursor.getString( cursor.getColumnIndex( "description" ) );
    else
      description = null;

    // Rate is read as text and parsed exactly into BigDecimal, the counterpart of TaxWriter
    // storing toPlainString(); a stored "22.00" comes back with scale 2.
    final BigDecimal rate;
    if( FieldFilter.includes( "rate", fields ) && !cursor.isNull( cursor.getColumnIndex( "rate" ) ) )
      rate = new BigDecimal( cursor.getString( cursor.getColumnIndex( "rate" ) ) );

    else
      rate = null;

    // Booleans are stored as integers: 0 maps to false and any other value, such as 1 or 2, maps
    // to true.
    final Boolean local;
    if( FieldFilter.includes( "local", fields ) && !cursor.isNull( cursor.getColumnIndex( "local" ) ) )
      local = cursor.getInt( cursor.getColumnIndex( "local" ) ) == 0 ? false : true;

    else
      local = null;

    final String externalId;
    if( FieldFilter.includes( "externalId", fields ) && !cursor.isNull( cursor.getColumnIndex( "externalId" ) ) )
      externalId = cursor.getString( cursor.getColumnIndex( "externalId" ) );

    else
      externalId = null;

    final String nature;
    if( FieldFilter.includes( "nature", fields ) && !cursor.isNull( cursor.getColumnIndex( "nature" ) ) )
      nature = cursor.getString( cursor.getColumnIndex( "nature" ) );

    else
      nature = null;

    final Boolean noFiscalPrint;
    if( FieldFilter.includes( "noFiscalPrint", fields ) && !cursor.isNull( cursor.getColumnIndex( "noFiscalPrint" ) ) )
      noFiscalPrint = cursor.getInt( cursor.getColumnIndex( "noFiscalPrint" ) ) == 0 ? false : true;

    else
      noFiscalPrint = null;

    final Boolean noFiscalPrintOnMixedReceipt;
    if( FieldFilter.includes( "noFiscalPrintOnMixedReceipt", fields ) && !cursor.isNull( cursor.getColumnIndex( "noFiscalPrintOnMixedReceipt" ) ) )
      noFiscalPrintOnMixedReceipt = cursor.getInt( cursor.getColumnIndex( "noFiscalPrintOnMixedReceipt" ) ) == 0 ? false : true;

    else
      noFiscalPrintOnMixedReceipt = null;

    final String atecoCode;
    if( FieldFilter.includes( "atecoCode", fields ) && !cursor.isNull( cursor.getColumnIndex( "atecoCode" ) ) )
      atecoCode = cursor.getString( cursor.getColumnIndex( "atecoCode" ) );

    else
      atecoCode = null;

    final Boolean ventilazione;
    if( FieldFilter.includes( "ventilazione", fields ) && !cursor.isNull( cursor.getColumnIndex( "ventilazione" ) ) )
      ventilazione = cursor.getInt( cursor.getColumnIndex( "ventilazione" ) ) == 0 ? false : true;

    else
      ventilazione = null;

    final Long clock;
    if( FieldFilter.includes( "clock", fields ) && !cursor.isNull( cursor.getColumnIndex( "clock" ) ) )
      clock = Long.valueOf( CursorLongHelpers.getLong( cursor, "clock" ) );

    else
      clock = null;

    // TaxWriter stores lastUpdate as whole seconds (getTime() / 1000), so milliseconds do not
    // survive a round trip; 1000L is the scale passed to the helper when building the Date.
    final Date lastUpdate;
    if( FieldFilter.includes( "lastUpdate", fields ) && !cursor.isNull( cursor.getColumnIndex( "lastUpdate" ) ) )
      lastUpdate = new Date( DatabaseHelpers.readScaledLong( cursor, "lastUpdate", 1000L ) );

    else
      lastUpdate = null;

    final Boolean live;
    if( FieldFilter.includes( "live", fields ) && !cursor.isNull( cursor.getColumnIndex( "live" ) ) )
      live = cursor.getInt( cursor.getColumnIndex( "live" ) ) == 0 ? false : true;

    else
      live = null;

    // clock, lastUpdate and live go through the constructor, while the remaining fields are
    // assigned directly afterwards.
    final DAOTaxImpl toReturn = new DAOTaxImpl( clock, lastUpdate, live );

    toReturn.id = id;
    toReturn.description = description;
    toReturn.rate = rate;
    toReturn.local = local;
    toReturn.externalId = externalId;
    toReturn.nature = nature;
    toReturn.noFiscalPrint = noFiscalPrint;
    toReturn.noFiscalPrintOnMixedReceipt = noFiscalPrintOnMixedReceipt;
    toReturn.atecoCode = atecoCode;
    toReturn.ventilazione = ventilazione;
    return toReturn;

  }

  /**
   * Determina la lista delle colonne da interrogare per rispettare il criterio di
   * field selection
   *
   * @param input
   *          oggetto contenente il criterio
   * @return una {@link String list} di colonne
   */
  public final String[] projection( final FieldSelection input )
  {

    // The id column is requested regardless of the selection, because readTax reads it without
    // checking fields.
    final LinkedList<String> items = ColumnListHelpers.listOfColumn( "tax.\"id\"" );

    // Each further column is added only when selected, written as tax."name"; the order of the
    // array does not matter because readTax finds every column by name.
    if( FieldFilter.includes( "description", input ) )
      items.add( "tax.\"description\"" );

    if( FieldFilter.includes( "rate", input ) )
      items.add( "tax.\"rate\"" );

    if( FieldFilter.includes( "local", input ) )
      items.add( "tax.\"local\"" );

    if( FieldFilter.includes( "externalId", input ) )
      items.add( "tax.\"externalId\"" );

    if( FieldFilter.includes( "nature", input ) )
      items.add( "tax.\"nature\"" );

    if( FieldFilter.includes( "noFiscalPrint", input ) )
      items.add( "tax.\"noFiscalPrint\"" );

    if( FieldFilter.includes( "noFiscalPrintOnMixedReceipt", input ) )
      items.add( "tax.\"noFiscalPrintOnMixedReceipt\"" );

    if( FieldFilter.includes( "atecoCode", input ) )
      items.add( "tax.\"atecoCode\"" );

    if( FieldFilter.includes( "ventilazione", input ) )
      items.add( "tax.\"ventilazione\"" );

    if( FieldFilter.includes( "clock", input ) )
      items.add( "tax.\"clock\"" );

    if( FieldFilter.includes( "lastUpdate", input ) )
      items.add( "tax.\"lastUpdate\"" );

    if( FieldFilter.includes( "live", input ) )
      items.add( "tax.\"live\"" );

    return items.toArray( new String[items.size()] );
  }

  /**
   * Determina il criterio di ordinamento
   *
   * @param input
   *          oggetto contenente il criterio di ordinamento
   * @return criterio di ordinamento
   */
  public final String buildOrderBy( final SortOrder input )
  {
    // A null or empty SortOrder gives "", which Android's query takes as no ORDER BY clause.
    String orderby = "";
    if( input != null && input.size() > 0 )
    {
      // unary stays true only until the first key is written, so the ", " separator goes between
      // terms and never before the first.
      boolean unary = true;
      for( final String p : input.keySet() )
      {
        if( !unary )
          orderby = StringUtils2.concat( orderby, ", " );

        orderby = StringUtils2.concat( orderby, "tax.\"" + p + "\"" );
        // Only an Integer equal to -1 sorts descending; any other value, including a Long -1 or a
        // string, sorts ascending. Example: keys description→1 then clock→-1 give
        // tax."description", tax."clock" DESC.
        if( input.get( p ) instanceof Integer && input.get( p ).equals( Integer.valueOf( -1 ) ) )
          orderby += " DESC";
        unary = false;
      }
    }
    return orderby;
  }

  /**
   * Costruisce i criteri di selezione per l'esecuzione della query
   *
   * @param input oggetto contenente i criteri
   * @return una {@link NamedList} rappresentante i criteri di selezione nel formato {@code <where, args>}
   */
  public final NamedList buildSelection( final AccountColumns input )
  {
    // Arguments are collected in the same order as their ? placeholders, because SQLite binds them
    // by position.
    final LinkedList<String> items = new LinkedList<String>();

    // Stays "" when input is null or empty, so the query gets no WHERE clause and matches every
    // row.
    String where = "";
    if( input != null )
    {
      // input must be a SettingFilter; any other AccountColumns implementation fails this cast
      // with ClassCastException.
      final SettingFilter filter = (SettingFilter) input;

      if( !filter.isEmpty() )
      {
        // unary turns true once a condition has been written, so each later condition is prefixed
        // with AND.
        boolean unary = false;
        if( filter.ids != null )
        {
          // An empty ids array yields the always-false 0=1, so the query returns no rows instead
          // of building an invalid IN ().
          if( filter.ids.length == 0 )
            where = "0=1";
          else
          {
            where = "tax.\"id\" IN (";
            // One placeholder per id: ids {"a","b"} give tax."id" IN (?,?) with args a, b.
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

        // The value is bound to LIKE as given, so any % or _ wildcards must already be part of it.
        if( (String) filter.value != null )
        {
          if( unary )
            where = StringUtils2.concat( where, " AND " );

          where = StringUtils2.concat( where, "tax.\"description\" LIKE ?" );
          items.add( String.valueOf( (String) filter.value ) );
          unary = true;
        }

        if( filter.active != null )
        {
          if( unary )
            where = StringUtils2.concat( where, " AND " );

          where = StringUtils2.concat( where, "tax.\"live\" = ?" );
          // Boolean criteria are bound as 1 or 0, matching the integer storage that readTax
          // decodes.
          items.add( String.valueOf( filter.active ? 1 : 0 ) );
          unary = true;
        }

        if( filter.since != null )
        {
          if( unary )
            where = StringUtils2.concat( where, " AND " );

          where = StringUtils2.concat( where, "tax.\"clock\" > ?" );
          items.add( String.valueOf( filter.since ) );
          unary = true;
        }

        if( filter.until != null )
        {
          if( unary )
            where = StringUtils2.concat( where, " AND " );

          where += "tax.\"clock\" > ?";
          items.add( String.valueOf( filter.until ) );
          unary = true;
        }

        if( filter.from != null )
        {
          if( unary )
            where = StringUtils2.concat( where, " AND " );

          where += "tax.\"clock\" <= ?";
          items.add( String.valueOf( filter.from ) );
          unary = true;
        }

        if( filter.to != null )
        {
          if( unary )
            where = StringUtils2.concat( where, " AND " );

          where += "tax.\"clock\" = ?";
          items.add( String.valueOf( filter.to ) );
          unary = true;
        }

        if( filter.names != null )
        {

          if( unary )
            where = StringUtils2.concat( where, " AND " );
          // Same empty-array rule as ids: 0=1 forces an empty result, here joined with AND to any
          // earlier conditions.
          if( filter.names.length == 0 )
            where = StringUtils2.concat( where, "0=1" );
          else
          {
            where = StringUtils2.concat( where, "tax.\"externalId\" IN (" );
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
          where = StringUtils2.concat( where, "tax.\"local\" = ?" );
          items.add( String.valueOf( filter.hidden ? 1 : 0 ) );
        }
      }
    }

    // name carries the WHERE text and items the arguments; ids {"a"} plus active true give
    // tax."id" IN (?) AND tax."live" = ? with args a, 1.
    return new NamedList( where, items );
  }

  /**
   * Builds the projection, selection and order from the inputs, queries the tax table and returns
   * every matching row with the match count. Exceptions while building or running the query
   * propagate as they are; only those raised while mapping rows are wrapped in AppException.
   */
  public final QueryResult query( final FieldSelection fields, final SortOrder sorting, final SettingFilter filter ) throws AppException
  {
    // timings are taken but never reported
    System.currentTimeMillis();

    Cursor cursor = null;
    try
    {
      final String[] projection = projection( fields );
      final NamedList _filter_ = buildSelection( filter );
      final String selection = _filter_.name;
      final String[] selectionArgs = _filter_.items.toArray( new String[_filter_.items.size()] );
      final String orderby = buildOrderBy( sorting );

      if( Log.isLoggable( TAG, Log.DEBUG ) )
        Arrays.toString( projection );

      // No GROUP BY or HAVING; empty selection or orderby strings mean no WHERE or ORDER BY.
      cursor = this.database.query( "tax", projection, selection, selectionArgs, null, null, orderby );

      // total is the full match count; it also sizes the result list and bounds the loop.
      Integer total = cursor.getCount();
      int offsetCounter = 0;
      // With offset fixed at 0, every row passes the offsetCounter check, so the result holds all
      // total rows.
      final Integer offset = 0;

      // On an empty cursor, moveToFirst leaves it after the last row, so the loop does not run and
      // an empty list is returned with total 0.
      cursor.moveToFirst();
      final ArrayList<DAOTax> items = new ArrayList<DAOTax>( total.intValue() );
      try
      {
        while( !cursor.isAfterLast() && items.size() < total.intValue() )
        {
          if( offsetCounter >= offset.intValue() )
            items.add( readTax( cursor, fields ) );

          ++offsetCounter;
          cursor.moveToNext();
        }
        cursor.close();
        return new QueryResult( total, items );
      }
      catch( final Throwable t )
      {
        // Wraps anything thrown while mapping rows, errors included, in AppException.
        throw new AppException( t );
      }
    }
    finally
    {
      // Runs whether the method returned or threw, so the cursor is released even when mapping
      // fails.
      if( cursor != null ) cursor.close();
      if( Log.isLoggable( TAG, Log.INFO ) )
        System.currentTimeMillis();
    }
  }
}
