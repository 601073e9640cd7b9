/*
 * Writes changes to reservation answers. update copies the answer into a DAOReservationAnswerImpl
 * and maps the optional filter into ItemIdLists the same way as the answer search. It then calls
 * the writer's update and rethrows any AppException as ServiceException.
 */
package app.reservation;

import app.db.ReservationAnswerWriter;
import app.service.ServiceException;
import app.dao.AppException;
import app.value.ItemIdLists;

import com.torvifen.cassanova.bl.reservation.entity.ReservationAnswer;
import com.torvifen.cassanova.bl.reservation.entity.ReservationAnswerFilter;
import com.torvifen.cassanova.dal.reservation.entity.impl.DAOReservationAnswerImpl;

public final class ReservationAnswerUpdater {

    /**
     * This field must be assigned before update is called, because no constructor sets it.
     */
    public ReservationAnswerWriter dao;

    public final void update(ReservationAnswerFilter filter, ReservationAnswer answer)
            throws ServiceException {
        try {
            DAOReservationAnswerImpl daoAnswer = new DAOReservationAnswerImpl();
            daoAnswer.id = answer.getId();
            daoAnswer.idReservation = answer.getIdReservation();
            daoAnswer.idReservationQuestion = answer.getIdReservationQuestion();
            daoAnswer.response = answer.getResponse();
            ItemIdLists daoFilter = null;
            // A null filter is passed on as a null ItemIdLists. The third update argument is
            // always null here.
            if (filter != null) {
                daoFilter = new ItemIdLists();
                daoFilter.ids = filter.getId();
                daoFilter.codes = filter.getIdReservation();
                daoFilter.labels = filter.getIdReservationQuestion();
            }
            this.dao.update(daoFilter, daoAnswer, null);
        } catch (AppException ex) {
            throw new ServiceException(ex);
        }
    }

}
