/*
 * Holds a mutable category filter made of two id arrays and a nullable local flag. It exposes
 * public fields alongside fluent setters that return this, so a filter can be built in one chain.
 */
package com.torvifen.cassanova.bl.items.entity;


/**
 * Categories by id, or the local ones: the owner part of a category search.
 */
public class CategoryIdOrLocalFilter {

    /**
     * The fields are public, so callers can skip the setters. The arrays are kept as passed, not
     * copied, so later changes to the caller's array show through the filter.
     */
    public String[] id;

    public String[] idCategory;

    /**
     * Boolean wrapper, so null is a third state besides true and false.
     */
    public Boolean local;

    public CategoryIdOrLocalFilter() {
    }

    public String[] getId() {
        return id;
    }

    public CategoryIdOrLocalFilter setId(String[] id) {
        this.id = id;
        return this;
    }

    public String[] getIdCategory() {
        return idCategory;
    }

    public CategoryIdOrLocalFilter setIdCategory(String[] idCategory) {
        this.idCategory = idCategory;
        return this;
    }

    public Boolean getLocal() {
        return local;
    }

    public CategoryIdOrLocalFilter setLocal(Boolean local) {
        this.local = local;
        return this;
    }
}
