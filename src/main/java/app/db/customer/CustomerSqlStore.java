/*
 * Maps customer objects to SQLite column values and runs filtered updates on the customer table.
 * Two static converters turn a customer into ContentValues: one writes every non-null field, the
 * other writes only the selected fields and stores nulls explicitly. buildWhereClause turns a
 * CriteriaFilter into a parameterised WHERE clause plus an ordered argument list. update combines
 * the partial values with that clause in a single updateWithOnConflict call on the wrapped
 * database. Dates become formatted text or epoch seconds, and every column key is double-quoted.
 */
package app.db.customer;

import app.util.SqlUtils;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.selection.ColumnFilter;

import com.torvifen.cassanova.dal.customer.entity.DAOCustomer;
import com.torvifen.cassanova.dal.customer.entity.impl.DAOCustomerImpl;

import app.dao.AppException;
import app.selection.FieldSelection;
import app.dao.NamedList;
import app.query.filter.CriteriaFilter;

import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.Locale;

/**
 * Holds no state beyond the database handle given to the constructor; the converters and the
 * clause builder are static and can be used without an instance.
 */
public final class CustomerSqlStore {
	/**
	 * Log tag checked with Log.isLoggable at INFO level in update's finally block.
	 */
	public static final String TAG = "SQLITE_MANAGE";
	
    /**
     * Every update runs against this handle; it is not opened or closed here, so the caller owns
     * its lifecycle.
     */
    public final SQLiteDatabase database;

    public CustomerSqlStore(SQLiteDatabase database) {
        this.database = database;
    }

	/**
	 * Shared formatter for dateOfBirth text: local-time fields to the millisecond, with a literal
	 * T between date and time. The English locale keeps the output independent of the device's
	 * locale.
	 */
	public static final SimpleDateFormat dateFormat;
	static {
	    dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
	}

    /**
     * Builds values for a full row. Each field is added only when non-null, so a null field leaves
     * its column out of the ContentValues entirely instead of writing NULL. Keys are wrapped in
     * double quotes so SQLite reads them as quoted identifiers. Callers that need to clear a
     * column must use toPartialContentValues instead.
     */
    public static ContentValues toContentValues(final DAOCustomerImpl item) {
        final ContentValues values = new ContentValues();
            if (item.getId() != null) {
                values.put("\"id\"", item.getId());
            }
            if (item.getIdOrganization() != null) {
                values.put("\"idOrganization\"", item.getIdOrganization());
            }
            if (item.getName() != null) {
                values.put("\"name\"", item.getName());
            }
            if (item.getDateOfBirth() != null) {
                // dateOfBirth is stored as formatted text, unlike activationDate and lastUpdate,
                // which are stored as numbers.
                values.put("\"dateOfBirth\"", dateFormat.format(item.getDateOfBirth()));
            }
            if (item.getGender() != null) {
                // Gender and activation channel are stored as their toString text.
                values.put("\"gender\"", item.getGender().toString());
            }
            if (item.getVatNumber() != null) {
                values.put("\"vatNumber\"", item.getVatNumber());
            }
            if (item.getTaxCode() != null) {
                values.put("\"taxCode\"", item.getTaxCode());
            }
            if (item.getStreet() != null) {
                values.put("\"street\"", item.getStreet());
            }
            if (item.getCity() != null) {
                values.put("\"city\"", item.getCity());
            }
            if (item.getZipcode() != null) {
                values.put("\"zipcode\"", item.getZipcode());
            }
            if (item.getDistrict() != null) {
                values.put("\"district\"", item.getDistrict());
            }
            if (item.getCountry() != null) {
                values.put("\"country\"", item.getCountry());
            }
            if (item.getPhoneNumber() != null) {
                values.put("\"phoneNumber\"", item.getPhoneNumber());
            }
            if (item.getEmail() != null) {
                values.put("\"email\"", item.getEmail());
            }
            if (item.getVariation1() != null) {
                // Variation values are stored as the text that toPlainString returns, not as
                // numeric column values.
                values.put("\"variation1\"", item.getVariation1().toPlainString());
            }
            if (item.getVariation2() != null) {
                values.put("\"variation2\"", item.getVariation2().toPlainString());
            }
            if (item.getVariation3() != null) {
                values.put("\"variation3\"", item.getVariation3().toPlainString());
            }
            if (item.getVariation4() != null) {
                values.put("\"variation4\"", item.getVariation4().toPlainString());
            }
            if (item.getNote() != null) {
                values.put("\"note\"", item.getNote());
            }
            if (item.getActivationDate() != null) {
                // Milliseconds are reduced to whole epoch seconds by integer division, dropping
                // the fraction: a getTime of 1699 gives 1, and -1699 gives -1 because Java
                // division truncates toward zero.
                values.put("\"activationDate\"", item.getActivationDate().getTime() / 1000);
            }
            if (item.getActivationChannel() != null) {
                values.put("\"activationChannel\"", item.getActivationChannel().toString());
            }
            if (item.getExternalId() != null) {
                values.put("\"externalId\"", item.getExternalId());
            }
            if (item.getLocal() != null) {
                values.put("\"local\"", item.getLocal());
            }
            if (item.getIdSalesMode() != null) {
                values.put("\"idSalesMode\"", item.getIdSalesMode());
            }
            if (item.getBankAccountHolder() != null) {
                values.put("\"bankAccountHolder\"", item.getBankAccountHolder());
            }
            if (item.getBankAccountInstitute() != null) {
                values.put("\"bankAccountInstitute\"", item.getBankAccountInstitute());
            }
            if (item.getBankAccountIBAN() != null) {
                values.put("\"bankAccountIBAN\"", item.getBankAccountIBAN());
            }
            if (item.getLotteryCode() != null) {
                values.put("\"lotteryCode\"", item.getLotteryCode());
            }
            if (item.getClock() != null) {
                values.put("\"clock\"", item.getClock());
            }
            if (item.getLastUpdate() != null) {
                // Same seconds conversion as activationDate.
                values.put("\"lastUpdate\"", item.getLastUpdate().getTime() / 1000);
            }
            if (item.getLive() != null) {
                values.put("\"live\"", item.getLive());
            }
            return values;
    }

