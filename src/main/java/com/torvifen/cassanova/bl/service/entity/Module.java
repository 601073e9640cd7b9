package com.torvifen.cassanova.bl.service.entity;

import android.os.Parcelable;

/**
 * A licensable module; its name is one of ModuleName.
 */
public interface Module extends Parcelable {

    Long getId();

    Module setId(Long id);

    String getName();

    Module setName(String name);

    String getDescription();

    Module setDescription(String description);

}
