/*
 * Translates a department query from the business layer into the data-access layer and back.
 * queryDepartments fills unset filter criteria from defaultFilter and copies the merged filter
 * into a DepartmentCriteria. It rewrites the requested field selection and sort order into names
 * the DAO accepts, runs dao.query, and hands the raw records to the subclass's enrichRecords. The
 * enriched list and the DAO's total count are returned together in a PagedResult. indexById reuses
 * that path and keys the returned departments by id, so dao must be set before either method runs.
 */
package app.items.mapper;

import com.torvifen.cassanova.bl.items.entity.Department;
import com.torvifen.cassanova.bl.items.entity.DepartmentFilter;
import com.torvifen.cassanova.bl.items.entity.impl.DepartmentFilterImpl;
import app.criteria.impl.DepartmentCriteria;
import app.db2.DepartmentQuery;
import app.selection.FieldSelection;
import app.selection.SortOrder;
import paging.PagedResult;
import app.dao.AppException;
import app.result.QueryResult;
import app.selection.FieldFilter;
import app.service.ServiceException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Collaborators are public fields that wiring code assigns directly. dao is dereferenced without a
 * check, so it must be assigned before any query.
 */
public abstract class DepartmentLoader {
    public DepartmentQuery dao;
    public TaxLoader taxLoader;
    /**
     * Optional. When null, the caller's criteria are used unchanged; when set, each null criterion
     * in a request is filled from it.
     */
    public DepartmentFilter defaultFilter;
    /**
     * Read by subclasses: the SKU loader uses it as the number of ids per batch in its related
     * lookups.
     */
    public Integer pageSize;

    /**
     * Turns raw DAO records into business entities. It receives the caller's original field
     * selection, not the translated one, so it can decide which related data to load; its result
     * becomes the page's records.
     */
    public abstract ArrayList enrichRecords(ArrayList records, FieldSelection fields) throws ServiceException;

