package com.torvifen.cassanova.bl.keypad.statemachine.entity;

import com.torvifen.cassanova.bl.items.entity.Department;

/**
 * A department key: the typed amount becomes a line of this department.
 */
public interface InputDepartment {
    Department getDepartment();

    void setDepartment(Department department);
}
