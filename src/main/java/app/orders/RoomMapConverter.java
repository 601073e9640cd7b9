/*
 * Converts data-layer room-map rows into domain room maps, with one new RoomMapImpl per row, in
 * the same order, copying all twelve fields.
 */
package app.orders;

import com.torvifen.cassanova.bl.risto.entity.RoomMap;
import com.torvifen.cassanova.bl.risto.entity.impl.RoomMapImpl;
import com.torvifen.cassanova.dal.risto.entity.DAORoomMap;
import app.service.ServiceException;

import java.util.ArrayList;

public final class RoomMapConverter
{
    /**
     * daoEntities must not be null, and an empty list gives an empty list. The result is presized
     * to the input size, and the cast is applied to the end of each setter chain.
     */
    public final static ArrayList<RoomMap> toRoomMaps(ArrayList<DAORoomMap> daoEntities) throws ServiceException
    {
        ArrayList<RoomMap> entities = new ArrayList<RoomMap>(daoEntities.size());

        for(DAORoomMap daoEntity : daoEntities)
        {
            RoomMap entity = (RoomMap) new RoomMapImpl().setIdRoom(daoEntity.getIdRoom()).setName(daoEntity.getName()).setMapWidth(daoEntity.getMapWidth()).setMapHeight(daoEntity.getMapHeight()).setDefaultTableWidth(daoEntity.getDefaultTableWidth()).setDefaultTableHeight(daoEntity.getDefaultTableHeight()).setPosition(daoEntity.getPosition()).setActive(daoEntity.getActive()).setClock(daoEntity.getClock()).setLastUpdate(daoEntity.getLastUpdate()).setLive(daoEntity.getLive()).setId(daoEntity.getId());

            entities.add(entity);
        }

        return entities;
    }
}
