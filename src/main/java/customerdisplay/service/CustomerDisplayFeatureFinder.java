/*
 * Turns a search request on customer display features into a store query and maps the stored rows
 * into work-layer feature objects. find copies the caller's filter into an IdListFilter and
 * rebuilds the field selection and sort order so that they keep only the six known attributes. It
 * then runs the reader's find and passes the returned records through toFeatures. toFeatures does
 * no store access and can be called on its own. Store failures reported as AppException surface as
 * ServiceException.
 */
package customerdisplay.service;

import app.dao.AppException;
import paging.PagedResult;
import app.service.ServiceException;
import app.customerdisplay.store.CustomerDisplayFeatureReader;
import app.result.QueryResult;
import app.selection.FieldFilter;
import app.selection.FieldSelection;
import app.selection.SortOrder;

import com.torvifen.cassanova.bl.customerdisplay.entity.impl.CustomerDisplayFeatureFilterImpl;
import com.torvifen.cassanova.bl.customerdisplay.entity.impl.CustomerDisplayFeatureImpl;
import com.torvifen.cassanova.dal.customerdisplay.entity.DAOCustomerDisplayFeature;

import query.filter.IdListFilter;

import java.util.ArrayList;
import java.util.Iterator;

public final class CustomerDisplayFeatureFinder
{
  /**
   * Constructor.
   *
   * @param p_dao
   */
  public CustomerDisplayFeatureFinder(final CustomerDisplayFeatureReader p_dao)
  {
    // Reference data.
    this.dao = p_dao;
  }

  /**
   * Manages the conversion into the structure used by the work layers.
   *
   * @param p_customerdisplayfeatures
   * @throws ServiceException
   */
  public static ArrayList toFeatures(final ArrayList p_customerdisplayfeatures) throws ServiceException
  {
    // Extract the features.
    final ArrayList l_result = new ArrayList(p_customerdisplayfeatures.size());
    // The input is walked in order, so the output has the same order and length; every element
    // must be a DAOCustomerDisplayFeature or the cast fails with ClassCastException.
    Iterator l_iterator = p_customerdisplayfeatures.iterator();
    while(l_iterator.hasNext())
    {
      // Scan the peculiarity.
      final DAOCustomerDisplayFeature l_customerdisplayfeature = (DAOCustomerDisplayFeature)l_iterator.next();
      l_result.add(new CustomerDisplayFeatureImpl()
        .setIdCustomerDisplay(l_customerdisplayfeature.getIdCustomerDisplay())
        .setFeature(l_customerdisplayfeature.getFeature())
        .setClock(l_customerdisplayfeature.getClock())
        .setLastUpdate(l_customerdisplayfeature.getLastUpdate())
        .setLive(l_customerdisplayfeature.getLive())
        .setId(l_customerdisplayfeature.getId()));
    }

    return l_result;
  }
  
  /**
   * Searches the CustomerDisplayFeature entity.
   *
   * @param p_selection
   * @param p_sortorder
   * @param p_filter
   * @throws ServiceException
   */
  public final PagedResult find(final FieldSelection p_selection, final SortOrder p_sortorder, final CustomerDisplayFeatureFilterImpl p_filter) throws ServiceException
  {
    // Reference data.
    QueryResult l_result = null;

    // Prepare the structures used to execute queries.
    final IdListFilter l_filter = new IdListFilter();
    // The ids and the clock and last-update ranges pass through unchanged, while the display
    // identifiers travel in the names field; a null p_filter throws NullPointerException here,
    // outside the try block.
    l_filter.ids = p_filter.ids;
    l_filter.names = p_filter.idCustomerDisplays;
    l_filter.minClock = p_filter.minClock;
    l_filter.maxClock = p_filter.maxClock;
    l_filter.minLastUpdate = p_filter.minLastUpdate;
    l_filter.maxLastUpdate = p_filter.maxLastUpdate;
    
    // A null selection stays null, but a non-null one is rebuilt with only the six known names, so
    // an unknown requested field is dropped and a selection with none of them becomes an empty
    // FieldSelection rather than null.
    final FieldSelection l_selection = p_selection != null ? new FieldSelection() : null;
    if(p_selection != null)
    {
      // Prepare the first-level attributes.
      if(FieldFilter.contains("idCustomerDisplay", p_selection))
      {
        l_selection.put("idCustomerDisplay", Boolean.TRUE);
      }
      if(FieldFilter.contains("feature", p_selection))
      {
        l_selection.put("feature", Boolean.TRUE);
      }
      if(FieldFilter.contains("clock", p_selection))
      {
        l_selection.put("clock", Boolean.TRUE);
      }
      if(FieldFilter.contains("lastUpdate", p_selection))
      {
        l_selection.put("lastUpdate", Boolean.TRUE);
      }
      if(FieldFilter.contains("live", p_selection))
      {
        l_selection.put("live", Boolean.TRUE);
      }
      if(FieldFilter.contains("id", p_selection))
      {
        l_selection.put("id", Boolean.TRUE);
      }
    }

    // Sort keys other than the six attributes are discarded and the kept ones carry the caller's
    // value unchanged, e.g. {feature: x, foo: y} becomes {feature: x}.
    final SortOrder l_sortorder = p_sortorder != null ? new SortOrder() : null;
    if(p_sortorder != null)
    {
      // Prepare the first-level attributes.
      Iterator l_keys = p_sortorder.keySet().iterator();
      while(l_keys.hasNext())
      {
        final String l_key = (String)l_keys.next();
        if(l_key.equals("idCustomerDisplay"))
        {
          l_sortorder.put("idCustomerDisplay", p_sortorder.get("idCustomerDisplay"));
        }
        if(l_key.equals("feature"))
        {
          l_sortorder.put("feature", p_sortorder.get("feature"));
        }
        if(l_key.equals("clock"))
        {
          l_sortorder.put("clock", p_sortorder.get("clock"));
        }
        if(l_key.equals("lastUpdate"))
        {
          l_sortorder.put("lastUpdate", p_sortorder.get("lastUpdate"));
        }
        if(l_key.equals("live"))
        {
          l_sortorder.put("live", p_sortorder.get("live"));
        }
        if(l_key.equals("id"))
        {
          l_sortorder.put("id", p_sortorder.get("id"));
        }
      }
    }

    try
    {
      // Perform the requested operations.
      l_result = dao.find(l_selection, l_sortorder, l_filter);
      // The count is the one the query result reports, not the size of the converted list, and the
      // records must be an ArrayList for the cast to succeed.
      return new PagedResult(l_result.count, toFeatures((ArrayList)l_result.records));
    }
    catch (AppException p_exception)
    {
      // Only AppException is wrapped; runtime exceptions from the conversion or the casts
      // propagate as they are.
      throw new ServiceException(p_exception);
    }
  }

  /**
   * Set once by the constructor; it is used only by find.
   */
  public final CustomerDisplayFeatureReader dao;
}
