/*
 * Reads rows from the SQLite table customer and turns each into a DAOCustomerImpl. queryCustomers
 * drives the flow: getColumns picks columns from a FieldSelection, buildWhere turns a
 * CriteriaFilter into a parameterised condition plus its arguments, and buildOrderBy turns a
 * SortOrder into ordering text. The resulting cursor is then walked row by row through
 * mapCustomer. For every field but id, mapCustomer and getColumns apply the same
 * DatabaseHelpers.isSelected test, so a field is read only when its column was requested, and
 * unselected fields come back null. The state shared across calls is the database handle and the
 * static date format, whose use is guarded by a lock.
 */
package app.db.customer;

import app.selection.FieldSelection;
import app.selection.SortOrder;
import app.query.filter.CriteriaFilter;
import app.result.QueryResult;
import app.dao.AppException;
import app.dao.NamedList;
import app.model.customer.ActivationChannel;
import app.model.customer.Gender;
import app.util.DatabaseHelpers;
import app.util.StringUtils2;
import querykeys.QueryKeys;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.collection.QueryArgAndTextOutlines;
import androidx.collection.MixedOutlines;
import androidx.compose.animation.ColumnListHelpers;

import com.torvifen.cassanova.dal.customer.entity.impl.DAOCustomerImpl;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;

/**
 * Holds a single SQLiteDatabase handle; the SQL pieces are rebuilt on each call from the
 * arguments, so no query state is kept between calls.
 */
public final class CustomerSqliteReader
{

	//===================================================================================================================
	// C O N S T A N T S 
	//===================================================================================================================

	public final static String TAG = "SQLITE_RETRIEVE";

	/**
	 * Shared by all instances and threads, which is why mapCustomer locks on it around each parse;
	 * text in the dateOfBirth column that does not fit this pattern makes parse throw
	 * ParseException and maps to null.
	 */
	public final static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
	
	/**
	 * Set once by the constructor and used only by queryCustomers; this class neither opens nor
	 * closes the database itself.
	 */
	public final SQLiteDatabase database;

	//===================================================================================================================
	// C O N S T R U C T O R 
	//===================================================================================================================
	public CustomerSqliteReader(SQLiteDatabase database)
	{
		this.database = database;
	}

	//===================================================================================================================
	// P U B L I C   M E T H O D S 
	//===================================================================================================================

	//#0 Map factory starts here
			
