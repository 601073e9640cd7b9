/*
 * Writes rows of the price SQLite table. update converts a DAOPrice into ContentValues with
 * toValues and turns an ItemFilter into a WHERE text and positional arguments with buildSelection.
 * It passes both to updateWithOnConflict with CONFLICT_FAIL and returns the changed row count.
 * implToValues and toValues map the same twelve columns, but implToValues skips null fields while
 * toValues stores SQL NULL for them, so only toValues clears columns. The database handle from the
 * constructor is the only instance state.
 */
package app.db2;

import app.criteria.impl.ItemFilter;
import app.dao.AppException;
import app.dao.NamedList;
import app.util.SqlUtils;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.collection.QueryArgAndTextOutlines;
import androidx.collection.MixedOutlines;

import com.torvifen.cassanova.dal.items.entity.DAOPrice;
import com.torvifen.cassanova.dal.items.entity.impl.DAOPriceImpl;

import java.util.LinkedList;

public final class PriceWriter {

    /**
     * Log tag checked with isLoggable at INFO level inside update.
     */
    public static final String TAG = "SQLITE_MANAGE";

    /**
     * Handle used by update; set once by the constructor and never replaced.
     */
    public final SQLiteDatabase database;

    private static final java.text.SimpleDateFormat ISO8601_FORMATTER_UTC = new java.text.SimpleDateFormat( "yyyy-MM-dd'T'HH:mm:ss.SSS", java.util.Locale.ENGLISH );

    public PriceWriter( SQLiteDatabase database ) {
        this.database = database;
    }

    /**
     * Reads the entity's fields directly, with clock, lastUpdate and live through getters, and
     * puts only the non-null ones. A write with these values therefore leaves the columns of
     * absent fields unchanged. Keys carry their own double quotes and reach the SQL as quoted
     * identifiers.
     */
    public static ContentValues implToValues( DAOPriceImpl dao ) {
        final ContentValues result = new ContentValues();

        if ( dao.id != null )
            result.put( "\"id\"", dao.id );

        if ( dao.idItem != null )
            result.put( "\"idItem\"", dao.idItem );

        if ( dao.idSku != null )
            result.put( "\"idSku\"", dao.idSku );

        if ( dao.idOptionValueBinding != null )
            result.put( "\"idOptionValueBinding\"", dao.idOptionValueBinding );

        if ( dao.idSalesMode != null )
            result.put( "\"idSalesMode\"", dao.idSalesMode );

        if ( dao.idCourseChoice != null )
            result.put( "\"idCourseChoice\"", dao.idCourseChoice );

        // toPlainString never uses exponent form: a price created from "1E+3" is stored as "1000",
        // where toString would give "1E+3".
        if ( dao.price != null )
            result.put( "\"price\"", dao.price.toPlainString() );

        if ( dao.percentagePrice != null )
            result.put( "\"percentagePrice\"", dao.percentagePrice.toPlainString() );

        if ( dao.local != null )
            result.put( "\"local\"", dao.local );

        if ( dao.getClock() != null )
            result.put( "\"clock\"", dao.getClock() );

        // lastUpdate is stored in whole seconds; integer division drops the milliseconds, so 5123
        // ms becomes 5.
        if ( dao.getLastUpdate() != null )
            result.put( "\"lastUpdate\"", ( dao.getLastUpdate().getTime() / 1000L ) );

        if ( dao.getLive() != null )
            result.put( "\"live\"", dao.getLive() );

        return( result );
    }

