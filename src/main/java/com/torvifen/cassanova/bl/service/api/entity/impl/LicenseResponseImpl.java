/*
 * Holds the licenses of a response in one private list behind accessors annotated with the same
 * name and type.
 */
package com.torvifen.cassanova.bl.service.api.entity.impl;

import com.torvifen.cassanova.bl.service.api.entity.LicenseResponse;
import com.torvifen.cassanova.bl.service.entity.License;
import com.torvifen.cassanova.bl.service.entity.impl.LicenseImpl;
import java.util.ArrayList;
import java.util.List;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of LicenseResponse mapped to JSON through the getter and setter annotations.
 */
public class LicenseResponseImpl implements LicenseResponse {

    private List<License> mRecords;

    /**
     * mRecords stays null until setRecords runs, so getRecords can return null rather than an
     * empty list.
     */
    public LicenseResponseImpl() {

    }

    /**
     * The list is declared as an ArrayList with LicenseImpl elements, while the signature speaks
     * only of List and License.
     */
    @JSONElement(name = "records", type = ArrayList.class, generic = {LicenseImpl.class})
    public List<License> getRecords() {
        return mRecords;
    }

    @JSONElement(name = "records", type = ArrayList.class, generic = {LicenseImpl.class})
    public LicenseResponse setRecords(List<License> records) {
        mRecords = records;
        return this;
    }

}
