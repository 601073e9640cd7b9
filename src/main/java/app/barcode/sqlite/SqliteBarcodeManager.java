/*
 * Updates rows of an SQLite table named barcode through an Android SQLiteDatabase. Two static
 * helpers turn a barcode into ContentValues: toContentValues writes only non-null fields, while
 * toUpdateValues writes exactly the fields a FieldSelection picks and puts SQL NULL for null
 * values. buildWhereClause turns a BarcodeSelection into a parameterised WHERE string plus its
 * argument list. updateBarcode combines the update values and that clause in one
 * updateWithOnConflict call. Column names are always wrapped in double quotes, which SQLite reads
 * as quoted identifiers.
 */
package app.barcode.sqlite;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.collection.MixedOutlines;

import app.selection.FieldFilter;

import com.torvifen.cassanova.dal.barcodescanner.entity.DAOBarcode;
import com.torvifen.cassanova.dal.barcodescanner.entity.impl.DAOBarcodeImpl;

import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.Locale;

import app.filter.BarcodeSelection;
import app.dao.AppException;
import app.dao.NamedList;
import app.selection.FieldSelection;
import app.barcode.model.BarcodeType;
import com.google.zxing.BarcodeFormat;

public final class SqliteBarcodeManager {
    public static final String TAG = "SQLITE_MANAGE";
    private static final SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);

    /**
     * Supplied by the caller; this class never opens or closes it.
     */
    public final SQLiteDatabase db;

    public SqliteBarcodeManager(final SQLiteDatabase db) {
        this.db = db;
    }

    /**
     * Reads dt's public fields directly and skips any that are null, so the result holds only the
     * columns to set, and an all-null barcode yields empty ContentValues. Booleans are put as
     * Boolean values and the two enum-typed fields as their toString text.
     */
    public static ContentValues toContentValues(final DAOBarcodeImpl dt) {
        final ContentValues values = new ContentValues();
        final String id = dt.id;
        if (id != null) {
            values.put("\"" + "id" + "\"", id);
        }
        final String value = dt.value;
        if (value != null) {
            values.put("\"" + "value" + "\"", value);
        }
        final Boolean enableForSale = dt.enableForSale;
        if (enableForSale != null) {
            values.put("\"" + "enableForSale" + "\"", enableForSale);
        }
        final BarcodeType barcodeType = dt.barcodeType;
        if (barcodeType != null) {
            values.put("\"" + "barcodeType" + "\"", barcodeType.toString());
        }
        final BarcodeFormat barcodeFormat = dt.barcodeFormat;
        if (barcodeFormat != null) {
            values.put("\"" + "barcodeFormat" + "\"", barcodeFormat.toString());
        }
        final String idSku = dt.idSku;
        if (idSku != null) {
            values.put("\"" + "idSku" + "\"", idSku);
        }
        final Boolean local = dt.local;
        if (local != null) {
            values.put("\"" + "local" + "\"", local);
        }
        final String idSupplier = dt.idSupplier;
        if (idSupplier != null) {
            values.put("\"" + "idSupplier" + "\"", idSupplier);
        }
        if (dt.getClock() != null) {
            values.put("\"" + "clock" + "\"", dt.getClock());
        }
        if (dt.getLastUpdate() != null) {
            // lastUpdate is stored in whole seconds: getTime() is divided by 1000 with integer
            // division, so 2500 becomes 2 and the milliseconds are lost.
            values.put("\"" + "lastUpdate" + "\"", dt.getLastUpdate().getTime() / 1000L);
        }
        if (dt.getLive() != null) {
            values.put("\"" + "live" + "\"", dt.getLive());
        }
        return values;
    }

    /**
     * Unlike toContentValues, a selected field that is null is written as SQL NULL through
     * putNull, so an update can clear a column. Fields that are not selected are left out and keep
     * their stored values.
     */
    public static ContentValues toUpdateValues(final DAOBarcode dt, final FieldSelection fieldSelection) {
        final ContentValues values = new ContentValues();
        if (FieldFilter.isSelected("id", fieldSelection)) {
            if (dt.getId() != null) {
                values.put("\"" + "id" + "\"", dt.getId());
            } else {
                values.putNull("\"" + "id" + "\"");
            }
        }
        if (FieldFilter.isSelected("value", fieldSelection)) {
            if (dt.getValue() != null) {
                values.put("\"" + "value" + "\"", dt.getValue());
            } else {
                values.putNull("\"" + "value" + "\"");
            }
        }
        if (FieldFilter.isSelected("enableForSale", fieldSelection)) {
            if (dt.getEnableForSale() != null) {
                values.put("\"" + "enableForSale" + "\"", dt.getEnableForSale());
            } else {
                values.putNull("\"" + "enableForSale" + "\"");
            }
        }
        if (FieldFilter.isSelected("barcodeType", fieldSelection)) {
            if (dt.getBarcodeType() != null) {
                values.put("\"" + "barcodeType" + "\"", dt.getBarcodeType().toString());
            } else {
                values.putNull("\"" + "barcodeType" + "\"");
            }
        }
        if (FieldFilter.isSelected("barcodeFormat", fieldSelection)) {
            if (dt.getBarcodeFormat() != null) {
                values.put("\"" + "barcodeFormat" + "\"", dt.getBarcodeFormat().toString());
            } else {
                values.putNull("\"" + "barcodeFormat" + "\"");
            }
        }
        if (FieldFilter.isSelected("idSku", fieldSelection)) {
            if (dt.getIdSku() != null) {
                values.put("\"" + "idSku" + "\"", dt.getIdSku());
            } else {
                values.putNull("\"" + "idSku" + "\"");
            }
        }
        if (FieldFilter.isSelected("local", fieldSelection)) {
            if (dt.getLocal() != null) {
                values.put("\"" + "local" + "\"", dt.getLocal());
            } else {
                values.putNull("\"" + "local" + "\"");
            }
        }
        if (FieldFilter.isSelected("idSupplier", fieldSelection)) {
            if (dt.getIdSupplier() != null) {
                values.put("\"" + "idSupplier" + "\"", dt.getIdSupplier());
            } else {
                values.putNull("\"" + "idSupplier" + "\"");
            }
        }
        if (FieldFilter.isSelected("clock", fieldSelection)) {
            if (dt.getClock() != null) {
                values.put("\"" + "clock" + "\"", dt.getClock());
            } else {
                values.putNull("\"" + "clock" + "\"");
            }
        }
        if (FieldFilter.isSelected("lastUpdate", fieldSelection)) {
            if (dt.getLastUpdate() != null) {
                // Uses the same seconds conversion as toContentValues, so both write paths store
                // lastUpdate on one scale.
                values.put("\"" + "lastUpdate" + "\"", dt.getLastUpdate().getTime() / 1000L);
            } else {
                values.putNull("\"" + "lastUpdate" + "\"");
            }
        }
        if (FieldFilter.isSelected("live", fieldSelection)) {
            if (dt.getLive() != null) {
                values.put("\"" + "live" + "\"", dt.getLive());
            } else {
                values.putNull("\"" + "live" + "\"");
            }
        }
        return values;
    }

    /**
     * Appends one condition per non-null criterion, joined by AND, and adds each value to params
     * in the same order as its ? placeholder so the two stay aligned. A criteria object that
     * reports isEmpty gives an empty string and no parameters. Example: ids {"a","b"} with
     * clockValue 5 gives "id" IN (?,?) AND "clock" > ? with params a, b, 5.
     */
    public static NamedList buildWhereClause(final BarcodeSelection criteria) {
        String where = "";
        final LinkedList<String> params = new LinkedList<String>();
        if (!criteria.isEmpty()) {
            // Tracks whether an AND must be written before the next condition.
            boolean hasConditions = false;
            if (criteria.ids != null) {
                hasConditions = true;
                // A non-null but empty array adds 0=1, which is never true, so the clause matches
                // no rows instead of ignoring the criterion.
                if (criteria.ids.length == 0) {
                    where += "0=1";
                } else {
                    where += "\"" + "id" + "\"" + " IN (";
                    for (int i = 0; i < criteria.ids.length; i++) {
                        if (i > 0) {
                            where += ",";
                        }
                        where += "?";
                        params.add(criteria.ids[i]);
                    }
                    where += ")";
                }
            }
            // idsSecondary is matched against the idSku column, with the same empty-array rule.
            if (criteria.idsSecondary != null) {
                if (hasConditions) {
                    where += (" AND ");
                }
                else {
                    hasConditions = true;
                }
                if (criteria.idsSecondary.length == 0) {
                    where += "0=1";
                } else {
                    where += "\"" + "idSku" + "\"" + " IN (";
                    for (int i = 0; i < criteria.idsSecondary.length; i++) {
                        if (i > 0) {
                            where += ",";
                        }
                        where += "?";
                        params.add(criteria.idsSecondary[i]);
                    }
                    where += ")";
                }
            }
            // clockIds are matched against the value column, again with 0=1 for an empty array.
            if (criteria.clockIds != null) {
                if (hasConditions) {
                    where += (" AND ");
                }
                else {
                    hasConditions = true;
                }
                if (criteria.clockIds.length == 0) {
                    where += "0=1";
                } else {
                    where += "\"" + "value" + "\"" + " IN (";
                    for (int i = 0; i < criteria.clockIds.length; i++) {
                        if (i > 0) {
                            where += ",";
                        }
                        where += "?";
                        params.add(criteria.clockIds[i]);
                    }
                    where += ")";
                }
            }
            if (criteria.descriptionFilter != null) {
                if (hasConditions) {
                    where += (" AND ");
                }
                else {
                    hasConditions = true;
                }
                where += "\"" + "live" + "\"" + " = ?";
                // The boolean is handed, together with params, to MixedOutlines.addBooleanArgument
                // to supply the argument for the placeholder just written.
                MixedOutlines.addBooleanArgument(criteria.descriptionFilter, params);
            }
            // This is a strict lower bound: with clockValue 5, only rows whose clock is above 5
            // match. The value is passed as its String.valueOf text.
            if (criteria.clockValue != null) {
                if (hasConditions) {
                    where += (" AND ");
                }
                else {
                    hasConditions = true;
                }
                where += "\"" + "clock" + "\"" + " > ?";
                params.add(String.valueOf(criteria.clockValue));
            }
            if (criteria.localFilter != null) {
                if (hasConditions) {
                    where += (" AND ");
                }
                else {
                    hasConditions = true;
                }
                where += "\"" + "local" + "\"" + " = ?";
                MixedOutlines.addBooleanArgument(criteria.localFilter, params);
            }
            if (criteria.liveFilter != null) {
                if (hasConditions) {
                    where += (" AND ");
                }
                else {
                    hasConditions = true;
                }
                where += "\"" + "local" + "\"" + " = ?";
                MixedOutlines.addBooleanArgument(criteria.liveFilter, params);
            }
            // This is the last condition, so hasConditions is not updated. textFilter must hold a
            // Boolean or null for the casts to succeed.
            if ((Boolean) criteria.textFilter != null) {
                if (hasConditions) {
                    where += (" AND ");
                }
                where += "\"" + "enableForSale" + "\"" + " = ?";
                MixedOutlines.addBooleanArgument((Boolean) criteria.textFilter, params);
            }
        }
        // params holds only strings, which matches the String[] selection arguments that
        // SQLiteDatabase takes.
        return new NamedList(where, params);
    }

    /**
     * Updates every barcode row that criteria matches with the fields chosen by fieldSelection,
     * and returns the number of rows changed as reported by updateWithOnConflict.
     */
    public final Integer updateBarcode(final BarcodeSelection criteria, final DAOBarcode daoEntity, final FieldSelection fieldSelection) throws AppException {
        final long startTime = System.currentTimeMillis();
        try {
            final ContentValues contentValues = toUpdateValues(daoEntity, fieldSelection);
            final NamedList whereClause = buildWhereClause(criteria);
            try {
                // With CONFLICT_FAIL, a constraint violation ends the statement with an error.
                // That error, and any other throwable from the call, is wrapped in AppException
                // with the original as its cause.
                return this.db.updateWithOnConflict("barcode", contentValues, whereClause.name, whereClause.items.toArray(new String[whereClause.items.size()]), SQLiteDatabase.CONFLICT_FAIL);
            } catch (final Throwable throwable) {
                throw new AppException(throwable);
            }
        } finally {
            if (Log.isLoggable("SQLITE_MANAGE", Log.INFO)) {
                final long endTime = System.currentTimeMillis();
            }
        }
    }
}
