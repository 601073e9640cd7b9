/*
 * Converts department records into Department entities and loads, on request, two sets of
 * localized texts and the referenced taxes. enrichRecords fetches localized descriptions and
 * localized description labels through the CustomPaymentProvider default helper, each fed by its
 * own supplier over the same records. It then collects distinct tax ids, loads them page by page
 * through taxLoader into a map keyed by tax id, and takes each department's tax from that map or
 * builds a stub holding only the id. A final pass attaches both localized lists by department id.
 * The localizer field must be set after construction for localized data to load.
 */
package app.items.mapper;

import com.torvifen.cassanova.bl.items.entity.Department;
import com.torvifen.cassanova.bl.items.entity.Tax;
import com.torvifen.cassanova.bl.items.entity.impl.DepartmentFilterImpl;
import com.torvifen.cassanova.bl.items.entity.impl.DepartmentImpl;
import com.torvifen.cassanova.bl.items.entity.impl.TaxFilterImpl;
import com.torvifen.cassanova.bl.items.entity.impl.TaxImpl;
import com.torvifen.cassanova.dal.items.entity.DAODepartment;
import app.selection.FieldSelection;
import app.db2.DepartmentQuery;
import sales.SalesType;
import app.payment.provider.CustomPaymentProvider;
import app.selection.FieldFilter;
import app.service.ServiceException;
import data.locale.LocalizedStringRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class DepartmentLoader2 extends DepartmentLoader implements CustomPaymentProvider {

    /**
     * Public and set by neither constructor; while it is null, both localized maps are empty and
     * both lists are set to null.
     */
    public LocalizedStringRepository localizer;

    @Override
    public final LocalizedStringRepository getLocalizedStringRepository() {
        return localizer;
    }

    /**
     * Delegates with a null default filter and a fixed page size of 900.
     */
    public DepartmentLoader2(DepartmentQuery dao, int pageSize) {
        this(dao, null, Integer.valueOf(900));
    }

    @Override
    public final ArrayList enrichRecords(ArrayList records, FieldSelection fields) throws ServiceException {
        // A local copy of the page size; when it is null it is filled with the tax id count below,
        // and the field itself is left unchanged.
        Integer pageSize = this.pageSize;

        // The page size is forwarded to the localization helper, and ViewSupplier wraps the
        // records with discriminator 0.
        Map localized = this.localizer != null && FieldFilter.isSelected("localizedDescriptions", fields)
                ? CustomPaymentProvider.DefaultImpls.loadLocalizedDescriptionLabels(this, FieldFilter.getSubSelection("localizedDescriptions", fields), pageSize, new ViewSupplier(records, 0))
                : new HashMap<>();

        // LocalizedLabelSupplier with kind 0 pairs each department id with its localized
        // description label.
        Map localized2 = this.localizer != null && FieldFilter.isSelected("localizedDescriptionLabels", fields)
                ? CustomPaymentProvider.DefaultImpls.loadLocalizedDescriptionLabels(this, FieldFilter.getSubSelection("localizedDescriptionLabels", fields), pageSize, new LocalizedLabelSupplier(records, 0))
                : new HashMap<>();

        HashMap relatedMap;
        // relatedMap stays null when there is no taxLoader, when the tax field is not selected, or
        // when no record has a tax id.
        if (this.taxLoader != null && FieldFilter.isSelected("tax", fields)) {
            ArrayList relatedList = new ArrayList<>();

            for (DAODepartment department : (ArrayList<DAODepartment>) records) {
                // Null tax ids are skipped and duplicates dropped, with first-seen order kept.
                if (department.getIdTax() != null && !relatedList.contains(department.getIdTax())) {
                    relatedList.add(department.getIdTax());
                }
            }

            if (relatedList.size() > 0) {
                FieldSelection taxFields = FieldFilter.getSubSelection("tax", fields);
                TaxFilterImpl taxFilter = new TaxFilterImpl();
                int fetchIndex = 0;
                if (pageSize == null) {
                    pageSize = null;
                }

                relatedMap = new HashMap<>();

                // Load taxes in pages of pageSize ids
                do {
                    // Without a page size, one page covers every id; with 900 and 2000 ids the
                    // pages are [0,900), [900,1800) and [1800,2000), the last end clamped to the
                    // list size.
                    if (pageSize == null) {
                        pageSize = relatedList.size();
                    }

                    List selectList = relatedList.subList(fetchIndex, pageSize + fetchIndex > relatedList.size() ? relatedList.size() : fetchIndex + pageSize);
                    taxFilter.ids = (String[]) selectList.toArray(new String[selectList.size()]);
                    // Each page's taxes are merged into one map keyed by tax id, and a later page
                    // overwrites an earlier entry with the same id.
                    relatedMap.putAll(this.taxLoader.findTaxMap(taxFields, taxFilter));
                    fetchIndex += pageSize;
                } while (fetchIndex < relatedList.size());
            } else {
                relatedMap = null;
            }
        } else {
            relatedMap = null;
        }

        ArrayList departments = new ArrayList<>(records.size());
        for (DAODepartment record : (ArrayList<DAODepartment>) records) {
            Department department = new DepartmentImpl().setIdTax(record.getIdTax())
                    .setDescription(record.getDescription()).setDescriptionLabel(record.getDescriptionLabel())
                    .setDescriptionReceipt(record.getDescriptionReceipt()).setColor(record.getColor())
                    .setStarred(record.getStarred()).setLocal(record.getLocal());
            String idTax = record.getIdTax();
            Tax tax;
            if (idTax != null && relatedMap != null) {
                tax = (Tax) relatedMap.get(idTax);
            } else {
                tax = null;
            }
            // When taxes were not loaded or the id was not found, a TaxImpl holding only the id is
            // used, so a department with a tax id never ends up with a null tax.
            if (tax == null && idTax != null) {
                tax = (Tax) new TaxImpl().setId(idTax);
            }
            // Sales type is converted between the two enums by constant name, so valueOf throws
            // IllegalArgumentException if a name has no match.
            departments.add((Department) department.setTax(tax).setExternalId(record.getExternalId())
                    .setAmountLimit(record.getAmountLimit()).setPosition(record.getPosition())
                    .setSalesType(record.getSalesType() != null ? SalesType.valueOf(record.getSalesType().name())
                    : null).setLocalizedDescription(record.getLocalizedDescription())
                    .setLocalizedDescriptionLabel(record.getLocalizedDescriptionLabel())
                    .setClock(record.getClock()).setLastUpdate(record.getLastUpdate())
                    .setLive(record.getLive()).setId(record.getId()));
        }

        ArrayList result = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(departments, 10));
        for (Department department : (ArrayList<Department>) departments) {
            // Both localized lists are attached by department id, and ids absent from a map get
            // null.
            department.setLocalizedDescriptions((List) localized.get(department.getId()));
            department.setLocalizedDescriptionLabels((List) localized2.get(department.getId()));
            result.add(department);
        }

        return new ArrayList(kotlin.collections.CollectionsKt.toMutableList(result));
    }


    /**
     * Assigns inherited fields; a null pageSize makes enrichRecords load all tax ids in one page.
     */
    public DepartmentLoader2(DepartmentQuery dao, DepartmentFilterImpl f, Integer pageSize) {
        this.dao = dao;
        this.defaultFilter = f;
        this.pageSize = pageSize;
    }


}
