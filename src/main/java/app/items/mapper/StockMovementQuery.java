/*
 * Reads stock movements. fetchPage fills a SearchFilter from a StockMovementFilterImpl, narrows
 * the chosen fields to the sixteen known columns and runs dao.query without sorting. toMovements
 * then copies every DAO row into a StockMovementImpl, and fetchById reuses fetchPage and indexes
 * the result by id. The reader is fixed at construction and no other state is kept, so calls need
 * no particular order.
 */
package app.items.mapper;

import com.torvifen.cassanova.bl.items.entity.StockMovement;
import com.torvifen.cassanova.bl.items.entity.impl.StockMovementFilterImpl;
import com.torvifen.cassanova.bl.items.entity.impl.StockMovementImpl;
import com.torvifen.cassanova.dal.items.entity.DAOStockMovement;

import app.criteria.impl.SearchFilter;
import app.db2.StockMovementSqliteRetriever;
import app.selection.FieldFilter;
import model.MovementType;
import model.UserType;
import paging.PagedResult;
import app.service.ServiceException;
import app.result.QueryResult;
import app.dao.AppException;
import app.selection.FieldSelection;
import java.util.ArrayList;
import java.util.HashMap;

public final class StockMovementQuery {

    public final StockMovementSqliteRetriever dao;

    public StockMovementQuery(StockMovementSqliteRetriever dao) {
        this.dao = dao;

    }

    /**
     * Copies all sixteen fields of each row whatever columns were selected, so a field the reader
     * did not load keeps whatever the DAO object returns for it. Output order and size match the
     * input.
     */
    public static ArrayList<StockMovement> toMovements(ArrayList<DAOStockMovement> in) throws ServiceException {
		ArrayList<StockMovement> records = new ArrayList<StockMovement>(in.size());
        for (DAOStockMovement record : in) {
            // Both enums are converted by constant name with valueOf, so a DAO constant whose name
            // has no counterpart in the model enum throws IllegalArgumentException; a null enum
            // stays null.
            StockMovement out = (StockMovement) new StockMovementImpl()
.setIdStockStatus(record.getIdStockStatus())
.setIdUserApp(record.getIdUserApp())
.setIdUserFo(record.getIdUserFo())
.setQuantity(record.getQuantity())
.setQuantityDelta(record.getQuantityDelta())
.setQuantityDeltaSyncPending(record.getQuantityDeltaSyncPending())
.setMovementType(record.getMovementType() != null ? MovementType.valueOf(record.getMovementType().name()) : null)
.setUserType(record.getUserType() != null ? UserType.valueOf(record.getUserType().name()) : null)
.setDate(record.getDate())
.setNote(record.getNote())
.setDatetime(record.getDatetime())
.setCost(record.getCost())
.setClock(record.getClock())
.setLastUpdate(record.getLastUpdate())
.setLive(record.getLive())
.setId(record.getId());
            records.add(out);
        }
        return records;
 	}

	/**
	 * Filter fields are copied across one to one, except quantityDeltaSyncPending, which goes into
	 * the SearchFilter's extra field. The selection only narrows the columns read, because
	 * toMovements does not look at it.
	 */
	public final PagedResult<StockMovement> fetchPage(FieldSelection selection, StockMovementFilterImpl filter) throws ServiceException {

		SearchFilter inFilter = new SearchFilter(0);

				inFilter.ids = filter.id;

				inFilter.names = filter.name;

				inFilter.tags = filter.tags;

				inFilter.roles = filter.roles;

				inFilter.active = filter.active;

				inFilter.from = filter.from;

				inFilter.until = filter.until;

				inFilter.low = filter.low;

				inFilter.high = filter.high;

				inFilter.since = filter.since;

				inFilter.value = filter.value;

				inFilter.extra = filter.quantityDeltaSyncPending;

		FieldSelection daoSelection = null;

		if (selection != null) {
			daoSelection = new FieldSelection();

				if (FieldFilter.isSelected("idStockStatus", selection)) {
					daoSelection.put("idStockStatus", true);
				}

				if (FieldFilter.isSelected("idUserApp", selection)) {
					daoSelection.put("idUserApp", true);
				}

				if (FieldFilter.isSelected("idUserFo", selection)) {
					daoSelection.put("idUserFo", true);
				}

				if (FieldFilter.isSelected("quantity", selection)) {
					daoSelection.put("quantity", true);
				}

				if (FieldFilter.isSelected("quantityDelta", selection)) {
					daoSelection.put("quantityDelta", true);
				}

				if (FieldFilter.isSelected("quantityDeltaSyncPending", selection)) {
					daoSelection.put("quantityDeltaSyncPending", true);
				}

				if (FieldFilter.isSelected("movementType", selection)) {
					daoSelection.put("movementType", true);
				}

				if (FieldFilter.isSelected("userType", selection)) {
					daoSelection.put("userType", true);
				}

				if (FieldFilter.isSelected("date", selection)) {
					daoSelection.put("date", true);
				}

				if (FieldFilter.isSelected("note", selection)) {
					daoSelection.put("note", true);
				}

				if (FieldFilter.isSelected("datetime", selection)) {
					daoSelection.put("datetime", true);
				}

				if (FieldFilter.isSelected("cost", selection)) {
					daoSelection.put("cost", true);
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
            QueryResult out = dao.query(daoSelection, null, inFilter);
			// Rows are cast to a raw list and treated as DAOStockMovement objects; the reader's
			// count is kept as the total.
			return new PagedResult<>(out.count, toMovements((ArrayList) out.records));
        } catch (AppException ex) {
            // AppException from the reader is wrapped, so callers only ever see ServiceException.
            throw new ServiceException(ex);
		}

	}

	/**
	 * Keys the movements returned by fetchPage by getId. A repeated id keeps the last entity, and
	 * a null id becomes the HashMap's null key.
	 */
	public final HashMap<String, StockMovement> fetchById(FieldSelection selection, StockMovementFilterImpl filter) throws ServiceException {
		HashMap<String, StockMovement> map = new java.util.HashMap<String, StockMovement>();
		PagedResult<StockMovement> result = fetchPage(selection, filter);
    	for (StockMovement entity : result.getRecords()) {
			map.put(entity.getId(), entity);
   		}
    	return map;
    }

}