	public static DAOCustomerImpl mapCustomer(Cursor cursor, FieldSelection selection) {
		
		 // for id {
         final String id           = (cursor.isNull(cursor.getColumnIndex("id"))                     ? null : cursor.getString(cursor.getColumnIndex("id")));
         // for id }

         // for idOrganization {
         final String idOrganization = (!DatabaseHelpers.isSelected("idOrganization",selection)  || cursor.isNull(cursor.getColumnIndex("idOrganization"))  ? null : cursor.getString(cursor.getColumnIndex("idOrganization")));
         // for idOrganization }

         // for name {
         final String name         = (!DatabaseHelpers.isSelected("name",selection)          || cursor.isNull(cursor.getColumnIndex("name"))         ? null : cursor.getString(cursor.getColumnIndex("name")));
         // for name }

         // for dateOfBirth {
		Date dateOfBirth = null;
		// dateOfBirth is the one date read as text and parsed with DATE_FORMAT; activationDate and
		// lastUpdate are instead read through getScaledLong with factor 1000 and handed to Date as
		// a millisecond count.
		if (DatabaseHelpers.isSelected("dateOfBirth",selection) && !cursor.isNull(cursor.getColumnIndex("dateOfBirth"))) {
			// Only ParseException is caught here, so a badly formed date gives a null field
			// instead of failing the row; any other failure propagates to queryCustomers.
			try {
				// SimpleDateFormat keeps mutable parse state and DATE_FORMAT is one static
				// instance, so each parse holds its lock to keep concurrent readers from
				// corrupting each other's results.
				synchronized (DATE_FORMAT) {
					dateOfBirth = DATE_FORMAT.parse(cursor.getString(cursor.getColumnIndex("dateOfBirth")));
				}
			} catch (ParseException e) {
				// unparsable dates are mapped to null
				dateOfBirth = null;
			}
		}
        // for dateOfBirth }

        // for gender {
         final Gender gender = ( !DatabaseHelpers.isSelected("gender",selection)         || cursor.isNull(cursor.getColumnIndex("gender"))                      ? null : Gender.valueOf(cursor.getString(cursor.getColumnIndex("gender"))));
        // for gender }

         // for vatNumber {
         final String vatNumber    = (!DatabaseHelpers.isSelected("vatNumber",selection)     || cursor.isNull(cursor.getColumnIndex("vatNumber"))     ? null : cursor.getString(cursor.getColumnIndex("vatNumber")));
         // for vatNumber }

         // for taxCode {
         final String taxCode      = (!DatabaseHelpers.isSelected("taxCode",selection)       || cursor.isNull(cursor.getColumnIndex("taxCode"))       ? null : cursor.getString(cursor.getColumnIndex("taxCode")));
         // for taxCode }

         // for street {
         final String street       = (!DatabaseHelpers.isSelected("street",selection)        || cursor.isNull(cursor.getColumnIndex("street"))         ? null : cursor.getString(cursor.getColumnIndex("street")));
         // for street }

         // for city {
         final String city         = (!DatabaseHelpers.isSelected("city",selection)          || cursor.isNull(cursor.getColumnIndex("city"))         ? null : cursor.getString(cursor.getColumnIndex("city")));
         // for city }

         // for zipcode {
         final String zipcode      = (!DatabaseHelpers.isSelected("zipcode",selection)       || cursor.isNull(cursor.getColumnIndex("zipcode"))      ? null : cursor.getString(cursor.getColumnIndex("zipcode")));
         // for zipcode }

         // for district {
         final String district     = (!DatabaseHelpers.isSelected("district",selection)      || cursor.isNull(cursor.getColumnIndex("district"))     ? null : cursor.getString(cursor.getColumnIndex("district")));
         // for district }

         // for country {
         final String country      = (!DatabaseHelpers.isSelected("country",selection)       || cursor.isNull(cursor.getColumnIndex("country"))       ? null : cursor.getString(cursor.getColumnIndex("country")));
         // for country }

         // for phoneNumber {
         final String phoneNumber  = (!DatabaseHelpers.isSelected("phoneNumber",selection)   || cursor.isNull(cursor.getColumnIndex("phoneNumber"))   ? null : cursor.getString(cursor.getColumnIndex("phoneNumber")));
         // for phoneNumber }

         // for email {
         final String email        = (!DatabaseHelpers.isSelected("email",selection)         || cursor.isNull(cursor.getColumnIndex("email"))         ? null : cursor.getString(cursor.getColumnIndex("email")));
         // for email }

         // for variation1 {
		final BigDecimal variation1 = (!DatabaseHelpers.isSelected("variation1",selection) || cursor.isNull(cursor.getColumnIndex("variation1"))  ? null : new BigDecimal(cursor.getString(cursor.getColumnIndex("variation1"))).setScale(5, RoundingMode.HALF_UP));
         // for variation1 }

         // for variation2 {
		final BigDecimal variation2 = (!DatabaseHelpers.isSelected("variation2",selection) || cursor.isNull(cursor.getColumnIndex("variation2"))  ? null : new BigDecimal(cursor.getString(cursor.getColumnIndex("variation2"))).setScale(5, RoundingMode.HALF_UP));
         // for variation2 }

         // for variation3 {
		final BigDecimal variation3 = (!DatabaseHelpers.isSelected("variation3",selection) || cursor.isNull(cursor.getColumnIndex("variation3"))  ? null : new BigDecimal(cursor.getString(cursor.getColumnIndex("variation3"))).setScale(5, RoundingMode.HALF_UP));
         // for variation3 }

         // for variation4 {
		final BigDecimal variation4 = (!DatabaseHelpers.isSelected("variation4",selection) || cursor.isNull(cursor.getColumnIndex("variation4"))  ? null : new BigDecimal(cursor.getString(cursor.getColumnIndex("variation4"))).setScale(5, RoundingMode.HALF_UP));
         // for variation4 }

         // for note {
         final String note         = (!DatabaseHelpers.isSelected("note",selection)          || cursor.isNull(cursor.getColumnIndex("note"))         ? null : cursor.getString(cursor.getColumnIndex("note")));
         // for note }

         // for activationDate {
		final Date activationDate    = (!DatabaseHelpers.isSelected("activationDate",selection) || cursor.isNull(cursor.getColumnIndex("activationDate"))  ? null : new Date(DatabaseHelpers.getScaledLong(cursor, "activationDate", 1000L)));
         // for activationDate }

         // for activationChannel {
        final ActivationChannel activationChannel = ( !DatabaseHelpers.isSelected("activationChannel",selection) || cursor.isNull(cursor.getColumnIndex("activationChannel"))      ? null : ActivationChannel.valueOf(cursor.getString(cursor.getColumnIndex("activationChannel"))));
        // for activationChannel }

        // for externalId {
         final String externalId   = (!DatabaseHelpers.isSelected("externalId",selection)    || cursor.isNull(cursor.getColumnIndex("externalId"))     ? null : cursor.getString(cursor.getColumnIndex("externalId")));
         // for externalId }

         // for local {
        final Boolean local = ( !DatabaseHelpers.isSelected("local",selection)         || cursor.isNull(cursor.getColumnIndex("local"))                      ? null : cursor.getInt(cursor.getColumnIndex("local")) != 0);
        // for local }

        // for idSalesMode {
        final String idSalesMode = (!DatabaseHelpers.isSelected("idSalesMode",selection) || cursor.isNull(cursor.getColumnIndex("idSalesMode"))  ? null : cursor.getString(cursor.getColumnIndex("idSalesMode")));
        // for idSalesMode }

        // for bankAccountHolder {
         final String bankAccountHolder   = (!DatabaseHelpers.isSelected("bankAccountHolder",selection)    || cursor.isNull(cursor.getColumnIndex("bankAccountHolder"))   ? null : cursor.getString(cursor.getColumnIndex("bankAccountHolder")));
         // for bankAccountHolder }

         // for bankAccountInstitute {
         final String bankAccountInstitute   = (!DatabaseHelpers.isSelected("bankAccountInstitute",selection)    || cursor.isNull(cursor.getColumnIndex("bankAccountInstitute"))      ? null : cursor.getString(cursor.getColumnIndex("bankAccountInstitute")));
         // for bankAccountInstitute }

         // for bankAccountIBAN {
         final String bankAccountIBAN   = (!DatabaseHelpers.isSelected("bankAccountIBAN",selection)    || cursor.isNull(cursor.getColumnIndex("bankAccountIBAN"))      ? null : cursor.getString(cursor.getColumnIndex("bankAccountIBAN")));
         // for bankAccountIBAN }

        // for lotteryCode {
        final String lotteryCode = (!DatabaseHelpers.isSelected("lotteryCode",selection) || cursor.isNull(cursor.getColumnIndex("lotteryCode"))  ? null : cursor.getString(cursor.getColumnIndex("lotteryCode")));
        // for lotteryCode }

		// for clock {
		final Long clock = (!DatabaseHelpers.isSelected("clock",selection)         || cursor.isNull(cursor.getColumnIndex("clock")) ? null : androidx.compose.animation.CursorLongHelpers.getLong(cursor, "clock"));
		// for clock }
                
         // for lastUpdate {
		final Date lastUpdate     = (!DatabaseHelpers.isSelected("lastUpdate",selection)    || cursor.isNull(cursor.getColumnIndex("lastUpdate"))    ? null : new Date(DatabaseHelpers.getScaledLong(cursor, "lastUpdate", 1000L)));
         // for lastUpdate }
         
         // for live {
         final Boolean live = ( !DatabaseHelpers.isSelected("live",selection)         || cursor.isNull(cursor.getColumnIndex("live"))                               ? null : cursor.getInt(cursor.getColumnIndex("live")) != 0);
         // for live }

		DAOCustomerImpl result = new DAOCustomerImpl(id, idOrganization, name, dateOfBirth, gender, vatNumber, taxCode,
				street, city, zipcode, district, country, phoneNumber, email,variation1, variation2, variation3, variation4, note, activationDate, activationChannel, externalId, local, idSalesMode, bankAccountHolder,
				bankAccountInstitute, bankAccountIBAN, lotteryCode, clock, lastUpdate, live);

		// Values go to the constructor by position, so a new field must be added here, in
		// getColumns and in the constructor in the same slot. variation values are rounded to
		// scale 5 half-up, e.g. text 1.234567 becomes 1.23457 and 2 becomes 2.00000; non-numeric
		// text throws NumberFormatException. gender and activationChannel use enum valueOf, which
		// throws IllegalArgumentException for an unknown name. local and live map 0 to false and
		// any other integer to true.
		return result;

	}

