/*
 * Reads bill promo rows through a BillPromoRepository and returns them as BillPromo entities
 * together with the total count. find copies the caller's filter lists into a BillPromoCriteria
 * and the caller's field selection into a reduced FieldSelection. It then calls queryBillPromos
 * and converts the returned records with toEntities. AppException is rethrown as ServiceException.
 * No bill-item promos are ever loaded here.
 */
package app.purchase;

import app.dao.AppException;
import app.listing.criteria.BillPromoCriteria;
import app.selection.FieldSelection;
import paging.PagedResult;
import app.selection.FieldFilter;
import app.service.ServiceException;
import app.sqlite2.BillPromoRepository;
import com.torvifen.cassanova.bl.fidelity.entity.BillPromo;
import com.torvifen.cassanova.bl.fidelity.entity.BillPromoFilter;
import com.torvifen.cassanova.bl.fidelity.entity.impl.BillPromoImpl;
import com.torvifen.cassanova.dal.bill.entity.DAOBillPromo;

import java.util.ArrayList;

public final class BillPromoQuery {
    /**
     * Repository that find queries; it is assigned once, in the constructor.
     */
    public final BillPromoRepository dao;

    public BillPromoQuery(BillPromoRepository dao, Integer bid) {
        this.dao = dao;
    }

    /**
     * Copies the eight scalar columns of each row in input order and sets billItemPromos to null,
     * so the nested item list is always empty on entities built here.
     */
    public static ArrayList<BillPromo> toEntities(ArrayList<DAOBillPromo> daos) throws ServiceException {
                            var entities = new ArrayList<BillPromo>(daos.size());
        for (var dao : daos) {
            entities.add(new BillPromoImpl().setId(dao.getId()).setIdBill(dao.getIdBill()).setIdPromo(dao.getIdPromo()).setIdCommunication(dao.getIdCommunication()).setFidelitySystem(dao.getFidelitySystem()).setIdCustomerDevice(dao.getIdCustomerDevice()).setIdFidelityAccount(dao.getIdFidelityAccount()).setOrder(dao.getOrder()).setBillItemPromos(null));
        }
        return entities;
    }

    /**
     * A null filter or a null selection becomes null for the repository; no empty criteria object
     * is built.
     */
    public final PagedResult<BillPromo> find(FieldSelection ds, BillPromoFilter p) throws ServiceException {

        BillPromoCriteria 
                baseFilter;
        if (p != null) {
            baseFilter = new BillPromoCriteria ();
            // Seven id-style lists are copied one to one into the criteria; order can be selected
            // below but is not a filter criterion.
            baseFilter.ids = p.getId();
            baseFilter.idBills = p.getIdBill();
            baseFilter.idPromos = p.getIdPromo();
            baseFilter.idCommunications = p.getIdCommunication();
            baseFilter.fidelitySystems = p.getFidelitySystem();
            baseFilter.idCustomerDevices = p.getIdCustomerDevice();
            baseFilter.idFidelityAccounts = p.getIdFidelityAccount();
        } else {
            baseFilter = null;
        }
        FieldSelection rds;
        if (ds != null) {
            // The names checked here match the eight columns that toEntities copies;
            // billItemPromos is absent because it is never read from the row.
            rds = new FieldSelection();
            if (FieldFilter.isSelected("id", ds)) {
                rds.put("id", true);
            }
            if (FieldFilter.isSelected("idBill", ds)) {
                rds.put("idBill", true);
            }
            if (FieldFilter.isSelected("idPromo", ds)) {
                rds.put("idPromo", true);
            }
            if (FieldFilter.isSelected("idCommunication", ds)) {
                rds.put("idCommunication", true);
            }
            if (FieldFilter.isSelected("fidelitySystem", ds)) {
                rds.put("fidelitySystem", true);
            }
            if (FieldFilter.isSelected("idCustomerDevice", ds)) {
                rds.put("idCustomerDevice", true);
            }
            if (FieldFilter.isSelected("idFidelityAccount", ds)) {
                rds.put("idFidelityAccount", true);
            }
            if (FieldFilter.isSelected("order", ds)) {
                rds.put("order", true);
            }
        } else {
            rds = null;
        }
        try {
            // The second argument is always null in this call.
            var ret = dao.queryBillPromos(rds, null, baseFilter);
            // The raw record list is cast for toEntities, and the repository's count is kept as
            // the page total.
            return new PagedResult<>(ret.count, toEntities((ArrayList) ret.records));
        } catch (AppException ex) {
            throw new ServiceException(ex);
        }
    }

}
