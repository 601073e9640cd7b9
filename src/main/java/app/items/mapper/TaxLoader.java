/*
 * Reads taxes through a TaxReader and converts the rows into Tax entities. findTaxes copies the
 * tax filter into a SettingFilter and narrows the requested field selection and sort order to the
 * known tax fields. It then runs the query and wraps the count and the converted rows in a
 * PagedResult. findTaxMap calls findTaxes and indexes the result by tax id, so callers can resolve
 * tax ids in bulk. Data-layer AppExceptions are rethrown as ServiceException.
 */
package app.items.mapper;

import com.torvifen.cassanova.bl.items.entity.Tax;
import com.torvifen.cassanova.bl.items.entity.impl.TaxFilterImpl;
import com.torvifen.cassanova.bl.items.entity.impl.TaxImpl;
import com.torvifen.cassanova.dal.items.entity.DAOTax;
import app.selection.FieldSelection;
import paging.PagedResult;
import app.result.QueryResult;
import app.selection.SortOrder;
import app.criteria.impl.SettingFilter;
import app.dao.AppException;
import app.db2.TaxReader;
import app.selection.FieldFilter;
import app.service.ServiceException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public final class TaxLoader {

    /**
     * The class's only state, set once in the constructor.
     */
    public final TaxReader dataSource;

    public TaxLoader(TaxReader dao) {
        this.dataSource = dao;
    }


    /**
     * Static; copies each DAOTax into a TaxImpl in input order, so the output has as many entries
     * as the input.
     */
    public static ArrayList toTaxes(ArrayList records) throws ServiceException {
        ArrayList taxes = new ArrayList<>(records.size());
        for (DAOTax record : (ArrayList<DAOTax>) records) {
            taxes.add((Tax) new TaxImpl().setDescription(record.getDescription()).setRate(record.getRate())
                    .setLocal(record.getLocal()).setExternalId(record.getExternalId()).setNature(record.getNature())
                    .setNoFiscalPrint(record.getNoFiscalPrint())
                    .setNoFiscalPrintOnMixedReceipt(record.getNoFiscalPrintOnMixedReceipt())
                    .setAtecoCode(record.getAtecoCode()).setVentilazione(record.getVentilazione())
                    .setClock(record.getClock()).setLastUpdate(record.getLastUpdate()).setLive(record.getLive())
                    .setId(record.getId()));
        }

        return taxes;
    }

    public final PagedResult findTaxes(FieldSelection fields, SortOrder sort, TaxFilterImpl filter) throws ServiceException {
        // The SettingFilter is built with argument 0 and then given every filter field one to one,
        // so the query sees the same ids, dates, names and flags as the caller's filter.
        SettingFilter query = new SettingFilter(0);
        query.ids = filter.ids;
        query.value = filter.value;
        query.active = filter.active;
        query.since = filter.since;
        query.until = filter.until;
        query.from = filter.from;
        query.to = filter.to;
        query.names = filter.names;
        query.hidden = filter.hidden;

        // Copy only the tax fields known to this loader
        FieldSelection selection;
        // A null selection stays null and is passed on as it is; otherwise only the thirteen names
        // checked below can be copied, and any other requested name is dropped.
        if (fields != null) {
            selection = new FieldSelection();
            if (FieldFilter.isSelected("description", fields)) {
                // Each kept field is stored as Boolean.TRUE, whatever value it had in the input
                // selection.
                selection.put("description", Boolean.TRUE);
            }

            if (FieldFilter.isSelected("rate", fields)) {
                selection.put("rate", Boolean.TRUE);
            }

            if (FieldFilter.isSelected("local", fields)) {
                selection.put("local", Boolean.TRUE);
            }

            if (FieldFilter.isSelected("externalId", fields)) {
                selection.put("externalId", Boolean.TRUE);
            }

            if (FieldFilter.isSelected("nature", fields)) {
                selection.put("nature", Boolean.TRUE);
            }

            if (FieldFilter.isSelected("noFiscalPrint", fields)) {
                selection.put("noFiscalPrint", Boolean.TRUE);
            }

            if (FieldFilter.isSelected("noFiscalPrintOnMixedReceipt", fields)) {
                selection.put("noFiscalPrintOnMixedReceipt", Boolean.TRUE);
            }

            if (FieldFilter.isSelected("atecoCode", fields)) {
                selection.put("atecoCode", Boolean.TRUE);
            }

            if (FieldFilter.isSelected("ventilazione", fields)) {
                selection.put("ventilazione", Boolean.TRUE);
            }

            if (FieldFilter.isSelected("clock", fields)) {
                selection.put("clock", Boolean.TRUE);
            }

            if (FieldFilter.isSelected("lastUpdate", fields)) {
                selection.put("lastUpdate", Boolean.TRUE);
            }

            if (FieldFilter.isSelected("live", fields)) {
                selection.put("live", Boolean.TRUE);
            }

            if (FieldFilter.isSelected("id", fields)) {
                selection.put("id", Boolean.TRUE);
            }

        } else {
            selection = null;
        }

        SortOrder sorting;
        // Sort keys are filtered the same way: each known key keeps its direction, unknown keys
        // are dropped, and a null sort stays null.
        if (sort != null) {
            sorting = new SortOrder();
            for (String key : sort.keySet()) {
                if (key.equals("description")) {
                    sorting.put("description", sort.get("description"));
                }
                if (key.equals("rate")) {
                    sorting.put("rate", sort.get("rate"));
                }

                if (key.equals("local")) {
                    sorting.put("local", sort.get("local"));
                }

                if (key.equals("externalId")) {
                    sorting.put("externalId", sort.get("externalId"));
                }

                if (key.equals("nature")) {
                    sorting.put("nature", sort.get("nature"));
                }

                if (key.equals("noFiscalPrint")) {
                    sorting.put("noFiscalPrint", sort.get("noFiscalPrint"));
                }

                if (key.equals("noFiscalPrintOnMixedReceipt")) {
                    sorting.put("noFiscalPrintOnMixedReceipt", sort.get("noFiscalPrintOnMixedReceipt"));
                }

                if (key.equals("atecoCode")) {
                    sorting.put("atecoCode", sort.get("atecoCode"));
                }

                if (key.equals("ventilazione")) {
                    sorting.put("ventilazione", sort.get("ventilazione"));
                }

                if (key.equals("clock")) {
                    sorting.put("clock", sort.get("clock"));
                }

                if (key.equals("lastUpdate")) {
                    sorting.put("lastUpdate", sort.get("lastUpdate"));
                }

                if (key.equals("live")) {
                    sorting.put("live", sort.get("live"));
                }

                if (key.equals("id")) {
                    sorting.put("id", sort.get("id"));
                }
            }
        } else {
            sorting = null;
        }

        try {
            // The total count comes from the query result itself, not from the size of the
            // converted list.
            QueryResult result = this.dataSource.query(selection, sorting, query);
            return new PagedResult<>(result.count, toTaxes((ArrayList) result.records));
        } catch (AppException e) {
            // AppException is wrapped so callers handle only ServiceException; a ServiceException
            // from toTaxes passes through unchanged.
            throw new ServiceException(e);
        }
    }


    public final HashMap findTaxMap(FieldSelection fields, TaxFilterImpl filter) throws ServiceException {
        // No sort is passed, and a map keyed by id keeps the last row when an id repeats.
        HashMap<String, Tax> result = new HashMap<String, Tax>();

        for (Tax entity : (Collection<Tax>) this.findTaxes(fields, null, filter).getRecords()) {
            result.put(entity.getId(), entity);
        }

        return result;
    }


}
