package com.torvifen.cassanova.bl.printer.entity;

import com.torvifen.cassanova.bl.documents.entity.DocumentSettings;
import com.torvifen.cassanova.bl.managment.entity.CompanyInfo;
import com.torvifen.cassanova.bl.printer.entity.DepartmentPrinterMap;
import com.torvifen.cassanova.bl.printer.entity.PaymentPrinterMap;
import java.util.List;
import java.util.Map;

/**
 * What a print job needs besides the bill: the department and payment mappings of the printer, the company and the document settings.
 */
public interface PrinterSetting {

    Map<String, DepartmentPrinterMap> getDepartmentPrinterMap();

    PrinterSetting setDepartmentPrinterMap(Map<String, DepartmentPrinterMap> departmentPrinterMap);

    List<PaymentPrinterMap> getPaymentPrinterMap();

    PrinterSetting setPaymentPrinterMap(List<PaymentPrinterMap> paymentPrinterMap);

    CompanyInfo getCompanyInfo();

    PrinterSetting setCompanyInfo(CompanyInfo companyInfo);

    DocumentSettings getDocumentSettings();

    PrinterSetting setDocumentSettings(DocumentSettings documentSettings);
}
