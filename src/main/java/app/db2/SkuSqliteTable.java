/*
 * Turns SKU objects into SQLite column values, builds a parameterized WHERE clause from a
 * ShareFilter, and updates the matching rows in the table named by tableName. Nothing in this
 * class assigns database or tableName, so both public fields must be set before update is called.
 * Update always uses toContentValuesWithNulls, so every mapped column of each matched row is
 * overwritten, with NULL where the object's field is empty. Database failures are rethrown as
 * AppException.
 */
package app.db2;

import app.criteria.impl.ShareFilter;
import app.dao.AppException;
import app.dao.NamedList;
import app.util.StringUtils2;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.collection.QueryArgAndTextOutlines;
import androidx.collection.MixedOutlines;

import com.torvifen.cassanova.dal.items.entity.impl.DAOSkuImpl;

import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.Locale;

public final class SkuSqliteTable
{
	public static final String TAG = "SQLITE_MANAGE";

	/**
	 * Read on each update call, so replacing it sends later updates to another database.
	 */
	public SQLiteDatabase database;

	static { SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);/*sqlite dateformat*/ }

	public String tableName;

	/**
	 * Writes a quoted column key only for each non-null field, so absent values are left out
	 * rather than stored as NULL.
	 */
	public static ContentValues toContentValues(DAOSkuImpl o)
	{
		ContentValues values = new ContentValues();
		if(o.id != null)
		{
			values.put("\"id\"", o.id);
		}
		if(o.externalId != null)
		{
			values.put("\"externalId\"", o.externalId);
		}
		if(o.idItem != null)
		{
			values.put("\"idItem\"", o.idItem);
		}
		if(o.descriptionLabel != null)
		{
			values.put("\"descriptionLabel\"", o.descriptionLabel);
		}
		if(o.descriptionReceipt != null)
		{
			values.put("\"descriptionReceipt\"", o.descriptionReceipt);
		}
		if(o.descriptionOrderTicket != null)
		{
			values.put("\"descriptionOrderTicket\"", o.descriptionOrderTicket);
		}
		if(o.code != null)
		{
			values.put("\"code\"", o.code);
		}
		if(o.local != null)
		{
			values.put("\"local\"", o.local);
		}
		if(o.position != null)
		{
			values.put("\"position\"", o.position);
		}
		if(o.localizedDescriptionLabel != null)
		{
			values.put("\"localizedDescriptionLabel\"", o.localizedDescriptionLabel);
		}
		if(o.getClock() != null)
		{
			values.put("\"clock\"", o.getClock());
		}
		if(o.getLastUpdate() != null)
		{	
			// The stored value is whole seconds: the milliseconds from getTime divided by 1000
			// with integer division, so 1699 ms becomes 1 and the fraction is dropped.
			values.put("\"lastUpdate\"", o.getLastUpdate().getTime() / 1000);
		}
		if(o.getLive() != null)
		{
			values.put("\"live\"", o.getLive());
		}
		return values;
	}

	/**
	 * Writes all thirteen columns, id included, using putNull for each empty field. Through
	 * update, a null in the object clears that column in every matched row.
	 */
	public static ContentValues toContentValuesWithNulls(DAOSkuImpl o)
	{
		ContentValues values = new ContentValues();
		if(o.id != null)
		{
			values.put("\"id\"", o.id);
		}
		else
		{
			values.putNull("\"id\"");
		}
		if(o.externalId != null)
		{
			values.put("\"externalId\"", o.externalId);
		}
		else
		{
			values.putNull("\"externalId\"");
		}
		if(o.idItem != null)
		{
			values.put("\"idItem\"", o.idItem);
		}
		else
		{
			values.putNull("\"idItem\"");
		}
		if(o.descriptionLabel != null)
		{
			values.put("\"descriptionLabel\"", o.descriptionLabel);
		}
		else
		{
			values.putNull("\"descriptionLabel\"");
		}
		if(o.descriptionReceipt != null)
		{
			values.put("\"descriptionReceipt\"", o.descriptionReceipt);
		}
		else
		{
			values.putNull("\"descriptionReceipt\"");
		}
		if(o.descriptionOrderTicket != null)
		{
			values.put("\"descriptionOrderTicket\"", o.descriptionOrderTicket);
		}
		else
		{
			values.putNull("\"descriptionOrderTicket\"");
		}
		if(o.code != null)
		{
			values.put("\"code\"", o.code);
		}
		else
		{
			values.putNull("\"code\"");
		}
		if(o.local != null)
		{
			values.put("\"local\"", o.local);
		}
		else
		{
			values.putNull("\"local\"");
		}
		if(o.position != null)
		{
			values.put("\"position\"", o.position);
		}
		else
		{
			values.putNull("\"position\"");
		}
		if(o.localizedDescriptionLabel != null)
		{
			values.put("\"localizedDescriptionLabel\"", o.localizedDescriptionLabel);
		}
		else
		{
			values.putNull("\"localizedDescriptionLabel\"");
		}
		if(o.getClock() != null)
		{
			values.put("\"clock\"", o.getClock());
		}
		else
		{
			values.putNull("\"clock\"");
		}
		if(o.getLastUpdate() != null)
		{	
			values.put("\"lastUpdate\"", o.getLastUpdate().getTime() / 1000);
		}
		else
		{
			values.putNull("\"lastUpdate\"");
		}
		if(o.getLive() != null)
		{
			values.put("\"live\"", o.getLive());
		}
		else
		{
			values.putNull("\"live\"");
		}
		return values;
	} 
	
	/**
	 * Each non-null filter field adds one condition, joined to the earlier ones with AND through
	 * the clausePart flag. Its bind arguments are added to params in the same step, so arguments
	 * stay in placeholder order. shareFilter must not be null, since isEmpty is called on it
	 * first; when isEmpty is true the clause is empty and there are no arguments.
	 */
	public static NamedList buildWhereClause(ShareFilter shareFilter) 
	{
		String where = "";
		
		LinkedList<String> params = new LinkedList<>();
		
		if(shareFilter.isEmpty())
		{
			return new NamedList(where, params);
		}
		
		boolean clausePart = false;
		
		if (shareFilter.ids != null) {
			// An empty ids array gives 0=1, which no row satisfies, so an empty list filters
			// everything out rather than nothing.
			if(shareFilter.ids.length == 0) {
				where = "0=1";
			} else {
				where = "\"id\" IN (";
				// The loop advances by the value QueryArgAndTextOutlines.addArgumentAndAdvance returns, not by i++.
				for(int i=0;i<shareFilter.ids.length;i = QueryArgAndTextOutlines.addArgumentAndAdvance(shareFilter.ids[i], params, i, 1)) {
					if(i>0) where = StringUtils2.buildWhereClausePart(where, ",");
					where = StringUtils2.buildWhereClausePart(where, "?");
				}
				where = StringUtils2.buildWhereClausePart(where, ")");
			}
			clausePart = true;
		}
		// The names values are matched against the idItem column.
		if (shareFilter.names != null) {
			if(clausePart) where = StringUtils2.buildWhereClausePart(where, " AND ");
			if(shareFilter.names.length == 0) {
				where = StringUtils2.buildWhereClausePart(where, "0=1");
			} else {
				where = StringUtils2.buildWhereClausePart(where,  "\"idItem\" IN (");
				for(int i=0;i<shareFilter.names.length;i = QueryArgAndTextOutlines.addArgumentAndAdvance(shareFilter.names[i], params, i, 1)) {
					if(i>0) where = StringUtils2.buildWhereClausePart(where, ",");
					where = StringUtils2.buildWhereClausePart(where, "?");
				}
				where = StringUtils2.buildWhereClausePart(where, ")");
			}
			clausePart = true;
		}
		// keyword is compared for equality with barcode, after String.valueOf turns it into text.
		if (shareFilter.keyword != null) {
			if(clausePart) where = StringUtils2.buildWhereClausePart(where, " AND ");
			where = StringUtils2.buildWhereClausePart(where, "\"barcode\" = ?");
			params.add(String.valueOf(shareFilter.keyword));
			clausePart = true;
		}
		// The owner block runs only when at least one of its three parts is set, so it never
		// produces empty parentheses. The parentheses keep its OR terms from mixing with the
		// surrounding AND terms, since SQL applies AND before OR.
		if (shareFilter.owner != null && (shareFilter.owner.first != null || shareFilter.owner.second != null || shareFilter.owner.third != null)) {
			if(clausePart) where = StringUtils2.buildWhereClausePart(where, " AND ");
			where = StringUtils2.buildWhereClausePart(where, "(");
			boolean orClause = false;
			if (shareFilter.owner.first != null) {
				where = StringUtils2.buildWhereClausePart(where, "\"skuDescriptionLabel\" LIKE ?");
				// Values go in as given, with no wildcards added, so a caller wanting a substring
				// match must include the % characters itself.
				params.add(String.valueOf(shareFilter.owner.first));
				orClause = true;
			}
			if (shareFilter.owner.second != null) {
				// Example: with first and third set and second null, the group is the label LIKE
				// term, then OR, then the barcode LIKE term, with two arguments in that order.
				if(orClause) where = StringUtils2.buildWhereClausePart(where, " OR ");
				where = StringUtils2.buildWhereClausePart(where, "\"descriptionReceipt\" LIKE ?");
				params.add(String.valueOf(shareFilter.owner.second));
				orClause = true;
			}
			if (shareFilter.owner.third != null) {
				if(orClause) where = StringUtils2.buildWhereClausePart(where, " OR ");
				where = StringUtils2.buildWhereClausePart(where, "\"barcode\" LIKE ?");
				params.add(String.valueOf(shareFilter.owner.third));
			}
			where = StringUtils2.buildWhereClausePart(where, ")");
			clausePart = true;
		}
		if (shareFilter.shared != null) {
			if(clausePart) where = StringUtils2.buildWhereClausePart(where, " AND ");
			where = StringUtils2.buildWhereClausePart(where, "\"live\" = ?");
			// Boolean filters pass their value to MixedOutlines.addBooleanArgument instead of
			// String.valueOf, so that call decides how true and false are bound.
			MixedOutlines.addBooleanArgument(shareFilter.shared, params);
			clausePart = true;
		}
		// until and to both add clock > ?, from adds clock <= ?, and since adds clock = ?. Each
		// set field adds its own condition, so several can apply at once.
		if (shareFilter.until != null) {
			if(clausePart) where = StringUtils2.buildWhereClausePart(where, " AND ");
			where = StringUtils2.buildWhereClausePart(where, "\"clock\" > ?");
			params.add(String.valueOf(shareFilter.until));
			clausePart = true;
		}
		if (shareFilter.to != null) {
			if(clausePart) where = StringUtils2.buildWhereClausePart(where, " AND ");
			where = StringUtils2.buildWhereClausePart(where, "\"clock\" > ?");
			params.add(String.valueOf(shareFilter.to));
			clausePart = true;
		}
		if (shareFilter.from != null) {
			if(clausePart) where = StringUtils2.buildWhereClausePart(where, " AND ");
			where = StringUtils2.buildWhereClausePart(where, "\"clock\" <= ?");
			params.add(String.valueOf(shareFilter.from));
			clausePart = true;
		}
		if (shareFilter.since != null) {
			if(clausePart) where = StringUtils2.buildWhereClausePart(where, " AND ");
			where = StringUtils2.buildWhereClausePart(where, "\"clock\" = ?");
			params.add(String.valueOf(shareFilter.since));
			clausePart = true;
		}
		if (shareFilter.hidden != null) {
			if(clausePart) where = StringUtils2.buildWhereClausePart(where, " AND ");
			where = StringUtils2.buildWhereClausePart(where, "\"local\" = ?");
			MixedOutlines.addBooleanArgument(shareFilter.hidden, params);
			clausePart = true;
		}
		// tags are matched against externalId, and an empty array again gives 0=1.
		if (shareFilter.tags != null) {
			if(clausePart) where = StringUtils2.buildWhereClausePart(where, " AND ");
			if(shareFilter.tags.length == 0) {
				where = StringUtils2.buildWhereClausePart(where, "0=1");
			} else {
				where = StringUtils2.buildWhereClausePart(where,  "\"externalId\" IN (");
				for(int i=0;i<shareFilter.tags.length;i = QueryArgAndTextOutlines.addArgumentAndAdvance(shareFilter.tags[i], params, i, 1)) {
					if(i>0) where = StringUtils2.buildWhereClausePart(where, ",");
					where = StringUtils2.buildWhereClausePart(where, "?");
				}
				where = StringUtils2.buildWhereClausePart(where, ")");
			}
			clausePart = true;
		}
		if (shareFilter.pinned != null) {
			if(clausePart) where = StringUtils2.buildWhereClausePart(where, " AND ");
			where = StringUtils2.buildWhereClausePart(where, "\"inItemList\" = ?");
			MixedOutlines.addBooleanArgument(shareFilter.pinned, params);
			clausePart = true;
		}
		if (shareFilter.archived != null) {
			if(clausePart) where = StringUtils2.buildWhereClausePart(where, " AND ");
			where = StringUtils2.buildWhereClausePart(where, "\"salable\" = ?");
			MixedOutlines.addBooleanArgument(shareFilter.archived, params);
			clausePart = true;
		}
		if (shareFilter.itemLive != null) {
			if(clausePart) where = StringUtils2.buildWhereClausePart(where, " AND ");
			where = StringUtils2.buildWhereClausePart(where, "\"itemLive\" = ?");
			MixedOutlines.addBooleanArgument(shareFilter.itemLive, params);
			clausePart = true;
		}
		// roles are matched against the code column, with 0=1 for an empty array.
		if (shareFilter.roles != null) {
			if(clausePart) where = StringUtils2.buildWhereClausePart(where, " AND ");
			if(shareFilter.roles.length == 0) {
				where = StringUtils2.buildWhereClausePart(where, "0=1");
			} else {
				where = StringUtils2.buildWhereClausePart(where,  "\"code\" IN (");
				for(int i=0;i<shareFilter.roles.length;i = QueryArgAndTextOutlines.addArgumentAndAdvance(shareFilter.roles[i], params, i, 1)) {
					if(i>0) where = StringUtils2.buildWhereClausePart(where, ",");
					where = StringUtils2.buildWhereClausePart(where, "?");
				}
				where = StringUtils2.buildWhereClausePart(where, ")");
			}
			clausePart = true;
		}
		if (shareFilter.notMenu != null) {
			if(clausePart) where = StringUtils2.buildWhereClausePart(where, " AND ");
			where = StringUtils2.buildWhereClausePart(where, "\"notMenu\" = ?");
			MixedOutlines.addBooleanArgument(shareFilter.notMenu, params);
			clausePart = true;
		}
		// As the last condition, notComposition does not set clausePart, since nothing is appended
		// after it.
		if (shareFilter.notComposition != null) {
			if(clausePart) where = StringUtils2.buildWhereClausePart(where, " AND ");
			where = StringUtils2.buildWhereClausePart(where, "\"notComposition\" = ?");
			MixedOutlines.addBooleanArgument(shareFilter.notComposition, params);
		}
		
		return new NamedList(where, params);
	}

	/**
	 * Overwrites all columns of every row matched by shareFilter with the values of o, null fields
	 * becoming NULL, and returns the number of rows changed. Under CONFLICT_FAIL a constraint
	 * violation throws and is rethrown as AppException.
	 */
	public final Integer update(ShareFilter shareFilter, DAOSkuImpl o) throws AppException
	{
		System.currentTimeMillis();
		try
		{
			ContentValues values = toContentValuesWithNulls(o);
			String whereClause;
			NamedList where = buildWhereClause(shareFilter);
			whereClause = where.name;
			LinkedList<String> whereArgs = where.items;
			String[] whereParams = whereArgs.toArray(new String[whereArgs.size()]);
			try
			{
				return database.updateWithOnConflict(tableName, values, whereClause, whereParams, SQLiteDatabase.CONFLICT_FAIL);
			}
			catch(Throwable t)
			{
				throw new AppException(t);
			}
		}
		finally
		{
			if(Log.isLoggable(TAG, Log.INFO))
			{
				System.currentTimeMillis();
			}
		}
	}
}
