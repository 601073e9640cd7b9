/*
 * Describes a plan as getters followed by chaining setters. Costs are held as BigDecimal, counts
 * and priority as Integer, and the validity window as two dates.
 */
package com.torvifen.cassanova.bl.service.entity;

import android.os.Parcelable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * A plan of the backend: what a license activation costs and allows.
 */
public interface Plan extends Parcelable {

    String getCode();

    String getColor();

    String getDescription();

    Integer getDocumentsMonthLimit();

    Long getId();

    Integer getItemsLimit();

    /**
     * Boxed Boolean, so a plan may report null here besides true and false.
     */
    Boolean getMultiPV();

    /**
     * BigDecimal keeps the costs exact in decimal, which a double could not for amounts such as
     * 0.10.
     */
    BigDecimal getOneTimeCost();

    Integer getPriority();

    BigDecimal getRecurringCost();

    Integer getSyncFrequency();

    Date getValidityEndDate();

    Date getValidityStartDate();

    Plan setCode(String code);

    Plan setColor(String color);

    Plan setDescription(String description);

    Plan setDocumentsMonthLimit(Integer documentsMonthLimit);

    Plan setId(Long id);

    Plan setItemsLimit(Integer itemsLimit);

    Plan setMultiPV(Boolean multiPV);

    Plan setOneTimeCost(BigDecimal oneTimeCost);

    Plan setPriority(Integer priority);

    Plan setRecurringCost(BigDecimal recurringCost);

    Plan setSyncFrequency(Integer syncFrequency);

    Plan setValidityEndDate(Date validityEndDate);

    Plan setValidityStartDate(Date validityStartDate);

}
