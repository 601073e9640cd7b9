/*
 * Turns a list of DAO cost rows into business Cost entities field by field. Each referenced item,
 * SKU and supplier becomes a bare entity that holds only its id.
 */
package app.mapping;

import com.torvifen.cassanova.app.bl.supplier.entity.Cost;
import com.torvifen.cassanova.app.bl.supplier.entity.Supplier;
import com.torvifen.cassanova.app.bl.supplier.entity.impl.CostImpl;
import com.torvifen.cassanova.app.bl.supplier.entity.impl.SupplierImpl;
import com.torvifen.cassanova.app.dal.supplier.entity.DAOCost;
import com.torvifen.cassanova.bl.items.entity.Item;
import com.torvifen.cassanova.bl.items.entity.Sku;
import com.torvifen.cassanova.bl.items.entity.impl.ItemImpl;
import com.torvifen.cassanova.bl.items.entity.impl.SkuImpl;

import app.service.ServiceException;

import java.util.ArrayList;

final public class CostMapper {

    /**
     * Output keeps input order and size; an empty list gives an empty list. An Item, Sku or
     * Supplier reference is created only when its id is non-null, otherwise it is set to null. For
     * example, a row with idItem 5 and no idSku gets an ItemImpl with id 5 and a null Sku. A null
     * list throws NullPointerException.
     */
    public static ArrayList<Cost> convertToCosts(ArrayList<DAOCost> daos) throws ServiceException {
        // The list is presized to the input count because exactly one entity is added per row.
        ArrayList<Cost> costs = new ArrayList(daos.size());
        for (DAOCost dao : daos) {
            Cost cost = (Cost) new CostImpl()
            .setIdItem(dao.getIdItem())
            .setIdSku(dao.getIdSku())
            .setIdSupplier(dao.getIdSupplier())
            .setCost(dao.getCost())
            .setVariation1(dao.getVariation1())
            .setVariation2(dao.getVariation2())
            .setVariation3(dao.getVariation3())
            .setVariation4(dao.getVariation4())
            .setItem((dao.getIdItem()!=null) ? (Item)new ItemImpl().setId(dao.getIdItem()) : null)
            .setSku((dao.getIdSku()!=null) ? (Sku)new SkuImpl().setId(dao.getIdSku()) : null)
            .setSupplier((dao.getIdSupplier()!=null) ? (Supplier)new SupplierImpl().setId(dao.getIdSupplier()) : null)
            .setLocal(dao.getLocal())
            .setIdDepartment(dao.getIdDepartment())
            .setClock(dao.getClock())
            .setLastUpdate(dao.getLastUpdate())
            .setLive(dao.getLive())
            .setId(dao.getId());
            costs.add(cost);
        }
        return costs;
    }

}
