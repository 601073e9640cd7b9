/*
 * Reads rows of the sku_supplier_code table into DAOSkuSupplierCodeImpl objects. retrieve builds
 * three parts of one query: a column list from the field selection, a WHERE text with its argument
 * list from the query params, and an ORDER BY text from the sort order. It then walks the cursor
 * and turns each row into an object through readSkuSupplierCode. buildProjection and
 * readSkuSupplierCode check FieldFilter.includes with the same field names, so a column is read
 * only when it was also projected. The id column is always projected and always read.
 */
package app.database.sqlite;

import app.util.DatabaseHelpers;
import app.util.StringUtils2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.collection.QueryArgAndTextOutlines;
import androidx.collection.MixedOutlines;

import app.selection.FieldFilter;

import com.torvifen.cassanova.app.dal.supplier.entity.impl.DAOSkuSupplierCodeImpl;

import app.queryparams.SkuSupplierCodeQueryParams;

import app.params.LiveQueryParams;

import app.dao.AppException;
import app.dao.NamedList;

import app.result.QueryResult;

import app.selection.FieldSelection;
import app.selection.SortOrder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public final class SkuSupplierCodeRetriever {

	public static final String TAG = "SQLITE_RETRIEVE";

	private static final SimpleDateFormat ISO_8601 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);

	/**
	 * The constructor sets this and nothing reassigns it. Every retrieve call queries through it.
	 */
	public final SQLiteDatabase database;

	public SkuSupplierCodeRetriever(SQLiteDatabase database) {
		this.database = database;
	}

	public final QueryResult retrieve(
		FieldSelection fieldSelection,
		SortOrder sortOrder,
		SkuSupplierCodeQueryParams queryParams
	) throws AppException {
		System.currentTimeMillis();
		Cursor cursor = null;
		try {
			// A start of 0 means every row is kept. The index counter below is compared against
			// this start, row by row.
			Integer fromIndex = 0;
			String[] projection = buildProjection(fieldSelection);
			NamedList whereClause = buildWhereClause(queryParams);
			String selection = whereClause.name;
			LinkedList<String> args = whereClause.items;
			// The array keeps the list order. The Nth argument therefore binds to the Nth "?" that
			// buildWhereClause wrote into the selection text.
			String[] selectionArgs = args.toArray(new String[args.size()]);
			String sortOrderStr = buildOrderBy(sortOrder);
			if (Log.isLoggable(TAG, Log.DEBUG)) {
				Arrays.toString(projection);
			}
			// If buildWhereClause or buildOrderBy returned an empty string, Android adds no WHERE
			// or ORDER BY clause. With no criteria, every row is returned in unspecified order.
			cursor = database.query("sku_supplier_code", projection, selection, selectionArgs, null, null, sortOrderStr);
			// The total row count serves two purposes: it sizes the result list, and it is
			// reported as the QueryResult total.
			Integer count = cursor.getCount();
			// On an empty cursor, moveToFirst fails and isAfterLast is true, so the loop is
			// skipped and an empty list with count 0 is returned.
			cursor.moveToFirst();
			List<DAOSkuSupplierCodeImpl> ret = new ArrayList<DAOSkuSupplierCodeImpl>(count);
			int index = 0;
			try {
				// The loop stops either when the cursor is exhausted or when count rows have been
				// collected, whichever happens first.
				while (!cursor.isAfterLast() && ret.size()<count) {
					if (index>=fromIndex) {
						ret.add(readSkuSupplierCode(cursor, fieldSelection));
					}
					index ++;
					cursor.moveToNext();
				}
				// The cursor is closed here on success. If the loop throws, the outer catch closes
				// it instead.
				cursor.close();
				return new QueryResult(count, ret);
			} catch (Throwable e) {
				throw new AppException(e);
			}
		} catch (Throwable e) {
			if (cursor != null) {
				cursor.close();
			}
			throw e;
		} finally {
			if (Log.isLoggable(TAG, Log.INFO)) {
				System.currentTimeMillis();
			}
		}
	}

	/**
	 * Columns are located by name through getColumnIndex, so the projection order does not matter.
	 * Each optional field becomes null in two cases: when the field selection excludes it, or when
	 * the stored value is SQL NULL. The id field depends only on the NULL check.
	 */
	public static DAOSkuSupplierCodeImpl readSkuSupplierCode(Cursor cursor, FieldSelection fieldSelection) {
		String idId = cursor.isNull(cursor.getColumnIndex("id")) ? null : cursor.getString(cursor.getColumnIndex("id"));
		String idIdSku = (!FieldFilter.includes("idSku",fieldSelection) || cursor.isNull(cursor.getColumnIndex("idSku"))) ? null : cursor.getString(cursor.getColumnIndex("idSku"));
		String idIdSupplier = (!FieldFilter.includes("idSupplier",fieldSelection) || cursor.isNull(cursor.getColumnIndex("idSupplier"))) ? null : cursor.getString(cursor.getColumnIndex("idSupplier"));
		String idCode = (!FieldFilter.includes("code",fieldSelection) || cursor.isNull(cursor.getColumnIndex("code"))) ? null : cursor.getString(cursor.getColumnIndex("code"));
		// The local and live flags are stored as integers, and any nonzero value reads as true.
		// For example, 1 becomes true and 0 becomes false.
		Boolean idLocal = (!FieldFilter.includes("local",fieldSelection) || cursor.isNull(cursor.getColumnIndex("local"))) ? null : cursor.getInt(cursor.getColumnIndex("local"))!=0;
		Long idClock = (!FieldFilter.includes("clock",fieldSelection) || cursor.isNull(cursor.getColumnIndex("clock"))) ? null : androidx.compose.animation.CursorLongHelpers.getLong(cursor,"clock");
		// The helper's result is passed to new Date, which takes milliseconds. The 1000L scale is
		// applied by that helper to the stored value.
		Date idLastUpdate = (!FieldFilter.includes("lastUpdate",fieldSelection) || cursor.isNull(cursor.getColumnIndex("lastUpdate"))) ? null : new Date(DatabaseHelpers.readScaledLong(cursor, "lastUpdate", 1000L));
		Boolean idLive = (!FieldFilter.includes("live",fieldSelection) || cursor.isNull(cursor.getColumnIndex("live"))) ? null : cursor.getInt(cursor.getColumnIndex("live"))!=0;
		// The constructor receives clock, lastUpdate and live. The remaining fields are assigned
		// directly afterwards.
		DAOSkuSupplierCodeImpl ret = new DAOSkuSupplierCodeImpl(idClock, idLastUpdate, idLive);
		ret.id = idId;
		ret.idSku = idIdSku;
		ret.idSupplier = idIdSupplier;
		ret.code = idCode;
		ret.local = idLocal;
		return ret;
	}

	/**
	 * Each column is qualified with the table name and quoted. Id comes first, and the optional
	 * columns follow in a fixed order. For example, a selection holding only code gives
	 * [sku_supplier_code."id", sku_supplier_code."code"].
	 */
	public final String[] buildProjection(FieldSelection fieldSelection) {
		List<String> cols = androidx.compose.animation.ColumnListHelpers.listOfColumn(
			"sku_supplier_code.\"id\""
		);
		if (FieldFilter.includes("idSku",fieldSelection)) {
			cols.add("sku_supplier_code.\"idSku\"");
		}
		if (FieldFilter.includes("idSupplier",fieldSelection)) {
			cols.add("sku_supplier_code.\"idSupplier\"");
		}
		if (FieldFilter.includes("code",fieldSelection)) {
			cols.add("sku_supplier_code.\"code\"");
		}
		if (FieldFilter.includes("local",fieldSelection)) {
			cols.add("sku_supplier_code.\"local\"");
		}
		if (FieldFilter.includes("clock",fieldSelection)) {
			cols.add("sku_supplier_code.\"clock\"");
		}
		if (FieldFilter.includes("lastUpdate",fieldSelection)) {
			cols.add("sku_supplier_code.\"lastUpdate\"");
		}
		if (FieldFilter.includes("live",fieldSelection)) {
			cols.add("sku_supplier_code.\"live\"");
		}
		String[] cols2 = cols.toArray(new String[cols.size()]);
		return cols2;
	}

	/**
	 * Keys are emitted in the map's own iteration order. A value equal to the Integer -1 adds
	 * DESC. Any other value, including a non-Integer one, gives SQLite's default ascending order.
	 * For example, {code:1, clock:-1} becomes sku_supplier_code."code", sku_supplier_code."clock"
	 * DESC. A null or empty map yields "".
	 */
	public final String buildOrderBy(SortOrder sortOrder) {
		String ret = "";
		if (sortOrder!=null && sortOrder.size()>0) {
			boolean first = true;
			for (String field : sortOrder.keySet()) {
				if (!first) {
					ret = StringUtils2.concat(ret, ", ");
				}
				ret = android.support.v4.media.StringConcatHelpers.concat(ret, "sku_supplier_code.\"", field, "\"");
				if (sortOrder.get(field) instanceof Integer) {
					Integer order = (Integer)sortOrder.get(field);
					if (order.equals(-1)) {
						ret = StringUtils2.concat(ret, " DESC");
					}
				}
				first = false;
			}
		}
		return ret;
	}

	/**
	 * The parameter must actually be a SkuSupplierCodeQueryParams, because any other
	 * LiveQueryParams subtype fails the cast. Null or empty params give an empty selection and no
	 * arguments. Conditions are joined with AND in a fixed order.
	 */
	public final NamedList buildWhereClause(LiveQueryParams queryParamsBase) {
		LinkedList<String> args = new LinkedList<String>();
		String selection = "";
		if (queryParamsBase!=null && !((SkuSupplierCodeQueryParams)queryParamsBase).isEmpty()) {
			SkuSupplierCodeQueryParams queryParams = (SkuSupplierCodeQueryParams)queryParamsBase;
			boolean hasCriteria = false;
			if (queryParams.ids!=null) {
				hasCriteria = true;
				// An empty array becomes the always-false 0=1, so no row matches. This avoids
				// producing an invalid "IN ()".
				if (queryParams.ids.length==0) {
					selection = "0=1";
				} else {
					selection = "sku_supplier_code.\"id\" IN (";
					// One "?" is written per element. For example, ids {"a","b"} gives
					// sku_supplier_code."id" IN (?,?). The increment step hands each value and the
					// args list to a helper, and that helper's return value becomes the next
					// index.
					for (int i=0;i<queryParams.ids.length;i=QueryArgAndTextOutlines.addArgumentAndAdvance(queryParams.ids[i], args, i, 1)) {
						if (i>0) {
							selection = StringUtils2.concat(selection, ",");
						}
						selection = StringUtils2.concat(selection, "?");
					}
					selection = StringUtils2.concat(selection, ")");
				}
			}
			if (queryParams.skuIds!=null) {
				// The hasCriteria flag records whether an earlier condition was written. It
				// decides whether " AND " is needed before this one.
				if (hasCriteria) {
					selection = StringUtils2.concat(selection, " AND ");
				}
				hasCriteria = true;
				if (queryParams.skuIds.length==0) {
					selection = StringUtils2.concat(selection, "0=1");
				} else {
					selection = StringUtils2.concat(selection, "sku_supplier_code.\"idSku\" IN (");
					for (int i=0;i<queryParams.skuIds.length;i=QueryArgAndTextOutlines.addArgumentAndAdvance(queryParams.skuIds[i], args, i, 1)) {
						if (i>0) {
							selection = StringUtils2.concat(selection, ",");
						}
						selection = StringUtils2.concat(selection, "?");
					}
					selection = StringUtils2.concat(selection, ")");
				}
			}
			if (queryParams.supplierIds!=null) {
				if (hasCriteria) {
					selection = StringUtils2.concat(selection, " AND ");
				}
				hasCriteria = true;
				if (queryParams.supplierIds.length==0) {
					selection = StringUtils2.concat(selection, "0=1");
				} else {
					selection = StringUtils2.concat(selection, "sku_supplier_code.\"idSupplier\" IN (");
					for (int i=0;i<queryParams.supplierIds.length;i=QueryArgAndTextOutlines.addArgumentAndAdvance(queryParams.supplierIds[i], args, i, 1)) {
						if (i>0) {
							selection = StringUtils2.concat(selection, ",");
						}
						selection = StringUtils2.concat(selection, "?");
					}
					selection = StringUtils2.concat(selection, ")");
				}
			}
			if (queryParams.codes!=null) {
				if (hasCriteria) {
					selection = StringUtils2.concat(selection, " AND ");
				}
				hasCriteria = true;
				if (queryParams.codes.length==0) {
					selection = StringUtils2.concat(selection, "0=1");
				} else {
					selection = StringUtils2.concat(selection, "sku_supplier_code.\"code\" IN (");
					for (int i=0;i<queryParams.codes.length;i=QueryArgAndTextOutlines.addArgumentAndAdvance(queryParams.codes[i], args, i, 1)) {
						if (i>0) {
							selection = StringUtils2.concat(selection, ",");
						}
						selection = StringUtils2.concat(selection, "?");
					}
					selection = StringUtils2.concat(selection, ")");
				}
			}
			// Each clock bound adds its comparison text and exactly one argument, the value's
			// toString. This keeps placeholders and arguments in step.
			if (queryParams.clockAfter!=null) {
				if (hasCriteria) {
					selection = StringUtils2.concat(selection, " AND ");
				}
				hasCriteria = true;
				selection = StringUtils2.concat(selection, "sku_supplier_code.\"clock\" > ?");
				args.add(queryParams.clockAfter.toString());
			}
			if (queryParams.clockFrom!=null) {
				if (hasCriteria) {
					selection = StringUtils2.concat(selection, " AND ");
				}
				hasCriteria = true;
				selection = StringUtils2.concat(selection, "sku_supplier_code.\"clock\" > ?");
				args.add(queryParams.clockFrom.toString());
			}
			if (queryParams.clockUntil!=null) {
				if (hasCriteria) {
					selection = StringUtils2.concat(selection, " AND ");
				}
				hasCriteria = true;
				selection = StringUtils2.concat(selection, "sku_supplier_code.\"clock\" <= ?");
				args.add(queryParams.clockUntil.toString());
			}
			if (queryParams.clockEquals!=null) {
				if (hasCriteria) {
					selection = StringUtils2.concat(selection, " AND ");
				}
				hasCriteria = true;
				selection = StringUtils2.concat(selection, "sku_supplier_code.\"clock\" = ?");
				args.add(queryParams.clockEquals.toString());
			}
			// A boolean flag needs one "?" and one argument. The helper receives the flag and the
			// args list for that placeholder.
			if (queryParams.live!=null) {
				if (hasCriteria) {
					selection = StringUtils2.concat(selection, " AND ");
				}
				hasCriteria = true;
				selection = StringUtils2.concat(selection, "sku_supplier_code.\"live\" = ?");
				MixedOutlines.addBooleanArgument(queryParams.live, args);
			}
			// This is the last condition, so nothing after it reads hasCriteria.
			if (queryParams.local!=null) {
				if (hasCriteria) {
					selection = StringUtils2.concat(selection, " AND ");
				}
				selection = StringUtils2.concat(selection, "sku_supplier_code.\"local\" = ?");
				MixedOutlines.addBooleanArgument(queryParams.local, args);
			}
		}
		// The NamedList carries the selection text as name and the bound arguments as items. The
		// retrieve method unpacks both.
		return new NamedList(selection, args);
	}
}
