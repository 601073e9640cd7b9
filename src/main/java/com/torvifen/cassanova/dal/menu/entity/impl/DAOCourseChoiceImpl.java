/*
 * Holds one course choice row as public fields behind the DAOCourseChoice getters, with sync
 * metadata inherited. Each getter returns its field unchanged.
 */
package com.torvifen.cassanova.dal.menu.entity.impl;

import com.torvifen.cassanova.dal.menu.entity.DAOCourseChoice;
import com.torvifen.cassanova.dal.sync.entity.impl.DAOSynchronizedEntityImpl;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Fields are public: the readers fill them column by column, and unselected columns stay null.
 */
public class DAOCourseChoiceImpl extends DAOSynchronizedEntityImpl implements DAOCourseChoice {

    public String id;
    public String idCourse;
    /**
     * A choice has both an item id and a category id. Nothing here requires that exactly one of
     * them is set, so callers must handle either or both being null.
     */
    public String idItem;
    public String idCategory;
    /**
     * The multiplier is returned as assigned; a null stays null rather than defaulting to one.
     */
    public BigDecimal multiplier;
    public Boolean local;

    public DAOCourseChoiceImpl() {
    }

    public DAOCourseChoiceImpl(Long clock, Date lastUpdate, Boolean live) {
        super(clock, lastUpdate, live);
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getIdCourse() {
        return idCourse;
    }

    @Override
    public String getIdItem() {
        return idItem;
    }

    @Override
    public String getIdCategory() {
        return idCategory;
    }

    @Override
    public BigDecimal getMultiplier() {
        return multiplier;
    }

    @Override
    public Boolean getLocal() {
        return local;
    }
}
