package mapping;

import com.torvifen.cassanova.bl.bill.entity.Bill;
import com.torvifen.cassanova.bl.bill.entity.BillFilter;
import com.torvifen.cassanova.dal.bill.entity.impl.DAOBillImpl;

import app.listing.criteria.SearchCriteria;
import app.selection.FieldFilter;
import app.selection.FieldSelection;

/**
 * Bill entity to bill row, for app.sqlite2.BillStore's update: the row, the criteria in the
 * store's SearchCriteria slots, and the selection in column names.
 */
public final class BillDaoMapper {

    private BillDaoMapper() {
    }

    /**
     * Every stored field of the bill; relations go by their ids. A null bill gives null.
     */
    public static DAOBillImpl toDao(Bill source) {
        if (source == null) {
            return null;
        }
        DAOBillImpl row = new DAOBillImpl(source.getId(), source.getUserType(), source.getIdUserFO(),
                source.getIdUserApp(), source.getIdOrganization(), source.getAmount(), source.getChange(),
                source.getDescription(), source.getDate(), source.getDatetime(), source.getIdFidelityIdentifier(),
                source.getIdFidelityAccount(), source.getFidelitySystem(), source.getDocument(),
                source.getIdOrderSummary(), source.getIdCustomer(), source.getIdRecipientSalesPoint(),
                source.getTaxFree(), source.getBillType(), source.getNote(), source.getIdDDT(), source.getIdOrder(),
                source.getIdQuotation(), source.getIdDevice(), source.getEInvoiceStatus(), source.getSdiStatus(),
                source.getEditable(), source.getIdDocumentReason(), source.getExternalId(), source.getIdWorkShift(),
                source.getEmail(), source.getClock(), source.getLastUpdate(), source.getLive());
        return row;
    }

    /**
     * The filter in the slots BillStore.buildWhere reads: codes = id, names = idOrganization,
     * fromDate/toDate = date, minCount = clock after clockFrom, maxCount = clock after valraTec,
     * minTotal = clock up to clockTo, maxTotal = clock, startDate/endDate = datetime,
     * updatedFrom/updatedTo = lastUpdate, active = document, categories = idOrderSummary,
     * tags = billType names, flagged = live, limit = idDevice, labels = idWorkShift.
     * A null filter gives null (no WHERE clause).
     */
    public static SearchCriteria toCriteria(BillFilter filter) {
        if (filter == null) {
            return null;
        }
        SearchCriteria criteria = new SearchCriteria();
        criteria.codes = filter.getId();
        criteria.names = filter.getIdOrganization();
        criteria.fromDate = filter.getDateFrom();
        criteria.toDate = filter.getDateTo();
        criteria.minCount = filter.getClockFrom();
        criteria.maxCount = filter.getValraTec();
        criteria.minTotal = filter.getClockTo();
        criteria.maxTotal = filter.getClock();
        criteria.startDate = filter.getDatetimeFrom();
        criteria.endDate = filter.getDatetimeTo();
        criteria.updatedFrom = filter.getLastUpdateFrom();
        criteria.updatedTo = filter.getLastUpdateTo();
        criteria.active = filter.getDocument();
        criteria.categories = filter.getIdOrderSummary();
        Object[] billTypes = filter.getBillType();
        if (billTypes != null) {
            criteria.tags = new String[billTypes.length];
            for (int i = 0; i < billTypes.length; i++) {
                criteria.tags[i] = billTypes[i] != null ? billTypes[i].toString() : null;
            }
        }
        criteria.flagged = filter.getLive();
        criteria.limit = filter.getIdDevice();
        criteria.labels = filter.getIdWorkShift();
        return criteria;
    }

    /**
     * Entity field names to column names: a relation selects the id column it is stored by
     * (user -> idUserApp, organization -> idOrganization, customer -> idCustomer, ddt -> idDDT,
     * documentOrder -> idOrder, quotation -> idQuotation); other names pass when they are columns.
     * A null selection gives null.
     */
    public static FieldSelection toFieldSelection(FieldSelection fields) {
        if (fields == null) {
            return null;
        }
        FieldSelection columns = new FieldSelection();
        for (String column : COLUMNS) {
            if (FieldFilter.isSelected(column, fields)) {
                columns.put(column, true);
            }
        }
        for (int i = 0; i < RELATIONS.length; i += 2) {
            if (FieldFilter.isSelected(RELATIONS[i], fields)) {
                columns.put(RELATIONS[i + 1], true);
            }
        }
        return columns;
    }

    private static final String[] COLUMNS = {
            "id", "userType", "idUserFO", "idUserApp", "idOrganization", "amount", "change", "description", "date",
            "datetime", "idFidelityIdentifier", "idFidelityAccount", "fidelitySystem", "document", "idOrderSummary",
            "idCustomer", "idRecipientSalesPoint", "taxFree", "billType", "note", "idDDT", "idOrder", "idQuotation",
            "idDevice", "eInvoiceStatus", "sdiStatus", "editable", "idDocumentReason", "externalId", "idWorkShift",
            "email", "clock", "lastUpdate", "live"
    };

    private static final String[] RELATIONS = {
            "user", "idUserApp", "organization", "idOrganization", "customer", "idCustomer", "ddt", "idDDT",
            "documentOrder", "idOrder", "quotation", "idQuotation"
    };
}
