/*
 * Loads option bindings through OptionBindingDao2 and maps them to entities. findOptionBindings
 * translates the caller's filter, field selection and sort order into the DAO's GroupFilter,
 * FieldSelection and SortOrder. It then runs one query and converts the returned records with
 * toOptionBindings, pairing them with the DAO's count. ItemListMapper calls it once per batch of
 * item ids.
 */
package app.items.mapper;

import app.criteria.impl.GroupFilter;
import app.dao.AppException;
import app.db2.OptionBindingDao2;
import app.selection.FieldFilter;
import com.torvifen.cassanova.bl.items.entity.IdCategoryIdItemOrFilter;
import com.torvifen.cassanova.bl.items.entity.Option;
import com.torvifen.cassanova.bl.items.entity.OptionBinding;
import com.torvifen.cassanova.bl.items.entity.impl.OptionBindingFilterImpl;
import com.torvifen.cassanova.bl.items.entity.impl.OptionBindingImpl;
import com.torvifen.cassanova.bl.items.entity.impl.OptionImpl;
import com.torvifen.cassanova.dal.items.entity.DAOOptionBinding;
import entity.BindingType;
import network.callback.CallbackHandler;
import paging.PagedResult;
import app.selection.FieldSelection;
import app.selection.SortOrder;
import app.result.QueryResult;
import app.service.ServiceException;
import java.util.ArrayList;
import java.util.Iterator;

public final class OptionBindingMapper {
    public final OptionBindingDao2 dao;

    public OptionBindingMapper(OptionBindingDao2 dao) {
        this.dao = dao;
    }

    /**
     * Converts each DAOOptionBinding into an OptionBindingImpl, in input order. Every field is
     * copied whatever was selected, so unselected fields carry whatever the record holds.
     */
    public static ArrayList toOptionBindings(ArrayList records) throws ServiceException {
        ArrayList bindings = new ArrayList(records.size());
        Iterator iterator = records.iterator();
        while (iterator.hasNext()) {
            DAOOptionBinding record = (DAOOptionBinding) iterator.next();
            OptionBinding binding = new OptionBindingImpl().setIdItem(record.getIdItem()).setIdCategory(record.getIdCategory()).setIdOption(record.getIdOption()).setLocal(record.getLocal());
            BindingType bindingType = record.getBindingType();
            Option option = null;
            // The binding type is resolved again by constant name, and stays null when the record
            // has none.
            OptionBinding typedBinding = binding.setBindingType(bindingType != null ? BindingType.valueOf(record.getBindingType().name()) : null).setPosition(record.getPosition());
            String idOption = record.getIdOption();
            // Only the option's id is known here.
            if (idOption != null) {
                option = (Option) new OptionImpl().setId(idOption);
            }
            bindings.add((OptionBinding) typedBinding.setOption(option).setClock(record.getClock()).setLastUpdate(record.getLastUpdate()).setLive(record.getLive()).setId(record.getId()));
        }
        return bindings;
    }

