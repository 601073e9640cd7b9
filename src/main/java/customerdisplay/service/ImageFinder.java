/*
 * Searches stored images and maps the rows into work-layer image objects. A default filter given
 * at construction fills gaps in the caller's criteria. find first copies the default's id and live
 * into the caller's filter where those are null, then packs the two values into a
 * MultipartPayload. It trims the field selection to the five known attributes and runs the
 * retriever's query with no sort order. toImages converts the returned records and can be used on
 * its own.
 */
package customerdisplay.service;

import app.customerdisplay.store.ImageRetriever;
import app.dao.AppException;
import paging.PagedResult;
import app.service.ServiceException;
import app.result.QueryResult;
import app.selection.FieldFilter;
import app.selection.FieldSelection;

import com.torvifen.cassanova.bl.customerdisplay.entity.ImageFilter;
import com.torvifen.cassanova.bl.customerdisplay.entity.impl.ImageFilterImpl;
import com.torvifen.cassanova.bl.customerdisplay.entity.impl.ImageImpl;
import com.torvifen.cassanova.dal.customerdisplay.entity.DAOImage;

import app.conversation.rest.MultipartPayload;

import java.util.ArrayList;
import java.util.Iterator;

public final class ImageFinder
{
  /**
   * Constructor.
   *
   * @param p_dao
   * @param p_filter
   */
  public ImageFinder(final ImageRetriever p_dao, final ImageFilterImpl p_filter)
  {
    // Reference data.
    this.dao = p_dao;
    // May be null, in which case find applies no defaults.
    this.filter = p_filter;
  }

  /**
   * Manages the conversion into the structure used by the work layers.
   *
   * @param p_images
   * @throws ServiceException
   */
  public static ArrayList toImages(final ArrayList p_images) throws ServiceException
  {
    // Extract the images.
    final ArrayList l_result = new ArrayList(p_images.size());
    Iterator l_iterator = p_images.iterator();
    while(l_iterator.hasNext())
    {
      // Scan the image.
      final DAOImage l_image = (DAOImage)l_iterator.next();
      l_result.add(new ImageImpl()
        .setImageUrl(l_image.getImageUrl())
        .setClock(l_image.getClock())
        .setLastUpdate(l_image.getLastUpdate())
        .setLive(l_image.getLive())
        .setId(l_image.getId()));
    }

    return l_result;
  }
  
  /**
   * Searches the Image entity.
   *
   * @param p_selection
   * @param p_filter
   * @throws ServiceException
   */
  public final PagedResult find(final FieldSelection p_selection, final ImageFilterImpl p_filter) throws ServiceException
  {
    // Reference data.
    QueryResult l_result = null;

    // Fill the missing criteria from the default filter.
    if(filter != null)
    {
      // The caller's values always win; e.g. with a null id and a set live flag, only the id is
      // taken from the default. The caller's filter object is modified in place, so it keeps the
      // defaults afterwards.
      if(p_filter.id == null)
      {
        p_filter.id = filter.getId();
      }
      if(p_filter.live == null)
      {
        p_filter.live = filter.getLive();
      }
    }

    // Prepare structures containing the search criteria.
    final MultipartPayload l_filter = new MultipartPayload();
    // The id travels in the file slot and the live flag in the data slot of the payload.
    l_filter.file = p_filter.id;
    l_filter.data = p_filter.live;

    // A null selection stays null; otherwise only the five known names are copied, so an unknown
    // field is dropped and a selection with none of them becomes empty rather than null.
    final FieldSelection l_selection = p_selection != null ? new FieldSelection() : null;
    if(p_selection != null)
    {
      // Prepare the first-level attributes.
      if(FieldFilter.contains("imageUrl", p_selection))
      {
        l_selection.put("imageUrl", Boolean.TRUE);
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

    try
    {
      // Perform the requested operations.
      l_result = dao.query(l_selection, null, l_filter);
      // The count is the one the query reports, not the length of the converted list.
      return new PagedResult(l_result.count, toImages((ArrayList)l_result.records));
    }
    catch (AppException p_exception)
    {
      throw new ServiceException(p_exception);
    }
  }

  public final ImageRetriever dao;
  /**
   * Read only through getId and getLive in find and never changed by this class.
   */
  public final ImageFilter filter;
}
