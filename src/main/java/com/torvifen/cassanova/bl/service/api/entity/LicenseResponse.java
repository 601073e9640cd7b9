/*
 * Wraps the licenses a response carries; setRecords returns the response, so calls chain.
 */
package com.torvifen.cassanova.bl.service.api.entity;

import com.torvifen.cassanova.bl.service.entity.License;
import java.util.ArrayList;
import java.util.List;

/**
 * The licenses /license lists.
 */
public interface LicenseResponse {

    List<License> getRecords();

    LicenseResponse setRecords(List<License> records);

}
