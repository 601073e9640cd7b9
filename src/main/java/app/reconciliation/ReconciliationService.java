/*
 * Turns stored reconciliation rows into domain Reconciliation objects and runs paged searches over
 * them. searchReconciliations copies the filter into a ReconciliationCriteria and keeps only the
 * field names the retriever knows from the caller's selection and sort order. It then calls the
 * retriever and passes the returned rows, with the caller's original selection, to
 * convertWithRelations. That method first loads the related users, sales accounts and taxes in
 * batches through three optional loader fields. It then builds one Reconciliation per row,
 * attaching the loaded relations or id-only stubs. The loaders are public fields set after
 * construction, and any left null turns its relation lookup off.
 */
package app.reconciliation;

import app.selection.FieldFilter;

import com.torvifen.cassanova.bl.managment.entity.User;
import com.torvifen.cassanova.bl.managment.entity.impl.UserFilterImpl;
import com.torvifen.cassanova.bl.managment.entity.impl.UserImpl;
import com.torvifen.cassanova.bl.reconciliation.entity.Reconciliation;
import com.torvifen.cassanova.bl.reconciliation.entity.ReconciliationTax;
import com.torvifen.cassanova.bl.reconciliation.entity.SalesAccount;
import com.torvifen.cassanova.bl.reconciliation.entity.impl.ReconciliationFilterImpl;
import com.torvifen.cassanova.bl.reconciliation.entity.impl.ReconciliationImpl;
import com.torvifen.cassanova.bl.reconciliation.entity.impl.ReconciliationTaxFilterImpl;
import com.torvifen.cassanova.bl.reconciliation.entity.impl.SalesAccountFilterImpl;
import com.torvifen.cassanova.bl.reconciliation.entity.impl.SalesAccountImpl;
import com.torvifen.cassanova.dal.reconciliation.entity.DAOReconciliation;

import app.user.service.UserRepository;
import app.db.reconciliation.SqliteReconciliationRetriever;
import app.dao.AppException;
import app.filter4.ReconciliationCriteria;
import reconciliation.ReconciliationStatus;
import reconciliation.ReconciliationType;
import paging.PagedResult;
import app.service.ServiceException;
import app.result.QueryResult;
import app.selection.FieldSelection;
import app.selection.SortOrder;
import sdi.SdiStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Holds no state besides its four collaborators and caches nothing between calls, so each
 * conversion runs fresh relation queries.
 */
public final class ReconciliationService {
   /**
    * Supplies the raw rows and the total count. It is the only collaborator set by the constructor
    * and the only one searchReconciliations cannot do without.
    */
   public final SqliteReconciliationRetriever reconciliationManager;
   /**
    * Optional. When null, convertWithRelations skips the user lookup, and each reconciliation that
    * has an idUserApp gets a UserImpl holding only that id.
    */
   public UserRepository userService;
   /**
    * Optional in the same way. When null, each sales account becomes a SalesAccountImpl stub
    * holding only its id.
    */
   public SalesAccountLoader salesAccountService;
   /**
    * Optional. When null, every converted reconciliation gets null taxes, since this relation has
    * no stub form.
    */
   public ReconciliationTaxLoader reconciliationTaxService;

   /**
    * The three loader fields stay null here and must be assigned afterwards before any relation
    * lookup can happen.
    */
   public ReconciliationService(SqliteReconciliationRetriever reconciliationManager) {
      this.reconciliationManager = reconciliationManager;
   }

