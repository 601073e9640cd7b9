/*
 * Converts a DAOFenteMexItemCourseSkuImpl into fifteen quoted SQLite columns and a
 * FenteMexItemCourseSkuFilter into a WHERE clause with ? placeholders, then uses both in update.
 * The value flows through toContentValuesWithNulls, and the filter through buildWhereClause into a
 * NamedList; its parameter list becomes a String array that goes with the clause into one
 * updateWithOnConflict call. The instance holds only the public database and tableName, which
 * callers assign before update; the static helpers keep no state. Conditions always appear in a
 * fixed order, ids first and clockEquals last, whatever order the caller set them in.
 */
package app.course.db;

import app.dao.AppException;
import app.dao.NamedList;
import app.util.SqlUtils;
import zalladex.FenteMexItemCourseSkuFilter;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.torvifen.cassanova.dal.menu.entity.impl.DAOFenteMexItemCourseSkuImpl;

import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.Locale;

public final class FenteMexItemCourseSkuSqlite {
    /**
     * Log tag that update checks with Log.isLoggable at INFO level.
     */
    public static final String TAG = "SQLITE_MANAGE";

    /**
     * Must be assigned before update; the call on it is inside the inner try, so a null database
     * shows up as an AppException wrapping a NullPointerException.
     */
    public SQLiteDatabase database;

    /**
     * Target table for update, passed unchanged to updateWithOnConflict.
     */
    public String tableName;

    static {
        new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
    }

    /**
     * Skips each null field, so the result holds anywhere from zero to fifteen columns; a column
     * absent from it keeps its existing or default value when these values are written.
     */
    public static ContentValues toContentValues(DAOFenteMexItemCourseSkuImpl object) {
        ContentValues values = new ContentValues();
        //VALUES
        if (object.id != null) {
            values.put("\"id\"", object.id);
        }
        if (object.idFenteMexItem != null) {
            values.put("\"idFenteMexItem\"", object.idFenteMexItem);
        }
        if (object.idCourse != null) {
            values.put("\"idCourse\"", object.idCourse);
        }
        if (object.idSku != null) {
            values.put("\"idSku\"", object.idSku);
        }
        if (object.idItem != null) {
            values.put("\"idItem\"", object.idItem);
        }
        if (object.idCategory != null) {
            values.put("\"idCategory\"", object.idCategory);
        }
        if (object.idDepartment != null) {
            values.put("\"idDepartment\"", object.idDepartment);
        }
        if (object.idTax != null) {
            values.put("\"idTax\"", object.idTax);
        }
        if (object.quantity != null) {
            // quantity, price, componentPrice and multiplier are stored as plain decimal text,
            // e.g. a value of 2.5E+2 becomes "250" with no exponent.
            values.put("\"quantity\"", object.quantity.toPlainString());
        }
        if (object.price != null) {
            values.put("\"price\"", object.price.toPlainString());
        }
        if (object.componentPrice != null) {
            values.put("\"componentPrice\"", object.componentPrice.toPlainString());
        }
        if (object.multiplier != null) {
            values.put("\"multiplier\"", object.multiplier.toPlainString());
        }
        if (object.getClock() != null) {
            values.put("\"clock\"", object.getClock());
        }
        if (object.getLastUpdate() != null) {
            // Integer division by 1000 drops the remainder, so a millisecond timestamp of 1700 is
            // stored as 1.
            values.put("\"lastUpdate\"", object.getLastUpdate().getTime() / 1000L);
        }
        if (object.getLive() != null) {
            values.put("\"live\"", object.getLive());
        }
        return values;
    }

