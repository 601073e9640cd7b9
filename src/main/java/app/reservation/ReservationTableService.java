/*
 * Reads reservation-table rows through the reader and turns them into ReservationTable entities,
 * optionally attaching full Table and Room objects. findReservationTables copies the filter into a
 * QueryCriteria and narrows the requested columns. It runs the query, then passes the raw records
 * to enrichReservationTables. That method batch-loads the referenced tables and rooms through the
 * public tableService and roomService fields, which the constructor does not set. While either
 * field is null, the related objects stay as stubs that carry only their id.
 */
package app.reservation;

import app.selection.ColumnFilter;

import app.orders.RoomService;
import app.orders.TableService;

import com.torvifen.cassanova.bl.reservation.entity.ReservationTable;
import com.torvifen.cassanova.bl.reservation.entity.ReservationTableFilter;
import com.torvifen.cassanova.bl.reservation.entity.impl.ReservationTableImpl;
import com.torvifen.cassanova.bl.risto.entity.Room;
import com.torvifen.cassanova.bl.risto.entity.Table;
import com.torvifen.cassanova.bl.risto.entity.impl.RoomFilterImpl;
import com.torvifen.cassanova.bl.risto.entity.impl.RoomImpl;
import com.torvifen.cassanova.bl.risto.entity.impl.TableFilterImpl;
import com.torvifen.cassanova.bl.risto.entity.impl.TableImpl;
import com.torvifen.cassanova.dal.reservation.entity.DAOReservationTable;

import criteria.QueryCriteria;

import app.db.ReservationTableReader;

import app.dao.AppException;

import app.service.ServiceException;

import app.selection.FieldSelection;

import app.result.QueryResult;

