package com.torvifen.cassanova.bl.position.entity;

/**
 * How many lines of related and suggested items the item screen shows, and whether each is visible.
 */
public interface RelatedLineNumber {

    Integer getLineNumber();

    RelatedLineNumber setLineNumber(Integer lineNumber);

    Boolean getRelatedVisible();

    RelatedLineNumber setRelatedVisible(Boolean relatedVisible);

    Boolean getSuggestedVisible();

    RelatedLineNumber setSuggestedVisible(Boolean suggestedVisible);
}
