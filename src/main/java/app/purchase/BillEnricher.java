/*
 * Builds Bill objects from DAO bill rows and attaches related records, loading each relation only
 * when its service field is set and the field selection asks for it. enrichBills gathers the
 * distinct foreign-key or bill ids of a list of rows and fetches the related records in batches no
 * larger than pageSize. It keys those records in maps, then copies every row into a BillImpl,
 * filling references from the maps or with id-only stubs. findBills turns a caller's filter, field
 * selection and sort order into DAO terms and runs the paged query through billRepository. It then
 * enriches the rows and attaches credit notes, invoices and receipts by bill id, and findBillsById
 * reuses it without paging to index bills by id.
 */
package app.purchase;

import model.UserType;
import billing.BillType;
import app.creditnote.mapper.CreditNoteService;
import app.customer.mapping.CustomerService;
import app.sqlite2.BillDao;
import fidelity.FidelitySystem;
import app.invoice.service.InvoiceMapper;
import organization.OrganizationMapper;
import paging.PagedResult;
import app.payment.service.PaymentFinder;
import app.dao.AppException;
import app.selection.FieldSelection;
import app.selection.SortOrder;
import app.receipt.query.ReceiptLoader;
import app.result.QueryResult;
import app.listing.criteria.SearchCriteria;
import app.selection.FieldFilter;
import app.service.ServiceException;
import app.user.service.UserRepository;
import com.torvifen.cassanova.bl.bill.entity.Bill;
import com.torvifen.cassanova.bl.bill.entity.BillFilter;
import com.torvifen.cassanova.bl.bill.entity.BillItem;
import com.torvifen.cassanova.bl.bill.entity.BillItemFilter;
import com.torvifen.cassanova.bl.bill.entity.DDT;
import com.torvifen.cassanova.bl.bill.entity.DocumentConnection;
import com.torvifen.cassanova.bl.bill.entity.DocumentOrder;
import com.torvifen.cassanova.bl.bill.entity.Quotation;
import com.torvifen.cassanova.bl.bill.entity.impl.BillFilterImpl;
import com.torvifen.cassanova.bl.bill.entity.impl.BillImpl;
import com.torvifen.cassanova.bl.bill.entity.impl.BillItemFilterImpl;
import com.torvifen.cassanova.bl.bill.entity.impl.DDTFilterImpl;
import com.torvifen.cassanova.bl.bill.entity.impl.DDTImpl;
import com.torvifen.cassanova.bl.bill.entity.impl.DocumentConnectionFilterImpl;
import com.torvifen.cassanova.bl.bill.entity.impl.DocumentOrderFilterImpl;
import com.torvifen.cassanova.bl.bill.entity.impl.DocumentOrderImpl;
import com.torvifen.cassanova.bl.bill.entity.impl.QuotationFilterImpl;
import com.torvifen.cassanova.bl.bill.entity.impl.QuotationImpl;
import com.torvifen.cassanova.bl.credit.note.entity.CreditNote;
import com.torvifen.cassanova.bl.credit.note.entity.CreditNoteFilter;
import com.torvifen.cassanova.bl.credit.note.entity.impl.CreditNoteFilterImpl;
import com.torvifen.cassanova.bl.customer.entity.Customer;
import com.torvifen.cassanova.bl.customer.entity.impl.CustomerFilterImpl;
import com.torvifen.cassanova.bl.customer.entity.impl.CustomerImpl;
import com.torvifen.cassanova.bl.fidelity.entity.BillPromo;
import com.torvifen.cassanova.bl.fidelity.entity.BillPromoFilter;
import com.torvifen.cassanova.bl.fidelity.entity.impl.BillPromoFilterImpl;
import com.torvifen.cassanova.bl.invoice.entity.Invoice;
import com.torvifen.cassanova.bl.invoice.entity.impl.InvoiceFilterImpl;
import com.torvifen.cassanova.bl.managment.entity.User;
import com.torvifen.cassanova.bl.managment.entity.impl.UserFilterImpl;
import com.torvifen.cassanova.bl.managment.entity.impl.UserImpl;
import com.torvifen.cassanova.bl.organization.entity.Organization;
import com.torvifen.cassanova.bl.organization.entity.impl.OrganizationFilterImpl;
import com.torvifen.cassanova.bl.organization.entity.impl.OrganizationImpl;
import com.torvifen.cassanova.bl.payment.entity.Payment;
import com.torvifen.cassanova.bl.payment.entity.impl.PaymentFilterImpl;
import com.torvifen.cassanova.bl.receipt.entity.Receipt;
import com.torvifen.cassanova.bl.receipt.entity.impl.ReceiptFilterImpl;
import com.torvifen.cassanova.dal.bill.entity.DAOBill;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Enriches DAO bills with related entities according to field selection and exposes
 * a paged query.
 */
public final class BillEnricher {

   /**
    * Source of the bill rows; only findBills reads it, while enrichBills works on rows handed to
    * it.
    */
   public final BillDao billRepository;
   /**
    * Largest number of ids sent in one related-record query; null sends all ids of a relation in a
    * single query. Every batching loop below reads it the same way.
    */
   public final Integer pageSize;

   /**
    * Each service field below is optional and assigned from outside after construction. When one
    * is null its relation is never queried: single references then fall back to id-only stubs, and
    * list relations stay null.
    */
   public DocumentOrderService documentOrderService;
   public BillItemLoader billItemService;
   public DocumentConnectionQuery documentConnectionService;
   public BillPromoQuery billPromoService;
   public PaymentFinder paymentService;
   public UserRepository userService;
   public CustomerService customerService;
   public OrganizationMapper organizationService;
   public QuotationFinder quotationService;
   public DDTQuery ddtService;
   /**
    * The credit note, receipt and invoice services are read only by findBills, after enrichment,
    * so calling enrichBills on its own never fills those three relations.
    */
   public CreditNoteService creditNoteService;
   public ReceiptLoader receiptService;
   public InvoiceMapper invoiceService;

   /**
    * Sets only the repository and batch size; the public service fields start null and must be
    * assigned before a call for their relations to load.
    */
   public BillEnricher(BillDao billRepository, Integer pageSize) {
      this.billRepository = billRepository;
      this.pageSize = pageSize;
   }

