/*
 * Reads stock status rows that can be filtered by item and sales point. fetchPage renames the
 * fields of a StockStatusFilterImpl onto the reader's StockStatusFilter and reduces both the
 * selection and the sort order to the eleven known columns. It then runs dao.query and converts
 * the rows with toStockStatuses. The only state is the reader passed to the constructor.
 */
package app.items.mapper;

import com.torvifen.cassanova.bl.items.entity.StockStatus;
import com.torvifen.cassanova.bl.items.entity.impl.StockStatusFilterImpl;
import com.torvifen.cassanova.bl.items.entity.impl.StockStatusImpl;
import com.torvifen.cassanova.dal.items.entity.DAOStockStatus;

import app.criteria.impl.StockStatusFilter;
import app.db2.StockStatusRetriever;
import app.selection.FieldFilter;
import paging.PagedResult;
import app.service.ServiceException;
import app.result.QueryResult;
import app.dao.AppException;
import app.selection.FieldSelection;
import app.selection.SortOrder;
import java.util.ArrayList;

public final class StockStatusQuery {

    public final StockStatusRetriever dao;

    public StockStatusQuery(StockStatusRetriever dao) {
        this.dao = dao;

    }

    /**
     * Static, so it needs no reader. It copies all eleven fields of each row, in input order,
     * regardless of which columns were actually read.
     */
    public static ArrayList<StockStatus> toStockStatuses(ArrayList<DAOStockStatus> in) throws ServiceException {
		ArrayList<StockStatus> records = new ArrayList<StockStatus>(in.size());
        for (DAOStockStatus record : in) {
            StockStatus out = (StockStatus) new StockStatusImpl()
.setStockLevel(record.getStockLevel())
.setStockLevelDelta(record.getStockLevelDelta())
.setIncomingQuantity(record.getIncomingQuantity())
.setIncomingQuantityDelta(record.getIncomingQuantityDelta())
.setOutgoingQuantity(record.getOutgoingQuantity())
.setOutgoingQuantityDelta(record.getOutgoingQuantityDelta())
.setRistoOutcomingQuantity(record.getRistoOutcomingQuantity())
.setClock(record.getClock())
.setLastUpdate(record.getLastUpdate())
.setLive(record.getLive())
.setId(record.getId());
            records.add(out);
        }
        return records;
 	}

	/**
	 * filter must not be null, because its fields are read straight away; selection and sorting
	 * may each be null.
	 */
	public final PagedResult<StockStatus> fetchPage(FieldSelection selection, SortOrder sorting, StockStatusFilterImpl filter) throws ServiceException {

	    final StockStatusFilter stockStatusFilter = new StockStatusFilter();

	    stockStatusFilter.ids = filter.ids;

	    stockStatusFilter.idItem = filter.idItem;

	    stockStatusFilter.idSalesPoint = filter.idSalesPoint;

	    stockStatusFilter.live = filter.live;

	    // The clock-related fields change names between the two filters: clock becomes clockSince,
	    // clockFrom becomes clockAfter, clockTo becomes clockUntil and valraTec becomes clock. A
	    // change on either side must keep these pairs in step.
	    stockStatusFilter.clockSince = filter.clock;

	    stockStatusFilter.clockAfter = filter.clockFrom;

	    stockStatusFilter.clockUntil = filter.clockTo;

	    stockStatusFilter.clock = filter.valraTec;

		FieldSelection daoSelection = null;

		    // A null selection leaves daoSelection null, and that null is passed to the reader
		    // unchanged.
		    if (selection != null) {
					daoSelection = new FieldSelection();

						if (FieldFilter.isSelected("stockLevel", selection)) {
							daoSelection.put("stockLevel", true);
						}

						if (FieldFilter.isSelected("stockLevelDelta", selection)) {
							daoSelection.put("stockLevelDelta", true);
						}

						if (FieldFilter.isSelected("incomingQuantity", selection)) {
							daoSelection.put("incomingQuantity", true);
						}

						if (FieldFilter.isSelected("incomingQuantityDelta", selection)) {
							daoSelection.put("incomingQuantityDelta", true);
						}

						if (FieldFilter.isSelected("outgoingQuantity", selection)) {
							daoSelection.put("outgoingQuantity", true);
						}

						if (FieldFilter.isSelected("outgoingQuantityDelta", selection)) {
							daoSelection.put("outgoingQuantityDelta", true);
						}

						if (FieldFilter.isSelected("ristoOutcomingQuantity", selection)) {
							daoSelection.put("ristoOutcomingQuantity", true);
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

			    // Each key of the caller's sort order is kept with its value only if it names one
			    // of the eleven columns, and unknown keys are dropped silently. Example: a sort on
			    // stockLevel and foo reaches the reader as a sort on stockLevel alone.
			    if (sorting != null) {
					daoSorting = new SortOrder();
					for (String field : sorting.keySet()) {

							if (field.equals("stockLevel")) {
								daoSorting.put("stockLevel", sorting.get("stockLevel"));
							}

							if (field.equals("stockLevelDelta")) {
								daoSorting.put("stockLevelDelta", sorting.get("stockLevelDelta"));
							}

							if (field.equals("incomingQuantity")) {
								daoSorting.put("incomingQuantity", sorting.get("incomingQuantity"));
							}

							if (field.equals("incomingQuantityDelta")) {
								daoSorting.put("incomingQuantityDelta", sorting.get("incomingQuantityDelta"));
							}

							if (field.equals("outgoingQuantity")) {
								daoSorting.put("outgoingQuantity", sorting.get("outgoingQuantity"));
							}

							if (field.equals("outgoingQuantityDelta")) {
								daoSorting.put("outgoingQuantityDelta", sorting.get("outgoingQuantityDelta"));
							}

							if (field.equals("ristoOutcomingQuantity")) {
								daoSorting.put("ristoOutcomingQuantity", sorting.get("ristoOutcomingQuantity"));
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
            QueryResult out = dao.query(daoSelection, daoSorting, stockStatusFilter);
			// Rows are cast to a raw list and treated as DAOStockStatus objects, so a row of any
			// other type fails with ClassCastException inside toStockStatuses.
			return new PagedResult<>(out.count, toStockStatuses((ArrayList) out.records));
        } catch (AppException ex) {
            // AppException from the reader is wrapped, so callers only ever see ServiceException.
            throw new ServiceException(ex);
		}

	}

}
