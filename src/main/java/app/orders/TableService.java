/*
 * Builds Table entities from raw table rows and fills in the related objects a caller's field
 * selection asks for. findTables maps the requested fields and sort keys onto DAO column names,
 * copies the table filter into a generic Filter, queries the DAO, and hands the rows to
 * buildTables. buildTables gathers the distinct foreign keys from the rows and loads the matching
 * orders, rooms, parent tables, child tables and table maps through the injected collaborators.
 * findTables then attaches a table status and a next reservation to each table. The collaborators
 * are public fields that callers set after construction, and each one left null skips its lookup.
 */
package app.orders;

import app.selection.ColumnFilter;
import app.database2.TableDao;
import app.dao.AppException;
import app.service.ServiceException;
import app.selection.FieldSelection;
import app.selection.SortOrder;
import paging.PagedResult;
import app.result.QueryResult;
import app.filter.Selection;
import app.filter.Filter;
import app.filter.ReservationTableFilter;

import com.torvifen.cassanova.bl.reservation.entity.Reservation;
import com.torvifen.cassanova.bl.risto.entity.NextReservation;
import com.torvifen.cassanova.bl.risto.entity.NextReservationFilter;
import com.torvifen.cassanova.bl.risto.entity.Order;
import com.torvifen.cassanova.bl.risto.entity.OrderFilter;
import com.torvifen.cassanova.bl.risto.entity.Room;
import com.torvifen.cassanova.bl.risto.entity.Table;
import com.torvifen.cassanova.bl.risto.entity.TableMap;
import com.torvifen.cassanova.bl.risto.entity.TableMapFilter;
import com.torvifen.cassanova.bl.risto.entity.TableStatus;
import com.torvifen.cassanova.bl.risto.entity.impl.NextReservationFilterImpl;
import com.torvifen.cassanova.bl.risto.entity.impl.OrderFilterImpl;
import com.torvifen.cassanova.bl.risto.entity.impl.OrderImpl;
import com.torvifen.cassanova.bl.risto.entity.impl.RoomFilterImpl;
import com.torvifen.cassanova.bl.risto.entity.impl.RoomImpl;
import com.torvifen.cassanova.bl.risto.entity.impl.TableFilterImpl;
import com.torvifen.cassanova.bl.risto.entity.impl.TableImpl;
import com.torvifen.cassanova.bl.risto.entity.impl.TableMapFilterImpl;
import com.torvifen.cassanova.bl.risto.entity.impl.ZallaDexImpl;
import com.torvifen.cassanova.dal.risto.entity.DAOTable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public final class TableService {

	/**
	 * Source of the raw table rows; findTables reads through it, while other lookups go through
	 * the collaborator fields at the end of the class.
	 */
	public final TableDao dao;

	public TableService(TableDao dao) {
		this.dao = dao;
	}

	/**
	 * Returns one Table per input row, in input order, each with related objects attached only
	 * when the matching key ("order", "room", "parentTable", "childTables", "tableMaps") is in the
	 * filter and its collaborator is set. The local maps share names with the collaborator fields,
	 * so `this.` marks the collaborator and the bare name marks the local lookup map.
	 */
	@SuppressWarnings("unchecked")
	public final ArrayList buildTables(ArrayList<DAOTable> daoTables, FieldSelection filter) throws ServiceException {

		// Order
		HashMap<String, Order> orderService = null;
		{
			// Orders load only when both a collaborator is present and the caller selected
			// "order"; otherwise the local map stays null and each table later gets at most a stub
			// order carrying just its id.
			if (this.orderService != null && (ColumnFilter.has("order", filter))) {

				orderService = new HashMap<String, Order>();
				// Keeps the first occurrence of each order id, so three rows pointing at orders A,
				// A, B give ["A", "B"]; contains() on a list is linear, so this step is quadratic
				// in the number of rows.
				ArrayList<String> idOrder = new ArrayList<String>();

				// Prepara liste di ID
				for (DAOTable daoItem: daoTables) {
					if (daoItem.getIdOrder() == null)
						continue;

					if (idOrder.contains(daoItem.getIdOrder()))
						continue;

					idOrder.add(daoItem.getIdOrder());
				}

				// Carica i dati.
				if (idOrder.size() > 0) {
					// The nested selection holds the order fields the caller wants, and it decides
					// which order columns are read below.
					final FieldSelection subFilter = ColumnFilter.nested("order", filter);
					final OrderFilter orderFilter = new OrderFilterImpl();

					{
						// On the first pass limit is set to the full list size, so with 5 ids the
						// window is [0,5), offset becomes 5 and the loop ends after one query
						// holding every id.
						int offset = 0;
						Integer limit = null;

						do {
							// Esegui una query con tutti gli ID da leggere, suddiviso in parti per non eccedere la dimensione limite
							if (limit == null)
								limit = idOrder.size();

							// The end index is clamped to the list size so that a final, shorter
							// window never passes the end of the list.
							final java.util.List<String> subIds = idOrder.subList(offset, (offset+limit > idOrder.size()) ? idOrder.size() : offset+limit);
							orderFilter.setId(subIds.toArray(new String[subIds.size()]));

							final OrderEnricher enricher = this.orderService;
							final HashMap<String, Order> result = new HashMap<String, Order>();

							// Only the id array is set on this fresh order filter here; every
							// order-filter field is copied onto a slot of the generic Selection
							// that the order query reads.
							final Selection daoOrderFilter = new Selection(0);
							daoOrderFilter.ids = orderFilter.getId();
							daoOrderFilter.tags = orderFilter.getIdTable();
							daoOrderFilter.names = orderFilter.getIdCoverTable();
							daoOrderFilter.codes = orderFilter.getIdCoverCharge();
							daoOrderFilter.minId = orderFilter.getClock();
							daoOrderFilter.maxId = orderFilter.getClockFrom();
							daoOrderFilter.minDate = orderFilter.getClockTo();
							daoOrderFilter.maxDate = orderFilter.getValraTec();
							daoOrderFilter.enabled = orderFilter.getLive();
							daoOrderFilter.values = orderFilter.getIdOrderLock();
							daoOrderFilter.archived = orderFilter.getOrderWithoutTable();
							daoOrderFilter.owners = orderFilter.getCode();
							daoOrderFilter.groups = orderFilter.getStatus();

							// Campi dell'ordine mappati sulle colonne del DAO
							FieldSelection daoFieldSelection = null;
							if (subFilter != null) {
								daoFieldSelection = new FieldSelection();
								if (ColumnFilter.has("seatsBusy", subFilter))
									daoFieldSelection.put("seatsBusy", true);
								if (ColumnFilter.has("currentCourse", subFilter))
									daoFieldSelection.put("currentCourse", true);
								if (ColumnFilter.has("idUser", subFilter))
									daoFieldSelection.put("idUser", true);
								// A relation name maps to the foreign-key column it depends on, so
								// asking for "user" reads "idUser"; "ristoTable", "coverCharge",
								// "orderSummary", "salesMode" and the other relation names follow
								// the same rule.
								if (ColumnFilter.has("user", subFilter))
									daoFieldSelection.put("idUser", true);
								if (ColumnFilter.has("openingTime", subFilter))
									daoFieldSelection.put("openingTime", true);
								if (ColumnFilter.has("lastServiceTime", subFilter))
									daoFieldSelection.put("lastServiceTime", true);
								if (ColumnFilter.has("status", subFilter))
									daoFieldSelection.put("status", true);
								if (ColumnFilter.has("orderTicketStatus", subFilter))
									daoFieldSelection.put("orderTicketStatus", true);
								if (ColumnFilter.has("note", subFilter))
									daoFieldSelection.put("note", true);
								if (ColumnFilter.has("amount", subFilter))
									daoFieldSelection.put("amount", true);
								if (ColumnFilter.has("maxCourse", subFilter))
									daoFieldSelection.put("maxCourse", true);
								if (ColumnFilter.has("idCoverCharge", subFilter))
									daoFieldSelection.put("idCoverCharge", true);
								if (ColumnFilter.has("idTable", subFilter))
									daoFieldSelection.put("idTable", true);
								if (ColumnFilter.has("ristoTable", subFilter))
									daoFieldSelection.put("idTable", true);
								if (ColumnFilter.has("waitCourse", subFilter))
									daoFieldSelection.put("waitCourse", true);
								if (ColumnFilter.has("coverCharge", subFilter))
									daoFieldSelection.put("idCoverCharge", true);
								if (ColumnFilter.has("tranches", subFilter))
									daoFieldSelection.put("tranches", true);
								if (ColumnFilter.has("paidCovers", subFilter))
									daoFieldSelection.put("paidCovers", true);
								if (ColumnFilter.has("paidTranches", subFilter))
									daoFieldSelection.put("paidTranches", true);
								if (ColumnFilter.has("idOrderSummary", subFilter))
									daoFieldSelection.put("idOrderSummary", true);
								if (ColumnFilter.has("paidAmount", subFilter))
									daoFieldSelection.put("paidAmount", true);
								if (ColumnFilter.has("orderSummary", subFilter))
									daoFieldSelection.put("idOrderSummary", true);
								if (ColumnFilter.has("salesMode", subFilter))
									daoFieldSelection.put("idSalesMode", true);
								if (ColumnFilter.has("idSalesMode", subFilter))
									daoFieldSelection.put("idSalesMode", true);
								if (ColumnFilter.has("nextMenuNumber", subFilter))
									daoFieldSelection.put("nextMenuNumber", true);
								if (ColumnFilter.has("idOrderLock", subFilter))
									daoFieldSelection.put("idOrderLock", true);
								if (ColumnFilter.has("idCollectorUser", subFilter))
									daoFieldSelection.put("idCollectorUser", true);
								if (ColumnFilter.has("orderLock", subFilter))
									daoFieldSelection.put("idOrderLock", true);
								if (ColumnFilter.has("collectorUser", subFilter))
									daoFieldSelection.put("idCollectorUser", true);
								if (ColumnFilter.has("code", subFilter))
									daoFieldSelection.put("code", true);
								if (ColumnFilter.has("paymentEmail", subFilter))
									daoFieldSelection.put("paymentEmail", true);
								if (ColumnFilter.has("paymentDocumentType", subFilter))
									daoFieldSelection.put("paymentDocumentType", true);
								if (ColumnFilter.has("postponedProduction", subFilter))
									daoFieldSelection.put("postponedProduction", true);
								if (ColumnFilter.has("variation", subFilter))
									daoFieldSelection.put("variation", true);
								if (ColumnFilter.has("percentageVariation", subFilter))
									daoFieldSelection.put("percentageVariation", true);
								if (ColumnFilter.has("variationType", subFilter))
									daoFieldSelection.put("variationType", true);
								if (ColumnFilter.has("idPresetVariation", subFilter))
									daoFieldSelection.put("idPresetVariation", true);
								if (ColumnFilter.has("presetVariation", subFilter))
									daoFieldSelection.put("idPresetVariation", true);
								if (ColumnFilter.has("idReservation", subFilter))
									daoFieldSelection.put("idReservation", true);
								if (ColumnFilter.has("reservation", subFilter))
									daoFieldSelection.put("idReservation", true);
								if (ColumnFilter.has("idCustomer", subFilter))
									daoFieldSelection.put("idCustomer", true);
								if (ColumnFilter.has("customer", subFilter))
									daoFieldSelection.put("idCustomer", true);
								if (ColumnFilter.has("idOrganization", subFilter))
									daoFieldSelection.put("idOrganization", true);
								if (ColumnFilter.has("organization", subFilter))
									daoFieldSelection.put("idOrganization", true);
								if (ColumnFilter.has("clock", subFilter))
									daoFieldSelection.put("clock", true);
								if (ColumnFilter.has("lastUpdate", subFilter))
									daoFieldSelection.put("lastUpdate", true);
								if (ColumnFilter.has("live", subFilter))
									daoFieldSelection.put("live", true);
								if (ColumnFilter.has("id", subFilter))
									daoFieldSelection.put("id", true);
							}

							final PagedResult orderResult;
							try {
								// Any AppException from the query, or from attaching relations to
								// the order records, is wrapped in a ServiceException, so callers
								// see a single exception type.
								final QueryResult queryResult = enricher.database.queryOrders(daoFieldSelection, null, daoOrderFilter);
								// The raw records go through the enricher with the nested
								// selection, so an order's own relations depend on what the caller
								// asked for under "order".
								orderResult = new PagedResult<>(queryResult.count, enricher.attachRelations((ArrayList)queryResult.records, subFilter));
							}
							catch (AppException err) {
								throw new ServiceException(err);
							}

							// The orders are indexed by id so that each table row can later find
							// its order in constant time.
							for (Order item: (Collection<Order>)orderResult.getRecords()) {
								result.put(item.getId(), item);
							}
							orderService.putAll(result);

							offset += limit;
						}
						while (offset < idOrder.size());
					}
				}
			}
		}

		// Room
		HashMap<String, Room> roomService = null;
		{
			// Rooms follow the same pattern as orders: distinct room ids, one windowed lookup
			// through the room collaborator, and results merged into the local id-to-room map.
			if (this.roomService != null && (ColumnFilter.has("room", filter))) {

				roomService = new HashMap<String, Room>();
				ArrayList<String> idRoom = new ArrayList<String>();

				// Prepara liste di ID
				for (DAOTable daoItem: daoTables) {
					if (daoItem.getIdRoom() == null)
						continue;

					if (idRoom.contains(daoItem.getIdRoom()))
						continue;

					idRoom.add(daoItem.getIdRoom());
				}

				// Carica i dati.
				if (idRoom.size() > 0) {
					final FieldSelection subFilter = ColumnFilter.nested("room", filter);
					final RoomFilterImpl roomFilter = new RoomFilterImpl();

					{
						int offset = 0;
						Integer limit = null;

						do {
							// Esegui una query con tutti gli ID da leggere, suddiviso in parti per non eccedere la dimensione limite
							if (limit == null)
								limit = idRoom.size();

							final java.util.List<String> subIds = idRoom.subList(offset, (offset+limit > idRoom.size()) ? idRoom.size() : offset+limit);
							roomFilter.setId(subIds.toArray(new String[subIds.size()]));

							// The collaborator returns rooms already keyed by id, so no
							// re-indexing is needed here.
							final HashMap<String, Room> result = this.roomService.roomsById(subFilter, roomFilter);
							roomService.putAll(result);

							offset += limit;
						}
						while (offset < idRoom.size());
					}
				}
			}
		}

		// ParentTable
		HashMap<String, Table> tableService = null;
		{
			// Unlike the other relations, this local map is created only once at least one row has
			// a parent id, so with no parents it stays null and the assembly step below falls back
			// to stubs.
			if (this.tableService != null && (ColumnFilter.has("parentTable", filter))) {

				ArrayList<String> idParent = new ArrayList<String>();

				// Prepara liste di ID
				for (DAOTable daoItem: daoTables) {
					if (daoItem.getIdParent() == null)
						continue;

					if (idParent.contains(daoItem.getIdParent()))
						continue;

					idParent.add(daoItem.getIdParent());
				}

				// Carica i dati.
				if (idParent.size() > 0) {
					final FieldSelection subFilter = ColumnFilter.nested("parentTable", filter);
					final TableFilterImpl tableFilter = new TableFilterImpl();

					tableService = new HashMap<String, Table>();

					{
						int offset = 0;
						Integer limit = null;

						do {
							// Esegui una query con tutti gli ID da leggere, suddiviso in parti per non eccedere la dimensione limite
							if (limit == null)
								limit = idParent.size();

							final java.util.List<String> subIds = idParent.subList(offset, (offset+limit > idParent.size()) ? idParent.size() : offset+limit);
							tableFilter.setId(subIds.toArray(new String[subIds.size()]));

							// This reaches another TableService through the collaborator field, so
							// the nested "parentTable" selection can trigger its own relation
							// loading, one level deeper per nesting.
							final HashMap<String, Table> result = this.tableService.findTablesById(subFilter, tableFilter);
							tableService.putAll(result);

							offset += limit;
						}
						while (offset < idParent.size());
					}
				}
			}
		}

		// ChildTables
		HashMap<String, java.util.List<Table>> childTables = null;
		{
			// Child tables are found by querying for tables whose parent is one of these rows, so
			// the keys gathered here are the rows' own ids rather than a foreign key.
			if (this.tableService != null && (ColumnFilter.has("childTables", filter))) {

				childTables = new HashMap<String, java.util.List<Table>>();
				final ArrayList<String> idParent = new ArrayList<String>();

				// Prepara liste di ID
				for (DAOTable daoItem: daoTables) {
					if (idParent.contains(daoItem.getId()))
						continue;

					idParent.add(daoItem.getId());
				}

				// Carica i dati.
				{
					final FieldSelection subFilter = ColumnFilter.nested("childTables", filter);
					final TableFilterImpl tableFilter = new TableFilterImpl();

					int offset = 0;
					Integer limit = null;

					// The guard prevents the do-while body from running once with an empty id
					// list.
					if (idParent.size() > 0)
					do {
						// Esegui una query con tutti gli ID da leggere, suddiviso in parti per non eccedere la dimensione limite
						if (limit == null)
							limit = idParent.size();

						final java.util.List<String> subIds = idParent.subList(offset, (offset+limit > idParent.size()) ? idParent.size() : offset+limit);
						tableFilter.setIdParent(subIds.toArray(new String[subIds.size()]));

						final PagedResult result = this.tableService.findTables(subFilter, null, tableFilter);
						for (Table item: (Collection<Table>)result.getRecords()) {
							// Children are grouped by their parent id into lists; a row with no
							// children has no entry, so it later gets null rather than an empty
							// list.
							java.util.List<Table> values = childTables.get(item.getIdParent());
							if (values == null) {
								values = new java.util.LinkedList<>();
								childTables.put(item.getIdParent(), values);
							}

							values.add(item);
						}

						offset += limit;
					}
					while (offset < idParent.size());
				}
			}
		}

		// TableMaps
		HashMap<String, java.util.List<TableMap>> tableMaps = null;
		{
			// Table maps are gathered like child tables: keyed by the rows' own ids and grouped
			// into per-table lists by each map's table id.
			if (this.tableMapService != null && (ColumnFilter.has("tableMaps", filter))) {

				tableMaps = new HashMap<String, java.util.List<TableMap>>();
				final ArrayList<String> idTable = new ArrayList<String>();

				// Prepara liste di ID
				for (DAOTable daoItem: daoTables) {
					if (idTable.contains(daoItem.getId()))
						continue;

					idTable.add(daoItem.getId());
				}

				// Carica i dati.
				{
					final FieldSelection subFilter = ColumnFilter.nested("tableMaps", filter);
					final TableMapFilter tableMapFilter = new TableMapFilterImpl();

					int offset = 0;
					Integer limit = null;

					if (idTable.size() > 0)
					do {
						// Esegui una query con tutti gli ID da leggere, suddiviso in parti per non eccedere la dimensione limite
						if (limit == null)
							limit = idTable.size();

						final java.util.List<String> subIds = idTable.subList(offset, (offset+limit > idTable.size()) ? idTable.size() : offset+limit);
						tableMapFilter.setIdTable(subIds.toArray(new String[subIds.size()]));

						// The search result is used without its count; only its records are
						// grouped.
						for (TableMap item: (Collection<TableMap>)this.tableMapService.search(subFilter, tableMapFilter).getRecords()) {
							java.util.List<TableMap> values = tableMaps.get(item.getIdTable());
							if (values == null) {
								values = new java.util.LinkedList<>();
								tableMaps.put(item.getIdTable(), values);
							}

							values.add(item);
						}

						offset += limit;
					}
					while (offset < idTable.size());
				}
			}
		}

		// Each row becomes exactly one Table, so the output size equals the input size, duplicates
		// included.
		final ArrayList<Table> results = new ArrayList<Table>(daoTables.size());
		for (DAOTable daoItem: daoTables) {
			Room room = null;
			// A related object is taken from the loaded map when there is one; if it was not
			// loaded or not found, a stub holding only the id is used, so a row with room id "R1"
			// and no room lookup still gets a room whose id is "R1".
			if ((daoItem.getIdRoom() != null) && (roomService != null))
				room = roomService.get(daoItem.getIdRoom());
			if ((room == null) && (daoItem.getIdRoom() != null))
				room = (Room)new RoomImpl().setId(daoItem.getIdRoom());

			Order order = null;
			if ((daoItem.getIdOrder() != null) && (orderService != null))
				order = orderService.get(daoItem.getIdOrder());
			if ((order == null) && (daoItem.getIdOrder() != null))
				order = (Order)new OrderImpl().setId(daoItem.getIdOrder());

			Table parentTable = null;
			if ((daoItem.getIdParent() != null) && (tableService != null))
				parentTable = tableService.get(daoItem.getIdParent());
			if ((parentTable == null) && (daoItem.getIdParent() != null))
				parentTable = (Table)new TableImpl().setId(daoItem.getIdParent());

			// Rows with a null id, or any lookup skipped because the relation was not selected,
			// get null child tables and table maps; every scalar column is copied from the row
			// whatever the selection holds.
			results.add((Table)new TableImpl().setName(daoItem.getName()).setSeatsAvailable(daoItem.getSeatsAvailable()).setIdOrder(daoItem.getIdOrder()).setIdRoom(daoItem.getIdRoom()).setRoom(room).setOrder(order).setIdParent(daoItem.getIdParent()).setExternalId(daoItem.getExternalId()).setChildTables((daoItem.getId() == null || childTables == null) ? null : childTables.get(daoItem.getId())).setParentTable(parentTable).setTableMaps((daoItem.getId() == null || tableMaps == null) ? null : tableMaps.get(daoItem.getId())).setClock(daoItem.getClock()).setLastUpdate(daoItem.getLastUpdate()).setLive(daoItem.getLive()).setId(daoItem.getId()));
		}

		return results;
	}

	/**
	 * Queries tables and returns them in a paged result whose count comes from the DAO query, with
	 * relations built according to the field selection and each table given its status and next
	 * reservation. tableFilter must not be null, since its getters are called directly.
	 */
	@SuppressWarnings("unchecked")
	public final PagedResult findTables(FieldSelection fieldSelection, SortOrder orderBy, TableFilterImpl tableFilter) throws ServiceException {

		FieldSelection daoFieldSelection = null;
		// A null selection stays null for the DAO; otherwise relation names such as "room",
		// "order" and "parentTable" become their id columns so that buildTables has the keys it
		// needs.
		if (fieldSelection != null) {
			daoFieldSelection = new FieldSelection();
			if (ColumnFilter.has("name", fieldSelection))
				daoFieldSelection.put("name", true);
			if (ColumnFilter.has("seatsAvailable", fieldSelection))
				daoFieldSelection.put("seatsAvailable", true);
			if (ColumnFilter.has("idOrder", fieldSelection))
				daoFieldSelection.put("idOrder", true);
			if (ColumnFilter.has("idRoom", fieldSelection))
				daoFieldSelection.put("idRoom", true);
			if (ColumnFilter.has("room", fieldSelection))
				daoFieldSelection.put("idRoom", true);
			if (ColumnFilter.has("order", fieldSelection))
				daoFieldSelection.put("idOrder", true);
			if (ColumnFilter.has("idParent", fieldSelection))
				daoFieldSelection.put("idParent", true);
			if (ColumnFilter.has("externalId", fieldSelection))
				daoFieldSelection.put("externalId", true);
			if (ColumnFilter.has("parentTable", fieldSelection))
				daoFieldSelection.put("idParent", true);
			if (ColumnFilter.has("clock", fieldSelection))
				daoFieldSelection.put("clock", true);
			if (ColumnFilter.has("lastUpdate", fieldSelection))
				daoFieldSelection.put("lastUpdate", true);
			if (ColumnFilter.has("live", fieldSelection))
				daoFieldSelection.put("live", true);
			if (ColumnFilter.has("id", fieldSelection))
				daoFieldSelection.put("id", true);
		}

		SortOrder daoOrderBy = null;
		if (orderBy != null) {
			daoOrderBy = new SortOrder();
			// Only known column names are forwarded as sort keys; any other key in orderBy is
			// dropped without error.
			for (final String key: orderBy.keySet()) {
				if (key.equals("name"))
					daoOrderBy.put("name", orderBy.get("name"));
				if (key.equals("seatsAvailable"))
					daoOrderBy.put("seatsAvailable", orderBy.get("seatsAvailable"));
				if (key.equals("idOrder"))
					daoOrderBy.put("idOrder", orderBy.get("idOrder"));
				if (key.equals("idRoom"))
					daoOrderBy.put("idRoom", orderBy.get("idRoom"));
				if (key.equals("idParent"))
					daoOrderBy.put("idParent", orderBy.get("idParent"));
				if (key.equals("externalId"))
					daoOrderBy.put("externalId", orderBy.get("externalId"));
				if (key.equals("clock"))
					daoOrderBy.put("clock", orderBy.get("clock"));
				if (key.equals("lastUpdate"))
					daoOrderBy.put("lastUpdate", orderBy.get("lastUpdate"));
				if (key.equals("live"))
					daoOrderBy.put("live", orderBy.get("live"));
				if (key.equals("id"))
					daoOrderBy.put("id", orderBy.get("id"));
			}
		}

		// The table filter's fields are copied one by one onto the generic slots of this Filter,
		// which the DAO query reads.
		final Filter daoTableFilter = new Filter(0);
		ArrayList<DAOTable> daoResults = null;

		daoTableFilter.ids = tableFilter.getId();
		daoTableFilter.names = tableFilter.getIdRoom();
		daoTableFilter.tags = tableFilter.getIdOrder();
		daoTableFilter.archived = tableFilter.getIdOrderNull();
		daoTableFilter.owners = tableFilter.getIdTableStatus();
		daoTableFilter.codes = tableFilter.getSeatsAvailable();
		daoTableFilter.groups = tableFilter.getIdParent();
		daoTableFilter.enabled = tableFilter.getLive();
		daoTableFilter.minId = tableFilter.getClock();
		daoTableFilter.maxId = tableFilter.getClockFrom();
		daoTableFilter.minDate = tableFilter.getClockTo();
		daoTableFilter.maxDate = tableFilter.getValraTec();
		daoTableFilter.deleted = tableFilter.getIdParentNull();

		PagedResult result = null;
		try {
			// The same field selection given to the DAO is also passed to buildTables, so the
			// selected relations are loaded for these rows.
			final QueryResult queryResult = this.dao.query(daoFieldSelection, daoOrderBy, daoTableFilter);
			daoResults = (ArrayList<DAOTable>)queryResult.records;

			// Build services entity
			final ArrayList<Table> services = this.buildTables(daoResults, fieldSelection);

			// Build result
			result = new PagedResult<Table>(queryResult.count, services);
		}
		catch (AppException err) {
			// DAO failures and failures inside buildTables that surface as AppException are
			// wrapped in ServiceException.
			throw new ServiceException(err);
		}

		// TableStatus
		HashMap<String, TableStatus> tableStatusService = new HashMap<>();
		{
			// Status lookup ignores the field selection and runs for every call whenever the
			// collaborator is set, with a null selection passed to load.
			if (this.tableStatusService != null) {
				final ArrayList<String> idTable = new ArrayList<String>();

				// Prepara liste di ID
				for (Table daoItem: (Collection<Table>)result.getRecords()) {
					idTable.add(daoItem.getId());
				}

				final ZallaDexImpl filter = new ZallaDexImpl();
				filter.setIdTable(idTable.toArray(new String[idTable.size()]));

				// Statuses are keyed by table id; if two statuses share a table id, the later one
				// replaces the earlier.
				for (TableStatus item: (Collection<TableStatus>)this.tableStatusService.load(null, filter).getRecords()) {
					tableStatusService.put(item.getIdTable(), item);
				}
			}
		}

		// NextReservation
		HashMap<String, Reservation> nextReservationService = new HashMap<>();
		{
			// Next reservations are loaded for every table in the result whenever the mapper is
			// set, also independent of the field selection.
			if (this.nextReservationService != null) {
				final ArrayList<String> idTable = new ArrayList<String>();

				// Prepara liste di ID
				for (Table daoItem: (Collection<Table>)result.getRecords()) {
					idTable.add(daoItem.getId());
				}

				final NextReservationFilter filter = new NextReservationFilterImpl();
				filter.setIdTable(idTable.toArray(new String[idTable.size()]));

				// Completa il filtro con i valori di default del mapper
				final NextReservationMapper mapper = this.nextReservationService;
				final NextReservationFilter defaults = mapper.filter;
				// Any filter field still null after the table ids are set is filled from the
				// mapper's default filter before the DAO filter is built.
				if (filter.getIdTable() == null)
					filter.setIdTable(defaults.getIdTable());
				if (filter.getStartTo() == null)
					filter.setStartTo(defaults.getStartTo());

				final ReservationTableFilter daoNextReservationFilter = new ReservationTableFilter();
				daoNextReservationFilter.config = filter.getIdTable();
				daoNextReservationFilter.engine = filter.getStartTo();

				final PagedResult nextReservationResult;
				try {
					// The reservation DAO is called through the mapper with no field selection or
					// sort order, and its records are converted by the mapper before being
					// indexed.
					final QueryResult queryResult = mapper.nextReservationDao.select(null, null, daoNextReservationFilter);
					nextReservationResult = new PagedResult<>(queryResult.count, mapper.toNextReservations((ArrayList)queryResult.records));
				}
				catch (AppException err) {
					throw new ServiceException(err);
				}

				// Only the Reservation inside each NextReservation is kept, keyed by table id,
				// with the last one winning on a repeated id.
				for (NextReservation item: (Collection<NextReservation>)nextReservationResult.getRecords()) {
					nextReservationService.put(item.getIdTable(), item.getReservation());
				}
			}
		}

		// Assemble additional data
		for (Table daoItem: (Collection<Table>)result.getRecords()) {
			// Tables without an entry in either map get null here, and that includes every table
			// when the matching collaborator is null.
			daoItem.setTableStatus(tableStatusService.get(daoItem.getId()));
			daoItem.setNextReservation(nextReservationService.get(daoItem.getId()));
		}

		return result;
	}

	/**
	 * Runs findTables without sorting and indexes the tables by id; tables sharing an id collapse
	 * to the last one, and a table with a null id is stored under the null key.
	 */
	@SuppressWarnings("unchecked")
	public final HashMap<String, Table> findTablesById(FieldSelection fieldSelection, TableFilterImpl tableFilter) throws ServiceException {
		final HashMap<String, Table> map = new HashMap<String, Table>();
		final PagedResult result = this.findTables(fieldSelection, null, tableFilter);
		for (Table item: (Collection<Table>)result.getRecords()) {
			map.put(item.getId(), item);
		}

		return map;
	}

	/**
	 * Each collaborator below is optional: when one is null, the relation it serves is skipped,
	 * and buildTables then leaves stubs or nulls in place of the related objects.
	 */
	public OrderEnricher orderService;
	public RoomService roomService;
	/**
	 * Parent and child table lookups go through this field rather than through `this`, so nested
	 * relation loading depends on it being set.
	 */
	public TableService tableService;
	public TableMapService tableMapService;
	public TableStatusLoader tableStatusService;
	public NextReservationMapper nextReservationService;
}
