/*
 * Maps a printRecSubtotalAdjustment element with an adjustment type, description, amount and
 * justification, each optional, plus the inherited operator; unlike the item adjustment, it has no
 * department attribute.
 */
package com.torvifen.cassanova.printer.epson.fiscalepos.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * A discount or surcharge on the subtotal.
 */
@Root(name = "printRecSubtotalAdjustment")
public class PrintRecSubtotalAdjustment extends Operator {

    /**
     * adjustmentType is a bare number with no range check here; null leaves it out.
     */
    @Attribute(name = "adjustmentType", required = false)
    private Long adjustmentType;

    @Attribute(name = "description", required = false)
    private String description;

    /**
     * amount is text written as passed, so its formatting is up to the caller; setAmount("1,00")
     * yields amount="1,00".
     */
    @Attribute(name = "amount", required = false)
    private String amount;

    @Attribute(name = "justification", required = false)
    private Long justification;

    @Override
    public PrintRecSubtotalAdjustment setOperator(Long operator) {
        super.setOperator(operator);
        return this;
    }

    public Long getAdjustmentType() {
        return adjustmentType;
    }

    public PrintRecSubtotalAdjustment setAdjustmentType(Long adjustmentType) {
        this.adjustmentType = adjustmentType;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public PrintRecSubtotalAdjustment setDescription(String description) {
        this.description = description;
        return this;
    }

    public String getAmount() {
        return amount;
    }

    public PrintRecSubtotalAdjustment setAmount(String amount) {
        this.amount = amount;
        return this;
    }

    public Long getJustification() {
        return justification;
    }

    public PrintRecSubtotalAdjustment setJustification(Long justification) {
        this.justification = justification;
        return this;
    }
}
