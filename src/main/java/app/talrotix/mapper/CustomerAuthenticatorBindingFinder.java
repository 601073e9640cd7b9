/*
 * Queries customer–authenticator bindings through the dao and turns the rows into business
 * objects. find copies eight filter fields into a SqlFilter, keeps only the sort keys that name
 * binding fields, calls findBindings, and returns the count with the converted rows in a
 * PagedResult. AppException from the dao is rethrown as ServiceException.
 */
package app.talrotix.mapper;

import com.torvifen.cassanova.bl.talrotix.entity.CustomerAuthenticatorBinding;
import com.torvifen.cassanova.bl.talrotix.entity.impl.CustomerAuthenticatorBindingFilterImpl;
import com.torvifen.cassanova.bl.talrotix.entity.impl.CustomerAuthenticatorBindingImpl;
import com.torvifen.cassanova.dal.talrotix.entity.DAOCustomerAuthenticatorBinding;

import java.util.ArrayList;
import java.util.Iterator;

import app.db.salespoint.CustomerAuthenticatorBindingDao;
import app.dao.AppException;
import paging.PagedResult;
import app.selection.SortOrder;
import app.result.QueryResult;
import app.service.ServiceException;
import filter.SqlFilter;

public final class CustomerAuthenticatorBindingFinder {
	public final CustomerAuthenticatorBindingDao dao;
	
	public CustomerAuthenticatorBindingFinder(final CustomerAuthenticatorBindingDao dao) {
		this.dao = dao;
	}
	
	/**
	 * One binding per row, in input order; items must be non-null and hold only
	 * DAOCustomerAuthenticatorBinding rows, otherwise the loop throws.
	 */
	public static ArrayList toCustomerAuthenticatorBindings(final ArrayList items) throws ServiceException {
		final ArrayList customerAuthenticatorBindings = new ArrayList(items.size());
		
		for(final DAOCustomerAuthenticatorBinding item : (ArrayList<DAOCustomerAuthenticatorBinding>) items) {
			// The setters are chained and the chain's result is cast back to
			// CustomerAuthenticatorBinding; the id is set last, after the other five values.
			final CustomerAuthenticatorBinding customerAuthenticatorBinding = (CustomerAuthenticatorBinding) new CustomerAuthenticatorBindingImpl()
					.setIdCustomer(item.getIdCustomer()).setIdAuthenticator(item.getIdAuthenticator()).setClock(item
					.getClock()).setLastUpdate(item.getLastUpdate()).setLive(item.getLive()).setId(item.getId());
			
			customerAuthenticatorBindings.add(customerAuthenticatorBinding);
		}
		return customerAuthenticatorBindings;
	}
	
	public final PagedResult find(final SortOrder order, final CustomerAuthenticatorBindingFilterImpl filter) throws ServiceException {
		final SqlFilter filter0 = new SqlFilter();
		
		// filter must not be null; field1 to field8 map one to one onto the SqlFilter fields
		// exactly as written here.
		filter0.ids = filter.field1;
		filter0.customerIds = filter.field2;
		filter0.authenticatorIds = filter.field3;
		filter0.clockAfter = filter.field4;
		filter0.clockAfterSecond = filter.field5;
		filter0.clockUntil = filter.field6;
		filter0.clockEquals = filter.field7;
		filter0.live = filter.field8;
		
		// A null order is passed on as null, so no sorting keys reach the dao in that case.
		final SortOrder order0 = order != null ? new SortOrder() : null;
		
		// Keep only the sort keys that are binding fields
		if(order0 != null) {
			// Each key must be a non-null String, or the cast or the equals call throws. For
			// example, an order with keys clock, foo and id keeps clock and id with their original
			// values and drops foo; kept keys are added to order0 in the order the iterator yields
			// them.
			final Iterator iter = order.keySet().iterator();
			
			while(iter.hasNext()) {
				final String key = (String) iter.next();
				
				if(key.equals("idCustomer")) order0.put("idCustomer", order.get("idCustomer"));
				if(key.equals("idAuthenticator")) order0.put("idAuthenticator", order.get("idAuthenticator"));
				if(key.equals("clock")) order0.put("clock", order.get("clock"));
				if(key.equals("lastUpdate")) order0.put("lastUpdate", order.get("lastUpdate"));
				if(key.equals("live")) order0.put("live", order.get("live"));
				if(key.equals("id")) order0.put("id", order.get("id"));
			}
		}
		try {
			// res.records must be DAOCustomerAuthenticatorBinding rows for the conversion below to
			// accept them.
			final QueryResult res = dao.findBindings(null, order0, filter0);
			final PagedResult res0 = new PagedResult(res.count, toCustomerAuthenticatorBindings((ArrayList) res.records));
			
			return res0;
		} catch(final AppException e) {
			throw new ServiceException(e);
		}
	}
}
