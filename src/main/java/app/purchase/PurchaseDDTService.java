/*
 * Loads purchase DDT records through a DAO and converts them into PurchaseDDTImpl objects.
 * findPurchaseDDTs builds a PairFilter from the caller's filter and narrows the caller's field
 * selection to the DDT columns listed in it. It then runs one DAO query and hands the records to
 * toPurchaseDDTs. The converted list is returned with the DAO's count in a PagedResult. The only
 * state is the DAO given to the constructor, and an AppException from the query is rethrown as
 * ServiceException.
 */
package app.purchase;

import com.torvifen.cassanova.bl.bill.entity.impl.PurchaseDDTFilterImpl;
import com.torvifen.cassanova.bl.bill.entity.impl.PurchaseDDTImpl;
import com.torvifen.cassanova.dal.bill.entity.DAOPurchaseDDT;

import java.util.ArrayList;

import app.dao.AppException;
import app.result.QueryResult;
import app.listing.criteria.PairFilter;
import paging.PagedResult;
import app.selection.FieldFilter;
import app.selection.FieldSelection;
import app.service.ServiceException;
import app.sqlite2.PurchaseDdtDao;
import transport.Transporter;

public final class PurchaseDDTService {
    /**
     * Every query goes through this DAO; being final, it is fixed at construction but stays
     * readable by callers.
     */
    public final PurchaseDdtDao ddtDao;

    public PurchaseDDTService(final PurchaseDdtDao ddtDao) {
        this.ddtDao = ddtDao;
    }

    /**
     * Each DAO record is copied field by field into a new PurchaseDDTImpl, in input order. The
     * list is presized to the input size, so an empty input returns an empty list. A null list
     * throws NullPointerException at ddts.size().
     */
    public static ArrayList toPurchaseDDTs(final ArrayList<DAOPurchaseDDT> ddts) throws ServiceException {
        final ArrayList retVal = new ArrayList<>(ddts.size());
        for(final DAOPurchaseDDT ddt : ddts) {
            // The transporter is mapped by constant name, so Transporter needs a constant for
            // every DAO transporter name or valueOf throws IllegalArgumentException. A null
            // transporter stays null.
            retVal.add(new PurchaseDDTImpl().setId(ddt.getId())
                .setIdPurchaseDocument(ddt.getIdPurchaseDocument()).setNumber(ddt.getNumber()).setSupplierNumber(ddt.getSupplierNumber())
                .setNeedInvoice(ddt.getNeedInvoice()).setIdDocumentNumbering(ddt.getIdDocumentNumbering()).setPackages(ddt.getPackages())
                .setCosts(ddt.getCosts()).setWeight(ddt.getWeight())
                .setTransportReason(ddt.getTransportReason()).setTransportNote(ddt.getTransportNote())
                .setTransporter(ddt.getTransporter() != null? Transporter.valueOf(ddt.getTransporter().name()) : null).setAppearance(ddt.getAppearance())
                .setDestinationStreet(ddt.getDestinationStreet()).setDestinationCountry(ddt.getDestinationCountry())
                .setDestinationCity(ddt.getDestinationCity()).setDestinationZipcode(ddt.getDestinationZipcode()).setDestinationDistrict(ddt.getDestinationDistrict())
                .setCarrierName(ddt.getCarrierName()).setCarrierFirstname(ddt.getCarrierFirstname()).setCarrierLastname(ddt.getCarrierLastname())
                .setCarrierVatNumber(ddt.getCarrierVatNumber()).setCarrierCountry(ddt.getCarrierCountry()));
        }

        return retVal;
    }

    public final PagedResult findPurchaseDDTs(FieldSelection cl, final PurchaseDDTFilterImpl p) throws ServiceException {
        // Only p.id and p.names are read from the caller's filter; they go into codes and names,
        // and no other field of p reaches the query.
        final PairFilter filter = new PairFilter();
        filter.codes = p.id;
        filter.names = p.names;
        // When cl is null, cl2 stays null and is passed to the DAO as is, so this method narrows
        // nothing.
        FieldSelection cl2 = null;
        if(cl != null) {
            cl2 = new FieldSelection();
            // Each listed name found selected in cl is copied with the value true, and any other
            // name in cl is dropped. For example, if isSelected is true only for id and weight,
            // cl2 holds just those two keys.
            if(FieldFilter.isSelected("id", cl)) 
                cl2.put("id", true);
            if(FieldFilter.isSelected("idPurchaseDocument", cl)) 
                cl2.put("idPurchaseDocument", true);
            if(FieldFilter.isSelected("number", cl)) 
                cl2.put("number", true);
            if(FieldFilter.isSelected("supplierNumber", cl)) 
                cl2.put("supplierNumber", true);
            if(FieldFilter.isSelected("needInvoice", cl)) 
                cl2.put("needInvoice", true);
            if(FieldFilter.isSelected("idDocumentNumbering", cl)) 
                cl2.put("idDocumentNumbering", true);
            if(FieldFilter.isSelected("packages", cl)) 
                cl2.put("packages", true);
            if(FieldFilter.isSelected("costs", cl)) 
                cl2.put("costs", true);
            if(FieldFilter.isSelected("weight", cl)) 
                cl2.put("weight", true);
            if(FieldFilter.isSelected("transportReason", cl)) 
                cl2.put("transportReason", true);
            if(FieldFilter.isSelected("transportNote", cl)) 
                cl2.put("transportNote", true);
            if(FieldFilter.isSelected("transporter", cl)) 
                cl2.put("transporter", true);
            if(FieldFilter.isSelected("appearance", cl)) 
                cl2.put("appearance", true);
            if(FieldFilter.isSelected("destinationStreet", cl)) 
                cl2.put("destinationStreet", true);
            if(FieldFilter.isSelected("destinationCountry", cl)) 
                cl2.put("destinationCountry", true);
            if(FieldFilter.isSelected("destinationCity", cl)) 
                cl2.put("destinationCity", true);
            if(FieldFilter.isSelected("destinationZipcode", cl)) 
                cl2.put("destinationZipcode", true);
            if(FieldFilter.isSelected("destinationDistrict", cl)) 
                cl2.put("destinationDistrict", true);
            if(FieldFilter.isSelected("carrierName", cl)) 
                cl2.put("carrierName", true);
            if(FieldFilter.isSelected("carrierFirstname", cl)) 
                cl2.put("carrierFirstname", true);
            if(FieldFilter.isSelected("carrierLastname", cl)) 
                cl2.put("carrierLastname", true);
            if(FieldFilter.isSelected("carrierVatNumber", cl)) 
                cl2.put("carrierVatNumber", true);
            if(FieldFilter.isSelected("carrierCountry", cl)) 
                cl2.put("carrierCountry", true);
        }

        try {
            // The second argument is always null here. The records are cast without a check, so
            // they must really be DAOPurchaseDDT or a ClassCastException appears while
            // toPurchaseDDTs iterates them.
            final QueryResult qr = this.ddtDao.query(cl2, null, filter);
            // The total comes from qr.count, not from the size of the converted list.
            return new PagedResult<>(qr.count, toPurchaseDDTs((ArrayList<DAOPurchaseDDT>) qr.records));
        } catch(final AppException ex) {
            throw new ServiceException(ex);
        }
    }
}
