/*
 * Plain numbering entity: public fields, interface getters that return them exactly as stored, and
 * fluent setters, declared only on this class, that return it.
 */
package com.torvifen.cassanova.bl.documents.entity.impl;

import com.torvifen.cassanova.bl.documents.entity.DocumentNumbering;
import java.util.Date;

/**
 * Setters return this, so a mapper can fill an entity in one chain.
 */
public class DocumentNumberingImpl implements DocumentNumbering {

    /**
     * Because the fields are public, code can write them directly and skip the setters; nothing in
     * this class checks any value.
     */
    public String id;
    public String prefix;
    public String suffix;
    public String documentType;
    public String visibility;
    /**
     * A boxed Long that stays null until set; unboxing null throws NullPointerException.
     */
    public Long clock;
    /**
     * Date is mutable, and both setLastUpdate and getLastUpdate pass the same instance, so
     * changing a returned Date changes this entity too.
     */
    public Date lastUpdate;
    public Boolean live;

    @Override
    public String getId() {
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
    public String getVisibility() {
        return visibility;
    }

    @Override
    public Long getClock() {
        return clock;
    }

    @Override
    public Date getLastUpdate() {
        return lastUpdate;
    }

    @Override
    public Boolean getLive() {
        return live;
    }

    public DocumentNumberingImpl setId(String id) {
        this.id = id;
        return this;
    }

    public DocumentNumberingImpl setPrefix(String prefix) {
        this.prefix = prefix;
        return this;
    }

    public DocumentNumberingImpl setSuffix(String suffix) {
        this.suffix = suffix;
        return this;
    }

    public DocumentNumberingImpl setDocumentType(String documentType) {
        this.documentType = documentType;
        return this;
    }

    public DocumentNumberingImpl setVisibility(String visibility) {
        this.visibility = visibility;
        return this;
    }

    public DocumentNumberingImpl setClock(Long clock) {
        this.clock = clock;
        return this;
    }

    public DocumentNumberingImpl setLastUpdate(Date lastUpdate) {
        this.lastUpdate = lastUpdate;
        return this;
    }

    public DocumentNumberingImpl setLive(Boolean live) {
        this.live = live;
        return this;
    }
}
