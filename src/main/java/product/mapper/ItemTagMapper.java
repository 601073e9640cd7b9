/*
 * Converts stored item-tag link rows into business-layer ItemTag objects, one per row in input
 * order, through the static toItemTagList.
 */
package product.mapper;

import app.service.ServiceException;

import com.torvifen.cassanova.bl.items.entity.impl.ItemImpl;
import com.torvifen.cassanova.bl.schedaprodotto.entity.ItemTag;
import com.torvifen.cassanova.bl.schedaprodotto.entity.impl.ItemTagImpl;
import com.torvifen.cassanova.bl.schedaprodotto.entity.impl.TagImpl;
import com.torvifen.cassanova.dal.schedaprodotto.entity.DAOItemTag;

import java.util.ArrayList;

public final class ItemTagMapper {


    public static ArrayList < ItemTag > toItemTagList(ArrayList < DAOItemTag > entityList) throws ServiceException {
	    // A null entityList throws NullPointerException at size().
	    final ArrayList < ItemTag > entityResultList = new ArrayList < ItemTag > (entityList.size());
	    for(final DAOItemTag daoEntity: entityList) {
		    // Both ends of the link become id-only stubs: an ItemImpl from idItem and a TagImpl
		    // from idTag, each null when its id is null. The clock, lastUpdate, live and id
		    // columns are copied unchanged.
		    final ItemTag entity = new ItemTagImpl()
		          .setIdItem(daoEntity.getIdItem()) 
		          .setItem(daoEntity.getIdItem() != null ? new ItemImpl().setId(daoEntity.getIdItem()) : null) 
		          .setIdTag(daoEntity.getIdTag()) 
	              .setTag(daoEntity.getIdTag() != null ? new TagImpl().setId(daoEntity.getIdTag()) : null) 
		          .setClock(daoEntity.getClock())
	              .setLastUpdate(daoEntity.getLastUpdate())
		          .setLive(daoEntity.getLive()) 
		          .setId(daoEntity.getId());
		    entityResultList.add(entity);
	    }
	    return entityResultList;
    }

}
