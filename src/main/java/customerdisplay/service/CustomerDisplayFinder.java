package customerdisplay.service;

import app.dao.AppException;
import paging.PagedResult;
import app.service.ServiceException;
import app.customerdisplay.store.CustomerDisplayReader;
import app.result.QueryResult;
import app.selection.SortOrder;

import com.torvifen.cassanova.bl.customerdisplay.entity.CustomerDisplayFeature;
import com.torvifen.cassanova.bl.customerdisplay.entity.impl.CustomerDisplayFeatureFilterImpl;
import com.torvifen.cassanova.bl.customerdisplay.entity.impl.CustomerDisplayFilterImpl;
import com.torvifen.cassanova.bl.customerdisplay.entity.impl.CustomerDisplayImpl;
import com.torvifen.cassanova.dal.customerdisplay.entity.DAOCustomerDisplay;

import query.filter.ValueFilter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Reads displays and, when featureFinder is set, attaches to each display the features found for
 * its id.
 */
public final class CustomerDisplayFinder
{
  /**
   * Constructor.
   *
   * @param p_dao
   */
  public CustomerDisplayFinder(final CustomerDisplayReader p_dao)
  {
    // Reference data.
    this.dao = p_dao;
  }

  /**
   * Manages the conversion into the structure used by the work layers.
   *
   * @param p_customerdisplays
   * @throws ServiceException
   */
  public final ArrayList toDisplays(final ArrayList p_customerdisplays) throws ServiceException
  {
    // Iterator over the input data.
    Iterator l_iterator = null;
  
    // Prepare the structures that contain the results.
    ArrayList l_result = null;

    // Prepare a structure to contain the composition attributes (if there are relations that will provide their population).
    Map l_customerdisplayfeaturesmap = featureFinder != null ? new HashMap() : null;
    // These are used only when featureFinder is set. l_firstidindex is the start of the current
    // block, and l_blocksize is how many ids each query takes.
    CustomerDisplayFeatureFilterImpl l_customerdisplayfeaturefilter = null;
    ArrayList l_idlist = null;
    Integer l_firstidindex = 0;
    Integer l_blocksize = null;
    List l_blocklist = null;
    Collection l_customerdisplayfeatures = null;

    // Manage the relation when it acts to define composition and is detailed.
    if(featureFinder != null)
    {
      // Prepare the list of identifiers with respect to which to perform queries by block.
      l_idlist = new ArrayList();

      // Analyse each customerdisplay.
      l_iterator = p_customerdisplays.iterator();
      // Collects distinct display ids in first-seen order. The ids must be Strings, because the
      // block is later copied into a String array.
      while(l_iterator.hasNext())
      {
        // Scan the customerdisplay.
        final DAOCustomerDisplay l_customerdisplay = (DAOCustomerDisplay)l_iterator.next();
        if(!l_idlist.contains(l_customerdisplay.getId()))
        {
          l_idlist.add(l_customerdisplay.getId());
        }
      }

      l_customerdisplayfeaturefilter = new CustomerDisplayFeatureFilterImpl();

      // Identify, if possible, a search filter based on major identifiers.
      if(l_idlist.size() > 0)
      {
        // The block size is set once to the full id count, so this loop makes a single query. With
        // 250 ids and a block of 100, it would query the ranges [0,100), [100,200) and [200,250).
        do
        {
          // Check the block size to identify the portions of the information packet to process.
          if(l_blocksize == null)
          {
            l_blocksize = l_idlist.size();
          }

          // Prepare the block of identifiers to be used in the search.
          l_blocklist = l_idlist.subList(l_firstidindex, (l_firstidindex + l_blocksize) > l_idlist.size() ? l_idlist.size() : l_firstidindex + l_blocksize);

          // Identify any contents of the feature.
          // Search.
          l_customerdisplayfeaturefilter.idCustomerDisplays = (String[])l_blocklist.toArray(new String[l_blocklist.size()]);
          // Features are grouped into lists keyed by their display id, keeping the order the
          // finder returns. A ServiceException from this call propagates unwrapped.
          l_customerdisplayfeatures = (Collection)featureFinder.find(null, null, l_customerdisplayfeaturefilter).getRecords();

          // Analyse each selected feature.
          Iterator l_iterator2 = l_customerdisplayfeatures.iterator();
          while(l_iterator2.hasNext())
          {
            // Scan the feature.
            final CustomerDisplayFeature l_customerdisplayfeature = (CustomerDisplayFeature)l_iterator2.next();

            // Prepare the list and manage the relation.
            List l_list = (List)l_customerdisplayfeaturesmap.get(l_customerdisplayfeature.getIdCustomerDisplay());
            if(l_list == null)
            {
              l_list = new LinkedList();
              l_customerdisplayfeaturesmap.put(l_customerdisplayfeature.getIdCustomerDisplay(), l_list);
            }
            l_list.add(l_customerdisplayfeature);
          }

          // Change the index of the following.
          l_firstidindex += l_blocksize;
        }
        while(l_firstidindex < l_idlist.size());
      }
    }

    // Prepare the result list.
    l_result = new ArrayList(p_customerdisplays.size());

    // Extract the customerdisplays.
    l_iterator = p_customerdisplays.iterator();
    while(l_iterator.hasNext())
    {
      // Scan the customerdisplay.
      final DAOCustomerDisplay l_customerdisplay = (DAOCustomerDisplay)l_iterator.next();
      // A display gets null features, not an empty list, when featureFinder is unset, its id is
      // null or no feature matched it.
      l_result.add(new CustomerDisplayImpl()
        .setDescription(l_customerdisplay.getDescription())
        .setPairingCode(l_customerdisplay.getPairingCode())
        .setFeatures(l_customerdisplay.getId() != null && l_customerdisplayfeaturesmap != null ? (List)l_customerdisplayfeaturesmap.get(l_customerdisplay.getId()) : null)
        .setClock(l_customerdisplay.getClock())
        .setLastUpdate(l_customerdisplay.getLastUpdate())
        .setLive(l_customerdisplay.getLive())
        .setId(l_customerdisplay.getId()));
    }
    return l_result;
  }
  
