/*
 * Loads customers from a record reader and turns them into business customer objects.
 * findCustomers translates the caller's filter, field selection and sort order into the reader's
 * terms and queries the reader. It then hands the records, together with the original selection,
 * to toCustomers. toCustomers batch-loads the referenced organizations and sales modes through two
 * optional services and links each customer to them. findCustomersById reuses findCustomers and
 * indexes the result by id. The two service fields are set after construction and may stay null;
 * customers then only get references holding an id.
 */
package app.customer.mapping;

import app.dao.AppException;

import app.model.customer.ActivationChannel;
import app.model.customer.Gender;

import app.db.customer.CustomerSqliteReader;

import app.items.mapper.SalesModeService;

import paging.PagedResult;

import app.selection.FieldSelection;
import app.selection.SortOrder;

import app.query.filter.CriteriaFilter;
import app.query.filter.FilterOperand;

import app.result.QueryResult;

import app.selection.FieldFilter;

import app.service.ServiceException;

import com.torvifen.cassanova.bl.customer.entity.Customer;
import com.torvifen.cassanova.bl.customer.entity.CustomerFilter;
import com.torvifen.cassanova.bl.customer.entity.CustomerQueryFilter;
import com.torvifen.cassanova.bl.customer.entity.impl.CustomerFilterImpl;
import com.torvifen.cassanova.bl.customer.entity.impl.CustomerImpl;
import com.torvifen.cassanova.bl.items.entity.SalesMode;
import com.torvifen.cassanova.bl.items.entity.impl.SalesModeFilterImpl;
import com.torvifen.cassanova.bl.items.entity.impl.SalesModeImpl;
import com.torvifen.cassanova.bl.organization.entity.Organization;
import com.torvifen.cassanova.bl.organization.entity.impl.OrganizationFilterImpl;
import com.torvifen.cassanova.bl.organization.entity.impl.OrganizationImpl;
import com.torvifen.cassanova.dal.customer.entity.DAOCustomer;

