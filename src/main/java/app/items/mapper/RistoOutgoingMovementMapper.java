/*
 * Looks up outgoing movement rows and returns them as RistoOutgoingMovement entities in a
 * PagedResult. findMovements copies the caller's filter fields onto a
 * RistoOutgoingMovementCriteria and queries with no field selection or sort order. It then maps
 * the rows through the static toEntities. The public dao field must be set before findMovements is
 * called.
 */
package app.items.mapper;

import app.criteria.impl.RistoOutgoingMovementCriteria;
import app.dao.AppException;
import app.db2.RistoOutgoingMovementRetriever;
import com.torvifen.cassanova.bl.items.entity.RistoOutgoingMovement;
import com.torvifen.cassanova.bl.items.entity.impl.RistoOutgoingMovementFilterImpl;
import com.torvifen.cassanova.bl.items.entity.impl.RistoOutgoingMovementImpl;
import com.torvifen.cassanova.dal.items.entity.DAORistoOutgoingMovement;
import paging.PagedResult;
import app.service.ServiceException;
import app.result.QueryResult;
import java.util.ArrayList;

public final class RistoOutgoingMovementMapper {
  public RistoOutgoingMovementRetriever dao;

  /**
   * Expects DAORistoOutgoingMovement rows and copies each field into a new entity, keeping the
   * original order. An empty input gives an empty list.
   */
  public static ArrayList toEntities(ArrayList records) throws ServiceException {
    ArrayList<RistoOutgoingMovement> result = new ArrayList<RistoOutgoingMovement>(records.size());
    for (DAORistoOutgoingMovement bo : (ArrayList<DAORistoOutgoingMovement>) records) {
    	 RistoOutgoingMovementImpl entity = new RistoOutgoingMovementImpl();
         entity.setIdStockStatus(bo.getIdStockStatus());
         entity.setIdOrder(bo.getIdOrder());
         entity.setQuantity(bo.getQuantity());
         entity.setDate(bo.getDate());
         entity.setDatetime(bo.getDatetime());
         entity.setClock(bo.getClock());
         entity.setLastUpdate(bo.getLastUpdate());
         entity.setLive(bo.getLive());
         entity.setId(bo.getId());
         result.add(entity);
    } 
    return result;
  }

  public final PagedResult findMovements(RistoOutgoingMovementFilterImpl ristoOutgoingMovementFilterImpl)
      throws ServiceException {
    // Each filter value is assigned to the criteria field named on the left of its line.
    RistoOutgoingMovementCriteria commonFilter = new RistoOutgoingMovementCriteria();
    commonFilter.ids = ristoOutgoingMovementFilterImpl.ids;
    commonFilter.stockStatusIds = ristoOutgoingMovementFilterImpl.stockStatusIds;
    commonFilter.orderIds = ristoOutgoingMovementFilterImpl.orderIds;
    commonFilter.live = ristoOutgoingMovementFilterImpl.quantity;
    commonFilter.clockGreaterThan = ristoOutgoingMovementFilterImpl.from;
    commonFilter.sinceClock = ristoOutgoingMovementFilterImpl.to;
    commonFilter.clockUpTo = ristoOutgoingMovementFilterImpl.dateFrom;
    commonFilter.clockEquals = ristoOutgoingMovementFilterImpl.dateTo;
    commonFilter.datetimeFrom = ristoOutgoingMovementFilterImpl.datetimeFrom;
    commonFilter.datetimeTo = ristoOutgoingMovementFilterImpl.datetimeTo;
    try {
      // Both the field selection and the sort order are null, so the query places no field or
      // order restriction of its own.
      QueryResult queryResult = this.dao.query(null, null, commonFilter);
      ArrayList<RistoOutgoingMovement> result = toEntities((ArrayList) queryResult.records);
      // The count comes from the query result, so it can be larger than the number of rows in this
      // page.
      return new PagedResult(queryResult.count, result);
    } catch (AppException e) {
      // Data-layer errors are rethrown as ServiceException, with the AppException as the cause.
      throw new ServiceException(e);
    } 
  }
}
