package com.torvifen.cassanova.bl.service.entity.enumeration;

/**
 * The kind of device an activation is made for.
 */
public enum DeviceType {
    LITE,
    PAX_PAY_DESK,
    ID_SUMUP
}
