package com.torvifen.cassanova.dal.menu.entity;

import com.torvifen.cassanova.dal.sync.entity.DAOSynchronizedEntity;

/**
 * A row of the course table: one course of an item's menu, with its position and choice bounds.
 */
public interface DAOCourse extends DAOSynchronizedEntity {

    String getId();

    String getIdItem();

    String getDescription();

    Integer getPosition();

    Integer getMin();

    Integer getMax();

    Boolean getLocal();

    Integer getOrderTicketCourseNumber();

    String getLocalizedDescription();
}
