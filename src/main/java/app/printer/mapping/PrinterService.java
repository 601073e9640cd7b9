/*
 * Queries printers through a reader and converts the returned rows into Printer entities.
 * findByFilter turns the caller's field selection and sort into copies limited to known fields,
 * and builds an Envelope2 filter. It then runs the query and converts the rows, translating each
 * printer model by enum name. findMapById reuses findByFilter and indexes the result by printer
 * id. Printers have no dependent entities, so conversion needs no lookups.
 */
package app.printer.mapping;

import com.torvifen.cassanova.bl.printer.entity.Printer;
import com.torvifen.cassanova.bl.printer.entity.impl.PrinterFilterImpl;
import com.torvifen.cassanova.bl.printer.entity.impl.PrinterImpl;
import com.torvifen.cassanova.dal.printer.entity.DAOPrinter;

import app.dao.AppException;
import app.result.QueryResult;
import paging.PagedResult;
import model.PrinterModel;
import app.db.printer.PrinterReader;
import app.filter.Envelope2;
import app.selection.FieldSelection;
import app.selection.SortOrder;
import app.selection.FieldFilter;
import app.service.ServiceException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public final class PrinterService {

	/**
	 * The reader is the only dependency and is fixed once set.
	 */
	public PrinterService(PrinterReader dataAccess) {

		super();
		
		this.dataAccess = dataAccess;

	}

	public final PrinterReader dataAccess;
	

	/**
	 * Static because it uses no instance state; the output keeps the input order and size. A model
	 * name with no matching PrinterModel constant makes valueOf throw IllegalArgumentException,
	 * and a null model stays null.
	 */
	public static ArrayList<Printer> toEntities(ArrayList<DAOPrinter> entities) throws ServiceException {

		ArrayList<Printer> records = new ArrayList<Printer>(entities.size());
		for(DAOPrinter e : entities) {
			Printer oRec = new PrinterImpl().setDescription(e.getDescription()).setModel(e.getModel()!=null ? PrinterModel.valueOf(e.getModel().name()) : null);
			records.add((Printer) oRec.setConfig(e.getConfig()).setClock(e.getClock()).setLastUpdate(e.getLastUpdate()).setLive(e.getLive()).setId(e.getId()));
		}
		
		return records;

	}

	public final PagedResult findByFilter(FieldSelection paramSelection, SortOrder paramSort, PrinterFilterImpl paramFilterable) throws ServiceException {

		// *****************************
		// Count and retrieve
		// *****************************
		Envelope2 filter = new Envelope2();
		// Only ids, live and clockFrom from the caller's filter are carried into the Envelope2
		// used for the query.
		filter.ids = paramFilterable.ids;
		filter.extra = paramFilterable.live;
		filter.payload = paramFilterable.clockFrom;
		FieldSelection fields = null;
		// Each of the seven field names is tested with FieldFilter.isSelected and marked TRUE when
		// chosen, and unlisted names never reach the query. A null selection is passed on as null.
		if(paramSelection!=null) {
			fields = new FieldSelection();
			if(FieldFilter.isSelected("description", paramSelection))
				fields.put("description", Boolean.TRUE);
			if(FieldFilter.isSelected("model", paramSelection))
				fields.put("model", Boolean.TRUE);
			if(FieldFilter.isSelected("config", paramSelection))
				fields.put("config", Boolean.TRUE);
			if(FieldFilter.isSelected("clock", paramSelection))
				fields.put("clock", Boolean.TRUE);
			if(FieldFilter.isSelected("lastUpdate", paramSelection))
				fields.put("lastUpdate", Boolean.TRUE);
			if(FieldFilter.isSelected("live", paramSelection))
				fields.put("live", Boolean.TRUE);
			if(FieldFilter.isSelected("id", paramSelection))
				fields.put("id", Boolean.TRUE);
		}
		SortOrder sort = null;
		// Only the seven listed sort keys are copied, each with its order value; a null sort stays
		// null.
		if(paramSort!=null) {
			sort = new SortOrder();
			for(String key : paramSort.keySet()) {
				if(key.equals("description"))
					sort.put("description", paramSort.get("description"));
				if(key.equals("model"))
					sort.put("model", paramSort.get("model"));
				if(key.equals("config"))
					sort.put("config", paramSort.get("config"));
				if(key.equals("clock"))
					sort.put("clock", paramSort.get("clock"));
				if(key.equals("lastUpdate"))
					sort.put("lastUpdate", paramSort.get("lastUpdate"));
				if(key.equals("live"))
					sort.put("live", paramSort.get("live"));
				if(key.equals("id"))
					sort.put("id", paramSort.get("id"));
			}
		}
		try {
			// Unlike a fixed null, the filtered field selection is passed on here, so the query
			// may return only the chosen columns.
			QueryResult result2 = dataAccess.query(fields, sort, filter);
			PagedResult result = new PagedResult<>(result2.count, toEntities((ArrayList<DAOPrinter>) result2.records));
			return result;
		} catch(AppException dalEx) {
			throw new ServiceException(dalEx);
		}
	}

	/**
	 * Runs findByFilter with no sort and keys each printer by getId. Printers sharing an id keep
	 * only the last one read, and a null id becomes the map's null key.
	 */
	public final HashMap<String,Printer> findMapById(FieldSelection paramSelection, PrinterFilterImpl paramFilterable) throws ServiceException {
		HashMap<String, Printer> paramMap = new HashMap<>();
		Collection<Printer> paramIds = (Collection<Printer>) findByFilter(paramSelection,null,paramFilterable).getRecords();
		for(Printer paramId : paramIds) {
			paramMap.put(paramId.getId(),paramId);
		}
		return paramMap;
	}
}
