/*
 * Holds, in two lists, the department and payment mappings reported after a printer's
 * auto-configuration; callers set them through fluent setters and read them through plain getters.
 */
package com.torvifen.cassanova.bl.printer.entity.impl;

import com.torvifen.cassanova.bl.printer.entity.AutoConfigResponse;
import com.torvifen.cassanova.bl.printer.entity.DepartmentPrinterMap;
import com.torvifen.cassanova.bl.printer.entity.PaymentPrinterMap;
import java.util.List;

/**
 * Implementation of AutoConfigResponse: plain fields.
 */
public class AutoConfigResponseImpl implements AutoConfigResponse {

    /**
     * Both lists are kept by reference as given, not copied, and stay null until they are set.
     */
    private List<DepartmentPrinterMap> mDepartmentPrinterMaps;
    private List<PaymentPrinterMap> mPaymentPrinterMaps;

    public AutoConfigResponseImpl() {
    }

    @Override
    public List<DepartmentPrinterMap> getDepartmentPrinterMaps() {
        return mDepartmentPrinterMaps;
    }

    @Override
    public AutoConfigResponse setDepartmentPrinterMaps(List<DepartmentPrinterMap> departmentPrinterMaps) {
        mDepartmentPrinterMaps = departmentPrinterMaps;
        return this;
    }

    @Override
    public List<PaymentPrinterMap> getPaymentPrinterMaps() {
        return mPaymentPrinterMaps;
    }

    @Override
    public AutoConfigResponse setPaymentPrinterMaps(List<PaymentPrinterMap> paymentPrinterMaps) {
        mPaymentPrinterMaps = paymentPrinterMaps;
        return this;
    }
}
