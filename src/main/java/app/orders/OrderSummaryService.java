/*
 * Translates a caller's order-summary filter and sort order into the reader's criteria and sort
 * types, runs one query, and returns the converted rows wrapped with the reader's total count.
 * search is the entry point, and toOrderSummaries is the static row-to-entity step it calls, which
 * can also be used on its own. The only state is the reader passed to the constructor, and every
 * search goes through it.
 */
package app.orders;

import app.database2.OrderSummaryReader;
import app.filter.OrderSummaryCriteria;
import app.dao.AppException;
import app.result.QueryResult;
import paging.PagedResult;
import app.service.ServiceException;
import app.selection.SortOrder;

import com.torvifen.cassanova.bl.risto.entity.OrderSummary;
import com.torvifen.cassanova.bl.risto.entity.OrderSummaryFilter;
import com.torvifen.cassanova.bl.risto.entity.impl.OrderSummaryImpl;
import com.torvifen.cassanova.dal.risto.entity.DAOOrderSummary;

import java.util.ArrayList;

public final class OrderSummaryService
{
    /**
     * Set once in the constructor and used by every search without a null check, so it must be
     * non-null before search is called.
     */
    public final OrderSummaryReader dao;

    public OrderSummaryService(OrderSummaryReader dao)
    {
        this.dao = dao;
    }

    /**
     * Either argument may be null: a null filter sends null criteria and a null sortOrder sends a
     * null sort to the reader. The field selection given to the reader is always null, and a
     * reader AppException is rethrown wrapped in ServiceException.
     */
    public final PagedResult search(SortOrder sortOrder, OrderSummaryFilter filter) throws ServiceException
    {
        OrderSummaryCriteria criteria = null;

        if(filter != null)
        {
            // Each filter getter is copied into its matching criteria field; note that getValraTec
            // feeds clockAfter.
            criteria = new OrderSummaryCriteria();
            criteria.ids = filter.getId();
            criteria.covers = filter.getCovers();
            criteria.idTables = filter.getIdTable();
            criteria.idOpenerUsers = filter.getIdOpenerUser();
            criteria.clockEqual = filter.getClock();
            criteria.clockSince = filter.getClockFrom();
            criteria.clockUntil = filter.getClockTo();
            criteria.clockAfter = filter.getValraTec();
            criteria.live = filter.getLive();
        }

        SortOrder dbSortOrder = null;

        if(sortOrder != null)
        {
            dbSortOrder = new SortOrder();
            // Only the 15 keys tested below are copied, each with its original value, and any
            // other key is dropped silently: for example {amount: x, foo: y} becomes {amount: x}.
            for (String key : sortOrder.keySet())
            {
                if(key.equals("openingTime")) dbSortOrder.put("openingTime", sortOrder.get("openingTime"));
                if(key.equals("closingTime")) dbSortOrder.put("closingTime", sortOrder.get("closingTime"));
                if(key.equals("covers")) dbSortOrder.put("covers", sortOrder.get("covers"));
                if(key.equals("idTable")) dbSortOrder.put("idTable", sortOrder.get("idTable"));
                if(key.equals("idOpenerUser")) dbSortOrder.put("idOpenerUser", sortOrder.get("idOpenerUser"));
                if(key.equals("idCoverCharge")) dbSortOrder.put("idCoverCharge", sortOrder.get("idCoverCharge"));
                if(key.equals("idCoverChargeBillItem")) dbSortOrder.put("idCoverChargeBillItem", sortOrder.get("idCoverChargeBillItem"));
                if(key.equals("amount")) dbSortOrder.put("amount", sortOrder.get("amount"));
                if(key.equals("idDevice")) dbSortOrder.put("idDevice", sortOrder.get("idDevice"));
                if(key.equals("code")) dbSortOrder.put("code", sortOrder.get("code"));
                if(key.equals("idReservation")) dbSortOrder.put("idReservation", sortOrder.get("idReservation"));
                if(key.equals("clock")) dbSortOrder.put("clock", sortOrder.get("clock"));
                if(key.equals("lastUpdate")) dbSortOrder.put("lastUpdate", sortOrder.get("lastUpdate"));
                if(key.equals("live")) dbSortOrder.put("live", sortOrder.get("live"));
                if(key.equals("id")) dbSortOrder.put("id", sortOrder.get("id"));
            }
        }

        try
        {
            // records is cast to a raw ArrayList whose elements are expected to be DAOOrderSummary
            // rows; the count is passed through unchanged, not recomputed from the list.
            QueryResult daoResult = this.dao.query(null, dbSortOrder, criteria);
            return new PagedResult<>(daoResult.count, toOrderSummaries((ArrayList) daoResult.records));
        }
        catch (AppException e)
        {
            throw new ServiceException(e);
        }
    }
    
    /**
     * Builds one entity per row, in input order, copying all 15 fields; the result is presized to
     * the input size. daoEntities must not be null, and an empty list gives an empty list.
     */
    public final static ArrayList<OrderSummary> toOrderSummaries(ArrayList<DAOOrderSummary> daoEntities) throws ServiceException
    {
        ArrayList<OrderSummary> entities = new ArrayList<OrderSummary>(daoEntities.size());

        for(DAOOrderSummary daoEntity : daoEntities)
        {
            // Each setter returns the object, so the whole entity is built in one chained
            // expression starting from a new OrderSummaryImpl.
            OrderSummary entity = (OrderSummary) new OrderSummaryImpl().setOpeningTime(daoEntity.getOpeningTime()).setClosingTime(daoEntity.getClosingTime()).setCovers(daoEntity.getCovers()).setIdTable(daoEntity.getIdTable()).setIdOpenerUser(daoEntity.getIdOpenerUser()).setIdCoverCharge(daoEntity.getIdCoverCharge()).setIdCoverChargeBillItem(daoEntity.getIdCoverChargeBillItem()).setAmount(daoEntity.getAmount()).setIdDevice(daoEntity.getIdDevice()).setCode(daoEntity.getCode()).setIdReservation(daoEntity.getIdReservation()).setClock(daoEntity.getClock()).setLastUpdate(daoEntity.getLastUpdate()).setLive(daoEntity.getLive()).setId(daoEntity.getId());

            entities.add(entity);
        }

        return entities;
    }
}
