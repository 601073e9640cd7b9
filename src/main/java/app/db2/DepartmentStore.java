/*
 * Maps department entities to SQLite column values and turns department criteria into a
 * parameterized WHERE clause. It then combines the two in one conflict-failing update of the
 * department table. toContentValuesImpl writes only non-null fields, while toContentValues writes
 * every field the FieldSelection picks and uses an explicit NULL for missing values.
 * buildSelection returns the clause and its positional arguments together in a NamedList, so their
 * order stays matched. updateDepartment uses only toContentValues and buildSelection, running them
 * against the database passed to the constructor.
 */
package app.db2;

import app.criteria.impl.DepartmentCriteria;
import app.dao.AppException;
import app.dao.NamedList;
import app.selection.FieldFilter;
import app.selection.FieldSelection;
import app.util.StringUtils2;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.torvifen.cassanova.dal.items.entity.DAODepartment;
import com.torvifen.cassanova.dal.items.entity.impl.DAODepartmentImpl;

import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.Locale;

/**
 * The static helpers never touch the database; only updateDepartment uses the instance's handle.
 */
public final class DepartmentStore
{
    /**
     * Read only through Log.isLoggable at INFO level in updateDepartment's finally block.
     */
    public static final String TAG = "SQLITE_MANAGE";

    /**
     * Handle used for every update this store runs; it is set once in the constructor and never
     * replaced.
     */
    public final SQLiteDatabase database;

