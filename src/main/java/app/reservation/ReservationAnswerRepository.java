/*
 * Loads reservation answers through the answer reader and turns them into business entities.
 * search narrows the requested fields to the answer columns, adding the question id column when
 * the question itself is wanted. attachQuestions then looks up the referenced questions through
 * the optional question repository in one batch. It links each answer to its loaded question, or
 * to an id-only placeholder when none was loaded.
 */
package app.reservation;

import app.db.ReservationAnswerReader;
import app.selection.FieldFilter;
import paging.PagedResult;
import app.result.QueryResult;
import app.selection.FieldSelection;
import app.service.ServiceException;
import app.dao.AppException;
import app.value.ItemIdLists;

import com.torvifen.cassanova.bl.reservation.entity.ReservationAnswer;
import com.torvifen.cassanova.bl.reservation.entity.ReservationAnswerFilter;
import com.torvifen.cassanova.bl.reservation.entity.ReservationQuestion;
import com.torvifen.cassanova.bl.reservation.entity.ReservationQuestionFilter;
import com.torvifen.cassanova.bl.reservation.entity.impl.ReservationAnswerImpl;
import com.torvifen.cassanova.bl.reservation.entity.impl.ReservationQuestionFilterImpl;
import com.torvifen.cassanova.bl.reservation.entity.impl.ReservationQuestionImpl;
import com.torvifen.cassanova.dal.reservation.entity.DAOReservationAnswer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ReservationAnswerRepository {

    public final ReservationAnswerReader answerDao;
    /**
     * This field is optional and set after construction. While it is null, answers only get
     * id-only question placeholders.
     */
    public ReservationQuestionRepository questionService;

    public ReservationAnswerRepository(ReservationAnswerReader answerDao) {
        this.answerDao = answerDao;
    }

    public final ArrayList<ReservationAnswer> attachQuestions(ArrayList<DAOReservationAnswer> daoAnswers,
                                                              FieldSelection fields) throws ServiceException {
        HashMap<String, ReservationQuestion> listQuestion = null;
        if (this.questionService != null && FieldFilter.isSelected("reservationQuestion", fields)) {
            ArrayList<String> ids = new ArrayList<>();
            for (DAOReservationAnswer answer : daoAnswers) {
                if (answer.getIdReservationQuestion() != null) {
                    // Collects each question id once, in first-seen order; for example, answer
                    // question ids q1, q2, q1 give the list [q1, q2].
                    if (!ids.contains(answer.getIdReservationQuestion())) {
                        ids.add(answer.getIdReservationQuestion());
                    }
                }
            }
            // This guard matters: with no ids, blockSize would become 0, blockIndex would never
            // advance, and the loop would not end.
            if (ids.size() > 0) {
                FieldSelection fields_ = FieldFilter.subSelection("reservationQuestion", fields);
                ReservationQuestionFilter filter = new ReservationQuestionFilterImpl();
                Integer blockIndex = 0;
                Integer blockSize = null;
                listQuestion = new HashMap<>();
                // Load the referenced questions block by block of ids
                do {
                    // blockSize is set to the full id count on the first pass, so the loop runs
                    // once. With 3 ids the block is subList(0, 3), blockIndex becomes 3, and the
                    // condition fails.
                    if (blockSize == null) {
                        blockSize = ids.size();
                    }
                    List<String> idBlock = ids.subList(blockIndex, blockIndex+blockSize > ids.size() ? ids.size() : blockIndex+blockSize);
                    filter.setId(idBlock.toArray(new String[idBlock.size()]));
                    // The question filter carries only the ids, and the question search is given
                    // the sub-selection under reservationQuestion.
                    PagedResult<ReservationQuestion> questions = this.questionService.search(fields_, filter);
                    HashMap<String, ReservationQuestion> block = new HashMap<>();
                    for (ReservationQuestion item : questions.getRecords()) {
                        block.put(item.getId(), item);
                    }
                    listQuestion.putAll(block);
                    blockIndex += blockSize;
                } while (blockIndex < ids.size());
            }
        }
        ArrayList<ReservationAnswer> items = new ArrayList<>(daoAnswers.size());
        ReservationQuestion question = null;
        for (DAOReservationAnswer daoItem : daoAnswers) {
            ReservationAnswer item =  new ReservationAnswerImpl()
                    .setId(daoItem.getId())
                    .setIdReservation(daoItem.getIdReservation())
                    .setIdReservationQuestion(daoItem.getIdReservationQuestion());
            String idQuestion = daoItem.getIdReservationQuestion();
            // question is reset for each answer so a previous answer's question is never carried
            // over.
            question = null;
            if (idQuestion != null && listQuestion != null) {
                question = listQuestion.get(idQuestion);
            }
            // When no question was loaded, an answer that has a question id still gets a
            // ReservationQuestionImpl holding just that id; a null id leaves the question null.
            if (question == null && idQuestion != null) {
                question = (ReservationQuestion) new ReservationQuestionImpl().setId(idQuestion);
            }
            items.add(item.setReservationQuestion(question)
                    .setResponse(daoItem.getResponse()));
        }
        return items;
    }

    public final PagedResult<ReservationAnswer> search(FieldSelection fields, ReservationAnswerFilter filter)
            throws ServiceException {
        // A null filter passes a null filter to the reader. Otherwise the reservation id criteria
        // go into codes and the question id criteria into labels.
        ItemIdLists daoFilter = null;
        if (filter != null) {
            daoFilter = new ItemIdLists();
            daoFilter.ids = filter.getId();
            daoFilter.codes = filter.getIdReservation();
            daoFilter.labels = filter.getIdReservationQuestion();
        }
        FieldSelection fields_ = null;
        if (fields != null) {
            fields_ = new FieldSelection();
            if (FieldFilter.isSelected("id", fields)) {
                fields_.put("id", true);
            }
            if (FieldFilter.isSelected("idReservation", fields)) {
                fields_.put("idReservation", true);
            }
            if (FieldFilter.isSelected("idReservationQuestion", fields)) {
                fields_.put("idReservationQuestion", true);
            }
            // The question id column is read whenever the question is requested, because
            // attachQuestions needs it to look the question up.
            if (FieldFilter.isSelected("reservationQuestion", fields)) {
                fields_.put("idReservationQuestion", true);
            }
            if (FieldFilter.isSelected("response", fields)) {
                fields_.put("response", true);
            }
        }
        try {
            // A null fields argument passes a null selection. attachQuestions gets the caller's
            // original fields, not the narrowed ones, so it can still see the reservationQuestion
            // selection.
            QueryResult queryResult = this.answerDao.retrieve(fields_, null, daoFilter);
            PagedResult<ReservationAnswer> pagedResult = new PagedResult<>(queryResult.count,
                    attachQuestions((ArrayList<DAOReservationAnswer>) queryResult.records, fields));
            return pagedResult;
        } catch (AppException ex) {
            throw new ServiceException(ex);
        }
    }

}
