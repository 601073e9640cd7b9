/*
 * Turns stored purchase-document rows into PurchaseDocument entities, attaching related invoices,
 * DDTs, orders, items, payments and document connections. search maps the caller's filter and sort
 * keys onto query arguments for the reader, then hands the returned rows to toPurchaseDocuments.
 * That method first does a lookup for each collaborator field that is set. It gathers the distinct
 * ids from the rows and loads the matching records into maps, keyed by id or by owning document
 * id. Only then does it build one entity per row from those maps. Collaborators are public fields
 * set after construction, and any left null means that relation is not loaded.
 */
package app.purchase;

import com.torvifen.cassanova.app.bl.supplier.entity.Supplier;
import com.torvifen.cassanova.app.bl.supplier.entity.impl.SupplierImpl;
import com.torvifen.cassanova.bl.bill.entity.DocumentConnection;
import com.torvifen.cassanova.bl.bill.entity.PurchaseDDT;
import com.torvifen.cassanova.bl.bill.entity.PurchaseDocument;
import com.torvifen.cassanova.bl.bill.entity.PurchaseDocumentItem;
import com.torvifen.cassanova.bl.bill.entity.PurchaseInvoice;
import com.torvifen.cassanova.bl.bill.entity.PurchaseOrder;
import com.torvifen.cassanova.bl.bill.entity.impl.DocumentConnectionFilterImpl;
import com.torvifen.cassanova.bl.bill.entity.impl.PurchaseDDTFilterImpl;
import com.torvifen.cassanova.bl.bill.entity.impl.PurchaseDDTImpl;
import com.torvifen.cassanova.bl.bill.entity.impl.PurchaseDocumentFilterImpl;
import com.torvifen.cassanova.bl.bill.entity.impl.PurchaseDocumentImpl;
import com.torvifen.cassanova.bl.bill.entity.impl.PurchaseDocumentItemFilterImpl;
import com.torvifen.cassanova.bl.bill.entity.impl.PurchaseInvoiceFilterImpl;
import com.torvifen.cassanova.bl.bill.entity.impl.PurchaseInvoiceImpl;
import com.torvifen.cassanova.bl.bill.entity.impl.PurchaseOrderFilterImpl;
import com.torvifen.cassanova.bl.bill.entity.impl.PurchaseOrderImpl;
import com.torvifen.cassanova.bl.managment.entity.User;
import com.torvifen.cassanova.bl.managment.entity.impl.UserImpl;
import com.torvifen.cassanova.bl.payment.entity.Payment;
import com.torvifen.cassanova.bl.payment.entity.impl.PaymentFilterImpl;
import com.torvifen.cassanova.dal.bill.entity.DAOPurchaseDocument;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import app.payment.service.PaymentFinder;
import app.query.filter.FilterOperand;
import app.sqlite2.PurchaseDocumentReader;
import app.dao.AppException;
import paging.PagedResult;
import app.service.ServiceException;
import app.result.QueryResult;
import app.selection.SortOrder;

public final class PurchaseDocumentService {
	/**
	 * Reader that supplies the raw rows and their total count; it is fixed at construction.
	 */
	public final PurchaseDocumentReader repository;

	/**
	 * Every collaborator below is optional. When one is null, toPurchaseDocuments skips that
	 * lookup: invoice, DDT and order references become id-only placeholders, and items, payments
	 * and connections are left null.
	 */
	public PurchaseInvoiceService invoiceService;
	public PurchaseDDTService ddtService;
	public PurchaseOrderFinder orderService;
	public PurchaseDocumentItemService itemService;
	public PaymentFinder paymentService;
    public DocumentConnectionQuery connectionService;

	public PurchaseDocumentService(PurchaseDocumentReader repository) {
		this.repository=repository;
	}