	/** 
	 * Get relevant database columns that will be inputs to the mapping database->pojo.
	 * The id column is always returned; every other column only when the provided selection requires it.
	 */
	public String[] getColumns(FieldSelection selection)
	{

		// id is always the first entry whatever the selection says, because mapCustomer reads id
		// without consulting the selection; if isSelected is false for every other field, the
		// array holds just this one name.
		final LinkedList<String> result = ColumnListHelpers.listOfColumn("customer.\"id\"");

        // for idOrganization {
        if (DatabaseHelpers.isSelected("idOrganization", selection)) {
            // Each field below is appended under the same isSelected test mapCustomer uses for it,
            // keeping the two methods in step. Names are table-qualified and double-quoted, which
            // is how SQLite quotes identifiers that must keep their exact case.
            result.add("customer.\"idOrganization\"");
        }
        // for idOrganization }
        // for name {
        if (DatabaseHelpers.isSelected("name", selection)) {
            result.add("customer.\"name\"");
        }
        // for name }
        // for dateOfBirth {
        if (DatabaseHelpers.isSelected("dateOfBirth", selection)) {
            result.add("customer.\"dateOfBirth\"");
        }
        // for dateOfBirth }
        // for gender {
        if (DatabaseHelpers.isSelected("gender", selection)) {
            result.add("customer.\"gender\"");
        }
        // for gender }
        // for vatNumber {
        if (DatabaseHelpers.isSelected("vatNumber", selection)) {
            result.add("customer.\"vatNumber\"");
        }
        // for vatNumber }
        // for taxCode {
        if (DatabaseHelpers.isSelected("taxCode", selection)) {
            result.add("customer.\"taxCode\"");
        }
        // for taxCode }
        // for street {
        if (DatabaseHelpers.isSelected("street", selection)) {
            result.add("customer.\"street\"");
        }
        // for street }
        // for city {
        if (DatabaseHelpers.isSelected("city", selection)) {
            result.add("customer.\"city\"");
        }
        // for city }
        // for zipcode {
        if (DatabaseHelpers.isSelected("zipcode", selection)) {
            result.add("customer.\"zipcode\"");
        }
        // for zipcode }
        // for district {
        if (DatabaseHelpers.isSelected("district", selection)) {
            result.add("customer.\"district\"");
        }
        // for district }
        // for country {
        if (DatabaseHelpers.isSelected("country", selection)) {
            result.add("customer.\"country\"");
        }
        // for country }
        // for phoneNumber {
        if (DatabaseHelpers.isSelected("phoneNumber", selection)) {
            result.add("customer.\"phoneNumber\"");
        }
        // for phoneNumber }
        // for email {
        if (DatabaseHelpers.isSelected("email", selection)) {
            result.add("customer.\"email\"");
        }
        // for email }
        // for variation1 {
        if (DatabaseHelpers.isSelected("variation1", selection)) {
            result.add("customer.\"variation1\"");
        }
        // for variation1 }
        // for variation2 {
        if (DatabaseHelpers.isSelected("variation2", selection)) {
            result.add("customer.\"variation2\"");
        }
        // for variation2 }
        // for variation3 {
        if (DatabaseHelpers.isSelected("variation3", selection)) {
            result.add("customer.\"variation3\"");
        }
        // for variation3 }
        // for variation4 {
        if (DatabaseHelpers.isSelected("variation4", selection)) {
            result.add("customer.\"variation4\"");
        }
        // for variation4 }
        // for note {
        if (DatabaseHelpers.isSelected("note", selection)) {
            result.add("customer.\"note\"");
        }
        // for note }
        // for activationDate {
        if (DatabaseHelpers.isSelected("activationDate", selection)) {
            result.add("customer.\"activationDate\"");
        }
        // for activationDate }
        // for activationChannel {
        if (DatabaseHelpers.isSelected("activationChannel", selection)) {
            result.add("customer.\"activationChannel\"");
        }
        // for activationChannel }
        // for externalId {
        if (DatabaseHelpers.isSelected("externalId", selection)) {
            result.add("customer.\"externalId\"");
        }
        // for externalId }
        // for local {
        if (DatabaseHelpers.isSelected("local", selection)) {
            result.add("customer.\"local\"");
        }
        // for local }
        // for idSalesMode {
        if (DatabaseHelpers.isSelected("idSalesMode", selection)) {
            result.add("customer.\"idSalesMode\"");
        }
        // for idSalesMode }
        // for bankAccountHolder {
        if (DatabaseHelpers.isSelected("bankAccountHolder", selection)) {
            result.add("customer.\"bankAccountHolder\"");
        }
        // for bankAccountHolder }
        // for bankAccountInstitute {
        if (DatabaseHelpers.isSelected("bankAccountInstitute", selection)) {
            result.add("customer.\"bankAccountInstitute\"");
        }
        // for bankAccountInstitute }
        // for bankAccountIBAN {
        if (DatabaseHelpers.isSelected("bankAccountIBAN", selection)) {
            result.add("customer.\"bankAccountIBAN\"");
        }
        // for bankAccountIBAN }
        // for lotteryCode {
        if (DatabaseHelpers.isSelected("lotteryCode", selection)) {
            result.add("customer.\"lotteryCode\"");
        }
        // for lotteryCode }
        // for clock {
		if (DatabaseHelpers.isSelected("clock", selection)) {
			result.add("customer.\"clock\"");
		}
		// for clock }
		// for lastUpdate {
		if (DatabaseHelpers.isSelected("lastUpdate", selection)) {
			result.add("customer.\"lastUpdate\"");
		}
		// for lastUpdate }
		// for live {
		if (DatabaseHelpers.isSelected("live", selection)) {
			result.add("customer.\"live\"");
		}
		// for live }

		final String[] array = new String[result.size()];

		// toArray fills the pre-sized array in list order, so columns come out as id followed by
		// the selected fields in the order they are tested above.
		return result.toArray(array);
	}

