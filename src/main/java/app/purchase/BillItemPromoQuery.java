/*
 * Reads bill-item promo rows through a BillItemPromoReader and returns them as BillItemPromo
 * entities together with the total count. find turns the caller's filter into an ItemIdLists and
 * the caller's field selection into a reduced FieldSelection, passes both to the reader, and hands
 * the returned records to toEntities. AppException from the reader is rethrown as
 * ServiceException.
 */
package app.purchase;

import app.dao.AppException;
import app.selection.FieldSelection;
import paging.PagedResult;
import app.selection.FieldFilter;
import app.service.ServiceException;
import app.sqlite2.BillItemPromoReader;
import app.value.ItemIdLists;
import com.torvifen.cassanova.bl.fidelity.entity.BillItemPromo;
import com.torvifen.cassanova.bl.fidelity.entity.BillItemPromoFilter;
import com.torvifen.cassanova.bl.fidelity.entity.impl.BillItemPromoImpl;
import com.torvifen.cassanova.bl.fidelity.entity.impl.BillPromoImpl;
import com.torvifen.cassanova.dal.bill.entity.DAOBillItemPromo;

import java.util.ArrayList;

public final class BillItemPromoQuery {
    /**
     * Reader that find queries on every call; it is set once, in the constructor.
     */
    public final BillItemPromoReader dao;

    public BillItemPromoQuery(BillItemPromoReader dao, Integer bid) {
        this.dao = dao;
    }

    /**
     * Copies id, idPromo, idBillItem and variation from each row and keeps the input order; an
     * empty input list gives an empty result.
     */
    public static ArrayList<BillItemPromo> toEntities(ArrayList<DAOBillItemPromo> daos) throws ServiceException {
                            var entities = new ArrayList<BillItemPromo>(daos.size());
        for (var dao : daos) {
                            var entity = new BillItemPromoImpl().setId(dao.getId()).setIdPromo(dao.getIdPromo()).setIdBillItem(dao.getIdBillItem()).setVariation(dao.getVariation());
            var idPromo = dao.getIdPromo();
            // A non-null idPromo attaches a BillPromo that carries only that id, so callers can
            // follow the link without loading the promo; a null idPromo leaves billPromo null.
            entities.add(entity.setBillPromo(idPromo != null ? new BillPromoImpl().setId(idPromo) : null));
        }
        return entities;
    }

    /**
     * A null filter or a null selection is passed to the reader as null, not as an empty object.
     */
    public final PagedResult<BillItemPromo> find(FieldSelection ds, BillItemPromoFilter p) throws ServiceException {

        ItemIdLists baseFilter;
        if (p != null) {
            baseFilter = new ItemIdLists();
            // The filter's id, idBillItem and idPromo lists go into the ids, codes and labels
            // fields of ItemIdLists, in that order.
            baseFilter.ids =p.getId();
            baseFilter.codes =p.getIdBillItem();
            baseFilter.labels =p.getIdPromo();
        } else {
            baseFilter = null;
        }
        FieldSelection rds;
        if (ds != null) {
            // Only the field names checked below are copied, so other names in ds never reach the
            // reader.
            rds = new FieldSelection();
            if (FieldFilter.isSelected("id", ds)) {
                rds.put("id", true);
            }
            if (FieldFilter.isSelected("idPromo", ds)) {
                rds.put("idPromo", true);
            }
            if (FieldFilter.isSelected("idBillItem", ds)) {
                rds.put("idBillItem", true);
            }
            if (FieldFilter.isSelected("variation", ds)) {
                rds.put("variation", true);
            }
            // the bill promo is rebuilt from the idPromo column
            if (FieldFilter.isSelected("billPromo", ds)) {
                rds.put("idPromo", true);
            }
        } else {
            rds = null;
        }
        try {
            var ret = dao.query(rds, null, baseFilter);
            // The records arrive as a raw list and are cast to the row type that toEntities
            // expects; the count is passed on unchanged.
            return new PagedResult<>(ret.count, toEntities((ArrayList) ret.records));
        } catch (AppException ex) {
            throw new ServiceException(ex);
        }
    }

}
