/*
 * Converts shift DAO rows into Shift entities and attaches each shift's periods. toShifts first
 * collects the distinct shift ids and asks ShiftPeriodService for the periods matching them. It
 * groups the returned periods by shift id, then builds one Shift per row in input order. Both
 * fields are public and set by the caller. Without shiftPeriodService, every shift's periods stay
 * null.
 */
package app.reservation;

import com.torvifen.cassanova.bl.reservation.entity.Shift;
import com.torvifen.cassanova.bl.reservation.entity.ShiftPeriod;
import com.torvifen.cassanova.bl.reservation.entity.ShiftPeriodFilter;
import com.torvifen.cassanova.bl.reservation.entity.enumeration.ShiftRepetitionType;
import com.torvifen.cassanova.bl.reservation.entity.impl.ShiftImpl;
import com.torvifen.cassanova.bl.reservation.entity.impl.ShiftPeriodFilterImpl;
import com.torvifen.cassanova.dal.reservation.entity.DAOShift;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import app.db.ShiftReader;

import app.service.ServiceException;

import paging.PagedResult;

public final class ShiftService {

	public ShiftReader dao;
	public ShiftPeriodService shiftPeriodService;

	/**
	 * Expects DAOShift elements, because the cast is unchecked.
	 */
	public final ArrayList<Shift> toShifts(final ArrayList daos) throws ServiceException {

		HashMap<String, List<ShiftPeriod>> shiftPeriodMap = null;
		if (this.shiftPeriodService != null) {
			final ArrayList<String> idShifts = new ArrayList<>();
			for (final DAOShift aDAOShift : (ArrayList<DAOShift>) daos) {
				// Null ids are not filtered out here, so a null can enter idShifts once.
				if (!idShifts.contains(aDAOShift.getId())) {
					idShifts.add(aDAOShift.getId());
				}
			}
			final ShiftPeriodFilter filter = new ShiftPeriodFilterImpl();
			shiftPeriodMap = new HashMap<>();
			// With no shifts the map stays empty rather than null, so later lookups simply find
			// nothing.
			if (idShifts.size() > 0) {
				int from = 0;
				Integer chunkSize = null;
				// load the periods of the shifts chunk by chunk, grouped by shift id
				do {
					// chunkSize becomes the full id count on the first pass. For 3 shifts that
					// means one request covering ids 0 to 3, after which from equals the size and
					// the loop stops.
					if (chunkSize == null) {
						chunkSize = idShifts.size();
					}
					final List<String> idShiftChunk = idShifts.subList(from, ((from + chunkSize) > idShifts.size()) ? idShifts.size() : from + chunkSize);
					filter.setIdShift(idShiftChunk.toArray(new String[idShiftChunk.size()]));
					// A null selection asks the period service for all columns. The same filter
					// object is reused, with its idShift overwritten on each pass.
					final PagedResult shiftsPeriods = this.shiftPeriodService.findShiftPeriods(null, filter);
					for (final ShiftPeriod aShiftPeriod : (Collection<ShiftPeriod>) shiftsPeriods.getRecords()) {
						// Periods are grouped into LinkedLists keyed by their idShift, in the
						// order the service returns them.
						List<ShiftPeriod> m = shiftPeriodMap.get(aShiftPeriod.getIdShift());
						if (m == null) {
							shiftPeriodMap.put(aShiftPeriod.getIdShift(), m = new LinkedList<>());
						}
						m.add(aShiftPeriod);
					}
					from += chunkSize;
				} while (from < idShifts.size());
			}
		}

		final ArrayList<Shift> result = new ArrayList<>(daos.size());
		for (DAOShift dao : (ArrayList<DAOShift>) daos) {
			final ShiftImpl shift = new ShiftImpl();
			shift.setName(dao.getName());
			final String idShift = dao.getId();
			// A shift with no matching periods gets null rather than an empty list, because the
			// map has no entry for it.
			shift.setPeriods((idShift != null) && (shiftPeriodMap != null) ? shiftPeriodMap.get(idShift) : null);
			// Maps the DAO enum to the business enum by constant name. valueOf throws
			// IllegalArgumentException if the business enum has no constant with that name.
			shift.setRepetitionType(dao.getRepetitionType() != null ? ShiftRepetitionType.valueOf(dao.getRepetitionType().name()) : null);
			shift.setWeeklyRepetition(dao.getWeeklyRepetition());
			shift.setStart(dao.getStart());
			shift.setDuration(dao.getDuration());
			shift.setReservationDefaultDuration(dao.getReservationDefaultDuration());
			shift.setTimeslotDuration(dao.getTimeslotDuration());
			shift.setCapacity(dao.getCapacity());
			shift.setClock(dao.getClock());
			shift.setLastUpdate(dao.getLastUpdate());
			shift.setLive(dao.getLive());
			shift.setId(dao.getId());
			result.add(shift);
		}
		return result;
	}
}
