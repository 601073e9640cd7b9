/*
 * Base for paged preset variation reads. fetchPage copies six filter getters into a LimitFilter
 * and narrows the selected fields to the nine known columns. It then calls dao.retrieve without
 * sorting and lets the subclass's mapRecords build the results, which come back as a raw
 * PagedResult.
 */
package app.items.mapper;

import com.torvifen.cassanova.bl.items.entity.impl.PresetVariationFilterImpl;

import app.criteria.impl.LimitFilter;
import app.db2.PresetVariationReader;
import app.selection.FieldFilter;
import paging.PagedResult;
import app.service.ServiceException;
import app.result.QueryResult;
import app.dao.AppException;
import app.selection.FieldSelection;
import java.util.ArrayList;

public abstract class PresetVariationQuery {

    public PresetVariationReader dao;

    /**
     * Each getter's value is passed through unchanged into the LimitFilter field it is assigned to
     * below, and those pairings are exactly what the reader receives. A null selection leaves
     * daoSelection null.
     */
    public final PagedResult fetchPage(FieldSelection selection, PresetVariationFilterImpl filter) throws ServiceException {

	    final LimitFilter limit = new LimitFilter();

	    limit.ids = filter.getId();

	    limit.hidden = filter.getLive();

	    limit.limit = filter.getClock();

	    limit.offset = filter.getClockFrom();

	    limit.from = filter.getClockTo();

	    limit.to = filter.getValraTec();

		FieldSelection daoSelection = null;

		    if (selection != null) {
					daoSelection = new FieldSelection();

						if (FieldFilter.isSelected("description", selection)) {
							daoSelection.put("description", true);
						}

						if (FieldFilter.isSelected("descriptionReceipt", selection)) {
							daoSelection.put("descriptionReceipt", true);
						}

						if (FieldFilter.isSelected("percentageVariation", selection)) {
							daoSelection.put("percentageVariation", true);
						}

						if (FieldFilter.isSelected("variation", selection)) {
							daoSelection.put("variation", true);
						}

						if (FieldFilter.isSelected("localizedDescription", selection)) {
							daoSelection.put("localizedDescription", true);
						}

						if (FieldFilter.isSelected("clock", selection)) {
							daoSelection.put("clock", true);
						}

						if (FieldFilter.isSelected("lastUpdate", selection)) {
							daoSelection.put("lastUpdate", true);
						}

						if (FieldFilter.isSelected("live", selection)) {
							daoSelection.put("live", true);
						}

						if (FieldFilter.isSelected("id", selection)) {
							daoSelection.put("id", true);
						}

				}

        try {
            QueryResult result = dao.retrieve(daoSelection, null, limit);
            // The count comes straight from the reader; mapRecords gets the raw rows and the
            // caller's selection.
            return new PagedResult<>(result.count, mapRecords((ArrayList) result.records, selection));
        } catch (AppException ex) {
            throw new ServiceException(ex);
        }
    }

	/**
	 * Subclass hook that converts reader rows into entities; the element type is left unspecified.
	 */
	public abstract ArrayList mapRecords(ArrayList in, FieldSelection selection) throws ServiceException;

}
