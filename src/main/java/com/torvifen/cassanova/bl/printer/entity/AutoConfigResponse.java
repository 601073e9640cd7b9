package com.torvifen.cassanova.bl.printer.entity;

import com.torvifen.cassanova.bl.printer.entity.DepartmentPrinterMap;
import com.torvifen.cassanova.bl.printer.entity.PaymentPrinterMap;
import java.util.List;

/**
 * What a printer reports after auto-configuration: the department (and payment) codes it was set up with.
 */
public interface AutoConfigResponse {

    List<DepartmentPrinterMap> getDepartmentPrinterMaps();

    AutoConfigResponse setDepartmentPrinterMaps(List<DepartmentPrinterMap> departmentPrinterMaps);

    List<PaymentPrinterMap> getPaymentPrinterMaps();

    AutoConfigResponse setPaymentPrinterMaps(List<PaymentPrinterMap> paymentPrinterMaps);
}
