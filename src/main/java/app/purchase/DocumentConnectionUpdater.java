/*
 * Updates document-connection rows through a DocumentConnectionWriter. update converts the new
 * values with toDao, builds a ProductViewHolder filter from f, and passes both to the writer. The
 * public dao field is never set in this class, so it must be assigned before update is called.
 */
package app.purchase;

import app.dao.AppException;
import app.service.ServiceException;
import app.sqlite2.DocumentConnectionWriter;
import app.listing.criteria.ProductViewHolder;
import com.torvifen.cassanova.bl.bill.entity.DocumentConnection;
import com.torvifen.cassanova.bl.bill.entity.impl.DocumentConnectionFilterImpl;
import com.torvifen.cassanova.dal.bill.entity.impl.DAODocumentConnectionImpl;

public final class DocumentConnectionUpdater {
    public DocumentConnectionWriter dao;

    /**
     * Copies the five ids into a new row object; a null entity gives null.
     */
    public static DAODocumentConnectionImpl toDao(DocumentConnection e) {
        if (e != null) {
            var dao = new DAODocumentConnectionImpl();
            dao.id = e.getId();
            dao.idBill = e.getIdBill();
            dao.idPurchaseDocument = e.getIdPurchaseDocument();
            dao.idBillSource = e.getIdBillSource();
            dao.idPurchaseDocumentSource = e.getIdPurchaseDocumentSource();
            return dao;
        } else {
            return null;
        }
    }

    public final void update(DocumentConnectionFilterImpl f, DocumentConnection e) throws ServiceException {

        try {
            DAODocumentConnectionImpl values = toDao(e);
            // Mirrors the field mapping in DocumentConnectionQuery.find, so the same filter object
            // narrows reads and updates in the same way.
            ProductViewHolder filter = new ProductViewHolder();
            filter.binding = f.id;
            filter.image = f.idBill;
            filter.root = f.idPurchaseDocument;
            filter.description = f.idBillSource;
            filter.price = f.idPurchaseDocumentSource;
            // The third argument is always null in this call; an AppException from the writer is
            // rethrown as ServiceException.
            dao.update(filter, values, null);
        } catch (AppException ex) {
            throw new ServiceException(ex);
        }
    }
}
