/*
 * On each click, passes the department captured at construction to the holder's onDepartmentDelete
 * callback. That field is read at click time, so the callback the holder has then is the one that
 * runs.
 */
package app.ui.adapter;

import android.view.View;

import com.torvifen.cassanova.bl.items.entity.Department;

public final class DepartmentClickListener implements View.OnClickListener {
    public final DepartmentViewHolder holder;
    public final Department department;

    public DepartmentClickListener(DepartmentViewHolder holder, Department department) {
        this.holder = holder;
        this.department = department;
    }

    @Override
    public final void onClick(View v) {
        this.holder.onDepartmentDelete.invoke(this.department);
    }
}
