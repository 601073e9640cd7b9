/*
 * Holds one automatic drawer operation's status in eight fields. They are set either all at once
 * by the full constructor or one by one through setters that return this for chaining. Nothing is
 * computed or checked here: paid, change and missing change are stored exactly as the caller
 * supplies them, with no rule tying them to amount.
 */
package com.torvifen.cassanova.bl.payment.device.entity.impl;

import com.torvifen.cassanova.bl.payment.device.entity.AutomaticDrawerStatus;

import java.math.BigDecimal;

import drawerstatus.AutomaticDrawerOperation;
import drawerstatus.DrawerOperationResult;

public class AutomaticDrawerStatusImpl implements AutomaticDrawerStatus {

    private BigDecimal amount;
    private BigDecimal paid;
    private BigDecimal change;
    private BigDecimal missingChange;
    /**
     * A boxed Boolean, so open can be null when the caller does not report it, as well as true or
     * false.
     */
    private Boolean open;
    private AutomaticDrawerOperation automaticDrawerOperation;
    /**
     * The field and accessor say response, but the type is DrawerOperationResult; the
     * constructor's first parameter fills it.
     */
    private DrawerOperationResult automaticDrawerResponse;
    private String errorInfo;

    /**
     * Leaves every field null, including open, the operation and the result.
     */
    public AutomaticDrawerStatusImpl() {
    }

    /**
     * The parameters come in a different order from the field declarations: result, operation,
     * open, then the four amounts and errorInfo. The four BigDecimals sit side by side, so passing
     * paid where amount belongs compiles without error. Callers must keep the order amount, paid,
     * change, missingChange.
     */
    public AutomaticDrawerStatusImpl(DrawerOperationResult automaticDrawerResponse, AutomaticDrawerOperation automaticDrawerOperation,
                                     Boolean open, BigDecimal amount, BigDecimal paid, BigDecimal change, BigDecimal missingChange,
                                     String errorInfo) {
        this.automaticDrawerResponse = automaticDrawerResponse;
        this.automaticDrawerOperation = automaticDrawerOperation;
        this.open = open;
        this.amount = amount;
        this.paid = paid;
        this.change = change;
        this.missingChange = missingChange;
        this.errorInfo = errorInfo;
    }

    @Override
    public BigDecimal getAmount() {
        return amount;
    }

    @Override
    public AutomaticDrawerStatus setAmount(BigDecimal amount) {
        this.amount = amount;
        return this;
    }

    @Override
    public BigDecimal getPaid() {
        return paid;
    }

    @Override
    public AutomaticDrawerStatus setPaid(BigDecimal paid) {
        this.paid = paid;
        return this;
    }

    @Override
    public BigDecimal getChange() {
        return change;
    }

    @Override
    public AutomaticDrawerStatus setChange(BigDecimal change) {
        this.change = change;
        return this;
    }

    @Override
    public BigDecimal getMissingChange() {
        return missingChange;
    }

    @Override
    public AutomaticDrawerStatus setMissingChange(BigDecimal missingChange) {
        this.missingChange = missingChange;
        return this;
    }

    @Override
    public Boolean getOpen() {
        return open;
    }

    @Override
    public AutomaticDrawerStatus setOpen(Boolean open) {
        this.open = open;
        return this;
    }

    @Override
    public AutomaticDrawerOperation getAutomaticDrawerOperation() {
        return automaticDrawerOperation;
    }

    @Override
    public AutomaticDrawerStatus setAutomaticDrawerOperation(AutomaticDrawerOperation automaticDrawerOperation) {
        this.automaticDrawerOperation = automaticDrawerOperation;
        return this;
    }

    @Override
    public DrawerOperationResult getAutomaticDrawerResponse() {
        return automaticDrawerResponse;
    }

    @Override
    public AutomaticDrawerStatus setAutomaticDrawerResponse(DrawerOperationResult automaticDrawerResponse) {
        this.automaticDrawerResponse = automaticDrawerResponse;
        return this;
    }

    @Override
    public String getErrorInfo() {
        return errorInfo;
    }

    @Override
    public AutomaticDrawerStatus setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
        return this;
    }
}