    /**
     * Puts all fifteen columns every time, NULL where a field is null, so update replaces each
     * column of every matched row, id included; a value with only price set clears the other
     * fourteen columns.
     */
    public static ContentValues toContentValuesWithNulls(DAOFenteMexItemCourseSkuImpl object) {
        ContentValues values = new ContentValues();
        //VALUES
        if (object.id != null) {
            values.put("\"id\"", object.id);
        } else {
            values.putNull("\"id\"");
        }
        if (object.idFenteMexItem != null) {
            values.put("\"idFenteMexItem\"", object.idFenteMexItem);
        } else {
            values.putNull("\"idFenteMexItem\"");
        }
        if (object.idCourse != null) {
            values.put("\"idCourse\"", object.idCourse);
        } else {
            values.putNull("\"idCourse\"");
        }
        if (object.idSku != null) {
            values.put("\"idSku\"", object.idSku);
        } else {
            values.putNull("\"idSku\"");
        }
        if (object.idItem != null) {
            values.put("\"idItem\"", object.idItem);
        } else {
            values.putNull("\"idItem\"");
        }
        if (object.idCategory != null) {
            values.put("\"idCategory\"", object.idCategory);
        } else {
            values.putNull("\"idCategory\"");
        }
        if (object.idDepartment != null) {
            values.put("\"idDepartment\"", object.idDepartment);
        } else {
            values.putNull("\"idDepartment\"");
        }
        if (object.idTax != null) {
            values.put("\"idTax\"", object.idTax);
        } else {
            values.putNull("\"idTax\"");
        }
        if (object.quantity != null) {
            values.put("\"quantity\"", object.quantity.toPlainString());
        } else {
            values.putNull("\"quantity\"");
        }
        if (object.price != null) {
            values.put("\"price\"", object.price.toPlainString());
        } else {
            values.putNull("\"price\"");
        }
        if (object.componentPrice != null) {
            values.put("\"componentPrice\"", object.componentPrice.toPlainString());
        } else {
            values.putNull("\"componentPrice\"");
        }
        if (object.multiplier != null) {
            values.put("\"multiplier\"", object.multiplier.toPlainString());
        } else {
            values.putNull("\"multiplier\"");
        }
        if (object.getClock() != null) {
            values.put("\"clock\"", object.getClock());
        } else {
            values.putNull("\"clock\"");
        }
        if (object.getLastUpdate() != null) {
            values.put("\"lastUpdate\"", object.getLastUpdate().getTime() / 1000L);
        } else {
            values.putNull("\"lastUpdate\"");
        }
        if (object.getLive() != null) {
            values.put("\"live\"", object.getLive());
        } else {
            values.putNull("\"live\"");
        }
        return values;
    }

