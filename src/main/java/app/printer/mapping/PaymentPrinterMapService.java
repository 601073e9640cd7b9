/*
 * Turns payment-to-printer mapping rows from the data layer into business entities and runs
 * filtered, sorted queries over them. findByFilter copies the filter onto a ValueFilter and the
 * sort onto a SortOrder limited to known fields, then calls the reader. toEntities converts each
 * returned row, translating the payment type by enum name. When customPaymentService is set, it
 * also attaches the custom payments fetched in one lookup by their distinct ids; otherwise each
 * payment is an id-only CustomPayment. Data-layer failures reach callers as ServiceException.
 */
package app.printer.mapping;

import com.torvifen.cassanova.bl.payment.entity.CustomPayment;
import com.torvifen.cassanova.bl.payment.entity.impl.CustomPaymentFilterImpl;
import com.torvifen.cassanova.bl.payment.entity.impl.CustomPaymentImpl;
import com.torvifen.cassanova.bl.printer.entity.PaymentPrinterMap;
import com.torvifen.cassanova.bl.printer.entity.impl.PaymentPrinterMapFilterImpl;
import com.torvifen.cassanova.bl.printer.entity.impl.PaymentPrinterMapImpl;
import com.torvifen.cassanova.dal.printer.entity.DAOPaymentPrinterMap;

import app.dao.AppException;
import app.result.QueryResult;
import paging.PagedResult;
import payment.PaymentType;
import app.filter2.ValueFilter;
import app.payment.service.CustomPaymentFinderImpl;
import app.db.printer.PaymentPrinterMapReader;
import app.selection.SortOrder;
import app.service.ServiceException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 
 * Payment printer map
 *
 */
public final class PaymentPrinterMapService {

	/**
	 * Only the reader is injected; customPaymentService has to be assigned afterwards if
	 * toEntities should load full custom payments.
	 */
	public PaymentPrinterMapService(PaymentPrinterMapReader dataAccess) {

		super();
		
		this.dataAccess = dataAccess;

	}

	/**
	 * This finder is optional: left null, toEntities makes no lookup call and builds id-only
	 * custom payments.
	 */
	public CustomPaymentFinderImpl customPaymentService;
	
	public final PaymentPrinterMapReader dataAccess;
	

	public final ArrayList<PaymentPrinterMap> toEntities(ArrayList<DAOPaymentPrinterMap> entities) throws ServiceException {

		// *****************************
		// Load dependencies
		// *****************************
		HashMap<String, CustomPayment> dependCustomPaymentsMap = null;
		if(customPaymentService!=null) {
			// Gathers the distinct non-null custom payment ids in first-seen order; for rows with
			// ids X, null, X, Y the list is [X, Y].
			List<String> idCustomPayments = new ArrayList<String>();
			for(DAOPaymentPrinterMap e : entities) {
				if(e.getIdCustomPayment()!=null && !idCustomPayments.contains(e.getIdCustomPayment()))
					idCustomPayments.add(e.getIdCustomPayment());
			}
			// With no ids the map stays null, and the conversion below falls back to id-only
			// payments.
			if(idCustomPayments.size()>0) {
				CustomPaymentFilterImpl dependCustomPaymentsFilter = new CustomPaymentFilterImpl();
				Integer batchSize = null;
				Integer from = 0;
				dependCustomPaymentsMap = new HashMap<String, CustomPayment>();
				do {
					// batchSize takes the full key count on the first pass, so for two keys the
					// subList spans 0 to 2, from reaches 2, and findMapById is called once.
					if(batchSize==null)
						batchSize = idCustomPayments.size();
					List<String> batchedKeys = idCustomPayments.subList(from, from+batchSize>idCustomPayments.size() ? idCustomPayments.size() : from+batchSize);
					// The single filter instance is reused, and its ids array is overwritten on
					// each pass before the lookup.
					dependCustomPaymentsFilter.ids = batchedKeys.toArray(new String[batchedKeys.size()]);
					dependCustomPaymentsMap.putAll(customPaymentService.findMapById(null, dependCustomPaymentsFilter));
					from+=batchSize;
				} while(from<idCustomPayments.size());
			}
		}
		
		// *****************************
		// Convert entities
		// *****************************
		ArrayList<PaymentPrinterMap> records = new ArrayList<PaymentPrinterMap>(entities.size());
		for(DAOPaymentPrinterMap e : entities) {
			// The row's payment type is matched to PaymentType by constant name, and a null type
			// stays null. A name with no matching PaymentType constant makes valueOf throw
			// IllegalArgumentException.
			PaymentPrinterMap oRec = new PaymentPrinterMapImpl().setIdPrinter(e.getIdPrinter()).setPaymentType(e.getPaymentType()!=null ? PaymentType.valueOf(e.getPaymentType().name()) : null).setIdCustomPayment(e.getIdCustomPayment()).setValue(e.getValue());
			CustomPayment oCustomPayment = null;
			if(e.getIdCustomPayment()!=null && dependCustomPaymentsMap!=null)
				oCustomPayment = dependCustomPaymentsMap.get(e.getIdCustomPayment());
			// A custom payment that is not found, or any custom payment when no finder is set,
			// becomes a CustomPaymentImpl holding only the id; a null id leaves the payment null.
			if(oCustomPayment==null && e.getIdCustomPayment()!=null)
				oCustomPayment = (CustomPayment) new CustomPaymentImpl().setId(e.getIdCustomPayment());
			records.add((PaymentPrinterMap) oRec.setCustomPayment(oCustomPayment).setClock(e.getClock()).setLastUpdate(e.getLastUpdate()).setLive(e.getLive()).setId(e.getId()));
		}
		
		return records;

	}

	public final PagedResult findByFilter(SortOrder paramSort, PaymentPrinterMapFilterImpl paramFilterable) throws ServiceException {

		// *****************************
		// Count and retrieve
		// *****************************
		ValueFilter filter = new ValueFilter(1);
		// Copies each filter field onto the ValueFilter field paired with it here; clockFrom
		// passes through Long.valueOf, and a null clockFrom stays null.
		filter.name = paramFilterable.id;
		filter.minValue = paramFilterable.idPrinter;
		filter.maxValue = paramFilterable.paymentType;
		filter.value = paramFilterable.idCustomPayment;
		filter.minId = paramFilterable.clockFrom != null ? Long.valueOf(paramFilterable.clockFrom) : null;
		filter.maxId = paramFilterable.clockAfter;
		filter.minClock = paramFilterable.clockTo;
		filter.maxClock = paramFilterable.clock;
		filter.active = paramFilterable.live;
		SortOrder sort = null;
		// The eight listed keys keep their order values and all other keys are dropped; a null
		// sort stays null.
		if(paramSort!=null) {
			sort = new SortOrder();
			for(String key : paramSort.keySet()) {
				if(key.equals("idPrinter"))
					sort.put("idPrinter", paramSort.get("idPrinter"));
				if(key.equals("paymentType"))
					sort.put("paymentType", paramSort.get("paymentType"));
				if(key.equals("idCustomPayment"))
					sort.put("idCustomPayment", paramSort.get("idCustomPayment"));
				if(key.equals("value"))
					sort.put("value", paramSort.get("value"));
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
			// The query count and the converted rows are combined into the PagedResult returned to
			// the caller.
			QueryResult result2 = dataAccess.query(null, sort, filter);
			PagedResult result = new PagedResult<>(result2.count, toEntities((ArrayList<DAOPaymentPrinterMap>) result2.records));
			return result;
		} catch(AppException dalEx) {
			throw new ServiceException(dalEx);
		}
	}

}
