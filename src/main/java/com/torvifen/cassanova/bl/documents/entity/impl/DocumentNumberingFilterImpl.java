/*
 * Carries the numbering search conditions in public fields, read back through the
 * DocumentNumberingFilter getters. The fluent setters exist only on this class, so code holding
 * the interface type can read the conditions but cannot set them without a cast.
 */
package com.torvifen.cassanova.bl.documents.entity.impl;

import com.torvifen.cassanova.bl.documents.entity.DocumentNumberingFilter;

/**
 * Setters return this, so a mapper can fill an entity in one chain.
 */
public class DocumentNumberingFilterImpl implements DocumentNumberingFilter {

    /**
     * Stored by reference: setId keeps the caller's array, so later changes to that array show
     * through getId.
     */
    public String[] id;
    public String prefix;
    public String suffix;
    public String documentType;
    /**
     * Kept apart from prefix: prefix holds a value to match, while isNullPrefix is a separate
     * Boolean flag. Both can be set at once, and this class does not stop that; the same holds for
     * isNullSuffix and suffix.
     */
    public Boolean isNullPrefix;
    public Boolean isNullSuffix;
    /**
     * Boxed, so an unset clock stays null rather than 0.
     */
    public Long clock;
    public Boolean live;

    @Override
    public String[] getId() {
        return id;
    }

    @Override
    public String getPrefix() {
        return prefix;
    }

    @Override
    public String getSuffix() {
        return suffix;
    }

    @Override
    public String getDocumentType() {
        return documentType;
    }

    @Override
    public Boolean getIsNullPrefix() {
        return isNullPrefix;
    }

    @Override
    public Boolean getIsNullSuffix() {
        return isNullSuffix;
    }

    @Override
    public Long getClock() {
        return clock;
    }

    @Override
    public Boolean getLive() {
        return live;
    }

    public DocumentNumberingFilterImpl setId(String[] id) {
        this.id = id;
        return this;
    }

    public DocumentNumberingFilterImpl setPrefix(String prefix) {
        this.prefix = prefix;
        return this;
    }

    public DocumentNumberingFilterImpl setSuffix(String suffix) {
        this.suffix = suffix;
        return this;
    }

    public DocumentNumberingFilterImpl setDocumentType(String documentType) {
        this.documentType = documentType;
        return this;
    }

    public DocumentNumberingFilterImpl setIsNullPrefix(Boolean isNullPrefix) {
        this.isNullPrefix = isNullPrefix;
        return this;
    }

    public DocumentNumberingFilterImpl setIsNullSuffix(Boolean isNullSuffix) {
        this.isNullSuffix = isNullSuffix;
        return this;
    }

    public DocumentNumberingFilterImpl setClock(Long clock) {
        this.clock = clock;
        return this;
    }

    public DocumentNumberingFilterImpl setLive(Boolean live) {
        this.live = live;
        return this;
    }
}
