/*
 * Reads rows of the SQLite payment table into DAOPaymentImpl objects. query builds three SQL
 * fragments first: the column list from buildColumns, the selection text with its bound arguments
 * from buildWhere, and the sort text from buildOrderBy. It then runs one database.query and turns
 * each cursor row into an entity with readPayment. The same FieldSelection must reach both
 * buildColumns and readPayment, because readPayment only looks up the columns that buildColumns
 * requested for that selection. A null sort or null criteria yields an empty fragment.
 */
package app.sqlite;

import app.util.StringUtils2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.selection.FieldFilter;

import app.cursor.CategoryIdMapper;

import com.torvifen.cassanova.dal.payment.entity.impl.DAOPaymentImpl;

import app.dao.AppException;
import app.dao.NamedList;
import app.filter.criteria.SearchCriteria;
import app.payment3.OrderBillKeys;
import app.selection.FieldSelection;
import app.selection.SortOrder;
import app.result.QueryResult;
import fidelity.FidelitySystem;
import payment.PaymentType;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public final class PaymentSqliteRetriever {

    /**
     * Tag passed to Log.isLoggable for the debug and info checks in query.
     */
    public static final String TAG = "SQLITE_RETRIEVE";
    private static final SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);

    /**
     * Database that every query runs against; this class never opens or closes it, so its lifetime
     * belongs to the caller.
     */
    @NonNull
    public final SQLiteDatabase database;


    public PaymentSqliteRetriever(@NonNull SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Runs one filtered, sorted select on payment and returns the cursor's row count together with
     * the converted entities. Failures inside buildColumns, buildWhere, buildOrderBy or
     * database.query propagate as thrown; only failures while reading rows are wrapped in
     * AppException.
     */
    @NonNull
    public final QueryResult query(@Nullable FieldSelection fields,
                                   @Nullable SortOrder sort,
                                   @Nullable SearchCriteria keys) throws AppException {
        Cursor cursor = null;
        System.currentTimeMillis();

        try {
            Integer offset = 0;
            String[] columns = buildColumns(fields);
            NamedList whereClause = buildWhere(keys);
            String where = whereClause.name;
            // The arguments keep the order in which buildWhere appended them, which is the order
            // of the ? placeholders in where, so positional binding lines up.
            String[] params = whereClause.items.toArray(new String[whereClause.items.size()]);
            String order = buildOrderBy(sort);

            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Arrays.toString(columns);
            }

            // groupBy and having are null, so the query is a plain filtered select on the payment
            // table.
            cursor = database.query("payment", columns, where, params, null, null, order);

            // The row count fixes both the total reported in QueryResult and the loop's upper
            // bound, so at most that many entities are built.
            int cursorLength = cursor.getCount();
            // On an empty cursor moveToFirst fails and isAfterLast is already true, so the loop
            // never runs and the result is a count of 0 with an empty list.
            cursor.moveToFirst();
            Integer limit = cursorLength;

            List<DAOPaymentImpl> list = new ArrayList<>(limit);

            try {
                int index = 0;
                // Rows are visited in cursor order, which is the order produced by buildOrderBy;
                // rows whose index is below offset are stepped over without being read.
                while (!cursor.isAfterLast()
                        && list.size() < limit) {
                    boolean skip = index < offset;
                    if (!skip) {
                        // fields is the same selection given to buildColumns, so readPayment only
                        // reads columns the cursor actually contains.
                        DAOPaymentImpl e = readPayment(cursor, fields);
                        list.add(e);
                    }
                    index++;
                    cursor.moveToNext();
                }
                cursor.close();
                QueryResult r = new QueryResult(cursorLength, list);
                return r;
            } catch (Throwable e) {
                // Any failure while reading rows, such as an unknown enum name or an unparsable
                // amount in readPayment, reaches the caller as AppException.
                throw new AppException(e);
            }
        } finally {
            // Runs on every exit path, including when database.query throws, so a cursor that was
            // opened is always released.
            if (cursor != null) {
                cursor.close();
            }
            if (Log.isLoggable(TAG, Log.INFO)) {
                System.currentTimeMillis();
            }
        }
    }

    /**
     * Builds the selection text and its positional arguments from search criteria. A non-null
     * argument must actually be a SearchCriteria, and each of its firstValue, secondValue and
     * thirdValue must be a String[], or the casts throw. Conditions on id, idBill,
     * idPurchaseDocument and idOrder are ANDed in that fixed order, and a null entry adds no
     * condition. For example, ids and thirdValue set with the other two null give payment."id" IN
     * (...) AND payment."idOrder" IN (...).
     */
    @NonNull
    public final NamedList buildWhere(@Nullable final OrderBillKeys k) {
        LinkedList<String> items = new LinkedList<>();
        // Stays empty when k is null or all four entries are null, which leaves the select without
        // any filter.
        String t = "";

        if (k != null) {
            final SearchCriteria keys = (SearchCriteria)k;

            if ((keys.ids != null)
                    || (keys.firstValue != null)
                    || (keys.secondValue != null)
                    || (keys.thirdValue != null)) {
                boolean prepend = false;

                if (keys.ids != null) {
                    // An empty array still has to constrain the query; the always-false 0=1 makes
                    // it match no rows, where leaving the condition out would match all rows.
                    if (keys.ids.length == 0) {
                        t = StringUtils2.concat(t, "0=1");
                    } else {
                        t = StringUtils2.concat(t, "payment.\"id\" IN (");
                        // Each pass appends one ? (comma-separated after the first), and the loop
                        // step hands the current id and items to addArgumentAndAdvance, which
                        // returns the next index.
                        for (int i = 0; i < keys.ids.length; i = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(keys.ids[i], items, i, 1)) {
                            if (i > 0) {
                                t = StringUtils2.concat(t, ",");
                            }

                            t = StringUtils2.concat(t, "?");
                        }
                        t = StringUtils2.concat(t, ")");
                    }
                    // Set after any ids condition, including 0=1, so the next condition is joined
                    // with AND.
                    prepend = true;
                }

                if (keys.firstValue != null) {
                    if (prepend) {
                        t = StringUtils2.concat(t, " AND ");
                    }

                    // Same pattern as ids, applied to idBill: an empty array gives 0=1, otherwise
                    // one placeholder per visited element.
                    if (((String[]) keys.firstValue).length == 0) {
                        t = StringUtils2.concat(t, "0=1");
                    } else {
                        t = StringUtils2.concat(t, "payment.\"idBill\" IN (");
                        for (int i = 0; i < ((String[]) keys.firstValue).length;
                                i = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(((String[]) keys.firstValue)[i], items, i, 1)) {
                            if (i > 0) {
                                t = StringUtils2.concat(t, ",");
                            }

                            t = StringUtils2.concat(t, "?");
                        }
                        t = StringUtils2.concat(t, ")");
                    }
                    prepend = true;
                }
                if (keys.secondValue != null) {
                    if (prepend) {
                        t = StringUtils2.concat(t, " AND ");
                    }

                    // Same pattern for idPurchaseDocument, ANDed after any earlier condition.
                    if (((String[]) keys.secondValue).length == 0) {
                        t = StringUtils2.concat(t, "0=1");
                    } else {
                        t = StringUtils2.concat(t, "payment.\"idPurchaseDocument\" IN (");
                        for (int i = 0; i < ((String[]) keys.secondValue).length;
                                i = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(((String[]) keys.secondValue)[i], items, i, 1)) {
                            if (i > 0) {
                                t = StringUtils2.concat(t, ",");
                            }

                            t = StringUtils2.concat(t, "?");
                        }
                        t = StringUtils2.concat(t, ")");
                    }
                    prepend = true;
                }
                if (keys.thirdValue != null) {
                    if (prepend) {
                        t = StringUtils2.concat(t, " AND ");
                    }

                    // Same pattern for idOrder. No prepend flag is set afterwards because nothing
                    // follows this condition.
                    if (((String[]) keys.thirdValue).length == 0) {
                        t = StringUtils2.concat(t, "0=1");
                    } else {
                        t = StringUtils2.concat(t, "payment.\"idOrder\" IN (");
                        for (int i = 0; i < ((String[]) keys.thirdValue).length;
                                i = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(((String[]) keys.thirdValue)[i], items, i, 1)) {
                            if (i > 0) {
                                t = StringUtils2.concat(t, ",");
                            }

                            t = StringUtils2.concat(t, "?");
                        }
                        t = StringUtils2.concat(t, ")");
                    }
                }
            }
        }

        return new NamedList(t, items);
    }

    /**
     * Produces the column list for query. The id column is requested whatever fields says, because
     * readPayment reads id without checking the selection. Each other column is added only when
     * FieldFilter selects it, and the checks here mirror those in readPayment one for one. Adding
     * a column on only one side either leaves it unread or makes readPayment look up a column the
     * cursor does not have.
     */
    @NonNull
    public final String[] buildColumns(@Nullable final FieldSelection fields) {
        final LinkedList columnsList = androidx.compose.animation.ColumnListHelpers.listOfColumn("payment.\"id\"");
        if (FieldFilter.isSelected("idBill", fields)) {
            columnsList.add("payment.\"idBill\"");
        }
        if (FieldFilter.isSelected("idPurchaseDocument", fields)) {
            columnsList.add("payment.\"idPurchaseDocument\"");
        }
        if (FieldFilter.isSelected("paymentType", fields)) {
            columnsList.add("payment.\"paymentType\"");
        }
        if (FieldFilter.isSelected("amount", fields)) {
            columnsList.add("payment.\"amount\"");
        }
        if (FieldFilter.isSelected("idFidelityIdentifier", fields)) {
            columnsList.add("payment.\"idFidelityIdentifier\"");
        }
        if (FieldFilter.isSelected("idFidelityAccount", fields)) {
            columnsList.add("payment.\"idFidelityAccount\"");
        }
        if (FieldFilter.isSelected("idFidelityTransaction", fields)) {
            columnsList.add("payment.\"idFidelityTransaction\"");
        }
        if (FieldFilter.isSelected("fidelitySystem", fields)) {
            columnsList.add("payment.\"fidelitySystem\"");
        }
        if (FieldFilter.isSelected("note", fields)) {
            columnsList.add("payment.\"note\"");
        }
        if (FieldFilter.isSelected("bankAccountHolder", fields)) {
            columnsList.add("payment.\"bankAccountHolder\"");
        }
        if (FieldFilter.isSelected("bankAccountInstitute", fields)) {
            columnsList.add("payment.\"bankAccountInstitute\"");
        }
        if (FieldFilter.isSelected("bankAccountIBAN", fields)) {
            columnsList.add("payment.\"bankAccountIBAN\"");
        }
        if (FieldFilter.isSelected("change", fields)) {
            columnsList.add("payment.\"change\"");
        }
        if (FieldFilter.isSelected("idCustomPayment", fields)) {
            columnsList.add("payment.\"idCustomPayment\"");
        }
        if (FieldFilter.isSelected("idTicket", fields)) {
            columnsList.add("payment.\"idTicket\"");
        }
        if (FieldFilter.isSelected("idTicketOption", fields)) {
            columnsList.add("payment.\"idTicketOption\"");
        }
        if (FieldFilter.isSelected("ticketNumber", fields)) {
            columnsList.add("payment.\"ticketNumber\"");
        }
        if (FieldFilter.isSelected("idOrder", fields)) {
            columnsList.add("payment.\"idOrder\"");
        }
        return (String[]) columnsList.toArray(new String[columnsList.size()]);
    }

    /**
     * Turns the sort map into an ORDER BY body. Keys are emitted in keySet iteration order, so
     * that order sets the sort precedence. An Integer value of -1 adds DESC, and any other value
     * keeps ascending order. For example, {amount: -1, id: 1} gives payment."amount" DESC,
     * payment."id". A null or empty map returns the empty string.
     */
    @NonNull
    public final String buildOrderBy(@Nullable final SortOrder sortOrder) {
        String order = "";
        if ((sortOrder != null)
                && (sortOrder.size() > 0)) {
            boolean prepend = false;
            for (String orderBy : sortOrder.keySet()) {
                if (prepend) {
                    order = StringUtils2.concat(order, ", ");
                }
                // The key is placed inside the quotes unchanged, so it has to be a real payment
                // column name.
                order = android.support.v4.media.StringConcatHelpers.concat(order, "payment.\"", orderBy, "\"");
                if ((sortOrder.get(orderBy) instanceof Integer)
                        && sortOrder.get(orderBy).equals(-1)) {
                    order = StringUtils2.concat(order, " " + "DESC");
                }
                prepend = true;
            }
        }
        return order;
    }

    /**
     * Converts the cursor's current row into a DAOPaymentImpl without moving the cursor. Each
     * field other than id is read only when the selection includes it and the stored value is not
     * NULL, otherwise it stays null. So a null in the entity can mean either not selected or
     * stored as NULL.
     */
    @NonNull
    public static DAOPaymentImpl readPayment(@NonNull final Cursor cursor,
                                             @Nullable final FieldSelection fields) {
        // The id is read without a selection check, which works because buildColumns always
        // requests it.
        final String id = cursor.isNull(cursor.getColumnIndex("id")) ? null : cursor.getString(cursor.getColumnIndex("id"));
        final String idBill = FieldFilter.isSelected("idBill", fields) && !cursor.isNull(cursor.getColumnIndex("idBill")) ? cursor.getString(cursor.getColumnIndex("idBill")) : null;
        final String idPurchaseDocument = FieldFilter.isSelected("idPurchaseDocument", fields) && !cursor.isNull(cursor.getColumnIndex("idPurchaseDocument")) ? cursor.getString(cursor.getColumnIndex("idPurchaseDocument")) : null;
        // Stored text must match a PaymentType constant name exactly, or valueOf throws
        // IllegalArgumentException, which query wraps in AppException.
        final PaymentType paymentType = FieldFilter.isSelected("paymentType", fields) && !cursor.isNull(cursor.getColumnIndex("paymentType")) ? PaymentType.valueOf(cursor.getString(cursor.getColumnIndex("paymentType"))) : null;
        // The amount is parsed from its text form, so a stored "12.50" becomes a BigDecimal with
        // scale 2 and no floating-point rounding.
        final BigDecimal amount = FieldFilter.isSelected("amount", fields) && !cursor.isNull(cursor.getColumnIndex("amount")) ? new BigDecimal(cursor.getString(cursor.getColumnIndex("amount"))) : null;
        final String idFidelityIdentifier = FieldFilter.isSelected("idFidelityIdentifier", fields) && !cursor.isNull(cursor.getColumnIndex("idFidelityIdentifier")) ? cursor.getString(cursor.getColumnIndex("idFidelityIdentifier")) : null;
        final String idFidelityAccount = FieldFilter.isSelected("idFidelityAccount", fields) && !cursor.isNull(cursor.getColumnIndex("idFidelityAccount")) ? cursor.getString(cursor.getColumnIndex("idFidelityAccount")) : null;
        final String idFidelityTransaction = FieldFilter.isSelected("idFidelityTransaction", fields) && !cursor.isNull(cursor.getColumnIndex("idFidelityTransaction")) ? cursor.getString(cursor.getColumnIndex("idFidelityTransaction")) : null;
        // Same exact-name rule as paymentType, here for FidelitySystem.
        final FidelitySystem fidelitySystem = FieldFilter.isSelected("fidelitySystem", fields) && !cursor.isNull(cursor.getColumnIndex("fidelitySystem")) ? FidelitySystem.valueOf(cursor.getString(cursor.getColumnIndex("fidelitySystem"))) : null;
        final String note = FieldFilter.isSelected("note", fields) && !cursor.isNull(cursor.getColumnIndex("note")) ? cursor.getString(cursor.getColumnIndex("note")) : null;
        final String bankAccountHolder = FieldFilter.isSelected("bankAccountHolder", fields) && !cursor.isNull(cursor.getColumnIndex("bankAccountHolder")) ? cursor.getString(cursor.getColumnIndex("bankAccountHolder")) : null;
        final String bankAccountInstitute = FieldFilter.isSelected("bankAccountInstitute", fields) && !cursor.isNull(cursor.getColumnIndex("bankAccountInstitute")) ? cursor.getString(cursor.getColumnIndex("bankAccountInstitute")) : null;
        final String bankAccountIBAN = FieldFilter.isSelected("bankAccountIBAN", fields) && !cursor.isNull(cursor.getColumnIndex("bankAccountIBAN")) ? cursor.getString(cursor.getColumnIndex("bankAccountIBAN")) : null;
        // change is parsed from text the same way as amount.
        final BigDecimal change = FieldFilter.isSelected("change", fields) && !cursor.isNull(cursor.getColumnIndex("change")) ? new BigDecimal(cursor.getString(cursor.getColumnIndex("change"))) : null;
        final String idCustomPayment = FieldFilter.isSelected("idCustomPayment", fields) && !cursor.isNull(cursor.getColumnIndex("idCustomPayment")) ? cursor.getString(cursor.getColumnIndex("idCustomPayment")) : null;
        final String idTicket = FieldFilter.isSelected("idTicket", fields) && !cursor.isNull(cursor.getColumnIndex("idTicket")) ? cursor.getString(cursor.getColumnIndex("idTicket")) : null;
        final String idTicketOption = FieldFilter.isSelected("idTicketOption", fields) && !cursor.isNull(cursor.getColumnIndex("idTicketOption")) ? cursor.getString(cursor.getColumnIndex("idTicketOption")) : null;
        // ticketNumber is the only integer field; it goes through CategoryIdMapper.getIntByColumn
        // rather than a direct cursor getter.
        final Integer ticketNumber = FieldFilter.isSelected("ticketNumber", fields) && !cursor.isNull(cursor.getColumnIndex("ticketNumber")) ? CategoryIdMapper.getIntByColumn(cursor, "ticketNumber") : null;
        final String idOrder = FieldFilter.isSelected("idOrder", fields) && !cursor.isNull(cursor.getColumnIndex("idOrder")) ? cursor.getString(cursor.getColumnIndex("idOrder")) : null;
        // All values are read before the entity is created, so a failing read leaves no partly
        // filled entity behind.
        final DAOPaymentImpl payment = new DAOPaymentImpl();
        payment.id = id;
        payment.idBill = idBill;
        payment.idPurchaseDocument = idPurchaseDocument;
        payment.paymentType = paymentType;
        payment.amount = amount;
        payment.idFidelityIdentifier = idFidelityIdentifier;
        payment.idFidelityAccount = idFidelityAccount;
        payment.idFidelityTransaction = idFidelityTransaction;
        payment.fidelitySystem = fidelitySystem;
        payment.note = note;
        payment.bankAccountHolder = bankAccountHolder;
        payment.bankAccountInstitute = bankAccountInstitute;
        payment.bankAccountIBAN = bankAccountIBAN;
        payment.change = change;
        payment.idCustomPayment = idCustomPayment;
        payment.idTicket = idTicket;
        payment.idTicketOption = idTicketOption;
        payment.ticketNumber = ticketNumber;
        payment.idOrder = idOrder;
        return payment;
    }

}
