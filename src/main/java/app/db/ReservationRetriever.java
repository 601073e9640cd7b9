/*
 * Loads reservation rows from a SQLite table and turns them into DAOReservationImpl objects. The
 * query method drives the flow: getColumns turns a FieldSelection into the projection,
 * buildSelection turns a BookingFilter into WHERE text plus positional string arguments, and
 * buildOrderBy turns a SortOrder into ORDER BY text. After SQLiteDatabase.query runs,
 * readReservation maps each cursor row. All three builders qualify column names with the
 * instance's tableName and share the database handle. The static DATE_TIME_FORMAT both parses
 * stored text dates and formats referenceDate filter values, so reading and filtering use one
 * textual format.
 */
package app.db;

import app.util.DatabaseHelpers;
import app.util.StringUtils2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.media.ConcatAndSumHelpers;
import android.util.Log;

import androidx.collection.ThreePartConcat;
import androidx.collection.f;
import androidx.collection.QueryArgAndTextOutlines;
import androidx.collection.MixedOutlines;
import androidx.collection.j;
import androidx.compose.animation.CursorLongHelpers;
import androidx.compose.animation.b_2;

import app.cursor.CategoryIdMapper;
import app.dao.AppException;
import app.dao.NamedList;
import filter.BookingFilter;
import app.model.ReservationSource;
import app.model.ReservationStatus;
import app.selection.FieldSelection;
import app.selection.SortOrder;
import app.result.QueryResult;
import app.selection.FieldFilter;
import app.database.columns.BookingColumns;

