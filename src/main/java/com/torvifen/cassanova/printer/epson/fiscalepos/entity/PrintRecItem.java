/*
 * Maps a printRecItem element: description, quantity and unit price as text, department and
 * justification as numbers, all optional attributes alongside the inherited operator.
 */
package com.torvifen.cassanova.printer.epson.fiscalepos.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * A sold item row of a fiscal receipt.
 */
@Root(name = "printRecItem")
public class PrintRecItem extends Operator {

    @Attribute(name = "description", required = false)
    private String description;

    /**
     * Quantity and unit price are Strings, so their exact text reaches the XML and formatting such
     * as the decimal separator is the caller's job; for example, setQuantity("1,000") writes
     * quantity="1,000" unchanged.
     */
    @Attribute(name = "quantity", required = false)
    private String quantity;

    @Attribute(name = "unitPrice", required = false)
    private String unitPrice;

    /**
     * The numeric attributes are written from their Long values; a null leaves the attribute out
     * instead of sending zero.
     */
    @Attribute(name = "department", required = false)
    private Long department;

    @Attribute(name = "justification", required = false)
    private Long justification;

    @Override
    public PrintRecItem setOperator(Long operator) {
        super.setOperator(operator);
        return this;
    }

    public String getDescription() {
        return description;
    }

    public PrintRecItem setDescription(String description) {
        this.description = description;
        return this;
    }

    public String getQuantity() {
        return quantity;
    }

    public PrintRecItem setQuantity(String quantity) {
        this.quantity = quantity;
        return this;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public PrintRecItem setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
        return this;
    }

    public Long getDepartment() {
        return department;
    }

    public PrintRecItem setDepartment(Long department) {
        this.department = department;
        return this;
    }

    public Long getJustification() {
        return justification;
    }

    public PrintRecItem setJustification(Long justification) {
        this.justification = justification;
        return this;
    }
}
