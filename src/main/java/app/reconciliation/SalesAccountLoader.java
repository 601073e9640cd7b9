/*
 * Queries sales accounts through SalesAccountReader and converts the raw DAOSalesAccount rows into
 * SalesAccount entities. findSalesAccounts translates the filter and field selection into DAO
 * criteria, runs the query and passes the rows to the static toSalesAccounts. That method copies
 * each field one to one and loads no related data.
 */
package app.reconciliation;

import reconciliation.SalesAccountType;
import app.selection.FieldFilter;

import com.torvifen.cassanova.bl.reconciliation.entity.SalesAccount;
import com.torvifen.cassanova.bl.reconciliation.entity.impl.SalesAccountFilterImpl;
import com.torvifen.cassanova.bl.reconciliation.entity.impl.SalesAccountImpl;
import com.torvifen.cassanova.dal.reconciliation.entity.DAOSalesAccount;

import java.util.ArrayList;
import java.util.Iterator;

import app.dao.AppException;
import paging.PagedResult;
import app.result.QueryResult;
import app.service.ServiceException;
import app.db.reconciliation.SalesAccountReader;
import app.filter4.QueryCriteria;
import app.selection.FieldSelection;

public final class SalesAccountLoader {
    public final SalesAccountReader salesAccountDao;

    public SalesAccountLoader(final SalesAccountReader salesAccountDao){
        this.salesAccountDao = salesAccountDao;
    }

    /**
     * Every element must be a DAOSalesAccount. The type is converted by enum name: null stays
     * null, and a name that SalesAccountType lacks makes valueOf throw IllegalArgumentException,
     * which is not a ServiceException.
     */
    public static ArrayList toSalesAccounts(ArrayList records) throws ServiceException{
        
        ArrayList<SalesAccount> resultRecords = new ArrayList<>(records.size());
            for (Iterator it = records.iterator(); it.hasNext(); ) {
                DAOSalesAccount DAOSalesAccount = (DAOSalesAccount)it.next();
                SalesAccount pSalesAccount = (SalesAccount)new SalesAccountImpl()
                    .setDescription(DAOSalesAccount.getDescription())
                    .setSalesAccountType(DAOSalesAccount.getSalesAccountType()==null?null:SalesAccountType.valueOf((DAOSalesAccount.getSalesAccountType().name())))
                    .setClock(DAOSalesAccount.getClock())
                    .setLastUpdate(DAOSalesAccount.getLastUpdate())
                    .setLive(DAOSalesAccount.getLive())
                    .setId(DAOSalesAccount.getId())
                    ;
                resultRecords.add(pSalesAccount);
            }
            return resultRecords;
    }    
    
    public final PagedResult findSalesAccounts(FieldSelection fieldSelection, SalesAccountFilterImpl filter)throws ServiceException{
        
        QueryCriteria fi = new QueryCriteria();
        
        fi.ids = filter.ids;
        
        // Single and multiple model values are both passed through unchanged.
        fi.model = filter.model;
        fi.models = filter.models;
        
        // The three clock bounds are copied as given, and the filter's live flag becomes the
        // criteria's local field.
        fi.clockFrom = filter.clockFrom;
        fi.clockAfter = filter.clockAfter;
        fi.clockUntil = filter.clockUntil;
        fi.local = filter.live;

        // Each selected field is requested from the DAO under the same name; with no selection,
        // daofs stays null and goes to the query as null.
        FieldSelection daofs = null;
        if (fieldSelection != null) {
            daofs = new FieldSelection();
            if (FieldFilter.isSelected("description", fieldSelection))
                daofs.put("description", true);
            if (FieldFilter.isSelected("salesAccountType", fieldSelection))
                daofs.put("salesAccountType", true);
            if (FieldFilter.isSelected("clock", fieldSelection))
                daofs.put("clock", true);
            if (FieldFilter.isSelected("lastUpdate", fieldSelection))
                daofs.put("lastUpdate", true);
            if (FieldFilter.isSelected("live", fieldSelection))
                daofs.put("live", true);
            if (FieldFilter.isSelected("id", fieldSelection))
                daofs.put("id", true);
        }

        try {
            // The second query argument is always null here; the count and the converted rows form
            // the paged result.
            QueryResult queryResult = salesAccountDao.query(daofs, null, fi);
            return new PagedResult<SalesAccount>(queryResult.count, toSalesAccounts((ArrayList)queryResult.records));
        } catch (AppException ex) {
            // DAO failures reach callers wrapped in ServiceException.
            throw new ServiceException(ex);
        }
        
    }    
}
