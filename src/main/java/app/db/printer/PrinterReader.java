/*
 * Reads rows of the printer table into DAOPrinterImpl objects. query builds the column list with
 * projection, the WHERE text and arguments with selection, and the ordering with orderBy, then
 * runs SQLiteDatabase.query and maps each cursor row with readRow. The same FieldSelection drives
 * projection and readRow, so only the requested columns are read, plus id, which is always
 * included.
 */
package app.db.printer;

import app.util.DatabaseHelpers;
import app.util.StringUtils2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.collection.QueryArgAndTextOutlines;
import androidx.collection.MixedOutlines;

import app.selection.ColumnFilter;
import app.filter.Envelope2;
import app.dao.AppException;
import app.dao.NamedList;
import app.result.QueryResult;
import app.selection.FieldSelection;
import app.selection.SortOrder;
import model.PrinterModel;

import com.torvifen.cassanova.dal.printer.entity.impl.DAOPrinterImpl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * Keeps only the database handle; each call builds its own SQL pieces.
 */
final public class PrinterReader {
    public final static String TAG="SQLITE_RETRIEVE";
    private static final SimpleDateFormat dateFormat= new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
    public final SQLiteDatabase database;
    
    public PrinterReader (SQLiteDatabase database){
        this.database=database;
    }
    /**
     * id is always the first column. Each other column is appended, table-qualified and quoted,
     * only when ColumnFilter.isSelected finds it in fields, and readRow reads columns by these
     * bare names.
     */
    public final String [] projection(FieldSelection fields){
        LinkedList<String> projectionFields=androidx.compose.animation.ColumnListHelpers.listOfColumn("printer.\"id\"");
        if (ColumnFilter.isSelected("description",fields) ){
            projectionFields.add("printer.\"description\"");
        }
        if (ColumnFilter.isSelected("model",fields) ){
            projectionFields.add("printer.\"model\"");
        }
        if (ColumnFilter.isSelected("config",fields) ){
            projectionFields.add("printer.\"config\"");
        }
        if (ColumnFilter.isSelected("clock",fields) ){
            projectionFields.add("printer.\"clock\"");
        }
        if (ColumnFilter.isSelected("lastUpdate",fields) ){
            projectionFields.add("printer.\"lastUpdate\"");
        }
        if (ColumnFilter.isSelected("live",fields) ){
            projectionFields.add("printer.\"live\"");
        }
        return projectionFields.toArray(new String[projectionFields.size()]);
    }
    /**
     * A null criteria, or one with no field set, yields an empty selection, so every row is
     * returned.
     */
    public final NamedList selection(Envelope2 criteria) {
        String selection = "";
        LinkedList<String> parameters = new LinkedList<>();
        Envelope2 obj = criteria;
        // ids, extra and payload each add one clause, joined by " AND " in that fixed order.
        if (obj!=null && (obj.ids!=null || obj.extra!=null || obj.payload!=null)) {
            boolean atLeastOne = false;
            if (obj.ids!=null) {
                atLeastOne = true;
                // An empty ids array gives "0=1", which matches no row, while a null ids adds no
                // id clause at all.
                if (obj.ids.length==0) {
                    selection = "0=1";
                }
                else {
                    // One placeholder is emitted per id, so three ids give printer."id" IN (?,?,?)
                    // with three arguments in array order.
                    selection = StringUtils2.append(selection,"printer.\"id\" IN (");
                    // each step adds the current id to the arguments and moves to the next index
                    for (int l=0; l<obj.ids.length; l = QueryArgAndTextOutlines.addArgumentAndAdvance(obj.ids[l], parameters, l, 1)) {
                        if (l >0 ) selection = StringUtils2.append(selection,",");
                        selection = StringUtils2.append(selection,"?");
                    }
                    selection = StringUtils2.append(selection,")");
                }
            }
            if (obj.extra!=null) {
                if (atLeastOne) {
                    selection = StringUtils2.append(selection," AND ");
                }
                atLeastOne = true;
                selection = StringUtils2.append(selection,"printer.\"live\" = ?");
                // extra is cast to Boolean, so a non-Boolean value throws ClassCastException here.
                // The live argument's text is produced by addBooleanArgument.
                MixedOutlines.addBooleanArgument((Boolean) obj.extra, parameters);
            }
            // Last clause, so atLeastOne is not updated. For example, ids a and b, extra true and
            // payload 5 give printer."id" IN (?,?) AND printer."live" = ? AND printer."clock" > ?,
            // with arguments a, b, the boolean argument, and "5".
            if (obj.payload!=null) {
                if (atLeastOne) {
                    selection = StringUtils2.append(selection," AND ");
                }
                selection = StringUtils2.append(selection,"printer.\"clock\" > ?");
                parameters.add(String.valueOf(obj.payload));
            }
        }
        return new NamedList(selection,parameters);
    }
    /**
     * Joins each key as a qualified, quoted column with ", ". Only an Integer value of -1 adds
     * DESC, and a null or empty map returns "", meaning no ORDER BY.
     */
    public final String orderBy(SortOrder obj) {
        String d = "";
        if (obj!=null && obj.size()>0) {
            boolean first = true;
            for (String t: obj.keySet()) {
                if (!first) {
                    d=StringUtils2.append(d,", ");
                }
                else {
                    first=false;
                }
                d=android.support.v4.media.StringConcatHelpers.concat(d,"printer.\"",t,"\"");
                if (obj.get(t) instanceof Integer && obj.get(t).equals(-1)){
                    d=StringUtils2.append(d," DESC");
                }
            }
        }
        return d;
    }
    /**
     * Maps the cursor's current row without moving it. Unselected or NULL columns leave their
     * field null.
     */
    public static DAOPrinterImpl readRow(Cursor cursor,FieldSelection fields){
        // No isSelected check is needed because projection always includes id.
        String id = cursor.isNull(cursor.getColumnIndex("id")) ? null : cursor.getString(cursor.getColumnIndex("id"));
        String string = (ColumnFilter.isSelected("description",fields) && !cursor.isNull(cursor.getColumnIndex("description"))) ? cursor.getString(cursor.getColumnIndex("description")) : null;
        // PrinterModel.valueOf needs the stored text to match a constant name exactly, or it
        // throws IllegalArgumentException, which query wraps in AppException.
        PrinterModel printerModel = (ColumnFilter.isSelected("model",fields) && !cursor.isNull(cursor.getColumnIndex("model"))) ? PrinterModel.valueOf(cursor.getString(cursor.getColumnIndex("model"))) : null;
        String string2 = (ColumnFilter.isSelected("config",fields) && !cursor.isNull(cursor.getColumnIndex("config"))) ? cursor.getString(cursor.getColumnIndex("config")) : null;
        Long clock = (ColumnFilter.isSelected("clock",fields) && !cursor.isNull(cursor.getColumnIndex("clock"))) ? androidx.compose.animation.CursorLongHelpers.getLong(cursor,"clock"): null;
        // The updater writes lastUpdate as seconds (getTime()/1000), and it is read back with a
        // factor of 1000L into a millisecond Date. For example, 12345 ms is stored as 12, so the
        // sub-second part is lost.
        Date lastUpdate = (ColumnFilter.isSelected("lastUpdate",fields) && !cursor.isNull(cursor.getColumnIndex("lastUpdate"))) ? new Date(DatabaseHelpers.readScaledLong(cursor,"lastUpdate",1000L)) : null;
        // live is read as an integer, and any nonzero value becomes true.
        Boolean active = (ColumnFilter.isSelected("live", fields) && !cursor.isNull(cursor.getColumnIndex("live"))) ? cursor.getInt(cursor.getColumnIndex("live")) != 0 : null;
        DAOPrinterImpl rPrinterDAO = new DAOPrinterImpl(clock,lastUpdate,active);
        rPrinterDAO.id =id;
        rPrinterDAO.description=string;
        rPrinterDAO.model=printerModel;
        rPrinterDAO.config=string2;

        return rPrinterDAO;
    }
    public final QueryResult query(FieldSelection fields,SortOrder sortOrder,Envelope2 obj) throws AppException {
        Cursor rawQueryResult = null;
        System.currentTimeMillis();
        try {
                String[] projection=projection(fields);
                NamedList selection = selection(obj);
                if (Log.isLoggable(TAG, android.util.Log.DEBUG)) {
                    Arrays.toString(projection);
                }
                // Failures in database.query itself are not wrapped, since they lie outside the
                // inner try.
                rawQueryResult = database.query("printer", projection ,selection.name,selection.items.toArray(new String[selection.items.size()]),null,null,orderBy(sortOrder));
                Integer count = rawQueryResult.getCount();
                // limit is 0, so every row passes the i >= limit test; the loop stops at the
                // cursor's end or after count rows.
                Integer limit = 0;
                rawQueryResult.moveToFirst();
                List <DAOPrinterImpl> rows= new ArrayList<>(count);
                try {
                    int i=0;
                    while (!rawQueryResult.isAfterLast() && rows.size()<count ) {
                        if (i >=limit) {
                            rows.add(readRow(rawQueryResult,fields));
                        }
                        ++i;
                        rawQueryResult.moveToNext();
                    }
                    rawQueryResult.close();
                    QueryResult queryResults = new QueryResult(count,rows);
                    return queryResults;
                } catch (Throwable e) {
                    throw new AppException(e);
                }
        } finally {
            // Closes the cursor on every exit, including when mapping fails.
            if (rawQueryResult!=null){
                rawQueryResult.close();
            }
            if (Log.isLoggable(TAG, android.util.Log.INFO)) {
                System.currentTimeMillis();
            }
        }
    }

}
