/*
 * Writes custom payments to the custom_payment SQLite table. insert converts a whole entity with
 * toContentValues, which skips null fields, and adds one row. update converts a patch with
 * toContentValuesFor, which writes every selected field including explicit NULLs, and applies it
 * to the rows matched by buildWhereClause. Values are encoded the way CustomPaymentReader decodes
 * them: the enum as text and lastUpdate as whole seconds. Database failures inside insert and
 * update surface as AppException.
 */
package app.sqlite;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.selection.FieldFilter;

import app.dao.AppException;
import app.dao.NamedList;

import app.filter.criteria.RoleCriteria;
import app.payment3.PaymentSystemKeys;

import com.torvifen.cassanova.dal.payment.entity.DAOCustomPayment;

import app.selection.FieldSelection;

import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public final class CustomPaymentWriter {

    public static final String TAG = "SQLITE_MANAGE";
    private static final String DEFAULT_TABLE = "custom_payment";
    private static final SimpleDateFormat SDF = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);

    /**
     * Shared by insert and update; this class neither opens nor closes it and starts no
     * transaction.
     */
    public final SQLiteDatabase database;

    public CustomPaymentWriter(SQLiteDatabase database) {

        this.database = database;
    }

    /**
     * Only non-null fields are put, so the columns for null fields are omitted from the insert and
     * get the column default, or NULL.
     */
    public static ContentValues toContentValues(DAOCustomPayment obj) {
        ContentValues values = new ContentValues();

        if (obj.getId() != null) {
            values.put("\"id\"", obj.getId());
        }
        if (obj.getDescription() != null) {
            values.put("\"description\"", obj.getDescription());
        }
        if (obj.getChangeEnabled() != null) {
            values.put("\"changeEnabled\"", obj.getChangeEnabled());
        }
        if (obj.getCollectableType() != null) {
            // The enum is stored as its toString() text, which CustomPaymentReader turns back with
            // valueOf, so that text must equal the constant name.
            values.put("\"collectableType\"", obj.getCollectableType().toString());
        }
        if (obj.getLocal() != null) {
            values.put("\"local\"", obj.getLocal());
        }
        if (obj.getExternalId() != null) {
            values.put("\"externalId\"", obj.getExternalId());
        }
        if (obj.getPaymentSystem() != null) {
            values.put("\"paymentSystem\"", obj.getPaymentSystem());
        }
        if (obj.getPaymentGateway() != null) {
            values.put("\"paymentGateway\"", obj.getPaymentGateway());
        }
        if (obj.getLocalizedDescription() != null) {
            values.put("\"localizedDescription\"", obj.getLocalizedDescription());
        }
        if (obj.getClock() != null) {
            values.put("\"clock\"", obj.getClock());
        }
        if (obj.getLastUpdate() != null) {
            // Milliseconds are cut down to whole seconds by truncation: 90999 ms stores 90, which
            // reads back as 90000 ms.
            values.put("\"lastUpdate\"", (obj.getLastUpdate().getTime() / 1000));
        }
        if (obj.getLive() != null) {
            values.put("\"live\"", obj.getLive());
        }

        return values;
    }

    /**
     * Unlike toContentValues, every selected field is written and a null value becomes an explicit
     * NULL, so an update clears those columns. Unselected fields are left out and keep their
     * stored values. Example: selecting only description while description is null sets that
     * column to NULL and touches nothing else.
     */
    public static ContentValues toContentValuesFor(DAOCustomPayment obj, FieldSelection fieldSelection) {
        ContentValues values = new ContentValues();

        // id is included only when selected, so an update can also rewrite id on every matched
        // row.
        if (FieldFilter.isSelected("id", fieldSelection)) {
            if (obj.getId() != null) {
                values.put("\"id\"", obj.getId());
            } else {
                values.putNull("\"id\"");
            }
        }

        if (FieldFilter.isSelected("description", fieldSelection)) {
            if (obj.getDescription() != null) {
                values.put("\"description\"", obj.getDescription());
            } else {
                values.putNull("\"description\"");
            }
        }

        if (FieldFilter.isSelected("changeEnabled", fieldSelection)) {
            if (obj.getChangeEnabled() != null) {
                values.put("\"changeEnabled\"", obj.getChangeEnabled());
            } else {
                values.putNull("\"changeEnabled\"");
            }
        }

        if (FieldFilter.isSelected("collectableType", fieldSelection)) {
            if (obj.getCollectableType() != null) {
                values.put("\"collectableType\"", obj.getCollectableType().toString());
            } else {
                values.putNull("\"collectableType\"");
            }
        }

        if (FieldFilter.isSelected("local", fieldSelection)) {
            if (obj.getLocal() != null) {
                values.put("\"local\"", obj.getLocal());
            } else {
                values.putNull("\"local\"");
            }
        }

        if (FieldFilter.isSelected("externalId", fieldSelection)) {
            if (obj.getExternalId() != null) {
                values.put("\"externalId\"", obj.getExternalId());
            } else {
                values.putNull("\"externalId\"");
            }
        }

        if (FieldFilter.isSelected("paymentSystem", fieldSelection)) {
            if (obj.getPaymentSystem() != null) {
                values.put("\"paymentSystem\"", obj.getPaymentSystem());
            } else {
                values.putNull("\"paymentSystem\"");
            }
        }

        if (FieldFilter.isSelected("paymentGateway", fieldSelection)) {
            if (obj.getPaymentGateway() != null) {
                values.put("\"paymentGateway\"", obj.getPaymentGateway());
            } else {
                values.putNull("\"paymentGateway\"");
            }
        }

        if (FieldFilter.isSelected("localizedDescription", fieldSelection)) {
            if (obj.getLocalizedDescription() != null) {
                values.put("\"localizedDescription\"", obj.getLocalizedDescription());
            } else {
                values.putNull("\"localizedDescription\"");
            }
        }

        if (FieldFilter.isSelected("clock", fieldSelection)) {
            if (obj.getClock() != null) {
                values.put("\"clock\"", obj.getClock());
            } else {
                values.putNull("\"clock\"");
            }
        }

        if (FieldFilter.isSelected("lastUpdate", fieldSelection)) {
            if (obj.getLastUpdate() != null) {
                values.put("\"lastUpdate\"", (obj.getLastUpdate().getTime() / 1000));
            } else {
                values.putNull("\"lastUpdate\"");
            }
        }

        if (FieldFilter.isSelected("live", fieldSelection)) {
            if (obj.getLive() != null) {
                values.put("\"live\"", obj.getLive());
            } else {
                values.putNull("\"live\"");
            }
        }

        return values;
    }

    /**
     * Applies the same conditions, column mapping and argument order as
     * CustomPaymentReader.buildWhereClause, but with unqualified column names. Example:
     * localFilter set and clockValue 5 give "paymentGateway" = ? AND "clock" > ?, with the first
     * argument coming from addBooleanArgument. A null or empty filter gives an empty string, which
     * makes update change every row.
     */
    public static NamedList buildWhereClause(final PaymentSystemKeys filter) {
        final LinkedList<String> list = new LinkedList<String>();

        String whereClause = "";

        if (filter != null) {

            // Throws ClassCastException if the filter is not a RoleCriteria.
            final RoleCriteria criteria = (RoleCriteria) filter;

            if (!criteria.isEmpty()) {
                boolean f = false;

                //ID
                if (criteria.ids != null) {
                    if (criteria.ids.length == 0) {
                        // An empty ids array yields 0=1, so the statement matches no row.
                        whereClause = "0=1";
                    } else {
                        whereClause += ("\"id\" IN (");

                        for (int i = 0; i < criteria.ids.length; i++) {
                            if (i > 0)
                                whereClause += ",";
                            whereClause += "?";
                            list.add(String.valueOf(criteria.ids[i]));
                        }

                        whereClause += ")";
                    }
                    f = true;
                }

                if (criteria.descriptionFilter != null) {
                    if (f) {
                        whereClause += " AND ";
                    }

                    // descriptionFilter is compared with the live column and bound as its
                    // String.valueOf text.
                    whereClause += "\"live\" = ?";
                    list.add(String.valueOf(criteria.descriptionFilter));
                    f = true;
                }

                if (criteria.textFilter != null) {
                    if (f) {
                        whereClause += " AND ";
                    }

                    // textFilter is used unchanged as the LIKE pattern.
                    whereClause += "\"description\" LIKE ?";
                    list.add(String.valueOf(criteria.textFilter));
                    f = true;
                }

                if (criteria.idsSecondary != null) {
                    if (f) {
                        whereClause += " AND ";
                    }

                    // externalId
                    if (criteria.idsSecondary.length == 0) {
                        whereClause += "0=1";
                    } else {
                        whereClause += ("\"externalId\" IN (");

                        for (int i = 0; i < criteria.idsSecondary.length; i++) {
                            if (i > 0)
                                whereClause += ",";
                            whereClause += "?";
                            list.add(String.valueOf(criteria.idsSecondary[i]));
                        }
                        whereClause += ")";
                    }
                    f = true;
                }

                if (criteria.localFilter != null) {
                    if (f) {
                        whereClause += " AND ";
                    }

                    // localFilter is compared with the paymentGateway column through
                    // addBooleanArgument.
                    whereClause += "\"paymentGateway\" = ?";
                    androidx.collection.MixedOutlines.addBooleanArgument(criteria.localFilter, list);
                    f = true;
                }

                if (criteria.clockIds != null) {
                    if (f) {
                        whereClause += " AND ";
                    }

                    //paymentSystem
                    if (criteria.clockIds.length == 0) {
                        whereClause += "0=1";
                    } else {
                        whereClause += ("\"paymentSystem\" IN (");

                        for (int i = 0; i < criteria.clockIds.length; i++) {
                            if (i > 0)
                                whereClause += ",";
                            whereClause += "?";
                            list.add(String.valueOf(criteria.clockIds[i]));
                        }
                        whereClause += ")";
                    }
                    f = true;
                }


                if (criteria.liveFilter != null) {
                    if (f) {
                        whereClause += " AND ";
                    }

                    // liveFilter is compared with the local column through addBooleanArgument.
                    whereClause += "\"local\" = ?";
                    androidx.collection.MixedOutlines.addBooleanArgument(criteria.liveFilter, list);
                    f = true;
                }


                if (criteria.clockValue != null) {
                    if (f) {
                        whereClause += " AND ";
                    }

                    // Clock
                    whereClause += ("\"clock\" > ?");
                    // The comparison is strict, so a row whose clock equals clockValue is not
                    // matched.
                    list.add(String.valueOf(criteria.clockValue));
                    f = true;
                }
            }
        }

        return new NamedList(whereClause, list);
    }

    /**
     * Adds one row with CONFLICT_FAIL, so a constraint violation makes the statement fail, and
     * that failure surfaces as AppException. The new row id is discarded.
     */
    public final void insert(DAOCustomPayment obj) throws AppException {

        final long startTime = System.currentTimeMillis();

        try {
            // Runs outside the inner try, so a failure while converting obj, such as a null obj,
            // is not wrapped in AppException.
            final ContentValues values = toContentValues(obj);

            try {

                this.database.insertWithOnConflict(DEFAULT_TABLE, null, values, SQLiteDatabase.CONFLICT_FAIL);

            } catch (Throwable tx) {
                throw new AppException(tx);
            }

        } finally {

            if (Log.isLoggable(TAG, Log.INFO))
                System.currentTimeMillis();
        }
    }

    /**
     * Returns the number of rows changed. The patch columns come from fieldSelection and the
     * target rows from filter, and a null or empty filter updates every row. A selection that
     * yields no values is rejected by SQLiteDatabase with IllegalArgumentException, and a
     * constraint violation under CONFLICT_FAIL fails the statement; both surface as AppException.
     */
    public final Integer update(RoleCriteria filter, DAOCustomPayment patch, FieldSelection fieldSelection) throws AppException {

        final long startTime = System.currentTimeMillis();

        try {
            final ContentValues values = toContentValuesFor(patch, fieldSelection);

            // Conversion and clause building sit outside the inner try, so their failures, such as
            // a ClassCastException from the filter cast, propagate unwrapped.
            final NamedList map = buildWhereClause(filter);

            final String where = map.name;

            final List<String> items = map.items;
            final String[] args = items.toArray(new String[items.size()]);

            try {

                return this.database.updateWithOnConflict(DEFAULT_TABLE, values, where, args, SQLiteDatabase.CONFLICT_FAIL);

            } catch (Throwable tx) {
                throw new AppException(tx);
            }
        } finally {

            if (Log.isLoggable(TAG, Log.INFO))
                System.currentTimeMillis();
        }
    }

}