	/**
	 * Transforms specified sort order into database terms.
	 *
	 * @param order requested sort order (pojo translation).
	 * @return sort order in SQL terms (column names from database).
	 */
	public String buildOrderBy(SortOrder order) {
		// Stays empty when order is null or has no entries, so the caller receives empty ordering
		// text.
		String result = "";
		if (order != null && order.size() > 0) {
			boolean first = true;
			// Each key becomes a quoted, table-qualified column name, in the order keySet yields
			// them. Keys are written into the SQL text verbatim rather than bound as arguments, so
			// they must name customer columns. Example: keys name mapped to 1 and city mapped to
			// -1 give customer."name", customer."city" DESC.
			for (String criterion : order.keySet()) {
				if (!first) {
					// The separator goes before every criterion except the first, which the first
					// flag tracks.
					result = StringUtils2.append(result, ", ");
				}

				result = android.support.v4.media.StringConcatHelpers.concat(result, "customer.\"", criterion, "\"");
				// Only an Integer equal to -1 adds DESC; any other value, including a Long -1 or
				// null, leaves SQLite's default ascending order.
				if (order.get(criterion) instanceof Integer && order.get(criterion).equals(-1)) {
					result = StringUtils2.append(result, " DESC");
				}
				first = false;
			}
		}
		return result;
	}
    
