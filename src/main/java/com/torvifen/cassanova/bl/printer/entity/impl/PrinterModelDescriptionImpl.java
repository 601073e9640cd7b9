package com.torvifen.cassanova.bl.printer.entity.impl;

import model.PrinterModel;

/**
 * A printer model as the printer screens list it: its description and what the model lets the
 * user configure. PrinterModelDescriptionData fills every field.
 */
public class PrinterModelDescriptionImpl {
    public PrinterModel model;
    public String description;
    public boolean isConfigurable;
    public boolean overrideTitleBold;
    public boolean overrideTitleFont;
    public boolean overrideTitleSize;
    public boolean overrideDefCat;
    public boolean overrideDefProd;
    public boolean isCodeV100;
    public boolean isDynamicQrCode;
    public String name;
    public String code;
    public Integer order;
}
