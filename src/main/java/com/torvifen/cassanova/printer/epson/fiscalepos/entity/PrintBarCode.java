/*
 * Maps a printBarCode element with five optional attributes plus the inherited operator; Simple
 * XML reads the annotations on the fields, so the XML names come from the name values, not from
 * how the accessors are spelled.
 */
package com.torvifen.cassanova.printer.epson.fiscalepos.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * A barcode or QR code printed on the document.
 */
@Root(name = "printBarCode")
public class PrintBarCode extends Operator {

    /**
     * The QR code alignment and size are numbers, while the error correction, like codeType and
     * code, is sent as free text that nothing here checks.
     */
    @Attribute(name = "qRCodeAlignment", required = false)
    private Long qRCodeAlignment;

    @Attribute(name = "qRCodeSize", required = false)
    private Long qRCodeSize;

    @Attribute(name = "qRCodeErrorCorrection", required = false)
    private String qRCodeErrorCorrection;

    @Attribute(name = "codeType", required = false)
    private String codeType;

    @Attribute(name = "code", required = false)
    private String code;

    /**
     * Overridden so that setOperator can start a chain that goes on with the barcode setters.
     */
    @Override
    public PrintBarCode setOperator(Long operator) {
        super.setOperator(operator);
        return this;
    }

    public Long getQRCodeAlignment() {
        return qRCodeAlignment;
    }

    /**
     * The setters store the value as is; passing null removes the attribute from the next
     * serialization instead of writing an empty one.
     */
    public PrintBarCode setQRCodeAlignment(Long qRCodeAlignment) {
        this.qRCodeAlignment = qRCodeAlignment;
        return this;
    }

    public Long getQRCodeSize() {
        return qRCodeSize;
    }

    public PrintBarCode setQRCodeSize(Long qRCodeSize) {
        this.qRCodeSize = qRCodeSize;
        return this;
    }

    public String getQRCodeErrorCorrection() {
        return qRCodeErrorCorrection;
    }

    public PrintBarCode setQRCodeErrorCorrection(String qRCodeErrorCorrection) {
        this.qRCodeErrorCorrection = qRCodeErrorCorrection;
        return this;
    }

    public String getCodeType() {
        return codeType;
    }

    public PrintBarCode setCodeType(String codeType) {
        this.codeType = codeType;
        return this;
    }

    public String getCode() {
        return code;
    }

    public PrintBarCode setCode(String code) {
        this.code = code;
        return this;
    }
}