	/**
	 * Builds the result in the same order as the input rows, one entity per row. Each relation is
	 * fetched with one query per collaborator rather than one per row, so rows that share a
	 * reference add no extra query. Input elements must be DAOPurchaseDocument, or the unchecked
	 * casts in the loops throw ClassCastException.
	 */
	public final ArrayList toPurchaseDocuments(ArrayList daoDocumentList) throws ServiceException {
		HashMap<String, PurchaseInvoice> invoices = null;
		if(invoiceService!=null) {
			ArrayList<String> idInvoices=new ArrayList<String>();
			for(DAOPurchaseDocument dao:(ArrayList<DAOPurchaseDocument>) daoDocumentList) {
				// Null references are skipped and repeats dropped, so each invoice id is queried
				// once. The contains check scans the list each time, making this pass quadratic in
				// the number of rows.
				if(dao.getIdPurchaseInvoice()!=null && !idInvoices.contains(dao.getIdPurchaseInvoice()))
					idInvoices.add(dao.getIdPurchaseInvoice());
			}
			// With no ids, no row references an invoice, so invoices stays null and each row's
			// invoice below is null.
			if(idInvoices.size()>0) {
				PurchaseInvoiceFilterImpl filter=new PurchaseInvoiceFilterImpl();
				invoices=new HashMap<String, PurchaseInvoice>();
				Integer i=0;
				Integer n=null;
				// In this batching loop n is the batch size. It is set on the first pass to the
				// whole list size, so the loop runs once with all ids, and the ternary clamps a
				// last slice to the list end. Example: 3 ids give n=3 and one slice [0,3), then
				// i=3 ends the loop. A smaller n would split the ids over several queries.
				do {
					if(n==null)
						n=idInvoices.size(); 
					List<String> subList=(i+n>idInvoices.size())?idInvoices.subList(i, idInvoices.size()):idInvoices.subList(i, i+n);
					filter.id=subList.toArray(new String[subList.size()]);
					// Only getRecords is read. Ids the service does not return are simply absent
					// from the map.
					Collection<PurchaseInvoice> list=(Collection<PurchaseInvoice>) invoiceService.search(null, filter).getRecords();		
					HashMap<String, PurchaseInvoice> subInvoices=new HashMap<String, PurchaseInvoice>();
					for(PurchaseInvoice invoice:list)
						subInvoices.put(invoice.getId(), invoice);
					// Invoices are keyed by their own id. An id with no match stays unmapped and
					// gets a placeholder when the entities are built.
					invoices.putAll(subInvoices);
					i+=n;
				} while(i<idInvoices.size());
			}
		}
		// Same pattern as the invoices: distinct non-null DDT ids, one lookup, and a map keyed by
		// DDT id.
		HashMap<String, PurchaseDDT> ddts = null;
		if(ddtService!=null) {
			ArrayList<String> idDDTs=new ArrayList<String>();
			for(DAOPurchaseDocument dao:(ArrayList<DAOPurchaseDocument>) daoDocumentList) {
				if(dao.getIdPurchaseDDT()!=null && !idDDTs.contains(dao.getIdPurchaseDDT()))
					idDDTs.add(dao.getIdPurchaseDDT());
			}
			if(idDDTs.size()>0) {
				PurchaseDDTFilterImpl filter=new PurchaseDDTFilterImpl();
				ddts=new HashMap<String, PurchaseDDT>();
				Integer i=0;
				Integer n=null;
				do {
					if(n==null)
						n=idDDTs.size(); 
					List<String> subList=(i+n>idDDTs.size())?idDDTs.subList(i, idDDTs.size()):idDDTs.subList(i, i+n);
					filter.id=subList.toArray(new String[subList.size()]);
					Collection<PurchaseDDT> list=(Collection<PurchaseDDT>) ddtService.findPurchaseDDTs(null, filter).getRecords();		
					HashMap<String, PurchaseDDT> subDDTs=new HashMap<String, PurchaseDDT>();
					for(PurchaseDDT ddt:list)
						subDDTs.put(ddt.getId(), ddt);
					ddts.putAll(subDDTs);
					i+=n;
				} while(i<idDDTs.size());
			}
		}
		// Same pattern again for orders, looked up through the order finder.
		HashMap<String, PurchaseOrder> orders = null;
		if(orderService!=null) {
			ArrayList<String> idOrders=new ArrayList<String>();
			for(DAOPurchaseDocument dao:(ArrayList<DAOPurchaseDocument>) daoDocumentList) {
				if(dao.getIdPurchaseOrder()!=null && !idOrders.contains(dao.getIdPurchaseOrder()))
					idOrders.add(dao.getIdPurchaseOrder());
			}
			if(idOrders.size()>0) {
				PurchaseOrderFilterImpl filter=new PurchaseOrderFilterImpl();
				orders=new HashMap<String, PurchaseOrder>();
				Integer i=0;
				Integer n=null;
				do {
					if(n==null)
						n=idOrders.size(); 
					List<String> subList=(i+n>idOrders.size())?idOrders.subList(i, idOrders.size()):idOrders.subList(i, i+n);
					filter.id=subList.toArray(new String[subList.size()]);
					Collection<PurchaseOrder> list=(Collection<PurchaseOrder>) orderService.find(null, filter).getRecords();		
					HashMap<String, PurchaseOrder> subOrders=new HashMap<String, PurchaseOrder>();
					for(PurchaseOrder order:list)
						subOrders.put(order.getId(), order);
					orders.putAll(subOrders);
					i+=n;
				} while(i<idOrders.size());
			}
		}
		// Items are matched by owning document id rather than by a reference on the row. Every
		// row's id is collected, a null id included, and the map is created even when nothing is
		// found.
		HashMap<String, List<PurchaseDocumentItem>> items = null;
		if(itemService!=null) {
			ArrayList<String> idPurchaseDocuments=new ArrayList<String>();
			for(DAOPurchaseDocument dao:(ArrayList<DAOPurchaseDocument>) daoDocumentList) {
				if(!idPurchaseDocuments.contains(dao.getId()))
					idPurchaseDocuments.add(dao.getId());
			}
			PurchaseDocumentItemFilterImpl filter=new PurchaseDocumentItemFilterImpl();
			items=new HashMap<String, List<PurchaseDocumentItem>>();
			if(idPurchaseDocuments.size()>0) {
				Integer i=0;
				Integer n=null;
				do {
					if(n==null)
						n=idPurchaseDocuments.size(); 
					List<String> subList=(i+n>idPurchaseDocuments.size())?idPurchaseDocuments.subList(i, idPurchaseDocuments.size()):idPurchaseDocuments.subList(i, i+n);
					filter.idPurchaseDocument=subList.toArray(new String[subList.size()]);
					Collection<PurchaseDocumentItem> list=(Collection<PurchaseDocumentItem>) itemService.findPurchaseDocumentItems(null, filter).getRecords();		
					for(PurchaseDocumentItem item:list) {
						// Groups items under their document id. The first item seen for a document
						// creates its list, and items keep the order the service returned them in.
						List<PurchaseDocumentItem> row = items.get(item.getIdPurchaseDocument());
						if(row==null) {
							row=new LinkedList<PurchaseDocumentItem>();
							items.put(item.getIdPurchaseDocument(), row);
						}
						row.add(item);
					}
					i+=n;
				} while(i<idPurchaseDocuments.size());
			}
		}
		// Payments are collected and grouped per document the same way as the items.
		HashMap<String, List<Payment>> payments = null;
		if(paymentService!=null) {
			ArrayList<String> idPayments=new ArrayList<String>();
			for(DAOPurchaseDocument dao:(ArrayList<DAOPurchaseDocument>) daoDocumentList) {
				if(!idPayments.contains(dao.getId()))
					idPayments.add(dao.getId());
			}
			PaymentFilterImpl filter=new PaymentFilterImpl();
			payments=new HashMap<String, List<Payment>>();
			if(idPayments.size()>0) {
				Integer i=0;
				Integer n=null;
				do {
					if(n==null)
						n=idPayments.size(); 
					List<String> subList=(i+n>idPayments.size())?idPayments.subList(i, idPayments.size()):idPayments.subList(i, i+n);
					// The document ids are passed through secondValue, and the results are
					// bucketed by each payment's purchase document id.
					filter.secondValue=subList.toArray(new String[subList.size()]);
					Collection<Payment> list=(Collection<Payment>) paymentService.findPayments(null, filter).getRecords();		
					for(Payment payment:list) {
						List<Payment> row = payments.get(payment.getIdPurchaseDocument());
						if(row==null) {
							row=new LinkedList<Payment>();
							payments.put(payment.getIdPurchaseDocument(), row);
						}
						row.add(payment);
					}
					i+=n;
				} while(i<idPayments.size());
			}
		}
		// Connections are grouped the same way, with these documents as the source side.
		HashMap<String, List<DocumentConnection>> connections = null;
		if(connectionService!=null) {
            ArrayList<String> idConnections=new ArrayList<String>();
            for(DAOPurchaseDocument dao:(ArrayList<DAOPurchaseDocument>) daoDocumentList) {
                if(!idConnections.contains(dao.getId()))
                    idConnections.add(dao.getId());
            }
            DocumentConnectionFilterImpl filter=new DocumentConnectionFilterImpl();
            connections=new HashMap<String, List<DocumentConnection>>();
            if(idConnections.size()>0) {
                Integer i=0;
                Integer n=null;
                do {
                    if(n==null)
                        n=idConnections.size(); 
                    List<String> subList=(i+n>idConnections.size())?idConnections.subList(i, idConnections.size()):idConnections.subList(i, i+n);
                    // Only the source-document id is set on the filter, and the results are
                    // grouped by each connection's source id.
                    filter.idPurchaseDocumentSource=subList.toArray(new String[subList.size()]);
                    Collection<DocumentConnection> list=(Collection<DocumentConnection>) connectionService.find(null, filter).getRecords();		
                    for(DocumentConnection connection:list) {
                        List<DocumentConnection> row = connections.get(connection.getIdPurchaseDocumentSource());
                        if(row==null) {
                            row=new LinkedList<DocumentConnection>();
                            connections.put(connection.getIdPurchaseDocumentSource(), row);
                        }
                        row.add(connection);
                    }
                    i+=n;
                } while(i<idConnections.size());
            }
        }
		ArrayList documents=new ArrayList(daoDocumentList.size());
		for(DAOPurchaseDocument dao:(ArrayList<DAOPurchaseDocument>) daoDocumentList) {
			// references not loaded above are kept as entities carrying only their id
			PurchaseInvoice invoice=(dao.getIdPurchaseInvoice()!=null && invoices!=null)?invoices.get(dao.getIdPurchaseInvoice()):null;
			if(invoice==null && dao.getIdPurchaseInvoice()!=null)
				invoice=new PurchaseInvoiceImpl().setId(dao.getIdPurchaseInvoice());
			PurchaseDDT ddt=(dao.getIdPurchaseDDT()!=null && ddts!=null)?ddts.get(dao.getIdPurchaseDDT()):null;
			if(ddt==null && dao.getIdPurchaseDDT()!=null)
				ddt=new PurchaseDDTImpl().setId(dao.getIdPurchaseDDT());
			PurchaseOrder order=(dao.getIdPurchaseOrder()!=null && orders!=null)?orders.get(dao.getIdPurchaseOrder()):null;
			if(order==null && dao.getIdPurchaseOrder()!=null)
				order=new PurchaseOrderImpl().setId(dao.getIdPurchaseOrder());
			// List relations come straight from the maps, so a document with no items, payments or
			// connections gets null, not an empty list. User and supplier references are id-only
			// entities built here, or null when their id is null. idUserFO is turned into a string
			// with String.valueOf before use.
			documents.add(new PurchaseDocumentImpl()
				.setIdUserFO(dao.getIdUserFO())
				.setIdUserApp(dao.getIdUserApp())
				.setPurchaseDocumentItems((dao.getId()!=null && items!=null)?items.get(dao.getId()):null)
				.setPayments((dao.getId()!=null && payments!=null)?payments.get(dao.getId()):null)
				.setIdSupplier(dao.getIdSupplier())
				.setIdSupplierSalesPoint(dao.getIdSupplierSalesPoint())
				.setTaxFree(dao.getTaxFree())
				.setDescription(dao.getDescription())
				.setAmount(dao.getAmount())
				.setDate(dao.getDate())
				.setDatetime(dao.getDatetime())
				.setSupplierDate(dao.getSupplierDate())
				.setSupplierDatetime(dao.getSupplierDatetime())
				.setConfirmed(dao.getConfirmed())
				.setNote(dao.getNote())
				.setInvoice(invoice)
				.setDdt(ddt)
				.setOrder(order)
				.setDocumentConnections((dao.getId()!=null && connections!=null)?connections.get(dao.getId()):null)
				.setIdDevice(dao.getIdDevice())
				.setUserApp((dao.getIdUserApp()!=null)?((User) new UserImpl().setId(dao.getIdUserApp())):null)
				.setUserFO((dao.getIdUserFO()!=null)?((User) new UserImpl().setId(String.valueOf(dao.getIdUserFO()))):null)
				.setSupplier((dao.getIdSupplier()!=null)?((Supplier) new SupplierImpl().setId(dao.getIdSupplier())):null)
				.setIdPurchaseInvoice(dao.getIdPurchaseInvoice())
				.setIdPurchaseDDT(dao.getIdPurchaseDDT())
				.setIdPurchaseOrder(dao.getIdPurchaseOrder())
				.setClock(dao.getClock())
				.setLastUpdate(dao.getLastUpdate())
				.setLive(dao.getLive())
				.setId(dao.getId())
				);
		}
		return documents;
	}

