/*
 * Writes a domain room map back through the writer passed to the constructor: update converts the
 * entity with toDAO and hands it to the writer together with a key tuple built from the filter.
 */
package app.orders;

import app.database2.RoomMapWriter;
import app.filter.Tuple;
import app.dao.AppException;
import app.service.ServiceException;

import com.torvifen.cassanova.bl.risto.entity.RoomMap;
import com.torvifen.cassanova.bl.risto.entity.RoomMapFilter;
import com.torvifen.cassanova.dal.risto.entity.DAORoomMap;
import com.torvifen.cassanova.dal.risto.entity.impl.DAORoomMapImpl;

public final class RoomMapService
{
    public final RoomMapWriter dao;

    public RoomMapService(RoomMapWriter dao)
    {
        this.dao = dao;
    }

    /**
     * filter and entity must both be non-null. The tuple slots carry id, idRoom, active and live
     * in that order, the writer's third argument is always null, and a writer AppException is
     * rethrown as ServiceException.
     */
    public final void update(RoomMapFilter filter, RoomMap entity) throws ServiceException
    {
        try
        {
            DAORoomMap daoEntity = toDAO(entity);
            Tuple knownKeys = new Tuple();
            knownKeys.first = filter.getId();
            knownKeys.second = filter.getIdRoom();
            knownKeys.third = filter.getActive();
            knownKeys.fourth = filter.getLive();
            this.dao.update(knownKeys, daoEntity, null);
        }
        catch (AppException e)
        {
            throw new ServiceException(e);
        }
    }

    /**
     * Copies nine fields directly onto a new DAO object, then sets clock, lastUpdate and live
     * through its chained setters and casts the end of the chain back to DAORoomMap.
     */
    public static DAORoomMap toDAO(RoomMap domainEntity)
    {
        DAORoomMapImpl daoEntity = new DAORoomMapImpl();
        daoEntity.id = domainEntity.getId();
        daoEntity.idRoom = domainEntity.getIdRoom();
        daoEntity.name = domainEntity.getName();
        daoEntity.mapWidth = domainEntity.getMapWidth();
        daoEntity.mapHeight = domainEntity.getMapHeight();
        daoEntity.defaultTableWidth = domainEntity.getDefaultTableWidth();
        daoEntity.defaultTableHeight = domainEntity.getDefaultTableHeight();
        daoEntity.position = domainEntity.getPosition();
        daoEntity.active = domainEntity.getActive();
        
        return (DAORoomMap) daoEntity.setClock(domainEntity.getClock()).setLastUpdate(domainEntity.getLastUpdate()).setLive(domainEntity.getLive());
    }
}
