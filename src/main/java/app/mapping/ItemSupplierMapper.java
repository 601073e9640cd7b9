/*
 * Turns DAO item-supplier link rows into ItemSupplier entities. Each side of the link is a bare
 * Item or Supplier that holds only its id.
 */
package app.mapping;

import com.torvifen.cassanova.app.bl.supplier.entity.ItemSupplier;
import com.torvifen.cassanova.app.bl.supplier.entity.Supplier;
import com.torvifen.cassanova.app.bl.supplier.entity.impl.ItemSupplierImpl;
import com.torvifen.cassanova.app.bl.supplier.entity.impl.SupplierImpl;
import com.torvifen.cassanova.app.dal.supplier.entity.DAOItemSupplier;
import com.torvifen.cassanova.bl.items.entity.Item;
import com.torvifen.cassanova.bl.items.entity.impl.ItemImpl;

import app.service.ServiceException;

import java.util.ArrayList;

final public class ItemSupplierMapper {

    /**
     * One entity per row, in input order. The supplier and item references are built only when the
     * matching id is non-null, otherwise they are null. An empty input gives an empty list.
     */
    public static ArrayList<ItemSupplier> convertToItemSuppliers(ArrayList<DAOItemSupplier> daos) throws ServiceException {
        ArrayList<ItemSupplier> itemSuppliers = new ArrayList(daos.size());
        for (DAOItemSupplier dao : daos) {
            ItemSupplier itemSupplier = (ItemSupplier) new ItemSupplierImpl()
            .setIdItem(dao.getIdItem())
            .setIdSupplier(dao.getIdSupplier())
            .setSupplier((dao.getIdSupplier()!=null) ? (Supplier)new SupplierImpl().setId(dao.getIdSupplier()) : null)
            .setItem((dao.getIdItem()!=null) ? (Item)new ItemImpl().setId(dao.getIdItem()) : null)
            .setLocal(dao.getLocal())
            .setClock(dao.getClock())
            .setLastUpdate(dao.getLastUpdate())
            .setLive(dao.getLive())
            .setId(dao.getId());
            itemSuppliers.add(itemSupplier);
        }
        return itemSuppliers;
    }

}
