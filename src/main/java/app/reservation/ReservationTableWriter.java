/*
 * Saves one reservation table by copying the business ReservationTable into a storage record and
 * passing it to the table DAO's update, together with criteria built from the filter.
 */
package app.reservation;

import app.dao.AppException;
import app.service.ServiceException;
import criteria.QueryCriteria;

import com.torvifen.cassanova.bl.reservation.entity.ReservationTable;
import com.torvifen.cassanova.bl.reservation.entity.ReservationTableFilter;
import com.torvifen.cassanova.dal.reservation.entity.impl.DAOReservationTableImpl;

public final class ReservationTableWriter {
	public app.db.ReservationTableWriter reservationTableDao;

	public final void save(ReservationTableFilter filter, ReservationTable data) throws ServiceException {
		try {
			DAOReservationTableImpl daoData = new DAOReservationTableImpl();
			daoData.id = data.getId();
			daoData.idReservation = data.getIdReservation();
			daoData.idTable = data.getIdTable();
			daoData.idRoom = data.getIdRoom();
			daoData.seats = data.getSeats();
			daoData.fullyReserved = data.getFullyReserved();
			// The criteria slots are positional: first holds ids, second reservation ids, third
			// table ids, fourth room ids. A null filter passes null criteria.
			QueryCriteria convertFilter = null;
			if (filter != null) {
				convertFilter = new QueryCriteria();
				convertFilter.first = filter.getId();
				convertFilter.second = filter.getIdReservation();
				convertFilter.third = filter.getIdTable();
				convertFilter.fourth = filter.getIdRoom();
			}
			reservationTableDao.update(convertFilter, daoData, null);
		}
		catch (AppException e) {
			throw new ServiceException(e);
		}
	}
}
