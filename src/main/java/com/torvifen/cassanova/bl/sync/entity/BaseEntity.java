package com.torvifen.cassanova.bl.sync.entity;

/**
 * An entity identified by a String id (a UUID for the entities the app creates).
 */
public interface BaseEntity {

    String getId();

    BaseEntity setId(String id);
}
