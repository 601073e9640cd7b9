package customerdisplay.service;

import app.customerdisplay.store.SlideshowImageRetriever;
import app.dao.AppException;
import paging.PagedResult;
import app.service.ServiceException;
import app.result.QueryResult;

import com.torvifen.cassanova.bl.customerdisplay.entity.Image;
import com.torvifen.cassanova.bl.customerdisplay.entity.impl.ImageImpl;
import com.torvifen.cassanova.bl.customerdisplay.entity.impl.SlideshowImageFilterImpl;
import com.torvifen.cassanova.bl.customerdisplay.entity.impl.SlideshowImageImpl;
import com.torvifen.cassanova.dal.customerdisplay.entity.DAOSlideshowImage;

import query.filter.StringListFilter;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Searches slideshow images and maps them to business objects whose image is reduced to its id.
 */
public final class SlideshowImageFinder
{
  /**
   * Constructor.
   *
   * @param p_dao
   */
  public SlideshowImageFinder(final SlideshowImageRetriever p_dao)
  {
    // Reference data.
    this.dao = p_dao;
  }

  /**
   * Manages the conversion into the structure used by the work layers.
   *
   * @param p_slideshowimages
   * @throws ServiceException
   */
  public final ArrayList toSlideshowImages(final ArrayList p_slideshowimages) throws ServiceException
  {
    // Iterator over the input data.
    Iterator l_iterator = null;
  
    // Prepare the structures that contain the results.
    ArrayList l_result = null;
  
    // Prepare the result list.
    l_result = new ArrayList(p_slideshowimages.size());

    // Extract the slideshowimages.
    l_iterator = p_slideshowimages.iterator();
    while(l_iterator.hasNext())
    {
      // Scan the slideshowimage.
      final DAOSlideshowImage l_slideshowimage = (DAOSlideshowImage)l_iterator.next();
      // The nested Image holds only the id, and its other fields stay unset. A null idImage gives
      // a null image.
      l_result.add(new SlideshowImageImpl()
        .setIdSlideshow(l_slideshowimage.getIdSlideshow())
        .setIdImage(l_slideshowimage.getIdImage())
        .setImage(l_slideshowimage.getIdImage() != null ? (Image)new ImageImpl().setId(l_slideshowimage.getIdImage()) : null)
        .setPosition(l_slideshowimage.getPosition())
        .setClock(l_slideshowimage.getClock())
        .setLastUpdate(l_slideshowimage.getLastUpdate())
        .setLive(l_slideshowimage.getLive())
        .setId(l_slideshowimage.getId()));
    }

    return l_result;
  }
  
  /**
   * Searches the SlideshowImage entity.
   *
   * @param p_filter
   * @throws ServiceException
   */
  public final PagedResult find(final SlideshowImageFilterImpl p_filter) throws ServiceException
  {
    // Reference data.
    QueryResult l_result = null;

    // Prepare the structures used to execute queries.
    final StringListFilter l_filter = new StringListFilter();
    // p_filter must not be null. Only ids, codes and enabled reach the retriever, and the arrays
    // are shared by reference.
    l_filter.ids = p_filter.ids;
    l_filter.codes = p_filter.codes;
    l_filter.enabled = p_filter.enabled;

    try
    {
      // Perform the requested operations.
      l_result = dao.query(null, null, l_filter);
      // AppException from the query is wrapped in ServiceException.
      return new PagedResult(l_result.count, toSlideshowImages((ArrayList)l_result.records));
    }
    catch (AppException p_exception)
    {
      throw new ServiceException(p_exception);
    }
  }

  public final SlideshowImageRetriever dao;
}
