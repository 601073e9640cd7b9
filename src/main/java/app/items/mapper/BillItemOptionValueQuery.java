/*
 * Turns bill item option value rows from the reader into business entities and fills in each row's
 * option value. fetchPage builds the column selection and the criteria, runs dao.query and hands
 * the rows to toEntities. When optionValueQuery is set and optionValue is selected, toEntities
 * first collects the distinct option value ids and loads them through optionValueQuery.fetchById
 * in blocks. A row whose option value was not loaded gets a stub that carries only the id.
 */
package app.items.mapper;

import com.torvifen.cassanova.bl.items.entity.BillItemOptionValue;
import com.torvifen.cassanova.bl.items.entity.OptionValue;
import com.torvifen.cassanova.bl.items.entity.impl.BillItemOptionValueFilterImpl;
import com.torvifen.cassanova.bl.items.entity.impl.BillItemOptionValueImpl;
import com.torvifen.cassanova.bl.items.entity.impl.OptionValueFilterImpl;
import com.torvifen.cassanova.bl.items.entity.impl.OptionValueImpl;
import com.torvifen.cassanova.dal.items.entity.DAOBillItemOptionValue;

import app.db2.BillItemOptionValueReader;
import app.selection.FieldFilter;
import paging.PagedResult;
import app.service.ServiceException;
import app.result.QueryResult;
import app.dao.AppException;
import app.selection.FieldSelection;
import app.criteria.BillItemOptionValueCriteria;

import java.util.ArrayList;

public final class BillItemOptionValueQuery {

    public final BillItemOptionValueReader dao;

	/**
	 * Optional loader for referenced option values; when it is null, toEntities skips the lookup
	 * and every non-null idOptionValue becomes an id-only stub.
	 */
	public OptionValueMapper optionValueQuery;

	/**
	 * Maximum number of ids per fetchById call; null means a single call with all ids.
	 */
	public final Integer batchSize;

    public BillItemOptionValueQuery(BillItemOptionValueReader dao,
		Integer batchSize
	) {
        this.dao = dao;
		this.batchSize = batchSize;
	}

    /**
     * Maps each row, in input order, to a BillItemOptionValueImpl, so the output has the same size
     * as in. The option value lookup runs before the mapping loop so that every row can be
     * resolved from refs0.
     */
    public final ArrayList<BillItemOptionValue> toEntities(ArrayList<DAOBillItemOptionValue> in, FieldSelection selection) throws ServiceException {

		java.util.HashMap<String, OptionValue> refs0 = null;
		if (optionValueQuery != null && FieldFilter.isSelected("optionValue", selection)) {
	    	// Collects distinct non-null ids in first-seen order; contains is a linear scan, so an
	    	// id shared by several rows is requested only once.
	    	java.util.ArrayList<String> filter0 = new java.util.ArrayList<>();
	    	for (DAOBillItemOptionValue record : in) {
	    		if (record.getIdOptionValue() != null && !
	    		filter0.contains(record.getIdOptionValue())) {
	    			filter0.add(record.getIdOptionValue());
	    		}
	    	}
	    	if (filter0.size() > 0) {
	    		FieldSelection selection0 = FieldFilter.subSelection("optionValue", selection);
				OptionValueFilterImpl subFilter0 = new OptionValueFilterImpl();
				// load the referenced option values in blocks of batchSize ids, or all at once when unset
				int blockSize = batchSize == null? filter0.size() : batchSize;

				int i0 = 0;
				java.util.List<String> range;
	    		// The do-while runs at least once, and filter0 is non-empty here. Example: 5 ids
	    		// with batchSize 2 give the subLists [0,2), [2,4) and [4,5), so there are three
	    		// fetchById calls whose maps are merged.
	    		refs0 = new java.util.HashMap<>();
	    		do {
	    			range = filter0.subList(i0, (i0 + blockSize > filter0.size()? filter0.size() : (i0 + blockSize)));
	    			// The same filter object is reused for every block; only its id array changes.
	    			subFilter0.id = range.toArray(new String[range.size()]);
	    			refs0.putAll(optionValueQuery.fetchById(selection0, subFilter0));
	    		}while ((i0 = i0 + blockSize) < filter0.size());

			}
		}

        ArrayList<BillItemOptionValue> records = new ArrayList<BillItemOptionValue>(in.size());
        for (DAOBillItemOptionValue record : in) {
            // setOptionValue picks null when idOptionValue is null. It picks an id-only
            // OptionValueImpl when nothing was loaded (refs0 null) or the id is absent from refs0.
            // Otherwise it picks the loaded entity.
            BillItemOptionValue out = new BillItemOptionValueImpl()
.setId(record.getId())
.setIdOptionValue(record.getIdOptionValue())
.setOptionValue((record.getIdOptionValue() == null ? null : (refs0 == null ? (OptionValue) new OptionValueImpl().setId(record.getIdOptionValue()) : (refs0.get(record.getIdOptionValue()) != null ? refs0.get(record.getIdOptionValue()) : (OptionValue) new OptionValueImpl().setId(record.getIdOptionValue())))))
.setIdBillItem(record.getIdBillItem())
.setPrice(record.getPrice())
.setPercentagePrice(record.getPercentagePrice());
            records.add(out);
        }
        return records;
	}

	/**
	 * Only the filter's id and idBillItem reach the criteria, and null is passed for sorting. A
	 * null selection leaves daoSelection null, and that null is also handed on to toEntities.
	 */
	public final PagedResult<BillItemOptionValue> fetchPage(FieldSelection selection, BillItemOptionValueFilterImpl filter) throws ServiceException {

	    final BillItemOptionValueCriteria billItemOptionValueFilter = new BillItemOptionValueCriteria();

	    billItemOptionValueFilter.ids = filter.id;

	    billItemOptionValueFilter.billItemIds = filter.idBillItem;

		FieldSelection daoSelection = null;

		if (selection != null) {
			daoSelection = new FieldSelection();

				if (FieldFilter.isSelected("id", selection)) {
					daoSelection.put("id", true);
				}

				if (FieldFilter.isSelected("idOptionValue", selection)) {
					daoSelection.put("idOptionValue", true);
				}

				// the option value reference is stored as its idOptionValue column
				if (FieldFilter.isSelected("optionValue", selection)) {
					daoSelection.put("idOptionValue", true);
				}

				if (FieldFilter.isSelected("idBillItem", selection)) {
					daoSelection.put("idBillItem", true);
				}

				if (FieldFilter.isSelected("price", selection)) {
					daoSelection.put("price", true);
				}

				if (FieldFilter.isSelected("percentagePrice", selection)) {
					daoSelection.put("percentagePrice", true);
				}

		}

        try {
            QueryResult out = dao.query(daoSelection, null, billItemOptionValueFilter);
			// The records list is cast to a raw ArrayList and treated as DAOBillItemOptionValue
			// rows; the reader's count is kept as the total.
			return new PagedResult<>(out.count, toEntities((ArrayList) out.records, selection));
        } catch (AppException ex) {
            // Data-layer failures reach callers as a ServiceException that wraps the cause.
            throw new ServiceException(ex);
		}

	}

}
