/*
 * Maps organization queries between the service layer and the SQLite retriever. findOrganizations
 * translates the requested fields, filter and sort into DAO form, runs the query and converts the
 * rows. toOrganizations turns DAO rows into Organization objects and, when a sales mode service is
 * set and salesMode is selected, loads the referenced sales modes in one batch. mapById reuses the
 * search to key organizations by id. salesModeRepository is a public field that callers set after
 * construction; while it is null, organizations carry only sales mode ids.
 */
package organization;

import app.dao.AppException;
import app.db.filter.BillFilter2;
import app.db.filter.OrganizationTextQuery;
import app.items.mapper.SalesModeService;
import app.selection.FieldFilter;

import com.torvifen.cassanova.bl.items.entity.SalesMode;
import com.torvifen.cassanova.bl.items.entity.impl.SalesModeFilterImpl;
import com.torvifen.cassanova.bl.items.entity.impl.SalesModeImpl;
import com.torvifen.cassanova.bl.organization.entity.Organization;
import com.torvifen.cassanova.bl.organization.entity.OrganizationFilter;
import com.torvifen.cassanova.bl.organization.entity.OrganizationQueryFilter;
import com.torvifen.cassanova.bl.organization.entity.impl.OrganizationFilterImpl;
import com.torvifen.cassanova.bl.organization.entity.impl.OrganizationImpl;
import com.torvifen.cassanova.dal.organization.entity.DAOOrganization;

import paging.PagedResult;

import app.service.ServiceException;

import app.result.QueryResult;

import app.selection.FieldSelection;
import app.selection.SortOrder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import sqlite.organization.OrganizationSqliteRetriever;

public final class OrganizationMapper {
   /**
    * Source of the DAO rows for every query in this class.
    */
   public final OrganizationSqliteRetriever repository;
   /**
    * Left null by the constructor, in which case sales modes are never fetched and only id stubs
    * are attached.
    */
   public SalesModeService salesModeRepository;

   public OrganizationMapper(OrganizationSqliteRetriever reopository) {
      this.repository = reopository;
   }

