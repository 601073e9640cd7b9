/*
 * Converts stored sales point circuit binding rows into SalesPointCircuitBinding objects by
 * copying eight values through a chain of setters.
 */
package app.talrotix.mapper;

import com.torvifen.cassanova.bl.talrotix.entity.SalesPointCircuitBinding;
import com.torvifen.cassanova.bl.talrotix.entity.impl.SalesPointCircuitBindingImpl;
import com.torvifen.cassanova.dal.talrotix.entity.DAOSalesPointCircuitBinding;

import java.util.ArrayList;

import app.service.ServiceException;

public final class SalesPointCircuitBindingMapper {
	/**
	 * Result keeps input order and size; items must be non-null and hold only
	 * DAOSalesPointCircuitBinding rows, otherwise the loop throws ClassCastException.
	 */
	public static ArrayList toSalesPointCircuitBindings(final ArrayList items) throws ServiceException {
		final ArrayList salesPointCircuitBindings = new ArrayList(items.size());
		
		for(final DAOSalesPointCircuitBinding item : (ArrayList<DAOSalesPointCircuitBinding>) items) {
			// The chain's result is cast back to SalesPointCircuitBinding before it is added; the
			// id is set last.
			final SalesPointCircuitBinding salesPointCircuitBinding = (SalesPointCircuitBinding) new SalesPointCircuitBindingImpl()
					.setIdCircuit(item.getIdCircuit()).setIdWallet(item.getIdWallet()).setIdAuthenticator(item
					.getIdAuthenticator()).setClock(item.getClock()).setLastUpdate(item.getLastUpdate()).setLive(item
					.getLive()).setIdSalesPoint(item.getIdSalesPoint()).setId(item.getId());
			
			salesPointCircuitBindings.add(salesPointCircuitBinding);
		}
		return salesPointCircuitBindings;
	}
}
