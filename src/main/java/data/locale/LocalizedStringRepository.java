/*
 * Loads localized strings through a LocalizedStringReader and turns its DAO records into
 * LocalizedStringImpl entities inside a PagedResult. queryLocalizedStrings copies the filter's
 * context, latch and builder into a request object. It narrows the caller's field selection to six
 * known columns, runs the query, then maps every record through toLocalizedStrings. An
 * AppException from the reader is rethrown as a ServiceException.
 */
package data.locale;

import app.dao.AppException;
import branevia.BraneViaCache;
import app.selection.FieldFilter;

import com.torvifen.cassanova.bl.locale.entity.LocalizedString;
import com.torvifen.cassanova.bl.locale.entity.impl.LocalizedStringFilterImpl;
import com.torvifen.cassanova.bl.locale.entity.impl.LocalizedStringImpl;
import com.torvifen.cassanova.dal.locale.entity.DAOLocalizedString;

import app.selection.FieldSelection;
import paging.PagedResult;
import app.result.QueryResult;
import app.service.ServiceException;
import locale.db.LocalizedStringReader;

import java.util.ArrayList;
import java.util.Iterator;

public final class LocalizedStringRepository {
    public final LocalizedStringReader dao;

    public LocalizedStringRepository(LocalizedStringReader dao) {
        this.dao = dao;
    }

    /**
     * Copies locale, value, clock, lastUpdate, live and id from each DAOLocalizedString into a new
     * entity and keeps the input order. An empty list gives an empty list, and an element of any
     * other type throws ClassCastException.
     */
    public static ArrayList toLocalizedStrings(ArrayList daos) throws ServiceException {
        ArrayList entities = new ArrayList(daos.size());

        Iterator iterator = daos.iterator();
        while (iterator.hasNext()) {
            DAOLocalizedString dao = (DAOLocalizedString) iterator.next();
            LocalizedString entity = (LocalizedString) (new LocalizedStringImpl()).setLocale(dao.getLocale()).setValue(dao.getValue()).setClock(dao.getClock()).setLastUpdate(dao.getLastUpdate()).setLive(dao.getLive()).setId(dao.getId());
            entities.add(entity);
        }

        return entities;
    }

    public final PagedResult queryLocalizedStrings(FieldSelection fieldSelection, LocalizedStringFilterImpl filter) throws ServiceException {
        BraneViaCache request = new BraneViaCache();
        request.context = filter.context;
        request.latch = filter.latch;
        request.builder = filter.builder;
        // Stays null and is passed to the reader as null when the caller gives no selection.
        // Otherwise only recognized names the caller selected are copied, so a selection of value
        // and foo yields just value.
        FieldSelection daoFields = null;
        if (fieldSelection != null) {
            daoFields = new FieldSelection();
            if (FieldFilter.isFieldSelected("locale", fieldSelection)) {
                daoFields.put("locale", true);
            }

            if (FieldFilter.isFieldSelected("value", fieldSelection)) {
                daoFields.put("value", true);
            }

            if (FieldFilter.isFieldSelected("clock", fieldSelection)) {
                daoFields.put("clock", true);
            }

            if (FieldFilter.isFieldSelected("lastUpdate", fieldSelection)) {
                daoFields.put("lastUpdate", true);
            }

            if (FieldFilter.isFieldSelected("live", fieldSelection)) {
                daoFields.put("live", true);
            }

            if (FieldFilter.isFieldSelected("id", fieldSelection)) {
                daoFields.put("id", true);
            }
        }

        try {
            // The second argument is always null here; the filter's values reach the reader only
            // through the request object.
            QueryResult result = this.dao.query(daoFields, null, request);
            // The count comes from the reader's result, not from the size of the mapped list, and
            // records is cast to ArrayList.
            return new PagedResult(result.count, toLocalizedStrings((ArrayList) result.records));
        } catch (AppException e) {
            throw new ServiceException(e);
        }
    }
}
