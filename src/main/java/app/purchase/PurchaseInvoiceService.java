/*
 * Converts stored purchase-invoice rows into PurchaseInvoice entities and serves searches over
 * them. search copies the id and names criteria into a ReferenceFilter and narrows the requested
 * columns to a fixed set of known names. It then runs the query and feeds the returned rows
 * through toPurchaseInvoices.
 */
package app.purchase;

import com.torvifen.cassanova.bl.bill.entity.impl.PurchaseInvoiceFilterImpl;
import com.torvifen.cassanova.bl.bill.entity.impl.PurchaseInvoiceImpl;
import com.torvifen.cassanova.dal.bill.entity.DAOPurchaseInvoice;

import java.util.ArrayList;

import app.dao.AppException;
import app.listing.criteria.ReferenceFilter;
import app.selection.ColumnFilter;
import app.sqlite2.PurchaseInvoiceDao;
import paging.PagedResult;
import app.service.ServiceException;
import app.result.QueryResult;
import app.selection.FieldSelection;
import transport.Transporter;

public final class PurchaseInvoiceService {
	/**
	 * Data access object that runs the invoice query; it is fixed at construction.
	 */
	public final PurchaseInvoiceDao repository;

	public PurchaseInvoiceService(PurchaseInvoiceDao repository) {
		this.repository=repository;
	}

	/**
	 * Keeps no state, so it is static. The output keeps input order, one entity per row. Elements
	 * must be DAOPurchaseInvoice or the cast in the loop throws ClassCastException. No related
	 * records are loaded here, and each field is copied as is except the transporter.
	 */
	public static ArrayList toPurchaseInvoices(ArrayList daoInvoiceList) throws ServiceException {
		ArrayList invoices=new ArrayList(daoInvoiceList.size());
		// The transporter is converted by constant name. A row constant with no Transporter of
		// the same name makes valueOf throw IllegalArgumentException.
		for(DAOPurchaseInvoice dao:(ArrayList<DAOPurchaseInvoice>) daoInvoiceList)
			invoices.add(new PurchaseInvoiceImpl()
				.setId(dao.getId())
				.setIdPurchaseDocument(dao.getIdPurchaseDocument())
				.setNumber(dao.getNumber())
				.setSupplierNumber(dao.getSupplierNumber())
				.setIdDocumentNumbering(dao.getIdDocumentNumbering())
				.setDueDate(dao.getDueDate())
				.setDueDatetime(dao.getDueDatetime())
				.setPayed(dao.getPayed())
				.setShipping(dao.getShipping())
				.setPackages(dao.getPackages())
				.setWeight(dao.getWeight())
				.setTransportReason(dao.getTransportReason())
				.setTransportNote(dao.getTransportNote())
				.setTransporter((dao.getTransporter()!=null)?Transporter.valueOf(dao.getTransporter().name()):null)
				.setAppearance(dao.getAppearance())
				.setDestinationStreet(dao.getDestinationStreet())
				.setDestinationCountry(dao.getDestinationCountry())
				.setDestinationCity(dao.getDestinationCity())
				.setDestinationZipcode(dao.getDestinationZipcode())
				.setDestinationDistrict(dao.getDestinationDistrict())
				.setCarrierName(dao.getCarrierName())
				.setCarrierFirstname(dao.getCarrierFirstname())
				.setCarrierLastname(dao.getCarrierLastname())
				.setCarrierVatNumber(dao.getCarrierVatNumber())
				.setCarrierCountry(dao.getCarrierCountry())
				);
		return invoices;
	}

