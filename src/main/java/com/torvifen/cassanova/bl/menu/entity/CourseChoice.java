/*
 * Declares one choice within a course, linked by idCourse, with a multiplier and a local flag.
 * getItem and getCategory hold the objects behind idItem and idCategory.
 */
package com.torvifen.cassanova.bl.menu.entity;

import android.os.Parcelable;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import com.torvifen.cassanova.bl.items.entity.Category;
import com.torvifen.cassanova.bl.items.entity.Item;
import java.math.BigDecimal;

/**
 * An item or a category offered in a course of a menu; its fields mirror the stored row (DAOCourseChoiceImpl).
 */
public interface CourseChoice extends Parcelable, SynchronizedEntity {

    String getIdCourse();

    CourseChoice setIdCourse(String idCourse);

    String getIdItem();

    CourseChoice setIdItem(String idItem);

    String getIdCategory();

    CourseChoice setIdCategory(String idCategory);

    BigDecimal getMultiplier();

    CourseChoice setMultiplier(BigDecimal multiplier);

    Boolean getLocal();

    CourseChoice setLocal(Boolean local);

    Item getItem();

    CourseChoice setItem(Item item);

    Category getCategory();

    CourseChoice setCategory(Category category);

    @Override
    String getId();

    /**
     * setId returns BaseEntity, so it belongs at the end of a setter chain.
     */
    @Override
    BaseEntity setId(String id);

}