	/**
	 * Builds values for an update limited to the columns in fields. A column is included only when
	 * ColumnFilter.isSelected reports its name. When it is included, a null field becomes an
	 * explicit NULL via putNull, so the update clears it. Unselected columns are absent and stay
	 * untouched in the row. The names passed to isSelected are unquoted, while the ContentValues
	 * keys are quoted.
	 */
	public static ContentValues toPartialContentValues(DAOCustomer item, FieldSelection fields) {
	    ContentValues values = new ContentValues();
        if (ColumnFilter.isSelected("id", fields)) {
            if (item.getId() != null) {
                values.put("\"id\"", item.getId());
            } else {
                values.putNull("\"id\"");
            }
        }
        if (ColumnFilter.isSelected("idOrganization", fields)) {
            if (item.getIdOrganization() != null) {
                values.put("\"idOrganization\"", item.getIdOrganization());
            } else {
                values.putNull("\"idOrganization\"");
            }
        }
        if (ColumnFilter.isSelected("name", fields)) {
            if (item.getName() != null) {
                values.put("\"name\"", item.getName());
            } else {
                values.putNull("\"name\"");
            }
        }
        if (ColumnFilter.isSelected("dateOfBirth", fields)) {
            if (item.getDateOfBirth() != null) {
                // Same text format as toContentValues, so a full write and a partial update store
                // dateOfBirth identically.
                values.put("\"dateOfBirth\"", dateFormat.format(item.getDateOfBirth()));
            } else {
                values.putNull("\"dateOfBirth\"");
            }
        }
        if (ColumnFilter.isSelected("gender", fields)) {
            if (item.getGender() != null) {
                values.put("\"gender\"", item.getGender().toString());
            } else {
                values.putNull("\"gender\"");
            }
        }
        if (ColumnFilter.isSelected("vatNumber", fields)) {
            if (item.getVatNumber() != null) {
                values.put("\"vatNumber\"", item.getVatNumber());
            } else {
                values.putNull("\"vatNumber\"");
            }
        }
        if (ColumnFilter.isSelected("taxCode", fields)) {
            if (item.getTaxCode() != null) {
                values.put("\"taxCode\"", item.getTaxCode());
            } else {
                values.putNull("\"taxCode\"");
            }
        }
        if (ColumnFilter.isSelected("street", fields)) {
            if (item.getStreet() != null) {
                values.put("\"street\"", item.getStreet());
            } else {
                values.putNull("\"street\"");
            }
        }
        if (ColumnFilter.isSelected("city", fields)) {
            if (item.getCity() != null) {
                values.put("\"city\"", item.getCity());
            } else {
                values.putNull("\"city\"");
            }
        }
        if (ColumnFilter.isSelected("zipcode", fields)) {
            if (item.getZipcode() != null) {
                values.put("\"zipcode\"", item.getZipcode());
            } else {
                values.putNull("\"zipcode\"");
            }
        }
        if (ColumnFilter.isSelected("district", fields)) {
            if (item.getDistrict() != null) {
                values.put("\"district\"", item.getDistrict());
            } else {
                values.putNull("\"district\"");
            }
        }
        if (ColumnFilter.isSelected("country", fields)) {
            if (item.getCountry() != null) {
                values.put("\"country\"", item.getCountry());
            } else {
                values.putNull("\"country\"");
            }
        }
        if (ColumnFilter.isSelected("phoneNumber", fields)) {
            if (item.getPhoneNumber() != null) {
                values.put("\"phoneNumber\"", item.getPhoneNumber());
            } else {
                values.putNull("\"phoneNumber\"");
            }
        }
        if (ColumnFilter.isSelected("email", fields)) {
            if (item.getEmail() != null) {
                values.put("\"email\"", item.getEmail());
            } else {
                values.putNull("\"email\"");
            }
        }
        if (ColumnFilter.isSelected("variation1", fields)) {
            if (item.getVariation1() != null) {
                values.put("\"variation1\"", item.getVariation1().toPlainString());
            } else {
                values.putNull("\"variation1\"");
            }
        }
        if (ColumnFilter.isSelected("variation2", fields)) {
            if (item.getVariation2() != null) {
                values.put("\"variation2\"", item.getVariation2().toPlainString());
            } else {
                values.putNull("\"variation2\"");
            }
        }
        if (ColumnFilter.isSelected("variation3", fields)) {
            if (item.getVariation3() != null) {
                values.put("\"variation3\"", item.getVariation3().toPlainString());
            } else {
                values.putNull("\"variation3\"");
            }
        }
        if (ColumnFilter.isSelected("variation4", fields)) {
            if (item.getVariation4() != null) {
                values.put("\"variation4\"", item.getVariation4().toPlainString());
            } else {
                values.putNull("\"variation4\"");
            }
        }
        if (ColumnFilter.isSelected("note", fields)) {
            if (item.getNote() != null) {
                values.put("\"note\"", item.getNote());
            } else {
                values.putNull("\"note\"");
            }
        }
        if (ColumnFilter.isSelected("activationDate", fields)) {
            if (item.getActivationDate() != null) {
                // Epoch seconds, matching toContentValues.
                values.put("\"activationDate\"", item.getActivationDate().getTime() / 1000);
            } else {
                values.putNull("\"activationDate\"");
            }
        }
        if (ColumnFilter.isSelected("activationChannel", fields)) {
            if (item.getActivationChannel() != null) {
                values.put("\"activationChannel\"", item.getActivationChannel().toString());
            } else {
                values.putNull("\"activationChannel\"");
            }
        }
        if (ColumnFilter.isSelected("externalId", fields)) {
            if (item.getExternalId() != null) {
                values.put("\"externalId\"", item.getExternalId());
            } else {
                values.putNull("\"externalId\"");
            }
        }
        if (ColumnFilter.isSelected("local", fields)) {
            if (item.getLocal() != null) {
                values.put("\"local\"", item.getLocal());
            } else {
                values.putNull("\"local\"");
            }
        }
        if (ColumnFilter.isSelected("idSalesMode", fields)) {
            if (item.getIdSalesMode() != null) {
                values.put("\"idSalesMode\"", item.getIdSalesMode());
            } else {
                values.putNull("\"idSalesMode\"");
            }
        }
        if (ColumnFilter.isSelected("bankAccountHolder", fields)) {
            if (item.getBankAccountHolder() != null) {
                values.put("\"bankAccountHolder\"", item.getBankAccountHolder());
            } else {
                values.putNull("\"bankAccountHolder\"");
            }
        }
        if (ColumnFilter.isSelected("bankAccountInstitute", fields)) {
            if (item.getBankAccountInstitute() != null) {
                values.put("\"bankAccountInstitute\"", item.getBankAccountInstitute());
            } else {
                values.putNull("\"bankAccountInstitute\"");
            }
        }
        if (ColumnFilter.isSelected("bankAccountIBAN", fields)) {
            if (item.getBankAccountIBAN() != null) {
                values.put("\"bankAccountIBAN\"", item.getBankAccountIBAN());
            } else {
                values.putNull("\"bankAccountIBAN\"");
            }
        }
        if (ColumnFilter.isSelected("lotteryCode", fields)) {
            if (item.getLotteryCode() != null) {
                values.put("\"lotteryCode\"", item.getLotteryCode());
            } else {
                values.putNull("\"lotteryCode\"");
            }
        }
        if (ColumnFilter.isSelected("clock", fields)) {
            if (item.getClock() != null) {
                values.put("\"clock\"", item.getClock());
            } else {
                values.putNull("\"clock\"");
            }
        }
        if (ColumnFilter.isSelected("lastUpdate", fields)) {
            if (item.getLastUpdate() != null) {
                values.put("\"lastUpdate\"", item.getLastUpdate().getTime() / 1000);
            } else {
                values.putNull("\"lastUpdate\"");
            }
        }
        if (ColumnFilter.isSelected("live", fields)) {
            if (item.getLive() != null) {
                values.put("\"live\"", item.getLive());
            } else {
                values.putNull("\"live\"");
            }
        }
		return values;
	}
    