   /**
    * Takes a raw list of DAOReconciliation rows, each cast by the iterators, and returns a new
    * ArrayList of Reconciliation with the same size and order. All three relations are resolved
    * before the per-row build, so each relation costs one loader call per chunk rather than one
    * per row. How a null selection counts is left to FieldFilter.isSelected.
    */
   public final ArrayList convertWithRelations(ArrayList daoReconciliations, FieldSelection selection) throws ServiceException {
      // Related users, looked up by id when "userApp" is selected
      HashMap usersById = null;
      // Both conditions must hold. A selected relation with no loader, or a loader with the
      // relation unselected, leaves usersById null, and the build loop then falls back to id-only
      // stubs.
      if(this.userService != null && FieldFilter.isSelected("userApp", selection)) {
         // Collects distinct non-null user ids in first-seen order: rows with ids u1, u2, u1 and
         // null give [u1, u2].
         ArrayList userIds = new ArrayList();
         Iterator<DAOReconciliation> userIdIterator = daoReconciliations.iterator();

         while(userIdIterator.hasNext()) {
            DAOReconciliation daoReconciliation = userIdIterator.next();
            if(daoReconciliation.getIdUserApp() != null && !userIds.contains(daoReconciliation.getIdUserApp())) {
               userIds.add(daoReconciliation.getIdUserApp());
            }
         }

         // With no ids, nothing is queried and usersById stays null, which the build loop treats
         // like an unloaded relation.
         if(userIds.size() > 0) {
            // The sub-selection under "userApp" decides which user fields the loader fills in.
            FieldSelection userSelection = FieldFilter.nested("userApp", selection);
            // One filter instance is reused across chunks, and each pass overwrites its ids.
            UserFilterImpl userFilter = new UserFilterImpl();
            usersById = new HashMap();
            int offset = 0;
            // chunkSize starts null and is set to the full id count on the first pass, so the loop
            // makes exactly one pass. With 3 ids, subList(0, 3) is taken, offset becomes 3, and
            // the check 3 < 3 ends the loop.
            Integer chunkSize = null;

            do {
               if(chunkSize == null) {
                  chunkSize = userIds.size();
               }

               // The upper bound is clamped to the list size so subList never reaches past the
               // end. The resulting view is copied into an array on the next line.
               List chunk = userIds.subList(offset, offset + chunkSize > userIds.size()?userIds.size():offset + chunkSize);
               userFilter.ids = (String[])chunk.toArray(new String[chunk.size()]);
               // getUsersById already returns results keyed by user id. putAll lets a later chunk
               // overwrite an earlier entry with the same key.
               usersById.putAll(this.userService.getUsersById(userSelection, userFilter));
               // Advancing by chunkSize rather than chunk.size() is enough, because only the last
               // chunk can be shorter and the loop stops after it.
               offset += chunkSize;
            } while(offset < userIds.size());
         }
      }

      // Related sales accounts, looked up by id when "salesAccount" is selected
      HashMap salesAccountsById = null;
      // Gated like the user lookup: the loader must be present and "salesAccount" selected,
      // otherwise salesAccountsById stays null.
      if(this.salesAccountService != null && FieldFilter.isSelected("salesAccount", selection)) {
         // Collects distinct non-null sales-account ids in first-seen order, so two rows sharing
         // account A7 cause A7 to be requested once.
         ArrayList salesAccountIds = new ArrayList();
         Iterator<DAOReconciliation> salesAccountIdIterator = daoReconciliations.iterator();

         while(salesAccountIdIterator.hasNext()) {
            DAOReconciliation daoReconciliation = salesAccountIdIterator.next();
            if(daoReconciliation.getIdSalesAccount() != null && !salesAccountIds.contains(daoReconciliation.getIdSalesAccount())) {
               salesAccountIds.add(daoReconciliation.getIdSalesAccount());
            }
         }

         // No ids means no query, and the map stays null, as with users.
         if(salesAccountIds.size() > 0) {
            // The sub-selection under "salesAccount" limits the fields the sales-account loader
            // fills in.
            FieldSelection salesAccountSelection = FieldFilter.nested("salesAccount", selection);
            SalesAccountFilterImpl salesAccountFilter = new SalesAccountFilterImpl();
            salesAccountsById = new HashMap();
            int offset = 0;
            Integer chunkSize = null;

            do {
               if(chunkSize == null) {
                  chunkSize = salesAccountIds.size();
               }

               // Uses the same single-pass chunking as the user lookup: chunkSize equals the id
               // count, so one subList covers every id.
               List chunk = salesAccountIds.subList(offset, offset + chunkSize > salesAccountIds.size()?salesAccountIds.size():offset + chunkSize);
               salesAccountFilter.ids = (String[])chunk.toArray(new String[chunk.size()]);
               // findSalesAccounts returns a list of records rather than a map, so this pass keys
               // them by getId. Two records with the same id keep the later one.
               HashMap chunkAccountsById = new HashMap();
               // The record order does not matter here, since rows later look their account up by
               // id.
               Iterator<SalesAccount> accountIterator = this.salesAccountService.findSalesAccounts(salesAccountSelection, salesAccountFilter).getRecords().iterator();

               while(accountIterator.hasNext()) {
                  SalesAccount account = accountIterator.next();
                  chunkAccountsById.put(account.getId(), account);
               }

               // Merging each chunk into salesAccountsById means a later chunk's account replaces
               // an earlier one with the same id.
               salesAccountsById.putAll(chunkAccountsById);
               offset += chunkSize;
            } while(offset < salesAccountIds.size());
         }
      }

      // Taxes grouped by reconciliation id when "reconciliationTaxes" is selected
      HashMap taxesByReconciliation = null;
      // Gated like the other relations. Unlike them, taxesByReconciliation is created even when no
      // ids turn up, so a selected and loadable relation gives an empty map rather than null.
      if(this.reconciliationTaxService != null && FieldFilter.isSelected("reconciliationTaxes", selection)) {
         // Collects the rows' own ids, deduplicated, because taxes point back to their
         // reconciliation.
         ArrayList reconciliationIds = new ArrayList();
         Iterator<DAOReconciliation> reconciliationIdIterator = daoReconciliations.iterator();

         while(reconciliationIdIterator.hasNext()) {
            DAOReconciliation daoReconciliation = reconciliationIdIterator.next();
            // There is no null check, unlike the other two passes, so a null id is kept once;
            // ArrayList.contains accepts null.
            if(!reconciliationIds.contains(daoReconciliation.getId())) {
               reconciliationIds.add(daoReconciliation.getId());
            }
         }

         // The sub-selection under "reconciliationTaxes" is what the tax loader receives.
         FieldSelection taxSelection = FieldFilter.nested("reconciliationTaxes", selection);
         ReconciliationTaxFilterImpl taxFilter = new ReconciliationTaxFilterImpl();
         taxesByReconciliation = new HashMap();
         // An empty id list skips the query but keeps the empty map.
         if(reconciliationIds.size() > 0) {
            int offset = 0;
            Integer chunkSize = null;

            do {
               if(chunkSize == null) {
                  chunkSize = reconciliationIds.size();
               }

               // The same single-pass chunking as above: one subList spanning all ids.
               List chunk = reconciliationIds.subList(offset, offset + chunkSize > reconciliationIds.size()?reconciliationIds.size():offset + chunkSize);
               // The filter matches taxes by their reconciliation id, not by tax id, so one call
               // can return several taxes per reconciliation.
               taxFilter.idsReconciliation = (String[])chunk.toArray(new String[chunk.size()]);
               Iterator<ReconciliationTax> taxIterator = this.reconciliationTaxService.findReconciliationTaxes(taxSelection, taxFilter).getRecords().iterator();

               while(taxIterator.hasNext()) {
                  ReconciliationTax tax = taxIterator.next();
                  // Groups taxes by getIdReconciliation. Taxes T1 and T2 for R1 and T3 for R2 give
                  // {R1: [T1, T2], R2: [T3]}, each list in the order the loader returns.
                  List taxes = (List)taxesByReconciliation.get(tax.getIdReconciliation());
                  // A list is created only on the first tax for each reconciliation, so
                  // reconciliations with no taxes get no entry at all.
                  if(taxes == null) {
                     taxes = new LinkedList();
                     taxesByReconciliation.put(tax.getIdReconciliation(), taxes);
                  }

                  taxes.add(tax);
               }

               offset += chunkSize;
            } while(offset < reconciliationIds.size());
         }
      }

      // Presized to the row count, since exactly one output is added per input row.
      ArrayList reconciliations = new ArrayList(daoReconciliations.size());
      Iterator<DAOReconciliation> reconciliationIterator = daoReconciliations.iterator();

      while(reconciliationIterator.hasNext()) {
         DAOReconciliation daoReconciliation = reconciliationIterator.next();
         // Copies every scalar column from the row. The DAO reconciliationType enum maps to the
         // domain ReconciliationType by constant name, so null stays null and valueOf throws
         // IllegalArgumentException for a name the domain enum lacks. The chain relies on each
         // setter returning the reconciliation.
         Reconciliation reconciliation = (new ReconciliationImpl()).setNumber(daoReconciliation.getNumber()).setSerialNumber(daoReconciliation.getSerialNumber()).setReconciliationType(daoReconciliation.getReconciliationType() != null?ReconciliationType.valueOf(daoReconciliation.getReconciliationType().name()):null).setOriginalReceiptsCount(daoReconciliation.getOriginalReceiptsCount()).setOriginalReceiptsAmount(daoReconciliation.getOriginalReceiptsAmount()).setOriginalNotCashedAmount(daoReconciliation.getOriginalNotCashedAmount()).setOriginalFirstInvoice(daoReconciliation.getOriginalFirstInvoice()).setOriginalLastInvoice(daoReconciliation.getOriginalLastInvoice()).setOriginalInvoicesCount(daoReconciliation.getOriginalInvoicesCount()).setOriginalInvoicesAmount(daoReconciliation.getOriginalInvoicesAmount()).setOriginalCreditNotesCount(daoReconciliation.getOriginalCreditNotesCount()).setOriginalCreditNotesAmount(daoReconciliation.getOriginalCreditNotesAmount()).setOriginalReceiptsCanceledCount(daoReconciliation.getOriginalReceiptsCanceledCount()).setOriginalReceiptsCanceledAmount(daoReconciliation.getOriginalReceiptsCanceledAmount()).setOriginalCashAmount(daoReconciliation.getOriginalCashAmount()).setOriginalElectronicAmount(daoReconciliation.getOriginalElectronicAmount()).setOriginalDiscountOnPaymentAmount(daoReconciliation.getOriginalDiscountOnPaymentAmount()).setOriginalTicketsAmount(daoReconciliation.getOriginalTicketsAmount()).setOriginalTicketsCount(daoReconciliation.getOriginalTicketsCount()).setOriginalDeferredReceiptsAmount(daoReconciliation.getOriginalDeferredReceiptsAmount()).setReceiptsCount(daoReconciliation.getReceiptsCount()).setReceiptsAmount(daoReconciliation.getReceiptsAmount()).setNotCashedAmount(daoReconciliation.getNotCashedAmount()).setFirstInvoice(daoReconciliation.getFirstInvoice()).setLastInvoice(daoReconciliation.getLastInvoice()).setInvoicesCount(daoReconciliation.getInvoicesCount()).setInvoicesAmount(daoReconciliation.getInvoicesAmount()).setCreditNotesCount(daoReconciliation.getCreditNotesCount()).setCreditNotesAmount(daoReconciliation.getCreditNotesAmount()).setReceiptsCanceledCount(daoReconciliation.getReceiptsCanceledCount()).setReceiptsCanceledAmount(daoReconciliation.getReceiptsCanceledAmount()).setCashAmount(daoReconciliation.getCashAmount()).setElectronicAmount(daoReconciliation.getElectronicAmount()).setDiscountOnPaymentAmount(daoReconciliation.getDiscountOnPaymentAmount()).setTicketsAmount(daoReconciliation.getTicketsAmount()).setTicketsCount(daoReconciliation.getTicketsCount()).setDeferredReceiptsAmount(daoReconciliation.getDeferredReceiptsAmount()).setOriginalBillsCount(daoReconciliation.getOriginalBillsCount()).setOriginalBillsAmount(daoReconciliation.getOriginalBillsAmount()).setOriginalBillsCanceledCount(daoReconciliation.getOriginalBillsCanceledCount()).setOriginalBillsCanceledAmount(daoReconciliation.getOriginalBillsCanceledAmount()).setOriginalInvoicesCanceledCount(daoReconciliation.getOriginalInvoicesCanceledCount()).setOriginalInvoicesCanceledAmount(daoReconciliation.getOriginalInvoicesCanceledAmount()).setIdWorkshift(daoReconciliation.getIdWorkshift()).setIdSalesAccount(daoReconciliation.getIdSalesAccount());
         String idSalesAccount = daoReconciliation.getIdSalesAccount();
         SalesAccount salesAccount = null;
         // Looks the account up only when the relation was loaded. An id the loader did not return
         // gives null here and falls through to the stub.
         if(idSalesAccount != null && salesAccountsById != null) {
            salesAccount = (SalesAccount)salesAccountsById.get(idSalesAccount);
         }

         // Unresolved relations still carry their id
         if(salesAccount == null && idSalesAccount != null) {
            // The stub case covers an absent loader, an unselected relation, or an account that
            // was not found. A row with idSalesAccount A7 and no loaded match gets a
            // SalesAccountImpl whose only set field is id A7. A row with no id keeps a null
            // account.
            salesAccount = (SalesAccount)(new SalesAccountImpl()).setId(idSalesAccount);
         }

         // The chain's return value is carried forward in a new variable, so the object each
         // setter returns is the one that ends up in the list.
         Reconciliation withSalesAccount = reconciliation.setSalesAccount(salesAccount).setIdUserApp(daoReconciliation.getIdUserApp());
         // Read again from the row because setIdUserApp above only copies it. This local drives
         // the user lookup and stub below.
         String idUserApp = daoReconciliation.getIdUserApp();
         User user = null;
         // A null usersById means the user relation was not loaded, so a null user here does not
         // by itself mean the user is missing.
         if(idUserApp != null && usersById != null) {
            user = (User)usersById.get(idUserApp);
         }

         // The same stub rule as for sales accounts: an unresolved user with a known id becomes a
         // UserImpl holding only that id.
         if(user == null && idUserApp != null) {
            user = (User)(new UserImpl()).setId(idUserApp);
         }

         // idUserFO is copied as a plain id, and no user object is resolved for it.
         Reconciliation withUser = withSalesAccount.setUserApp(user).setIdUserFO(daoReconciliation.getIdUserFO()).setReferenceDate(daoReconciliation.getReferenceDate()).setDate(daoReconciliation.getDate()).setIdDevice(daoReconciliation.getIdDevice());
         String id = daoReconciliation.getId();
         List taxes = null;
         // taxes stays null when the relation was not loaded, when the row has no id, or when no
         // tax points to this id. An empty list is never assigned.
         if(id != null && taxesByReconciliation != null) {
            taxes = (List)taxesByReconciliation.get(id);
         }

         // The status enums map by constant name in the same way as reconciliationType, with null
         // kept as null. setId comes last in the chain, and its return value is cast back to
         // Reconciliation before being added.
         reconciliations.add((Reconciliation)withUser.setReconciliationTaxes(taxes).setEReconciliationStatus(daoReconciliation.getEReconciliationStatus() != null?ReconciliationStatus.valueOf(daoReconciliation.getEReconciliationStatus().name()):null).setSdiStatus(daoReconciliation.getSdiStatus() != null?SdiStatus.valueOf(daoReconciliation.getSdiStatus().name()):null).setClock(daoReconciliation.getClock()).setLastUpdate(daoReconciliation.getLastUpdate()).setLive(daoReconciliation.getLive()).setId(daoReconciliation.getId()));
      }

      // The output is in the same order as the input rows.
      return reconciliations;
   }