	/**
	 * Transforms specified filter into SQL condition
	 * @param generalCriteria filter (POJO terms)
	 * @return where condition and where parameters (database terms)
	 */
	public NamedList buildWhere(QueryKeys generalCriteria)
	{
		// parameters must hold one entry per placeholder written into where, in the same
		// left-to-right order, because SQLite binds arguments by position.
		final LinkedList<String> parameters = new LinkedList<String>();
		// Stays empty when generalCriteria is null or all six filter fields are null, so the query
		// then runs with no condition and no arguments.
		String where = "";
		if (generalCriteria != null)
		{
			// The cast assumes a CriteriaFilter; any other QueryKeys implementation throws
			// ClassCastException here.
			final CriteriaFilter criteria = (CriteriaFilter) generalCriteria;
			// The outer test lists exactly the fields handled below, so it only skips work the
			// inner checks would skip anyway.
			if (
				criteria.ids != null ||
				criteria.administrator != null ||
				criteria.active != null ||
				criteria.clock  != null ||
				criteria.idAuthenticators != null ||
                criteria.lastUpdateRange != null)
			{
			
				// firstTerm decides whether an AND joins the next condition; every block that
				// writes a term clears it.
				boolean firstTerm = true;
				
				
				// for ids {
                if (criteria.ids != null) {
                    // An empty id array yields 0=1, which matches no row, instead of an empty IN
                    // list; a null array adds no condition at all.
                    if (criteria.ids.length == 0) {
                        where = "0=1";
                    } else {
                        // ids is always the first term, which is why where is assigned here rather
                        // than appended to. Example: two ids give customer."id" IN (?,?).
                        String inClause = "customer.\"id\" IN (";
                        // The index advances through
                        // QueryArgAndTextOutlines.addArgumentAndAdvance, which receives the
                        // current id and the parameter list; the loop ends only once the returned
                        // index reaches the array length, and each pass writes one placeholder.
                        for (int i = 0; i < (criteria.ids.length); i = QueryArgAndTextOutlines.addArgumentAndAdvance(criteria.ids[i], parameters, i, 1)) {

                            // A comma precedes every placeholder except the first.
                            if (i > 0) {
                                inClause = StringUtils2.append(inClause, ",");
                            }
                            inClause = StringUtils2.append(inClause, "?");

                        }

                        where = StringUtils2.append(inClause, ")");
                    }
                    firstTerm = false;
                }
                // for ids }
				// for administrator {
                if (criteria.administrator != null) {
                    if (!firstTerm) {
                        where = StringUtils2.append(where, " AND ");
                    }
                    where = StringUtils2.append(where, "customer.\"live\" = ?");
                    // criteria.administrator is tested against the live column;
                    // MixedOutlines.addBooleanArgument receives the value and the parameter list
                    // for the placeholder just written.
                    MixedOutlines.addBooleanArgument(criteria.administrator, parameters);
                    firstTerm = false;
                }
                // for administrator }
				
				
				// for active {
                if (criteria.active != null) {
                    if (!firstTerm) {
                        where = StringUtils2.append(where, " AND ");
                    }
                    where = StringUtils2.append(where, "customer.\"local\" = ?");
                    // criteria.active is tested against the local column in the same way.
                    MixedOutlines.addBooleanArgument(criteria.active, parameters);
                    firstTerm = false;
                }
                // for active }
				
				
				// for afterClock {
				if (criteria.clock  != null) {
					if (!firstTerm) {
						where = StringUtils2.append(where, " AND ");
					}
					where = StringUtils2.append(where, "customer.\"clock\" > ?");
					// clock is bound as text via String.valueOf and compared with strict
					// greater-than, so a row whose clock equals the given value is left out.
					parameters.add(String.valueOf(criteria.clock ));
					firstTerm = false;
				}
				// for afterClock }

				// for idAuthenticators {
                if (criteria.idAuthenticators != null) {
                    if (!firstTerm) {
                        where = StringUtils2.append(where, " AND ");
                    }
                    // Same empty-array rule as for ids: 0=1 joined with AND makes the whole
                    // condition match nothing.
                    if (criteria.idAuthenticators.length == 0) {
                        where = StringUtils2.append(where, "0=1");
                    } else {
                        where = StringUtils2.append(where, "customer.\"externalId\" IN (");
                        // Placeholders go straight onto where after the IN opening, advanced by
                        // the same call as the ids loop.
                        for (int i = 0; i < (criteria.idAuthenticators.length); i = QueryArgAndTextOutlines.addArgumentAndAdvance(criteria.idAuthenticators[i], parameters, i, 1)) {

                            if (i > 0) {
                                where = StringUtils2.append(where, ",");
                            }
                            where = StringUtils2.append(where, "?");

                        }

                        where = StringUtils2.append(where, ")");
                    }
                    firstTerm = false;
                }
                // for idAuthenticators }

                // text search on name, vatNumber, taxCode and email, combined with OR
                if (criteria.lastUpdateRange != null && (
                        criteria.lastUpdateRange.value != null ||
                                criteria.lastUpdateRange.lowerBound != null ||
                                criteria.lastUpdateRange.upperBound != null ||
                                criteria.lastUpdateRange.extra != null)) {
                    // The text search is wrapped in parentheses so its ORs group together under
                    // the outer AND. Example with clock also set: customer."clock" > ? AND
                    // (customer."name" LIKE ? OR customer."email" LIKE ?); without the parentheses
                    // the OR would widen the result past the clock test.
                    if (!firstTerm) {
                        where = StringUtils2.append(where, " AND ");
                    }

                    // firstSubTerm plays firstTerm's part inside the parentheses, choosing OR as
                    // the joiner; the enclosing test guarantees at least one part is non-null, so
                    // the parentheses never close empty.
                    boolean firstSubTerm = true;

                    where = StringUtils2.append(where, "(");

                    // The four lastUpdateRange parts map in fixed order to name, vatNumber,
                    // taxCode and email. Each is bound as given via String.valueOf, so any LIKE
                    // wildcards must already be in the value. Example: value %ab% and extra %x%
                    // give customer."name" LIKE ? OR customer."email" LIKE ? with arguments %ab%
                    // then %x%.
                    if (criteria.lastUpdateRange.value != null) {
                        where = StringUtils2.append(where, "customer.\"name\" LIKE ?");
                        parameters.add(String.valueOf(criteria.lastUpdateRange.value));

                        firstSubTerm = false;
                    }
                    if (criteria.lastUpdateRange.lowerBound != null) {
                        if (!firstSubTerm) {
                            where = StringUtils2.append(where, " OR ");
                        }
                        where = StringUtils2.append(where, "customer.\"vatNumber\" LIKE ?");
                        parameters.add(String.valueOf(criteria.lastUpdateRange.lowerBound));
                        firstSubTerm = false;
                    }
                    if (criteria.lastUpdateRange.upperBound != null) {
                        if (!firstSubTerm) {
                            where = StringUtils2.append(where, " OR ");
                        }
                        where = StringUtils2.append(where, "customer.\"taxCode\" LIKE ?");
                        parameters.add(String.valueOf(criteria.lastUpdateRange.upperBound));
                        firstSubTerm = false;
                    }
                    if (criteria.lastUpdateRange.extra != null) {
                        if (!firstSubTerm) {
                            where = StringUtils2.append(where, " OR ");
                        }
                        where = StringUtils2.append(where, "customer.\"email\" LIKE ?");
                        parameters.add(String.valueOf(criteria.lastUpdateRange.extra));
                        firstSubTerm = false;
                    }

                    where = StringUtils2.append(where, ")");
                }


			}
			
		}
		// NamedList carries the condition text as name and the arguments as items, which
		// queryCustomers reads back in that form.
		return new NamedList(where, parameters);
	}
  