   /**
    * Returns the total count reported by the query together with the converted page of
    * organizations. The filter is required, since its getters are read unconditionally; selection
    * and sort may be null.
    */
   public final PagedResult findOrganizations(FieldSelection selection, SortOrder sort, OrganizationFilter filter) throws ServiceException {
      // A null selection stays null, so the query receives null instead of a field list, and
      // toOrganizations is also given null.
      FieldSelection subSelection = null;
      if (selection != null) {
         // Only the names checked below are copied; any other key in the caller's selection is
         // dropped before the query.
         subSelection = new FieldSelection();
         if (FieldFilter.isSelected("name", selection)) {
            subSelection.put("name", true);
         }

         if (FieldFilter.isSelected("street", selection)) {
            subSelection.put("street", true);
         }

         if (FieldFilter.isSelected("city", selection)) {
            subSelection.put("city", true);
         }

         if (FieldFilter.isSelected("zipcode", selection)) {
            subSelection.put("zipcode", true);
         }

         if (FieldFilter.isSelected("district", selection)) {
            subSelection.put("district", true);
         }

         if (FieldFilter.isSelected("vatNumber", selection)) {
            subSelection.put("vatNumber", true);
         }

         if (FieldFilter.isSelected("phoneNumber", selection)) {
            subSelection.put("phoneNumber", true);
         }

         if (FieldFilter.isSelected("email", selection)) {
            subSelection.put("email", true);
         }

         if (FieldFilter.isSelected("note", selection)) {
            subSelection.put("note", true);
         }

         if (FieldFilter.isSelected("local", selection)) {
            subSelection.put("local", true);
         }

         if (FieldFilter.isSelected("taxCode", selection)) {
            subSelection.put("taxCode", true);
         }

         if (FieldFilter.isSelected("variation1", selection)) {
            subSelection.put("variation1", true);
         }

         if (FieldFilter.isSelected("variation2", selection)) {
            subSelection.put("variation2", true);
         }

         if (FieldFilter.isSelected("variation3", selection)) {
            subSelection.put("variation3", true);
         }

         if (FieldFilter.isSelected("variation4", selection)) {
            subSelection.put("variation4", true);
         }

         if (FieldFilter.isSelected("country", selection)) {
            subSelection.put("country", true);
         }

         if (FieldFilter.isSelected("eInvoiceCode", selection)) {
            subSelection.put("eInvoiceCode", true);
         }

         if (FieldFilter.isSelected("pec", selection)) {
            subSelection.put("pec", true);
         }

         if (FieldFilter.isSelected("splitPayment", selection)) {
            subSelection.put("splitPayment", true);
         }

         if (FieldFilter.isSelected("idSalesMode", selection)) {
            subSelection.put("idSalesMode", true);
         }

         if (FieldFilter.isSelected("bankAccountHolder", selection)) {
            subSelection.put("bankAccountHolder", true);
         }

         if (FieldFilter.isSelected("bankAccountInstitute", selection)) {
            subSelection.put("bankAccountInstitute", true);
         }

         if (FieldFilter.isSelected("bankAccountIBAN", selection)) {
            subSelection.put("bankAccountIBAN", true);
         }

         // The sales mode is resolved later from its id.
         if (FieldFilter.isSelected("salesMode", selection)) {
            subSelection.put("idSalesMode", true);
         }

         if (FieldFilter.isSelected("clock", selection)) {
            subSelection.put("clock", true);
         }

         if (FieldFilter.isSelected("lastUpdate", selection)) {
            subSelection.put("lastUpdate", true);
         }

         if (FieldFilter.isSelected("live", selection)) {
            subSelection.put("live", true);
         }

         if (FieldFilter.isSelected("id", selection)) {
            subSelection.put("id", true);
         }
      }

      // Filter values are copied onto DAO fields whose names differ from the filter's getters: vat
      // number goes to code, live to local, clock to departmentId, tax code to menu, liveOnly to
      // live, clockTo to clockAfter and valraTec to clockTo. Keep these pairings when adding
      // fields.
      BillFilter2 daoFilter = new BillFilter2();
      daoFilter.ids = filter.getId();
      daoFilter.name = filter.getName();
      daoFilter.code = filter.getVatNumber();
      // The text query is optional; without it the DAO filter's kind stays null, otherwise name,
      // vat number and tax code go to key, store and valueClass.
      OrganizationQueryFilter query = filter.getQuery();
      OrganizationTextQuery pQuery = null;
      if (query != null) {
         pQuery = new OrganizationTextQuery();
         pQuery.key = query.getName();
         pQuery.store = query.getVatNumber();
         pQuery.valueClass = query.getTaxCode();
      }

      daoFilter.kind = pQuery;
      daoFilter.local = filter.getLive();
      daoFilter.departmentId = filter.getClock();
      daoFilter.menu = filter.getTaxCode();
      daoFilter.live = filter.getLiveOnly();
      daoFilter.enableForSale = filter.getEnableForSale();
      daoFilter.clockFrom = filter.getClockFrom();
      daoFilter.clockAfter = filter.getClockTo();
      daoFilter.clockTo = filter.getValraTec();
      // Like the selection, a null sort stays null; otherwise only the listed column names are
      // copied, each with the caller's value.
      SortOrder daoOrder = null;
      if (sort != null) {
         daoOrder = new SortOrder();

         // Each key matches at most one branch; unlisted keys, including salesMode, are dropped.
         for (String key : sort.keySet()) {
            if (key.equals("id")) {
               daoOrder.put("id", sort.get("id"));
            }

            if (key.equals("name")) {
               daoOrder.put("name", sort.get("name"));
            }

            if (key.equals("street")) {
               daoOrder.put("street", sort.get("street"));
            }

            if (key.equals("city")) {
               daoOrder.put("city", sort.get("city"));
            }

            if (key.equals("zipcode")) {
               daoOrder.put("zipcode", sort.get("zipcode"));
            }

            if (key.equals("district")) {
               daoOrder.put("district", sort.get("district"));
            }

            if (key.equals("vatNumber")) {
               daoOrder.put("vatNumber", sort.get("vatNumber"));
            }

            if (key.equals("phoneNumber")) {
               daoOrder.put("phoneNumber", sort.get("phoneNumber"));
            }

            if (key.equals("email")) {
               daoOrder.put("email", sort.get("email"));
            }

            if (key.equals("note")) {
               daoOrder.put("note", sort.get("note"));
            }

            if (key.equals("local")) {
               daoOrder.put("local", sort.get("local"));
            }

            if (key.equals("taxCode")) {
               daoOrder.put("taxCode", sort.get("taxCode"));
            }

            if (key.equals("variation1")) {
               daoOrder.put("variation1", sort.get("variation1"));
            }

            if (key.equals("variation2")) {
               daoOrder.put("variation2", sort.get("variation2"));
            }

            if (key.equals("variation3")) {
               daoOrder.put("variation3", sort.get("variation3"));
            }

            if (key.equals("variation4")) {
               daoOrder.put("variation4", sort.get("variation4"));
            }

            if (key.equals("country")) {
               daoOrder.put("country", sort.get("country"));
            }

            if (key.equals("eInvoiceCode")) {
               daoOrder.put("eInvoiceCode", sort.get("eInvoiceCode"));
            }

            if (key.equals("pec")) {
               daoOrder.put("pec", sort.get("pec"));
            }

            if (key.equals("splitPayment")) {
               daoOrder.put("splitPayment", sort.get("splitPayment"));
            }

            if (key.equals("idSalesMode")) {
               daoOrder.put("idSalesMode", sort.get("idSalesMode"));
            }

            if (key.equals("bankAccountHolder")) {
               daoOrder.put("bankAccountHolder", sort.get("bankAccountHolder"));
            }

            if (key.equals("bankAccountInstitute")) {
               daoOrder.put("bankAccountInstitute", sort.get("bankAccountInstitute"));
            }

            if (key.equals("bankAccountIBAN")) {
               daoOrder.put("bankAccountIBAN", sort.get("bankAccountIBAN"));
            }

            if (key.equals("clock")) {
               daoOrder.put("clock", sort.get("clock"));
            }

            if (key.equals("lastUpdate")) {
               daoOrder.put("lastUpdate", sort.get("lastUpdate"));
            }

            if (key.equals("live")) {
               daoOrder.put("live", sort.get("live"));
            }
         }
      }

      try {
         // The conversion receives the caller's original selection, not the trimmed one, because
         // it needs the salesMode entry that the trimmed copy replaces with idSalesMode.
         QueryResult result = this.repository.query(subSelection, daoOrder, daoFilter);
         // The records are cast to ArrayList, so any other list type from the retriever fails with
         // a ClassCastException.
         List records = this.toOrganizations((ArrayList)result.records, selection);
         return new PagedResult<>(result.count, records);
      } catch (AppException e) {
         throw new ServiceException(e);
      }
   }

