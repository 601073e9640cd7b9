/*
 * Maps a printRecItemAdjustment element with an adjustment type, description, amount, department
 * and justification, each an optional attribute beside the inherited operator.
 */
package com.torvifen.cassanova.printer.epson.fiscalepos.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * A discount or surcharge on the last item row.
 */
@Root(name = "printRecItemAdjustment")
public class PrintRecItemAdjustment extends Operator {

    /**
     * adjustmentType is a plain number that nothing here limits to known values, so any Long is
     * accepted, or null to leave it out.
     */
    @Attribute(name = "adjustmentType", required = false)
    private Long adjustmentType;

    @Attribute(name = "description", required = false)
    private String description;

    /**
     * amount is text, written exactly as passed, with no sign, rounding or separator applied;
     * setAmount("0,50") goes out as amount="0,50".
     */
    @Attribute(name = "amount", required = false)
    private String amount;

    @Attribute(name = "department", required = false)
    private Long department;

    @Attribute(name = "justification", required = false)
    private Long justification;

    /**
     * Returns PrintRecItemAdjustment so that the remaining setters can be chained.
     */
    @Override
    public PrintRecItemAdjustment setOperator(Long operator) {
        super.setOperator(operator);
        return this;
    }

    public Long getAdjustmentType() {
        return adjustmentType;
    }

    public PrintRecItemAdjustment setAdjustmentType(Long adjustmentType) {
        this.adjustmentType = adjustmentType;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public PrintRecItemAdjustment setDescription(String description) {
        this.description = description;
        return this;
    }

    public String getAmount() {
        return amount;
    }

    public PrintRecItemAdjustment setAmount(String amount) {
        this.amount = amount;
        return this;
    }

    public Long getDepartment() {
        return department;
    }

    public PrintRecItemAdjustment setDepartment(Long department) {
        this.department = department;
        return this;
    }

    public Long getJustification() {
        return justification;
    }

    public PrintRecItemAdjustment setJustification(Long justification) {
        this.justification = justification;
        return this;
    }
}
