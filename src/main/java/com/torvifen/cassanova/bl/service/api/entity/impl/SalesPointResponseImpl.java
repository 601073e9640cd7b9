/*
 * Holds the sales points of a response in one private list behind accessors annotated with the
 * same name and type.
 */
package com.torvifen.cassanova.bl.service.api.entity.impl;

import com.torvifen.cassanova.bl.service.api.entity.SalesPointResponse;
import com.torvifen.cassanova.bl.service.entity.SalesPoint;
import com.torvifen.cassanova.bl.service.entity.impl.SalesPointImpl;
import java.util.ArrayList;
import java.util.List;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of SalesPointResponse mapped to JSON through the getter and setter annotations.
 */
public class SalesPointResponseImpl implements SalesPointResponse {

    private List<SalesPoint> mRecords;

    /**
     * Until setRecords runs, mRecords is null and getRecords returns null, not an empty list.
     */
    public SalesPointResponseImpl() {

    }

    @JSONElement(name = "records", type = ArrayList.class, generic = {SalesPointImpl.class})
    public List<SalesPoint> getRecords() {
        return mRecords;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show in the response.
     */
    @JSONElement(name = "records", type = ArrayList.class, generic = {SalesPointImpl.class})
    public SalesPointResponse setRecords(List<SalesPoint> records) {
        mRecords = records;
        return this;
    }

}
