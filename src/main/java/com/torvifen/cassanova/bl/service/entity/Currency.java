package com.torvifen.cassanova.bl.service.entity;

import android.os.Parcelable;

/**
 * The account's currency: its ISO code and how many decimals amounts keep.
 */
public interface Currency extends Parcelable {

    Long getId();

    Currency setId(Long id);

    String getCode();

    Currency setCode(String code);

    String getDescription();

    Currency setDescription(String description);

    Integer getNumberOfDecimals();

    Currency setNumberOfDecimals(Integer numberOfDecimals);

}
