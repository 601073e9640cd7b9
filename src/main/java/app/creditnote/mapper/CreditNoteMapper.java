/*
 * Converts business-layer credit notes and their filters into data-layer forms and sends updates
 * to the injected creditNoteDao. toDao copies fourteen fields of a CreditNote into a new
 * DAOCreditNoteImpl. updateCreditNote pairs that copy with a ConnectionFilter built by
 * toDaoFilter, and wraps any AppException from the store in a ServiceException.
 */
package app.creditnote.mapper;

import com.torvifen.cassanova.bl.credit.note.entity.CreditNote;
import com.torvifen.cassanova.bl.credit.note.entity.CreditNoteFilter;
import com.torvifen.cassanova.dal.credit.note.entity.impl.DAOCreditNoteImpl;

import app.creditnote.sqlite.CreditNoteSqlite;
import app.dao.AppException;
import app.service.ServiceException;
import app.model.connectionfilter.ConnectionFilter;

public final class CreditNoteMapper {

    public final CreditNoteSqlite creditNoteDao;

    public CreditNoteMapper(CreditNoteSqlite creditNoteDao) {
        this.creditNoteDao = creditNoteDao;
    }

    /**
     * A null note gives null, so updateCreditNote passes a null entry on to the store as null
     * rather than failing here.
     */
    public static DAOCreditNoteImpl toDao(CreditNote source) {
        if (source == null) {
            return null;
        }
        DAOCreditNoteImpl dest = new DAOCreditNoteImpl();
        dest.id = source.getId();
        dest.idPrinter = source.getIdPrinter();
        dest.receiptNumber = source.getReceiptNumber();
        dest.idDocumentNumbering = source.getIdDocumentNumbering();
        dest.refundNumber = source.getRefundNumber();
        dest.idBill = source.getIdBill();
        dest.extraDataDocumentId = source.getExtraDataDocumentId();
        dest.extraDataDate = source.getExtraDataDate();
        dest.receiptZNumber = source.getReceiptZNumber();
        dest.splitPayment = source.getSplitPayment();
        dest.extraDataNature = source.getExtraDataNature();
        dest.extraDataCCC = source.getExtraDataCCC();
        dest.extraDataCUP = source.getExtraDataCUP();
        dest.extraDataCIG = source.getExtraDataCIG();
        return dest;
    }

    public void updateCreditNote(CreditNoteFilter filter, CreditNote entry)
            throws ServiceException {
        try {
            DAOCreditNoteImpl daoEntry = toDao(entry);
            // The filter is converted at call time, so a null filter reaches the store as a null
            // ConnectionFilter.
            creditNoteDao.updateCreditNote(toDaoFilter(filter), daoEntry, null);
        } catch (AppException ex) {
            throw new ServiceException(ex);
        }
    }

    /**
     * Maps five filter fields onto ConnectionFilter slots whose names differ: printer ids go to
     * idItems, receipt numbers to clocks, refund numbers to positions and bill ids to
     * connectionTypes. CreditNoteService.findCreditNotes repeats this mapping, so both places must
     * change together.
     */
    private ConnectionFilter toDaoFilter(CreditNoteFilter filter) {
        ConnectionFilter connectionFilter = null;
        if (filter != null) {
            connectionFilter = new ConnectionFilter();
            connectionFilter.ids = filter.getId();
            connectionFilter.idItems = filter.getIdPrinter();
            connectionFilter.clocks = filter.getReceiptNumber();
            connectionFilter.positions = filter.getRefundNumber();
            connectionFilter.connectionTypes = filter.getIdBill();
        }
        return connectionFilter;
    }
}
