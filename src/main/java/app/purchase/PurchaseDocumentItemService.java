/*
 * Loads purchase document item rows through a DAO and converts each into a
 * PurchaseDocumentItemImpl. findPurchaseDocumentItems fills a CachedValues filter and narrows the
 * requested fields to the item's columns. It runs one DAO query and passes the records to
 * toPurchaseDocumentItems, returning them with the DAO's count in a PagedResult. Linked incoming
 * and stock movements are not loaded: the converter builds movement objects carrying only the
 * stored id, and the selection maps the nested names onto those id columns. The DAO given to the
 * constructor is the only state, and an AppException from the query becomes a ServiceException.
 */
package app.purchase;

import com.torvifen.cassanova.bl.bill.entity.IncomingMovement;
import com.torvifen.cassanova.bl.bill.entity.PurchaseDocumentItem;
import com.torvifen.cassanova.bl.bill.entity.impl.IncomingMovementImpl;
import com.torvifen.cassanova.bl.bill.entity.impl.PurchaseDocumentItemFilterImpl;
import com.torvifen.cassanova.bl.bill.entity.impl.PurchaseDocumentItemImpl;
import com.torvifen.cassanova.bl.items.entity.StockMovement;
import com.torvifen.cassanova.bl.items.entity.impl.StockMovementImpl;
import com.torvifen.cassanova.dal.bill.entity.DAOPurchaseDocumentItem;

import java.util.ArrayList;

import app.dao.AppException;
import app.result.QueryResult;
import app.listing.criteria.CachedValues;
import paging.PagedResult;
import app.selection.FieldFilter;
import app.selection.FieldSelection;
import app.service.ServiceException;
import app.sqlite2.PurchaseDocumentItemDao;

public final class PurchaseDocumentItemService {
    /**
     * Every item query goes through this DAO; being final, it is set once in the constructor.
     */
    public final PurchaseDocumentItemDao itemDao;

    public PurchaseDocumentItemService(final PurchaseDocumentItemDao itemDao) {
        this.itemDao = itemDao;
    }

    /**
     * Each DAO row becomes one PurchaseDocumentItemImpl, in the same order as the input. A null
     * list throws NullPointerException at items.size().
     */
    public final ArrayList<PurchaseDocumentItem> toPurchaseDocumentItems(final ArrayList<DAOPurchaseDocumentItem> items, final FieldSelection cl) throws ServiceException {
        final ArrayList<PurchaseDocumentItem> retVal = new ArrayList<>(items.size());
        // A null movement id leaves the matching movement object null. A non-null id gives a new
        // movement object whose other fields are left unset.
        for(final DAOPurchaseDocumentItem item : items) {
            
            // the linked movements are only referenced by id
            final PurchaseDocumentItem i = new PurchaseDocumentItemImpl().setId(item.getId())
                .setIdItem(item.getIdItem()).setIdSku(item.getIdSku()).setIdCategory(item.getIdCategory())
                .setIdDepartment(item.getIdDepartment()).setIdTax(item.getIdTax()).setIdPurchaseDocument(item.getIdPurchaseDocument())
                .setStockMovementEnabled(item.getStockMovementEnabled())
                .setIdStockMovement(item.getIdStockMovement()).setIdIncomingMovement(item.getIdIncomingMovement())
                .setIdConnectedPurchaseDocument(item.getIdConnectedPurchaseDocument()).setIdConnectedPurchaseDocumentItem(item.getIdConnectedPurchaseDocumentItem())
                .setIdConnectedBill(item.getIdConnectedBill()).setIdConnectedBillItem(item.getIdConnectedBillItem())
                .setRowNumber(item.getRowNumber()).setQuantity(item.getQuantity()).setConfirmedQuantity(item.getConfirmedQuantity())
                .setCost(item.getCost()).setPercentageVariation(item.getPercentageVariation()).setVariation(item.getVariation()).setSubtotal(item.getSubtotal())
                .setRefund(item.getRefund()).setNote(item.getNote())
                .setIncomingMovement(item.getIdIncomingMovement() != null? new IncomingMovementImpl().setId(item.getIdIncomingMovement()) : null)
                .setStockMovement(item.getIdStockMovement() != null? (StockMovement)new StockMovementImpl().setId(item.getIdStockMovement()) : null);
            
            // The item is added only after every field is set, so the list never holds a partly
            // built item.
            retVal.add(i);
        }

        return retVal;
    }

