/*
 * Reads reservation questions from the question data source. search packs the filter's id, clock
 * and live criteria into a ValueBox, narrows the requested fields to the question columns and runs
 * the query. It then converts the returned records to ReservationQuestionImpl entities, which are
 * returned with the query's total count. AppExceptions from the data layer surface as
 * ServiceException.
 */
package app.reservation;

import app.db.ReservationQuestionSqlite;
import app.selection.FieldFilter;
import paging.PagedResult;
import app.result.QueryResult;
import app.selection.FieldSelection;
import app.service.ServiceException;
import app.dao.AppException;
import app.value.ValueBox;

import com.torvifen.cassanova.bl.reservation.entity.ReservationQuestion;
import com.torvifen.cassanova.bl.reservation.entity.ReservationQuestionFilter;
import com.torvifen.cassanova.bl.reservation.entity.enumeration.ReservationQuestionType;
import com.torvifen.cassanova.bl.reservation.entity.impl.ReservationQuestionImpl;
import com.torvifen.cassanova.dal.reservation.entity.DAOReservationQuestion;

import java.util.ArrayList;

public final class ReservationQuestionRepository {

    public final ReservationQuestionSqlite questionDao;

    public ReservationQuestionRepository(ReservationQuestionSqlite questionDao) {
        this.questionDao = questionDao;
    }

    /**
     * Each record is copied field by field and the input order is kept, so an empty list yields an
     * empty list.
     */
    public static ArrayList<ReservationQuestion> convertToEntities(ArrayList<DAOReservationQuestion> daoReservationQuestions)
            throws ServiceException {
        ArrayList<ReservationQuestion> reservationQuestions = new ArrayList<>(daoReservationQuestions.size());
        for (DAOReservationQuestion daoReservationQuestion : daoReservationQuestions) {
            // The question type is converted between the two enum types by constant name. A name
            // missing from the business enum makes valueOf throw IllegalArgumentException; a null
            // type stays null.
            ReservationQuestion reservationQuestion = (ReservationQuestion) new ReservationQuestionImpl()
                    .setReservationQuestion(daoReservationQuestion.getReservationQuestion())
                    .setQuestionOrder(daoReservationQuestion.getQuestionOrder())
                    .setReservationQuestionType(daoReservationQuestion.getReservationQuestionType() != null ? ReservationQuestionType.valueOf(daoReservationQuestion.getReservationQuestionType().name()) : null)
                    .setClock(daoReservationQuestion.getClock())
                    .setLastUpdate(daoReservationQuestion.getLastUpdate())
                    .setLive(daoReservationQuestion.getLive())
                    .setId(daoReservationQuestion.getId());
            reservationQuestions.add(reservationQuestion);
        }
        return reservationQuestions;
    }

    public final PagedResult<ReservationQuestion> search(FieldSelection fields, ReservationQuestionFilter filter) throws ServiceException {
        // The filter must not be null. Its criteria reach the query only through these ValueBox
        // slots: id in name, clock in min, clockFrom in max, clockTo in step, valraTec in value
        // and live in defaultValue.
        ValueBox valueBox = new ValueBox();
        valueBox.name = filter.getId();
        valueBox.min = filter.getClock();
        valueBox.max = filter.getClockFrom();
        valueBox.step = filter.getClockTo();
        valueBox.value = filter.getValraTec();
        valueBox.defaultValue = filter.getLive();
        FieldSelection fields_ = null;
        // Only the question columns checked below are forwarded, and any other names in fields are
        // dropped. A null fields argument passes a null selection.
        if (fields != null) {
            fields_ = new FieldSelection();
            if (FieldFilter.isSelected("reservationQuestion", fields)) {
                fields_.put("reservationQuestion", true);
            }
            if (FieldFilter.isSelected("questionOrder", fields)) {
                fields_.put("questionOrder", true);
            }
            if (FieldFilter.isSelected("reservationQuestionType", fields)) {
                fields_.put("reservationQuestionType", true);
            }
            if (FieldFilter.isSelected("clock", fields)) {
                fields_.put("clock", true);
            }
            if (FieldFilter.isSelected("lastUpdate", fields)) {
                fields_.put("lastUpdate", true);
            }
            if (FieldFilter.isSelected("live", fields)) {
                fields_.put("live", true);
            }
            if (FieldFilter.isSelected("id", fields)) {
                fields_.put("id", true);
            }
        }
        try {
            QueryResult queryResult = this.questionDao.query(fields_, null, valueBox);
            // The records must be an ArrayList for the cast to succeed. The count comes from the
            // query result.
            PagedResult<ReservationQuestion> pagedResult = new PagedResult<>(queryResult.count,
                    convertToEntities((ArrayList<DAOReservationQuestion>) queryResult.records));
            return pagedResult;
        } catch (AppException ex) {
            throw new ServiceException(ex);
        }
    }

}
