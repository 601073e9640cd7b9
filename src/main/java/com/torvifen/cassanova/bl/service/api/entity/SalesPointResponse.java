package com.torvifen.cassanova.bl.service.api.entity;

import com.torvifen.cassanova.bl.service.entity.SalesPoint;
import java.util.ArrayList;
import java.util.List;

/**
 * The sales points of the account that /salesPoint lists.
 */
public interface SalesPointResponse {

    List<SalesPoint> getRecords();

    SalesPointResponse setRecords(List<SalesPoint> records);

}
