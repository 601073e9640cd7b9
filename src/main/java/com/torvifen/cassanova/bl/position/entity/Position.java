package com.torvifen.cassanova.bl.position.entity;

import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;

/**
 * Position as the backend syncs it; its fields mirror the stored row (DAOPositionImpl).
 */
public interface Position extends SynchronizedEntity {

    Integer getPosition();

    Position setPosition(Integer position);

    String getIdCategory();

    Position setIdCategory(String idCategory);

    String getIdDepartment();

    Position setIdDepartment(String idDepartment);

    String getIdItem();

    Position setIdItem(String idItem);
}
