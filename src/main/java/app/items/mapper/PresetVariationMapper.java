/*
 * Writes preset variations back through a PresetVariationWriter. An entity is copied into a
 * DAOPresetVariationImpl, the filter is copied into a LimitFilter, and the writer's update call
 * receives both. The public dao field must be set before update is called.
 */
package app.items.mapper;

import app.criteria.impl.LimitFilter;
import app.dao.AppException;
import app.db2.PresetVariationWriter;
import com.torvifen.cassanova.bl.items.entity.PresetVariation;
import com.torvifen.cassanova.bl.items.entity.impl.PresetVariationFilterImpl;
import com.torvifen.cassanova.dal.items.entity.DAOPresetVariation;
import com.torvifen.cassanova.dal.items.entity.impl.DAOPresetVariationImpl;
import app.service.ServiceException;
public final class PresetVariationMapper {
  public PresetVariationWriter dao;

  /**
   * Copies the id, the descriptions, both variation amounts and the bookkeeping fields one to one
   * into a new data-layer object.
   */
  public static DAOPresetVariation toDao(PresetVariation entity) {
    DAOPresetVariationImpl bo = new DAOPresetVariationImpl();
    bo.id = entity.getId();
    bo.description = entity.getDescription();
    bo.descriptionReceipt = entity.getDescriptionReceipt();
    bo.percentageVariation = entity.getPercentageVariation();
    bo.variation = entity.getVariation();
    bo.localizedDescription = entity.getLocalizedDescription();
    bo.setClock(entity.getClock());
    bo.setLastUpdate(entity.getLastUpdate());
    bo.setLive(entity.getLive());
    return (DAOPresetVariation)bo;
  }

  /**
   * Each filter getter is copied onto a LimitFilter field in the order written here. Then a single
   * update call is made with the converted entity and null as the third argument.
   */
  public final void update(PresetVariationFilterImpl presetVariationFilterImpl, PresetVariation entity) throws ServiceException {
    try {
      DAOPresetVariation bo = toDao(entity);
      LimitFilter limitFilterImpl = new LimitFilter();
      limitFilterImpl.ids = presetVariationFilterImpl.getId();
      limitFilterImpl.hidden = presetVariationFilterImpl.getLive();
      limitFilterImpl.limit = presetVariationFilterImpl.getClock();
      limitFilterImpl.offset = presetVariationFilterImpl.getClockFrom();
      limitFilterImpl.from = presetVariationFilterImpl.getClockTo();
      limitFilterImpl.to = presetVariationFilterImpl.getValraTec();
      this.dao.update(limitFilterImpl, bo, null);
    } catch (AppException e) {
      // Data-layer failures are rethrown as ServiceException, with the AppException as the cause.
      throw new ServiceException(e);
    } 
  }
}
