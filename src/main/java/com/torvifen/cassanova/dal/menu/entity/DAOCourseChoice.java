package com.torvifen.cassanova.dal.menu.entity;

import com.torvifen.cassanova.dal.sync.entity.DAOSynchronizedEntity;
import java.math.BigDecimal;

/**
 * A row of the course choice table: an item or a category offered in a course, with its multiplier.
 */
public interface DAOCourseChoice extends DAOSynchronizedEntity {

    String getId();

    String getIdCourse();

    String getIdItem();

    String getIdCategory();

    BigDecimal getMultiplier();

    Boolean getLocal();
}