    /**
     * Reads every value through the DAOPrice getters and writes all twelve columns. A null getter
     * result becomes an explicit SQL NULL through putNull instead of being left out. update uses
     * this, so each matched row has every column replaced and null fields clear the stored value.
     * Decimal and date conversions match implToValues.
     */
    public static ContentValues toValues( DAOPrice dao ) {
        final ContentValues result = new ContentValues();

        if ( dao.getId() != null )
            result.put( "\"id\"", dao.getId() );
        else result.putNull( "\"id\"" );

        if ( dao.getIdItem() != null )
            result.put( "\"idItem\"", dao.getIdItem() );
        else result.putNull( "\"idItem\"" );

        if ( dao.getIdSku() != null )
            result.put( "\"idSku\"", dao.getIdSku() );
        else result.putNull( "\"idSku\"" );

        if ( dao.getIdOptionValueBinding() != null )
            result.put( "\"idOptionValueBinding\"", dao.getIdOptionValueBinding() );
        else result.putNull( "\"idOptionValueBinding\"" );

        if ( dao.getIdSalesMode() != null )
            result.put( "\"idSalesMode\"", dao.getIdSalesMode() );
        else result.putNull( "\"idSalesMode\"" );

        if ( dao.getIdCourseChoice() != null )
            result.put( "\"idCourseChoice\"", dao.getIdCourseChoice() );
        else result.putNull( "\"idCourseChoice\"" );

        if ( dao.getPrice() != null )
            result.put( "\"price\"", dao.getPrice().toPlainString() );
        else result.putNull( "\"price\"" );

        if ( dao.getPercentagePrice() != null )
            result.put( "\"percentagePrice\"", dao.getPercentagePrice().toPlainString() );
        else result.putNull( "\"percentagePrice\"" );

        if ( dao.getLocal() != null )
            result.put( "\"local\"", dao.getLocal() );
        else result.putNull( "\"local\"" );

        if ( dao.getClock() != null )
            result.put( "\"clock\"", dao.getClock() );
        else result.putNull( "\"clock\"" );

        if ( dao.getLastUpdate() != null )
            result.put( "\"lastUpdate\"", ( dao.getLastUpdate().getTime() / 1000L ) );
        else result.putNull( "\"lastUpdate\"" );

        if ( dao.getLive() != null )
            result.put( "\"live\"", dao.getLive() );
        else result.putNull( "\"live\"" );

        return ( result );
    }