    // Builds the WHERE clause and its bound parameters from the set filter fields, joined with AND.
    public static NamedList buildWhereClause(FenteMexItemCourseSkuFilter filter) {
        // Left empty when filter.isEmpty() is true; updateWithOnConflict then adds no WHERE, so
        // update with an empty filter changes every row in tableName.
        String selection = "";
        // Holds the bound values in placeholder order: each branch adds its ? marks and its values
        // in the same pass, so reordering one without the other binds values to the wrong columns.
        final LinkedList<String> parameterList = new LinkedList<>();

        if (!filter.isEmpty()) {
            // Set by each branch that writes a condition, so the next branch knows to insert " AND
            // " first.
            boolean flag = false;
            if (filter.ids != null) {
                // An empty array is a filter that matches nothing, written as 0=1, whereas a null
                // array leaves the column unfiltered.
                if (filter.ids.length == 0) {
                    selection = "0=1";
                } else {
                    // Plain assignment is enough here because ids is the first condition and
                    // selection is still empty.
                    selection = "\"id\" IN (";
                    // each step adds the value to the parameters and returns the next index
                    for (int i = 0; i < filter.ids.length; i = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(filter.ids[i], parameterList, i, 1)) {
                        // Trace for ids {4, 8, 15}: the body writes ?, then ,? and ,? while
                        // addArgumentAndAdvance adds each id, giving "id" IN (?,?,?) with three
                        // parameters.
                        if (i > 0) {
                            selection = SqlUtils.concat(selection, ",");
                        }
                        selection = SqlUtils.concat(selection, "?");
                    }
                    selection = SqlUtils.concat(selection, ")");
                }
                flag = true;
            }
            if (filter.idFenteMexItems != null) {
                if (flag) {
                    selection = SqlUtils.concat(selection, " AND ");
                }
                if (filter.idFenteMexItems.length == 0) {
                    // Because the branches are ANDed, one empty array anywhere makes the whole
                    // clause false: idFenteMexItems {} with ids {1} gives "id" IN (?) AND 0=1.
                    selection = SqlUtils.concat(selection, "0=1");
                } else {
                    // Each remaining IN branch has this same shape, with the plural filter field
                    // matching the singular column, as idCategories filters idCategory and idTaxes
                    // filters idTax.
                    selection = SqlUtils.concat(selection, "\"idFenteMexItem\" IN (");
                    for (int i = 0; i < filter.idFenteMexItems.length; i = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(filter.idFenteMexItems[i], parameterList, i, 1)) {
                        if (i > 0) {
                            selection = SqlUtils.concat(selection, ",");
                        }
                        selection = SqlUtils.concat(selection, "?");
                    }
                    selection = SqlUtils.concat(selection, ")");
                }
                flag = true;
            }
            if (filter.idCourses != null) {
                if (flag) {
                    selection = SqlUtils.concat(selection, " AND ");
                }
                if (filter.idCourses.length == 0) {
                    selection = SqlUtils.concat(selection, "0=1");
                } else {
                    selection = SqlUtils.concat(selection, "\"idCourse\" IN (");
                    for (int i = 0; i < filter.idCourses.length; i = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(filter.idCourses[i], parameterList, i, 1)) {
                        if (i > 0) {
                            selection = SqlUtils.concat(selection, ",");
                        }
                        selection = SqlUtils.concat(selection, "?");
                    }
                    selection = SqlUtils.concat(selection, ")");
                }
                flag = true;
            }
            if (filter.idSkus != null) {
                if (flag) {
                    selection = SqlUtils.concat(selection, " AND ");
                }
                if (filter.idSkus.length == 0) {
                    selection = SqlUtils.concat(selection, "0=1");
                } else {
                    selection = SqlUtils.concat(selection, "\"idSku\" IN (");
                    for (int i = 0; i < filter.idSkus.length; i = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(filter.idSkus[i], parameterList, i, 1)) {
                        if (i > 0) {
                            selection = SqlUtils.concat(selection, ",");
                        }
                        selection = SqlUtils.concat(selection, "?");
                    }
                    selection = SqlUtils.concat(selection, ")");
                }
                flag = true;
            }
            if (filter.idItems != null) {
                if (flag) {
                    selection = SqlUtils.concat(selection, " AND ");
                }
                if (filter.idItems.length == 0) {
                    selection = SqlUtils.concat(selection, "0=1");
                } else {
                    selection = SqlUtils.concat(selection, "\"idItem\" IN (");
                    for (int i = 0; i < filter.idItems.length; i = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(filter.idItems[i], parameterList, i, 1)) {
                        if (i > 0) {
                            selection = SqlUtils.concat(selection, ",");
                        }
                        selection = SqlUtils.concat(selection, "?");
                    }
                    selection = SqlUtils.concat(selection, ")");
                }
                flag = true;
            }
            if (filter.idCategories != null) {
                if (flag) {
                    selection = SqlUtils.concat(selection, " AND ");
                }
                if (filter.idCategories.length == 0) {
                    selection = SqlUtils.concat(selection, "0=1");
                } else {
                    selection = SqlUtils.concat(selection, "\"idCategory\" IN (");
                    for (int i = 0; i < filter.idCategories.length; i = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(filter.idCategories[i], parameterList, i, 1)) {
                        if (i > 0) {
                            selection = SqlUtils.concat(selection, ",");
                        }
                        selection = SqlUtils.concat(selection, "?");
                    }
                    selection = SqlUtils.concat(selection, ")");
                }
                flag = true;
            }
            if (filter.idDepartments != null) {
                if (flag) {
                    selection = SqlUtils.concat(selection, " AND ");
                }
                if (filter.idDepartments.length == 0) {
                    selection = SqlUtils.concat(selection, "0=1");
                } else {
                    selection = SqlUtils.concat(selection, "\"idDepartment\" IN (");
                    for (int i = 0; i < filter.idDepartments.length; i = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(filter.idDepartments[i], parameterList, i, 1)) {
                        if (i > 0) {
                            selection = SqlUtils.concat(selection, ",");
                        }
                        selection = SqlUtils.concat(selection, "?");
                    }
                    selection = SqlUtils.concat(selection, ")");
                }
                flag = true;
            }
            if (filter.idTaxes != null) {
                if (flag) {
                    selection = SqlUtils.concat(selection, " AND ");
                }
                if (filter.idTaxes.length == 0) {
                    selection = SqlUtils.concat(selection, "0=1");
                } else {
                    selection = SqlUtils.concat(selection, "\"idTax\" IN (");
                    for (int i = 0; i < filter.idTaxes.length; i = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(filter.idTaxes[i], parameterList, i, 1)) {
                        if (i > 0) {
                            selection = SqlUtils.concat(selection, ",");
                        }
                        selection = SqlUtils.concat(selection, "?");
                    }
                    selection = SqlUtils.concat(selection, ")");
                }
                flag = true;
            }
            if (filter.live != null) {
                if (flag) {
                    selection = SqlUtils.concat(selection, " AND ");
                }

                selection = SqlUtils.concat(selection, "\"live\" = ?");
                // Adds exactly one parameter for the single ? written above; the text form of the
                // live value is chosen by addBooleanArgument.
                androidx.collection.MixedOutlines.addBooleanArgument(filter.live, parameterList);

                flag = true;
            }
            if (filter.local != null) {
                if (flag) {
                    selection = SqlUtils.concat(selection, " AND ");
                }

                // local is matched here but is not one of the fifteen columns the two mapping
                // methods write.
                selection = SqlUtils.concat(selection, "\"local\" = ?");
                androidx.collection.MixedOutlines.addBooleanArgument(filter.local, parameterList);

                flag = true;
            }
            // clockGreaterThan and sinceClock both produce "clock > ?". If both are set, both
            // conditions apply, so the larger bound decides: 5 and 9 match only clocks above 9.
            if (filter.clockGreaterThan != null) {
                if (flag) {
                    selection = SqlUtils.concat(selection, " AND ");
                }

                selection = SqlUtils.concat(selection, "\"clock\" > ?");
                // Concatenating with an empty string turns the bound into text, e.g. 42 becomes
                // "42", because parameterList holds Strings.
                parameterList.add(filter.clockGreaterThan + "");

                flag = true;
            }
            if (filter.sinceClock != null) {
                if (flag) {
                    selection = SqlUtils.concat(selection, " AND ");
                }

                selection = SqlUtils.concat(selection, "\"clock\" > ?");
                parameterList.add(filter.sinceClock + "");

                flag = true;
            }
            if (filter.clockUpTo != null) {
                if (flag) {
                    selection = SqlUtils.concat(selection, " AND ");
                }

                selection = SqlUtils.concat(selection, "\"clock\" <= ?");
                // Together with a lower bound this forms a half-open range: sinceClock 10 and
                // clockUpTo 20 match clocks greater than 10 and at most 20.
                parameterList.add(filter.clockUpTo + "");

                flag = true;
            }
            if (filter.clockEquals != null) {
                if (flag) {
                    selection = SqlUtils.concat(selection, " AND ");
                }

                selection = SqlUtils.concat(selection, "\"clock\" = ?");
                // Exact clock match, ANDed with any bounds above, so clockEquals 15 with clockUpTo
                // 10 matches no row.
                parameterList.add(filter.clockEquals + "");

                flag = true;
            }
        }

        // The clause goes into name and the parameters into items; update reads them back through
        // those two fields.
        return new NamedList(selection, parameterList);
    }