    public final PagedResult findOptionBindings(FieldSelection optionBindingFields, SortOrder sortOrder, OptionBindingFilterImpl optionBindingFilter) throws ServiceException {
        GroupFilter filter = new GroupFilter();
        filter.ids = optionBindingFilter.ids;
        // The entity filter's item ids travel in the DAO filter's names slot.
        filter.names = optionBindingFilter.idItems;
        filter.tags = optionBindingFilter.tags;
        IdCategoryIdItemOrFilter idCategoryIdItemOr = optionBindingFilter.idCategoryIdItemOr;
        SortOrder daoSortOrder = null;
        CallbackHandler range;
        // The combined category-or-item condition is packed into a CallbackHandler: request holds
        // the item id and continuation holds the category id. Without that condition, range stays
        // null.
        if (idCategoryIdItemOr != null) {
            range = new CallbackHandler();
            range.request = idCategoryIdItemOr.getIdItem();
            range.continuation = idCategoryIdItemOr.getIdCategory();
        } else {
            range = null;
        }
        filter.range = range;
        filter.roles = optionBindingFilter.roles;
        filter.enabled = optionBindingFilter.enabled;
        filter.hidden = optionBindingFilter.hidden;
        filter.archived = optionBindingFilter.archived;
        filter.since = optionBindingFilter.since;
        filter.keyword = optionBindingFilter.keyword;
        filter.pinned = optionBindingFilter.pinned;
        filter.starred = optionBindingFilter.starred;
        FieldSelection fieldSelection;
        // A null selection is passed through as null. Otherwise only the known binding fields are
        // copied, each set to TRUE, and any other key is dropped.
        if (optionBindingFields != null) {
            fieldSelection = new FieldSelection();
            if (FieldFilter.has("idItem", optionBindingFields)) {
                fieldSelection.put("idItem", Boolean.TRUE);
            }
            if (FieldFilter.has("idCategory", optionBindingFields)) {
                fieldSelection.put("idCategory", Boolean.TRUE);
            }
            if (FieldFilter.has("idOption", optionBindingFields)) {
                fieldSelection.put("idOption", Boolean.TRUE);
            }
            if (FieldFilter.has("local", optionBindingFields)) {
                fieldSelection.put("local", Boolean.TRUE);
            }
            if (FieldFilter.has("bindingType", optionBindingFields)) {
                fieldSelection.put("bindingType", Boolean.TRUE);
            }
            if (FieldFilter.has("position", optionBindingFields)) {
                fieldSelection.put("position", Boolean.TRUE);
            }
            // The option is loaded through its id.
            if (FieldFilter.has("option", optionBindingFields)) {
                fieldSelection.put("idOption", Boolean.TRUE);
            }
            if (FieldFilter.has("clock", optionBindingFields)) {
                fieldSelection.put("clock", Boolean.TRUE);
            }
            if (FieldFilter.has("lastUpdate", optionBindingFields)) {
                fieldSelection.put("lastUpdate", Boolean.TRUE);
            }
            if (FieldFilter.has("live", optionBindingFields)) {
                fieldSelection.put("live", Boolean.TRUE);
            }
            if (FieldFilter.has("id", optionBindingFields)) {
                fieldSelection.put("id", Boolean.TRUE);
            }
        } else {
            fieldSelection = null;
        }
        // Sort keys are copied only when they name a stored column, keeping their values. They are
        // added in the order the caller's keySet yields them. The key option and any unknown key
        // are dropped. With no sort order, daoSortOrder stays null.
        if (sortOrder != null) {
            daoSortOrder = new SortOrder();
            Iterator it = sortOrder.keySet().iterator();
            while (it.hasNext()) {
                String key = (String) it.next();
                if (key.equals("idItem")) {
                    daoSortOrder.put("idItem", sortOrder.get("idItem"));
                }
                if (key.equals("idCategory")) {
                    daoSortOrder.put("idCategory", sortOrder.get("idCategory"));
                }
                if (key.equals("idOption")) {
                    daoSortOrder.put("idOption", sortOrder.get("idOption"));
                }
                if (key.equals("local")) {
                    daoSortOrder.put("local", sortOrder.get("local"));
                }
                if (key.equals("bindingType")) {
                    daoSortOrder.put("bindingType", sortOrder.get("bindingType"));
                }
                if (key.equals("position")) {
                    daoSortOrder.put("position", sortOrder.get("position"));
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
        }
        try {
            QueryResult queryResult = this.dao.query(fieldSelection, daoSortOrder, filter);
            // The DAO's count is passed through unchanged next to the converted records.
            return new PagedResult(queryResult.count, toOptionBindings((ArrayList) queryResult.records));
        } catch (AppException cause) {
            // Storage failures reach callers only as a ServiceException, with the AppException as
            // its cause.
            throw new ServiceException(cause);
        }
    }
}
