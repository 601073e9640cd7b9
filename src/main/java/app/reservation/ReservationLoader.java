/*
 * Turns stored reservation rows into business Reservation objects for read queries. search
 * translates a business filter, field selection and sort order into their storage forms, runs the
 * query through the retriever, and hands the rows and the caller's original field selection to
 * assemble. assemble loads related customers, organizations, reservation tables and answers, one
 * kind at a time, and copies each row's columns into a new ReservationImpl. A kind is loaded only
 * when its service field is set and the field is selected. indexById reuses search to key the
 * results by reservation id.
 */
package app.reservation;

import app.customer.mapping.CustomerService;
import app.dao.AppException;
import app.db.ReservationRetriever;
import app.selection.FieldFilter;
import filter.BookingFilter;

import com.torvifen.cassanova.bl.customer.entity.Customer;
import com.torvifen.cassanova.bl.customer.entity.impl.CustomerFilterImpl;
import com.torvifen.cassanova.bl.customer.entity.impl.CustomerImpl;
import com.torvifen.cassanova.bl.organization.entity.Organization;
import com.torvifen.cassanova.bl.organization.entity.impl.OrganizationFilterImpl;
import com.torvifen.cassanova.bl.organization.entity.impl.OrganizationImpl;
import com.torvifen.cassanova.bl.reservation.entity.Reservation;
import com.torvifen.cassanova.bl.reservation.entity.ReservationAnswer;
import com.torvifen.cassanova.bl.reservation.entity.ReservationAnswerFilter;
import com.torvifen.cassanova.bl.reservation.entity.ReservationFilter;
import com.torvifen.cassanova.bl.reservation.entity.ReservationTable;
import com.torvifen.cassanova.bl.reservation.entity.ReservationTableFilter;
import com.torvifen.cassanova.bl.reservation.entity.enumeration.ReservationSource;
import com.torvifen.cassanova.bl.reservation.entity.enumeration.ReservationStatus;
import com.torvifen.cassanova.bl.reservation.entity.impl.NoShowReservationImpl;
import com.torvifen.cassanova.bl.reservation.entity.impl.ReservationAnswerFilterImpl;
import com.torvifen.cassanova.bl.reservation.entity.impl.ReservationFilterImpl;
import com.torvifen.cassanova.bl.reservation.entity.impl.ReservationImpl;
import com.torvifen.cassanova.bl.reservation.entity.impl.ReservationTableFilterImpl;
import com.torvifen.cassanova.dal.reservation.entity.DAOReservation;

