/*
 * Reads rows that link a bill or purchase document to its source bill or source purchase document,
 * through a DocumentConnectionRetriever, and returns them as DocumentConnection entities with the
 * total count. find maps the caller's five id lists into a ProductViewHolder and trims the field
 * selection. It then queries the retriever and converts the rows with toEntities. AppException
 * becomes ServiceException.
 */
package app.purchase;

import app.dao.AppException;
import app.listing.criteria.ProductViewHolder;
import app.selection.FieldSelection;
import paging.PagedResult;
import app.selection.FieldFilter;
import app.service.ServiceException;
import app.sqlite2.DocumentConnectionRetriever;
import com.torvifen.cassanova.bl.bill.entity.DocumentConnection;
import com.torvifen.cassanova.bl.bill.entity.impl.DocumentConnectionFilterImpl;
import com.torvifen.cassanova.bl.bill.entity.impl.DocumentConnectionImpl;
import com.torvifen.cassanova.dal.bill.entity.DAODocumentConnection;

import java.util.ArrayList;

public final class DocumentConnectionQuery {
    public final DocumentConnectionRetriever dao;

    public DocumentConnectionQuery(DocumentConnectionRetriever dao) {
        this.dao = dao;
    }

    /**
     * Copies the five id columns of each row in input order.
     */
    public static ArrayList<DocumentConnection> toEntities(ArrayList<DAODocumentConnection> daos) throws ServiceException {
                            var entities = new ArrayList<DocumentConnection>(daos.size());
        for (var dao : daos) {
            entities.add(new DocumentConnectionImpl().setId(dao.getId()).setIdBill(dao.getIdBill()).setIdPurchaseDocument(dao.getIdPurchaseDocument()).setIdBillSource(dao.getIdBillSource()).setIdPurchaseDocumentSource(dao.getIdPurchaseDocumentSource()));
        }
        return entities;
    }

    /**
     * p is read without a null check, so callers must always pass a filter object; a null ds sends
     * no selection.
     */
    public final PagedResult<DocumentConnection> find(FieldSelection ds, DocumentConnectionFilterImpl p) throws ServiceException {

        ProductViewHolder baseFilter = new ProductViewHolder();
        // The id, idBill, idPurchaseDocument, idBillSource and idPurchaseDocumentSource lists go
        // into binding, image, root, description and price, in that order;
        // DocumentConnectionUpdater uses the same mapping, so the two must change together.
        baseFilter.binding = p.id;
        baseFilter.image = p.idBill;
        baseFilter.root = p.idPurchaseDocument;
        baseFilter.description = p.idBillSource;
        baseFilter.price = p.idPurchaseDocumentSource;
        FieldSelection rds;
        if (ds != null) {
            // Only the five known column names are copied when they are selected.
            rds = new FieldSelection();
            if (FieldFilter.isSelected("id", ds)) {
                rds.put("id", true);
            }
            if (FieldFilter.isSelected("idBill", ds)) {
                rds.put("idBill", true);
            }
            if (FieldFilter.isSelected("idPurchaseDocument", ds)) {
                rds.put("idPurchaseDocument", true);
            }
            if (FieldFilter.isSelected("idBillSource", ds)) {
                rds.put("idBillSource", true);
            }
            if (FieldFilter.isSelected("idPurchaseDocumentSource", ds)) {
                rds.put("idPurchaseDocumentSource", true);
            }
        } else {
            rds = null;
        }
        try {
            // The second argument is always null in this call.
            var ret = dao.query(rds, null, baseFilter);
            return new PagedResult<>(ret.count, toEntities((ArrayList) ret.records));
        } catch (AppException ex) {
            throw new ServiceException(ex);
        }
    }

}
