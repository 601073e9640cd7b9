/*
 * Turns option value binding rows from the data layer into business entities and answers filtered,
 * sorted, paged queries for them. findBindings copies the caller's filter into an AccountFilter
 * and keeps only known field and sort keys. It runs the query through dao and passes the rows to
 * resolveOptionValues, which loads the referenced option values through optionValueService in
 * chunks. optionValueService is a public mutable field, not a constructor argument, so it must be
 * assigned before queries that select "optionValue" can embed full option values.
 */
package app.items.mapper;

import app.criteria.impl.AccountFilter;
import app.dao.AppException;
import app.db2.OptionValueBindingQuery;
import app.selection.FieldFilter;
import com.torvifen.cassanova.bl.items.entity.IdCategoryIdItemOrFilter;
import com.torvifen.cassanova.bl.items.entity.OptionValue;
import com.torvifen.cassanova.bl.items.entity.OptionValueBinding;
import com.torvifen.cassanova.bl.items.entity.impl.OptionValueBindingFilterImpl;
import com.torvifen.cassanova.bl.items.entity.impl.OptionValueBindingImpl;
import com.torvifen.cassanova.bl.items.entity.impl.OptionValueFilterImpl;
import com.torvifen.cassanova.bl.items.entity.impl.OptionValueImpl;
import com.torvifen.cassanova.dal.items.entity.DAOOptionValueBinding;
import paging.PagedResult;
import app.service.ServiceException;
import app.result.QueryResult;
import app.selection.FieldSelection;
import app.selection.SortOrder;
import network.callback.CallbackHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class OptionValueBindingMapper {
  public final OptionValueBindingQuery dao;

  /**
   * Optional collaborator; while null, every binding's option value is an id-only stub.
   */
  public OptionValueMapper optionValueService;

  /**
   * Maximum number of option value ids per fetchById call; null means all ids go in one call.
   */
  public final Integer chunkSize;

  public OptionValueBindingMapper(OptionValueBindingQuery dao, Integer chunkSize) {
    this.dao = dao;
    this.chunkSize = chunkSize;
  }

  /**
   * Expects records to hold DAOOptionValueBinding rows and returns one OptionValueBinding per row,
   * in the same order. The embedded option value comes from the chunked lookup when available,
   * otherwise from a stub carrying only the id.
   */
  public final ArrayList resolveOptionValues(ArrayList records, FieldSelection fieldSelection)
      throws ServiceException {
    HashMap<String, OptionValue> optionValueById;
    // The lookup runs only when a service is set and the caller selected "optionValue", so plain
    // queries make no extra service calls.
    if (this.optionValueService != null
        && FieldFilter.includes("optionValue", fieldSelection)) {
      ArrayList<String> ids = new ArrayList<String>();
      for (DAOOptionValueBinding bo : (ArrayList<DAOOptionValueBinding>) records) {
        if (bo.getIdOptionValue() != null) {
          // Each id is added only once, so an option value shared by many bindings is fetched only
          // once.
          if (!ids.contains(bo.getIdOptionValue()))
            ids.add(bo.getIdOptionValue());
        }
      }
      // With no non-null ids there is nothing to look up, and the map stays null.
      if (ids.size() > 0) {
        FieldSelection optionValueFieldSelection = FieldFilter.subSelection("optionValue", fieldSelection);
        OptionValueFilterImpl optionValueFilter = new OptionValueFilterImpl();
        int chunkStart = 0;
        // Example: 5 ids with chunkSize 2 give the slices [0,2), [2,4) and [4,5), which means
        // three fetchById calls.
        int chunkSize = this.chunkSize != null ? this.chunkSize : ids.size();
        optionValueById = new HashMap<String, OptionValue>();
        // Load the referenced option values in chunks of chunkSize ids
        do {
          // The end index is capped at ids.size(), so the last slice can be shorter than
          // chunkSize.
          List<String> subL = ids.subList(chunkStart, (chunkStart + chunkSize) > ids.size() ? ids.size() : chunkStart + chunkSize);
          String[] chunkIds = subL.toArray(new String[subL.size()]);
          // One filter object is reused, and its id array is replaced before each call.
          optionValueFilter.id = chunkIds;
          // Results from each chunk are merged into one map keyed by option value id.
          optionValueById.putAll(this.optionValueService.fetchById(optionValueFieldSelection, optionValueFilter));
          chunkStart += chunkSize;
        } while (chunkStart < ids.size());
      } else
        optionValueById = null;
    } else
      optionValueById = null;
    ArrayList<OptionValueBinding> result = new ArrayList<OptionValueBinding>(records.size());
    for (DAOOptionValueBinding bo : (ArrayList<DAOOptionValueBinding>) records) {
      OptionValueBindingImpl entity = new OptionValueBindingImpl();
      entity.setIdOptionValue(bo.getIdOptionValue());
      entity.setIdItem(bo.getIdItem());
      entity.setIdCategory(bo.getIdCategory());
      entity.setLocal(bo.getLocal());
      entity.setIsDefault(bo.getIsDefault());
      OptionValue optionValue = null;
      if (bo.getIdOptionValue() != null)
        if (optionValueById != null)
          optionValue = optionValueById.get(bo.getIdOptionValue());
      // If a referenced option value was not loaded or not found, a new OptionValueImpl holding
      // only the id is used, so callers still get a non-null object whenever the row has an id.
      if (optionValue == null && bo.getIdOptionValue() != null) {
        optionValue = (OptionValue) new OptionValueImpl().setId(bo.getIdOptionValue());
      }
      entity.setOptionValue(optionValue);
      // Prices are never filled in by this mapper.
      entity.setPrices(null);
      entity.setClock(bo.getClock());
      entity.setLastUpdate(bo.getLastUpdate());
      entity.setLive(bo.getLive());
      entity.setId(bo.getId());
      result.add(entity);
    }
    return result;
  }

  /**
   * Returns a PagedResult holding the total count reported by the query and the mapped page of
   * bindings. Any AppException from the data layer surfaces as a ServiceException.
   */
  public final PagedResult findBindings(FieldSelection fieldSelection, SortOrder sort,
      OptionValueBindingFilterImpl optionValueBindingFilterImpl) throws ServiceException {
    AccountFilter commonFilter = new AccountFilter();
    commonFilter.ids = optionValueBindingFilterImpl.ids;
    IdCategoryIdItemOrFilter range = optionValueBindingFilterImpl.range;
    CallbackHandler rangeCriteria = null;
    // The optional range is turned into a CallbackHandler: its item id goes into request and its
    // category id into continuation. With no range, commonFilter.range stays null.
    if (range != null) {
      rangeCriteria = new CallbackHandler();
      rangeCriteria.request = range.getIdItem();
      rangeCriteria.continuation = range.getIdCategory();
    }
    commonFilter.range = rangeCriteria;
    commonFilter.names = optionValueBindingFilterImpl.names;
    commonFilter.tags = optionValueBindingFilterImpl.tags;
    commonFilter.roles = optionValueBindingFilterImpl.roles;
    commonFilter.enabled = optionValueBindingFilterImpl.enabled;
    commonFilter.since = optionValueBindingFilterImpl.since;
    commonFilter.until = optionValueBindingFilterImpl.until;
    commonFilter.from = optionValueBindingFilterImpl.from;
    commonFilter.to = optionValueBindingFilterImpl.to;
    commonFilter.hidden = optionValueBindingFilterImpl.hidden;
    commonFilter.archived = optionValueBindingFilterImpl.archived;
    commonFilter.pinned = optionValueBindingFilterImpl.pinned;
    FieldSelection mappedFieldSelection = null;
    // A null selection is passed on as null, and the same null reaches resolveOptionValues
    // unchanged.
    if (fieldSelection != null) {
      mappedFieldSelection = new FieldSelection();
      if (FieldFilter.includes("idOptionValue", fieldSelection))
        mappedFieldSelection.put("idOptionValue", true);
      if (FieldFilter.includes("idItem", fieldSelection))
        mappedFieldSelection.put("idItem", true);
      if (FieldFilter.includes("idCategory", fieldSelection))
        mappedFieldSelection.put("idCategory", true);
      if (FieldFilter.includes("local", fieldSelection))
        mappedFieldSelection.put("local", true);
      if (FieldFilter.includes("isDefault", fieldSelection))
        mappedFieldSelection.put("isDefault", true);
      // Selecting the nested "optionValue" field requests the "idOptionValue" column, because
      // resolveOptionValues needs that id to look the option value up.
      if (FieldFilter.includes("optionValue", fieldSelection))
        mappedFieldSelection.put("idOptionValue", true);
      if (FieldFilter.includes("clock", fieldSelection))
        mappedFieldSelection.put("clock", true);
      if (FieldFilter.includes("lastUpdate", fieldSelection))
        mappedFieldSelection.put("lastUpdate", true);
      if (FieldFilter.includes("live", fieldSelection))
        mappedFieldSelection.put("live", true);
      if (FieldFilter.includes("id", fieldSelection))
        mappedFieldSelection.put("id", true);
    }
    SortOrder mappedSortOrder = null;
    // Only sort keys named here are copied, each with its own direction. Any other key, including
    // "optionValue", is dropped without an error.
    if (sort != null) {
      mappedSortOrder = new SortOrder();
      for (String key : sort.keySet()) {
        if (key.equals("idOptionValue"))
          mappedSortOrder.put("idOptionValue", sort.get("idOptionValue"));
        if (key.equals("idItem"))
          mappedSortOrder.put("idItem", sort.get("idItem"));
        if (key.equals("idCategory"))
          mappedSortOrder.put("idCategory", sort.get("idCategory"));
        if (key.equals("local"))
          mappedSortOrder.put("local", sort.get("local"));
        if (key.equals("isDefault"))
          mappedSortOrder.put("isDefault", sort.get("isDefault"));
        if (key.equals("clock"))
          mappedSortOrder.put("clock", sort.get("clock"));
        if (key.equals("lastUpdate"))
          mappedSortOrder.put("lastUpdate", sort.get("lastUpdate"));
        if (key.equals("live"))
          mappedSortOrder.put("live", sort.get("live"));
        if (key.equals("id"))
          mappedSortOrder.put("id", sort.get("id"));
      }
    }
    try {
      QueryResult queryResult = dao.query(mappedFieldSelection, mappedSortOrder, commonFilter);
      // The caller's original selection is passed on, not the mapped one, because only the
      // original can contain the "optionValue" key.
      ArrayList<OptionValueBinding> result = resolveOptionValues((ArrayList) queryResult.records, fieldSelection);
      return new PagedResult(queryResult.count, result);
    } catch (AppException e) {
      throw new ServiceException(e);
    }
  }
}
