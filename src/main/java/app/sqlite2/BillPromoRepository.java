/*
 * Reads rows of the bill_promo table into DAOBillPromoImpl objects. queryBillPromos builds its
 * query from three helpers. columns turns a FieldSelection into the column list. selection turns
 * the criteria into a WHERE clause with one ? per value, plus a matching argument list. orderBy
 * turns a SortOrder into ORDER BY text. The cursor is then walked and each row mapped with
 * toBillPromo, which must get the same FieldSelection so it reads exactly the columns that columns
 * requested; the only shared state is the SQLiteDatabase given to the constructor.
 */
package app.sqlite2;

import app.util.StringUtils2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.bill.filter.FidelityKeys;
import app.cursor.CategoryIdMapper;
import app.dao.AppException;
import app.dao.NamedList;
import app.listing.criteria.BillPromoCriteria;
import app.selection.FieldSelection;
import app.selection.SortOrder;
import app.result.QueryResult;
import app.selection.FieldFilter;

import com.torvifen.cassanova.dal.bill.entity.impl.DAOBillPromoImpl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public final class BillPromoRepository {

    /**
     * Logging tag checked before the debug and info steps in queryBillPromos, so those steps run
     * only when this tag's level allows it.
     */
    public static final String TAG = "SQLITE_RETRIEVE";

    /**
     * Every query in this class runs against this handle; the class never opens or closes it.
     */
    public final SQLiteDatabase database;

	public BillPromoRepository(SQLiteDatabase database) {
		this.database = database;
	}

	/**
	 * Runs one query over bill_promo and returns the count of matching rows with the mapped
	 * objects. Exceptions thrown while building the clauses or running the query pass through
	 * unchanged; only failures while reading rows are wrapped in AppException.
	 */
	public final QueryResult queryBillPromos(
			final FieldSelection fieldSelection,
			final SortOrder sortOrder,
			final BillPromoCriteria selection) throws AppException {

        final long initialTime = System.currentTimeMillis();
        Cursor cursor = null;
        try {
            // An offset of 0 and a limit of -1 mean start at the first row and take every row;
            // limit is replaced by the row count further down.
            int offset = 0;
            int limit = -1;
            final String[] cols = columns(fieldSelection);
            final NamedList request = selection(selection);
            final String whereClause = request.name;
            // The argument array keeps the order in which selection added values, which is the
            // order of the ? marks in whereClause.
            final String[] terms = request.items.toArray(new String[request.items.size()]);
            final String order = orderBy(sortOrder);
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Arrays.toString(cols);
            }
            // groupBy and having are null, and an empty whereClause or order adds no WHERE or
            // ORDER BY, so a null criteria returns the whole table.
            cursor = this.database.query("bill_promo", cols, whereClause, terms,
                    null, null, order);
            // size is the full row count and is what the result reports, even if offset or limit
            // were to cut the list shorter.
            final int size = cursor.getCount();
            // For an empty result this leaves the cursor after the last row, so the loop below
            // does not run and an empty list is returned.
            cursor.moveToFirst();
            // With 5 rows and a limit of -1, limit becomes 5, which also presizes the list.
            limit = (limit == -1) ? size : limit;
            final ArrayList<DAOBillPromoImpl> billPromos = new ArrayList<>(limit);
            int count = 0;
            try {
                // Stops at the end of the cursor or once limit items are collected; rows before
                // offset are counted but not mapped.
                while (!cursor.isAfterLast() && billPromos.size() < limit) {
                    if (count >= offset) {
                        // fieldSelection must match the one given to columns, because toBillPromo
                        // looks up only the columns it is told are selected.
                        final DAOBillPromoImpl billPromo = toBillPromo(cursor, fieldSelection);
                        billPromos.add(billPromo);
                    }
                    count++;
                    cursor.moveToNext();
                }
                cursor.close();
                return new QueryResult(size, billPromos);
            } catch (Throwable e) {
                throw new AppException(e);
            }
        } finally {
        	// Closes the cursor on every exit path, including when the query or the mapping
        	// throws.
        	if (cursor != null) {
        		cursor.close();
        	}
            if (Log.isLoggable(TAG, Log.INFO)) {
                // elapsed time is measured but not logged
                final long finalTime = System.currentTimeMillis() - initialTime;
            }
        }
	}

	static {
		new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
	}

	/**
	 * Maps the cursor's current row without moving it. id is always read, since columns always
	 * requests it; every other field is read only if it is selected and non-null, and otherwise
	 * stays null. The isSelected check comes first, so getColumnIndex is never asked for a column
	 * that was not requested.
	 */
	public static DAOBillPromoImpl toBillPromo(Cursor cursor, FieldSelection fieldSelection) {
		final String id = cursor.isNull(cursor.getColumnIndex("id")) ?
				null : cursor.getString(cursor.getColumnIndex("id"));

		final String idBill = (FieldFilter.isSelected("idBill", fieldSelection)
				&& !cursor.isNull(cursor.getColumnIndex("idBill")) ?

				cursor.getString(cursor.getColumnIndex("idBill")) : null);
		final String idPromo = (FieldFilter.isSelected("idPromo", fieldSelection)
				&& !cursor.isNull(cursor.getColumnIndex("idPromo")) ?

				cursor.getString(cursor.getColumnIndex("idPromo")) : null);
		final String idCommunication = (FieldFilter.isSelected("idCommunication", fieldSelection)
				&& !cursor.isNull(cursor.getColumnIndex("idCommunication")) ?

				cursor.getString(cursor.getColumnIndex("idCommunication")) : null);
		final String fidelitySystem = (FieldFilter.isSelected("fidelitySystem", fieldSelection)
				&& !cursor.isNull(cursor.getColumnIndex("fidelitySystem")) ?

				cursor.getString(cursor.getColumnIndex("fidelitySystem")) : null);
		final String idCustomerDevice = (FieldFilter.isSelected("idCustomerDevice", fieldSelection)
				&& !cursor.isNull(cursor.getColumnIndex("idCustomerDevice")) ?

				cursor.getString(cursor.getColumnIndex("idCustomerDevice")) : null);
		final String idFidelityAccount = (FieldFilter.isSelected("idFidelityAccount", fieldSelection)
				&& !cursor.isNull(cursor.getColumnIndex("idFidelityAccount")) ?

				cursor.getString(cursor.getColumnIndex("idFidelityAccount")) : null);
		// Reads the column that columns aliases from promoOrder, through
		// CategoryIdMapper.getIntByColumn rather than getString.
		final Integer order = (FieldFilter.isSelected("order", fieldSelection)
				&& !cursor.isNull(cursor.getColumnIndex("order")) ?

				CategoryIdMapper.getIntByColumn(cursor, "order") : null);

		// All eight fields are assigned straight onto the new object.
		final DAOBillPromoImpl tx = new DAOBillPromoImpl();
		tx.id = id;
		tx.idBill = idBill;
		tx.idPromo = idPromo;
		tx.idCommunication = idCommunication;
		tx.fidelitySystem = fidelitySystem;
		tx.idCustomerDevice = idCustomerDevice;
		tx.idFidelityAccount = idFidelityAccount;
		tx.order = order;
		return tx;
	}

    /**
     * Builds the projection: the id column first, then each selected field in a fixed order, each
     * qualified with bill_promo. For example, a selection with idBill and order gives
     * bill_promo."id", bill_promo."idBill" and bill_promo."promoOrder" AS "order".
     */
    public final String[] columns(final FieldSelection selection) {
        final List<String> list = androidx.compose.animation.ColumnListHelpers.listOfColumn("bill_promo.\"id\"");
        if (FieldFilter.isSelected("idBill", selection)) {
            list.add("bill_promo.\"idBill\"");
        }
        if (FieldFilter.isSelected("idPromo", selection)) {
            list.add("bill_promo.\"idPromo\"");
        }
        if (FieldFilter.isSelected("idCommunication", selection)) {
            list.add("bill_promo.\"idCommunication\"");
        }
        if (FieldFilter.isSelected("fidelitySystem", selection)) {
            list.add("bill_promo.\"fidelitySystem\"");
        }
        if (FieldFilter.isSelected("idCustomerDevice", selection)) {
            list.add("bill_promo.\"idCustomerDevice\"");
        }
        if (FieldFilter.isSelected("idFidelityAccount", selection)) {
            list.add("bill_promo.\"idFidelityAccount\"");
        }
        if (FieldFilter.isSelected("order", selection)) {
            // The table column is promoOrder; the alias makes the cursor expose it as order, the
            // name toBillPromo looks up.
            list.add("bill_promo.\"promoOrder\" AS \"order\"");
        }
        return list.toArray(new String[list.size()]);
    }

    /**
     * Turns each key of sort, in the map's key order, into a bill_promo column, joined with
     * commas. The key order maps to the promoOrder column; any other key is used as the column
     * name as it stands. A null or empty sort gives an empty string.
     */
    public final String orderBy(SortOrder sort) {
        String sortClause = "";
        if (sort != null && sort.size() > 0) {
            boolean first = true;
            final Iterator<String> iterator = sort.keySet().iterator();
            while (iterator.hasNext()) {
                if (!first) {
                    sortClause = StringUtils2.concat(sortClause, ", ");
                }
                final String key = iterator.next();
                sortClause = android.support.v4.media.StringConcatHelpers.concat(sortClause, "bill_promo.\"",
                        "order".equals(key) ? "promoOrder" : key, "\"");
                first = false;
                // Only an Integer value of -1 adds DESC; any other value leaves SQLite's default
                // ascending order. For example, {order: -1, idBill: 1} gives
                // bill_promo."promoOrder" DESC, bill_promo."idBill".
                if (sort.get(key) instanceof Integer && sort.get(key).equals(-1)) {
                    sortClause = StringUtils2.concat(sortClause, " DESC");
                }
            }
        }
        return sortClause;
    }

    /**
     * Returns the WHERE text as the NamedList name and its arguments as the items. Each non-null
     * criteria array adds one condition, joined with AND in a fixed order: ids, idBills, idPromos,
     * idCommunications, fidelitySystems, idCustomerDevices, idFidelityAccounts. A null argument,
     * or one whose isEmpty is true, gives an empty clause and no arguments.
     */
    public final NamedList selection(final FidelityKeys selection) {
        String whereClause = "";
        boolean and = false;
        final LinkedList<String> list = new LinkedList<>();
        if (selection != null) {
            // The argument must be a BillPromoCriteria; any other FidelityKeys makes this cast
            // throw ClassCastException.
            final BillPromoCriteria billPromoRestriction = (BillPromoCriteria) selection;
            if (!billPromoRestriction.isEmpty()) {
                String[] values;
                int i;
                if (billPromoRestriction.ids != null) {
                    // An empty but non-null array matches nothing: 0=1 is always false, so the
                    // whole AND chain returns no rows and no argument is added.
                    if (billPromoRestriction.ids.length == 0) {
                        whereClause = "0=1";
                    } else {
                        // For ids {"a","b"} this produces bill_promo."id" IN (?,?) with a and b
                        // appended to list in that order; the loop index moves forward only
                        // through the value addArgumentAndAdvance returns.
                        whereClause = "bill_promo.\"id\" IN (";
                        values = billPromoRestriction.ids;
                        // each value is bound as a query argument for its placeholder
                        for (i = 0; i < values.length; i = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(values[i], list, i, 1)) {
                            if (i > 0) {
                                whereClause = StringUtils2.concat(whereClause, ",");
                            }
                            whereClause = StringUtils2.concat(whereClause, "?");
                        }
                        whereClause = StringUtils2.concat(whereClause, ")");
                    }
                    // and records that a condition exists, so the next non-null array is prefixed
                    // with AND.
                    and = true;
                }
                if (billPromoRestriction.idBills != null) {
                    // For ids {"a"} and idPromos {}, the clause becomes bill_promo."id" IN (?) AND
                    // 0=1, with the single argument a.
                    if (and) {
                        whereClause = StringUtils2.concat(whereClause, " AND ");
                        and = false;
                    }
                    if (billPromoRestriction.idBills.length == 0) {
                        whereClause = StringUtils2.concat(whereClause, "0=1");
                    } else {
                        whereClause = StringUtils2.concat(whereClause, "bill_promo.\"idBill\" IN (");
                        values = billPromoRestriction.idBills;
                        for (i = 0; i < values.length; i = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(values[i], list, i, 1)) {
                            if (i > 0) {
                                whereClause = StringUtils2.concat(whereClause, ",");
                            }
                            whereClause = StringUtils2.concat(whereClause, "?");
                        }
                        whereClause = StringUtils2.concat(whereClause, ")");
                    }
                    and = true;
                }
                if (billPromoRestriction.idPromos != null) {
                    if (and) {
                        whereClause = StringUtils2.concat(whereClause, " AND ");
                        and = false;
                    }
                    if (billPromoRestriction.idPromos.length == 0) {
                        whereClause = StringUtils2.concat(whereClause, "0=1");
                    } else {
                        whereClause = StringUtils2.concat(whereClause, "bill_promo.\"idPromo\" IN (");
                        values = billPromoRestriction.idPromos;
                        for (i = 0; i < values.length; i = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(values[i], list, i, 1)) {
                            if (i > 0) {
                                whereClause = StringUtils2.concat(whereClause, ",");
                            }
                            whereClause = StringUtils2.concat(whereClause, "?");
                        }
                        whereClause = StringUtils2.concat(whereClause, ")");
                    }
                    and = true;
                }
                if (billPromoRestriction.idCommunications != null) {
                    if (and) {
                        whereClause = StringUtils2.concat(whereClause, " AND ");
                        and = false;
                    }
                    if (billPromoRestriction.idCommunications.length == 0) {
                        whereClause = StringUtils2.concat(whereClause, "0=1");
                    } else {
                        whereClause = StringUtils2.concat(whereClause, "bill_promo.\"idCommunication\" IN (");
                        values = billPromoRestriction.idCommunications;
                        for (i = 0; i < values.length; i = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(values[i], list, i, 1)) {
                            if (i > 0) {
                                whereClause = StringUtils2.concat(whereClause, ",");
                            }
                            whereClause = StringUtils2.concat(whereClause, "?");
                        }
                        whereClause = StringUtils2.concat(whereClause, ")");
                    }
                    and = true;
                }
                if (billPromoRestriction.fidelitySystems != null) {
                    if (and) {
                        whereClause = StringUtils2.concat(whereClause, " AND ");
                        and = false;
                    }
                    if (billPromoRestriction.fidelitySystems.length == 0) {
                        whereClause = StringUtils2.concat(whereClause, "0=1");
                    } else {
                        whereClause = StringUtils2.concat(whereClause, "bill_promo.\"fidelitySystem\" IN (");
                        values = billPromoRestriction.fidelitySystems;
                        for (i = 0; i < values.length; i = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(values[i], list, i, 1)) {
                            if (i > 0) {
                                whereClause = StringUtils2.concat(whereClause, ",");
                            }
                            whereClause = StringUtils2.concat(whereClause, "?");
                        }
                        whereClause = StringUtils2.concat(whereClause, ")");
                    }
                    and = true;
                }
                if (billPromoRestriction.idCustomerDevices != null) {
                    if (and) {
                        whereClause = StringUtils2.concat(whereClause, " AND ");
                        and = false;
                    }
                    if (billPromoRestriction.idCustomerDevices.length == 0) {
                        whereClause = StringUtils2.concat(whereClause, "0=1");
                    } else {
                        whereClause = StringUtils2.concat(whereClause, "bill_promo.\"idCustomerDevice\" IN (");
                        values = billPromoRestriction.idCustomerDevices;
                        for (i = 0; i < values.length; i = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(values[i], list, i, 1)) {
                            if (i > 0) {
                                whereClause = StringUtils2.concat(whereClause, ",");
                            }
                            whereClause = StringUtils2.concat(whereClause, "?");
                        }
                        whereClause = StringUtils2.concat(whereClause, ")");
                    }
                    and = true;
                }
                // The last condition leaves and as it is, since no condition follows it.
                if (billPromoRestriction.idFidelityAccounts != null) {
                    if (and) {
                        whereClause = StringUtils2.concat(whereClause, " AND ");
                    }
                    if (billPromoRestriction.idFidelityAccounts.length == 0) {
                        whereClause = StringUtils2.concat(whereClause, "0=1");
                    } else {
                        whereClause = StringUtils2.concat(whereClause, "bill_promo.\"idFidelityAccount\" IN (");
                        values = billPromoRestriction.idFidelityAccounts;
                        for (i = 0; i < values.length; i = androidx.collection.QueryArgAndTextOutlines.addArgumentAndAdvance(values[i], list, i, 1)) {
                            if (i > 0) {
                                whereClause = StringUtils2.concat(whereClause, ",");
                            }
                            whereClause = StringUtils2.concat(whereClause, "?");
                        }
                        whereClause = StringUtils2.concat(whereClause, ")");
                    }
                }
            }
        }
        // The list order matches the left-to-right order of the ? marks, which queryBillPromos
        // relies on when it binds the arguments.
        return new NamedList(whereClause, list);
    }
}