   /**
    * Runs the search without a sort and keys the results by organization id; if two results share
    * an id, the later one replaces the earlier.
    */
   public final HashMap mapById(FieldSelection selection, OrganizationFilterImpl filter) throws ServiceException {
      PagedResult organizationPage = this.findOrganizations(selection, null, filter);
      HashMap map = new HashMap();

      for (Organization organization : (Collection<Organization>) organizationPage.getRecords()) {
         map.put(organization.getId(), organization);
      }

      return map;
   }

   /**
    * Converts DAO rows into Organization objects, one per row, so the result has the same size and
    * order as the input.
    */
   public final ArrayList toOrganizations(ArrayList daoOrganizations, FieldSelection selection) throws ServiceException {
      HashMap mapSalesMode = null;
      // Sales modes are fetched only when a service is set and FieldFilter reports salesMode as
      // selected.
      if (this.salesModeRepository != null && FieldFilter.isSelected("salesMode", selection)) {
         // Collects distinct non-null sales mode ids in first-seen order; contains is a linear
         // scan, so collecting is quadratic in the number of rows.
         ArrayList salesModeIds = new ArrayList();

         for (DAOOrganization item : (ArrayList<DAOOrganization>) daoOrganizations) {
            if (item.getIdSalesMode() != null && !salesModeIds.contains(item.getIdSalesMode())) {
               salesModeIds.add(item.getIdSalesMode());
            }
         }

         // With no ids at all the service is not called and mapSalesMode stays null; every row
         // then ends up with a null sales mode.
         if (salesModeIds.size() > 0) {
            // The part of the selection under salesMode is what gets passed to the service.
            FieldSelection subSelection = FieldFilter.subSelection("salesMode", selection);
            SalesModeFilterImpl salesModeFilter = new SalesModeFilterImpl();
            Integer offset = 0;
            mapSalesMode = new HashMap();
            Integer step = null;
            int next;

            // Loads the sales modes by id in pages; the page size is the number of ids.
            do {
               // Because step equals the id count, the loop makes a single pass: with 3 ids,
               // offset 0 reads subList(0, 3), next becomes 3 and the condition 3 < 3 ends it.
               if (step == null) {
                  step = salesModeIds.size();
               }

               // The end index is clamped to the list size so that a shorter last page would not
               // overrun it.
               List toFind = salesModeIds.subList(offset,
                       step + offset > salesModeIds.size() ? salesModeIds.size() : offset + step);
               // The filter object is reused, so each pass overwrites its id array.
               salesModeFilter.id = (String[]) toFind.toArray(new String[toFind.size()]);
               // Results from each pass merge into one map; duplicate keys take the later value.
               mapSalesMode.putAll(this.salesModeRepository.findSalesModesById(subSelection, salesModeFilter));
               next = step + offset;
               offset = next;
            } while (next < salesModeIds.size());
         }
      }

      // Presized to the row count, since exactly one organization is added per row.
      ArrayList list = new ArrayList(daoOrganizations.size());

      for (DAOOrganization daoOrganization : (ArrayList<DAOOrganization>) daoOrganizations) {
         // Copies every scalar field; the sales mode, clock, last update, live flag and id are set
         // afterwards in the chain below.
         Organization organization = new OrganizationImpl().setName(daoOrganization.getName())
                 .setStreet(daoOrganization.getStreet()).setCity(daoOrganization.getCity())
                 .setZipcode(daoOrganization.getZipcode()).setDistrict(daoOrganization.getDistrict())
                 .setVatNumber(daoOrganization.getVatNumber()).setPhoneNumber(daoOrganization.getPhoneNumber())
                 .setEmail(daoOrganization.getEmail()).setNote(daoOrganization.getNote()).setLocal(daoOrganization.getLocal())
                 .setTaxCode(daoOrganization.getTaxCode()).setVariation1(daoOrganization.getVariation1())
                 .setVariation2(daoOrganization.getVariation2()).setVariation3(daoOrganization.getVariation3())
                 .setVariation4(daoOrganization.getVariation4()).setCountry(daoOrganization.getCountry())
                 .setEInvoiceCode(daoOrganization.getEInvoiceCode()).setPec(daoOrganization.getPec())
                 .setSplitPayment(daoOrganization.getSplitPayment()).setIdSalesMode(daoOrganization.getIdSalesMode())
                 .setBankAccountHolder(daoOrganization.getBankAccountHolder())
                 .setBankAccountInstitute(daoOrganization.getBankAccountInstitute())
                 .setBankAccountIBAN(daoOrganization.getBankAccountIBAN());
         String idSalesMode = daoOrganization.getIdSalesMode();
         SalesMode salesMode;
         // A row's id is looked up only when the batch load ran; an id the service did not return
         // falls through to the stub below.
         if (idSalesMode != null && mapSalesMode != null) {
            salesMode = (SalesMode) mapSalesMode.get(idSalesMode);
         } else {
            salesMode = null;
         }

         // Without a loaded sales mode only its id is kept.
         if (salesMode == null && idSalesMode != null) {
            salesMode = (SalesMode) new SalesModeImpl().setId(idSalesMode);
         }

         // The sales mode here may be a loaded object, an id-only stub, or null when the row has
         // no sales mode id.
         list.add((Organization) organization.setSalesMode(salesMode).setClock(daoOrganization.getClock())
                 .setLastUpdate(daoOrganization.getLastUpdate()).setLive(daoOrganization.getLive())
                 .setId(daoOrganization.getId()));
      }

      return list;
   }
}
