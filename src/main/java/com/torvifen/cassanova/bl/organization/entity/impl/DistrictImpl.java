/*
 * Holds a district's code and description as a bean. The JSON framework fills it and writes it out
 * through the annotated getter and setter pairs. Setters return the instance so calls can chain.
 */
package com.torvifen.cassanova.bl.organization.entity.impl;

import com.torvifen.cassanova.bl.organization.entity.District;

import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of District mapped to JSON through the getter and setter annotations.
 */
public class DistrictImpl implements District {
    /**
     * Both fields stay null until they are set or read from JSON, and nothing checks their format.
     */
    private String mCode;

    private String mDescription;

    @JSONElement(name = "code", type = String.class)
    public String getCode() {
        return mCode;
    }

    @JSONElement(name = "code", type = String.class)
    public District setCode(String code) {
        mCode = code;
        return this;
    }

    @JSONElement(name = "description", type = String.class)
    public String getDescription() {
        return mDescription;
    }

    @JSONElement(name = "description", type = String.class)
    public District setDescription(String description) {
        mDescription = description;
        return this;
    }
}
