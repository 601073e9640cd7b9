package com.torvifen.cassanova.bl.payment.entity.impl;

import java.io.Serializable;

/**
 * Which payments PaymentFinder and PaymentSaver select: ids plus the three values that they copy
 * into the payment DAO's SearchCriteria. A null field is no condition.
 */
public class PaymentFilterImpl {
    public String[] ids;
    public Serializable firstValue;
    public Serializable secondValue;
    public Serializable thirdValue;
}
