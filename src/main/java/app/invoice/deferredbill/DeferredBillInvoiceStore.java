/*
 * Writes a deferred bill invoice through the DAO writer. toDao copies the four persisted fields
 * from the business object into a DAO entity. save pairs that entity with criteria copied from the
 * filter and calls update with both.
 */
package app.invoice.deferredbill;

import app.dao.AppException;
import app.service.ServiceException;

import com.torvifen.cassanova.bl.deferred.invoice.bill.entity.DeferredBillInvoice;
import com.torvifen.cassanova.bl.deferred.invoice.bill.entity.impl.DeferredBillInvoiceFilterImpl;
import com.torvifen.cassanova.dal.deferred.invoice.bill.entity.impl.DAODeferredBillInvoiceImpl;
import db.deferredbill.DeferredBillInvoiceWriter;
import db.criteria.DeferredBillInvoiceCriteria;

public final class DeferredBillInvoiceStore {
    /**
     * Returns null for a null entity, which save then passes to the writer as is.
     */
    public static DAODeferredBillInvoiceImpl toDao(DeferredBillInvoice entity) {
        if (entity == null) return null;
        DAODeferredBillInvoiceImpl daoEntity = new DAODeferredBillInvoiceImpl();
        daoEntity.id = entity.getId();
        daoEntity.invoiceLive = entity.getInvoiceLive();
        daoEntity.idBillInvoice = entity.getIdBillInvoice();
        daoEntity.idReceipt = entity.getIdReceipt();
        return daoEntity;
    }

    /**
     * Assigned after construction; save reads it without a check, so it must be set before save is
     * called.
     */
    public DeferredBillInvoiceWriter dao;

    public final void save(DeferredBillInvoiceFilterImpl criteria, DeferredBillInvoice entity) throws ServiceException {
        try {
            DAODeferredBillInvoiceImpl daoEntity = toDao(entity);
            DeferredBillInvoiceWriter writer = this.dao;
            DeferredBillInvoiceCriteria daoCriteria = new DeferredBillInvoiceCriteria();
            daoCriteria.ids = criteria.id;
            daoCriteria.invoiceLive = criteria.invoiceLive;
            daoCriteria.idBillInvoices = criteria.idBillInvoice;
            daoCriteria.idReceipts = criteria.idReceipt;
            // The filter fields pick the stored rows that update applies to; the third argument is
            // null here.
            writer.update(daoCriteria, daoEntity, null);
        } catch (AppException e) {
            throw new ServiceException(e);
        }
    }
}
