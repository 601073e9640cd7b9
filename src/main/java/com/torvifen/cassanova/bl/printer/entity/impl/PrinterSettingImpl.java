/*
 * Groups four pieces of print configuration: the department-to-printer map, the list of
 * payment-to-printer mappings, the company details and the document settings. Each setter stores
 * the reference it is given and returns this, so settings can be built in one chained expression.
 * The getters hand back those same references, so changes made to a returned map or list show up
 * in this object.
 */
package com.torvifen.cassanova.bl.printer.entity.impl;

import com.torvifen.cassanova.bl.documents.entity.DocumentSettings;
import com.torvifen.cassanova.bl.managment.entity.CompanyInfo;
import com.torvifen.cassanova.bl.printer.entity.DepartmentPrinterMap;
import com.torvifen.cassanova.bl.printer.entity.PaymentPrinterMap;
import com.torvifen.cassanova.bl.printer.entity.PrinterSetting;
import java.util.List;
import java.util.Map;

/**
 * Implementation of PrinterSetting: plain fields.
 */
public class PrinterSettingImpl implements PrinterSetting {

    /**
     * All four fields start null and stay null until their setter runs; nothing here checks the
     * map's String keys or its values.
     */
    private Map<String, DepartmentPrinterMap> mDepartmentPrinterMap;
    private List<PaymentPrinterMap> mPaymentPrinterMap;
    private CompanyInfo mCompanyInfo;
    private DocumentSettings mDocumentSettings;

    public PrinterSettingImpl() {
    }

    @Override
    public Map<String, DepartmentPrinterMap> getDepartmentPrinterMap() {
        return mDepartmentPrinterMap;
    }

    @Override
    public PrinterSetting setDepartmentPrinterMap(Map<String, DepartmentPrinterMap> departmentPrinterMap) {
        mDepartmentPrinterMap = departmentPrinterMap;
        return this;
    }

    @Override
    public List<PaymentPrinterMap> getPaymentPrinterMap() {
        return mPaymentPrinterMap;
    }

    @Override
    public PrinterSetting setPaymentPrinterMap(List<PaymentPrinterMap> paymentPrinterMap) {
        mPaymentPrinterMap = paymentPrinterMap;
        return this;
    }

    @Override
    public CompanyInfo getCompanyInfo() {
        return mCompanyInfo;
    }

    @Override
    public PrinterSetting setCompanyInfo(CompanyInfo companyInfo) {
        mCompanyInfo = companyInfo;
        return this;
    }

    @Override
    public DocumentSettings getDocumentSettings() {
        return mDocumentSettings;
    }

    @Override
    public PrinterSetting setDocumentSettings(DocumentSettings documentSettings) {
        mDocumentSettings = documentSettings;
        return this;
    }
}
