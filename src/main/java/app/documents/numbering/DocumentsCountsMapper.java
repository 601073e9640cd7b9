/*
 * Converts data-layer document count rows into business entities, one per row and in the same
 * order. Each entity gets year and month, every sale and purchase count per document type, the
 * sale documents delta, and clock, last update, live and id.
 */
package app.documents.numbering;

import app.service.ServiceException;

import com.torvifen.cassanova.bl.documents.entity.DocumentsCounts;
import com.torvifen.cassanova.bl.documents.entity.impl.DocumentsCountsImpl;
import com.torvifen.cassanova.dal.documents.entity.DAODocumentsCounts;

import java.util.ArrayList;

public final class DocumentsCountsMapper {
    /**
     * An empty input returns an empty list. A null input throws NullPointerException at the size
     * call.
     */
    static public ArrayList<DocumentsCounts> toEntities(ArrayList<DAODocumentsCounts> daolist) throws ServiceException {
        ArrayList<DocumentsCounts> list = new ArrayList<>(daolist.size());
        for (DAODocumentsCounts dao : daolist) {
            list.add((DocumentsCounts) new DocumentsCountsImpl().setYear(dao.getYear()).setMonth(dao.getMonth()).setSaleDeferredInvoices(dao.getSaleDeferredInvoices()).setSaleInvoices(dao.getSaleInvoices()).setSaleReceipts(dao.getSaleReceipts()).setSaleBills(dao.getSaleBills()).setSaleReceiptForDeferredInvoices(dao.getSaleReceiptForDeferredInvoices()).setSaleCreditNotes(dao.getSaleCreditNotes()).setSaleOrders(dao.getSaleOrders()).setSaleDdts(dao.getSaleDdts()).setSaleQuotations(dao.getSaleQuotations()).setPurchaseInvoices(dao.getPurchaseInvoices()).setPurchaseOrders(dao.getPurchaseOrders()).setPurchaseDdts(dao.getPurchaseDdts()).setSaleDocumentsDelta(dao.getSaleDocumentsDelta()).setClock(dao.getClock()).setLastUpdate(dao.getLastUpdate()).setLive(dao.getLive()).setId(dao.getId()));
        }
        return list;
    }
}
