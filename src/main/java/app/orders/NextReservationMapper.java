/*
 * Turns next-reservation DAO rows into business entities and attaches the reservation each one
 * refers to. toNextReservations collects the distinct reservation ids, loads those reservations
 * through reservationService into a map keyed by id, then maps every row and links it to the
 * loaded reservation or to a stub holding only the id.
 */
package app.orders;

import app.db.query.NextReservationQuery;

import app.reservation.ReservationLoader;

import app.service.ServiceException;

import com.torvifen.cassanova.bl.reservation.entity.Reservation;
import com.torvifen.cassanova.bl.reservation.entity.impl.ReservationFilterImpl;
import com.torvifen.cassanova.bl.reservation.entity.impl.ReservationImpl;
import com.torvifen.cassanova.bl.risto.entity.NextReservation;
import com.torvifen.cassanova.bl.risto.entity.impl.NextReservationFilterImpl;
import com.torvifen.cassanova.bl.risto.entity.impl.NextReservationImpl;
import com.torvifen.cassanova.dal.risto.entity.DAONextReservation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class NextReservationMapper {

    public NextReservationQuery nextReservationDao;
    /**
     * Must be set before calling toNextReservations whenever any row carries a reservation id,
     * because it is used without a null check.
     */
    public ReservationLoader reservationService;
    public NextReservationFilterImpl filter;

    /**
     * Returns one NextReservation per input row in the same order; an empty input skips the lookup
     * and gives an empty list.
     */
    public final ArrayList toNextReservations(ArrayList daoNextReservations) throws ServiceException {
        //PREPARE Reservation
        List idReservations = new ArrayList();
        for (DAONextReservation nextReservations : (ArrayList<DAONextReservation>)daoNextReservations) {
            // Only non-null, distinct ids are collected, so each reservation is requested once.
            if (((nextReservations.getIdReservation() != null) && (!idReservations.contains(nextReservations.getIdReservation())))) {
                idReservations.add(nextReservations.getIdReservation());
            }
        }
        HashMap indexedReservations = null;
        if (idReservations.size() > 0) {
            ReservationFilterImpl reservationFilter = new ReservationFilterImpl();
            // reservations are loaded in batches; the batch size is the whole id list
            Integer batchSize = null;
            Integer index = 0;
            indexedReservations = new HashMap();
            do {
                // The batch size equals the whole id list, so a single slice covering all ids is
                // sent in one call.
                if (batchSize == null) {
                    batchSize = idReservations.size();
                }
                reservationFilter.setId((String[]) idReservations.subList(index, (index.intValue() + batchSize.intValue()) > idReservations.size() ? idReservations.size(): index.intValue() + batchSize.intValue()).toArray(new String[] {}));
                // A null field selection goes to the loader and the results are merged into the
                // id-keyed map.
                indexedReservations.putAll(this.reservationService.indexById(null, reservationFilter));
                index = Integer.valueOf(index.intValue() + batchSize.intValue());
            } while (index.intValue() < idReservations.size());
        }
        //MAP NEXT_RESERVATION
        ArrayList nextReservations = new ArrayList(daoNextReservations.size());
        for (DAONextReservation records : (ArrayList<DAONextReservation>)daoNextReservations) {
            NextReservation record = new NextReservationImpl().setIdReservation(records.getIdReservation()).setIdTable(records.getIdTable());
            Reservation reservation = null;
            if (records.getIdReservation() != null && indexedReservations != null) reservation = (Reservation) indexedReservations.get(records.getIdReservation());
            // A reservation id the loader did not return still gets a reservation object carrying
            // only that id, so the link is never lost.
            if (reservation == null && records.getIdReservation() != null) reservation = (Reservation) new ReservationImpl().setId(records.getIdReservation());
            nextReservations.add(record.setReservation(reservation));
        }
        return nextReservations;
    }
}
