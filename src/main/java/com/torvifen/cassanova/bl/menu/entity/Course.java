/*
 * Declares a course belonging to an item. A course has a description and its localized forms, a
 * position, min and max, a local flag, an order ticket course number, and the list of choices
 * offered in it. Setters return Course so calls can chain.
 */
package com.torvifen.cassanova.bl.menu.entity;

import android.os.Parcelable;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.util.List;

/**
 * A course of an item's menu (starter, main, ...); its fields mirror the stored row (DAOCourseImpl).
 */
public interface Course extends Parcelable, SynchronizedEntity {

    String getIdItem();

    Course setIdItem(String idItem);

    String getDescription();

    Course setDescription(String description);

    Integer getPosition();

    Course setPosition(Integer position);

    Integer getMin();

    Course setMin(Integer min);

    Integer getMax();

    Course setMax(Integer max);

    Boolean getLocal();

    Course setLocal(Boolean local);

    Integer getOrderTicketCourseNumber();

    Course setOrderTicketCourseNumber(Integer orderTicketCourseNumber);

    String getLocalizedDescription();

    Course setLocalizedDescription(String localizedDescription);

    List<CourseChoice> getCourseChoices();

    Course setCourseChoices(List<CourseChoice> courseChoices);

    /**
     * Raw List: no element type is declared, so callers must cast each element.
     */
    List getLocalizedDescriptions();

    Course setLocalizedDescriptions(List localizedDescriptions);

    @Override
    String getId();

    /**
     * setId returns BaseEntity, so a chain that continues after it needs a cast to reach the
     * Course setters.
     */
    @Override
    BaseEntity setId(String id);

}
