/*
 * Looks up purchase orders through the retriever held in dao and turns the stored rows into
 * business objects. find copies the range bounds from the filter into an IdCriteria, narrows the
 * caller's field selection to purchase order fields, runs the query, and wraps the total count and
 * the converted records in a PagedResult. toPurchaseOrders is static and does the row conversion
 * on its own, so it works on any list of DAOPurchaseOrder rows. A failure the retriever reports as
 * AppException reaches callers as ServiceException.
 */
package app.purchase;

import com.torvifen.cassanova.bl.bill.entity.impl.PurchaseOrderFilterImpl;
import com.torvifen.cassanova.bl.bill.entity.impl.PurchaseOrderImpl;
import com.torvifen.cassanova.dal.bill.entity.DAOPurchaseOrder;

import java.util.ArrayList;

import app.sqlite2.PurchaseOrderRetriever;
import app.criteria.IdCriteria;
import app.dao.AppException;
import app.selection.FieldFilter;
import paging.PagedResult;
import app.selection.FieldSelection;
import app.result.QueryResult;
import app.service.ServiceException;
import transport.Transporter;

public final class PurchaseOrderFinder {
	/**
	 * Set once at construction; find uses it on every call and nothing in the class replaces it.
	 */
	public final PurchaseOrderRetriever dao;
	
	public PurchaseOrderFinder(final PurchaseOrderRetriever dao) {
		this.dao = dao;
	}
	
	/**
	 * Builds one PurchaseOrderImpl per row, in input order, so the result has the same size as
	 * items and an empty input gives an empty list. items must not be null and must hold only
	 * DAOPurchaseOrder rows; any other element fails with ClassCastException inside the loop.
	 */
	public static ArrayList toPurchaseOrders(final ArrayList items) throws ServiceException {
		final ArrayList purchaseOrders = new ArrayList(items.size());
		
		for(final DAOPurchaseOrder item : (ArrayList<DAOPurchaseOrder>) items) {
			final PurchaseOrderImpl purchaseOrder = new PurchaseOrderImpl();
			
			// Each value is copied unchanged except the transporter, so a field added to both
			// classes needs its own line here or it is silently left unset.
			purchaseOrder.setId(item.getId());
			purchaseOrder.setIdPurchaseDocument(item.getIdPurchaseDocument());
			purchaseOrder.setNumber(item.getNumber());
			purchaseOrder.setSupplierNumber(item.getSupplierNumber());
			purchaseOrder.setIdDocumentNumbering(item.getIdDocumentNumbering());
			purchaseOrder.setPackages(item.getPackages());
			purchaseOrder.setWeight(item.getWeight());
			purchaseOrder.setTransportReason(item.getTransportReason());
			purchaseOrder.setTransportNote(item.getTransportNote());
			// The transporter is mapped across the two enums by constant name. Every DAO constant
			// needs a Transporter constant of the same name, or valueOf throws
			// IllegalArgumentException. A null transporter stays null.
			purchaseOrder.setTransporter(item.getTransporter() != null ? Transporter.valueOf(item.getTransporter().name())
				: null);
			purchaseOrder.setAppearance(item.getAppearance());
			purchaseOrder.setDestinationStreet(item.getDestinationStreet());
			purchaseOrder.setDestinationCountry(item.getDestinationCountry());
			purchaseOrder.setDestinationCity(item.getDestinationCity());
			purchaseOrder.setDestinationZipcode(item.getDestinationZipcode());
			purchaseOrder.setDestinationDistrict(item.getDestinationDistrict());
			purchaseOrder.setCarrierName(item.getCarrierName());
			purchaseOrder.setCarrierFirstname(item.getCarrierFirstname());
			purchaseOrder.setCarrierLastname(item.getCarrierLastname());
			purchaseOrder.setCarrierVatNumber(item.getCarrierVatNumber());
			purchaseOrder.setCarrierCountry(item.getCarrierCountry());
			purchaseOrders.add(purchaseOrder);
		}
		return purchaseOrders;
	}
	
	/**
	 * filter must not be null, since its from and to are read directly; select may be null.
	 */
	public final PagedResult find(final FieldSelection select, final PurchaseOrderFilterImpl filter) throws ServiceException {
		final IdCriteria criteria = new IdCriteria();
		
		criteria.from = filter.from;
		criteria.to = filter.to;
		
		// A null selection stays null and is handed to the query as is; a non-null one is replaced
		// by a fresh selection built only from the names listed below.
		final FieldSelection select0 = select != null ? new FieldSelection() : null;
		
		// Keep only the known purchase order fields of the requested selection
		if(select0 != null) {
			// For example, if FieldFilter.includes accepts "number" and "weight" but none of the
			// other listed names, select0 ends up holding just number and weight, each mapped to
			// TRUE; requested names not in this list never reach the retriever.
			if(FieldFilter.includes("id", select)) select0.put("id", Boolean.TRUE);
			if(FieldFilter.includes("idPurchaseDocument", select)) select0.put("idPurchaseDocument", Boolean.TRUE);
			if(FieldFilter.includes("number", select)) select0.put("number", Boolean.TRUE);
			if(FieldFilter.includes("supplierNumber", select)) select0.put("supplierNumber", Boolean.TRUE);
			if(FieldFilter.includes("idDocumentNumbering", select)) select0.put("idDocumentNumbering", Boolean.TRUE);
			if(FieldFilter.includes("packages", select)) select0.put("packages", Boolean.TRUE);
			if(FieldFilter.includes("weight", select)) select0.put("weight", Boolean.TRUE);
			if(FieldFilter.includes("transportReason", select)) select0.put("transportReason", Boolean.TRUE);
			if(FieldFilter.includes("transportNote", select)) select0.put("transportNote", Boolean.TRUE);
			if(FieldFilter.includes("transporter", select)) select0.put("transporter", Boolean.TRUE);
			if(FieldFilter.includes("appearance", select)) select0.put("appearance", Boolean.TRUE);
			if(FieldFilter.includes("destinationStreet", select)) select0.put("destinationStreet", Boolean.TRUE);
			if(FieldFilter.includes("destinationCountry", select)) select0.put("destinationCountry", Boolean.TRUE);
			if(FieldFilter.includes("destinationCity", select)) select0.put("destinationCity", Boolean.TRUE);
			if(FieldFilter.includes("destinationZipcode", select)) select0.put("destinationZipcode", Boolean.TRUE);
			if(FieldFilter.includes("destinationDistrict", select)) select0.put("destinationDistrict", Boolean.TRUE);
			if(FieldFilter.includes("carrierName", select)) select0.put("carrierName", Boolean.TRUE);
			if(FieldFilter.includes("carrierFirstname", select)) select0.put("carrierFirstname", Boolean.TRUE);
			if(FieldFilter.includes("carrierLastname", select)) select0.put("carrierLastname", Boolean.TRUE);
			if(FieldFilter.includes("carrierVatNumber", select)) select0.put("carrierVatNumber", Boolean.TRUE);
			if(FieldFilter.includes("carrierCountry", select)) select0.put("carrierCountry", Boolean.TRUE);
		}
		try {
			// res.count becomes the total of the PagedResult while res.records is converted row by
			// row, so the retriever must return DAOPurchaseOrder rows.
			final QueryResult res = dao.query(select0, null, criteria);
			final PagedResult res0 = new PagedResult(res.count, toPurchaseOrders((ArrayList) res.records));
			
			return res0;
		} catch(final AppException e) {
			throw new ServiceException(e);
		}
	}
}