import com.torvifen.cassanova.dal.reservation.entity.impl.DAOReservationImpl;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public final class ReservationRetriever {
    /**
     * Log tag checked with Log.isLoggable in query; the logging branches there run only when this
     * tag is enabled at the matching level.
     */
    public static final String TAG = "SQLITE_RETRIEVE";
    /**
     * Pattern for the columns stored as text (referenceDate, startDatetime, endDatetime):
     * four-digit year, month, day, a literal T, then hours, minutes, seconds and milliseconds. Its
     * fixed-width, zero-padded layout makes text order match time order, which the referenceDate
     * >= ? filter relies on. The locale is fixed rather than taken from the device default.
     */
    public static final SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
    /**
     * Handle used by query; it is neither opened nor closed in this class.
     */
    public SQLiteDatabase database;
    /**
     * Table name used both as the query target and as the prefix of every column in the
     * projection, the WHERE clause and the ORDER BY; changing it changes all three together.
     */
    public String tableName;

    /**
     * Binds to the given database and fixes the table to reservation.
     */
    public ReservationRetriever(SQLiteDatabase database) {
        this.database = database;
        this.tableName = "reservation";
    }
    
    /**
     * Builds one reservation from the cursor's current row; the caller positions the cursor.
     * Columns are looked up by name, so the cursor must include each column the FieldSelection
     * asks for; passing the same selection that was given to getColumns keeps them in step. A
     * field that was not requested, or is SQL NULL, stays null on the result.
     */
    public static DAOReservationImpl readReservation(Cursor cursor, FieldSelection fields) {
        // id is read whether or not it was requested, matching getColumns, which always projects
        // it.
        String idValue = cursor.isNull(cursor.getColumnIndex("id"))? null : cursor.getString(cursor.getColumnIndex("id"));
        // Each optional field uses the same two-step guard: skip unless requested, then skip if
        // the column holds SQL NULL, so a null in the result cannot tell "not asked for" apart
        // from "stored as NULL".
        String nameValue = FieldFilter.isRequested("name", fields) && ! cursor.isNull(cursor.getColumnIndex("name"))? cursor.getString(cursor.getColumnIndex("name")) : null;
        String emailValue = FieldFilter.isRequested("email", fields) && ! cursor.isNull(cursor.getColumnIndex("email"))? cursor.getString(cursor.getColumnIndex("email")) : null;
        String phoneValue = FieldFilter.isRequested("phone", fields) && ! cursor.isNull(cursor.getColumnIndex("phone"))? cursor.getString(cursor.getColumnIndex("phone")) : null;
        String idCustomerValue = FieldFilter.isRequested("idCustomer", fields) && ! cursor.isNull(cursor.getColumnIndex("idCustomer"))? cursor.getString(cursor.getColumnIndex("idCustomer")) : null;
        String idOrganizationValue = FieldFilter.isRequested("idOrganization", fields) && ! cursor.isNull(cursor.getColumnIndex("idOrganization"))? cursor.getString(cursor.getColumnIndex("idOrganization")) : null;
        Integer guestsValue = FieldFilter.isRequested("guests", fields) && ! cursor.isNull(cursor.getColumnIndex("guests"))? CategoryIdMapper.getIntByColumn(cursor, "guests") : null;
        String idShiftValue = FieldFilter.isRequested("idShift", fields) && ! cursor.isNull(cursor.getColumnIndex("idShift"))? cursor.getString(cursor.getColumnIndex("idShift")) : null;
        // Enum.valueOf needs the stored text to equal a constant name exactly, including case; any
        // other text throws IllegalArgumentException, which query wraps in AppException.
        ReservationStatus statusValue = FieldFilter.isRequested("status", fields) && ! cursor.isNull(cursor.getColumnIndex("status"))? ReservationStatus.valueOf(cursor.getString(cursor.getColumnIndex("status"))) : null;
        Date referenceDateValue = null;
        // Text dates are parsed with DATE_TIME_FORMAT; text that does not parse leaves the field
        // null instead of failing the whole row.
        if ( FieldFilter.isRequested("referenceDate", fields) && ! cursor.isNull(cursor.getColumnIndex("referenceDate"))) {
            String dateString = cursor.getString(cursor.getColumnIndex("referenceDate"));
            try {
                referenceDateValue = DATE_TIME_FORMAT.parse(dateString);
            } catch (ParseException e) {
                // the date is wrong -> null
            }
        }
        Date startDatetimeValue = null;
        if ( FieldFilter.isRequested("startDatetime", fields) && ! cursor.isNull(cursor.getColumnIndex("startDatetime"))) {
            String dateString = cursor.getString(cursor.getColumnIndex("startDatetime"));
            try {
                startDatetimeValue = DATE_TIME_FORMAT.parse(dateString);
            } catch (ParseException e) {
                // the date is wrong -> null
            }
        }
        Date startDateValue = null;
        if ( FieldFilter.isRequested("startDate", fields) && ! cursor.isNull(cursor.getColumnIndex("startDate"))) {
            // startDate is read as a number with a factor of 1000 and the result is taken as epoch
            // milliseconds; buildSelection passes the same 1000 factor for startDate and endDate
            // bounds, so stored values and filter arguments share one scale.
            long millis = DatabaseHelpers.readScaledLong(cursor, "startDate", 1000L);
            startDateValue = new Date(millis);
        }
        Date endDatetimeValue = null;
        if ( FieldFilter.isRequested("endDatetime", fields) && ! cursor.isNull(cursor.getColumnIndex("endDatetime"))) {
            String dateString = cursor.getString(cursor.getColumnIndex("endDatetime"));
            try {
                endDatetimeValue = DATE_TIME_FORMAT.parse(dateString);
            } catch (ParseException e) {
                // the date is wrong -> null
            }
        }
        Date endDateValue = null;
        if ( FieldFilter.isRequested("endDate", fields) && ! cursor.isNull(cursor.getColumnIndex("endDate"))) {
            long millis = DatabaseHelpers.readScaledLong(cursor, "endDate", 1000L);
            endDateValue = new Date(millis);
        }
        ReservationSource sourceValue = FieldFilter.isRequested("source", fields) && ! cursor.isNull(cursor.getColumnIndex("source"))? ReservationSource.valueOf(cursor.getString(cursor.getColumnIndex("source"))) : null;
        String noteValue = FieldFilter.isRequested("note", fields) && ! cursor.isNull(cursor.getColumnIndex("note"))? cursor.getString(cursor.getColumnIndex("note")) : null;
        String idRequestedRoomValue = FieldFilter.isRequested("idRequestedRoom", fields) && ! cursor.isNull(cursor.getColumnIndex("idRequestedRoom"))? cursor.getString(cursor.getColumnIndex("idRequestedRoom")) : null;
        // SQLite has no boolean type: 0 maps to false and any other integer, such as 1 or 2, to
        // true.
        Boolean tablesCompositionConfirmedValue = FieldFilter.isRequested("tablesCompositionConfirmed", fields) && ! cursor.isNull(cursor.getColumnIndex("tablesCompositionConfirmed")) ? cursor.getInt(cursor.getColumnIndex("tablesCompositionConfirmed")) != 0 : null;
        Boolean walkInValue = FieldFilter.isRequested("walkIn", fields) && ! cursor.isNull(cursor.getColumnIndex("walkIn"))? cursor.getInt(cursor.getColumnIndex("walkIn")) != 0: null;
        String idNoShowValue = FieldFilter.isRequested("idNoShow", fields) && ! cursor.isNull(cursor.getColumnIndex("idNoShow"))? cursor.getString(cursor.getColumnIndex("idNoShow")) : null;
        Long clockValue = FieldFilter.isRequested("clock", fields) && ! cursor.isNull(cursor.getColumnIndex("clock"))? CursorLongHelpers.getLong(cursor, "clock") : null;
        Date lastUpdateValue = null;
        if ( FieldFilter.isRequested("lastUpdate", fields) && ! cursor.isNull(cursor.getColumnIndex("lastUpdate"))) {
            long millis = DatabaseHelpers.readScaledLong(cursor, "lastUpdate", 1000L);
            lastUpdateValue = new Date(millis);
        }
        Boolean liveValue = FieldFilter.isRequested("live", fields) && ! cursor.isNull(cursor.getColumnIndex("live"))? cursor.getInt(cursor.getColumnIndex("live")) != 0 : null;
        
        // clock, lastUpdate and live go through the constructor, while the remaining fields are
        // assigned directly afterwards.
        DAOReservationImpl dao = new DAOReservationImpl(clockValue, lastUpdateValue, liveValue);
        dao.id = idValue;
        dao.name = nameValue;
        dao.email = emailValue;
        dao.phone = phoneValue;
        dao.idCustomer = idCustomerValue;
        dao.idOrganization = idOrganizationValue;
        dao.guests = guestsValue;
        dao.idShift = idShiftValue;
        dao.status = statusValue;
        dao.referenceDate = referenceDateValue;
        dao.startDatetime = startDatetimeValue;
        dao.startDate = startDateValue;
        dao.endDatetime = endDatetimeValue;
        dao.endDate = endDateValue;
        dao.source = sourceValue;
        dao.note = noteValue;
        dao.idRequestedRoom = idRequestedRoomValue;
        dao.tablesCompositionConfirmed = tablesCompositionConfirmedValue;
        dao.walkIn = walkInValue;
        dao.idNoShow = idNoShowValue;
        
        return dao;
    }

    /**
     * Builds the projection in a fixed order: id first, then each requested field. For a selection
     * asking only for name and status, the result holds three entries, for id, name and status,
     * each call receiving tableName and the quoted column name.
     */
    public final String[] getColumns(FieldSelection fields) {
        List<String> columnList = new LinkedList<String>();
        final String table = this.tableName;

        // id is added unconditionally so every row can be identified, and readReservation reads it
        // without checking the selection.
        columnList.add(table + ".\"id\"");

        // Each optional column is projected only when requested; the same names are checked in
        // readReservation, so adding a field means adding it in both places.
        if ( FieldFilter.isRequested("name", fields) ) {    
            b_2.addQualifiedColumn(table, ".\"name\"", columnList);
        }

        if ( FieldFilter.isRequested("email", fields) ) {    
            b_2.addQualifiedColumn(table, ".\"email\"", columnList);
        }

        if ( FieldFilter.isRequested("phone", fields) ) {    
            b_2.addQualifiedColumn(table, ".\"phone\"", columnList);
        }

        if ( FieldFilter.isRequested("idCustomer", fields) ) {    
            b_2.addQualifiedColumn(table, ".\"idCustomer\"", columnList);
        }

        if ( FieldFilter.isRequested("idOrganization", fields) ) {    
            b_2.addQualifiedColumn(table, ".\"idOrganization\"", columnList);
        }

        if ( FieldFilter.isRequested("guests", fields) ) {    
            b_2.addQualifiedColumn(table, ".\"guests\"", columnList);
        }

        if ( FieldFilter.isRequested("idShift", fields) ) {    
            b_2.addQualifiedColumn(table, ".\"idShift\"", columnList);
        }

        if ( FieldFilter.isRequested("status", fields) ) {    
            b_2.addQualifiedColumn(table, ".\"status\"", columnList);
        }

        if ( FieldFilter.isRequested("referenceDate", fields) ) {    
            b_2.addQualifiedColumn(table, ".\"referenceDate\"", columnList);
        }

        if ( FieldFilter.isRequested("startDatetime", fields) ) {    
            b_2.addQualifiedColumn(table, ".\"startDatetime\"", columnList);
        }

        if ( FieldFilter.isRequested("startDate", fields) ) {    
            b_2.addQualifiedColumn(table, ".\"startDate\"", columnList);
        }

        if ( FieldFilter.isRequested("endDatetime", fields) ) {    
            b_2.addQualifiedColumn(table, ".\"endDatetime\"", columnList);
        }

        if ( FieldFilter.isRequested("endDate", fields) ) {    
            b_2.addQualifiedColumn(table, ".\"endDate\"", columnList);
        }

        if ( FieldFilter.isRequested("source", fields) ) {    
            b_2.addQualifiedColumn(table, ".\"source\"", columnList);
        }

        if ( FieldFilter.isRequested("note", fields) ) {    
            b_2.addQualifiedColumn(table, ".\"note\"", columnList);
        }

        if ( FieldFilter.isRequested("idRequestedRoom", fields) ) {    
            b_2.addQualifiedColumn(table, ".\"idRequestedRoom\"", columnList);
        }

        if ( FieldFilter.isRequested("tablesCompositionConfirmed", fields) ) {    
            b_2.addQualifiedColumn(table, ".\"tablesCompositionConfirmed\"", columnList);
        }

        if ( FieldFilter.isRequested("walkIn", fields) ) {    
            b_2.addQualifiedColumn(table, ".\"walkIn\"", columnList);
        }

        if ( FieldFilter.isRequested("idNoShow", fields) ) {    
            b_2.addQualifiedColumn(table, ".\"idNoShow\"", columnList);
        }

        if ( FieldFilter.isRequested("clock", fields) ) {    
            b_2.addQualifiedColumn(table, ".\"clock\"", columnList);
        }

        if ( FieldFilter.isRequested("lastUpdate", fields) ) {    
            b_2.addQualifiedColumn(table, ".\"lastUpdate\"", columnList);
        }

        if ( FieldFilter.isRequested("live", fields) ) {    
            b_2.addQualifiedColumn(table, ".\"live\"", columnList);
        }

        // LinkedList keeps insertion order, so the array lists columns in the order they were
        // added.
        return columnList.toArray(new String[columnList.size()]);
    }

    /**
     * Builds the ORDER BY text from the SortOrder's keys in their iteration order, separated by
     * commas. A null or empty order yields an empty string.
     */
    public final String buildOrderBy(SortOrder order) {
        String sortClause = "";

        if (order != null && order.size() > 0) {
            boolean first = true;
            for (String column : order.keySet()) {
                if ( ! first ) {
                    sortClause = StringUtils2.concat(sortClause, ", ");
                }
                // Each key is quoted and prefixed with tableName, so key names go into the SQL
                // text as given; they are not bound as arguments.
                sortClause = b_2.appendToString(f.newBuilder(sortClause), this.tableName, ".\"", column, "\"");
                // Only an Integer equal to -1 sorts descending; 1, 0, a Long of -1 or a non-number
                // all leave the column ascending. For keys startDate mapped to -1 and name mapped
                // to 1, only the startDate part gets DESC.
                if(order.get(column) instanceof Integer && ((Integer) order.get(column)).equals(Integer.valueOf(-1))) {
                    sortClause = StringUtils2.concat(sortClause, " DESC");
                }
                first = false;
            }
        }

        return sortClause;
    }

    /**
     * Turns a filter into WHERE text and its arguments, returned together as a NamedList with the
     * text as its name and the arguments as its items. A null or empty filter gives empty text and
     * no arguments. Conditions are joined with AND in a fixed order, and arguments are appended in
     * the same order as their placeholders, because SQLite binds ? markers by position.
     */
    public final NamedList buildSelection(final BookingColumns selection) {
        final String table = this.tableName;
        String whereClause = "";
        // Set once any condition has been written, so AND is inserted only between conditions and
        // never at the start.
        boolean needAnd = false;
        LinkedList<String> whereArgs = new LinkedList<String>();
        
        // The filter is cast to BookingFilter, so any other BookingColumns type throws
        // ClassCastException here.
        if ( selection != null && ! ((BookingFilter) selection).isEmpty()) { 
            BookingFilter matchqspec = (BookingFilter) selection;
   
            // A null array means no constraint on that column, while an empty array means match
            // nothing.
            if(matchqspec.ids != null) { // key constraint
                if(matchqspec.ids.length == 0) {
                    // 0=1 is always false, so an empty id list returns no rows instead of
                    // producing an invalid IN () clause.
                    whereClause = "0=1";
                } else {
                    whereClause = ConcatAndSumHelpers.concat("", table, ".\"id\" IN (");
                    // The loop step passes the current value, the argument list, the index and a
                    // step of 1, and its return value becomes the next index; one ? is written per
                    // iteration, so three ids give three placeholders and three arguments in the
                    // same order.
                    for(int i=0; i<matchqspec.ids.length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(matchqspec.ids[i], whereArgs, i, 1)) {
                        if(i > 0)
                            whereClause = StringUtils2.concat(whereClause, ",");
                        whereClause = StringUtils2.concat(whereClause, "?");
                    }
                    whereClause = StringUtils2.concat(whereClause, ")");
                }
                needAnd = true;
            }
   
            if(matchqspec.names != null) { // column constraint
                if(needAnd)
                    whereClause = StringUtils2.concat(whereClause, " AND ");
                 
                if(matchqspec.names.length == 0) {
                    whereClause = StringUtils2.concat(whereClause, "0=1");
                } else {
                    whereClause = ThreePartConcat.join(whereClause, table, ".\"name\" IN (");
                    for(int i=0; i<matchqspec.names.length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(matchqspec.names[i], whereArgs, i, 1)) {
                        if(i > 0)
                            whereClause = StringUtils2.concat(whereClause, ",");
                        whereClause = StringUtils2.concat(whereClause, "?");
                    }
                    whereClause = StringUtils2.concat(whereClause, ")");
                }
                needAnd = true;
            }
   
            if(matchqspec.idCustomers != null) { // column constraint
                if(needAnd)
                    whereClause = StringUtils2.concat(whereClause, " AND ");
                 
                if(matchqspec.idCustomers.length == 0) {
                    whereClause = StringUtils2.concat(whereClause, "0=1");
                } else {
                    whereClause = ThreePartConcat.join(whereClause, table, ".\"idCustomer\" IN (");
                    for(int i=0; i<matchqspec.idCustomers.length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(matchqspec.idCustomers[i], whereArgs, i, 1)) {
                        if(i > 0)
                            whereClause = StringUtils2.concat(whereClause, ",");
                        whereClause = StringUtils2.concat(whereClause, "?");
                    }
                    whereClause = StringUtils2.concat(whereClause, ")");
                }
                needAnd = true;
            }
   
            if(matchqspec.contacts != null) { // column constraint
                if(needAnd)
                    whereClause = StringUtils2.concat(whereClause, " AND ");
                 
                if(matchqspec.contacts.length == 0) {
                    whereClause = StringUtils2.concat(whereClause, "0=1");
                } else {
                    whereClause = ThreePartConcat.join(whereClause, table, ".\"contact\" IN (");
                    for(int i=0; i<matchqspec.contacts.length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(matchqspec.contacts[i], whereArgs, i, 1)) {
                        if(i > 0)
                            whereClause = StringUtils2.concat(whereClause, ",");
                        whereClause = StringUtils2.concat(whereClause, "?");
                    }
                    whereClause = StringUtils2.concat(whereClause, ")");
                }
                needAnd = true;
            }
   
            if(matchqspec.statuses != null) { // column constraint
                if(needAnd)
                    whereClause = StringUtils2.concat(whereClause, " AND ");
                 
                if(matchqspec.statuses.length == 0) {
                    whereClause = StringUtils2.concat(whereClause, "0=1");
                } else {
                    whereClause = ThreePartConcat.join(whereClause, table, ".\"status\" IN (");
                    for(int i=0; i<matchqspec.statuses.length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(matchqspec.statuses[i], whereArgs, i, 1)) {
                        if(i > 0)
                            whereClause = StringUtils2.concat(whereClause, ",");
                        whereClause = StringUtils2.concat(whereClause, "?");
                    }
                    whereClause = StringUtils2.concat(whereClause, ")");
                }
                needAnd = true;
            }
   
            // startDate bounds form a half-open range: the From value is included and the To value
            // excluded. Both are passed with a factor of 1000, the same one readReservation uses
            // when reading startDate.
            if(matchqspec.startDateFrom != null) { // column constraint
                if(needAnd)
                    whereClause = StringUtils2.concat(whereClause, " AND ");
                 
                whereClause = ThreePartConcat.join(whereClause, table, ".\"startDate\" >= ?"); 
                j.addDateArgument(matchqspec.startDateFrom, 1000L, whereArgs); 
                needAnd = true;
            }
   
            if(matchqspec.startDateTo != null) { // column constraint
                if(needAnd)
                    whereClause = StringUtils2.concat(whereClause, " AND ");
                 
                whereClause = ThreePartConcat.join(whereClause, table, ".\"startDate\" < ?"); 
                j.addDateArgument(matchqspec.startDateTo, 1000L, whereArgs); 
                needAnd = true;
            }
   
            // endDate has only an upper, exclusive bound.
            if(matchqspec.endDateTo != null) { // column constraint
                if(needAnd)
                    whereClause = StringUtils2.concat(whereClause, " AND ");
                 
                whereClause = ThreePartConcat.join(whereClause, table, ".\"endDate\" < ?"); 
                j.addDateArgument(matchqspec.endDateTo, 1000L, whereArgs); 
                needAnd = true;
            }
   
            // referenceDate is stored as text, so the bound is formatted with DATE_TIME_FORMAT and
            // compared as text; this follows time order because the pattern is fixed width.
            if(matchqspec.referenceDateFrom != null) { // column constraint
                if(needAnd)
                    whereClause = StringUtils2.concat(whereClause, " AND ");
                 
                whereClause = ThreePartConcat.join(whereClause, table, ".\"referenceDate\" >= ?"); 
                whereArgs.add(DATE_TIME_FORMAT.format(matchqspec.referenceDateFrom)); 
                needAnd = true;
            }
    
            // clockFrom and clockAfter produce the same "clock > ?" test. If both are set,
            // both conditions are added and the larger value decides.
            if ( matchqspec.clockFrom != null ) {
                if( needAnd ) {
                    whereClause = StringUtils2.concat(whereClause, " AND ");
                }
    
                whereClause = ThreePartConcat.join(whereClause, table, ".\"clock\" > ?"); 
                whereArgs.add(String.valueOf(matchqspec.clockFrom));
                needAnd = true;
            }
    
            if ( matchqspec.clockAfter != null ) {
                if( needAnd ) {
                    whereClause = StringUtils2.concat(whereClause, " AND ");
                }
    
                whereClause = ThreePartConcat.join(whereClause, table, ".\"clock\" > ?"); 
                whereArgs.add(String.valueOf(matchqspec.clockAfter));
                needAnd = true;
            }
    
            // clockTo is inclusive while the clock > ? bounds above are exclusive, so clockFrom 5
            // with clockTo 8 matches clocks 6, 7 and 8.
            if ( matchqspec.clockTo != null ) {
                if( needAnd ) {
                    whereClause = StringUtils2.concat(whereClause, " AND ");
                }
    
                whereClause = ThreePartConcat.join(whereClause, table, ".\"clock\" <= ?"); 
                whereArgs.add(String.valueOf(matchqspec.clockTo));
                needAnd = true;
            }
    
            // An exact clock match can be combined with the range bounds; with clock 7 and clockTo
            // 5, no row can match.
            if ( matchqspec.clock != null ) {
                if( needAnd ) {
                    whereClause = StringUtils2.concat(whereClause, " AND ");
                }
    
                whereClause = ThreePartConcat.join(whereClause, table, ".\"clock\" = ?"); 
                whereArgs.add(String.valueOf(matchqspec.clock));
                needAnd = true;
            }
    
            // live is the last condition, so needAnd is not updated after it.
            if ( matchqspec.live != null ) {
                if( needAnd ) {
                    whereClause = StringUtils2.concat(whereClause, " AND ");
                }
    
                whereClause = ThreePartConcat.join(whereClause, table, ".\"live\" = ?"); 
                MixedOutlines.addBooleanArgument(matchqspec.live, whereArgs); 
            }
        }
   
        return new NamedList(whereClause, whereArgs);
    }
    
    /**
     * Runs one filtered, sorted query and returns the total row count with the list of mapped
     * reservations. Errors from building the SQL or from database.query are not wrapped and
     * propagate as thrown, while any Throwable raised while reading rows, such as an unknown enum
     * name, is rethrown as AppException.
     */
    public final QueryResult query(final FieldSelection queryFields, final SortOrder sortOrder, final BookingFilter reservationFilter) throws AppException {
        System.currentTimeMillis();
        
        Cursor cursor = null;
        
        try {
            // The offset is fixed at 0, so every row from the first onward is kept.
            final Integer filterOffset = Integer.valueOf(0); 
            
            final String[] columns = this.getColumns(queryFields);
            final NamedList selection = this.buildSelection(reservationFilter);
            final String selection1 = selection.name;
            // The arguments are copied into an array in list order, which is the order of the ?
            // markers in selection1.
            final String[] selectionArgs = selection.items.toArray(new String[selection.items.size()]);
            final String sortClause = this.buildOrderBy(sortOrder);
    
            final String tableName1 = this.tableName;
    
            if ( Log.isLoggable(TAG, Log.DEBUG) ) {
                Arrays.toString(columns);
            }
    
            // Group-by and having are null; the sort clause is passed even when empty.
            cursor = this.database.query(tableName1, columns, selection1, selectionArgs, null, null, sortClause);
    
            // moveToFirst positions at row 0 before reading; on an empty result the cursor already
            // counts as after the last row, so the loop does not run and an empty list is
            // returned.
            final int cursorCount = cursor.getCount();
            cursor.moveToFirst();
    
            // The limit equals the row count, so the size check never stops the loop before the
            // cursor does; it also presizes the list.
            final Integer filterLimit = Integer.valueOf(cursorCount);
            final List<DAOReservationImpl> result = new ArrayList<DAOReservationImpl>(filterLimit);
            
            try {    
                int position = 0;
                // Each pass maps the current row, then advances; position counts every visited row
                // so the offset test can skip leading rows.
                while(! cursor.isAfterLast() && result.size() < filterLimit) {
                    if ( position >= filterOffset)
                        result.add(readReservation(cursor, queryFields));
                    
                    ++position;
                    cursor.moveToNext();
                }
    
                cursor.close();
                // QueryResult receives the cursor's full row count alongside the mapped list; with
                // offset 0 and the limit set to that count, both describe the same rows.
                return new QueryResult(cursorCount, result);
                
            } catch (Throwable ex) {
                throw new AppException(ex);
            }
        } finally {
            // The finally block closes the cursor on every exit path, including when the query or
            // the row loop throws.
            if ( cursor != null ) {
                cursor.close();
            }
            if(Log.isLoggable(TAG, Log.INFO)) {
                System.currentTimeMillis();
            }
        }
    }

    /**
     * Leaves database and tableName null; both must be assigned before query or any builder is
     * called.
     */
    public ReservationRetriever() {}

}