	/**
	 * Execution of reading
	 * @param selection result columns requirements
	 * @param order result order requirements
	 * @param filter general filter criteria
	 * @return result from database, deserialized in POJO
	 * @throws AppException when mapping a database row fails
	 **/
	public QueryResult queryCustomers(FieldSelection selection, SortOrder order, CriteriaFilter filter) throws AppException
	{
		// Start time for the elapsed time computed in the finally block.
		final long time = System.currentTimeMillis();
		Cursor cursor = null;
		try {

			// skip is fixed at 0, so count >= skip holds for every row and each row is mapped.
			Integer skip = 0;

			// Columns, condition and ordering are built before the query from the caller's
			// selection, filter and order; the cursor then holds the columns mapCustomer looks up
			// for that same selection.
			final String[] columns = getColumns(selection);
			final NamedList namedWhere = buildWhere(filter);
			String where = namedWhere.name;
			// The argument list is copied to an array in its original order, keeping each value
			// aligned with its placeholder.
			String[] whereArgs = namedWhere.items.toArray(new String[namedWhere.items.size()]);
			final String orderBy = buildOrderBy(order);

			if (Log.isLoggable(TAG, Log.DEBUG)) {
				Arrays.toString(columns);
			}
			// Grouping and having are null and no limit is given, so every matching row is loaded
			// into the cursor.
			cursor = database.query("customer", columns, where, whereArgs, null, null, orderBy);

			// total is the cursor's full row count; it sizes the list, bounds the loop and is
			// reported in the QueryResult.
			Integer total = cursor.getCount();
			// With no rows, the cursor counts as after the last row, so the loop below does not
			// run and an empty list is returned with total 0.
			cursor.moveToFirst();

			final ArrayList<DAOCustomerImpl> collection = new ArrayList<DAOCustomerImpl>(total);
			try {
				int count = 0;
				// The loop stops at the cursor's end or once total rows are collected, whichever
				// comes first.
				while (!cursor.isAfterLast() && (collection.size() < total)) {
					if (count >= skip) {
						// A mapping failure, such as an unknown enum name or non-numeric variation
						// text, leaves the loop through the catch below.
						DAOCustomerImpl row = mapCustomer(cursor, selection);
						collection.add(row);
					}
					count++;
					cursor.moveToNext();
				}
				// Closed here on success; the finally block closes it as well, which covers the
				// failure paths.
				cursor.close();

				return new QueryResult(total, collection);

			} catch (Throwable e) {
				// Any Throwable, errors included, is wrapped in AppException, the checked
				// exception this method declares.
				throw new AppException(e);
			}

		} finally {
			// Runs on every exit path, including when getColumns, buildWhere or the query throws
			// before the loop; cursor is still null if the query never returned.
			if (cursor != null) {
				cursor.close();
			}
			if (Log.isLoggable(TAG, Log.INFO)) {
				long ntime = System.currentTimeMillis() - time;
			}
		}

	}
}
