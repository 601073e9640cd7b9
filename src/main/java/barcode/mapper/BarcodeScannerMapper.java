/*
 * Converts stored barcode scanner rows into business-layer BarcodeScanner objects, one per row in
 * input order, through the single static method toBarcodeScannerList.
 */
package barcode.mapper;

import app.barcode.model.BarcodeScannerModel;
import app.service.ServiceException;

import com.torvifen.cassanova.bl.barcodescanner.entity.BarcodeScanner;
import com.torvifen.cassanova.bl.barcodescanner.entity.impl.BarcodeScannerImpl;
import com.torvifen.cassanova.dal.barcodescanner.entity.DAOBarcodeScanner;

import java.util.ArrayList;

public final class BarcodeScannerMapper {

	    public static ArrayList < BarcodeScanner > toBarcodeScannerList(ArrayList < DAOBarcodeScanner > entityList) throws ServiceException {
		    // Pre-sized to the input, so a null entityList throws NullPointerException at size().
		    final ArrayList < BarcodeScanner > entityResultList = new ArrayList < BarcodeScanner > (entityList.size());
		    for(final DAOBarcodeScanner daoEntity: entityList) {
			    // The model enum is converted by constant name. A null model stays null, and a
			    // name absent from BarcodeScannerModel makes valueOf throw
			    // IllegalArgumentException. Every other column is copied unchanged.
			    final BarcodeScanner entity = new BarcodeScannerImpl()
			            .setDescription(daoEntity.getDescription())
				        .setModel(daoEntity.getModel() != null ? BarcodeScannerModel.valueOf(daoEntity.getModel().name()) : null)
				        .setConfig(daoEntity.getConfig())
			            .setActive(daoEntity.getActive()) 
			            .setClock(daoEntity.getClock())
	                    .setLastUpdate(daoEntity.getLastUpdate())
		                .setLive(daoEntity.getLive()) 
		                .setId(daoEntity.getId());
	            entityResultList.add(entity);
 		    }
		    return entityResultList;
	    }

}
