/*
 * Copies each database SKU-to-scale mapping into a new SkuScaleMapImpl, in input order. The SKU
 * id, scale id, value and the clock, last-update, live and id fields carry across unchanged.
 */
package app.scale.mapping;

import com.torvifen.cassanova.bl.items.entity.Sku;
import com.torvifen.cassanova.bl.items.entity.impl.SkuImpl;
import com.torvifen.cassanova.bl.scale.entity.SkuScaleMap;
import com.torvifen.cassanova.bl.scale.entity.impl.SkuScaleMapImpl;
import com.torvifen.cassanova.dal.scale.entity.DAOSkuScaleMap;

import app.service.ServiceException;

import java.util.ArrayList;

public final class SkuScaleMapConverter {

    public static ArrayList<SkuScaleMap> toSkuScaleMaps(ArrayList<DAOSkuScaleMap> daoMaps)
            throws ServiceException
    {
        ArrayList<SkuScaleMap> maps = new ArrayList<SkuScaleMap>(daoMaps.size());
        for (DAOSkuScaleMap daoMap: daoMaps) {
            SkuScaleMapImpl map = new SkuScaleMapImpl();
            map.setIdSku(daoMap.getIdSku());
            // The SKU is attached only as a SkuImpl stub holding its id, not loaded. A mapping
            // without a SKU id gets a null SKU rather than an empty stub.
            Sku sku = null;
            if (daoMap.getIdSku() != null)
                sku = (Sku) new SkuImpl().setId(daoMap.getIdSku());
            map.setSku(sku);
            map.setIdScale(daoMap.getIdScale());
            map.setValue(daoMap.getValue());

            map.setClock(daoMap.getClock());
            map.setLastUpdate(daoMap.getLastUpdate());
            map.setLive(daoMap.getLive());
            map.setId(daoMap.getId());

            maps.add(map);
        }

        return maps;
    }
}