    /**
     * Turns the criteria into a WHERE clause with ? placeholders and a list of argument strings.
     * They are returned together as a NamedList, with the clause as name and the arguments as
     * items. Arguments are added in the same order as their placeholders appear, which positional
     * binding requires. Each non-null criterion contributes one term, and terms are joined with
     * AND.
     */
    public static NamedList buildWhereClause(CriteriaFilter criteria) {
        // Stays empty when no criterion is set; update then passes an empty clause, which adds no
        // WHERE, so every customer row is updated.
        String whereClause = "";
        final LinkedList<String> whereArgs = new LinkedList<String>();

        // The outer test covers the same six criteria handled below; if none is set, the clause
        // and the list stay empty.
        if (criteria.ids != null || criteria.administrator != null || criteria.active != null || criteria.clock != null || criteria.idAuthenticators != null || criteria.lastUpdateRange != null) { //at least one criterion given
        	// Tracks whether a term has already been written, so AND goes only between terms and
        	// never before the first.
        	boolean conditionUsed = false;
            if (criteria.ids != null) {
            	// An empty ids array is written as an always-false term rather than an empty IN
            	// list, which SQLite would not match anything with either but is clearer as a
            	// constant.
            	if (criteria.ids.length == 0) {
            		whereClause = "0=1"; //select nothing
            	} else {
	                // One placeholder per id, each id bound as its String.valueOf text. Example:
	                // ids {3, 7} with clock 5 produces "id" IN (?,?) AND "clock" > ? with
	                // arguments 3, 7, 5 in that order.
	                whereClause = "\"id\" IN (";
	                for (int i = 0; i < criteria.ids.length; i++) {
	                    if (i > 0) {
	                        whereClause = SqlUtils.concat(whereClause, ",");
	                    }
	                    whereClause = SqlUtils.concat(whereClause, "?");
	                    whereArgs.add(String.valueOf(criteria.ids[i]));
	                }
	                whereClause = SqlUtils.concat(whereClause, ")");
            	} 
                conditionUsed = true;
            }

            if (criteria.administrator != null) {

                if (conditionUsed) {
                    whereClause = SqlUtils.concat(whereClause, " AND ");
                } 
                // The administrator criterion is compared against the live column.
                whereClause = SqlUtils.concat(whereClause, "\"live\" = ?");
                androidx.collection.MixedOutlines.addBooleanArgument(criteria.administrator, whereArgs);
                conditionUsed = true;
            }

            if (criteria.active != null) {

                if (conditionUsed) {
                    whereClause = SqlUtils.concat(whereClause, " AND ");
                } 
                // The active criterion is compared against the local column.
                whereClause = SqlUtils.concat(whereClause, "\"local\" = ?");
                androidx.collection.MixedOutlines.addBooleanArgument(criteria.active, whereArgs);
                conditionUsed = true;
            }

            if (criteria.clock != null) {

                if (conditionUsed) {
                    whereClause = SqlUtils.concat(whereClause, " AND ");
                } 
                // Strict comparison: only rows whose clock is greater than the given value match,
                // not equal ones.
                whereClause = SqlUtils.concat(whereClause, "\"clock\" > ?");
                whereArgs.add(String.valueOf(criteria.clock));
                conditionUsed = true;
            }

            if (criteria.idAuthenticators != null) {

                if (conditionUsed) {
                    whereClause = SqlUtils.concat(whereClause, " AND ");
                }
            	// An empty array adds the false term after any AND, so the whole clause matches
            	// nothing even when earlier terms would match rows.
            	if (criteria.idAuthenticators.length == 0) {
            		whereClause = SqlUtils.concat(whereClause, "0=1"); //select nothing
            	} else {
	                // Each idAuthenticators entry is compared against the externalId column.
	                whereClause = SqlUtils.concat(whereClause, "\"externalId\" IN (");
	                for (int i = 0; i < criteria.idAuthenticators.length; i++) {
	                    if (i > 0) {
	                        whereClause = SqlUtils.concat(whereClause, ",");
	                    }
	                    whereClause = SqlUtils.concat(whereClause, "?");
	                    whereArgs.add(String.valueOf(criteria.idAuthenticators[i]));
	                }
	                whereClause = SqlUtils.concat(whereClause, ")");
            	} 
                conditionUsed = true;
            }

            // The group is written only when at least one of its four fields is non-null. A
            // non-null lastUpdateRange with all four null adds nothing, which avoids an empty pair
            // of parentheses in the SQL.
            boolean enumFull = (criteria.lastUpdateRange != null) && 
                               (criteria.lastUpdateRange.value != null || 
                                criteria.lastUpdateRange.lowerBound != null || 
                                criteria.lastUpdateRange.upperBound != null || 
                                criteria.lastUpdateRange.extra != null);

            if (enumFull) {

                if (conditionUsed) {
                    whereClause = SqlUtils.concat(whereClause, " AND ");
                }

                // Parentheses keep the OR alternatives together as one term. Without them, SQL
                // evaluates AND before OR, so earlier AND terms would bind only to the first
                // alternative.
                whereClause = SqlUtils.concat(whereClause, "(");

                // Set after each alternative so OR is written only between alternatives; the last
                // alternative does not set it since nothing follows.
                boolean orUsed = false;
                if (criteria.lastUpdateRange.value != null) {
                    // Each alternative is a LIKE match whose value is bound unchanged, so any % or
                    // _ wildcards must already be in the caller's string. value matches name,
                    // lowerBound vatNumber, upperBound taxCode and extra email.
                    whereClause = SqlUtils.concat(whereClause, "\"name\" LIKE ?");
                    whereArgs.add(String.valueOf(criteria.lastUpdateRange.value));
                    orUsed = true;
                }

                if (criteria.lastUpdateRange.lowerBound != null) {

                    if (orUsed) {
                        whereClause = SqlUtils.concat(whereClause, " OR ");
                    }

                    whereClause = SqlUtils.concat(whereClause, "\"vatNumber\" LIKE ?");
                    whereArgs.add(String.valueOf(criteria.lastUpdateRange.lowerBound));
                    orUsed = true;
                }

                if (criteria.lastUpdateRange.upperBound != null) {

                    if (orUsed) {
                        whereClause = SqlUtils.concat(whereClause, " OR ");
                    }

                    whereClause = SqlUtils.concat(whereClause, "\"taxCode\" LIKE ?");
                    whereArgs.add(String.valueOf(criteria.lastUpdateRange.upperBound));
                    orUsed = true;
                }

                if (criteria.lastUpdateRange.extra != null) {

                    if (orUsed) {
                        whereClause = SqlUtils.concat(whereClause, " OR ");
                    }

                    whereClause = SqlUtils.concat(whereClause, "\"email\" LIKE ?");
                    whereArgs.add(String.valueOf(criteria.lastUpdateRange.extra));
                }

                whereClause = SqlUtils.concat(whereClause, ")");
            }
        }

		return new NamedList(whereClause, whereArgs);
    }

