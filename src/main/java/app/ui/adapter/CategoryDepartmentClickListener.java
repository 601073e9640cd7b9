/*
 * Routes a click to one of two row callbacks, chosen by an int kind fixed at construction. Kind 0
 * casts the entity to Category and calls the CategoryViewHolder's delete callback. Any other kind
 * casts it to Department and calls the DepartmentViewHolder2 item-click callback. The target and
 * entity must match the chosen kind's casts, or the click throws ClassCastException.
 */
package app.ui.adapter;

import android.view.View;

import com.torvifen.cassanova.bl.items.entity.Category;
import com.torvifen.cassanova.bl.items.entity.Department;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;

public final class CategoryDepartmentClickListener implements View.OnClickListener {
    public final BindingViewHolder target;
    public final SynchronizedEntity entity;
    /**
     * Only 0 is special; every other value, negatives included, takes the department branch.
     */
    public final int kind;

    public CategoryDepartmentClickListener(BindingViewHolder target, SynchronizedEntity entity, int kind) {
        this.kind = kind;
        this.target = target;
        this.entity = entity;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                CategoryViewHolder holder = (CategoryViewHolder) target;
                Category category = (Category) entity;
                holder.onCategoryDelete.invoke(category);
                break;
            default:
                DepartmentViewHolder2 holder2 = (DepartmentViewHolder2) target;
                Department department = (Department) entity;
                holder2.onItemClick.invoke(department);
                break;
        }
    }
}
