package com.torvifen.cassanova.app.bl.billutils.entity;

import java.math.BigDecimal;
import java.util.List;

/**
 * The tax summary of one or more bills: a line per tax rate and the net and tax totals.
 */
public interface BillSumUp {

    List<TaxSumUp> getTaxesSumUp();

    void setTaxesSumUp(List<TaxSumUp> taxesSumUp);

    BigDecimal getNetTotal();

    void setNetTotal(BigDecimal netTotal);

    BigDecimal getTaxTotal();

    void setTaxTotal(BigDecimal taxTotal);

    /**
     * The gross total: net plus tax.
     */
    BigDecimal getTotal();

}
