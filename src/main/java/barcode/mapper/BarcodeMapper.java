/*
 * Converts stored barcode rows into business-layer Barcode objects and runs barcode searches
 * against a BarcodeRetriever. searchBarcodes translates the caller's filter, field selection and
 * sort order into the retriever's own types, runs the query, then passes the returned rows to
 * toBarcodeList and wraps them with result.count in a PagedResult. The retriever given to the
 * constructor is the only state, and every search uses it.
 */
package barcode.mapper;

import app.barcode.sqlite.BarcodeRetriever;
import app.dao.AppException;
import com.google.zxing.BarcodeFormat;
import app.barcode.model.BarcodeType;
import paging.PagedResult;
import app.selection.FieldSelection;
import app.selection.SortOrder;
import app.result.QueryResult;
import app.selection.FieldFilter;
import app.service.ServiceException;

import com.torvifen.cassanova.bl.barcodescanner.entity.Barcode;
import com.torvifen.cassanova.bl.barcodescanner.entity.impl.BarcodeFilterImpl;
import com.torvifen.cassanova.bl.barcodescanner.entity.impl.BarcodeImpl;
import com.torvifen.cassanova.dal.barcodescanner.entity.DAOBarcode;

import java.util.ArrayList;

public final class BarcodeMapper {

    public final BarcodeRetriever dataSource;

    public BarcodeMapper(BarcodeRetriever dataSource) {
        this.dataSource = dataSource;
    }

	public static ArrayList < Barcode > toBarcodeList(ArrayList < DAOBarcode > entityList) throws ServiceException {
		// Pre-sized to the input, so a null entityList throws NullPointerException here.
		final ArrayList < Barcode > entityResultList = new ArrayList < Barcode > (entityList.size());
		for(final DAOBarcode daoEntity: entityList) {
			// Builds one BarcodeImpl per row, in input order, copying each column unchanged. Enum
			// columns are converted by constant name, so a DAO constant named EAN_13 becomes
			// BarcodeFormat.EAN_13. A null enum stays null, and a name missing from the target
			// enum makes valueOf throw IllegalArgumentException.
			final Barcode entity = new BarcodeImpl()
			    .setValue(daoEntity.getValue())
			    .setEnableForSale(daoEntity.getEnableForSale())
			    .setBarcodeType(daoEntity.getBarcodeType() != null ? BarcodeType.valueOf(daoEntity.getBarcodeType().name()) : null)
			    .setBarcodeFormat(daoEntity.getBarcodeFormat() != null ? BarcodeFormat.valueOf(daoEntity.getBarcodeFormat().name()) : null)
			    .setIdSku(daoEntity.getIdSku())
			    .setLocal(daoEntity.getLocal())
			    .setIdSupplier(daoEntity.getIdSupplier())
			    .setClock(daoEntity.getClock())
			    .setLastUpdate(daoEntity.getLastUpdate())
			    .setLive(daoEntity.getLive())
			    .setId(daoEntity.getId());
			entityResultList.add(entity);
		}
		return entityResultList;
    }

    public final PagedResult < Barcode > searchBarcodes(FieldSelection fields, SortOrder sort, BarcodeFilterImpl filter) throws ServiceException {
		// filter is dereferenced without a null check, so callers must pass one. Its five fields
		// are copied into the selection fields exactly as assigned below.
		app.filter.BarcodeSelection localFilter = new app.filter.BarcodeSelection();
		localFilter.ids = filter.id; 
		localFilter.clockIds = filter.value; 
		localFilter.idsSecondary = filter.idSku; 
		localFilter.descriptionFilter = filter.live; 
		localFilter.clockValue = filter.clock; 

        // Stays null when fields is null, so the retriever receives null rather than an empty
        // selection.
        FieldSelection localFields = null;
        
		// Only the eleven known names that FieldFilter.contains reports in fields are copied, each
		// marked TRUE. Any other name is dropped.
		if(fields != null) {
			localFields = new FieldSelection();
			if(FieldFilter.contains("value", fields)) {
				localFields.put("value", Boolean.TRUE);
			}
			if(FieldFilter.contains("enableForSale", fields)) {
				localFields.put("enableForSale", Boolean.TRUE);
			}
			if(FieldFilter.contains("barcodeType", fields)) {
				localFields.put("barcodeType", Boolean.TRUE);
			}
			if(FieldFilter.contains("barcodeFormat", fields)) {
				localFields.put("barcodeFormat", Boolean.TRUE);
			}
			if(FieldFilter.contains("idSku", fields)) {
				localFields.put("idSku", Boolean.TRUE);
			}
			if(FieldFilter.contains("local", fields)) {
				localFields.put("local", Boolean.TRUE);
			}
			if(FieldFilter.contains("idSupplier", fields)) {
				localFields.put("idSupplier", Boolean.TRUE);
			}
			if(FieldFilter.contains("clock", fields)) {
				localFields.put("clock", Boolean.TRUE);
			}
			if(FieldFilter.contains("lastUpdate", fields)) {
				localFields.put("lastUpdate", Boolean.TRUE);
			}
			if(FieldFilter.contains("live", fields)) {
				localFields.put("live", Boolean.TRUE);
			}
			if(FieldFilter.contains("id", fields)) {
				localFields.put("id", Boolean.TRUE);
			}
		}
        
        SortOrder localSort = null; 
        
		// Whitelists sort keys: a key matching one of the same eleven names is copied with its
		// direction value, and other keys are skipped. For example, {value: v, foo: f} becomes
		// {value: v}. A null sort yields a null localSort.
		if(sort != null) {
			localSort = new SortOrder();
			for(final String field: sort.keySet()) {
				if(field.equals("value")) {
	                localSort.put("value", sort.get("value"));
				}
				if(field.equals("enableForSale")) {
	                localSort.put("enableForSale", sort.get("enableForSale"));
				}
				if(field.equals("barcodeType")) {
	                localSort.put("barcodeType", sort.get("barcodeType"));
				}
				if(field.equals("barcodeFormat")) {
	                localSort.put("barcodeFormat", sort.get("barcodeFormat"));
				}
				if(field.equals("idSku")) {
	                localSort.put("idSku", sort.get("idSku"));
				}
				if(field.equals("local")) {
	                localSort.put("local", sort.get("local"));
				}
				if(field.equals("idSupplier")) {
	                localSort.put("idSupplier", sort.get("idSupplier"));
				}
				if(field.equals("clock")) {
	                localSort.put("clock", sort.get("clock"));
				}
				if(field.equals("lastUpdate")) {
	                localSort.put("lastUpdate", sort.get("lastUpdate"));
				}
				if(field.equals("live")) {
	                localSort.put("live", sort.get("live"));
				}
				if(field.equals("id")) {
	                localSort.put("id", sort.get("id"));
				}
			}
		}

		try {
			QueryResult < DAOBarcode > result = dataSource.queryBarcodes(localFields, localSort, localFilter);
		    // records must be an ArrayList at runtime, or the cast throws ClassCastException.
		    // result.count is passed through unchanged.
		    return new PagedResult < Barcode > (result.count, toBarcodeList((ArrayList < DAOBarcode >) result.records));
		} catch (AppException ae) {
			// Any AppException from the query reaches callers wrapped in ServiceException.
			throw new ServiceException(ae);
		}
    }

}
