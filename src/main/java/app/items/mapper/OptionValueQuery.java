/*
 * Base for paged option value queries. fetchPage translates an OptionValueFilterImpl, a field
 * selection and a sort order into the reader's TagFilter, column set and sort, then runs
 * dao.query. It passes the raw rows to mapRecords, which each subclass implements. fetchById runs
 * the same query without sorting and indexes the mapped entities by id. dao is assigned from
 * outside and must be set before either query method is called.
 */
package app.items.mapper;

import com.torvifen.cassanova.bl.items.entity.OptionValue;
import com.torvifen.cassanova.bl.items.entity.impl.OptionValueFilterImpl;

import app.criteria.impl.TagFilter;
import app.db2.OptionValueReader;
import app.selection.FieldFilter;
import paging.PagedResult;
import app.service.ServiceException;
import app.result.QueryResult;
import app.dao.AppException;
import app.selection.FieldSelection;
import app.selection.SortOrder;
import java.util.ArrayList;
import java.util.HashMap;

public abstract class OptionValueQuery {

    public OptionValueReader dao;

    public OptionMapper converter;

    public Integer batchSize;

    /**
     * Each filter field is copied one to one onto the TagFilter. With a null selection,
     * daoSelection stays null and is passed on as is; a null sorting is handled the same way.
     */
    public final PagedResult<OptionValue> fetchPage(FieldSelection selection, SortOrder sorting, OptionValueFilterImpl filter) throws ServiceException {

	    final TagFilter tagFilter = new TagFilter();

	    tagFilter.ids = filter.id;

	    tagFilter.names = filter.name;

	    tagFilter.enabled = filter.enabled;

	    tagFilter.hidden = filter.hidden;

	    tagFilter.pinned = filter.pinned;

	    tagFilter.since = filter.since;

	    tagFilter.tags = filter.tags;

		FieldSelection daoSelection = null;

		    if (selection != null) {
					daoSelection = new FieldSelection();

						if (FieldFilter.isSelected("idOption", selection)) {
							daoSelection.put("idOption", true);
						}

						if (FieldFilter.isSelected("value", selection)) {
							daoSelection.put("value", true);
						}

						if (FieldFilter.isSelected("local", selection)) {
							daoSelection.put("local", true);
						}

						if (FieldFilter.isSelected("valueType", selection)) {
							daoSelection.put("valueType", true);
						}

						if (FieldFilter.isSelected("position", selection)) {
							daoSelection.put("position", true);
						}

						// the option reference is stored as its idOption column
						if (FieldFilter.isSelected("option", selection)) {
							daoSelection.put("idOption", true);
						}

						if (FieldFilter.isSelected("externalId", selection)) {
							daoSelection.put("externalId", true);
						}

						if (FieldFilter.isSelected("localizedValue", selection)) {
							daoSelection.put("localizedValue", true);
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

			SortOrder daoSorting = null;

			    // Only the eleven known column names are copied across with their values. Any
			    // other key, including option, is dropped without error.
			    if (sorting != null) {
					daoSorting = new SortOrder();
					for (String field : sorting.keySet()) {

							if (field.equals("idOption")) {
								daoSorting.put("idOption", sorting.get("idOption"));
							}

							if (field.equals("value")) {
								daoSorting.put("value", sorting.get("value"));
							}

							if (field.equals("local")) {
								daoSorting.put("local", sorting.get("local"));
							}

							if (field.equals("valueType")) {
								daoSorting.put("valueType", sorting.get("valueType"));
							}

							if (field.equals("position")) {
								daoSorting.put("position", sorting.get("position"));
							}

							if (field.equals("externalId")) {
								daoSorting.put("externalId", sorting.get("externalId"));
							}

							if (field.equals("localizedValue")) {
								daoSorting.put("localizedValue", sorting.get("localizedValue"));
							}

							if (field.equals("clock")) {
								daoSorting.put("clock", sorting.get("clock"));
							}

							if (field.equals("lastUpdate")) {
								daoSorting.put("lastUpdate", sorting.get("lastUpdate"));
							}

							if (field.equals("live")) {
								daoSorting.put("live", sorting.get("live"));
							}

							if (field.equals("id")) {
								daoSorting.put("id", sorting.get("id"));
							}

					}
				}

        try {
            QueryResult result = dao.query(daoSelection, daoSorting, tagFilter);
            // Rows go to mapRecords as a raw list together with the caller's original selection,
            // so the subclass decides how to fill each entity.
            return new PagedResult<>(result.count, mapRecords((ArrayList) result.records, selection));
        } catch (AppException ex) {
            throw new ServiceException(ex);
        }
    }

	/**
	 * Subclass hook that turns reader rows into OptionValue entities; the selection it receives
	 * may be null.
	 */
	public abstract ArrayList<OptionValue> mapRecords(ArrayList in, FieldSelection selection) throws ServiceException;

    /**
     * Runs fetchPage with no sorting and keys each entity by getId. If two entities share an id,
     * the later one replaces the earlier, and an empty page yields an empty map.
     */
    public final HashMap<String, OptionValue> fetchById(FieldSelection selection, OptionValueFilterImpl filter) throws ServiceException {
		HashMap<String, OptionValue> map = new java.util.HashMap<String, OptionValue>();
		PagedResult<OptionValue> result = fetchPage(selection, null, filter);
    	for (OptionValue entity : result.getRecords()) {
			map.put(entity.getId(), entity);
   		}
    	return map;
    }

}