   /**
    * Returns one Bill per input row, in input order, as a raw list. Related data is fetched in ten
    * relation sections, each guarded by its service and selection, and each issues one query per
    * batch of distinct ids rather than one per row; a final loop then merges everything. A
    * ServiceException from any service call passes straight through and stops the whole method.
    */
   public final ArrayList enrichBills(ArrayList<DAOBill> elenco, FieldSelection fieldSelection) throws ServiceException {
      // Window bounds shared by every section: inizio is the first index of the current batch and
      // fine the index just past it.
      Integer inizio;
      Integer fine;

      // documentOrder
      HashMap<String, DocumentOrder> mapDocumentOrders = null;
      // A null map after this section means the relation was skipped, which the build loop treats
      // the same as a missing record.
      if(this.documentOrderService != null && FieldFilter.isSelected("documentOrder", fieldSelection)) {
         ArrayList<String> ids = new ArrayList<>();
         // Collects distinct non-null order ids in first-seen order; the contains check is a
         // linear scan of the list, so an id shared by several rows is queried only once.
         for(DAOBill bill : elenco) {
            if(bill.getIdOrder() != null) {
               if( ! ids.contains(bill.getIdOrder())) {
                  ids.add(bill.getIdOrder());
               }
            }
         }
         // With no ids the query is skipped and the map stays null, so a column that is null on
         // every row causes no service call.
         if(ids.size() > 0) {
            // Only the nested part of the selection under documentOrder is passed on, so the
            // service chooses which order fields to load from that part alone.
            FieldSelection fieldSelectionCondition = FieldFilter.getSubSelection("documentOrder", fieldSelection);
            DocumentOrderFilterImpl dailyIncomeFilter = new DocumentOrderFilterImpl();
            // Copies the batch size into a local; the loop below reads only this copy.
            Integer pageSizeMass = null;
            if(this.pageSize != null) {
               pageSizeMass = this.pageSize;
            }
            mapDocumentOrders = new HashMap<String, DocumentOrder>();
            inizio = 0;
            do {
               // End of the batch, clamped to the list size. For example, with pageSize 2 and 5
               // ids the windows are 0..2, 2..4 and 4..5, giving three queries; with pageSize null
               // the first window covers all ids and the do-while runs once.
               fine = ((pageSizeMass != null)
                  ? ((inizio + pageSizeMass > ids.size()) ? ids.size() : inizio + pageSizeMass)
                  : ids.size()
               );
               // subList is a view of ids, and it is turned into a new array at once, so the
               // filter holds an array rather than the view.
               List<String> subIds = ids.subList(inizio, fine);
               // The same filter object is reused for every batch and only its id array is
               // replaced, so any other criteria on it stay as constructed.
               dailyIncomeFilter.id = subIds.toArray(new String[subIds.size()]);
               Map<String, DocumentOrder> subMapDocumentOrders = new HashMap<String, DocumentOrder>();
               // Records are re-keyed by their own id. The cast is unchecked, so a record of
               // another type would fail here with a ClassCastException when assigned to the loop
               // variable.
               for(DocumentOrder documentOrder : (Collection<DocumentOrder>) this.documentOrderService.findOrders(fieldSelectionCondition, dailyIncomeFilter).getRecords()) {
                  subMapDocumentOrders.put(documentOrder.getId(), documentOrder);
               }
               // Because results are merged batch by batch, a record returned by two batches keeps
               // the later copy.
               mapDocumentOrders.putAll(subMapDocumentOrders);
               // Advances the window; the loop ends once the end index reaches the list size.
               inizio = fine;
            } while(inizio < ids.size());
         }
      }

      // ddt
      HashMap<String, DDT> mapDDT = null;
      // Same batching pattern as documentOrder, keyed by the DDT id taken from each row.
      if(this.ddtService != null && FieldFilter.isSelected("ddt", fieldSelection)) {
         ArrayList<String> ids = new ArrayList<>();
         for(DAOBill bill : elenco) {
            if(bill.getIdDDT() != null) {
               if( ! ids.contains(bill.getIdDDT())) {
                  ids.add(bill.getIdDDT());
               }
            }
         }
         if(ids.size() > 0) {
            FieldSelection fieldSelectionCondition = FieldFilter.getSubSelection("ddt", fieldSelection);
            DDTFilterImpl ddtFilter = new DDTFilterImpl();
            Integer pageSizeMass = null;
            if(this.pageSize != null) {
               pageSizeMass = this.pageSize;
            }
            mapDDT = new HashMap<String, DDT>();
            inizio = 0;
            do {
               fine = ((pageSizeMass != null)
                  ? ((inizio + pageSizeMass > ids.size()) ? ids.size() : inizio + pageSizeMass)
                  : ids.size()
               );
               List<String> subIds = ids.subList(inizio, fine);
               ddtFilter.id = subIds.toArray(new String[subIds.size()]);
               Map<String, DDT> subMapDDT = new HashMap<String, DDT>();
               // Queried through find; each returned DDT is stored under its own id, not under the
               // id that was requested.
               for(DDT ddt : (Collection<DDT>) this.ddtService.find(fieldSelectionCondition, ddtFilter).getRecords()) {
                  subMapDDT.put(ddt.getId(), ddt);
               }
               mapDDT.putAll(subMapDDT);
               inizio = fine;
            } while(inizio < ids.size());
         }
      }

      // user
      HashMap<String, User> mapUsers = null;
      // The user service returns records already keyed, so they are merged as given without
      // re-keying.
      if(this.userService != null && FieldFilter.isSelected("user", fieldSelection)) {
         ArrayList<String> ids = new ArrayList<>();
         for(DAOBill bill : elenco) {
            if(bill.getIdUserApp() != null) {
               if( ! ids.contains(bill.getIdUserApp())) {
                  ids.add(bill.getIdUserApp());
               }
            }
         }
         if(ids.size() > 0) {
            FieldSelection fieldSelectionCondition = FieldFilter.getSubSelection("user", fieldSelection);
            UserFilterImpl usersFilter = new UserFilterImpl();
            Integer pageSizeMass = null;
            if(this.pageSize != null) {
               pageSizeMass = this.pageSize;
            }
            mapUsers = new HashMap<String, User>();
            inizio = 0;
            do {
               fine = ((pageSizeMass != null)
                  ? ((inizio + pageSizeMass > ids.size()) ? ids.size() : inizio + pageSizeMass)
                  : ids.size()
               );
               List<String> subIds = ids.subList(inizio, fine);
               // This filter takes the batch in its ids field, unlike the id field used by the
               // order, DDT, organization and quotation filters.
               usersFilter.ids = subIds.toArray(new String[subIds.size()]);
               // The build loop looks these keys up with each row's idUserApp, so the returned map
               // must be keyed by user id.
               Map<String, User> subMapUsers = this.userService.getUsersById(fieldSelectionCondition, usersFilter);
               mapUsers.putAll(subMapUsers);
               inizio = fine;
            } while(inizio < ids.size());
         }
      }

      // organization
      HashMap<String, Organization> mapOrganizations = null;
      // Same shape as the user section: mapById returns a keyed map for each batch.
      if(this.organizationService != null && FieldFilter.isSelected("organization", fieldSelection)) {
         ArrayList<String> ids = new ArrayList<>();
         for(DAOBill bill : elenco) {
            if(bill.getIdOrganization() != null) {
               if( ! ids.contains(bill.getIdOrganization())) {
                  ids.add(bill.getIdOrganization());
               }
            }
         }
         if(ids.size() > 0) {
            FieldSelection fieldSelectionCondition = FieldFilter.getSubSelection("organization", fieldSelection);
            OrganizationFilterImpl organizationsFilter = new OrganizationFilterImpl();
            Integer pageSizeMass = null;
            if(this.pageSize != null) {
               pageSizeMass = this.pageSize;
            }
            mapOrganizations = new HashMap<String, Organization>();
            inizio = 0;
            do {
               fine = ((pageSizeMass != null)
                  ? ((inizio + pageSizeMass > ids.size()) ? ids.size() : inizio + pageSizeMass)
                  : ids.size()
               );
               List<String> subIds = ids.subList(inizio, fine);
               organizationsFilter.id = subIds.toArray(new String[subIds.size()]);
               Map<String, Organization> subMapOrganizations = this.organizationService.mapById(fieldSelectionCondition, organizationsFilter);
               mapOrganizations.putAll(subMapOrganizations);
               inizio = fine;
            } while(inizio < ids.size());
         }
      }

      // customer
      HashMap<String, Customer> mapCustomers = null;
      // The batch goes in through setId rather than a public field, and findCustomersById returns
      // a keyed map.
      if(this.customerService != null && FieldFilter.isSelected("customer", fieldSelection)) {
         ArrayList<String> ids = new ArrayList<>();
         for(DAOBill bill : elenco) {
            if(bill.getIdCustomer() != null) {
               if( ! ids.contains(bill.getIdCustomer())) {
                  ids.add(bill.getIdCustomer());
               }
            }
         }
         if(ids.size() > 0) {
            FieldSelection fieldSelectionCondition = FieldFilter.getSubSelection("customer", fieldSelection);
            CustomerFilterImpl customerFilter = new CustomerFilterImpl();
            Integer pageSizeMass = null;
            if(this.pageSize != null) {
               pageSizeMass = this.pageSize;
            }
            mapCustomers = new HashMap<String, Customer>();
            inizio = 0;
            do {
               fine = ((pageSizeMass != null)
                  ? ((inizio + pageSizeMass > ids.size()) ? ids.size() : inizio + pageSizeMass)
                  : ids.size()
               );
               List<String> subIds = ids.subList(inizio, fine);
               customerFilter.setId(subIds.toArray(new String[subIds.size()]));
               Map<String, Customer> subMapCustomers = this.customerService.findCustomersById(fieldSelectionCondition, customerFilter);
               mapCustomers.putAll(subMapCustomers);
               inizio = fine;
            } while(inizio < ids.size());
         }
      }

      // quotation
      HashMap<String, Quotation> mapQuotations = null;
      // Records come back as a collection and are keyed by their own id, as for orders and DDTs.
      if(this.quotationService != null && FieldFilter.isSelected("quotation", fieldSelection)) {
         ArrayList<String> ids = new ArrayList<>();
         for(DAOBill bill : elenco) {
            if(bill.getIdQuotation() != null) {
               if( ! ids.contains(bill.getIdQuotation())) {
                  ids.add(bill.getIdQuotation());
               }
            }
         }
         if(ids.size() > 0) {
            FieldSelection fieldSelectionCondition = FieldFilter.getSubSelection("quotation", fieldSelection);
            QuotationFilterImpl quotationFilter = new QuotationFilterImpl();
            Integer pageSizeMass = null;
            if(this.pageSize != null) {
               pageSizeMass = this.pageSize;
            }
            mapQuotations = new HashMap<String, Quotation>();
            inizio = 0;
            do {
               fine = ((pageSizeMass != null)
                  ? ((inizio + pageSizeMass > ids.size()) ? ids.size() : inizio + pageSizeMass)
                  : ids.size()
               );
               List<String> subIds = ids.subList(inizio, fine);
               quotationFilter.id = subIds.toArray(new String[subIds.size()]);
               Map<String, Quotation> subMapQuotations = new HashMap<String, Quotation>();
               for(Quotation quotation : (Collection<Quotation>) this.quotationService.find(fieldSelectionCondition, quotationFilter).getRecords()) {
                  subMapQuotations.put(quotation.getId(), quotation);
               }
               mapQuotations.putAll(subMapQuotations);
               inizio = fine;
            } while(inizio < ids.size());
         }
      }

      // items
      HashMap<String, List<BillItem>> mapItems = null;
      // List relations start here. Items, promos, payments and document connections are looked up
      // by each row's own bill id rather than by a foreign key, and are grouped per bill.
      if(this.billItemService != null && FieldFilter.isSelected("items", fieldSelection)) {
         ArrayList<String> ids = new ArrayList<>();
         for(DAOBill bill : elenco) {
            // Row ids are collected without a null check, so a row with a null id puts null into
            // the list once.
            if( ! ids.contains(bill.getId())) {
               ids.add(bill.getId());
            }
         }
         // The nested selection under items is passed to the service unchanged on every batch.
         FieldSelection fieldSelectionCondition = FieldFilter.getSubSelection("items", fieldSelection);
         BillItemFilter itemsFilter = new BillItemFilterImpl();
         Integer pageSizeMass = null;
         if(this.pageSize != null) {
            pageSizeMass = this.pageSize;
         }
         // Created before the emptiness check, so once this section runs the map is never null. A
         // bill without items still gets null from the map in the build loop, not an empty list.
         mapItems = new HashMap<String, List<BillItem>>();
         if(ids.size() > 0) {
            inizio = 0;
            do {
               fine = ((pageSizeMass != null)
                  ? ((inizio + pageSizeMass > ids.size()) ? ids.size() : inizio + pageSizeMass)
                  : ids.size()
               );
               List<String> subIds = ids.subList(inizio, fine);
               // Each batch selects items by the id of the bill that owns them.
               itemsFilter.setIdBill(subIds.toArray(new String[subIds.size()]));
               for(BillItem billItem : (Collection<BillItem>) this.billItemService.findBillItems(fieldSelectionCondition, itemsFilter).getRecords()) {
                  // Groups each item under its bill id, in the order the service returns them. Ids
                  // are distinct and windows disjoint, so each requested bill id belongs to
                  // exactly one batch.
                  List<BillItem> values = mapItems.get(billItem.getIdBill());
                  if(values == null) {
                     values = new LinkedList<BillItem>();
                     mapItems.put(billItem.getIdBill(), values);
                  }
                  values.add(billItem);
               }
               inizio = fine;
            } while(inizio < ids.size());
         }
      }

      // billPromoList
      HashMap<String, List<BillPromo>> mapBillPromoList = null;
      // Mirrors the items section, grouping BillPromo records by their idBill.
      if(this.billPromoService != null && FieldFilter.isSelected("billPromoList", fieldSelection)) {
         ArrayList<String> ids = new ArrayList<>();
         for(DAOBill bill : elenco) {
            if( ! ids.contains(bill.getId())) {
               ids.add(bill.getId());
            }
         }
         FieldSelection fieldSelectionCondition = FieldFilter.getSubSelection("billPromoList", fieldSelection);
         BillPromoFilter billPromoFilter = new BillPromoFilterImpl();
         Integer pageSizeMass = null;
         if(this.pageSize != null) {
            pageSizeMass = this.pageSize;
         }
         mapBillPromoList = new HashMap<String, List<BillPromo>>();
         if(ids.size() > 0) {
            inizio = 0;
            do {
               fine = ((pageSizeMass != null)
                  ? ((inizio + pageSizeMass > ids.size()) ? ids.size() : inizio + pageSizeMass)
                  : ids.size()
               );
               List<String> subIds = ids.subList(inizio, fine);
               billPromoFilter.setIdBill(subIds.toArray(new String[subIds.size()]));
               for(BillPromo billPromo : (Collection<BillPromo>) this.billPromoService.find(fieldSelectionCondition, billPromoFilter).getRecords()) {
                  List<BillPromo> values = mapBillPromoList.get(billPromo.getIdBill());
                  if(values == null) {
                     values = new LinkedList<BillPromo>();
                     mapBillPromoList.put(billPromo.getIdBill(), values);
                  }
                  values.add(billPromo);
               }
               inizio = fine;
            } while(inizio < ids.size());
         }
      }

      // payments
      HashMap<String, List<Payment>> mapPayments = null;
      // Same grouping by idBill; the batch of bill ids is passed in the filter's firstValue field.
      if(this.paymentService != null && FieldFilter.isSelected("payments", fieldSelection)) {
         ArrayList<String> ids = new ArrayList<>();
         for(DAOBill bill : elenco) {
            if( ! ids.contains(bill.getId())) {
               ids.add(bill.getId());
            }
         }
         FieldSelection fieldSelectionCondition = FieldFilter.getSubSelection("payments", fieldSelection);
         PaymentFilterImpl paymentsFilter = new PaymentFilterImpl();
         Integer pageSizeMass = null;
         if(this.pageSize != null) {
            pageSizeMass = this.pageSize;
         }
         mapPayments = new HashMap<String, List<Payment>>();
         if(ids.size() > 0) {
            inizio = 0;
            do {
               fine = ((pageSizeMass != null)
                  ? ((inizio + pageSizeMass > ids.size()) ? ids.size() : inizio + pageSizeMass)
                  : ids.size()
               );
               List<String> subIds = ids.subList(inizio, fine);
               paymentsFilter.firstValue = subIds.toArray(new String[subIds.size()]);
               for(Payment payment : (Collection<Payment>) this.paymentService.findPayments(fieldSelectionCondition, paymentsFilter).getRecords()) {
                  List<Payment> values = mapPayments.get(payment.getIdBill());
                  if(values == null) {
                     values = new LinkedList<Payment>();
                     mapPayments.put(payment.getIdBill(), values);
                  }
                  values.add(payment);
               }
               inizio = fine;
            } while(inizio < ids.size());
         }
      }

      // documentConnections
      HashMap<String, List<DocumentConnection>> mapDocuments = null;
      // Connections are queried by idBillSource and grouped under it, so a bill only receives
      // connections whose source is that bill.
      if(this.documentConnectionService != null && FieldFilter.isSelected("documentConnections", fieldSelection)) {
         ArrayList<String> ids = new ArrayList<>();
         for(DAOBill bill : elenco) {
            if( ! ids.contains(bill.getId())) {
               ids.add(bill.getId());
            }
         }
         FieldSelection fieldSelectionCondition = FieldFilter.getSubSelection("documentConnections", fieldSelection);
         DocumentConnectionFilterImpl documentConnectionToFilter = new DocumentConnectionFilterImpl();
         Integer pageSizeMass = null;
         if(this.pageSize != null) {
            pageSizeMass = this.pageSize;
         }
         mapDocuments = new HashMap<String, List<DocumentConnection>>();
         if(ids.size() > 0) {
            inizio = 0;
            do {
               fine = ((pageSizeMass != null)
                  ? ((inizio + pageSizeMass > ids.size()) ? ids.size() : inizio + pageSizeMass)
                  : ids.size()
               );
               List<String> subIds = ids.subList(inizio, fine);
               documentConnectionToFilter.idBillSource = subIds.toArray(new String[subIds.size()]);
               for(DocumentConnection documentConnection : (Collection<DocumentConnection>) this.documentConnectionService.find(fieldSelectionCondition, documentConnectionToFilter).getRecords()) {
                  List<DocumentConnection> values = mapDocuments.get(documentConnection.getIdBillSource());
                  if(values == null) {
                     values = new LinkedList<DocumentConnection>();
                     mapDocuments.put(documentConnection.getIdBillSource(), values);
                  }
                  values.add(documentConnection);
               }
               inizio = fine;
            } while(inizio < ids.size());
         }
      }

      // build Bill list
      ArrayList<Bill> result = new ArrayList<>(elenco.size());
      for(DAOBill item : elenco) {
         // a related entity that was not loaded is replaced by a stub carrying only its id
         User user = (item.getIdUserApp() != null && mapUsers != null)
            ? ( ! mapUsers.containsKey(item.getIdUserApp())
               ? null
               : mapUsers.get(item.getIdUserApp())
            )
            : null;
         // A stub is made whenever the id is set but no record came back, whether the section was
         // skipped or the service had no match. For example, a row with idUserApp u1 and a user
         // map that lacks u1 gets a new UserImpl with id u1 set.
         if(user == null && item.getIdUserApp() != null) {
            user = (User) new UserImpl().setId(item.getIdUserApp());
         }
         // For a missing key the containsKey test yields null, the same result get would give, so
         // the ternary amounts to a plain lookup guarded against a null id or a null map.
         Organization organization = (item.getIdOrganization() != null && mapOrganizations != null)
            ? ( ! mapOrganizations.containsKey(item.getIdOrganization())
               ? null
               : mapOrganizations.get(item.getIdOrganization())
            )
            : null;
         if(organization == null && item.getIdOrganization() != null) {
            organization = (Organization) new OrganizationImpl().setId(item.getIdOrganization());
         }
         // Same lookup-then-stub pair; the stub id comes from the row, so a referenced customer is
         // never dropped, only reduced to its id.
         Customer customer = (item.getIdCustomer() != null && mapCustomers != null)
            ? ( ! mapCustomers.containsKey(item.getIdCustomer())
               ? null
               : mapCustomers.get(item.getIdCustomer())
            )
            : null;
         if(customer == null && item.getIdCustomer() != null) {
            customer = (Customer) new CustomerImpl().setId(item.getIdCustomer());
         }
         // DDT, order and quotation stubs need no cast, unlike user, organization and customer,
         // whose setId results are cast back to the interface.
         DDT ddt = (item.getIdDDT() != null && mapDDT != null)
            ? ( ! mapDDT.containsKey(item.getIdDDT())
               ? null
               : mapDDT.get(item.getIdDDT())
            )
            : null;
         if(ddt == null && item.getIdDDT() != null) {
            ddt = new DDTImpl().setId(item.getIdDDT());
         }
         // Looks up the row's idOrder, the same key the documentOrder section collected.
         DocumentOrder documentOrder = (item.getIdOrder() != null && mapDocumentOrders != null)
            ? ( ! mapDocumentOrders.containsKey(item.getIdOrder())
               ? null
               : mapDocumentOrders.get(item.getIdOrder())
            )
            : null;
         if(documentOrder == null && item.getIdOrder() != null) {
            documentOrder = new DocumentOrderImpl().setId(item.getIdOrder());
         }
         Quotation quotation = (item.getIdQuotation() != null && mapQuotations != null)
            ? ( ! mapQuotations.containsKey(item.getIdQuotation())
               ? null
               : mapQuotations.get(item.getIdQuotation())
            )
            : null;
         if(quotation == null && item.getIdQuotation() != null) {
            quotation = new QuotationImpl().setId(item.getIdQuotation());
         }
         // Copies every column of the row onto a new BillImpl through chained setters and casts
         // the result back to Bill. Enum columns are converted by constant name with valueOf, so
         // each source constant must exist under the same name in UserType, BillType and
         // FidelitySystem, or an IllegalArgumentException is thrown; null stays null. List
         // relations take the map entry for the row id, which is null when the section was skipped
         // or found nothing.
         Bill bill = (Bill) new BillImpl()
            .setIdUserApp(item.getIdUserApp())
            .setUser(user)
            .setUserType((item.getUserType() != null ? UserType.valueOf(item.getUserType().name()) : null))
            .setIdUserFO(item.getIdUserFO())
            .setIdOrganization(item.getIdOrganization())
            .setOrganization(organization)
            .setIdCustomer(item.getIdCustomer())
            .setCustomer(customer)
            .setIdRecipientSalesPoint(item.getIdRecipientSalesPoint())
            .setTaxFree(item.getTaxFree())
            .setDescription(item.getDescription())
            .setAmount(item.getAmount())
            .setChange(item.getChange())
            .setDate(item.getDate())
            .setDatetime(item.getDatetime())
            .setBillType((item.getBillType() != null ? BillType.valueOf(item.getBillType().name()) : null))
            .setFidelitySystem((item.getFidelitySystem() != null ? FidelitySystem.valueOf(item.getFidelitySystem().name()) : null))
            .setIdFidelityAccount(item.getIdFidelityAccount())
            .setIdFidelityIdentifier(item.getIdFidelityIdentifier())
            .setItems((item.getId() != null && mapItems != null) ? mapItems.get(item.getId()) : null)
            .setPayments((item.getId() != null && mapPayments != null) ? mapPayments.get(item.getId()) : null)
            .setDdt(ddt)
            .setDocumentOrder(documentOrder)
            .setQuotation(quotation)
            .setBillPromoList((item.getId() != null && mapBillPromoList != null) ? mapBillPromoList.get(item.getId()) : null)
            .setIdOrderSummary(item.getIdOrderSummary())
            .setDocument(item.getDocument())
            .setNote(item.getNote())
            .setDocumentConnections((item.getId() != null && mapDocuments != null) ? mapDocuments.get(item.getId()) : null)
            .setIdDevice(item.getIdDevice())
            .setEInvoiceStatus(item.getEInvoiceStatus())
            .setSdiStatus(item.getSdiStatus())
            .setEditable(item.getEditable())
            .setIdDocumentReason(item.getIdDocumentReason())
            .setExternalId(item.getExternalId())
            .setIdWorkShift(item.getIdWorkShift())
            .setEmail(item.getEmail())
            .setClock(item.getClock())
            .setLastUpdate(item.getLastUpdate())
            .setLive(item.getLive())
            .setId(item.getId())
         ;
         // The bill is added without credit note, invoice or receipt; findBills sets those
         // afterwards.
         result.add(bill);
      }
      // Returned as a raw ArrayList; callers cast its records back to Bill.
      return result;
   }

