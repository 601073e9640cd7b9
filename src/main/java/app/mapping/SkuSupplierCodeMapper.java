/*
 * Converts SKU supplier-code rows into business entities and runs filtered, sorted lookups.
 * findSkuSupplierCodes turns a business filter into query params and a sort order limited to known
 * fields. It passes both to the retriever, then wraps the returned count and converted records in
 * a PagedResult.
 */
package app.mapping;

import com.torvifen.cassanova.app.bl.supplier.entity.SkuSupplierCode;
import com.torvifen.cassanova.app.bl.supplier.entity.SkuSupplierCodeFilter;
import com.torvifen.cassanova.app.bl.supplier.entity.Supplier;
import com.torvifen.cassanova.app.bl.supplier.entity.impl.SkuSupplierCodeImpl;
import com.torvifen.cassanova.app.bl.supplier.entity.impl.SupplierImpl;
import com.torvifen.cassanova.app.dal.supplier.entity.DAOSkuSupplierCode;
import com.torvifen.cassanova.bl.items.entity.Sku;
import com.torvifen.cassanova.bl.items.entity.impl.SkuImpl;

import app.queryparams.SkuSupplierCodeQueryParams;
import app.database.sqlite.SkuSupplierCodeRetriever;

import app.dao.AppException;

import paging.PagedResult;

import app.result.QueryResult;

import app.service.ServiceException;

import app.selection.SortOrder;

import java.util.ArrayList;

final public class SkuSupplierCodeMapper {

    /**
     * The retriever that findSkuSupplierCodes queries, fixed at construction.
     */
    public final SkuSupplierCodeRetriever service;

    public SkuSupplierCodeMapper(SkuSupplierCodeRetriever service) {
        this.service = service;
    }

    /**
     * Output keeps input order. The Supplier and Sku references are id-only entities, created only
     * when their id is non-null.
     */
    public static ArrayList<SkuSupplierCode> convertToSkuSupplierCodes(ArrayList<DAOSkuSupplierCode> daos) throws ServiceException {
        ArrayList<SkuSupplierCode> skuSupplierCodes = new ArrayList(daos.size());
        for (DAOSkuSupplierCode dao : daos) {
            SkuSupplierCode skuSupplierCode = (SkuSupplierCode) new SkuSupplierCodeImpl()
            .setIdSku(dao.getIdSku())
            .setIdSupplier(dao.getIdSupplier())
            .setCode(dao.getCode())
            .setSupplier((dao.getIdSupplier()!=null) ? (Supplier)new SupplierImpl().setId(dao.getIdSupplier()) : null)
            .setSku((dao.getIdSku()!=null) ? (Sku)new SkuImpl().setId(dao.getIdSku()) : null)
            .setLocal(dao.getLocal())
            .setClock(dao.getClock())
            .setLastUpdate(dao.getLastUpdate())
            .setLive(dao.getLive())
            .setId(dao.getId());
            skuSupplierCodes.add(skuSupplierCode);
        }
        return skuSupplierCodes;
    }


    /**
     * A null filter leaves the params null, and a null order leaves the sort null; both reach
     * retrieve as null. The paging argument is always null.
     */
    public PagedResult findSkuSupplierCodes(SortOrder order, SkuSupplierCodeFilter query) throws ServiceException {

        SkuSupplierCodeQueryParams mfQuery = null;
        if (query != null) {
            mfQuery = new SkuSupplierCodeQueryParams();
            mfQuery.ids = query.getId();
            mfQuery.skuIds = query.getIdSku();
            mfQuery.supplierIds = query.getIdSupplier();
            mfQuery.codes = query.getCode();
            // The filter's clock becomes clockAfter, while clockFrom and clockTo fill clockFrom
            // and clockUntil.
            mfQuery.clockAfter = query.getClock();
            mfQuery.clockFrom = query.getClockFrom();
            mfQuery.clockUntil = query.getClockTo();
            mfQuery.clockEquals = query.getValraTec();
            mfQuery.live = query.getLive();
            mfQuery.local = query.getLocal();
        }

    
        SortOrder mfOrder = null;
        if (order != null) {
            mfOrder = new SortOrder();
            // Only the eight listed field names are copied with their direction, and other keys
            // are dropped. For example, {code, foo} becomes {code}. A non-null order with no known
            // keys gives an empty, non-null sort.
            for(String field : order.keySet()) {
                if (field.equals("idSku")) {
                    mfOrder.put("idSku",order.get("idSku"));
                }
                if (field.equals("idSupplier")) {
                    mfOrder.put("idSupplier",order.get("idSupplier"));
                }
                if (field.equals("code")) {
                    mfOrder.put("code",order.get("code"));
                }
                if (field.equals("local")) {
                    mfOrder.put("local",order.get("local"));
                }
                if (field.equals("clock")) {
                    mfOrder.put("clock",order.get("clock"));
                }
                if (field.equals("lastUpdate")) {
                    mfOrder.put("lastUpdate",order.get("lastUpdate"));
                }
                if (field.equals("live")) {
                    mfOrder.put("live",order.get("live"));
                }
                if (field.equals("id")) {
                    mfOrder.put("id",order.get("id"));
                }
            }
        }

        try {
            QueryResult result = service.retrieve(null, mfOrder, mfQuery);
            // The total count comes from the query result, not from the number of converted
            // records.
            PagedResult pagedResult = new PagedResult<>(result.count, convertToSkuSupplierCodes((ArrayList) result.records));
            return pagedResult;
        } catch (AppException e) {
            throw new ServiceException(e);
        }

    }

}
