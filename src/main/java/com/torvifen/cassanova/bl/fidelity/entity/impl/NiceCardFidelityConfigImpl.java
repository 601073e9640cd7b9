/*
 * Holds the NiceCard fidelity settings, a token and a default Department, and maps them to JSON,
 * each getter and its setter sharing one key. The defaultDepartment key names DepartmentImpl as
 * its concrete type, while the field is typed by the Department interface. Setters return this so
 * calls can be chained.
 */
package com.torvifen.cassanova.bl.fidelity.entity.impl;

import com.torvifen.cassanova.bl.fidelity.entity.NiceCardFidelityConfig;
import com.torvifen.cassanova.bl.items.entity.Department;
import com.torvifen.cassanova.bl.items.entity.impl.DepartmentImpl;
import org.daltelin.framework.serialization.JSONElement;

public class NiceCardFidelityConfigImpl implements NiceCardFidelityConfig {

    private String mToken;

    private Department mDefaultDepartment;

    /**
     * Both fields stay null until a setter or the JSON binding fills them.
     */
    public NiceCardFidelityConfigImpl() {
    }

    @JSONElement(name = "token", type = String.class)
    public String getToken() {
        return mToken;
    }

    @JSONElement(name = "token", type = String.class)
    public NiceCardFidelityConfig setToken(String token) {
        mToken = token;
        return this;
    }

    @JSONElement(name = "defaultDepartment", type = DepartmentImpl.class)
    public Department getDefaultDepartment() {
        return mDefaultDepartment;
    }

    @JSONElement(name = "defaultDepartment", type = DepartmentImpl.class)
    public NiceCardFidelityConfig setDefaultDepartment(Department defaultDepartment) {
        mDefaultDepartment = defaultDepartment;
        return this;
    }
}