    /**
     * Builds a WHERE text with ? placeholders and its argument list, returned as a NamedList. Each
     * block appends its condition and its arguments together, so the arguments stay in placeholder
     * order, and needsAnd puts " AND " between conditions. Columns are unqualified, which suits
     * the single-table update. criteria must not be null, since isEmpty is called on it first;
     * when isEmpty is true the result is "" with no arguments.
     */
    public static NamedList buildSelection( ItemFilter criteria ) {
        final LinkedList< String > selectionArgs = new LinkedList<>();
        String where = "";
        if ( !criteria.isEmpty() ) {
            boolean needsAnd = false;

            // each loop step adds the current value to the arguments and advances the index
            if ( criteria.ids != null ) {
                // An empty ids array gives 0=1, which no row satisfies, so an update restricted to
                // no ids changes nothing.
                if ( criteria.ids.length == 0 ) {
                    where = "0=1";
                } else {
                    where = "\"id\" IN (";
                    for ( int k = 0; k < criteria.ids.length; k = QueryArgAndTextOutlines.addArgumentAndAdvance( criteria.ids[ k ], selectionArgs, k, 1 ) ) {
                        if ( k > 0 )
                            where = SqlUtils.concat( where, "," );
                        where = SqlUtils.concat( where, "?" );
                    }
                    where = SqlUtils.concat( where, ")" );
                }
                needsAnd = true;
            }

            // Each list maps to a column as the code has it: names to idItem, tags to idSalesMode,
            // roles to idSku, groups to idOptionValueBinding, keywords to idCourseChoice. An empty
            // list adds 0=1, and since conditions are joined by AND, that alone makes the whole
            // selection match nothing.
            if ( criteria.names != null ) {
                if ( needsAnd )
                    where = SqlUtils.concat( where, " AND " );
                needsAnd = true;

                if ( criteria.names.length == 0 ) {
                    where = SqlUtils.concat( where, "0=1" );
                } else {
                    where = SqlUtils.concat( where, "\"idItem\" IN (" );
                    // Trace for names {"x","y","z"}: one placeholder is appended per step while
                    // the advance call adds x, y and z, giving "idItem" IN (?,?,?) with those
                    // three arguments after any id arguments.
                    for ( int k = 0; k < criteria.names.length; k = QueryArgAndTextOutlines.addArgumentAndAdvance( criteria.names[ k ], selectionArgs, k, 1 ) ) {
                        if ( k > 0 )
                            where = SqlUtils.concat( where, "," );
                        where = SqlUtils.concat( where, "?" );
                    }
                    where = SqlUtils.concat( where, ")" );
                }
            }

            if ( criteria.tags != null ) {
                if ( needsAnd )
                    where = SqlUtils.concat( where, " AND " );
                needsAnd = true;

                if ( criteria.tags.length == 0 ) {
                    where = SqlUtils.concat( where, "0=1" );
                } else {
                    where = SqlUtils.concat( where, "\"idSalesMode\" IN (" );
                    for ( int k = 0; k < criteria.tags.length; k = QueryArgAndTextOutlines.addArgumentAndAdvance( criteria.tags[ k ], selectionArgs, k, 1 ) ) {
                        if ( k > 0 )
                            where = SqlUtils.concat( where, "," );
                        where = SqlUtils.concat( where, "?" );
                    }
                    where = SqlUtils.concat( where, ")" );
                }
            }

            if ( criteria.roles != null ) {
                if ( needsAnd )
                    where = SqlUtils.concat( where, " AND " );
                needsAnd = true;

                if ( criteria.roles.length == 0 ) {
                    where = SqlUtils.concat( where, "0=1" );
                } else {
                    where = SqlUtils.concat( where, "\"idSku\" IN (" );
                    for ( int k = 0; k < criteria.roles.length; k = QueryArgAndTextOutlines.addArgumentAndAdvance( criteria.roles[ k ], selectionArgs, k, 1 ) ) {
                        if ( k > 0 )
                            where = SqlUtils.concat( where, "," );
                        where = SqlUtils.concat( where, "?" );
                    }
                    where = SqlUtils.concat( where, ")" );
                }
            }

            if ( criteria.groups != null ) {
                if ( needsAnd )
                    where = SqlUtils.concat( where, " AND " );
                needsAnd = true;

                if ( criteria.groups.length == 0 ) {
                    where = SqlUtils.concat( where, "0=1" );
                } else {
                    where = SqlUtils.concat( where, "\"idOptionValueBinding\" IN (" );
                    for ( int k = 0; k < criteria.groups.length; k = QueryArgAndTextOutlines.addArgumentAndAdvance( criteria.groups[ k ], selectionArgs, k, 1 ) ) {
                        if ( k > 0 )
                            where = SqlUtils.concat( where, "," );
                        where = SqlUtils.concat( where, "?" );
                    }
                    where = SqlUtils.concat( where, ")" );
                }
            }

            if ( criteria.keywords != null ) {
                if ( needsAnd )
                    where = SqlUtils.concat( where, " AND " );
                needsAnd = true;

                if ( criteria.keywords.length == 0 ) {
                    where = SqlUtils.concat( where, "0=1" );
                } else {
                    where = SqlUtils.concat( where, "\"idCourseChoice\" IN (" );
                    for ( int k = 0; k < criteria.keywords.length; k = QueryArgAndTextOutlines.addArgumentAndAdvance( criteria.keywords[ k ], selectionArgs, k, 1 ) ) {
                        if ( k > 0 )
                            where = SqlUtils.concat( where, "," );
                        where = SqlUtils.concat( where, "?" );
                    }
                    where = SqlUtils.concat( where, ")" );
                }
            }

            // Only a true value adds this IS NULL test; false and null leave the selection
            // unchanged. The same rule holds for starred, archived and deleted below, on idSku,
            // idItem and idOptionValueBinding.
            if ( criteria.enabled != null && criteria.enabled ) {
                if ( needsAnd )
                    where = SqlUtils.concat( where, " AND " );
                needsAnd = true;

                where = SqlUtils.concat( where, "\"idSalesMode\" IS NULL" );
            }

            // hidden and pinned compare live and local with a boolean argument that
            // addBooleanArgument adds right after its placeholder.
            if ( criteria.hidden != null ) {
                if ( needsAnd )
                    where = SqlUtils.concat( where, " AND " );
                needsAnd = true;

                where = SqlUtils.concat( where, "\"live\" = ?" );
                MixedOutlines.addBooleanArgument( criteria.hidden, selectionArgs );
            }

            // since and until each add clock > ?, from adds clock <= ? and to adds clock = ?, each
            // number sent as its String.valueOf text. Example: since 7 and to 9 give "clock" > ?
            // AND "clock" = ? with arguments [7, 9], after any earlier arguments.
            if ( criteria.since != null ) {
                if ( needsAnd )
                    where = SqlUtils.concat( where, " AND " );
                needsAnd = true;

                where = SqlUtils.concat( where, "\"clock\" > ?" );
                selectionArgs.add( String.valueOf( criteria.since ) );
            }

            if ( criteria.until != null ) {
                if ( needsAnd )
                    where = SqlUtils.concat( where, " AND " );
                needsAnd = true;

                where = SqlUtils.concat( where, "\"clock\" > ?" );
                selectionArgs.add( String.valueOf( criteria.until ) );
            }

            if ( criteria.from != null ) {
                if ( needsAnd )
                    where = SqlUtils.concat( where, " AND " );
                needsAnd = true;

                where = SqlUtils.concat( where, "\"clock\" <= ?" );
                selectionArgs.add( String.valueOf( criteria.from ) );
            }

            if ( criteria.to != null ) {
                if ( needsAnd )
                    where = SqlUtils.concat( where, " AND " );
                needsAnd = true;

                where = SqlUtils.concat( where, "\"clock\" = ?" );
                selectionArgs.add( String.valueOf( criteria.to ) );
            }

            if ( criteria.pinned != null ) {
                if ( needsAnd )
                    where = SqlUtils.concat( where, " AND " );
                needsAnd = true;

                where = SqlUtils.concat( where, "\"local\" = ?" );
                MixedOutlines.addBooleanArgument( criteria.pinned, selectionArgs );
            }

            if ( criteria.starred != null && criteria.starred ) {
                if ( needsAnd )
                    where = SqlUtils.concat( where, " AND " );
                needsAnd = true;
                where = SqlUtils.concat( where, "\"idSku\" IS NULL" );
            }

            if ( criteria.archived != null && criteria.archived ) {
                if ( needsAnd )
                    where = SqlUtils.concat( where, " AND " );
                needsAnd = true;
                where = SqlUtils.concat( where, "\"idItem\" IS NULL" );
            }

            if ( criteria.deleted != null && criteria.deleted ) {
                if ( needsAnd )
                    where = SqlUtils.concat( where, " AND " );
                needsAnd = true;
                where = SqlUtils.concat( where, "\"idOptionValueBinding\" IS NULL" );
            }
        }
        return( new NamedList( where, selectionArgs ) );
    }

    /**
     * Replaces every column of the rows matched by criteria with the values of dao and returns how
     * many rows changed. An empty selection yields no WHERE clause, so every row of price is
     * updated. CONFLICT_FAIL stops the statement at the first constraint violation but keeps the
     * rows it already changed, and that exception is wrapped in AppException. Errors from toValues
     * or buildSelection, such as a null criteria, propagate unwrapped.
     */
    public final Integer update( ItemFilter criteria, DAOPrice dao ) throws AppException {
        System.currentTimeMillis();
        try {
            final ContentValues values = toValues( dao );

            // 2. Determina le condizioni di filtraggio
            NamedList selection = buildSelection( criteria );
            final String where = selection.name;
            // The array keeps list order, matching the ? placeholders in where.
            final String[] selectionArgs = selection.items.toArray( new String[ selection.items.size() ] );

            try {
                final int result = database.updateWithOnConflict( "price", values, where, selectionArgs, SQLiteDatabase.CONFLICT_FAIL );
                return( result );
            } catch ( Throwable error ) {
                throw( new AppException( error ) );
            }
        } finally {
            if ( Log.isLoggable( TAG, Log.INFO ) )
                System.currentTimeMillis();
        }
    }

}
