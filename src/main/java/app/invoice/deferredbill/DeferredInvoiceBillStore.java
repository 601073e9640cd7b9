/*
 * Saves a deferred invoice bill by copying its three fields into a DAO entity, building
 * BillCriteria from the filter, and calling update on the DAO store with both. A null entity
 * reaches update as null.
 */
package app.invoice.deferredbill;

import app.dao.AppException;
import app.service.ServiceException;

import com.torvifen.cassanova.bl.deferred.invoice.bill.entity.DeferredInvoiceBill;
import com.torvifen.cassanova.bl.deferred.invoice.bill.entity.impl.DeferredInvoiceBillFilterImpl;
import com.torvifen.cassanova.dal.deferred.invoice.bill.entity.impl.DAODeferredInvoiceBillImpl;
import db.criteria.BillCriteria;

public final class DeferredInvoiceBillStore {
    /**
     * The DAO-level store of the same simple name, written fully qualified; save uses it without a
     * null check.
     */
    public db.deferredbill.DeferredInvoiceBillStore dao;

    public final void save(DeferredInvoiceBillFilterImpl criteria, DeferredInvoiceBill entity) throws ServiceException {
        try {
            // This local named dao holds the entity, not the writer; the writer is read from
            // this.dao below.
            DAODeferredInvoiceBillImpl dao;
            if (entity != null) {
                dao = new DAODeferredInvoiceBillImpl();
                dao.id = entity.getId();
                dao.idBill = entity.getIdBill();
                dao.idInvoice = entity.getIdInvoice();
            } else {
                dao = null;
            }
            db.deferredbill.DeferredInvoiceBillStore writer = this.dao;
            BillCriteria daoCriteria = new BillCriteria();
            // criteria must be non-null, because its fields are read directly.
            daoCriteria.ids = criteria.id;
            daoCriteria.idBills = criteria.idBill;
            daoCriteria.idInvoices = criteria.idInvoice;
            // save(criteria, entity) is implemented via the DAO's update(criteria, entity, null).
            writer.update(daoCriteria, dao, null);
        } catch (AppException e) {
            throw new ServiceException(e);
        }
    }
}
