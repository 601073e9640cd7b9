package com.torvifen.cassanova.app.bl.billutils.entity;

import java.math.BigDecimal;
import java.util.List;

/**
 * An amount that takes a share (distributed) of a discount spread over several amounts.
 */
public interface TmpAmountData {

    BigDecimal getAmount();

    void setAmount(BigDecimal amount);

    BigDecimal getDistributed();

    void setDistributed(BigDecimal distributed);

}
