/*
 * Rebuilds department-screen navigation arguments from a Bundle, taking an optional Department
 * under key "department", or null when the key is absent.
 */
package app.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.torvifen.cassanova.bl.items.entity.Department
import java.io.Serializable

data class DepartmentFragmentArgs(
    val department: Department? = null
) : NavArgs {
    companion object {
      @JvmStatic
      fun fromBundle(bundle: Bundle): DepartmentFragmentArgs {
        bundle.classLoader = DepartmentFragmentArgs::class.java.classLoader
        val __department : Department?
        if (bundle.containsKey("department")) {
          // This tests the Department class, not the stored value, so its outcome is the same for
          // every bundle; a stored value of another type fails at the cast instead.
          if (Parcelable::class.java.isAssignableFrom(Department::class.java) ||
              Serializable::class.java.isAssignableFrom(Department::class.java)) {
            __department = bundle.get("department") as Department?
          } else {
            throw UnsupportedOperationException(Department::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
          }
        } else {
          __department = null
        }
        return DepartmentFragmentArgs(__department)
      }
    }
}