import paging.PagedResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ReservationTableService {

	/**
	 * Optional collaborator. When it is null, or when ristoTable is not selected, no tables are
	 * loaded and each row with an idTable gets a stub Table holding just that id.
	 */
	public TableService tableService;
	/**
	 * Optional collaborator with the same rule as tableService, applied to rooms and the room
	 * selection.
	 */
	public RoomService roomService;
	public final ReservationTableReader dao;

	public ReservationTableService(final ReservationTableReader dao) {
		this.dao = dao;
	}

	/**
	 * Expects DAOReservationTable elements, because the cast is unchecked and other types fail
	 * with ClassCastException during iteration. It returns one entity per input row, in input
	 * order.
	 */
	public final ArrayList enrichReservationTables(final ArrayList reservationTables, final FieldSelection fields) throws ServiceException {

		HashMap<String, Table> tableMap = null;
		if ((this.tableService != null) && ColumnFilter.isSelected("ristoTable", fields)) {
			final ArrayList<String> idRistoTables = new ArrayList<>();
			for (final DAOReservationTable aReservationTable : (ArrayList<DAOReservationTable>) reservationTables) {
				// Collects distinct non-null ids, so each referenced table is requested once even
				// when several rows share it.
				if ((aReservationTable.getIdTable() != null) && !idRistoTables.contains(aReservationTable.getIdTable())) {
					idRistoTables.add(aReservationTable.getIdTable());
				}
			}
			// When no row references a table, no lookup runs and tableMap stays null.
			if (idRistoTables.size() > 0) {
				final FieldSelection subFields = ColumnFilter.subSelection("ristoTable", fields);
				final TableFilterImpl filter = new TableFilterImpl();
				tableMap = new HashMap<>();
				int from = 0;
				Integer chunkSize = null;
				// load the referenced tables chunk by chunk, keyed by id
				do {
					// chunkSize is set to the whole id count on the first pass. With 5 ids the
					// sub-list covers 0 to 5, from becomes 5, and the loop ends after a single
					// request.
					if (chunkSize == null) {
						chunkSize = idRistoTables.size();
					}
					final List<String> idRistoTableChunk = idRistoTables.subList(from, ((from + chunkSize) > idRistoTables.size()) ? idRistoTables.size() : from + chunkSize);
					filter.setId(idRistoTableChunk.toArray(new String[idRistoTableChunk.size()]));
					// Results from each chunk are merged into one map, which the row loop below
					// reads by idTable.
					tableMap.putAll(this.tableService.findTablesById(subFields, filter));
					from += chunkSize;
				} while (from < idRistoTables.size());
			}
		}

		HashMap<String, Room> roomMap = null;
		// Mirrors the table block for rooms, keyed by idRoom.
		if ((this.roomService != null) && ColumnFilter.isSelected("room", fields)) {
			final ArrayList<String> idRooms = new ArrayList<>();
			for (final DAOReservationTable aReservationTable : (ArrayList<DAOReservationTable>) reservationTables) {
				if ((aReservationTable.getIdRoom() != null) && !idRooms.contains(aReservationTable.getIdRoom())) {
					idRooms.add(aReservationTable.getIdRoom());
				}
			}
			if (idRooms.size() > 0) {
				final FieldSelection subFields = ColumnFilter.subSelection("room", fields);
				final RoomFilterImpl filter = new RoomFilterImpl();
				roomMap = new HashMap<>();
				int from = 0;
				Integer chunkSize = null;
				do {
					if (chunkSize == null) {
						chunkSize = idRooms.size();
					}
					final List<String> idRestaurantChunk = idRooms.subList(from, ((from + chunkSize) > idRooms.size()) ? idRooms.size() : from + chunkSize);
					filter.setId(idRestaurantChunk.toArray(new String[idRestaurantChunk.size()]));
					roomMap.putAll(this.roomService.roomsById(subFields, filter));
					from += chunkSize;
				} while (from < idRooms.size());
			}
		}

		final ArrayList<ReservationTable> result = new ArrayList<>(reservationTables.size());
		for (DAOReservationTable dao : (ArrayList<DAOReservationTable>) reservationTables) {

			final ReservationTable rt = new ReservationTableImpl()
					.setId(dao.getId())
					.setIdReservation(dao.getIdReservation())
					.setIdTable(dao.getIdTable())
					.setIdRoom(dao.getIdRoom());
			// A table id missing from tableMap, whether not found or not loaded, falls back to a
			// TableImpl carrying only the id. So ristoTable ends up null only when idTable is
			// null.
			final Table ristoTable = (dao.getIdTable() != null) && (tableMap != null) ? tableMap.get(dao.getIdTable()) : null;
			rt.setRistoTable(ristoTable != null ? ristoTable : (dao.getIdTable() != null ? (Table) new TableImpl().setId(dao.getIdTable()) : null));
			// Same fallback for rooms: a RoomImpl stub with just the id when the room was not
			// loaded.
			final Room room = (dao.getIdRoom() != null) && (roomMap != null) ? roomMap.get(dao.getIdRoom()) : null;
			rt.setRoom(room != null ? room : (dao.getIdRoom() != null ? (Room) new RoomImpl().setId(dao.getIdRoom()) : null));
			rt.setSeats(dao.getSeats());
			rt.setFullyReserved(dao.getFullyReserved());
			result.add(rt);
		}
		return result;
	}

	public final PagedResult findReservationTables(final FieldSelection fields, final ReservationTableFilter filter) throws ServiceException {

		final QueryCriteria queryFilter;
		if (filter != null) {
			queryFilter = new QueryCriteria();
			queryFilter.first = filter.getId();
			queryFilter.second = filter.getIdReservation();
			queryFilter.third = filter.getIdTable();
			queryFilter.fourth = filter.getIdRoom();
		} else {
			queryFilter = null;
		}
		// A null selection is passed to the reader as null. Otherwise only the selected columns
		// are requested.
		FieldSelection daoFields = fields != null ? new FieldSelection() : null;
		if (daoFields != null) {
			if (ColumnFilter.isSelected("id", fields)) {
				daoFields.put("id", Boolean.TRUE);
			}
			if (ColumnFilter.isSelected("idReservation", fields)) {
				daoFields.put("idReservation", Boolean.TRUE);
			}
			if (ColumnFilter.isSelected("idTable", fields)) {
				daoFields.put("idTable", Boolean.TRUE);
			}
			if (ColumnFilter.isSelected("idRoom", fields)) {
				daoFields.put("idRoom", Boolean.TRUE);
			}
			// Selecting the nested ristoTable needs the idTable column, because enrichment looks
			// tables up by that id. The room selection likewise adds idRoom.
			if (ColumnFilter.isSelected("ristoTable", fields)) {
				daoFields.put("idTable", Boolean.TRUE);
			}
			if (ColumnFilter.isSelected("room", fields)) {
				daoFields.put("idRoom", Boolean.TRUE);
			}
			if (ColumnFilter.isSelected("seats", fields)) {
				daoFields.put("seats", Boolean.TRUE);
			}
			if (ColumnFilter.isSelected("fullyReserved", fields)) {
				daoFields.put("fullyReserved", Boolean.TRUE);
			}
		}
		try {
			// Any AppException from the reader is rethrown as ServiceException. The records are
			// enriched using the caller's original selection, not daoFields, so the nested
			// ristoTable and room choices still apply.
			final QueryResult r = this.dao.query(daoFields, null, queryFilter);
			return new PagedResult<>(r.count, this.enrichReservationTables((ArrayList) r.records, fields));
		} catch (AppException e) {
			throw new ServiceException(e);
		}
	}
}
