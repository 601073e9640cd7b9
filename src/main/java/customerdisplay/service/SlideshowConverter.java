package customerdisplay.service;

import app.service.ServiceException;

import com.torvifen.cassanova.bl.customerdisplay.entity.impl.SlideshowImpl;
import com.torvifen.cassanova.dal.customerdisplay.entity.DAOSlideshow;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Pure mapping with no store access. The input must not be null, or size() throws
 * NullPointerException.
 */
public final class SlideshowConverter
{
  /**
   * Manages the conversion into the structure used by the work layers.
   *
   * @param p_slideshows
   * @throws ServiceException
   */
  public static ArrayList toSlideshows(final ArrayList p_slideshows) throws ServiceException
  {
    // Iterator over the input data.
    Iterator l_iterator = null;
  
    // Prepare the structures that contain the results.
    ArrayList l_result = null;
  
    // Prepare the result list.
    l_result = new ArrayList(p_slideshows.size());

    // Extract the slideshows.
    l_iterator = p_slideshows.iterator();
    // Input order is kept, and each element must be a DAOSlideshow or the cast throws
    // ClassCastException.
    while(l_iterator.hasNext())
    {
      // Scan the slideshow.
      final DAOSlideshow l_slideshow = (DAOSlideshow)l_iterator.next();
      l_result.add(new SlideshowImpl()
        .setDescription(l_slideshow.getDescription())
        .setClock(l_slideshow.getClock())
        .setLastUpdate(l_slideshow.getLastUpdate())
        .setLive(l_slideshow.getLive())
        .setId(l_slideshow.getId()));
    }

    return l_result;
  }
  
}