    /**
     * queryCriteria must not be null: it is dereferenced both when defaults are merged and when
     * criteria are copied, so null raises NullPointerException. fields and ordering may be null.
     */
    public final PagedResult queryDepartments(final FieldSelection fields, final SortOrder ordering,
                                              final DepartmentFilter queryCriteria) throws
            ServiceException {
        // This is the caller's object, not a copy, so the defaults written below stay on the
        // filter the caller passed in.
        DepartmentFilter resolvedCriteria = queryCriteria;
        // Criteria left unset are taken from the default filter
        if (defaultFilter != null) {
            // Only null counts as unset, so any value the caller gave, even false, is kept over
            // the default.
            if (resolvedCriteria.getId() == null) {
                resolvedCriteria.setId(defaultFilter.getId());
            }

            if (resolvedCriteria.getIdCategory() == null) {
                resolvedCriteria.setIdCategory(defaultFilter.getIdCategory());
            }

            if (resolvedCriteria.getDescription() == null) {
                resolvedCriteria.setDescription(defaultFilter.getDescription());
            }

            if (resolvedCriteria.getStarred() == null) {
                resolvedCriteria.setStarred(defaultFilter.getStarred());
            }

            if (resolvedCriteria.getLive() == null) {
                resolvedCriteria.setLive(defaultFilter.getLive());
            }

            if (resolvedCriteria.getClock() == null) {
                resolvedCriteria.setClock(defaultFilter.getClock());
            }

            if (resolvedCriteria.getClockFrom() == null) {
                resolvedCriteria.setClockFrom(defaultFilter.getClockFrom());
            }

            if (resolvedCriteria.getClockTo() == null) {
                resolvedCriteria.setClockTo(defaultFilter.getClockTo());
            }

            if (resolvedCriteria.getValraTec() == null) {
                resolvedCriteria.setValraTec(defaultFilter.getValraTec());
            }

            if (resolvedCriteria.getIdTax() == null) {
                resolvedCriteria.setIdTax(defaultFilter.getIdTax());
            }

            if (resolvedCriteria.getExternalId() == null) {
                resolvedCriteria.setExternalId(defaultFilter.getExternalId());
            }

            if (resolvedCriteria.getLocal() == null) {
                resolvedCriteria.setLocal(defaultFilter.getLocal());
            }
        }

        // Built fresh on each call, so no criteria carry over between queries.
        DepartmentCriteria mapperCriteria = new DepartmentCriteria();
        mapperCriteria.ids = resolvedCriteria.getId();
        mapperCriteria.description = resolvedCriteria.getDescription();
        mapperCriteria.starred = resolvedCriteria.getStarred();
        mapperCriteria.live = resolvedCriteria.getLive();
        mapperCriteria.to = resolvedCriteria.getClock();
        mapperCriteria.since = resolvedCriteria.getClockFrom();
        mapperCriteria.from = resolvedCriteria.getClockTo();
        mapperCriteria.until = resolvedCriteria.getValraTec();
        mapperCriteria.taxIds = resolvedCriteria.getIdTax();
        mapperCriteria.externalIds = resolvedCriteria.getExternalId();
        mapperCriteria.local = resolvedCriteria.getLocal();
        // A null selection is passed to the DAO as null rather than as an empty selection; only a
        // non-null selection is rewritten.
        FieldSelection daoFields = null;
        if (fields != null) {
            daoFields = new FieldSelection();
            // Each recognised name is copied with the value true, and any name not listed here is
            // dropped. For example, a selection of description and tax yields a DAO selection of
            // description and idTax.
            if (FieldFilter.isSelected("idTax", fields)) {
                daoFields.put("idTax", Boolean.valueOf(true));
            }

            if (FieldFilter.isSelected("description", fields)) {
                daoFields.put("description", Boolean.valueOf(true));
            }

            if (FieldFilter.isSelected("descriptionLabel", fields)) {
                daoFields.put("descriptionLabel", Boolean.valueOf(true));
            }

            if (FieldFilter.isSelected("descriptionReceipt", fields)) {
                daoFields.put("descriptionReceipt", Boolean.valueOf(true));
            }

            if (FieldFilter.isSelected("color", fields)) {
                daoFields.put("color", Boolean.valueOf(true));
            }

            if (FieldFilter.isSelected("starred", fields)) {
                daoFields.put("starred", Boolean.valueOf(true));
            }

            if (FieldFilter.isSelected("local", fields)) {
                daoFields.put("local", Boolean.valueOf(true));
            }

            // Selecting the related tax only needs its key from this query, so it requests idTax.
            // If idTax is also selected, the same key is simply put twice.
            if (FieldFilter.isSelected("tax", fields)) {
                daoFields.put("idTax", Boolean.valueOf(true));
            }

            if (FieldFilter.isSelected("externalId", fields)) {
                daoFields.put("externalId", Boolean.valueOf(true));
            }

            if (FieldFilter.isSelected("amountLimit", fields)) {
                daoFields.put("amountLimit", Boolean.valueOf(true));
            }

            if (FieldFilter.isSelected("position", fields)) {
                daoFields.put("position", Boolean.valueOf(true));
            }

            if (FieldFilter.isSelected("salesType", fields)) {
                daoFields.put("salesType", Boolean.valueOf(true));
            }

            if (FieldFilter.isSelected("localizedDescription", fields)) {
                daoFields.put("localizedDescription", Boolean.valueOf(true));
            }

            if (FieldFilter.isSelected("localizedDescriptionLabel", fields)) {
                daoFields.put("localizedDescriptionLabel", Boolean.valueOf(true));
            }

            if (FieldFilter.isSelected("clock", fields)) {
                daoFields.put("clock", Boolean.valueOf(true));
            }

            if (FieldFilter.isSelected("lastUpdate", fields)) {
                daoFields.put("lastUpdate", Boolean.valueOf(true));
            }

            if (FieldFilter.isSelected("live", fields)) {
                daoFields.put("live", Boolean.valueOf(true));
            }

            if (FieldFilter.isSelected("id", fields)) {
                daoFields.put("id", Boolean.valueOf(true));
            }
        }

        SortOrder daoOrdering = null;
        if (ordering != null) {
            daoOrdering = new SortOrder();
            // Each key of the caller's ordering is matched against the sortable names and copied
            // with its value; unmatched keys, including tax, are skipped. For example,
            // description, color and tax yield description and color.
            Iterator properties = ordering.keySet().iterator();

            while (properties.hasNext()) {
                String field = (String) properties.next();
                if (field.equals("idTax")) {
                    daoOrdering.put("idTax", ordering.get("idTax"));
                }

                if (field.equals("description")) {
                    daoOrdering.put("description", ordering.get("description"));
                }

                if (field.equals("descriptionLabel")) {
                    daoOrdering.put("descriptionLabel", ordering.get("descriptionLabel"));
                }

                if (field.equals("descriptionReceipt")) {
                    daoOrdering.put("descriptionReceipt", ordering.get("descriptionReceipt"));
                }

                if (field.equals("color")) {
                    daoOrdering.put("color", ordering.get("color"));
                }

                if (field.equals("starred")) {
                    daoOrdering.put("starred", ordering.get("starred"));
                }

                if (field.equals("local")) {
                    daoOrdering.put("local", ordering.get("local"));
                }

                if (field.equals("externalId")) {
                    daoOrdering.put("externalId", ordering.get("externalId"));
                }

                if (field.equals("amountLimit")) {
                    daoOrdering.put("amountLimit", ordering.get("amountLimit"));
                }

                if (field.equals("position")) {
                    daoOrdering.put("position", ordering.get("position"));
                }

                if (field.equals("salesType")) {
                    daoOrdering.put("salesType", ordering.get("salesType"));
                }

                if (field.equals("localizedDescription")) {
                    daoOrdering.put("localizedDescription", ordering.get("localizedDescription"));
                }

                if (field.equals("localizedDescriptionLabel")) {
                    daoOrdering.put("localizedDescriptionLabel", ordering.get("localizedDescriptionLabel"));
                }

                if (field.equals("clock")) {
                    daoOrdering.put("clock", ordering.get("clock"));
                }

                if (field.equals("lastUpdate")) {
                    daoOrdering.put("lastUpdate", ordering.get("lastUpdate"));
                }

                if (field.equals("live")) {
                    daoOrdering.put("live", ordering.get("live"));
                }

                if (field.equals("id")) {
                    daoOrdering.put("id", ordering.get("id"));
                }
            }
        }

        try {
            // The DAO gets the translated selection and ordering, while enrichRecords below gets
            // the caller's original selection.
            QueryResult result = dao.query(daoFields, daoOrdering, mapperCriteria);
            // The count is taken from the DAO result as is, while the records are replaced by the
            // enriched list. The cast requires the DAO to return its records as an ArrayList.
            return new PagedResult<>(result.count, enrichRecords((ArrayList) result.records, fields));
        } catch (AppException e) {
            // Callers see data-access failures only as ServiceException, which wraps the
            // AppException.
            throw new ServiceException(e);
        }
    }

    /**
     * Runs an unordered query and maps each department's id to the department. If two records
     * share an id, the later one replaces the earlier, and an empty result gives an empty map.
     * Defaults are merged into the given filter exactly as in queryDepartments.
     */
    public final HashMap indexById(final FieldSelection fields, final DepartmentFilterImpl criteria) throws
            ServiceException {
        HashMap returnValue = new HashMap();
        Iterator records = queryDepartments(fields, null, criteria).getRecords().iterator();

        while (records.hasNext()) {
            Department record = (Department) records.next();
            returnValue.put(record.getId(), record);
        }

        return returnValue;
    }
}
