/*
 * Writes SkuSupplierCode rows to an SQLite table. toContentValues and toContentValuesWithNulls
 * turn an entity into column values, buildWhere turns a SkuSupplierCodeQueryParams into
 * parameterized WHERE text with arguments, and update combines the null-filling conversion with
 * that WHERE clause. database and table are public fields with no constructor to set them, so both
 * must be assigned before update is called. Column names are double-quoted but not
 * table-qualified.
 */
package app.database.sqlite;

import app.queryparams.SkuSupplierCodeQueryParams;
import app.dao.AppException;
import app.dao.NamedList;
import app.util.StringUtils2;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.text.format.DateUtils;
import android.util.Log;

import androidx.collection.QueryArgAndTextOutlines;
import androidx.collection.MixedOutlines;

import com.torvifen.cassanova.app.dal.supplier.entity.DAOSkuSupplierCode;

import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.Locale;

public final class SkuSupplierCodeStore {

    /**
     * Log tag checked with Log.isLoggable in update's finally block.
     */
    public static final String TAG = "SQLITE_MANAGE";

    private static final SimpleDateFormat ISO6 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);

    public SQLiteDatabase database;

    public String table;

    /**
     * Makes a partial set of column values: fields that are null on the entity are left out, so a
     * write using it leaves those columns untouched. lastUpdate is stored as whole seconds; the
     * integer division drops milliseconds, so 1,500 ms becomes 1.
     */
    public static ContentValues toContentValues(final DAOSkuSupplierCode m) {
        final ContentValues v = new ContentValues();
        if (m.getId() != null) {
            v.put("\"id\"", m.getId());
        }
        if (m.getIdSku() != null) {
            v.put("\"idSku\"", m.getIdSku());
        }
        if (m.getIdSupplier() != null) {
            v.put("\"idSupplier\"", m.getIdSupplier());
        }
        if (m.getCode() != null) {
            v.put("\"code\"", m.getCode());
        }
        if (m.getLocal() != null) {
            v.put("\"local\"", m.getLocal());
        }
        if (m.getClock() != null) {
            v.put("\"clock\"", m.getClock());
        }
        if (m.getLastUpdate() != null) {
            v.put("\"lastUpdate\"", m.getLastUpdate().getTime() / DateUtils.SECOND_IN_MILLIS);
        }
        if (m.getLive() != null) {
            v.put("\"live\"", m.getLive());
        }
        return v;
    }

    /**
     * Puts every column, writing SQL NULL for each field that is null on the entity, so a write
     * using it replaces all eight columns, id included. lastUpdate is converted to seconds exactly
     * as in toContentValues.
     */
    public static ContentValues toContentValuesWithNulls(DAOSkuSupplierCode e) {
        final ContentValues v = new ContentValues();
        if (e.getId() != null) {
            v.put("\"id\"", e.getId());
        } else {
            v.putNull("\"id\"");
        }
        if (e.getIdSku() != null) {
            v.put("\"idSku\"", e.getIdSku());
        } else {
            v.putNull("\"idSku\"");
        }
        if (e.getIdSupplier() != null) {
            v.put("\"idSupplier\"", e.getIdSupplier());
        } else {
            v.putNull("\"idSupplier\"");
        }
        if (e.getCode() != null) {
            v.put("\"code\"", e.getCode());
        } else {
            v.putNull("\"code\"");
        }
        if (e.getLocal() != null) {
            v.put("\"local\"", e.getLocal());
        } else {
            v.putNull("\"local\"");
        }
        if (e.getClock() != null) {
            v.put("\"clock\"", e.getClock());
        } else {
            v.putNull("\"clock\"");
        }
        if (e.getLastUpdate() != null) {
            v.put("\"lastUpdate\"", e.getLastUpdate().getTime() / DateUtils.SECOND_IN_MILLIS);
        } else {
            v.putNull("\"lastUpdate\"");
        }
        if (e.getLive() != null) {
            v.put("\"live\"", e.getLive());
        } else {
            v.putNull("\"live\"");
        }
        return v;
    }

    /**
     * Builds the WHERE text and its ? arguments in matching order, joining each non-null
     * constraint with AND. p must not be null, since isEmpty is called on it directly; an empty p
     * gives an empty string and no arguments. A null array adds no clause, while an empty one adds
     * 0=1 so nothing matches. For skuIds {"s1","s2"} with live set, the text is "idSku" IN (?,?)
     * AND "live" = ?.
     */
    public static NamedList buildWhere(SkuSupplierCodeQueryParams p) {
        final LinkedList<String> items = new LinkedList<>();
        String out = "";
        boolean first = true;
        if (!p.isEmpty()) {
            if (p.ids != null) {
                if (p.ids.length == 0) {
                    out = StringUtils2.concat(out, "0=1"); // does not match anything. therefore, returns an empty collection
                } else {
                    out = StringUtils2.concat(out, "\"id\" IN (");
                    // Each ? written here pairs with the id passed to addArgumentAndAdvance in the
                    // loop step, whose return value is the next index.
                    for (int i = 0; i < p.ids.length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(p.ids[i], items, i, 1)) {
                        if (i > 0) {
                            out = StringUtils2.concat(out, ",");
                        }
                        out = StringUtils2.concat(out, "?");
                    }
                    out = StringUtils2.concat(out, ")");
                }
                first = false;
            }

            if (p.skuIds != null) {
                if (!first) {
                    out = StringUtils2.concat(out, " AND ");
                }
                if (p.skuIds.length == 0) {
                    out = StringUtils2.concat(out, "0=1"); // does not match anything. therefore, returns an empty collection
                } else {
                    out = StringUtils2.concat(out, "\"idSku\" IN (");
                    for (int i = 0; i < p.skuIds.length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(p.skuIds[i], items, i, 1)) {
                        if (i > 0) {
                            out = StringUtils2.concat(out, ",");
                        }
                        out = StringUtils2.concat(out, "?");
                    }
                    out = StringUtils2.concat(out, ")");
                }
                first = false;
            }
            if (p.supplierIds != null) {
                if (!first) {
                    out = StringUtils2.concat(out, " AND ");
                }
                if (p.supplierIds.length == 0) {
                    out = StringUtils2.concat(out, "0=1"); // does not match anything. therefore, returns an empty collection
                } else {
                    out = StringUtils2.concat(out, "\"idSupplier\" IN (");
                    for (int i = 0; i < p.supplierIds.length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(p.supplierIds[i], items, i, 1)) {
                        if (i > 0) {
                            out = StringUtils2.concat(out, ",");
                        }
                        out = StringUtils2.concat(out, "?");
                    }
                    out = StringUtils2.concat(out, ")");
                }
                first = false;
            }
            if (p.codes != null) {
                if (!first) {
                    out = StringUtils2.concat(out, " AND ");
                }
                if (p.codes.length == 0) {
                    out = StringUtils2.concat(out, "0=1"); // does not match anything. therefore, returns an empty collection
                } else {
                    out = StringUtils2.concat(out, "\"code\" IN (");
                    for (int i = 0; i < p.codes.length; i = QueryArgAndTextOutlines.addArgumentAndAdvance(p.codes[i], items, i, 1)) {
                        if (i > 0) {
                            out = StringUtils2.concat(out, ",");
                        }
                        out = StringUtils2.concat(out, "?");
                    }
                    out = StringUtils2.concat(out, ")");
                }
                first = false;
            }
            // clockAfter and clockFrom each add a strict clock > ? bound, clockUntil adds clock <=
            // ? and clockEquals adds clock = ?; values go in as their String.valueOf text.
            if (p.clockAfter != null) {
                if (!first) {
                    out = StringUtils2.concat(out, " AND ");
                }
                out = StringUtils2.concat(out, "\"clock\" > ?");
                items.add(String.valueOf(p.clockAfter));
                first = false;
            }
            if (p.clockFrom != null) {
                if (!first) {
                    out = StringUtils2.concat(out, " AND ");
                }
                out = StringUtils2.concat(out, "\"clock\" > ?");
                items.add(String.valueOf(p.clockFrom));
                first = false;
            }
            if (p.clockUntil != null) {
                if (!first) {
                    out = StringUtils2.concat(out, " AND ");
                }
                out = StringUtils2.concat(out, "\"clock\" <= ?");
                items.add(String.valueOf(p.clockUntil));
                first = false;
            }
            if (p.clockEquals != null) {
                if (!first) {
                    out = StringUtils2.concat(out, " AND ");
                }
                out = StringUtils2.concat(out, "\"clock\" = ?");
                items.add(String.valueOf(p.clockEquals));
                first = false;
            }
            // live and local are passed through addBooleanArgument, which decides how each boolean
            // becomes an argument string.
            if (p.live != null) {
                if (!first) {
                    out = StringUtils2.concat(out, " AND ");
                }
                out = StringUtils2.concat(out, "\"live\" = ?");
                MixedOutlines.addBooleanArgument(p.live, items);
                first = false;
            }
            // local is the last clause, so first needs no reset after it.
            if (p.local != null) {
                if (!first) {
                    out = StringUtils2.concat(out, " AND ");
                }
                out = StringUtils2.concat(out, "\"local\" = ?");
                MixedOutlines.addBooleanArgument(p.local, items);
            }
        }
        return new NamedList(out, items);
    }

    /**
     * Overwrites every column of each row matched by params with data's values, NULL included, and
     * returns the number of rows changed. If params is empty, the WHERE text is empty and every
     * row of table is updated. CONFLICT_FAIL stops the statement at the first constraint
     * violation, keeping rows it already changed, and raises an exception. That exception, like
     * any other failure of the update call, is wrapped in AppException; errors from building the
     * values or WHERE clause propagate unwrapped.
     */
    public final Integer update(SkuSupplierCodeQueryParams params, DAOSkuSupplierCode data) throws AppException {
        final long b = System.currentTimeMillis();
        try {
            final ContentValues cv = toContentValuesWithNulls(data);
            final NamedList whereParams = buildWhere(params);
            final String where = whereParams.name;
            final String[] whereArgs = (whereParams.items).toArray(new String[whereParams.items.size()]);
            try {
                final int result = this.database.updateWithOnConflict(table, cv, where, whereArgs, SQLiteDatabase.CONFLICT_FAIL);
                return result;
            } catch (Throwable __ex) {
                throw new AppException(__ex);
            }
        } finally {
            if (Log.isLoggable(TAG, Log.INFO)) {
                final long d = System.currentTimeMillis();
            }
        }
    }

}