   /**
    * Returns one page made of the retriever's total count plus the converted records. start and
    * limit are passed through unchanged, null included. Failures from the retriever come back as
    * ServiceException.
    */
   public final PagedResult searchReconciliations(ReconciliationFilterImpl filter, Integer start, Integer limit, FieldSelection selection, SortOrder sortOrder) throws ServiceException {
      // Only the filter fields copied below reach the retriever, so any other field on the filter
      // has no effect on this search.
      ReconciliationCriteria criteria = new ReconciliationCriteria();
      criteria.ids = filter.ids;
      criteria.excludedIds = filter.excludedIds;
      criteria.idsWorkshift = filter.idsWorkshift;
      criteria.excludedIdsWorkshift = filter.excludedIdsWorkshift;
      criteria.live = filter.live;
      criteria.reconciliationTypes = filter.reconciliationTypes;
      criteria.eReconciliationStatuses = filter.eReconciliationStatuses;
      criteria.dateFrom = filter.dateFrom;
      criteria.dateTo = filter.dateTo;
      criteria.referenceDate = filter.referenceDate;
      // The documents list searches closures by number (ReconciliationListMapper sets it).
      criteria.number = filter.number;
      // Both stay null when the caller passes null, and the retriever then receives null.
      FieldSelection daoSelection = null;
      SortOrder daoSortOrder = null;
      // Relations are selected through their id columns
      if(selection != null) {
         // Built as a whitelist: only the names tested below are copied. A selected name not
         // listed here, such as "reconciliationTaxes", adds no column.
         daoSelection = new FieldSelection();
         // Each scalar field maps to a DAO selection key of the same name, so renaming a field
         // means changing both strings in its branch.
         if(FieldFilter.isSelected("number", selection)) {
            daoSelection.put("number", Boolean.TRUE);
         }

         if(FieldFilter.isSelected("serialNumber", selection)) {
            daoSelection.put("serialNumber", Boolean.TRUE);
         }

         if(FieldFilter.isSelected("reconciliationType", selection)) {
            daoSelection.put("reconciliationType", Boolean.TRUE);
         }

         if(FieldFilter.isSelected("originalReceiptsCount", selection)) {
            daoSelection.put("originalReceiptsCount", Boolean.TRUE);
         }

         if(FieldFilter.isSelected("originalReceiptsAmount", selection)) {
            daoSelection.put("originalReceiptsAmount", Boolean.TRUE);
         }

         if(FieldFilter.isSelected("originalNotCashedAmount", selection)) {
            daoSelection.put("originalNotCashedAmount", Boolean.TRUE);
         }

         if(FieldFilter.isSelected("originalFirstInvoice", selection)) {
            daoSelection.put("originalFirstInvoice", Boolean.TRUE);
         }

         if(FieldFilter.isSelected("originalLastInvoice", selection)) {
            daoSelection.put("originalLastInvoice", Boolean.TRUE);
         }

         if(FieldFilter.isSelected("originalInvoicesCount", selection)) {
            daoSelection.put("originalInvoicesCount", Boolean.TRUE);
         }

         if(FieldFilter.isSelected("originalInvoicesAmount", selection)) {
            daoSelection.put("originalInvoicesAmount", Boolean.TRUE);
         }

         if(FieldFilter.isSelected("originalCreditNotesCount", selection)) {
            daoSelection.put("originalCreditNotesCount", Boolean.TRUE);
         }

         if(FieldFilter.isSelected("originalCreditNotesAmount", selection)) {
            daoSelection.put("originalCreditNotesAmount", Boolean.TRUE);
         }

         if(FieldFilter.isSelected("originalReceiptsCanceledCount", selection)) {
            daoSelection.put("originalReceiptsCanceledCount", Boolean.TRUE);
         }

         if(FieldFilter.isSelected("originalReceiptsCanceledAmount", selection)) {
            daoSelection.put("originalReceiptsCanceledAmount", Boolean.TRUE);
         }

         if(FieldFilter.isSelected("originalCashAmount", selection)) {
            daoSelection.put("originalCashAmount", Boolean.TRUE);
         }

         if(FieldFilter.isSelected("originalElectronicAmount", selection)) {
            daoSelection.put("originalElectronicAmount", Boolean.TRUE);
         }

         if(FieldFilter.isSelected("originalDiscountOnPaymentAmount", selection)) {
            daoSelection.put("originalDiscountOnPaymentAmount", Boolean.TRUE);
         }

         if(FieldFilter.isSelected("originalTicketsAmount", selection)) {
            daoSelection.put("originalTicketsAmount", Boolean.TRUE);
         }

         if(FieldFilter.isSelected("originalTicketsCount", selection)) {
            daoSelection.put("originalTicketsCount", Boolean.TRUE);
         }

         if(FieldFilter.isSelected("originalDeferredReceiptsAmount", selection)) {
            daoSelection.put("originalDeferredReceiptsAmount", Boolean.TRUE);
         }

         if(FieldFilter.isSelected("receiptsCount", selection)) {
            daoSelection.put("receiptsCount", Boolean.TRUE);
         }

         if(FieldFilter.isSelected("receiptsAmount", selection)) {
            daoSelection.put("receiptsAmount", Boolean.TRUE);
         }

         if(FieldFilter.isSelected("notCashedAmount", selection)) {
            daoSelection.put("notCashedAmount", Boolean.TRUE);
         }

         if(FieldFilter.isSelected("firstInvoice", selection)) {
            daoSelection.put("firstInvoice", Boolean.TRUE);
         }

         if(FieldFilter.isSelected("lastInvoice", selection)) {
            daoSelection.put("lastInvoice", Boolean.TRUE);
         }

         if(FieldFilter.isSelected("invoicesCount", selection)) {
            daoSelection.put("invoicesCount", Boolean.TRUE);
         }

         if(FieldFilter.isSelected("invoicesAmount", selection)) {
            daoSelection.put("invoicesAmount", Boolean.TRUE);
         }

         if(FieldFilter.isSelected("creditNotesCount", selection)) {
            daoSelection.put("creditNotesCount", Boolean.TRUE);
         }

         if(FieldFilter.isSelected("creditNotesAmount", selection)) {
            daoSelection.put("creditNotesAmount", Boolean.TRUE);
         }

         if(FieldFilter.isSelected("receiptsCanceledCount", selection)) {
            daoSelection.put("receiptsCanceledCount", Boolean.TRUE);
         }

         if(FieldFilter.isSelected("receiptsCanceledAmount", selection)) {
            daoSelection.put("receiptsCanceledAmount", Boolean.TRUE);
         }

         if(FieldFilter.isSelected("cashAmount", selection)) {
            daoSelection.put("cashAmount", Boolean.TRUE);
         }

         if(FieldFilter.isSelected("electronicAmount", selection)) {
            daoSelection.put("electronicAmount", Boolean.TRUE);
         }

         if(FieldFilter.isSelected("discountOnPaymentAmount", selection)) {
            daoSelection.put("discountOnPaymentAmount", Boolean.TRUE);
         }

         if(FieldFilter.isSelected("ticketsAmount", selection)) {
            daoSelection.put("ticketsAmount", Boolean.TRUE);
         }

         if(FieldFilter.isSelected("ticketsCount", selection)) {
            daoSelection.put("ticketsCount", Boolean.TRUE);
         }

         if(FieldFilter.isSelected("deferredReceiptsAmount", selection)) {
            daoSelection.put("deferredReceiptsAmount", Boolean.TRUE);
         }

         if(FieldFilter.isSelected("originalBillsCount", selection)) {
            daoSelection.put("originalBillsCount", Boolean.TRUE);
         }

         if(FieldFilter.isSelected("originalBillsAmount", selection)) {
            daoSelection.put("originalBillsAmount", Boolean.TRUE);
         }

         if(FieldFilter.isSelected("originalBillsCanceledCount", selection)) {
            daoSelection.put("originalBillsCanceledCount", Boolean.TRUE);
         }

         if(FieldFilter.isSelected("originalBillsCanceledAmount", selection)) {
            daoSelection.put("originalBillsCanceledAmount", Boolean.TRUE);
         }

         if(FieldFilter.isSelected("originalInvoicesCanceledCount", selection)) {
            daoSelection.put("originalInvoicesCanceledCount", Boolean.TRUE);
         }

         if(FieldFilter.isSelected("originalInvoicesCanceledAmount", selection)) {
            daoSelection.put("originalInvoicesCanceledAmount", Boolean.TRUE);
         }

         if(FieldFilter.isSelected("idWorkshift", selection)) {
            daoSelection.put("idWorkshift", Boolean.TRUE);
         }

         // This key can also be set by the "salesAccount" branch just below, and selecting both
         // still gives one map entry.
         if(FieldFilter.isSelected("idSalesAccount", selection)) {
            daoSelection.put("idSalesAccount", Boolean.TRUE);
         }

         // A selected relation is fetched through its id column, which convertWithRelations needs
         // to look up the account or build its stub.
         if(FieldFilter.isSelected("salesAccount", selection)) {
            daoSelection.put("idSalesAccount", Boolean.TRUE);
         }

         // Shares its key with the "userApp" branch below, in the same way as idSalesAccount.
         if(FieldFilter.isSelected("idUserApp", selection)) {
            daoSelection.put("idUserApp", Boolean.TRUE);
         }

         // The user relation is fetched through idUserApp, for the same reason as the sales
         // account.
         if(FieldFilter.isSelected("userApp", selection)) {
            daoSelection.put("idUserApp", Boolean.TRUE);
         }

         if(FieldFilter.isSelected("idUserFO", selection)) {
            daoSelection.put("idUserFO", Boolean.TRUE);
         }

         if(FieldFilter.isSelected("referenceDate", selection)) {
            daoSelection.put("referenceDate", Boolean.TRUE);
         }

         if(FieldFilter.isSelected("date", selection)) {
            daoSelection.put("date", Boolean.TRUE);
         }

         if(FieldFilter.isSelected("idDevice", selection)) {
            daoSelection.put("idDevice", Boolean.TRUE);
         }

         if(FieldFilter.isSelected("eReconciliationStatus", selection)) {
            daoSelection.put("eReconciliationStatus", Boolean.TRUE);
         }

         if(FieldFilter.isSelected("sdiStatus", selection)) {
            daoSelection.put("sdiStatus", Boolean.TRUE);
         }

         if(FieldFilter.isSelected("clock", selection)) {
            daoSelection.put("clock", Boolean.TRUE);
         }

         if(FieldFilter.isSelected("lastUpdate", selection)) {
            daoSelection.put("lastUpdate", Boolean.TRUE);
         }

         if(FieldFilter.isSelected("live", selection)) {
            daoSelection.put("live", Boolean.TRUE);
         }

         // The tax lookup in convertWithRelations keys on each row's id, and this is the only
         // branch that adds the id column.
         if(FieldFilter.isSelected("id", selection)) {
            daoSelection.put("id", Boolean.TRUE);
         }
      }

      // The sort order is filtered like the selection: unmatched keys are dropped, and relation
      // names such as "salesAccount" or "userApp" are not sortable here.
      if(sortOrder != null) {
         daoSortOrder = new SortOrder();
         // Iterates the caller's keys, so the set of sort keys passed on depends only on which of
         // them match a branch.
         Iterator<String> keyIterator = sortOrder.keySet().iterator();

         while(keyIterator.hasNext()) {
            // All the names differ, so each key matches at most one branch. That branch copies the
            // caller's value for the key unchanged, whatever direction it holds.
            String key = keyIterator.next();
            // As in the selection block, each sort key maps to a DAO key of the same name.
            if(key.equals("number")) {
               daoSortOrder.put("number", sortOrder.get("number"));
            }

            if(key.equals("serialNumber")) {
               daoSortOrder.put("serialNumber", sortOrder.get("serialNumber"));
            }

            if(key.equals("reconciliationType")) {
               daoSortOrder.put("reconciliationType", sortOrder.get("reconciliationType"));
            }

            if(key.equals("originalReceiptsCount")) {
               daoSortOrder.put("originalReceiptsCount", sortOrder.get("originalReceiptsCount"));
            }

            if(key.equals("originalReceiptsAmount")) {
               daoSortOrder.put("originalReceiptsAmount", sortOrder.get("originalReceiptsAmount"));
            }

            if(key.equals("originalNotCashedAmount")) {
               daoSortOrder.put("originalNotCashedAmount", sortOrder.get("originalNotCashedAmount"));
            }

            if(key.equals("originalFirstInvoice")) {
               daoSortOrder.put("originalFirstInvoice", sortOrder.get("originalFirstInvoice"));
            }

            if(key.equals("originalLastInvoice")) {
               daoSortOrder.put("originalLastInvoice", sortOrder.get("originalLastInvoice"));
            }

            if(key.equals("originalInvoicesCount")) {
               daoSortOrder.put("originalInvoicesCount", sortOrder.get("originalInvoicesCount"));
            }

            if(key.equals("originalInvoicesAmount")) {
               daoSortOrder.put("originalInvoicesAmount", sortOrder.get("originalInvoicesAmount"));
            }

            if(key.equals("originalCreditNotesCount")) {
               daoSortOrder.put("originalCreditNotesCount", sortOrder.get("originalCreditNotesCount"));
            }

            if(key.equals("originalCreditNotesAmount")) {
               daoSortOrder.put("originalCreditNotesAmount", sortOrder.get("originalCreditNotesAmount"));
            }

            if(key.equals("originalReceiptsCanceledCount")) {
               daoSortOrder.put("originalReceiptsCanceledCount", sortOrder.get("originalReceiptsCanceledCount"));
            }

            if(key.equals("originalReceiptsCanceledAmount")) {
               daoSortOrder.put("originalReceiptsCanceledAmount", sortOrder.get("originalReceiptsCanceledAmount"));
            }

            if(key.equals("originalCashAmount")) {
               daoSortOrder.put("originalCashAmount", sortOrder.get("originalCashAmount"));
            }

            if(key.equals("originalElectronicAmount")) {
               daoSortOrder.put("originalElectronicAmount", sortOrder.get("originalElectronicAmount"));
            }

            if(key.equals("originalDiscountOnPaymentAmount")) {
               daoSortOrder.put("originalDiscountOnPaymentAmount", sortOrder.get("originalDiscountOnPaymentAmount"));
            }

            if(key.equals("originalTicketsAmount")) {
               daoSortOrder.put("originalTicketsAmount", sortOrder.get("originalTicketsAmount"));
            }

            if(key.equals("originalTicketsCount")) {
               daoSortOrder.put("originalTicketsCount", sortOrder.get("originalTicketsCount"));
            }

            if(key.equals("originalDeferredReceiptsAmount")) {
               daoSortOrder.put("originalDeferredReceiptsAmount", sortOrder.get("originalDeferredReceiptsAmount"));
            }

            if(key.equals("receiptsCount")) {
               daoSortOrder.put("receiptsCount", sortOrder.get("receiptsCount"));
            }

            if(key.equals("receiptsAmount")) {
               daoSortOrder.put("receiptsAmount", sortOrder.get("receiptsAmount"));
            }

            if(key.equals("notCashedAmount")) {
               daoSortOrder.put("notCashedAmount", sortOrder.get("notCashedAmount"));
            }

            if(key.equals("firstInvoice")) {
               daoSortOrder.put("firstInvoice", sortOrder.get("firstInvoice"));
            }

            if(key.equals("lastInvoice")) {
               daoSortOrder.put("lastInvoice", sortOrder.get("lastInvoice"));
            }

            if(key.equals("invoicesCount")) {
               daoSortOrder.put("invoicesCount", sortOrder.get("invoicesCount"));
            }

            if(key.equals("invoicesAmount")) {
               daoSortOrder.put("invoicesAmount", sortOrder.get("invoicesAmount"));
            }

            if(key.equals("creditNotesCount")) {
               daoSortOrder.put("creditNotesCount", sortOrder.get("creditNotesCount"));
            }

            if(key.equals("creditNotesAmount")) {
               daoSortOrder.put("creditNotesAmount", sortOrder.get("creditNotesAmount"));
            }

            if(key.equals("receiptsCanceledCount")) {
               daoSortOrder.put("receiptsCanceledCount", sortOrder.get("receiptsCanceledCount"));
            }

            if(key.equals("receiptsCanceledAmount")) {
               daoSortOrder.put("receiptsCanceledAmount", sortOrder.get("receiptsCanceledAmount"));
            }

            if(key.equals("cashAmount")) {
               daoSortOrder.put("cashAmount", sortOrder.get("cashAmount"));
            }

            if(key.equals("electronicAmount")) {
               daoSortOrder.put("electronicAmount", sortOrder.get("electronicAmount"));
            }

            if(key.equals("discountOnPaymentAmount")) {
               daoSortOrder.put("discountOnPaymentAmount", sortOrder.get("discountOnPaymentAmount"));
            }

            if(key.equals("ticketsAmount")) {
               daoSortOrder.put("ticketsAmount", sortOrder.get("ticketsAmount"));
            }

            if(key.equals("ticketsCount")) {
               daoSortOrder.put("ticketsCount", sortOrder.get("ticketsCount"));
            }

            if(key.equals("deferredReceiptsAmount")) {
               daoSortOrder.put("deferredReceiptsAmount", sortOrder.get("deferredReceiptsAmount"));
            }

            if(key.equals("originalBillsCount")) {
               daoSortOrder.put("originalBillsCount", sortOrder.get("originalBillsCount"));
            }

            if(key.equals("originalBillsAmount")) {
               daoSortOrder.put("originalBillsAmount", sortOrder.get("originalBillsAmount"));
            }

            if(key.equals("originalBillsCanceledCount")) {
               daoSortOrder.put("originalBillsCanceledCount", sortOrder.get("originalBillsCanceledCount"));
            }

            if(key.equals("originalBillsCanceledAmount")) {
               daoSortOrder.put("originalBillsCanceledAmount", sortOrder.get("originalBillsCanceledAmount"));
            }

            if(key.equals("originalInvoicesCanceledCount")) {
               daoSortOrder.put("originalInvoicesCanceledCount", sortOrder.get("originalInvoicesCanceledCount"));
            }

            if(key.equals("originalInvoicesCanceledAmount")) {
               daoSortOrder.put("originalInvoicesCanceledAmount", sortOrder.get("originalInvoicesCanceledAmount"));
            }

            if(key.equals("idWorkshift")) {
               daoSortOrder.put("idWorkshift", sortOrder.get("idWorkshift"));
            }

            if(key.equals("idSalesAccount")) {
               daoSortOrder.put("idSalesAccount", sortOrder.get("idSalesAccount"));
            }

            if(key.equals("idUserApp")) {
               daoSortOrder.put("idUserApp", sortOrder.get("idUserApp"));
            }

            if(key.equals("idUserFO")) {
               daoSortOrder.put("idUserFO", sortOrder.get("idUserFO"));
            }

            if(key.equals("referenceDate")) {
               daoSortOrder.put("referenceDate", sortOrder.get("referenceDate"));
            }

            if(key.equals("date")) {
               daoSortOrder.put("date", sortOrder.get("date"));
            }

            if(key.equals("idDevice")) {
               daoSortOrder.put("idDevice", sortOrder.get("idDevice"));
            }

            if(key.equals("eReconciliationStatus")) {
               daoSortOrder.put("eReconciliationStatus", sortOrder.get("eReconciliationStatus"));
            }

            if(key.equals("sdiStatus")) {
               daoSortOrder.put("sdiStatus", sortOrder.get("sdiStatus"));
            }

            if(key.equals("clock")) {
               daoSortOrder.put("clock", sortOrder.get("clock"));
            }

            if(key.equals("lastUpdate")) {
               daoSortOrder.put("lastUpdate", sortOrder.get("lastUpdate"));
            }

            if(key.equals("live")) {
               daoSortOrder.put("live", sortOrder.get("live"));
            }

            // The id column is sortable even though it is not part of the criteria copied from the
            // filter.
            if(key.equals("id")) {
               daoSortOrder.put("id", sortOrder.get("id"));
            }
         }
      }

      PagedResult pagedResult;
      try {
         // The narrowed selection and sort order go to the retriever along with the criteria and
         // the window bounds. The reported count comes from the retriever, not from the size of
         // the page.
         QueryResult queryResult = this.reconciliationManager.retrieve(start, limit, daoSelection, daoSortOrder, criteria);
         // The count comes from the retriever. records are converted with
         // the caller's original selection, not daoSelection, so relation names such as "userApp"
         // still drive the relation lookups.
         pagedResult = new PagedResult(queryResult.count, this.convertWithRelations((ArrayList)queryResult.records, selection));
      } catch (AppException exception) {
         // Wraps the retriever's AppException with the original kept as the cause, so callers deal
         // only with ServiceException.
         throw new ServiceException(exception);
      }

      // Holds the retriever's count and the list built by convertWithRelations.
      return pagedResult;
   }

}
