/*
 * Immutable year-and-month key: both fields are final and set once in the constructor, which
 * accepts null for either.
 */
package com.torvifen.cassanova.bl.documents.entity.impl;

import com.torvifen.cassanova.bl.documents.entity.DocumentsCountsFilter;

public class DocumentsCountsFilterImpl implements DocumentsCountsFilter {

    private final Integer mYear;

    private final Integer mMonth;

    public DocumentsCountsFilterImpl(Integer year, Integer month) {
        mYear = year;
        mMonth = month;
    }

    public Integer getYear() {
        return mYear;
    }

    public Integer getMonth() {
        return mMonth;
    }
}
