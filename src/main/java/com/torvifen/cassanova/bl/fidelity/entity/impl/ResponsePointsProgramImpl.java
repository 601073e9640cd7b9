/*
 * Holds a list of FidelityPointsProgram records under the JSON key records, declared as an
 * ArrayList of FidelityPointsProgramImpl, the concrete class behind the interface-typed list. The
 * setter returns this for chaining.
 */
package com.torvifen.cassanova.bl.fidelity.entity.impl;

import com.torvifen.cassanova.bl.fidelity.entity.FidelityPointsProgram;
import com.torvifen.cassanova.bl.fidelity.entity.ResponsePointsProgram;
import java.util.ArrayList;
import java.util.List;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of ResponsePointsProgram mapped to JSON through the getter and setter annotations.
 */
public class ResponsePointsProgramImpl implements ResponsePointsProgram {

    private List<FidelityPointsProgram> mRecords;

    /**
     * The list stays null until it is set or filled from JSON, so callers cannot count on an empty
     * list.
     */
    public ResponsePointsProgramImpl() {

    }

    @JSONElement(name = "records", type = ArrayList.class, generic = {FidelityPointsProgramImpl.class})
    public List<FidelityPointsProgram> getRecords() {
        return mRecords;
    }

    @JSONElement(name = "records", type = ArrayList.class, generic = {FidelityPointsProgramImpl.class})
    public ResponsePointsProgram setRecords(List<FidelityPointsProgram> records) {
        mRecords = records;
        return this;
    }

}
