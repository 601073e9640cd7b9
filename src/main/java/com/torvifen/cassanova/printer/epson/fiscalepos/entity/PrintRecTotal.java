/*
 * Maps a printRecTotal element: description and payment as text, and paymentType, index and
 * justification as numbers, all optional attributes beside the inherited operator.
 */
package com.torvifen.cassanova.printer.epson.fiscalepos.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * A payment of the receipt: its label, amount, payment type and index.
 */
@Root(name = "printRecTotal")
public class PrintRecTotal extends Operator {

    @Attribute(name = "description", required = false)
    private String description;

    /**
     * payment is a String, so the text of the amount, separators included, is sent unchanged;
     * setPayment("10,00") writes payment="10,00".
     */
    @Attribute(name = "payment", required = false)
    private String payment;

    /**
     * paymentType and index are passed through without checks; a null in either one drops that
     * attribute rather than writing zero.
     */
    @Attribute(name = "paymentType", required = false)
    private Long paymentType;

    @Attribute(name = "index", required = false)
    private Long index;

    @Attribute(name = "justification", required = false)
    private Long justification;

    /**
     * Returns PrintRecTotal so that the payment setters can be chained.
     */
    @Override
    public PrintRecTotal setOperator(Long operator) {
        super.setOperator(operator);
        return this;
    }

    public String getDescription() {
        return description;
    }

    public PrintRecTotal setDescription(String description) {
        this.description = description;
        return this;
    }

    public String getPayment() {
        return payment;
    }

    public PrintRecTotal setPayment(String payment) {
        this.payment = payment;
        return this;
    }

    public Long getPaymentType() {
        return paymentType;
    }

    public PrintRecTotal setPaymentType(Long paymentType) {
        this.paymentType = paymentType;
        return this;
    }

    public Long getIndex() {
        return index;
    }

    public PrintRecTotal setIndex(Long index) {
        this.index = index;
        return this;
    }

    public Long getJustification() {
        return justification;
    }

    public PrintRecTotal setJustification(Long justification) {
        this.justification = justification;
        return this;
    }
}
