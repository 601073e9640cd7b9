/*
 * Writes reservation question changes. update turns the question into a data-layer record with
 * toDao and builds the same ValueBox slot mapping as ReservationQuestionRepository.search. It
 * passes both to the manager's update and rethrows any AppException as ServiceException.
 */
package app.reservation;

import app.db.ReservationQuestionSqliteManager;
import types.ReservationQuestionType;
import app.service.ServiceException;
import app.dao.AppException;
import app.value.ValueBox;

import com.torvifen.cassanova.bl.reservation.entity.ReservationQuestion;
import com.torvifen.cassanova.bl.reservation.entity.ReservationQuestionFilter;
import com.torvifen.cassanova.dal.reservation.entity.DAOReservationQuestion;
import com.torvifen.cassanova.dal.reservation.entity.impl.DAOReservationQuestionImpl;

public final class ReservationQuestionUpdater {

    /**
     * This field must be assigned before update is called, because the class never sets it.
     */
    public ReservationQuestionSqliteManager questionDao;

    /**
     * The type is mapped by constant name, so a name missing from types.ReservationQuestionType makes
     * valueOf throw IllegalArgumentException. A null type stays null.
     */
    public static DAOReservationQuestion toDao(ReservationQuestion daoItem) {
        DAOReservationQuestionImpl item = new DAOReservationQuestionImpl();
        item.id = daoItem.getId();
        item.reservationQuestion = daoItem.getReservationQuestion();
        item.questionOrder = daoItem.getQuestionOrder();
        item.reservationQuestionType = daoItem.getReservationQuestionType() != null
                ? ReservationQuestionType.valueOf(daoItem.getReservationQuestionType().name()) : null;
        // clock, lastUpdate and live go through the chained setters, while the other fields are
        // assigned directly. The chain's result is cast back to DAOReservationQuestion.
        return (DAOReservationQuestion) item
                .setClock(daoItem.getClock())
                .setLastUpdate(daoItem.getLastUpdate())
                .setLive(daoItem.getLive());
    }

    public final void update(ReservationQuestionFilter filter, ReservationQuestion question) throws ServiceException {
        try {
            DAOReservationQuestion entity = toDao(question);
            ValueBox valueBox = new ValueBox();
            // The filter must not be null, since its getters are called directly.
            valueBox.name = filter.getId();
            valueBox.min = filter.getClock();
            valueBox.max = filter.getClockFrom();
            valueBox.step = filter.getClockTo();
            valueBox.value = filter.getValraTec();
            valueBox.defaultValue = filter.getLive();
            this.questionDao.update(valueBox, entity, null);
        } catch (AppException ex) {
            throw new ServiceException(ex);
        }
    }

}
