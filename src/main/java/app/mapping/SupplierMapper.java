/*
 * Converts supplier rows into Supplier entities and runs filtered, sorted supplier lookups.
 * findSuppliers copies a SupplierFilterImpl into SupplierQueryParams, with an optional name-or-VAT
 * text filter. It keeps only known sort fields, queries the retriever, and returns the count with
 * the converted records as a PagedResult.
 */
package app.mapping;

import com.torvifen.cassanova.app.bl.supplier.entity.Supplier;
import com.torvifen.cassanova.app.bl.supplier.entity.SupplierQueryFilter;
import com.torvifen.cassanova.app.bl.supplier.entity.impl.SupplierFilterImpl;
import com.torvifen.cassanova.app.bl.supplier.entity.impl.SupplierImpl;
import com.torvifen.cassanova.app.dal.supplier.entity.DAOSupplier;

import app.queryparams.NameOrVatFilter;
import app.queryparams.SupplierQueryParams;
import app.database.sqlite.SqliteSupplierRetriever;

import app.dao.AppException;

import paging.PagedResult;

import app.result.QueryResult;

import app.service.ServiceException;

import app.selection.SortOrder;

import java.util.ArrayList;

final public class SupplierMapper {

    /**
     * The retriever that findSuppliers queries, fixed at construction.
     */
    public final SqliteSupplierRetriever service;

    public SupplierMapper(SqliteSupplierRetriever service) {
        this.service = service;
    }

    /**
     * A plain field-by-field copy with no nested entities. It keeps input order, and an empty
     * input gives an empty list.
     */
    public static ArrayList<Supplier> convertToSuppliers(ArrayList<DAOSupplier> daos) throws ServiceException {
        ArrayList<Supplier> suppliers = new ArrayList(daos.size());
        for (DAOSupplier dao : daos) {
            Supplier supplier = (Supplier) new SupplierImpl()
            .setName(dao.getName())
            .setVatNumber(dao.getVatNumber())
            .setTaxCode(dao.getTaxCode())
            .setStreet(dao.getStreet())
            .setCity(dao.getCity())
            .setZipcode(dao.getZipcode())
            .setDistrict(dao.getDistrict())
            .setCountry(dao.getCountry())
            .setPhoneNumber(dao.getPhoneNumber())
            .setEmail(dao.getEmail())
            .setNote(dao.getNote())
            .setExternalId(dao.getExternalId())
            .setLocal(dao.getLocal())
            .setClock(dao.getClock())
            .setLastUpdate(dao.getLastUpdate())
            .setLive(dao.getLive())
            .setId(dao.getId());
            suppliers.add(supplier);
        }
        return suppliers;
    }


    /**
     * Unlike the SKU code lookup, query is read without a null check, so a null query throws
     * NullPointerException. The paging argument passed to retrieve is always null.
     */
    public PagedResult findSuppliers(SortOrder order, SupplierFilterImpl query) throws ServiceException {

        SupplierQueryParams mfQuery = new SupplierQueryParams();
        mfQuery.ids = query.getId();
        mfQuery.externalIds = query.getExternalId();
        mfQuery.vatNumbers = query.getVatNumber();
        // The text filter is built only when the query holds a nested filter; then only its name
        // and VAT number are copied.
        SupplierQueryFilter filter = query.getQuery();
        NameOrVatFilter mfSuppaliertFilter = (filter!=null) ? new NameOrVatFilter() : null;
        if (mfSuppaliertFilter != null) {
            mfSuppaliertFilter.name = filter.getName();
            mfSuppaliertFilter.vatNumber = filter.getVatNumber();
        }
        // Without a nested filter, textFilter stays null.
        mfQuery.textFilter = mfSuppaliertFilter;
        // The filter's clock becomes clockAfter, while clockFrom and clockTo fill clockFrom and
        // clockUntil.
        mfQuery.clockAfter = query.getClock();
        mfQuery.clockFrom = query.getClockFrom();
        mfQuery.clockUntil = query.getClockTo();
        mfQuery.clockEquals = query.getValraTec();
        mfQuery.live = query.getLive();
        mfQuery.local = query.getLocal();

    
        SortOrder mfOrder = null;
        if (order != null) {
            mfOrder = new SortOrder();
            // Seventeen field names are accepted, and any other key is dropped. For example,
            // {city: X, rating: Y} becomes {city: X}. If no key is recognised, the sort is empty
            // but not null.
            for(String field : order.keySet()) {
                if (field.equals("name")) {
                    mfOrder.put("name",order.get("name"));
                }
                if (field.equals("vatNumber")) {
                    mfOrder.put("vatNumber",order.get("vatNumber"));
                }
                if (field.equals("taxCode")) {
                    mfOrder.put("taxCode",order.get("taxCode"));
                }
                if (field.equals("street")) {
                    mfOrder.put("street",order.get("street"));
                }
                if (field.equals("city")) {
                    mfOrder.put("city",order.get("city"));
                }
                if (field.equals("zipcode")) {
                    mfOrder.put("zipcode",order.get("zipcode"));
                }
                if (field.equals("district")) {
                    mfOrder.put("district",order.get("district"));
                }
                if (field.equals("country")) {
                    mfOrder.put("country",order.get("country"));
                }
                if (field.equals("phoneNumber")) {
                    mfOrder.put("phoneNumber",order.get("phoneNumber"));
                }
                if (field.equals("email")) {
                    mfOrder.put("email",order.get("email"));
                }
                if (field.equals("note")) {
                    mfOrder.put("note",order.get("note"));
                }
                if (field.equals("externalId")) {
                    mfOrder.put("externalId",order.get("externalId"));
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
            // The count comes from the query result, and the records are converted in the order
            // they were returned.
            PagedResult pagedResult = new PagedResult<>(result.count, convertToSuppliers((ArrayList) result.records));
            return pagedResult;
        } catch (AppException e) {
            throw new ServiceException(e);
        }

    }

}
