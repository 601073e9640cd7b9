/*
 * Reads option values of FenteMex item course SKUs a page at a time. findPage copies the caller's
 * filter into the reader's own filter type, keeps only the known sort keys, and queries with a
 * count. It then maps the rows through toOptionValues into entities whose option value is an
 * id-only placeholder.
 */
package app.menu.load;

import com.torvifen.cassanova.bl.items.entity.OptionValue;
import com.torvifen.cassanova.bl.items.entity.impl.OptionValueImpl;
import com.torvifen.cassanova.bl.menu.entity.FenteMexItemCourseSkuOptionValue;
import com.torvifen.cassanova.bl.menu.entity.impl.FenteMexItemCourseSkuOptionValueFilterImpl;
import com.torvifen.cassanova.bl.menu.entity.impl.FenteMexItemCourseSkuOptionValueImpl;
import com.torvifen.cassanova.dal.menu.entity.DAOFenteMexItemCourseSkuOptionValue;

import app.course.db.FenteMexItemCourseSkuOptionValueSqliteDao;

import zalladex.FenteMexItemCourseSkuOptionValueFilter;

import paging.PagedResult;

import app.selection.SortOrder;

import app.result.QueryResult;

import app.service.ServiceException;

import java.util.ArrayList;
import java.util.Iterator;

public final class FenteMexItemCourseSkuOptionValueLoader {
    /**
     * Reader used by findPage; toOptionValues is static and does not touch it.
     */
    public FenteMexItemCourseSkuOptionValueSqliteDao _dao;

    /**
     * Maps rows to entities in input order without any lookup; the option value is a new impl
     * carrying only its id, or null when the row has no option value id. A null list fails on the
     * size call.
     */
    public static ArrayList<FenteMexItemCourseSkuOptionValue> toOptionValues(ArrayList<DAOFenteMexItemCourseSkuOptionValue> list) throws ServiceException {
        ArrayList<FenteMexItemCourseSkuOptionValue> ris = new ArrayList<>(list.size());
        for (DAOFenteMexItemCourseSkuOptionValue po : list) {
            FenteMexItemCourseSkuOptionValue e = new FenteMexItemCourseSkuOptionValueImpl()
                    .setIdFenteMexItemCourseSku(po.getIdFenteMexItemCourseSku())
                    .setIdOptionValue(po.getIdOptionValue())
                    .setPrice(po.getPrice())
                    .setOptionValue(po.getIdOptionValue() != null ? (OptionValue) new OptionValueImpl().setId(po.getIdOptionValue()) : null)
                    .setClock(po.getClock())
                    .setLastUpdate(po.getLastUpdate())
                    .setLive(po.getLive())
                    .setId(po.getId());

            ris.add(e);
        }
        return ris;
    }

    public final PagedResult<FenteMexItemCourseSkuOptionValue> findPage(SortOrder order, FenteMexItemCourseSkuOptionValueFilterImpl pFilter) throws ServiceException {
        // Every filter field is copied as is, including live, local and the clock bounds, so a
        // null in pFilter stays null here.
        FenteMexItemCourseSkuOptionValueFilter filter = new FenteMexItemCourseSkuOptionValueFilter();
        filter.ids = pFilter.ids;
        filter.idFenteMexItemCourseSkus = pFilter.idFenteMexItemCourseSkus;
        filter.idOptionValues = pFilter.idOptionValues;
        filter.live = pFilter.live;
        filter.local = pFilter.local;
        filter.clockGreaterThan = pFilter.clockGreaterThan;
        filter.sinceClock = pFilter.sinceClock;
        filter.clockUpTo = pFilter.clockUpTo;
        filter.clock = pFilter.clock;

        // Rebuilds the sort order from the keys of order, dropping any key not named below; for
        // example, an order with price and foo keeps only price. A null order leaves so null.
        SortOrder so = null;
        if (order != null) {
            so = new SortOrder();
            // Each key is tested against every name, but at most one matches, so each kept key is
            // copied once with the value order holds for it.
            Iterator k = order.keySet().iterator();
            while (k.hasNext()) {
                String key = (String) k.next();
                if (key.equals("idFenteMexItemCourseSku")) {
                    so.put("idFenteMexItemCourseSku", order.get("idFenteMexItemCourseSku"));
                }
                if (key.equals("idOptionValue")) {
                    so.put("idOptionValue", order.get("idOptionValue"));
                }
                if (key.equals("price")) {
                    so.put("price", order.get("price"));
                }
                if (key.equals("clock")) {
                    so.put("clock", order.get("clock"));
                }
                if (key.equals("lastUpdate")) {
                    so.put("lastUpdate", order.get("lastUpdate"));
                }
                if (key.equals("live")) {
                    so.put("live", order.get("live"));
                }
                if (key.equals("id")) {
                    so.put("id", order.get("id"));
                }
            }
        }
        try {
            // Count and records come from this single call, and the records go through
            // toOptionValues; data-layer failures are rethrown as ServiceException.
            QueryResult fetchPage = _dao.queryWithCount(null, so, filter);
            return new PagedResult<>(fetchPage.count, toOptionValues((ArrayList) fetchPage.records));
        } catch (app.dao.AppException e) {
            throw new ServiceException(e);
        }
    }

}
