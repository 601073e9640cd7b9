/*
 * Department key input that is constructed empty and then given its department through
 * setDepartment. getDepartment returns that value unchanged.
 */
package com.torvifen.cassanova.bl.keypad.statemachine.entity.impl;

import com.torvifen.cassanova.bl.items.entity.Department;
import com.torvifen.cassanova.bl.keypad.statemachine.entity.InputDepartment;

public class InputDepartmentImpl extends InputImpl implements InputDepartment {
    /**
     * Null until setDepartment is called; each later call replaces the previous department.
     */
    private Department mDepartment;

    public InputDepartmentImpl(int first, int second) {
        super(first, second);
    }

    public InputDepartmentImpl() {
        super();
    }

    @Override
    public Department getDepartment() {
        return mDepartment;
    }

    @Override
    public void setDepartment(Department value) {
        mDepartment = value;
    }
}
