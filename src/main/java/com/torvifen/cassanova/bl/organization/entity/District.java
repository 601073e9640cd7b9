package com.torvifen.cassanova.bl.organization.entity;

/**
 * A province an address can name: its code (e.g. "MI") and its name (e.g. "Milano").
 */
public interface District {
    String getCode();

    District setCode(String code);

    String getDescription();

    District setDescription(String description);
}