  /**
   * Searches the CustomerDisplay entity.
   *
   * @param p_sortorder
   * @param p_filter
   * @throws ServiceException
   */
  public final PagedResult find(final SortOrder p_sortorder, final CustomerDisplayFilterImpl p_filter) throws ServiceException
  {
    // Reference data.
    QueryResult l_result = null;

    // Prepare the structures used to execute queries.
    final ValueFilter l_filter = new ValueFilter();
    // p_filter must not be null. Each criterion is copied as is.
    l_filter.value = p_filter.value;
    l_filter.minValue = p_filter.minValue;
    l_filter.maxValue = p_filter.maxValue;
    l_filter.minDate = p_filter.minDate;
    l_filter.maxDate = p_filter.maxDate;
    l_filter.flag = p_filter.flag;
    l_filter.key = p_filter.key;
    
    // As in the feature finder, only the six known sort keys survive, and a null order stays null.
    final SortOrder l_sortorder = p_sortorder != null ? new SortOrder() : null;
    if(p_sortorder != null)
    {
      // Prepare the first-level attributes.
      Iterator l_keys = p_sortorder.keySet().iterator();
      while(l_keys.hasNext())
      {
        final String l_key = (String)l_keys.next();
        if(l_key.equals("description"))
        {
          l_sortorder.put("description", p_sortorder.get("description"));
        }
        if(l_key.equals("pairingCode"))
        {
          l_sortorder.put("pairingCode", p_sortorder.get("pairingCode"));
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
      l_result = dao.find(null, l_sortorder, l_filter);
      // toDisplays may run a second query through featureFinder inside this try. Only AppException
      // from the display query is wrapped here.
      return new PagedResult(l_result.count, toDisplays((ArrayList)l_result.records));
    }
    catch (AppException p_exception)
    {
      throw new ServiceException(p_exception);
    }
  }

  /**
   * Optional and assignable after construction. Leaving it null skips the feature query entirely.
   */
  public CustomerDisplayFeatureFinder featureFinder;
  public final CustomerDisplayReader dao;
}
