/*
 * Reads transport-document rows, which hold bill link, numbering, packages, weight, carrier and
 * destination data, through a TransportDocumentReader, and returns them as DDT entities with the
 * total count. find narrows the query by id only and trims the caller's field selection to the
 * column names this class knows. It then calls the reader and converts the rows with toEntities.
 * AppException from the reader is rethrown as ServiceException.
 */
package app.purchase;

import app.dao.AppException;
import app.listing.criteria.IdFilter;
import app.selection.FieldSelection;
import paging.PagedResult;
import app.selection.FieldFilter;
import app.service.ServiceException;
import app.sqlite2.TransportDocumentReader;
import com.torvifen.cassanova.bl.bill.entity.DDT;
import com.torvifen.cassanova.bl.bill.entity.impl.DDTFilterImpl;
import com.torvifen.cassanova.bl.bill.entity.impl.DDTImpl;
import com.torvifen.cassanova.dal.bill.entity.DAODDT;

import java.util.ArrayList;

public final class DDTQuery {
    /**
     * Reader used by find; it is assigned once, in the constructor.
     */
    public final TransportDocumentReader dao;

    public DDTQuery(TransportDocumentReader dao) {
        this.dao = dao;
    }

    /**
     * Copies all 21 columns of each row into a DDTImpl in input order; a column left out of the
     * selection still passes through, with whatever value the row object holds for it.
     */
    public static ArrayList<DDT> toEntities(ArrayList<DAODDT> daos) throws ServiceException {
                            var entities = new ArrayList<DDT>(daos.size());
        for (var dao : daos) {
            entities.add(new DDTImpl().setId(dao.getId()).setIdBill(dao.getIdBill()).setNeedInvoice(dao.getNeedInvoice()).setNumber(dao.getNumber()).setIdDocumentNumbering(dao.getIdDocumentNumbering()).setPrices(dao.getPrices()).setPackages(dao.getPackages()).setWeight(dao.getWeight()).setTransportReason(dao.getTransportReason()).setAppearance(dao.getAppearance()).setCarrierName(dao.getCarrierName()).setCarrierFirstname(dao.getCarrierFirstname()).setCarrierLastname(dao.getCarrierLastname()).setCarrierVatNumber(dao.getCarrierVatNumber()).setCarrierCountry(dao.getCarrierCountry()).setDestinationStreet(dao.getDestinationStreet()).setDestinationCity(dao.getDestinationCity()).setDestinationZipcode(dao.getDestinationZipcode()).setDestinationDistrict(dao.getDestinationDistrict()).setDestinationCountry(dao.getDestinationCountry()).setTransportNote(dao.getTransportNote()));
        }
        return entities;
    }

    /**
     * There is no null branch for the filter: p.id is read at once, so callers must pass a filter
     * object. A null ds still means that no reduced selection is sent.
     */
    public final PagedResult<DDT> find(FieldSelection ds, DDTFilterImpl p) throws ServiceException {

        // Only p.id is copied into the IdFilter; no other value from p reaches the reader.
        IdFilter baseFilter = new IdFilter();
        baseFilter.values = p.id;
        FieldSelection rds;
        if (ds != null) {
            // Each of the 21 known column names is copied only if the caller selected it; for
            // example, selecting only number and weight sends a selection with just those two
            // keys.
            rds = new FieldSelection();
            if (FieldFilter.isSelected("id", ds)) {
                rds.put("id", true);
            }
            if (FieldFilter.isSelected("idBill", ds)) {
                rds.put("idBill", true);
            }
            if (FieldFilter.isSelected("needInvoice", ds)) {
                rds.put("needInvoice", true);
            }
            if (FieldFilter.isSelected("number", ds)) {
                rds.put("number", true);
            }
            if (FieldFilter.isSelected("idDocumentNumbering", ds)) {
                rds.put("idDocumentNumbering", true);
            }
            if (FieldFilter.isSelected("prices", ds)) {
                rds.put("prices", true);
            }
            if (FieldFilter.isSelected("packages", ds)) {
                rds.put("packages", true);
            }
            if (FieldFilter.isSelected("weight", ds)) {
                rds.put("weight", true);
            }
            if (FieldFilter.isSelected("transportReason", ds)) {
                rds.put("transportReason", true);
            }
            if (FieldFilter.isSelected("appearance", ds)) {
                rds.put("appearance", true);
            }
            if (FieldFilter.isSelected("carrierName", ds)) {
                rds.put("carrierName", true);
            }
            if (FieldFilter.isSelected("carrierFirstname", ds)) {
                rds.put("carrierFirstname", true);
            }
            if (FieldFilter.isSelected("carrierLastname", ds)) {
                rds.put("carrierLastname", true);
            }
            if (FieldFilter.isSelected("carrierVatNumber", ds)) {
                rds.put("carrierVatNumber", true);
            }
            if (FieldFilter.isSelected("carrierCountry", ds)) {
                rds.put("carrierCountry", true);
            }
            if (FieldFilter.isSelected("destinationStreet", ds)) {
                rds.put("destinationStreet", true);
            }
            if (FieldFilter.isSelected("destinationCity", ds)) {
                rds.put("destinationCity", true);
            }
            if (FieldFilter.isSelected("destinationZipcode", ds)) {
                rds.put("destinationZipcode", true);
            }
            if (FieldFilter.isSelected("destinationDistrict", ds)) {
                rds.put("destinationDistrict", true);
            }
            if (FieldFilter.isSelected("destinationCountry", ds)) {
                rds.put("destinationCountry", true);
            }
            if (FieldFilter.isSelected("transportNote", ds)) {
                rds.put("transportNote", true);
            }
        } else {
            rds = null;
        }
        try {
            // The second argument is always null in this call.
            var ret = dao.query(rds, null, baseFilter);
            // The raw record list is cast to the DAODDT rows that toEntities expects, and the
            // reader's count becomes the page total.
            return new PagedResult<>(ret.count, toEntities((ArrayList) ret.records));
        } catch (AppException ex) {
            throw new ServiceException(ex);
        }
    }

}
