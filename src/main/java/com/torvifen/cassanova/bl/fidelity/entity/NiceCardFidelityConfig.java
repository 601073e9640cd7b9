package com.torvifen.cassanova.bl.fidelity.entity;

import com.torvifen.cassanova.bl.items.entity.Department;

/**
 * The NiceCard settings kept in the app's private file "nice_card_fidelity_config": the service
 * token and the department that NiceCard rows go to.
 */
public interface NiceCardFidelityConfig {

    String getToken();

    NiceCardFidelityConfig setToken(String token);

    Department getDefaultDepartment();

    NiceCardFidelityConfig setDefaultDepartment(Department defaultDepartment);
}