	/**
	 * Copies the filter's value, bounds and extra into a FilterOperand and keeps only the
	 * recognised sort keys. It then queries the reader and wraps the count and the converted rows
	 * in a PagedResult.
	 */
	public final PagedResult search(SortOrder orderBy, PurchaseDocumentFilterImpl filter) throws ServiceException {
		
		FilterOperand filterOperand = new FilterOperand();
		filterOperand.value=filter.value;
		filterOperand.lowerBound=filter.lowerBound;
		filterOperand.upperBound=filter.upperBound;
		filterOperand.extra=filter.extra;
		
		// Stays null when no order is given, so the reader receives a null sort order.
		SortOrder sortOrder=null;
		if(orderBy!=null) {
			sortOrder=new SortOrder();
			// Only the listed column names are copied, each with its value from orderBy; any other
			// key is dropped without error. Example: keys amount and foo yield a sort order
			// holding only amount.
			for(String key:orderBy.keySet()) {
				
				if(key.equals("idUserFO"))
					sortOrder.put("idUserFO", orderBy.get("idUserFO"));
				if(key.equals("idUserApp"))
					sortOrder.put("idUserApp", orderBy.get("idUserApp"));
				if(key.equals("idSupplier"))
					sortOrder.put("idSupplier", orderBy.get("idSupplier"));
				if(key.equals("idSupplierSalesPoint"))
					sortOrder.put("idSupplierSalesPoint", orderBy.get("idSupplierSalesPoint"));
				if(key.equals("taxFree"))
					sortOrder.put("taxFree", orderBy.get("taxFree"));
				if(key.equals("description"))
					sortOrder.put("description", orderBy.get("description"));
				if(key.equals("amount"))
					sortOrder.put("amount", orderBy.get("amount"));
				if(key.equals("date"))
					sortOrder.put("date", orderBy.get("date"));
				if(key.equals("datetime"))
					sortOrder.put("datetime", orderBy.get("datetime"));
				if(key.equals("supplierDate"))
					sortOrder.put("supplierDate", orderBy.get("supplierDate"));
				if(key.equals("supplierDatetime"))
					sortOrder.put("supplierDatetime", orderBy.get("supplierDatetime"));
				if(key.equals("confirmed"))
					sortOrder.put("confirmed", orderBy.get("confirmed"));
				if(key.equals("note"))
					sortOrder.put("note", orderBy.get("note"));
				if(key.equals("idDevice"))
					sortOrder.put("idDevice", orderBy.get("idDevice"));
				if(key.equals("idPurchaseInvoice"))
					sortOrder.put("idPurchaseInvoice", orderBy.get("idPurchaseInvoice"));
				if(key.equals("idPurchaseDDT"))
					sortOrder.put("idPurchaseDDT", orderBy.get("idPurchaseDDT"));
				if(key.equals("idPurchaseOrder"))
					sortOrder.put("idPurchaseOrder", orderBy.get("idPurchaseOrder"));
				if(key.equals("clock"))
					sortOrder.put("clock", orderBy.get("clock"));
				if(key.equals("lastUpdate"))
					sortOrder.put("lastUpdate", orderBy.get("lastUpdate"));
				if(key.equals("live"))
					sortOrder.put("live", orderBy.get("live"));
				if(key.equals("id"))
					sortOrder.put("id", orderBy.get("id"));
			}
		}

		try {
			QueryResult daoDocuments = repository.queryDocuments(null, sortOrder, filterOperand);
			// The total reported is the reader's count, not the size of the converted list.
			return new PagedResult<PurchaseDocument>(daoDocuments.count, toPurchaseDocuments((ArrayList) daoDocuments.records));
		}catch(AppException ex) {
			// Data-layer failures are rethrown wrapped in ServiceException.
			throw new ServiceException(ex);
		}
	}
}
