package com.torvifen.cassanova.bl.items.entity;

/**
 * A binding filter condition: bound to this item, or to this category. The option and option value
 * binding mappers pass both ids to the DAO range.
 */
public interface IdCategoryIdItemOrFilter {

    String getIdItem();

    String getIdCategory();
}