    /**
     * Only the ids, purchase document ids and item ids are copied from the filter into CachedValues
     * (first, second, third) for the DAO query.
     */
    public final PagedResult<PurchaseDocumentItem> findPurchaseDocumentItems(FieldSelection cl, final PurchaseDocumentItemFilterImpl p) throws ServiceException {
        final CachedValues filter = new CachedValues();
        filter.first = p.id;
        filter.second = p.idPurchaseDocument;
        filter.third = p.idPurchaseDocumentItem;
        FieldSelection cl2 = null;
        // With a null cl, cl2 stays null and the DAO receives no narrowed selection from this
        // method.
        if(cl != null) {
            cl2 = new FieldSelection();
            // Names found selected in cl are copied with the value true, and unlisted names are
            // dropped. For example, if isSelected is true only for cost and note, cl2 ends up with
            // exactly those two keys.
            if(FieldFilter.isSelected("id", cl)) 
                cl2.put("id", true);
            if(FieldFilter.isSelected("idItem", cl)) 
                cl2.put("idItem", true);
            if(FieldFilter.isSelected("idSku", cl)) 
                cl2.put("idSku", true);
            if(FieldFilter.isSelected("idCategory", cl)) 
                cl2.put("idCategory", true);
            if(FieldFilter.isSelected("idDepartment", cl)) 
                cl2.put("idDepartment", true);
            if(FieldFilter.isSelected("idTax", cl)) 
                cl2.put("idTax", true);
            if(FieldFilter.isSelected("idPurchaseDocument", cl)) 
                cl2.put("idPurchaseDocument", true);
            if(FieldFilter.isSelected("stockMovementEnabled", cl)) 
                cl2.put("stockMovementEnabled", true);
            if(FieldFilter.isSelected("idStockMovement", cl)) 
                cl2.put("idStockMovement", true);
            if(FieldFilter.isSelected("idIncomingMovement", cl)) 
                cl2.put("idIncomingMovement", true);            
            if(FieldFilter.isSelected("idConnectedPurchaseDocument", cl)) 
                cl2.put("idConnectedPurchaseDocument", true);
            if(FieldFilter.isSelected("idConnectedPurchaseDocumentItem", cl)) 
                cl2.put("idConnectedPurchaseDocumentItem", true);
            if(FieldFilter.isSelected("idConnectedBill", cl)) 
                cl2.put("idConnectedBill", true);
            if(FieldFilter.isSelected("idConnectedBillItem", cl)) 
                cl2.put("idConnectedBillItem", true);
            if(FieldFilter.isSelected("rowNumber", cl)) 
                cl2.put("rowNumber", true);
            if(FieldFilter.isSelected("quantity", cl)) 
                cl2.put("quantity", true);
            if(FieldFilter.isSelected("confirmedQuantity", cl)) 
                cl2.put("confirmedQuantity", true);
            if(FieldFilter.isSelected("cost", cl)) 
                cl2.put("cost", true);
            if(FieldFilter.isSelected("percentageVariation", cl)) 
                cl2.put("percentageVariation", true);
            if(FieldFilter.isSelected("variation", cl)) 
                cl2.put("variation", true);
            if(FieldFilter.isSelected("subtotal", cl)) 
                cl2.put("subtotal", true);
            if(FieldFilter.isSelected("refund", cl)) 
                cl2.put("refund", true);
            if(FieldFilter.isSelected("note", cl)) 
                cl2.put("note", true);
            // nested movements are selected through their id columns
            if(FieldFilter.isSelected("incomingMovement", cl)) 
                cl2.put("idIncomingMovement", true);
            // Selecting stockMovement alone still puts idStockMovement into cl2, so the converter
            // gets the id it needs to build the movement object. Selecting both stockMovement and
            // idStockMovement writes the same key twice with the same value, which gives the same
            // result as selecting either one.
            if(FieldFilter.isSelected("stockMovement", cl)) 
                cl2.put("idStockMovement", true);            
        }

        try {
            // The second argument is always null. The records are cast without a check, so they
            // must really be DAOPurchaseDocumentItem or a ClassCastException appears during
            // conversion.
            final QueryResult qr = this.itemDao.query(cl2, null, filter);
            // The original cl is passed to the converter, not the narrowed cl2, and the total
            // comes from qr.count rather than the list size.
            return new PagedResult<>(qr.count, toPurchaseDocumentItems((ArrayList<DAOPurchaseDocumentItem>) qr.records, cl));
        } catch(final AppException ex) {
            // Only AppException is wrapped; any other exception thrown during conversion
            // propagates unchanged.
            throw new ServiceException(ex);
        }
    }
}
