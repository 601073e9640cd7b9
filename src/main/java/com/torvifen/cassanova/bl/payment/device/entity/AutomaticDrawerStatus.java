package com.torvifen.cassanova.bl.payment.device.entity;

import java.math.BigDecimal;

import drawerstatus.AutomaticDrawerOperation;
import drawerstatus.DrawerOperationResult;

/**
 * The state of one operation on an automatic cash drawer: the amount asked, what was paid in,
 * the change given and still owed, and how the operation ended.
 */
public interface AutomaticDrawerStatus {

    BigDecimal getAmount();

    AutomaticDrawerStatus setAmount(BigDecimal amount);

    BigDecimal getPaid();

    AutomaticDrawerStatus setPaid(BigDecimal paid);

    BigDecimal getChange();

    AutomaticDrawerStatus setChange(BigDecimal change);

    BigDecimal getMissingChange();

    AutomaticDrawerStatus setMissingChange(BigDecimal missingChange);

    Boolean getOpen();

    AutomaticDrawerStatus setOpen(Boolean open);

    AutomaticDrawerOperation getAutomaticDrawerOperation();

    AutomaticDrawerStatus setAutomaticDrawerOperation(AutomaticDrawerOperation automaticDrawerOperation);

    DrawerOperationResult getAutomaticDrawerResponse();

    AutomaticDrawerStatus setAutomaticDrawerResponse(DrawerOperationResult automaticDrawerResponse);

    String getErrorInfo();

    AutomaticDrawerStatus setErrorInfo(String errorInfo);
}
