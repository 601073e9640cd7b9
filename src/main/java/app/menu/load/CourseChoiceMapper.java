/*
 * Converts course choice rows from the data layer into CourseChoice entities, one per row.
 */
package app.menu.load;

import app.course.db.CourseChoiceReader;

import app.service.ServiceException;

import com.torvifen.cassanova.bl.items.entity.Category;
import com.torvifen.cassanova.bl.items.entity.Item;
import com.torvifen.cassanova.bl.items.entity.impl.CategoryImpl;
import com.torvifen.cassanova.bl.items.entity.impl.ItemImpl;
import com.torvifen.cassanova.bl.menu.entity.CourseChoice;
import com.torvifen.cassanova.bl.menu.entity.impl.CourseChoiceImpl;
import com.torvifen.cassanova.dal.menu.entity.DAOCourseChoice;

import java.util.ArrayList;

/**
 * Mapper per {@link DAOCourseChoice}.
 */
public final class CourseChoiceMapper {

    public CourseChoiceReader _dao;

    /**
     * Builds the entities in input order without any lookup; item and category become new impls
     * carrying only their id, or null when the row's id is null. The method is static and reads no
     * instance state. A null list fails on the size call.
     */
    public static ArrayList<CourseChoice> toCourseChoices(ArrayList<DAOCourseChoice> list) throws ServiceException {
        ArrayList<CourseChoice> ris = new ArrayList<>(list.size());
        for (DAOCourseChoice po : list) {
            CourseChoice e = (CourseChoice) new CourseChoiceImpl()
                    .setIdCourse(po.getIdCourse())
                    .setIdItem(po.getIdItem())
                    .setIdCategory(po.getIdCategory())
                    .setMultiplier(po.getMultiplier())
                    .setItem(po.getIdItem() != null ? (Item) new ItemImpl().setId(po.getIdItem()) : null)
                    .setLocal(po.getLocal())
                    .setCategory(po.getIdCategory() != null ? (Category) new CategoryImpl().setId(po.getIdCategory()) : null)
                    .setClock(po.getClock())
                    .setLastUpdate(po.getLastUpdate())
                    .setLive(po.getLive())
                    .setId(po.getId());

            ris.add(e);
        }
        return ris;
    }

}
