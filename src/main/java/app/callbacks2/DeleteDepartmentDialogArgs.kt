/*
 * Rebuilds the delete-department dialog's arguments from a navigation Bundle. fromBundle needs the
 * "department" key, rejects a null value stored under it, and wraps the Department in this data
 * class.
 */
package app.callbacks2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.torvifen.cassanova.bl.items.entity.Department
import java.io.Serializable

data class DeleteDepartmentDialogArgs(
    val department: Department
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DeleteDepartmentDialogArgs {
            // The loader has to be set before any read, so that a parcelled Department can be
            // rebuilt with this app's classes.
            bundle.classLoader = DeleteDepartmentDialogArgs::class.java.classLoader
            if (!bundle.containsKey("department")) {
                throw IllegalArgumentException("Required argument \"department\" is missing and does" +
                        " not have an android:defaultValue")
            }
            val department: Department
            // The test looks only at Department's class, so in a given build the same branch is
            // taken every time.
            if (Parcelable::class.java.isAssignableFrom(Department::class.java) ||
                Serializable::class.java.isAssignableFrom(Department::class.java)) {
                department = bundle.get("department") as Department? ?:
                        throw IllegalArgumentException("Argument \"department\" is marked as non-null" +
                                " but was passed a null value.")
            } else {
                throw UnsupportedOperationException(Department::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return DeleteDepartmentDialogArgs(department)
        }
    }
}
