/*
 * Converts stored item connection rows into business-layer ItemConnection objects, one per row in
 * input order, through the static toItemConnectionList.
 */
package product.mapper;

import app.service.ServiceException;

import com.torvifen.cassanova.bl.items.entity.impl.ItemImpl;
import com.torvifen.cassanova.bl.schedaprodotto.entity.ItemConnection;
import com.torvifen.cassanova.bl.schedaprodotto.entity.impl.ItemConnectionImpl;
import com.torvifen.cassanova.dal.schedaprodotto.entity.DAOItemConnection;

import java.util.ArrayList;

public final class ItemConnectionMapper {

	    public static ArrayList < ItemConnection > toItemConnectionList(ArrayList < DAOItemConnection > entityList) throws ServiceException {
		    // A null entityList throws NullPointerException at size().
		    final ArrayList < ItemConnection > entityResultList = new ArrayList < ItemConnection > (entityList.size());
		    for(final DAOItemConnection daoEntity: entityList) {
			    // The item reference is a new ItemImpl carrying only the id, not a loaded item,
			    // and a null idItem gives a null item. The connected item is kept only as its id.
			    // The remaining columns are copied unchanged.
			    final ItemConnection entity = new ItemConnectionImpl()
			          .setIdItem(daoEntity.getIdItem()) 
			          .setItem(daoEntity.getIdItem() != null ? new ItemImpl().setId(daoEntity.getIdItem()) : null) 
			          .setIdConnectedItem(daoEntity.getIdConnectedItem())
			          .setConnectionType(daoEntity.getConnectionType())
			          .setPosition(daoEntity.getPosition())
			          .setClock(daoEntity.getClock())
	                  .setLastUpdate(daoEntity.getLastUpdate())
		              .setLive(daoEntity.getLive()) 
		              .setId(daoEntity.getId());
			    entityResultList.add(entity);
		    }
		    return entityResultList;
	    }

}
