/*
 * A plain mutable bean: each field has a getter and a setter that store and return it directly,
 * with no JSON annotations, no validation and no links between the flags.
 */
package com.torvifen.cassanova.bl.payment.device.entity.impl;

/**
 * A payment device model as the payment device screen lists it: its name (the model key stored on
 * the device), description and what the model supports. AlroVioModelDescriptionData fills every
 * field.
 */
public class AlroVioModelDescriptionImpl {

    /**
     * name and description start null, and nothing here requires them to be set before use.
     */
    private String name;
    private String description;
    /**
     * Primitive booleans default to false, so any capability its filler never sets reads as false
     * rather than null.
     */
    private boolean cashRegisterRequired;
    private boolean currencyRequired;
    private boolean enableTimeouts;
    private boolean supportDelete;
    private boolean supportExternalTransactionId;
    private boolean supportInput;
    private boolean supportNoTicket;
    private boolean supportPrinter;
    private boolean supportPayment;
    private boolean supportRefund;

    /**
     * The flags are independent: for example, supportRefund true with supportPayment false is
     * stored as given.
     */
    public String getName() {
        return name;
    }

    /**
     * Stores the value as given, with no trimming or uniqueness check here.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * The flag getters use a get prefix, not is, so callers write getCashRegisterRequired() and
     * the like.
     */
    public boolean getCashRegisterRequired() {
        return cashRegisterRequired;
    }

    public void setCashRegisterRequired(boolean cashRegisterRequired) {
        this.cashRegisterRequired = cashRegisterRequired;
    }

    public boolean getCurrencyRequired() {
        return currencyRequired;
    }

    public void setCurrencyRequired(boolean currencyRequired) {
        this.currencyRequired = currencyRequired;
    }

    public boolean getEnableTimeouts() {
        return enableTimeouts;
    }

    public void setEnableTimeouts(boolean enableTimeouts) {
        this.enableTimeouts = enableTimeouts;
    }

    public boolean getSupportDelete() {
        return supportDelete;
    }

    public void setSupportDelete(boolean supportDelete) {
        this.supportDelete = supportDelete;
    }

    public boolean getSupportExternalTransactionId() {
        return supportExternalTransactionId;
    }

    public void setSupportExternalTransactionId(boolean supportExternalTransactionId) {
        this.supportExternalTransactionId = supportExternalTransactionId;
    }

    public boolean getSupportInput() {
        return supportInput;
    }

    public void setSupportInput(boolean supportInput) {
        this.supportInput = supportInput;
    }

    public boolean getSupportNoTicket() {
        return supportNoTicket;
    }

    public void setSupportNoTicket(boolean supportNoTicket) {
        this.supportNoTicket = supportNoTicket;
    }

    public boolean getSupportPrinter() {
        return supportPrinter;
    }

    public void setSupportPrinter(boolean supportPrinter) {
        this.supportPrinter = supportPrinter;
    }

    public boolean getSupportPayment() {
        return supportPayment;
    }

    public void setSupportPayment(boolean supportPayment) {
        this.supportPayment = supportPayment;
    }

    public boolean getSupportRefund() {
        return supportRefund;
    }

    public void setSupportRefund(boolean supportRefund) {
        this.supportRefund = supportRefund;
    }
}