   /**
    * Runs one paged DAO query and returns its count together with the enriched bills of that page.
    * Caller terms are translated first: the filter into SearchCriteria, the field selection into
    * DAO column names and the sort order into the DAO's sortable keys. offset and size go to the
    * DAO unchanged; findBillsById passes null for both.
    */
   public final PagedResult findBills(Integer offset, Integer size, FieldSelection fields, SortOrder sortOrder, BillFilter filter) throws ServiceException {
      Integer inizio;
      Integer fine;
      // Stays null when no filter is given, so the DAO receives no criteria.
      SearchCriteria searchCriteria = null;
      if(filter != null) {
         searchCriteria = new SearchCriteria();
         // Each filter getter is copied onto the criteria field in the pairing shown; a filter
         // value without a line here never reaches the DAO.
         searchCriteria.codes = filter.getId();
         searchCriteria.names = filter.getIdOrganization();
         searchCriteria.fromDate = filter.getDateFrom();
         searchCriteria.toDate = filter.getDateTo();
         searchCriteria.minCount = filter.getClock();
         searchCriteria.maxCount = filter.getClockFrom();
         searchCriteria.minTotal = filter.getClockTo();
         searchCriteria.maxTotal = filter.getValraTec();
         searchCriteria.startDate = filter.getDatetimeFrom();
         searchCriteria.endDate = filter.getDatetimeTo();
         searchCriteria.updatedFrom = filter.getLastUpdateFrom();
         searchCriteria.updatedTo = filter.getLastUpdateTo();
         searchCriteria.active = filter.getDocument();
         searchCriteria.categories = filter.getIdOrderSummary();
         searchCriteria.tags = filter.getBillType();
         searchCriteria.flagged = filter.getLive();
         searchCriteria.limit = filter.getIdDevice();
         searchCriteria.labels = filter.getIdWorkShift();
      }
      // A null field selection becomes a null DAO selection; otherwise the DAO selection lists
      // only the columns named below.
      FieldSelection fieldSelectionDAO = null;
      if(fields != null) {
         fieldSelectionDAO = new FieldSelection();
         if(FieldFilter.isSelected("idUserApp", fields)) {
            fieldSelectionDAO.put("idUserApp", true);
         }
         // Selecting a relation selects the id column it is looked up by, so selecting user alone
         // still loads idUserApp and lets enrichBills fetch the user or build its stub.
         if(FieldFilter.isSelected("user", fields)) {
            fieldSelectionDAO.put("idUserApp", true);
         }
         if(FieldFilter.isSelected("userType", fields)) {
            fieldSelectionDAO.put("userType", true);
         }
         if(FieldFilter.isSelected("idUserFO", fields)) {
            fieldSelectionDAO.put("idUserFO", true);
         }
         if(FieldFilter.isSelected("idOrganization", fields)) {
            fieldSelectionDAO.put("idOrganization", true);
         }
         if(FieldFilter.isSelected("organization", fields)) {
            fieldSelectionDAO.put("idOrganization", true);
         }
         if(FieldFilter.isSelected("idCustomer", fields)) {
            fieldSelectionDAO.put("idCustomer", true);
         }
         if(FieldFilter.isSelected("customer", fields)) {
            fieldSelectionDAO.put("idCustomer", true);
         }
         if(FieldFilter.isSelected("idRecipientSalesPoint", fields)) {
            fieldSelectionDAO.put("idRecipientSalesPoint", true);
         }
         if(FieldFilter.isSelected("taxFree", fields)) {
            fieldSelectionDAO.put("taxFree", true);
         }
         if(FieldFilter.isSelected("description", fields)) {
            fieldSelectionDAO.put("description", true);
         }
         if(FieldFilter.isSelected("amount", fields)) {
            fieldSelectionDAO.put("amount", true);
         }
         if(FieldFilter.isSelected("change", fields)) {
            fieldSelectionDAO.put("change", true);
         }
         if(FieldFilter.isSelected("date", fields)) {
            fieldSelectionDAO.put("date", true);
         }
         if(FieldFilter.isSelected("datetime", fields)) {
            fieldSelectionDAO.put("datetime", true);
         }
         if(FieldFilter.isSelected("billType", fields)) {
            fieldSelectionDAO.put("billType", true);
         }
         if(FieldFilter.isSelected("fidelitySystem", fields)) {
            fieldSelectionDAO.put("fidelitySystem", true);
         }
         if(FieldFilter.isSelected("idFidelityAccount", fields)) {
            fieldSelectionDAO.put("idFidelityAccount", true);
         }
         if(FieldFilter.isSelected("idFidelityIdentifier", fields)) {
            fieldSelectionDAO.put("idFidelityIdentifier", true);
         }
         // ddt, documentOrder and quotation map to their foreign-key columns idDDT, idOrder and
         // idQuotation, which have no entry of their own in this list.
         if(FieldFilter.isSelected("ddt", fields)) {
            fieldSelectionDAO.put("idDDT", true);
         }
         if(FieldFilter.isSelected("documentOrder", fields)) {
            fieldSelectionDAO.put("idOrder", true);
         }
         if(FieldFilter.isSelected("quotation", fields)) {
            fieldSelectionDAO.put("idQuotation", true);
         }
         if(FieldFilter.isSelected("idOrderSummary", fields)) {
            fieldSelectionDAO.put("idOrderSummary", true);
         }
         if(FieldFilter.isSelected("document", fields)) {
            fieldSelectionDAO.put("document", true);
         }
         if(FieldFilter.isSelected("note", fields)) {
            fieldSelectionDAO.put("note", true);
         }
         if(FieldFilter.isSelected("idDevice", fields)) {
            fieldSelectionDAO.put("idDevice", true);
         }
         if(FieldFilter.isSelected("eInvoiceStatus", fields)) {
            fieldSelectionDAO.put("eInvoiceStatus", true);
         }
         if(FieldFilter.isSelected("sdiStatus", fields)) {
            fieldSelectionDAO.put("sdiStatus", true);
         }
         if(FieldFilter.isSelected("editable", fields)) {
            fieldSelectionDAO.put("editable", true);
         }
         if(FieldFilter.isSelected("idDocumentReason", fields)) {
            fieldSelectionDAO.put("idDocumentReason", true);
         }
         if(FieldFilter.isSelected("externalId", fields)) {
            fieldSelectionDAO.put("externalId", true);
         }
         if(FieldFilter.isSelected("idWorkShift", fields)) {
            fieldSelectionDAO.put("idWorkShift", true);
         }
         if(FieldFilter.isSelected("email", fields)) {
            fieldSelectionDAO.put("email", true);
         }
         if(FieldFilter.isSelected("clock", fields)) {
            fieldSelectionDAO.put("clock", true);
         }
         if(FieldFilter.isSelected("lastUpdate", fields)) {
            fieldSelectionDAO.put("lastUpdate", true);
         }
         if(FieldFilter.isSelected("live", fields)) {
            fieldSelectionDAO.put("live", true);
         }
         // The list relations and creditNote, invoice and receipt are keyed by the bill id, which
         // is loaded only when id itself is selected.
         if(FieldFilter.isSelected("id", fields)) {
            fieldSelectionDAO.put("id", true);
         }
      }
      // A null sort order stays null. Otherwise only the keys listed below are copied, with their
      // values as given, and any other key, such as a relation name, is dropped.
      SortOrder sortOrderDAO = null;
      if(sortOrder != null) {
         sortOrderDAO = new SortOrder();
         // Each key is compared with every name, and at most one comparison matches, so each kept
         // key is copied once.
         for(String key : sortOrder.keySet()) {
            if(key.equals("idUserApp")) {
               sortOrderDAO.put("idUserApp", sortOrder.get("idUserApp"));
            }
            if(key.equals("userType")) {
               sortOrderDAO.put("userType", sortOrder.get("userType"));
            }
            if(key.equals("idUserFO")) {
               sortOrderDAO.put("idUserFO", sortOrder.get("idUserFO"));
            }
            if(key.equals("idOrganization")) {
               sortOrderDAO.put("idOrganization", sortOrder.get("idOrganization"));
            }
            if(key.equals("idCustomer")) {
               sortOrderDAO.put("idCustomer", sortOrder.get("idCustomer"));
            }
            if(key.equals("idRecipientSalesPoint")) {
               sortOrderDAO.put("idRecipientSalesPoint", sortOrder.get("idRecipientSalesPoint"));
            }
            if(key.equals("taxFree")) {
               sortOrderDAO.put("taxFree", sortOrder.get("taxFree"));
            }
            if(key.equals("description")) {
               sortOrderDAO.put("description", sortOrder.get("description"));
            }
            if(key.equals("amount")) {
               sortOrderDAO.put("amount", sortOrder.get("amount"));
            }
            if(key.equals("change")) {
               sortOrderDAO.put("change", sortOrder.get("change"));
            }
            if(key.equals("date")) {
               sortOrderDAO.put("date", sortOrder.get("date"));
            }
            if(key.equals("datetime")) {
               sortOrderDAO.put("datetime", sortOrder.get("datetime"));
            }
            if(key.equals("billType")) {
               sortOrderDAO.put("billType", sortOrder.get("billType"));
            }
            if(key.equals("fidelitySystem")) {
               sortOrderDAO.put("fidelitySystem", sortOrder.get("fidelitySystem"));
            }
            if(key.equals("idFidelityAccount")) {
               sortOrderDAO.put("idFidelityAccount", sortOrder.get("idFidelityAccount"));
            }
            if(key.equals("idFidelityIdentifier")) {
               sortOrderDAO.put("idFidelityIdentifier", sortOrder.get("idFidelityIdentifier"));
            }
            if(key.equals("idOrderSummary")) {
               sortOrderDAO.put("idOrderSummary", sortOrder.get("idOrderSummary"));
            }
            if(key.equals("document")) {
               sortOrderDAO.put("document", sortOrder.get("document"));
            }
            if(key.equals("note")) {
               sortOrderDAO.put("note", sortOrder.get("note"));
            }
            if(key.equals("idDevice")) {
               sortOrderDAO.put("idDevice", sortOrder.get("idDevice"));
            }
            if(key.equals("eInvoiceStatus")) {
               sortOrderDAO.put("eInvoiceStatus", sortOrder.get("eInvoiceStatus"));
            }
            if(key.equals("sdiStatus")) {
               sortOrderDAO.put("sdiStatus", sortOrder.get("sdiStatus"));
            }
            if(key.equals("editable")) {
               sortOrderDAO.put("editable", sortOrder.get("editable"));
            }
            if(key.equals("idDocumentReason")) {
               sortOrderDAO.put("idDocumentReason", sortOrder.get("idDocumentReason"));
            }
            if(key.equals("externalId")) {
               sortOrderDAO.put("externalId", sortOrder.get("externalId"));
            }
            if(key.equals("idWorkShift")) {
               sortOrderDAO.put("idWorkShift", sortOrder.get("idWorkShift"));
            }
            if(key.equals("email")) {
               sortOrderDAO.put("email", sortOrder.get("email"));
            }
            if(key.equals("clock")) {
               sortOrderDAO.put("clock", sortOrder.get("clock"));
            }
            if(key.equals("lastUpdate")) {
               sortOrderDAO.put("lastUpdate", sortOrder.get("lastUpdate"));
            }
            if(key.equals("live")) {
               sortOrderDAO.put("live", sortOrder.get("live"));
            }
            if(key.equals("id")) {
               sortOrderDAO.put("id", sortOrder.get("id"));
            }
         }
      }
      PagedResult result;
      try {
         // An AppException raised in this block is wrapped into a ServiceException, while a
         // ServiceException from enrichBills is not caught here and passes on as is.
         QueryResult queryResult = this.billRepository.queryBills(offset, size, fieldSelectionDAO, sortOrderDAO, searchCriteria);
         // Enrichment uses the caller's own field selection, not the DAO one, since relation names
         // such as user are absent from the DAO selection. The count is taken from the DAO result
         // unchanged.
         result = new PagedResult<>(queryResult.count, this.enrichBills((ArrayList) queryResult.records, fields));
      } catch(AppException e) {
         throw new ServiceException(e);
      }
      // The credit note, invoice and receipt lookups run on the enriched Bill objects and are
      // skipped when the result has no record list.
      if(result.getRecords() != null) {
         // creditNote
         HashMap<String, CreditNote> mapCreditNotes = null;
         // Unlike the single references in enrichBills, these three relations are attached only
         // when found; a bill without one gets no stub.
         if(this.creditNoteService != null && FieldFilter.isSelected("creditNote", fields)) {
            ArrayList<String> ids = new ArrayList<>();
            for(Bill bill : (Collection<Bill>) result.getRecords()) {
               // Bill ids come from the enriched records, which copied them from the rows.
               if( ! ids.contains(bill.getId())) {
                  ids.add(bill.getId());
               }
            }
            // The sub-selection comes from the caller's fields, the same selection that decided
            // whether this relation loads at all.
            FieldSelection fieldSelectionCondition = FieldFilter.getSubSelection("creditNote", fields);
            CreditNoteFilter creditNoteToSearchFilter = new CreditNoteFilterImpl();
            Integer pageSizeMass = null;
            if(this.pageSize != null) {
               pageSizeMass = this.pageSize;
            }
            mapCreditNotes = new HashMap<String, CreditNote>();
            // An empty page leaves the map empty but non-null, which the attach loop handles the
            // same as a bill with no match.
            if(ids.size() > 0) {
               inizio = 0;
               do {
                  fine = ((pageSizeMass != null)
                     ? ((inizio + pageSizeMass > ids.size()) ? ids.size() : inizio + pageSizeMass)
                     : ids.size()
                  );
                  List<String> subIds = ids.subList(inizio, fine);
                  creditNoteToSearchFilter.setIdBill(subIds.toArray(new String[subIds.size()]));
                  for(CreditNote creditNote : (Collection<CreditNote>) this.creditNoteService.findCreditNotes(fieldSelectionCondition, creditNoteToSearchFilter).getRecords()) {
                     // Keyed by bill id with put, so when several credit notes share a bill id the
                     // one returned last is kept.
                     mapCreditNotes.put(creditNote.getIdBill(), creditNote);
                  }
                  inizio = fine;
               } while(inizio < ids.size());
            }
         }

         // invoice
         HashMap<String, Invoice> mapInvoices = null;
         // Same shape as the credit note section: the filter is by idBill and one invoice is kept
         // per bill id.
         if(this.invoiceService != null && FieldFilter.isSelected("invoice", fields)) {
            ArrayList<String> ids = new ArrayList<>();
            for(Bill bill : (Collection<Bill>) result.getRecords()) {
               if( ! ids.contains(bill.getId())) {
                  ids.add(bill.getId());
               }
            }
            FieldSelection fieldSelectionCondition = FieldFilter.getSubSelection("invoice", fields);
            InvoiceFilterImpl invoicesFilter = new InvoiceFilterImpl();
            Integer pageSizeMass = null;
            if(this.pageSize != null) {
               pageSizeMass = this.pageSize;
            }
            mapInvoices = new HashMap<String, Invoice>();
            if(ids.size() > 0) {
               inizio = 0;
               do {
                  fine = ((pageSizeMass != null)
                     ? ((inizio + pageSizeMass > ids.size()) ? ids.size() : inizio + pageSizeMass)
                     : ids.size()
                  );
                  List<String> subIds = ids.subList(inizio, fine);
                  invoicesFilter.idBill = subIds.toArray(new String[subIds.size()]);
                  for(Invoice invoice : (Collection<Invoice>) this.invoiceService.queryInvoices(fieldSelectionCondition, invoicesFilter).getRecords()) {
                     mapInvoices.put(invoice.getIdBill(), invoice);
                  }
                  inizio = fine;
               } while(inizio < ids.size());
            }
         }

         // receipt
         HashMap<String, Receipt> mapReceipts = null;
         // Loaded through loadReceipts and keyed by idBill, like the two relations before it.
         if(this.receiptService != null && FieldFilter.isSelected("receipt", fields)) {
            ArrayList<String> ids = new ArrayList<>();
            for(Bill bill : (Collection<Bill>) result.getRecords()) {
               if( ! ids.contains(bill.getId())) {
                  ids.add(bill.getId());
               }
            }
            FieldSelection fieldSelectionCondition = FieldFilter.getSubSelection("receipt", fields);
            ReceiptFilterImpl receiptFilter = new ReceiptFilterImpl();
            Integer pageSizeMass = null;
            if(this.pageSize != null) {
               pageSizeMass = this.pageSize;
            }
            mapReceipts = new HashMap<String, Receipt>();
            if(ids.size() > 0) {
               inizio = 0;
               do {
                  fine = ((pageSizeMass != null)
                     ? ((inizio + pageSizeMass > ids.size()) ? ids.size() : inizio + pageSizeMass)
                     : ids.size()
                  );
                  List<String> subIds = ids.subList(inizio, fine);
                  receiptFilter.idBill = subIds.toArray(new String[subIds.size()]);
                  for(Receipt receipt : (Collection<Receipt>) this.receiptService.loadReceipts(fieldSelectionCondition, receiptFilter).getRecords()) {
                     mapReceipts.put(receipt.getIdBill(), receipt);
                  }
                  inizio = fine;
               } while(inizio < ids.size());
            }
         }

         // Each relation is set only when its map holds the bill id; the records inside result are
         // changed in place, and no list is rebuilt.
         for(Bill record : (Collection<Bill>) result.getRecords()) {
            if(mapCreditNotes != null && mapCreditNotes.containsKey(record.getId())) {
               record.setCreditNote(mapCreditNotes.get(record.getId()));
            }
            if(mapInvoices != null && mapInvoices.containsKey(record.getId())) {
               record.setInvoice(mapInvoices.get(record.getId()));
            }
            if(mapReceipts != null && mapReceipts.containsKey(record.getId())) {
               record.setReceipt(mapReceipts.get(record.getId()));
            }
         }
      }
      // Returned raw; its records are the Bill objects built by enrichBills, now carrying the
      // three extra relations where found.
      return result;
   }

   /**
    * Runs findBills without offset, size or sort order and returns the bills in a raw HashMap
    * keyed by id.
    */
   public final HashMap findBillsById(FieldSelection inFields, BillFilterImpl billFilter) throws ServiceException {
      HashMap mapResults = new HashMap();
      // The filter passes straight through as the BillFilter of findBills, so its values reach the
      // DAO through the same SearchCriteria mapping.
      for(Bill record : (Collection<Bill>) this.findBills(null, null, inFields, null, billFilter).getRecords()) {
         // A bill id that occurs twice in the records keeps the later record.
         mapResults.put(record.getId(), record);
      }
      return mapResults;
   }
}
