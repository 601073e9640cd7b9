// Stand-in for the Epson ePOS-Print SDK's command builder (com.epson.eposprint.Builder), which no
// registry serves. It only checks the model; the commands go nowhere, as no printer can be opened.
package com.epson.eposprint;

public class Builder {

    public Builder(String printerModel, int language) throws EposException {
        if (printerModel == null) {
            throw new EposException("unsupported printer model");
        }
    }

    public void addText(String text) throws EposException {
    }

    public void addTextAlign(int align) throws EposException {
    }

    public void addTextDouble(int doubleWidth, int doubleHeight) throws EposException {
    }

    public void addTextStyle(int reverse, int underline, int bold, int color) throws EposException {
    }

    public void addSymbol(String data, int type, int level, int width, int height, int size) throws EposException {
    }

    public void addFeedLine(int lines) throws EposException {
    }

    public void addCut(int type) throws EposException {
    }

    public void addPulse(int drawer, int time) throws EposException {
    }
}
