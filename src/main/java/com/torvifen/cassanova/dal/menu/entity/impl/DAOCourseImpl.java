/*
 * Holds one course of an item's menu as public fields behind the DAOCourse getters, with sync
 * metadata inherited. Rows come either from readers assigning fields or from the full constructor.
 * The getters return fields unchanged, so description and localizedDescription stay separate and
 * neither falls back on the other.
 */
package com.torvifen.cassanova.dal.menu.entity.impl;

import com.torvifen.cassanova.dal.menu.entity.DAOCourse;
import com.torvifen.cassanova.dal.sync.entity.impl.DAOSynchronizedEntityImpl;
import java.util.Date;

/**
 * Fields are public: the readers fill them column by column, and unselected columns stay null.
 */
public class DAOCourseImpl extends DAOSynchronizedEntityImpl implements DAOCourse {

    public String id;
    public String idItem;
    public String description;
    public Integer position;
    /**
     * Min and max are nullable Integers, and nothing here checks that min does not exceed max or
     * that either is non-negative.
     */
    public Integer min;
    public Integer max;
    public Boolean local;
    public Integer orderTicketCourseNumber;
    public String localizedDescription;

    public DAOCourseImpl() {
    }

    public DAOCourseImpl(Long clock, Date lastUpdate, Boolean live) {
        super(clock, lastUpdate, live);
    }

    /**
     * Arguments follow the field order, with sync metadata last. The first three are all Strings
     * and min and max sit next to position as Integers, so a positional mix-up still compiles.
     */
    public DAOCourseImpl(String id, String idItem, String description, Integer position, Integer min, Integer max, Boolean local, Integer orderTicketCourseNumber, String localizedDescription, Long clock, Date lastUpdate, Boolean live) {
        super(clock, lastUpdate, live);
        this.id = id;
        this.idItem = idItem;
        this.description = description;
        this.position = position;
        this.min = min;
        this.max = max;
        this.local = local;
        this.orderTicketCourseNumber = orderTicketCourseNumber;
        this.localizedDescription = localizedDescription;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getIdItem() {
        return idItem;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public Integer getPosition() {
        return position;
    }

    @Override
    public Integer getMin() {
        return min;
    }

    @Override
    public Integer getMax() {
        return max;
    }

    @Override
    public Boolean getLocal() {
        return local;
    }

    @Override
    public Integer getOrderTicketCourseNumber() {
        return orderTicketCourseNumber;
    }

    @Override
    public String getLocalizedDescription() {
        return localizedDescription;
    }
}
