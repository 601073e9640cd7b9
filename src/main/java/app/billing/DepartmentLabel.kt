/*
 * Wraps a department so its label shows as text, falling back to its description.
 */
package app.billing

import com.torvifen.cassanova.bl.items.entity.Department

class DepartmentLabel(val department: Department) {
    override fun toString(): String = department.descriptionLabel ?: department.description
}
