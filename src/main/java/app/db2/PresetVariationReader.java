/*
 * Reads rows of the preset_variation SQLite table into DAOPresetVariationImpl objects, fetching
 * only the columns a FieldSelection asks for. retrieve drives the path: getColumns picks the
 * projection, buildSelection turns a LimitFilter into a WHERE text with positional arguments, and
 * buildOrderBy turns a SortOrder into an ORDER BY text. It then runs database.query and converts
 * each row with cursorToVariation. getColumns and cursorToVariation must test the same field
 * names, because the converter reads a column only when its field is included and would otherwise
 * look up a column the projection never fetched. The only instance state is the database handle
 * given to the constructor.
 */
package app.db2;

import app.criteria.TimestampColumns;
import app.criteria.impl.LimitFilter;
import app.dao.AppException;
import app.dao.NamedList;
import app.selection.FieldSelection;
import app.selection.SortOrder;
import app.result.QueryResult;
import app.selection.FieldFilter;
import app.util.DatabaseHelpers;
import app.util.SqlUtils;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.collection.QueryArgAndTextOutlines;
import androidx.collection.MixedOutlines;

import com.torvifen.cassanova.dal.items.entity.impl.DAOPresetVariationImpl;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public final class PresetVariationReader {

    /**
     * Log tag checked with isLoggable at DEBUG and INFO level inside retrieve.
     */
    public static final String TAG = "SQLITE_RETRIEVE";

    /**
     * Handle used by retrieve for every query; set once by the constructor and never replaced.
     */
    public final SQLiteDatabase database;

    private static final java.text.SimpleDateFormat ISO8601_FORMATTER_UTC = new java.text.SimpleDateFormat( "yyyy-MM-dd'T'HH:mm:ss.SSS", java.util.Locale.ENGLISH );

    public PresetVariationReader( SQLiteDatabase database ) {
        this.database = database;
    }

    /**
     * Builds one entity from the cursor's current row. The caller positions the cursor and keeps
     * it open. Apart from id, each column is read only when fields includes it and the stored
     * value is not NULL, so excluded or NULL columns stay null on the result.
     */
    public static DAOPresetVariationImpl cursorToVariation( Cursor cursor, FieldSelection fields ) {
        // id is read even when fields leaves it out, which works because getColumns always
        // projects it; a NULL id stays null.
        String id = cursor.isNull( cursor.getColumnIndex( "id" ) ) ? null : cursor.getString( cursor.getColumnIndex( "id" ) );

        String description = null;
        if ( FieldFilter.includes( "description", fields ) ) {
            if ( !cursor.isNull( cursor.getColumnIndex( "description" ) ) )
                description = cursor.getString( cursor.getColumnIndex( "description" ) );
        }

        String descriptionReceipt = null;
        if ( FieldFilter.includes( "descriptionReceipt", fields ) ) {
            if ( !cursor.isNull( cursor.getColumnIndex( "descriptionReceipt" ) ) )
                descriptionReceipt = cursor.getString( cursor.getColumnIndex( "descriptionReceipt" ) );
        }

        // Decimal columns are parsed from their text form so no binary floating-point rounding
        // enters. For example, new BigDecimal("12.50") keeps scale 2. Text that is not a decimal
        // number makes the constructor throw NumberFormatException, which retrieve wraps in
        // AppException.
        BigDecimal percentageVariation = null;
        if ( FieldFilter.includes( "percentageVariation", fields ) ) {
            if ( !cursor.isNull( cursor.getColumnIndex( "percentageVariation" ) ) )
                percentageVariation = new BigDecimal( cursor.getString( cursor.getColumnIndex( "percentageVariation" ) ) );
        }

        BigDecimal variation = null;
        if ( FieldFilter.includes( "variation", fields ) ) {
            if ( !cursor.isNull( cursor.getColumnIndex( "variation" ) ) )
                variation = new BigDecimal( cursor.getString( cursor.getColumnIndex( "variation" ) ) );
        }

        String localizedDescription = null;
        if ( FieldFilter.includes( "localizedDescription", fields ) ) {
            if ( !cursor.isNull( cursor.getColumnIndex( "localizedDescription" ) ) )
                localizedDescription = cursor.getString( cursor.getColumnIndex( "localizedDescription" ) );
        }

        Long clock = null;
        if ( FieldFilter.includes( "clock", fields ) ) {
            if ( !cursor.isNull( cursor.getColumnIndex( "clock" ) ) )
                clock = androidx.compose.animation.CursorLongHelpers.getLong( cursor, "clock" );
        }

        java.util.Date lastUpdate = null;
        if ( FieldFilter.includes( "lastUpdate", fields ) ) {
            // The stored number goes through readScaledLong with a factor of 1000L before becoming
            // a Date. PriceWriter writes its lastUpdate columns as getTime()/1000, that is, in
            // whole seconds, so 5123 ms is stored as 5.
            if ( !cursor.isNull( cursor.getColumnIndex( "lastUpdate" ) ) )
                lastUpdate = new java.util.Date( DatabaseHelpers.readScaledLong( cursor, "lastUpdate", 1000L ) );
        }

        Boolean live = null;
        if ( FieldFilter.includes( "live", fields ) ) {
            // Any nonzero integer reads as true and 0 reads as false.
            if ( !cursor.isNull( cursor.getColumnIndex( "live" ) ) )
                live = ( cursor.getInt( cursor.getColumnIndex( "live" ) ) != 0 );
        }

        // clock, lastUpdate and live go through the constructor, while the other fields are
        // assigned afterwards; either way, a field that was not read keeps null.
        DAOPresetVariationImpl result = new DAOPresetVariationImpl( clock, lastUpdate, live );

        result.id = id;
        result.description = description;
        result.descriptionReceipt = descriptionReceipt;
        result.percentageVariation = percentageVariation;
        result.variation = variation;
        result.localizedDescription = localizedDescription;

        return ( result );
    }

    /**
     * Builds the projection for query, starting from a list that holds the id column and appending
     * each included field in a fixed order, each name table-prefixed and double-quoted. Example: a
     * selection including only description and live yields preset_variation."id",
     * preset_variation."description", preset_variation."live". The helper's list must be mutable,
     * since add is called on it.
     */
    public final String[] getColumns( FieldSelection fields ) {
        final List< String > columns = androidx.compose.animation.ColumnListHelpers.listOfColumn( "preset_variation.\"id\"" );

        if ( FieldFilter.includes( "description", fields ) )
            columns.add( "preset_variation.\"description\"" );

        if ( FieldFilter.includes( "descriptionReceipt", fields ) )
            columns.add( "preset_variation.\"descriptionReceipt\"" );

        if ( FieldFilter.includes( "percentageVariation", fields ) )
            columns.add( "preset_variation.\"percentageVariation\"" );

        if ( FieldFilter.includes( "variation", fields ) )
            columns.add( "preset_variation.\"variation\"" );

        if ( FieldFilter.includes( "localizedDescription", fields ) )
            columns.add( "preset_variation.\"localizedDescription\"" );

        if ( FieldFilter.includes( "clock", fields ) )
            columns.add( "preset_variation.\"clock\"" );

        if ( FieldFilter.includes( "lastUpdate", fields ) )
            columns.add( "preset_variation.\"lastUpdate\"" );

        if ( FieldFilter.includes( "live", fields ) )
            columns.add( "preset_variation.\"live\"" );

        return ( columns.toArray( new String[ columns.size() ] ) );
    }

    /**
     * Joins the keys of order, in the order keySet yields them, into a comma-separated ORDER BY
     * body of quoted, table-prefixed columns. A key sorts descending only when its value is an
     * Integer equal to -1; any other value, including a Long -1, sorts ascending. Example:
     * description→1 then clock→-1 gives preset_variation."description", preset_variation."clock"
     * DESC. A null or empty order returns "", which Android's query treats as no ordering.
     */
    public final String buildOrderBy( SortOrder order ) {
        String result = "";
        if ( order != null && order.size() > 0 ) {
            boolean first = true;
            for ( String key : order.keySet() ) {
                if ( !first )
                    result = SqlUtils.concat( result, ", " );
                result = android.support.v4.media.StringConcatHelpers.concat( result, "preset_variation.\"", key, "\"" );
                if ( ( order.get( key ) instanceof Integer ) && order.get( key ).equals( -1 ) )
                    result = SqlUtils.concat( result, " DESC" );
                first = false;
            }
        }
        return ( result );
    }

    /**
     * Turns criteria into a WHERE text with ? placeholders plus the matching argument list,
     * returned together as a NamedList. Each block appends its condition and its arguments in the
     * same step, so the arguments stay in placeholder order, and needsAnd puts " AND " before
     * every condition after the first. A null criteria, or one with all six fields null, returns
     * "" with no arguments, which query treats as no WHERE, so every row matches.
     */
    public final NamedList buildSelection( TimestampColumns criteria ) {
        final LinkedList< String > selectionArgs = new LinkedList<>();
        String where = "";
        if ( criteria != null ) {
            // criteria must be a LimitFilter at run time; any other TimestampColumns
            // implementation makes this cast throw ClassCastException.
            LimitFilter nativeCriteria = (LimitFilter)criteria;
            if ( nativeCriteria.ids != null || nativeCriteria.hidden != null || nativeCriteria.limit != null || nativeCriteria.offset != null || nativeCriteria.from != null || nativeCriteria.to != null ) {
                boolean needsAnd = false;

                if ( nativeCriteria.ids != null ) {
                    // An empty id array yields 0=1, a condition no row meets, so retrieve returns
                    // nothing instead of matching everything.
                    if ( nativeCriteria.ids.length == 0 ) {
                        where = "0=1";
                    } else {
                        where = "preset_variation.\"id\" IN (";
                        // the loop step adds the current id to the arguments and advances the index
                        for ( int k = 0; k < nativeCriteria.ids.length; k = QueryArgAndTextOutlines.addArgumentAndAdvance( nativeCriteria.ids[ k ], selectionArgs, k, 1 ) ) {
                            // Trace for ids {"a","b"}: k=0 appends ?, then the step stores "a" and
                            // moves k to 1; k=1 appends ,? and stores "b"; k=2 ends the loop,
                            // leaving preset_variation."id" IN (?,?) with arguments [a, b].
                            if ( k > 0 )
                                where = SqlUtils.concat( where, "," );
                            where = SqlUtils.concat( where, "?" );
                        }
                        where = SqlUtils.concat( where, ")" );
                    }
                    needsAnd = true;
                }

                if ( nativeCriteria.hidden != null ) {
                    if ( needsAnd )
                        where = SqlUtils.concat( where, " AND " );
                    needsAnd = true;

                    where = SqlUtils.concat( where, "preset_variation.\"live\" = ?" );
                    // hidden is compared with the live column; its textual argument comes from
                    // addBooleanArgument, added right after the placeholder it fills.
                    MixedOutlines.addBooleanArgument( nativeCriteria.hidden, selectionArgs );
                }

                // limit and offset each add a clock > ? condition, from adds clock <= ? and to
                // adds clock = ?, each number passed as its String.valueOf text. Example: limit 10
                // and from 20 give preset_variation."clock" > ? AND preset_variation."clock" <= ?
                // with arguments [10, 20].
                if ( nativeCriteria.limit != null ) {
                    if ( needsAnd )
                        where = SqlUtils.concat( where, " AND " );
                    needsAnd = true;

                    where = SqlUtils.concat( where, "preset_variation.\"clock\" > ?" );
                    selectionArgs.add( String.valueOf( nativeCriteria.limit ) );
                }

                if ( nativeCriteria.offset != null ) {
                    if ( needsAnd )
                        where = SqlUtils.concat( where, " AND " );
                    needsAnd = true;

                    where = SqlUtils.concat( where, "preset_variation.\"clock\" > ?" );
                    selectionArgs.add( String.valueOf( nativeCriteria.offset ) );
                }

                if ( nativeCriteria.from != null ) {
                    if ( needsAnd )
                        where = SqlUtils.concat( where, " AND " );
                    needsAnd = true;

                    where = SqlUtils.concat( where, "preset_variation.\"clock\" <= ?" );
                    selectionArgs.add( String.valueOf( nativeCriteria.from ) );
                }

                if ( nativeCriteria.to != null ) {
                    if ( needsAnd )
                        where = SqlUtils.concat( where, " AND " );
                    needsAnd = true;

                    where = SqlUtils.concat( where, "preset_variation.\"clock\" = ?" );
                    selectionArgs.add( String.valueOf( nativeCriteria.to ) );
                }
            }
        }
        return( new NamedList( where, selectionArgs ) );
    }

    /**
     * Runs the query on preset_variation and returns the matched row count together with the
     * converted rows. Errors from building the query or from database.query itself propagate
     * unchanged. Only failures while reading rows, such as a bad decimal in cursorToVariation, are
     * wrapped in AppException. The finally block closes the cursor on every path.
     */
    public final QueryResult retrieve( FieldSelection fields, SortOrder order, LimitFilter criteria ) throws AppException {
        System.currentTimeMillis();
        Cursor cursor = null;

        try {
            final int results = 0;
            final int offset = 0;

            // 1. Determina le colonne necessarie
            final String[] columns = getColumns( fields );

            // 2. Determina le condizioni di filtraggio
            NamedList selection = buildSelection( criteria );
            final String where = selection.name;
            // The list is copied in order, which is the order of the ? placeholders in where.
            final String[] selectionArgs = selection.items.toArray( new String[ selection.items.size() ] );

            // Determina l'ordinamento
            final String sortOrder = buildOrderBy( order );

            if ( Log.isLoggable( TAG, Log.DEBUG ) )
                Arrays.toString( columns );

            cursor = database.query( "preset_variation", columns, where, selectionArgs, null, null, sortOrder );

            final int count = cursor.getCount();
            // On an empty result moveToFirst fails and isAfterLast is true, so the loop below adds
            // nothing and count is 0.
            cursor.moveToFirst();

            // With results at 0 the ternary picks count, so max equals count and the loop reads
            // every row; a positive results would cap the list at that many rows.
            final int max = Math.min( count, ( ( results > 0 ) ? results : count ) );
            final List< DAOPresetVariationImpl > items = new ArrayList<>( max );

            try {
                int cnt = 0;
                // The loop stops at the end of the cursor or once max rows are collected. cnt
                // counts every visited row, so rows before offset are passed over without being
                // converted.
                while ( !cursor.isAfterLast() && items.size() < max ) {
                    // If the queried object is inside the offset, ignore it
                    if ( cnt >= offset )
                        items.add( cursorToVariation( cursor, fields ) );
                    cnt++;
                    cursor.moveToNext();
                }


                cursor.close();

                // count is the number of rows the query matched, which can exceed items.size()
                // when max caps the list.
                return( new QueryResult( count, items ) );
            } catch ( Throwable error ) {
                // Any failure during row conversion, including runtime exceptions and errors,
                // becomes the checked AppException that callers handle.
                throw ( new AppException( error ) );
            }

        } finally {
            if ( cursor != null ) cursor.close();

            if ( Log.isLoggable( TAG, Log.INFO ) )
                System.currentTimeMillis();
        }
    }

}