import organization.OrganizationMapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public final class CustomerService {
    /**
     * The reader that findCustomers queries; it is assigned only in the constructor.
     */
    public final CustomerSqliteReader dao;
    /**
     * Optional; when it is null, or when "organization" is not selected, toCustomers loads no
     * organizations.
     */
    public OrganizationMapper organizationService;
    /**
     * Optional in the same way, for the "salesMode" field.
     */
    public SalesModeService salesModeService;

    public CustomerService(CustomerSqliteReader customerSqliteReader) {
        this.dao = customerSqliteReader;
    }

    /**
     * Converts reader records to customers, keeping input order. daoCustomers must hold only
     * DAOCustomer elements, or the loops throw ClassCastException; an empty list loads nothing and
     * returns an empty list.
     */
    public final ArrayList toCustomers(ArrayList daoCustomers, FieldSelection fieldSelection) throws ServiceException {
        // offset is shared. The organization loop works on a copy, so offset is still 0 when the
        // sales mode loop starts from it.
        Integer offset = 0;
        HashMap organizations;
        HashMap salesModes;
        // Organizations are loaded only when a service is set and the selection includes
        // organization; otherwise the map stays null.
        if (this.organizationService == null || !FieldFilter.isSelected("organization", fieldSelection)) {
            organizations = null;
        } else {
            ArrayList organizationIds = new ArrayList();
            for (DAOCustomer daoCustomer : (ArrayList<DAOCustomer>) daoCustomers) {
                // Collects each distinct non-null organization id once, in first-seen order, so
                // duplicates are not requested twice.
                if (daoCustomer.getIdOrganization() != null && !organizationIds.contains(daoCustomer.getIdOrganization())) {
                    organizationIds.add(daoCustomer.getIdOrganization());
                }
            }
            if (organizationIds.size() > 0) {
                // Passes the part of the selection nested under "organization" to the organization
                // service.
                FieldSelection subSelection = FieldFilter.subSelection("organization", fieldSelection);
                OrganizationFilterImpl organizationFilterImpl = new OrganizationFilterImpl();
                organizations = new HashMap();
                // Loads the referenced organizations batch by batch
                Integer organizationOffset = offset;
                // batchSize becomes the full id count on the first pass, so the loop runs once.
                // For 3 ids it takes subList(0, 3), next becomes 3, and 3 < 3 ends the loop. The
                // bound in subList keeps any batch inside the list.
                Integer batchSize = null;
                int next;
                do {
                    if (batchSize == null) {
                        batchSize = organizationIds.size();
                    }
                    List batch = organizationIds.subList(organizationOffset, batchSize + organizationOffset > organizationIds.size() ? organizationIds.size() : organizationOffset + batchSize);
                    // Each pass overwrites the reused filter's id array with the current batch.
                    organizationFilterImpl.id = (String[]) batch.toArray(new String[batch.size()]);
                    // Results of every batch are merged into one map, later looked up by the
                    // customer's organization id.
                    organizations.putAll(this.organizationService.mapById(subSelection, organizationFilterImpl));
                    next = batchSize + organizationOffset;
                    organizationOffset = next;
                } while (next < organizationIds.size());
            } else {
                // With no referenced ids the map stays null, so every customer that has an id gets
                // an id-only organization.
                organizations = null;
            }
        }
        // Same loading as for organizations, with the same guard on service and selection.
        if (!(this.salesModeService == null || !FieldFilter.isSelected("salesMode", fieldSelection))) {
            ArrayList salesModeIds = new ArrayList();
            for (DAOCustomer daoCustomer : (ArrayList<DAOCustomer>) daoCustomers) {
                if (daoCustomer.getIdSalesMode() != null && !salesModeIds.contains(daoCustomer.getIdSalesMode())) {
                    salesModeIds.add(daoCustomer.getIdSalesMode());
                }
            }
            if (salesModeIds.size() > 0) {
                FieldSelection subSelection = FieldFilter.subSelection("salesMode", fieldSelection);
                SalesModeFilterImpl salesModeFilterImpl = new SalesModeFilterImpl();
                salesModes = new HashMap();
                // Loads the referenced sales modes batch by batch
                Integer batchSize = null;
                int next;
                do {
                    if (batchSize == null) {
                        batchSize = salesModeIds.size();
                    }
                    // Uses offset directly; it is still 0 here because the organization loop
                    // advanced only its copy.
                    List batch = salesModeIds.subList(offset, batchSize + offset > salesModeIds.size() ? salesModeIds.size() : offset + batchSize);
                    salesModeFilterImpl.id = (String[]) batch.toArray(new String[batch.size()]);
                    salesModes.putAll(this.salesModeService.findSalesModesById(subSelection, salesModeFilterImpl));
                    next = batchSize + offset;
                    offset = next;
                } while (next < salesModeIds.size());
            } else {
                salesModes = null;
            }
        } else {
            salesModes = null;
        }
        // The output keeps the input size and order.
        ArrayList customers = new ArrayList(daoCustomers.size());
        for (DAOCustomer daoCustomer : (ArrayList<DAOCustomer>) daoCustomers) {
            // Enums are converted by constant name, and Enum.valueOf throws
            // IllegalArgumentException if a stored name has no matching Gender or
            // ActivationChannel constant; null stays null.
            Customer customer = new CustomerImpl().setIdOrganization(daoCustomer.getIdOrganization()).setName(daoCustomer.getName()).setDateOfBirth(daoCustomer.getDateOfBirth()).setGender(daoCustomer.getGender() != null ? Gender.valueOf(daoCustomer.getGender().name()) : null).setVatNumber(daoCustomer.getVatNumber()).setTaxCode(daoCustomer.getTaxCode()).setStreet(daoCustomer.getStreet()).setCity(daoCustomer.getCity()).setZipcode(daoCustomer.getZipcode()).setDistrict(daoCustomer.getDistrict()).setCountry(daoCustomer.getCountry()).setPhoneNumber(daoCustomer.getPhoneNumber()).setEmail(daoCustomer.getEmail()).setVariation1(daoCustomer.getVariation1()).setVariation2(daoCustomer.getVariation2()).setVariation3(daoCustomer.getVariation3()).setVariation4(daoCustomer.getVariation4()).setNote(daoCustomer.getNote()).setActivationDate(daoCustomer.getActivationDate()).setActivationChannel(daoCustomer.getActivationChannel() != null ? ActivationChannel.valueOf(daoCustomer.getActivationChannel().name()) : null).setExternalId(daoCustomer.getExternalId()).setLocal(daoCustomer.getLocal()).setIdSalesMode(daoCustomer.getIdSalesMode()).setBankAccountHolder(daoCustomer.getBankAccountHolder()).setBankAccountInstitute(daoCustomer.getBankAccountInstitute()).setBankAccountIBAN(daoCustomer.getBankAccountIBAN()).setLotteryCode(daoCustomer.getLotteryCode());
            String idOrganization = daoCustomer.getIdOrganization();
            Organization organization;
            // A customer without an organization id gets null. One whose id was not loaded gets an
            // id-only stub below, whether the service is absent, the field is unselected or the
            // lookup missed.
            if (idOrganization == null || organizations == null) {
                organization = null;
            } else {
                organization = (Organization) organizations.get(idOrganization);
            }
            // Falls back to a reference holding only the id
            if (organization == null && idOrganization != null) {
                organization = (Organization) new OrganizationImpl().setId(idOrganization);
            }
            Customer customerWithOrganization = customer.setOrganization(organization);
            String idSalesMode = daoCustomer.getIdSalesMode();
            SalesMode salesMode;
            // Resolved like the organization: the loaded object if found, an id-only SalesModeImpl
            // otherwise, and null without an id.
            if (!(idSalesMode == null || salesModes == null)) {
                salesMode = (SalesMode) salesModes.get(idSalesMode);
            } else {
                salesMode = null;
            }
            if (salesMode == null && idSalesMode != null) {
                salesMode = (SalesMode) new SalesModeImpl().setId(idSalesMode);
            }
            // Clock, last update, live flag and id are set after the linked objects; the final
            // cast restores the Customer type for the list.
            customers.add((Customer) customerWithOrganization.setSalesMode(salesMode).setClock(daoCustomer.getClock()).setLastUpdate(daoCustomer.getLastUpdate()).setLive(daoCustomer.getLive()).setId(daoCustomer.getId()));
        }
        return customers;
    }

    /**
     * Runs a paged customer query. customerFilter must not be null because its getters are called
     * first. fieldSelection and sortOrder may be null and are then passed on as null. The
     * PagedResult carries the reader's count unchanged, plus the converted records.
     */
    public final PagedResult findCustomers(FieldSelection fieldSelection, SortOrder sortOrder, CustomerFilter customerFilter) throws ServiceException {
        FieldSelection daoFields;
        SortOrder daoSortOrder;
        CriteriaFilter criteriaFilter = new CriteriaFilter();
        // Filter values are copied field by field: id to ids, live to administrator, local to
        // active, clock to clock, and external id to idAuthenticators.
        criteriaFilter.ids = customerFilter.getId();
        criteriaFilter.administrator = customerFilter.getLive();
        criteriaFilter.active = customerFilter.getLocal();
        criteriaFilter.clock = customerFilter.getClock();
        criteriaFilter.idAuthenticators = customerFilter.getExternalId();
        CustomerQueryFilter query = customerFilter.getQuery();
        FilterOperand filterOperand = null;
        if (query != null) {
            // Query fields are packed into one operand: name as value, VAT number as lowerBound,
            // tax code as upperBound and email as extra.
            FilterOperand queryOperand = new FilterOperand();
            queryOperand.value = query.getName();
            queryOperand.lowerBound = query.getVatNumber();
            queryOperand.upperBound = query.getTaxCode();
            queryOperand.extra = query.getEmail();
            filterOperand = queryOperand;
        }
        // The operand is stored under lastUpdateRange, and stays null when the filter has no
        // query.
        criteriaFilter.lastUpdateRange = filterOperand;
        // Maps the selected customer fields to the stored columns
        if (fieldSelection != null) {
            // Each selected customer field maps to a column of the same name, and unselected
            // fields are left out of the request.
            daoFields = new FieldSelection();
            if (FieldFilter.isSelected("idOrganization", fieldSelection)) {
                daoFields.put("idOrganization", Boolean.TRUE);
            }
            if (FieldFilter.isSelected("name", fieldSelection)) {
                daoFields.put("name", Boolean.TRUE);
            }
            if (FieldFilter.isSelected("dateOfBirth", fieldSelection)) {
                daoFields.put("dateOfBirth", Boolean.TRUE);
            }
            if (FieldFilter.isSelected("gender", fieldSelection)) {
                daoFields.put("gender", Boolean.TRUE);
            }
            if (FieldFilter.isSelected("vatNumber", fieldSelection)) {
                daoFields.put("vatNumber", Boolean.TRUE);
            }
            if (FieldFilter.isSelected("taxCode", fieldSelection)) {
                daoFields.put("taxCode", Boolean.TRUE);
            }
            if (FieldFilter.isSelected("street", fieldSelection)) {
                daoFields.put("street", Boolean.TRUE);
            }
            if (FieldFilter.isSelected("city", fieldSelection)) {
                daoFields.put("city", Boolean.TRUE);
            }
            if (FieldFilter.isSelected("zipcode", fieldSelection)) {
                daoFields.put("zipcode", Boolean.TRUE);
            }
            if (FieldFilter.isSelected("district", fieldSelection)) {
                daoFields.put("district", Boolean.TRUE);
            }
            if (FieldFilter.isSelected("country", fieldSelection)) {
                daoFields.put("country", Boolean.TRUE);
            }
            if (FieldFilter.isSelected("phoneNumber", fieldSelection)) {
                daoFields.put("phoneNumber", Boolean.TRUE);
            }
            if (FieldFilter.isSelected("email", fieldSelection)) {
                daoFields.put("email", Boolean.TRUE);
            }
            if (FieldFilter.isSelected("variation1", fieldSelection)) {
                daoFields.put("variation1", Boolean.TRUE);
            }
            if (FieldFilter.isSelected("variation2", fieldSelection)) {
                daoFields.put("variation2", Boolean.TRUE);
            }
            if (FieldFilter.isSelected("variation3", fieldSelection)) {
                daoFields.put("variation3", Boolean.TRUE);
            }
            if (FieldFilter.isSelected("variation4", fieldSelection)) {
                daoFields.put("variation4", Boolean.TRUE);
            }
            if (FieldFilter.isSelected("note", fieldSelection)) {
                daoFields.put("note", Boolean.TRUE);
            }
            if (FieldFilter.isSelected("activationDate", fieldSelection)) {
                daoFields.put("activationDate", Boolean.TRUE);
            }
            if (FieldFilter.isSelected("activationChannel", fieldSelection)) {
                daoFields.put("activationChannel", Boolean.TRUE);
            }
            if (FieldFilter.isSelected("externalId", fieldSelection)) {
                daoFields.put("externalId", Boolean.TRUE);
            }
            if (FieldFilter.isSelected("local", fieldSelection)) {
                daoFields.put("local", Boolean.TRUE);
            }
            if (FieldFilter.isSelected("idSalesMode", fieldSelection)) {
                daoFields.put("idSalesMode", Boolean.TRUE);
            }
            if (FieldFilter.isSelected("bankAccountHolder", fieldSelection)) {
                daoFields.put("bankAccountHolder", Boolean.TRUE);
            }
            if (FieldFilter.isSelected("bankAccountInstitute", fieldSelection)) {
                daoFields.put("bankAccountInstitute", Boolean.TRUE);
            }
            if (FieldFilter.isSelected("bankAccountIBAN", fieldSelection)) {
                daoFields.put("bankAccountIBAN", Boolean.TRUE);
            }
            if (FieldFilter.isSelected("lotteryCode", fieldSelection)) {
                daoFields.put("lotteryCode", Boolean.TRUE);
            }
            // The linked objects are not columns, so selecting them requests their id columns,
            // which toCustomers needs to resolve them. Example: a selection holding only
            // organization yields {idOrganization: TRUE}.
            if (FieldFilter.isSelected("organization", fieldSelection)) {
                daoFields.put("idOrganization", Boolean.TRUE);
            }
            if (FieldFilter.isSelected("salesMode", fieldSelection)) {
                daoFields.put("idSalesMode", Boolean.TRUE);
            }
            if (FieldFilter.isSelected("clock", fieldSelection)) {
                daoFields.put("clock", Boolean.TRUE);
            }
            if (FieldFilter.isSelected("lastUpdate", fieldSelection)) {
                daoFields.put("lastUpdate", Boolean.TRUE);
            }
            if (FieldFilter.isSelected("live", fieldSelection)) {
                daoFields.put("live", Boolean.TRUE);
            }
            if (FieldFilter.isSelected("id", fieldSelection)) {
                daoFields.put("id", Boolean.TRUE);
            }
        } else {
            daoFields = null;
        }
        if (sortOrder != null) {
            // Only known column names are copied, with their value. Unknown keys, and the linked
            // names organization and salesMode, are dropped without error.
            daoSortOrder = new SortOrder();
            for (String key : sortOrder.keySet()) {
                if (key.equals("idOrganization")) {
                    daoSortOrder.put("idOrganization", sortOrder.get("idOrganization"));
                }
                if (key.equals("name")) {
                    daoSortOrder.put("name", sortOrder.get("name"));
                }
                if (key.equals("dateOfBirth")) {
                    daoSortOrder.put("dateOfBirth", sortOrder.get("dateOfBirth"));
                }
                if (key.equals("gender")) {
                    daoSortOrder.put("gender", sortOrder.get("gender"));
                }
                if (key.equals("vatNumber")) {
                    daoSortOrder.put("vatNumber", sortOrder.get("vatNumber"));
                }
                if (key.equals("taxCode")) {
                    daoSortOrder.put("taxCode", sortOrder.get("taxCode"));
                }
                if (key.equals("street")) {
                    daoSortOrder.put("street", sortOrder.get("street"));
                }
                if (key.equals("city")) {
                    daoSortOrder.put("city", sortOrder.get("city"));
                }
                if (key.equals("zipcode")) {
                    daoSortOrder.put("zipcode", sortOrder.get("zipcode"));
                }
                if (key.equals("district")) {
                    daoSortOrder.put("district", sortOrder.get("district"));
                }
                if (key.equals("country")) {
                    daoSortOrder.put("country", sortOrder.get("country"));
                }
                if (key.equals("phoneNumber")) {
                    daoSortOrder.put("phoneNumber", sortOrder.get("phoneNumber"));
                }
                if (key.equals("email")) {
                    daoSortOrder.put("email", sortOrder.get("email"));
                }
                if (key.equals("variation1")) {
                    daoSortOrder.put("variation1", sortOrder.get("variation1"));
                }
                if (key.equals("variation2")) {
                    daoSortOrder.put("variation2", sortOrder.get("variation2"));
                }
                if (key.equals("variation3")) {
                    daoSortOrder.put("variation3", sortOrder.get("variation3"));
                }
                if (key.equals("variation4")) {
                    daoSortOrder.put("variation4", sortOrder.get("variation4"));
                }
                if (key.equals("note")) {
                    daoSortOrder.put("note", sortOrder.get("note"));
                }
                if (key.equals("activationDate")) {
                    daoSortOrder.put("activationDate", sortOrder.get("activationDate"));
                }
                if (key.equals("activationChannel")) {
                    daoSortOrder.put("activationChannel", sortOrder.get("activationChannel"));
                }
                if (key.equals("externalId")) {
                    daoSortOrder.put("externalId", sortOrder.get("externalId"));
                }
                if (key.equals("local")) {
                    daoSortOrder.put("local", sortOrder.get("local"));
                }
                if (key.equals("idSalesMode")) {
                    daoSortOrder.put("idSalesMode", sortOrder.get("idSalesMode"));
                }
                if (key.equals("bankAccountHolder")) {
                    daoSortOrder.put("bankAccountHolder", sortOrder.get("bankAccountHolder"));
                }
                if (key.equals("bankAccountInstitute")) {
                    daoSortOrder.put("bankAccountInstitute", sortOrder.get("bankAccountInstitute"));
                }
                if (key.equals("bankAccountIBAN")) {
                    daoSortOrder.put("bankAccountIBAN", sortOrder.get("bankAccountIBAN"));
                }
                if (key.equals("lotteryCode")) {
                    daoSortOrder.put("lotteryCode", sortOrder.get("lotteryCode"));
                }
                if (key.equals("clock")) {
                    daoSortOrder.put("clock", sortOrder.get("clock"));
                }
                if (key.equals("lastUpdate")) {
                    daoSortOrder.put("lastUpdate", sortOrder.get("lastUpdate"));
                }
                if (key.equals("live")) {
                    daoSortOrder.put("live", sortOrder.get("live"));
                }
                if (key.equals("id")) {
                    daoSortOrder.put("id", sortOrder.get("id"));
                }
            }
        } else {
            daoSortOrder = null;
        }
        try {
            // The original fieldSelection, not daoFields, goes to toCustomers, since only it still
            // holds the organization and salesMode keys and their nested selections.
            QueryResult queryResult = this.dao.queryCustomers(daoFields, daoSortOrder, criteriaFilter);
            return new PagedResult(queryResult.count, toCustomers((ArrayList) queryResult.records, fieldSelection));
        } catch (AppException e) {
            throw new ServiceException(e);
        }
    }

    /**
     * Fetches matching customers without sorting and indexes them by id; when customers share an
     * id, the last one in result order wins.
     */
    public final HashMap findCustomersById(FieldSelection fieldSelection, CustomerFilterImpl customerFilterImpl) throws ServiceException {
        HashMap hashMap = new HashMap();
        PagedResult result = findCustomers(fieldSelection, null, customerFilterImpl);
        for (Customer customer : (Collection<Customer>) result.getRecords()) {
            hashMap.put(customer.getId(), customer);
        }
        return hashMap;
    }
}
