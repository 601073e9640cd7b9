/*
 * Loads shift periods through the reader and converts the DAO rows into ShiftPeriod entities.
 * findShiftPeriods copies the filter's values into a Criteria and narrows the requested columns to
 * the selected ones. It then queries and hands the records to toShiftPeriods. ShiftService calls
 * it with a null selection when grouping periods by shift.
 */
package app.reservation;

import app.selection.ColumnFilter;

import com.torvifen.cassanova.bl.reservation.entity.ShiftPeriod;
import com.torvifen.cassanova.bl.reservation.entity.ShiftPeriodFilter;
import com.torvifen.cassanova.bl.reservation.entity.impl.ShiftPeriodImpl;
import com.torvifen.cassanova.dal.reservation.entity.DAOShiftPeriod;

import java.util.ArrayList;

import app.db.ShiftPeriodReader;

import app.filter.Criteria;

import app.dao.AppException;

import app.service.ServiceException;

import app.selection.FieldSelection;

import app.result.QueryResult;

import paging.PagedResult;

public final class ShiftPeriodService {

	public final ShiftPeriodReader dao;

	public ShiftPeriodService(final ShiftPeriodReader dao) {
		this.dao = dao;
	}

	/**
	 * Static, so it needs no service instance. It expects DAOShiftPeriod elements, copies each
	 * field one to one, and keeps input order.
	 */
	public static ArrayList toShiftPeriods(ArrayList daos) throws ServiceException {

		final ArrayList<ShiftPeriod> result = new ArrayList<>(daos.size());
		for (final DAOShiftPeriod dao : (ArrayList<DAOShiftPeriod>) daos) {
			final ShiftPeriodImpl shiftPeriod = new ShiftPeriodImpl();
			shiftPeriod.setIdShift(dao.getIdShift());
			shiftPeriod.setStartDate(dao.getStartDate());
			shiftPeriod.setEndDate(dao.getEndDate());
			shiftPeriod.setClock(dao.getClock());
			shiftPeriod.setLastUpdate(dao.getLastUpdate());
			shiftPeriod.setLive(dao.getLive());
			shiftPeriod.setId(dao.getId());
			result.add(shiftPeriod);
		}
		return result;
	}

	public final PagedResult findShiftPeriods(final FieldSelection fields, final ShiftPeriodFilter filter) throws ServiceException {

		// filter must be non-null, since its getters are called without a check.
		final Criteria queryFilter = new Criteria(1);
		queryFilter.keys = filter.getId();
		queryFilter.values = filter.getIdShift();
		queryFilter.updatedTo = filter.getClock();
		queryFilter.createdFrom = filter.getClockFrom();
		queryFilter.updatedFrom = filter.getClockTo();
		queryFilter.createdTo = filter.getValraTec();
		queryFilter.active = filter.getLive();

		// A null selection stays null for the reader. Otherwise each selected column is added
		// individually.
		FieldSelection daoFields = fields != null ? new FieldSelection() : null;
		if (daoFields != null) {
			if (ColumnFilter.isSelected("idShift", fields)) {
				daoFields.put("idShift", Boolean.TRUE);
			}
			if (ColumnFilter.isSelected("startDate", fields)) {
				daoFields.put("startDate", Boolean.TRUE);
			}
			if (ColumnFilter.isSelected("endDate", fields)) {
				daoFields.put("endDate", Boolean.TRUE);
			}
			if (ColumnFilter.isSelected("clock", fields)) {
				daoFields.put("clock", Boolean.TRUE);
			}
			if (ColumnFilter.isSelected("lastUpdate", fields)) {
				daoFields.put("lastUpdate", Boolean.TRUE);
			}
			if (ColumnFilter.isSelected("live", fields)) {
				daoFields.put("live", Boolean.TRUE);
			}
			if (ColumnFilter.isSelected("id", fields)) {
				daoFields.put("id", Boolean.TRUE);
			}
		}

		try {
			// An AppException from the reader is rethrown as ServiceException, and the query's
			// count is kept alongside the converted records.
			final QueryResult r = this.dao.query(daoFields, null, queryFilter);
			return new PagedResult<>(r.count, toShiftPeriods((ArrayList) r.records));
		} catch (AppException e) {
			throw new ServiceException(e);
		}
	}
}
