/*
 * Copies each database scale record, field by field, into a new business-layer ScaleImpl and
 * returns the results in input order. The method is static and keeps no state.
 */
package app.scale.mapping;

import com.torvifen.cassanova.bl.scale.entity.Scale;
import com.torvifen.cassanova.bl.scale.entity.impl.ScaleImpl;
import com.torvifen.cassanova.dal.scale.entity.DAOScale;

import app.service.ServiceException;

import java.util.ArrayList;

public final class ScaleConverter {

    public static ArrayList<Scale> toScales(ArrayList<DAOScale> daoScales)
            throws ServiceException
    {
        // The result list is sized to the input count; a null input list throws
        // NullPointerException before any record is read.
        ArrayList<Scale> scales = new ArrayList<Scale>(daoScales.size());
        for (DAOScale daoProduct: daoScales) {
            ScaleImpl sale = new ScaleImpl();
            sale.setDescription(daoProduct.getDescription());
            sale.setModel(daoProduct.getModel());
            sale.setConfig(daoProduct.getConfig());
            sale.setCode(daoProduct.getCode());

            sale.setClock(daoProduct.getClock());
            sale.setLastUpdate(daoProduct.getLastUpdate());
            sale.setLive(daoProduct.getLive());
            sale.setId(daoProduct.getId());

            scales.add(sale);
        }

        return scales;
    }
}