        /**
         * Updates the customer rows matched by criteria, writing only the columns selected in
         * fields, and returns the number of rows changed. Any failure from the database call,
         * including a constraint violation, is wrapped in AppException. CONFLICT_FAIL makes SQLite
         * stop the statement at the first conflicting row without rolling back rows the same
         * statement already changed.
         */
        public final Integer update(CriteriaFilter criteria,
                DAOCustomer item, FieldSelection fields) throws AppException {
        System.currentTimeMillis();
        try {
            final ContentValues values;
            // When no field is selected the ContentValues is empty, and SQLiteDatabase rejects an
            // update with empty values; that error is raised inside the inner try and wrapped
            // there.
            values = toPartialContentValues(item, fields);
            
            NamedList result = buildWhereClause(criteria);
            String whereClause = result.name;
        	// The argument list is copied into an array, keeping the placeholder order built by
        	// buildWhereClause.
        	final String[] args = result.items.toArray(new String[result.items.size()]);

            try {
                // The table name is fixed; the values, clause and arguments all come from the two
                // static helpers above.
                Integer out = database.updateWithOnConflict("customer", values, whereClause, args, SQLiteDatabase.CONFLICT_FAIL);
                return out;
            } catch (Throwable e) {
                // Throwable is caught, so errors as well as exceptions leave this method as
                // AppException.
                throw new AppException(e);
            } 

        } finally {
            if (Log.isLoggable(TAG, Log.INFO)) {
                System.currentTimeMillis();
            }
        }
    }

}