    private static final SimpleDateFormat SDF_CLIENT = new SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);

    public DepartmentStore(SQLiteDatabase database)
    {
        super();
        this.database = database;
    }

    /**
     * Puts in values only for columns whose getter returns non-null, so a null field gets no entry
     * and an update leaves that column as stored. Keys carry literal double quotes, so SQLite
     * reads them as quoted identifiers.
     */
    public static ContentValues toContentValuesImpl(DAODepartmentImpl object)
    {
        ContentValues result = new ContentValues();
        if (object.getId() != null)
            result.put("\"id\"", object.getId());
        if (object.getIdTax() != null)
            result.put("\"idTax\"", object.getIdTax());
        if (object.getDescription() != null)
            result.put("\"description\"", object.getDescription());
        if (object.getDescriptionLabel() != null)
            result.put("\"descriptionLabel\"", object.getDescriptionLabel());
        if (object.getDescriptionReceipt() != null)
            result.put("\"descriptionReceipt\"", object.getDescriptionReceipt());
        if (object.getColor() != null)
            result.put("\"color\"", object.getColor());
        if (object.getStarred() != null)
            result.put("\"starred\"", object.getStarred());
        if (object.getLocal() != null)
            result.put("\"local\"", object.getLocal());
        if (object.getExternalId() != null)
            result.put("\"externalId\"", object.getExternalId());
        if (object.getAmountLimit() != null)
            result.put("\"amountLimit\"", object.getAmountLimit().toPlainString());
        if (object.getPosition() != null)
            result.put("\"position\"", object.getPosition());
        // Sales type is stored as the text from its toString.
        if (object.getSalesType() != null)
            result.put("\"salesType\"", object.getSalesType().toString());
        if (object.getLocalizedDescription() != null)
            result.put("\"localizedDescription\"", object.getLocalizedDescription());
        if (object.getLocalizedDescriptionLabel() != null)
            result.put("\"localizedDescriptionLabel\"", object.getLocalizedDescriptionLabel());
        if (object.getClock() != null)
            result.put("\"clock\"", object.getClock());
        // Dates are stored as whole Unix seconds: getTime() gives milliseconds and the integer
        // division drops the remainder, so 1,700,000,000,999 ms becomes 1,700,000,000.
        if (object.getLastUpdate() != null)
            result.put("\"lastUpdate\"", object.getLastUpdate().getTime() / 1000);
        if (object.getLive() != null)
            result.put("\"live\"", object.getLive());
        return result;
    }

    /**
     * Unlike toContentValuesImpl, each field that FieldFilter.isSelected picks gets an entry even
     * when null, written with putNull, so an update clears that column. Fields not selected are
     * left out and keep their stored value. amountLimit, salesType and lastUpdate are converted
     * the same way as in toContentValuesImpl.
     */
    public static ContentValues toContentValues(DAODepartment object, FieldSelection selection)
    {
        ContentValues result = new ContentValues();
        // Every field follows this pattern: if selected and non-null, write the value; if selected
        // and null, write NULL; if not selected, write nothing.
        if (FieldFilter.isSelected("id", selection))
        {
            if (object.getId() != null)
                result.put("\"id\"", object.getId());
            else
                result.putNull("\"id\"");
        }
        if (FieldFilter.isSelected("idTax", selection))
        {
            if (object.getIdTax() != null)
                result.put("\"idTax\"", object.getIdTax());
            else
                result.putNull("\"idTax\"");
        }
        if (FieldFilter.isSelected("description", selection))
        {
            if (object.getDescription() != null)
                result.put("\"description\"", object.getDescription());
            else
                result.putNull("\"description\"");
        }
        if (FieldFilter.isSelected("descriptionLabel", selection))
        {
            if (object.getDescriptionLabel() != null)
                result.put("\"descriptionLabel\"", object.getDescriptionLabel());
            else
                result.putNull("\"descriptionLabel\"");
        }
        if (FieldFilter.isSelected("descriptionReceipt", selection))
        {
            if (object.getDescriptionReceipt() != null)
                result.put("\"descriptionReceipt\"", object.getDescriptionReceipt());
            else
                result.putNull("\"descriptionReceipt\"");
        }
        if (FieldFilter.isSelected("color", selection))
        {
            if (object.getColor() != null)
                result.put("\"color\"", object.getColor());
            else
                result.putNull("\"color\"");
        }
        if (FieldFilter.isSelected("starred", selection))
        {
            if (object.getStarred() != null)
                result.put("\"starred\"", object.getStarred());
            else
                result.putNull("\"starred\"");
        }
        if (FieldFilter.isSelected("local", selection))
        {
            if (object.getLocal() != null)
                result.put("\"local\"", object.getLocal());
            else
                result.putNull("\"local\"");
        }
        if (FieldFilter.isSelected("externalId", selection))
        {
            if (object.getExternalId() != null)
                result.put("\"externalId\"", object.getExternalId());
            else
                result.putNull("\"externalId\"");
        }
        if (FieldFilter.isSelected("amountLimit", selection))
        {
            if (object.getAmountLimit() != null)
                result.put("\"amountLimit\"", object.getAmountLimit().toPlainString());
            else
                result.putNull("\"amountLimit\"");
        }
        if (FieldFilter.isSelected("position", selection))
        {
            if (object.getPosition() != null)
                result.put("\"position\"", object.getPosition());
            else
                result.putNull("\"position\"");
        }
        if (FieldFilter.isSelected("salesType", selection))
        {
            if (object.getSalesType() != null)
                result.put("\"salesType\"", object.getSalesType().toString());
            else
                result.putNull("\"salesType\"");
        }
        if (FieldFilter.isSelected("localizedDescription", selection))
        {
            if (object.getLocalizedDescription() != null)
                result.put("\"localizedDescription\"", object.getLocalizedDescription());
            else
                result.putNull("\"localizedDescription\"");
        }
        if (FieldFilter.isSelected("localizedDescriptionLabel", selection))
        {
            if (object.getLocalizedDescriptionLabel() != null)
                result.put("\"localizedDescriptionLabel\"", object.getLocalizedDescriptionLabel());
            else
                result.putNull("\"localizedDescriptionLabel\"");
        }
        if (FieldFilter.isSelected("clock", selection))
        {
            if (object.getClock() != null)
                result.put("\"clock\"", object.getClock());
            else
                result.putNull("\"clock\"");
        }
        if (FieldFilter.isSelected("lastUpdate", selection))
        {
            if (object.getLastUpdate() != null)
                result.put("\"lastUpdate\"", object.getLastUpdate().getTime() / 1000);
            else
                result.putNull("\"lastUpdate\"");
        }
        if (FieldFilter.isSelected("live", selection))
        {
            if (object.getLive() != null)
                result.put("\"live\"", object.getLive());
            else
                result.putNull("\"live\"");
        }
        return result;
    }

    // Builds the WHERE clause and its arguments; an empty id list matches nothing ("0=1").
    public static NamedList buildSelection(DepartmentCriteria object)
    {
        // Each condition appends its text and pushes its arguments in the same order, so the i-th
        // ? always lines up with the i-th entry of opList. When the criteria are empty, the clause
        // stays "" with no arguments. SQLiteDatabase treats an empty where clause as no WHERE at
        // all, so an update using it touches every row.
        LinkedList<String> opList = new LinkedList<>();
        String selection = "";
        // Records whether a condition is already in the clause, so " AND " goes only between
        // conditions and never before the first one.
        boolean added = false;
        if (!object.isEmpty())
        {
            if (object.ids != null)
            {
                // For ids {3, 7} this builds "id" IN (?,?) with arguments "3" and "7".
                if (!(object.ids.length == 0))
                {
                    selection = StringUtils2.concat(selection, "\"id\" IN (");
                    for (int i = 0; i < object.ids.length; i++)
                    {
                        if (i > 0)
                            selection = StringUtils2.concat(selection, ",");
                        selection = StringUtils2.concat(selection, "?");
                        opList.add(String.valueOf(object.ids[i]));
                    }
                    selection = StringUtils2.concat(selection, ")");
                }
                else
                    selection = "0=1";
                // Set even in the empty-list case, so a later condition is still joined with AND
                // to 0=1 and the whole clause stays false.
                added = true;
            }
            if (object.description != null)
            {
                if (added)
                    selection = StringUtils2.concat(selection, " AND ");
                // The value is bound as the LIKE pattern unchanged, and no % wildcards are added
                // here. Without wildcards in the value, this acts as a whole-value match that
                // ignores ASCII case.
                selection = StringUtils2.concat(selection, "\"description\" LIKE ?");
                opList.add(String.valueOf(object.description));
                added = true;
            }
            if (object.starred != null)
            {
                if (added)
                    selection = StringUtils2.concat(selection, " AND ");
                selection = StringUtils2.concat(selection, "\"starred\" = ?");
                // Booleans are bound as "1" or "0". With starred = true after the ids example
                // above, the clause becomes "id" IN (?,?) AND "starred" = ? with arguments "3",
                // "7" and "1".
                opList.add(String.valueOf(object.starred ? 1 : 0));
                added = true;
            }
            if (object.live != null)
            {
                if (added)
                    selection = StringUtils2.concat(selection, " AND ");
                selection = StringUtils2.concat(selection, "\"live\" = ?");
                opList.add(String.valueOf(object.live ? 1 : 0));
                added = true;
            }
            if (object.since != null)
            {
                if (added)
                    selection = StringUtils2.concat(selection, " AND ");
                // since and from each add a strictly-greater test on clock, and until adds an
                // at-most test. So since=10 with until=20 keeps rows where 10 < clock <= 20.
                selection = StringUtils2.concat(selection, "\"clock\" > ?");
                opList.add(String.valueOf(object.since));
                added = true;
            }
            if (object.from != null)
            {
                if (added)
                    selection = StringUtils2.concat(selection, " AND ");
                // When both since and from are set, both conditions stay in the clause and the
                // larger bound decides.
                selection = StringUtils2.concat(selection, "\"clock\" > ?");
                opList.add(String.valueOf(object.from));
                added = true;
            }
            if (object.until != null)
            {
                if (added)
                    selection = StringUtils2.concat(selection, " AND ");
                selection = StringUtils2.concat(selection, "\"clock\" <= ?");
                opList.add(String.valueOf(object.until));
                added = true;
            }
            if (object.clock != null)
            {
                if (added)
                    selection = StringUtils2.concat(selection, " AND ");
                // Adds an exact match on clock on top of any range tests above.
                selection = StringUtils2.concat(selection, "\"clock\" = ?");
                opList.add(String.valueOf(object.clock));
                added = true;
            }
            if (object.idTax != null)
            {
                if (added)
                    selection = StringUtils2.concat(selection, " AND ");
                // An empty list appends 0=1 after any earlier AND, so earlier conditions stay in
                // the text and the whole clause is false. The ids branch can assign directly
                // because it always comes first.
                if (!(object.idTax.length == 0))
                {
                    selection = StringUtils2.concat(selection, "\"idTax\" IN (");
                    for (int i = 0; i < object.idTax.length; i++)
                    {
                        if (i > 0)
                            selection = StringUtils2.concat(selection, ",");
                        selection = StringUtils2.concat(selection, "?");
                        opList.add(String.valueOf(object.idTax[i]));
                    }
                    selection = StringUtils2.concat(selection, ")");
                }
                else
                    selection = StringUtils2.concat(selection, "0=1");
                added = true;
            }
            if (object.externalId != null)
            {
                if (added)
                    selection = StringUtils2.concat(selection, " AND ");
                // Same rule as idTax: values are bound in list order, and an empty list adds 0=1.
                if (!(object.externalId.length == 0))
                {
                    selection = StringUtils2.concat(selection, "\"externalId\" IN (");
                    for (int i = 0; i < object.externalId.length; i++)
                    {
                        if (i > 0)
                            selection = StringUtils2.concat(selection, ",");
                        selection = StringUtils2.concat(selection, "?");
                        opList.add(String.valueOf(object.externalId[i]));
                    }
                    selection = StringUtils2.concat(selection, ")");
                }
                else
                    selection = StringUtils2.concat(selection, "0=1");
                added = true;
            }
            if (object.local != null)
            {
                if (added)
                    selection = StringUtils2.concat(selection, " AND ");
                selection = StringUtils2.concat(selection, "\"local\" = ?");
                // added is not set here because no condition follows. A condition added after this
                // one would need it set so its AND is written.
                opList.add(String.valueOf(object.local ? 1 : 0));
            }
        }
        // name carries the clause text and items its arguments; updateDepartment reads them back
        // as whereClause and selectionArgs.
        return new NamedList(selection, opList);
    }

    /**
     * Writes the selected fields of source to every department row that matches criteria and
     * returns how many rows changed. With CONFLICT_FAIL, a constraint violation stops the
     * statement with an exception. Any throwable from the update is rethrown wrapped in
     * AppException.
     */
    public Integer updateDepartment(DepartmentCriteria criteria, DAODepartment source, FieldSelection selection) throws AppException
    {
        // Elapsed-time measurement; nothing is logged.
        System.currentTimeMillis();
        try
        {
            ContentValues values = toContentValues(source, selection);
            NamedList buildSelection = buildSelection(criteria);
            String whereClause = buildSelection.name;
            LinkedList<String> selectionArgs = buildSelection.items;
            Integer impactedValues;
            try
            {
                // Arguments are passed as a String[] in the order buildSelection produced them,
                // and SQLite binds them to the ? placeholders from left to right.
                impactedValues = database.updateWithOnConflict("department", values, whereClause, selectionArgs.toArray(new String[selectionArgs.size()]), SQLiteDatabase.CONFLICT_FAIL);
            }
            catch (Throwable t)
            {
                throw new AppException(t);
            }
            return impactedValues;
        }
        finally
        {
            // Runs on both the return path and the exception path.
            if (Log.isLoggable(TAG, Log.INFO))
                System.currentTimeMillis();
        }
    }
}
