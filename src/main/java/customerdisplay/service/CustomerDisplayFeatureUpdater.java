/*
 * Converts a work-layer customer display feature into its store form and hands it to the store as
 * an update for the features a filter selects. update first maps the entity through toDao and
 * copies the filter criteria into an IdListFilter, the same way the feature finder does. It then
 * calls the store with a null third argument. The constructor does not set the store, so it must
 * be assigned before update is called.
 */
package customerdisplay.service;

import app.dao.AppException;
import query.filter.IdListFilter;
import app.service.ServiceException;
import app.customerdisplay.store.CustomerDisplayFeatureStore;

import com.torvifen.cassanova.bl.customerdisplay.entity.CustomerDisplayFeature;
import com.torvifen.cassanova.bl.customerdisplay.entity.impl.CustomerDisplayFeatureFilterImpl;
import com.torvifen.cassanova.dal.customerdisplay.entity.DAOCustomerDisplayFeature;
import com.torvifen.cassanova.dal.customerdisplay.entity.impl.DAOCustomerDisplayFeatureImpl;

public final class CustomerDisplayFeatureUpdater
{
  /**
   * Constructor.
   *
   */
  public CustomerDisplayFeatureUpdater()
  {

  }

  /**
   * Manages the conversion into the structure used by the work layers.
   *
   * @param p_customerdisplayfeature
   */
  public static DAOCustomerDisplayFeature toDao(final CustomerDisplayFeature p_customerdisplayfeature)
  {
    // Prepare the result.
    DAOCustomerDisplayFeature l_result = null;
    
    // Check the input data.
    if(p_customerdisplayfeature != null) 
    {
      // A null entity yields a null result rather than an exception, and update passes that null
      // on to the store; otherwise the same six fields are copied one to one.
      l_result = (DAOCustomerDisplayFeature)new DAOCustomerDisplayFeatureImpl()
        .setId(p_customerdisplayfeature.getId())
        .setIdCustomerDisplay(p_customerdisplayfeature.getIdCustomerDisplay())
        .setFeature(p_customerdisplayfeature.getFeature())
        .setClock(p_customerdisplayfeature.getClock())
        .setLastUpdate(p_customerdisplayfeature.getLastUpdate())
        .setLive(p_customerdisplayfeature.getLive());
    }

    return l_result;
  }
  
  /**
   * Updates the CustomerDisplayFeature records selected by the filter.
   *
   * @param p_filter
   * @param p_customerdisplayfeature
   * @throws ServiceException
   */
  public final void update(final CustomerDisplayFeatureFilterImpl p_filter, final CustomerDisplayFeature p_customerdisplayfeature) throws ServiceException
  {
    try
    {
      // Convert the entity, then prepare the filter.
      final DAOCustomerDisplayFeature l_customerdisplayfeature = toDao(p_customerdisplayfeature);
      final IdListFilter l_filter = new IdListFilter();
      // The display identifiers go into the names field; a null p_filter throws
      // NullPointerException, which is not wrapped because only AppException is caught.
      l_filter.ids = p_filter.ids;
      l_filter.names = p_filter.idCustomerDisplays;
      l_filter.minClock = p_filter.minClock;
      l_filter.maxClock = p_filter.maxClock;
      l_filter.minLastUpdate = p_filter.minLastUpdate;
      l_filter.maxLastUpdate = p_filter.maxLastUpdate;

      // Perform the requested operations.
      dao.update(l_filter, l_customerdisplayfeature, null);
    }
    catch (AppException p_exception)
    {
      // Store failures reach the caller as ServiceException with the AppException as its cause.
      throw new ServiceException(p_exception);
    }
  }

  /**
   * Not final and never set by the constructor, so it is null until assigned, and update then
   * fails with NullPointerException.
   */
  public CustomerDisplayFeatureStore dao;
}
