/*
 * Maps a printContentByNumbers element: a data type, a day, month and year, and a from/to number
 * range, each an optional attribute. The values go out exactly as set; nothing here checks the
 * date or that fromNumber is not above toNumber.
 */
package com.torvifen.cassanova.printer.epson.fiscalepos.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * Reprints the documents of one day between two numbers from the electronic journal.
 */
@Root(name = "printContentByNumbers")
public class PrintContentByNumbers extends Operator {

    @Attribute(name = "dataType", required = false)
    private Long dataType;

    /**
     * Day, month and year are three separate attributes; setDay(5).setMonth(3) writes day="5"
     * month="3", and a year left null is simply not written.
     */
    @Attribute(name = "day", required = false)
    private Integer day;

    @Attribute(name = "month", required = false)
    private Integer month;

    @Attribute(name = "year", required = false)
    private Integer year;

    /**
     * The ends of the range travel as given: fromNumber 1 and toNumber 3 produce fromNumber="1"
     * toNumber="3", and swapped values are not caught here.
     */
    @Attribute(name = "fromNumber", required = false)
    private Integer fromNumber;

    @Attribute(name = "toNumber", required = false)
    private Integer toNumber;

    /**
     * Returns PrintContentByNumbers so that the date and range setters can follow in one chain.
     */
    @Override
    public PrintContentByNumbers setOperator(Long operator) {
        super.setOperator(operator);
        return this;
    }

    public Long getDataType() {
        return dataType;
    }

    public PrintContentByNumbers setDataType(Long dataType) {
        this.dataType = dataType;
        return this;
    }

    public Integer getDay() {
        return day;
    }

    public PrintContentByNumbers setDay(Integer day) {
        this.day = day;
        return this;
    }

    public Integer getMonth() {
        return month;
    }

    public PrintContentByNumbers setMonth(Integer month) {
        this.month = month;
        return this;
    }

    public Integer getYear() {
        return year;
    }

    public PrintContentByNumbers setYear(Integer year) {
        this.year = year;
        return this;
    }

    public Integer getFromNumber() {
        return fromNumber;
    }

    public PrintContentByNumbers setFromNumber(Integer fromNumber) {
        this.fromNumber = fromNumber;
        return this;
    }

    public Integer getToNumber() {
        return toNumber;
    }

    public PrintContentByNumbers setToNumber(Integer toNumber) {
        this.toNumber = toNumber;
        return this;
    }
}