    /**
     * Returns the number of rows updateWithOnConflict reports as changed. Only that call is
     * wrapped in AppException; a null filter or value throws NullPointerException unwrapped from
     * buildWhereClause or toContentValuesWithNulls, since the outer try has only a finally.
     */
    public final Integer update(FenteMexItemCourseSkuFilter f, DAOFenteMexItemCourseSkuImpl value) throws AppException {
        Integer result;
        long start = System.currentTimeMillis();
        try {
            ContentValues values = FenteMexItemCourseSkuSqlite.toContentValuesWithNulls(value);
            NamedList namedList = FenteMexItemCourseSkuSqlite.buildWhereClause(f);
            String whereClause = namedList.name;
            LinkedList whereVector = namedList.items;
            // toArray fills this array in place because its size equals the list size, keeping the
            // order that matches the ? marks.
            String[] whereValues = new String[whereVector.size()];
            whereValues = (String[]) whereVector.toArray(whereValues);
            try {
                // With CONFLICT_FAIL, SQLite aborts at the first row that breaks a constraint but
                // keeps rows the statement already changed; any Throwable here, that failure
                // included, is rethrown as AppException.
                result = database.updateWithOnConflict(tableName, values, whereClause, whereValues, SQLiteDatabase.CONFLICT_FAIL);
            } catch (Throwable e) {
                throw new AppException(e);
            }
        } finally {
            if (Log.isLoggable(TAG, Log.INFO)) {
                long end = System.currentTimeMillis();
            }
        }

        return result;
    }
}