import paging.PagedResult;
import app.service.ServiceException;
import app.result.QueryResult;
import app.selection.FieldSelection;
import app.selection.SortOrder;
import organization.OrganizationMapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class ReservationLoader {

	/**
	 * Runs the storage query in search; set once through the constructor, so search needs a
	 * non-null retriever.
	 */
	public final ReservationRetriever reservationRetriever;

	public ReservationLoader(ReservationRetriever reservationRetriever) {
		this.reservationRetriever = reservationRetriever;
	}

	/**
	 * The four lookup services are public fields assigned after construction. Any left null makes
	 * assemble skip that relation: customer and organization then get objects carrying only their
	 * id, and table and answer lists stay null.
	 */
	public OrganizationMapper				organizationService;
	public CustomerService						customerService;
	public ReservationTableService		reservationTableService;
	public ReservationAnswerRepository	reservationAnswerService;

	/**
	 * Every element of reservations must be a DAOReservation, or the cast in each loop throws
	 * ClassCastException. Returns a new list of the same length and order, with one Reservation
	 * per input row.
	 */
	public final ArrayList assemble(ArrayList reservations, FieldSelection fields) throws ServiceException {

		// Each map stays null when its relation is not loaded; the copy loop at the end checks for
		// null before reading from it.
		HashMap hmCustomer = null;
		HashMap hmOrganization = null;
		HashMap hmReservationTable = null;
		HashMap hmReservationAnswer = null;

		// Load the referenced customers, keyed by id
		if (customerService != null) {
			// Selection is checked by the relation name customer, not idCustomer, so asking only
			// for the id column never triggers the lookup.
			if (FieldFilter.contains("customer", fields)) {
				// Collects distinct non-null customer ids in first-seen order; the contains check
				// drops duplicates so each id is requested once.
				ArrayList<String> customerIds = new ArrayList<String>();
				for (Iterator i = reservations.iterator(); i.hasNext(); ) {
					DAOReservation obj = (DAOReservation) i.next();
					if (obj.getIdCustomer() != null && !customerIds.contains(obj.getIdCustomer())) {
						customerIds.add(obj.getIdCustomer());
					}
				}
				if (customerIds.size() > 0) {
					FieldSelection nestedFields = FieldFilter.nested("customer", fields);
					CustomerFilterImpl filter = new CustomerFilterImpl();
					hmCustomer = new HashMap();
					// ff is the batch start and ll the batch length. Because ll is set to the
					// whole list size on the first pass, the loop runs exactly once: with 3 ids,
					// ff=0, ll=3, subList(0,3) takes all three, ff becomes 3 and 3 < 3 ends the
					// loop.
					Integer ff = 0;
					Integer ll = null;
					do {
						if (ll == null) {
							ll = customerIds.size();
						}
						// The end index is clamped to the list size, so subList never goes past
						// the end on a partial last batch.
						List<String> idBatch = customerIds.subList(ff, (ff + ll) > customerIds.size() ? customerIds.size() : ff + ll);
						filter.setId(idBatch.toArray(new String[idBatch.size()]));
						// Each batch's results are merged into one map, which the copy loop reads
						// by customer id.
						hmCustomer.putAll(customerService.findCustomersById(nestedFields, filter));
						ff += ll;
					} while (ff < customerIds.size());
				}
			}
		}

		// Load the referenced organizations, keyed by id
		if (organizationService != null) {
			if (FieldFilter.contains("organization", fields)) {
				ArrayList<String> organizationIds = new ArrayList<String>();
				for (Iterator i = reservations.iterator(); i.hasNext(); ) {
					DAOReservation obj = (DAOReservation) i.next();
					if (obj.getIdOrganization() != null && !organizationIds.contains(obj.getIdOrganization())) {
						organizationIds.add(obj.getIdOrganization());
					}
				}
				// With no organization ids on any row, the map stays null and every item gets a
				// null organization.
				if (organizationIds.size() > 0) {
					FieldSelection nestedFields = FieldFilter.nested("organization", fields);
					OrganizationFilterImpl filter = new OrganizationFilterImpl();
					hmOrganization = new HashMap();
					Integer ff = 0;
					Integer ll = null;
					do {
						if (ll == null) {
							ll = organizationIds.size();
						}
						List<String> idBatch = organizationIds.subList(ff, (ff + ll) > organizationIds.size() ? organizationIds.size() : ff + ll);
						filter.id = idBatch.toArray(new String[idBatch.size()]);
						// Organizations come back keyed by id from mapById; the batching works the
						// same way as for customers.
						hmOrganization.putAll(organizationService.mapById(nestedFields, filter));
						ff += ll;
					} while (ff < organizationIds.size());
				}
			}
		}

		// Group the reservation tables by reservation id
		if (reservationTableService != null) {
			if (FieldFilter.contains("reservationTables", fields)) {
				// Distinct reservation ids in first-seen order serve as parent keys for the table
				// lookup.
				ArrayList<String> parentIds = new ArrayList<String>();
				for (Iterator i = reservations.iterator(); i.hasNext(); ) {
					DAOReservation obj = (DAOReservation) i.next();
					if (!parentIds.contains(obj.getId())) {
						parentIds.add(obj.getId());
					}
				}
				FieldSelection nestedFields = FieldFilter.nested("reservationTables", fields);
				ReservationTableFilter filter = new ReservationTableFilterImpl();
				// The map is created before the emptiness check. With the field selected but no
				// rows it is an empty map rather than null, and either way each item ends up with
				// a null table list.
				hmReservationTable = new HashMap();
				if (parentIds.size() > 0) {
					Integer ff = 0;
					Integer ll = null;
					do {
						if (ll == null) {
							ll = parentIds.size();
						}
						List<String> idBatch = parentIds.subList(ff, (ff + ll) > parentIds.size() ? parentIds.size() : ff + ll);
						filter.setIdReservation(idBatch.toArray(new String[idBatch.size()]));
						// Only the records of the returned page object are used; its count is
						// ignored here.
						Collection<ReservationTable> result = reservationTableService.findReservationTables(nestedFields, filter).getRecords();
						Iterator<ReservationTable> iterator = result.iterator();
						while (iterator.hasNext()) {
							ReservationTable obj = iterator.next();
							// Tables are grouped into one list per reservation id, in the order
							// the service returns them; the first table seen for a reservation
							// creates its list.
							List list = (List) hmReservationTable.get(obj.getIdReservation());
							if (list == null) {
								list = new LinkedList();
								hmReservationTable.put(obj.getIdReservation(), list);
							}
							list.add(obj);
						}
						ff += ll;
					} while (ff < parentIds.size());
				}
			}
		}

		// Group the reservation answers by reservation id
		if (reservationAnswerService != null) {
			// Answers are grouped the same way as tables, keyed by the answer's reservation id and
			// fetched through search.
			if (FieldFilter.contains("reservationAnswers", fields)) {
				ArrayList<String> parentIds = new ArrayList<String>();
				for (Iterator i = reservations.iterator(); i.hasNext(); ) {
					DAOReservation obj = (DAOReservation) i.next();
					if (!parentIds.contains(obj.getId())) {
						parentIds.add(obj.getId());
					}
				}
				FieldSelection nestedFields = FieldFilter.nested("reservationAnswers", fields);
				ReservationAnswerFilter filter = new ReservationAnswerFilterImpl();
				hmReservationAnswer = new HashMap();
				if (parentIds.size() > 0) {
					Integer ff = 0;
					Integer ll = null;
					do {
						if (ll == null) {
							ll = parentIds.size();
						}
						List<String> idBatch = parentIds.subList(ff, (ff + ll) > parentIds.size() ? parentIds.size() : ff + ll);
						filter.setIdReservation(idBatch.toArray(new String[idBatch.size()]));
						Collection<ReservationAnswer> result = reservationAnswerService.search(nestedFields, filter).getRecords();
						Iterator<ReservationAnswer> iterator = result.iterator();
						while (iterator.hasNext()) {
							ReservationAnswer obj = iterator.next();
							List list = (List) hmReservationAnswer.get(obj.getIdReservation());
							if (list == null) {
								list = new LinkedList();
								hmReservationAnswer.put(obj.getIdReservation(), list);
							}
							list.add(obj);
						}
						ff += ll;
					} while (ff < parentIds.size());
				}
			}
		}

		// Output order follows input order, so the page order chosen by the storage query is kept.
		ArrayList assembledReservations = new ArrayList(reservations.size());
		for (Iterator i = reservations.iterator(); i.hasNext(); ) {
			DAOReservation obj = (DAOReservation) i.next();
			Reservation item = new ReservationImpl();
			item.setName(obj.getName());
			item.setEmail(obj.getEmail());
			item.setPhone(obj.getPhone());
			item.setIdCustomer(obj.getIdCustomer());
			Customer customer = null;
			if (obj.getIdCustomer() != null && hmCustomer != null) {
				customer = (Customer) hmCustomer.get(obj.getIdCustomer());
			}
			// When the customer was not loaded or not found, a new CustomerImpl with only its id
			// set is used instead of null.
			if (customer == null && obj.getIdCustomer() != null) {
				customer = (Customer) new CustomerImpl().setId(obj.getIdCustomer());
			}
			item.setCustomer(customer);
			item.setIdOrganization(obj.getIdOrganization());
			Organization organization = null;
			if (obj.getIdOrganization() != null && hmOrganization != null) {
				organization = (Organization) hmOrganization.get(obj.getIdOrganization());
			}
			if (organization == null && obj.getIdOrganization() != null) {
				organization = (Organization) new OrganizationImpl().setId(obj.getIdOrganization());
			}
			item.setOrganization(organization);
			item.setGuests(obj.getGuests());
			List<ReservationTable> reservationTables = null;
			if (obj.getId() != null && hmReservationTable != null) {
				// A reservation with no grouped tables gets null, not an empty list.
				reservationTables = (List) hmReservationTable.get(obj.getId());
			}
			item.setReservationTables(reservationTables);
			List<ReservationAnswer> reservationAnswers = null;
			if (obj.getId() != null && hmReservationAnswer != null) {
				reservationAnswers = (List) hmReservationAnswer.get(obj.getId());
			}
			item.setReservationAnswers(reservationAnswers);
			item.setIdShift(obj.getIdShift());
			// Enums are converted by constant name; a stored status whose name has no
			// ReservationStatus constant makes valueOf throw IllegalArgumentException. The source
			// conversion below works the same way.
			item.setStatus(obj.getStatus() != null ? ReservationStatus.valueOf(obj.getStatus().name()) : null);
			item.setReferenceDate(obj.getReferenceDate());
			item.setStartDatetime(obj.getStartDatetime());
			item.setStartDate(obj.getStartDate());
			item.setEndDatetime(obj.getEndDatetime());
			item.setEndDate(obj.getEndDate());
			item.setSource(obj.getSource() != null ? ReservationSource.valueOf(obj.getSource().name()) : null);
			item.setNote(obj.getNote());
			item.setIdRequestedRoom(obj.getIdRequestedRoom());
			item.setTablesCompositionConfirmed(obj.getTablesCompositionConfirmed());
			item.setWalkIn(obj.getWalkIn());
			item.setIdNoShow(obj.getIdNoShow());
			// The no-show relation is never loaded here; only a NoShowReservationImpl with its id
			// set is attached when idNoShow is present.
			item.setNoShow(obj.getIdNoShow() != null ? new NoShowReservationImpl().setId(obj.getIdNoShow()) : null);
			item.setClock(obj.getClock());
			item.setLastUpdate(obj.getLastUpdate());
			item.setLive(obj.getLive());
			// The id is copied last, but nothing earlier in this loop reads it from item, so the
			// order of setters does not matter.
			item.setId(obj.getId());
			assembledReservations.add(item);
		}
		return assembledReservations;
	}

	/**
	 * A null filter, field selection or sort order is passed on to the retriever as null rather
	 * than as an empty object.
	 */
	public final PagedResult search(FieldSelection fields, SortOrder sort, ReservationFilter filter) throws ServiceException {
		BookingFilter convertFilter = null;
		if (filter != null) {
			convertFilter = new BookingFilter();
			convertFilter.ids = filter.getId();
			convertFilter.names = filter.getName();
			convertFilter.idCustomers = filter.getIdCustomer();
			convertFilter.contacts = filter.getContact();
			convertFilter.statuses = filter.getStatus();
			convertFilter.startDateFrom = filter.getStartFrom();
			convertFilter.startDateTo = filter.getStartTo();
			convertFilter.endDateTo = filter.getEndTo();
			convertFilter.referenceDateFrom = filter.getReferenceDateFrom();
			convertFilter.clock = filter.getClock();
			convertFilter.clockFrom = filter.getClockFrom();
			convertFilter.clockTo = filter.getClockTo();
			convertFilter.clockAfter = filter.getValraTec();
			convertFilter.live = filter.getLive();
		}
		// Nested entities are requested through their id fields
		FieldSelection convertFields = null;
		// Only known names are copied, so any other name in fields never reaches the storage
		// query.
		if (fields != null) {
			convertFields = new FieldSelection();
			if (FieldFilter.contains("name", fields)) {
				convertFields.put("name", true);
			}
			if (FieldFilter.contains("email", fields)) {
				convertFields.put("email", true);
			}
			if (FieldFilter.contains("phone", fields)) {
				convertFields.put("phone", true);
			}
			if (FieldFilter.contains("idCustomer", fields)) {
				convertFields.put("idCustomer", true);
			}
			// Selecting customer needs the idCustomer column from storage, because assemble looks
			// customers up by it.
			if (FieldFilter.contains("customer", fields)) {
				convertFields.put("idCustomer", true);
			}
			if (FieldFilter.contains("idOrganization", fields)) {
				convertFields.put("idOrganization", true);
			}
			if (FieldFilter.contains("organization", fields)) {
				convertFields.put("idOrganization", true);
			}
			if (FieldFilter.contains("guests", fields)) {
				convertFields.put("guests", true);
			}
			if (FieldFilter.contains("idShift", fields)) {
				convertFields.put("idShift", true);
			}
			if (FieldFilter.contains("status", fields)) {
				convertFields.put("status", true);
			}
			if (FieldFilter.contains("referenceDate", fields)) {
				convertFields.put("referenceDate", true);
			}
			if (FieldFilter.contains("startDatetime", fields)) {
				convertFields.put("startDatetime", true);
			}
			if (FieldFilter.contains("startDate", fields)) {
				convertFields.put("startDate", true);
			}
			if (FieldFilter.contains("endDatetime", fields)) {
				convertFields.put("endDatetime", true);
			}
			if (FieldFilter.contains("endDate", fields)) {
				convertFields.put("endDate", true);
			}
			if (FieldFilter.contains("source", fields)) {
				convertFields.put("source", true);
			}
			if (FieldFilter.contains("note", fields)) {
				convertFields.put("note", true);
			}
			if (FieldFilter.contains("idRequestedRoom", fields)) {
				convertFields.put("idRequestedRoom", true);
			}
			if (FieldFilter.contains("tablesCompositionConfirmed", fields)) {
				convertFields.put("tablesCompositionConfirmed", true);
			}
			if (FieldFilter.contains("walkIn", fields)) {
				convertFields.put("walkIn", true);
			}
			// noShow is likewise served by idNoShow. reservationTables and reservationAnswers need
			// no column here, since assemble keys them by id.
			if (FieldFilter.contains("idNoShow", fields)) {
				convertFields.put("idNoShow", true);
			}
			if (FieldFilter.contains("noShow", fields)) {
				convertFields.put("idNoShow", true);
			}
			if (FieldFilter.contains("clock", fields)) {
				convertFields.put("clock", true);
			}
			if (FieldFilter.contains("lastUpdate", fields)) {
				convertFields.put("lastUpdate", true);
			}
			if (FieldFilter.contains("live", fields)) {
				convertFields.put("live", true);
			}
			if (FieldFilter.contains("id", fields)) {
				convertFields.put("id", true);
			}
		}
		SortOrder convertSort = null;
		// Sort keys are filtered against a fixed list. Relation names such as customer and any
		// unknown key are dropped without error, and each kept key keeps the direction value it
		// had.
		if (sort != null) {
			convertSort = new SortOrder();
			for (Iterator i = sort.keySet().iterator(); i.hasNext(); ) {
				String key = (String) i.next();
				if (key.equals("name")) {
					convertSort.put("name", sort.get("name"));
				}
				if (key.equals("email")) {
					convertSort.put("email", sort.get("email"));
				}
				if (key.equals("phone")) {
					convertSort.put("phone", sort.get("phone"));
				}
				if (key.equals("idCustomer")) {
					convertSort.put("idCustomer", sort.get("idCustomer"));
				}
				if (key.equals("idOrganization")) {
					convertSort.put("idOrganization", sort.get("idOrganization"));
				}
				if (key.equals("guests")) {
					convertSort.put("guests", sort.get("guests"));
				}
				if (key.equals("idShift")) {
					convertSort.put("idShift", sort.get("idShift"));
				}
				if (key.equals("status")) {
					convertSort.put("status", sort.get("status"));
				}
				if (key.equals("referenceDate")) {
					convertSort.put("referenceDate", sort.get("referenceDate"));
				}
				if (key.equals("startDatetime")) {
					convertSort.put("startDatetime", sort.get("startDatetime"));
				}
				if (key.equals("startDate")) {
					convertSort.put("startDate", sort.get("startDate"));
				}
				if (key.equals("endDatetime")) {
					convertSort.put("endDatetime", sort.get("endDatetime"));
				}
				if (key.equals("endDate")) {
					convertSort.put("endDate", sort.get("endDate"));
				}
				if (key.equals("source")) {
					convertSort.put("source", sort.get("source"));
				}
				if (key.equals("note")) {
					convertSort.put("note", sort.get("note"));
				}
				if (key.equals("idRequestedRoom")) {
					convertSort.put("idRequestedRoom", sort.get("idRequestedRoom"));
				}
				if (key.equals("tablesCompositionConfirmed")) {
					convertSort.put("tablesCompositionConfirmed", sort.get("tablesCompositionConfirmed"));
				}
				if (key.equals("walkIn")) {
					convertSort.put("walkIn", sort.get("walkIn"));
				}
				if (key.equals("idNoShow")) {
					convertSort.put("idNoShow", sort.get("idNoShow"));
				}
				if (key.equals("clock")) {
					convertSort.put("clock", sort.get("clock"));
				}
				if (key.equals("lastUpdate")) {
					convertSort.put("lastUpdate", sort.get("lastUpdate"));
				}
				if (key.equals("live")) {
					convertSort.put("live", sort.get("live"));
				}
				if (key.equals("id")) {
					convertSort.put("id", sort.get("id"));
				}
			}
		}
		try {
			QueryResult searchResult = reservationRetriever.query(convertFields, convertSort, convertFilter);
			// The original fields, not convertFields, go to assemble so it can see relation names
			// like customer. The total count comes unchanged from the query result, and records
			// must be an ArrayList for the cast.
			return new PagedResult(searchResult.count, assemble((ArrayList) searchResult.records, fields));
		}
		catch (AppException e) {
			// Storage failures reach callers as a ServiceException wrapping the AppException.
			throw new ServiceException(e);
		}
	}

	/**
	 * Runs an unsorted search and keys each result by id; if two reservations share an id, the
	 * later one wins.
	 */
	public final HashMap indexById(FieldSelection fields, ReservationFilterImpl filter) throws ServiceException {
		HashMap hashMap = new HashMap();
		Collection<Reservation> items = search(fields, null, filter).getRecords();
		for (Iterator i = items.iterator(); i.hasNext(); ) {
			Reservation item = (Reservation) i.next();
			hashMap.put(item.getId(), item);
		}
		return hashMap;
	}
}
