/*
 * Holds a line count and two visibility flags. Each has a getter and a setter annotated with one
 * JSON key, and the setters return this for chaining. It has no id or sync fields and is not
 * Parcelable.
 */
package com.torvifen.cassanova.bl.position.entity.impl;

import com.torvifen.cassanova.bl.position.entity.RelatedLineNumber;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of RelatedLineNumber mapped to JSON through the getter and setter annotations.
 */
public class RelatedLineNumberImpl implements RelatedLineNumber {

    /**
     * Boxed types, so absent values stay null. Nothing here checks the count's range.
     */
    private Integer mLineNumber;

    private Boolean mRelatedVisible;

    private Boolean mSuggestedVisible;

    public RelatedLineNumberImpl() {

    }

    @JSONElement(name = "lineNumber", type = Integer.class)
    public Integer getLineNumber() {
        return mLineNumber;
    }

    @JSONElement(name = "lineNumber", type = Integer.class)
    public RelatedLineNumber setLineNumber(Integer lineNumber) {
        mLineNumber = lineNumber;
        return this;
    }

    @JSONElement(name = "relatedVisible", type = Boolean.class)
    public Boolean getRelatedVisible() {
        return mRelatedVisible;
    }

    /**
     * The two flags are independent Booleans, and null is distinct from false. Callers must handle
     * null before unboxing either flag.
     */
    @JSONElement(name = "relatedVisible", type = Boolean.class)
    public RelatedLineNumber setRelatedVisible(Boolean relatedVisible) {
        mRelatedVisible = relatedVisible;
        return this;
    }

    @JSONElement(name = "suggestedVisible", type = Boolean.class)
    public Boolean getSuggestedVisible() {
        return mSuggestedVisible;
    }

    @JSONElement(name = "suggestedVisible", type = Boolean.class)
    public RelatedLineNumber setSuggestedVisible(Boolean suggestedVisible) {
        mSuggestedVisible = suggestedVisible;
        return this;
    }

}
