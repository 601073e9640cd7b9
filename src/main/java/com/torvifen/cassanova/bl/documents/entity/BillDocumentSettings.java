package com.torvifen.cassanova.bl.documents.entity;

/**
 * The device's bill document settings: whether the sales mode may change the price, what the
 * receipt prints (company and operator info), whether a bill may be closed without printing and
 * whether traceable payments are enabled on bills. A null flag means "not set yet".
 */
public interface BillDocumentSettings {

    Boolean getChangePrice();

    void setChangePrice(Boolean changePrice);

    Boolean getPrintCompanyInfo();

    void setPrintCompanyInfo(Boolean printCompanyInfo);

    Boolean getEnableCloseBill();

    void setEnableCloseBill(Boolean enableCloseBill);

    Boolean getPrintOperatorInfo();

    void setPrintOperatorInfo(Boolean printOperatorInfo);

    Boolean getIsTraceablePaymentsEnabledInBill();

    void setIsTraceablePaymentsEnabledInBill(Boolean isTraceablePaymentsEnabledInBill);

    /** The printer of bill documents; null prints them on the receipt printer. */
    String getIdPrinter();

    void setIdPrinter(String idPrinter);
}