	/**
	 * Filter ids become the ReferenceFilter codes and filter names become its names; no other
	 * filter field is forwarded to the query.
	 */
	public final PagedResult search(FieldSelection fieldSelection, PurchaseInvoiceFilterImpl filter) throws ServiceException {
		// When fieldSelection is null, selection stays null and null is what the query receives.
		FieldSelection selection = null;
		ReferenceFilter queryFilter = new ReferenceFilter();
		queryFilter.codes=filter.id;
		queryFilter.names=filter.names;
		
		// Each known column is tested with ColumnFilter.isSelected against the caller's selection
		// and, when it passes, set to TRUE in a fresh selection. Column names outside this list
		// never reach the query. Example: a request naming id and foo can yield at most a
		// selection holding id.
		if(fieldSelection!=null) {
			selection = new FieldSelection();
			if(ColumnFilter.isSelected("id", fieldSelection))
				selection.put("id", Boolean.TRUE);
			if(ColumnFilter.isSelected("idPurchaseDocument", fieldSelection))
				selection.put("idPurchaseDocument", Boolean.TRUE);
			if(ColumnFilter.isSelected("number", fieldSelection))
				selection.put("number", Boolean.TRUE);
			if(ColumnFilter.isSelected("supplierNumber", fieldSelection))
				selection.put("supplierNumber", Boolean.TRUE);
			if(ColumnFilter.isSelected("idDocumentNumbering", fieldSelection))
				selection.put("idDocumentNumbering", Boolean.TRUE);
			if(ColumnFilter.isSelected("dueDate", fieldSelection))
				selection.put("dueDate", Boolean.TRUE);
			if(ColumnFilter.isSelected("dueDatetime", fieldSelection))
				selection.put("dueDatetime", Boolean.TRUE);
			if(ColumnFilter.isSelected("payed", fieldSelection))
				selection.put("payed", Boolean.TRUE);
			if(ColumnFilter.isSelected("shipping", fieldSelection))
				selection.put("shipping", Boolean.TRUE);
			if(ColumnFilter.isSelected("packages", fieldSelection))
				selection.put("packages", Boolean.TRUE);
			if(ColumnFilter.isSelected("weight", fieldSelection))
				selection.put("weight", Boolean.TRUE);
			if(ColumnFilter.isSelected("transportReason", fieldSelection))
				selection.put("transportReason", Boolean.TRUE);
			if(ColumnFilter.isSelected("transportNote", fieldSelection))
				selection.put("transportNote", Boolean.TRUE);
			if(ColumnFilter.isSelected("transporter", fieldSelection))
				selection.put("transporter", Boolean.TRUE);
			if(ColumnFilter.isSelected("appearance", fieldSelection))
				selection.put("appearance", Boolean.TRUE);
			if(ColumnFilter.isSelected("destinationStreet", fieldSelection))
				selection.put("destinationStreet", Boolean.TRUE);
			if(ColumnFilter.isSelected("destinationCountry", fieldSelection))
				selection.put("destinationCountry", Boolean.TRUE);
			if(ColumnFilter.isSelected("destinationCity", fieldSelection))
				selection.put("destinationCity", Boolean.TRUE);
			if(ColumnFilter.isSelected("destinationZipcode", fieldSelection))
				selection.put("destinationZipcode", Boolean.TRUE);
			if(ColumnFilter.isSelected("destinationDistrict", fieldSelection))
				selection.put("destinationDistrict", Boolean.TRUE);
			if(ColumnFilter.isSelected("carrierName", fieldSelection))
				selection.put("carrierName", Boolean.TRUE);
			if(ColumnFilter.isSelected("carrierFirstname", fieldSelection))
				selection.put("carrierFirstname", Boolean.TRUE);
			if(ColumnFilter.isSelected("carrierLastname", fieldSelection))
				selection.put("carrierLastname", Boolean.TRUE);
			if(ColumnFilter.isSelected("carrierVatNumber", fieldSelection))
				selection.put("carrierVatNumber", Boolean.TRUE);
			if(ColumnFilter.isSelected("carrierCountry", fieldSelection))
				selection.put("carrierCountry", Boolean.TRUE);
		}

		try {
			// No sort order is passed; the second argument is null.
			QueryResult daoInvoices = repository.query(selection, null, queryFilter);
			// The count comes from the query result, and the records are converted in the order
			// returned.
			return new PagedResult<>(daoInvoices.count, toPurchaseInvoices((ArrayList) daoInvoices.records));
		}catch(AppException ex) {
			// AppException from the data layer is rethrown wrapped in ServiceException.
			throw new ServiceException(ex);
		}
	}
}
