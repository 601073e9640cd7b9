package com.torvifen.cassanova.bl.payment.device.cashdro.entity;

import java.math.BigDecimal;

/**
 * A CashDro operation as askOperation reports it: its state ("I" interrupted, "F" finished) and
 * the amounts in cents (to pay, paid in, given back as a negative number).
 */
public interface CashDroStatus {

    String getState();

    CashDroStatus setState(String state);

    BigDecimal getTotal();

    CashDroStatus setTotal(BigDecimal total);

    BigDecimal getTotalin();

    CashDroStatus setTotalin(BigDecimal totalin);

    BigDecimal getTotalout();

    CashDroStatus setTotalout(BigDecimal totalout);
}
