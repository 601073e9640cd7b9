package com.torvifen.cassanova.bl.fidelity.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * The points programs the backend lists.
 */
public interface ResponsePointsProgram {

    List<FidelityPointsProgram> getRecords();

    ResponsePointsProgram setRecords(List<FidelityPointsProgram> records);

}
