/*
 * Overrides buildCourses of CourseLoader to turn course rows into Course entities, using the
 * reader passed to the constructor as the inherited service. Each row is copied field by field
 * into a CourseImpl, with course choices left null. No localized description list is attached, so
 * the result carries only what each row holds.
 */
package app.menu.load;

import com.torvifen.cassanova.bl.menu.entity.Course;
import com.torvifen.cassanova.bl.menu.entity.impl.CourseImpl;
import com.torvifen.cassanova.dal.menu.entity.DAOCourse;

import app.course.db.CourseDbReader;

import app.selection.FieldSelection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

import data.locale.LocalizedStringRepository;

import app.payment.provider.CustomPaymentProvider;

public final class CourseMapper extends CourseLoader implements CustomPaymentProvider {

    /**
     * Constructor.
     *
     * @param service database service instance
     */
    public CourseMapper(CourseDbReader service) {
        // service is inherited from CourseLoader.
        this.service = service;
    }

    /**
     * No repository is supplied here; callers get null.
     */
    @Override
    public final LocalizedStringRepository getLocalizedStringRepository() {
        return null;
    }

    /**
     * The records must be DAOCourse rows; the cast is unchecked, so another element type fails
     * only when the loop reads it. The select argument is not consulted, so every field is copied
     * whatever is selected.
     */
    @Override
    public final ArrayList buildCourses(ArrayList records, FieldSelection select) {
        final ArrayList<DAOCourse> daoList = (ArrayList<DAOCourse>) records;
        // no localized descriptions are loaded here, so every course gets null
        final Map<String, List> dMap = new HashMap<>();
        final List<Course> dtoList = new ArrayList<>(daoList.size());
        for (final DAOCourse dao : daoList) {
            final Course dto = (Course) new CourseImpl()
                    .setIdItem(dao.getIdItem())
                    .setDescription(dao.getDescription())
                    .setPosition(dao.getPosition())
                    .setMin(dao.getMin())
                    .setMax(dao.getMax())
                    .setLocal(dao.getLocal())
                    .setOrderTicketCourseNumber(dao.getOrderTicketCourseNumber())
                    .setCourseChoices(null)
                    .setLocalizedDescription(dao.getLocalizedDescription())
                    .setClock(dao.getClock())
                    .setLastUpdate(dao.getLastUpdate())
                    .setLive(dao.getLive())
                    .setId(dao.getId());
            dtoList.add(dto);
        }
        // collectionSizeOrDefault returns the size of a Collection, so the capacity equals the
        // course count; this second pass keeps the order of dtoList.
        final List<Course> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(dtoList, 10));
        for (Course course : dtoList) {
            course.setLocalizedDescriptions(dMap.get(course.getId()));
            list.add(course);
        }
        // The caller receives a new ArrayList copied from list, not the list built above.
        return (ArrayList<Course>) new ArrayList(CollectionsKt.toMutableList(list));
    }
}
