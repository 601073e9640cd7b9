/*
 * Answers paged price queries and turns price rows into Price entities with their sales mode
 * embedded. findPrices copies the filter into a PriceCriteria and keeps only known field and sort
 * keys. It runs the query through dao and hands the rows to resolveSalesModes. That method fetches
 * the referenced sales modes in chunks through salesModeService, which is a public field and must
 * be set for full sales modes to be loaded.
 */
package app.items.mapper;

import filters.PriceCriteria;
import app.dao.AppException;
import app.db2.PriceDao;
import app.selection.FieldFilter;
import com.torvifen.cassanova.bl.items.entity.Price;
import com.torvifen.cassanova.bl.items.entity.SalesMode;
import com.torvifen.cassanova.bl.items.entity.impl.PriceFilterImpl;
import com.torvifen.cassanova.bl.items.entity.impl.PriceImpl;
import com.torvifen.cassanova.bl.items.entity.impl.SalesModeFilterImpl;
import com.torvifen.cassanova.bl.items.entity.impl.SalesModeImpl;
import com.torvifen.cassanova.dal.items.entity.DAOPrice;
import paging.PagedResult;
import app.service.ServiceException;
import app.result.QueryResult;
import app.selection.FieldSelection;
import app.selection.SortOrder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class PriceMapper {
  public final PriceDao dao;

  /**
   * Optional; while null, each price's sales mode is an id-only stub.
   */
  public SalesModeService salesModeService;

  /**
   * Maximum number of sales mode ids per lookup call; null sends all ids in one call.
   */
  public final Integer chunkSize;

  public PriceMapper(PriceDao dao, Integer chunkSize) {
    this.dao = dao;
    this.chunkSize = chunkSize;
  }

  /**
   * Expects DAOPrice rows and returns one Price per row, in the same order. The sales mode comes
   * from the chunked lookup when it can, otherwise from a stub holding just its id.
   */
  public final ArrayList resolveSalesModes(ArrayList records, FieldSelection fieldSelection)
      throws ServiceException {
    HashMap<String, SalesMode> salesModeById;
    // The lookup runs only when a service is set and the caller asked for "salesMode".
    if (this.salesModeService != null
        && FieldFilter.includes("salesMode", fieldSelection)) {
      ArrayList<String> ids = new ArrayList<String>();
      for (DAOPrice bo : (ArrayList<DAOPrice>) records) {
        if (bo.getIdSalesMode() != null) {
          // Duplicate ids are skipped, so each sales mode is requested once.
          if (!ids.contains(bo.getIdSalesMode()))
            ids.add(bo.getIdSalesMode());
        }
      }
      // With no non-null sales mode ids, the map stays null and only stubs are built.
      if (ids.size() > 0) {
        FieldSelection salesModeFieldSelection = FieldFilter.subSelection("salesMode", fieldSelection);
        SalesModeFilterImpl salesModeFilter = new SalesModeFilterImpl();
        int chunkStart = 0;
        // Example: 4 ids with chunkSize 3 give slices [0,3) and [3,4), which means two calls.
        int chunkSize = this.chunkSize != null ? this.chunkSize : ids.size();
        salesModeById = new HashMap<String, SalesMode>();
        // Load the referenced sales modes in chunks of chunkSize ids
        do {
          // The slice end is capped at ids.size(), so the final chunk may be smaller.
          List<String> subL = ids.subList(chunkStart, (chunkStart + chunkSize) > ids.size() ? ids.size() : chunkStart + chunkSize);
          String[] chunkIds = subL.toArray(new String[subL.size()]);
          // The same filter object is reused, and its id array is replaced for each chunk.
          salesModeFilter.id = chunkIds;
          // Each chunk's id-to-sales-mode map is merged into one combined map.
          salesModeById.putAll(this.salesModeService.findSalesModesById(salesModeFieldSelection, salesModeFilter));
          chunkStart += chunkSize;
        } while (chunkStart < ids.size());
      } else
        salesModeById = null;
    } else
      salesModeById = null;
    ArrayList<Price> result = new ArrayList<Price>(records.size());
    for (DAOPrice bo : (ArrayList<DAOPrice>) records) {
      PriceImpl entity = new PriceImpl();
      entity.setIdItem(bo.getIdItem());
      entity.setIdSalesMode(bo.getIdSalesMode());
      entity.setIdSku(bo.getIdSku());
      entity.setIdOptionValueBinding(bo.getIdOptionValueBinding());
      SalesMode salesMode = null;
      if (bo.getIdSalesMode() != null)
        if (salesModeById != null)
          salesMode = salesModeById.get(bo.getIdSalesMode());
      // If a sales mode was not loaded or not found, an id-only SalesModeImpl takes its place, so
      // a price with an id never gets a null sales mode.
      if (salesMode == null && bo.getIdSalesMode() != null) {
        salesMode = (SalesMode) new SalesModeImpl().setId(bo.getIdSalesMode());
      }
      entity.setSalesMode(salesMode);
      entity.setIdCourseChoice(bo.getIdCourseChoice());
      entity.setPrice(bo.getPrice());
      entity.setPercentagePrice(bo.getPercentagePrice());
      entity.setLocal(bo.getLocal());
      entity.setClock(bo.getClock());
      entity.setLastUpdate(bo.getLastUpdate());
      entity.setLive(bo.getLive());
      entity.setId(bo.getId());
      result.add(entity);
    }
    return result;
  }

  /**
   * Returns a PagedResult with the query's total count and the mapped page of prices. An
   * AppException from the data layer is rethrown as a ServiceException.
   */
  public final PagedResult findPrices(FieldSelection fieldSelection, SortOrder sort,
      PriceFilterImpl priceFilterImpl) throws ServiceException {
    PriceCriteria commonFilter = new PriceCriteria();
    // Each filter field is copied one to one onto the criteria object under the same name.
    commonFilter.ids = priceFilterImpl.ids;
    commonFilter.itemIds = priceFilterImpl.itemIds;
    commonFilter.skuIds = priceFilterImpl.skuIds;
    commonFilter.optionValueBindingIds = priceFilterImpl.optionValueBindingIds;
    commonFilter.salesModeIds = priceFilterImpl.salesModeIds;
    commonFilter.courseChoiceIds = priceFilterImpl.courseChoiceIds;
    commonFilter.itemIsNull = priceFilterImpl.itemIsNull;
    commonFilter.skuIsNull = priceFilterImpl.skuIsNull;
    commonFilter.optionValueBindingIsNull = priceFilterImpl.optionValueBindingIsNull;
    commonFilter.salesModeIsNull = priceFilterImpl.salesModeIsNull;
    commonFilter.live = priceFilterImpl.live;
    commonFilter.local = priceFilterImpl.local;
    commonFilter.sinceClock = priceFilterImpl.sinceClock;
    commonFilter.clockGreaterThan = priceFilterImpl.clockGreaterThan;
    commonFilter.clockUpTo = priceFilterImpl.clockUpTo;
    commonFilter.clockEquals = priceFilterImpl.clockEquals;
    FieldSelection mappedFieldSelection = null;
    // A null selection stays null both for the query and for resolveSalesModes.
    if (fieldSelection != null) {
      mappedFieldSelection = new FieldSelection();
      if (FieldFilter.includes("idItem", fieldSelection))
        mappedFieldSelection.put("idItem", true);
      if (FieldFilter.includes("idSalesMode", fieldSelection))
        mappedFieldSelection.put("idSalesMode", true);
      if (FieldFilter.includes("idSku", fieldSelection))
        mappedFieldSelection.put("idSku", true);
      if (FieldFilter.includes("idOptionValueBinding", fieldSelection))
        mappedFieldSelection.put("idOptionValueBinding", true);
      // The nested "salesMode" selection requests the "idSalesMode" column, because
      // resolveSalesModes needs that id.
      if (FieldFilter.includes("salesMode", fieldSelection))
        mappedFieldSelection.put("idSalesMode", true);
      if (FieldFilter.includes("idCourseChoice", fieldSelection))
        mappedFieldSelection.put("idCourseChoice", true);
      if (FieldFilter.includes("price", fieldSelection))
        mappedFieldSelection.put("price", true);
      if (FieldFilter.includes("percentagePrice", fieldSelection))
        mappedFieldSelection.put("percentagePrice", true);
      if (FieldFilter.includes("local", fieldSelection))
        mappedFieldSelection.put("local", true);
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
    // Sort keys outside this list, including "salesMode", are silently dropped; each kept key
    // keeps its direction.
    if (sort != null) {
      mappedSortOrder = new SortOrder();
      for (String key : sort.keySet()) {
        if (key.equals("idItem"))
          mappedSortOrder.put("idItem", sort.get("idItem"));
        if (key.equals("idSalesMode"))
          mappedSortOrder.put("idSalesMode", sort.get("idSalesMode"));
        if (key.equals("idSku"))
          mappedSortOrder.put("idSku", sort.get("idSku"));
        if (key.equals("idOptionValueBinding"))
          mappedSortOrder.put("idOptionValueBinding", sort.get("idOptionValueBinding"));
        if (key.equals("idCourseChoice"))
          mappedSortOrder.put("idCourseChoice", sort.get("idCourseChoice"));
        if (key.equals("price"))
          mappedSortOrder.put("price", sort.get("price"));
        if (key.equals("percentagePrice"))
          mappedSortOrder.put("percentagePrice", sort.get("percentagePrice"));
        if (key.equals("local"))
          mappedSortOrder.put("local", sort.get("local"));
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
      QueryResult queryResult = this.dao.query(mappedFieldSelection, mappedSortOrder, commonFilter);
      // The caller's original selection is passed on, because only it can contain the "salesMode"
      // key.
      ArrayList<Price> result = resolveSalesModes((ArrayList) queryResult.records, fieldSelection);
      return new PagedResult(queryResult.count, result);
    } catch (AppException e) {
      throw new ServiceException(e);
    }
  }
}
